/*
 * Keeps two database tables in step with the spaces and templates held in the metadata store: a
 * header row per space and a detail row per member user or group. It also builds the JPA queries
 * that list, search and count those rows. Each write opens its own EntityManager from the shared
 * factory, runs a resource-local transaction and closes the manager in a finally block. Counter
 * updates such as member counts and sub-space counts run afterwards in separate transactions.
 * Hierarchy lives in an ancestor-path string built by getAncestorPath and matched as a LIKE prefix
 * to find descendants. Spaces and templates share both tables and are told apart by the spacesType
 * column: "Y" for spaces, "N" for templates.
 */
package oracle.webcenter.spaces.internal.repository;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;
import javax.persistence.Query;

import oracle.mds.core.MDSSession;
import oracle.security.idm.Role;
import oracle.security.idm.UserProfile;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.peopleconnections.profile.ProfileException;
import oracle.webcenter.peopleconnections.profile.ProfileFactory;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions.SpacesSortOptions;
import oracle.webcenter.spaces.model.util.SpacesSearchUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.MemberInfo;
import oracle.webcenter.webcenterapp.security.RoleInfo;

/**
 * A utility class for executing various operations on the spaces repository.
 */
public class SpaceRepositoryUtils {
    /**
     * Created once when the class loads and shared by every method. Each caller takes a fresh
     * EntityManager from it instead of sharing one. If the persistence unit cannot be created,
     * class initialisation fails and no method of the class can be used.
     */
    private static EntityManagerFactory sEntityMgrFactory =
        Persistence.createEntityManagerFactory("SpacesReposPUnit");

    /**
     * Resolved once at class load. It is the first part of every header and detail primary key
     * built here, and most queries bind it as appID or applicationId, so rows of other
     * applications or tenants are not matched.
     */
    private static final String APP_ID = Utility.getAppOrTenantID();
    
    /**
     * Ancestor paths start and end with this separator. A top-level space stores "/", so its child
     * gets "/" + parent GUID + "/". For example, a child of top-level R stores "/R/", and a
     * grandchild under child C stores "/R/C/".
     */
    private static final String ANCESTOR_PATH_SEPARATOR = "/";
    
    /**
     * Selects the single Y/N header column that updateSpaceFlag writes. The public setters below
     * each map to one constant.
     */
    public enum FlagColumn {
        SPACE_PUBLIC,
        SPACES_USER, 
        DISCOVERABLE, 
        SPACE_OFFLINE, 
        CLOSED, 
        SELF_SUB_ENABLED
    }

    /**
     * The class only offers static helpers, so it cannot be instantiated.
     */
    private SpaceRepositoryUtils() {}

    /**
     * Builds the space-listing JPQL in stages and then binds only the parameters whose clauses
     * were added. The stages are: a membership or visibility base, the flag filters, RSS, the
     * scope GUID list, the text pattern, the hierarchy filter, the exclusions and the ordering.
     * Binding a parameter that is missing from the query string makes JPA throw, so the bind
     * conditions below mirror the build conditions exactly. The query belongs to the caller's
     * EntityManager, which must stay open while it runs.
     */
    public static Query getJPQuery(SpacesQueryOptions qo, String pattern, EntityManager em) throws SpacesException {
        // Set by the joined base queries, which leave one parenthesis open around the membership
        // test. It is cleared when the public clause closes that parenthesis instead.
        boolean addBracket = false;
        String userName = WebCenterSecurityUtils.getUserName();
        List<String> groups = new ArrayList<>();
        String jpql;

        // For RSS-enabled listing, query for public and joined spaces only
        if (qo.getShowRSSEnabled() && qo.getShowAll()) {
            // The caller's options object is changed here. Every later check in this method,
            // including which parameters get bound, sees showJoined and showPublic as true and
            // showAll as false. The caller also sees these values afterwards.
            qo.setShowJoined(true);
            qo.setShowPublic(true);
            qo.setShowAll(false);
        }

        // Group names are only needed when membership decides visibility. Without groups, detail
        // rows are matched on the user id alone.
        if (qo.getShowAll() || qo.getShowJoined()) {
            groups = WebCenterSecurityUtils.getGroupsForUser(userName);

            if (groups == null || groups.size() == 0) {
                if (qo.getShowJoined()) {
                    // Joins detail to header rows. A space qualifies when the user holds a detail
                    // row on the space itself or on the space named as its security parent. The
                    // "(d.userId = :userID " bracket is left open on purpose.
                    jpql = "select distinct h from WcSpaceUsrDetail d, WcSpaceHeader h " +
                           "where h.applicationId = :appID and h.spacesType = :spaceType " +
                           "and h.applicationId = d.applicationId and h.spacesType = d.spacesType " +
                           "and (h.spaceGuid = d.spaceGuid or h.securityParentGuid = d.spaceGuid) " +
                           "and (d.userId = :userID ";
                    // Marks the bracket opened above so that either the public clause or the
                    // closing step later ends it.
                    addBracket = true;
                } else {
                    // Without the joined restriction, a space qualifies when it is discoverable,
                    // public or published to all spaces users. It also qualifies when the user's
                    // id appears in a detail row of the space or of its security parent.
                    jpql = "select distinct h from  WcSpaceHeader h where " +
                           "(h.discoverable = 'Y' or h.spacePublic = 'Y' or h.spacesUser='Y' or " +
                           "h.spaceGuid in (" +
                           "select d.spaceGuid from WcSpaceUsrDetail d " + "where d.userId = :userID and " +
                           "d.applicationId = :appID and d.spacesType = :spaceType) or " +
                           "h.securityParentGuid in (" +
                           "select d1.spaceGuid from WcSpaceUsrDetail d1 " +
                           "where d1.userId = :userID and " + "d1.applicationId = :appID and d1.spacesType = :spaceType)) and " +
                           "h.applicationId = :appID and " + "h.spacesType = :spaceType";
                }
            } else {
                // Filled by _appendGroupsOrClause with "d.userId in (...) or " chunks. The
                // trailing "or " is then removed, leaving an expression that can be placed inside
                // parentheses.
                String grpInQuery = "";
                // Create the group clause
                grpInQuery = _appendGroupsOrClause(grpInQuery, groups);
                // Remove extra OR condition
                grpInQuery = grpInQuery.substring(0, grpInQuery.length() - 3);

                // Detail rows count either as direct user rows (group 'N' with the user's id) or
                // as group rows whose userId is one of the user's groups. Counting brackets: two
                // open, the inner tests balance, and one closes at the end, so one stays open.
                if (qo.getShowJoined()) {
                    jpql =
"select distinct h from WcSpaceUsrDetail d, WcSpaceHeader h  " + "WHERE h.applicationId = :appID and h.spacesType = :spaceType " +
" and h.applicationId = d.applicationId and " + " h.spacesType = d.spacesType " +
" and (h.spaceGuid = d.spaceGuid or h.securityParentGuid = d.spaceGuid) and " +
"((  " + " (d.group = 'N' and d.userId = :userID) or  " + " (d.group = 'Y' and (" + grpInQuery + "))" + ") ";
                    // One bracket remains open here, the same as in the no-group joined case.
                    addBracket = true;
                } else {
                    // Same visibility rule as the no-group case, with group rows also matched. The
                    // second subquery uses the alias d1, so every "d.userId" in the group clause
                    // is rewritten to "d1.userId" for that copy.
                    jpql = "select distinct h from  WcSpaceHeader h where " +
                        "(h.discoverable = 'Y' or h.spacePublic = 'Y' or h.spacesUser='Y' or " +
                        "h.spaceGuid in (" +
                        "select d.spaceGuid from WcSpaceUsrDetail d " +
                        "where d.applicationId = :appID and d.spacesType = :spaceType and " +
                        "((d.group = 'N' and d.userId = :userID) or " +
                        "(d.group = 'Y' and (" + grpInQuery + ")))) " + "or h.securityParentGuid in " + "(select d1.spaceGuid from WcSpaceUsrDetail d1 " +
                        "where d1.applicationId = :appID and d1.spacesType = :spaceType and " +
                        "((d1.group = 'N' and d1.userId = :userID) or " +
                        "(d1.group = 'Y' and (" + grpInQuery.replace("d.userId", "d1.userId") + "))))) " + "and h.applicationId = :appID and h.spacesType = :spaceType";
                }
            }
        } else {
            // Neither showAll nor showJoined is set, so no user filter applies and :userID is
            // never bound for this shape.
            jpql = "select distinct h from WcSpaceHeader h  where h.applicationId = :appID and h.spacesType = :spaceType ";
        }

        // The requested visibility flags are joined with OR inside one "and ( ... )" group, and
        // the " ) " after the block closes it. For example, discoverable plus spacesUser gives "
        // and ( h.discoverable = 'Y' or h.spacesUser = 'Y' ) ".
        if (qo.getShowDiscoverable() || qo.getShowSpacesUser() || qo.getShowPublic()) {
            boolean addOr = false;
            if (qo.getShowDiscoverable()) {
                String joinStr = addOr ? " or " : " and ( ";
                jpql += joinStr + " h.discoverable = 'Y' ";
                addOr = true;
            }
            if (qo.getShowPublic()) {
                String joinStr = "";
                if (qo.getShowJoined()) {
                    // Forced to true so the public test is always ORed into the bracket that the
                    // joined base left open. Joined spaces and public spaces are then both
                    // returned, as in the RSS listing set up at the top.
                    addOr = true;
                    // The joined clause already holds an open bracket, which this clause closes
                    joinStr = addOr ? " or  " : " and ( ";
                    // The " ) " appended after this block now closes the joined bracket, so the
                    // later closing step must not add a second one.
                    addBracket = false;
                } else {
                    joinStr = addOr ? " or " : " and ( ";
                }
                jpql += joinStr + " h.spacePublic = 'Y' ";
                addOr = true;
            }
            if (qo.getShowSpacesUser()) {
                String joinStr = addOr ? " or " : " and ( ";
                jpql += joinStr + " h.spacesUser = 'Y' ";
                addOr = true;
            }
            // Closes the flag group, or the joined bracket when the public clause took it over.
            jpql += " ) ";
        }

        // Add ending bracket
        if (addBracket) {
            // Reached only when the base query left the membership bracket open and no public
            // clause closed it.
            jpql += " ) ";
        }

        // An extra AND, independent of the visibility flags.
        if (qo.getShowRSSEnabled()) {
            jpql += " and h.rssEnabled = 'Y'";
        }

        // Restricts results to the given space GUIDs. Quotes inside each GUID are doubled. The
        // list is split into IN lists of at most sBulkBatchUpdateSize - 1 entries, joined by OR.
        // With a size of 3, GUIDs a,b,c,d,e give "h.spaceGuid in ('a','b') or h.spaceGuid in
        // ('c','d') or h.spaceGuid in ('e')".
        if (qo.getScopeGuid().size() > 0) {
            List<String> gsGuid = qo.getScopeGuid();
            String guidInQuery = "";
            String scopeGuid = "";
            int gsCount = 0;

            // The outer step and the inner bound both use sBulkBatchUpdateSize - 1, so each chunk
            // starts where the previous one ended. The loop requires that value to be at least 1.
            for (int i = 0; i < gsGuid.size(); i += (sBulkBatchUpdateSize - 1)) {
                scopeGuid = "";
                gsCount = 0;
                for (int j = i; j < gsGuid.size() && gsCount < (sBulkBatchUpdateSize - 1); j++) {
                    gsCount = gsCount + 1;
                    String guid = gsGuid.get(j);
                    scopeGuid += "'" + escapeQuotes(guid) + "',";
                }
                // Drops the comma after the last quoted GUID of the chunk.
                scopeGuid = scopeGuid.substring(0, scopeGuid.length() - 1);
                guidInQuery += "h." + "spaceGuid in (" + scopeGuid + ") or ";
                // Logged once for each chunk after the first, i.e. whenever the list needs more
                // than one IN list.
                if (i > 0) {
                    SpacesConstants.LOGGER.warning("The number of groups are more than" +
                                                   (sBulkBatchUpdateSize - 1) +
                                                   "so appending the group name " +
                                                   "multiple IN clause seperated by OR");
                }
            }
            // Removes the final "or " (three characters) and keeps the closing parenthesis of the
            // last IN list.
            guidInQuery = guidInQuery.substring(0, guidInQuery.length() - 3);
            jpql += " and " + guidInQuery;
        }
        // A case-insensitive substring match over six columns, all using the same :pattern. The
        // value bound below is the lower-cased, untrimmed pattern between % signs, so any % or _
        // the user types also acts as a LIKE wildcard.
        if (pattern != null && pattern.trim().length() > 0) {
            jpql +=
                    " and ( " + "lower(h.description) like :pattern " +
                    " or lower(h.displayName) like :pattern " + 
                    " or lower(h.keywords) like :pattern " +
                    " or lower(h.spaceGuid) like :pattern " +
                    " or lower(h.spaceId) like :pattern " + " or lower(h.createdBy" +
                    ") like :pattern ) ";
        }

        // Null means top-level spaces only, and "*" means no hierarchy filter. Any other value is
        // a space GUID whose tree or direct children are listed.
        String showChildren = qo.getShowChildren();
        if (showChildren == null) {
            jpql += " and h.parentGuid is null";
        } else if (!showChildren.equals("*")) {
            if (qo.getShowAllLevels()) {
                // Lists the whole tree that contains the given space: every space whose path
                // starts with the root's prefix, plus the root itself, whose own path is just "/".
                jpql += " and (h.ancestorPath like :path or h.spaceGuid = :rootGuid)";
            } else {
                // Only spaces whose parent is exactly the given GUID. Deeper descendants are not
                // included.
                jpql += " and h.parentGuid = :parentGuid";
            }
        }

        // For excluding spaces from the found space list
        if (qo.getExcludeSpaces().size() > 0) {
            // Removes the given spaces through a subquery, with quotes in each GUID doubled. With
            // isExcludeHierarchy, any space whose ancestorPath contains the GUID is removed as
            // well, which takes in all of its descendants.
            StringBuilder excludeQueryClause = new StringBuilder(" AND h.").append("spaceGuid").append(" not in (").
                                                                            append("select h1.spaceGuid" +
                                                                                   " from WcSpaceHeader h1 where ");
            boolean firstTime = true;
            for (String excludeGuid : qo.getExcludeSpaces()) {
                if (!firstTime) {
                    excludeQueryClause.append(" or ");
                }
                firstTime = false;
                excludeQueryClause.append("h.").append("spaceGuid").
                                   append(" = ").append("'").append(escapeQuotes(excludeGuid)).append("'");
                // A substring match on the path, so descendants at every depth below the excluded
                // space match.
                if (qo.isExcludeHierarchy()) {
                    excludeQueryClause.append(" or h.").append("ancestorPath").
                                       append(" like ").append("'%").append(escapeQuotes(excludeGuid)).append("%'");
                }
            }
            excludeQueryClause.append(") ");
            jpql = jpql + excludeQueryClause.toString();
        }

        // Custom sort fields are concatenated into the query, so each one must pass
        // isAttributePath. A rejected field throws IllegalArgumentException, which the throws
        // clause does not wrap.
        if (qo.getSortOptions().size() > 0) {
            String orderBy = "";
            List<SpacesSortOptions> sortOptions = qo.getSortOptions();
            for (SpacesSortOptions options : sortOptions) {
                String field = options.getSortField();
                // Only dotted Java-identifier paths pass. For example, "displayName" is accepted,
                // while "displayName desc" or "a..b" are rejected.
                if (!isAttributePath(field)) {
                    throw new IllegalArgumentException("Invalid sort field: " + field);
                }
                orderBy += "h." + field + ",";
            }
            // Strips the comma after the last field. The single direction keyword added next
            // follows the last field only, so under JPQL rules it governs that field and earlier
            // fields sort ascending.
            orderBy = orderBy.substring(0, orderBy.length() - 1);
            jpql += " order by " + orderBy;
        } else
            jpql += " order by h.displayName";

        // A null sort order sorts ascending. Ascending and Descending append their keywords. A
        // value matching neither appends nothing.
        if (qo.getSortOrder() == null) {
            jpql += " asc ";
        } else if (qo.getSortOrder().equals(SpacesQueryOptions.SortOrder.Ascending))
            jpql += " asc ";
        else if (qo.getSortOrder().equals(SpacesQueryOptions.SortOrder.Descending))
            jpql += " desc ";

        if (SpacesConstants.LOGGER.isFine()) {
            SpacesConstants.LOGGER.fine(jpql);
        }
        
        // Parameters are bound after the string is final. Each optional bind below is guarded by
        // the same test that added its placeholder.
        Query query = em.createQuery(jpql);
        query.setParameter("appID", APP_ID);

        // Evaluated after the RSS rewrite above, so it matches the base query that was actually
        // built.
        if (qo.getShowAll() || qo.getShowJoined()) {
            query.setParameter("userID", userName);
        }

        // The raw pattern is lower-cased and wrapped, not trimmed. For example, "Ab " is bound as
        // "%ab %".
        if (pattern != null && pattern.trim().length() > 0) {
            query.setParameter("pattern", "%" + pattern.toLowerCase() + "%");
        }
        // The type is fixed to "Y", so this listing returns spaces and never templates.
        query.setParameter("spaceType", "Y");

        if (showChildren != null && !showChildren.equals("*")) {
            if (qo.getShowAllLevels()) {
                String ancestorPath = getAncestorPath(em, showChildren);
                // getAncestorPath(showChildren) returns the path under that space, e.g. "/R/C/"
                // for space C under root R. Searching from index 1 skips the leading separator, so
                // the substring up to the second "/" is the root GUID R.
                int rootGuidIdx = ancestorPath.indexOf(ANCESTOR_PATH_SEPARATOR, 1);
                String rootGuid = ancestorPath.substring(1, rootGuidIdx);
                // Becomes "/R/%", which matches every descendant of R at any depth. R itself is
                // matched by the rootGuid test. For a top-level space T the path is "/T/", so T is
                // its own root.
                ancestorPath = ANCESTOR_PATH_SEPARATOR + rootGuid + "/%";
                query.setParameter("path", ancestorPath);
                query.setParameter("rootGuid", rootGuid);
            } else {
                query.setParameter("parentGuid", showChildren);
            }
        }

        return query;
    }

