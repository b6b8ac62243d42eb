package oracle.webcenter.community.model.security;

import java.security.Permission;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import oracle.adf.share.security.authorization.ADFPermission;
import oracle.adf.share.security.authorization.PermissionActionDescriptor;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;

/**
 * A permission on a space (name or GUID, the same space either way) or a space template ("spacetemplate/" +
 * name) with comma-separated actions ("manage" implies every action); "*" covers every space and
 * "spacetemplate/*" every template.
 */
public class CommunityPermission extends ADFPermission {
  private static final String TEMPLATE_PREFIX = "spacetemplate/";

  private static final PermissionActionDescriptor[] ACTIONS = {
    new PermissionActionDescriptor("manage", "ACTION_MANAGE_LABEL"),
    new PermissionActionDescriptor("configure", "ACTION_CONFIGURE_LABEL"),
    new PermissionActionDescriptor("view", "ACTION_VIEW_LABEL"),
    new PermissionActionDescriptor("manageMembership", "ACTION_MANAGE_MEMBERSHIP_LABEL")
  };

  public CommunityPermission(String name, String actions) {
    super(name, actions);
  }

  /** The actions of a space permission, in the order the security screens show them. */
  public static PermissionActionDescriptor[] getPermissionActionDescriptors() { return ACTIONS; }

  private static Set<String> actionSet(String actions) {
    Set<String> set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
    for (String a : Arrays.asList(actions.split(","))) {
      if (a.trim().length() > 0) {
        set.add(a.trim());
      }
    }
    return set;
  }

  private boolean impliesName(String other) {
    String n = getName();
    if ("*".equals(n)) {
      return !other.startsWith(TEMPLATE_PREFIX);
    }
    return n.equals(other) || (n.endsWith("*") && other.startsWith(n.substring(0, n.length() - 1)))
      || guidOf(n).equals(guidOf(other));
  }

  @Override
  public boolean implies(Permission p) {
    if (p == null || p.getClass() != getClass() || !impliesName(p.getName())) {
      return false;
    }
    Set<String> mine = actionSet(getActions());
    return mine.contains("manage") || mine.containsAll(actionSet(p.getActions()));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CommunityPermission && getName().equals(((Permission)o).getName())
      && actionSet(getActions()).equals(actionSet(((Permission)o).getActions()));
  }

  /** The GUID of the space of that name, else the name itself (already a GUID). */
  private static String guidOf(String name) {
    Scope s = ServiceContext.getContext().findScope(name);
    return s == null ? name : s.getGUID();
  }

  public static String getWildCardChar() { return "*"; }

  public static String getTemplateWildCardChar() { return "*"; }

  /** The GUID of the space, which a rename keeps (the name itself for a space not registered). */
  public static String getPermObjectForSpaceName(String spaceName) { return guidOf(spaceName); }

  public static String getPermNameForSpaceGuid(String guid) { return guid; }

  public static String getPermObjectForTemplateName(String templateName) {
    return templateName.startsWith(TEMPLATE_PREFIX) ? templateName : TEMPLATE_PREFIX + templateName;
  }

  /** The space (or template) named by a permission name. */
  public static String getScopeId(String permissionName) { return permissionName; }

  public boolean isSpaceTemplateScope() { return getName().startsWith(TEMPLATE_PREFIX); }

  public String getGUID() { return guidOf(getName()); }
}
