// Stand-in for the security extension registry: extensions registered per service; a service with
// none gets the default one (HierarchicalResourcePermission on "serviceID=<id>", actions manage, update, edit).
package oracle.webcenter.security.internal.common;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import oracle.webcenter.security.auth.HierarchicalResourcePermission;
import oracle.webcenter.security.extension.ExtensionAppPermMetadata;
import oracle.webcenter.security.extension.ExtensionPermissionMetadata;
import oracle.webcenter.security.extension.SecurityExtension;
import oracle.webcenter.security.model.PermissionSecurityHandler;
import oracle.webcenter.security.model.SecurityHandler;

public final class SecurityUtil {
  private static final Map<String, SecurityExtension> sExtensions = new HashMap<>();

  private SecurityUtil() {
  }

  /** The extensions registered so far. */
  public static synchronized java.util.List<SecurityExtension> getSecurityExtensions() {
    return new java.util.ArrayList<>(sExtensions.values());
  }

  public static synchronized SecurityExtension getSecurityExtension(String serviceId) {
    return sExtensions.computeIfAbsent(serviceId, id -> new SecurityExtension(id, new ExtensionPermissionMetadata(
      new ExtensionAppPermMetadata(HierarchicalResourcePermission.class.getName(), "serviceID=" + id,
                                   Arrays.asList("manage", "update", "edit")), "manage")));
  }

  public static SecurityHandler getSecurityHandler(String serviceId) {
    return new PermissionSecurityHandler(getSecurityExtension(serviceId).getExtensionPermMetadata().getAppPermMetadata());
  }
}
