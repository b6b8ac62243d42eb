// Stand-in for the collaboration JSP tag base of command components: the command attributes.
package oracle.webcenter.collab.share.internal.view.taglib;

import javax.el.MethodExpression;
import javax.el.ValueExpression;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.component.UIXCommand;
import org.apache.myfaces.trinidad.webapp.UIXComponentELTag;

public abstract class UIXCommandTag extends UIXComponentELTag {
  private MethodExpression mAction;
  private MethodExpression mActionListener;
  private ValueExpression mImmediate;

  @Override
  protected void setProperties(FacesBean bean) {
    super.setProperties(bean);
    if (mAction != null)
      bean.setProperty(UIXCommand.ACTION_EXPRESSION_KEY, mAction);
    if (mActionListener != null)
      bean.setProperty(UIXCommand.ACTION_LISTENER_KEY, mActionListener);
    setProperty(bean, UIXCommand.IMMEDIATE_KEY, mImmediate);
  }

  @Override
  public void release() {
    super.release();
    mAction = null;
    mActionListener = null;
    mImmediate = null;
  }
}
