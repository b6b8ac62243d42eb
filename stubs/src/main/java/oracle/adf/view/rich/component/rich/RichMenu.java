// Stand-in for the rich RichMenu component, over Trinidad's UIXComponentBase.
package oracle.adf.view.rich.component.rich;

import org.apache.myfaces.trinidad.component.UIXComponentBase;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichMenu extends UIXComponentBase {
  public static final String COMPONENT_FAMILY = "oracle.adf.Menu";
  public static final String COMPONENT_TYPE = "oracle.adf.RichMenu";

  public RichMenu() {
  }

  public String getText() { return (String) getAttributes().get("text"); }

  public void setText(String v) { getAttributes().put("text", v); }

  public String getIcon() { return (String) getAttributes().get("icon"); }

  public void setIcon(String v) { getAttributes().put("icon", v); }

  public String getShortDesc() { return (String) getAttributes().get("shortDesc"); }

  public void setShortDesc(String v) { getAttributes().put("shortDesc", v); }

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
