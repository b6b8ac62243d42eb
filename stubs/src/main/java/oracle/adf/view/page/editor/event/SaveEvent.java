// Stand-in for the page editor save event.
package oracle.adf.view.page.editor.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class SaveEvent extends FacesEvent {
  private final boolean mCommit;

  public SaveEvent(UIComponent source, boolean commit) {
    super(source);
    mCommit = commit;
  }

  public boolean isCommit() { return mCommit; }

  @Override
  public boolean isAppropriateListener(FacesListener listener) { return listener instanceof SaveListener; }

  @Override
  public void processListener(FacesListener listener) { ((SaveListener) listener).processSave(this); }
}
