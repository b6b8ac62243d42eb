// Stand-in for oracle.webcenter.security.auth.WebCenterResourcePermission: a permission on a named resource
// with comma-separated actions. A name ending in "*" covers every name with that prefix; "manage" implies
// every action.
package oracle.webcenter.security.auth;

import java.security.Permission;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class WebCenterResourcePermission extends Permission {
  private final String mActions;

  public WebCenterResourcePermission(String name, String actions) {
    super(name == null ? "" : name);
    mActions = actions == null ? "" : actions;
  }

  protected static Set<String> actionSet(String actions) {
    Set<String> set = new LinkedHashSet<String>();
    for (String a : Arrays.asList(actions.split(","))) {
      if (a.trim().length() > 0) {
        set.add(a.trim().toLowerCase());
      }
    }
    return set;
  }

  protected boolean impliesName(String other) {
    String n = getName();
    return n.equals(other) || (n.endsWith("*") && other.startsWith(n.substring(0, n.length() - 1)));
  }

  @Override
  public boolean implies(Permission p) {
    if (p == null || p.getClass() != getClass() || !impliesName(p.getName())) {
      return false;
    }
    Set<String> mine = actionSet(mActions);
    return mine.contains("manage") || mine.containsAll(actionSet(p.getActions()));
  }

  @Override
  public String getActions() {
    return mActions;
  }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && getName().equals(((Permission)o).getName())
      && actionSet(mActions).equals(actionSet(((Permission)o).getActions()));
  }

  @Override
  public int hashCode() {
    return getClass().hashCode() * 31 + getName().hashCode();
  }
}
