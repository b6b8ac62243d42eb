// Stand-in for the rich declarative component: attributes and facets of a page-defined component.
package oracle.adf.view.rich.component.rich.fragment;

import org.apache.myfaces.trinidad.component.UIXComponentBase;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichDeclarativeComponent extends UIXComponentBase {
  public static final String COMPONENT_FAMILY = "oracle.adf.DeclarativeComponent";
  public static final String COMPONENT_TYPE = "oracle.adf.RichDeclarativeComponent";

  public RichDeclarativeComponent() {
  }

  public String getViewId() { return (String) getAttributes().get("viewId"); }

  public void setViewId(String v) { getAttributes().put("viewId", v); }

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
