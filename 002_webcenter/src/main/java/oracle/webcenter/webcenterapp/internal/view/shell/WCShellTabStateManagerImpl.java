/*
 * Persists and restores the current user's shell tab list through WCNavigation records keyed by
 * the user name. save filters the tabs with getTabsToPersist, picks a destination view id for each
 * space tab, and writes one NavigationActivityInfo per tab; if anything fails it tries to write an
 * empty list instead. restore reads the records back and fetches metadata for every referenced
 * group space in one query. It then rebuilds a tab model per record, dropping duplicate contexts,
 * closed, missing or unviewable spaces, and non-space pages the tab manager does not know. Both
 * paths read the current WCApplicationContext, so they must run where one is set up.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.activitystreaming.internal.model.navigation.NavigationActivityInfo;
import oracle.webcenter.activitystreaming.internal.model.navigation.WCNavigation;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.model.util.SpacesSearchUtils;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.context.WCApplicationContextImpl;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabStateManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

/**
 * Saves the state of shell tabs across user sessions. This implementation saves the tab list
 * using the activity streams APIs. This is an internal class. DO NOT REFERENCE any of these APIs in
 * public framework code.
 */
public class WCShellTabStateManagerImpl implements WCShellTabStateManager {

    /**
     * Returns null, not an empty list, when the backend has no list or a NoClassDefFoundError
     * occurs. A failure while building one record is logged and skips only that record. Any other
     * failure surfaces as a WebCenterException.
     */
    public List<WCShellTabModel> restore() throws WebCenterException {

        final String METHOD_NAME = "restore";

        WCNavigation pageAccess = null;
        List<WCShellTabModel> persistedWebcenterShellTabs = null;
        List<NavigationActivityInfo> pageInfoList = null;
        WebCenterShellHandlerFactory shellHandlerFactory = null;
        WebCenterShellHandler shellHandler = null;
        // Holds the context URLs already turned into tabs, so repeated records for the same space
        // produce one tab; records with a null context are not tracked here.
        List<String> addedContext = new ArrayList<String>();

        long timerStart = System.currentTimeMillis();

        try {
            shellHandlerFactory =
                (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
            persistedWebcenterShellTabs = new ArrayList<WCShellTabModel>();
            pageAccess = new WCNavigation();
            pageInfoList = pageAccess.getPersistedPageInfo(WebCenterSecurityUtils.getUserName());

            // A null from the backend is passed on as null so callers can tell it apart from a
            // stored empty list.
            if (pageInfoList == null) {
                LOG.fine("Backend returned null for list of persisted tabs");
                return null;
            }

            // --- create group spaces map - start ---//
            // metadata of all group spaces is fetched with a single query
            Map<String, CommunityTableRow> mapOfGsMetadata = new HashMap<String, CommunityTableRow>();
            List<String> nameOfGroupSpacesTabs = new ArrayList<String>();
            for (NavigationActivityInfo pageInfo : pageInfoList) {
                // The throwaway GroupSpaceRootTabModel only parses the scope name out of the
                // context URL; the personal "/spaces" context and blank scope names are left out
                // of the query.
                String contextURLattribute = pageInfo.getContext();
                if ((contextURLattribute != null) && !contextURLattribute.equals("/spaces")) {
                    GroupSpaceRootTabModel tmpGsTab = new GroupSpaceRootTabModel(contextURLattribute);
                    String spaceName = tmpGsTab.getScopeName();
                    if ((spaceName != null) && (spaceName.trim().length() > 0)) {
                        nameOfGroupSpacesTabs.add(spaceName);
                    }
                }
            }

            // Rows are keyed by space name, so a space missing from the query result has no map
            // entry and is skipped in the second pass.
            List<CommunityTableRow> listOfGsMetadata =
                SpacesSearchUtils.getAllByLiveMDSQuery(null, nameOfGroupSpacesTabs, false, false, false);
            for (CommunityTableRow row : listOfGsMetadata) {
                mapOfGsMetadata.put(row.getName(), row);
            }
            // --- create group spaces map - end ---//

            for (NavigationActivityInfo pageInfo : pageInfoList) {
                // Only the group space existence and permission check clears this flag; the other
                // skip cases use continue before reaching it.
                boolean addTab = true;

                try {
                    String contextURLattribute = pageInfo.getContext();
                    WCShellTabModel tab;

                    if (contextURLattribute != null) {

                        if (addedContext.contains(contextURLattribute)) {
                            LOG.fine("Tab was already added for context = " + contextURLattribute +
                                     ". This sh'd not have occured");
                            continue;
                        }

                        // "/spaces" is the personal space root, whose child tabs are prepared
                        // right away; any other context is treated as a group space URL.
                        if (contextURLattribute.equals("/spaces")) {

                            tab = new PersonalSpaceRootTabModel(contextURLattribute);
                            tab.prepareChildren();
                        } else {

                            GroupSpaceRootTabModel tmpGsTab = new GroupSpaceRootTabModel(contextURLattribute);
                            String spaceName = tmpGsTab.getScopeName();

                            // A group space with no fetched metadata, or one flagged closed,
                            // yields no tab.
                            CommunityTableRow commRow = mapOfGsMetadata.get(spaceName);
                            if (commRow == null || commRow.getClosed()) {
                                continue;
                            }

                            tab = new GroupSpaceRootTabModel(contextURLattribute);
                            // Group space labels come from the persisted record; the personal
                            // space tab keeps the label its own model gives it.
                            tab.setLabel(pageInfo.getLabel());
                        }

                        // Recorded only after a tab was built, so a closed or unknown space does
                        // not block a later record with the same context from being checked again.
                        addedContext.add(contextURLattribute);
                    } else {
                        // Records without a context are non-space tabs: the stored page URL is
                        // reduced to its path info and looked up in the tab manager's default map,
                        // and unknown paths drop the record.
                        WebCenterShellTabModel tmpTab = new WebCenterShellTabModel(null, pageInfo.getPageUrl());
                        tab =
    WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager().
                                findPrimaryTabFromDefaultMap(tmpTab.getPathInfo());
                        if (tab == null) {
                            continue;
                        }
                    }


                    // Profile tabs keep their own icon, time, destination and visibility; save
                    // rewrites the profile destination before storing it.
                    if (!(tab instanceof ProfileContainerTabModel)) {
                        tab.setIconSource(pageInfo.getIconUri());
                        tab.setAccessedTime(pageInfo.getAccessedTime());
                        tab.setTabDestination(pageInfo.getPageUrl());
                        tab.setVisible(pageInfo.isVisible());
                    }
                    LOG.fine("Obtained tab from backend with properties : " + pageInfo);

                    // Group spaces are re-checked for existence and for view permission of the
                    // current user on every restore, even if the metadata query returned them.
                    if (tab instanceof GroupSpaceRootTabModel) {
                        String scopeName = ((GroupSpaceRootTabModel)tab).getScopeName();
                        //Do not render those tabs where space does not exist or user is not authorized
                        if (!(_isSpaceExists(scopeName)) ||
                            !(SpacesSecurityUtils.canViewCommunity(WebCenterSecurityUtils.getUserName(), scopeName))) {
                            addTab = false;
                        }
                    } else {
                        // When the shell is set to show non-space tabs never or only while in
                        // focus, restored non-space tabs start hidden but are still returned.
                        if (ShellUtils.isNonSpaceTabsDisplayedNever() ||
                            ShellUtils.isNonSpaceTabsDisplayedWhenInFocus()) {
                            tab.setVisible(false);
                        }
                    }

                    if (addTab) {
                        persistedWebcenterShellTabs.add(tab);
                    }
                } catch (Exception e) {
                    // Logged at info level so one bad record does not stop the rest of the list
                    // from loading.
                    LOG.info(CLASS_NAME, METHOD_NAME, "An error occurred while preparing the child tab", e);
                }
            }
        } catch (NoClassDefFoundError noClassDef) {
            // A missing class is handled like an absent backend list: logged and null returned.
            LOG.severe("NoClassDefFoundError occured in " + METHOD_NAME + "(), returning null tabs");
            return null;
        } catch (Exception e) {
            // WebCenterExceptions pass through unchanged; anything else is wrapped with
            // UNABLE_TO_RESTORE_TAB_LIST and the original as cause.
            if (e instanceof WebCenterException)
                throw (WebCenterException)e;
            else
                throw new WebCenterException(WC_ERROR_BUNDLE, WebCenterErrorBundle.UNABLE_TO_RESTORE_TAB_LIST, null,
                                             e);
        } finally {
            LOG.finer(CLASS_NAME, METHOD_NAME, "Total time taken to restore {0} tabs : {1} ms",
                      new Object[] { persistedWebcenterShellTabs.size(),
                                     System.currentTimeMillis() - timerStart });
        }

        LOG.exiting(CLASS_NAME, METHOD_NAME, persistedWebcenterShellTabs);
        return persistedWebcenterShellTabs;
    }

    /**
     * Never throws for storage problems: on any exception it logs a warning and tries to persist
     * an empty list for the user, and a failure of that second write is only logged. The tabs
     * parameter is replaced by the filtered list, so the timing log reports the count actually
     * built.
     */
    public void save(List<WCShellTabModel> tabs) throws WebCenterException {

        final String METHOD_NAME = "save";

        LOG.entering(CLASS_NAME, "save");

        long timerStart = System.currentTimeMillis();

        WCNavigation pageAccess = null;
        try {
            pageAccess = new WCNavigation();
            List<NavigationActivityInfo> pageInfoList = new ArrayList<NavigationActivityInfo>();
            NavigationActivityInfo curr = null;
            WCPagesManager pagesManager =
                WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();

            WCConstants.RememberLastAccessedPage lastAccSetting = pagesManager.getRememberLastAccessedPageSetting(null);
            // Only ACROSS_SESSION keeps the page a space tab was showing; any other setting, null
            // included, makes space tabs store a default page.
            boolean persistLastAccessedPage = WCConstants.RememberLastAccessedPage.ACROSS_SESSION.equals(lastAccSetting);

            // Tabs to be persisted:
            // * The personal space and the profile tab
            // * All currently visible persistable tabs
            // * Up to 30 group space tabs sorted by last accessed time
            tabs = getTabsToPersist(tabs, persistLastAccessedPage);

            for (WCShellTabModel tab : tabs) {
                String context = null;

                // Only space tabs carry a scope context URL.
                if (tab instanceof SpaceRootTabModel) {
                    context = ((SpaceRootTabModel)tab).getScopeContextURL();
                }

                String viewId = tab.getTabDestination();
                // A null or blank context means a non-space tab, whose destination is stored
                // unchanged.
                if ((context != null) && !context.trim().equals("")) {
                    WCShellTabModel subTab = getChildTabForViewId(tab, viewId);
                    // The current destination survives only when pages are remembered across
                    // sessions and it matches a persistable sub tab of this space; otherwise a
                    // default page replaces it.
                    if (!persistLastAccessedPage || (subTab == null) || !subTab.isPersistable()) {
                        // if tab destination is not an accessed page, set the destination to the first accessible page for that space in MDS
                        if (context.equals("/spaces")) {
                            // The personal space always falls back to this fixed activity stream
                            // view id.
                            viewId =
                                    "oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ActivityStreamMainView.jspx";
                        } else {
                            // Strips the "/spaces/" prefix: "/spaces/marketing" gives substring(8)
                            // = "marketing". getFirstAccessiblePage may return null, which is then
                            // stored as the destination.
                            String scope = context.substring("/spaces".length() + 1);
                            viewId = getFirstAccessiblePage(scope);
                        }
                    }
                }

                curr =
                        new NavigationActivityInfo(context, viewId, tab.getLabel(), tab.getIconSource(), tab.getAccessedTime(),
                                                   new Boolean(tab.isVisible()));
                pageInfoList.add(curr);
            }

            LOG.fine("List of pages being persisted for user =" + WebCenterSecurityUtils.getUserName() + " are := " +
                     pageInfoList);

            // Written under the same user name key that restore reads from.
            pageAccess.persistPageInfo(WebCenterSecurityUtils.getUserName(), pageInfoList);
        } catch (Exception e) {
            if (LOG.isFinest()) {
                LOG.finest(e);
            }
            LOG.warning(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.UNABLE_TO_STORE_TAB_LIST, e.getMessage());
            try {
                pageAccess.persistPageInfo(WebCenterSecurityUtils.getUserName(),
                                           new ArrayList<NavigationActivityInfo>());
            } catch (Exception ee) {
                if (LOG.isFinest()) {
                    LOG.finest(ee);
                }
                LOG.warning(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.UNABLE_TO_CLEAN_LIST_OF_TABS);
            }
        } finally {
            LOG.finer(CLASS_NAME, METHOD_NAME, "Total time taken to store {0} tabs : {1} ms",
                      new Object[] { tabs.size(), System.currentTimeMillis() - timerStart });
        }

        LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Builds the list in two passes: persistable tabs in input order (personal space, profile tab,
     * then any visible tab), followed by persistable group space tabs from the tab manager's
     * recency-ordered list that are not already included. A tab that throws is logged and left
     * out.
     */
    private List<WCShellTabModel> getTabsToPersist(List<WCShellTabModel> tabs,
                                                   boolean persistLastAccessedPage) throws SpacesException,
                                                                                           WebCenterException {
        List<WCShellTabModel> tabsToPersist = new ArrayList<WCShellTabModel>();


        for (WCShellTabModel tab : tabs) {
            try {
                if (!tab.isPersistable()) {
                    continue;
                }

                // 1. Add the personal space.
                if (tab instanceof PersonalSpaceRootTabModel) {
                    if (!persistLastAccessedPage) {
                        // When pages are not remembered across sessions, the personal space is
                        // stamped with the current time before storing.
                        tab.setAccessedTime(new Timestamp(System.currentTimeMillis()));
                    }
                    tabsToPersist.add(tab);
                }
                // Always persist the profile tab.
                else if (tab instanceof ProfileContainerTabModel) {
                    // The profile tab's destination is rewritten to the profile gallery page with
                    // wc.username set to the current user.
                    String tabUrl =
                        WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx",
                                                               "wc.username",
                                                               WebCenterSecurityUtils.getUserName());
                    tab.setTabDestination(tabUrl);
                    tabsToPersist.add(tab);
                } else {
                    // 2. Add all currently visible tabs
                    if (tab.isVisible()) {
                        tabsToPersist.add(tab);
                    }
                }
            } catch (Exception e) {
                LOG.severe (e);
            }
        }

        // 3. Group space tabs added sorted by last accessed time.

        List<WCShellTabModel> tabsSortedByTimeRecentFirst =
        WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager().getTabsSortedByTimeRecentFirst();
        // cnt counts every group space tab with an accessed time it meets, including ones already
        // added by the first pass, so this loop adds at most 30 minus those already present;
        // visible group space tabs from the first pass stay regardless of the limit.
        int cnt = 0;
        for (WCShellTabModel tab : tabsSortedByTimeRecentFirst) {
            try {
                //We added all tab which has to be persisted till a count of 30
                if (cnt < 30) {
                    if (!(tab instanceof GroupSpaceRootTabModel)) {
                        continue;
                    }
                    // make sure GS tab can be persisted            
                    if (!tab.isPersistable()) {
                        continue;
                    }

                    if (tab.getAccessedTime() != null) {
                        if (tabsToPersist.contains(tab)) {
                            cnt++;
                            continue;
                        }
                        tabsToPersist.add(tab);
                        cnt++;
                        continue;
                    }
                    // Stop at the first tab without an accessed time.
                }
                // Reached once 30 tabs have been counted, or for a persistable group space tab
                // with no accessed time; other tab kinds and non-persistable tabs use continue
                // instead.
                break;
            } catch (Exception e) {
                LOG.severe (e);
            }
        }
            
        return tabsToPersist;
    }

    /**
     * Opens a PageService on the current MDS session for the named space and returns the view id
     * of the first page, in getAllPages order, that is not excluded; it returns null when every
     * page is excluded or there are none.
     */
    private String getFirstAccessiblePage(String communityName) {
        // driving this off MDS directly and using the visible ones.
        PageService service =
            PageServiceFactory.createInstance(new PageServiceConfig(                                             WCApplicationContext.getCurrentInstance().getMDSSession(),
                                                                    communityName));

        // Loop through the pages
        for (PageDef page : service.getAllPages()) {

            String viewId =
                    WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getPageViewId(page);

            // If the page is excluded, move to the next page.
            if (page.isExcluded()) {
                continue;
            }

            return viewId;
        }

        return null;

    }

    /**
     * Return child tab for the given viewId
     * @param tab
     * @param viewId
     * @return null if a child tab could not be found
     */
    private WCShellTabModel getChildTabForViewId(WCShellTabModel tab, String viewId) {
        List<WCShellTabModel> subTabs = tab.getSubTabs();

        if ((viewId == null) || (subTabs == null) || subTabs.size() < 1)
            return null;

        // Exact string match on the sub tab destination; if several sub tabs share one, the first
        // in list order wins.
        for (WCShellTabModel curr : subTabs) {
            if (viewId.equals(curr.getTabDestination()))
                return curr;
        }
        return null;
    }

    /**
     * Looks up the SpacesManager through its factory on each call; a SpacesException from getSpace
     * reaches the caller.
     */
    private static Space _getSpace(String spaceName) throws SpacesException {
        final String METHOD_NAME = "_getSpace";

        LOG.entering(CLASS_NAME, "_getSpace");
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        LOG.exiting(CLASS_NAME, "_getSpace");
        return manager.getSpace(spaceName);
    }

    /**
     * utility method checks if a space exists
     * @param spaceName
     * @return true if the space exists
     */
    private static boolean _isSpaceExists(String spaceName) {
        // Starts as true and is cleared only by a SpacesException from the lookup or the metadata
        // load.
        boolean isSpaceExists = true;

        final String METHOD_NAME = "_isSpaceExists";
        try {
            LOG.entering(CLASS_NAME, "_isSpaceExists");
            MDSSession mdsSession = WCApplicationContextImpl.getCurrentInstance().getMDSSession();
            Space community = _getSpace(spaceName);
            // Loading the metadata is what fails for a space that cannot be found. Exceptions
            // other than SpacesException propagate to restore's per-record catch, which drops that
            // record.
            community.getMetadata(mdsSession, true);
        } catch (SpacesException e) {
            isSpaceExists = false;
        }
        LOG.exiting(CLASS_NAME, "_isSpaceExists");
        return isSpaceExists;
    }

    private static final String CLASS_NAME = WCShellTabStateManagerImpl.class.getName();
    private static final String WC_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final ADFLogger LOG = WCConstants.LOGGER;
}
