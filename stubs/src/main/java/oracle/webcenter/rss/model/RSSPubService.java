// Stand-in for oracle.webcenter.rss.model.RSSPubService: a service whose RSS feed a scope publishes.
package oracle.webcenter.rss.model;

public class RSSPubService {
  private String mServiceId;
  private String mDisplayName;

  public String getServiceId() { return mServiceId; }

  public void setServiceId(String id) { mServiceId = id; }

  public String getDisplayName() { return mDisplayName; }

  public void setDisplayName(String name) { mDisplayName = name; }
}
