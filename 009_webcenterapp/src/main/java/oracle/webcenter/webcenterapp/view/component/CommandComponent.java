/*
 * Declarative component for command links and buttons. Each getter casts one attribute from the
 * component attribute map to String and returns null when that attribute is unset. Subclasses can
 * use the two protected bundle names, and ScopedCommandComponent overrides getDisabled.
 */
package oracle.webcenter.webcenterapp.view.component;

import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

public class CommandComponent extends SpacesDeclarativeComponent {
    public CommandComponent() {
        super();
    }

    public String getDisplay() {
        return (String)getAttributes().get("display");
    }

    public String getDisplayType() {
        return (String)getAttributes().get("displayType");
    }

    public String getText() {
        return (String)getAttributes().get("text");
    }


    public String getInlineStyle() {
        return (String)getAttributes().get("inlineStyle");
    }

    public String getShortDesc() {
        return (String)getAttributes().get("shortDesc");
    }

    public String getIcon() {
        return (String)getAttributes().get("icon");
    }

    public String getIconPosition() {
        return (String)getAttributes().get("iconPosition");
    }

    public String getDepressedIcon() {
        return (String)getAttributes().get("depressedIcon");
    }

    public String getHoverIcon() {
        return (String)getAttributes().get("hoverIcon");
    }

    /**
     * The attribute must hold a String such as "true" rather than a Boolean, or the cast throws.
     * ScopedCommandComponent computes its own value and falls back to this one only when it has
     * none.
     */
    public String getDisabled() {
        return (String)getAttributes().get("disabled");
    }

    public String getDisabledIcon() {
        return (String)getAttributes().get("disabledIcon");
    }


    public String getStyleClass() {
        return (String)getAttributes().get("styleClass");
    }

    /**
     * Both constants hold fully qualified class names, which can be used as resource bundle base
     * names when looking up error and label text.
     */
    protected static final String _WP_ERROR_BUNDLE =
            WebCenterErrorBundle.class.getName();
    protected static final String _WC_RESOURCE_BUNDLE =
            WebCenterResourceBundle.class.getName();    

}
