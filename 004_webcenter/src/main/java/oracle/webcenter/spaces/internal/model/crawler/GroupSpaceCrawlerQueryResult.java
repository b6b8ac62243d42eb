package oracle.webcenter.spaces.internal.model.crawler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.Row;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.internal.repository.WcSpaceHeader;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;

/**
 * This class implements the QueryResult interface for crawling Group Spaces.
 * The GroupSpaceCrawler.getRows implementation uses this class to fetch the resource rows.
 * 
 * This class is responsible for querying the database and retrieving 'size' number of resources.
 */

public class GroupSpaceCrawlerQueryResult implements QueryResult<Row> {
    
    private static final String CLASS_NAME = GroupSpaceCrawlerQueryResult.class.getName();
    
    private static ADFLogger _LOG = ADFLogger.createADFLogger(GroupSpaceCrawlerQueryResult.class);
    
    private Iterator<Row> mResults;
    
    private Map<String, String> mResultProperties;
    
    private int mResultStart;
    
    private int mResultLimit;
    
    private Calendar mLastCrawlTime = null;
    
    /**
     * Constructor for the GroupSpaceCrawlerQueryResult Class.
     * @param resultStart startingPoint of result
     * @param resultLimit size of result trying to fetch
     * @param lastCrawltime time of the last crawl, or null
     */
    public GroupSpaceCrawlerQueryResult(int resultStart, int resultLimit, Calendar lastCrawltime){
        // Every result carries the translated communities label as its title property.
        mResultProperties = new HashMap<String, String>();
        String title = WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                           SpacesResourceBundle.LABEL_COMMUNITIES, null);
        mResultProperties.put("query_context_properties_title", title);
        setResultStart(resultStart);
        setResultLimit(resultLimit);
        setLastCrawlTime(lastCrawltime);
        // execute must run last, after start, limit and crawl time are set, because it reads them.
        execute(); //populate mResults via query
    }
    
    /**
     * Constructor for the GroupSpaceCrawlerQueryResult Class that does not run the query.
     * @param lastCrawltime time of the last crawl, or null
     */
    public GroupSpaceCrawlerQueryResult(Calendar lastCrawltime){
        // mResults stays null here, so hasNext and next must not be called on this instance. It
        // serves getRowCount only.
        mResultProperties = new HashMap<String, String>();
        String title = WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                           SpacesResourceBundle.LABEL_COMMUNITIES, null);
        mResultProperties.put("query_context_properties_title", title);
        setLastCrawlTime(lastCrawltime);
    }
    
    /** Sets the start position of search result
     * @param resultStart starting position of search result
     */
    public void setResultStart(int resultStart) {
        mResultStart = resultStart;
    }
    
    /** Returns the start position of search result
     * @return starting position of search result
     */
    public int getResultStart() {
        return mResultStart;
    }
    
    /** Sets the result limit
     * @param resultLimit size of search result
     */
    public void setResultLimit(int resultLimit) {
        mResultLimit = resultLimit;
    }
    
    /** Returns the result limit.
     * @return result limit
     */
    public int getResultLimit() {
        return mResultLimit;
    }
    
    /**
     * Sets the Last Crawled Time.
     * This will be used to fetch Group Spaces Updated after this time.
     * @param lastCrawlTime the Last Crawled Time.
     */
    public void setLastCrawlTime(Calendar lastCrawlTime) {
        mLastCrawlTime  = lastCrawlTime;
    }
    
    /**
     * Gets the Last Crawled Time.
     * @return Calendar the Last Crawled Time.
     */
    public Calendar getLastCrawlTime() {
        return mLastCrawlTime;
    }

    /** 
     * Overrides Iterator interface method.
     * @see java.util.Iterator#next()
     */
    public Row next() {
        // This throws NoSuchElementException once the rows fetched by execute are used up.
        Row row = mResults.next();
        return row;
    }
    
    /**
     * Overrides QueryResult interface method.
     * @see oracle.webcenter.search.QueryResult#getProperties()
     */
    public Map getProperties() {
        return mResultProperties;
    }
    
    /**
     * Overrides Iterator interface method
     * return boolean true if mResult Iterator has more results to iterate.
     * @see java.util.Iterator#hasNext()
     */
    public boolean hasNext() {
        return mResults.hasNext();
    }
    
    /**
     * Overrides Iterator interface method.
     * @see java.util.Iterator#remove()
     */
    public void remove() { }
    
    /**
     * To get the total number of Space resources.
     * @return Integer - Number of Space resources
     */
    public int getRowCount() {
        final String METHOD_NAME = "getRowCount";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // This stays 0 on any failure, on an empty string result, or on an unparseable string,
        // since parse errors are caught below.
        int count = 0;
        try {
            Query qry = SpaceRepositoryUtils.getGroupSpaceCount(false);
            // The parameter is always bound, to null when there is no last crawl time, so the
            // query is never left with an unbound parameter.
            if(getLastCrawlTime() != null) {
                qry.setParameter("lastUpdDate", getLastCrawlTime().getTime());
            } else{
                qry.setParameter("lastUpdDate", null);
            }
            Object countObj = qry.getSingleResult();
            // The count may come back as a String or a Number depending on the query. Both are
            // handled.
            if (countObj instanceof String) {
                String s = (String)countObj;
                if (s.length() > 0) {
                    // A string such as "42" gives 42.
                    count = Integer.parseInt(s);      
                }
            } else if (countObj instanceof Number) {
                   // A Long count is narrowed to int.
                   count = ((Number)countObj).intValue();
            }
              
            _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                                SpacesResourceBundle.TOTAL_GS_NUM,
                                                                                new Object[]{Integer.valueOf(count)}));
        } catch (Exception ex) {
            _LOG.warning(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                                      SpacesResourceBundle.ERROR_GETTING_GS_NUM,
                                                                                      new Object[]{ex.getMessage()}));
            // The stack trace is logged only at finer level. The warning holds just the message.
            if (_LOG.isFiner()) {
               _LOG.finer(ex);
            }        
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return count;
    }

    /**
     * Fetch the group spaces information and fill the Rows List 
     */
    private void execute() {
        final String METHOD_NAME = "execute";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            List<Row> spacesRow = new ArrayList<Row>();
            int startCount = getResultStart();
            int batchSize = getResultLimit();
            // Null means no lower bound on the last updated date.
            Date lastCrawlTime = null;
            if(getLastCrawlTime() != null) {
                lastCrawlTime = getLastCrawlTime().getTime();
            }
            Query qry = SpaceRepositoryUtils.getAllGroupSpacesBasedOnLastUpdatedDate(false,lastCrawlTime);
            
            if(qry == null){
                throw new Exception("The query for SpaceRepositoryUtils.getAllGroupSpacesBasedOnLastUpdatedDate returned null");
            }
            //if batchSize is -1 get it all, so skip the paging settings in that case.
            if(batchSize != -1){
                qry.setFirstResult(startCount);
                qry.setMaxResults(batchSize);
            }
            
            // Each result is taken to be a WcSpaceHeader, mapped one to one into a crawler row.
            List<WcSpaceHeader> spaces = qry.getResultList();
            for (WcSpaceHeader space : spaces) {
                GroupSpaceCrawlerRow   
                  crawlerRow =
                  new GroupSpaceCrawlerRow(space.getSpaceId(), space.getDisplayName(),
                                           space.getDescription(), space.getCreatedBy(),
                                           space.getCreateDate(), space.getLastUpdateDate(),
                                           space.getDiscoverable(), space.getKeywords(),
                                           space.getSpaceGuid());
                
                spacesRow.add(crawlerRow);
            }
            // mResults is assigned only after every row is built. If an earlier step fails, it
            // keeps its previous value.
            mResults = spacesRow.iterator();
            if (_LOG.isFine()) {
               _LOG.fine(CLASS_NAME, METHOD_NAME, MessageFormat.format("Fetching information about {0} Spaces based on last updated date = {1}.", spacesRow.size(), lastCrawlTime));
            }
        } catch(Exception ex) {
            _LOG.warning(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                                                                                      SpacesResourceBundle.ERROR_FETCH_GS_INFO_DATE, 
                                                                                      new Object[]{ex.getMessage()}));
            if (_LOG.isFiner()) {
                _LOG.finer(ex);
            }
        }
    }
}
