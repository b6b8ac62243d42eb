/*
 * Defines the JSP tag for a navigation menu item declarative component. The container calls the
 * setters for each attribute written on the tag. setProperties then copies the stored expressions
 * onto the component's FacesBean under the matching property keys. createComponent supplies the
 * component instance, and getViewId names the page that defines its content. release drops the
 * stored expressions once the tag is done.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class SpacesNavigationMenuItemTag extends RichDeclarativeComponentTag {

    /**
     * The component's content is defined by this page, so moving or renaming the jspx means
     * changing this path as well.
     */
    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/spacesNavigationMenuItem.jspx";
    }

    protected RichDeclarativeComponent createComponent() {
        return new SpacesNavigationMenuItemComponent();
    }

    /**
     * The super call goes first so the inherited attributes are applied before these five. Only
     * expressions that were actually set are copied, so an attribute left off the tag leaves its
     * bean property unset instead of storing null.
     */
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_layout != null) {
            bean.setValueExpression(_LAYOUT_KEY, _layout);
        }
        if (_navigationStyle != null) {
            bean.setValueExpression(_NAVIGATIONSTYLE_KEY, _navigationStyle);
        }
        if (_text != null) {
            bean.setValueExpression(_TEXT_KEY, _text);
        }
        if (_icon != null) {
            bean.setValueExpression(_ICON_KEY, _icon);
        }
        if (_resource != null) {
            bean.setValueExpression(_RESOURCE_KEY, _resource);
        }
    }

    public void setLayout(ValueExpression layout) {
        _layout = layout;
    }

    public void setNavigationStyle(ValueExpression navigationStyle) {
        _navigationStyle = navigationStyle;
    }

    public void setText(ValueExpression text) {
        _text = text;
    }

    public void setIcon(ValueExpression icon) {
        _icon = icon;
    }

    public void setResource(ValueExpression resource) {
        _resource = resource;
    }

    /**
     * The fields are cleared after super.release so the handler keeps no expression from this use.
     */
    public void release() {
        super.release();
        _layout = null;
        _navigationStyle = null;
        _text = null;
        _icon = null;
        _resource = null;
    }

    private ValueExpression _layout;
    private ValueExpression _navigationStyle;
    private ValueExpression _text;
    private ValueExpression _icon;
    private ValueExpression _resource;
    /**
     * Each key's name is the attribute name under which the bean stores the matching expression.
     */
    private static final PropertyKey _LAYOUT_KEY =
        PropertyKey.createPropertyKey("layout");
    private static final PropertyKey _NAVIGATIONSTYLE_KEY =
        PropertyKey.createPropertyKey("navigationStyle");
    private static final PropertyKey _TEXT_KEY =
        PropertyKey.createPropertyKey("text");
    private static final PropertyKey _ICON_KEY =
        PropertyKey.createPropertyKey("icon");
    private static final PropertyKey _RESOURCE_KEY =
        PropertyKey.createPropertyKey("resource");
}
