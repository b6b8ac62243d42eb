// Stand-in for a controller view port: the page root or a region.
package oracle.adf.controller.internal;

public class ViewPortContextFwk {
  private final ViewPortContextFwk mParent;
  private final String mClientId;

  public ViewPortContextFwk(ViewPortContextFwk parent, String clientId) {
    mParent = parent;
    mClientId = clientId;
  }

  public ViewPortContextFwk getParentViewPort() { return mParent; }

  public String getClientId() { return mClientId; }
}
