/*
 * Expands one crawl context into the list of nodes a crawler visits next and serves them through
 * an iterator. Row pages come first. Then, for a HierarchicalCrawlable, it adds one node per child
 * context that has anything beneath it. The whole list is built in the constructor before the
 * iterator is taken, because adding to it afterwards would invalidate that iterator.
 */
package oracle.webcenter.search.crawl.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.crawl.spi.CrawlContext;
import oracle.webcenter.search.crawl.spi.Crawlable;
import oracle.webcenter.search.crawl.spi.HierarchicalCrawlable;

public class ContainerList implements QueryResult<Container> {

  private static ADFLogger ms_logger = ADFLogger.createADFLogger(ContainerList.class);
  private List<Container> m_list = new ArrayList<Container>();
  private Iterator<Container> m_it;
  private int m_pageSize = 0;
  
  public ContainerList( CrawlContext contextMap, final Crawlable spi,final int pageSize) {
    this.m_pageSize = pageSize;
    addRowListNodes(contextMap, spi);
    if (spi instanceof HierarchicalCrawlable) {
      makeHierarchical(contextMap, (HierarchicalCrawlable)spi);
    }
    m_it = this.m_list.iterator();
  }

  private void makeHierarchical(CrawlContext contextMap, HierarchicalCrawlable spi) {
    List<CrawlContext> map = spi.getContainersContextList(contextMap);
    for (CrawlContext child : map)
    {

      // Asks the provider about each child twice, so a child with no sub-containers and zero rows
      // is dropped rather than shown as an empty node.
      if (spi.getContainersContextList(child).size() > 0 || spi.getTotalNumRows(child) > 0) {
        addContainerListNode(child);
      }
    }
  }

  private void addRowListNodes(CrawlContext contextMap, final Crawlable spi) {
    int leafNodes = spi.getTotalNumRows(contextMap);
    ms_logger.info("addRowListNodes crawlContext {0} getTotalNumRows {1}", new Object[] { contextMap, leafNodes});
    int batchSize = this.m_pageSize;
    if (leafNodes > 0) {
      // A page size of zero means no paging: one row node with no startIndex parameter.
      if (batchSize == 0) {
        Container bn = new Container(false);
        bn.addAllAccessParams(contextMap);
        this.m_list.add(bn);
      } else {
        double filecount = leafNodes;
        double div = batchSize;
        // With 25 rows and a page size of 10, ceil(2.5) gives 3 nodes with startIndex 0, 10 and
        // 20.
        int pageCount = (int)Math.ceil(filecount / div);

        for (int i = 0; i < pageCount; i++) {
          Container bn = new Container(false);
          bn.addAllAccessParams(contextMap);
          bn.addAccessParam(ModelParams.URL_PARAM_START_INDEX,
                            Integer.toString(i * batchSize));

          this.m_list.add(bn);
        }
      }
    }
  }

  private void addContainerListNode(CrawlContext contextMap) {
    Container bn = new Container(true);
    bn.addAllAccessParams(contextMap);
    this.m_list.add(bn);
  }

  @Override
  public Map<String, String> getProperties() {
    return Collections.emptyMap();
  }

  @Override
  public boolean hasNext() {
    return m_it.hasNext();
  }

  @Override
  public Container next() {
    return m_it.next();
  }

  @Override
  public void remove() {
    // Removes the current node from the backing list through the iterator.
    m_it.remove();
  }

}
