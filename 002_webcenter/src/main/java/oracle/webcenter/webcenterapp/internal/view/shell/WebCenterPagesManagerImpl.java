/*
 * Manages the pages of the personal scope ("defaultScope") and of group spaces. It creates,
 * copies, renames and deletes pages, and shows or hides them, through a PageService built on an
 * MDS session for each call, and keeps the shell tabs and page-service caches in step. Page order
 * is stored as a space-separated string in one of two places: the default shell config for the
 * personal scope, or a space's preference metadata otherwise. A separate business-role sequence of
 * page paths lives in the application metadata, and the ordering methods apply these strings to
 * maps of page objects. getTabsForPageServicePages builds tab models for every page of a scope and
 * sorts them through orderPageObjectsIntoList, while most page-changing methods end by
 * invalidating the page cache and notifying subspace listeners.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.net.URLEncoder;
import java.security.Permission;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.config.CustClassListMapping;
import oracle.mds.config.CustConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.SessionOptions;
import oracle.mds.exception.MDSException;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.NamespacePolicy;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.DuplicateNameException;
import oracle.webcenter.page.model.InvalidNameException;
import oracle.webcenter.page.model.LockUnavailableException;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceException;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.page.model.security.CustomPagePermission;
import oracle.webcenter.spaces.GroupSpaceEvent;
import oracle.webcenter.spaces.GroupSpaceListenerSet;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.PageLeafTreeNode;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.shell.beans.ObjectFactory;
import oracle.webcenter.webcenterapp.shell.beans.ShellConfigMO;
import oracle.webcenter.webcenterapp.shell.beans.ShellConfigType;
import oracle.webcenter.webcenterapp.shell.beans.TabPersistenceType;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabStateManager;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

/**
 * Keeps one tab state manager per instance; the tab manager, MDS sessions and space data all come
 * from the current application context, the ADF session scope or MDS.
 */
