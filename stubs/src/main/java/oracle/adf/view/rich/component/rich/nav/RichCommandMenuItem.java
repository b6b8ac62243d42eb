// Stand-in for the rich RichCommandMenuItem component, over Trinidad's CoreCommandLink.
package oracle.adf.view.rich.component.rich.nav;

import org.apache.myfaces.trinidad.component.core.nav.CoreCommandLink;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichCommandMenuItem extends CoreCommandLink {
  public RichCommandMenuItem() {
  }

  public void setIcon(String v) { getAttributes().put("icon", v); }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }

  public void setVisible(boolean v) { getAttributes().put("visible", v); }
}
