// Stand-in for oracle.webcenter.security.extension.ExtensionRoleMappingMetadata: a service secured by
// mapping the application's roles to its own roles through a role provider class.
package oracle.webcenter.security.extension;

public class ExtensionRoleMappingMetadata extends ExtensionMetadata {
  private final String mSPIImpl;

  public ExtensionRoleMappingMetadata(String providerClassName) {
    mSPIImpl = providerClassName;
  }

  /** Class name of the service's role provider. */
  public String getSPIImpl() { return mSPIImpl; }
}
