/*
 * Builds RSS publishing scopes from spaces. Each scope holds a space identifier, its display name,
 * a homepage URL made of the shell URL pattern, a slash and the space name, and one service entry
 * per provisioned service. The two getEnabledScopes variants choose spaces differently. The paged
 * one runs a query shaped by getRssFilter and keeps spaces that are neither closed nor offline.
 * The no-argument one reads metadata for all returned spaces through the current MDS session and
 * also requires the publish-RSS flag. hasAccess and getRSSPubScopeByScopeGUID each resolve one
 * space by scope GUID, and a caught WebCenterException is logged rather than rethrown.
 */
package oracle.webcenter.community.utils;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.view.shell.GroupSpaceShellHandler;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.rss.model.RSSPubScope;
import oracle.webcenter.rss.model.RSSPubScopeUtility;
import oracle.webcenter.rss.model.RSSPubService;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Implements RSSPubScopeUtility and holds no instance state, so one instance can serve any number
 * of calls; the only fields are static logging and configuration constants.
 */
public class CommunityViewUtils implements RSSPubScopeUtility {

    private static String CLASS_NAME = CommunityViewUtils.class.getName();
    private static ADFLogger _LOG = ADFLogger.createADFLogger(CommunityViewUtils.class.getPackage());

    /**
     * The paged query requests this many plus one rows, so 41 per call, and every returned row
     * that passes the closed and offline check becomes a scope with none trimmed off.
     */
    private static final int RSS_FETCH_SIZE = 40;

    /**
     * Filter keywords compared case-insensitively in getRssFilter; any value other than these two,
     * including "joined" itself, selects joined spaces.
     */
    private static final String RSS_ALL = "all";
    private static final String RSS_PUBLIC = "public";
    private static final String RSS_JOINED = "joined";

    public CommunityViewUtils() {
        super();
    }

