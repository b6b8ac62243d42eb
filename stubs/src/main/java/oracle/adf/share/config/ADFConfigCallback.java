// Stand-in for the framework's config callback: parses one namespaced fragment of adf-config.xml.
package oracle.adf.share.config;

import java.util.Map;

import org.w3c.dom.Element;

public interface ADFConfigCallback {
  Map parseADFConfiguration(Element fragment, Map storedResult, ADFConfigParsingContext context);
}
