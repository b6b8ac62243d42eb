// Stand-in for oracle.security.jps.service.policystore.info.RoleMemberEntry: a member of an application role.
package oracle.security.jps.service.policystore.info;

import java.io.Serializable;
import java.security.Principal;

public class RoleMemberEntry implements Serializable {
  private final Principal mPrincipal;

  public RoleMemberEntry(Principal principal) {
    mPrincipal = principal;
  }

  public Principal getPrincipal() { return mPrincipal; }
}
