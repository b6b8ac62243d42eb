// Stand-in for the rich PopupCanceledEvent.
package oracle.adf.view.rich.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class PopupCanceledEvent extends FacesEvent {
  public PopupCanceledEvent(UIComponent source) {
    super(source);
  }

  @Override
  public boolean isAppropriateListener(FacesListener listener) {
    return listener instanceof PopupCanceledEventListener;
  }

  @Override
  public void processListener(FacesListener listener) {
    ((PopupCanceledEventListener) listener).processPopupCanceledEvent(this);
  }
}
