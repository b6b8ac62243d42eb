// Stand-in for the project's WEB-INF/web.xml node.
package oracle.jdeveloper.xml.j2ee.war;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.J2eeSettings;

public class WebAppNode extends XMLSourceNode {
  public WebAppNode(URL url) {
    super(url);
  }

  public static WebAppNode findOrCreateIn(Project project) throws Exception {
    URL url = URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/web.xml");
    return NodeFactory.findOrCreate(WebAppNode.class, url);
  }

  public WebApp getWebApp() {
    return new WebApp(getXmlContext(new Context(this)).getModel().getRootElement(WebApp.NAMESPACE, "web-app"));
  }

  /** Edits are made on the document directly, so there is nothing more to commit. */
  public void commit() {
  }
}
