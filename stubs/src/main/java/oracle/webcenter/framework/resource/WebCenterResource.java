// Stand-in for a WebCenter resource reference: service, id, title and URL.
package oracle.webcenter.framework.resource;

public class WebCenterResource {
  private final String mServiceId, mId, mTitle, mUrl;
  public WebCenterResource(String serviceId, String id, String title, String url) {
    mServiceId = serviceId; mId = id; mTitle = title; mUrl = url;
  }
  public String getServiceId() { return mServiceId; }
  public String getId() { return mId; }
  public String getTitle() { return mTitle; }
  public String getUrl() { return mUrl; }
}
