// Stand-in for the page service's page definition: a plain bean describing one page.
package oracle.webcenter.page.model;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class PageDef implements java.io.Serializable {
  private String mContentMRef, mName, mTitle, mTitleKey, mTitleBundleName, mDesc, mIcon, mId, mKeywords;
  private String mCreatedBy, mLastUpdatedBy, mPagePermission, mType, mViewID, mPageInfo;
  private Calendar mCreateDate = Calendar.getInstance(), mLastUpdateDate = Calendar.getInstance();
  private boolean mCreatedByPageService = true, mEditAfterCreation, mExcluded, mHidden, mShared = true;
  private final Map<String, Object> mCustomAttributes = new HashMap<String, Object>();

  public PageDef(String contentMRef, String title) {
    mContentMRef = contentMRef;
    mTitle = title;
    mName = contentMRef == null ? null : contentMRef.substring(contentMRef.lastIndexOf('/') + 1);
    // unique as the page's path is (pages of two folders may share a file name): its folders and name, dotted
    mId = contentMRef == null ? null : contentMRef.replace(oracle.webcenter.page.internal.model.PageUtils.SCOPED_MD_ROOT, "")
      .replace(".jspx", "").replaceAll("^/+", "").replace('/', '.');
    mViewID = contentMRef;
  }

  public String getContentMRef() { return mContentMRef; }
  public String getName() { return mName; }
  public String getTitle() { return mTitle; }
  public void setTitle(String v) { mTitle = v; }
  public String getTitleKey() { return mTitleKey; }
  public void setTitleKey(String v) { mTitleKey = v; }
  public String getTitleBundleName() { return mTitleBundleName; }
  public void setTitleBundleName(String v) { mTitleBundleName = v; }
  public String getDesc() { return mDesc; }
  public void setDesc(String v) { mDesc = v; }
  public String getIcon() { return mIcon; }
  public void setIcon(String v) { mIcon = v; }
  public String getId() { return mId; }
  public String getKeywords() { return mKeywords; }
  public String getPageInfo() { return mPageInfo; }
  public String getCreatedBy() { return mCreatedBy; }
  public void setCreatedBy(String v) { mCreatedBy = v; }
  public String getLastUpdatedBy() { return mLastUpdatedBy; }
  public Calendar getCreateDate() { return mCreateDate; }
  public Calendar getLastUpdateDate() { return mLastUpdateDate; }
  public String getPagePermission() { return mPagePermission; }
  public void setPagePermission(String v) { mPagePermission = v; }
  /** The page's permission target, as the page utilities make it from its path, where the page has grants of its own
   *  (page access); null for a page that keeps its space's defaults. */
  public String getSecurityTarget() {
    String target = oracle.webcenter.page.internal.model.PageUtils.getTargetUsageID(mContentMRef);
    return new oracle.webcenter.page.model.security.PageSecurityManager().getPagePolicies(target).isEmpty() ? null : target;
  }
  public String getType() { return mType; }
  public void setType(String v) { mType = v; }
  public String getViewID() { return mViewID; }
  public void setViewID(String v) { mViewID = v; }
  public boolean isCreatedByPageService() { return mCreatedByPageService; }
  public boolean isEditAfterCreation() { return mEditAfterCreation; }
  public boolean isExcluded() { return mExcluded; }
  public boolean isHidden() { return mHidden; }
  public void setHidden(boolean v) { mHidden = v; }
  public boolean isShared() { return mShared; }
  public void setShared(boolean v) { mShared = v; }
  public Map<String, Object> getCustomAttributeValueMap() { return mCustomAttributes; }
}
