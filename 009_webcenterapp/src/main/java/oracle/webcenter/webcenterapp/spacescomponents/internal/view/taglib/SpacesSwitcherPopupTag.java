/*
 * Binds the switcher popup tag to its page and component class. It extends
 * SpacesDeclarativeComponentTag and declares no attributes of its own.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.internal.view.taglib.SpacesDeclarativeComponentTag;

public class SpacesSwitcherPopupTag extends SpacesDeclarativeComponentTag {
    
    protected String getViewId() {
            return "/oracle/webcenter/webcenterapp/spacescomponents/internal/view/taglib/spacesSwitcherPopup.jspx";
    }
    protected RichDeclarativeComponent createComponent() {
        return new SpacesSwitcherPopupComponent();
    }
}
