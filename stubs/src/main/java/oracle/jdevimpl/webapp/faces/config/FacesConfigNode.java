// Stand-in for the project's WEB-INF/faces-config.xml node.
package oracle.jdevimpl.webapp.faces.config;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.faces.model.FacesConfig;

public class FacesConfigNode extends XMLSourceNode {
  public FacesConfigNode(URL url) {
    super(url);
  }

  public FacesConfig getFacesConfig(Project project) {
    return new FacesConfig(this, getXmlContext(new Context(this)).getModel());
  }
}
