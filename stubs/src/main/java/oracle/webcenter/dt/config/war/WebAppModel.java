// Stand-in for the web.xml configuration of a project: entries added once, the file saved after each change.
package oracle.webcenter.dt.config.war;

import oracle.ide.model.Project;
import oracle.jdeveloper.xml.j2ee.war.WebApp;
import oracle.jdeveloper.xml.j2ee.war.WebAppNode;
import oracle.webcenter.dt.config.ConfigurationContext;

import org.w3c.dom.Element;

public class WebAppModel {
  public void addContextParameter(ConfigurationContext ctx, WebAppParameter param, boolean overwrite) throws Exception {
    WebApp app = webApp(ctx);
    Element e = app.find("context-param", "param-name", param.getName());
    if (e == null) {
      app.add("context-param", "param-name", param.getName(), "param-value", param.getValue());
    } else if (overwrite) {
      WebApp.firstChild(e, "param-value").setTextContent(param.getValue());
    }
    save(ctx);
  }

  public void addListener(ConfigurationContext ctx, WebAppListener listener) throws Exception {
    WebApp app = webApp(ctx);
    if (app.find("listener", "listener-class", listener.getClassName()) == null) {
      app.add("listener", "description", listener.getDescription(), "display-name", listener.getDisplayName(),
              "listener-class", listener.getClassName());
    }
    save(ctx);
  }

  public void addServlet(ConfigurationContext ctx, WebAppServlet servlet) throws Exception {
    WebApp app = webApp(ctx);
    if (app.find("servlet", "servlet-name", servlet.getName()) == null) {
      Element e = app.add("servlet", "servlet-name", servlet.getName(), "servlet-class", servlet.getClassName());
      for (WebAppParameter p : servlet.getParameters()) {
        Element init = WebApp.addElement(e, "init-param", null);
        WebApp.addElement(init, "param-name", p.getName());
        WebApp.addElement(init, "param-value", p.getValue());
      }
      if (servlet.isLoadOnStartup()) {
        WebApp.addElement(e, "load-on-startup", "1");
      }
      for (String pattern : servlet.getMappings()) {
        app.add("servlet-mapping", "servlet-name", servlet.getName(), "url-pattern", pattern);
      }
    }
    save(ctx);
  }

  public void addFilter(ConfigurationContext ctx, WebAppFilter filter) throws Exception {
    WebApp app = webApp(ctx);
    if (app.find("filter", "filter-name", filter.getName()) == null) {
      app.add("filter", "filter-name", filter.getName(), "filter-class", filter.getClassName());
    }
    for (FilterMapping m : filter.getMappings()) {
      Element e = app.add("filter-mapping", "filter-name", filter.getName(),
                          m.getType() == FilterMappingType.SERVLET ? "servlet-name" : "url-pattern", m.getTarget());
      for (String d : m.getDispatchers()) {
        WebApp.addElement(e, "dispatcher", d);
      }
    }
    save(ctx);
  }

  public void addMimeMapping(ConfigurationContext ctx, String extension, String mimeType) throws Exception {
    WebApp app = webApp(ctx);
    if (app.find("mime-mapping", "extension", extension) == null) {
      app.add("mime-mapping", "extension", extension, "mime-type", mimeType);
    }
    save(ctx);
  }

  public void addResourceReference(ConfigurationContext ctx, WebAppResourceRef ref) throws Exception {
    WebApp app = webApp(ctx);
    if (app.find("resource-ref", "res-ref-name", ref.getName()) == null) {
      app.add("resource-ref", "res-ref-name", ref.getName(), "res-type", ref.getType(), "res-auth", ref.getAuth());
    }
    save(ctx);
  }

  private static WebApp webApp(ConfigurationContext ctx) throws Exception {
    return WebAppNode.findOrCreateIn(ctx.getProject()).getWebApp();
  }

  private static void save(ConfigurationContext ctx) throws Exception {
    Project project = ctx.getProject();
    WebAppNode.findOrCreateIn(project).save();
  }
}
