// Stand-in for the rich DropEvent listener.
package oracle.adf.view.rich.event;

import javax.faces.event.FacesListener;

public interface DropEventListener extends FacesListener {
  void processDropEvent(DropEvent event);
}
