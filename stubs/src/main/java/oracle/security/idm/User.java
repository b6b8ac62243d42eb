// Stand-in for oracle.security.idm.User: a user of the in-memory identity store.
package oracle.security.idm;

import java.security.Principal;

public class User extends Identity {
  private final UserProfile mProfile;

  public User(String name, String guid, Principal principal, UserProfile profile) {
    super(name, guid, principal);
    mProfile = profile;
  }

  public UserProfile getUserProfile() { return mProfile; }
}
