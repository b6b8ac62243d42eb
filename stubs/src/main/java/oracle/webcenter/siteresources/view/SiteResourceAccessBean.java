// Stand-in for the suite's site resource access task flow (the region siteresourceaccesstaskflowdefinition) and its
// page flow bean srmBean: for the resource its caller names in page flow scope (templateScopeGUID, a space template's
// scope spacetemplate/<name>) it offers the roles of the application's home scope to tick, once for those that may use
// (view) the resource and once for those that may manage it, those granted it ticked; savePermissions grants each
// action on the resource (the space permission class) to the roles ticked for it and revokes it from the roles
// unticked, in the application policy of the policy store.
package oracle.webcenter.siteresources.view;

import java.io.Serializable;
import java.security.Permission;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.Utility;

import org.apache.myfaces.trinidad.context.RequestContext;

public class SiteResourceAccessBean implements Serializable {
  private static final String PERMISSION_CLASS = "oracle.webcenter.community.model.security.CommunityPermission";
  private final Map<String, String[]> mSelected = new HashMap<String, String[]>();

  /** The roles of the home scope (value: the policy role name, label: the role's name). */
  public List<SelectItem> getRoleItems() {
    String prefix = ServiceContext.getContext().getDefaultScope().getGUID() + "#-#";
    List<SelectItem> items = new ArrayList<SelectItem>();
    for (AppRoleEntry e : policy().getAllAppRoleEntries())
      if (e.getName().startsWith(prefix))
        items.add(new SelectItem(e.getName(), e.getName().substring(prefix.length())));
    return items;
  }

  public String[] getViewRoles() { return selected("view"); }
  public void setViewRoles(String[] roles) { mSelected.put("view", roles); }
  public String[] getManageRoles() { return selected("manage"); }
  public void setManageRoles(String[] roles) { mSelected.put("manage", roles); }

  /** The roles ticked for the action: as posted, else those granted it on the resource. */
  private String[] selected(String action) {
    if (mSelected.get(action) != null)
      return mSelected.get(action);
    List<String> granted = new ArrayList<String>();
    for (SelectItem item : getRoleItems())
      if (granted(item.getValue().toString(), action))
        granted.add(item.getValue().toString());
    return granted.toArray(new String[0]);
  }

  /** Grants each action on the resource to the roles ticked for it and revokes it from the others. */
  public void savePermissions(ActionEvent event) throws Exception {
    for (String action : new String[] { "view", "manage" }) {
      List<String> ticked = Arrays.asList(selected(action));
      Permission[] perm = { (Permission)Class.forName(PERMISSION_CLASS, true, Thread.currentThread().getContextClassLoader())
                                              .getConstructor(String.class, String.class).newInstance(resource(), action) };
      for (SelectItem item : getRoleItems()) {
        String role = item.getValue().toString();
        Principal[] grantee = { new JpsApplicationRole(role, Utility.getApplicationName(), null, null) };
        if (ticked.contains(role) && !granted(role, action))
          policy().grant(grantee, null, perm);
        else if (!ticked.contains(role) && granted(role, action))
          policy().revoke(grantee, null, perm);
      }
    }
    mSelected.clear();
  }

  /** Whether the role alone is granted the action on the resource. */
  private boolean granted(String role, String action) {
    for (GrantEntry g : policy().getGrantEntries())
      if (g.getGranteeEntry().getPrincipalEntries().size() == 1
          && g.getGranteeEntry().getPrincipalEntries().get(0).getName().equalsIgnoreCase(role))
        for (PermissionEntry p : g.getPermissionEntries())
          if (p.getClassName().equals(PERMISSION_CLASS) && p.getTargetName().equals(resource())
              && p.getActions().equals(action))
            return true;
    return false;
  }

  private static String resource() {
    return (String)RequestContext.getCurrentInstance().getPageFlowScope().get("templateScopeGUID");
  }

  private static ApplicationPolicy policy() {
    return PolicyStore.getDefault().getApplicationPolicy(Utility.getApplicationName());
  }
}
