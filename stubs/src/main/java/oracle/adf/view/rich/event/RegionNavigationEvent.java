// Stand-in for the rich RegionNavigationEvent.
package oracle.adf.view.rich.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class RegionNavigationEvent extends FacesEvent {
  /**
   * Lacks the library event's old and new view ids.
   */
  public RegionNavigationEvent(UIComponent source) {
    super(source);
  }

  @Override
  public boolean isAppropriateListener(FacesListener listener) {
    return listener instanceof RegionNavigationEventListener;
  }

  @Override
  public void processListener(FacesListener listener) {
    ((RegionNavigationEventListener) listener).processRegionNavigationEvent(this);
  }
}
