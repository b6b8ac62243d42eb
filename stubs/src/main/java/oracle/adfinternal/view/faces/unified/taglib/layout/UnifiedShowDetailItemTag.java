// Stand-in for the rich show detail item tag: makes Trinidad's show detail item.
package oracle.adfinternal.view.faces.unified.taglib.layout;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.webapp.UIXComponentELTag;

public class UnifiedShowDetailItemTag extends UIXComponentELTag {
  @Override
  public String getComponentType() { return "org.apache.myfaces.trinidad.CoreShowDetailItem"; }

  @Override
  public String getRendererType() { return "org.apache.myfaces.trinidad.Item"; }

  @Override
  protected void setProperties(FacesBean bean) {
    super.setProperties(bean);
  }
}
