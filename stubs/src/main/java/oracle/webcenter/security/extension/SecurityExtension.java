// Stand-in for the security extension of a service.
package oracle.webcenter.security.extension;

public class SecurityExtension {
  private final String mServiceId;
  private final ExtensionPermissionMetadata mPermMetadata;

  private ExtensionRoleMappingMetadata mRoleMappingMetadata;

  public SecurityExtension(String serviceId, ExtensionPermissionMetadata permMetadata) {
    mServiceId = serviceId;
    mPermMetadata = permMetadata;
  }

  public ExtensionRoleMappingMetadata getExtensionRoleMappingMetadata() {
    return mRoleMappingMetadata;
  }

  public String getServiceId() {
    return mServiceId;
  }

  public ExtensionPermissionMetadata getExtensionPermMetadata() {
    return mPermMetadata;
  }
}
