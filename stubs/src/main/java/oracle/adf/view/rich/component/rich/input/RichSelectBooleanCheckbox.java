// Stand-in for the rich RichSelectBooleanCheckbox component, over Trinidad's CoreSelectBooleanCheckbox.
package oracle.adf.view.rich.component.rich.input;

import org.apache.myfaces.trinidad.component.core.input.CoreSelectBooleanCheckbox;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichSelectBooleanCheckbox extends CoreSelectBooleanCheckbox {
  public static final String COMPONENT_TYPE = "oracle.adf.RichSelectBooleanCheckbox";

  public RichSelectBooleanCheckbox() {
  }

  public Set getClientAttributes() { return (Set) getAttributes().get("clientAttributes"); }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public boolean isClientComponent() { return Boolean.TRUE.equals(getAttributes().get("clientComponent")); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public ClientListenerSet getClientListeners() { return (ClientListenerSet) getAttributes().get("clientListeners"); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }

  public boolean isVisible() { return !Boolean.FALSE.equals(getAttributes().get("visible")); }

  public void setVisible(boolean v) { getAttributes().put("visible", v); }
}
