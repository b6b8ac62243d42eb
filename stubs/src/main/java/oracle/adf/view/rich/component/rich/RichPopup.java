// Stand-in for the rich RichPopup component, over Trinidad's UIXPopup.
package oracle.adf.view.rich.component.rich;

import oracle.adf.view.rich.component.UIXPopup;

public class RichPopup extends UIXPopup {
  public static final String COMPONENT_FAMILY = "oracle.adf.Popup";

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
