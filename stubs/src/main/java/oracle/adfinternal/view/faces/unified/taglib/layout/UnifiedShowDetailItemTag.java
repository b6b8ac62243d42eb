// Stand-in for the rich show detail item tag: makes Trinidad's show detail item (text).
package oracle.adfinternal.view.faces.unified.taglib.layout;

import javax.el.ValueExpression;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.component.core.layout.CoreShowDetailItem;
import org.apache.myfaces.trinidad.webapp.UIXComponentELTag;

public class UnifiedShowDetailItemTag extends UIXComponentELTag {
  private ValueExpression mText;

  @Override
  public String getComponentType() { return "org.apache.myfaces.trinidad.CoreShowDetailItem"; }

  @Override
  public String getRendererType() { return "org.apache.myfaces.trinidad.Item"; }

  public void setText(ValueExpression text) { mText = text; }

  @Override
  protected void setProperties(FacesBean bean) {
    super.setProperties(bean);
    setProperty(bean, CoreShowDetailItem.TEXT_KEY, mText);
  }

  @Override
  public void release() {
    super.release();
    mText = null;
  }
}
