// Stand-in for one page policy entry: a grantee and the permissions granted to it.
package oracle.webcenter.page.model.security;

import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import oracle.webcenter.security.common.IdentityWrapper;

public class PagePolicy {
  private final IdentityWrapper mIdentity;
  private final List<Permission> mPermissions = new ArrayList<Permission>();

  public PagePolicy(IdentityWrapper identity, List<Permission> permissions) {
    mIdentity = identity;
    if (permissions != null) mPermissions.addAll(permissions);
  }
  public IdentityWrapper getIdentityWrapper() { return mIdentity; }
  /** The permissions of this policy when its grantee is among the subject's principals. */
  public PermissionCollection getPermissions(Subject s) {
    Permissions p = new Permissions();
    if (s != null && mIdentity != null && s.getPrincipals().contains(mIdentity.getPrincipal()))
      for (Permission perm : mPermissions) p.add(perm);
    return p;
  }
}
