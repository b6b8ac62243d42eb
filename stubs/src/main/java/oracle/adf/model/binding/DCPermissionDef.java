// Stand-in for a page definition's permission declaration: operation to privilege.
package oracle.adf.model.binding;

import java.util.HashMap;
import java.util.Map;

public class DCPermissionDef {
  private final Map<String, String> mPrivileges = new HashMap<>();

  /** The privilege that guards the given operation, or null. */
  public String findPrivilege(String operation) { return mPrivileges.get(operation); }
}
