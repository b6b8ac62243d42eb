// Stand-in for oracle.webcenter.security.common.IdentityWrapper: a principal with its kind and unique name.
package oracle.webcenter.security.common;

import java.security.Principal;

public class IdentityWrapper {
  private final Principal mPrincipal;
  private final PrincipalType mType;

  public IdentityWrapper(Principal principal, PrincipalType type) {
    mPrincipal = principal;
    mType = type;
  }

  public Principal getPrincipal() { return mPrincipal; }

  public PrincipalType getTypeOfPrincipal() { return mType; }

  public String getIdentityUniqueName() { return mPrincipal.getName(); }
}
