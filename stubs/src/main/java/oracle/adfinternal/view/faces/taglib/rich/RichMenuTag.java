// Stand-in for the rich menu tag: makes a RichMenu (or takes the one its binding gives, e.g. a bean's menu).
package oracle.adfinternal.view.faces.taglib.rich;

import oracle.adf.view.rich.component.rich.RichMenu;

import org.apache.myfaces.trinidad.webapp.UIXComponentELTag;

public class RichMenuTag extends UIXComponentELTag {
  @Override
  public String getComponentType() { return RichMenu.COMPONENT_TYPE; }

  @Override
  public String getRendererType() { return null; }
}
