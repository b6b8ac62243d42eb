// Stand-in for oracle.security.idm.RoleManager: group memberships of the in-memory identity store.
package oracle.security.idm;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

public class RoleManager {
  private final IdentityStore mStore;

  RoleManager(IdentityStore store) {
    mStore = store;
  }

  /** The groups the principal belongs to; with direct false, also through nested groups. */
  public SearchResponse getGrantedRoles(Principal principal, boolean direct) {
    if (principal == null || mStore.find(principal.getName()) == null) {
      throw new ObjectNotFoundException("No identity " + principal);
    }
    List<Role> out = new ArrayList<Role>();
    mStore.collectGroups(principal.getName(), !direct, out);
    return new SearchResponse(out);
  }
}
