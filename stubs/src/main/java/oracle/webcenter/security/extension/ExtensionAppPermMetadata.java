// Stand-in for the application-level permission of a service: permission class, target and actions.
package oracle.webcenter.security.extension;

import java.util.List;

public class ExtensionAppPermMetadata {
  private final String mPermissionClass;
  private final String mPermissionTarget;
  private final List<String> mActions;

  public ExtensionAppPermMetadata(String permissionClass, String permissionTarget, List<String> actions) {
    mPermissionClass = permissionClass;
    mPermissionTarget = permissionTarget;
    mActions = actions;
  }

  public List<String> getAppPermActionsList() {
    return mActions;
  }

  public String getAppPermissionClass() {
    return mPermissionClass;
  }

  public String getAppPermissionTarget() {
    return mPermissionTarget;
  }
}
