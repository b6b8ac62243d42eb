// Stand-in for oracle.security.jps.principals.JpsPrincipal: a principal known by its name.
package oracle.security.jps.principals;

import java.io.Serializable;
import java.security.Principal;
import java.util.Objects;

public class JpsPrincipal implements Principal, Serializable {
  private final String mName;

  public JpsPrincipal(String name) {
    mName = name;
  }

  public String getName() { return mName; }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && Objects.equals(mName, ((JpsPrincipal)o).mName);
  }

  @Override
  public int hashCode() { return Objects.hashCode(mName); }

  @Override
  public String toString() { return getClass().getSimpleName() + ":" + mName; }
}
