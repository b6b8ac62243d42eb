// Stand-in for the rich RichToolbar component, over Trinidad's UIXPanel.
package oracle.adf.view.rich.component.rich.layout;

import org.apache.myfaces.trinidad.component.UIXPanel;

public class RichToolbar extends UIXPanel {
  public static final String COMPONENT_FAMILY = "oracle.adf.Toolbar";

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
