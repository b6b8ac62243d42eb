// Stand-in for the site structure context: the node selected by the current request.
package oracle.webcenter.portalframework.sitestructure;

public class SiteStructureContext {
  private static final SiteStructureContext sInstance = new SiteStructureContext();
  private final ThreadLocal<SiteStructureResource> mCurrent = new ThreadLocal<SiteStructureResource>();
  public static SiteStructureContext getInstance() { return sInstance; }
  public SiteStructureResource getCurrentResource() { return mCurrent.get(); }
}
