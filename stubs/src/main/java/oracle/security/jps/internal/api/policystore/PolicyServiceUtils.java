// Stand-in for oracle.security.jps.internal.api.policystore.PolicyServiceUtils: opens file-based policy
// stores and queries grants.
package oracle.security.jps.internal.api.policystore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.PolicyStoreType;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;

public class PolicyServiceUtils {
  /** A store kept in the file named by the "location" property; "create" allows a new file. */
  public static PolicyStore getPolicyStore(PolicyStoreType type, Map<String, String> props, Object context) {
    return PolicyStore.open(new File(props.get("location")), "true".equals(props.get("create")));
  }

  /** The grants of the application holding a permission of the class, target and actions (null for any). */
  public static List<GrantEntry> queryGrantsForPermission(PolicyStore store, String appName, String permClassName,
                                                          String target, String actions) {
    List<GrantEntry> out = new ArrayList<GrantEntry>();
    for (GrantEntry g : store.getApplicationPolicy(appName).getGrantEntries()) {
      for (PermissionEntry pe : g.getPermissionEntries()) {
        if ((permClassName == null || permClassName.equals(pe.getClassName()))
            && (target == null || target.equals(pe.getTargetName()))
            && (actions == null || actions.equals(pe.getActions()))) {
          out.add(g);
          break;
        }
      }
    }
    return out;
  }
}
