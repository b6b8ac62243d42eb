// Stand-in for oracle.webcenter.security.common.AppSecurityPolicyManager: copies the application roles
// ("<scope GUID>#-#<role>"), their members and their grants of some scopes from one policy store to
// another, replacing what the target had for those scopes.
package oracle.webcenter.security.common;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;
import oracle.webcenter.framework.service.Scope;

public class AppSecurityPolicyManager {
  private final List<String> mFailures = new ArrayList<String>();

  /** operation is "export" or "import"; scopes null means every role of the application. */
  public void overwriteRolesAndPermissions(PolicyStore source, PolicyStore target, String operation,
                                           Collection<Scope> scopes) {
    String app = JpsHelper.getAppSecurityContextID();
    ApplicationPolicy src = source.getApplicationPolicy(app);
    ApplicationPolicy dst = target.createApplicationPolicy(app);
    List<String> patterns = new ArrayList<String>();
    if (scopes == null) {
      patterns.add("*");
    } else {
      for (Scope s : scopes) {
        patterns.add(s.getGUID() + "#-#*");
      }
    }
    for (String pattern : patterns) {
      for (AppRoleEntry old : dst.searchAppRoles(pattern)) {
        dst.removeAppRole(old.getName(), true);
      }
      for (AppRoleEntry role : src.searchAppRoles(pattern)) {
        dst.createAppRole(role.getName(), role.getDisplayName(), role.getDescription(), null);
        for (Principal p : src.getAppRolesMembers(role.getName())) {
          dst.addPrincipalToAppRole(p, role.getName());
        }
        for (GrantEntry g : src.getGrantEntries()) {
          for (PrincipalEntry pe : g.getGranteeEntry().getPrincipalEntries()) {
            if (pe.getName().equals(role.getName())) {
              dst.grant(g.getGranteeEntry().getPrincipalEntries(), null, g.getPermissionEntries());
              break;
            }
          }
        }
      }
    }
    target.persist();
  }

  /** Messages of the scopes whose role mapping could not be carried over (none in memory). */
  public List<String> getRoleMappingFailureMessages() {
    return mFailures;
  }
}
