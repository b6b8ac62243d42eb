/*
 * Holds one user's tree of shell tabs and indexes it so that the tab for a page request can be
 * found by view id and tab-selector parameter values. getTabs builds the top-level list once,
 * either from state the pages manager's state manager restores or from a personal space tab plus
 * the people connections tab, and then appends hidden group space tabs up to a cap. init builds a
 * fixed tree of built-in tabs, and a flat map from each of its leaf pages to its top-level root;
 * the default tab list draws on that map. The add, replace and remove methods edit the tree and
 * keep the nested view id index in step, and they mark the session attribute dirty as the
 * visibility method also does. Only the tab list is serialized; every other field is transient and
 * is rebuilt lazily by its getter or by the next getTabs call.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.shell.beans.UrlParamsListType.UrlParamType;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel.Operation;

/**
 * Implements Serializable with its own writeObject and readObject, so the default field layout is
 * never written and the tab list is the only state carried across serialization.
 */
public class WebCenterTabManagerImpl implements WebCenterTabManager, Serializable
{

    /**
     * Builds the built-in tab tree, the named tab map and the leaf page map eagerly. A failure
     * there is logged rather than thrown, so construction succeeds and later getters call init
     * again.
     */
    public WebCenterTabManagerImpl()
    {
        init();
    }

    /**
     * Writes only the top-level tab list and skips defaultWriteObject, so the transient maps, the
     * menu model and the built-in tree are never written. readObject must read exactly this one
     * object back.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        final String METHOD_NAME = "writeObject";
        LOG.entering(CLASS_NAME, "writeObject");
        out.writeObject(_webcenterShellTabs);
        LOG.exiting(CLASS_NAME, "writeObject");
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        final String METHOD_NAME = "readObject";
        LOG.entering(CLASS_NAME, "readObject");
        // Deserialization does not run this class's constructor. After this line the index maps,
        // the named tab map, the menu model and the built-in tree are all null: the lazy getters
        // and getNamedTabsMap call init again, and the next getTabs rebuilds the view id index
        // from this list.
        _webcenterShellTabs = (List<WCShellTabModel>) in.readObject();
        LOG.exiting(CLASS_NAME, "readObject");
    }

    /**
     * Order matters here. Both maps must exist before createInitialTabsTree, which fills
     * _mapForNamedTabs. _initialTabsList must be set before prepareFlatMapForInitialTabs, because
     * that method's getter would otherwise call init again. Each call replaces all three with
     * fresh objects.
     */
    private void init()
    {
        try
        {
            _urlToTabMapForInitialTabs = new HashMap<String, Object>();
            _mapForNamedTabs = new HashMap<String, WCShellTabModel>();
            _initialTabsList = createInitialTabsTree();
            prepareFlatMapForInitialTabs();
        }
        catch (Exception e)
        {
            LOG.severe(e);
            // On any failure the list is cleared, so getDefaultListOfTabs and
            // getUrlToTabMapForInitialTabs see null and retry init on their next call. The maps
            // may keep partial entries until then.
            _initialTabsList = null;
        }
    }

    /**
     * Returns the top level tabs. On first use the list is built from the persisted tabs (or the
     * initial tabs if none were persisted) plus tabs for the user's group spaces.
     */
    public List<WCShellTabModel> getTabs() throws WebCenterException
    {
        final String METHOD_NAME = "getTabs";
        LOG.entering(CLASS_NAME, "getTabs");

        try
        {
            // Built only once per instance. Later calls skip straight to reindexing, so the state
            // manager is never consulted again while this list exists.
            if (_webcenterShellTabs == null)
            {
                WCApplicationContext appContext = WCApplicationContext.getCurrentInstance();
                List<WCShellTabModel> shellTabs = new ArrayList<WCShellTabModel>();
                // Tabs saved for the user earlier. A null or empty result falls back to the
                // default pair of personal space and people connections tabs from
                // getInitialTabsList.
                List<WCShellTabModel> persistedWebcenterShellTabs =
                    appContext.getApplication().getPagesManager().getStateManager().restore();
                if (persistedWebcenterShellTabs == null ||
                    persistedWebcenterShellTabs.size() <= 0)
                {
                    persistedWebcenterShellTabs = new ArrayList<WCShellTabModel>();
                    persistedWebcenterShellTabs
                        .addAll(getInitialTabsList());
                }
                // Restored or default tabs come first; group space tabs created below are appended
                // after them.
                shellTabs.addAll(persistedWebcenterShellTabs);
                //now add pre-created tabs for group spaces.
                //first build a map for currently known Group spaces
                int currentGsCnt = 0;
                // Keyed by scope context URL, so a space that already has a tab, whether restored
                // or created in this loop, is never given a second one.
                Map<String, GroupSpaceRootTabModel> contextURLToTabsMapForGS = new HashMap<String, GroupSpaceRootTabModel>();
                WCShellTabModel currGsTab = null;
                for (Iterator iter = shellTabs.iterator(); iter.hasNext();)
                {
                    currGsTab = (WCShellTabModel) iter.next();
                    // Only GroupSpaceRootTabModel instances count toward the cap; the personal
                    // space tab and the built-in roots do not.
                    if (currGsTab instanceof GroupSpaceRootTabModel)
                    {
                        GroupSpaceRootTabModel gsTab = (GroupSpaceRootTabModel) currGsTab;
                        contextURLToTabsMapForGS.put(gsTab.getScopeContextURL(), gsTab);
                        currentGsCnt++;
                    }
                }

                // All space lookups are skipped when the list already holds at least
                // MIN_GS_TABS_PRESENT_INITIALLY group space tabs.
                if (currentGsCnt < MIN_GS_TABS_PRESENT_INITIALLY)
                {
                    MDSSession mdsSession = appContext.getMDSSession();
                    SpacesManager spaceManager =
                            SpacesContext.getCurrentInstance().getSpacesManager();
                    // Public spaces are appended to this same list below. A space present in both
                    // appears twice, and the contextURL map keeps only one tab for it.
                    List<Space> mySpaces = spaceManager.getSpacesList(null);

                    List<String> pubSpaces = spaceManager.getPublicSpacesNamesList("");
                    if (pubSpaces != null && pubSpaces.size() > 0)
                    {
                        Space space = null;
                        for (int i = 0; i < pubSpaces.size(); i++)
                        {
                            try
                            {
                                // A public space that cannot be loaded is only logged, at warning
                                // level with the cause added at finest, and the remaining names
                                // are still tried.
                                space = spaceManager.getSpace(pubSpaces.get(i));
                                mySpaces.add(space);
                                LOG.info(CLASS_NAME, METHOD_NAME,
                                    "Added public GS " + space.getDisplayName() +
                                    " to the tab list");
                            }
                            catch (Exception e)
                            {
                                LOG.warning("Exception when adding public group space " +
                                    pubSpaces.get(i));
                                if (LOG.isFinest())
                                {
                                    LOG.finest(CLASS_NAME, METHOD_NAME,
                                        "Exception when adding public group space " +
                                        pubSpaces.get(i) + " " +
                                        e.getLocalizedMessage());
                                }
                            }
                        }
                    }

                    //now loop over joined and public Group spaces
                    for (Space space: mySpaces)
                    {
                        // Each space is handled in its own try, so one failing space is logged at
                        // severe and skipped without stopping the others.
                        try
                        {
                            // Closed spaces and spaces whose metadata reports offline get no tab.
                            if (!space.getClosed() &&
                                !space.getMetadata(mdsSession, true).isOffline())
                            {
                                String name = space.getName(mdsSession);
                                String displayName = space.getDisplayName();
                                // The context URL comes from the space name, not its display name,
                                // and is the key used for deduplication.
                                String contextURL = appContext.getGroupSpaceURL(name);

                                if (contextURLToTabsMapForGS.get(contextURL) == null)
                                {
                                    //create a tab since it doesnt exist
                                    WCShellTabModel gsTab =
                                        new GroupSpaceRootTabModel(contextURL);
                                    gsTab.setLabel(displayName);
                                    // Tabs created here start hidden, while restored tabs keep
                                    // whatever visibility they were saved with.
                                    gsTab.setVisible(false);
                                    // The icon path is the fixed resource prefix followed by the
                                    // logo path from the space metadata. For example, a logo of
                                    // "/logo.png" gives "/webcenter-spaces-resources/logo.png".
                                    gsTab.setIconSource("/webcenter-spaces-resources" +
                                        space.getMetadata(mdsSession, true).getLogo());
                                    shellTabs.add(gsTab);
                                    contextURLToTabsMapForGS.put(contextURL,
                                        (GroupSpaceRootTabModel) gsTab);
                                    //increment the count of number of gs tabs in webcenter tabs list
                                    if (++currentGsCnt >= MIN_GS_TABS_PRESENT_INITIALLY)
                                    {
                                        // Stops at the cap. With 28 group space tabs already
                                        // present, two new tabs are added; the second raises the
                                        // count to 30 and ends the loop.
                                        break;
                                    }
                                }
                            }

                        }
                        catch (Exception e)
                        {
                            LOG.severe(e);
                        }
                    }
                }
                // Assigned only after the whole list is built. An exception escaping above leaves
                // the field null, and the next call starts over.
                _webcenterShellTabs = shellTabs;
            }
            //rebuild the viewId->tab map for all primary tabs; space tabs only
            //when they already have sub tabs
            if (_webcenterShellTabs != null && _webcenterShellTabs.size() > 0)
            {
                // Runs on every call, not only the first. Putting a tab again under the same path
                // and selector values overwrites its entry with the same tab, so repeating the
                // walk leaves the index unchanged.
                for (WCShellTabModel tab: _webcenterShellTabs)
                {
                    // A space root tab is indexed only once it has sub tabs. One with a null or
                    // empty sub tab list is left out of the view id index entirely.
                    if (tab instanceof SpaceRootTabModel)
                    {
                        if (tab != null && tab.getSubTabs() != null &&
                            tab.getSubTabs().size() > 0)
                        {
                            updateViewIdToTabsMapForSubTree(tab);
                        }
                    }
                    else
                    {
                        updateViewIdToTabsMapForSubTree(tab);
                    }
                }
            }

            LOG.info(CLASS_NAME, METHOD_NAME, "List of all tabs");
            // Writes every top-level label at info level on each call.
            for (int i = 0; i < _webcenterShellTabs.size(); i++)
            {
                WCShellTabModel gsTab = (WCShellTabModel) _webcenterShellTabs.get(i);
                LOG.info(gsTab.getLabel());
            }
        }
        catch (Exception e)
        {
            // Exceptions other than WebCenterException are wrapped with the tab-list-creation
            // message. The same pattern recurs below, with one message key per method.
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.TAB_LIST_CREATION_UNEXPECTED_EXCEPTION_MESG, null, e);
        }

