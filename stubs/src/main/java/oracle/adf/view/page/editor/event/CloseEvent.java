// Stand-in for the page editor close event.
package oracle.adf.view.page.editor.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class CloseEvent extends FacesEvent {
  public CloseEvent(UIComponent source) {
    super(source);
  }

  @Override
  public boolean isAppropriateListener(FacesListener listener) { return listener instanceof CloseListener; }

  @Override
  public void processListener(FacesListener listener) { ((CloseListener) listener).processClose(this); }
}
