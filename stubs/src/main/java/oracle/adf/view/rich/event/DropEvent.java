// Stand-in for the rich DropEvent.
package oracle.adf.view.rich.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;
import oracle.adf.view.rich.datatransfer.Transferable;

public class DropEvent extends FacesEvent {
  private Transferable mTransferable;
  private UIComponent mDropSite;

  public DropEvent(UIComponent source, UIComponent dropSite, Transferable transferable) {
    super(source);
    mDropSite = dropSite;
    mTransferable = transferable;
  }

  public Transferable getTransferable() { return mTransferable; }

  public UIComponent getDropSite() { return mDropSite; }

  @Override
  public boolean isAppropriateListener(FacesListener listener) {
    return listener instanceof DropEventListener;
  }

  @Override
  public void processListener(FacesListener listener) {
    ((DropEventListener) listener).processDropEvent(this);
  }
}
