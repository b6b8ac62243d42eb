/*
 * Decides whether the leave link is disabled, as the text "true" or "false" cached per component.
 * The link is disabled in the default scope and enabled only when the community table row reports
 * a current role for the user.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

public class LeaveSpaceComponent extends ScopedCommandComponent {
    /**
     * Null until the first call; every branch below then assigns it.
     */
    private String disableLink;

    /** @return false if the link should be displayed; true, otherwise. */
    @Override
    public String getDisabled() {
        String METHOD_NAME = "getDisabled";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        if (disableLink == null) {
                // if the selected scope is the default, disable the link
                if (isDefaultScope()) {
                   disableLink = "true";
                } else {
                    String currentRole = null;
                    try {
                        // Unlike the join check, a group role alone does not enable this link. A
                        // missing row or a null role gives "true".
                        CommunityTableRow spaceData = getCommunityTableRow();
                        if (spaceData != null) {
                            currentRole = spaceData.getCurrentRole();
                        }
                        if (currentRole == null) {
                            disableLink = "true";
                        } else {
                            disableLink = "false";
                        }
                    } catch (WebCenterException e) {
                        // Lookup failures disable the link. The warning names the scope and the
                        // message, and the full exception is logged only at fine level.
                        disableLink = "true";
                        _LOG.warning("Couldn't get space object for scope {0} due to {1}",
                                     new Object[] { getScopeName(),
                                                    e.getLocalizedMessage() });
                        if (_LOG.isFine()) {
                            _LOG.fine(e);
                        }
                    }
                }

            if (disableLink == null) {
                disableLink = super.getDisabled();
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, disableLink);
        return disableLink;
    }

    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(LeaveSpaceComponent.class.getPackage());
    private static final String CLASS_NAME = LeaveSpaceComponent.class.getName();

}
