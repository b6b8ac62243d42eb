/*
 * Collects the connection names of the external applications that the "appnav" app links point to,
 * so they can be exported. getExtAppConnectionNamesForExport first calls getExtAppNames.
 * getExtAppNames runs doGetExtAppNames through an MDSFCFQueryExecutor. doGetExtAppNames queries
 * wclinks.xml for EXTAPP links and keeps the text after "=" in each link's location as an app id.
 * Each id is then resolved to connection names through a single ExtAppLifecycleHelper. Ids whose
 * app is not found are logged and skipped. The class holds no instance state, only static logging
 * constants.
 */
package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.adf.extapp.ExtAppLifecycleHelper;
import oracle.adf.extapp.exception.ExtAppNotFoundException;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.query.AttributeCondition;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.ElementQuery;
import oracle.mds.query.ElementResult;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryItem;
import oracle.webcenter.framework.mds.MDSFCFQueryExecutor;
import oracle.webcenter.framework.mds.MDSQueryExecutor;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Lifecycle handler to export external applications metadata from WebCenter applications
 *
 */
public final class WebCenterExtAppLifecycleHandler {
    private static final ADFLogger           _LOG = 
        ADFLogger.createADFLogger(WebCenterExtAppLifecycleHandler.class);
    
    //Fully qualified class name
    private static final String CLASS_NAME = 
        WebCenterExtAppLifecycleHandler.class.getName();
    
    /**
     * Category folder appended to the applinks metadata path, so only links under "appnav" are
     * searched.
     */
    private static final String APPLINKS_CATEGORY = "appnav";
    
    public WebCenterExtAppLifecycleHandler() {
    }


    /**
     * For a given MDS repository get the list of external applications
     * @param source is input MDS repository
     * @return list containing external application names
     */
    private Collection<String> getExtAppNames(final MDSSession source) {

        // The query is wrapped in an anonymous MDSQueryExecutor so that MDSFCFQueryExecutor can
        // invoke it through execute(); this method returns whatever that call returns.
        MDSQueryExecutor<Collection<String>, RuntimeException> executor =
            new MDSQueryExecutor<Collection<String>, RuntimeException>() {
                public Collection<String> execute() {
                    return doGetExtAppNames(source);
                }
            };

        MDSFCFQueryExecutor<Collection<String>, RuntimeException> fcfExecutor =
            new MDSFCFQueryExecutor<Collection<String>, RuntimeException>(executor);

        return fcfExecutor.execute();
    }

    private Collection<String> doGetExtAppNames(MDSSession source) {
        final String METHOD_NAME = "doGetExtAppNames";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        List<String> extApps = new ArrayList<String>();
        // Restricts the query to the wclinks.xml document under the appnav applinks folder.
        NameCondition nameCondition =
            ConditionFactory.createNameCondition("/oracle/webcenter/webcenterapp/metadata/applinks/" +
                                                 APPLINKS_CATEGORY, "wclinks.xml", true);
        
        // Search only for external applications
        Condition queryCondition = (Condition)nameCondition;
        QueryItem urlTypeAttribute = new QueryItem("", "urlType");
        AttributeCondition searchCondition =
            ConditionFactory.createAttributeCondition(urlTypeAttribute, "=", "EXTAPP");
        // Combining both conditions with and() keeps only elements in that document whose urlType
        // attribute equals "EXTAPP".
        queryCondition = queryCondition.and(searchCondition);
        ElementQuery query = QueryFactory.createElementQuery(source, queryCondition);

        try {
            QueryItem extAppIdAttribute = new QueryItem("", "location");
            // The location attribute must be registered as a retrieved item before execute(), or
            // getItemValue below cannot read it.
            query.addRetrievedItem(extAppIdAttribute);
            Iterator<ElementResult> appLinksElements = query.execute();
            while(appLinksElements.hasNext()) {
                ElementResult appLinkER = appLinksElements.next();
                // Example: the location "...?extAppId=mailApp" splits into ["...?extAppId",
                // "mailApp"], and "mailApp" is kept; for "a=b=c" only "b" is kept, and a location
                // with no "=" yields one token and is skipped.
                String[] extAppUrlTokens = appLinkER.getItemValue(extAppIdAttribute).split("=");
                if (extAppUrlTokens != null &&
                    extAppUrlTokens.length > 1) {
                    extApps.add(extAppUrlTokens[1]);
                }
            }
        } finally {
            // Closing in finally releases the query even when iteration or value parsing throws.
            query.close();
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        // Returns an empty list, never null, when no EXTAPP links match.
        return extApps;
    }
    
    /**
     * @param source MDS repository
     * @return collection of ext. app connection names
     */
    public Collection<String> getExtAppConnectionNamesForExport(final MDSSession source) {
    
        String METHOD_NAME = "getExtAppConnectionNamessForExport";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
    
        Collection<String> extAppConnections = new ArrayList<String>();
    
        // These ids come from the "appnav" links; an empty result short-circuits to an empty
        // connection list below.
        final Collection<String> extAppIds = getExtAppNames(source);
    
        if (extAppIds != null &&
            extAppIds.size() > 0) {
            // Created only when there is at least one id, and reused for every id.
            final ExtAppLifecycleHelper extAppHelper = new ExtAppLifecycleHelper();
    
            Iterator<String> extAppsList = extAppIds.iterator();
            String extAppId = "";
    
            while (extAppsList.hasNext()) {
    
                // The try sits inside the loop, so an ExtAppNotFoundException skips only the
                // current id and the remaining ids are still processed.
                try {
                    extAppId = extAppsList.next();
    
                    // The message is built only when FINE logging is enabled, which avoids string
                    // building on every id.
                    if (_LOG.isFine()) {
                        StringBuilder logMsg = new StringBuilder(120);
                        logMsg.append(CLASS_NAME + "." + METHOD_NAME + ": " +
                                      "Getting connection name for external app id: ").append(extAppId);
                        _LOG.fine(logMsg.toString());
                    }
    
                    if (extAppId != null) {
                        // addAll keeps duplicates, so two apps that share a connection name
                        // contribute it twice.
                        extAppConnections.addAll(extAppHelper.getExtAppConnectionNames(extAppId));
                    } else {
                        if (_LOG.isWarning()) {
                            _LOG.warning(WebCenterErrorBundle.EXT_APP_CONNECTION_NOT_FOUND, extAppId);
                        }
                    }
    
                } catch (ExtAppNotFoundException e) {
                    if (_LOG.isWarning()) {
                        _LOG.warning(WebCenterErrorBundle.FAILED_TO_EXPORT_EXT_APP_CONNECTION,
                                     extAppId);
                    }
                }
            }
        }
    
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    
        // Holds the connection names of every id that resolved; the list is empty if none did.
        return extAppConnections;
    }
}
