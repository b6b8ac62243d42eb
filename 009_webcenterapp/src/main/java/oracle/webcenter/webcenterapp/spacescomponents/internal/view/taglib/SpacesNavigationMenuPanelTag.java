/*
 * Defines the JSP tag for the navigation menu panel. The container calls the setters to record EL
 * expressions for layout, navigationStyle, showNavigationController and width. setProperties
 * copies them onto the FacesBean of the SpacesNavigationMenuPanelComponent that createComponent
 * builds, and that component reads them back by the same names. getViewId points to the page that
 * lays the panel out. release clears the recorded expressions.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class SpacesNavigationMenuPanelTag extends RichDeclarativeComponentTag {

    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/spacesNavigationMenuPanel.jspx";
    }

    protected RichDeclarativeComponent createComponent() {
        return new SpacesNavigationMenuPanelComponent();
    }

    /**
     * The super call runs first, then each expression is copied only when its setter was called,
     * so an omitted attribute stays unset on the bean.
     */
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_layout != null) {
            bean.setValueExpression(_LAYOUT_KEY, _layout);
        }
        if (_navigationStyle != null) {
            bean.setValueExpression(_NAVIGATIONSTYLE_KEY, _navigationStyle);
        }
        // The expression is stored unevaluated. The component's getShowNavigationController casts
        // the result to Boolean, so it has to evaluate to a Boolean or null.
        if (_showNavigationController != null) {
            bean.setValueExpression(_SHOWNAVIGATIONCONTROLLER_KEY,
                                    _showNavigationController);
        }
        if (_width != null) {
            bean.setValueExpression(_WIDTH_KEY, _width);
        }
    }

    public void setLayout(ValueExpression layout) {
        _layout = layout;
    }

    public void setNavigationStyle(ValueExpression navigationStyle) {
        _navigationStyle = navigationStyle;
    }

    public void setShowNavigationController(ValueExpression showNavigationController) {
        _showNavigationController = showNavigationController;
    }

    public void setWidth(ValueExpression width) {
        _width = width;
    }

    /**
     * After super.release, every recorded expression is nulled so no value is carried out of this
     * use.
     */
    public void release() {
        super.release();
        _layout = null;
        _navigationStyle = null;
        _showNavigationController = null;
        _width = null;
    }

    private ValueExpression _layout;
    private ValueExpression _navigationStyle;
    private ValueExpression _showNavigationController;
    private ValueExpression _width;
    private static final PropertyKey _LAYOUT_KEY =
        PropertyKey.createPropertyKey("layout");
    private static final PropertyKey _NAVIGATIONSTYLE_KEY =
        PropertyKey.createPropertyKey("navigationStyle");
    /**
     * These key names must match the strings the panel component passes to getAttributes().get, or
     * its getters return null.
     */
    private static final PropertyKey _SHOWNAVIGATIONCONTROLLER_KEY =
        PropertyKey.createPropertyKey("showNavigationController");
    private static final PropertyKey _WIDTH_KEY =
        PropertyKey.createPropertyKey("width");
}
