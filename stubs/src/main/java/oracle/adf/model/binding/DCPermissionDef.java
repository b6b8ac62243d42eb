// Stand-in for a page definition's permission declaration: operation to privilege.
package oracle.adf.model.binding;

import java.util.HashMap;
import java.util.Map;

public class DCPermissionDef {
  private final String mPermissionClass;
  private final String mTarget;
  private final Map<String, String> mPrivileges = new HashMap<>();

  public DCPermissionDef(String permissionClass, String target) {
    mPermissionClass = permissionClass;
    mTarget = target;
  }

  public String getPermissionClass() { return mPermissionClass; }

  public String getTarget() { return mTarget; }

  public void addPrivilege(String operation, String privilege) { mPrivileges.put(operation, privilege); }

  /** The privilege that guards the given operation, or null. */
  public String findPrivilege(String operation) { return mPrivileges.get(operation); }
}
