// Stand-in for the data bindings lookup: adfmsrc/<default package>/DataBindings.cpx of the project.
package oracle.adfdtinternal.model.ide.managers;

import java.net.URL;

import oracle.adfdt.model.objects.Application;
import oracle.adfdtinternal.model.ide.settings.ADFMSettings;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.JavaProject;

public final class ApplicationManager {
  public static Application findOrCreateApplication(Project project) {
    String pkg = JavaProject.getInstance(project).getDefaultPackage().replace('.', '/');
    URL url = URLFactory.newURL(ADFMSettings.getDefaultPath(project), pkg + "/DataBindings.cpx");
    try {
      XMLSourceNode node = NodeFactory.findOrCreate(XMLSourceNode.class, url);
      return new Application(XMLSourceNode.getXmlContext(new Context(node)).getModel());
    } catch (Exception e) {
      throw new IllegalStateException("Cannot open " + url, e);
    }
  }
}
