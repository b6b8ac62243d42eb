// Stand-in for the rich PopupFetchEvent listener.
package oracle.adf.view.rich.event;

import javax.faces.event.FacesListener;

public interface PopupFetchEventListener extends FacesListener {
  void processPopupFetchEvent(PopupFetchEvent event);
}
