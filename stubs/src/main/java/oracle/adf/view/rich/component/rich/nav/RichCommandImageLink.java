// Stand-in for the rich RichCommandImageLink component, over Trinidad's CoreCommandLink.
package oracle.adf.view.rich.component.rich.nav;

import org.apache.myfaces.trinidad.component.core.nav.CoreCommandLink;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichCommandImageLink extends CoreCommandLink {
  public RichCommandImageLink() {
  }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }
}