public final class WebCenterPagesManagerImpl
  implements WCPagesManager {
    /**
     * Reads the business-role page sequence from the application metadata through the request's
     * MDS session and splits it on single spaces, so "p1 p2" becomes ["p1", "p2"]. Any exception
     * is logged and gives null, so callers treat a read failure like having no stored order.
     */
    private String[] _getBusinessRolePageOrder() {
        String orderString = null;
        try {
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
            WebCenterType webCenter = WebCenterConfig.getInstance().getWebCenterMetadata(mdsSession, true);
            orderString = webCenter.getBrPagesSequence();
        } catch (Exception ex) {
            _LOG.severe(ex);
        }

        // An empty stored string splits into one empty entry, which matches no page path and so
        // leaves the map order unchanged.
        return (orderString != null) ? orderString.split(" ") : null;
    }

    /**
     * Reads the user page order for a scope: from the default shell config for the personal scope,
     * or from the named space's preference metadata otherwise. MDSException and SpacesException
     * are logged and give an empty order; other exceptions reach the caller.
     */
    private String[] _getUserPageOrder(String scopeName) {
        String orderString = null;

        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
        try {
            //Get the page order stored in shell-config.xml or in MDS location for groupspace
            if ("defaultScope".equals(scopeName)) //NOI18N
            {
                // The personal order is read from a shared metadata object at a fixed path, taken
                // from the request's session, without a mutable copy.
                ShellConfigMO shellConfigMO =
                    (ShellConfigMO)mdsSession.getMetadataObject("/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml");
                ShellConfigType shellConfig = (ShellConfigType)shellConfigMO.getBean();

                TabPersistenceType tabPersistence = shellConfig.getTabPersistence();
                // The tab persistence element is optional; when it is absent no order has ever
                // been saved and the order stays null.
                if (tabPersistence != null)
                    orderString = tabPersistence.getSubPagesSequence();
            } else {
                // The spaces manager is looked up through the factory finder on each call instead
                // of being cached.
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                
                orderString =
                        manager.getSpace(mdsSession, scopeName).getPreferenceMetadata(mdsSession, true).getSubPagesSequence();
            }
        } catch (MDSException ex) {
            _LOG.severe(ex);
        } catch (SpacesException ex) {
            _LOG.severe(ex);
        }

        // Returns an empty array instead of null, so isPageOrderPersonalized can read the length
        // without a null check.
        return (orderString != null) ? orderString.split(" ") : new String[0];
    }

    /**
     * Joins the given ids with single spaces and writes them as the business-role sequence. A null
     * or empty list stores an empty string, which clears any earlier order.
     */
    public void persistBusinessRolePageOrder(List<String> pageOrder) throws WebCenterException {
        try {
            StringBuilder orderStringBuilder = new StringBuilder();

            if (pageOrder != null) {
                for (String pageId : pageOrder) {
                    orderStringBuilder.append(pageId).append(' ');
                }

                // Drops the trailing blank appended after the last id: [a, b] builds "a b " and is
                // stored as "a b"; an empty list leaves length 0 and nothing is removed.
                int length = orderStringBuilder.length();
                if (length > 0)
                    orderStringBuilder.deleteCharAt(length - 1);
            }

            // A new MDS session is created for the update, and the new sequence only reaches the
            // repository when flushChanges runs.
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().createMDSSession();
            WebCenterType webCenter = WebCenterConfig.getInstance().getWebCenterMetadata(mdsSession);
            
            webCenter.setBrPagesSequence(orderStringBuilder.toString());
            mdsSession.flushChanges();
        } catch (Exception ex) {
            // WebCenterExceptions pass through unchanged; anything else is wrapped with the
            // CANNOT_PERSIST_BR_SEQUENCE_PAGES message.
            if (ex instanceof WebCenterException)
                throw (WebCenterException)ex;
            else
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.CANNOT_PERSIST_BR_SEQUENCE_PAGES, null, ex);
        }
    }

    /**
     * Stores the user page order for a scope, joined the same way as the business-role order, in
     * the place _getUserPageOrder reads it from. Only MDSException is wrapped, with the scope name
     * as the message argument.
     */
    public void persistUserPageOrder(String scopeName,
                                     List<String> pageOrder) throws WebCenterException {

        StringBuilder orderStringBuilder = new StringBuilder();

        if (pageOrder != null) {
            for (String pageId : pageOrder) {
                orderStringBuilder.append(pageId).append(' ');
            }

            // Removes the trailing separator; for example [x, y, z] is stored as "x y z".
            int length = orderStringBuilder.length();
            if (length > 0)
                orderStringBuilder.deleteCharAt(length - 1);
        }

        MDSSession mdsSessionForUpdate = WCApplicationContext.getCurrentInstance().createMDSSession();
        try {
            // for personal, the pages are stored in the default shell config metadata
            if ("defaultScope".equals(scopeName))  //NOI18N
            {
                // A mutable copy of the shell config is obtained through its reference, because
                // the shared object read in _getUserPageOrder must not be changed.
                ShellConfigMO shellConfigMO =
                    (ShellConfigMO)mdsSessionForUpdate.getMutableMO(mdsSessionForUpdate.getMOReference("/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml"));
                ShellConfigType shellConfig = (ShellConfigType)shellConfigMO.getBean();
                
                TabPersistenceType tabPersistence = shellConfig.getTabPersistence();
                // Creates the tab persistence element on the first save, since a config that never
                // stored an order has none to write into.
                if (tabPersistence == null) {
                    ObjectFactory shellConfigFactory = ObjectFactory.create(shellConfigMO);
                    tabPersistence = shellConfigFactory.createTabPersistenceType();
                    shellConfig.setTabPersistence(tabPersistence);
                }
                
                tabPersistence.setSubPagesSequence(orderStringBuilder.toString());
            } else {
                // for groupspaces, the pages are stored in the space preference metadata
                SpacesManager manager = SpacesContext.getCurrentInstance().getSpacesManager();
                // The false flag here differs from the read path, which passes true, for the same
                // space preference metadata.
                manager.getSpace(mdsSessionForUpdate,
                                 scopeName).getPreferenceMetadata(mdsSessionForUpdate,
                                                                  false).setSubPagesSequence(orderStringBuilder.toString());
            }
          
            // One flush covers both branches; without it the new order would be lost when the
            // session is dropped.
            mdsSessionForUpdate.flushChanges();
          
        } catch (MDSException ex) {
            // internal error
            throw new WebCenterException(_WP_ERROR_BUNDLE,
                                         WebCenterErrorBundle.CANNOT_PERSIST_PERSONAL_SEQUENCE_PAGES,
                                         new Object[] { scopeName }, ex);
        }
    }

    /**
     * Orders pages into targetList by the user order first. In the personal scope, when no stored
     * user id matched, it falls back to the business-role order keyed by page path. In a group
     * space the user result stands even when nothing matched, which leaves pages in map order.
     * Both maps are consumed by the removals inside the helpers.
     */
    public <PAGEOBJ> void orderPageObjectsIntoList(List<PAGEOBJ> targetList,
                                                   LinkedHashMap<String, ? extends PAGEOBJ> pagesId,
                                                   LinkedHashMap<String, ? extends PAGEOBJ> pagesPath,
                                                   String scopeName) throws WebCenterException {
        try {
            if (!orderUserPageObjectsIntoList(targetList, pagesId, scopeName) &&
                "defaultScope".equals(scopeName)) //NOI18N
            {
                // orderUserPageObjectsIntoList has already appended every page in map order, so
                // the list is emptied first; otherwise each page would appear twice after the
                // business-role pass.
                targetList.clear();
                orderBRPageObjectsIntoList(targetList, pagesPath);
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_IN_PAGE_REORDERING,
                                             null, e);
            }
        }
    }

    /**
     * Removes each stored id from the map in stored order and appends the matching object, then
     * appends whatever is left in the map's insertion order. For example, stored "b x a" with map
     * {a, b, c} gives [b, a, c] and returns true. Unknown ids are skipped, and a repeated id only
     * matches once because the first match removes it. The caller's map is changed.
     */
    public <PAGEOBJ> boolean orderUserPageObjectsIntoList(List<PAGEOBJ> targetList,
                                                          LinkedHashMap<String, ? extends PAGEOBJ> pages,
                                                          String scopeName) throws WebCenterException {
        boolean orderedPageObjects = false; // used by callers to determine if any of the pages was sequenced
        try {
            String[] pageOrder = _getUserPageOrder(scopeName);


            if (pageOrder != null) {
                for (String pageId : pageOrder) {
                    PAGEOBJ node = pages.remove(pageId);
                    if (node != null) {
                        targetList.add(node);
                        orderedPageObjects = true;
                    }
                }
            }

            // Pages the stored order does not name keep their relative order at the end of the
            // list.
            targetList.addAll(pages.values());
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_IN_PAGE_REORDERING,
                                             null, e);
            }
        }
        return orderedPageObjects;
    }

    /**
     * Does the same as orderUserPageObjectsIntoList, but uses the business-role sequence and a map
     * keyed by content path. A null sequence (nothing stored, or a read failure) appends all pages
     * in map order and returns false.
     */
    public <PAGEOBJ> boolean orderBRPageObjectsIntoList(List<PAGEOBJ> targetList,
                                                        LinkedHashMap<String, ? extends PAGEOBJ> pagesPath) throws WebCenterException {
        boolean orderedBRPageObjects = false; // used by callers to determine if any of the pages was sequenced
        try {

            String[] pageOrder = _getBusinessRolePageOrder();
            if (pageOrder != null) {

                for (String pagePath : pageOrder) {
                    PAGEOBJ node = pagesPath.remove(pagePath);
                    if (node != null) {
                        targetList.add(node);
                        orderedBRPageObjects = true;
                    }
                }
            }

            targetList.addAll(pagesPath.values());
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_IN_BR_PAGE_REORDERING,
                                             null, e);
            }
        }
        return orderedBRPageObjects;
    }

    /**
     * Copies a page into a scope and returns the new PageDef, or null when the copy is refused for
     * a lock, a duplicate name or another page-service error; those cases are only logged. The
     * destination page type is chosen by case: personal scope with makePersonal gives
     * "personaluserpage", personal scope without it gives "businessRolePages", and any group space
     * gives "groupspacepage".
     */
    public PageDef copyPage(String newPageTitle, String scopeName, String sourcePagePath,
                             boolean makePersonal) throws WebCenterException {
                            
        MDSSession editModeMdsSession = MDSUtils.createEditModeSession();
        PageService pageService =
            PageServiceFactory.createInstance(new PageServiceConfig(editModeMdsSession, scopeName));
        WebCenterSecurityUtils.getUserName();
        String pageType = null;
        boolean isPersonalScope = "defaultScope".equals(scopeName); //NOI18N
        
        if (isPersonalScope) {
            if (makePersonal) {
                pageType = "personaluserpage";
            } else {
                pageType = "businessRolePages";
            }
        } else {
            pageType = "groupspacepage";
        }
        // Splits the source path at its last slash, keeping the slash on the folder:
        // "/a/b/Page3.jspx" gives folder "/a/b/" and name "Page3.jspx". A path without a slash
        // gives index -1, an empty folder and the whole path as the name.
        int iLastSlash = sourcePagePath.lastIndexOf('/');
        String srcFolderPath = sourcePagePath.substring(0, iLastSlash + 1);
        String srcPageName = sourcePagePath.substring(iLastSlash + 1);
        // The destination folder is derived from the scope and the chosen page type, so personal,
        // business-role and space pages land in different folders.
        String destFolderPath = PageUtils.constructScopedMDSPath(scopeName, pageType).toString();
        
        PageDef newPageDef = null;
        try {

            // The new page is named from the "Page{0}.jspx" pattern and given the new title.
            newPageDef = pageService.copyPage(srcPageName, srcFolderPath, "Page{0}.jspx" ,
                                              destFolderPath, newPageTitle);
            if (newPageDef != null) {
              // The cache is invalidated before the source page is looked up, so later reads in
              // this scope see the new copy.
              invalidateCachedPages(pageService, scopeName);

              // the current user gets manage permission on the copy when it is made personal,
              // or in a group space when the source page uses custom page permissions
              
              //find out the type of the page that we copy from. This could also be an external page 
              //whose permission is implemented by the external implementation
              PageDef srcPageDef = pageService.getPage(sourcePagePath);
              
              if (newPageDef != null && srcPageDef != null) {
                  // A personal copy always gives the current user manage permission. In a space,
                  // the permission is only granted when the source page's permission class is
                  // CustomPagePermission, so pages secured by other implementations keep their own
                  // model.
                  if (isPersonalScope && makePersonal) {
                      _grantCustomPermission(newPageDef, scopeName);
                  } else if (!isPersonalScope && 
                            CustomPagePermission.class.getCanonicalName().equals(srcPageDef.getPagePermission())) {
                      _grantCustomPermission(newPageDef, scopeName);
                  }
              }           
            }
          // Subspace listeners are notified even when the copy returned null, but not when one of
          // the exceptions below was caught.
          invalidateSpaceAdapterCache(scopeName);
        } catch (LockUnavailableException le) {
            _LOG.internal(le);
        } catch (DuplicateNameException ex) {
            _LOG.internal(ex);
        } catch (PageServiceException ex) {
            _LOG.internal(ex);
        }
        return newPageDef;
    }
    
    /**
     * Checks name uniqueness with a page service bound to the request's current MDS session for
     * the scope.
     */
    public boolean isPageNameUnique(String scopeName ,String pageName) {
         PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(  
         WCApplicationContext.getCurrentInstance().getMDSSession(),scopeName));
         return pageService.isPageNameUnique(scopeName , pageName); 
    }

    /**
     * Creates a "personaluserpage" in the target scope, named from "Page{0}.jspx", with the given
     * scheme, template and background settings. For a group space it holds a lock on the scope's
     * metadata path for the whole creation; in the personal scope it grants the current user
     * manage permission on the result. A null result from createNewPage (duplicate name or page
     * lock) is returned without any grant.
     */
    public PageDef createPersonalPage(String pageTitle, String targetScope, String pageScheme,
                                      String pageTemplate, String schemeBGImage, String schemeBGColor, String siteTemplate) throws WebCenterException
    {
        final String METHOD_NAME = "createPersonalPage";
        WCLockObject gsReadLock = null;
        try {
            boolean isPersonalScope = "defaultScope".equals(targetScope); //NOI18N

            if (!isPersonalScope) {
                // The lock key is the scope's metadata object path from getScopeMOPath; it is
                // acquired with a second argument of 0.
                gsReadLock = WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getScopeMOPath(targetScope),
                                                                                                      0);
            }
            
            PageDef newPageDef =
                createNewPage(targetScope, "personaluserpage", "Page{0}.jspx", pageTitle,
                              pageScheme, pageTemplate, schemeBGImage, schemeBGColor,siteTemplate);
            // Only personal pages receive the custom grant here; space pages keep the space's own
            // permissions.
            if (newPageDef != null && isPersonalScope)
            {
                _grantCustomPermission(newPageDef, targetScope);
            }
            return newPageDef;
        } catch (WCObjectLockedException wce) {
            throw new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.CONC_OPER_IN_PROGRESS,
                                         null, wce, null);
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_CREATE_PAGE_MESG, null,
                                             e);
            }
        } finally {
            // Released in finally so that a lock acquired for a space is freed on return, on
            // failure and on the null result.
            if (gsReadLock != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsReadLock);
        }
    }

    /**
     * Builds the file metadata object name "scope.xml" in the scope's framework namespace;
     * createPersonalPage uses it only as the lock key.
     */
    private static String getScopeMOPath(String scope) {
        return NamespacePolicy.constructMOName("oracle.webcenter.framework.scope", scope,
                                               "scope.xml",
                                               NamespacePolicy.MOType.FILE);
    }
    
    /**
     * Grants the current user a CustomPagePermission with the "manage" action on the new page. The
     * target is built from scope and page, and the grant goes through the application security
     * manager for the personal scope or the space's own security manager otherwise. Failures are
     * wrapped with the user name and page path as message arguments.
     */
    private static void _grantCustomPermission(PageDef newPageDef, String targetScope) throws WebCenterException {
        final String METHOD_NAME = "_grantCustomPermission";
        String currentUserName = WebCenterSecurityUtils.getUserName();

        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
        try {
            Permission permission =
              WebCenterSecurityUtils.getPermissionClassInstance(CustomPagePermission.class,
                                                                WebCenterSecurityUtils.constructPermissionTargetForPage(targetScope,
                                                                                                                        newPageDef),
                                                                _NEW_PAGE_PERMISSION_ACTIONS);

          if ("defaultScope".equals(targetScope))
          {
            WebCenterConfig.getInstance().getSecurityManager(mdsSession).grantPermission(
              WebCenterSecurityUtils.getUserPrincipal(currentUserName), null, permission);
          }
          else
          {
            SpacesContext.getCurrentInstance().getSpacesManager().getSpace(targetScope).getSecurityManager().grantPermission(WebCenterSecurityUtils.getUserPrincipal(currentUserName),
                                                                                           null, permission);
          
          }
        } catch (Exception ex) {
            if (ex instanceof WebCenterException)
                throw (WebCenterException)ex;
            else
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.COULD_NOT_GRANT_PERMISSION_ON_NEW_PAGE,
                                             new Object[] { currentUserName, newPageDef.getContentMRef() }, ex);
        }
    }
    
    /**
     * Creates a page through the page service and, when a primary tab exists for the current
     * context URL, adds a tab for it under that tab. Returns null on a duplicate name or an
     * unavailable lock and raises INVALID_PAGE_NAME for an invalid name. It expects to run inside
     * a JSF request, because the context URL comes from the request held by FacesContext.
     */
    public PageDef createNewPage(String scopeName, String pageType, String pageNameFormat,
                                         String pageTitle, String pageScheme, String pageTemplate, String schemeBGImage,
                                         String schemeBGColor,String siteTemplateId) throws WebCenterException {
                                         
      final String METHOD_NAME = "createNewPage";
      _LOG.entering(CLASS_NAME, "createNewPage",
                        new Object[] { scopeName, pageType, pageNameFormat, pageTitle, pageScheme, pageTemplate,
                                       schemeBGImage, schemeBGColor });
                                   
        try {
            HttpServletRequest currentRequest =
                (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
            WebCenterShellManager shellMgr = WebCenterShellManager.getInstance();
            String contextURL = shellMgr.getContextURL(currentRequest);
            
            // An edit-mode session is used so the new page is written as editable metadata rather
            // than through the request's runtime session.
            MDSSession editModeMdsSession = MDSUtils.createEditModeSession();
            

                PageDef newPageDef = null;
                PageService pageService =
                    PageServiceFactory.createInstance(new PageServiceConfig(editModeMdsSession, scopeName));
                // load the pages of the scope before creating the new one
                pageService.getAllPages();
                String newPageName = null;
                String newPagePath = null;
                try {
                    newPageDef =
                            pageService.createPage(pageType, pageNameFormat, pageTitle, pageTemplate, null, siteTemplateId, "WCSchemeCustom",
                                                   schemeBGImage, schemeBGColor);
                    newPageName = newPageDef.getName();
                    newPagePath = newPageDef.getContentMRef();
                    
                    _LOG.fine(CLASS_NAME, "createNewPage", "Call to Page Service for creating page {0} {1} succeeded",
                              new Object[] { newPageName,  newPagePath });
                                              
                    if (newPageDef != null) {
                        // Without a primary tab for this context the page is still created, but no
                        // tab is added until tabs are rebuilt.
                        WCShellTabModel parentTab = getTabManager().findPrimaryTab(contextURL);
                        if (parentTab != null) {
                            // The new tab is attached under the primary tab, which is why the menu
                            // model entries of that context are rebuilt right after.
                            WCShellTabModel childTab = new PageDefTabModel(newPageDef, contextURL, scopeName);
                            getTabManager().addTab(childTab, parentTab);
                            // The new tab moves the space's extra tabs along, so their row keys in the menu model map are renewed.
                            ShellUtils.addContextEntriesIntoMMFlatMap(contextURL);
                            // Tabs for business-role pages are marked not persistable.
                            if (pageType.equals("businessRolePages")){
                            childTab.setPersistable(false);
                            }
                        }
                    }
                } catch (DuplicateNameException ex) {
                    _LOG.internal(ex);
                    return null;
                } catch (InvalidNameException ex) {
                    throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.INVALID_PAGE_NAME);
                } catch (LockUnavailableException ex) {
                    _LOG.internal(ex);
                    return null;
                }

                // The cache is invalidated only after a successful create, so the next page
                // listing includes the new page.
                invalidateCachedPages(pageService, scopeName);
          
          invalidateSpaceAdapterCache(scopeName);
            
                _LOG.exiting(CLASS_NAME, "createNewPage");
                return newPageDef;
            
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_CREATE_PAGE_MESG, null,
                                             e);
            }
        }
    }

    /**
     * Deletes a page and its tab and returns the removed tab's index, or -1 when the URL is null
     * or empty, the page is not found or no tab shows it. Non-WebCenter failures become
     * CANNOT_DELETE_PAGE_AS_OBJECT_CHANGED, with title and name when the page had been loaded.
     */
    public int deletePage(String pageURL, String scopeName) throws WebCenterException {
        final String METHOD_NAME = "deletePage";
        _LOG.entering(CLASS_NAME, "deletePage", new Object[] { pageURL, scopeName });
        PageDef pageDef = null;
        int indexOfDeletedTab = -1;
        try {
            if (pageURL == null || pageURL.length() == 0) {
                return indexOfDeletedTab;
            } else {
                // The URL is parsed by a tab model only to extract its path info, which the page
                // service resolves to a PageDef.
                WebCenterShellTabModel tabToLocate = new WebCenterShellTabModel(null, pageURL);
                String pagePath = tabToLocate.getPathInfo();

                WCApplicationContext.getCurrentInstance();
                MDSSession mdsSession = MDSUtils.createEditModeSession();
                PageService pageService =
                    PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));
                pageDef = pageService.getPage(pagePath);
                if (pageDef == null) {
                    return indexOfDeletedTab;
                }
                
                String deleteablePagePath = pageDef.getContentMRef();
              
                /**
                 * Determine whether the page being deleted belongs to another context (a shell or tab).
                 */
                WebCenterShellHandlerFactory mHandlerFactory =
                    (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
                // The handler factory reports the context URL that owns the page's content path; a
                // non-null result other than "/spaces" means another shell or tab owns it.
                String pageContextURL = mHandlerFactory.computeContextURLForRedirection(deleteablePagePath);
                
                // if the page belongs to a shell or a tab, only unlink that from the personal scope but dont delete actual page definition
                if (pageContextURL != null  && scopeName.equals("defaultScope") && !pageContextURL.equals("/spaces") ) //NOI18N
                {
                _LOG.fine(CLASS_NAME, "deletePage", "Only page metadata is deleted and not the page");
                pageService.deletePageMetadata(pageDef);
                }
                else
                {
                _LOG.fine(CLASS_NAME, "deletePage", "Page is deleted completely");
                pageService.deletePage(pageDef);
                
                }
                // The deletion is flushed before the caches are invalidated, so reloads see the
                // committed state.
                mdsSession.flushChanges();
                if ("defaultScope".equals(scopeName)) {
                    pageService.invalidateScopeUserCache(null);
                } else {
                    pageService.invalidateScopeCache();
                }

                // The tab is removed after the page is gone; if no tab is found the page is still
                // deleted and -1 is returned.
                WCShellTabModel tabToDelete = getTab(pageURL);
                if (tabToDelete != null) {
                  indexOfDeletedTab = getTabManager().removeTab(tabToDelete);
                }
          
          invalidateSpaceAdapterCache(scopeName);
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                // pageDef is only non-null once the lookup succeeded, which decides whether the
                // message can name the page.
                if (pageDef != null)
                    throw new WebCenterException(_WP_ERROR_BUNDLE,
                                                 WebCenterErrorBundle.CANNOT_DELETE_PAGE_AS_OBJECT_CHANGED,
                                                 new Object[] { pageDef.getTitle(), pageDef.getName() },
                                                 e);
                else
                    throw new WebCenterException(_WP_ERROR_BUNDLE,
                                                 WebCenterErrorBundle.CANNOT_DELETE_PAGE_AS_OBJECT_CHANGED, null,
                                                 e);
            }
        }
        
        _LOG.exiting(CLASS_NAME, "deletePage", indexOfDeletedTab);
        return indexOfDeletedTab;
    }

    /**
     * Renames a page's title and its tab label. Null URL or label does nothing. The page comes
     * from the tab's PageDef when the tab is a PageDefTabModel, or from a content-path lookup when
     * no tab exists. Any other kind of tab only has its label changed.
     */
    public void renamePage(String pageURL, String newLabel,
                           String scopeName) throws WebCenterException {

        final String METHOD_NAME = "renamePage";
        _LOG.entering(CLASS_NAME, "renamePage", new Object[] { pageURL, newLabel, scopeName });
        try {
            if (pageURL == null || newLabel == null) {
                return;
            }
            MDSSession mdsSession = MDSUtils.createEditModeSession();
            PageService pageService =
                PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));

            // getTab searches the session tab manager and then the sub tabs of the current primary
            // tab.
            WCShellTabModel tabToRename = getTab(pageURL);

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, "renamePage", "tabToRename = {0}", tabToRename);
            }
            
            PageDef pageDef = null;

            if (tabToRename instanceof PageDefTabModel) {
                pageDef = ((PageDefTabModel)tabToRename).getPageDef();
            } else if (tabToRename == null) {
                // No tab model; look the page definition up by its path.
                WebCenterShellTabModel pathXtractor = new WebCenterShellTabModel("", pageURL); //NOI18N
                String pagePath = pathXtractor.getPathInfo();
                // Without a tab, the URL's path info is treated as the page's content path.
                pageDef = pageService.getPageByContentMRef(pagePath);
            } else {
                // not a recognizable tab from which we could rename the page
                pageDef = null;
            }

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, "renamePage", "pageDef to be renamed = {0}", pageDef);
            }
            if (pageDef != null) {
                String contentMRef = pageDef.getContentMRef();
                // The title is set by content path in the edit-mode session, and the scope cache
                // is invalidated so page listings pick it up.
                pageService.setPageTitle(contentMRef, newLabel);
                pageService.invalidateScopeCache();

                // The in-memory PageDef is updated too, because a PageDefTabModel keeps that same
                // object and would otherwise still show the old title.
                pageDef.setTitle(newLabel);
            }

            if (tabToRename != null) {
                tabToRename.setLabel(newLabel);
                // The change is flagged on the tab manager reached through the application's pages
                // manager, so the new label is recorded as a change to the session's tabs.
                WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager().markAsDirty();
            }
          
          invalidateSpaceAdapterCache(scopeName);
            
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_ERROR_IN_RENAME_PAGE,
                                             null, e);
            }
        }
        _LOG.exiting(CLASS_NAME, "renamePage");
    }

    /**
     * A null pageDef gives null; an empty view ID is handled like a missing one.
     */
    public String getPageViewId(PageDef pageDef) {
        if (pageDef == null) {
            return null;
        }
        String viewId = pageDef.getViewID();

        if ((viewId == null) || (viewId.length() == 0)) {
            // no view ID set, fall back to the content path
            viewId = pageDef.getContentMRef();
        }
        return viewId;
    }

    /**
     * Shows or hides one page with a page service on a new MDS session. A null path raises
     * PAGEPATH_IS_NULL. Any failure from the page service is absorbed and reported as false, so a
     * missing page and other errors look the same to the caller.
     */
    public boolean setPageVisibility(String pagePath, boolean visible,
                                     String scopeName) throws WebCenterException {


        if (pagePath == null) {
            throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.PAGEPATH_IS_NULL,
                                         null);
        }
        
        MDSSession mdsSessionForUpdate = WCApplicationContext.getCurrentInstance().createMDSSession();
        PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(mdsSessionForUpdate, scopeName));
        boolean pageFound = true;
        try {
            if (visible) {
                pageService.showPage(pagePath);
            } else {
                pageService.hidePage(pagePath);
            }
          
        } catch (Exception ee) {
            // the page could not be shown or hidden
            pageFound = false;
        }

        return pageFound;
    }

    /**
     * Shows or hides a page in a session created straight from the ADF MDS instance with an empty
     * list of customization class mappings, so no customization layer applies. The scope's cached
     * pages are invalidated afterwards. A null path raises PAGEPATH_IS_NULL; any other failure
     * returns false.
     */
    public boolean setGroupSpacePageVisibilityForAll(String pagePath, boolean visible,
                                                     String scopeName) throws WebCenterException {
        final String
            METHOD_NAME =
            "setGroupSpacePageVisibilityForAll"; //NOI18N

        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { pagePath, visible, scopeName });

        if (pagePath == null) {
            throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.PAGEPATH_IS_NULL,
                                         null);
        }

        boolean pageFound = true;
        
        try
        {
            MDSInstance mdsInstance = (MDSInstance) ADFContext.getCurrent().getMDSInstanceAsObject();
            // The session options pass an empty customization mapping array instead of the
            // application's usual session setup.
            MDSSession mdsSession =
              mdsInstance.createSession(new SessionOptions(null, null, 
                                                           new CustConfig(new CustClassListMapping[0])), 
                                        null);

            PageService pageService =
                PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));


            if (visible) {
                pageService.showPage(pagePath);
            } else {
                pageService.hidePage(pagePath);
            }

        //mark the cache dirty
        invalidateCachedPages(pageService,scopeName);
        }
        catch (Exception ee) {
            // the page could not be shown or hidden
            pageFound = false;
        }

        return pageFound;
    }

    /**
     * Finds the tab for a URL: first through the session tab manager by path and query parameters,
     * then among the sub tabs of the current context's primary tab by a case-insensitive path
     * match, where the first match wins. Returns null when neither finds it.
     */
    private WCShellTabModel getTab(String tabDestination) throws WebCenterException {
        WebCenterShellTabModel tabToLocate = new WebCenterShellTabModel(null, tabDestination);
        String path = tabToLocate.getPathInfo();

        WebCenterTabManager tabManager = getTabManager();
        WCShellTabModel tabInContext = tabManager.getTabForURL(path, tabToLocate.getParameterMap(), null);

        if (tabInContext == null) {
            // Tab has not been located directly. Search the sub tabs of the current primary tab.
            WebCenterShellManager shellMgr = WebCenterShellManager.getInstance();
            // The context URL is taken from the current ADF request to find the primary tab that
            // owns the sub tabs.
            String contextURL = shellMgr.getContextURL((HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest());
            tabManager = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();
            WCShellTabModel parentTab = tabManager.findPrimaryTab(contextURL);
            List<WCShellTabModel> childTabs = null;
            if (parentTab != null && ((childTabs = parentTab.getSubTabs()) != null)) {
                for (WCShellTabModel tab : childTabs) {
                    // Sub tabs without path info cannot match and are skipped.
                    if (tab.getPathInfo() != null) {
                        if (tab.getPathInfo().equalsIgnoreCase(path)) {
                          tabInContext = tab;
                          break;
                        }
                    }
                }
            }
        }
        return tabInContext;
    } // getTab


    /**
     * The personal scope keeps per-user cache entries, so its user cache is invalidated with a
     * null user; group spaces drop the whole scope cache.
     */
    private static void invalidateCachedPages(PageService pageService,String scopeName) {
           if ("defaultScope".equals(scopeName)) //NOI18N
           {
             pageService.invalidateScopeUserCache(null);
           }
           else {
             pageService.invalidateScopeCache();
           }
       }

    /**
     * A null scope does nothing. A null user clears the whole scope cache; otherwise only that
     * user's entries in the scope are cleared.
     */
    public void clearPageServiceCache(MDSSession mdsSession, String scope, String userId) {
        if (scope == null) {
            return;
        }
        PageServiceConfig config = new PageServiceConfig(mdsSession, scope);
        PageService pageService = PageServiceFactory.createInstance(config);
        if (userId == null) {
            pageService.invalidateScopeCache();
        } else {
            pageService.invalidateScopeUserCache(userId);
        }
    }
    
    /**
     * Builds one tab per page of the scope, marks each visible or hidden, and returns them in
     * stored order. A null scope raises an exception before any MDS work is done.
     */
    public List<WCShellTabModel> getTabsForPageServicePages(String scopeName) throws WebCenterException {
      final String
          METHOD_NAME =
          "getTabsForPageServicePages"; //NOI18N

        List<WCShellTabModel> tabs = null;
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        if (scopeName == null) {
            throw new WebCenterException("The scope name is null");
        }        
        String contextURL = WebCenterUtils.getContextURL(scopeName);        
        MDSSession mdsSession = appCtx.createMDSSession();
        PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));
        List<PageDef> pageDefs = pageService.getAllPages();
        LinkedHashMap<String, WebCenterShellTabModel> tabsMapWithID =
            new LinkedHashMap<String, WebCenterShellTabModel>();
            
        LinkedHashMap<String, WebCenterShellTabModel> tabsMapWithPath =
            new LinkedHashMap<String, WebCenterShellTabModel>();
            
        for (PageDef pageDef : pageDefs) {
            // A tab is visible only when the page is not hidden and passes
            // isTabbedPageDisplayable; hidden pages still get a tab, just an invisible one.
            boolean visible = !pageDef.isHidden() && isTabbedPageDisplayable(pageDef, scopeName);
            WebCenterShellTabModel tab =
                new PageDefTabModel(pageDef, contextURL, scopeName);
            tab.setVisible(visible);
            // Shared pages in the personal scope get a tab destination pointing to the context that holds them.
            if (pageDef.isShared()) {

                
                WebCenterShellHandlerFactory mHandlerFactory =

                    (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());

                String pageContextURL = null;
                
                try
                {
                
                // Failures here are logged as a warning with the page path and title, and the tab
                // keeps its plain destination.
                pageContextURL = mHandlerFactory.computeContextURLForRedirection(tab.getPathInfo());
                }
                catch (Exception exception){
                    if (_LOG.isFinest())
                _LOG.finest(exception);
                _LOG.warning(WebCenterErrorBundle.ERROR_IN_COMPUTING_CONTEXT_URL,
                      new String[] { pageDef.getContentMRef(),pageDef.getTitle()});
                }
                
                
                // Uses the same rule as deletePage: only personal-scope shared pages owned by a
                // context other than "/spaces" get a "wc.pageScope" parameter naming that context.
                if (pageContextURL != null  && scopeName.equals("defaultScope")  && !pageContextURL.equals("/spaces") ) //NOI18N
                {
                    tab.setTabDestination(WebCenterShellTabModel.appendParameter(tab.getTabDestination(),

                          "wc.pageScope",

                          pageContextURL));

                }
              
                }
                
            // Both maps hold the same tab objects, because the user order is keyed by page id and
            // the business-role order by content path. A repeated id replaces the earlier tab but
            // keeps its original position in the LinkedHashMap.
            tabsMapWithID.put(pageDef.getId(), tab);
            tabsMapWithPath.put(pageDef.getContentMRef(), tab);    
        }
        WCPagesManager pagesManager = appCtx.getApplication().getPagesManager();
        tabs = new ArrayList<WCShellTabModel>(tabsMapWithID.size());
        // Ordering goes through the application's registered pages manager rather than this
        // instance directly.
        pagesManager.orderPageObjectsIntoList(tabs, tabsMapWithID, tabsMapWithPath, scopeName);
        return tabs;
    }

    /**
     * Personal pages need view permission for the current user; space pages need their service to
     * be provisioned in the space.
     */
    private boolean isTabbedPageDisplayable(PageDef pageDef, String scopeName) {
        if ("defaultScope".equals(scopeName)) {
            return PageLeafTreeNode.canUserViewTab(pageDef, "defaultScope", WebCenterSecurityUtils.getUserName());
        } else {            
            return PageLeafTreeNode.checkServiceProvisioned(pageDef, scopeName);
        }
    }

    /**
     * The state manager belongs to this instance, while the tab manager below belongs to the
     * user's session.
     */
    public WCShellTabStateManager getStateManager() {
        return _stateManager;
    }

    /**
     * Creates the tab manager on first use and stores it in the ADF session scope under a fixed
     * key, so each user session reuses one instance across requests.
     */
    public WebCenterTabManager getTabManager() {
        WebCenterTabManager tabManager =
            (WebCenterTabManager)ADFContext.getCurrent().getSessionScope().get("o_w_w_i_v_s_tabManager");

        if (tabManager == null) {
            tabManager = new WebCenterTabManagerImpl();
            ADFContext.getCurrent().getSessionScope().put("o_w_w_i_v_s_tabManager", tabManager);
        }
        return tabManager;
    }
    
    /**
     * Builds the application URL, then "/spaces/", the scope segment, "page/" and the URL-encoded
     * title. The workplace scope has no segment. For example, title "My Page" in scope "s1" gives
     * the application URL followed by "/spaces/s1/page/My+Page". Errors are displayed and null is
     * returned.
     */
    public String getPageURL(String title, String scope) {
        String pageURL = null;
        try {
            // URLEncoder in UTF-8 turns blanks into '+' and escapes reserved characters, so the
            // title fits in one path segment.
            title = URLEncoder.encode(title, "UTF-8");
            String appURL = WCApplicationContext.getCurrentInstance().getApplicationURL();
            
            if (WebCenterUtils.isWorkplaceScope(scope)) {
                scope = "";
            } else {
                scope = scope + "/";
            }

            StringBuilder urlBuilder =
                new StringBuilder(appURL).append("/spaces/").append(scope).append("page/").append(title);

            pageURL = urlBuilder.toString();
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
        return pageURL;
    }
    
    /**
     * Parses the application-wide remember-last-accessed-page setting from the WebCenter metadata.
     * Errors are shown through displayError and give null.
     */
    public WCConstants.RememberLastAccessedPage getRememberLastAccessedPageSetting(String scopeName) {
 
      WCConstants.RememberLastAccessedPage rememberLastAccessedPage = null;
 
        try {
                  String state =
                  WebCenterConfig.getInstance().getWebCenterMetadata(WCApplicationContext.getCurrentInstance().getMDSSession(),
                                                                         true).getRememberLastAccessedPage();
                  rememberLastAccessedPage = WCConstants.RememberLastAccessedPage.parseName(state);
                  
    } catch (Exception e) {
        if (e instanceof WebCenterException) {
          WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
        }
        else {
          WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                        WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                        null, e));
        }
      }
    return rememberLastAccessedPage;
    }

    /**
     * True only when the stored user order has at least two entries. No order, an empty stored
     * string (one empty entry) or a single id all count as not personalized.
     */
    public boolean isPageOrderPersonalized(String scopeName) {
        
            String[] userPageOrder = _getUserPageOrder(scopeName);
            return userPageOrder.length > 1;
    }
    
    /**
     * Notifies the listeners of a subspace about a page operation.
     * Does nothing for the personal scope; errors are only logged.
     * @param spaceName
     * @throws WebCenterException
     */
    private void invalidateSpaceAdapterCache(String spaceName) throws WebCenterException {
      try {
            boolean isSubSpace = false;
            // Personal pages belong to no space, so there is nothing to notify.
            boolean isPersonalScope = "defaultScope".equals(spaceName); //NOI18N

            if (isPersonalScope) {
                return;
            }
            
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
          
            // A space is a subspace exactly when it has a parent; only then is the page-operation
            // event dispatched.
            Space spaceObj = manager.getSpace(spaceName);
            Space prtSpace = spaceObj.getParent();
            if(prtSpace != null)
              isSubSpace = true;
            
            // The event is only dispatched for subspaces
            if(isSubSpace) {
              // Dispatch the event to inform the listeners about the page operation
              GroupSpaceListenerSet.dispatch(spaceName,GroupSpaceEvent.EventType.PAGEOPERATION);
            }
            
        } catch (Exception e) {
            // Failures are logged and not thrown, so a page operation that already succeeded is
            // not reported as failed because notification failed.
            _LOG.warning("Error occured while invalidating adapter cache"); //NOI18N
            if (_LOG.isFiner())
                _LOG.finer(e);
        }
      
    
    }

    /**
     * Resource bundle class name; the WebCenter error bundle below supplies the error messages in
     * this class.
     */
    private static final String _WP_RESOURCE_BUNDLE = WebCenterResourceBundle.class.getName();
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    /**
     * Action granted to the current user by _grantCustomPermission on new personal pages and
     * qualifying copies.
     */
    private static final
    String _NEW_PAGE_PERMISSION_ACTIONS = "manage"; //NOI18N
    private static final char _PLUS_CHAR = '+', _BLANK_CHAR = ' ';

    private static final String CLASS_NAME = WebCenterPagesManagerImpl.class.getName();
    /**
     * The logger is bound to the error bundle, so warnings such as ERROR_IN_COMPUTING_CONTEXT_URL
     * are logged as bundle keys with arguments.
     */
    private static final
    ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterPagesManagerImpl.class.getPackage(),
                                               WebCenterErrorBundle.class.getName());

    private static final
    String DEFAULT_SCHEME = "adf/spaces/skins/pageSchemes/default.css"; //NOI18N

    /**
     * Created with the instance and returned by getStateManager.
     */
    private WCShellTabStateManager _stateManager = new WCShellTabStateManagerImpl();
} // class WebCenterPagesManagerImpl
