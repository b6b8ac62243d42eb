// Stand-in for the conditions of a site resource query; null conditions match everything.
package oracle.webcenter.portalframework.genericsiteresources;

import java.util.List;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.portalframework.srm.SRMConstants;

public class GenericSiteResourceQueryOptions {
  private String mId, mJspx, mMetadataFile, mResourceType;
  private Scope mScope;
  private Boolean mVisible;
  private List<SRMConstants.ResourceVisibility> mVisibleType;

  public void setId(String v) { mId = v; }
  public void setJspx(String v) { mJspx = v; }
  public void setMetadataFile(String v) { mMetadataFile = v; }
  public void setResourceType(String v) { mResourceType = v; }
  public void setResourceScope(Scope v) { mScope = v; }
  public void setVisible(boolean v) { mVisible = v; }
  public void setVisibleType(List<SRMConstants.ResourceVisibility> v) { mVisibleType = v; }

  public boolean matches(GenericSiteResource r) {
    if (mId != null && !mId.equals(r.getId())) return false;
    if (mJspx != null && !mJspx.equals(r.getJspx())) return false;
    if (mMetadataFile != null && !mMetadataFile.equals(r.getMetadataFile())) return false;
    if (mResourceType != null && !mResourceType.equals(r.getResourceType())) return false;
    Scope rs = r.getResourceScope();
    if (mScope != null && rs != null) {
      if (rs.isDefault() ? r.isExlcludedFromScope(mScope) : !rs.getName().equals(mScope.getName())) return false;
    }
    if (mVisibleType != null)
      return mVisibleType.contains(r.isVisible() ? SRMConstants.ResourceVisibility.TRUE : SRMConstants.ResourceVisibility.FALSE);
    boolean wantVisible = mVisible == null || mVisible;
    return !wantVisible || r.isVisible();
  }
}
