// Stand-in for oracle.security.jps.service.policystore.ApplicationPolicy: the application roles, their
// members and the permission grants of one application, kept in memory. A subject holds a permission when a
// grant to one of its principals, to a group of its user, to an application role any of these belong to
// (transitively), to the authenticated role (any user) or to the anonymous role implies it.
package oracle.security.jps.service.policystore;

import java.io.Serializable;
import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.security.auth.Subject;

import oracle.security.idm.IdentityStore;
import oracle.security.idm.Role;
import oracle.security.idm.SearchResponse;
import oracle.security.jps.principals.JpsAnonymousRole;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.principals.JpsAuthenticatedRole;
import oracle.security.jps.principals.JpsEnterpriseRole;
import oracle.security.jps.principals.JpsPrincipal;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.CodeSourceEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.GranteeEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;
import oracle.security.jps.service.policystore.info.RoleMemberEntry;
import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.spi.WLSGroup;

public class ApplicationPolicy implements Serializable {
  private final String mName;
  // Role names are matched without regard to case, as the policy store matches them.
  private final Map<String, JpsApplicationRole> mRoles = new TreeMap<String, JpsApplicationRole>(String.CASE_INSENSITIVE_ORDER);
  private final Map<String, List<Principal>> mMembers = new TreeMap<String, List<Principal>>(String.CASE_INSENSITIVE_ORDER);
  private final List<Principal[]> mGrantees = new ArrayList<Principal[]>();
  private final List<List<Permission>> mGrants = new ArrayList<List<Permission>>();
  // the store holding the policy, which keeps each change (a file-based store writes it to its file)
  transient PolicyStore mStore;

  public ApplicationPolicy(String name) {
    mName = name;
  }

  /** Key of a principal: application roles, groups and users are kept apart by kind. */
  private static String key(Principal p) {
    if (p instanceof JpsApplicationRole) {
      return "role:" + p.getName().toLowerCase();
    }
    if (p instanceof WLSGroup || p instanceof JpsEnterpriseRole) {
      return "group:" + p.getName();
    }
    return "user:" + p.getName();
  }

  public AppRoleEntry createAppRole(String name, String displayName, String description,
                                    String category) {
    AppRoleEntry entry;
    synchronized (this) {
      if (mRoles.containsKey(name)) {
        throw new PolicyObjectAlreadyExistsException("Application role " + name + " exists");
      }
      JpsApplicationRole role = new JpsApplicationRole(name, mName, displayName, description);
      mRoles.put(name, role);
      mMembers.put(name, new ArrayList<Principal>());
      entry = entry(role);
    }
    changed();
    return entry;
  }

  public void removeAppRole(String name, boolean cascade) {
    synchronized (this) {
      JpsApplicationRole role = mRoles.remove(name);
      if (role == null) {
        throw new PolicyObjectNotFoundException("No application role " + name);
      }
      mMembers.remove(name);
      if (cascade) {
        for (List<Principal> members : mMembers.values()) {
          members.removeIf(p -> key(p).equals(key(role)));
        }
        for (int i = mGrantees.size() - 1; i >= 0; i--) {
          if (Arrays.stream(mGrantees.get(i)).anyMatch(p -> key(p).equals(key(role)))) {
            mGrantees.remove(i);
            mGrants.remove(i);
          }
        }
      }
    }
    changed();
  }

  /**
   * Has the store keep a change, once the policy's lock is let go: the store's lock is taken before a policy's
   * (persist reads the policies, implies asks them), never while a policy's is held.
   */
  private void changed() {
    if (mStore != null) {
      mStore.persist();
    }
  }

  private List<Principal> members(String roleName) {
    List<Principal> m = mMembers.get(roleName);
    if (m == null) {
      throw new PolicyObjectNotFoundException("No application role " + roleName);
    }
    return m;
  }

