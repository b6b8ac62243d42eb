// Stand-in for the page security check: asks the policy store whether the current user's subject holds the
// page permission on the page path for the action (numbered as WebCenterSecurityUtils numbers them).
package oracle.webcenter.page.model.security;

import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.util.SubjectUtil;

public class PageSecurity {
  private static final String[] ACTIONS = { "manage", "create", "delete", "update", "personalize", "view" };

  public boolean isActionAllowed(String pagePath, int action) {
    return PolicyStore.getDefault().implies(SubjectUtil.getCurrentSubject(), new PagePermission(pagePath, ACTIONS[action]));
  }
}
