// Stand-in for the project's data bindings (DataBindings.cpx): page map, page definition usages and factories, saved on each change.
package oracle.adfdt.model.objects;

import java.io.IOException;
import java.util.HashMap;

import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Application {
  public static final String NAMESPACE = "http://xmlns.oracle.com/adfm/application";
  private final XmlModel mModel;

  public Application(XmlModel model) {
    mModel = model;
    mModel.getRootElement(NAMESPACE, "Application");
  }

  /** The usage id the page path is mapped to, or null. */
  public String findPageMapEntry(String pagePath) {
    NodeList pages = section("pageMap").getElementsByTagNameNS(NAMESPACE, "page");
    for (int i = 0; i < pages.getLength(); i++) {
      Element p = (Element) pages.item(i);
      if (pagePath.equals(p.getAttribute("path"))) {
        return p.getAttribute("usageId");
      }
    }
    return null;
  }

  public HashMap<String, PageDefinitionUsage> getPageDefinitionUsages() {
    HashMap<String, PageDefinitionUsage> usages = new HashMap<>();
    NodeList pages = section("pageDefinitionUsages").getElementsByTagNameNS(NAMESPACE, "page");
    for (int i = 0; i < pages.getLength(); i++) {
      Element p = (Element) pages.item(i);
      PageDefinitionUsage u = new PageDefinitionUsage();
      u.setId(p.getAttribute("id"));
      u.setPath(p.getAttribute("path"));
      usages.put(u.getId(), u);
    }
    return usages;
  }

  public PageDefinitionUsage createPageDefinitionUsage() {
    return new PageDefinitionUsage();
  }

  public Factory createFactory() {
    return new Factory();
  }

  public DTFactory createDTFactory() {
    return new DTFactory();
  }

  public void addPageDefinitionUsage(PageDefinitionUsage usage) throws IOException {
    add("pageDefinitionUsages", "page", "id", usage.getId(), "path", usage.getPath());
  }

  public void addPageMapEntry(String pagePath, String usageId) throws IOException {
    add("pageMap", "page", "path", pagePath, "usageId", usageId);
  }

  public void addFactory(Factory factory) throws IOException {
    add("factories", "factory", "nameSpace", factory.getNameSpace(), "className", factory.getClassName());
  }

  public void addDTFactory(DTFactory factory) throws IOException {
    add("dtfactories", "dtfactory", "className", factory.getClassName());
  }

  private Element section(String name) {
    Element root = mModel.getDocument().getDocumentElement();
    NodeList l = root.getElementsByTagNameNS(NAMESPACE, name);
    if (l.getLength() > 0) {
      return (Element) l.item(0);
    }
    Element e = root.getOwnerDocument().createElementNS(NAMESPACE, name);
    root.appendChild(e);
    return e;
  }

  private void add(String section, String name, String... attrs) throws IOException {
    Element e = mModel.getDocument().createElementNS(NAMESPACE, name);
    for (int i = 0; i + 1 < attrs.length; i += 2) {
      e.setAttribute(attrs[i], attrs[i + 1]);
    }
    section(section).appendChild(e);
    mModel.save();
  }
}
