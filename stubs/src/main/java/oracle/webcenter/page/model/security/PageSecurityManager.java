// Stand-in for the page security manager: the page policies of a page target are the grantees of the
// application policy's grants of a custom page permission on that target (as the page access control makes them).
package oracle.webcenter.page.model.security;

import java.security.Permission;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.security.common.IdentityWrapper;
import oracle.webcenter.security.common.PrincipalType;

public class PageSecurityManager {
  public List<PagePolicy> getPagePolicies(String target) {
    List<PagePolicy> l = new ArrayList<PagePolicy>();
    for (GrantEntry g : PolicyStore.getDefault().getApplicationPolicy(Utility.getApplicationName()).getGrantEntries()) {
      boolean onTarget = false;
      for (PermissionEntry pe : g.getPermissionEntries()) {
        Permission p = pe.getPermission();
        onTarget |= p instanceof CustomPagePermission && p.getName().equals(target);
      }
      if (onTarget)
        for (PrincipalEntry pe : g.getGranteeEntry().getPrincipalEntries()) {
          Principal p = pe.getPrincipal();
          l.add(new PagePolicy(new IdentityWrapper(p, p instanceof JpsApplicationRole ? PrincipalType.APPLICATION_ROLE
                                                                                      : PrincipalType.ENTERPRISE_ROLE)));
        }
    }
    return l;
  }
}
