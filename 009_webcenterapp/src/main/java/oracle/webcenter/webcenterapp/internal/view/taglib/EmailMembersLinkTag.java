package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.EmailMembersLinkComponent;

/**
 * The tag class used by the JSP framework to render email members link.
 *
 * <br/>
 */
public class EmailMembersLinkTag
    extends ScopedCommandTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    protected String getViewId() {
        // EmailModeratorsLinkTag overrides this path, so a change here affects only the members
        // link.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/emailMembersLink.jspx";
    }

    /**
     * Creates EmailMembersLinkComponent.
     *
     * @return EmailMembersLinkComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // Subclasses replace this factory, which means the moderators tag never creates this
        // component type.
        return new EmailMembersLinkComponent();
    }
}
