// Stand-in for the design-time security helper: the application policy of each workspace (kept in
// memory) and grants of page, task flow and other permissions to application or built-in roles.
package oracle.webcenter.dt.security;

import java.security.Permission;
import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.controller.security.TaskFlowPermission;
import oracle.adf.share.dt.jdev.ADFContextUtils;
import oracle.adf.share.security.authorization.RegionPermission;
import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.security.jps.principals.JpsAnonymousRole;
import oracle.security.jps.principals.JpsAuthenticatedRole;
import oracle.security.jps.service.policystore.ApplicationPolicy;

public final class SecurityUtil {
  public static final String AUTHENTICATED_ROLE = "authenticated-role";
  public static final String ANONYMOUS_ROLE = "anonymous-role";

  private static final Map<Workspace, ApplicationPolicy> sPolicies = new HashMap<>();

  private SecurityUtil() {
  }

  public static synchronized ApplicationPolicy getApplicationPolicy(Context context) {
    Workspace ws = context.getWorkspace();
    return ws == null ? null : sPolicies.computeIfAbsent(ws, w -> new ApplicationPolicy(ADFContextUtils.getADFContextName(w)));
  }

  public static Principal getAuthenticatedRole(Context context) {
    return new JpsAuthenticatedRole();
  }

  public static Principal getAnonymousRole(Context context) {
    return new JpsAnonymousRole();
  }

  public static void grantPageViewPermission(String pageTarget, String role, Context context) {
    grantPagePermission(pageTarget, "view", role, context);
  }

  public static void grantPagePermission(String pageTarget, String action, String role, Context context) {
    addToApplicationPolicy(new Permission[] { new RegionPermission(pageTarget, action) }, role, context);
  }

  public static void grantTaskFlowsViewPermission(String[] taskFlowIds, String role, Context context) {
    Permission[] perms = new Permission[taskFlowIds.length];
    for (int i = 0; i < perms.length; i++) {
      perms[i] = new TaskFlowPermission(taskFlowIds[i], "view");
    }
    addToApplicationPolicy(perms, role, context);
  }

  /** Grants the permissions to the role (built-in, or an application role made when missing). */
  public static void addToApplicationPolicy(Permission[] permissions, String role, Context context) {
    ApplicationPolicy policy = getApplicationPolicy(context);
    Principal principal;
    if (AUTHENTICATED_ROLE.equals(role)) {
      principal = getAuthenticatedRole(context);
    } else if (ANONYMOUS_ROLE.equals(role)) {
      principal = getAnonymousRole(context);
    } else {
      if (policy.searchAppRoles(role).isEmpty()) {
        policy.createAppRole(role, role, null, null);
      }
      principal = policy.searchAppRoles(role).get(0).getPrincipal();
    }
    policy.grant(new Principal[] { principal }, null, permissions);
  }

  /** The default grants of a secured application: authenticated users view all pages and task flows. */
  public static void configureDefaultPermissions(Context context) {
    grantPageViewPermission(".*", AUTHENTICATED_ROLE, context);
    grantTaskFlowsViewPermission(new String[] { "/.*" }, AUTHENTICATED_ROLE, context);
  }
}
