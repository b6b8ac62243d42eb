/*
 * Runs a search over shared links and returns the matches as rows. The constructor stores the
 * query and seeds a translated title property. execute takes the first keywords from the query
 * predicate; if there are any, it asks a new WCSharedLinkManager for links matching the whole
 * query. It then wraps them in a WCAppLinksRowQueryResult that converts each link to a row as it
 * is iterated. If there are no keywords or an exception is thrown, execute returns an empty result
 * instead.
 */
package oracle.webcenter.webcenterapp.internal.model.applinks.query;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.search.QName;
import oracle.webcenter.search.Query;
import oracle.webcenter.search.QueryExecutor;
import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.Row;
import oracle.webcenter.search.util.PredicateUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.links.WCSharedLink;
import oracle.webcenter.webcenterapp.links.WCSharedLinkManager;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

public class WCAppLinksQueryExecutor implements QueryExecutor<Row> {
    private int mResultStart;
    private int mResultLimit;
    private Query mQuery;
    private List<QName> mColumns;

    /**
     * Query-level properties returned by getProperties; the constructor puts the translated
     * favorites search title here.
     */
    private Map<String, String> mProperties;

    private static final ADFLogger LOG = WCConstants.LOGGER;
    private static final String CLASS_NAME =
        WCAppLinksQueryExecutor.class.getName();

    public WCAppLinksQueryExecutor(Query query, List<QName> columns) {
        this.mQuery = query;
        this.mColumns = columns;

        mProperties = new HashMap<String, String>();

        // Set the title of the query returning this result.
        String title =
            WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                WebCenterResourceBundle.FAVORITES_SEARCH_SERVICE_NAME,
                                                null);
        mProperties.put("query_context_properties_title",
                        title);
    }

    public QueryResult<Row> execute() {
        String METHOD_NAME = "execute";
        LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            String keywords =
                PredicateUtils.getFirstKeywordsFromPredicate(mQuery.getPredicate());

            // The keywords only decide whether to search; the manager receives the full query, not
            // the extracted string.
            if (keywords != null) {
                List<WCSharedLink> links = null;

                WCSharedLinkManager mgr = new WCSharedLinkManager();


                links = mgr.findMatchingLinks(mQuery);
                QueryResult<Row> ret =
                    new WCAppLinksRowQueryResult(links.iterator());
                // The count is stored as a decimal string, so three matching links give "3".
                ret.getProperties().put("query.result.properties.result.count",
                                        Integer.toString(links.size()));
                LOG.exiting(CLASS_NAME, METHOD_NAME);
                return ret;
            }
        }
        catch (Exception e) {
            // The exception is logged and not rethrown, so control falls through to the empty
            // result below.
            LOG.severe(CLASS_NAME, METHOD_NAME, "Exception Occured", e);
        }
        // Shared fallback for a null keywords value and for a caught exception; the count property
        // is "0".
        List links = new LinkedList<WCSharedLink>();
        QueryResult<Row> ret =
            new WCAppLinksRowQueryResult(links.iterator());
        ret.getProperties().put("query.result.properties.result.count",
                                Integer.toString(links.size()));
        return ret;
    }

    public void setResultStart(int resultStart) {
        this.mResultStart = resultStart;
    }

    public void setResultLimit(int resultLimit) {
        this.mResultLimit = resultLimit;
    }

    public Map<String, String> getProperties() {
        return mProperties;
    }

}
