// Stand-in for the rich RegionNavigationEvent listener.
package oracle.adf.view.rich.event;

import javax.faces.event.FacesListener;

public interface RegionNavigationEventListener extends FacesListener {
  void processRegionNavigationEvent(RegionNavigationEvent event);
}
