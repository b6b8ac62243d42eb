// Stand-in for the default catalog selector: the catalog name comes from the context map.
package oracle.adf.rc.model.config;

import java.util.Map;

public class DefaultResourceCatalogSelector {
  public static final String CATALOG_NAME = "catalogName";
  public String getCatalogName(Map context) {
    Object name = context == null ? null : context.get(CATALOG_NAME);
    return name == null ? null : name.toString();
  }
}
