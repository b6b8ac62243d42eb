package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.CommandComponent;

/**
 * The tag class used by the JSP framework to render user preference link.
 *
 * <br/>
 */
public class UserPreferencesTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The user preferences link is rendered from this page, and the path must match the file's
        // location.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/userPreferences.jspx";
    }

    /**
     * Creates CommandComponent.
     *
     * @return CommandComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // The generic command component is used because only the attributes CommandTag supplies
        // are needed.
        return new CommandComponent();
    }
}