    /**
     * Maps role name to member count for one space, using rows of [role, count] from the named
     * query. Rows that are not arrays are skipped, a repeated role name keeps the last count, and
     * counts are narrowed to int. Persistence errors are not caught here and propagate unwrapped.
     */
    public static Map<String, Integer> getSpaceRoleCount(String spaceName) throws SpacesException {
        Map<String, Integer> roleCountMap = new HashMap<>();
        EntityManager em = getEntityManager();
        try {
        Query query = em.createNamedQuery("WcSpaceUsrDetail.FIND_ROLE_COUNT_IN_SPACE");
        query.setParameter("appID", APP_ID);
        query.setParameter("spaceID", spaceName);

        // Raw list from the named query. Each element is expected to be an Object[] whose first
        // value is the role name and whose second is a Number.
        List allRoleCount = query.getResultList();
        Iterator iterator = allRoleCount.iterator();
        while (iterator.hasNext()) {
            Object roleCount = iterator.next();
            if (roleCount instanceof Object[]) {
                Object[] roleCountObj = (Object[])roleCount;
                String roleName = (String)roleCountObj[0];
                Number memNumber = (Number)roleCountObj[1];

                Integer memberCount = memNumber.intValue();
                roleCountMap.put(roleName, memberCount);
            }
        }
        } finally {
            // The manager is closed even when reading the results throws.
            if (em != null && em.isOpen()) {
                em.close();
            }
        }

        return roleCountMap;
    }

