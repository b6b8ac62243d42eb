// Stand-in for oracle.webcenter.relationship.model.security.RelationshipPermission: the permission of the relationship service on a scope.
package oracle.webcenter.relationship.model.security;

import oracle.webcenter.security.auth.WebCenterResourcePermission;

public class RelationshipPermission extends WebCenterResourcePermission {
  public RelationshipPermission(String name, String actions) {
    super(name, actions);
  }
}
