// Stand-in for the profile service's internal helpers: the access setting of profiles and the check of
// the current user's profile permission.
package oracle.webcenter.peopleconnections.profile.internal.model;

import java.security.AccessControlException;

import oracle.security.jps.util.JpsAuth;
import oracle.webcenter.security.auth.WebCenterResourcePermission;

public class ProfileInternalUtils {
  /** Who may see profiles by default: "everyone", "authenticated", "connections" or "self". */
  public static String getBasicACLValue() {
    return System.getProperty("oracle.webcenter.profile.basicACL", "everyone");
  }

  public static boolean isActionPermitted(String action) {
    try {
      JpsAuth.checkPermission(new WebCenterResourcePermission("oracle.webcenter.peopleconnections.profile", action));
      return true;
    } catch (AccessControlException e) {
      return false;
    }
  }
}
