// Stand-in for oracle.webcenter.security.common.WCUser: a user of the identity store.
package oracle.webcenter.security.common;

public class WCUser {
  private final String mName;

  public WCUser(String name) {
    mName = name;
  }

  public String getName() { return mName; }
}
