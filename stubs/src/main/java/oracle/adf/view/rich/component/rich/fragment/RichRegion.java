// Stand-in for the rich RichRegion component, over Trinidad's UIXRegion.
package oracle.adf.view.rich.component.rich.fragment;

import oracle.adf.view.rich.component.fragment.UIXRegion;

public class RichRegion extends UIXRegion {
  public static final String COMPONENT_FAMILY = "oracle.adf.Region";

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
