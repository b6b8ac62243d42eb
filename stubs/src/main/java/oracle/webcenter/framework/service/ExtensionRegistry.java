// Stand-in for the framework's extension registry: extensions kept by id in memory, filled from the
// class path files META-INF/service-extensions.xml when the registry is first asked for.
package oracle.webcenter.framework.service;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExtensionRegistry {
  private final Map<String, Extension> mExtensions = new ConcurrentHashMap<String, Extension>();
  public void addExtension(Extension extension) { mExtensions.put(extension.getId(), extension); }
  public Extension findExtension(String id) { return id == null ? null : mExtensions.get(id); }
  public List<Extension> findAllConfiguredExtensions() { return new ArrayList<Extension>(mExtensions.values()); }

  /**
   * The registry of this id: each <extension-registry id="..." handler="..."> of that id hands the
   * elements under its <service id="..."> children to its handler; a failing element is skipped.
   */
  static ExtensionRegistry load(String registryId) {
    ExtensionRegistry reg = new ExtensionRegistry();
    Logger log = Logger.getLogger(ExtensionRegistry.class.getName());
    try {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      Enumeration<URL> urls = (cl != null ? cl : ExtensionRegistry.class.getClassLoader())
        .getResources("META-INF/service-extensions.xml");
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      while (urls.hasMoreElements()) {
        NodeList regs;
        try (InputStream in = urls.nextElement().openStream()) {
          regs = f.newDocumentBuilder().parse(in).getElementsByTagName("extension-registry");
        }
        for (int i = 0; i < regs.getLength(); i++) {
          Element r = (Element)regs.item(i);
          if (!registryId.equals(r.getAttribute("id")))
            continue;
          ExtensionHandler handler =
            (ExtensionHandler)Utility.loadClass(r.getAttribute("handler")).getDeclaredConstructor().newInstance();
          for (Element service : children(r)) {
            ExtensionContext ctx = new ExtensionContext(service.getAttribute("id"), reg);
            for (Element el : children(service)) {
              try {
                handler.processElement(ctx, el);
              } catch (ExtensionHandlerException e) {
                log.log(Level.WARNING, e.getMessage(), e);
              }
            }
          }
        }
      }
    } catch (Exception e) {
      log.log(Level.SEVERE, "Cannot load extension registry " + registryId, e);
    }
    return reg;
  }

  private static List<Element> children(Element parent) {
    List<Element> l = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element) l.add((Element)n);
    return l;
  }
}
