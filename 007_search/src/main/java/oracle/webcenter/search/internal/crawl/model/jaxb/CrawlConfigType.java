package oracle.webcenter.search.internal.crawl.model.jaxb;

import java.util.List;

/**
 * Read-only view of the crawl configuration; it lists the configured sesInstance children.
 */
public interface CrawlConfigType
{

  /**
   * <i>Generated method</i> - Get method for property sesInstance of type {http://xmlns.oracle.com/webcenter/search/crawl}SESInstanceType
   */
  public List getSesInstance();
}
