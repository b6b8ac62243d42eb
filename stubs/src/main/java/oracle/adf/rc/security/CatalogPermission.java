// Stand-in for the resource catalog permission: a target regular expression and actions.
package oracle.adf.rc.security;

import java.security.BasicPermission;
import java.security.Permission;

public class CatalogPermission extends BasicPermission {
  private final String mActions;
  public CatalogPermission(String target, String actions) { super(target); mActions = actions == null ? "" : actions; }
  public String getActions() { return mActions; }
  public boolean implies(Permission p) {
    if (!(p instanceof CatalogPermission) || !p.getName().matches(getName())) return false;
    for (String a : p.getActions().split(",")) if (!a.trim().isEmpty() && !(","+mActions+",").contains(","+a.trim()+",")) return false;
    return true;
  }
}
