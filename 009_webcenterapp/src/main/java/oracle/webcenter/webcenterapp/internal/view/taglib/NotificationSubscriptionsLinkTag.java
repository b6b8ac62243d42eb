package oracle.webcenter.webcenterapp.internal.view.taglib;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;
import oracle.webcenter.webcenterapp.view.component.fragment.NotificationSubscriptionsLinkComponent;

/**
 * The tag class used by the JSP framework to render notification
 * subscriptions link.
 *
 * <br/>
 */
public class NotificationSubscriptionsLinkTag
    extends ScopedCommandTag {
    /**
    * Returns the viewId of this declarative component.
    *
    * @return The viewId.
    */
    protected String getViewId() {
        // This page renders the subscriptions link, and scopeName is passed through from
        // ScopedCommandTag.
        return "/oracle/webcenter/webcenterapp/internal/view/taglib/notificationSubscriptionsLink.jspx";
    }

    /**
     * Creates NotificationSubscriptionsLinkComponent.
     *
     * @return NotificationSubscriptionsLinkComponent
     */
    @Override
    protected RichDeclarativeComponent createComponent() {
        // A dedicated component type is created here, and it receives the scopeName attribute
        // along with the command attributes.
        return new NotificationSubscriptionsLinkComponent();
    }
}
