// Stand-in for the rich RichPanelGroupLayout component, over Trinidad's CorePanelGroupLayout.
package oracle.adf.view.rich.component.rich.layout;

import org.apache.myfaces.trinidad.component.core.layout.CorePanelGroupLayout;

public class RichPanelGroupLayout extends CorePanelGroupLayout {
  public RichPanelGroupLayout() {
  }
}
