// Stand-in for oracle.webcenter.security.internal.rolemapping.RoleMappingPermission: the permission to
// change the role mapping of a scope.
package oracle.webcenter.security.internal.rolemapping;

import oracle.webcenter.security.auth.WebCenterResourcePermission;

public class RoleMappingPermission extends WebCenterResourcePermission {
  public RoleMappingPermission(String name, String actions) {
    super(name, actions);
  }
}
