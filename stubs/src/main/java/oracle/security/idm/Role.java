// Stand-in for oracle.security.idm.Role: a group (enterprise role) of the in-memory identity store.
package oracle.security.idm;

import java.security.Principal;

public class Role extends Identity {
  private final RoleProfile mProfile;

  public Role(String name, String guid, Principal principal, RoleProfile profile) {
    super(name, guid, principal);
    mProfile = profile;
  }

  public RoleProfile getRoleProfile() { return mProfile; }
}
