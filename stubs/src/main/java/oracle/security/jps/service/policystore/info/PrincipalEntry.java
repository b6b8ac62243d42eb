// Stand-in for oracle.security.jps.service.policystore.info.PrincipalEntry: a grantee principal of a grant.
package oracle.security.jps.service.policystore.info;

import java.io.Serializable;
import java.security.Principal;

public class PrincipalEntry implements Serializable {
  private final Principal mPrincipal;

  public PrincipalEntry(Principal principal) {
    mPrincipal = principal;
  }

  public Principal getPrincipal() { return mPrincipal; }

  public String getName() { return mPrincipal.getName(); }
}
