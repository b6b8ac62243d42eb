// Stand-in for the rich RichPanelStretchLayout component, over Trinidad's UIXPanel.
package oracle.adf.view.rich.component.rich.layout;

import org.apache.myfaces.trinidad.component.UIXPanel;

public class RichPanelStretchLayout extends UIXPanel {
  public static final String COMPONENT_FAMILY = "oracle.adf.PanelStretchLayout";
  public static final String COMPONENT_TYPE = "oracle.adf.RichPanelStretchLayout";

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
