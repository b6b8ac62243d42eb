package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.ChangeSpaceMembershipComponent;

/**
 * The tag class used by the JSP framework to render Change membership link.
 *
 * <br/>
 */
public class ChangeSpaceMembershipTag
    extends ScopedCommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // Changing this path detaches the tag from its page, and the change membership link would
        // then fail to render.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/changeSpaceMembership.jspx";
    }

    /**
     * Creates ChangeSpaceMembershipComponent.
     *
     * @return ChangeSpaceMembershipComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // Because the tag extends ScopedCommandTag, this component also receives the scopeName
        // attribute along with the command attributes.
        return new ChangeSpaceMembershipComponent();
    }
}
