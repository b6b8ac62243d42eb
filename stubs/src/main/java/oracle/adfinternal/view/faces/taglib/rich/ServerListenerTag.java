// Stand-in for the rich client's server listener tag: a custom client event of the type given, raised on the
// component the tag is in (the request's "event" is the type and its "source" that component; each "event.<name>"
// parameter is a parameter of the event), runs the method with the ClientEvent.
package oracle.adfinternal.view.faces.taglib.rich;

import java.util.HashMap;
import java.util.Map;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;
import javax.faces.webapp.UIComponentELTag;

import oracle.adf.view.rich.render.ClientEvent;

public class ServerListenerTag extends UIComponentELTag {
  private ValueExpression mType;
  private MethodExpression mMethod;

  public void setType(ValueExpression type) { mType = type; }

  public void setMethod(MethodExpression method) { mMethod = method; }

  @Override
  public String getComponentType() { return Listener.TYPE; }

  @Override
  public String getRendererType() { return null; }

  /** The listener component the tag makes. */
  protected UIComponent newListener() { return new Listener(); }

  @Override
  protected UIComponent createComponent(FacesContext context, String newId) {
    UIComponent listener = newListener();
    listener.setId(newId);
    setProperties(listener);
    return listener;
  }

  @Override
  protected void setProperties(UIComponent component) {
    super.setProperties(component);
    if (mType != null) component.setValueExpression("type", mType);
    component.getAttributes().put("method", mMethod);
  }

  @Override
  public void release() {
    super.release();
    mType = null;
    mMethod = null;
  }

  /** The listener: takes its event from the request, and runs the method with each event it broadcasts. */
  public static class Listener extends UIComponentBase {
    static final String TYPE = "oracle.adf.ServerListener";

    @Override
    public String getFamily() { return TYPE; }

    @Override
    public void decode(FacesContext context) {
      Map<String, String> request = context.getExternalContext().getRequestParameterMap();
      Object type = getAttributes().get("type");
      if (type == null || !type.equals(request.get("event")) || !getParent().getClientId(context).equals(request.get("source")))
        return;
      Map<String, Object> parameters = new HashMap<>();
      for (Map.Entry<String, String> p : request.entrySet())
        if (p.getKey().startsWith("event."))
          parameters.put(p.getKey().substring("event.".length()), p.getValue());
      queueEvent(new ClientEvent(this, parameters));
    }

    @Override
    public void broadcast(FacesEvent event) throws AbortProcessingException {
      super.broadcast(event);
      ((MethodExpression)getAttributes().get("method")).invoke(FacesContext.getCurrentInstance().getELContext(),
                                                                new Object[] { event });
    }
  }
}
