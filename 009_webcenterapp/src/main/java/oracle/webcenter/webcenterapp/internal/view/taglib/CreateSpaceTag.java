package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.CommandComponent;

/**
 * The tag class used by the JSP framework to render create space link.
 *
 * <br/>
 */
public class CreateSpaceTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // The create space link is rendered from this page, and the path must match the file's
        // real location.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/createSpace.jspx";
    }

    /**
     * Creates CommandComponent.
     *
     * @return CommandComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // The generic command component is used because this link needs only the attributes
        // CommandTag supplies.
        return new CommandComponent();
    }
}
