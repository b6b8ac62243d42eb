// Stand-in for the page security check: asks the policy store whether the current user's subject holds the
// page permission on the page path for the action (numbered as WebCenterSecurityUtils numbers them), or the
// custom page permission on the page's security target that the page access control grants.
package oracle.webcenter.page.model.security;

import javax.security.auth.Subject;

import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.config.PageServiceConfig;

public class PageSecurity {
  private static final String[] ACTIONS = { "manage", "create", "delete", "update", "personalize", "view" };

  public boolean isActionAllowed(String pagePath, int action) {
    Subject s = SubjectUtil.getCurrentSubject();
    return PolicyStore.getDefault().implies(s, new PagePermission(pagePath, ACTIONS[action]))
      || PolicyStore.getDefault().implies(s, new CustomPagePermission(
           new PageService(new PageServiceConfig(null, null)).getPageSecurityTarget(pagePath), ACTIONS[action]));
  }
}
