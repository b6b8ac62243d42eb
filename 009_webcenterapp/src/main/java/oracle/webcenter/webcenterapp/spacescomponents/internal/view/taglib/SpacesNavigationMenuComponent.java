/*
 * Declarative component based directly on RichDeclarativeComponent whose getters return the
 * modelPath, text, icon and width attributes as strings, or null when absent.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

public class SpacesNavigationMenuComponent extends RichDeclarativeComponent {
    public SpacesNavigationMenuComponent() {
        super();
    }
    public String getModelPath() {
        return (String)getAttributes().get("modelPath");
    }
    public String getText() {
        return (String)getAttributes().get("text");
    }
    public String getIcon() {
        return (String)getAttributes().get("icon");
    }
    public String getWidth() {
        return (String)getAttributes().get("width");
    }
}
