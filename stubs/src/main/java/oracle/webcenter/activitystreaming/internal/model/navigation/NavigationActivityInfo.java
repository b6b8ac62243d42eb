// Stand-in for a page a user visited: context, page (view id), label, icon, time and visibility.
package oracle.webcenter.activitystreaming.internal.model.navigation;

import java.io.Serializable;
import java.sql.Timestamp;

public class NavigationActivityInfo implements Serializable {
  private final String mContext;
  private final String mPageUrl;
  private final String mLabel;
  private final String mIconUri;
  private final Timestamp mAccessedTime;
  private final Boolean mVisible;

  public NavigationActivityInfo(String context, String pageUrl, String label, String iconUri,
                                Timestamp accessedTime, Boolean visible) {
    mContext = context;
    mPageUrl = pageUrl;
    mLabel = label;
    mIconUri = iconUri;
    mAccessedTime = accessedTime;
    mVisible = visible;
  }

  public String getContext() { return mContext; }

  public String getPageUrl() { return mPageUrl; }

  public String getLabel() { return mLabel; }

  public String getIconUri() { return mIconUri; }

  public Timestamp getAccessedTime() { return mAccessedTime; }

  public boolean isVisible() { return mVisible == null || mVisible; }
}
