// Stand-in for the site resources manager factory: one shared manager over the metadata store.
package oracle.webcenter.portalframework.genericsiteresources;

public final class GenericSiteResourcesManagerFactory {
  private static final GenericSiteResourcesManagerFactory sInstance = new GenericSiteResourcesManagerFactory();
  private final GenericSiteResourcesManager mManager = new MDSGenericSiteResourcesManager();
  public static GenericSiteResourcesManagerFactory getInstance() { return sInstance; }
  public GenericSiteResourcesManager getManager() throws GenericSiteResourcesException { return mManager; }
}
