package oracle.webcenter.portal.dt.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Class holding the name of a role along with its associated permissions.
 */
public class RolePermissionSet {
  /**
   * Construct a new RolePermissionSet with the specified attributes.
   * @param roleName The name of the role.
   * @param perms The permissions for the role.
   */
  public RolePermissionSet(String roleName, String[] perms) {
    // Duplicate actions passed in collapse into one, and a null array gives a role with no
    // permissions.
    mRoleName = roleName;
    mPerms    = new HashSet<String>();
    if (perms != null) {
      Collections.addAll(mPerms, perms);
    }
  }
  
  /**
   * @return The role name.
   */
  public String getRoleName() {
    return mRoleName;
  }
  
  /**
   * @return Array of permission names. The array may be empty if there 
   *   are no permissions.
   */
  public String[] getPermissions() {
    // Returns a fresh copy, so changing the array does not change this set; ordering follows the
    // HashSet and is not fixed.
    return mPerms.toArray(new String[mPerms.size()]);
  }
  
  /**
   * @param action The action to check.
   * @return Whether the role associated with this object has the specified permission.
   */
  public boolean hasPermission(String action) {
    return mPerms.contains(action);
  }

  /**
   * @return Whether this role has any permissions at all. 
   */
  public boolean hasPermissions() {
    // updatePermissionActions uses this to decide whether a new permission is granted after
    // revoking the old one.
    return !mPerms.isEmpty();
  }
  
  /**
   * Adds the permission to the list of permissions associated with the role
   * represented by this object.
   * @param action The action to add.
   */
  public void addPermission(String action) {
    // Adding an action that is already present has no effect.
    mPerms.add(action);
  }
  
  /**
   * Removes the permission from the list of permissions associated with the role 
   * represented by this object. Does nothing if the permission is not already a 
   * permission associated with the role.
   * 
   * @param action The action to remove.
   */
  public void removePermission(String action) {
    mPerms.remove(action);
  }
  
  /**
   * Clears any permissions assigned to this role.
   */
  public void clearPermissions() {
    mPerms.clear();
  }
  
  private String mRoleName = null;
  private Set<String> mPerms = null;
}
