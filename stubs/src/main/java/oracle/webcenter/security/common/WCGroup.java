// Stand-in for oracle.webcenter.security.common.WCGroup: a group of the identity store.
package oracle.webcenter.security.common;

import oracle.security.idm.Role;

public class WCGroup {
  private final String mName;

  public WCGroup(Role role) {
    mName = role.getName();
  }

  public String getName() { return mName; }
}
