// Stand-in for authentication through an external application's stored credentials.
package oracle.webcenter.collab.share;

public class ExtAppAuthenticator extends Authenticator {
  private final boolean mShared;

  public ExtAppAuthenticator(boolean sharedCredential) {
    mShared = sharedCredential;
  }

  @Override
  public boolean isSharedCredentialEnabled() { return mShared; }
}
