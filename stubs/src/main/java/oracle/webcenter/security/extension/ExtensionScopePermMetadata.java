// Stand-in for the permission target a service uses inside scopes (other than the default scope).
package oracle.webcenter.security.extension;

public class ExtensionScopePermMetadata {
  private final String mTarget;

  public ExtensionScopePermMetadata(String target) {
    mTarget = target;
  }

  public String getScopePermissionTarget() { return mTarget; }
}
