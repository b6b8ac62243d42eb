// Stand-in for oracle.webcenter.lifecycle.handler.HandlerExportContext: what an export hands a handler.
package oracle.webcenter.lifecycle.handler;

import oracle.webcenter.lifecycle.options.ExportOptions;

public interface HandlerExportContext {
  ExportOptions getExportOptions();

  Object get(String name);

  void reportWarning(String source, String key, String message);
}
