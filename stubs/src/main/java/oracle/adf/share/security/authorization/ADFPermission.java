// Stand-in for the framework's permission base class: a named permission with actions.
package oracle.adf.share.security.authorization;

import java.security.BasicPermission;

public abstract class ADFPermission extends BasicPermission {
  private final String mActions;

  public ADFPermission(String name, String actions) {
    super(name);
    mActions = actions;
  }

  @Override
  public String getActions() { return mActions == null ? "" : mActions; }

  /**
   * None of its own: a permission set then keeps each permission granted and asks each whether it implies one
   * (the named permissions' collection keeps one per name, so a "view" added after a "manage" of that name hid it).
   */
  @Override
  public java.security.PermissionCollection newPermissionCollection() { return null; }

  /** The same name and actions: a grant of other actions on the same name is another permission. */
  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && getName().equals(((ADFPermission)o).getName())
      && getActions().equals(((ADFPermission)o).getActions());
  }

  @Override
  public int hashCode() { return getName().hashCode(); }
}
