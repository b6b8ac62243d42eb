// Stand-in for the page permission: a target (page path or pattern ending in '*') and actions.
package oracle.webcenter.page.model.security;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PagePermission extends Permission {
  private final String mActions;
  private final Set<String> mActionSet = new HashSet<String>();

  public PagePermission(String target, String actions) {
    super(target);
    mActions = actions == null ? "" : actions.trim().toLowerCase();
    for (String a : mActions.split(",")) if (!a.trim().isEmpty()) mActionSet.add(a.trim());
  }

  public boolean implies(Permission p) {
    if (p == null || p.getClass() != getClass()) return false;
    PagePermission o = (PagePermission)p;
    String n = getName();
    boolean nameOk = n.equals(o.getName()) || (n.endsWith("*") && o.getName().startsWith(n.substring(0, n.length() - 1)));
    return nameOk && (mActionSet.contains("manage") || mActionSet.containsAll(o.mActionSet));
  }
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && getName().equals(((Permission)o).getName())
      && mActionSet.equals(((PagePermission)o).mActionSet);
  }
  public int hashCode() { return getName().hashCode(); }
  public String getActions() { String[] a = mActionSet.toArray(new String[0]); Arrays.sort(a); return String.join(",", a); }
}
