// Stand-in for the rich PopupFetchEvent.
package oracle.adf.view.rich.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class PopupFetchEvent extends FacesEvent {
  public PopupFetchEvent(UIComponent source) {
    super(source);
  }

  @Override
  public boolean isAppropriateListener(FacesListener listener) {
    return listener instanceof PopupFetchEventListener;
  }

  @Override
  public void processListener(FacesListener listener) {
    ((PopupFetchEventListener) listener).processPopupFetchEvent(this);
  }
}
