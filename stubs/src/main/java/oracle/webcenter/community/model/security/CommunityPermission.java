// Stand-in for oracle.webcenter.community.model.security.CommunityPermission: a permission on a space (name
// or GUID, the same space either way) or a space template ("spacetemplate/" + name); "*" covers every space
// and "spacetemplate/*" every template.
package oracle.webcenter.community.model.security;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.security.auth.WebCenterResourcePermission;

public class CommunityPermission extends WebCenterResourcePermission {
  private static final String TEMPLATE_PREFIX = "spacetemplate/";

  public CommunityPermission(String name, String actions) {
    super(name, actions);
  }

  @Override
  protected boolean impliesName(String other) {
    if ("*".equals(getName())) {
      return !other.startsWith(TEMPLATE_PREFIX);
    }
    return super.impliesName(other) || guidOf(getName()).equals(guidOf(other));
  }

  /** The GUID of the space of that name, else the name itself (already a GUID). */
  private static String guidOf(String name) {
    Scope s = ServiceContext.getContext().findScope(name);
    return s == null ? name : s.getGUID();
  }

  public static String getWildCardChar() { return "*"; }

  public static String getTemplateWildCardChar() { return "*"; }

  public static String getPermObjectForSpaceName(String spaceName) { return spaceName; }

  public static String getPermNameForSpaceGuid(String guid) { return guid; }

  public static String getPermObjectForTemplateName(String templateName) {
    return templateName.startsWith(TEMPLATE_PREFIX) ? templateName : TEMPLATE_PREFIX + templateName;
  }

  /** The space (or template) named by a permission name. */
  public static String getScopeId(String permissionName) { return permissionName; }

  public boolean isSpaceTemplateScope() { return getName().startsWith(TEMPLATE_PREFIX); }

  public String getGUID() { return guidOf(getName()); }
}
