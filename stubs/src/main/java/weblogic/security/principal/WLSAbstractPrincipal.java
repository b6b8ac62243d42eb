// Stand-in for the server realm's principal base: a principal known by its name.
package weblogic.security.principal;

import java.io.Serializable;
import java.security.Principal;
import java.util.Objects;

public abstract class WLSAbstractPrincipal implements Principal, Serializable {
  private final String mName;

  protected WLSAbstractPrincipal(String name) {
    mName = name;
  }

  public String getName() { return mName; }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && Objects.equals(mName, ((WLSAbstractPrincipal)o).mName);
  }

  @Override
  public int hashCode() { return Objects.hashCode(mName); }

  @Override
  public String toString() { return mName; }
}
