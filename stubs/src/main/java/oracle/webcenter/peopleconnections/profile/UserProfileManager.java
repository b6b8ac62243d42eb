// Stand-in for oracle.webcenter.peopleconnections.profile.UserProfileManager: finds profiles by user name
// or GUID in the identity store.
package oracle.webcenter.peopleconnections.profile;

import oracle.security.idm.IMException;
import oracle.security.idm.Identity;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.SearchParameters;
import oracle.security.idm.SearchResponse;
import oracle.security.idm.User;

public class UserProfileManager {
  public WCUserProfile getProfile(String userName) {
    try {
      return new WCUserProfile(IdentityStore.getDefault().searchUser(userName));
    } catch (IMException e) {
      throw new ProfileException("No profile for " + userName);
    }
  }

  public WCUserProfile getProfileByGUID(String guid) {
    SearchResponse users = IdentityStore.getDefault().search(new SearchParameters(null, SearchParameters.SEARCH_USERS_ONLY));
    while (users.hasNext()) {
      Identity u = users.next();
      if (u.getGUID().equals(guid)) {
        return new WCUserProfile((User)u);
      }
    }
    throw new ProfileException("No profile with GUID " + guid);
  }
}
