// Stand-in for oracle.security.jps.service.policystore.PolicyStoreUtil: shortcuts on the default store.
package oracle.security.jps.service.policystore;

import java.security.Principal;
import java.util.List;

public class PolicyStoreUtil {
  public static List<Principal> getAppRolesMembers(String appName, String roleName) {
    return PolicyStore.getDefault().getApplicationPolicy(appName).getAppRolesMembers(roleName);
  }
}
