// Stand-in for oracle.webcenter.collab.calendar.model.security.EventPermission: the permission of the collab service on a scope.
package oracle.webcenter.collab.calendar.model.security;

import oracle.webcenter.security.auth.WebCenterResourcePermission;

public class EventPermission extends WebCenterResourcePermission {
  public EventPermission(String name, String actions) {
    super(name, actions);
  }
}
