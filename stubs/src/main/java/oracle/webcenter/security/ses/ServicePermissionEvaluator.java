// Stand-in for the search security evaluator base: a service tells how its permissions map to scopes.
package oracle.webcenter.security.ses;

import java.security.Permission;
import java.util.List;

public abstract class ServicePermissionEvaluator {
  public abstract String getServiceID();

  /** Scope id named by a permission name, or null when it names no single scope. */
  public abstract String parseScopeID(String permissionName);

  public abstract boolean isApplicableForAllScopes(String permissionName);

  /** Permission names whose grant implies view on the scope. */
  public abstract List<String> getScopePermissionImpliedNames(String scopeID);

  public abstract String getPermissionClass();

  /** Actions that imply view. */
  public abstract List<String> getPermissionViewImpliedActions();

  public abstract Permission getScopeViewPermission(String scopeGuid);
}
