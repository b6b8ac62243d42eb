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

  public void setDisplayName(String name) { mDisplayName = name; }

  public void setHomepageUrl(String url) { mHomepageUrl = url; }

  public void setRSSEnabled(boolean enabled) { mRSSEnabled = enabled; }

  public void setServices(List<RSSPubService> services) { mServices = services; }
}
