// Stand-in for the permission metadata of a service: its application permission and manage action. The
// permission target of a scope is the target id with "@scope@" replaced by the scope name.
package oracle.webcenter.security.extension;

public class ExtensionPermissionMetadata extends ExtensionMetadata {
  private final ExtensionAppPermMetadata mAppPermMetadata;
  private final String mManageAction;

  public ExtensionPermissionMetadata(ExtensionAppPermMetadata appPermMetadata, String manageAction) {
    mAppPermMetadata = appPermMetadata;
    mManageAction = manageAction;
  }

  public ExtensionAppPermMetadata getAppPermMetadata() {
    return mAppPermMetadata;
  }

  public String getManageAction() {
    return mManageAction;
  }

  /** Class name of the service's permission. */
  public String getPermissionImpl() {
    return mAppPermMetadata.getAppPermissionClass();
  }

  /** Permission target, with "@scope@" standing for the scope name. */
  public String getTargetId() {
    return mAppPermMetadata.getAppPermissionTarget();
  }

  /** The permission target used inside scopes other than the default one: the same target id. */
  public ExtensionScopePermMetadata getScopePermMetadata() {
    return new ExtensionScopePermMetadata(getTargetId());
  }
}
