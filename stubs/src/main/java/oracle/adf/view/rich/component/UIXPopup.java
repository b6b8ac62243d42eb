// Stand-in for the rich popup base, over Trinidad's UIXComponentBase.
package oracle.adf.view.rich.component;

import org.apache.myfaces.trinidad.component.UIXComponentBase;

public class UIXPopup extends UIXComponentBase {
  public static final String COMPONENT_FAMILY = "oracle.adf.Popup";

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
