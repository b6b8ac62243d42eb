package oracle.webcenter.spaces.internal.model.crawler;

import java.io.InputStream;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.Row;
import oracle.webcenter.search.crawl.spi.CrawlContext;
import oracle.webcenter.search.crawl.spi.Crawlable;
import oracle.webcenter.security.ses.ServicePermissionEvaluator;

/**
 * This class implements the Crawlable interface for crawling Group Spaces.
 * It supplies the permission evaluator, the row count and the rows of Group Spaces to the crawler.
 */

public class GroupSpaceCrawler implements Crawlable {
    
    private static final String CLASS_NAME = GroupSpaceCrawler.class.getName();
    
    private static ADFLogger _LOG = ADFLogger.createADFLogger(GroupSpaceCrawler.class);
    
    public GroupSpaceCrawler() {
    }
    /**
     * Overrides Crawlable inteface method.
     * @return ServicePermissionEvaluator that implements the security evaluation for resources crawled for this DS.
     */
    
    public ServicePermissionEvaluator getServicePermissionEvaluator() {
        // A new evaluator is returned per call. It governs access to the crawled group space rows.
        return new GroupSpaceServicePermissionEvaluator();
    }
    
    /**
     * Overrides Crawlable inteface method.
     * @return ServicePermissionEvaluator security evaluator specific to application  
     */
    public ServicePermissionEvaluator getCustomPermissionEvaluator() {
        // No application-specific evaluator is supplied.
        return null;
    }
    
    /**
     * Overrides Crawlable inteface method.
     * @return ServicePermissionEvaluator used to get a simple boolean at resource level
     */
    public ServicePermissionEvaluator getSimplifiedPermissionEvaluator() {
        // No simplified, resource-level evaluator is supplied.
        return null;
    }
    
    /**
     * Overrides Crawlable inteface method.
     * @return InputStream This returns the actual content of the resource being crawled. The GS data source is a DB type.
     * There is no resources associated at Document level. So this method returns null.
     */
    public InputStream getContent(CrawlContext context) {
        //This implementation is for GS DataSource. There are no contents retrieved, 
        //the metadata (Row Information) is sufficient for showing search results for Group Spaces
        return null;
    }
    
    /**
     * Overrides Crawlable inteface method
     * @return int total number of resources found 
     */
    public int getTotalNumRows(CrawlContext context) {
        final String METHOD_NAME = "getTotalNumRows";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // The -1 is always overwritten. getRowCount returns 0 rather than failing when the count
        // cannot be read.
        int rowCount = -1;
        // This constructor does not run the row query, so only getRowCount may be used on it.
        final GroupSpaceCrawlerQueryResult queryExecutor = new GroupSpaceCrawlerQueryResult(context.getLastCrawlTime());
        // The count is limited to spaces updated after the last crawl time, when there is one.
        rowCount = queryExecutor.getRowCount();
        return rowCount;
    }
    
    /**
     * Overrides Crawlable inteface method
     * @return QueryResult that iterates over Rows retrieved for size starting at startIndex.
     */
    public QueryResult<Row> getRows(CrawlContext context, int startIndex, int size) {
        final String METHOD_NAME = "getRows";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // The query runs in the constructor. Paging follows startIndex and size, and a size of -1
        // returns every row.
        final GroupSpaceCrawlerQueryResult queryExecutor = new GroupSpaceCrawlerQueryResult(startIndex, size, context.getLastCrawlTime());
        return queryExecutor;
    }
}
