package oracle.webcenter.search.crawl.spi;

import java.util.List;

/**
 * Adds container discovery so a crawl can descend through nested contexts.
 */
public interface HierarchicalCrawlable extends Crawlable {

  /**
   * Return the list of container contexts for the given context
   */
  public List<CrawlContext> getContainersContextList(CrawlContext context);
}
