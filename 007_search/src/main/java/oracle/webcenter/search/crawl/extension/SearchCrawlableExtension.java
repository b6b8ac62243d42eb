/*
 * Holds one search-crawl registration for a service: its service id, extension id, version,
 * whether it is crawled per scope, and the Crawlable instance that does the crawling. The handler
 * builds it from configuration XML, attaches the Crawlable, then adds it to the extension
 * registry.
 */
package oracle.webcenter.search.crawl.extension;

import oracle.webcenter.framework.service.Extension;
import oracle.webcenter.search.crawl.spi.Crawlable;

public class SearchCrawlableExtension implements Extension
{
  public static final String SEARCH_CRAWLABLE_EXTENSION_REGISTRY_ID =
      "oracle.webcenter.service.extension.SearchCrawlableExtensionRegistry";
  private Crawlable m_crawlable;
  private String m_serviceId;
  private String m_id;
  private String m_version;
  private boolean m_scoped = false;
  /**
   * Used by the three-argument constructor when the configuration gives no version.
   */
  private static final String DEFAULT_CRAWLABLE_SEARCH_EXTENSION_VERSION = "11.1.1.0.0";
  
  public SearchCrawlableExtension(String serviceId, String id, String version, boolean scoped){
    m_id = id;
    m_version = version;   
    m_serviceId = serviceId;
    m_scoped = scoped;
  }

  public SearchCrawlableExtension(String serviceId, String id, boolean scoped)
  {
    this(serviceId, id, DEFAULT_CRAWLABLE_SEARCH_EXTENSION_VERSION, scoped);
  }
  
  public String getServiceId(){
    return m_serviceId;
  }
  public boolean isScoped()
  {
    return m_scoped;
  }

  public String getId()
  {
    return m_id;
  }
  
  public String getVersion(){
    return m_version;
  }
  
  /**
   * Set once the configured class has been instantiated; it stays null until then.
   */
  public void setCrawlable(Crawlable crawlable){
    this.m_crawlable = crawlable;
  }
  
  public Crawlable getCrawlable(){
    return m_crawlable;
  }
  
}
