// Stand-in for how a collaboration service authenticates its users; this one passes the
// application user's identity through.
package oracle.webcenter.collab.share;

public class Authenticator {
  /** True when all users share one set of credentials for the service. */
  public boolean isSharedCredentialEnabled() {
    return false;
  }
}
