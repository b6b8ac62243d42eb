/*
 * Declarative component for a page action button whose getters return the type, showLabel and
 * disabled tag attributes, or null when unset.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.webcenter.webcenterapp.view.component.SpacesDeclarativeComponent;

public class PageActionButtonComponent extends SpacesDeclarativeComponent {
    public PageActionButtonComponent() {
        super();
    }

    public String getType() {
        return (String)getAttributes().get("type");
    }

    public String getShowLabel() {
        return (String)getAttributes().get("showLabel");
    }

    public String getDisabled() {
        return (String)getAttributes().get("disabled");
    }

}
