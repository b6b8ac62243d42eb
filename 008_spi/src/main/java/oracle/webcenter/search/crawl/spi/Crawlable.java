package oracle.webcenter.search.crawl.spi;

import java.io.InputStream;

import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.Row;
import oracle.webcenter.security.ses.ServicePermissionEvaluator;

public interface Crawlable {
  public static final String WC_PREFIX = "wc_";
  /**
   * Passed as numRows to getRows to request every row instead of a page.
   */
  public static final int ALL_ELEMENTS = -1;
  
  /**
   * Return an InputStream for the file content
   */
  public InputStream getContent(CrawlContext context);
  
  /**
   * Get the total number of elements in the scope
   *
   * @return total number of documents
   */
  public int getTotalNumRows(CrawlContext context);
  
  /**
   * Return desired rows of crawldoc metadata in the QueryResult object
   *
   * @param numRows 
   *   Specify ALL_ELEMENTS to retrieve all the rows
   */
  public QueryResult<Row> getRows(CrawlContext context, int startRowNum, int numRows);
    
  /**
   * Return the ServicePermissionEvaluator instance
   */
  public ServicePermissionEvaluator getServicePermissionEvaluator();

  /**
   * Return the ServicePermissionEvaluator for custom permissions
   */
  public ServicePermissionEvaluator getCustomPermissionEvaluator();
 
  
  /**
   * Return the ServicePermissionEvaluator for simplified permissions
   */
  public ServicePermissionEvaluator getSimplifiedPermissionEvaluator();

}