    /**
     * Returns the named findAll query bound to this application and to "N" for templates or "Y"
     * for spaces. The query belongs to an EntityManager created here, and the caller executes it.
     */
    public static Query getAllGroupSpaces(boolean isTemplate) throws SpacesException {
        Query spAllQuery;
        try {
            EntityManager em = null;
            em = sEntityMgrFactory.createEntityManager();
            spAllQuery = em.createNamedQuery("WcSpaceHeader.findAll");
            spAllQuery.setParameter("appID", APP_ID);
            if (isTemplate)
                spAllQuery.setParameter("spaceType", "N");
            else
                spAllQuery.setParameter("spaceType", "Y");
        } catch (Exception ex) {
            // Every failure while preparing the query is reported as ERROR_FETCHING_GS_METADATA,
            // with the cause attached.
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.ERROR_FETCHING_GS_METADATA,
                                            new String[] {}, ex,
                                            null);
        }
        return spAllQuery;
    }
    
    /**
     * Same preparation as getAllGroupSpaces, using the findAllNoCondition named query.
     */
    public static Query getAllGroupSpacesNoCondition(boolean isTemplate) throws SpacesException {
        Query spAllQuery;
        EntityManager em = null;
        try {
            List<WcSpaceHeader> allSpaces = new ArrayList<WcSpaceHeader>();
            em = sEntityMgrFactory.createEntityManager();
            spAllQuery = em.createNamedQuery("WcSpaceHeader.findAllNoCondition");
            spAllQuery.setParameter("appID", APP_ID);
            if (isTemplate)
                spAllQuery.setParameter("spaceType", "N");
            else
                spAllQuery.setParameter("spaceType", "Y");
        } catch (Exception ex) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.ERROR_FETCHING_GS_METADATA,
                                            new String[] {}, ex,
                                            null);
        }
        return spAllQuery;
    } 

    /**
     * Returns a query for space crawling over the spaces of the application,
     * bound to the given last updated date.
     */
    public static Query getAllGroupSpacesBasedOnLastUpdatedDate(boolean isTemplate, Date lastUpdatedDate) throws SpacesException {
        // Prepares the crawler query. Besides application and type it binds lastUpdDate, and the
        // named query decides how rows are compared with that date.
        Query spAllQuery = null;
        final String METHOD_NAME = "getAllGroupSpacesBasedOnLastUpdatedDate";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, lastUpdatedDate);
        try {
            List<WcSpaceHeader> allSpaces = new ArrayList<WcSpaceHeader>();
            EntityManager em = sEntityMgrFactory.createEntityManager();
            spAllQuery = em.createNamedQuery("WcSpaceHeader.findAllForCrawler");
            spAllQuery.setParameter("appID", APP_ID);
            spAllQuery.setParameter("lastUpdDate", lastUpdatedDate);
            if (isTemplate)
                spAllQuery.setParameter("spaceType", "N");
            else
                spAllQuery.setParameter("spaceType", "Y");
        } catch (Exception ex) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.ERROR_FETCHING_GS_METADATA,
                                            new String[] {}, ex,
                                            null);
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME,METHOD_NAME);
        return spAllQuery;
    }
    

    /**
     * Same preparation as getAllGroupSpaces, using the findAllPattern named query. No pattern
     * value is bound here.
     */
    public static Query getAllGroupSpacesByPattern(boolean isTemplate) throws SpacesException {
        Query spAllQuery;
        try {
            EntityManager em = null;
            em = sEntityMgrFactory.createEntityManager();
            spAllQuery = em.createNamedQuery("WcSpaceHeader.findAllPattern");
            spAllQuery.setParameter("appID", APP_ID);
            if (isTemplate)
                spAllQuery.setParameter("spaceType", "N");
            else
                spAllQuery.setParameter("spaceType", "Y");
        } catch (Exception ex) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.ERROR_FETCHING_GS_METADATA,
                                            new String[] {}, ex,
                                            null);
        }
        return spAllQuery;
    }

    /**
     * Prepares the named count query for spaces or templates. Failures are reported as
     * UNEXPECTED_SAVING_SPACES_TABLES.
     */
    public static Query getGroupSpaceCount(boolean isTemplate) throws SpacesException {
        Query spAllQuery;
        try {
            List<WcSpaceHeader> allSpaces = new ArrayList<WcSpaceHeader>();
            EntityManager em = null;
            em = sEntityMgrFactory.createEntityManager();
            spAllQuery = em.createNamedQuery("WcSpaceHeader.findCount");
            spAllQuery.setParameter("appID", APP_ID);
            if (isTemplate)
                spAllQuery.setParameter("spaceType", "N");
            else
                spAllQuery.setParameter("spaceType", "Y");
        } catch (Exception ex) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        }
        return spAllQuery;
    }

    /**
     * Runs the findAllPublic named query for this application and returns the GUID of each header
     * row found. An empty list means none matched. No type is bound, so the named query alone
     * decides which rows count.
     */
    public static List getGSGuidsForPublic() throws SpacesException {
        EntityManager em = null;
        List scopeGuids = new ArrayList();
        try {
            em = sEntityMgrFactory.createEntityManager();
            Query spAllQuery = em.createNamedQuery("WcSpaceHeader.findAllPublic");
            spAllQuery.setParameter("appID", APP_ID);
            List<WcSpaceHeader> spaces = spAllQuery.getResultList();
            for (WcSpaceHeader space : spaces) {
                scopeGuids.add(space.getSpaceGuid());
            }
        } catch (Exception ex) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
        return scopeGuids;
    }

    /** Get GS guids based on the membership of the user or of the user's groups.
     * @param userID
     * @return List of GS Guids
     * @throws SpacesException
     */
    public static List<String> getGSGuidsForUser(String userID, boolean isTemplate) throws SpacesException {
        // Collects space GUIDs where the user holds a detail row directly, or through a group when
        // groups are known. Templates are selected with isTemplate.
        EntityManager em = null;
        List scopeGuids = new ArrayList();
        List<String> groups = new ArrayList<>();
        String grpInQuery = "";
        try {
            em = sEntityMgrFactory.createEntityManager();
            groups = WebCenterSecurityUtils.getGroupsForUser(userID);
            // The query is distinct on detail rows rather than GUIDs. A space the user reaches
            // both directly and through a group therefore adds its GUID once per matching row.
            String jpql =
                " select distinct d from WcSpaceUsrDetail d  where d.applicationId = :appID  and d.spacesType = :spaceType and ";
            // With groups, direct rows must have group 'N' and group rows must name one of the
            // user's groups. Without groups, the user id is matched whatever the group flag is.
            if (groups != null && groups.size() > 0) {

                // Create the group clause
                grpInQuery = _appendGroupsOrClause(grpInQuery, groups);
                // Remove extra OR condition
                grpInQuery = grpInQuery.substring(0, grpInQuery.length() - 3);
                jpql +=
                        " ((d.group = 'N' " +
                        "and d.userId = :userID) or " +
                        "(d.group = 'Y' " +
                        " and (" + grpInQuery + ")))";
            } else {
                jpql += " d.userId = :userID";
            }
            Query query = em.createQuery(jpql);
            query.setParameter("appID", APP_ID);
            query.setParameter("userID", userID);
            if (isTemplate)
                query.setParameter("spaceType", "N");
            else
                query.setParameter("spaceType", "Y");
            // Executed before the manager is closed in finally, so the entities are read while the
            // manager is open.
            List<WcSpaceUsrDetail> spaces = query.getResultList();
            for (WcSpaceUsrDetail space : spaces) {
                scopeGuids.add(space.getSpaceGuid());
            }
        } catch (Exception ex) {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.ERROR_FETCHING_GS_METADATA,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
        return scopeGuids;
    }

    /**
     * Passes a null role, which getWcSpaceUsrDetail turns into "%%", so members of every role are
     * returned.
     */
    public static List<WcSpaceUsrDetail> getWcSpaceUsrDetailFindAllByRange(String spaceGuid, String userId, int firstResult,
                                                                           int maxResults) throws SpacesException {
        return getWcSpaceUsrDetail(spaceGuid, userId, firstResult, maxResults, null);
    }

    /**
     * Pages through the detail rows of one space with LIKE filters on user id and role. A null
     * filter becomes an empty string, and "%%" matches everything. The list is obtained inside the
     * try, before finally closes the manager.
     */
    public static List<WcSpaceUsrDetail> getWcSpaceUsrDetail(String spaceGuid, String userId, int firstResult,
                                                                           int maxResults, String roleName) throws SpacesException {
        EntityManager em = null;
        try {
            // Null is turned into an empty string before lower-casing, which avoids a
            // NullPointerException and makes the filter match every user.
            if (userId == null)
                userId = "";
            //Add wildcard for user ID
            userId = "%" + userId.toLowerCase() + "%";

            if (roleName == null)
                roleName = "";
            roleName = "%" + roleName.toLowerCase() + "%";

            em = getEntityManager();
            Query query = em.createNamedQuery("WcSpaceUsrDetail.findAllUserForScope");
            // Zero or negative values leave the query unpaged: results start from the first row
            // and have no size limit.
            if (firstResult > 0) {
                query = query.setFirstResult(firstResult);
            }
            if (maxResults > 0) {
                query = query.setMaxResults(maxResults);
            }
            query.setParameter("applicationId", APP_ID);
            query.setParameter("spaceGuid", spaceGuid);
            query.setParameter("userId", userId);
            query.setParameter("roleName", roleName);
            // Evaluated before the finally block runs, so the rows are fetched while the manager
            // is still open.
            return query.getResultList();
        } catch (Exception ex) {
            // A SpacesException is rethrown unchanged. Anything else is wrapped as
            // UNEXPECTED_ERROR_ACCESSING_TABLES.
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            }

            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                            SpacesErrorBundle.UNEXPECTED_ERROR_ACCESSING_TABLES, new String[] {},
                                            ex, null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * Returns a new manager on each call. The caller owns it and must close it, as every method
     * here does in its finally block.
     */
    public static EntityManager getEntityManager() {
        return sEntityMgrFactory.createEntityManager();
    }

    /**
     * Inserts one detail row linking a user or group to a space or template, then raises the
     * space's member count by 1. If the header row does not exist, nothing is written and no error
     * is raised.
     */
    public static void addIdentityToSpace(String spaceGuid, String spaceName, String userID, String role, boolean isGroup,
                                          boolean isTemplate, String permissionAction) throws SpacesException {
        EntityManager em = null;
        EntityTransaction tx = null;
        WcSpaceUsrDetail userRow;
        try {
            em = sEntityMgrFactory.createEntityManager();
            userRow = new WcSpaceUsrDetail();
            
            // Looked up by application and GUID. The row is passed to the detail row's init
            // together with the key values.
            WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, spaceGuid));
            
            if(spaceRow != null) {
                if (!isTemplate)
                    SpacesConstants.LOGGER.fine("Adding user {0} to space {1} in role {2}", new Object[] {userID, spaceGuid, role});
                else
                    SpacesConstants.LOGGER.fine("Adding user {0} to template {1} in role {2}", new Object[] {userID, spaceGuid, role});
        
                //Current user will be set as create user
                String currentUserName = WebCenterSecurityUtils.getUserName();
                tx = em.getTransaction();
                tx.begin();
                // The identity's GUID from getIdentityGuid is part of the detail key, and the
                // current user is recorded as the creator. The type is "N" for templates and "Y"
                // for spaces.
                userRow.init(spaceRow, APP_ID, getIdentityGuid(userID, isGroup), spaceGuid, role, userID, spaceName, isGroup,
                             (isTemplate ? "N" : "Y"),
                             permissionAction, currentUserName);
                em.persist(userRow);
                tx.commit();
                
                // Runs only after the insert has committed, in its own transaction. If it fails,
                // the committed row stays, and the catch below finds the first transaction no
                // longer active.
                incrementGSMemberCount(spaceGuid, 1);
            }
        } catch (Exception ex) {
            // Rollback only applies when the failure happened between begin and commit of the
            // insert.
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * Deletes the detail row keyed by application, space and identity GUID, then lowers the member
     * count by 1. When no such row exists, nothing changes and the count is left alone.
     */
    public static void removeIdentityFromSpace(String spaceGuid, String userID, boolean isGroup) throws SpacesException {
        EntityManager em = sEntityMgrFactory.createEntityManager();
        EntityTransaction tx = null;
        try {
            // Resolved the same way as on insert. A stored key matches only if the lookup now
            // gives the same GUID, or the same fallback id, as when the row was added.
            String userGuid = getIdentityGuid(userID, isGroup);
            WcSpaceUsrDetail userRow = em.find(WcSpaceUsrDetail.class, new WcSpaceUsrDetailPK(APP_ID, spaceGuid, userGuid));
            if (userRow != null) {
                tx = em.getTransaction();
                tx.begin();
                em.remove(userRow);
                tx.commit();
                
                // Decrease the member count
                decrementGSMemberCount(spaceGuid, 1);
            }

        } catch (Exception ex) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * Removes one header row. When it had a parent, the parent's sub-space count is lowered
     * afterwards in a separate transaction. A missing row is ignored.
     */
    public static void deleteSpace(String spaceGuid) throws SpacesException {
        EntityManager em = sEntityMgrFactory.createEntityManager();
        EntityTransaction tx = null;
        try {
            SpacesConstants.LOGGER.fine("Delete space {0} ", new Object[] {spaceGuid});
            String parentGuid = null;
            WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, spaceGuid));
            if (spaceRow != null) {
                // Read before the remove, because the entity is no longer usable after it is
                // deleted.
                parentGuid = spaceRow.getParentGuid();
                tx = em.getTransaction();
                tx.begin();
                em.remove(spaceRow);
                tx.commit();
                
                // An empty parent GUID is treated like null, so top-level spaces touch no counter.
                if(parentGuid != null && parentGuid.length() > 0) {
                    decrementSubGSCount(parentGuid);
                }
            }
            
        } catch (Exception ex) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * Delegates with a null locale.
     */
    public static void addSpace(SpaceMetadata spaceMetadata, String parentGuid, String secParentGuid) throws SpacesException {
        addSpace(spaceMetadata, null, parentGuid, secParentGuid);
    }

    /**
     * Inserts a new header row built from the metadata. Its ancestor path is derived from the
     * parent, and the parent's sub-space count is updated after the commit. The locale argument is
     * not read.
     */
    public static void addSpace(SpaceMetadata spaceMetadata, Locale locale, String parentGuid,
                                String secParentGuid) throws SpacesException {
        EntityManager em = sEntityMgrFactory.createEntityManager();
        WcSpaceHeader spaceRow = new WcSpaceHeader();
        EntityTransaction tx = null;
        try {
            SpacesConstants.LOGGER.fine("Adding space {0}, parentGuid {1} ", new Object[] {spaceMetadata.getName(), parentGuid});

            // Computed before the transaction starts. If parentGuid names a space without a header
            // row, this throws and nothing is inserted.
            String ancestorPath = getAncestorPath(em, parentGuid);
            
            tx = em.getTransaction();
            tx.begin();
            
            // Booleans are stored as "Y"/"N". The type column is "N" for a template and "Y" for a
            // space. The creation date is passed as epoch milliseconds, and the updated-by
            // argument is null for a new row.
            spaceRow.init(APP_ID, (spaceMetadata.isClosed() ? "Y" : "N"),
                       spaceMetadata.getDescription(),
                       (spaceMetadata.isDiscoverable() ? "Y" : "N"),
                       spaceMetadata.getDisplayName(), spaceMetadata.getKeywords(), spaceMetadata.getIcon(),
                       spaceMetadata.getLogo(),
                       (spaceMetadata.isSelfRegistration() ? "Y" : "N"),
                       spaceMetadata.getGuid(), spaceMetadata.getName(),
                                   (spaceMetadata.isOffline() ? "Y" : "N"),
                                   (spaceMetadata.isTemplate() ? "N" : "Y"),
                                   (spaceMetadata.isPublishRSS() ? "Y" : "N"),
                                   spaceMetadata.getCreatedBy(),
                       spaceMetadata.getCreationDate().getTime(), parentGuid, secParentGuid, ancestorPath, null, 
                                   spaceMetadata.isSeeded());
            em.persist(spaceRow);
            tx.commit();
            
            // Only a null parent skips the counter update. Unlike deleteSpace, an empty string is
            // not treated as no parent here.
            if(parentGuid != null) {
                updateSubGSMemCount(parentGuid);
            }
            
        } catch (Exception ex) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * Delegates with a null locale.
     */
    public static void updateSpace(SpaceMetadata spaceMetadata) {
        updateSpace(spaceMetadata, null);
    }

    /**
     * Rewrites every descriptive column of an existing header row from the metadata and records
     * the current user as updater. Failures are logged and rolled back, not thrown, so callers
     * cannot tell whether the update happened.
     */
    public static void updateSpace(SpaceMetadata spaceMetadata, Locale locale) {
        String spaceGuid = spaceMetadata.getGuid();
        EntityManager em = sEntityMgrFactory.createEntityManager();
        EntityTransaction tx = null;
        try {
            WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, spaceGuid));
            
            if(spaceRow != null) {
                String currentUserName = WebCenterSecurityUtils.getUserName();
                SpacesConstants.LOGGER.fine("update space {0} ", new Object[] {spaceMetadata.getName()});
                
                tx = em.getTransaction();
                tx.begin();
                // Parent, security parent and ancestor path are taken from the stored row, so this
                // update never moves a space in the hierarchy.
                spaceRow.init(APP_ID, (spaceMetadata.isClosed() ? "Y" :
                                     "N"),
                           spaceMetadata.getDescription(),
                           (spaceMetadata.isDiscoverable() ? "Y" : "N"),
                           spaceMetadata.getDisplayName(), spaceMetadata.getKeywords(), spaceMetadata.getIcon(),
                           spaceMetadata.getLogo(),
                           (spaceMetadata.isSelfRegistration() ? "Y" :
                            "N"), spaceMetadata.getGuid(), spaceMetadata.getName(),
                                        (spaceMetadata.isOffline() ? "Y" :
                                         "N"),
                                        (spaceMetadata.isTemplate() ? "N" :
                                         "Y"),
                                        (spaceMetadata.isPublishRSS() ? "Y" :
                                         "N"),
                                        spaceMetadata.getCreatedBy(), spaceMetadata.getCreationDate().getTime(),
                                        spaceRow.getParentGuid(), spaceRow.getSecurityParentGuid(), spaceRow.getAncestorPath(), 
                                        currentUserName, spaceMetadata.isSeeded());
                // The row is already managed by this manager, so persist has no further effect and
                // the changes are written by the commit.
                em.persist(spaceRow);
                tx.commit();
            }
        } catch (Exception e) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            // The error is only logged. A missing header row also ends quietly, without a log
            // entry.
            SpacesConstants.LOGGER.severe(e);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /** Method to get a list of roles.
     * @param userName
     * @param scopeGuid
     * @param groups
     * @return List of roles
     * @throws SpacesException
     */
    public static Query getRolesForUsers(String userName, String scopeGuid, List<String> groups) throws SpacesException {
        // Builds a query over one space's detail rows for a user, matched directly or through any
        // of the given groups. The groups list must not be null. The query belongs to an
        // EntityManager created here.
        EntityManager em = null;
        em = sEntityMgrFactory.createEntityManager();
        String grpInQuery = "";

        Query query = null;
        if (groups.size() > 0) {
            grpInQuery = _appendGroupsOrClause(grpInQuery, groups);
        } else {
            // With no groups, the group branch becomes "d.userId in ('') " after trimming, so the
            // query still parses.
            grpInQuery += "d.userId in (" + "''" + ") or ";
        }
        // Remove extra OR condition
        grpInQuery = grpInQuery.substring(0, grpInQuery.length() - 3);

        // The outer parenthesis keeps the OR between direct and group rows inside the AND on space
        // and application.
        String jpql =
            "select d from WcSpaceUsrDetail d  " + "where d.spaceGuid = :spaceGuid " +
            "and d.applicationId = :appID and (" + "(d.group = 'N' and d.userId = :userID) or " + "  " +
            "(d.group = 'Y' and (" + grpInQuery +
            "))" + ") ";
        query = em.createQuery(jpql);
        query.setParameter("appID", APP_ID);
        query.setParameter("userID", userName);
        query.setParameter("spaceGuid", scopeGuid);

        return query;
    }
    
    /**
     * This setter and the five below each turn a boolean into "Y"/"N" on one header column,
     * through updateSpaceFlag.
     */
    public static void setSpacePublic(String scopeGuid, boolean value) throws SpacesException {
        updateSpaceFlag(scopeGuid, value, FlagColumn.SPACE_PUBLIC);
    }
    
    public static void setSpacesUser(String scopeGuid, boolean value) throws SpacesException {
        updateSpaceFlag(scopeGuid, value, FlagColumn.SPACES_USER);
    }

    public static void setDiscoverable(String scopeGuid, boolean value) throws SpacesException {
        updateSpaceFlag(scopeGuid, value, FlagColumn.DISCOVERABLE);
    }

    public static void setSpaceOffline(String scopeGuid, boolean value) throws SpacesException {
        updateSpaceFlag(scopeGuid, value, FlagColumn.SPACE_OFFLINE);
    }

    public static void setSpaceClosed(String scopeGuid, boolean value) throws SpacesException {
        updateSpaceFlag(scopeGuid, value, FlagColumn.CLOSED);
    }
    
    public static void setSelfSubEnabled(String scopeGuid, boolean value) throws SpacesException {
        updateSpaceFlag(scopeGuid, value, FlagColumn.SELF_SUB_ENABLED);
    }

    /**
     * Writes one Y/N column of an existing header row and stamps the update date and user. A
     * missing row is skipped without error, and other failures are rolled back and wrapped as
     * UNEXPECTED_SAVING_SPACES_TABLES.
     */
    private static void updateSpaceFlag(String scopeGuid, boolean value, FlagColumn col) throws SpacesException {
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            em = sEntityMgrFactory.createEntityManager();
            WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, scopeGuid));

            if (spaceRow != null) {
                // true is stored as "Y" and false as "N", the same encoding used by the query
                // filters above.
                String strValue = value ? "Y" : "N";
                tx = em.getTransaction();
                tx.begin();
                switch (col) {
                case SPACE_PUBLIC:
                    spaceRow.setSpacePublic(strValue);
                    break;
                case SPACES_USER:
                    spaceRow.setSpacesUser(strValue);
                    break;
                case DISCOVERABLE:
                    spaceRow.setDiscoverable(strValue);
                    break;
                case SPACE_OFFLINE:
                    spaceRow.setSpaceOffline(strValue);
                    break;
                case CLOSED:
                    spaceRow.setClosed(strValue);
                    break;
                case SELF_SUB_ENABLED:
                    spaceRow.setSelfSubEnabled(strValue);    
                default:
                    break;
                }

                // Stamped inside the same transaction, so the flag and the audit columns commit
                // together.
                setUpdatedVaues(spaceRow);

                // No persist call is needed: the row was loaded by this manager, so its changes
                // are flushed at commit.
                tx.commit();
            }
        } catch (Exception ex) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                      new String[] {}, ex,
                                      null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * This procedure populates the given group spaces from MDS into WC_SPACE_HEADER.
     *
     * @param spaceNames
     * @throws SpacesException
     */
    public static void refreshSpaceRows(List<String> spaceNames, boolean isTemplate) throws SpacesException {
        // Copies current space or template data from the metadata store into header rows. Each row
        // gets its own transaction, so one failing row does not stop the rest. A child whose
        // parent row does not exist yet is held back until the parent has been written.
        final String METHOD_NAME = "refreshSpaceRows";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        EntityManager em = null;
        EntityTransaction tx = null;
        String spaceName = null;
        try {
            // Reads the live metadata for the named spaces or templates. Errors here reach the
            // outer catch and abort the whole refresh.
            List<CommunityTableRow> gsList = SpacesSearchUtils.getAllGSByLiveMDSQuery(spaceNames, isTemplate);

            em = sEntityMgrFactory.createEntityManager();
            
            // Maintain the rows which have parent guids for those are not available yet
            HashMap<String, List<CommunityTableRow>> deferredRows = new HashMap<String, List<CommunityTableRow>>();
            
            // Anonymous callers are recorded as "system" in the updated-by column.
            String currentUserName = WebCenterSecurityUtils.getUserName();
            if (WebCenterSecurityUtils.getAnonymousUserName().equals(currentUserName)) {
                currentUserName = "system";
            }
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            
            // The loop reuses one manager but begins a new transaction for each row. Rows are
            // processed in the order returned, which is why children can arrive before their
            // parents.
            for (int i = 0; i < gsList.size(); i++) {
                try { 
                    tx = em.getTransaction();
                    tx.begin();
    
                    CommunityTableRow row = (CommunityTableRow)gsList.get(i);
                    spaceName = row.getName();
                    // Check for any existing row
                    WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, row.getSpaceGuid()));
                    // An existing row keeps its hierarchy columns and has its other columns
                    // overwritten. For seeded templates, the stored description and display name
                    // are used as resource-bundle keys and replaced by their translations.
                    if (spaceRow != null) {
                        spaceRow.init(APP_ID, (row.getClosed() ? "Y" :
                                             "N"),
                                   (isTemplate && row.isSeeded() ? 
                                           WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle", row.getDescription(), null) : 
                                           row.getDescription()), 
                                   (row.isDiscoverable() ?
                                    "Y" :
                                    "N"),
                                   (isTemplate && row.isSeeded() ? 
                                           WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle", row.getDisplayName(), null) : 
                                           row.getDisplayName()),
                                   row.getKeywords(), row.getIcon(), row.getLogo(),
                                   (row.isSelfRegistrationEnabled() ? "Y" :
                                    "N"), row.getSpaceGuid(), row.getName(),
                                   (row.getOffline() ? "Y" :
                                    "N"),
                                   (isTemplate ? "N" :
                                    "Y"),
                                   (row.isRSSPublished() ? "Y" :
                                                    "N"),
                                   row.getCreatedBy(), row.getCreationDate(), spaceRow.getParentGuid(), 
                                   spaceRow.getSecurityParentGuid(), spaceRow.getAncestorPath(), currentUserName, 
                                   row.isSeeded());
                        // The row is already managed, so the commit writes the changes and persist
                        // adds nothing.
                        em.persist(spaceRow);
                        tx.commit();
    
                    } else {
                        // A new row. For spaces, parent and security parent GUIDs come from the
                        // live Space object. Templates keep null hierarchy columns, including a
                        // null ancestor path.
                        Space space = manager.getSpace(row.getName());
    
                        String parentGuid = null;
                        String secParentGuid = null;
                        String ancestorPath = null;
                        if (!isTemplate) {
                            if (space.getParent() != null) {
                                parentGuid = space.getParent().getGUID(session);
                            }
                            if (space.getSecurityParent() != null) {
                                secParentGuid = space.getSecurityParent().getGUID(session);
                            }
                            // Throws when the parent has no header row yet. That failure is used
                            // as the signal to defer the child.
                            try {
                                ancestorPath = getAncestorPath(em, parentGuid);
                            } catch (SpacesException ex) {
                                // Only a child with a parent is deferred. It is queued under the
                                // parent GUID, its empty transaction is rolled back and the loop
                                // moves on. Any other failure is rethrown to the per-row catch.
                                if (parentGuid != null && ancestorPath == null) {
                                    // The parent's row may not have been created yet
                                    if (SpacesConstants.LOGGER.isFinest()) {
                                        SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                              "Deferring the child space " + row.getName() + " as parent GUID " +
                                              parentGuid + " doesn't exists yet");
                                    }
                                    List<CommunityTableRow> childList = deferredRows.get(parentGuid);
                                    if (childList == null) {
                                        childList = new ArrayList<CommunityTableRow>();
                                        childList.add(row);
                                        deferredRows.put(parentGuid, childList);
                                    } else {
                                        childList.add(row);
                                    }
                                    if (tx != null && tx.isActive()) {
                                        tx.rollback();
                                    }
                                    // The deferred-children check at the end of the loop body is
                                    // skipped too, so a deferred row never triggers its own
                                    // children here.
                                    continue;
                                } else {
                                    // Rethrown into the per-row catch, which logs it and
                                    // continues.
                                    throw ex;
                                }
                            }
                        }
    
                        // For example, with rows [C, P] where C's parent is P and P has no row
                        // yet: C is deferred under P, and when P is inserted,
                        // refreshDeferredChildren(P) writes C. A child whose parent never appears
                        // in the list is not written.
                        spaceRow = new WcSpaceHeader();
                        spaceRow.init(APP_ID, (row.getClosed() ? "Y" :
                                             "N"),
                                      (isTemplate && row.isSeeded() ? 
                                              WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle", row.getDescription(), null) : 
                                              row.getDescription()), 
                                      (row.isDiscoverable() ?
                                       "Y" :
                                       "N"), 
                                      (isTemplate && row.isSeeded() ? 
                                              WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle", row.getDisplayName(), null) : 
                                              row.getDisplayName()), 
                                      row.getKeywords(), row.getIcon(), row.getLogo(),
                                      (row.isSelfRegistrationEnabled() ? "Y" :
                                       "N"), row.getSpaceGuid(), row.getName(),
                                      (row.getOffline() ? "Y" :
                                       "N"),
                                      (isTemplate ? "N" : "Y"),
                                      (row.isRSSPublished() ? "Y" : "N"),
                                      row.getCreatedBy(), row.getCreationDate(), parentGuid, secParentGuid, 
                                      ancestorPath, null, row.isSeeded());
                        // Seeded templates are made public by default
                        if (isTemplate && row.isSeeded()) {
                            spaceRow.setSpacePublic("Y");
                        }
                        // Written together with the seeded-template public flag set just above, in
                        // the same transaction.
                        em.persist(spaceRow);
                        
                        tx.commit();
                        
                        // Runs after the commit, in its own transaction, as in addSpace.
                        if(parentGuid != null) {
                            updateSubGSMemCount(parentGuid);
                        }
                    }
                    
                    // If the current space is a parent of other spaces which are pending, create those
                    if (deferredRows.containsKey(row.getSpaceGuid())) {
                        // Runs whether this row was updated or newly inserted, so children waiting
                        // for this GUID are written now.
                        refreshDeferredChildren(row.getSpaceGuid(), deferredRows);
                    }
                } catch(Exception e ) {
                    // The space name is the one set for the current row. The rollback below keeps
                    // an active transaction from carrying into the next row.
                    SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "Failed to refresh row for " +
                                                   "group space" + spaceName + " due to error " +
                                                   e.getMessage());
                    SpacesConstants.LOGGER.severe(e);
                    // Handle lock table and other such errors for the current row
                    // and continue with the rest
                    if (tx != null && tx.isActive()) {
                        tx.rollback();
                    }
                }
            }
        } catch (Exception e) {
            // The outer handler: a SpacesException passes through, a WebCenterException is wrapped
            // without a bundle key, and anything else becomes UNEXPECTED_ERROR_REFRESHING_TABLES.
            // Several methods below follow the same pattern.
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }
    
    /**
     * Given a parent GUID the associated child spaces from MDS and create respective
     * rows in WC_SPACE_HEADER. If any of the child's parents are missing rows, recursively
     * refresh this method.
     *
     * @param parentGuid
     * @param deferredRows Map with parent GUID as key and space rows (from MDS) as values
     * @throws SpacesException
     */
    private static void refreshDeferredChildren(String parentGuid, HashMap<String, List<CommunityTableRow>> deferredRows)
                throws SpacesException {
        // Writes the header rows of children held back for a parent that now has a row, then
        // recurses into their own deferred children. Each child gets its own transaction and
        // manager-local handling, so one failure does not stop its siblings.
        final String METHOD_NAME = "refreshDeferredChildren";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        EntityManager em = null;
        EntityTransaction tx = null;
        String spaceName = null;
        try {
            em = sEntityMgrFactory.createEntityManager();
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();

            WcSpaceHeader spaceRow;
            // Never null here: the callers check containsKey first, and values are always lists
            // created when a child is queued.
            List<CommunityTableRow> childRows = deferredRows.get(parentGuid);
            for (CommunityTableRow row : childRows) { 
                try {
                    tx = em.getTransaction();
                    tx.begin();

                    spaceName = row.getName();
                    Space space = manager.getSpace(spaceName);
                    
                    String secParentGuid = null;
                    // Only the security parent is read from the live space. The parent is the GUID
                    // the child was queued under.
                    if (space.getSecurityParent() != null) {
                        secParentGuid = space.getSecurityParent().getGUID(session);
                    }

                    // By now the wc_space_header for parentGUID is refreshed, hence
                    // children rows need not be skipped by ancestory path lookups
                    String ancestorPath = getAncestorPath(em, parentGuid);

                    // These rows are always spaces ("Y"), never seeded, and carry the untranslated
                    // description and display name.
                    spaceRow = new WcSpaceHeader();
                    spaceRow.init(APP_ID, (row.getClosed() ? "Y" :
                                         "N"),
                                  row.getDescription(), (row.isDiscoverable() ? "Y" :
                                   "N"),
                                  row.getDisplayName(), row.getKeywords(), row.getIcon(), row.getLogo(),
                                  (row.isSelfRegistrationEnabled() ? "Y" :
                                   "N"), row.getSpaceGuid(), row.getName(),
                                  (row.getOffline() ? "Y" : "N"),
                                  "Y",
                                  (row.isRSSPublished() ? "Y" : "N"),
                                  row.getCreatedBy(), row.getCreationDate(), parentGuid, secParentGuid, ancestorPath,
                                  null, false);
                    em.persist(spaceRow);
                    tx.commit();
                    
                    // Runs once per child after its commit, in a separate transaction.
                    updateSubGSMemCount(parentGuid);
                    
                    // If the current space is a parent of other spaces which are pending, refresh those
                    if (deferredRows.containsKey(row.getSpaceGuid())) {
                        // Recursion depth follows the chain of held-back generations. For example,
                        // a grandchild deferred under C is written right after C.
                        refreshDeferredChildren(row.getSpaceGuid(), deferredRows);
                    }
                } catch(Exception e ) {
                    SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "Failed to refresh row for " +
                                                   "child space " + spaceName + ", parent GUID " + parentGuid +
                                                   " due to error " + e.getMessage());
                    SpacesConstants.LOGGER.severe(e);
                    // Handle lock table and other such errors for the current row
                    // and continue with the rest
                    if (tx != null && tx.isActive()) {
                        tx.rollback();
                    }
                }
            }
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * To delete all the members whose role has been deleted.
     * @param spaceGuid
     * @param spaceRole
     * @throws SpacesException
     */
    public static void removeMembersOnDropRole(String spaceGuid, 
                                               String spaceRole) throws SpacesException {
        // Bulk-deletes every detail row of one space that holds the given role, then lowers the
        // space's member count by the number removed.
        final String METHOD_NAME = "removeMembersOnDropRole";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            // Counted before the delete, because afterwards those rows are gone and the count
            // would be zero. The count uses its own manager and transaction.
            int memberCount = getMemberCount(spaceGuid, spaceRole);
            
            em = sEntityMgrFactory.createEntityManager();
            Query query =
                em.createNamedQuery("WcSpaceUsrDetail.deleteMembersOnDropRole");
            query.setParameter("applicationId", APP_ID);
            query.setParameter("spaceGuid", spaceGuid);
            query.setParameter("spaceRole", spaceRole);

            tx = em.getTransaction();
            tx.begin();
            // A bulk JPQL delete goes straight to the database, bypassing this fresh manager's
            // cache. Its result is the number of rows removed.
            int deleted = query.executeUpdate();
            if (SpacesConstants.LOGGER.isFiner()) {
                SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                                new StringBuilder().append("Deleted").append(deleted).append( "members whose role = ").append(spaceRole).append("from group space whose ").append( "guid = ").append(spaceGuid).toString());
            }
            tx.commit();
            
            // Decrease the member count of the group space
            decrementGSMemberCount(spaceGuid, memberCount);
        } catch (Exception e) {
            SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "Failed to remove members:" +
                                            e.getMessage());
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest(e);
            }
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * Bulk-deletes header rows of the chosen type for this application that match the named query
     * for the given date. A null calendar binds a null date.
     */
    public static void deleteGsPostAppImport(Calendar lastUpdatedDate, boolean isTemplate) throws SpacesException {
        final String METHOD_NAME = "deleteGsPostAppImport";
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
            em = sEntityMgrFactory.createEntityManager();
            tx = em.getTransaction();
            // The named query defines which rows count as not updated. Only appID, lastUpdDate and
            // spaceType are bound.
            Query qry = em.createNamedQuery("WcSpaceHeader.deleteSpacesNotUpdated");
            qry.setParameter("appID", APP_ID);
            
            // The Calendar is converted to a Date for the parameter.
            if(lastUpdatedDate != null)
                qry.setParameter("lastUpdDate", lastUpdatedDate.getTime());
            else
                qry.setParameter("lastUpdDate", null);
            if (isTemplate)
                qry.setParameter("spaceType", "N");
            else
                qry.setParameter("spaceType", "Y");
            tx.begin();
            int deleted = qry.executeUpdate();
            if (SpacesConstants.LOGGER.isFiner()) {
                SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, "Deleted" + deleted + "group space");
            }
            tx.commit();
        } catch (Exception e) {
            SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "Failed to deleteGS postImport:" +
                                            e.getMessage());
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest(e);
            }
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * This method populates the given group spaces membership information from mds to database.
     */
    public static void refreshIdentities(List<String> spaceNames) throws SpacesException {
        // Writes detail rows for every member of each named space and syncs the header's public
        // flags. It then adds the number of rows written to the member count. Each space is
        // handled on its own, and a failure is logged and rolled back before the next one starts.
        final String METHOD_NAME = "refreshIdentities";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            em = sEntityMgrFactory.createEntityManager();
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            WcSpaceUsrDetail userRow = null;
            String createdUserName=null;
            int memberCount = 0;
            for (int i = 0; i < spaceNames.size(); i++) {
                List<MemberInfo> mem = null;
                String gsName = "";
                memberCount = 0;
                try {
                    gsName = (String)spaceNames.get(i);
                    Space space = manager.getSpace(gsName);
    
                    // Spaces inheriting security from a parent are skipped
                    if (space.getSecurityParent() == null) {
                        // Reached only for spaces without a security parent. Spaces with one get
                        // no detail rows and no count change. The creator recorded on each row is
                        // the space's creator from its metadata.
                        mem = space.getSecurityManager().getMemberInfo();
                        createdUserName = space.getMetadata(session, true).getCreatedBy();
                        WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, space.getGUID(session)));
                        // When the header row is missing, a warning is logged and the count is
                        // still incremented, by zero.
                        if (spaceRow != null) {
    
                            tx = em.getTransaction();
                            tx.begin();
                            for (MemberInfo member : mem) {
                                String roleName = "";
                                String jpsRoleName = "";
                                String permissionAction="";
                                // Only the last role survives the loop. For example, roles
                                // [Viewer, Moderator] store Moderator.
                                for (RoleInfo role : member.getRoles()) {
                                    roleName = role.getName();
                                }
                                
                                // Members without a role are logged at fine level and neither
                                // stored nor counted.
                                if(roleName == null || roleName.equals("")) {
                                    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                    new StringBuilder().append("Identity :").append(member.getName()).append(" does not have any role,").append(" on the group space ").append(gsName).append(" so ignoring it").toString());
                                } else {
                                    // The role's policy name is used to look up the action that
                                    // this role is granted for the view permission on the space,
                                    // and that action is stored on the row.
                                    jpsRoleName = WebCenterSecurityUtils.getPolicyRoleName(space.getGUID(session), roleName);
                                    CommunityPermission p =
                                        new CommunityPermission(gsName, "view");
                                    // The action comes from the space's security manager, for a
                                    // CommunityPermission with action "view".
                                    permissionAction = space.getSecurityManager().getPermissionActionForRole(p, jpsRoleName);
                                    userRow = new WcSpaceUsrDetail();
                                    userRow.init(spaceRow, APP_ID, getIdentityGuid(member.getName(),
                                                                                   member.isGroup()), space.getGUID(session),
                                                 roleName, member.getName(), gsName, member.isGroup(),
                                                 "Y", permissionAction, createdUserName);
                                    // Counted before persist. Rows that fail make the whole space
                                    // fail at commit, so the count increment after the commit is
                                    // never reached.
                                    memberCount++;
                                    em.persist(userRow);
                                }
                            }
                            // Persist does not merge: an identity that already has a row makes
                            // persist or commit fail, and all rows of that space are rolled back.
                            spaceRow.setSpacePublic(space.getSecurityManager().isPublic() ? "Y" : "N");
                            spaceRow.setSpacesUser(space.getSecurityManager().isPublishedToSpacesUsers() ? "Y" : "N");
                            
                            // Stamped in the same transaction as the member rows.
                            setUpdatedVaues(spaceRow);
                            em.persist(spaceRow);
                            tx.commit();
                        } else {
                            SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "There is no entry in the header table for group space" +
                                                           gsName);
                        }
                    
                        // Update the member count of the group space
                        incrementGSMemberCount(space.getGUID(session), memberCount);
                        
                    }
                } catch (Exception e) {
                    // On failure the member list is logged at finer level, if it was read, so the
                    // data that caused the failure can be inspected.
                    SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                                   "Failed to refresh identities for group space:" + gsName +
                                                   " due to error = " + e.getMessage());
                    if (SpacesConstants.LOGGER.isFiner() && mem != null) {
                        for (MemberInfo member : mem) {
                            SpacesConstants.LOGGER.finer("Member Name =" + member.getName() + " Member Guid ="
                                                   + member.getGUID() + " Is Member Group =" + member.isGroup());
                            String roleName = "";
                            for (RoleInfo role : member.getRoles()) {
                                roleName = role.getName();
                                if(roleName == null || roleName.equals("")) {
                                    continue;
                                }
                                SpacesConstants.LOGGER.finer("Member Name =" + roleName);
                            }
                            
                        }                        
                    }
                    if(SpacesConstants.LOGGER.isFinest()) {
                        SpacesConstants.LOGGER.finest(e);
                    }
                    if (tx != null && tx.isActive()) {
                        tx.rollback();
                    }
                }
            }
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * This method populates the given templates membership information from mds to database.
     */
    public static void refreshTemplateIdentities(List<String> templateNames) throws SpacesException {
        // The template counterpart of refreshIdentities. Rows use type "N", no template is skipped
        // for a security parent, and no member count is updated.
        final String METHOD_NAME = "refreshTemplateIdentities";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            SpacesTemplateManagerFactory templateManagerFactory =
                (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
            SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
            em = sEntityMgrFactory.createEntityManager();
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            WcSpaceUsrDetail userRow = null;
            String createdUserName=null;
            
            for (int i = 0; i < templateNames.size(); i++) {
                List<MemberInfo> mem = null;
                String templName = "";
                try {
                    templName = (String)templateNames.get(i);
                    // Each template is handled in its own try, so one missing or failing template
                    // only logs a warning.
                    SpaceTemplate template = manager.getTemplate(templName);                    
                    mem = template.getSecurityManager().getMemberInfo();
                    createdUserName = template.getMetadata(session, true).getCreatedBy();
                    WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, template.getGUID(session)));
                    if (spaceRow != null) {

                        tx = em.getTransaction();
                        tx.begin();
                        for (MemberInfo member : mem) {
                            String roleName = "";
                            String permissionAction = "";
                            String jpsRoleName = "";
                            for (RoleInfo role : member.getRoles()) {
                                roleName = role.getName();
                            }
                            
                            // Roleless members are skipped here with continue. The last role in
                            // the list otherwise wins, as for spaces.
                            if(roleName == null || roleName.equals("")) {
                                    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                                    new StringBuilder().append("Identity :").append(member.getName()).append(" does not have any role,").append(" on the group space ").append(templName).append(" so ignoring it").toString());
                                    continue;
                            } 
                            
                            jpsRoleName = WebCenterSecurityUtils.getPolicyRoleName(template.getGUID(session), roleName);
                            CommunityPermission p =
                                new CommunityPermission(templName, "view");
                            permissionAction = template.getSecurityManager().getPermissionActionForRole(p, jpsRoleName);                            

                            userRow = new WcSpaceUsrDetail();
                            userRow.init(spaceRow, APP_ID, getIdentityGuid(member.getName(),
                                                                           member.isGroup()), template.getGUID(session),
                                         roleName, member.getName(), templName, member.isGroup(),
                                         "N", permissionAction, createdUserName);
                            em.persist(userRow);
                        
                        }
                        // A template's public column follows its published-to-spaces-users
                        // setting, not the isPublic test used for spaces.
                        spaceRow.setSpacePublic(template.getSecurityManager().isPublishedToSpacesUsers() ? "Y" : "N");
                        setUpdatedVaues(spaceRow);
                        em.persist(spaceRow);
                        tx.commit();
                    } else {
                        SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "There is no entry in the header table for group space" +
                                                       templName);
                    }
                } catch (Exception e) {
                    SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                                   "Failed to refresh identities for group space:" + templName +
                                                   " due to error = " + e.getMessage());
                    if (SpacesConstants.LOGGER.isFiner() && mem != null) {
                        for (MemberInfo member : mem) {
                            SpacesConstants.LOGGER.finer("Member Name =" + member.getName());
                            SpacesConstants.LOGGER.finer("Member Name =" + member.getGUID());
                            SpacesConstants.LOGGER.finer("Member Name =" + member.isGroup());
                            String roleName = "";
                            for (RoleInfo role : member.getRoles()) {
                                roleName = role.getName();
                                if(roleName == null || roleName.equals("")) {
                                    continue;
                                }
                                SpacesConstants.LOGGER.finer("Member Name =" + roleName);
                            }
                            
                        }                        
                    }
                    if(SpacesConstants.LOGGER.isFinest()) {
                        SpacesConstants.LOGGER.finest(e);
                    }
                    if (tx != null && tx.isActive()) {
                        tx.rollback();
                    }
                }
            }
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /*
     * This method is to remove all users from WC_SPACE_USR_DETAIL table corresponding to the given spaceNames
     * and to reset the member count of those spaces.
     */
    public static void removeIdentitiesFromTable(List<String> spaceNames, boolean isTemplate) throws SpacesException {
        // Deletes all detail rows of the named spaces or templates and resets their member counts
        // to 0, in one transaction. Spaces that inherit security from a parent are left out.
        final String METHOD_NAME = "removeIdentitiesFromTable";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            // The live metadata rows provide both the GUIDs and the inherit-from-parent flag.
            List<CommunityTableRow> gsList = SpacesSearchUtils.getAllGSByLiveMDSQuery(spaceNames, isTemplate);
            em = sEntityMgrFactory.createEntityManager();
            tx = em.getTransaction();
            
            String guidList = "";
            String grpInQuery = "";
            int rowCount = 0;
            
            // GUIDs are grouped into IN lists as in getJPQuery. With a size of 3 and spaces [A
            // (inherits), B, C], the first chunk yields only 'B' and the second 'C', giving
            // "o.spaceGuid in ('B') or o.spaceGuid in ('C')".
            for (int i = 0; i < gsList.size(); i += (sBulkBatchUpdateSize - 1)) {
                guidList = "";
                rowCount = 0;
                
                for (int j = i; j < gsList.size() && rowCount < (sBulkBatchUpdateSize - 1); j++) {
                    rowCount++;
                    CommunityTableRow groupSpace = gsList.get(j);
                    
                    // Check if the space is inheriting from parent.
                    if (!groupSpace.getInheritFromParent())
                        guidList += "'" + groupSpace.getSpaceGuid() + "',";
                }
                // A chunk in which every space inherits contributes nothing and is skipped.
                if (guidList.length() == 0)
                    continue;
                guidList = guidList.substring(0, guidList.length() - 1);
                grpInQuery += "o.spaceGuid in (" + guidList + ") or ";
                if (i > 0) {
                    SpacesConstants.LOGGER.warning("The number of groups are more than" +
                                                   (sBulkBatchUpdateSize - 1) +
                                                   "so appending the space name " +
                                                   "multiple IN clause seperated by OR");
                }
            }
            // When every space inherits, the method returns before any transaction starts, and
            // finally still closes the manager.
            if (grpInQuery.length() == 0)
                return;
            grpInQuery = grpInQuery.substring(0, grpInQuery.length() - 3);
            // The OR chain is wrapped in parentheses, so it stays inside the AND on application
            // and type.
            String jpql =
            "delete from WcSpaceUsrDetail o where o.applicationId = :appID and o.spacesType = :spaceType and (" +
                grpInQuery + ")";
        // Uses the same GUID chain, so exactly the spaces whose members are deleted get their
        // counts reset.
        String updateMemberCountqry =
            "update WcSpaceHeader o set o.groupSpaceMemCount = 0 where o.applicationId = :appID and o.spacesType = :spaceType and (" +
                grpInQuery + ")";
        Query qry = em.createQuery(jpql);
        qry.setParameter("appID", APP_ID);
        if(isTemplate)
            qry.setParameter("spaceType", "N");
        else
            qry.setParameter("spaceType", "Y");
        Query updateQuery = em.createQuery(updateMemberCountqry);
        updateQuery.setParameter("appID", APP_ID);
        if(isTemplate)
            updateQuery.setParameter("spaceType", "N");
        else
            updateQuery.setParameter("spaceType", "Y");
        // Both bulk statements run in one transaction: either the rows and the counts change
        // together or neither does.
        tx.begin();
        int deleted = qry.executeUpdate();
        if (SpacesConstants.LOGGER.isFiner()) {
            SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, "Deleted" + deleted + "group space");
        }
        updateQuery.executeUpdate();
        tx.commit();
        } catch (Exception e) {
            SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "Failed to remove identities:" +
                                            e.getMessage());
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest(e);
            }
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * Maps GUIDs to display names in the same order. An unknown GUID yields "". A null input
     * returns null, and an empty one returns an immutable empty list.
     */
    public static List<String> getSpaceDisplayNamesFromGUIDS(List<String> guids) {
        final String METHOD_NAME = "getSpaceDisplayNamesFromGUIDS";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        EntityManager em = null;
        List<String> displayNames = null;
        try {
            // Every lookup runs in one manager opened here.
            if (guids != null) {
                if (guids.size() > 0) {
                    displayNames = new ArrayList<String>();
                    em = sEntityMgrFactory.createEntityManager();
                    
                    for (String guid : guids) {
                        WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, guid));
                        if (spaceRow != null) {
                            displayNames.add(spaceRow.getDisplayName());
                        } else {
                            displayNames.add("");
                        }
                    }
                } else {
                    // The empty list is immutable, so callers must not add to it.
                    displayNames = Collections.<String>emptyList();
                }
            }
        } catch (Exception e) {
            // Errors are only logged. The list filled so far is returned, so after a failure it
            // can be shorter than the input.
            SpacesConstants.LOGGER.warning(e.getLocalizedMessage());
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
         return displayNames;
    }

    /**
     * Returns true if the there are any group spaces with name =:spaceName
     * or DisplayName=spaceName if GS name contains multiple words separated
     * by _ character.
     */

    public static boolean checkIfGSNameOrDispNameExists(String spaceName, boolean isTemplate) throws SpacesException {

        // Reports whether any row of the chosen type has the given name or the matching display
        // name, using positional parameters of the named query. A null name fails at toLowerCase
        // and is wrapped as UNEXPECTED_ERROR_ACCESSING_TABLES.
        boolean gsExists = false;
        EntityManager em = null;
        try {
            em = getEntityManager();
            Query query = em.createNamedQuery("WcSpaceHeader.findGSOrDispNameExists");
            // The name is lower-cased, so the comparison depends on how the named query treats
            // case.
            query.setParameter(1, spaceName.toLowerCase());
            if (isTemplate)
                query.setParameter(2, "N");
            else
                query.setParameter(2, "Y");
            
            // Underscores become spaces and case is kept. For example, "team_site" binds ?1 as
            // "team_site" and ?3 as "team site".
            String trimmedDisplayName = spaceName.replace("_", " ");
            query.setParameter(3, trimmedDisplayName);
            List groupSpaces = query.getResultList();

            if (groupSpaces.size() > 0) {
                gsExists = true;
            }
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_ERROR_ACCESSING_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
        return gsExists;
    }

    public static Query getTemplateListingQuery(SpacesQueryOptions sqo, String pattern,
                                                EntityManager em) throws SpacesException {
        // Builds the template listing query ("N") on the caller's manager. The filters are an
        // optional exact display name, visibility for showAll, and a text pattern, and results are
        // always sorted by display name ascending.
        String userName = WebCenterSecurityUtils.getUserName();
        List<String> groups = new ArrayList<String>();
        String grpInQuery = "";
        groups = WebCenterSecurityUtils.getGroupsForUser(userName);
        String jpql =
            " select distinct h from  WcSpaceHeader h where " + " h.applicationId = :appID and h.spacesType = :spaceType ";

        // Exact, case-sensitive match on the display name.
        if (sqo.getSearchDisplayName() != null && sqo.getSearchDisplayName().length() > 0) {
            jpql += " and h.displayName = :displayName ";
        }

        // Visible templates are the public ones plus those where the user holds a detail row
        // directly or through a group.
        if (sqo.getShowAll()) {
            if (groups == null || groups.size() <= 0) {
                // No trailing "or " is added here, so unlike the group branch nothing needs
                // trimming.
                grpInQuery += "d.userId in (" + "''" + ")";
            } else {
                grpInQuery = _appendGroupsOrClause(grpInQuery, groups);
                // Remove extra OR condition
                grpInQuery = grpInQuery.substring(0, grpInQuery.length() - 3);
            }
            jpql +=
                    "and (h.spacePublic = 'Y' " +
                    "or h.spaceGuid in (select d.spaceGuid from WcSpaceUsrDetail d " +
                    "where d.applicationId = :appID and d.spacesType = :spaceType and " +
                    "((d.group = 'N' " +
                    "and d.userId = :userID) or " +
                    "(d.group = 'Y' " +
                    "and (" + grpInQuery + "))))"
                    + ")";


        }
        if (pattern != null && pattern.trim().length() > 0) {
            jpql +=
                    " and ( " + "lower(h.description) like :pattern " + " or lower(h." +
                    "displayName) like :pattern " + " or lower(h.spaceId" +
                    ") like :pattern " + " or lower(h.keywords) like :pattern " +
                    " or lower(h.spaceGuid) like :pattern " + " or lower(h." +
                    "createdBy) like :pattern ) ";

        }
        // Fixed ordering: the query options' sort settings are not used here.
        jpql += " order by h.displayName asc";

        if (SpacesConstants.LOGGER.isFine()) {
            SpacesConstants.LOGGER.fine(jpql);
        }

        Query query = em.createQuery(jpql);
        query.setParameter("appID", APP_ID);
        // Bound only when the showAll clause that uses :userID was added.
        if (sqo.getShowAll()) {
            query.setParameter("userID", userName);
        }

        if (sqo.getSearchDisplayName() != null && sqo.getSearchDisplayName().length() > 0) {
            query.setParameter("displayName", sqo.getSearchDisplayName());
        }
        if (pattern != null && pattern.trim().length() > 0) {
            query.setParameter("pattern", "%" + pattern.toLowerCase() + "%");
        }
        // Type "N", so only templates are listed.
        query.setParameter("spaceType", "N");
        return query;
    }
    
    /**
     * Returns every descendant of the space at any depth, matched by ancestor-path prefix. For
     * example, for C under R the prefix is "/R/C/%", which matches children ("/R/C/") and
     * grandchildren ("/R/C/D/") but not C itself ("/R/").
     */
    public static List<WcSpaceHeader> getChildren(String spaceGuid) throws SpacesException {
        final String METHOD_NAME = "getChildren";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "getChildren", spaceGuid);
        EntityManager em = null;
        List<WcSpaceHeader> children = null;
        try {
           em = getEntityManager();
           // Throws when the space has no header row, which is reported as a SpacesException.
           String ancestorPath = getAncestorPath(em, spaceGuid);
           ancestorPath += "%";
           Query query = em.createNamedQuery( "WcSpaceHeader.findAllChildren");
           query.setParameter("path", ancestorPath);
           children = query.getResultList();
        } catch(Exception ex) {
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", 
                                         SpacesErrorBundle.UNEXPECTED_ERROR_ACCESSING_TABLES, 
                                         new String[]{}, ex, null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "getChildren");
        return children;
    }

    /**
     * Returns the IDs selected by the named query for descendants of parentGuid whose security
     * parent is secParentGuid. Descendants are matched by path prefix, as in getChildren.
     */
    public static List<String> getChildrenBySecParent(String parentGuid, String secParentGuid) throws SpacesException {
        final String METHOD_NAME = "getChildrenBySecParent";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "getChildrenBySecParent", new Object[]{parentGuid, secParentGuid});
        EntityManager em = null;
        List<String> childIDs = null;
        try {
           em = getEntityManager();
           Query query = em.createNamedQuery( "WcSpaceHeader.findChildIDsBySecParent");
           // The trailing "%" turns the path into a prefix match over every depth below
           // parentGuid.
           String ancestorPath = getAncestorPath(em, parentGuid);
           ancestorPath += "%";
           
           query.setParameter("secParentGuid", secParentGuid);
           query.setParameter("path", ancestorPath);
           childIDs = query.getResultList();
        } catch(Exception ex) {
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", 
                                         SpacesErrorBundle.UNEXPECTED_ERROR_ACCESSING_TABLES, 
                                         new String[]{}, ex, null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "getChildrenBySecParent");
        return childIDs;
    }
    
    /**
     * Sets a space's security parent and, in the same transaction, moves descendants that pointed
     * at currSecParentGuid to the new one. A missing space row changes nothing.
     */
    public static void updateSecurityParent(String spaceGuid, String newSecParentGuid, String currSecParentGuid) throws SpacesException {
        final String METHOD_NAME = "updateSecurityParent";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "updateSecurityParent", new Object[]{spaceGuid, newSecParentGuid, currSecParentGuid});
        EntityManager em = null;
        EntityTransaction tx = null;
         try {
             em = sEntityMgrFactory.createEntityManager();
             // The named update is created up front but only executed when the row exists.
             WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, spaceGuid));
             Query updQuery = em.createNamedQuery("WcSpaceHeader.updateAllChildrenForSecParent");
                    
             // Update the space's security parent and all child spaces' security parent guid as well.
             if(spaceRow != null) {
                 tx = em.getTransaction();
                 tx.begin();
                 spaceRow.setSecurityParentGuid(newSecParentGuid);
                 
                 String ancestorPath = getAncestorPath(em, spaceGuid);
                 ancestorPath += "%";
                 
                 // When the new security parent is null, the space holds its own security.
                 // Descendants that inherited through the old parent are then pointed at this
                 // space. For example, S loses parent P, so its inheriting children get S.
                 if(newSecParentGuid == null) {
                     updQuery.setParameter("secParentGuid", spaceGuid);
                 } else {
                     updQuery.setParameter("secParentGuid", newSecParentGuid);
                 }
                 
                 updQuery.setParameter("currSecParentGuid", currSecParentGuid);
                 updQuery.setParameter("path", ancestorPath);

                 // The bulk update only touches rows below the space's own path prefix, so it
                 // never conflicts with the managed change to the space, which is flushed at
                 // commit.
                 int updCount = updQuery.executeUpdate();
                 if (SpacesConstants.LOGGER.isFinest()) {
                     SpacesConstants.LOGGER.finest(CLASS_NAME, "updateSecurityParent", "updated {0} rows for security parent", updCount);
                 }
                 
                 tx.commit();
             }
        } catch(Exception ex) {
            if(tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                            SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if(em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "updateSecurityParent");
    }
    
    /**
     * Change the parent of the spaces for the given spaceGuid 
     * @param spaceGuid
     * @param parentGuid
     * @throws SpacesException
     */
    public static void updateParent(String spaceGuid, String parentGuid) throws SpacesException {
        final String METHOD_NAME = "updateParent";
        // Moves a space under a new parent (or to the top level when null). Its ancestor path and
        // every descendant's path are rewritten, and both parents' sub-space counters are
        // adjusted, all in one transaction.
        SpacesConstants.LOGGER.entering(CLASS_NAME, "updateParent", new Object[]{spaceGuid, parentGuid});
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            em = sEntityMgrFactory.createEntityManager();
            WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, spaceGuid));

            // Both paths are read before any change. currAncestorPath is the path under the space,
            // e.g. "/R/S/" for S under top-level R.
            String newAncestorPath = getAncestorPath(em, parentGuid);
            String currAncestorPath = getAncestorPath(em, spaceGuid);
            int currPathLength = currAncestorPath.length();
            String currParentGuid = spaceRow.getParentGuid();
            
            // Get list of current children, will need to update their paths
            List<WcSpaceHeader> children = getChildren(spaceGuid);
            
            // Children were collected through getChildren, which uses its own manager, so their
            // old paths are read as committed before this transaction starts.
            Query updQuery = em.createNamedQuery("WcSpaceHeader.updateAncestorPath");
            Query incrGSCntQuery = null;
            if(parentGuid != null) {
                incrGSCntQuery = em.createNamedQuery("WcSpaceHeader.updateSubGSMemCount");
            }
            Query decrGSCntQuery = null;
            if(currParentGuid != null) {
                decrGSCntQuery = em.createNamedQuery("WcSpaceHeader.decrementSubGSMemCount");
            }
            
            // Update the parent guid, ancestor path for current space
            // Update ancestor path for all children
            if(spaceRow != null) {
                tx = em.getTransaction();
                tx.begin();
                spaceRow.setParentGuid(parentGuid);
                spaceRow.setAncestorPath(newAncestorPath);
                // The new prefix for descendants. For example, moving S under top-level Q gives
                // new path "/Q/" and prefix "/Q/S/".
                String newPathPrefix = newAncestorPath + spaceGuid + ANCESTOR_PATH_SEPARATOR;
                
                for(WcSpaceHeader childSpace : children) {
                    String childAncestorPath = childSpace.getAncestorPath();
                    
                    String newChildPath = newPathPrefix;
                    // The old prefix is cut off and the rest is kept. For example, with
                    // currAncestorPath "/R/S/" (length 6), D at "/R/S/" becomes "/Q/S/" and E at
                    // "/R/S/D/" becomes "/Q/S/D/".
                    if(childAncestorPath.length() > currAncestorPath.length()) {
                        newChildPath = newPathPrefix + childAncestorPath.substring(currPathLength);
                    }
                    
                    updQuery.setParameter("guid", childSpace.getSpaceGuid());
                    updQuery.setParameter("path", newChildPath);
                    
                    updQuery.executeUpdate();
                }
                
                // The new parent is updated through the same named query that updateSubGSMemCount
                // uses, and the old parent through the decrement query. Both run inside the move's
                // transaction.
                if(incrGSCntQuery != null) {
                    incrGSCntQuery.setParameter("parentGuid", parentGuid);
                    incrGSCntQuery.executeUpdate();
                }
                
                if(decrGSCntQuery != null) {
                    decrGSCntQuery.setParameter("parentGuid", currParentGuid);
                    decrGSCntQuery.executeUpdate();
                }
                tx.commit();
            }
        } catch(Exception ex) {
            if(tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                            SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if(em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "updateParent");
    }
    
    /**
     * Hands the descendants whose security parent is spaceGuid over to securityParentGuid in one
     * bulk update. Other descendants keep their security parent.
     */
    public static void setSecurityParentForChildren(String spaceGuid, String securityParentGuid) throws SpacesException {
        final String METHOD_NAME = "setSecurityParentForChildren";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "setSecurityParentForChildren", spaceGuid);
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            em = sEntityMgrFactory.createEntityManager();
            tx = em.getTransaction();
            Query updQuery = em.createNamedQuery("WcSpaceHeader.updateAllChildrenForSecParent");
            
            // Throws when the space has no header row, before any transaction begins.
            String ancestorPath = getAncestorPath(em, spaceGuid);
            ancestorPath += "%";
        
            // The descendants that take their security from this space take the new security parent.
            updQuery.setParameter("secParentGuid", securityParentGuid);
            updQuery.setParameter("currSecParentGuid", spaceGuid);
            updQuery.setParameter("path", ancestorPath);

            tx.begin();
            int rowCount = updQuery.executeUpdate();
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest(CLASS_NAME, "setSecurityParentForChildren", "updated {0} rows for security parent", rowCount);
            }
            tx.commit();
        } catch (Exception ex) {
            if(tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                            SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if(em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "setSecurityParentForChildren");
    }
    
    /**
     * Inserts or updates one member's detail row. A new member goes through addIdentityToSpace,
     * which also raises the member count. An existing one is re-initialised with the given role
     * and action, and the count is not changed.
     */
    public static void refreshMember(String scopeGuid, String spaceName, String userID, String role, 
                                     boolean isGroup, boolean isTemplate, String permissionAction) throws SpacesException {
        final String METHOD_NAME = "refreshMember";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "refreshMember");
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            em = sEntityMgrFactory.createEntityManager();
            // Keyed by the resolved identity GUID, so the decision to insert or update follows
            // getIdentityGuid.
            WcSpaceUsrDetail userRow = em.find(WcSpaceUsrDetail.class, new WcSpaceUsrDetailPK(APP_ID, scopeGuid, getIdentityGuid(userID, isGroup)));
            // addIdentityToSpace opens its own manager and transaction. This manager only served
            // the lookup.
            if(userRow == null) {
                addIdentityToSpace(scopeGuid, spaceName, userID, role, isGroup, isTemplate, permissionAction);
            } else {
                // Current user is set as updated user
                String currentUserName = WebCenterSecurityUtils.getUserName();
                tx = em.getTransaction();
                tx.begin();

                WcSpaceHeader spaceRow = em.find(WcSpaceHeader.class, new WcSpaceHeaderPK(APP_ID, scopeGuid));

                // If the header row is gone, the transaction commits with no change to the member
                // row.
                if(spaceRow != null) {
                    userRow.init(spaceRow, APP_ID, getIdentityGuid(userID, isGroup),
                                 scopeGuid, role, userID, spaceName, isGroup, (isTemplate ? "N" :
                                                                                     "Y"),
                                 permissionAction, currentUserName);
                    em.persist(userRow);
                }
                tx.commit();
            }
            SpacesConstants.LOGGER.exiting(CLASS_NAME, "refreshMember");
        } catch(Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
    }
    
    /**
     * Updates the last-update-date column to the current date and
     * update user-id column to the current logged in user.
     * @param spaceRow
     */
    private static void setUpdatedVaues(WcSpaceHeader spaceRow) {
        // Called on a managed row inside an active transaction, so the date and user are written
        // at that transaction's commit.
        spaceRow.setLastUpdateDate(new Timestamp(System.currentTimeMillis()));
        spaceRow.setUpdatedBy(WebCenterSecurityUtils.getUserName());
    }
    
    /**
     * Resolves a user's profile GUID or a group's identity-store GUID for use in detail-row keys.
     * Any failure, including a lookup that returns null, is logged as severe and falls back to the
     * raw id, so a key can hold either a GUID or a name.
     */
    private static String getIdentityGuid(String userID, boolean isGroup) {
        String userGuid = "";

        try {
            if (!isGroup) {
                userGuid = ProfileFactory.getProfileManager().getProfile(userID).getGuid();
            } else {
                Role group = WebCenterSecurityUtils.getIdStoreGroupFromName(userID);
                userGuid = group.getRoleProfile().getGUID();
            }
        } catch (ProfileException e) {
            // Profile errors and every other exception are handled the same way: logged, then the
            // id is returned.
            SpacesConstants.LOGGER.severe(e.getLocalizedMessage());
            userGuid = userID;
        } catch (Exception ex) {
            SpacesConstants.LOGGER.severe(ex.getLocalizedMessage());
            userGuid = userID;
        }

        return userGuid;
    }
    
    /**
     * Checks whether the space appears in the ancestor path of the given parent,
     * the parent itself included.
     * @param spaceGuid
     * @param parentGuid
     * @return true if the parent's ancestor path contains the space
     * @throws SpacesException
     */
    public static boolean isChild(String spaceGuid, String parentGuid) throws SpacesException {
        // Tests whether spaceGuid occurs in the path built under parentGuid, which is the parent's
        // own path plus the parent's GUID. It is true for the parent itself and for every
        // ancestor. For example, with D at "/R/S/", the path is "/R/S/D/", so S, R and D are true
        // and an unrelated X is false.
        final String METHOD_NAME = "isChild";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "isChild");
        boolean isChild = false;
        EntityManager em = null;
        try {
            em = getEntityManager();
            String ancestorPath = getAncestorPath(em, parentGuid);
            // A plain substring test on the path string.
            if(ancestorPath.contains(spaceGuid)) {
                isChild = true;
            }
        } catch(Exception ex) {
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", 
                                         SpacesErrorBundle.UNEXPECTED_ERROR_ACCESSING_TABLES, new String[]{}, ex, null);
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.entering(CLASS_NAME, "isChild");
        return isChild;
    }
    
    /**
     * Returns the path that a child of parentGuid would store: the parent's stored path, then its
     * GUID, then "/". A null parent yields "/". A parent without a row makes getSingleResult
     * throw, which is wrapped as UNEXPECTED_ERROR_ACCESSING_TABLES and which refreshSpaceRows
     * relies on to defer children.
     */
    private static String getAncestorPath(EntityManager em, String parentGuid) 
                                                   throws SpacesException {
       final String METHOD_NAME = "getAncestorPath";
       SpacesConstants.LOGGER.entering(CLASS_NAME, "getAncestorPath", parentGuid);
       StringBuilder ancestorPath = new StringBuilder();
       try {
           // For example, a top-level parent P with stored path "/" yields "/P/", and a child C of
           // P with stored "/P/" yields "/P/C/".
           if(parentGuid != null) {
               Query pathQuery = em.createNamedQuery("WcSpaceHeader.findAncestorPath");
               pathQuery.setParameter(1, parentGuid);
               ancestorPath.append((String) pathQuery.getSingleResult());
               ancestorPath.append(parentGuid);
           }
           // Added in both cases, so every result ends with the separator.
           ancestorPath.append(ANCESTOR_PATH_SEPARATOR);
       } catch(Exception ex) {
           if(ex instanceof SpacesException) {
               throw (SpacesException) ex;
           } else {
               throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", 
                                         SpacesErrorBundle.UNEXPECTED_ERROR_ACCESSING_TABLES, 
                                         new String[]{}, ex, null);
           }
       }
       SpacesConstants.LOGGER.exiting(CLASS_NAME, "getAncestorPath");
       return ancestorPath.toString();
    }
    
    /**
     * Update the parent's count of sub group spaces
     * @param parentGuid
     * @throws SpacesException
     */
    public static void updateSubGSMemCount(String parentGuid) throws SpacesException {
        // Runs the named updateSubGSMemCount statement for the parent in its own transaction. It
        // is called after a child row is committed by addSpace, refreshSpaceRows and
        // refreshDeferredChildren, and the same named query serves the new parent in updateParent.
        final String METHOD_NAME = "updateSubGSMemCount";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "updateSubGSMemCount", parentGuid);
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            em = sEntityMgrFactory.createEntityManager();
            tx = em.getTransaction();
            Query updQuery = em.createNamedQuery("WcSpaceHeader.updateSubGSMemCount");
            updQuery.setParameter("parentGuid", parentGuid);
            tx.begin();
            int rowCount = updQuery.executeUpdate();
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest(CLASS_NAME, "updateSubGSMemCount", "updated {0} rows for sub GS count", rowCount);
            }
            tx.commit();
        } catch(Exception ex) {
            if(tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                            SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if(em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "updateSubGSMemCount");
    }


    /**
     * Builds the native admin listing query over the spaces, joined with the
     * activity stream post count and last activity date of each space.
    */
    public static Query getAdminJPQuery(SpacesQueryOptions qo, String pattern, EntityManager em){
        // Builds a native SQL query that uses table and column names rather than JPQL. Each space
        // row carries the latest activity time and post count from an aggregated left outer join,
        // so spaces with no activity get nulls. The positional parameters are ?1 application, ?2
        // type "Y", ?3 parent GUID and ?4 pattern. No ordering is applied.
        final String METHOD_NAME = "getAdminJPQuery";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "getAdminJPQuery");

        String jpql = " SELECT h.SPACE_ID, h.DISPLAY_NAME, h.DESCRIPTION,  h.SPACE_GUID, h.KEYWORDS, h.ICON, h.LOGO," +
                        "  h.CREATED_BY, h.CREATE_DATE, h.LAST_UPDATE_DATE,  h.CLOSED,  h.SPACE_OFFLINE, h.DISCOVERABLE, h.SPACE_PUBLIC," +
                        "  h.SELF_SUB_ENABLED, h.IS_SEEDED, h.SUB_GS_COUNT, h.GS_MEMBER_COUNT,  ac.LAST_UPDATE_DATE, ac.POSTS FROM WC_SPACE_HEADER h ";

        // Null or empty means top-level spaces only. The aggregation subquery is limited to the
        // same set of spaces as the outer query.
        if(qo.getShowChildren() == null || qo.getShowChildren().length() == 0 ) {
            // Top-level Group Spaces
            jpql += " LEFT OUTER JOIN ( SELECT SCOPE_ID, MAX(CREATED_ON) AS " +
                          " LAST_UPDATE_DATE, COUNT(SCOPE_ID) AS POSTS FROM WC_AS_ACTIVITY_ELEMENT WHERE" +
                          " SCOPE_ID IN ( SELECT SPACE_GUID FROM WC_SPACE_HEADER " +
                          " WHERE ( PARENT_GUID IS NULL ) AND SPACES_TYPE= ?2 AND " +
                          " APPLICATION_ID = ?1 ) GROUP BY SCOPE_ID) ac ON h.SPACE_GUID = ac.SCOPE_ID " +
                          " WHERE ( PARENT_GUID IS NULL ) AND h.SPACES_TYPE = ?2 AND h.APPLICATION_ID = ?1 ";
        }
        else if (qo.getShowChildren().equals("*")) {
            // "*" lists spaces at every level, with no parent condition.
            jpql += " LEFT OUTER JOIN ( SELECT SCOPE_ID, MAX(CREATED_ON) AS " +
                           " LAST_UPDATE_DATE, COUNT(SCOPE_ID) AS POSTS FROM WC_AS_ACTIVITY_ELEMENT WHERE" +
                           " SCOPE_ID IN ( SELECT SPACE_GUID FROM WC_SPACE_HEADER " +
                           " WHERE SPACES_TYPE= ?2 AND " +
                           " APPLICATION_ID = ?1 ) GROUP BY SCOPE_ID) ac ON h.SPACE_GUID = ac.SCOPE_ID " +                           
                           " WHERE h.SPACES_TYPE = ?2 AND " +
                           " h.APPLICATION_ID = ?1 ";
        }
        else {
            // Any other value is a parent GUID. Only its direct children are listed, and there is
            // no all-levels variant as in getJPQuery.
            jpql += " LEFT OUTER JOIN ( SELECT SCOPE_ID, MAX(CREATED_ON) AS " +
                              " LAST_UPDATE_DATE, COUNT(SCOPE_ID) AS POSTS FROM WC_AS_ACTIVITY_ELEMENT WHERE" +
                              " SCOPE_ID IN ( SELECT SPACE_GUID FROM WC_SPACE_HEADER " +
                              " WHERE ( PARENT_GUID = ?3 )  AND SPACES_TYPE= ?2 AND " +
                              " APPLICATION_ID = ?1 ) GROUP BY SCOPE_ID) ac ON h.SPACE_GUID = ac.SCOPE_ID " + 
                              " WHERE ( PARENT_GUID = ?3 ) AND h.SPACES_TYPE = ?2 AND " +
                              " h.APPLICATION_ID = ?1 "; 

        }


        // Same six-column search as the JPQL listing, except that SPACE_GUID is compared without
        // lower-casing.
        if (pattern != null && pattern.trim().length() > 0) {
            jpql +=
                    " AND ( " + "LOWER(h.DESCRIPTION) LIKE ?4 " +
                    " OR LOWER(h.DISPLAY_NAME) LIKE ?4 " +
                    " OR LOWER(h.KEYWORDS) LIKE ?4 " +
                    " OR LOWER(h.SPACE_ID) LIKE ?4 " +
                    " OR h.SPACE_GUID LIKE ?4 " +
                    " OR LOWER(h.CREATED_BY) LIKE ?4 ) ";

        }

        // For excluding spaces from the found space list
        if (qo.getExcludeSpaces().size() > 0) {
            // The column-name form of the exclusion clause in getJPQuery, with quotes in the GUIDs
            // doubled.
            StringBuilder excludeQueryClause = new StringBuilder(" AND h.").append("SPACE_GUID").append(" NOT IN (").
                                                                append(" SELECT SPACE_GUID FROM WC_SPACE_HEADER WHERE ");
            boolean firstTime = true;
            for (String excludeGuid : qo.getExcludeSpaces()) {
                if (!firstTime) {
                    excludeQueryClause.append(" OR ");
                }
                firstTime = false;
                excludeQueryClause.append("SPACE_GUID").append(" = ").append("'").
                                       append(escapeQuotes(excludeGuid)).append("'");
                if (qo.isExcludeHierarchy()) {
                    excludeQueryClause.append(" OR ANCESTOR_PATH").
                                       append(" LIKE ").append("'%").append(escapeQuotes(excludeGuid)).
                                       append("%'");
                }
            }
            excludeQueryClause.append(") ");
            jpql = jpql + excludeQueryClause.toString();
        }

        if (SpacesConstants.LOGGER.isFine()) {
            SpacesConstants.LOGGER.fine(jpql);
        }

        // Parameters are positional. ?3 is bound only when the parent branch used it, and ?4 only
        // when the pattern clause was added.
        Query query = em.createNativeQuery(jpql);
        query.setParameter(1, APP_ID);
        query.setParameter(2, "Y");
        // This test mirrors the branch that placed ?3 in the query.
        if (qo.getShowChildren() != null && qo.getShowChildren().length() > 0 && !qo.getShowChildren().equals("*")) {
            query.setParameter(3, qo.getShowChildren());
        }
        if (pattern != null && pattern.trim().length() > 0) {
            query.setParameter(4, "%" + pattern.toLowerCase() + "%");
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "getAdminJPQuery");
        return query;
    }
    
    /**
     * Returns the matching scope name from WC_SPACE_HEADER table for the
     * given name, or an empty string if none is found.
     */
    public static String getMatchingName(String newName, boolean isTemplate) throws SpacesException {
        // Returns the name found by the named query for the lower-cased name and type, or "".
        // Every exception is swallowed, including no result and more than one result, so failures
        // also give "".
        final String METHOD_NAME = "getMatchingName";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "getMatchingName", newName);
        EntityManager em = null;
        EntityTransaction tx = null;
        String scopeName = "";
        try {
            em = sEntityMgrFactory.createEntityManager();
            Query query = em.createNamedQuery("WcSpaceHeader.returnMatchingName");
            query.setParameter("newId", newName.toLowerCase());
            if (isTemplate)
                query.setParameter("spaceType", "N");
            else
                query.setParameter("spaceType", "Y");
            // getSingleResult throws when there is no match, so the empty default comes from the
            // catch. A non-String result also leaves "".
            Object spaceName = query.getSingleResult();
            if (spaceName instanceof String) {
                scopeName = (String)spaceName;
            }
        } catch (Exception ex) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }

        return scopeName;
    }

    /**
     * Returns back the name of the one whose display name matches, from the DB table.
     * Note that the matching is done with _ characters replaced by spaces.
     */
    public static String getMatchingDisplayName(String newName, boolean isTemplate) throws SpacesException {
        // Like getMatchingName, but also binds the name with underscores turned into spaces and
        // lower-cased. For example, "Team_Site" binds newId "team_site" and trimmedName "team
        // site". Any failure returns "".
        final String METHOD_NAME = "getMatchingDisplayName";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "getMatchingDisplayName", newName);
        EntityManager em = null;
        EntityTransaction tx = null;
        String scopeName = "";
        try {
            em = sEntityMgrFactory.createEntityManager();
            Query query = em.createNamedQuery("WcSpaceHeader.returnMatchingDisplayName");
            query.setParameter("newId", newName.toLowerCase());
            if (isTemplate)
                query.setParameter("spaceType", "N");
            else
                query.setParameter("spaceType", "Y");
            
            // Matches a display name typed with spaces against a name written with underscores.
            String trimmedDisplayName = newName.replace("_", " ");
            query.setParameter("trimmedName", trimmedDisplayName.toLowerCase());
            Object spaceName = query.getSingleResult();
            if (spaceName instanceof String) {
                scopeName = (String)spaceName;
            }
        } catch (Exception ex) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }

        return scopeName;

    }

    /**
     * Pages through one space's members filtered by user and role. Each row is widened with
     * display details from the identity store. Results are sorted by last activity time only when
     * sortBy is exactly "LAST_ACTIVITY_TIME".
     */
    public static List getGroupSpaceMembers(String spaceGuid, String userFilterPattern, String roleName,
                                     int startIndex, int fetchSize,
                                     String sortBy) throws SpacesException {
        final String METHOD_NAME = "getGroupSpaceMembers";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "getGroupSpaceMembers");
        EntityManager em = null;
        List allMembers = new ArrayList();
        try {
            em = getEntityManager();
            StringBuilder queryNameSuffix = new StringBuilder(256);
            // The sort is chosen by appending a suffix to the named query's name. Any other sortBy
            // value, null included, uses the base query.
            if ("LAST_ACTIVITY_TIME".equals(sortBy)) {
                queryNameSuffix.append(".sortByLastActivityTime");
            }

            // The query name is resolved when created, so a suffix without a matching named query
            // fails here and is wrapped as UNEXPECTED_ERROR_REFRESHING_TABLES.
            Query query = em.createNamedQuery("WcSpaceUsrDetail.FIND_USER_IN_SPACE_ROLE" + queryNameSuffix);

            //Add wildcard for user ID
            if (userFilterPattern == null)
                userFilterPattern = "";
            userFilterPattern = "%" + userFilterPattern.toLowerCase() + "%";

            if (roleName == null)
                roleName = "";
            roleName = "%" + roleName.toLowerCase() + "%";

            // As in getWcSpaceUsrDetail, zero or negative values mean no offset and no limit.
            if (startIndex > 0) {
                query = query.setFirstResult(startIndex);
            }
            if (fetchSize > 0) {
                query = query.setMaxResults(fetchSize);
            }

            query.setParameter("appID", APP_ID);
            query.setParameter("spaceGuid", spaceGuid);
            query.setParameter("userId", userFilterPattern);
            query.setParameter("roleName", roleName);
            Locale currentLocale = Utility.getADFLocale();
            query.setParameter("locale", currentLocale.toString());
            query.setParameter("language", currentLocale.getLanguage());
            query.setParameter("defaultscopeid", ServiceContext.getContext().getDefaultScope().getGUID());

            // Each row gains the last activity time (no activity is kept per member: null) and, from the
            // user's profile in the identity store, display name, department, title and e-mail; a group
            // is shown by its id.
            for (Object member : query.getResultList()) {
                // copyOf pads with nulls up to 10 slots, or truncates longer rows. For example, a
                // 6-value row gains slots 6 to 9 as null before they are filled.
                Object[] row = Arrays.copyOf((Object[])member, 10);
                row[6] = row[1];
                // Slot 3 is the group flag. A null flag fails equalsIgnoreCase and the row is
                // treated as a user, so its profile is looked up.
                if (!"Y".equalsIgnoreCase((String)row[3])) {
                    UserProfile profile = WebCenterSecurityUtils.searchUser((String)row[1]).getUserProfile();
                    row[6] = profile.getDisplayName();
                    row[7] = profile.getDepartment();
                    row[8] = profile.getTitle();
                    row[9] = profile.getBusinessEmail();
                }
                allMembers.add(row);
            }
        } catch (Exception e) {
            if (e instanceof SpacesException) {
                throw (SpacesException)e;
            } else if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,
                                                new String[] {}, e, null);
            }
        } finally {
            if (em != null && em.isOpen()) {
                em.close();
            }
        }
        return allMembers;
    }
    
    /**
     * Increment the given group space's count of group space members
     * @param spaceGuid
     * @throws SpacesException
     */
    private static void incrementGSMemberCount(String spaceGuid, int count) throws SpacesException {
        // Adds count to one space's member count through the named update, in its own transaction.
        // A count of 0 still runs the statement. Failures are rolled back and wrapped as
        // UNEXPECTED_SAVING_SPACES_TABLES.
        final String METHOD_NAME = "incrementGSMemberCount";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "incrementGSMemberCount", spaceGuid);
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            em = sEntityMgrFactory.createEntityManager();
            tx = em.getTransaction();
            Query updQuery = em.createNamedQuery("WcSpaceHeader.incrementGSMemCount");
            updQuery.setParameter("count", count);
            updQuery.setParameter("guid", spaceGuid);
            tx.begin();
            int rowCount = updQuery.executeUpdate();
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest(CLASS_NAME, "incrementGSMemberCount", "updated {0} rows for sub GS count", rowCount);
            }
            tx.commit();
        } catch(Exception ex) {
            if(tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                            SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if(em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "incrementGSMemberCount");
    }
    
    /**
     * Decrement the given group space's count of group space members
     * @param spaceGuid
     * @throws SpacesException
     */
    private static void decrementGSMemberCount(String spaceGuid, int count) throws SpacesException {
        // Subtracts count from one space's member count through the named update, in its own
        // transaction, with the same error handling as the increment.
        final String METHOD_NAME = "decrementGSMemberCount";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "decrementGSMemberCount", spaceGuid);
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            em = sEntityMgrFactory.createEntityManager();
            tx = em.getTransaction();
            Query updQuery = em.createNamedQuery("WcSpaceHeader.decrementGSMemCount");
            updQuery.setParameter("count", count);
            updQuery.setParameter("guid", spaceGuid);
            tx.begin();
            int rowCount = updQuery.executeUpdate();
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest(CLASS_NAME, "decrementGSMemberCount", "updated {0} rows for sub GS count", rowCount);
            }
            tx.commit();
        } catch(Exception ex) {
            if(tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                            SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if(em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "decrementGSMemberCount");
    }
    
    /**
     * Decrement the parent's count of sub group spaces
     * @param parentGuid
     * @throws SpacesException
     */
    private static void decrementSubGSCount(String parentGuid) throws SpacesException {
        // Runs the named decrement of the parent's sub-space count in its own transaction.
        // deleteSpace calls it after a child row has been removed.
        final String METHOD_NAME = "decrementSubGSCount";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "decrementSubGSCount", parentGuid);
        EntityManager em = null;
        EntityTransaction tx = null;
        try {
            em = sEntityMgrFactory.createEntityManager();
            tx = em.getTransaction();
            Query updQuery = em.createNamedQuery("WcSpaceHeader.decrementSubGSMemCount");
            updQuery.setParameter("parentGuid", parentGuid);
            tx.begin();
            int rowCount = updQuery.executeUpdate();
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest(CLASS_NAME, "decrementSubGSCount", "updated {0} rows for sub GS count", rowCount);
            }
            tx.commit();
        } catch(Exception ex) {
            if(tx != null && tx.isActive()) {
                tx.rollback();
            }
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                            SpacesErrorBundle.UNEXPECTED_SAVING_SPACES_TABLES,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if(em != null && em.isOpen()) {
                em.close();
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "decrementSubGSCount");
    }
    
    /**
     * Returns the number of detail rows with the role in the space, as reported by the named
     * query. The result is accepted as a Number or a numeric String. An empty string or any other
     * type yields 0.
     */
    private static int getMemberCount(String spaceGuid, String spaceRole) throws SpacesException {
        final String METHOD_NAME = "getMemberCount";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "getMemberCount", spaceGuid);
        EntityManager em = null;
        EntityTransaction tx = null;
        int memCount = 0;
        try {
            em = sEntityMgrFactory.createEntityManager();
            Query query = em.createNamedQuery("WcSpaceUsrDetail.memberCount");
            query.setParameter("spaceGuid", spaceGuid);
            query.setParameter("spaceRole", spaceRole);
            // getSingleResult needs exactly one result. No result or a non-numeric string throws,
            // which is wrapped as ERROR_FETCHING_GS_METADATA.
            Object countObj = query.getSingleResult();
            // A string result is parsed with Integer.parseInt, so only plain decimal text is
            // accepted.
            if(countObj instanceof String) {
                String s = (String)countObj;
                if(s.length() > 0) {
                    memCount = Integer.parseInt(s);
                }
            } else if(countObj instanceof Number) {
                memCount = ((Number)countObj).intValue();
            }
            SpacesConstants.LOGGER.exiting(CLASS_NAME, "getMemberCount");
            return memCount;
        } catch(Exception ex) {
            if (tx != null && tx.isActive()) {
                tx.rollback();
            }
           
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                            SpacesErrorBundle.ERROR_FETCHING_GS_METADATA,
                                            new String[] {}, ex,
                                            null);
        } finally {
            if(em != null && em.isOpen()) {
                em.close();
            }
        }
    }

    /**
     * Method to create WHERE clause for a list of groups.
     * @param grpInQuery
     * @param groups
     * @return String
     */
    private static String _appendGroupsOrClause(String grpInQuery, List<String> groups) {
        // Appends "d.userId in ('g1','g2') or " chunks for the groups, with at most
        // sBulkBatchUpdateSize - 1 names per chunk. The caller removes the final "or ". An empty
        // list returns the input unchanged, so callers only call it with at least one group.
        final String METHOD_NAME = "_appendGroupsOrClause";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "_appendGroupsOrClause", new Object[]{ grpInQuery, groups }); 
        
        int rowCount = 0;
        // For example, with one chunk, groups ["a", "o'b"] give "d.userId in ('a','o''b') or ".
        // The alias is always d, which is why getJPQuery rewrites a copy for its d1 subquery.
        for (int i = 0; i < groups.size(); i += (sBulkBatchUpdateSize - 1)) {
            StringBuilder groupQueryId = new StringBuilder(1024);
            rowCount = 0;
            
            for (int j = i; j < groups.size() && rowCount < (sBulkBatchUpdateSize - 1); j++) {
                rowCount++;
                String groupName = groups.get(j);
                
                //Format group name as escape characters are required for '
                String escapedName = groupName.replace("'", "''");
                groupQueryId.append('\'').append(escapedName).append("',");
            }
            
            //Remove last comma
            groupQueryId.deleteCharAt(groupQueryId.length() - 1);
            // Each chunk is closed and ORed, so the caller can wrap the whole chain in one pair of
            // parentheses.
            grpInQuery += "d.userId in (" + groupQueryId + ") or ";
            if (i > 0) {
                SpacesConstants.LOGGER.warning("The number of groups are more than" +
                                               (sBulkBatchUpdateSize - 1) +
                                               "so appending the group name " +
                                               "multiple IN clause seperated by OR");
            }
        }

        SpacesConstants.LOGGER.exiting(CLASS_NAME, "_appendGroupsOrClause", grpInQuery);
        return grpInQuery;
    }

    /**
     * Escapes single quotes for use inside a quoted query literal.
     */
    private static String escapeQuotes(String value) {
        // Doubles each single quote so the value can sit inside a quoted literal, e.g. "it's"
        // becomes "it''s". Null passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Checks that the value is an entity attribute name, optionally a
     * dot separated path of attribute names.
     */
    private static boolean isAttributePath(String value) {
        // Null and empty fields are rejected before splitting.
        if (value == null || value.length() == 0) {
            return false;
        }
        // The -1 limit keeps empty trailing parts, so "name." and "a..b" fail. Each part must be a
        // Java identifier, so letters, digits, "_" and "$" pass but spaces, quotes and parentheses
        // do not.
        for (String part : value.split("\\.", -1)) {
            if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the native exclusion clause " AND h.SPACE_GUID NOT IN ( SELECT ... WHERE SPACE_GUID =
     * 'a' OR ANCESTOR_PATH LIKE '%a%')", adding the path test only when isExcludeHierarchy is set.
     * The GUIDs are appended as given.
     */
    private static String getExcludeClause(SpacesQueryOptions qo) { 
        StringBuilder excludeQueryClause = new StringBuilder(" AND h.").append("SPACE_GUID").append(" NOT IN (").
                                                            append(" SELECT SPACE_GUID FROM WC_SPACE_HEADER WHERE ");
        boolean firstTime = true;
        for (String excludeGuid : qo.getExcludeSpaces()) {
            if (!firstTime) {
                excludeQueryClause.append(" OR ");
            }
            firstTime = false;
            excludeQueryClause.append("SPACE_GUID").append(" = ").append("'").
                                   append(excludeGuid).append("'");
            if (qo.isExcludeHierarchy()) {
                excludeQueryClause.append(" OR ANCESTOR_PATH").
                                   append(" LIKE ").append("'%").append(excludeGuid).
                                   append("%'");
            }
        }
        excludeQueryClause.append(")");
        return excludeQueryClause.toString();
    }

    /**
     * Read once from the constant at class load. Every chunking loop steps by this value minus
     * one, so it must be at least 2.
     */
    private static int sBulkBatchUpdateSize = SpacesConstants.REFRESH_BULK_UPDATE_SIZE;

    /**
     * Passed to the logger's entering, exiting and warning calls so that log records name this
     * class.
     */
    private static final String CLASS_NAME = SpaceRepositoryUtils.class.getCanonicalName();
}
