/*
 * Declarative component for a navigation menu item that exposes layout, navigationStyle, text and
 * icon as strings and resource as an untyped object. Each value is read from the attribute map,
 * and any attribute not set returns null.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

public class SpacesNavigationMenuItemComponent extends RichDeclarativeComponent {
    public SpacesNavigationMenuItemComponent() {
        super();
    }

    public String getLayout() {
        return (String)getAttributes().get("layout");
    }

    public String getNavigationStyle() {
        return (String)getAttributes().get("navigationStyle");
    }

    public String getText() {
        return (String)getAttributes().get("text");
    }

    public String getIcon() {
        return (String)getAttributes().get("icon");
    }

    /**
     * Unlike the other getters, no String cast is applied, so any object bound to resource is
     * returned as it is.
     */
    public Object getResource() {
        return (Object)getAttributes().get("resource");
    }
}
