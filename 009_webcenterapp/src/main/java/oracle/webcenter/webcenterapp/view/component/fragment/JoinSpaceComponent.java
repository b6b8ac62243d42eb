/*
 * Decides whether the join link is disabled, returning the text "true" or "false" and caching it
 * after the first call. It starts from the inherited getDisabled result. Only when that result is
 * "false" does it narrow it, using the user's roles from the community table row and the space's
 * self-registration flag from the metadata.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

public class JoinSpaceComponent extends ScopedCommandComponent {
    /**
     * Null until computed. If super.getDisabled returns null, it stays null and is recomputed on
     * the next call.
     */
    private String disableLink;

    /** @return false if the link should be displayed; true, otherwise. */
    @Override
    public String getDisabled() {
        final String METHOD_NAME = "getDisabled";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);
        if (disableLink == null) {
            disableLink = super.getDisabled();

            if ("false".equals(disableLink)) {
                try {
                      String currentRole = null;
                      String currentGroupRole = null;
                      boolean isSelfSubscriptionAllowed = false;
                    CommunityTableRow spaceData = getCommunityTableRow();
                    if (spaceData != null) {
                        currentRole = spaceData.getCurrentRole();
                        currentGroupRole = spaceData.getCurrentGroupRole();
                    }
                    // A missing row counts as holding no roles, but missing metadata counts as no
                    // self-registration.
                    SpaceMetadata spaceMetadata = getSpaceMetadata();
                    if (spaceMetadata != null) {
                        isSelfSubscriptionAllowed = spaceMetadata.isSelfRegistration();
                    }
                      // The link is enabled only for a user with neither a role nor a group role,
                      // in a space that allows self-registration. For example, roles null and null
                      // with self-registration true give "false", while any held role gives
                      // "true".
                      if (currentRole == null && currentGroupRole == null && isSelfSubscriptionAllowed) {
                          disableLink = "false";
                      } else {
                          disableLink = "true";
                      }
                } catch (WebCenterException e) {
                    disableLink = "true";
                    _LOG.warning("Couldn't get space object for scope {0} due to {1}",
                                 new Object[] {getScopeName(), e.getLocalizedMessage()});
                    if (_LOG.isFine()) {
                        _LOG.fine(e);
                    }
                }
            }
        }
        _LOG.exiting(_CLASS_NAME, METHOD_NAME, disableLink);
        return disableLink;
    }

    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(JoinSpaceComponent.class.getPackage());
    private static final String _CLASS_NAME = JoinSpaceComponent.class.getName();
}
