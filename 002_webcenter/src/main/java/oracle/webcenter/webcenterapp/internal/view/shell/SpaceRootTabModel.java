package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

/**
 * Tab model for space root navigation tab.
 *
 */
public abstract class SpaceRootTabModel extends WebCenterShellTabModel {
    public SpaceRootTabModel(String contextURL) {
        mScopeContextURL = contextURL;
    }
    
    public String getScopeContextURL() {
        return mScopeContextURL;
    }
    
    /**
     * The context URL can be set only once; a non-null value from the constructor or an earlier
     * call makes any further call fail, even with the same value.
     */
    public void setScopeContextURL(String contextURL) {
        // Passing null here leaves the field unset, so a later call can still set it.
        if (mScopeContextURL != null) {
            throw new IllegalStateException("contextURL has already been set on tab");
        }
        
        mScopeContextURL = contextURL;
    }

    /**
     * Provides navigational, non-hierarchical, URL path to the tab.
     *
     * @return navigable URL path
     * @throws WebCenterException If an error is encountered
     */
    @Override
    public String getNavigableDestination() throws WebCenterException {
        try {
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            WCPagesManager pagesManager = appCtx.getApplication().getPagesManager();
            WCConstants.RememberLastAccessedPage lastAccSetting =
                pagesManager.getRememberLastAccessedPageSetting(null);
            // Only WITHIN_SESSION and ACROSS_SESSION send the user to the last page; any other
            // setting, including null, falls back to the space home page.
            boolean gotoLastAccessedPage =
                (WCConstants.RememberLastAccessedPage.WITHIN_SESSION.equals(lastAccSetting) ||
                 WCConstants.RememberLastAccessedPage.ACROSS_SESSION.equals(lastAccSetting));
            
            // If the context URL was never set, string concatenation yields "null/home" or
            // "null/last" instead of throwing.
            String prettyUrl = mScopeContextURL;
            if (gotoLastAccessedPage) {
                prettyUrl = prettyUrl + "/last";
            } else {
                prettyUrl = prettyUrl + "/home";
            }

            return appCtx.getNavigableURL(prettyUrl);
        } catch (Exception e) {
            // WebCenterExceptions pass through unchanged so their own message is kept; anything
            // else is wrapped with the navigable-path error key.
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            }
            throw new WebCenterException(WC_ERROR_BUNDLE,
                                         WebCenterErrorBundle.UNEXPECTED_ERROR_IN_GETTING_NAVIGABLE_PATH,
                                         null,
                                         e);
        }
    }
    
    /**
     * Creates child tabs for the given tab and associates them to parent tab.
     * <p>
     * If parent tab is not eligible for children creation, no sub-tabs
     * are created.
     * <p>
     * Child tabs are created for each page added to the space.
     *
     * @throws WebCenterException If an error is encountered
     */
    @Override
    public void prepareChildren() throws WebCenterException {
        List<WCShellTabModel> tabs = null;
        try {
            if (isChildrenPreparable()) {
                // Reset on every preparation pass; subclasses building extra tabs are expected to
                // count them again, so a stale count from an earlier pass never survives.
                extraTabsCount = 0;

                // create pages tabs for page service pages
                tabs = getTabsForPageServicePages();
                
                List<WCShellTabModel> extraTabs = getExtraTabs();
                if (extraTabs != null && extraTabs.size() > 0) {
                    // The pages manager may return null when the space has no pages, so a list is
                    // created only to hold the extra tabs.
                    if (tabs == null) {
                        tabs = new ArrayList<WCShellTabModel>();
                    }
                    tabs.addAll(extraTabs);
                }
                
                // When there are neither page tabs nor extra tabs, setSubTabs is not called and
                // any sub-tabs from an earlier pass stay in place.
                if (tabs != null && tabs.size() > 0) {
                    for (WCShellTabModel currentTab : tabs) {
                        // Every child, page tab or extra tab, gets this tab as its parent before
                        // the list is installed.
                        currentTab.setParentTab(this);
                    }
                    setSubTabs(tabs);
                }
            } else {
                // A tab that is not preparable always gets an empty list, never null, which clears
                // any earlier children.
                setSubTabs(new ArrayList<WCShellTabModel>());
            }
        } catch (Exception e) {
            // The same rule as above: WebCenterExceptions are rethrown as they are, and all other
            // failures are wrapped with the prepare-children error key.
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            }
            throw new WebCenterException(WC_ERROR_BUNDLE, WebCenterErrorBundle.UNABLE_TO_PREPARE_CHILDRENS,
                                         null, e);
        }
    }
    
    /**
     * Implemented in subclass to check if children should be created
     * for tab before being requested by viewcontroller.
     *
     * @return true, if subclass wants to create children before
     *         request from viewcontroller.
     */
    public abstract boolean isChildrenPreparable();

    /**
     * Sets if the children can be requested before request by viewcontroller or not.
     */
    public abstract void setChildrenPreparable(boolean canModifySpace) throws WebCenterException;
    
    /**
     * Returns the name of the scope used to look up its pages.
     *
     * @return scope name
     */
    public abstract String getScopeName();
    
    /**
     * Called by prepareChildren() method to retrieve any tabs other than
     * tabs for page service pages.
     *
     * @return List of tab models for other tabs like Manage Pages operation
     */
    protected abstract List<WCShellTabModel> getExtraTabs();

    /**
     * Determines if the child tab page is displayable or not.
     *
     * @return true, if page node should be displayed as child tab
     */
    protected abstract boolean
        isTabbedPageDisplayable(PageDef child,
                                String permittedActions);

    /**
     * Creates tab for each page service page in the space and uses the
     * destination of the first one as this tab's destination.
     *
     * @return pages tabs for each page service page of the space
     * @throws WebCenterException If any error is encountered while getting the pageservice pages. 
     */
    protected List<WCShellTabModel> getTabsForPageServicePages() throws WebCenterException {
        final String METHOD_NAME = "getTabsForPageServicePages";

        String scopeName = getScopeName();
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        WCPagesManager pagesManager = appCtx.getApplication().getPagesManager();
        List<WCShellTabModel> tabs = pagesManager.getTabsForPageServicePages(scopeName);
        // On a null or empty page list this tab keeps whatever destination it already had.
        if (tabs != null && tabs.size() > 0) {
            setTabDestination(tabs.get(0).getTabDestination());
        }
        return tabs;
    }
    
    /**
     * Returns number of extra tabs other than pages tabs.
     *
     * @return number of extra tabs
     */
    public int getExtraTabsCount() {
        return extraTabsCount;
    }
    
    private static final String CLASS_NAME = SpaceRootTabModel.class.getName();
    private static final String WC_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static ADFLogger _LOG = WCConstants.LOGGER;
    
    private String mScopeContextURL;
    protected int extraTabsCount = 0;
    
    protected static final String _MANAGE_PAGES_OPERATION = "MANAGEPAGES";
    
    private static final long serialVersionUID = 110101L;
}
