/*
 * JSP tag handler for the command image link. Its setters store the page's ValueExpressions, and
 * createComponent builds a CommandImageLinkComponent whose content comes from the jspx named by
 * getViewId. setProperties copies each expression that was set into the component's FacesBean
 * under a key named like the attribute the component reads back through getAttributes. release
 * clears every stored expression so the handler holds nothing once it is released.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import javax.el.ValueExpression;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.internal.view.taglib.SpacesDeclarativeComponentTag;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

public class CommandImageLinkTag extends SpacesDeclarativeComponentTag {
    private ValueExpression _type;
    private ValueExpression _text;
    private ValueExpression _inlineStyle;
    private ValueExpression _shortDesc;
    private ValueExpression _icon;
    private ValueExpression _depressedIcon;
    private ValueExpression _hoverIcon;
    private ValueExpression _disabled;
    private ValueExpression _scopeName;
    public CommandImageLinkTag() {
        super();
    }
    
    /**
     * Path of the declarative component definition rendered for this tag; it must stay in step
     * with the jspx file's location.
     */
    protected String getViewId() {
        return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/commandImageLink.jspx";
    }
    
    /**
     * Each tag instance creates a new component, so the extra getters such as getScopeGuid are
     * available to the jspx.
     */
    protected RichDeclarativeComponent createComponent() {
        return new CommandImageLinkComponent();
    }

    public void setType(ValueExpression type) {
        _type = type;
    }
    public void setText(ValueExpression text) {
        _text = text;
    }
    public void setInlineStyle(ValueExpression inlineStyle) {
        _inlineStyle = inlineStyle;
    }
    public void setShortDesc(ValueExpression shortDesc) {
        _shortDesc = shortDesc;
    }
    public void setIcon(ValueExpression icon) {
        _icon = icon;
    }
    public void setDepressedIcon(ValueExpression depressedIcon) {
        _depressedIcon = depressedIcon;
    }
    public void setHoverIcon(ValueExpression hoverIcon) {
        _hoverIcon = hoverIcon;
    }
    public void setDisabled(ValueExpression disabled) {
        _disabled = disabled;
    }
    public void setScopeName(ValueExpression scopeName) {
        _scopeName = scopeName;
    }

    /**
     * Only attributes the page actually set are written, so unset ones stay absent from the bean
     * and the component getters return null for them; the superclass runs first to apply the
     * shared attributes.
     */
    protected void setProperties(FacesBean bean) {
        super.setProperties(bean);
        if (_type !=null)
          bean.setValueExpression(_TYPE_KEY, _type);
        if (_text !=null)
          bean.setValueExpression(_TEXT_KEY, _text);
        if (_inlineStyle !=null)
          bean.setValueExpression(_INLINESTYLE_KEY, _inlineStyle);
        if (_shortDesc !=null)
          bean.setValueExpression(_SHORTDESC_KEY, _shortDesc);
        if (_icon !=null)
          bean.setValueExpression(_ICON_KEY, _icon);
        if (_depressedIcon !=null)
          bean.setValueExpression(_DEPRESSEDICON_KEY, _depressedIcon);
        if (_hoverIcon !=null)
          bean.setValueExpression(_HOVERICON_KEY, _hoverIcon);
        if (_disabled !=null)
          bean.setValueExpression(_DISABLED_KEY, _disabled);
        // Passing scopeName here makes getCurrentScopeName use it instead of the ambient scope or
        // space.
        if (_scopeName !=null)
            bean.setValueExpression(_SCOPE_NAME_KEY, _scopeName);

    }

    /**
     * JSP containers may reuse tag handler instances, so every field is reset after the superclass
     * release to keep one use's expressions out of the next.
     */
    public void release() {
        super.release();
        _type = null;
        _text = null;
        _inlineStyle = null;
        _shortDesc = null;
        _icon = null;
        _depressedIcon = null;
        _hoverIcon = null;
        _disabled = null;
        _scopeName = null;
    }

    /**
     * Each key name must match the string the component passes to getAttributes().get; renaming
     * one side alone makes that getter return null.
     */
    private static final PropertyKey _TYPE_KEY =
        PropertyKey.createPropertyKey("type");
    private static final PropertyKey _TEXT_KEY =
        PropertyKey.createPropertyKey("text");
    private static final PropertyKey _INLINESTYLE_KEY =
        PropertyKey.createPropertyKey("inlineStyle");
    private static final PropertyKey _SHORTDESC_KEY =
        PropertyKey.createPropertyKey("shortDesc");
    private static final PropertyKey _ICON_KEY =
        PropertyKey.createPropertyKey("icon");
    private static final PropertyKey _DEPRESSEDICON_KEY =
        PropertyKey.createPropertyKey("depressedIcon");
    private static final PropertyKey _HOVERICON_KEY =
        PropertyKey.createPropertyKey("hoverIcon");
    private static final PropertyKey _DISABLED_KEY =
        PropertyKey.createPropertyKey("disabled");
    private static final PropertyKey _SCOPE_NAME_KEY =
        PropertyKey.createPropertyKey("scopeName");

}
