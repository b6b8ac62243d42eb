// Stand-in for oracle.webcenter.rss.model.RSSPubService: a service whose RSS feed a scope publishes.
package oracle.webcenter.rss.model;

public class RSSPubService {
  private String mServiceId;
  private String mDisplayName;

  public void setServiceId(String id) { mServiceId = id; }

  public void setDisplayName(String name) { mDisplayName = name; }
}
