// Stand-in for oracle.webcenter.security.model.SecurityPolicyEntry: the actions granted to one identity.
package oracle.webcenter.security.model;

import java.util.List;

import oracle.webcenter.security.common.IdentityWrapper;

public class SecurityPolicyEntry {
  private final IdentityWrapper mIdentity;
  private final List<String> mActions;

  public SecurityPolicyEntry(IdentityWrapper identity, List<String> actions) {
    mIdentity = identity;
    mActions = actions;
  }

  public IdentityWrapper getIdentity() { return mIdentity; }

  public List<String> getActions() { return mActions; }
}
