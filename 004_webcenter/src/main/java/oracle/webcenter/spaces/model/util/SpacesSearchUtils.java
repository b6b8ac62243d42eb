/*
 * Builds MDS metadata-query conditions for spaces and space templates, and runs element queries
 * that return space names, display names or CommunityTableRow rows for listing and search. The
 * public getAllByLiveMDSQuery overloads all lead to the nine-argument version. That version clamps
 * the row limit, splits long name lists into batches and hands each batch to
 * internalGetAllByLiveMDSQuery. The worker combines the base name and type condition from
 * getCommonSpacesCondition with either a translated search Query (getMDSSearchCondition walking
 * the predicate tree) or a free-text pattern, then maps each result to a row. The static
 * comparator map and the two loggers are shared by all methods, a request-scope flag keeps the
 * row-limit warning to one per request, and each method that creates an ElementQuery closes it in
 * its finally block.
 */
package oracle.webcenter.spaces.model.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.security.auth.Subject;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.perf.Timer;
import oracle.mds.core.MDSSession;
import oracle.mds.query.AttributeCondition;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.ElementQuery;
import oracle.mds.query.ElementResult;
import oracle.mds.query.MOTypeCondition;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryItem;
import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.search.AttributeConstants;
import oracle.webcenter.search.AttributePredicate;
import oracle.webcenter.search.ComplexPredicate;
import oracle.webcenter.search.Predicate;
import oracle.webcenter.search.QName;
import oracle.webcenter.search.Query;
import oracle.webcenter.search.TextPredicate;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

/**
 *
 * This class contains SpacesMDS Queries related to Global and Personalspaces which
 * are used for Search purpose.
 */
public class SpacesSearchUtils {
    //To restrict number of rows in the IN clause
    private static final int IN_CLAUSE_CUTOFF = 650;
    
    /**
    * Create Logger object.
    */
    public static final ADFLogger SEARCH_LOGGER = ADFLogger.createADFLogger("oracle.webcenter.spaces.search",
                                                                           SpacesResourceBundle.class.getName());

    /**
     * The SEARCH_ERROR_LOGGER is used to log errors for the search scenarios.
     */
    public static final ADFLogger SEARCH_ERROR_LOGGER = ADFLogger.createADFLogger("oracle.webcenter.spaces.search.error",
                                                                                  SpacesErrorBundle.class.getName());

    // List of comparators supported by the search framework
    // Keys of the Map are constants identifying each type of comparator
    private static Map<String, String> comparatorsMap = new HashMap<String, String>();
    
    static {
        // Maps the search framework's comparator keys to MDS operator strings for
        // appendCreatorCondition and appendDateModifiedCondition. The three text comparators all
        // map to ~LIKE; appendCreatorCondition tells them apart by where it places the %
        // wildcards. A comparator key not listed here yields null from the lookup, and that null
        // is passed on as the operator.
        comparatorsMap.put("equals", "~=");  
        comparatorsMap.put("not.equals", "<>");
        comparatorsMap.put("greater.than", ">");
        comparatorsMap.put("greater.than.or.equals", ">=");
        comparatorsMap.put("less.than", "<");
        comparatorsMap.put("less.than.or.equals", "<=");
        comparatorsMap.put("contains", "~LIKE");
        comparatorsMap.put("starts.with", "~LIKE");
        comparatorsMap.put("ends.with", "~LIKE");
    }

    /**
     * Class name handed to the logger entering, exiting and warning calls in this class.
     */
    private static final String CLASS_NAME = SpacesSearchUtils.class.getCanonicalName();
    /**
     * Sensor group name and type passed to SensorUtils.getSensorGroup when
     * internalGetAllByLiveMDSQuery creates its element query timer.
     */
    private static final String SENSOR_GROUP = "groupSpace";
    private static final String SENSOR_GROUP_TYPE = "webcenter_groupSpace";


    /**
     * This method translates the query string to mds query condition 
     * with the { ~=, TRUE } attribute condition for 'only discoverable spaces' attribute.
     * 
     * @param searchDiscoverable if true, only discoverable spaces are searched,
     *        otherwise the searchInSpaces condition is used
     */
    public static Condition getMDSSearchCondition(Condition condition, Query query, List<String> searchInSpaces, boolean searchDiscoverable) {
        // Local method name, used only for the entering and exiting trace entries.
        String METHOD_NAME = "getMDSSearchCondition";
        SEARCH_LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // The root predicate is cast to ComplexPredicate, so a query whose root is any other
        // predicate type fails here with a ClassCastException. The condition passed in is the seed
        // that getCondition extends with one and() for each recognised child.
        Condition mdsCondition = getCondition((ComplexPredicate)query.getPredicate(), condition,searchInSpaces, searchDiscoverable);
        if(SEARCH_LOGGER.isFine())
            SEARCH_LOGGER.fine("MDS Condition object prepared using the search query object = " + query + " is  = " + mdsCondition);
        SEARCH_LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return mdsCondition;
    }
    
    /**
     * Traverse the tree and create MDS Condition Object using query string and other properties.
     */
    private static Condition getCondition(ComplexPredicate predicate, Condition condition, List<String> searchInSpaces
                                , boolean searchDiscoverable) {
        // Children are visited in order, and each recognised one replaces condition with
        // condition.and(...). The result is the seed ANDed with every creator, modified-date and
        // text condition found in the tree. Attribute predicates on any other name, and predicates
        // of other kinds, are skipped without effect.
        String METHOD_NAME = "getCondition";
        SEARCH_LOGGER.entering(CLASS_NAME, METHOD_NAME);
        //Traverse predicate tree, create MDS condition
        for(Predicate currPredicate : predicate.getChildren()) {
            // Check if supported attribute predicate
            if(currPredicate instanceof AttributePredicate) {
                AttributePredicate attributePredicate = (AttributePredicate)currPredicate;
                QName qname = attributePredicate.getName();
                // Creator predicates become a created-by condition. Modified predicates become a
                // last-updated-date condition, which appendDateModifiedCondition drops when the
                // value is not a Calendar.
                if(qname.equals(AttributeConstants.DCMI_CREATOR)) {
                    condition = appendCreatorCondition(condition, attributePredicate);
                } else if(qname.equals(AttributeConstants.DCMI_MODIFIED)) {
                    condition = appendDateModifiedCondition(condition, attributePredicate);
                }
            }  
            // Check if free text predicate, append the text search condition
            else if(currPredicate instanceof TextPredicate) { 
                TextPredicate textPredicate = (TextPredicate)currPredicate;
                String queryString = textPredicate.getTextQueryString();
                // In discoverable mode the searchInSpaces names are ignored. appendGlobalQry adds
                // discoverable ~= "true" and, only when the text is not null or blank, the
                // five-attribute text match.
                if(searchDiscoverable) {
                // We only need the global search pattern, append to 'condition'
                    condition = appendGlobalQry(condition, queryString, searchDiscoverable);
                }
                else {
                    // Without discoverable search, the condition is narrowed to searchInSpaces,
                    // keeping any creator or date conditions already added by earlier
                    // children.
                    condition = condition.and(getCommonSpacesQueryCondition(searchInSpaces));
                    // The text is wrapped and matched with no null or blank check, unlike
                    // appendGlobalQry. The preceding line runs once per text predicate, so a tree
                    // with two text predicates ANDs the searchInSpaces name condition twice.
                    condition = appendSearchQueryStringCondition(condition, queryString );
                }
            }  
            // Check if complex predicate, continue traversal
            else if(currPredicate instanceof ComplexPredicate) {
                    // Nested complex predicates are walked depth-first with the condition built so
                    // far, so their conditions join the same AND chain as their siblings. Whatever
                    // grouping the tree expresses is not carried into the MDS condition, which is
                    // only ever extended with and().
                    condition = getCondition((ComplexPredicate)currPredicate, condition, searchInSpaces, searchDiscoverable);
            }
        }
        SEARCH_LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return condition;
    }
     
