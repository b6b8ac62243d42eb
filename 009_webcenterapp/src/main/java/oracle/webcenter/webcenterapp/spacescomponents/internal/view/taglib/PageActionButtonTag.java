/*
 * Tag handler for the page action button. The setters hold the type, showLabel and disabled
 * expressions. setProperties hands them to the FacesBean, which PageActionButtonComponent reads
 * back by the same names. The jspx at getViewId supplies the rendered content.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.internal.view.taglib.SpacesDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class PageActionButtonTag extends SpacesDeclarativeComponentTag {
    private ValueExpression _type;
    private ValueExpression _showLabel;
    private ValueExpression _disabled;

    public PageActionButtonTag() {
        super();
    }
    
    
    protected String getViewId() {

        return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/pageActionButton.jspx";

    }

    protected RichDeclarativeComponent createComponent() {
        return new PageActionButtonComponent();
    }

    public void setType(ValueExpression type) {
        _type = type;
    }
    public void setShowLabel(ValueExpression showLabel) {
        _showLabel = showLabel;
    }
    public void setDisabled(ValueExpression disabled) {
        _disabled = disabled;
    }

    /**
     * Copies only the expressions the page set, after the superclass has applied the common
     * properties, so unset attributes read as null in the component.
     */
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_type !=null)
          bean.setValueExpression(_TYPE_KEY, _type);
        if (_showLabel !=null)
          bean.setValueExpression(_SHOWLABEL_KEY, _showLabel);
        if (_disabled !=null)
          bean.setValueExpression(_DISABLED_KEY, _disabled);
    }

    /**
     * Resets the three expressions after the superclass release so a reused handler carries no
     * earlier values.
     */
    public void release() {
        super.release();
        _type = null;
        _showLabel = null;
        _disabled = null;
    }

    private static final PropertyKey _TYPE_KEY =
        PropertyKey.createPropertyKey("type");
    private static final PropertyKey _SHOWLABEL_KEY =
        PropertyKey.createPropertyKey("showLabel");
    private static final PropertyKey _DISABLED_KEY =
        PropertyKey.createPropertyKey("disabled");

}
