// Stand-in for the rich RichRegion component, over Trinidad's UIXRegion.
package oracle.adf.view.rich.component.rich.fragment;

import oracle.adf.view.rich.component.fragment.UIXRegion;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichRegion extends UIXRegion {
  public static final String COMPONENT_FAMILY = "oracle.adf.Region";
  public static final String COMPONENT_TYPE = "oracle.adf.RichRegion";

  public RichRegion() {
  }

  public String getText() { return (String) getAttributes().get("text"); }

  public void setText(String v) { getAttributes().put("text", v); }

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
