// Stand-in for the filter deciding which catalog definition elements are shown.
package oracle.adf.rc.spi.plugin.catalog;

import java.util.Hashtable;

import oracle.adf.rc.catalog.CatalogElement;

public interface CatalogDefinitionFilter {
  boolean includeInCatalog(CatalogElement catalogElement, Hashtable env);
}
