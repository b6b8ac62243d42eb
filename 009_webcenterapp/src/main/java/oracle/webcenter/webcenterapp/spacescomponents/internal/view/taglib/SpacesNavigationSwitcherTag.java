/*
 * Defines the JSP tag for the navigation switcher. It records text and icon expressions and hands
 * them to a new SpacesNavigationSwitcherComponent, whose getters read them back by the same names.
 * The switcher's content is defined by the page returned from getViewId.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class SpacesNavigationSwitcherTag extends RichDeclarativeComponentTag {

    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/spacesNavigationSwitcher.jspx";
    }

    protected RichDeclarativeComponent createComponent() {
        return new SpacesNavigationSwitcherComponent();
    }

    /**
     * Each expression is copied only when it was set on the tag, after the superclass has applied
     * its own attributes.
     */
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_text != null) {
            bean.setValueExpression(_TEXT_KEY, _text);
        }
        if (_icon != null) {
            bean.setValueExpression(_ICON_KEY, _icon);
        }
    }

    public void setText(ValueExpression text) {
        _text = text;
    }

    public void setIcon(ValueExpression icon) {
        _icon = icon;
    }

    /**
     * Both expressions are cleared after super.release.
     */
    public void release() {
        super.release();
        _text = null;
        _icon = null;
    }

    private ValueExpression _text;
    private ValueExpression _icon;
    private static final PropertyKey _TEXT_KEY =
        PropertyKey.createPropertyKey("text");
    private static final PropertyKey _ICON_KEY =
        PropertyKey.createPropertyKey("icon");
}
