// Stand-in for oracle.webcenter.lifecycle.handler.HandlerImportContext: what an import hands a handler.
package oracle.webcenter.lifecycle.handler;

import oracle.webcenter.lifecycle.options.ImportOptions;

public interface HandlerImportContext {
  ImportOptions getImportOptions();

  Object get(String name);

  void reportWarning(String source, String key, String message);
}
