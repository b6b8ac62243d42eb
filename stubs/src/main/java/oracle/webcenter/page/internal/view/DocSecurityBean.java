// Stand-in for the page access (document security) bean of the current request: the page access control
// of a page (the page, a grantee and the page actions to grant it) whose save grants the actions on the
// page's security target in the application policy of the policy store. A grantee is an application role of
// the page's scope (its name, as the scope shows it, or the policy role name) or, prefixed "user:", a user.
package oracle.webcenter.page.internal.view;

import java.security.Permission;
import java.security.Principal;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.page.model.security.CustomPagePermission;
import weblogic.security.principal.WLSUserImpl;

public class DocSecurityBean {
  private static final String KEY = "docSecurityBean";
  private String mPagePath;
  private String mGrantee;
  private String[] mActions;

  public static DocSecurityBean getCurrentInstance() {
    Map<String, Object> req = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
    DocSecurityBean b = (DocSecurityBean)req.get(KEY);
    if (b == null) { b = new DocSecurityBean(); req.put(KEY, b); }
    return b;
  }

  public String getPagePath() { return mPagePath; }
  public void setPagePath(String pagePath) { mPagePath = pagePath; }
  public String getGrantee() { return mGrantee; }
  public void setGrantee(String grantee) { mGrantee = grantee; }
  public String[] getActions() { return mActions; }
  public void setActions(String[] actions) { mActions = actions; }

  /** Grants the actions on the page to the grantee; nothing to save when no page, grantee or action is given. */
  public void save(FacesContext ctx) {
    if (blank(mPagePath) || blank(mGrantee) || mActions == null || mActions.length == 0) return;
    String target = new PageService(new PageServiceConfig(null, null)).getPageSecurityTarget(mPagePath);
    String app = Utility.getApplicationName();
    String grantee = mGrantee.trim();
    Principal principal;
    if (grantee.startsWith("user:")) {
      principal = new WLSUserImpl(grantee.substring(5).trim());
    } else {
      // a role of the page's scope: its policy name is the scope's GUID, "#-#" and the role's name
      String guid = mPagePath.startsWith(PageUtils.SCOPED_MD_ROOT) ? mPagePath.substring(PageUtils.SCOPED_MD_ROOT.length()).split("/")[0] : null;
      principal = new JpsApplicationRole(grantee.contains("#-#") || guid == null ? grantee : guid + "#-#" + grantee, app, null, null);
    }
    ApplicationPolicy policy = PolicyStore.getDefault().getApplicationPolicy(app);
    policy.grant(new Principal[] { principal }, null, new Permission[] { new CustomPagePermission(target, String.join(",", mActions)) });
  }

  private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }
}
