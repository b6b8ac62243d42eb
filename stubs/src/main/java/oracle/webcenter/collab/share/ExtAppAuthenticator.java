// Stand-in for authentication through an external application's stored credentials.
package oracle.webcenter.collab.share;

public class ExtAppAuthenticator extends Authenticator {
  private final String mExtAppId;
  private final boolean mShared;

  public ExtAppAuthenticator(String extAppId, boolean sharedCredential) {
    mExtAppId = extAppId;
    mShared = sharedCredential;
  }

  @Override
  public boolean isSharedCredentialEnabled() { return mShared; }
}
