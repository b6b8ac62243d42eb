// Stand-in for the rich RichCommandImageLink component, over Trinidad's CoreCommandLink.
package oracle.adf.view.rich.component.rich.nav;

import org.apache.myfaces.trinidad.component.core.nav.CoreCommandLink;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichCommandImageLink extends CoreCommandLink {
  public static final String COMPONENT_TYPE = "oracle.adf.RichCommandImageLink";

  public RichCommandImageLink() {
  }

  public String getIcon() { return (String) getAttributes().get("icon"); }

  public void setIcon(String v) { getAttributes().put("icon", v); }

  public String getHoverIcon() { return (String) getAttributes().get("hoverIcon"); }

  public void setHoverIcon(String v) { getAttributes().put("hoverIcon", v); }

  public String getDepressedIcon() { return (String) getAttributes().get("depressedIcon"); }

  public void setDepressedIcon(String v) { getAttributes().put("depressedIcon", v); }

  public Set getClientAttributes() { return (Set) getAttributes().get("clientAttributes"); }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public boolean isClientComponent() { return Boolean.TRUE.equals(getAttributes().get("clientComponent")); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public ClientListenerSet getClientListeners() { return (ClientListenerSet) getAttributes().get("clientListeners"); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }

  public boolean isVisible() { return !Boolean.FALSE.equals(getAttributes().get("visible")); }

  public void setVisible(boolean v) { getAttributes().put("visible", v); }
}
