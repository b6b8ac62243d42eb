// Stand-in for the rich region base: a component showing a region model, over Trinidad's UIXComponentBase.
package oracle.adf.view.rich.component.fragment;

import org.apache.myfaces.trinidad.component.UIXComponentBase;
import javax.faces.context.FacesContext;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class UIXRegion extends UIXComponentBase {
  public static final String COMPONENT_FAMILY = "oracle.adf.Region";

  public static final PropertyKey VALUE_KEY = PropertyKey.createPropertyKey("value");

  /** Drops the region's cached state so that its model is asked again. */
  public void refresh(FacesContext context) {
    getChildren().clear();
  }

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
