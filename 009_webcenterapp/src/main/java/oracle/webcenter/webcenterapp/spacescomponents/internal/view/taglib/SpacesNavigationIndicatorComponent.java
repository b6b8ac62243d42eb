/*
 * Declarative component based directly on RichDeclarativeComponent that returns the layout and
 * navigationStyle tag attributes, or null when unset.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

public class SpacesNavigationIndicatorComponent extends RichDeclarativeComponent {
    public SpacesNavigationIndicatorComponent() {
        super();
    }

    public String getLayout() {
        return (String)getAttributes().get("layout");
    }

    public String getNavigationStyle() {
        return (String)getAttributes().get("navigationStyle");
    }
}
