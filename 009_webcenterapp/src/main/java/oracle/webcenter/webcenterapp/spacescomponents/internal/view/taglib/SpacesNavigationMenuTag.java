/*
 * Defines the JSP tag for the navigation menu declarative component. The tag holds EL expressions
 * for modelPath, text, icon and width. setProperties applies them to the new component's FacesBean
 * under same-named keys, but only for attributes that were set. The component's content comes from
 * the page named by getViewId.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.adfinternal.view.faces.taglib.region.RichDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class SpacesNavigationMenuTag extends RichDeclarativeComponentTag {
    
    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/spacesNavigationMenu.jspx";
    }

    protected RichDeclarativeComponent createComponent() {
        return new SpacesNavigationMenuComponent();
    }

    /**
     * The inherited properties are applied first. Each of the four expressions is then copied only
     * when non-null, which keeps an unset attribute absent rather than null.
     */
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_modelPath != null) {
            bean.setValueExpression(_MODELPATH_KEY, _modelPath);
        }
        if (_text != null) {
            bean.setValueExpression(_TEXT_KEY, _text);
        }
        if (_icon != null) {
            bean.setValueExpression(_ICON_KEY, _icon);
        }
        if (_width != null) {
            bean.setValueExpression(_WIDTH_KEY, _width);
        }
    }

    public void setModelPath(ValueExpression modelPath) {
        _modelPath = modelPath;
    }

    public void setText(ValueExpression text) {
        _text = text;
    }

    public void setIcon(ValueExpression icon) {
        _icon = icon;
    }

    public void setWidth(ValueExpression width) {
        _width = width;
    }

    /**
     * The four expressions are cleared after the superclass has released its own state.
     */
    public void release() {
        super.release();
        _modelPath = null;
        _text = null;
        _icon = null;
        _width = null;
    }

    private ValueExpression _modelPath;
    private ValueExpression _text;
    private ValueExpression _icon;
    private ValueExpression _width;
    /**
     * Each key carries the attribute name under which its expression is stored on the bean.
     */
    private static final PropertyKey _MODELPATH_KEY =
        PropertyKey.createPropertyKey("modelPath");
    private static final PropertyKey _TEXT_KEY =
        PropertyKey.createPropertyKey("text");
    private static final PropertyKey _ICON_KEY =
        PropertyKey.createPropertyKey("icon");
    private static final PropertyKey _WIDTH_KEY =
        PropertyKey.createPropertyKey("width");
}
