// Stand-in for oracle.security.jps.internal.core.principals.JpsApplicationRoleImpl: an application role
// principal made from its name.
package oracle.security.jps.internal.core.principals;

import oracle.security.jps.principals.JpsApplicationRole;

public class JpsApplicationRoleImpl extends JpsApplicationRole {
  public JpsApplicationRoleImpl(String name) {
    super(name, null, null, null);
  }
  /** name, GUID, unique name, display name, description, application ID */
  public JpsApplicationRoleImpl(String name, String guid, String uniqueName, String displayName,
                                String description, String appID) {
    super(name, appID, displayName, description);
  }
}
