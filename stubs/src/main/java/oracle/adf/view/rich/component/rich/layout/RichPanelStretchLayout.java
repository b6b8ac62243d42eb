// Stand-in for the rich RichPanelStretchLayout component, over Trinidad's UIXPanel.
package oracle.adf.view.rich.component.rich.layout;

import org.apache.myfaces.trinidad.component.UIXPanel;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichPanelStretchLayout extends UIXPanel {
  public static final String COMPONENT_FAMILY = "oracle.adf.PanelStretchLayout";
  public static final String COMPONENT_TYPE = "oracle.adf.RichPanelStretchLayout";

  public RichPanelStretchLayout() {
  }

  public String getInlineStyle() { return (String) getAttributes().get("inlineStyle"); }

  public void setInlineStyle(String v) { getAttributes().put("inlineStyle", v); }

  public String getStyleClass() { return (String) getAttributes().get("styleClass"); }

  public void setStyleClass(String v) { getAttributes().put("styleClass", v); }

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
