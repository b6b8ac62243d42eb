// Stand-in for the rich declarative component tag: creates the component, passes the tag's attributes
// and includes the page that defines the component, whose tags become the component's children.
package oracle.adfinternal.view.faces.taglib.region;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.servlet.jsp.JspException;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.webapp.UIXComponentELTag;

public abstract class RichDeclarativeComponentTag extends UIXComponentELTag {
  /** The page that defines the declarative component. */
  protected abstract String getViewId();

  protected abstract RichDeclarativeComponent createComponent();

  @Override
  public String getComponentType() { return RichDeclarativeComponent.COMPONENT_TYPE; }

  @Override
  public String getRendererType() { return null; }

  @Override
  protected UIComponent createComponent(FacesContext context, String newId) {
    RichDeclarativeComponent c = createComponent();
    c.setId(newId);
    c.setViewId(getViewId());
    setProperties(c);
    return c;
  }

  @Override
  protected void setProperties(FacesBean bean) {
    super.setProperties(bean);
  }

  @Override
  public int doStartTag() throws JspException {
    int result = super.doStartTag();
    try {
      pageContext.include(getViewId(), false);
    } catch (Exception e) {
      throw new JspException("Cannot include " + getViewId(), e);
    }
    return result;
  }
}
