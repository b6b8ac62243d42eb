package oracle.webcenter.webcenterapp.internal.model.security;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

/**
 * A static class that provides utility methods to check the Security permissions
 * for the current user.
 */
public final class SecurityUtils {

    /**
      * @return user name of the current user
      */
    public static String getUserName() {
         return WebCenterSecurityUtils.getUserName();
    }

    /**
     * @return true if the currently logged in user is not anonymous
     */
    public static final boolean isLoggedInUser() {
        // get user name and check against Anonymous
        String userName = getUserName ();
        // A null user name counts as not logged in.
        if (userName != null && !userName.equals(WebCenterSecurityUtils.getAnonymousUserName()))
          return true;
          return false;
    }        
    /**
     * Checks whether the given user can hold a subscription.
     * @param userName
     * @return false for a null, empty or anonymous user name, true otherwise
     */
    public static boolean isSubscribed(String userName) {
        if (userName == null) {
            return false;
        }
        if (userName.equals("")) {
            return false;
        }
        if (userName.equals(WebCenterSecurityUtils.getAnonymousUserName())) {
            return false;
        }       
        // TODO retrieve subscription based on user property or private MDS folder??
        return true;
    }
    /**
     * isSubscribed.
     * @param communityId #2
     * @param userName
     * @return false for a null, empty or anonymous user name, true otherwise
     */
    public static boolean isSubscribed(String communityId, String userName) {
        if (userName == null) {
            return false;
        }
        if (userName.equals("")) {
            return false;
        }
        if (userName.equals(WebCenterSecurityUtils.getAnonymousUserName())) {
            return false;
        }
        // TODO retrieve subscription based on user property or private MDS folder??
        return true;
    }


     ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
     //// Data Members
     ///////////////////////////////////////////////////////////////////////////////////////////////////////////////

     private final static String CLASS_NAME = SecurityUtils.class.getName();
     private static ADFLogger _LOG = ADFLogger.createADFLogger(SecurityUtils.class);

}
