// Stand-in for one page policy entry: its grantee.
package oracle.webcenter.page.model.security;

import oracle.webcenter.security.common.IdentityWrapper;

public class PagePolicy {
  private final IdentityWrapper mIdentity;

  public PagePolicy(IdentityWrapper identity) { mIdentity = identity; }
  public IdentityWrapper getIdentityWrapper() { return mIdentity; }
}
