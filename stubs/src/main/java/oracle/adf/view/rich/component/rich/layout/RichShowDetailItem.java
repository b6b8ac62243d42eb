// Stand-in for the rich RichShowDetailItem component, over Trinidad's CoreShowDetailItem.
package oracle.adf.view.rich.component.rich.layout;

import org.apache.myfaces.trinidad.component.core.layout.CoreShowDetailItem;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class RichShowDetailItem extends CoreShowDetailItem {
  public static final String COMPONENT_TYPE = "oracle.adf.RichShowDetailItem";

  public RichShowDetailItem() {
  }

  public Set getClientAttributes() { return (Set) getAttributes().get("clientAttributes"); }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public boolean isClientComponent() { return Boolean.TRUE.equals(getAttributes().get("clientComponent")); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public ClientListenerSet getClientListeners() { return (ClientListenerSet) getAttributes().get("clientListeners"); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }

  public boolean isVisible() { return !Boolean.FALSE.equals(getAttributes().get("visible")); }

  public void setVisible(boolean v) { getAttributes().put("visible", v); }

  public static final PropertyKey ICON_KEY = PropertyKey.createPropertyKey("icon");
  public static final PropertyKey INFLEXIBLE_HEIGHT_KEY = PropertyKey.createPropertyKey("inflexibleHeight");

  public String getIcon() { return (String) getAttributes().get("icon"); }

  public void setIcon(String icon) { getAttributes().put("icon", icon); }
}
