// Stand-in for a page definition's permission declaration: operation to privilege.
package oracle.adf.model.binding;

import java.util.HashMap;
import java.util.Map;

public class DCPermissionDef {
  /** The declaration of a page of a scope: its operations guarded by the page actions. */
  static final DCPermissionDef PAGE = new DCPermissionDef(
    "view", "view", "edit", "update", "update", "update", "base-update", "update", "rename", "update",
    "grant", "manage", "administer", "manage", "delete", "delete", "customize", "update",
    "personalize", "personalize", "create", "create");

  private final Map<String, String> mPrivileges = new HashMap<>();

  private DCPermissionDef(String... operationPrivilege) {
    for (int i = 0; i < operationPrivilege.length; i += 2) mPrivileges.put(operationPrivilege[i], operationPrivilege[i + 1]);
  }

  /** The privilege that guards the given operation, or null. */
  public String findPrivilege(String operation) { return mPrivileges.get(operation); }
}
