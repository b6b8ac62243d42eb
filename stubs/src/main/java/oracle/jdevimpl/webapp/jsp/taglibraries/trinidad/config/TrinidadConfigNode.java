// Stand-in for the project's WEB-INF/trinidad-config.xml node: created with the given skin family.
package oracle.jdevimpl.webapp.jsp.taglibraries.trinidad.config;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Element;

public class TrinidadConfigNode extends XMLSourceNode {
  public static final String NAMESPACE = "http://myfaces.apache.org/trinidad/config";

  public TrinidadConfigNode(URL url) {
    super(url);
  }

  public static TrinidadConfigNode findOrCreate(Project project, String skinFamily) throws Exception {
    URL url = URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/trinidad-config.xml");
    TrinidadConfigNode node = NodeFactory.findOrCreate(TrinidadConfigNode.class, url);
    if (!URLFileSystem.exists(url)) {
      XmlModel model = getXmlContext(new Context(node)).getModel();
      Element root = model.getRootElement(NAMESPACE, "trinidad-config");
      Element skin = root.getOwnerDocument().createElementNS(NAMESPACE, "skin-family");
      skin.setTextContent(skinFamily);
      root.appendChild(skin);
      node.save();
    }
    return node;
  }
}
