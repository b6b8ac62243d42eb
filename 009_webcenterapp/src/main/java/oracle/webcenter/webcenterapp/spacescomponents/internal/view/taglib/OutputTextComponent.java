/*
 * Declarative component for styled output text whose getters return the type, inlineStyle and
 * shortDesc tag attributes, or null when unset.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.webcenter.webcenterapp.view.component.SpacesDeclarativeComponent;

public class OutputTextComponent extends SpacesDeclarativeComponent {
    public OutputTextComponent() {
        super();
    }

    public String getType() {
        return (String)getAttributes().get("type");
    }


    public String getInlineStyle() {
        return (String)getAttributes().get("inlineStyle");
    }


    public String getShortDesc() {
        return (String)getAttributes().get("shortDesc");
    }
}
