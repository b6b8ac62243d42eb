/*
 * Reads the switcher's text and icon attributes from the component attribute map. Each getter
 * returns null when the attribute is unset, and the cast requires a String.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

public class SpacesNavigationSwitcherComponent extends RichDeclarativeComponent {

    public String getText() {
        return (String)getAttributes().get("text");
    }

    public String getIcon() {
        return (String)getAttributes().get("icon");
    }
}
