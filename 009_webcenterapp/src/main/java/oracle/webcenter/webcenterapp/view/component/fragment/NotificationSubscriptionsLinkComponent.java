/*
 * Enables the notification-subscriptions link only for users who hold a role or a group role in
 * the space, as reported by the community table row. When there is no row or the lookup fails, it
 * falls back to the inherited getDisabled value. The result is cached per component.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

public class NotificationSubscriptionsLinkComponent extends ScopedCommandComponent {
    @Override
    public String getDisabled() {
        String METHOD_NAME = "getDisabled";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        if (disableLink == null) {

            try {

                // Enable only for existing subscribers of this community.
                CommunityTableRow tempCommRow;
                tempCommRow = getCommunityTableRow();
                // A null row assigns nothing, which sends control to the inherited fallback below.
                if (tempCommRow != null) {
                    if (tempCommRow.getCurrentRole() != null ||
                        tempCommRow.getCurrentGroupRole() != null) {
                        disableLink = "false";
                    } else {
                        disableLink = "true";
                    }
                }
            } catch (Exception e) {
                // Any exception is logged as severe and falls through to the inherited value
                // instead of disabling the link.
                _LOG.severe(e.getLocalizedMessage());
                if (_LOG.isFine()) {
                    _LOG.fine(e);
                }
            }

            if (disableLink == null) {
                disableLink = super.getDisabled();
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, disableLink);
        return disableLink;
    }

    private String disableLink = null;
    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(NotificationSubscriptionsLinkComponent.class.getPackage());
    private static final String CLASS_NAME = NotificationSubscriptionsLinkComponent.class.getName();
}
