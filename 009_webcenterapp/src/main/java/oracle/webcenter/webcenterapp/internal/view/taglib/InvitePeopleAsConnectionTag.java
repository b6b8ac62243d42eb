package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.CommandComponent;

/**
 * The tag class used by the JSP framework to render invite people as
 * connection link.
 *
 * <br/>
 */
public class InvitePeopleAsConnectionTag
    extends CommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // This page renders the invite link, and if the file is renamed, this path must be updated
        // to match.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/invitePeopleAsConnection.jspx";
    }

    /**
     * Creates CommandComponent.
     *
     * @return CommandComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // The generic CommandComponent is created because no extra attributes are needed beyond
        // the common command set.
        return new CommandComponent();
    }
}
