// Stand-in for authentication through an external application's stored credentials: the user name and
// password each application user keeps for an external application, in memory.
package oracle.webcenter.collab.share;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtAppAuthenticator extends Authenticator {
  private static final Map<String, String[]> CREDENTIALS = new ConcurrentHashMap<>();

  private final boolean mShared;

  public ExtAppAuthenticator(boolean sharedCredential) {
    mShared = sharedCredential;
  }

  @Override
  public boolean isSharedCredentialEnabled() { return mShared; }

  /** The user name and password the application user stored for the external application, or null. */
  public static String[] getCredentials(String extAppId, String appUser) {
    return CREDENTIALS.get(extAppId + "/" + appUser);
  }

  public static void setCredentials(String extAppId, String appUser, String userName, String password) {
    CREDENTIALS.put(extAppId + "/" + appUser, new String[] { userName, password });
  }
}
