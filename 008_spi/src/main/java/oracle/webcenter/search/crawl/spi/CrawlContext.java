/*
 * Carries the state passed to a crawl source: the custom properties as its own map entries, plus a
 * context string, a scope GUID and an optional last crawl time.
 */
package oracle.webcenter.search.crawl.spi;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CrawlContext extends HashMap<String, String> {
  private String m_context;
  private String m_guid;
  private Calendar m_lastCrawlTime;
    
  public CrawlContext(Map<String,String> customPropsMap, String context, String guid) {
    // Copies the given entries into this map; a null map makes HashMap throw NullPointerException.
    super(customPropsMap);
    // Leaves the last crawl time null.
    init(context, guid, null);
  }

  public CrawlContext(Map<String,String> customPropsMap, String context, String guid, Calendar lastCrawlTime) {
    super(customPropsMap);
    init(context, guid, lastCrawlTime);
  }
  
  private void init(String context, String guid, Calendar lastCrawlTime) {
    setContext(context);
    // Only init turns an empty GUID into null; setScopeGuid stores whatever it gets.
    if ((guid != null) && guid.equals("")) {
      //make sure we store null for empty string
      guid = null;
    }
    setScopeGuid(guid);
    setLastCrawlTime(lastCrawlTime);
  }
  
  public String getContext() {
    return m_context;
  }

  public void setContext(String context) {
    this.m_context = context;
  }
  
  public String getScopeGUID() {
    return m_guid;
  }
  
  public void setScopeGuid(String guid) {
    this.m_guid = guid;
  }
  
  public Calendar getLastCrawlTime() {
    return m_lastCrawlTime;
  }
  
  public void setLastCrawlTime(Calendar lastCrawlTime) {
    this.m_lastCrawlTime = lastCrawlTime;
  }
}
