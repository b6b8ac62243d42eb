// Stand-in for the rich popup base, over Trinidad's UIXComponentBase.
package oracle.adf.view.rich.component;

import org.apache.myfaces.trinidad.component.UIXComponentBase;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class UIXPopup extends UIXComponentBase {
  public static final String COMPONENT_FAMILY = "oracle.adf.Popup";
  public static final String COMPONENT_TYPE = "oracle.adf.UIXPopup";

  public UIXPopup() {
  }

  public Set getClientAttributes() { return (Set) getAttributes().get("clientAttributes"); }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public boolean isClientComponent() { return Boolean.TRUE.equals(getAttributes().get("clientComponent")); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public ClientListenerSet getClientListeners() { return (ClientListenerSet) getAttributes().get("clientListeners"); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }

  public boolean isVisible() { return !Boolean.FALSE.equals(getAttributes().get("visible")); }

  public void setVisible(boolean v) { getAttributes().put("visible", v); }


  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