     /**
      * This method prepares the Condition object using the free text search string and creates
      * the condition by appending various attributes for which to match the free text.
      */
    private static Condition appendSearchQueryStringCondition(Condition condition, String queryString) {
                // Attribute items use an empty namespace, as every other attribute query in this
                // class does.
                QueryItem nameAttribute = new QueryItem("", "name");
                QueryItem descriptionAttribute = new QueryItem("", "description");
                QueryItem createdByAttribute = new QueryItem("", "created-by");
                QueryItem keywordsAttribute = new QueryItem("", "keywords");
                QueryItem dispNameAttribute = new QueryItem("", "display-name");

                // Surrounds the text with % on both sides so each ~LIKE can match it anywhere in
                // the value; for example "proj" becomes "%proj%".
                queryString = "%" + queryString + "%";

                AttributeCondition searchName =
                    ConditionFactory.createAttributeCondition(nameAttribute, "~LIKE", queryString);
                AttributeCondition searchDisplayName =
                    ConditionFactory.createAttributeCondition(dispNameAttribute, "~LIKE", queryString);

                AttributeCondition searchDescription =
                    ConditionFactory.createAttributeCondition(descriptionAttribute, "~LIKE", queryString);

                AttributeCondition searchCreatedBy =
                    ConditionFactory.createAttributeCondition(createdByAttribute, "~LIKE", queryString);

                AttributeCondition keywords =
                    ConditionFactory.createAttributeCondition(keywordsAttribute, "~LIKE", queryString);

                // A space matches when any of name, display-name, created-by, keywords or
                // description matches. The OR group is then ANDed onto the incoming condition, so
                // it narrows the result rather than widening it.
                Condition orCondition = searchName.or(searchDisplayName).or(searchCreatedBy).or(keywords).or(searchDescription);
                Condition spacesCondtion = orCondition;
                condition = condition.and(spacesCondtion);

                return condition;
    
    }
     
        
    /**
     * Appends the discoverable condition and the free text search condition.
     * @param onlyDiscoverable -- if this is set to true then discoverable=true condition is
     * appended to the 'condition' parameter.
     * 
     */
    private static Condition appendGlobalQry(Condition condition, String queryString, 
                        boolean onlyDiscoverable) {
        Condition orCondition = null;
        // When onlyDiscoverable is set, discoverable must equal the string "true". This condition
        // is added even when no text condition follows.
        if (onlyDiscoverable) {
            QueryItem discoverableAttribute = new QueryItem("", "discoverable");                
            AttributeCondition discoverable =
                ConditionFactory.createAttributeCondition(discoverableAttribute, "~=", "true");               
            condition = condition.and(discoverable);
        }
        // Null, empty or whitespace-only text adds no text condition, so with onlyDiscoverable
        // false the incoming condition comes back unchanged. The text is not trimmed before
        // wrapping, so "  proj " becomes "%  proj %".
        if (queryString != null && queryString.trim().length() > 0) {
            QueryItem nameAttribute = new QueryItem("", "name");
            QueryItem descriptionAttribute = new QueryItem("", "description");
            QueryItem createdByAttribute = new QueryItem("", "created-by");
            QueryItem keywordsAttribute = new QueryItem("", "keywords");
            QueryItem dispNameAttribute = new QueryItem("", "display-name");

            queryString = "%" + queryString + "%";

            AttributeCondition searchName =
                ConditionFactory.createAttributeCondition(nameAttribute, "~LIKE", queryString);

            AttributeCondition searchDisplayName =
                ConditionFactory.createAttributeCondition(dispNameAttribute, "~LIKE", queryString);

            AttributeCondition searchDescription =
                ConditionFactory.createAttributeCondition(descriptionAttribute, "~LIKE", queryString);

            AttributeCondition searchCreatedBy =
                ConditionFactory.createAttributeCondition(createdByAttribute, "~LIKE", queryString);

            AttributeCondition keywords =
                ConditionFactory.createAttributeCondition(keywordsAttribute, "~LIKE", queryString);

            if(orCondition != null) {
                orCondition =
                    orCondition.and(searchName.or(searchDisplayName).or(searchCreatedBy).or(keywords).or(searchDescription));
            } else {
                // The five attribute matches are ORed so that any one of them qualifies the space.
                orCondition =
                    searchName.or(searchDisplayName).or(searchCreatedBy).or(keywords).or(searchDescription);   
            }
        }
        // The text group is ANDed on only if it was built; otherwise only the discoverable
        // condition, if any, has been added.
        if(orCondition != null) {
            condition = condition.and(orCondition);
        }
        return condition;
    }

    
    /**
     * Resolves a list of space GUIDs to space names with a single MDS query over the spaces path.
     * A null or empty list returns an empty list without touching MDS. Query failures are logged
     * as warnings rather than thrown, so the caller gets the names read before the failure,
     * possibly none. Names come back in the query's creation-date ordering, not in the order of
     * the GUIDs passed.
     */
    public static List<String> getSpacesFromGuids(List<String> guids) {

        List<String> allSpaces = new ArrayList<String>();
        if(guids == null || guids.isEmpty()) {
            return allSpaces;
        }
        ElementQuery elemQuery = null;
        MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        QueryItem guidAttribute = new QueryItem("", "guid");
        QueryItem creationDateAttribute = new QueryItem("", "creation-date");
        QueryItem nameAttribute = new QueryItem("", "name");
        // With null names, getCommonSpacesCondition uses one path-level name condition instead of
        // one condition per name.
        Condition queryCondition = getCommonSpacesQueryCondition(null);

        String[]  guidArray = guids.toArray(new String[0]);
        // The whole GUID array goes into a single attribute condition on guid, which is then ANDed
        // onto the base spaces condition.
        Condition searchInGuids = ConditionFactory.createAttributeCondition(guidAttribute, guidArray);
        if(guidArray != null && guidArray.length > 0) {
            queryCondition = queryCondition.and(searchInGuids);
        }
        try {
          elemQuery = QueryFactory.createElementQuery(session, queryCondition);
          // Results are ordered on creation-date, and only the name is retrieved because that is
          // all the loop reads.
          elemQuery.addOrdering(creationDateAttribute, false);
          elemQuery.addRetrievedItem(nameAttribute);
          // Each result contributes its name value as read, in result order.
          Iterator communityElements = elemQuery.execute();
          while (communityElements.hasNext()){
                 ElementResult er = (ElementResult)communityElements.next();
                 String name = (String)er.getItemValue(nameAttribute);
                 allSpaces.add(name);
           }
        }catch(Exception e) {
           // The exception is swallowed after logging. The warning carries only its message, and
           // the full exception is written to the error logger only at finest level.
           SEARCH_LOGGER.warning(CLASS_NAME, "getSpacesFromGuids", e.getLocalizedMessage());
           if (SEARCH_ERROR_LOGGER.isFinest())
               SEARCH_ERROR_LOGGER.finest(e);
        }finally {
            // Closing in finally releases the query on both the normal and the failing path.
            if(elemQuery != null)
                elemQuery.close();
        }
        return allSpaces;
    }
    
