// Stand-in for a permission-based security handler: the permission that overrides the default
// policy for one resource is the service's permission class on "<service target>,resourceID=<id>".
package oracle.webcenter.security.model;

import java.lang.reflect.Method;

import oracle.webcenter.security.auth.SecurityAuthType;
import oracle.webcenter.security.extension.ExtensionAppPermMetadata;

public class PermissionSecurityHandler implements SecurityHandler {
  private final ExtensionAppPermMetadata mAppPermMetadata;

  public PermissionSecurityHandler(ExtensionAppPermMetadata appPermMetadata) {
    mAppPermMetadata = appPermMetadata;
  }

  public SecurityAuthType getSecurityAuthType() {
    return SecurityAuthType.PERMISSION;
  }

  public String getResourceOverridePermissionClass(Object resource) {
    return mAppPermMetadata.getAppPermissionClass();
  }

  /** The resource id is read with the resource's getId(), else its string form. */
  public String getResourceOverridePermissionTarget(Object resource) {
    String id;
    try {
      Method m = resource.getClass().getMethod("getId");
      id = String.valueOf(m.invoke(resource));
    } catch (ReflectiveOperationException e) {
      id = String.valueOf(resource);
    }
    return mAppPermMetadata.getAppPermissionTarget() + ",resourceID=" + id;
  }
}
