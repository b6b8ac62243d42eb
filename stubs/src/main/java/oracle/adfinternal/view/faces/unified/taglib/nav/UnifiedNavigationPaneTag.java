// Stand-in for the rich navigation pane tag: makes Trinidad's navigation pane.
package oracle.adfinternal.view.faces.unified.taglib.nav;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.webapp.UIXComponentELTag;

public class UnifiedNavigationPaneTag extends UIXComponentELTag {
  @Override
  public String getComponentType() { return "org.apache.myfaces.trinidad.CoreNavigationPane"; }

  @Override
  public String getRendererType() { return "org.apache.myfaces.trinidad.Pane"; }

  @Override
  protected void setProperties(FacesBean bean) {
    super.setProperties(bean);
  }
}