    /**
     * Builds a created-by condition from an attribute predicate. The value is cast to String, so a
     * value of any other type throws ClassCastException. The comparator decides the wildcards:
     * "contains" with "jo" gives "%jo%", "starts.with" gives "%jo", "ends.with" gives "jo%". Any
     * other comparator passes the value unchanged with its mapped operator; for example
     * "not.equals" uses <>.
     */
    private static Condition appendCreatorCondition(Condition condition, 
                            AttributePredicate currPredicate) {
        String creatorQuery = (String)currPredicate.getValue();
        String comparator = currPredicate.getComparator();
        String mdsComparator = comparatorsMap.get(comparator);
        QueryItem createdByAttribute = new QueryItem("", "created-by");
        StringBuilder value = new StringBuilder(128);
        if("contains".equals(comparator) 
            || "starts.with".equals(comparator)) {
            value.append("%");
        }
        value.append(creatorQuery);
        if("contains".equals(comparator) 
            || "ends.with".equals(comparator)) {
            value.append("%");
        }
        AttributeCondition searchCreatedBy =
            ConditionFactory.createAttributeCondition(createdByAttribute, mdsComparator, value.toString());

        // The creator condition is ANDed, so it narrows whatever the caller has built so far.
        condition = condition.and(searchCreatedBy);
        return condition;
    }
    
  
  /**
     * Invokes getAllByLiveMDSQuery internally to achieve pagination limit,
     * Spaces and Template are fetched with different QueryItem name
     *
     * @param searchPattern  -- search pattern.
     * @return List of spaces.
     */
    public static List<CommunityTableRow> getAllByLiveMDSQuery(String searchPattern, 
                                                               List<String> spaceNames,
                                                               boolean showDiscoverable,
                                                               boolean isGlobal, 
                                                               boolean isTemplate) throws SpacesException {
        // Convenience overload with rowLimit -1 (raised to 300 by the nine-argument version), no
        // search query, searchDiscoverable false and the cutoff warning enabled.
        return getAllByLiveMDSQuery(searchPattern, spaceNames, 
                                    showDiscoverable, isGlobal, isTemplate,-1, null,false, true);    
    } 
    
    /**
     * Invokes getAllByLiveMDSQuery with the default row limit and no search query.
     * @param showCutoffWarning -- if true, a warning is shown when the listing is restricted.
     * @return List of spaces.
     * @throws SpacesException
     */
    public static List<CommunityTableRow> getAllByLiveMDSQuery(String searchPattern, 
                                                               List<String> spaceNames,
                                                               boolean showDiscoverable,
                                                               boolean isGlobal, 
                                                               boolean isTemplate, boolean showCutoffWarning) throws SpacesException {
        // Same defaults as the overload above, except that the caller chooses whether a cutoff
        // warning may be shown.
        return getAllByLiveMDSQuery(searchPattern, spaceNames, 
                                    showDiscoverable, isGlobal, isTemplate,-1, null,false, showCutoffWarning);    
    } 
    
    
     /**
     * Invokes getAllByLiveMDSQuery internally to achieve pagination limit,
     *
     * @param searchPattern  -- search pattern .
     * @param spaceNames-- list of spaces.
     * @param showDiscoverable-- if true and no space names are passed, only discoverable spaces are returned.
     * @param isGlobal -- if true, gets all the spaces else gets all the spaces for which current user and spaceNames match
     * @param isTemplate
     * @param rowLimit --  max fetch size
     * @param searchQuery --search template query.
     * @param searchDiscoverable --if true, only discoverable spaces are searched, else the spaceNames condition is used.
     * @return List of spaces.
     */

    public static List<CommunityTableRow> getAllByLiveMDSQuery(String searchPattern, 
                                                           List<String> spaceNames,
                                                           boolean showDiscoverable,
                                                           boolean isGlobal, 
                                                           boolean isTemplate,
                                                           int rowLimit, 
                                                           Query searchQuery,
                                                           boolean searchDiscoverable)  throws SpacesException {
               // Forwards the caller's limit, query and discoverable flag, and enables the cutoff
               // warning.
               return getAllByLiveMDSQuery(searchPattern,
                                           spaceNames, 
                                           showDiscoverable,
                                           isGlobal, 
                                           isTemplate,
                                           rowLimit, 
                                           searchQuery,
                                           searchDiscoverable, true);
    }
    
    
    /**
    * Invokes getAllByLiveMDSQuery internally to achieve pagination limit,
    *
    * @param searchPattern  -- search pattern .
    * @param spaceNames-- list of spaces.
    * @param showDiscoverable-- if true and no space names are passed, only discoverable spaces are returned.
    * @param isGlobal -- if true, gets all the spaces else gets all the spaces for which current user and spaceNames match
    * @param isTemplate
    * @param rowLimit --  max fetch size
    * @param searchQuery --search template query.
    * @param searchDiscoverable --if true, only discoverable spaces are searched, else the spaceNames condition is used.
    * @param showCutoffWarning -- if true, a warning is shown when the listing is restricted.
    * @return List of spaces.
    */

