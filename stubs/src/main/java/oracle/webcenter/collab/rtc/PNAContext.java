// Stand-in for a presence network aggregation request for one user.
package oracle.webcenter.collab.rtc;

public class PNAContext {
  private final String mUsername;

  public PNAContext(String username) {
    mUsername = username;
  }

  public String getUsername() { return mUsername; }
}
