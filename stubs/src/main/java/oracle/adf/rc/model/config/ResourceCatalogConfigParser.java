// Stand-in for the resource catalog's configuration: the fragment of META-INF/adf-config.xml in its namespace
// names the catalog selector class (<catalog-selector>class</catalog-selector>).
package oracle.adf.rc.model.config;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.config.ADFConfigCallback;
import oracle.adf.share.config.ADFConfigParsingContext;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ResourceCatalogConfigParser implements ADFConfigCallback {
  public static final String NAMESPACE = "http://xmlns.oracle.com/adf/rc/config";
  public static final String CATALOG_SELECTOR = "catalog-selector";

  public Map parseADFConfiguration(Element fragment, Map storedResult, ADFConfigParsingContext context) {
    Map<String, String> out = new HashMap<String, String>();
    NodeList l = fragment.getElementsByTagNameNS(NAMESPACE, CATALOG_SELECTOR);
    if (l.getLength() > 0) out.put(CATALOG_SELECTOR, l.item(0).getTextContent().trim());
    return out;
  }
}
