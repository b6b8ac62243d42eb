// Stand-in for the design-time security helper: the application policy of each workspace (kept in
// memory and written to its jazn-data.xml) and grants of page, task flow and other permissions to
// application or built-in roles.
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
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.jdeveloper.xml.oc4j.jazn.JaznDataNode;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;

import org.w3c.dom.Element;

public final class SecurityUtil {
  public static final String AUTHENTICATED_ROLE = "authenticated-role";
  public static final String ANONYMOUS_ROLE = "anonymous-role";
  private static final String JAZN_SCHEMA = "http://xmlns.oracle.com/oracleas/schema/jazn-data-11_0.xsd";
  private static final String JAZN_NS = "http://xmlns.oracle.com/oracleas/schema/jazn-data-11_0";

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
    try {
      save(context.getWorkspace(), policy);
    } catch (Exception e) {
      throw new IllegalStateException("Cannot write the policy of " + ADFContextUtils.getADFContextName(context.getWorkspace()), e);
    }
  }

  /** Writes the application policy (roles and grants) as the policy store of the workspace's jazn-data.xml. */
  private static synchronized void save(Workspace ws, ApplicationPolicy policy) throws Exception {
    JaznDataNode node = JaznDataNode.findOrCreateIn(ws, JAZN_SCHEMA, true, false);
    Element root = XMLSourceNode.getXmlContext(new Context(node)).getModel().getRootElement(JAZN_NS, "jazn-data");
    for (Element old = child(root, "policy-store"); old != null; old = child(root, "policy-store")) {
      root.removeChild(old);
    }
    Element app = add(add(add(root, "policy-store", null), "applications", null), "application", null);
    add(app, "name", ADFContextUtils.getADFContextName(ws));
    Element roles = add(app, "app-roles", null);
    for (AppRoleEntry r : policy.getAllAppRoleEntries()) {
      Element role = add(roles, "app-role", null);
      add(role, "name", r.getName());
      add(role, "class", r.getPrincipal().getClass().getName());
    }
    Element grants = add(app, "jazn-policy", null);
    for (GrantEntry g : policy.getGrantEntries()) {
      Element grant = add(grants, "grant", null);
      Element principals = add(add(grant, "grantee", null), "principals", null);
      for (PrincipalEntry p : g.getGranteeEntry().getPrincipalEntries()) {
        Element principal = add(principals, "principal", null);
        add(principal, "class", p.getPrincipal().getClass().getName());
        add(principal, "name", p.getName());
      }
      Element perms = add(grant, "permissions", null);
      for (PermissionEntry pe : g.getPermissionEntries()) {
        Element perm = add(perms, "permission", null);
        add(perm, "class", pe.getClassName());
        add(perm, "name", pe.getTargetName());
        add(perm, "actions", pe.getActions());
      }
    }
    node.save();
  }

  private static Element add(Element parent, String name, String text) {
    Element e = parent.getOwnerDocument().createElementNS(JAZN_NS, name);
    if (text != null) {
      e.setTextContent(text);
    }
    parent.appendChild(e);
    return e;
  }

  private static Element child(Element parent, String name) {
    for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && name.equals(n.getLocalName())) {
        return (Element) n;
      }
    }
    return null;
  }

  /** The default grants of a secured application: authenticated users view all pages and task flows. */
  public static void configureDefaultPermissions(Context context) {
    grantPageViewPermission(".*", AUTHENTICATED_ROLE, context);
    grantTaskFlowsViewPermission(new String[] { "/.*" }, AUTHENTICATED_ROLE, context);
  }
}