    public static List<CommunityTableRow> getAllByLiveMDSQuery(String searchPattern, 
                                                           List<String> spaceNames,
                                                           boolean showDiscoverable,
                                                           boolean isGlobal, 
                                                           boolean isTemplate,
                                                           int rowLimit, 
                                                           Query searchQuery,
                                                           boolean searchDiscoverable, boolean showCutoffWarning)  throws SpacesException {
    // Entry point for listing and searching spaces or templates. It clamps rowLimit, then either
    // runs one query or, for name lists of IN_CLAUSE_CUTOFF entries or more, runs one query per
    // batch of names and stops once enough rows are gathered. Rows keep each batch's order, batch
    // after batch, so across batches the list is not ordered on creation date as a whole.
    List<CommunityTableRow> resultSpaces = new ArrayList<CommunityTableRow>();
        //Query limiting to 300 
        //Out of scope stopping the listing 
        if(rowLimit > 300 || rowLimit < 1) {
            // Any limit outside 1 to 300 becomes 300: -1 and 0 become 300, 500 becomes 300, and 50
            // stays 50. Both the trimming in the batch loop and the single-query path rely on this
            // range.
            rowLimit = 300;
        }
        //iterating thru the list for IN clause cut
            if((spaceNames != null) && (spaceNames.size() >= IN_CLAUSE_CUTOFF)) {
                int iterCount = 0;
                int startIndex = 0;
                int endIndex = IN_CLAUSE_CUTOFF;
                int listSize = spaceNames.size();
                  while(true) { 
                      //Stop once all the sublists have been processed
                    if(iterCount * IN_CLAUSE_CUTOFF >= listSize) {
                                break;
                            }
                  List<CommunityTableRow> partialResults = new ArrayList<CommunityTableRow>();
                        ///Finding the sub list by taking the POJO indices
                        List<String> sublist = new ArrayList<String>();
                        startIndex = iterCount * IN_CLAUSE_CUTOFF;
                        endIndex = startIndex + IN_CLAUSE_CUTOFF;
                        // The last batch is cut at the end of the list; for 1400 names it covers
                        // 1300 to 1399.
                        if(endIndex > listSize) {
                            endIndex = listSize;
                        }
                        // subList returns a view backed by spaceNames, so the caller's list must
                        // not be structurally changed while this runs.
                        sublist = spaceNames.subList(startIndex, endIndex);
                        // Each batch is queried with IN_CLAUSE_CUTOFF as its own limit, so a batch
                        // can yield up to 650 rows, more than the at most 300 this method returns;
                        // the surplus is trimmed below. When a batch has more matches than 650 and
                        // no search query is given, the inner method can push the cutoff warning
                        // for that batch.
                        partialResults = internalGetAllByLiveMDSQuery(searchPattern,sublist, showDiscoverable, 
                                                                              isGlobal,  isTemplate,IN_CLAUSE_CUTOFF, searchQuery, searchDiscoverable, showCutoffWarning);
                        if(SEARCH_LOGGER.isFine()) {
                            SEARCH_LOGGER.fine("mds query: Iterating for query results - Iter :" + iterCount + " got rows " + partialResults.size());
                        }
                        iterCount++;
                        // Rows from this batch are appended after those of earlier batches before
                        // the size checks run.
                        resultSpaces.addAll(partialResults);
                        // Once the gathered rows pass rowLimit, they are cut to the first rowLimit
                        // and the loop ends. For example, with rowLimit 300 and a first batch of
                        // 420 rows, 300 are kept and the remaining batches are never queried.
                        // Reaching exactly rowLimit also ends the loop, with no trimming and no
                        // warning, even though later batches stay unqueried. The cut list is a
                        // subList view of the gathered list.
                        if(resultSpaces.size() > rowLimit) {
                           //If Accumulated result more than required rows , sub list it                      
                            resultSpaces = resultSpaces.subList(0, rowLimit);
                            // The cutoff warning is pushed only for plain listings, not when a
                            // search query is given. pushWarningMsg shows it at most once per
                            // request.
                            if(searchQuery == null && showCutoffWarning) {
                                pushWarningMsg();
                            }
                            break;
                        } else if(resultSpaces.size() == rowLimit) {
                              //Current result size matches the requested page size
                               break;
                               
                        } else {
                               //Continue with the next batch
                            continue;
                        }
                   }               
            }
            else{
                    //IN clause cutoff not reached, this will be regular scenario
                    if(SEARCH_LOGGER.isFine()) {
                        SEARCH_LOGGER.fine("mds query:  no itration required");
                    }
                    // Null lists and lists under 650 names go through one query with the clamped
                    // limit, so at most rowLimit rows come back here.
                    resultSpaces = internalGetAllByLiveMDSQuery(searchPattern, spaceNames, showDiscoverable, isGlobal, isTemplate,rowLimit, searchQuery,  searchDiscoverable, showCutoffWarning);
            }                         
            if(SEARCH_LOGGER.isFine()) {
                SEARCH_LOGGER.fine("mds query:  returning from Live MDS  row count " + resultSpaces.size());
            }
            return resultSpaces;
       
    }

    /**
     * Get a list of spaces, queried in batches of 100 names.
     * @param spaceNames -- list of spaces.
     * @param isTemplate -- if true, templates are queried instead of spaces.
     * @return -- List of spaces.
     */
    public static List<CommunityTableRow> getAllGSByLiveMDSQuery(List<String> spaceNames, boolean isTemplate) 
                                                 throws SpacesException {
        // Queries the named spaces or templates in batches of at most 100 names and concatenates
        // the rows. For 250 names the batches are 0 to 99, 100 to 199 and 200 to 249, and a null
        // list throws NullPointerException at size(). Each batch is queried with isGlobal and
        // showDiscoverable false and with no pattern or query, so it takes the named-spaces branch
        // with only the name condition. rowLimit -1 sets no fetch size and no row cap, and no
        // warning is shown.
        List<CommunityTableRow> finalGS = new ArrayList<CommunityTableRow>();
        int rowCount = 0;
        for(int i = 0; i < spaceNames.size(); i += 100) {
            List<String> spaces = new ArrayList<String>();
            List<CommunityTableRow> commGS = new ArrayList<CommunityTableRow>();
            // The inner loop stops at 100 names or at the end of the list. rowCount is reset after
            // each batch, so each batch starts counting at 0 and stays aligned with the outer step
            // of 100.
            for(int j = i; j < spaceNames.size() && rowCount < 100; j++) {
                ++rowCount;
                spaces.add(spaceNames.get(j));
            }
            commGS = internalGetAllByLiveMDSQuery(null, spaces, false, false, isTemplate,-1, null  ,false, false);
            finalGS.addAll(commGS);
            rowCount = 0;
        } 
        return finalGS;
    }
    
