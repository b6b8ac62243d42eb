/*
 * A catalog definition filter that admits every catalog element and ignores both the element and
 * the environment table.
 */
package oracle.webcenter.webcenterapp.internal.model.catalog;

import java.util.Hashtable;

import oracle.adf.rc.catalog.CatalogElement;
import oracle.adf.rc.spi.plugin.catalog.CatalogDefinitionFilter;

public class SiteTemplateCatalogFilter implements CatalogDefinitionFilter {
    public SiteTemplateCatalogFilter() {
        super();
    }

    @Override
    public boolean includeInCatalog(CatalogElement catalogElement,
                                    Hashtable env) {

        // No condition is checked, so nothing passed to this filter is ever excluded from the
        // catalog.
        return true;

    }
}
