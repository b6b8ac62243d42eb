/*
 * Interface for page operations, each keyed by a scope name: creating personal or new pages,
 * copying, renaming and deleting them, setting their visibility, and saving or applying their
 * order. The order-into-list methods take pages in LinkedHashMaps, whose iteration follows
 * insertion order, and put them into a list the caller supplies. The manager also exposes the
 * shell's tab state manager and tab manager, and the remember-last-accessed-page setting of a
 * scope.
 */
package oracle.webcenter.webcenterapp.shell.pages;

import java.util.LinkedHashMap;
import java.util.List;

import oracle.mds.core.MDSSession;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * Creates, copies, renames, deletes and orders the pages of the application and its spaces.
 */
public interface WCPagesManager
{
    /**
     * Business-role page order is saved with no scope name, unlike the user page order below,
     * which is saved per scope.
     */
    public void persistBusinessRolePageOrder(List<String> pageOrder) throws WebCenterException;

    public void persistUserPageOrder(String scopeName, List<String> pageOrder)
        throws WebCenterException;

    /**
     * PAGEOBJ lets callers order any page type: the maps may hold a subtype of PAGEOBJ, since they
     * are declared with ? extends, and targetList receives the entries as PAGEOBJ. One map is
     * keyed by page id and the other by page path.
     */
    public <PAGEOBJ> void orderPageObjectsIntoList(List<PAGEOBJ> targetList,
                                                   LinkedHashMap<String, ? extends PAGEOBJ> pagesId,
                                                   LinkedHashMap<String, ? extends PAGEOBJ> pagesPath,
                                                   String scopeName) throws WebCenterException;

    public <PAGEOBJ> boolean orderUserPageObjectsIntoList(List<PAGEOBJ> targetList,
                                                          LinkedHashMap<String, ? extends PAGEOBJ> pages,
                                                          String scopeName) throws WebCenterException;

    public <PAGEOBJ> boolean orderBRPageObjectsIntoList(List<PAGEOBJ> targetList,
                                                        LinkedHashMap<String, ? extends PAGEOBJ> pagesPath)
        throws WebCenterException;

    /**
     * makePersonal chooses whether the copy is made as a personal page; the new page's definition
     * is returned.
     */
    public PageDef copyPage(String newPageTitle, String scopeName, String sourcePagePath,
                            boolean makePersonal) throws WebCenterException;

    public boolean isPageNameUnique(String scopeName, String pageName);

    public PageDef createPersonalPage(String pageTitle, String targetScope, String pageScheme,
                                      String pageTemplate, String schemeBGImage, String schemeBGColor,
                                      String siteTemplate) throws WebCenterException;

    public PageDef createNewPage(String scopeName, String pageType, String pageNameFormat,
                                 String pageTitle, String pageScheme, String pageTemplate,
                                 String schemeBGImage, String schemeBGColor, String siteTemplateId)
        throws WebCenterException;

    public int deletePage(String pageURL, String scopeName) throws WebCenterException;

    public void renamePage(String pageURL, String newLabel, String scopeName) throws WebCenterException;

    public String getPageViewId(PageDef pageDef);

    public boolean setPageVisibility(String pagePath, boolean visible, String scopeName)
        throws WebCenterException;

    public boolean setGroupSpacePageVisibilityForAll(String pagePath, boolean visible, String scopeName)
        throws WebCenterException;

    /**
     * Takes the MDS session, scope and user explicitly rather than reading them from the current
     * context, so the cache of another user or scope can be cleared.
     */
    public void clearPageServiceCache(MDSSession mdsSession, String scope, String userId);

    public List<WCShellTabModel> getTabsForPageServicePages(String scopeName) throws WebCenterException;

    public WCShellTabStateManager getStateManager();

    public WebCenterTabManager getTabManager();

    public String getPageURL(String title, String scope);

    /**
     * Gives one of the WCConstants.RememberLastAccessedPage values for the scope: NEVER,
     * WITHIN_SESSION or ACROSS_SESSION.
     */
    public WCConstants.RememberLastAccessedPage getRememberLastAccessedPageSetting(String scopeName);

    public boolean isPageOrderPersonalized(String scopeName);
}