  public void addPrincipalToAppRole(Principal principal, String roleName) {
    synchronized (this) {
      List<Principal> m = members(roleName);
      for (Principal p : m) {
        if (key(p).equals(key(principal))) {
          throw new PolicyObjectAlreadyExistsException(principal.getName() + " is already in " + roleName);
        }
      }
      m.add(principal);
    }
    changed();
  }

  public void removePrincipalFromAppRole(Principal principal, String roleName) {
    synchronized (this) {
      if (!members(roleName).removeIf(p -> key(p).equals(key(principal)))) {
        throw new PolicyObjectNotFoundException(principal.getName() + " is not in " + roleName);
      }
    }
    changed();
  }

  public synchronized List<Principal> getAppRolesMembers(String roleName) {
    return new ArrayList<Principal>(members(roleName));
  }

  private AppRoleEntry entry(JpsApplicationRole role) {
    List<RoleMemberEntry> direct = new ArrayList<RoleMemberEntry>();
    for (Principal p : mMembers.get(role.getName())) {
      direct.add(new RoleMemberEntry(p));
    }
    List<RoleMemberEntry> inherited = new ArrayList<RoleMemberEntry>();
    for (Principal p : mMembers.get(role.getName())) {
      if (p instanceof JpsApplicationRole && mMembers.containsKey(p.getName())) {
        for (Principal q : mMembers.get(p.getName())) {
          inherited.add(new RoleMemberEntry(q));
        }
      }
    }
    return new AppRoleEntry(role, direct, inherited);
  }

  /** Roles whose name matches the pattern; "*" matches any text. */
  public synchronized List<AppRoleEntry> searchAppRoles(String pattern) {
    String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q");
    List<AppRoleEntry> out = new ArrayList<AppRoleEntry>();
    for (JpsApplicationRole r : mRoles.values()) {
      if (r.getName().matches(regex)) {
        out.add(entry(r));
      }
    }
    return out;
  }

  public synchronized List<AppRoleEntry> getAllAppRoleEntries() {
    return searchAppRoles("*");
  }

  public synchronized List<JpsApplicationRole> getAllAppRoles() {
    return new ArrayList<JpsApplicationRole>(mRoles.values());
  }

  /** The roles the principal belongs to, directly or through groups and member roles. */
  public synchronized List<JpsApplicationRole> getGrantedAppRoles(Principal principal) {
    Subject s = new Subject();
    s.getPrincipals().add(principal);
    List<JpsApplicationRole> out = new ArrayList<JpsApplicationRole>();
    for (String k : expand(s, false)) {
      if (k.startsWith("role:") && mRoles.containsKey(k.substring(5))) {
        out.add(mRoles.get(k.substring(5)));
      }
    }
    return out;
  }

  /**
   * Keys of the subject's principals, their groups and the roles they belong to; with a login's roles, also those that
   * every user holds (anonymous and authenticated role), which no principal is granted as such. The anonymous subject
   * carries its anonymous role; a subject of roles or groups alone (whose permissions are read) holds no login role.
   */
  private Set<String> expand(Subject subject, boolean loginRoles) {
    Set<String> keys = new LinkedHashSet<String>();
    boolean user = false;
    for (Principal p : subject.getPrincipals()) {
      keys.add(key(p));
      if (key(p).startsWith("user:") && p.getClass() != JpsPrincipal.class) {
        user = true;
        try {
          SearchResponse groups = IdentityStore.getDefault().getRoleManager().getGrantedRoles(p, false);
          while (groups.hasNext()) {
            keys.add(key(new WLSGroupImpl(((Role)groups.next()).getName())));
          }
        } catch (RuntimeException e) {
          // a principal unknown to the identity store belongs to no group
        }
      }
    }
    if (user && loginRoles) {
      keys.add(key(new JpsAnonymousRole()));
      keys.add(key(new JpsAuthenticatedRole()));
    }
    boolean grown = true;
    while (grown) {
      grown = false;
      for (Map.Entry<String, List<Principal>> e : mMembers.entrySet()) {
        String rk = "role:" + e.getKey().toLowerCase();
        if (!keys.contains(rk) && e.getValue().stream().anyMatch(m -> keys.contains(key(m)))) {
          keys.add(rk);
          grown = true;
        }
      }
    }
    return keys;
  }

