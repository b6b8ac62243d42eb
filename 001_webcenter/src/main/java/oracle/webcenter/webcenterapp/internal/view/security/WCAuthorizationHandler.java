/*
 * Overrides the ADF model's authorization-failure hook so that denied access to the current page
 * ends in an ADFSecurityRuntimeException carrying the translated page-not-accessible message.
 */
package oracle.webcenter.webcenterapp.internal.view.security;

import oracle.adf.model.AuthorizationHandlerImpl;
import oracle.adf.share.security.ADFSecurityRuntimeException;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

public class WCAuthorizationHandler extends AuthorizationHandlerImpl {

    private static final String CLASS_NAME = WCAuthorizationHandler.class.getCanonicalName();

    /**
     * Handles a failed access to the current page by throwing a security exception.
     */
    public void handleAuthorizationFailure() {

        final String METHOD_NAME = "handleAuthorizationFailure";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // The fine-level guard avoids building the log message when fine logging is off; no
        // exiting log call follows because the method always ends by throwing.
        if (WCConstants.LOGGER.isFine()) {
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Failed access to current URL, so throwing exception");
        }

        //throw ADF Model security exception        
        throw new ADFSecurityRuntimeException(WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                                                  WebCenterErrorBundle.PAGE_NOT_ACCESSIBLE,
                                                                                  new Object[] { }));
    }
}
