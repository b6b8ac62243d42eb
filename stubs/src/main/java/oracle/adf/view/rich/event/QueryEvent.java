// Stand-in for the rich QueryEvent.
package oracle.adf.view.rich.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class QueryEvent extends FacesEvent {
  /**
   * Carries no query descriptor, unlike the library's QueryEvent.
   */
  public QueryEvent(UIComponent source) {
    super(source);
  }

  @Override
  public boolean isAppropriateListener(FacesListener listener) {
    return listener instanceof QueryEventListener;
  }

  @Override
  public void processListener(FacesListener listener) {
    ((QueryEventListener) listener).processQueryEvent(this);
  }
}
