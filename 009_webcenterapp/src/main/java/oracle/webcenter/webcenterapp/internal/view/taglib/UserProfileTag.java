package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.CommandComponent;

/**
 * The Tag class used by the JSP framework to render user profile tag
 *
 * <br />
 */
public class UserProfileTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The user profile link is rendered from this page, and the path must match the file's
        // location.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/userProfile.jspx";
    }

    /**
     * Creates CommandComponent.
     *
     * @return CommandComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // The generic CommandComponent is created because no attributes beyond the common command
        // set are needed.
        return new CommandComponent();
    }
}
