// Stand-in for oracle.security.idm.UserManager: password checks against the in-memory identity store.
package oracle.security.idm;

public class UserManager {
  private final IdentityStore mStore;

  UserManager(IdentityStore store) {
    mStore = store;
  }

  /** Returns the user when the password matches, else throws AuthenticationException. */
  public User authenticateUser(String userName, char[] password) {
    User user = mStore.getUser(userName);
    if (user == null || !user.getUserProfile().checkPassword(password)) {
      throw new AuthenticationException("Invalid user name or password");
    }
    return user;
  }
}
