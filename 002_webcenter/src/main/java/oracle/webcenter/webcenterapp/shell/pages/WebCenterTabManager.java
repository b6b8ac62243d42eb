/*
 * Interface for managing the shell's tab tree: listing tabs in their own order or by most recent
 * access, finding tabs by view id, URL or name, adding, replacing, removing and hiding tabs, and
 * giving the menu model built from them. Lookups named FromDefaultMap declare no exception, while
 * the other lookups and every change to the tree may throw WebCenterException. invalidateMenuModel
 * discards the built menu model, and markAsDirty flags the tabs as changed.
 */
package oracle.webcenter.webcenterapp.shell.pages;

import java.util.List;
import java.util.Map;

import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterShellMenuModel;

/**
 * Manages the tabs (pages) shown by the shell.
 */
public interface WebCenterTabManager
{
    public List<WCShellTabModel> getTabs() throws WebCenterException;

    public List<WCShellTabModel> getTabsSortedByTimeRecentFirst() throws WebCenterException;

    public void markAsDirty() throws WebCenterException;

    public WCShellTabModel getTabForCurrentRequestFromDefaultMap();

    public WCShellTabModel findPrimaryTabFromDefaultMap(String viewId);

    /**
     * The index gives the position among parentTab's children at which childTab replaces the
     * existing tab.
     */
    public void replaceTab(WCShellTabModel childTab, WCShellTabModel parentTab, int index)
        throws WebCenterException;

    public void addTab(WCShellTabModel childTab, WCShellTabModel parentTab)
        throws WebCenterException;

    public void addTab(WCShellTabModel childTab, WCShellTabModel parentTab, int index)
        throws WebCenterException;

    public int removeTab(WCShellTabModel tabToRemove) throws WebCenterException;

    public int setTabVisible(WCShellTabModel childTab, boolean isVisible)
        throws WebCenterException;

    /**
     * Refreshes the view-id-to-tab map for the given tab and the tabs below it.
     */
    public void updateViewIdToTabsMapForSubTree(WCShellTabModel tab);

    public void refreshTab(String contextURL) throws WebCenterException;

    public WCShellTabModel findPrimaryTab(String contextURL) throws WebCenterException;

    public WCShellTabModel getTabForCurrentRequest() throws WebCenterException;

    public WCShellTabModel getTabForURL(String viewId, Map requestParameterMap,
                                        Map requestAttributeMap) throws WebCenterException;

    public List<WCShellTabModel> findTabs(String viewId, Map paramMap) throws WebCenterException;

    public Map<String, WCShellTabModel> getNamedTabsMap() throws WebCenterException;

    /**
     * getMenuModel and invalidateMenuModel work as a pair: the menu model is built from the tabs,
     * and invalidateMenuModel discards it when the tabs change.
     */
    public WebCenterShellMenuModel getMenuModel() throws WebCenterException;

    public void invalidateMenuModel();
}
