/*
 * Declarative component exposing one tag attribute, type, read from the attribute map.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.webcenter.webcenterapp.view.component.SpacesDeclarativeComponent;

public class SiteTemplateMetadataComponent extends SpacesDeclarativeComponent {
    public SiteTemplateMetadataComponent() {
        super();
    }

    public String getType() {
        return (String)getAttributes().get("type");
    }
}
