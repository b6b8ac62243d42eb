// Stand-in for the page editor deletion event.
package oracle.adf.view.page.editor.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class DeletionEvent extends FacesEvent {
  public DeletionEvent(UIComponent source) {
    super(source);
  }

  @Override
  public boolean isAppropriateListener(FacesListener listener) { return listener instanceof DeletionListener; }

  @Override
  public void processListener(FacesListener listener) { ((DeletionListener) listener).processDeletion(this); }
}
