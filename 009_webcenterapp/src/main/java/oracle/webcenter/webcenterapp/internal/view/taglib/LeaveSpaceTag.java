package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.LeaveSpaceComponent;

/**
 * The tag class used by the JSP framework to render leave space link.
 *
 * <br/>
 */
public class LeaveSpaceTag
    extends ScopedCommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The leave space link is rendered from this page, and the path must match the file's
        // location.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/leaveSpace.jspx";
    }

    /**
     * Creates LeaveSpaceComponent.
     *
     * @return LeaveSpaceComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // A dedicated component type is created here, and it receives the scopeName attribute
        // along with the command attributes.
        return new LeaveSpaceComponent();
    }
}
