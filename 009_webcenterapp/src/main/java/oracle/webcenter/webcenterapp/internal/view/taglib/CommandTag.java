/*
 * Carries the shared attributes of the command-style link tags from the JSP page onto the
 * component that each tag creates. Each setter stores its attribute's ValueExpression in a field.
 * setProperties then copies every non-null field onto the component's FacesBean, under a key named
 * after that attribute. release clears the fields again. The setters must run before setProperties
 * for their values to reach the bean, and subclasses add scope handling or supply the view id and
 * component.
 */
package oracle.webcenter.webcenterapp.internal.view.taglib;

import javax.el.ValueExpression;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;

/**
 * Abstract tag class for all component implementing CommmandComponent
 *
 * <br/>
 */
public abstract class CommandTag
    extends SpacesDeclarativeComponentTag {
    /**
     * Called with the expression for the matching tag attribute; the expression is stored as
     * given, not evaluated, so the bean resolves it whenever the property is read.
     */
    public void setDisplay(ValueExpression __p) {
        _display = __p;
    }

    public void setDisplayType(ValueExpression __p) {
        _displayType = __p;
    }

    public void setText(ValueExpression __p) {
        _text = __p;
    }

    public void setInlineStyle(ValueExpression __p) {
        _inlineStyle = __p;
    }

    public void setShortDesc(ValueExpression __p) {
        _shortDesc = __p;
    }

    public void setIcon(ValueExpression __p) {
        _icon = __p;
    }

    public void setDisabledIcon(ValueExpression __p) {
        _disabledIcon = __p;
    }

    public void setIconPosition(ValueExpression __p) {
        _iconPosition = __p;
    }

    public void setDepressedIcon(ValueExpression __p) {
        _depressedIcon = __p;
    }

    public void setHoverIcon(ValueExpression __p) {
        _hoverIcon = __p;
    }

    public void setDisabled(ValueExpression __p) {
        _disabled = __p;
    }

    public void setStyleClass(ValueExpression __p) {
        _styleClass = __p;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setProperties(FacesBean bean) {
        // Runs first so the task flow id and the base tag's own properties are on the bean before
        // the command attributes are added.
        super.setProperties(bean);
        // A null field means the page left that attribute out, so no key is set and the component
        // keeps its own value; for example, a tag with only a text attribute puts just the text
        // key on the bean.
        if (_displayType != null) {
            bean.setValueExpression(_DISPLAY_TYPE_KEY, _displayType);
        }

        if (_styleClass != null) {
            bean.setValueExpression(_STYLE_CLASS_KEY, _styleClass);
        }

        if (_text != null) {
            bean.setValueExpression(_TEXT_KEY, _text);
        }

        if (_display != null) {
            bean.setValueExpression(_DISPLAY_KEY, _display);
        }

        if (_inlineStyle != null) {
            bean.setValueExpression(_INLINESTYLE_KEY, _inlineStyle);
        }

        if (_shortDesc != null) {
            bean.setValueExpression(_SHORTDESC_KEY, _shortDesc);
        }

        if (_icon != null) {
            bean.setValueExpression(_ICON_KEY, _icon);
        }

        if (_iconPosition != null) {
            bean.setValueExpression(_ICON_POSITION_KEY, _iconPosition);
        }

        if (_depressedIcon != null) {
            bean.setValueExpression(_DEPRESSEDICON_KEY, _depressedIcon);
        }

        if (_hoverIcon != null) {
            bean.setValueExpression(_HOVERICON_KEY, _hoverIcon);
        }

        if (_disabled != null) {
            bean.setValueExpression(_DISABLED_KEY, _disabled);
        }

        if (_disabledIcon != null) {
            bean.setValueExpression(_DISABLED_ICON_KEY, _disabledIcon);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void release() {
        // Clears all twelve expressions after the superclass releases its state, so a reused
        // handler cannot pass one tag's attributes on to the next tag.
        super.release();
        _displayType = null;
        _styleClass = null;
        _text = null;
        _display = null;
        _inlineStyle = null;
        _shortDesc = null;
        _icon = null;
        _iconPosition = null;
        _depressedIcon = null;
        _hoverIcon = null;
        _disabled = null;
        _disabledIcon = null;
    }

    /**
     * One field per settable attribute; each stays null until its setter runs.
     */
    private ValueExpression _displayType;
    private ValueExpression _styleClass;
    private ValueExpression _text;
    private ValueExpression _display;
    private ValueExpression _inlineStyle;
    private ValueExpression _shortDesc;
    private ValueExpression _icon;
    private ValueExpression _iconPosition;
    private ValueExpression _depressedIcon;
    private ValueExpression _hoverIcon;
    private ValueExpression _disabled;
    private ValueExpression _disabledIcon;

    /**
     * Each key's string is the property name the bean stores the expression under; changing one
     * sends that attribute's value to a different component property.
     */
    private static final PropertyKey _DISPLAY_TYPE_KEY =
        PropertyKey.createPropertyKey("displayType");
    private static final PropertyKey _STYLE_CLASS_KEY =
        PropertyKey.createPropertyKey("styleClass");
    private static final PropertyKey _TEXT_KEY =
        PropertyKey.createPropertyKey("text");
    private static final PropertyKey _DISPLAY_KEY =
        PropertyKey.createPropertyKey("display");
    private static final PropertyKey _INLINESTYLE_KEY =
        PropertyKey.createPropertyKey("inlineStyle");
    private static final PropertyKey _SHORTDESC_KEY =
        PropertyKey.createPropertyKey("shortDesc");
    private static final PropertyKey _ICON_KEY =
        PropertyKey.createPropertyKey("icon");
    private static final PropertyKey _ICON_POSITION_KEY =
        PropertyKey.createPropertyKey("iconPosition");
    private static final PropertyKey _DEPRESSEDICON_KEY =
        PropertyKey.createPropertyKey("depressedIcon");
    private static final PropertyKey _HOVERICON_KEY =
        PropertyKey.createPropertyKey("hoverIcon");
    private static final PropertyKey _DISABLED_KEY =
        PropertyKey.createPropertyKey("disabled");
    private static final PropertyKey _DISABLED_ICON_KEY =
        PropertyKey.createPropertyKey("disabledIcon");
}
