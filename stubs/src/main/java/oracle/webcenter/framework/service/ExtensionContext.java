// Stand-in for the context an extension handler gets while its element is processed.
package oracle.webcenter.framework.service;

public class ExtensionContext {
  private final String mServiceId;
  private final ExtensionRegistry mRegistry;
  public ExtensionContext(String serviceId, ExtensionRegistry registry) { mServiceId = serviceId; mRegistry = registry; }
  public String getServiceId() { return mServiceId; }
  public ExtensionRegistry getExtensionRegistry() { return mRegistry; }
}
