// Stand-in for oracle.security.idm.Identity: a user or a group (role) of the in-memory identity store.
package oracle.security.idm;

import java.security.Principal;
import java.util.Objects;

public class Identity {
  private final String mName;
  private final String mGuid;
  private final Principal mPrincipal;

  protected Identity(String name, String guid, Principal principal) {
    mName = name;
    mGuid = guid;
    mPrincipal = principal;
  }

  public String getName() { return mName; }

  public String getGUID() { return mGuid; }

  public Principal getPrincipal() { return mPrincipal; }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && Objects.equals(mName, ((Identity)o).mName);
  }

  @Override
  public int hashCode() { return Objects.hashCode(mName); }

  @Override
  public String toString() { return mName; }
}
