// Stand-in for the smart tag renderer: shows the smart tag's children and the actions of its service
// (listed in oracle/webcenter/collab/smarttag/<service id>.actions on the class path, a line each: the
// action's class name, then the message bundle and key of its label) that are available for its object. A browser action is a
// labelled button (type button) with its client attributes, which the service's script handles; a server
// action is a submit button named by the smart tag's client id, and picking it queues a SmartTagEvent.
package oracle.webcenter.collab.smarttag.internal.faces.renderkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.rich.render.ClientComponent;
import oracle.adf.view.rich.render.RichRenderer;
import oracle.webcenter.collab.smarttag.action.ActionContext;
import oracle.webcenter.collab.smarttag.action.ClientBehaviorAction;
import oracle.webcenter.collab.smarttag.action.SmartTagAction;
import oracle.webcenter.collab.smarttag.event.SmartTagEvent;
import oracle.webcenter.collab.smarttag.internal.faces.component.ActionComponent;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.context.RenderingContext;

public class ActionRenderer extends RichRenderer {
  private static final Logger LOG = Logger.getLogger(ActionRenderer.class.getName());

  public ActionRenderer() {
    super(ActionComponent.TYPE);
  }

  /** The available actions of the smart tag's service, each given the smart tag's object, with their labels. */
  private static Map<SmartTagAction, String> actions(FacesBean bean, Locale locale) {
    Map<SmartTagAction, String> actions = new LinkedHashMap<>();
    String service = (String) bean.getProperty(ActionComponent.SERVICE_ID_KEY);
    ActionContext context = new ActionContext((String) bean.getProperty(ActionComponent.OBJECT_ID_KEY),
                                              bean.getProperty(ActionComponent.VALUE_KEY));
    if (service == null || Boolean.TRUE.equals(bean.getProperty(ActionComponent.DISABLE_ACTIONS_KEY)))
      return actions;
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    InputStream in = cl.getResourceAsStream("oracle/webcenter/collab/smarttag/" + service + ".actions");
    if (in == null)
      return actions;
    try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        if (line.trim().isEmpty())
          continue;
        String[] entry = line.trim().split("\\s+");
        try {
          SmartTagAction action = (SmartTagAction) cl.loadClass(entry[0]).getDeclaredConstructor().newInstance();
          action.setActionContext(context);
          if (action.isAvailable())
            actions.put(action, ResourceBundle.getBundle(entry[1], locale, cl).getString(entry[2]));
        } catch (Exception | LinkageError e) {
          // An action that cannot be made here is left out of the smart tag.
          LOG.log(Level.FINE, "Action " + line + " left out", e);
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return actions;
  }

  @Override
  protected void decode(FacesContext context, UIComponent component, FacesBean bean, String clientId) {
    String picked = context.getExternalContext().getRequestParameterMap().get(component.getClientId(context));
    for (SmartTagAction action : picked == null ? new ArrayList<SmartTagAction>()
                                 : actions(bean, context.getViewRoot().getLocale()).keySet()) {
      if (action.getClass().getName().equals(picked))
        component.queueEvent(new SmartTagEvent(component, action));
    }
  }

  @Override
  protected void encodeAll(FacesContext context, RenderingContext rc, UIComponent component, ClientComponent client,
                           FacesBean bean) throws IOException {
    ResponseWriter rw = context.getResponseWriter();
    String clientId = component.getClientId(context);
    rw.startElement("span", component);
    renderId(context, component);
    renderStyleClass(context, rc, (String) bean.getProperty(ActionComponent.STYLE_CLASS_KEY));
    encodeAllChildren(context, component);
    for (Map.Entry<SmartTagAction, String> labelled : actions(bean, context.getViewRoot().getLocale()).entrySet()) {
      SmartTagAction action = labelled.getKey();
      if (action instanceof ClientBehaviorAction) {
        rw.startElement("button", null);
        rw.writeAttribute("type", "button", null);
        rw.writeAttribute("data-action", action.getClass().getName(), null);
        for (Map.Entry<String, String> e : action.getClientAttributes().entrySet())
          rw.writeAttribute("data-" + e.getKey(), e.getValue(), null);
        rw.writeText(labelled.getValue(), null);
        rw.endElement("button");
      } else {
        rw.startElement("button", null);
        rw.writeAttribute("type", "submit", null);
        rw.writeAttribute("name", clientId, null);
        rw.writeAttribute("value", action.getClass().getName(), null);
        rw.writeText(labelled.getValue(), null);
        rw.endElement("button");
      }
    }
    rw.endElement("span");
  }
}
