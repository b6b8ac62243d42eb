// Stand-in for oracle.webcenter.rss.model.RSSPubScope: a scope (space) that publishes RSS feeds.
package oracle.webcenter.rss.model;

import java.util.ArrayList;
import java.util.List;

public class RSSPubScope {
  private String mCommunityId;
  private String mDisplayName;
  private String mHomepageUrl;
  private boolean mRSSEnabled;
  private List<RSSPubService> mServices = new ArrayList<RSSPubService>();

  public String getCommunityId() { return mCommunityId; }

  public void setCommunityId(String id) { mCommunityId = id; }

  public String getDisplayName() { return mDisplayName; }

  public void setDisplayName(String name) { mDisplayName = name; }

  public String getHomepageUrl() { return mHomepageUrl; }

  public void setHomepageUrl(String url) { mHomepageUrl = url; }

  public boolean isRSSEnabled() { return mRSSEnabled; }

  public void setRSSEnabled(boolean enabled) { mRSSEnabled = enabled; }

  public List<RSSPubService> getServices() { return mServices; }

  public void setServices(List<RSSPubService> services) { mServices = services; }
}
