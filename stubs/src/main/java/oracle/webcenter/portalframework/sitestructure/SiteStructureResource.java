// Stand-in for a node of the site structure (navigation model): id, title, target and parameters.
package oracle.webcenter.portalframework.sitestructure;

import java.util.HashMap;
import java.util.Map;

public class SiteStructureResource implements java.io.Serializable {
  private final String mId, mTitle, mTarget;
  private final Map<String, Object> mParameters = new HashMap<String, Object>();
  public SiteStructureResource(String id, String title, String target) { mId = id; mTitle = title; mTarget = target; }
  public String getId() { return mId; }
  public String getTitle() { return mTitle; }
  /** The view id (page path) this node navigates to. */
  public String getTarget() { return mTarget; }
  public Map<String, Object> getParameters() { return mParameters; }
}
