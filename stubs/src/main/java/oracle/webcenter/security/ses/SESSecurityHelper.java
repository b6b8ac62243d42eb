// Stand-in for oracle.webcenter.security.ses.SESSecurityHelper: reads from the application's grants
// in the policy store which principals may view what, per scope, for the search crawler.
package oracle.webcenter.security.ses;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;
import oracle.webcenter.framework.service.Utility;

public class SESSecurityHelper {
  /** Key of the principals whose grant applies to every scope of the service. */
  public static final String ALL_SCOPES = "*";

  /**
   * Scope id (ALL_SCOPES for grants valid in every scope) to the names of the principals granted
   * a permission of the evaluator's class with an action that implies view.
   */
  public static Map<String, Set<String>> getServiceViewPrincipalsForAllScopes(ServicePermissionEvaluator eval) {
    Map<String, Set<String>> result = new HashMap<String, Set<String>>();
    List<String> viewActions = eval.getPermissionViewImpliedActions();
    for (GrantEntry g : PolicyStore.getDefault().getApplicationPolicy(Utility.getApplicationName()).getGrantEntries()) {
      for (PermissionEntry pe : g.getPermissionEntries()) {
        if (!pe.getClassName().equals(eval.getPermissionClass()) || !impliesView(pe.getActions(), viewActions))
          continue;
        String target = pe.getTargetName();
        String scope = eval.isApplicableForAllScopes(target) ? ALL_SCOPES : eval.parseScopeID(target);
        if (scope == null)
          continue;
        Set<String> names = result.computeIfAbsent(scope, k -> new TreeSet<String>());
        for (PrincipalEntry p : g.getGranteeEntry().getPrincipalEntries())
          names.add(p.getName());
      }
    }
    return result;
  }

  /** The same map for the evaluator of an application's custom permissions. */
  public static Map<String, Set<String>> getAllCustomViewPrincipals(ServicePermissionEvaluator eval) {
    return getServiceViewPrincipalsForAllScopes(eval);
  }

  private static boolean impliesView(String actions, List<String> viewActions) {
    if (actions == null || viewActions == null)
      return false;
    for (String a : actions.split(",")) {
      if (viewActions.contains(a.trim()))
        return true;
    }
    return false;
  }
}
