/*
 * Reads the panel's attributes from the component attribute map, using the names the panel tag
 * stores its expressions under. Each getter returns null when the attribute is unset. The cast
 * fails if the attribute holds a value of another type.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

public class SpacesNavigationMenuPanelComponent extends RichDeclarativeComponent {

    public String getLayout() {
        return (String)getAttributes().get("layout");
    }

    public String getNavigationStyle() {
        return (String)getAttributes().get("navigationStyle");
    }

    public Boolean getShowNavigationController() {
        return (Boolean)getAttributes().get("showNavigationController");
    }

    public String getWidth() {
        return (String)getAttributes().get("width");
    }
}
