// Stand-in for a node of the site structure (navigation model): its target and parameters.
package oracle.webcenter.portalframework.sitestructure;

import java.util.HashMap;
import java.util.Map;

public class SiteStructureResource implements java.io.Serializable {
  private final String mTarget;
  private final Map<String, Object> mParameters = new HashMap<String, Object>();
  public SiteStructureResource(String target) { mTarget = target; }
  /** The view id (page path) this node navigates to. */
  public String getTarget() { return mTarget; }
  public Map<String, Object> getParameters() { return mParameters; }
}
