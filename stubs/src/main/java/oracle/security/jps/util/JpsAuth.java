// Stand-in for oracle.security.jps.util.JpsAuth: checks a permission for the current subject against the
// default policy store.
package oracle.security.jps.util;

import java.security.AccessControlException;
import java.security.Permission;

import oracle.security.jps.service.policystore.PolicyStore;

public class JpsAuth {
  public static void checkPermission(Permission permission) {
    if (!PolicyStore.getDefault().implies(SubjectUtil.getCurrentSubject(), permission)) {
      throw new AccessControlException("Access denied: " + permission, permission);
    }
  }
}
