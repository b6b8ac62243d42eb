// Stand-in for oracle.webcenter.list.model.security.ListPermission: the permission of the list service on a scope.
package oracle.webcenter.list.model.security;

import oracle.webcenter.security.auth.WebCenterResourcePermission;

public class ListPermission extends WebCenterResourcePermission {
  public ListPermission(String name, String actions) {
    super(name, actions);
  }
}
