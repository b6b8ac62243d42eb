/*
 * Answers Search service queries for spaces. execute first checks the query scope. createRows then
 * requires at least one text predicate in the query before it asks the spaces manager to search
 * with the whole query, the current user name and the paging window set through setResultStart and
 * setResultLimit. Each returned map becomes a SpacesServiceRow, and the collected rows are wrapped
 * in a CommunityServiceRowQueryResult. The paging setters must run before execute, because the two
 * fields are read only inside the search call. getProperties exposes a title that is looked up
 * from the resource bundle when the executor is built.
 */
package oracle.webcenter.spaces.internal.model.query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.model.query.CommunityServiceRowQueryResult;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.search.ComplexPredicate;
import oracle.webcenter.search.EstimatedCountUnavailable;
import oracle.webcenter.search.Predicate;
import oracle.webcenter.search.QName;
import oracle.webcenter.search.Query;
import oracle.webcenter.search.QueryExecutor;
import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.Row;
import oracle.webcenter.search.TextPredicate;
import oracle.webcenter.search.refine.RefinableProducer;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.internal.model.SpacesManagerImpl;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

/*
 * Extends QueryExecutor interface given by Framework
 * <p>
 * This class handles retrieving Spaces data for the Search service.
 * This implementation passes queries
 * to the Spaces manager.
 * </p>
 *
 * A QueryExecutor returns QueryResults <code>QueryResults</code> for a given
 * <code>Query</code>.
 * <p>
 *
 */
