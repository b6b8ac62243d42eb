// Stand-in for the security extension of a service: how the service is secured, by a permission or by
// role mapping.
package oracle.webcenter.security.extension;

public class SecurityExtension {
  private final String mServiceId;
  private final ExtensionMetadata mMetadata;

  public SecurityExtension(String serviceId, ExtensionMetadata metadata) {
    mServiceId = serviceId;
    mMetadata = metadata;
  }

  public ExtensionRoleMappingMetadata getExtensionRoleMappingMetadata() {
    return mMetadata instanceof ExtensionRoleMappingMetadata r ? r : null;
  }

  public String getServiceId() {
    return mServiceId;
  }

  public ExtensionPermissionMetadata getExtensionPermMetadata() {
    return mMetadata instanceof ExtensionPermissionMetadata p ? p : null;
  }
}
