// Stand-in for a site resource (page template, skin, navigation, resource catalog, ...): a bean.
package oracle.webcenter.portalframework.genericsiteresources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.webcenter.framework.service.Scope;

public class GenericSiteResource implements java.io.Serializable {
  private String mId, mDisplayName, mDisplayNameKey, mDescription, mIconURI, mResourceType, mJspx, mPageDef;
  private String mMetadataFile, mContentDirectory, mResourceBundle, mVersion, mExcludeFrom;
  private boolean mSeeded, mVisible = true;
  private Scope mScope;
  private List<GenericSiteResourceAttribute> mAttributes = new ArrayList<GenericSiteResourceAttribute>();

  public String getId() { return mId; }
  public void setId(String v) { mId = v; }
  public String getDisplayName() { return mDisplayName; }
  public void setDisplayName(String v) { mDisplayName = v; }
  public void setDisplayNameKey(String v) { mDisplayNameKey = v; }
  public String getDescription() { return mDescription; }
  public void setDescription(String v) { mDescription = v; }
  public String getDiscription() { return mDescription; }
  public void setDiscription(String v) { mDescription = v; }
  public String getIconURI() { return mIconURI; }
  public void setIconURI(String v) { mIconURI = v; }
  public String getResourceType() { return mResourceType; }
  public void setResourceType(String v) { mResourceType = v; }
  public String getJspx() { return mJspx; }
  public void setJspx(String v) { mJspx = v; }
  public String getPageDef() { return mPageDef; }
  public void setPageDef(String v) { mPageDef = v; }
  public String getMetadataFile() { return mMetadataFile; }
  public void setMetadataFile(String v) { mMetadataFile = v; }
  public String getContentDirectory() { return mContentDirectory; }
  public void setContentDirectory(String v) { mContentDirectory = v; }
  public void setResourceBundle(String v) { mResourceBundle = v; }
  public String getVersion() { return mVersion; }
  public void setVersion(String v) { mVersion = v; }
  public void setExcludeFrom(String v) { mExcludeFrom = v; }
  public boolean isSeeded() { return mSeeded; }
  public void setSeeded(boolean v) { mSeeded = v; }
  public boolean isVisible() { return mVisible; }
  public void setVisible(boolean v) { mVisible = v; }
  public Scope getResourceScope() { return mScope; }
  public void setResourceScope(Scope v) { mScope = v; }
  public Scope getScope() { return mScope; }
  public List<GenericSiteResourceAttribute> getAttributes() { return mAttributes; }
  public void setAttributes(List<GenericSiteResourceAttribute> v) { mAttributes = v == null ? new ArrayList<GenericSiteResourceAttribute>() : v; }

  public Map<String, GenericSiteResourceAttribute> getAttributesMap() {
    Map<String, GenericSiteResourceAttribute> m = new LinkedHashMap<String, GenericSiteResourceAttribute>();
    for (GenericSiteResourceAttribute a : mAttributes) m.put(a.getName(), a);
    return m;
  }

  /** True when the scope's name is in the comma separated "exclude from" list. */
  public boolean isExlcludedFromScope(Scope scope) {
    if (mExcludeFrom == null || scope == null) return false;
    for (String s : mExcludeFrom.split(",")) if (s.trim().equals(scope.getName())) return true;
    return false;
  }
}