  public void grant(Principal[] principals, CodeSource codeSource, Permission[] permissions) {
    synchronized (this) {
      int i = grantee(principals);
      if (i < 0) {
        mGrantees.add(principals.clone());
        mGrants.add(new ArrayList<Permission>(Arrays.asList(permissions)));
      } else {
        for (Permission p : permissions) {
          if (!mGrants.get(i).contains(p)) {
            mGrants.get(i).add(p);
          }
        }
      }
    }
    changed();
  }

  public void revoke(Principal[] principals, CodeSource codeSource, Permission[] permissions) {
    synchronized (this) {
      int i = grantee(principals);
      if (i < 0) {
        throw new PolicyObjectNotFoundException("No such grant");
      }
      mGrants.get(i).removeAll(Arrays.asList(permissions));
      if (mGrants.get(i).isEmpty()) {
        mGrants.remove(i);
        mGrantees.remove(i);
      }
    }
    changed();
  }

  /** Index of the grant to exactly these principals, or -1. */
  private int grantee(Principal[] principals) {
    for (int i = 0; i < mGrantees.size(); i++) {
      if (sameGrantee(mGrantees.get(i), principals)) {
        return i;
      }
    }
    return -1;
  }

  public void grant(List<PrincipalEntry> principals, CodeSourceEntry codeSource, List<PermissionEntry> permissions) {
    grant(principals(principals), null, permissions(permissions));
  }

  public void revoke(List<PrincipalEntry> principals, CodeSourceEntry codeSource, List<PermissionEntry> permissions) {
    revoke(principals(principals), null, permissions(permissions));
  }

  private static Principal[] principals(List<PrincipalEntry> entries) {
    return entries.stream().map(PrincipalEntry::getPrincipal).toArray(Principal[]::new);
  }

  private static Permission[] permissions(List<PermissionEntry> entries) {
    return entries.stream().map(PermissionEntry::getPermission).toArray(Permission[]::new);
  }

  private static boolean sameGrantee(Principal[] a, Principal[] b) {
    if (a.length != b.length) {
      return false;
    }
    for (int i = 0; i < a.length; i++) {
      if (!key(a[i]).equals(key(b[i]))) {
        return false;
      }
    }
    return true;
  }

  public synchronized List<GrantEntry> getGrantEntries() {
    List<GrantEntry> out = new ArrayList<GrantEntry>();
    for (int i = 0; i < mGrantees.size(); i++) {
      List<PrincipalEntry> pe = new ArrayList<PrincipalEntry>();
      for (Principal p : mGrantees.get(i)) {
        pe.add(new PrincipalEntry(p));
      }
      List<PermissionEntry> perms = new ArrayList<PermissionEntry>();
      for (Permission p : mGrants.get(i)) {
        perms.add(new PermissionEntry(p));
      }
      out.add(new GrantEntry(new GranteeEntry(pe, new CodeSourceEntry(null)), perms));
    }
    return out;
  }

  /** The permissions granted to the subject (through all its principals and roles). */
  public synchronized PermissionCollection getPermissions(Subject subject) {
    return getPermissions(subject, Permission.class);
  }

  public synchronized PermissionCollection getPermissions(Subject subject, Class<?> permissionClass) {
    Set<String> keys = expand(subject, true);
    Permissions out = new Permissions();
    for (int i = 0; i < mGrantees.size(); i++) {
      boolean all = true;
      for (Principal p : mGrantees.get(i)) {
        all &= keys.contains(key(p));
      }
      if (all) {
        for (Permission p : mGrants.get(i)) {
          if (permissionClass.isInstance(p)) {
            out.add(p);
          }
        }
      }
    }
    return out;
  }

  public synchronized boolean hasPermission(Subject subject, Permission permission) {
    return getPermissions(subject).implies(permission);
  }
}
