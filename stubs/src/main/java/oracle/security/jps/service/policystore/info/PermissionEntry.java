// Stand-in for oracle.security.jps.service.policystore.info.PermissionEntry: a granted permission.
package oracle.security.jps.service.policystore.info;

import java.io.Serializable;
import java.security.Permission;

public class PermissionEntry implements Serializable {
  private final Permission mPermission;

  public PermissionEntry(Permission permission) {
    mPermission = permission;
  }

  public Permission getPermission() { return mPermission; }

  public String getClassName() { return mPermission.getClass().getName(); }

  public String getTargetName() { return mPermission.getName(); }

  public String getActions() { return mPermission.getActions(); }
}
