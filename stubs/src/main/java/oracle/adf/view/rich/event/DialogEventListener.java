// Stand-in for the rich DialogEvent listener.
package oracle.adf.view.rich.event;

import javax.faces.event.FacesListener;

public interface DialogEventListener extends FacesListener {
  void processDialogEvent(DialogEvent event);
}