        // The string form of the whole list is built only when finer logging is on.
        if (LOG.isFiner())
        {
            String shellTabs = _webcenterShellTabs.toString();
            LOG.exiting(CLASS_NAME, "getTabs", shellTabs);
        }
        return _webcenterShellTabs;
    }

    /**
     * Returns a shallow copy sorted by last access time, newest first. Callers can reorder the
     * copy without changing the real tab list, but the tab objects themselves are shared.
     */
    public List<WCShellTabModel> getTabsSortedByTimeRecentFirst() throws WebCenterException
    {
        final String METHOD_NAME = "getTabsSortedByTimeRecentFirst";
        LOG.entering(CLASS_NAME, "getTabsSortedByTimeRecentFirst");

        try
        {
            // create a clone so that that original tabs list is undisturbed
            List<WCShellTabModel> sortedTabsList =
                (ArrayList<WCShellTabModel>) ((ArrayList<WCShellTabModel>) getTabs()).clone();

            //sort such that most recent ones are first
            Collections.sort(sortedTabsList, TAB_TIMESTAMP_REVERSE_COMPARATOR);
            // Collections.sort is stable, so tabs the comparator ties, such as two without access
            // times, keep their relative order from the tab list.
            LOG.exiting(CLASS_NAME, "getTabsSortedByTimeRecentFirst", sortedTabsList);
            return sortedTabsList;
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.TAB_LIST_CREATION_UNEXPECTED_EXCEPTION_MESG, null, e);
        }
    }

    /**
     * Marks the named session attribute dirty through ShellUtils. addTab, removeTab and
     * setTabVisible call it at the end of each change they actually make.
     */
    public void markAsDirty() throws WebCenterException
    {
        ShellUtils.markSessionAttributeDirty(
            "o_w_w_i_v_s_tabManager");
    }

    /**
     * Lightweight method which obtains the tab corresponding to URL in current request object
     */
    public WCShellTabModel getTabForCurrentRequestFromDefaultMap()
    {
        // Lighter than getTabForCurrentRequest. It ignores request parameters and only finds which
        // built-in top-level tab contains the requested view id as a leaf page.
        String METHOD_NAME = "getTabForCurrentRequestFromDefaultMap";
        LOG.entering(CLASS_NAME, METHOD_NAME);

        // get current request
        ADFContext adfContext = ADFContext.getCurrent();
        HttpServletRequest request =
            (HttpServletRequest) adfContext.getEnvironment().getRequest();
        WebCenterShellManager shellMgr = WebCenterShellManager.getInstance();
        shellMgr.getContextURL(request);
        // The view id is taken from the request by the shell manager; it is the key into the flat
        // leaf map.
        String viewId = shellMgr.getViewId(request);
        LOG.exiting(CLASS_NAME, METHOD_NAME);
        // Returns null when the view id is not a leaf page of the built-in tree.
        return findPrimaryTabFromDefaultMap(viewId);
    }

    /**
     * Searches only the flat leaf map of the built-in tree, never the live tab list, so tabs added
     * at run time are not found here. The getter may run init first.
     */
    public WCShellTabModel findPrimaryTabFromDefaultMap(String viewId)
    {
        String METHOD_NAME = "findPrimaryTabFromDefaultMap";
        LOG.entering(CLASS_NAME, METHOD_NAME, viewId);
        //lookup viewId in the URL->tab map
        WebCenterShellTabModel scopedTab =
            (WebCenterShellTabModel) getUrlToTabMapForInitialTabs().get(viewId);
        return scopedTab;

    }

    /**
     * Replace the tab at the specified index of the parent tab (or of the top level tabs) with the
     * specified tab.
     * 
     * @param childTab child tab to add
     * @param parentTab parent tab entry
     * @param index index to place the tab on
     */
    public void replaceTab(WCShellTabModel childTab, WCShellTabModel parentTab, int index)
        throws WebCenterException
    {
        // Worked example: with top-level tabs [A, B, C] and index 1, B and its index entries are
        // removed, then addTab inserts the new tab X at 1, giving [A, X, C]. An index past the end
        // throws and is wrapped as UNABLE_TO_REPLACE_TAB.
        final String METHOD_NAME = "addTab";
        LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { childTab, parentTab, index });

        try
        {
            // A null new tab makes the whole call a no-op, so nothing is removed either.
            if (childTab != null)
            {
                List<WCShellTabModel> childTabsList = null;
                // Remove the tab subtree at the specified index
                if (parentTab == null)
                {
                    // Removing from the top level goes through getTabs, which may first build the
                    // list.
                    removeSubTreeFromMap(getTabs().remove(index));
                }
                else
                {
                    childTabsList = parentTab.getSubTabs();
                    // A parent without a sub tab list has nothing to remove. The following addTab
                    // creates the list, and an insert into it accepts only index 0.
                    if (childTabsList == null)
                    {
                        childTabsList = new ArrayList<WCShellTabModel>();
                    }
                    else
                    {
                        // The removed subtree leaves the view id index before the new tab is
                        // indexed, so entries for the old tab do not remain.
                        removeSubTreeFromMap(childTabsList.remove(index));
                    }

                }
                // Add the new tab
                addTab(childTab, parentTab, index);
            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.UNABLE_TO_REPLACE_TAB, null, e);
        }

        LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Add the specified tab at the end of the top level tabs, or as a sub tab of the specified
     * space tab before its extra tabs.
     * 
     * @param childTab child tab to add
     * @param parentTab parent tab entry
     */

    public void addTab(WCShellTabModel childTab, WCShellTabModel parentTab)
        throws WebCenterException
    {
        // Only works out the insertion index; the three-argument addTab does the insertion, the
        // indexing and the dirty marking.
        final String METHOD_NAME = "addTab";
        LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { childTab, parentTab });

        int index = 0;

        try
        {
            if (parentTab == null)
            {
                // With no parent, the tab is appended after the last top-level tab.
                index = getTabs().size();
            }
            else
            {
                List<WCShellTabModel> childTabsList = parentTab.getSubTabs();
                // A parent whose sub tab list is null keeps index 0, so the tab becomes its first
                // sub tab.
                if (childTabsList != null)
                {
                    // The parent is cast to SpaceRootTabModel, so any other parent type fails and
                    // is wrapped as UNABLE_TO_ADD_TAB. With 5 sub tabs of which 2 are extra, the
                    // index is 3, and the new tab lands just ahead of the last two.
                    index = childTabsList.size() - ((SpaceRootTabModel)parentTab).getExtraTabsCount();
                }
            }
            addTab(childTab, parentTab, index);
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE, WebCenterErrorBundle.UNABLE_TO_ADD_TAB,
                null, e);
        }
        LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Add the specified tab at the given index, as a sub tab of the specified parent tab or as a
     * top level tab.
     * 
     * @param childTab child tab to add
     * @param parentTab parent tab entry, null for the root of the tree
     * @param index location to add the tab at
     */
    public void addTab(WCShellTabModel childTab, WCShellTabModel parentTab, int index)
        throws WebCenterException
    {
        // The index must lie between 0 and the current size of the target list, or the insert
        // throws and is wrapped as UNABLE_TO_ADD_TAB.
        final String METHOD_NAME = "addTab";
        LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { childTab, parentTab, index });

        try
        {
            if (childTab != null)
            {
                List<WCShellTabModel> childTabsList = null;
                if (parentTab == null)
                {
                    // Top-level tabs get no parent link. That is how removeTab and setTabVisible
                    // know to look for them among getTabs.
                    getTabs().add(index, childTab);
                }
                else
                {
                    childTabsList = parentTab.getSubTabs();
                    if (childTabsList == null)
                    {
                        childTabsList = new ArrayList<WCShellTabModel>();
                    }
                    // The fresh list is handed to the parent through setSubTabs, which requires
                    // the parent to be a WebCenterShellTabModel.
                    childTabsList.add(index, childTab);
                    ((WebCenterShellTabModel) parentTab).setSubTabs(childTabsList);
                    // The parent link lets removeTab and setTabVisible find this tab among its
                    // siblings later.
                    childTab.setParentTab(parentTab);
                }
                //second level tabs can be added to map
                updateViewIdToTabsMapForSubTree(childTab);
                // try marking as dirty
                markAsDirty();
            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE, WebCenterErrorBundle.UNABLE_TO_ADD_TAB,
                null, e);
        }

        LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * remove the specified tab form the tab tree. Does not affect other tabs positioning
     * 
     * @param tabToRemove remove this tab and all sub trees
     * @return the index (from left) at which the tab was removed. -1 indicates not found.
     */
    public int removeTab(WCShellTabModel tabToRemove) throws WebCenterException
    {
        // Does nothing and returns -1 for a null tab or for a tab not found among its siblings.
        final String METHOD_NAME = "removeTab";
        LOG.entering(CLASS_NAME, METHOD_NAME, tabToRemove);

        int index = -1;

        try
        {
            if (tabToRemove != null)
            {
                List<WCShellTabModel> childTabs;
                // Siblings are found through the parent link; a tab with no parent is looked for
                // among the top-level tabs.
                WCShellTabModel parentTab = tabToRemove.getParentTab();
                if (parentTab == null)
                {
                    childTabs = getTabs();
                }
                else
                {
                    childTabs = parentTab.getSubTabs();
                }
                if (childTabs != null)
                {
                    // indexOf uses equals, and the index is read before removal, so the returned
                    // value is the position the tab used to occupy.
                    index = childTabs.indexOf(tabToRemove);
                    if (index != -1)
                    {
                        // first remove it from URL->Tab map so that the removed
                        //nodes are not findable by URL
                        removeSubTreeFromMap(tabToRemove);
                        // now remove it from the list of tabs
                        childTabs.remove(tabToRemove);
                        // try marking as dirty
                        markAsDirty();
                    }
                }
            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE, WebCenterErrorBundle.UNABLE_TO_REMOVE_TAB,
                null, e);
        }

        LOG.exiting(CLASS_NAME, METHOD_NAME, Integer.valueOf(index));
        return index;
    }

    /**
     * Change the isVisible attribute of the specified tab but dont remove it from the tabs tree.
     * 
     * @param childTab the tab to change
     * @param isVisible the new visibility
     * @return the index (from left) of the tab among its siblings. -1 indicates not found.
     */
    public int setTabVisible(WCShellTabModel childTab, boolean isVisible)
        throws WebCenterException
    {
        // Unlike removeTab, this leaves the view id index untouched, so a hidden tab is still
        // returned by getTabForURL.
        final String METHOD_NAME = "setTabVisible";
        LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { childTab, isVisible });

        int index = -1;

        try
        {
            if (childTab != null)
            {
                List<WCShellTabModel> childTabs;
                // Siblings are located the same way as in removeTab: through the parent link, or
                // among the top-level tabs when there is none.
                WCShellTabModel parentTab = childTab.getParentTab();
                if (parentTab == null)
                {
                    childTabs = getTabs();
                }
                else
                {
                    childTabs = parentTab.getSubTabs();
                }

                
                if (childTabs != null)
                {
                    index = childTabs.indexOf(childTab);
                    if (index != -1)
                    {
                        // Only a tab actually found among its siblings is changed and marked
                        // dirty. Otherwise nothing changes and -1 is returned.
                        childTab.setVisible(isVisible);
                        // try marking as dirty
                        markAsDirty();
                    }
                }

            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.UNABLE_TO_CHANGE_TAB_VISIBILITY, null, e);
        }

        LOG.exiting(CLASS_NAME, METHOD_NAME, Integer.valueOf(index));
        return index;
    }

    /**
     * Lazily computes, once for all instances, the persistable parameter names that are not tab
     * selector names. For example, persistable [a, b, c] with selectors [b] gives [a, c]. Later
     * calls return the cached list even if ShellUtils would now return different lists.
     */
    private static List<String> _getNonTabSelectorParameters()
    {
        if (_nonTabSelectorParameters == null)
        {
            // Math.max below keeps the initial capacity from going negative when there are more
            // selector parameters than persistable ones, since ArrayList rejects a negative
            // capacity.
            List<String> persistableParams = ShellUtils.getPersistableParameters();
            List<UrlParamType> tabSelParams = ShellUtils.getTabSelectorParameters();

            // populate non-tab selector parameters list
            _nonTabSelectorParameters =
                    new ArrayList<String>(Math.max(0, persistableParams.size() - tabSelParams.size()));

            for (String persistableParamName : persistableParams)
            {
                boolean bTabSelector = false;
                for (UrlParamType tabSelParam : tabSelParams)
                {
                    // persistable parameter is a tab selector one => nothing to do
                    if (persistableParamName.equals(tabSelParam.getName()))
                    {
                        bTabSelector = true;
                        break;
                    }
                }
                // Only names that matched no selector parameter are kept. A name listed twice as
                // persistable is added twice.
                if (!bTabSelector)
                {
                    _nonTabSelectorParameters.add(persistableParamName);
                }
            }
        }

        return _nonTabSelectorParameters;
    }

    /**
     * Applies removeSubTreeFromMap to each tab of a sub tab list; a null list is ignored.
     */
    private void recursivelyRemoveFromMap(List<WCShellTabModel> tabsList)
        throws WebCenterException
    {
        if (tabsList != null)
        {
            for (WCShellTabModel tab : tabsList)
            {
                removeSubTreeFromMap(tab);
            }
        }
    }

    /**
     * Works post-order: children are removed from the index before their parent, and a null tab is
     * ignored. Package visibility lets other classes in this package remove a subtree from the
     * index.
     */
    void removeSubTreeFromMap(WCShellTabModel tab) throws WebCenterException
    {
        if (tab != null)
        {
            List<WCShellTabModel> childTabs;
            if ((childTabs = tab.getSubTabs()) != null)
            {
                recursivelyRemoveFromMap(childTabs);
            }
            removeCurrentNodeFromMap(tab);
        }
    }

    /**
     * Walks the same path through the nested index that updateViewIdToTabsMapForCurrentNode took
     * when the tab was added, using the tab's own path info and parameter values, then drops the
     * tab entry at the end. Tabs without a destination were never indexed and are skipped.
     */
    @SuppressWarnings("unchecked")
    private void removeCurrentNodeFromMap(WCShellTabModel tab) throws WebCenterException
    {
        final String METHOD_NAME = "getTabForURL";
        LOG.entering(CLASS_NAME, METHOD_NAME);

        try
        {
            // tabs without a destination have no entry in the map
            if (tab == null || tab.getTabDestination() == null)
                return;

            // The path info is the top-level key, matching the key used when the tab was indexed.
            String viewId = tab.getPathInfo();
            Map<String, String> tabParameterMap = tab.getParameterMap();
            ADFContext.getCurrent();

            //now traverse through any applicable tab selector parameters
            //like CS/Spaces Pages etc. to find the corresponding Map entry
            Map<String, Object> selector = (Map<String, Object>) getUrlToTabMap().get(viewId);

            //skip it if there is no viewId->map entry
            if (selector != null)
            {
                // As in getTabForURL, a value with no branch of its own falls back to the null
                // default branch. When neither exists the walk stops and nothing is removed.
                // Emptied sub maps are left in place.
                for (UrlParamType param : ShellUtils.getTabSelectorParameters())
                {
                    // obtain the parameter value
                    String paramValue =
                            tabParameterMap.get(param.getName());

                    //load the next map, on obtaining which you stop
                    Map<String, Object> searchMap = selector;
                    selector = (Map<String, Object>) searchMap.get(paramValue);
                    if (selector == null)
                    {
                        //take the default mapping if any
                        selector = (Map<String, Object>) searchMap.get(null);
                    }
                    //need special handling for special tabs which dont have tab selectors eg Spaces->Welcome
                    //which will have a submap
                    if (selector == null)
                        break;

                }
            }
            //the tab is held in the last level of submap
            if (selector != null)
            {
                //just remove it from the map
                selector.remove(_ROW_KEY_ITEM);
            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.ERROR_IN_FINDING_TAB,
                null, e);
        }

    }

    /**
     * Indexes every tab in a list together with its subtree; a null list is ignored.
     */
    @SuppressWarnings("unchecked")
    private void updateViewIdToTabsMapRecursively(List<WCShellTabModel> tabsList)
    {
        if (tabsList != null)
        {
            for (WCShellTabModel tab : tabsList)
            {
                updateViewIdToTabsMapForSubTree(tab);
            }
        }
    }

    /**
     * Update and populate the tab for subtree recursively into a map for faster searching. Tabs
     * without a destination are not put into the map.
     * 
     * @param tab the tree to populate into the map
     */
    public void updateViewIdToTabsMapForSubTree(WCShellTabModel tab)
    {
        //update the tab in the HashMap and recursively for any subtree
        updateViewIdToTabsMapForCurrentNode(tab);
        // Works pre-order: the node is indexed before its sub tabs. A tab without a destination is
        // skipped itself, but its sub tabs are still indexed.
        List<WCShellTabModel> tabs = tab.getSubTabs();
        if (tabs != null)
        {
            for (WCShellTabModel childTab: tabs)
            {
                updateViewIdToTabsMapForSubTree(childTab);
            }
        }
    }

    /**
     * Builds one level of nested map per tab selector parameter, in the order ShellUtils returns
     * them, under the tab's path info. With selectors [p1, p2], a tab at /x with p1=a and no p2
     * ends up at map["/x"]["a"][null]["ROWKEY"]. A later tab with the same path and values
     * overwrites it.
     */
    @SuppressWarnings("unchecked")
    private void updateViewIdToTabsMapForCurrentNode(WCShellTabModel  tab)
    {
        // cannot make entry into the map for tabs without a destination
        if (tab.getTabDestination() == null)
            return;

        String tabPathInfo = tab.getPathInfo();

        //from below, determine if the viewId has already been added to hashmap
        //if not, add it.
        Map<String, Object> selector = (Map<String, Object>) getUrlToTabMap().get(tabPathInfo);
        if (selector == null)
        {
            // The first tab indexed for this path info creates its top-level sub map.
            selector = new HashMap<String, Object>();
            getUrlToTabMap().put(tabPathInfo, selector);
        }

        //now traverse through any applicable tab selector parameters
        //like CS/Spaces Pages etc. to add corresponding info into the Map entry
        Map<String, String> tabParameterMap = tab.getParameterMap();
        for (UrlParamType param : ShellUtils.getTabSelectorParameters())
        {
            //extract info from tab to identify the parameter
            String tabParamValue = tabParameterMap.get(param.getName());
            //load the next map, on obtaining which you create one if its required.
            Map<String, Object> searchMap = selector;
            // A parameter the tab does not set gives a null key. That is the default branch
            // getTabForURL falls back to when a request value has no branch of its own.
            selector = (Map<String, Object>) searchMap.get(tabParamValue);
            if (selector == null)
            {
                //if the next map was not found, you need to create one.
                selector = new HashMap<String, Object>();
                // Missing levels are created on the way down, so the chain always reaches the
                // selector depth before the tab is stored.
                searchMap.put(tabParamValue, selector);
            }
        }
        //Add the tab in the last level of submap
        selector.put(_ROW_KEY_ITEM, tab);
    }

    /**
     * A null URL, or one with no matching space tab, does nothing.
     */
    public void refreshTab(String contextURL) throws WebCenterException
    {
        try
        {
            if (contextURL == null)
                return;
            WCShellTabModel tabForContext = findPrimaryTab(contextURL);
            if (tabForContext != null)
            {
                // The index entries for the subtree as it stands are removed first, so sub tabs no
                // longer present after prepareChildren leave no stale entries behind.
                removeSubTreeFromMap(tabForContext);
                tabForContext.prepareChildren();
                // The freshly prepared subtree is indexed again under its view ids.
                updateViewIdToTabsMapForSubTree(tabForContext);
            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.UNEXPECTED_ERROR_IN_PAGE_REFRESH,
                null, e);
        }
    }

    public WCShellTabModel findPrimaryTab(String contextURL)
        throws WebCenterException
    {
        final String METHOD_NAME = "findPrimaryTab";
        LOG.entering(CLASS_NAME, METHOD_NAME, contextURL);
        try
        {
            // A null URL means the personal space tab, which getInitialTabsList creates with
            // context URL "/spaces".
            if (contextURL == null)
                contextURL = "/spaces";

            // scan through tabs list
            List<WCShellTabModel> tabsList = getTabs();
            for( WCShellTabModel tab : tabsList )
            {
                // Only space root tabs are compared, case-insensitively, and the first match wins.
                // Null is returned when none matches. The getTabs call may trigger the first build
                // of the list.
                if( tab instanceof SpaceRootTabModel &&
                            ((SpaceRootTabModel)tab).getScopeContextURL()
                                .equalsIgnoreCase(contextURL) )
                    return tab;
            }

        }

        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.ERROR_IN_FINDING_TAB,
                null, e);
        }

        return null;
    }

    public WCShellTabModel getTabForCurrentRequest()
        throws WebCenterException
    {
        final String METHOD_NAME = "getTabForCurrentRequest";
        LOG.entering(CLASS_NAME, METHOD_NAME);
        // Gathers the view id, request parameters and request scope, so the lookup can read
        // selector values from parameters, session or request attributes.
        ADFContext         adfContext            = ADFContext.getCurrent();
        HttpServletRequest request               =
            (HttpServletRequest) adfContext.getEnvironment().getRequest();
        Map                requestParameterMap   = request.getParameterMap();
        Map                requestAttributeMap   = adfContext.getRequestScope();
        String             viewId                =
            WebCenterShellManager.getInstance().getViewId(request);

        return getTabForURL(viewId, requestParameterMap, requestAttributeMap);
    }

    /**
     * Finds the tab mapped to the given viewId and the tab selector parameter values taken from
     * the request parameters, session or request attributes.
     * 
     * @param viewId the view id to look up
     * @param requestParameterMap request parameters
     * @param requestAttributeMap request attributes, may be null
     * @return the matching tab or null
     */
    @SuppressWarnings("unchecked")
    public WCShellTabModel getTabForURL(String viewId, Map requestParameterMap,
        Map requestAttributeMap) throws WebCenterException
    {
        final String METHOD_NAME = "getTabForURL";
        LOG.entering(CLASS_NAME, METHOD_NAME,
            new Object[] { viewId, requestParameterMap, requestAttributeMap });

        try
        {
            ADFContext adfContext = ADFContext.getCurrent();

            // An unknown view id leaves the selector null, and the method returns null.
            Map<String, Object> selector = (Map<String, Object>) getUrlToTabMap().get(viewId);

            if (selector != null)
            {
                // Each selector value comes from the request parameters or the session scope via
                // getRequestProperty. A null or empty value falls back to the request attribute of
                // the same name.
                for (UrlParamType param : ShellUtils.getTabSelectorParameters())
                {
                    // obtain the parameter value
                    String paramValue =
                        WCApplicationContext.getCurrentInstance().getRequestProperty(
                            param.getName(), requestParameterMap, adfContext.getSessionScope());

                    if ((paramValue == null || paramValue.length() < 1) &&
                        requestAttributeMap != null)
                        paramValue = (String) requestAttributeMap.get(param.getName());

                    //load the next map, on obtaining which you stop
                    Map<String, Object> searchMap = selector;
                    // Tries the branch for the value first, then the null default branch. Example:
                    // with map["/x"]["a"][null]["ROWKEY"] = T and a request with p1=a and p2=b,
                    // the walk takes "a", finds no "b", falls back to null and returns T.
                    selector = (Map<String, Object>) searchMap.get(paramValue);
                    if (selector == null)
                    {
                        //take the default mapping if any
                        selector = (Map<String, Object>) searchMap.get(null);
                    }
                    //need special handling for special tabs which dont have tab selectors eg Spaces->Welcome
                    //which will have a submap
                    if (selector == null)
                        break;

                }

            }

            // When the walk stopped early, no tab is returned, even if a shorter path holds one.
            if (selector == null)
                return null;
            // The tab sits under _ROW_KEY_ITEM in the last map reached. A map holding only deeper
            // branches yields null.
            return (WCShellTabModel) selector.get(_ROW_KEY_ITEM);
        }

        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.ERROR_IN_FINDING_TAB,
                null, e);
        }
    }

    /**
     * Finds the sub tab of the primary tab for the context URL in the parameter map whose path
     * matches the given viewId.
     * 
     * @return a list holding the first matching tab, or null if none matches
     */
    public List<WCShellTabModel> findTabs(String viewId, Map paramMap) throws WebCenterException
    {
        final String METHOD_NAME = "findTabs";
        LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { viewId, paramMap });
        List<WCShellTabModel> matchingTabs = new ArrayList<WCShellTabModel>();
        List<WCShellTabModel> subtabs = null;
        try
        {
            // The space comes from the wc.contextURL entry of the map. When it is absent,
            // findPrimaryTab falls back to the personal space.
            String contextURL = (String) paramMap.get("wc.contextURL");

            WCShellTabModel parentTab = findPrimaryTab(contextURL);

            // scan through subtabs list, return if the viewId is matched
            if( parentTab != null )
            {
                subtabs = parentTab.getSubTabs();
                if( subtabs != null && subtabs.size() > 0 )
                {
                    // Only direct sub tabs are checked, using a case-sensitive match on path info.
                    // The first match is returned alone in the list.
                    for( WCShellTabModel tab : subtabs )
                    {
                        if( viewId.equals(tab.getPathInfo()) )
                        {
                            matchingTabs.add(tab);
                            return matchingTabs;
                        }
                    }
                }

            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.ERROR_IN_FINDING_TAB,
                null, e);
        }

        // Null, not an empty list, is returned when nothing matches or the space has no tab.
        return null;
    }


    /**
     * After deserialization this map is null. init then rebuilds the whole built-in tree and the
     * flat leaf map as well, not only this map.
     */
    public Map<String, WCShellTabModel> getNamedTabsMap() throws WebCenterException
    {
        if( _mapForNamedTabs == null )
            init();
        return _mapForNamedTabs;
    }

    private List<WCShellTabModel> createInitialTabsTree() throws WebCenterException
    {
        // Appended to the destination of every tab in the admin tree.
        String siteTemplateIdParam = "?wc.pageTemplate=WC_ADMIN";

        //==============Start of creation of WebCenterAdmin tab tree========================
        //create root level of the tree for WebCenterAdmin tab
        WebCenterShellTabModel webcenterAdminTabRoot = new WebCenterShellTabModel();
        webcenterAdminTabRoot.setLabelKey("TITLE_WORKPLACE_ADMINISTRATION");
        webcenterAdminTabRoot.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdminTabRoot.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx"+
                siteTemplateIdParam);
        // The admin root is the only built-in tab with a permission check expression.
        webcenterAdminTabRoot.setPermissionCheckExpression("security.webCenterConfigAllowed");
        //allow the close operations on this tab
        Map<String, Boolean> allowedOperations = webcenterAdminTabRoot.getAllowedOperations();
        // Both close operations are enabled for this root. The tag center, RSS, search and manage
        // spaces roots get the same pair, while the people connections root gets only
        // CLOSE_OTHER_PRIMARY_TABS.
        allowedOperations.put( Operation.CLOSE_PRIMARY_TAB.toString(), true );
        allowedOperations.put( Operation.CLOSE_OTHER_PRIMARY_TABS.toString(), true );

        //------------------WebCenterAdmin SpacesTab----------------
        WebCenterShellTabModel webcenterAdmin_spacesTab = new WebCenterShellTabModel();
        webcenterAdmin_spacesTab.setLabelKey("LABEL_SPACES");
        webcenterAdmin_spacesTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_spacesTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx"+
                siteTemplateIdParam);
        // Locked, like every sub tab built below; the roots are not locked.
        webcenterAdmin_spacesTab.setLocked( true );
        // Parent links are set by hand on each sub tab here, since this tree is built without
        // addTab.
        webcenterAdmin_spacesTab.setParentTab(webcenterAdminTabRoot);
        //-------------------WebCenterAdmin SpacesTab subtabs------------
        WebCenterShellTabModel webcenterAdmin_communityTab = new WebCenterShellTabModel();
        webcenterAdmin_communityTab.setLabelKey("LABEL_SPACES");
        webcenterAdmin_communityTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_communityTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_communityTab.setLocked( true );
        webcenterAdmin_communityTab.setParentTab(webcenterAdmin_spacesTab);

        WebCenterShellTabModel webcenterAdmin_commTemplatesTab = new WebCenterShellTabModel();
        webcenterAdmin_commTemplatesTab.setLabelKey("LABEL_SPACE_TEMPLATES");
        webcenterAdmin_commTemplatesTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_commTemplatesTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SpaceTemplates.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_commTemplatesTab.setLocked(true);
        webcenterAdmin_commTemplatesTab.setParentTab(webcenterAdmin_spacesTab);

        List<WCShellTabModel> wcAdminCommSubTabs = new ArrayList<WCShellTabModel>();
        wcAdminCommSubTabs.add(webcenterAdmin_communityTab);
        wcAdminCommSubTabs.add(webcenterAdmin_commTemplatesTab);
        webcenterAdmin_spacesTab.setSubTabs(wcAdminCommSubTabs);


        //---------------WebCenterAdmin SRMTab-
        WebCenterShellTabModel webcenterAdmin_srmTab = new WebCenterShellTabModel();
        webcenterAdmin_srmTab.setLabelKey("TITLE_SRM");
        webcenterAdmin_srmTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_srmTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdminSRM.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_srmTab.setLocked( true );
        webcenterAdmin_srmTab.setParentTab(webcenterAdminTabRoot);

        //------------WebCenterAdmin SecurityTab--------------
        WebCenterShellTabModel webcenterAdmin_securityTab = new WebCenterShellTabModel();
        webcenterAdmin_securityTab.setLabelKey("LABEL_SECURITY");
        webcenterAdmin_securityTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_securityTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Users.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_securityTab.setLocked( true );
        // The security tab and its two sub tabs are visible only when the current user can
        // administer the workplace. This is evaluated once, when the tree is built.
        webcenterAdmin_securityTab.setVisible( WebCenterSecurityUtils.canAdministerWorkplace(
                         WebCenterSecurityUtils.getUserName()) );
        webcenterAdmin_securityTab.setParentTab(webcenterAdminTabRoot);
        //------------------WebCenterAdmin SecurityTab subtabs----------------
        //first subtab
        WebCenterShellTabModel webcenterAdmin_usersTab = new WebCenterShellTabModel();
        webcenterAdmin_usersTab.setLabelKey("TITLE_MEMBERSHIP_USERS");
        webcenterAdmin_usersTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_usersTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Users.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_usersTab.setLocked(true);
        webcenterAdmin_usersTab.setVisible( WebCenterSecurityUtils.canAdministerWorkplace(
                         WebCenterSecurityUtils.getUserName()));
        webcenterAdmin_usersTab.setParentTab(webcenterAdmin_securityTab);
        //second subtab
        WebCenterShellTabModel webcenterAdmin_rolesTab = new WebCenterShellTabModel();
        webcenterAdmin_rolesTab.setLabelKey("TITLE_ROLES");
        webcenterAdmin_rolesTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_rolesTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Roles.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_rolesTab.setLocked(true);
        webcenterAdmin_rolesTab.setVisible( WebCenterSecurityUtils.canAdministerWorkplace(
                         WebCenterSecurityUtils.getUserName()) );
        webcenterAdmin_rolesTab.setParentTab(webcenterAdmin_securityTab);

        List<WCShellTabModel> wcAdminSecSubTabs = new ArrayList<WCShellTabModel>();
        wcAdminSecSubTabs.add(webcenterAdmin_usersTab);
        wcAdminSecSubTabs.add(webcenterAdmin_rolesTab);
        webcenterAdmin_securityTab.setSubTabs(wcAdminSecSubTabs);


        //-------------WebCenterAdmin PagesTab-----------------------
        WebCenterShellTabModel webcenterAdmin_pagesTab = new WebCenterShellTabModel();
        webcenterAdmin_pagesTab.setLabelKey("TITLE_PAGES");
        webcenterAdmin_pagesTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_pagesTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_pagesTab.setLocked(true);
        webcenterAdmin_pagesTab.setParentTab(webcenterAdminTabRoot);
        //-----------------WebCenterAdmin PagesTab subTabs -----------------
        WebCenterShellTabModel webcenterAdmin_brPagesTab = new WebCenterShellTabModel();
        webcenterAdmin_brPagesTab.setLabelKey("LABEL_ROLE_BASED_PAGES_TITLE");
        webcenterAdmin_brPagesTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        // The only built-in tab that sets a label truncation length.
        webcenterAdmin_brPagesTab.setLabelTruncationLength(20);
        webcenterAdmin_brPagesTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_brPagesTab.setLocked(true);
        webcenterAdmin_brPagesTab.setParentTab(webcenterAdmin_pagesTab);

        WebCenterShellTabModel webcenterAdmin_personalPagesTab = new WebCenterShellTabModel();
        webcenterAdmin_personalPagesTab.setLabelKey("LABEL_PERSONAL_PAGES_TITLE");
        webcenterAdmin_personalPagesTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_personalPagesTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-PersonalPages.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_personalPagesTab.setLocked(true);
        webcenterAdmin_personalPagesTab.setParentTab(webcenterAdmin_pagesTab);

        WebCenterShellTabModel webcenterAdmin_systemPagesTab = new WebCenterShellTabModel();
        webcenterAdmin_systemPagesTab.setLabelKey("LABEL_SYSTEM_PAGES_TITLE");
        webcenterAdmin_systemPagesTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_systemPagesTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SystemPages.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_systemPagesTab.setLocked(true);
        webcenterAdmin_systemPagesTab.setParentTab(webcenterAdmin_pagesTab);

        List<WCShellTabModel> wcAdminPagesSubtabs = new ArrayList<WCShellTabModel>();
        wcAdminPagesSubtabs.add(webcenterAdmin_brPagesTab);
        wcAdminPagesSubtabs.add(webcenterAdmin_personalPagesTab);
        wcAdminPagesSubtabs.add(webcenterAdmin_systemPagesTab);

        webcenterAdmin_pagesTab.setSubTabs(wcAdminPagesSubtabs);

        //----------WebCenterAdmin ConfigTab-----------------
        WebCenterShellTabModel webcenterAdmin_configTab = new WebCenterShellTabModel();
        webcenterAdmin_configTab.setLabelKey("LABEL_CONFIG");
        webcenterAdmin_configTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_configTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-General.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_configTab.setLocked(true);
        webcenterAdmin_configTab.setParentTab(webcenterAdminTabRoot);
        //--------------WebCenterAdmin ConfigTab subTabs-------------
        WebCenterShellTabModel webcenterAdmin_generalTab = new WebCenterShellTabModel();
        webcenterAdmin_generalTab.setLabelKey("TITLE_GENERAL");
        webcenterAdmin_generalTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_generalTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-General.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_generalTab.setLocked( true);
        webcenterAdmin_generalTab.setParentTab(webcenterAdmin_configTab);

        WebCenterShellTabModel webcenterAdmin_servicesConfigTab = new WebCenterShellTabModel();
        webcenterAdmin_servicesConfigTab.setLabelKey("TITLE_SERVICES");
        webcenterAdmin_servicesConfigTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        webcenterAdmin_servicesConfigTab.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-ServiceConfig.jspx"+
                siteTemplateIdParam);
        webcenterAdmin_servicesConfigTab.setLocked(true);
        webcenterAdmin_servicesConfigTab.setParentTab(webcenterAdmin_configTab);

        List<WCShellTabModel> wcAdminConfigSubtabs = new ArrayList<WCShellTabModel>();
        wcAdminConfigSubtabs.add(webcenterAdmin_generalTab);
        wcAdminConfigSubtabs.add(webcenterAdmin_servicesConfigTab);

        webcenterAdmin_configTab.setSubTabs(wcAdminConfigSubtabs);


        //==============End of WebCenterAdmin tab Tree =====================

        //=============Start of manageCommunity tab tree=====================
        //create manage spaces tab tree root
        WebCenterShellTabModel manageSpacesTabRoot = new WebCenterShellTabModel();
        manageSpacesTabRoot.setLabelKey("TITLE_MANAGE_SPACES");
        manageSpacesTabRoot.setBundleName(_RESOURCE_BUNDLE_NAME);
        manageSpacesTabRoot.setTabDestination("/oracle/webcenter/community/view/pages/manage/ManageSpaces-SpacesTab.jspx");
        allowedOperations = manageSpacesTabRoot.getAllowedOperations();
        allowedOperations.put( Operation.CLOSE_PRIMARY_TAB.toString(), true );
        allowedOperations.put( Operation.CLOSE_OTHER_PRIMARY_TABS.toString(), true );

        //---------------------ManageSpacesSpacesTab--------------------
        WebCenterShellTabModel manageSpaces_spacesTab = new WebCenterShellTabModel();
        manageSpaces_spacesTab.setLabelKey("TITLE_SPACES");
        manageSpaces_spacesTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        manageSpaces_spacesTab.setTabDestination("/oracle/webcenter/community/view/pages/manage/ManageSpaces-SpacesTab.jspx");
        manageSpaces_spacesTab.setLocked( true );
        manageSpaces_spacesTab.setParentTab( manageSpacesTabRoot );
        //---------------------ManagepagesSpacestemplatesTab---------------
        WebCenterShellTabModel manageSpaces_templatesTab = new WebCenterShellTabModel();
        manageSpaces_templatesTab.setLabelKey("TITLE_TEMPLATES");
        manageSpaces_templatesTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        manageSpaces_templatesTab.setTabDestination("/oracle/webcenter/community/view/pages/manage/ManageSpaces-TemplatesTab.jspx");
        manageSpaces_templatesTab.setLocked( true );
        manageSpaces_templatesTab.setParentTab( manageSpacesTabRoot );

        //===============End of Manage Spaces tab Tree=============

        // Collect the WebCenterAdmin sub tabs in a list.
        List<WCShellTabModel> WCAdminSubtabs = new ArrayList<WCShellTabModel>();
        // The admin sub tabs are ordered spaces, pages, SRM, security, config, which differs from
        // the order they were built in.
        WCAdminSubtabs.add(webcenterAdmin_spacesTab);
        WCAdminSubtabs.add(webcenterAdmin_pagesTab);
        WCAdminSubtabs.add(webcenterAdmin_srmTab);
        WCAdminSubtabs.add(webcenterAdmin_securityTab);
        WCAdminSubtabs.add(webcenterAdmin_configTab);

        // populate the fast navigation map
        // NOTE: Fast navigable WebCenter Tab names should be added here.
        _mapForNamedTabs.put("webcenterAdmin_generalTab", webcenterAdmin_generalTab );
        // Together with the put above, six tabs are registered by name for getNamedTabsMap. The
        // map holds the same objects as this tree, so changes to a tab show in both. The pages tab
        // is registered under webcenterAdmin_PersonalWebCenterTab.
        _mapForNamedTabs.put("webcenterAdmin_securityTab", webcenterAdmin_securityTab );
        _mapForNamedTabs.put("webcenterAdmin_PersonalWebCenterTab", webcenterAdmin_pagesTab );
        _mapForNamedTabs.put("webcenterAdmin_spacesTab", webcenterAdmin_spacesTab );
        _mapForNamedTabs.put("webcenterAdmin_servicesConfigTab", webcenterAdmin_servicesConfigTab );
        _mapForNamedTabs.put("webcenterAdmin_srmTab", webcenterAdmin_srmTab );

        webcenterAdminTabRoot.setSubTabs(WCAdminSubtabs); //Add the WebCenterAdmin root node.


        List<WCShellTabModel> WCManageSpaceSubtabs = new ArrayList<WCShellTabModel>();
        WCManageSpaceSubtabs.add(manageSpaces_spacesTab);
        WCManageSpaceSubtabs.add(manageSpaces_templatesTab);
        manageSpacesTabRoot.setSubTabs(WCManageSpaceSubtabs); //Add the manage spaces root node.

        WebCenterShellTabModel tagCenterTabRoot = new WebCenterShellTabModel();
        tagCenterTabRoot.setLabelKey("LABEL_TAG_CENTER");
        tagCenterTabRoot.setBundleName(_RESOURCE_BUNDLE_NAME);
        tagCenterTabRoot.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/tagging/TagCenter.jspx");
        allowedOperations = tagCenterTabRoot.getAllowedOperations();
        allowedOperations.put( Operation.CLOSE_PRIMARY_TAB.toString(), true );
        allowedOperations.put( Operation.CLOSE_OTHER_PRIMARY_TABS.toString(), true );

        WebCenterShellTabModel rssTabRoot = new WebCenterShellTabModel();
        rssTabRoot.setLabelKey("GLOBAL_LINK_RSS");
        rssTabRoot.setBundleName(_RESOURCE_BUNDLE_NAME);
        rssTabRoot.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/rss/RSSViewer.jspx");
        allowedOperations = rssTabRoot.getAllowedOperations();
        allowedOperations.put( Operation.CLOSE_PRIMARY_TAB.toString(), true );
        allowedOperations.put( Operation.CLOSE_OTHER_PRIMARY_TABS.toString(), true );

        //add search results tab
        WebCenterShellTabModel globalSearchResultsTab = new WebCenterShellTabModel();
        globalSearchResultsTab.setLabelKey(WebCenterResourceBundle.LABEL_SEARCH);
        globalSearchResultsTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        globalSearchResultsTab.setTabDestination(
            "/oracle/webcenter/webcenterapp/view/pages/shared/GlobalSearchViewer.jspx");
        allowedOperations = globalSearchResultsTab.getAllowedOperations();
        allowedOperations.put( Operation.CLOSE_PRIMARY_TAB.toString(), true );
        allowedOperations.put( Operation.CLOSE_OTHER_PRIMARY_TABS.toString(), true );


        //Start of People Connections tabs
        WebCenterShellTabModel peopleConnTab_1 = new ProfileContainerTabModel();
        // Each people connections sub tab is a ServiceMainViewTabModel tagged with its service id.
        WebCenterShellTabModel myProfileWebTab_2 = new ServiceMainViewTabModel();
        myProfileWebTab_2.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_GALLERY_TAB_TITLE);
        myProfileWebTab_2.setBundleName( _RESOURCE_BUNDLE_NAME );
        myProfileWebTab_2.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx");
        myProfileWebTab_2.setLocked(true);
        myProfileWebTab_2.setParentTab(peopleConnTab_1);
        ((ServiceMainViewTabModel)myProfileWebTab_2).setServiceId(
            "oracle.webcenter.peopleconnections.personalweb");

        WebCenterShellTabModel othersProfileWebTab_2 = new ServiceMainViewTabModel();
        othersProfileWebTab_2.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_GALLERY_TAB_TITLE);
        othersProfileWebTab_2.setBundleName( _RESOURCE_BUNDLE_NAME );
        othersProfileWebTab_2.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/peopleconn/UserProfileGallery.jspx");
        othersProfileWebTab_2.setLocked(true);
        othersProfileWebTab_2.setParentTab(peopleConnTab_1);
        ((ServiceMainViewTabModel)othersProfileWebTab_2).setServiceId("oracle.webcenter.peopleconnections.personalweb");

        WebCenterShellTabModel wallMainViewTab_2 = new ServiceMainViewTabModel();
        wallMainViewTab_2.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_WALL);
        wallMainViewTab_2.setBundleName( _RESOURCE_BUNDLE_NAME );
        wallMainViewTab_2.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/peopleconn/WallMainView.jspx");
        wallMainViewTab_2.setLocked(true);
        wallMainViewTab_2.setParentTab(peopleConnTab_1);
        ((ServiceMainViewTabModel)wallMainViewTab_2).setServiceId("oracle.webcenter.peopleconnections.wall");

        WebCenterShellTabModel activityStreamingMainViewTab_2 = new ServiceMainViewTabModel();
        activityStreamingMainViewTab_2.setLabelKey(WebCenterResourceBundle.TAB_TITLE_AS);
        activityStreamingMainViewTab_2.setBundleName( _RESOURCE_BUNDLE_NAME );
        activityStreamingMainViewTab_2.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/peopleconn/ActivityStreamMainView.jspx");
        activityStreamingMainViewTab_2.setLocked(true);
        activityStreamingMainViewTab_2.setParentTab(peopleConnTab_1);
        ((ServiceMainViewTabModel)activityStreamingMainViewTab_2).setServiceId(
            "oracle.webcenter.activitystreaming");

        WebCenterShellTabModel connectionMainViewTab_2 = new ServiceMainViewTabModel();
        connectionMainViewTab_2.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_CONNECTIONS);
        connectionMainViewTab_2.setBundleName( _RESOURCE_BUNDLE_NAME );
        connectionMainViewTab_2.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/peopleconn/ConnectionsMainView.jspx");
        connectionMainViewTab_2.setLocked(true);
        connectionMainViewTab_2.setParentTab(peopleConnTab_1);
        ((ServiceMainViewTabModel)connectionMainViewTab_2).setServiceId(
            "oracle.webcenter.peopleconnections.connections");

        WebCenterShellTabModel kudosMainViewTab_2 = new ServiceMainViewTabModel();
        kudosMainViewTab_2.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_KUDOS);
        kudosMainViewTab_2.setBundleName( _RESOURCE_BUNDLE_NAME );
        kudosMainViewTab_2.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/peopleconn/KudosMainView.jspx");
        kudosMainViewTab_2.setLocked(true);
        kudosMainViewTab_2.setParentTab(peopleConnTab_1);
        ((ServiceMainViewTabModel)kudosMainViewTab_2).setServiceId(
            "oracle.webcenter.peopleconnections.kudos");
        
        WebCenterShellTabModel profileMainViewTab_2 = new ServiceMainViewTabModel();
        profileMainViewTab_2.setLabelKey(WebCenterResourceBundle.USER_INFO_PROFILE);
        profileMainViewTab_2.setBundleName( _RESOURCE_BUNDLE_NAME );
        profileMainViewTab_2.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/peopleconn/ProfileMainView.jspx");
        profileMainViewTab_2.setLocked(true);
        profileMainViewTab_2.setParentTab(peopleConnTab_1);
        ((ServiceMainViewTabModel)profileMainViewTab_2).setServiceId(
            "oracle.webcenter.peopleconnections.profile");
        
        List<WCShellTabModel> peopleConnTab_1_subtabs = new ArrayList<WCShellTabModel>();
        peopleConnTab_1_subtabs.add(myProfileWebTab_2);
        peopleConnTab_1_subtabs.add(othersProfileWebTab_2);
        peopleConnTab_1_subtabs.add(wallMainViewTab_2);
        peopleConnTab_1_subtabs.add(activityStreamingMainViewTab_2);
        peopleConnTab_1_subtabs.add(connectionMainViewTab_2);
        peopleConnTab_1_subtabs.add(kudosMainViewTab_2);
        peopleConnTab_1_subtabs.add(profileMainViewTab_2);
        // The container's own destination is the same page as its first sub tab.
        peopleConnTab_1.setTabDestination("/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx");
        peopleConnTab_1.setPersistable(true);
        peopleConnTab_1.setSubTabs(peopleConnTab_1_subtabs);
        allowedOperations = peopleConnTab_1.getAllowedOperations();
        allowedOperations.put( Operation.CLOSE_OTHER_PRIMARY_TABS.toString(), true );
        //the profile container shows the current user's profile
        String username = WebCenterSecurityUtils.getUserName();
        ((ProfileContainerTabModel)peopleConnTab_1).setUsername(username);
        // Runs after setUsername, so any child preparation sees the current user's name.
        peopleConnTab_1.prepareChildren();

        // When non-space tabs are shown never or only in focus, all six roots start hidden.
        if(ShellUtils.isNonSpaceTabsDisplayedNever() ||
                ShellUtils.isNonSpaceTabsDisplayedWhenInFocus())
        {
            webcenterAdminTabRoot.setVisible(false);
            manageSpacesTabRoot.setVisible(false);
            tagCenterTabRoot.setVisible(false);
            rssTabRoot.setVisible(false);
            globalSearchResultsTab.setVisible(false);
            peopleConnTab_1.setVisible(false);
        }

        // This is the top-level order of the built-in tree. getInitialTabsList takes only the
        // people connections root from it.
        List<WCShellTabModel> initialTabsList = new ArrayList<WCShellTabModel>();
        initialTabsList.add(webcenterAdminTabRoot);
        initialTabsList.add(manageSpacesTabRoot);
        initialTabsList.add(tagCenterTabRoot);
        initialTabsList.add(rssTabRoot);
        initialTabsList.add(globalSearchResultsTab);
        initialTabsList.add(peopleConnTab_1);

        return initialTabsList;
    }

    @SuppressWarnings("unchecked")
    private List<WebCenterShellTabModel> getInitialTabsList() throws WebCenterException
    {
        // The default top-level list used when nothing was restored. It holds at most two tabs:
        // the personal space tab and the people connections root.
        List<WebCenterShellTabModel> initTabs = new ArrayList<WebCenterShellTabModel>();

        //now add Personal space tab
        WebCenterShellTabModel personalSpaceTab = new PersonalSpaceRootTabModel("/spaces");
        personalSpaceTab.setTabDestination("/defaultScope_roles_Welcome?wc.contextURL=/spaces");
        // Children are prepared before the tab joins the list, so getTabs can index them straight
        // away.
        personalSpaceTab.prepareChildren();

        // Hidden under the same setting that hides the built-in roots.
        if(ShellUtils.isNonSpaceTabsDisplayedNever() ||
                ShellUtils.isNonSpaceTabsDisplayedWhenInFocus( ))
            personalSpaceTab.setVisible(false);

        initTabs.add((WebCenterShellTabModel)personalSpaceTab);

        // Reuses the people connections root from the initial tree by looking up one of its leaf
        // pages; that page must stay a leaf in the tree or no people connections tab is added.
        WCShellTabModel peopleConnTab = findPrimaryTabFromDefaultMap(
                                        "/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx");
        // The tab added is the same object held in the built-in tree, not a copy, so the live list
        // and _initialTabsList share it.
        if (peopleConnTab != null)
            initTabs.add((WebCenterShellTabModel)peopleConnTab);
        return initTabs;
    }

    /**
     * Maps each leaf page of the built-in tree to its top-level root. Roots with no sub tabs, such
     * as the tag center, RSS and search tabs, are leaves themselves and map to themselves.
     */
    private void prepareFlatMapForInitialTabs()
    {
        //for each primary tab, populate the flat map
        for( WCShellTabModel priTab : getDefaultListOfTabs() )
            prepareFlatMapForTab( priTab, priTab );
    }

    private void prepareFlatMapForTab( WCShellTabModel tab, WCShellTabModel topMostParent )
    {
        // Only a null sub tab list marks a leaf; a tab with an empty list adds nothing.
        if( tab.getSubTabs() == null )//we hit a leaf tab, populate and exit
        {
            // When two leaves share a path, the one visited later replaces the earlier entry.
            getUrlToTabMapForInitialTabs().put(tab.getPathInfo(), topMostParent);
        }
        else//recurse further
        {
            for(WCShellTabModel secTab : tab.getSubTabs())
            {
                prepareFlatMapForTab( secTab, topMostParent );
            }
           
        }
    }

    //viewId -> submap per tab selector parameter value -> ... -> tab
    @SuppressWarnings("unchecked")
    private Map<String, Object> getUrlToTabMap()
    {
        // Created empty on first use, including after deserialization; getTabs fills it again.
        if(_urlToTabMap == null)
        {   _urlToTabMap = new HashMap<String, Object>();
        }
        return _urlToTabMap;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> getUrlToTabMapForInitialTabs()
    {
        // Either field being null triggers init, which also replaces the named tab map and the
        // built-in tree.
        if(_urlToTabMapForInitialTabs == null || _initialTabsList == null)
        {   init();
        }
        return _urlToTabMapForInitialTabs;
    }

    private List<WCShellTabModel> getDefaultListOfTabs()
    {
        // Returns null only if init fails again.
        if( _initialTabsList == null )
            init();
        return _initialTabsList;
    }

    public WebCenterShellMenuModel getMenuModel() throws WebCenterException
    {
        try
        {
           // Built once from the tab list as it stands. Tab changes do not reach it until
           // invalidateMenuModel clears it and this method builds a new one.
           if (_menuModel == null)
            {
                _menuModel = new WebCenterShellMenuModel(getTabs());
            }
        }
        catch (Exception e)
        {
            if(e instanceof WebCenterException)
                throw (WebCenterException)e;
            throw new WebCenterException(WC_ERROR_BUNDLE,
                WebCenterErrorBundle.UNABLE_TO_CREATE_MENU_MODEL,
                null, e);
        }
        return _menuModel;
    }

    public void invalidateMenuModel()
    {
        // The next getMenuModel call rebuilds the model from the current tab list.
        _menuModel = null;
    }

    //=============INSTANCE VARIABLES=======================
    private List<WCShellTabModel> _webcenterShellTabs = null;
    /**
     * The nested index: a view id leads to a chain of sub maps, one level per tab selector
     * parameter, ending in a map that holds the tab under _ROW_KEY_ITEM.
     */
    private transient Map<String,Object>         _urlToTabMap                              = null;
    /**
     * Flat map from each leaf page path of the built-in tree to its top-level root.
     */
    private transient Map<String,Object>         _urlToTabMapForInitialTabs                = null;
    //Need to keep this map in order to allow fast searching of important interesting tabs by their names
    private transient Map<String,WCShellTabModel>        _mapForNamedTabs                  = null;
    /**
     * Transient, so getMenuModel rebuilds it after deserialization.
     */
    private transient WebCenterShellMenuModel _menuModel;
    /**
     * The built-in top-level roots from createInitialTabsTree. Null also marks a failed or
     * not-yet-run init.
     */
    private transient List<WCShellTabModel> _initialTabsList = null;
    /**
     * Tabs with an access time sort before tabs without one, and among timed tabs the later time
     * comes first. A null tab compares equal to anything.
     */
    private static final Comparator TAB_TIMESTAMP_REVERSE_COMPARATOR =
        new Comparator<WCShellTabModel>()
        {
            public int compare( WCShellTabModel tab1, WCShellTabModel tab2)
            {
                if( tab1 == null || tab2 == null)
                    return 0;
    
                Timestamp t1 = tab1.getAccessedTime();
                Timestamp t2 = tab2.getAccessedTime();
                
                // time info not available for either of tabs/ NO IMPACT on sorting
                if( t1 == null && t2 == null )
                {
                    return 0;
                }
    
                // t2 info not available => tab1 comes first
                if( t1 != null && t2 == null )
                {
                    return -1;
                }
    
                // t1 info not available => tab2 comes first
                if( t1 == null && t2 != null )
                {
                    // Example: with t1 at 10:00 and t2 at 11:00, compareTo is negative, the
                    // negation is positive, so the 11:00 tab sorts first.
                    return 1;
                }
    
                // both tabs have timestamp info => use standard API
                return t1.compareTo(t2) * -1;
            }
        };

    private static final String _INITIAL_SHELL_TABS_EXPRESSION =
        "#{o_w_wa_initialShellTabs}";


   //=================Constants=======================
    private static final String CLASS_NAME = WebCenterTabManagerImpl.class.getName();
    private static final ADFLogger LOG = WCConstants.LOGGER;
    private static final String WC_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String _RESOURCE_BUNDLE_NAME = WebCenterResourceBundle.class.getName();
    /**
     * Caps only the group space tabs getTabs adds automatically; restored group space tabs count
     * toward it but are never dropped.
     */
    private static final int MIN_GS_TABS_PRESENT_INITIALLY = 30;
    /**
     * Static cache shared by all instances, filled by _getNonTabSelectorParameters.
     */
    private static List<String> _nonTabSelectorParameters = null;
    /**
     * Key of the tab entry inside the innermost map of the nested index; it sits in the same map
     * as the value branches.
     */
    private static final String _ROW_KEY_ITEM = "ROWKEY";
}
