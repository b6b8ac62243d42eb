// Stand-in for the resource catalog viewer's data control: opens the catalog that the catalog selector named
// in META-INF/adf-config.xml picks for the request and offers its resources, in all its folders, as items;
// a search keeps those whose label holds the criteria (ignoring case).
package oracle.adf.rc.model.dc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;

import oracle.adf.rc.catalog.ResourceCatalog;
import oracle.adf.rc.model.config.DefaultResourceCatalogSelector;
import oracle.adf.rc.model.config.ResourceCatalogConfigParser;
import oracle.adf.rc.resource.Resource;
import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSSession;

public class ResourceCatalogDataControl {
  public List<Item> getItems(String searchCriteria) throws Exception {
    List<Item> out = new ArrayList<Item>();
    String name = selector().getCatalogName(new HashMap());
    if (name == null || name.isEmpty()) return out;
    DirContext catalog = ResourceCatalog.open((MDSSession)ADFContext.getCurrent().getMDSSessionAsObject(), name,
                                              new Hashtable());
    collect(catalog, "", searchCriteria == null ? "" : searchCriteria.trim().toLowerCase(Locale.ROOT), out);
    return out;
  }

  private static void collect(DirContext folder, String path, String criteria, List<Item> out) throws Exception {
    for (NamingEnumeration<NameClassPair> e = folder.list(""); e.hasMore();) {
      String id = e.next().getName();
      Object entry = folder.lookup(id);
      if (entry instanceof Resource r) {
        String label = r.getShortLabel() != null ? r.getShortLabel() : id;
        if (label.toLowerCase(Locale.ROOT).contains(criteria)) out.add(new Item(r.getTransferable(), label, path + id));
      } else if (entry instanceof DirContext d) {
        collect(d, path + id + "/", criteria, out);
      }
    }
  }

  /** The catalog selector of the application's configuration; the default one when none is named. */
  private static DefaultResourceCatalogSelector selector() throws NamingException {
    Object cls = ADFContext.getCurrent().getADFConfig().getConfigObject(ResourceCatalogConfigParser.NAMESPACE)
                           .get(ResourceCatalogConfigParser.CATALOG_SELECTOR);
    if (cls == null) return new DefaultResourceCatalogSelector();
    try {
      return (DefaultResourceCatalogSelector)Class.forName(cls.toString(), true, Thread.currentThread().getContextClassLoader())
                                                  .getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      NamingException ne = new NamingException("No catalog selector " + cls);
      ne.setRootCause(e);
      throw ne;
    }
  }
}
