// Stand-in for the identity store data control helper: user and role lookups in the identity store.
package oracle.adf.share.security.model.dc.idm;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.adf.share.security.model.dc.idm.exception.IdentityStoreDCException;
import oracle.security.idm.Identity;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.Role;
import oracle.security.idm.SearchParameters;
import oracle.security.idm.SearchResponse;
import oracle.security.idm.User;

public class UserAndRole {
  private final IdentityStore mStore;

  public UserAndRole() {
    this(IdentityStore.getDefault());
  }

  public UserAndRole(IdentityStore store) {
    mStore = store;
  }

  /** Users whose name matches the pattern ('*' matches any characters, case is ignored). */
  public User[] getUsers(String pattern) throws IdentityStoreDCException {
    List<User> out = new ArrayList<>();
    SearchResponse r = mStore.searchUsers(new SearchParameters());
    while (r.hasNext()) {
      Identity id = r.next();
      if (id instanceof User && matches(id.getName(), pattern)) out.add((User) id);
    }
    return out.toArray(new User[0]);
  }

  /** Roles (groups) whose name matches the pattern. */
  public Role[] getRoles(String pattern) throws IdentityStoreDCException {
    List<Role> out = new ArrayList<>();
    SearchResponse r = mStore.searchRoles(0, new SearchParameters());
    while (r.hasNext()) {
      Identity id = r.next();
      if (id instanceof Role && matches(id.getName(), pattern)) out.add((Role) id);
    }
    return out.toArray(new Role[0]);
  }

  /** The users granted the role, directly or through nested roles. */
  public User[] getIndirectRoleUsers(String roleName) throws IdentityStoreDCException {
    List<User> out = new ArrayList<>();
    for (Role role : getRoles(roleName)) {
      SearchResponse r = role.getRoleProfile().getGrantees(null, false);
      while (r.hasNext()) {
        Identity id = r.next();
        if (id instanceof User && !out.contains(id)) out.add((User) id);
      }
    }
    return out.toArray(new User[0]);
  }

  private static boolean matches(String name, String pattern) {
    if (pattern == null || name == null) return false;
    String regex = ("\\Q" + pattern.trim() + "\\E").replace("*", "\\E.*\\Q");
    return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(name).matches();
  }
}
