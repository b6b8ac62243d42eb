// Stand-in for the rich popup's popupFetchListener: the popup is fetched when the command component the tag is in
// is the request's "source" (the control that opens the popup); that runs the method with a PopupFetchEvent, after
// the values of the form are applied (the popup's own request posts none).
package oracle.adfinternal.view.faces.taglib.rich;

import javax.el.MethodExpression;
import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;
import javax.faces.event.PhaseId;
import javax.faces.webapp.UIComponentELTag;

import oracle.adf.view.rich.event.PopupFetchEvent;

public class PopupFetchListenerTag extends UIComponentELTag {
  private MethodExpression mMethod;

  public void setMethod(MethodExpression method) { mMethod = method; }

  @Override
  public String getComponentType() { return Listener.TYPE; }

  @Override
  public String getRendererType() { return null; }

  @Override
  protected UIComponent createComponent(FacesContext context, String newId) {
    Listener listener = new Listener();
    listener.setId(newId);
    setProperties(listener);
    return listener;
  }

  @Override
  protected void setProperties(UIComponent component) {
    super.setProperties(component);
    component.getAttributes().put("method", mMethod);
  }

  @Override
  public void release() {
    super.release();
    mMethod = null;
  }

  /** The listener: takes the fetch from the request, and runs the method when the event is broadcast. */
  public static class Listener extends UIComponentBase {
    static final String TYPE = "oracle.adf.PopupFetchListener";

    @Override
    public String getFamily() { return TYPE; }

    @Override
    public void decode(FacesContext context) {
      if (getParent().getClientId(context).equals(context.getExternalContext().getRequestParameterMap().get("source"))) {
        PopupFetchEvent fetch = new PopupFetchEvent(this);
        fetch.setPhaseId(PhaseId.INVOKE_APPLICATION);
        queueEvent(fetch);
      }
    }

    @Override
    public void broadcast(FacesEvent event) throws AbortProcessingException {
      super.broadcast(event);
      if (event instanceof PopupFetchEvent)
        ((MethodExpression)getAttributes().get("method")).invoke(FacesContext.getCurrentInstance().getELContext(),
                                                                  new Object[] { event });
    }
  }
}
