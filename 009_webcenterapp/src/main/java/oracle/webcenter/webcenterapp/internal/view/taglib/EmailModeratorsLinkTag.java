package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.EmailModeratorsLinkComponent;

/**
 * The tag class used by the JSP framework to render email moderators link.
 * <br/>
 */
public class EmailModeratorsLinkTag
    extends EmailMembersLinkTag {
    /**
     * Returns the viewId of this declarative component.
     *
     * @return The viewId.
     */
    @Override
    protected String getViewId() {
        // This reuses all the scoped command attributes of the members tag and swaps in only the
        // page and the component.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/emailModeratorsLink.jspx";
    }

    /**
     * Creates EmailModeratorsLinkComponent.
     *
     * @return EmailModeratorsLinkComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // Both factory methods are overridden together, so the page and the component type stay
        // consistent with each other.
        return new EmailModeratorsLinkComponent();
    }
}
