// Stand-in for edits of the project's WEB-INF/weblogic.xml: data source references and shared libraries.
package oracle.webcenter.dt.config.war;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.webcenter.dt.config.WeblogicAppLibrary;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class WeblogicWebAppNodeUtil {
  public static final String NAMESPACE = "http://xmlns.oracle.com/weblogic/weblogic-web-app";

  private WeblogicWebAppNodeUtil() {
  }

  public static void addDataSource(Project project, String refName, String jndiName) throws Exception {
    add(project, "resource-description", "res-ref-name", refName, "jndi-name", jndiName);
  }

  public static void addSharedLib(Project project, WeblogicAppLibrary library) throws Exception {
    add(project, "library-ref", "library-name", library.getName());
  }

  private static void add(Project project, String name, String... childTexts) throws Exception {
    URL url = URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/weblogic.xml");
    XMLSourceNode node = NodeFactory.findOrCreate(XMLSourceNode.class, url);
    Element root = XMLSourceNode.getXmlContext(new Context(node)).getModel().getRootElement(NAMESPACE, "weblogic-web-app");
    NodeList existing = root.getElementsByTagNameNS(NAMESPACE, childTexts[0]);
    for (int i = 0; i < existing.getLength(); i++) {
      if (childTexts[1].equals(existing.item(i).getTextContent().trim())) {
        return;
      }
    }
    Element e = root.getOwnerDocument().createElementNS(NAMESPACE, name);
    for (int i = 0; i + 1 < childTexts.length; i += 2) {
      Element c = root.getOwnerDocument().createElementNS(NAMESPACE, childTexts[i]);
      c.setTextContent(childTexts[i + 1]);
      e.appendChild(c);
    }
    root.appendChild(e);
    node.save();
  }
}
