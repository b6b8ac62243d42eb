// Stand-in for oracle.security.idm.IdentityStore: users and groups kept in memory, loaded from a plain
// properties file (system property "webcenter.identity.file", else class path resource
// "/identity-store.properties") with lines "user.<name>=<password>[,<display name>[,<email>]]" and
// "group.<name>=<member>,<member>,..." (members are users or groups).
package oracle.security.idm;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.principal.WLSUserImpl;

public class IdentityStore {
  private static final Logger LOG = Logger.getLogger(IdentityStore.class.getName());
  private static IdentityStore sDefault;

  private final Map<String, User> mUsers = new LinkedHashMap<String, User>();
  private final Map<String, Role> mRoles = new LinkedHashMap<String, Role>();
  /** group name to the names of its direct members */
  private final Map<String, Set<String>> mMembers = new LinkedHashMap<String, Set<String>>();

  /** The store of the process, loaded on first use. */
  public static synchronized IdentityStore getDefault() {
    if (sDefault == null) {
      sDefault = new IdentityStore();
      sDefault.load();
    }
    return sDefault;
  }

  private void load() {
    Properties p = new Properties();
    String file = System.getProperty("webcenter.identity.file");
    try (InputStream in = file != null ? new FileInputStream(file)
                                       : IdentityStore.class.getResourceAsStream("/identity-store.properties")) {
      if (in != null) {
        p.load(in);
      }
    } catch (Exception e) {
      LOG.log(Level.WARNING, "Cannot read the identity store file", e);
    }
    for (String key : p.stringPropertyNames()) {
      if (key.startsWith("user.")) {
        String[] v = p.getProperty(key).split(",", -1);
        UserProfile up = createUser(key.substring(5), v[0].trim().toCharArray()).getUserProfile();
        if (v.length > 1) {
          up.setProperty("displayName", v[1].trim());
        }
        if (v.length > 2) {
          up.setProperty("businessEmail", v[2].trim());
        }
      }
    }
    for (String key : p.stringPropertyNames()) {
      if (key.startsWith("group.")) {
        String group = key.substring(6);
        createRole(group);
        for (String m : p.getProperty(key).split(",")) {
          if (m.trim().length() > 0) {
            addMember(group, m.trim());
          }
        }
      }
    }
  }

  public synchronized User createUser(String name, char[] password) {
    String guid = UUID.nameUUIDFromBytes(("user:" + name).getBytes()).toString().replace("-", "").toUpperCase();
    User u = new User(name, guid, new WLSUserImpl(name), new UserProfile(name, guid, password));
    mUsers.put(name, u);
    return u;
  }

  public synchronized Role createRole(String name) {
    Role r = mRoles.get(name);
    if (r == null) {
      String guid = UUID.nameUUIDFromBytes(("group:" + name).getBytes()).toString().replace("-", "").toUpperCase();
      r = new Role(name, guid, new WLSGroupImpl(name), new RoleProfile(name, guid, this));
      mRoles.put(name, r);
      mMembers.put(name, new LinkedHashSet<String>());
    }
    return r;
  }

  public synchronized void addMember(String group, String member) {
    createRole(group);
    mMembers.get(group).add(member);
  }

  synchronized User getUser(String name) {
    return mUsers.get(name);
  }

  synchronized Identity find(String name) {
    User u = mUsers.get(name);
    return u != null ? u : mRoles.get(name);
  }

  synchronized void collectMembers(String group, boolean nested, List<Identity> out) {
    Set<String> members = mMembers.get(group);
    if (members == null) {
      return;
    }
    for (String m : members) {
      Identity id = find(m);
      if (id != null && !out.contains(id)) {
        out.add(id);
        if (nested && id instanceof Role) {
          collectMembers(m, true, out);
        }
      }
    }
  }

  synchronized void collectGroups(String member, boolean nested, List<Role> out) {
    for (Map.Entry<String, Set<String>> e : mMembers.entrySet()) {
      Role r = mRoles.get(e.getKey());
      if (e.getValue().contains(member) && !out.contains(r)) {
        out.add(r);
        if (nested) {
          collectGroups(r.getName(), true, out);
        }
      }
    }
  }

  public SimpleSearchFilter getSimpleSearchFilter(String attribute, int type, String value) {
    return new SimpleSearchFilter(attribute, type, value);
  }

  public ComplexSearchFilter getComplexSearchFilter(SearchFilter[] filters, int operator) {
    return new ComplexSearchFilter(filters, operator);
  }

  /** Identities matching the parameters' filter; identity type 1 is groups, 2 users, 3 both. */
  public synchronized SearchResponse search(SearchParameters params) {
    List<Identity> out = new ArrayList<Identity>();
    int type = params.getSearchIdentityType();
    if (type != SearchParameters.SEARCH_ROLES_ONLY) {
      out.addAll(mUsers.values());
    }
    if (type != SearchParameters.SEARCH_USERS_ONLY) {
      out.addAll(mRoles.values());
    }
    SearchFilter f = params.getFilter();
    if (f != null) {
      out.removeIf(id -> !f.matches(id));
    }
    int limit = params.getCountLimit();
    if (limit > 0 && out.size() > limit) {
      out = new ArrayList<Identity>(out.subList(0, limit));
    }
    return new SearchResponse(out);
  }

  public SearchResponse searchUsers(SearchParameters params) {
    params.setSearchIdentityType(SearchParameters.SEARCH_USERS_ONLY);
    return search(params);
  }

  public SearchResponse searchRoles(int scope, SearchParameters params) {
    params.setSearchIdentityType(SearchParameters.SEARCH_ROLES_ONLY);
    return search(params);
  }

  /** The group of that name; ObjectNotFoundException when there is none. */
  public synchronized Role searchRole(int searchType, String name) {
    Role r = mRoles.get(name);
    if (r == null) {
      throw new ObjectNotFoundException("No group " + name);
    }
    return r;
  }

  /** The user of that name; ObjectNotFoundException when there is none. */
  public synchronized User searchUser(String name) {
    User u = mUsers.get(name);
    if (u == null) {
      throw new ObjectNotFoundException("No user " + name);
    }
    return u;
  }

  public RoleManager getRoleManager() { return new RoleManager(this); }

  public UserManager getUserManager() { return new UserManager(this); }

  public void close() { }
}
