// Stand-in for oracle.webcenter.collab.share.util.JPSUtils: reads user profiles from the identity store.
package oracle.webcenter.collab.share.util;

import oracle.security.idm.IMException;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.UserProfile;

public class JPSUtils {
  /** The profile of the user, or null when there is no such user. */
  public static UserProfile getUserProfilefromUsername(String userName) {
    try {
      return IdentityStore.getDefault().searchUser(userName).getUserProfile();
    } catch (IMException e) {
      return null;
    }
  }
}