    /**
     * Paged variant: begin is the query start index as text, and rssFilter picks which set of
     * RSS-enabled spaces is searched.
     */
    public List<RSSPubScope> getEnabledScopes(String rssSearchCriteria,
                                              String rssFilter,
                                              String begin) {
        String METHOD_NAME = "getEnabledScopes";
        String progress = "Started.";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        List<RSSPubScope> allEnabledScopes = new ArrayList<RSSPubScope>();
        List<GSMetadata> allAvailableCommunities = new ArrayList<GSMetadata>();
        String currentUser = WebCenterSecurityUtils.getUserName();

        int beginIndex = 0;

        try {
            // Text that is not an integer leaves the start index at zero, so "20" starts at 20
            // while "abc" or null starts at 0.
            beginIndex = Integer.parseInt(begin);
        } catch (NumberFormatException ignore) {
        }

        try {
            // fetches spaces for the current user
            SpacesQueryOptions sqo = new SpacesQueryOptions();

            sqo.setShowRSSEnabled(true);
            // getRssFilter sets exactly one of the all, public or joined flags on this same
            // options object and returns it.
            sqo = getRssFilter(sqo, rssFilter);

            sqo.setSearchPattern(rssSearchCriteria); //"" to get all
            sqo.setStartIndex(beginIndex);
            // With RSS_FETCH_SIZE at 40 this asks the manager for a batch of 41 spaces starting at
            // beginIndex.
            sqo.setBatchSize(RSS_FETCH_SIZE + 1);

            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();

            // The query result replaces the empty list created above; the loop below reads only
            // this result.
            allAvailableCommunities = manager.getSpaces(sqo);

            _LOG.finest(CLASS_NAME, METHOD_NAME,
                        "calling getSpaces for user " + currentUser +
                        " returned " + allAvailableCommunities.size());

            progress = "got community metadata";

            for (GSMetadata gsMetadata : allAvailableCommunities) {

                // skip closed and offline communities
                if (!gsMetadata.isClosed() && !gsMetadata.isOffline()) {

                    RSSPubScope scopeObj = new RSSPubScope();
                    scopeObj.setCommunityId(gsMetadata.getGuid());
                    scopeObj.setDisplayName(gsMetadata.getDisplayName());
                    // For a space named "team" the URL is the shell URL pattern followed by
                    // "/team".
                    scopeObj.setHomepageUrl(GroupSpaceShellHandler.getURLpattern() +
                                            "/" + gsMetadata.getName());
                    // Set to true without reading any flag, because the query already asked only
                    // for RSS-enabled spaces.
                    scopeObj.setRSSEnabled(true);

                    progress = "going to call getProvisionedServices()";
                    // A second lookup by name through getSpace supplies the provisioned services;
                    // an exception here ends the loop, and spaces not yet visited get no scope.
                    List<Service> communityServices =
                        getSpace(gsMetadata.getName()).getProvisionedServices();
                    progress = "got getProvisionedServices";

                    List<RSSPubService> availableRssServices =
                        new ArrayList<RSSPubService>();

                    for (Service service : communityServices) {
                        RSSPubService rssService = new RSSPubService();
                        // Service names are resolved in the current locale, so the same space can
                        // yield different display names for different users.
                        rssService.setDisplayName(service.getName(WebCenterUtils.getCurrentLocale()));
                        rssService.setServiceId(service.getId());
                        availableRssServices.add(rssService);
                    }
                    scopeObj.setServices(availableRssServices);
                    allEnabledScopes.add(scopeObj);

                    _LOG.finer(CLASS_NAME, METHOD_NAME,
                               "added " + gsMetadata.getName() + " with " +
                               availableRssServices.size() + " services.");

                }

            } // next Space

            _LOG.finest(CLASS_NAME, METHOD_NAME,
                        "getEnabledScopes return size is " +
                        allEnabledScopes.size());

        } catch (WebCenterException e) {
            // progress records the last step reached before the exception; on a WebCenterException
            // the scopes added so far are returned instead of an error.
            _LOG.finest(CLASS_NAME, METHOD_NAME,
                        "before throwing ex, reached " + progress);
            progress = "got getProvisionedServices";
            _LOG.severe(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, e);
        }

        return allEnabledScopes;
    }

/**
     * This method fetches communities that have rssEnabled metadata.
     *
     * @return List<RSSPubScope> enabled scopes
     */
    public List<RSSPubScope> getEnabledScopes() {
        // Unlike the paged variant, this one takes no filter, search pattern or start index, and
        // filters on the metadata flags itself.
        String METHOD_NAME = "getEnabledScopes";
        String progress = "Started.";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        List<RSSPubScope> allEnabledScopes = new ArrayList<RSSPubScope>();
        List<SpaceMetadata> allAvailableCommunities = new ArrayList<SpaceMetadata>();
        String currentUser = WebCenterSecurityUtils.getUserName();

        try {

            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();

            // MDS session used to read the space metadata
            MDSSession mdsSession =
                (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();

            List<Space> availableSpaces =
                manager.getSpaces(SpacesUtils.getSpacesQueryCondition(null),
                                  true);

            for (Space space : availableSpaces) {
                // Metadata for every returned space is loaded before any filtering, so the cost
                // grows with all spaces, not just RSS-publishing ones.
                allAvailableCommunities.add(space.getMetadata(mdsSession,
                                                              false));
            }

            _LOG.finest(CLASS_NAME, METHOD_NAME,
                        "calling getSpaces for user " + currentUser +
                        " returned " + allAvailableCommunities.size());

            progress = "got community metadata";

            for (SpaceMetadata communityMetadata : allAvailableCommunities) {

                // only add RSS-publishing communities that are neither closed nor offline
                if (communityMetadata.isPublishRSS() &&
                    !communityMetadata.isClosed() &&
                    !communityMetadata.isOffline()) {

                    RSSPubScope scopeObj = new RSSPubScope();
                    scopeObj.setCommunityId(communityMetadata.getGuid());
                    // The display name comes from a further lookup of the space by name and its GS
                    // metadata, not from the SpaceMetadata in hand.
                    scopeObj.setDisplayName(manager.getSpace(communityMetadata.getName()).getGSMetadata().getDisplayName());
                    scopeObj.setHomepageUrl(GroupSpaceShellHandler.getURLpattern() +
                                            "/" +
                                            communityMetadata.getName());
                    // Always true at this point, since the condition above admits only spaces
                    // whose publish-RSS flag is set.
                    scopeObj.setRSSEnabled(communityMetadata.isPublishRSS());

                    progress = "going to call getProvisionedServices()";
                    // Services are fetched the same way as in the paged variant; the scope is only
                    // added after its service list is complete.
                    List<Service> communityServices =
                        getSpace(communityMetadata.getName()).getProvisionedServices();
                    progress = "got getProvisionedServices";

                    List<RSSPubService> availableRssServices =
                        new ArrayList<RSSPubService>();

                    for (Service service : communityServices) {
                        RSSPubService rssService = new RSSPubService();
                        rssService.setDisplayName(service.getName(WebCenterUtils.getCurrentLocale()));
                        rssService.setServiceId(service.getId());
                        availableRssServices.add(rssService);
                    }
                    scopeObj.setServices(availableRssServices);
                    allEnabledScopes.add(scopeObj);

                    _LOG.finer(CLASS_NAME, METHOD_NAME,
                               "added " + communityMetadata.getName() +
                               " with " + availableRssServices.size() +
                               " services.");

                }

            } // next Space

            _LOG.finest(CLASS_NAME, METHOD_NAME,
                        "getEnabledScopes return size is " +
                        allEnabledScopes.size());

        } catch (WebCenterException e) {
            _LOG.finest(CLASS_NAME, METHOD_NAME,
                        "before throwing ex, reached " + progress);
            progress = "got getProvisionedServices";
            _LOG.severe(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, e);
        }

        return allEnabledScopes;
    }

    /**
     * Returns false unless the space is found and the security check passes; a WebCenterException
     * during lookup or check also yields false.
     */
    public Boolean hasAccess(RSSPubScope communityObject) {
        String METHOD_NAME = "hasAccess";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        boolean hasAccess = false;
        // The community id, a GUID in the scope builders, is used here as the scope GUID for the
        // lookup.
        String communityName = communityObject.getCommunityId();
        // Kept outside the try so the log line below can report the user even when the lookup
        // fails, in which case it may still be null.
        String currentUser = null;

        try {

            currentUser = WebCenterSecurityUtils.getUserName();

            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            Space community =
                managerFactory.getSpacesManager().getSpaceByScopeGUID(communityName);

            // The permission check receives the Space's string form as the community argument,
            // together with the current user name.
            hasAccess =
                    SpacesSecurityUtils.canViewCommunity(currentUser, community.toString());
        } catch (WebCenterException e) {
            _LOG.severe(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, e);
        }

        _LOG.finest(CLASS_NAME, METHOD_NAME,
                    "checking access for user " + currentUser + " said " +
                    hasAccess);

        return hasAccess;

    }


    /**
     * Looks up the manager afresh on every call and returns the space with the given name; the
     * caller handles any SpacesException.
     */
    private static Space getSpace(String spaceName) throws SpacesException {

        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();

        return manager.getSpace(spaceName);

    }

    /**
     * Null or empty filter text selects joined spaces; for example "ALL" sets showAll, "Public"
     * sets showPublic, and "mine" falls back to showJoined.
     */
    private static SpacesQueryOptions getRssFilter(SpacesQueryOptions sqo,
                                                   String rssFilter) {

        if (rssFilter == null || rssFilter.equals("")) {
            sqo.setShowJoined(true);
        } else {

            if (rssFilter.equalsIgnoreCase(RSS_ALL)) {
                sqo.setShowAll(true);
            } else if (rssFilter.equalsIgnoreCase(RSS_PUBLIC)) {
                sqo.setShowPublic(true);
            } else {
                sqo.setShowJoined(true);
            }

        }

        return sqo;
    }


/**
 * Builds one scope for the space with the given scope GUID, without the closed, offline or
 * publish-RSS checks the list builders apply. On a WebCenterException the partly filled scope is
 * returned, possibly with only the fields set before the failure.
 */
public RSSPubScope getRSSPubScopeByScopeGUID(String scopeGuid) {
    String METHOD_NAME = "getRssPubScope";

    RSSPubScope scopeObj = new RSSPubScope();
    
    try {
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();

        Space space = manager.getSpaceByScopeGUID(scopeGuid);

        MDSSession mdsSession =
            (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();

        // The community id here is the scope GUID passed in, whereas the list builders store the
        // metadata GUID.
        scopeObj.setCommunityId(scopeGuid);
        scopeObj.setDisplayName(space.getGSMetadata().getDisplayName());
        // The space name is read through the MDS session, and again below to look the space up a
        // second time for its services.
        scopeObj.setHomepageUrl(GroupSpaceShellHandler.getURLpattern() +
                                "/" + space.getName(mdsSession));

        // Marked RSS-enabled regardless of the space's own publish setting.
        scopeObj.setRSSEnabled(true);     


        List<Service> communityServices =
            getSpace(space.getName(mdsSession)).getProvisionedServices();

        List<RSSPubService> availableRssServices =
            new ArrayList<RSSPubService>();

        for (Service service : communityServices) {
            RSSPubService rssService = new RSSPubService();
            rssService.setDisplayName(service.getName(WebCenterUtils.getCurrentLocale()));
            rssService.setServiceId(service.getId());
            availableRssServices.add(rssService);
        }
        
        // The services are attached last, so a failure while listing them leaves the scope with no
        // services set.
        scopeObj.setServices(availableRssServices);
     
    } catch (WebCenterException e) {
        _LOG.finest(CLASS_NAME, METHOD_NAME, "before throwing ex, reached ");
        _LOG.severe(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, e);
    }    

    return scopeObj;
}

}
