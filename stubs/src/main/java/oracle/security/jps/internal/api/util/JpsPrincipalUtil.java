// Stand-in for oracle.security.jps.internal.api.util.JpsPrincipalUtil: makes principals by type.
package oracle.security.jps.internal.api.util;

import java.security.Principal;

import oracle.security.jps.principals.JpsAnonymousRole;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.principals.JpsAuthenticatedRole;
import oracle.security.jps.principals.JpsPrincipalType;

public class JpsPrincipalUtil {
  public static Principal createJpsApplicationRole(String name, String appID, String displayName,
                                                   String description, String guid, String uniqueName,
                                                   JpsPrincipalType type) {
    if (type == JpsPrincipalType.JPS_AUTHENTICATED_ROLE) {
      return new JpsAuthenticatedRole();
    }
    if (type == JpsPrincipalType.JPS_ANONYMOUS_ROLE) {
      return new JpsAnonymousRole();
    }
    return new JpsApplicationRole(name, appID, displayName, description);
  }
}
