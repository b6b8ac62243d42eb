// Stand-in for the resource catalog service: opens a catalog definition document of the metadata store (by the
// name a catalog selector gives, without ".xml") as a folder. Its entries are the definition's custom folders,
// each the initial context of its factoryClass (a JNDI InitialContextFactory) given the folder's catalog
// reference and parameters, kept when the definition's filterClass (a CatalogDefinitionFilter) includes it;
// its components are the resources their factoryClass (a ComponentFactory) makes from their parameters.
package oracle.adf.rc.catalog;

import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.spi.InitialContextFactory;

import oracle.adf.rc.component.ComponentFactory;
import oracle.adf.rc.core.CatalogContext;
import oracle.adf.rc.core.CatalogReference;
import oracle.adf.rc.core.RepositoryReference;
import oracle.adf.rc.parameter.Parameter;
import oracle.adf.rc.parameter.Parameters;
import oracle.adf.rc.spi.jndi.InMemoryContext;
import oracle.adf.rc.spi.plugin.catalog.CatalogDefinitionFilter;
import oracle.adf.rc.util.CatalogUtils;
import oracle.mds.core.MDSSession;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ResourceCatalog {
  public static final String CATALOG_REFERENCE = "oracle.adf.rc.catalogReference";
  public static final String PARAMETERS = "oracle.adf.rc.parameters";

  private ResourceCatalog() { }

  public static CatalogContext open(MDSSession session, String catalogName, Hashtable env) throws NamingException {
    final Element definition;
    try {
      definition = session.getMetadataObject("/" + catalogName + ".xml").getDocument().getDocumentElement();
    } catch (Exception e) {
      NamingException ne = new NamingException("No catalog " + catalogName);
      ne.setRootCause(e);
      throw ne;
    }
    final CatalogReference root = new CatalogReference(definition.getAttribute("id"));
    return new InMemoryContext(null, root, env) {
      protected DirContext getLocalSchema() { return CatalogUtils.getSchemaContext(getEnvInternal()); }
      protected Attributes getLocalAttributes(String[] ids) { return new BasicAttributes(); }
      public RepositoryReference getRepositoryReference() { return null; }

      protected void loadCache() {
        try {
          String filterClass = definition.getAttribute("filterClass");
          CatalogDefinitionFilter filter = filterClass.isEmpty() ? null : (CatalogDefinitionFilter)newInstance(filterClass);
          for (Element folder : children(definition, "customFolder|component")) {
            String id = folder.getAttribute("id");
            CatalogElement element = new CatalogElement(id);
            Attributes attrs = new BasicAttributes();
            for (Element a : children(folder, "attribute")) {
              element.getLocalAttributes().put(a.getAttribute("attributeId"), new ElementAttribute(a.getAttribute("value")));
              attrs.put(a.getAttribute("attributeId"), a.getAttribute("value"));
            }
            Hashtable folderEnv = getEnvInternal();
            if (filter != null && !filter.includeInCatalog(element, folderEnv)) continue;
            Parameters params = new Parameters();
            for (Element p : children(folder, "parameter"))
              params.put(p.getAttribute("id"), new Parameter(p.getAttribute("value")));
            folderEnv = (Hashtable)folderEnv.clone();
            folderEnv.put(CATALOG_REFERENCE, new CatalogReference(root, id));
            folderEnv.put(PARAMETERS, params);
            Object factory = newInstance(folder.getAttribute("factoryClass"));
            cacheObject(id, factory instanceof ComponentFactory ? ((ComponentFactory)factory).createResource(id, attrs, params)
                                                               : ((InitialContextFactory)factory).getInitialContext(folderEnv), attrs);
          }
        } catch (Exception e) {
          throw new IllegalStateException("Catalog " + root + " could not be read", e);
        }
      }
    };
  }

  private static Object newInstance(String className) throws Exception {
    return Class.forName(className, true, Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
  }

  private static java.util.List<Element> children(Element parent, String name) {
    java.util.List<Element> out = new java.util.ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) {
        if ((n.getLocalName() != null ? n.getLocalName() : n.getNodeName()).matches(name)) out.add((Element)n);
        else out.addAll(children((Element)n, name));
      }
    return out;
  }
}
