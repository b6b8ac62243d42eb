// Stand-in for the rich navigation pane tag: makes Trinidad's navigation pane over a menu model
// (value, var, level, hint).
package oracle.adfinternal.view.faces.unified.taglib.nav;

import javax.el.ValueExpression;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.component.UIXCollection;
import org.apache.myfaces.trinidad.component.UIXNavigationLevel;
import org.apache.myfaces.trinidad.component.core.nav.CoreNavigationPane;
import org.apache.myfaces.trinidad.webapp.UIXComponentELTag;

public class UnifiedNavigationPaneTag extends UIXComponentELTag {
  private ValueExpression mValue;
  private String mVar;
  private ValueExpression mLevel;
  private ValueExpression mHint;

  @Override
  public String getComponentType() { return "org.apache.myfaces.trinidad.CoreNavigationPane"; }

  @Override
  public String getRendererType() { return "org.apache.myfaces.trinidad.Pane"; }

  public void setValue(ValueExpression value) { mValue = value; }

  public void setVar(String var) { mVar = var; }

  public void setLevel(ValueExpression level) { mLevel = level; }

  public void setHint(ValueExpression hint) { mHint = hint; }

  @Override
  protected void setProperties(FacesBean bean) {
    super.setProperties(bean);
    setProperty(bean, UIXNavigationLevel.VALUE_KEY, mValue);
    bean.setProperty(UIXCollection.VAR_KEY, mVar);
    setNumberProperty(bean, UIXNavigationLevel.LEVEL_KEY, mLevel);
    setProperty(bean, CoreNavigationPane.HINT_KEY, mHint);
  }

  @Override
  public void release() {
    super.release();
    mValue = null;
    mVar = null;
    mLevel = null;
    mHint = null;
  }
}
