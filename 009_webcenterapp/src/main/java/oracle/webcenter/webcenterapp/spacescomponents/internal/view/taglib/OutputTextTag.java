/*
 * Tag handler for the output text component. Its setters keep the page's ValueExpressions, and
 * setProperties copies each non-null one into the FacesBean under a key named like its attribute.
 * The component then reads these values from its attribute map. Unlike the other three attributes,
 * rendered has no getter on OutputTextComponent and only reaches the bean.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.internal.view.taglib.SpacesDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class OutputTextTag extends SpacesDeclarativeComponentTag {
    private ValueExpression _type;
    private ValueExpression _inlineStyle;
    private ValueExpression _rendered;
    private ValueExpression _shortDesc;

    public OutputTextTag() {
        super();
    }

    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/outputText.jspx";
    }


    protected RichDeclarativeComponent createComponent() {
        return new OutputTextComponent();
    }

    public void setType(ValueExpression type) {
        _type = type;
    }
    public void setInlineStyle(ValueExpression inlineStyle) {
        _inlineStyle = inlineStyle;
    }


  /**
   * Stored under the "rendered" key so the page can bind whether the output is shown.
   */
  public void setRendered(ValueExpression rendered) {
      _rendered = rendered;
  }

    public void setShortDesc(ValueExpression shortDesc) {
        _shortDesc = shortDesc;
    }

    /**
     * The superclass sets its shared properties first; each attribute is then copied only if the
     * page supplied it, leaving absent ones unset.
     */
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_type !=null)
          bean.setValueExpression(_TYPE_KEY, _type);
        if (_inlineStyle !=null)
          bean.setValueExpression(_INLINESTYLE_KEY, _inlineStyle);

      if (_rendered !=null)
        bean.setValueExpression(_RENDERED_KEY, _rendered);

      if (_shortDesc !=null)
          bean.setValueExpression(_SHORTDESC_KEY, _shortDesc);

    }

    /**
     * Clears all four expressions after the superclass release so a reused handler starts empty.
     */
    public void release() {
        super.release();
        _type = null;
        _inlineStyle = null;
      _rendered = null;
        _shortDesc = null;

    }
    private static final PropertyKey _TYPE_KEY =
        PropertyKey.createPropertyKey("type");
    private static final PropertyKey _INLINESTYLE_KEY =
        PropertyKey.createPropertyKey("inlineStyle");
  private static final PropertyKey _RENDERED_KEY =
      PropertyKey.createPropertyKey("rendered");

    private static final PropertyKey _SHORTDESC_KEY =
        PropertyKey.createPropertyKey("shortDesc");
}
