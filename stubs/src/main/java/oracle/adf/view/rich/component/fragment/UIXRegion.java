// Stand-in for the rich region base: a component showing a region model, over Trinidad's UIXComponentBase.
package oracle.adf.view.rich.component.fragment;

import org.apache.myfaces.trinidad.component.UIXComponentBase;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;
import javax.faces.context.FacesContext;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class UIXRegion extends UIXComponentBase {
  public static final String COMPONENT_FAMILY = "oracle.adf.Region";
  public static final String COMPONENT_TYPE = "oracle.adf.UIXRegion";

  public UIXRegion() {
  }

  public Set getClientAttributes() { return (Set) getAttributes().get("clientAttributes"); }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public boolean isClientComponent() { return Boolean.TRUE.equals(getAttributes().get("clientComponent")); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public ClientListenerSet getClientListeners() { return (ClientListenerSet) getAttributes().get("clientListeners"); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }

  public boolean isVisible() { return !Boolean.FALSE.equals(getAttributes().get("visible")); }

  public void setVisible(boolean v) { getAttributes().put("visible", v); }

  public static final PropertyKey VALUE_KEY = PropertyKey.createPropertyKey("value");

  /** Drops the region's cached state so that its model is asked again. */
  public void refresh(FacesContext context) {
    getChildren().clear();
  }


  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