    /**
     * Returns the name of each element matched by SpacesUtils.getSpacesQueryCondition(""), in
     * query order. The session here comes from WCApplicationContext rather than ADFContext.
     */
    public static List<String> getAllSpaceNames() throws SpacesException {
      String METHOD_NAME = "getAllSpaceNames";
      SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, null);
      ElementQuery elemQuery = null;
      List<String> gsName = new ArrayList<String>();
      String name = "";
      try {        
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        Condition queryCondition =  SpacesUtils.getSpacesQueryCondition("");
        elemQuery = QueryFactory.createElementQuery(session, queryCondition);
        QueryItem nameAttribute = new QueryItem("", "name");
        elemQuery.addRetrievedItem(nameAttribute);
        Iterator communityElements = elemQuery.execute();
        while (communityElements.hasNext()){
            ElementResult er = (ElementResult)communityElements.next();
            name = (String)er.getItemValue(nameAttribute);
            gsName.add(name);
        }
      } catch (Exception exception) {
        // A WebCenterException is wrapped without a bundle or message key; any other failure is
        // reported under GS_OPERATION_UNEXPECTED_ERROR with the original as cause.
        if (exception instanceof WebCenterException)
          throw new SpacesException(null, null, null, exception, null);
        throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(), 
                                  SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, exception, null);
      } finally {
        if (elemQuery != null)
            elemQuery.close();
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    return gsName;
    }
  /**
   * Follows the same flow as getAllSpaceNames, but collects template names through
   * SpacesUtils.getTemplateQueryCondition(null).
   */
  public static List<String> getAllTemplateNames() throws SpacesException {
      String METHOD_NAME = "getAllTemplateNames";
      SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, null);
      ElementQuery elemQuery = null;
      List<String> templateName = new ArrayList<String>();
      String name = "";
      try {        
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        Condition queryCondition =  SpacesUtils.getTemplateQueryCondition(null);
        elemQuery = QueryFactory.createElementQuery(session, queryCondition);
        QueryItem nameAttribute = new QueryItem("", "name");
        elemQuery.addRetrievedItem(nameAttribute);
        Iterator communityElements = elemQuery.execute();
        while (communityElements.hasNext()){
            ElementResult er = (ElementResult)communityElements.next();
            name = (String)er.getItemValue(nameAttribute);
            templateName.add(name);
        }
      } catch (Exception exception) {
        if (exception instanceof WebCenterException)
          throw new SpacesException(null, null, null, exception, null);
        throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(), 
                                  SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, exception, null);
      } finally {
        if (elemQuery != null)
            elemQuery.close();
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    return templateName;
    }


    /**
     * Returns the spaces matching the passed conditions as a list of CommunityTableRow.
     * @param searchPattern -- shows the spaces having search string matching
     * either with space name , description , display name.
     * @param spaceNames -- list of space names to include in addition to default condition.
     * @param showDiscoverable -- if true and no space names are passed, condition to fetch only the spaces which are discoverable is appended.
     * @param isGlobal -- if true, matching spaces are returned even when no space names are passed.
     * @param isTemplate -- Only the template spaces will be returned if this is set to true.
     * 
     * @param rowLimit -- if greather than zero, set this as the query fetch size.
     * @param query -- search query.
     * @param searchDiscoverable -- if true, only discoverable spaces are searched, else only the spaces in spaceNames.
     * @param showCutoffWarning -- if true, a warning is shown when the listing is restricted.
     * @return List of spaces.
     */
     private static List<CommunityTableRow>  internalGetAllByLiveMDSQuery(String searchPattern, 
                                                           List<String> spaceNames,
                                                           boolean showDiscoverable,
                                                           boolean isGlobal, 
                                                           boolean isTemplate,
                                                           int rowLimit, 
                                                           Query query,
                                                           boolean searchDiscoverable, boolean showCutoffWarning)  throws SpacesException {
       // Batch worker behind the getAllByLiveMDSQuery overloads and getAllGSByLiveMDSQuery. It
       // builds one MDS condition, runs a single element query and maps each element to a
       // CommunityTableRow. When rowLimit is positive it stops after rowLimit rows. rowsRestricted
       // records whether at least one more row existed past that limit.
       boolean rowsRestricted=false;
        ElementQuery elemQuery = null;
        MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        List<CommunityTableRow> allSpaces = new ArrayList<CommunityTableRow>();
        // The trace name is that of the public method, so exit entries from this worker appear
        // under getAllByLiveMDSQuery.
        String METHOD_NAME = "getAllByLiveMDSQuery";
        Condition queryCondition = null;
        if (SEARCH_LOGGER.isFiner()) {
            SEARCH_LOGGER.finer(" isGlobal " + isGlobal + " isTemplate " + isTemplate);
              if(spaceNames != null) {
                   if(SEARCH_LOGGER.isFiner()) {
                       SEARCH_LOGGER.finer("###### Number of group    spaces passed "  + spaceNames.size());
                       SEARCH_LOGGER.finer(" passed in list of spaces is " + WebCenterUtils.getCommaSeparatedList(spaceNames));
                   }
                } else{
                    SEARCH_LOGGER.finer("spaceNames list is null");
                }
        }
        // The start time is taken only when info logging is on; the finally block computes the
        // elapsed time under the same check.
        long start1 = 0, end1 = 0, diff1 = 0;
        if (SEARCH_LOGGER.isInfo()) {
            start1 = System.currentTimeMillis();
        }
            
            // The timer is created before the try so that the finally block can call cleanup on
            // it. It is stopped only on the normal return path.
            Timer elementQueryTimer = Timer.createTimer(Level.FINER, 
                                                                        SensorUtils.getSensorGroup(SENSOR_GROUP,
                                                                                                   SENSOR_GROUP_TYPE), "mdsElementQuery", 
                                                                        "MDS Element Query"); 
        try {
            // Measures the MDS element query response time
            elementQueryTimer.start();
        // The base condition uses the template path for templates and the spaces path otherwise,
        // narrowed to spaceNames when the list has entries.
        if (isTemplate) {
            queryCondition = getCommonTemplateQueryCondition(spaceNames);
        } else {
           queryCondition = getCommonSpacesQueryCondition(spaceNames);
        }
        //End: 1. To get Common Space  condition 
            if(query != null) {
              //2 Condition for MDS search using search query from AT
                Condition cond = SpacesUtils.getSpacesQueryCondition(null);
                // With a search query the base condition built above is discarded. The seed comes
                // from SpacesUtils.getSpacesQueryCondition(null) regardless of isTemplate, and
                // searchPattern is not used. spaceNames take part only through text predicates,
                // and only when searchDiscoverable is false.
                queryCondition = getMDSSearchCondition(cond, query, spaceNames, searchDiscoverable);
                 
            } else if (isGlobal || showDiscoverable) {
                // With no names, appendGlobalQry adds the pattern and, when showDiscoverable is
                // set, the discoverable requirement. For example, isGlobal true, showDiscoverable
                // false, no names and a blank pattern leave the base condition alone. When names
                // are given, discoverable is not checked, and a non-blank pattern narrows the
                // result within those names.
                if (spaceNames == null || spaceNames.isEmpty()) {
          //3 Condition for MDS search with seach String, to get global spaces matching the search condition
                    queryCondition =
                            appendGlobalQry(queryCondition, searchPattern, showDiscoverable);
                } else {
                    // With names given, the pattern is appended only when it is not null or
                    // blank.
                    if (searchPattern != null && searchPattern.trim().length() >= 1) {
                        queryCondition =
                                appendSearchQueryStringCondition(queryCondition, searchPattern);
                    }
                }
            } else {
                // When the call is neither global nor discoverable and no names are given, an
                // empty list returns at once. The finally block still closes the query, cleans up
                // the timer and logs.
                if (spaceNames == null || spaceNames.isEmpty()) {
                    return new ArrayList<CommunityTableRow>();
                }
               
          //4. Condition for MDS search get personal spaces matching to space names matching the search condition
                if (searchPattern != null && searchPattern.trim().length() >= 1) {
                    // A non-blank pattern keeps only the named spaces that match in any of the
                    // five text attributes.
                    queryCondition =
                            appendSearchQueryStringCondition(queryCondition, searchPattern);
                }
            }
            
            
            if (SEARCH_LOGGER.isFine()) {
                SEARCH_LOGGER.fine("###### " + queryCondition.toString());
            }

            // Each of these items is registered as a retrieved item below before the loop reads it
            // back with getItemValue.
            QueryItem discoverableAttribute = new QueryItem("", "discoverable");
            QueryItem closedAttribute = new QueryItem("", "closed");
            QueryItem offlineAttribute = new QueryItem("", "offline");
            QueryItem nameAttribute = new QueryItem("", "name");
            QueryItem dispNameAttribute = new QueryItem("", "display-name");
            QueryItem descriptionAttribute = new QueryItem("", "description");
            QueryItem createdByAttribute = new QueryItem("", "created-by");
            QueryItem updatedDateAttribute = new QueryItem("", "last-updated-date");
            QueryItem creationDateAttribute = new QueryItem("", "creation-date");
            QueryItem logoAttribute = new QueryItem("", "logo");
            QueryItem iconAttribute = new QueryItem("", "icon");
            QueryItem selSubEnabAttribute = new QueryItem("","self-registration");
            QueryItem seededAttribute = new QueryItem("","seeded");
            QueryItem guidAttribute = new QueryItem("", "guid");
            QueryItem keywordsAttribute = new QueryItem("", "keywords");
            QueryItem RSSAttribute = new QueryItem("", "publishRSS");
            elemQuery = QueryFactory.createElementQuery(session, queryCondition);
            if (SEARCH_LOGGER.isFiner() && queryCondition != null) {
                SEARCH_LOGGER.finer(" queryCondition is " +queryCondition.toString());
            }
            // Rows come back ordered on creation-date; the batching overload keeps that order
            // within each batch.
            elemQuery.addOrdering(creationDateAttribute, false);
            elemQuery.addRetrievedItem(nameAttribute);
            elemQuery.addRetrievedItem(descriptionAttribute);
            elemQuery.addRetrievedItem(createdByAttribute);
            elemQuery.addRetrievedItem(creationDateAttribute);
            elemQuery.addRetrievedItem(discoverableAttribute);
            elemQuery.addRetrievedItem(offlineAttribute);
            elemQuery.addRetrievedItem(closedAttribute);
            elemQuery.addRetrievedItem(updatedDateAttribute);
            elemQuery.addRetrievedItem(dispNameAttribute);
            elemQuery.addRetrievedItem(logoAttribute);
            elemQuery.addRetrievedItem(iconAttribute);
            elemQuery.addRetrievedItem(selSubEnabAttribute);
            elemQuery.addRetrievedItem(seededAttribute);
            elemQuery.addRetrievedItem(guidAttribute);
            elemQuery.addRetrievedItem(keywordsAttribute);
            elemQuery.addRetrievedItem(RSSAttribute);
            // rowLimit only sets the fetch size here; the actual cap is the row count check in the
            // loop. A limit of -1 leaves the fetch size at its default.
            if(rowLimit > 0) {
                elemQuery.setArraySize(rowLimit);
            }
            Iterator communityElements = elemQuery.execute();
            
                
            int rowCount = 0;
            String name = "";
            String displayName;
                
                // rowCount is raised before the check, so the loop breaks on finding element
                // rowLimit+1 without reading it. With rowLimit 300 and 301 matches, 300 rows are
                // kept and rowsRestricted becomes true; exactly 300 matches cause no restriction.
                while (communityElements.hasNext()){
                    rowCount++;
                    if(rowLimit > 0 && rowCount > rowLimit) {
                        //Listing only till requested calculated query fetch size.
                        rowsRestricted = true;
                        if (SEARCH_LOGGER.isFiner()) {
                        SEARCH_LOGGER.finer("Restricting listing to  " + rowLimit);
                    }
                        break;
                    }
                    // Every attribute is read as a String; the flags and dates are converted from
                    // those strings below.
                    ElementResult er = (ElementResult)communityElements.next();
                     name = (String)er.getItemValue(nameAttribute);
                    displayName = (String)er.getItemValue(dispNameAttribute);
                    String createdBy = (String)er.getItemValue(createdByAttribute);
                    String updatedDateStr  = (String)er.getItemValue(updatedDateAttribute);
                    String description = (String)er.getItemValue(descriptionAttribute);
                    String logo = (String)er.getItemValue(logoAttribute);
                    String icon = (String)er.getItemValue(iconAttribute);
                    // Boolean.valueOf gives true only for "true" in any letter case; a null or any
                    // other value gives false.
                    boolean discoverable = Boolean.valueOf((String)er.getItemValue(discoverableAttribute));
                    boolean offline = Boolean.valueOf((String)er.getItemValue(offlineAttribute));
                    boolean closed = Boolean.valueOf((String)er.getItemValue(closedAttribute));
                    String createdDateStr = (String)er.getItemValue(creationDateAttribute);
                    boolean isSelfSubEnabled = Boolean.valueOf((String)er.getItemValue(selSubEnabAttribute));
                    boolean isSeeded = Boolean.valueOf((String)er.getItemValue(seededAttribute));
                    String guid = (String)er.getItemValue(guidAttribute);
                    String keywords = (String)er.getItemValue(keywordsAttribute);
                    boolean publishRSS = Boolean.valueOf((String) er.getItemValue(RSSAttribute));
                    // Date strings are parsed into Date objects, the current date is kept on parse errors.
                    Date createdDate = new Date();
                    Date updatedDate = new Date();
                    
                    // The pattern carries no time zone, so strings are read in the JVM default
                    // zone. appendDateModifiedCondition formats query dates with the same pattern.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    
                    try {
                        createdDate = dateFormat.parse(createdDateStr);
                    } catch (ParseException e) {
                        SEARCH_ERROR_LOGGER.severe(e);
                    }
                    
                    try {
                        updatedDate = dateFormat.parse(updatedDateStr);
                    } catch (ParseException e) {
                        SEARCH_ERROR_LOGGER.severe(e);
                    }

                    // Elements without a display-name show their name in its place.
                    if (displayName == null) {
                        displayName = name;
                    }
                    // The template flag comes from the isTemplate argument, not from the element
                    // itself.
                    CommunityTableRow spacesRow =
                        new CommunityTableRow(name, displayName, createdBy, createdDate, 
                                              updatedDate, description, logo, icon, discoverable, offline, 
                                              closed, isTemplate, isSelfSubEnabled, isSeeded, 
                                              guid,keywords,publishRSS);
                    // Rows are appended in query order, so the list follows the creation-date
                    // ordering set above.
                    allSpaces.add(spacesRow);
                }
            // As in the batching loop, the warning is shown only for plain listings with the flag
            // set.
            if(rowsRestricted && query == null && showCutoffWarning) {
                pushWarningMsg();
            }
         elementQueryTimer.stop();
         return allSpaces;
        } catch (Exception exception) {
            if (exception instanceof WebCenterException) {
                throw new SpacesException(null, null, null, exception, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(), 
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, exception, null);
        } finally {
            // Runs on every exit, including the early empty-list return: the query is closed and
            // the timer cleaned up. At fine level it also logs the list size (-1 for a null list),
            // isGlobal, isTemplate, rowsRestricted and the elapsed milliseconds.
            if (elemQuery != null)
                elemQuery.close();
            elementQueryTimer.cleanup();
            if (SEARCH_LOGGER.isInfo()) {
                end1 = System.currentTimeMillis();
                diff1 = end1 - start1;
                int spacesSize = -1;
                if(spaceNames != null) {
                    spacesSize = spaceNames.size();
                }
                if (SEARCH_LOGGER.isFine()) {
                    SEARCH_LOGGER.fine(oracle.webcenter.webcenterapp.utils.WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                                                                           SpacesResourceBundle.ELEMENT_QUERY_INFO, 
                                                                           new Object[] { spacesSize , isGlobal , isTemplate, rowsRestricted, diff1 }));
                }
            }
            SEARCH_LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }
    /**
     * Shows the rows-restricted warning only to a non-anonymous user who has an ADF request scope.
     * The request-scope key is set before the warning is displayed, so later calls in the same
     * request show nothing more. This covers, for example, one call from a batch query and another
     * from the trimming loop.
     */
    private static void pushWarningMsg() {
        Subject subject = SubjectUtil.getCurrentSubject();
        if ((subject != null) && (!SubjectUtil.isUserAnonymous(subject))) {
           ADFContext adfCtx = ADFContext.getCurrent();
           if(adfCtx != null) {
               Map requestScope = adfCtx.getRequestScope();
               // Push the warning only once per request
               if(requestScope != null && requestScope.get("o_w_wa_rowsRestrictedWarningPushed") == null) { 
                   requestScope.put("o_w_wa_rowsRestrictedWarningPushed", true); 
                   WCApplicationContext.getCurrentInstance().displayWarning(WebCenterResourceBundle.class.getCanonicalName(), WebCenterResourceBundle.WARNING_ROWS_RESTRICTED, null);
                  
               }      
           }         
        }
    }


    
    /**
     * Returns the display-name of a space whose display-name matches the argument under the ~=
     * operator, or "" when nothing matches. The loop overwrites name on every pass, so with
     * several matches the value from the last element read is returned.
     */
    public static String getGsDispNameByLiveMDSQuery(String displayName) 
    throws SpacesException {
      String METHOD_NAME = "getGsDispNameByLiveMDSQuery";
      SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, new Object[] { displayName });
      ElementQuery elemQuery = null;
      String name = "";
      try {
      MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        // The base spaces condition is built with null names, so no name list narrows the match.
        Condition queryCondition = getCommonSpacesQueryCondition(null);
        // match the spaces on the display name
        QueryItem dispNameAttribute = new QueryItem("", "display-name");
        AttributeCondition searchCondition =
            ConditionFactory.createAttributeCondition(dispNameAttribute, "~=", 
                                                      displayName);
        // The display-name match is ANDed onto the base condition, so only elements on the spaces
        // path are considered.
        queryCondition = queryCondition.and(searchCondition);

        elemQuery = QueryFactory.createElementQuery(session, queryCondition);

        elemQuery.addRetrievedItem(dispNameAttribute);
        Iterator communityElements = elemQuery.execute();

        while (communityElements.hasNext()) {
          ElementResult er = (ElementResult)communityElements.next();
          name = (String)er.getItemValue(dispNameAttribute);

        }
      }catch (Exception exception) {
        if (exception instanceof WebCenterException)
          throw new SpacesException(null, null, null, exception, null);
        throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(), 
                                  SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, exception, null);
      } finally {
        if (elemQuery != null)
            elemQuery.close();
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
      return name;
    }
    
    
    /**
     * Template queries use the spacetemplate path and file. The MO type condition added by
     * getCommonSpacesCondition is the same "space" element that spaces use.
     */
    private static Condition getCommonTemplateQueryCondition(List<String> templateNames) {
        Condition queryCondition = getCommonSpacesCondition("/oracle/webcenter/space/metadata/spacetemplate", 
                                        "space-template.xml", templateNames);
        return queryCondition;
    }


    /**
     * Spaces use the spaces metadata path and space.xml.
     */
    private static Condition getCommonSpacesQueryCondition(List<String> spaceNames) {
        Condition queryCondition = getCommonSpacesCondition("/oracle/webcenter/space/metadata/spaces", 
                                        "space.xml", spaceNames);
        return queryCondition;
    }
    
    /**
     * Combines an MO type condition on the "space" element with a name condition. With names, one
     * name condition per name at path/name (flag false) is ORed, so names a and b give
     * name(path/a) OR name(path/b). A null or empty list gives one path-level condition with the
     * flag true. Duplicate names produce duplicate OR terms, and n names produce n terms, which is
     * the count IN_CLAUSE_CUTOFF bounds in the batching caller.
     */
    private static Condition getCommonSpacesCondition(String metadataPath, 
                                                      String metadataFile, List<String> names) {
        String METHOD_NAME = "getCommonSpacesCondition";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, new Object[] { metadataPath, metadataFile});
        Condition nameCondition = null;
        if (names != null && names.size() >= 1) {
                        for (String name : names) {
                            NameCondition nc =
                                     ConditionFactory.createNameCondition(metadataPath + "/" + name, 
                                                                          metadataFile, false);
                            if (nameCondition == null) {
                                nameCondition = nc;
                            } else {
                                nameCondition = nameCondition.or(nc);
                            }
                        }
          } else {
            nameCondition = ConditionFactory.createNameCondition(metadataPath, metadataFile, true);
          }

          QueryItem communityElem = new QueryItem("http://xmlns.oracle.com/webcenter/spaces", "space");

          // Construct the MO type condition
          MOTypeCondition communityCond = ConditionFactory.createMOTypeCondition(communityElem);
          if (SpacesConstants.LOGGER.isFine()) {
              // The combined condition is built once here for the log message and again for the
              // return value.
              SpacesConstants.LOGGER.fine("Common Spaces constion = " + communityCond.and(nameCondition));
          }
          SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
          return communityCond.and(nameCondition);
      }

    /**
     * Maps a display name to the space's internal name with a ~= match on display-name. The first
     * non-null name read is returned. When nothing matches, the result is "". When every match
     * lacks a name, the result is null, because name is overwritten on each pass.
     */
    public static String getNameByLiveMDSQuery(String displayName) throws SpacesException{
        String METHOD_NAME = "getNameByLiveMDSQuery";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, new Object[] { displayName });

        ElementQuery elemQuery = null;

        String name = "";
        try {        
          MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
          // The base condition comes from SpacesUtils, given only the path and file, not from this
          // class's getCommonSpacesCondition.
          Condition queryCondition = SpacesUtils.getCommonSpacesCondition("/oracle/webcenter/space/metadata/spaces", "space.xml");
            QueryItem dispNameAttribute = new QueryItem("", "display-name");

            AttributeCondition searchCondition = ConditionFactory.createAttributeCondition(dispNameAttribute, "~=", displayName); 
            queryCondition = queryCondition.and(searchCondition);

            elemQuery = QueryFactory.createElementQuery(session, queryCondition);
            QueryItem nameAttribute = new QueryItem("", "name");
            elemQuery.addRetrievedItem(nameAttribute);
            Iterator communityElements = elemQuery.execute();

            while (communityElements.hasNext()){
                ElementResult er = (ElementResult)communityElements.next();
                name = (String)er.getItemValue(nameAttribute);

                //the first non-null name is used
                if (name != null) {
                    break;
                }
            }

        } catch (Exception exception) {
            if (exception instanceof WebCenterException)
                throw new SpacesException(null, null, null, exception, null);
            throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(), 
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, exception, null);
        } finally {
            if (elemQuery != null)
                elemQuery.close();
            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
        return name;
    }

    /**
     * Collects the display-name of each element matched by
     * SpacesUtils.getSpacesQueryCondition(""). Unlike internalGetAllByLiveMDSQuery, it does not
     * fall back to the name when a display-name is missing. Failures are wrapped in
     * SpacesException as in the other lookups.
     */
    public static List<String> getAllDisplayName() 
    throws SpacesException {
      String METHOD_NAME = "getAllDisplayName";
      SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, null);
      ElementQuery elemQuery = null;
      List<String> gsName = new ArrayList<String>();
      String name = "";
      try {         
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        Condition queryCondition = SpacesUtils.getSpacesQueryCondition("");
        elemQuery = QueryFactory.createElementQuery(session, queryCondition);
        QueryItem nameAttribute = new QueryItem("", "display-name");
        elemQuery.addRetrievedItem(nameAttribute);
        Iterator communityElements = elemQuery.execute();

        while (communityElements.hasNext()){
            ElementResult er = (ElementResult)communityElements.next();
            name = (String)er.getItemValue(nameAttribute);
            gsName.add(name);
        }
      }catch (Exception exception) {
        if (exception instanceof WebCenterException)
          throw new SpacesException(null, null, null, exception, null);
        throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(), 
                                  SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, exception, null);
      } finally {
        if (elemQuery != null)
            elemQuery.close();
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    return gsName;
    }
    
    /**
     * Builds a last-updated-date condition. A value that is not a Calendar, including null, leaves
     * the condition unchanged. The Calendar's instant is formatted in the JVM default zone with
     * the same pattern used to parse stored dates. The comparator is mapped through
     * comparatorsMap, for example "greater.than" to ">"; a text comparator such as "contains" maps
     * to ~LIKE with no wildcards added.
     */
    private static Condition appendDateModifiedCondition(Condition condition,
                            AttributePredicate currPredicate) {
        if(!(currPredicate.getValue() instanceof Calendar)) {
            return condition;
        }
        Calendar dateQuery = (Calendar)currPredicate.getValue();
        String comparator = currPredicate.getComparator();
        String mdsComparator = comparatorsMap.get(comparator);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String strDate = dateFormat.format(dateQuery.getTime());
        QueryItem lastUpdatedAttribute = new QueryItem("", "last-updated-date");
        AttributeCondition searchCreatedBy =
            ConditionFactory.createAttributeCondition(lastUpdatedAttribute, mdsComparator, strDate);

        // The date condition is ANDed like the creator condition, so date and creator predicates
        // must both hold.
        condition = condition.and(searchCreatedBy);
        return condition;
    }}
