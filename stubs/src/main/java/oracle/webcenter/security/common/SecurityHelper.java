// Stand-in for oracle.webcenter.security.common.SecurityHelper: shortcuts over the policy store, the
// identity store and the role mapping of scopes.
package oracle.webcenter.security.common;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import oracle.security.idm.IMException;
import oracle.security.idm.IdentityStore;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.security.rolemapping.RoleManager;

public class SecurityHelper {
  /** Scope property that turns on simplified permissions. */
  public static final String SIMPLIFIED_PERMISSIONS = "o.w.security.framework.simplifiedPermissions";

  public static PolicyStore getDefaultPolicyStore() {
    return PolicyStore.getDefault();
  }

  public static ApplicationPolicy getApplicationPolicy(PolicyStore store, String appName) {
    return store.getApplicationPolicy(appName);
  }

  public static ApplicationPolicy getDefaultApplicationPolicy() {
    return getApplicationPolicy(getDefaultPolicyStore(), JpsHelper.getAppSecurityContextID());
  }

  public static AppRoleEntry createAppRole(ApplicationPolicy policy, String name, String displayName,
                                           String description) {
    return policy.createAppRole(name, displayName, description, null);
  }

  public static void addMemberToAppRole(ApplicationPolicy policy, String roleName, Principal member) {
    policy.addPrincipalToAppRole(member, roleName);
  }

  public static boolean userExists(String name) {
    try {
      return IdentityStore.getDefault().searchUser(name) != null;
    } catch (IMException e) {
      return false;
    }
  }

  public static boolean groupExists(String name) {
    try {
      return IdentityStore.getDefault().searchRole(1, name) != null;
    } catch (IMException e) {
      return false;
    }
  }

  public static boolean isUsingSimplePermissions(Scope scope) {
    return scope != null && scope.getProperties() != null
      && "true".equalsIgnoreCase(scope.getProperties().get(SIMPLIFIED_PERMISSIONS));
  }

  /** The metadata documents holding the role mapping of the scope. */
  public static List<String> getSecurityMDSPath(Scope scope) {
    List<String> paths = new ArrayList<String>();
    paths.add(RoleManager.getRoleMappingPath(scope));
    return paths;
  }

  /** Drops the scope's role mappings and its application roles ("<scope GUID>#-#<role>"). */
  public static void cleanScopeSecurityMetadata(Scope scope) {
    RoleManager.dropAllRoleMappings(scope);
    ApplicationPolicy policy = getDefaultApplicationPolicy();
    for (AppRoleEntry role : policy.searchAppRoles(scope.getGUID() + "#-#*")) {
      policy.removeAppRole(role.getName(), true);
    }
  }
}
