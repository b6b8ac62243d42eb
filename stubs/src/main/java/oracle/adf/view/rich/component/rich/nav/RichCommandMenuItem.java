// Stand-in for the rich RichCommandMenuItem component, over Trinidad's CoreCommandLink.
package oracle.adf.view.rich.component.rich.nav;

import org.apache.myfaces.trinidad.component.core.nav.CoreCommandLink;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichCommandMenuItem extends CoreCommandLink {
  public static final String COMPONENT_TYPE = "oracle.adf.RichCommandMenuItem";

  public RichCommandMenuItem() {
  }

  public String getIcon() { return (String) getAttributes().get("icon"); }

  public void setIcon(String v) { getAttributes().put("icon", v); }

  public String getType() { return (String) getAttributes().get("type"); }

  public void setType(String v) { getAttributes().put("type", v); }

  public boolean isSelected() { return Boolean.TRUE.equals(getAttributes().get("selected")); }

  public void setSelected(boolean v) { getAttributes().put("selected", v); }

  public Set getClientAttributes() { return (Set) getAttributes().get("clientAttributes"); }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public boolean isClientComponent() { return Boolean.TRUE.equals(getAttributes().get("clientComponent")); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public ClientListenerSet getClientListeners() { return (ClientListenerSet) getAttributes().get("clientListeners"); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }

  public boolean isVisible() { return !Boolean.FALSE.equals(getAttributes().get("visible")); }

  public void setVisible(boolean v) { getAttributes().put("visible", v); }
}
