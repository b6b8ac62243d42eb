// Stand-in for the rich RichMenu component, over Trinidad's UIXComponentBase: its items render as its children.
package oracle.adf.view.rich.component.rich;

import org.apache.myfaces.trinidad.component.UIXComponentBase;

public class RichMenu extends UIXComponentBase {
  public static final String COMPONENT_FAMILY = "oracle.adf.Menu";
  public static final String COMPONENT_TYPE = "oracle.adf.RichMenu";

  public RichMenu() {
  }

  public void setText(String v) { getAttributes().put("text", v); }

  public void setIcon(String v) { getAttributes().put("icon", v); }

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
