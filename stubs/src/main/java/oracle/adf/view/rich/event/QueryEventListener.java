// Stand-in for the rich QueryEvent listener.
package oracle.adf.view.rich.event;

import javax.faces.event.FacesListener;

public interface QueryEventListener extends FacesListener {
  void processQueryEvent(QueryEvent event);
}
