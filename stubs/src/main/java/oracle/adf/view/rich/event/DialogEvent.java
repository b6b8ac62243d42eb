// Stand-in for the rich DialogEvent.
package oracle.adf.view.rich.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class DialogEvent extends FacesEvent {
  /**
   * Only cancel here; the framework also has ok, yes and no.
   */
  public enum Outcome { cancel }

  private Outcome mOutcome;

  public DialogEvent(UIComponent source, Outcome outcome) {
    super(source);
    mOutcome = outcome;
  }

  public Outcome getOutcome() { return mOutcome; }

  @Override
  public boolean isAppropriateListener(FacesListener listener) {
    return listener instanceof DialogEventListener;
  }

  @Override
  public void processListener(FacesListener listener) {
    ((DialogEventListener) listener).processDialogEvent(this);
  }
}
