// Stand-in for the rich client event: the parameters sent by the browser.
package oracle.adf.view.rich.render;

import java.util.HashMap;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

public class ClientEvent extends FacesEvent {
  private final Map<String, Object> mParameters;

  /**
   * Takes no event type, unlike the library's ClientEvent, which has one.
   */
  public ClientEvent(UIComponent source, Map<String, Object> parameters) {
    super(source);
    mParameters = parameters == null ? new HashMap<>() : parameters;
  }

  public Map<String, Object> getParameters() { return mParameters; }

  @Override
  public boolean isAppropriateListener(FacesListener listener) { return false; }

  @Override
  public void processListener(FacesListener listener) {
  }
}
