// Stand-in for the rich PopupCanceledEvent listener.
package oracle.adf.view.rich.event;

import javax.faces.event.FacesListener;

public interface PopupCanceledEventListener extends FacesListener {
  void processPopupCanceledEvent(PopupCanceledEvent event);
}
