// Stand-in for oracle.security.jps.service.policystore.info.GrantEntry: permissions granted to principals.
package oracle.security.jps.service.policystore.info;

import java.io.Serializable;
import java.util.List;

public class GrantEntry implements Serializable {
  private final GranteeEntry mGrantee;
  private final List<PermissionEntry> mPermissions;

  public GrantEntry(GranteeEntry grantee, List<PermissionEntry> permissions) {
    mGrantee = grantee;
    mPermissions = permissions;
  }

  public GranteeEntry getGranteeEntry() { return mGrantee; }

  public List<PermissionEntry> getPermissionEntries() { return mPermissions; }
}
