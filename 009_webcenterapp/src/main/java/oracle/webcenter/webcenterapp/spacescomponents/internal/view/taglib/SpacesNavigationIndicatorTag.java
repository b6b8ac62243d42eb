/*
 * Tag handler for the navigation indicator. It extends the generic RichDeclarativeComponentTag
 * rather than SpacesDeclarativeComponentTag, so only that base class's shared properties apply.
 * The layout and navigationStyle expressions pass through setProperties into the FacesBean, where
 * SpacesNavigationIndicatorComponent reads them by the same key names.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class SpacesNavigationIndicatorTag extends RichDeclarativeComponentTag {
    private ValueExpression _layout;
    private ValueExpression _navigationStyle;
    public SpacesNavigationIndicatorTag() {
        super();
    }

    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/spacesNavigationIndicator.jspx";
    }

    protected RichDeclarativeComponent createComponent() {
        return new SpacesNavigationIndicatorComponent();
    }
    /**
     * Both attributes are optional; the bean gets an expression only for those the page set.
     */
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_layout !=null)
          bean.setValueExpression(_LAYOUT_KEY, _layout);
        if (_navigationStyle !=null)
          bean.setValueExpression(_NAVIGATIONSTYLE_KEY, _navigationStyle);
    }

    public void setLayout(ValueExpression layout) {
        _layout = layout;
    }
    public void setNavigationStyle(ValueExpression navigationStyle) {
        _navigationStyle = navigationStyle;
    }

    /**
     * Clears the two expressions after the superclass release so a reused handler begins without
     * them.
     */
    public void release() {
        super.release();
        _layout = null;
        _navigationStyle = null;
    }
    private static final PropertyKey _LAYOUT_KEY =
        PropertyKey.createPropertyKey("layout");
    private static final PropertyKey _NAVIGATIONSTYLE_KEY =
        PropertyKey.createPropertyKey("navigationStyle");
}
