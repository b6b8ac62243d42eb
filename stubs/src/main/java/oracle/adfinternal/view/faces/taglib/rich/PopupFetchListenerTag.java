// Stand-in for the rich popup's popupFetchListener: the popup is fetched when the command component the tag is in
// is the request's "source" (the control that opens the popup); that runs the method with a PopupFetchEvent, after
// the values of the form are applied (the popup's own request posts none).
package oracle.adfinternal.view.faces.taglib.rich;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseId;

import oracle.adf.view.rich.event.PopupFetchEvent;

public class PopupFetchListenerTag extends ServerListenerTag {
  @Override
  public String getComponentType() { return Listener.TYPE; }

  @Override
  protected UIComponent newListener() { return new Listener(); }

  /** The listener: takes the fetch from the request; the server listener's broadcast runs the method. */
  public static class Listener extends ServerListenerTag.Listener {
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
  }
}
