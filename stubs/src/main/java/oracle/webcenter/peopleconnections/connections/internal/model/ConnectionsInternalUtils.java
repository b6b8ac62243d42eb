// Stand-in for the connections service's internal helpers: the check of the current user's permission.
package oracle.webcenter.peopleconnections.connections.internal.model;

import java.security.AccessControlException;

import oracle.security.jps.util.JpsAuth;
import oracle.webcenter.security.auth.WebCenterResourcePermission;

public class ConnectionsInternalUtils {
  public static boolean isActionPermitted(String action) {
    try {
      JpsAuth.checkPermission(new WebCenterResourcePermission("oracle.webcenter.peopleconnections.connections", action));
      return true;
    } catch (AccessControlException e) {
      return false;
    }
  }
}
