// Stand-in for the faces-config lookup: the project's WEB-INF/faces-config.xml.
package oracle.jdeveloper.webapp.faces.config;

import java.net.URL;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.jdevimpl.webapp.faces.config.FacesConfigNode;

public final class FacesConfigManager {
  public static FacesConfigNode findConfigNode(Project project) throws Exception {
    URL url = URLFactory.newURL(J2eeSettings.getInstance(project).getHtmlRootDirectory(), "WEB-INF/faces-config.xml");
    return NodeFactory.findOrCreate(FacesConfigNode.class, url);
  }
}
