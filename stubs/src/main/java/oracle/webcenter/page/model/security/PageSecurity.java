// Stand-in for the page security check: asks the access controller for the page permission.
package oracle.webcenter.page.model.security;

import java.security.AccessControlException;
import java.security.AccessController;

public class PageSecurity {
  private static final String[] ACTIONS = { "view", "edit", "create", "delete", "manage" };

  @SuppressWarnings("removal")
  public boolean isActionAllowed(String pagePath, int action) {
    if (System.getSecurityManager() == null) return true;
    try {
      AccessController.checkPermission(new PagePermission(pagePath, ACTIONS[Math.max(0, Math.min(action, 4))]));
      return true;
    } catch (AccessControlException e) { return false; }
  }
}