public class SpacesServiceRowQueryExecutor implements QueryExecutor<Row>,
                                                      RefinableProducer,
                                                      EstimatedCountUnavailable {      

    /**
     * Offset and page size are passed unchanged to the manager search; both stay 0 unless the
     * setters are called before execute.
     */
    private int m_resultStart;
    private int m_resultLimit;
    private Query m_query;
    // The name of the columns to read.
    private List<QName> m_columns;
    /**
     * Refinement properties, returned as this same map by getProperties; the constructor fills
     * only the title entry.
     */
    private Map<String, String> m_properties;
    /**
     * Constructs a QueryExecutor for a given <code>Query</code>.
     * <p>
     * @param query the query
     */
      SpacesServiceRowQueryExecutor(Query query, List<QName> columns) {
        super();

        m_query = query;
        m_columns = columns;
        m_properties = new HashMap<String, String>();
        //Get Title from resource bundle
          String title =
              WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                  SpacesResourceBundle.LABEL_COMMUNITIES,
                                                  null);
          // The title is looked up once, at construction, and stored under this fixed key for the
          // Search service to read.
          m_properties.put("query_context_properties_title",
                                   title);
      }


    /**
     * Fills the caller's list in place. The list stays empty when the query has no text criteria,
     * when the manager is not a SpacesManagerImpl or when the search finds nothing; it may be
     * partly filled if an exception stops the loop.
     */
    private void createRows(List<Row> rows) {
         final String METHOD_NAME =  "createRows";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
       
        List results                  = null;

        try{    
          //Check if the search service has specified any text based criteria .
          //If not don't return any results
        Predicate queryPred               = m_query.getPredicate();
        // A bare TextPredicate is used directly; anything else is cast to ComplexPredicate and
        // searched depth-first. A null predicate, or a predicate of another kind, makes this line
        // throw, and the catch below turns that into a logged error and no rows.
        TextPredicate                   textPredicate = queryPred instanceof TextPredicate? (TextPredicate)queryPred : this.getFirstTextPredicate((ComplexPredicate)queryPred);
            
        // The text predicate only gates the search: its value is not read here, and the full query
        // goes to the manager.
        if(textPredicate == null){
              if (_LOG.isFine()) {
                _LOG.fine("Search service did not pass in any search criteria,Spaces Search Service cannot return any results");
              }
            return;
        }           
         MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            SpacesManagerFactory managerFactory =(SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager        manager        = managerFactory.getSpacesManager();
          // Only the SpacesManagerImpl search is called; with any other manager, results stays
          // null and no rows are produced.
          if(manager instanceof SpacesManagerImpl){ 
            results = ((SpacesManagerImpl)manager).search(session, m_query,
                                       WebCenterSecurityUtils.getUserName(),
                                       m_resultStart, m_resultLimit);
            
            }
            Map currResult =  null;
            String communityName = null,desc = null, creator = null, creationDate = null,modifiedDate=null,displayName=null;
            
          if(results != null){
          int size = results.size();
          if(size > 0) {
          //Update the preset estimated count with the actual number of results returned for this query
          PRESET_ESTIMATED_RESULT_COUNT = size;
          
          // Rows keep the manager's result order, and null entries in the result list are skipped.
          for(int i=0; i < size; i++){
              currResult = (HashMap)results.get(i);
              if(currResult != null) {    
                    // Values are read by fixed map keys and cast to String. A missing key gives
                    // null, which SpacesServiceRow stores as is; a null or unparsable date is only
                    // logged there, and that date attribute is left out of the row.
                    communityName = (String)currResult.get("Name");
                  desc = (String)currResult.get("description");
                  creator = (String)currResult.get("CreatedBy");
                  creationDate = (String)currResult.get("CreatedDate");
                  modifiedDate = (String)currResult.get("UpdatedDate");
                  displayName = (String)currResult.get("displayName");

                    if(_LOG.isFinest()){
                          _LOG.finest("Search result count# = "+i+", Group Space name = "+communityName+", Description = "+desc+", creator = "+creator+", Creation date = "+creationDate+", Last modified date = "+modifiedDate+", Display Name= "+displayName );
                      }

                      SpacesServiceRow row = new  SpacesServiceRow(communityName,
                                                                   desc,
                                                                   creator,
                                                                   creationDate,
                                                                   modifiedDate,
                                                                   displayName);
                      rows.add(row);
              }
              
                  
                            
            }
          }
          }
            
            }catch(Exception exception){
            // Any failure, including one from the predicate lookup or the search, is logged at
            // SEVERE and swallowed, so execute still returns a result holding the rows added so
            // far.
            _LOG.logp(Level.SEVERE,  CLASS_NAME, METHOD_NAME, null, exception);         
        }
    finally {
        // Runs on every path, including the early return when no text predicate exists.
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
            }
  
      }
    
  


    /**
     * This is the entry point for the Search service. It searches through
     * the Spaces manager and returns a Row backed QueryResult.
     */
    public QueryResult<Row> execute() {
        final String METHOD_NAME = "execute";
     
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // A null scope is treated like "defaultScope"; any other scope makes execute return null
        // rather than an empty result.
        String scope = m_query.getScope();
        //If the scope does not match "defaultScope" do not return any result
        if(scope != null && !(scope.equals("defaultScope"))) {
                return null;
            }
        List<Row> rows = new ArrayList<Row>();

         
            createRows(rows);   
        QueryResult<Row> result = new CommunityServiceRowQueryResult(rows);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return result;
    }




    /*
     * @see QueryExecutor#setResultStart()
     */
    public void setResultStart(int resultStart) {
        // Read by createRows as the search's starting offset.
        this.m_resultStart = resultStart;
    }

    /*
     * @see QueryExecutor#setResultLimit()
     */
    public void setResultLimit(int resultLimit) {
        // Read by createRows as the maximum number of results requested from the manager.
        this.m_resultLimit = resultLimit;
    }



    /*
     * @see RefinableProducer#getProperties()
     */
    public Map<String, String> getProperties() {
        return m_properties;
    }

    /**
     * Searches depth-first in child order, so a nested ComplexPredicate is fully searched before
     * its later siblings. For children [C(T1), T2], where C is complex, T1 is returned, not T2.
     * Returns null when no TextPredicate exists anywhere in the tree.
     */
    private TextPredicate getFirstTextPredicate(ComplexPredicate complexPred) {
         for (Predicate currPred : complexPred.getChildren()) {
            if(currPred instanceof TextPredicate) {
                return (TextPredicate)currPred;
            }
            if(currPred instanceof ComplexPredicate) {
                TextPredicate found = getFirstTextPredicate((ComplexPredicate)currPred);
                if(found != null) {
                    return found;
                }
            }
        }
        
        return null;
    }


    private static String CLASS_NAME = SpacesServiceRowQueryExecutor.class.getCanonicalName();
    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(SpacesServiceRowQueryExecutor.class);  
   private static int PRESET_ESTIMATED_RESULT_COUNT = 10;
}
