// Stand-in for oracle.webcenter.security.rolemapping.RoleManager: per scope and service, which service
// roles each application role is mapped to, and which users and groups hold the application role in that
// service; kept in memory for the process.
package oracle.webcenter.security.rolemapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.security.common.WCGroup;

public class RoleManager {
  /** scope GUID -> service id -> application role -> service roles */
  private static final Map<String, Map<String, Map<String, Set<String>>>> sMappings =
    new HashMap<String, Map<String, Map<String, Set<String>>>>();
  /** scope GUID -> service id -> application role -> members ("user:" or "group:" + name) */
  private static final Map<String, Map<String, Map<String, Set<String>>>> sMembers =
    new HashMap<String, Map<String, Map<String, Set<String>>>>();

  private static String guid(Scope scope) {
    return scope == null ? "" : scope.getGUID();
  }

  private static Set<String> entry(Map<String, Map<String, Map<String, Set<String>>>> store, String scope,
                                   String service, String role) {
    return store.computeIfAbsent(scope, k -> new HashMap<String, Map<String, Set<String>>>())
      .computeIfAbsent(service, k -> new HashMap<String, Set<String>>())
      .computeIfAbsent(role, k -> new LinkedHashSet<String>());
  }

  /** Metadata document holding the role mapping of a scope. */
  public static String getRoleMappingPath(Scope scope) {
    return "/oracle/webcenter/security/scopedMD/" + guid(scope) + "/roleMapping.xml";
  }

  public static synchronized void dropAllRoleMappings(Scope scope) {
    sMappings.remove(guid(scope));
    sMembers.remove(guid(scope));
  }

  public synchronized ServiceRoleEntry mapRole(String policyRole, String serviceId, String serviceRole, Scope scope,
                                               Object context) {
    entry(sMappings, guid(scope), serviceId, policyRole).add(serviceRole);
    return new ServiceRoleEntry(serviceRole);
  }

  public synchronized void unMapRole(String policyRole, String serviceId, String serviceRole, Scope scope,
                                     Object context) {
    entry(sMappings, guid(scope), serviceId, policyRole).remove(serviceRole);
  }

  /** The service roles mapped to the application role, in any scope. */
  public synchronized List<ServiceRoleEntry> getMappedServiceRoleEntries(String serviceId, String policyRole) {
    List<ServiceRoleEntry> out = new ArrayList<ServiceRoleEntry>();
    for (Map<String, Map<String, Set<String>>> byService : sMappings.values()) {
      Map<String, Set<String>> byRole = byService.get(serviceId);
      if (byRole != null && byRole.get(policyRole) != null) {
        for (String r : byRole.get(policyRole)) {
          out.add(new ServiceRoleEntry(r));
        }
      }
    }
    return out;
  }

  /** Removes the mappings of the application role in the scope, for every service. */
  public synchronized void dropRoleMappingMetadata(Scope scope, String policyRole) {
    Map<String, Map<String, Set<String>>> byService = sMappings.get(guid(scope));
    if (byService != null) {
      for (Map<String, Set<String>> byRole : byService.values()) {
        byRole.remove(policyRole);
      }
    }
  }

  /** Gives the target scope the role mappings of the source scope. */
  public synchronized void copyRoleMappingMetadata(Scope source, Scope target) {
    Map<String, Map<String, Set<String>>> byService = sMappings.get(guid(source));
    if (byService != null) {
      for (Map.Entry<String, Map<String, Set<String>>> s : byService.entrySet()) {
        for (Map.Entry<String, Set<String>> r : s.getValue().entrySet()) {
          entry(sMappings, guid(target), s.getKey(), r.getKey()).addAll(r.getValue());
        }
      }
    }
  }

  /** Gives the target application role, in the scope, the service roles mapped to the source role. */
  public synchronized void copyRoleMappingMetadata(Scope scope, String sourceRole, String targetRole) {
    Map<String, Map<String, Set<String>>> byService = sMappings.get(guid(scope));
    if (byService != null) {
      for (Map.Entry<String, Map<String, Set<String>>> s : byService.entrySet()) {
        Set<String> roles = s.getValue().get(sourceRole);
        if (roles != null) {
          entry(sMappings, guid(scope), s.getKey(), targetRole).addAll(roles);
        }
      }
    }
  }

  public boolean isEnterpriseRoleMappingSupported(Scope scope) {
    return true;
  }

  private Set<String> mappedMembers(String serviceId, Scope scope, String policyRole) {
    Set<String> roles = entry(sMappings, guid(scope), serviceId, policyRole);
    if (roles.isEmpty()) {
      throw new NoServiceRoleMappedException(policyRole + " has no role of " + serviceId + " in " + guid(scope));
    }
    return entry(sMembers, guid(scope), serviceId, policyRole);
  }

  public synchronized void addUsers(String serviceId, Scope scope, List<String> users, String policyRole,
                                    Object context) {
    Set<String> m = mappedMembers(serviceId, scope, policyRole);
    for (String u : users) {
      m.add("user:" + u);
    }
  }

  public synchronized void deleteUsers(String serviceId, Scope scope, List<String> users, String policyRole,
                                       Object context) {
    Set<String> m = mappedMembers(serviceId, scope, policyRole);
    for (String u : users) {
      m.remove("user:" + u);
    }
  }

  public synchronized void addEnterpriseRoles(String serviceId, Scope scope, List<WCGroup> groups,
                                              String policyRole, Object context, Object options) {
    Set<String> m = mappedMembers(serviceId, scope, policyRole);
    for (WCGroup g : groups) {
      m.add("group:" + g.getName());
    }
  }

  public synchronized void removeEnterpriseRoles(String serviceId, Scope scope, List<WCGroup> groups,
                                                 String policyRole, Object context, Object options) {
    Set<String> m = mappedMembers(serviceId, scope, policyRole);
    for (WCGroup g : groups) {
      m.remove("group:" + g.getName());
    }
  }

  /** Lets every logged-in user hold the application role in the service. */
  public synchronized void addGrantsForAuthenticatedUserSupport(String policyRole, String serviceId, Object context,
                                                                Scope scope, Object options) {
    mappedMembers(serviceId, scope, policyRole).add("role:authenticated-role");
  }
}
