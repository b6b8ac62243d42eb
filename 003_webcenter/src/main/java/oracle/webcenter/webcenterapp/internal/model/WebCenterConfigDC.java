/*
 * Backs the administration screens of the application. Configuration values are read and edited
 * through a metadata bean on one MDS session per instance. Those edits, together with a public
 * flag held in memory, stay pending until commitChangesInRequest flushes and saves them or
 * revertChanges cancels them. Page lists are built by category and scope, with a normalized filter
 * and a 300-row cap, and the full admin page list is cached until invalidateAdminPages. Move and
 * drag-and-drop requests become a signed step that moveBusinessRolePage or _movePage applies to a
 * rebuilt list, storing the new order and mirroring it on the shell tabs through moveTab.
 */
package oracle.webcenter.webcenterapp.internal.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainerDef;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.config.CustClassListMapping;
import oracle.mds.config.CustConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.core.ConcurrentMOChangeException;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.SessionOptions;
import oracle.mds.exception.MDSException;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.page.model.LockUnavailableException;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplicationFactory;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;

/**
 * This class contains WebCenter Administration services to be exposed
 *
 */
public class WebCenterConfigDC {
  /**
   * Construction only logs. The MDS session, the pending public flag and the cached admin page
   * list all start empty and are filled lazily by later calls on this instance.
   */
  public WebCenterConfigDC() {
    final String METHOD_NAME = "WebCenterConfigDC";
    _LOG.finest(CLASS_NAME, METHOD_NAME, "WebCenterConfigDC {0} being constructed", this);
  }

  /**
   * This method reverts the pending admin changes.
   * */
  public void revertChanges() throws WebCenterException {
    final String METHOD_NAME = "revertChanges";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      // Uses the shared per-instance session, so cancelChanges throws away every change made
      // through this class's setters since the last commit. The session object itself is kept, so
      // later reads go on using it rather than opening a new one.
      MDSSession reqSession = getMDSSession();
      reqSession.cancelChanges();
      // Clearing the pending flag makes the next commit leave the security manager's public
      // setting untouched.
      mPublicFlag = null;
    } catch (Exception ex) {
      if (ex instanceof WebCenterException) {
        throw (WebCenterException)ex;
      }
      // Any other failure, including one while creating the shared session, is wrapped with the
      // revert error key and keeps the original as its cause.
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.UNABLE_TO_REVERT_ADMIN_CHANGES, null, ex,
                                   null);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * This method commits the pending admin changes.
   * */
  public void commitChangesInRequest() throws WebCenterException {
    final String METHOD_NAME = "commitChangesInRequest";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      MDSSession reqSession = getMDSSession();

      _LOG.fine(CLASS_NAME, METHOD_NAME, "Committing changes to mds session of request ({0})",
                reqSession);
      // The metadata changes are flushed before the security manager is touched, so a failing
      // flush skips the public-flag update and the save. The security manager is then taken from
      // the same session that was just flushed.
      reqSession.flushChanges();

      WCSecurityManager secManager =
        WebCenterConfig.getInstance().getSecurityManager(reqSession);

      // A null flag means setPublicFlag was not called since the last revert, so the stored public
      // setting is not overwritten. The save runs either way.
      if (mPublicFlag != null) {
        secManager.setPublic(mPublicFlag);
      }
      secManager.save();

      // The session is dropped after a successful flush and save, so the next call starts a
      // fresh session. If either step fails, the session and its pending changes are kept, unless
      // another session changed the settings meanwhile: its changes can never be saved then.
      mMDSSession = null;
    } catch (Exception e) {
      // Every failure is logged at severe level before it is rethrown or wrapped.
      _LOG.severe(e);
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      // A concurrent change means the session's view is stale. The session is dropped here, so the
      // next call gets a new session that sees the other writer's changes, and the caller gets the
      // already-modified error instead of the generic save error.
      if (e instanceof ConcurrentMOChangeException) {
        mMDSSession = null;
        throw new WebCenterException(_ERROR_BUNDLE,
                                     WebCenterErrorBundle.ADMIN_SCREEN_ALREADY_MODIFIED, null, e,
                                     null);
      }
      throw new WebCenterException(_ERROR_BUNDLE, WebCenterErrorBundle.UNABLE_TO_SAVE_ADMIN_CHANGES,
                                   null, e, null);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * This method get the WebCenter Config Bean from the request
   * */
  public WebCenterType getWebCenterConfigBeanFromRequest() throws WebCenterException {
    final String METHOD_NAME = "getWebCenterConfigBeanFromRequest";
    _LOG.finest(CLASS_NAME, METHOD_NAME,
                "Fetching webcenter config bean from wc ctx mds session");
    // Every configuration getter and setter goes through this bean. Edits therefore land in the
    // shared session and stay pending until commitChangesInRequest flushes them or revertChanges
    // cancels them.
    return WebCenterConfig.getInstance().getWebCenterMetadata(getMDSSession());
  }

  /**
   * Returns the WebCenter application title.
   * */
  public String getWebCenterAppTitle() throws WebCenterException {
    final String METHOD_NAME = "getWebCenterAppTitle";
    String wctitle = getWebCenterConfigBeanFromRequest().getTitle();
    _LOG.finest(CLASS_NAME, METHOD_NAME, "Retrieving WebCenter App title = {0}", wctitle);
    return wctitle;
  }


  public boolean getSelfreginviteEnabled() throws WebCenterException {
    final String METHOD_NAME = "getSelfreginviteEnabled";
    // Reads from the same session as the setter, so an uncommitted change made through
    // setSelfreginviteEnabled is already visible here.
    boolean isSelfRegEnabled = getWebCenterConfigBeanFromRequest().isSelfreginviteEnabled();
    _LOG.finest(CLASS_NAME, METHOD_NAME, "Retrieving Self Registration Flag");
    return isSelfRegEnabled;
  }

  public void setSelfreginviteEnabled(boolean selfSignInEnabled) throws WebCenterException {
    final String METHOD_NAME = "setSelfreginviteEnabled";
    // Only changes the bean in the shared session; nothing is stored until commitChangesInRequest.
    getWebCenterConfigBeanFromRequest().setSelfreginviteEnabled(selfSignInEnabled);
    _LOG.finest(CLASS_NAME, METHOD_NAME, "Setting Self Registration Flag");
  }


  public boolean getPublicregistrationEnabled() throws WebCenterException {
    final String METHOD_NAME = "getPubilcregistrationEnabled";
    boolean isPublicRegEnabled = getWebCenterConfigBeanFromRequest().isPublicregistrationEnabled();
    _LOG.finest(CLASS_NAME, METHOD_NAME, "Retrieving Pubilc Registration Flag");
    return isPublicRegEnabled;
  }


  public void setPublicregistrationEnabled(boolean pubilcSignInEnabled) throws WebCenterException {
    final String METHOD_NAME = "setPublicregistrationEnabled";
    // As with the other setters, the change stays pending in the shared session until commit.
    getWebCenterConfigBeanFromRequest().setPublicregistrationEnabled(pubilcSignInEnabled);
    _LOG.finest(CLASS_NAME, METHOD_NAME, "Setting Public Registration Flag");
  }

  /**
   * This method returns the public Flag
   * */
  public boolean getPublicFlag() throws WebCenterException {
    final String METHOD_NAME = "getPublicFlag";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    MDSSession session = getMDSSession();
    // Reads the value the security manager currently holds, not mPublicFlag. A value given to
    // setPublicFlag therefore shows here only after commitChangesInRequest has saved it.
    return WebCenterConfig.getInstance().getSecurityManager(session).isPublic();
  }


  /**
   * This method set the Public Flag, applied on the next commit
   * */
  public void setPublicFlag(boolean publicFlag) throws WebCenterException {
    final String METHOD_NAME = "setPublicFlag";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Held in memory only. commitChangesInRequest applies it to the security manager after
    // flushing, and revertChanges clears it.
    mPublicFlag = new Boolean(publicFlag);
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Restore Default Login Page.
   * Restore default will remove all customization for Login Page
   */
  public void restoreDefaultLoginPage() throws WebCenterException {
    final String METHOD_NAME = "restoreDefaultLoginPage";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      // A fresh session is created rather than the shared one. This restore is therefore flushed
      // on its own below, and it neither includes nor commits pending admin edits.
      MDSSession mdsSession = WCApplicationContext.getCurrentInstance().createMDSSession();
      mdsSession.deleteAllCustomizations(mdsSession.getMOReference("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx"));

      // The ADF binding context kept in session scope under "data" resolves the page definition
      // that belongs to the page path. Its file name gives the second document whose
      // customizations are removed.
      BindingContext bindingCtx =
        (BindingContext)ADFContext.getCurrent().getSessionScope().get("data");
      DCBindingContainerDef pageDef =
        bindingCtx.findBindingContainerDefByPath("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx");
      String loginPageDefPath = pageDef.getFullFileName();
      _LOG.finest(CLASS_NAME, METHOD_NAME, "loginPageDefPath = {0}", loginPageDefPath);
      mdsSession.deleteAllCustomizations(mdsSession.getMOReference(loginPageDefPath));

      // With the page and its definition reset, clearing the login page setting in the same
      // session lets the single flush below store all three changes together.
      WebCenterConfig.getInstance().getWebCenterMetadata(mdsSession,
                                                         false).setLoginPage(null);

      mdsSession.flushChanges();
      _LOG.fine(CLASS_NAME, METHOD_NAME, "Restored login page successfully");
    } catch (Exception ex) {
      if (ex instanceof WebCenterException) {
        throw (WebCenterException)ex;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.UNEXPECTED_ERROR_RESTORE_LOGIN_PAGE, null,
                                   ex);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }


  /**
   * Restore Default Self Registration Page.
   * Restore default will remove all customization for Self Registration Page
   */
  public void restoreDefaultSelfRegPage() throws MDSException {
    final String METHOD_NAME = "restoreDefaultSelfRegPage";

    try {
      // Unlike restoreDefaultLoginPage, this takes the session from the application context
      // instead of creating one, and it resets no configuration value. Only MDSException is
      // caught, logged and rethrown unwrapped; other exceptions reach the caller as they are.
      MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
      mdsSession.deleteAllCustomizations(mdsSession.getMOReference("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/AppSelfRegistration.jspx"));

      BindingContext bindingCtx =
        (BindingContext)ADFContext.getCurrent().getSessionScope().get("data");
      DCBindingContainerDef pageDef =
        bindingCtx.findBindingContainerDefByPath("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/AppSelfRegistration.jspx");
      String selfregPageDefPath = pageDef.getFullFileName();
      _LOG.finest(CLASS_NAME, METHOD_NAME, "selfregPageDefPath = {0}", selfregPageDefPath);
      mdsSession.deleteAllCustomizations(mdsSession.getMOReference(selfregPageDefPath));

      mdsSession.flushChanges();
      _LOG.fine(CLASS_NAME, METHOD_NAME, "Restored self registration page successfully");
    } catch (MDSException me) {
      _LOG.fine(CLASS_NAME, METHOD_NAME, me.getMessage());
      throw me;
    }
  }

  /**
   * Returns Default Help URL of the Application.
   */
  public String getDefaultHelpURL() {
    // URL relative to servlet context
    return "/help";
  }


  /**
   * Returns Current Help URL of the Application, falling back to the default one.
   */
  public String getCurrentHelpURL() throws WebCenterException {
    // The value is not trimmed. A stored value of null or "" gives "/help", while " " has length 1
    // and is returned unchanged.
    String helpURLfromMetadata = getWebCenterConfigBeanFromRequest().getHelpPage();
    // URL relative to servlet context
    return ((helpURLfromMetadata != null) && (helpURLfromMetadata.length() != 0)) ? helpURLfromMetadata :
      getDefaultHelpURL();
  }

  /**
   * This method returns the list of pages matching the filter, with a restricted row count
   */
  public List<PageTreeNode> getPageTree(Map<String, Object> filterCriteria, String layout,
                                        boolean administrative, String userName, String scopeName,
                                        String pageCategory) throws WebCenterException {
    // Public callers always get the row cap of _PAGE_ROWS_MAX. The move methods call _getPageTree
    // directly with no filter and no cap, so that every page takes part in reordering.
    return _getPageTree(filterCriteria, layout, administrative, userName, scopeName, pageCategory,
                        true);
  }

  private List<PageTreeNode> _getPageTree(Map<String, Object> filterCriteria, String layout,
                                          boolean administrative, String userName,
                                          String scopeName, String pageCategory,
                                          boolean rowsRestricted) throws WebCenterException {
    final String METHOD_NAME = "_getPageTree";
    _LOG.entering(CLASS_NAME, METHOD_NAME,
                  new Object[] { filterCriteria, layout, administrative, userName, scopeName,
                                 rowsRestricted });

    List<PageTreeNode> pageTree = null;

    long startMillis = System.currentTimeMillis();

    // A missing or empty category is treated as PERSONAL. On an administrative default-scope call
    // it therefore selects the personal-page list.
    if (pageCategory == null || (pageCategory != null && pageCategory.length() <= 0)) {
      pageCategory = "PERSONAL";
    }

    boolean isPageCategoryEqualsBRP = "BRP".equals(pageCategory);
    boolean isPageCategoryEqualsPERSONAL = "PERSONAL".equals(pageCategory);
    boolean isPageCategoryEqualsSYSTEM = "SYSTEM".equals(pageCategory);
    boolean isPageCategoryEqualsAll = "ALL".equals(pageCategory);

    // SYSTEM selects the system list only for administrators. Administrators in defaultScope get
    // the business-role list for BRP, the personal list for PERSONAL, and the scoped list for any
    // other value such as ALL. Every other case, including every non-administrative call even with
    // SYSTEM, uses the scoped list.
    try {
      if (isPageCategoryEqualsSYSTEM && administrative) {
        pageTree = _getSystemPageTree(scopeName);
      } else if (administrative && ("defaultScope".equals(scopeName))) {
        if (isPageCategoryEqualsBRP) {
          pageTree = _getBRPageTreeForAppAdmin(filterCriteria, rowsRestricted);
        } else if (isPageCategoryEqualsPERSONAL) {
          pageTree = _getPSPageTreeForAppAdmin(filterCriteria, rowsRestricted);
        } else { // any other category
          pageTree = _getScopedPageTree(filterCriteria, administrative, userName, scopeName, rowsRestricted);
        }
      } else {
        pageTree =
            _getScopedPageTree(filterCriteria, administrative, userName, scopeName, rowsRestricted);
      } 
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.UNEXPECTED_EXCEPTION_PAGE_TABLE_MESG,
                                   null, e);
    }

    return pageTree;
  } // _getPageTree

  private List<PageTreeNode> _getBRPageTreeForAppAdmin(Map<String, Object> filterCriteria,
                                                       boolean rowsRestricted) throws WebCenterException {
    final String METHOD_NAME = "_getBRPageTreeForAppAdmin";
    _LOG.entering(CLASS_NAME, METHOD_NAME,
                  new Object[] { filterCriteria, rowsRestricted });

    long startMillis = System.currentTimeMillis();
    List<PageTreeNode> pageTree = new ArrayList<PageTreeNode>();

    String scopeName = "defaultScope";

    try {
      List<PageDef> allPages = null;

      MDSSession mdsSession = getMDSSessionForPages(scopeName, true);
      PageService pageService =
        PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));

      // The full admin page list is fetched once per instance and shared with
      // _getPSPageTreeForAppAdmin. invalidateAdminPages clears it, so pages added or removed
      // elsewhere show only after that call.
      if (mAllPagesForAdmin == null) {
        long allPagesForAdminStartMillis = System.currentTimeMillis();
        mAllPagesForAdmin = pageService.getAllPagesForAdmin();
        long allPagesForAdminEndMillis = System.currentTimeMillis();

        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Took {0}ms to fetch list of pages for administration, of size {1}", new 
                  Object[] { allPagesForAdminEndMillis - allPagesForAdminStartMillis, 
                             (mAllPagesForAdmin != null) ? mAllPagesForAdmin.size() : -1
                           });
      }

      allPages = mAllPagesForAdmin;

      Map<String, Object> normalizedFilter = _getNormalizedFilter(filterCriteria);

      final LinkedHashMap<String, PageLeafTreeNode> tabPagePathMap =
        new LinkedHashMap<String, PageLeafTreeNode>(allPages.size());

      long nodeCreationStartMillis = System.currentTimeMillis();

      int rowCount = 0;

      String currentPageCategory = PageLeafTreeNode.PageCategory.BUSINESS_ROLE.toString();

      for (PageDef pageDef : allPages) {
        // Only business-role pages that are not excluded are kept, and their nodes are always
        // built with the administrative flag set to true.
        if (pageDef.isExcluded() || !PageLeafTreeNode.isRoleBased(pageDef)) { // Not one we want
          continue;
        }

        PageLeafTreeNode pageNode = new PageLeafTreeNode(pageDef, scopeName, currentPageCategory, true);

        if (pageNode != null && pageNode.matchesFilterCriteria(normalizedFilter)) {
          // With the cap on, at most _PAGE_ROWS_MAX nodes are kept. After the 300th match rowCount
          // is 300, so the 301st match fails the test, shows the warning once and ends the loop.
          // With the cap off every match is kept.
          boolean withinLimit = (!rowsRestricted || rowCount < _PAGE_ROWS_MAX);
          if (withinLimit) {
            // Keyed by content reference in a LinkedHashMap. A second page with the same reference
            // replaces the first node but keeps the original position, while rowCount still counts
            // both.
            tabPagePathMap.put(pageDef.getContentMRef(), pageNode);
            rowCount++;
          } else {
            if (_LOG.isFine()) {
              _LOG.fine(CLASS_NAME, "_getBRPageTreeForAppAdmin",
                        "Cutting out upon row number {0} in flat view",
                        rowCount);
            }

            _warnTooManyRows();
            break;
          }
        }
      }

      long nodeCreationEndMillis = System.currentTimeMillis();

      _LOG.fine(CLASS_NAME, METHOD_NAME, "Took {0}ms to iterate over business role pages and create nodes", 
                 nodeCreationEndMillis - nodeCreationStartMillis);

      long nodeOrderingStartMillis = System.currentTimeMillis();

      WCPagesManager pagesManager = _getPagesManager();

      // pageTree is still empty here. The pages manager fills it from the map, so the order of the
      // result comes from that call and not from the fetch order.
      pagesManager.orderBRPageObjectsIntoList(pageTree, tabPagePathMap);

      long nodeOrderingEndMillis = System.currentTimeMillis();

      _LOG.fine(CLASS_NAME, METHOD_NAME, "Took {0}ms to order business role pages list of size {1}", new 
                 Object[] {nodeOrderingEndMillis - nodeOrderingStartMillis, pageTree.size()});

      // The first node is flagged as not movable before and the last as not movable after; with
      // one page, both flags land on the same node. The casts expect the ordering call to have put
      // only leaf nodes into pageTree.
      final int nPages = pageTree.size();
      if (nPages > 0) {
        PageLeafTreeNode firstPageNode = (PageLeafTreeNode)pageTree.get(0);
        firstPageNode.setMoveableBefore(false);

        PageLeafTreeNode lastPageNode = (PageLeafTreeNode)pageTree.get(nPages - 1);
        lastPageNode.setMoveableAfter(false);
      }

      long endMillis = System.currentTimeMillis();
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Retrieving list of business role pages  for Administrator took {0} ms, for filterCriteria={1}, rowsRestricted={2}",
                new Object[] { (endMillis - startMillis), filterCriteria, rowsRestricted });
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.UNEXPECTED_EXCEPTION_PAGE_TABLE_MESG,
                                   null, e);
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME, pageTree);
    return pageTree;
  } // _getBRPageTreeForAppAdmin

  private List<PageTreeNode> _getSystemPageTree(String scopeName) throws WebCenterException {
    final String METHOD_NAME = "_getSystemPageTree";
    _LOG.entering(CLASS_NAME, METHOD_NAME,
                  new Object[] { scopeName });

    long startMillis = System.currentTimeMillis();
    List<PageTreeNode> pageTree = new ArrayList<PageTreeNode>();
    boolean isPersonalScope = "defaultScope".equals(scopeName);

    try {
      List<PageDef> allPages = null;

      long allSystemPagesStartMillis = System.currentTimeMillis();

      MDSSession mdsSession = getMDSSessionForPages(scopeName, true);
      PageService pageService =
        PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));

      // The default scope reads system pages under one path prefix and any other scope under
      // another. The result is then sorted by name instead of kept in fetch order.
      if (isPersonalScope) {
        allPages = pageService.getPageList("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/system/application/");
      } else {
        allPages = pageService.getPageList("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/system/groupSpaces/");
      }

      long allSystemPagesEndMillis = System.currentTimeMillis();

      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Took {0}ms to fetch list of system pages of size {1}",
                new Object[] { allSystemPagesEndMillis - allSystemPagesStartMillis, 
                               (allPages != null) ? allPages.size() : -1
                             });

      // System pages are neither filtered nor capped, and each one becomes a SystemPageTreeNode.
      for (PageDef pageDef : allPages) {
        PageLeafTreeNode pageNode = new SystemPageTreeNode(pageDef, scopeName);
        pageTree.add(pageNode);
      }

      long nodeSortingStartMillis = System.currentTimeMillis();

      Collections.sort(pageTree, PageTreeNode.getNameComparator());

      long nodeSortingEndMillis = System.currentTimeMillis();

      _LOG.fine(CLASS_NAME, METHOD_NAME, "Took {0}ms to sort system pages list of size {1}", new Object[] { 
                 nodeSortingEndMillis - nodeSortingStartMillis, pageTree.size()
               });

      long endMillis = System.currentTimeMillis();
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Retrieving list of system pages took {0} ms,  scopeName={1}",
                new Object[] { (endMillis - startMillis), scopeName });
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.UNEXPECTED_EXCEPTION_PAGE_TABLE_MESG,
                                   null, e);
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return pageTree;
  } // _getSystemPageTree

  private List<PageTreeNode> _getPSPageTreeForAppAdmin(Map<String, Object> filterCriteria,
                                                       boolean rowsRestricted) throws WebCenterException {
    final String METHOD_NAME = "_getPSPageTreeForAppAdmin";
    _LOG.entering(CLASS_NAME, METHOD_NAME,
                  new Object[] { filterCriteria, rowsRestricted });

    List<PageTreeNode> pageTree = new ArrayList<PageTreeNode>();

    long startMillis = System.currentTimeMillis();

    String scopeName = "defaultScope";

    try {
      List<PageDef> allPages = null;

      MDSSession mdsSession = getMDSSessionForPages(scopeName, true);
      PageService pageService =
        PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));

      if (mAllPagesForAdmin == null) {
        long allPagesForAdminStartMillis = System.currentTimeMillis();
        mAllPagesForAdmin = pageService.getAllPagesForAdmin();
        long allPagesForAdminEndMillis = System.currentTimeMillis();

        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Took {0}ms to fetch list of pages for administration, of size {1}", new 
                  Object[] { allPagesForAdminEndMillis - allPagesForAdminStartMillis, 
                             (mAllPagesForAdmin != null) ? mAllPagesForAdmin.size() : -1
                           });
      }

      allPages = mAllPagesForAdmin;

      Map<String, Object> normalizedFilter = _getNormalizedFilter(filterCriteria);
      final LinkedHashMap<String, PageLeafTreeNode> tabPagePathMap =
        new LinkedHashMap<String, PageLeafTreeNode>(allPages.size());
      long nodeCreationStartMillis = System.currentTimeMillis();

      int rowCount = 0;
      String currentPageCategory = PageLeafTreeNode.PageCategory.PERSONAL.toString();

      for (PageDef pageDef : allPages) {
        // Works like the business-role loop but keeps personal pages and adds nodes straight to
        // pageTree. The list is then sorted by name rather than ordered by the pages manager, and
        // no first or last movability flags are set here.
        if (pageDef.isExcluded() || !PageLeafTreeNode.isPersonal(pageDef)) { // Not one we want
          continue;
        }
        PageLeafTreeNode pageNode = new PageLeafTreeNode(pageDef, scopeName, currentPageCategory, true);

        if (pageNode != null && pageNode.matchesFilterCriteria(normalizedFilter)) {
          // The same cap applies: at most 300 rows, with the warning shown on the first match
          // beyond it.
          boolean withinLimit = (!rowsRestricted || rowCount < _PAGE_ROWS_MAX);

          if (withinLimit) {
            pageTree.add(pageNode);
            rowCount++;
          } else {
            if (_LOG.isFine()) {
              _LOG.fine(CLASS_NAME, "_getPSPageTreeForAppAdmin",
                        "Cutting out upon row number {0} in flat view",
                        rowCount);
            }

            _warnTooManyRows();
            break;
          }
        }
      }

      long nodeCreationEndMillis = System.currentTimeMillis();

      _LOG.fine(CLASS_NAME, METHOD_NAME, "Took {0}ms to iterate over pages and create nodes", 
                 nodeCreationEndMillis - nodeCreationStartMillis);

      long nodeSortingStartMillis = System.currentTimeMillis();

      Collections.sort(pageTree, PageTreeNode.getNameComparator());

      long nodeSortingEndMillis = System.currentTimeMillis();

      _LOG.fine(CLASS_NAME, METHOD_NAME, "Took {0}ms to sort personal pages list of size {1}", new Object[] { 
                 nodeSortingEndMillis - nodeSortingStartMillis, pageTree.size()
               });

      long endMillis = System.currentTimeMillis();
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Retrieving list of Personal pages for Administrator took {0} ms, for filterCriteria={1}, rowsRestricted={2}",
                new Object[] { (endMillis - startMillis), filterCriteria, rowsRestricted });
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.UNEXPECTED_EXCEPTION_PAGE_TABLE_MESG,
                                   null, e);
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME, pageTree);
    return pageTree;
  } // _getPSPageTreeForAppAdmin

  private List<PageTreeNode> _getScopedPageTree(Map<String, Object> filterCriteria,
                                                boolean administrative, String userName,
                                                String scopeName,
                                                boolean rowsRestricted) throws WebCenterException {
    final String METHOD_NAME = "_getScopedPageTree";
    _LOG.entering(CLASS_NAME, METHOD_NAME,
                  new Object[] { filterCriteria, administrative, userName, scopeName,
                                 rowsRestricted });

    long startMillis = System.currentTimeMillis();
    List<PageTreeNode> pageTree = new ArrayList<PageTreeNode>();

    try {
      List<PageDef> allPages = null;

      // Only defaultScope assigns a category, and BUSINESS_ROLE is checked before PERSONAL. In
      // other scopes, and for default-scope pages that are neither, the category stays null.
      boolean isPersonalScope = "defaultScope".equals(scopeName);

      MDSSession mdsSession = getMDSSessionForPages(scopeName, true);
      PageService pageService =
        PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));

      long allPagesStartMillis = System.currentTimeMillis();
      allPages = pageService.getAllPages();
      long allPagesEndMillis = System.currentTimeMillis();

      _LOG.fine(CLASS_NAME, METHOD_NAME, "Took {0}ms to fetch list of pages of size {1}", new 
                 Object[] { allPagesEndMillis - allPagesStartMillis, 
                            (allPages != null) ? allPages.size() : -1
                          });


      Map<String, Object> normalizedFilter = _getNormalizedFilter(filterCriteria);

      final LinkedHashMap<String, PageLeafTreeNode> tabPagePathMap =
        new LinkedHashMap<String, PageLeafTreeNode>(allPages.size());

      final LinkedHashMap<String, PageLeafTreeNode> tabPageIDMap =
        new LinkedHashMap<String, PageLeafTreeNode>(allPages.size());

      long nodeCreationStartMillis = System.currentTimeMillis();

      int rowCount = 0;

      for (PageDef pageDef : allPages) {
        PageLeafTreeNode pageNode = null;
        String currentPageCategory = null;

        // System pages become SystemPageTreeNode only for non-administrative callers;
        // administrators see them as ordinary leaf nodes.
        boolean createSystemPageTreeNode =
          (SystemPageTreeNode.isSystemPage(pageDef) && !administrative);

        // Outside the default scope, a page whose service is not provisioned is left out. Excluded
        // pages, and pages a non-administrative user cannot view, are left out too.
        if (!pageDef.isExcluded() &&
            (administrative || PageLeafTreeNode.canUserViewTab(pageDef, scopeName, userName))) {
          if (isPersonalScope) {
            if (PageLeafTreeNode.isRoleBased(pageDef)) {
              currentPageCategory = PageLeafTreeNode.PageCategory.BUSINESS_ROLE.toString();
            } else if (PageLeafTreeNode.isPersonal(pageDef)) {
              currentPageCategory = PageLeafTreeNode.PageCategory.PERSONAL.toString();
            }
          } else {
            boolean isServiceProvisioned = PageLeafTreeNode.checkServiceProvisioned(pageDef, scopeName);

            if (!isServiceProvisioned) {
              continue;
            }
          }
        } else {
          continue;
        }

        if (createSystemPageTreeNode) {
          pageNode = new SystemPageTreeNode(pageDef, scopeName);
        } else {
          pageNode = new PageLeafTreeNode(pageDef, scopeName, currentPageCategory, administrative);
        }

        if (pageNode != null && pageNode.matchesFilterCriteria(normalizedFilter)) {
          // Administrators get nodes in fetch order straight into pageTree. Other users' nodes go
          // into the id map and reach pageTree only through the ordering step below. In both cases
          // the node is also recorded by content reference for that step.
          boolean withinLimit = (!rowsRestricted || rowCount < _PAGE_ROWS_MAX);

          if (withinLimit) {
            if (administrative) {
              pageTree.add(pageNode); //In list of pages no need to order just add to the list.
            } else {
              tabPageIDMap.put(pageDef.getId(), pageNode);
            }

            tabPagePathMap.put(pageDef.getContentMRef(), pageNode);
            rowCount++;
          } else {
            if (_LOG.isFine()) {
              _LOG.fine(CLASS_NAME, "_getScopedPageTree",
                        "Cutting out upon row number {0} in flat view",
                        rowCount);
            }

            _warnTooManyRows();
            break;
          }
        }
      }

      long nodeCreationEndMillis = System.currentTimeMillis();

      _LOG.fine(CLASS_NAME, METHOD_NAME, "Took {0}ms to iterate over pages and create nodes", 
                 nodeCreationEndMillis - nodeCreationStartMillis);

      // Only non-administrative lists are reordered. The pages manager builds pageTree from the id
      // and path maps for this scope, so an administrator's list keeps fetch order.
      if (!administrative) {
        long nodeOrderingStartMillis = System.currentTimeMillis();

        WCPagesManager pagesManager = _getPagesManager();

        pagesManager.orderPageObjectsIntoList(pageTree, tabPageIDMap, tabPagePathMap, scopeName);
        long nodeOrderingEndMillis = System.currentTimeMillis();

        _LOG.fine(CLASS_NAME, METHOD_NAME, "Took {0}ms to apply personal sequence on pages list of size {1}", 
                  new Object[] { nodeOrderingEndMillis - nodeOrderingStartMillis, pageTree.size()
                               });
      }

      // The same first and last movability flags are set as in the business-role list, with the
      // same expectation that both ends are leaf nodes.
      final int nPages = pageTree.size();
      if (nPages > 0) {
        PageLeafTreeNode firstPageNode = (PageLeafTreeNode)pageTree.get(0);
        firstPageNode.setMoveableBefore(false);

        PageLeafTreeNode lastPageNode = (PageLeafTreeNode)pageTree.get(nPages - 1);
        lastPageNode.setMoveableAfter(false);
      }

      long endMillis = System.currentTimeMillis();
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Retrieving list of pages took {0} ms, for filterCriteria={1}, administrative={2}, userName={3}, scopeName={4}, rowsRestricted={5}",
                new Object[] { (endMillis - startMillis), filterCriteria, administrative,
                               userName, scopeName, rowsRestricted });
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.UNEXPECTED_EXCEPTION_PAGE_TABLE_MESG);
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return pageTree;
  } // _getScopedPageTree


  private MDSSession getMDSSessionForPages(String scopeName,
                                           boolean administrative) throws MDSConfigurationException {
    MDSSession mdsSession = null;

    // Every caller in this class passes administrative as true, so the scope alone decides.
    // Outside defaultScope the session comes straight from the MDS instance, with a CustConfig
    // holding no customization class mappings. defaultScope uses a new session from the
    // application context. Each call opens a new session, separate from mMDSSession.
    if (administrative && !("defaultScope".equals(scopeName))) {
      MDSInstance mdsInstance = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
      SessionOptions sessionOptions =
        new SessionOptions(null, null,
                           new CustConfig(new CustClassListMapping[] { }));
      mdsSession = mdsInstance.createSession(sessionOptions, null);
    } else {
      mdsSession = WCApplicationContext.getCurrentInstance().createMDSSession();
    }

    return mdsSession;
  }

  private void _warnTooManyRows() {
    // Shows the rows-restricted warning through the application context. The page-list loops call
    // it once, just before breaking out.
    WCApplicationContext.getCurrentInstance().displayWarning(WebCenterResourceBundle.class.getCanonicalName(),
                                                             WebCenterResourceBundle.WARNING_ROWS_RESTRICTED,
                                                             null);
  }

  public void invalidateAdminPages() {
    // Drops the cached admin page list, so the next business-role or personal admin list fetches
    // all pages again.
    mAllPagesForAdmin = null;
  } // invalidateAdminPages

  /**
   * This method moves the page one position before.
   */
  public void movePageBefore(String pageId, String userName, String scopeName, String pageCategory,
                             boolean administrative,
                             Map<String, Object> filterCriteria) throws WebCenterException {
    try {
      // A step of -1 means the nearest filter-matching page above. Administrators in defaultScope
      // change the stored business-role order; every other case goes through _movePage.
      if (administrative && ("defaultScope".equals(scopeName))) {
        moveBusinessRolePage(pageId, -1, userName, scopeName, pageCategory, administrative,
                             filterCriteria);
      } else {
        _movePage(pageId, -1, userName, scopeName, pageCategory, administrative, filterCriteria);
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_IN_MOVING_PAGE_UP, null, e);
    }
  }

  /**
   * This method moves the page one position after.
   */
  public void movePageAfter(String pageId, String userName, String scopeName, String pageCategory,
                            boolean administrative,
                            Map<String, Object> filterCriteria) throws WebCenterException {
    try {
      // Same routing with a step of +1, which means the nearest matching page below.
      if (administrative && ("defaultScope".equals(scopeName))) {
        moveBusinessRolePage(pageId, 1, userName, scopeName, pageCategory, administrative,
                             filterCriteria);
      } else {
        _movePage(pageId, 1, userName, scopeName, pageCategory, administrative, filterCriteria);
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_IN_MOVING_PAGE_DOWN, null, e);
    }
  }

  private void moveBusinessRolePage(String pageId, int step, String userName, String scopeName, String pageCategory,
                                    boolean administrative,
                                    Map<String, Object> filterCriteria) throws WebCenterException {
    final String METHOD_NAME = "moveBusinessRolePage";
    _LOG.entering(CLASS_NAME, METHOD_NAME,
                  new Object[] { pageId, step, userName, scopeName, administrative,
                                 filterCriteria });
    try {
      // The list is rebuilt with no filter and no row cap, so positions cover every page, and the
      // filter is applied only when looking for the neighbour. Callers reach this only for
      // administrators in defaultScope, so pageCategory picks the business-role, personal or
      // scoped list.
      List<PageTreeNode> orderedPages =
        _getPageTree(null, _PAGE_LIST_LAYOUT_TAB_ORDERED, administrative, userName, scopeName, pageCategory,
                     false);

      // A null or empty list leaves nothing to move, so the method returns without persisting
      // anything.
      if (orderedPages == null || orderedPages.size() <= 0) {
        return;
      }

      // pageOrder holds page paths, unlike _movePage, which records page ids;
      // persistBusinessRolePageOrder receives these paths.
      List<String> pageOrder = new ArrayList<String>(orderedPages.size());

      int iPageToMove = -1;

      for (int iNode = 0; iNode < orderedPages.size(); iNode++) {
        String nodePageId = orderedPages.get(iNode).getPageId();
        pageOrder.add(orderedPages.get(iNode).getPagePath());

        if (pageId.equals(nodePageId)) {
          iPageToMove = iNode;
        }
      }

      if (_LOG.isFiner()) {
        _LOG.finer(CLASS_NAME, METHOD_NAME, "iPageToMove = {0}", iPageToMove);
      }

      // An id absent from the list leaves iPageToMove at -1, and the method ends without changing
      // anything.
      if (iPageToMove >= 0) {
        int iAdjFilteredPage = -1;

        Map<String, Object> normalizedFilter = _getNormalizedFilter(filterCriteria);

        // The first candidate is exactly step places away and later ones are step apart: a step of
        // -3 from index 5 checks index 2 only, then stops at -1. The first matching leaf becomes
        // the drop position. If none matches, the order is left untouched.
        for (int iNode = iPageToMove + step; 0 <= iNode && iNode < orderedPages.size(); iNode +=
          step) {
          PageTreeNode node = orderedPages.get(iNode);
          if (node instanceof PageLeafTreeNode &&
              ((PageLeafTreeNode)node).matchesFilterCriteria(normalizedFilter)) {
            iAdjFilteredPage = iNode;
            break;
          }
        }

        if (_LOG.isFiner()) {
          _LOG.finer(CLASS_NAME, METHOD_NAME, "iAdjFilteredPage = {0}", iAdjFilteredPage);
        }

        if (iAdjFilteredPage >= 0) {
          if (_LOG.isFine()) {
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                      "Removing entry at {0} from BR page sequence and adding it before {1}",
                      new Object[] { iPageToMove, iAdjFilteredPage });
          }

          // Removing first shifts the later indices, so the same call works in both directions.
          // For [A,B,C,D], moving B from 1 to 2 gives [A,C,B,D], and moving C from 2 to 1 also
          // gives [A,C,B,D].
          pageOrder.add(iAdjFilteredPage, pageOrder.remove(iPageToMove));

          WCPagesManager pagesManager = _getPagesManager();

          // orderedPages is not changed by the edit above, so its entries at the old indices still
          // name the moved page and its neighbour for moveTab. Shell tabs are reordered only while
          // the scope's page order is not personalized.
          if (administrative && !(pagesManager.isPageOrderPersonalized(scopeName))) {
            moveTab(orderedPages.get(iPageToMove).getPagePath(),
                    orderedPages.get(iAdjFilteredPage).getPagePath(), scopeName);
          }

          pagesManager.persistBusinessRolePageOrder(pageOrder);
        }
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_IN_BR_PAGE_REORDERING, null, e);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }     // moveBusinessRolePage


  /*
   * This method change positions of dragged and dropped pages by user in left panel tree of pages
   */
  public void dragAndDropPage(String pageId, String targetPageId, String userName,
                              String scopeName, String pageCategory, boolean administrative, 
                              Map<String, Object> filterCriteria, String layout) throws WebCenterException {
    try {
      //Pages can not be dragged in the tab ordered layout of "defaultScope" administration.
      if (administrative && ("defaultScope".equals(scopeName)) && layout.equalsIgnoreCase(_PAGE_LIST_LAYOUT_TAB_ORDERED))
      {
        throw new WebCenterException(_ERROR_BUNDLE,
                WebCenterErrorBundle.DRAG_AND_DROP_NOT_ALLOWED,
                                   null, null);
      }

      List<PageTreeNode> orderedPages =
        _getPageTree(null, layout, administrative, userName, scopeName, pageCategory, false);
      PageTreeNode node = null;

      List<PageTreeNode> brPages = null;
      // The tree holds the pages alone in every layout, so the grouped layout parts them here by
      // category into business-role and personal pages. Drag and drop is refused when either the
      // source or the target page is a personal page.
      if (layout.equals(_PAGE_LIST_LAYOUT_GROUPED))
      {
        brPages = new ArrayList<PageTreeNode>();
        List<PageTreeNode> personalPages = new ArrayList<PageTreeNode>();
        // Pages are split by comparing each node's category with the translated personal-pages
        // label, so the split follows the label text of the current locale.
        String personalCategory = WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                      WebCenterResourceBundle.LABEL_PERSONAL_PAGES, null);
        for (PageTreeNode page : orderedPages)
          (personalCategory.equals(page.getPageCategory()) ? personalPages : brPages).add(page);
        // The move is refused when either page id appears among the personal pages. Otherwise only
        // the business-role pages are used below to work out positions.
        boolean isDnDAllowed = isDnDAllowed(personalPages, pageId, targetPageId);
        
        if (!isDnDAllowed)       
         throw new WebCenterException(_ERROR_BUNDLE,
                                      WebCenterErrorBundle.DRAG_AND_DROP_NOT_ALLOWED_PERSONAL_PAGES,
                                      null, null);
        }
              
      int targetIndex = 0, sourceIndex = 0;

      if (brPages != null) orderedPages = brPages;

      // Both indices start at 0 and stay 0 for an id that is not found. The step is targetIndex
      // minus sourceIndex: a source at 4 and a target at 1 give -3, so the move method's neighbour
      // search starts three places above the source.
      for (int iNode = 0; iNode < orderedPages.size(); iNode++) {
        node = orderedPages.get(iNode);
        if (pageId.equals(node.getPageId())) {
          sourceIndex = iNode;
        }

        if (targetPageId.equals(node.getPageId())) {
          targetIndex = iNode;
        }

        if (sourceIndex > 0 && targetIndex > 0)
          break;
      }

      if (administrative && ("defaultScope".equals(scopeName))) {
        moveBusinessRolePage(pageId, (targetIndex - sourceIndex), userName, scopeName, pageCategory,
                             administrative, filterCriteria);
      } else {
        _movePage(pageId, (targetIndex - sourceIndex), userName, scopeName, pageCategory,
                  administrative, filterCriteria);
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_IN_PAGE_REORDERING, null, e);
    }
  } // dragAndDropPage 
    
  /*
   *  This method check if drag and drop is allowed or not for source and target pages
   */
  private boolean isDnDAllowed(List<PageTreeNode> nodes, String pageId, String targetPageId) {
      // Returns false as soon as either id occurs in the list, and true otherwise, including for
      // an empty list.
      PageTreeNode node = null;
      for (int iNode = 0; iNode < nodes.size(); iNode++) {
          node = nodes.get(iNode);
          if ( pageId.equals(node.getPageId()) ||  targetPageId.equals(node.getPageId()) ) 
              return false;          
      }
      return true;
  }       

  /**
   * This method moves the page to the top of the page order.
   */
  public void movePageToTop(String pageId, String userName, String scopeName,
                            String pageCategory, boolean administrative, 
                            Map<String, Object> filterCriteria) throws WebCenterException {
    try {
      String layout = null;
      if (administrative && ("defaultScope".equals(scopeName))) {
        layout = _PAGE_LIST_LAYOUT_GROUPED;
      }
      else {
        layout = _PAGE_LIST_LAYOUT_TAB_ORDERED;
      }
        
      // The full list is read with no filter and no cap, so the count below spans every page above
      // the target.
      List<PageTreeNode> orderedPages =         
        _getPageTree(null, layout, administrative, userName, scopeName, pageCategory, false);


      // For example, with [A,B,C,D] all matching and D as the target, A, B and C each add one.
      // indexDiff becomes 3 and the step -3, which lands on A, so D ends first: [D,A,B,C]. If the
      // id is not found, the count runs over the whole list.
      int iPageToMove = -1;

      Map<String, Object> normalizedFilter = _getNormalizedFilter(filterCriteria);

      PageTreeNode node = null;
      int indexDiff = 0;

      for (int iNode = 0; iNode < orderedPages.size(); iNode++) {
        node = orderedPages.get(iNode);
        if (pageId.equals(node.getPageId())) {
          iPageToMove = iNode;
          break;
        }

        // Counting starts at the first row that matches the filter, so the step is the raw
        // distance from that topmost visible row to the page.
        if (indexDiff > 0 || (node instanceof PageLeafTreeNode &&
            ((PageLeafTreeNode)node).matchesFilterCriteria(normalizedFilter))) {
          indexDiff++;
        }
      }

      // This gives the negative distance to the topmost matching page above the target, so the
      // page jumps to the top. A count of zero still becomes a step of -1, and a page already at
      // the top then finds no neighbour and stays put.
      indexDiff = (indexDiff == 0) ? -1 : -1 * indexDiff;

      if (administrative && ("defaultScope".equals(scopeName))) {
        moveBusinessRolePage(pageId, indexDiff, userName, scopeName, pageCategory, administrative, 
                             filterCriteria);
      } else {
        _movePage(pageId, indexDiff, userName, scopeName, pageCategory, administrative, filterCriteria);
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_IN_MOVING_PAGE_TO_TOP, null, e);
    }
  }

  /**
   * This method moves the page to the bottom of the page order.
   */
  public void movePageToBottom(String pageId, String userName , String scopeName, 
                               String pageCategory, boolean administrative,
                               Map<String, Object> filterCriteria) throws WebCenterException {
    try {
      String layout = null;
      if (administrative && ("defaultScope".equals(scopeName))) {
        layout = _PAGE_LIST_LAYOUT_GROUPED;
      }
      else {
        layout = _PAGE_LIST_LAYOUT_TAB_ORDERED;
      }

      List<PageTreeNode> orderedPages =         
        _getPageTree(null, layout, administrative, userName, scopeName, pageCategory, false);

      int iPageToMove = -1;

      Map<String, Object> normalizedFilter = _getNormalizedFilter(filterCriteria);

      PageTreeNode node = null;
      int indexDiff = 0;
      boolean startDiffCount = false;

      // Every matching page after the target overwrites indexDiff, so it ends as the distance to
      // the last matching page. For [A,B,C,D] all matching with target B, C gives 1 and D gives 2;
      // the step of 2 lands on index 3, and B moves to the end: [A,C,D,B].
      for (int iNode = 0; iNode < orderedPages.size(); iNode++) {
        node = orderedPages.get(iNode);
        if (pageId.equals(node.getPageId())) {
          iPageToMove = iNode;
          startDiffCount = true;
        } else if (startDiffCount) {
          if (node instanceof PageLeafTreeNode &&
              ((PageLeafTreeNode)node).matchesFilterCriteria(normalizedFilter)) {
            indexDiff = iNode - iPageToMove;
          }
        }
      }

      // The step is the distance to the lowest matching page below the target. Zero becomes 1,
      // so a page already at the bottom finds no neighbour and stays put.
      indexDiff = (indexDiff == 0) ? 1 : indexDiff;

      if (administrative && ("defaultScope".equals(scopeName))) {
        moveBusinessRolePage(pageId, indexDiff, userName, scopeName, pageCategory,
                             administrative, filterCriteria);
      } else {
        _movePage(pageId, indexDiff, userName, scopeName, pageCategory, administrative,
                  filterCriteria);
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_IN_MOVING_PAGE_TO_BOTTOM, null, e);
    }
  }

  private void _movePage(String pageId, int step, String userName,  
                         String scopeName, String pageCategory, 
                         boolean administrative, Map<String, Object> filterCriteria) throws WebCenterException {
    final String METHOD_NAME = "_movePage";
    _LOG.entering(CLASS_NAME, METHOD_NAME,
                  new Object[] { pageId, step, userName, scopeName, administrative, filterCriteria  });
    try {
      // The same unfiltered, uncapped rebuild as in moveBusinessRolePage, but pageOrder records
      // page ids for persistUserPageOrder. The moved page's path is kept for the page service and
      // moveTab.
      List<PageTreeNode> orderedPages =
        _getPageTree(null, _PAGE_LIST_LAYOUT_TAB_ORDERED, administrative, userName, scopeName, pageCategory, false);

      List<String> pageOrder = new ArrayList<String>(orderedPages.size());

      int iPageToMove = -1;
      String pagePathToMove = null;

      for (int iNode = 0; iNode < orderedPages.size(); iNode++) {
        String nodePageId = orderedPages.get(iNode).getPageId();
        pageOrder.add(nodePageId);

        if (pageId.equals(nodePageId)) {
          iPageToMove = iNode;
          pagePathToMove = orderedPages.get(iNode).getPagePath();
        }
      }

      if (_LOG.isFiner()) {
        _LOG.finer(CLASS_NAME, METHOD_NAME, "iPageToMove = {0}", iPageToMove);
      }

      if (iPageToMove >= 0) {
        int iAdjFilteredPage = -1;
        String adjFilteredPagePath = null;

        Map<String, Object> normalizedFilter = _getNormalizedFilter(filterCriteria);

        // The same neighbour search as in moveBusinessRolePage: the first candidate is step places
        // away and further ones are step apart. A page with no matching candidate stays where it
        // is.
        for (int iNode = iPageToMove + step; 0 <= iNode && iNode < orderedPages.size(); iNode +=
          step) {
          PageTreeNode node = orderedPages.get(iNode);
          if (node instanceof PageLeafTreeNode &&
              ((PageLeafTreeNode)node).matchesFilterCriteria(normalizedFilter)) {
            iAdjFilteredPage = iNode;
            adjFilteredPagePath = node.getPagePath();
            break;
          }
        }

        if (_LOG.isFiner()) {
          _LOG.finer(CLASS_NAME, METHOD_NAME, "iAdjFilteredPage = {0}", iAdjFilteredPage);
        }

        if (iAdjFilteredPage >= 0) {
          // Administrators change the page order itself through a page service on a fresh
          // edit-mode session. A neighbour with a higher index means moving after it, and a lower
          // one means moving before it.
          if (administrative) {
            MDSSession editModeSession =
              WCApplicationContext.getCurrentInstance().createEditModeMDSSession();
            PageService pageService =
              PageServiceFactory.createInstance(new PageServiceConfig(editModeSession, scopeName));

            try {
              if (iAdjFilteredPage > iPageToMove) {
                if (_LOG.isFine()) {
                  _LOG.fine(CLASS_NAME, METHOD_NAME,
                            "Calling page service to move {0} after {1}",
                            new Object[] { pagePathToMove, adjFilteredPagePath });
                }
                pageService.moveAfterPage(pagePathToMove, adjFilteredPagePath);
              } else 
              if (iAdjFilteredPage < iPageToMove) {
                if (_LOG.isFine()) {
                  _LOG.fine(CLASS_NAME, METHOD_NAME,
                            "Calling page service to move {0} before {1}",
                            new Object[] { pagePathToMove, adjFilteredPagePath });
                }
                pageService.moveBeforePage(pagePathToMove, adjFilteredPagePath);
              }

              // The scope cache is invalidated after the move, so later reads in this scope see
              // the new order. The tabs follow only while the scope's page order is not
              // personalized.
              pageService.invalidateScopeCache();

              WCPagesManager pagesManager = _getPagesManager();

              if (!(pagesManager.isPageOrderPersonalized(scopeName))) {
                moveTab(pagePathToMove, adjFilteredPagePath, scopeName);
              }
            } catch (LockUnavailableException le) {
              // A lock held elsewhere is logged as a warning and not rethrown, so the caller sees
              // no error. The cache invalidation and moveTab sit in the same try, so they are
              // skipped too.
              _LOG.warning(le);
            }
          } else {
            if (_LOG.isFine()) {
              _LOG.fine(CLASS_NAME, METHOD_NAME,
                        "Removing entry at {0} from user's personal page sequence and adding it before {1}",
                        new Object[] { iPageToMove, iAdjFilteredPage });
            }

            // Non-administrative users get a personal order. The id list is edited with the same
            // remove-then-insert step, the shell tabs are moved, and then the order is stored for
            // this scope. Because moveTab runs first, a failure there means the order is not
            // persisted.
            pageOrder.add(iAdjFilteredPage, pageOrder.remove(iPageToMove));

            moveTab(pagePathToMove, adjFilteredPagePath, scopeName);

            WCPagesManager pagesManager = _getPagesManager();

            pagesManager.persistUserPageOrder(scopeName, pageOrder);
          }
        }
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_IN_PAGE_REORDERING, null, e);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  private void moveTab(String pagePathToMove, String adjFilteredPagePath, String scopeName) throws WebCenterException {
    try
    {
      int iPageToMove = -1;
      int iAdjFilteredPage = -1;

      // The primary tab for the scope's context URL holds the sub-tabs. Nothing happens when that
      // tab or its sub-tab list is missing.
      String contextURL = WebCenterUtils.getContextURL(scopeName);
     
      WCPagesManager pagesManager = _getPagesManager();
   
      WCShellTabModel parentTab = pagesManager.getTabManager().findPrimaryTab(contextURL);

      List<WCShellTabModel> childTabs;
    
      if ( parentTab != null && (childTabs = parentTab.getSubTabs()) != null) {
        for (WCShellTabModel tab : childTabs) {
          if (tab != null) {
            // Tab paths are compared with the page paths ignoring case, and each index is taken
            // with indexOf on the tab object.
            if (tab.getPathInfo().equalsIgnoreCase(pagePathToMove)) {
              iPageToMove = childTabs.indexOf(tab);
            }
            
            if (tab.getPathInfo().equalsIgnoreCase(adjFilteredPagePath)) {
              iAdjFilteredPage = childTabs.indexOf(tab);
            }
            
            if (iPageToMove != -1 && iAdjFilteredPage != -1){
              
              // The list returned by getSubTabs is edited in place with the same
              // remove-then-insert step as the page order. The loop ends at once, so the for-each
              // never resumes over the changed list. If either path is not found, the tabs stay as
              // they are.
              childTabs.add(iAdjFilteredPage, childTabs.remove(iPageToMove));
              break;
            }
          }
        }
      }
 
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_IN_TAB_REORDERING, null, e);
    }
  } // moveTab

  private static Map<String, Object> _getNormalizedFilter(Map<String, Object> filterCriteria) {
    final String METHOD_NAME = "_getNormalizedFilter";
    _LOG.entering(CLASS_NAME, METHOD_NAME, filterCriteria);

    Map<String, Object> normalizedFilter = null;

    // For example, {name: "  home ", type: "", size: 5, x: null} becomes {name: "HOME", size: 5},
    // with keys kept as given. A null or empty map, or one whose values all drop out, yields null.
    if (filterCriteria != null && !filterCriteria.isEmpty()) {
      normalizedFilter = new HashMap<String, Object>(filterCriteria.size());

      // For each filter criterion, trim and uppercase column value if a non-empty string
      for (Map.Entry<String, Object> criterion : filterCriteria.entrySet()) {
        String key = criterion.getKey();
        Object value = criterion.getValue();

        if (value instanceof String) {
          String strValue = (String)value;
          strValue = strValue.trim();

          if (strValue.length() > 0) {
            normalizedFilter.put(key, strValue.toUpperCase());
          }
        } else if (value != null) {
          normalizedFilter.put(key, value);
        }
      }

      if (normalizedFilter.isEmpty()) {
        normalizedFilter = null;
      }
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME, normalizedFilter);
    return normalizedFilter;
  }

  /**
   * This method get the Copyright Message of the Application.
   */
  public String getCopyrightMessage() throws WebCenterException {
    final String METHOD_NAME = "getCopyrightMessage";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {
      WebCenterType.CopyrightMessageType cpType = getWebCenterConfigBeanFromRequest().getCopyrightMessage();
      // A blank custom value falls back to the translated text for the default resource key. The
      // marker check runs after that, so it also applies to a translated default.
      String copyrightMessage = cpType.getCustomValue();
      
      if (copyrightMessage == null || copyrightMessage.trim().length() == 0) {
        String copyrightKey = cpType.getDefaultResourceKey();
        copyrightMessage = WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                               copyrightKey, null);
      }
      
      // "nUlL" is the stored marker for an empty message
      if (copyrightMessage.equals("nUlL")) {
        copyrightMessage = "";
      }
      
      _LOG.exiting(CLASS_NAME, METHOD_NAME, copyrightMessage);
      return copyrightMessage;
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                  WebCenterErrorBundle.UNEXPECTED_EXCEPTION_COPYRIGHT_MESG);
    }
  }

  /**
   * This method set the Copyright Message of the Application.
   */
  public void setCopyrightMessage(String msg) throws WebCenterException {
    final String METHOD_NAME = "setCopyrightMessage";
    _LOG.entering(CLASS_NAME, METHOD_NAME, msg);
    try {
      // Storing the marker instead of an empty value keeps getCopyrightMessage from falling back
      // to the default text. Setting "  " stores the marker, and the getter then returns "". Other
      // messages are stored untrimmed.
      if (msg == null || msg.trim().length() <= 0) {
        // an empty message is stored as the "nUlL" marker
        getWebCenterConfigBeanFromRequest().getCopyrightMessage().setCustomValue("nUlL");
      }
      else {
        getWebCenterConfigBeanFromRequest().getCopyrightMessage().setCustomValue(msg);
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                  WebCenterErrorBundle.UNEXPECTED_EXCEPTION_COPYRIGHT_MESG);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * This method check whether to Display the Footer or not.
   */
  public boolean isDisplayFooter() throws WebCenterException {
    final String METHOD_NAME = "isDisplayFooter";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {
      // The stored flag is the inverse: a hidden footer gives false here, and setDisplayFooter
      // stores the negation of its argument.
      return (!getWebCenterConfigBeanFromRequest().isFooterHidden());
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_FOOTER_INFORMATION);
    }
  }


  public void setDisplayFooter(boolean displayFooter) throws WebCenterException {
    final String METHOD_NAME = "setDisplayFooter";
    _LOG.entering(CLASS_NAME, METHOD_NAME, displayFooter);

    try {
      getWebCenterConfigBeanFromRequest().setFooterHidden(!displayFooter);
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      }
      throw new WebCenterException(_ERROR_BUNDLE,
                                   WebCenterErrorBundle.ERROR_FOOTER_INFORMATION);
    }
  }

  private MDSSession getMDSSession() {
    // One session per instance, created on first use and shared by every configuration getter and
    // setter, revertChanges and commitChangesInRequest. commitChangesInRequest resets it to null
    // after a successful save or a concurrent change, so the next call creates a new one.
    if (mMDSSession == null) {
      mMDSSession = WCApplicationContext.getCurrentInstance().createMDSSession();
    }
    return mMDSSession;
  }

  private WCPagesManager _getPagesManager() {
    // The pages manager is looked up through the factory on every call rather than stored in a
    // field.
    WCApplicationFactory appFactory =
      ( (WCApplicationFactory)FactoryFinder.getFactory(WCApplicationFactory.class.getCanonicalName()));
    return appFactory.getWebCenterApplication().getPagesManager();
  }

  private static void _addToListIfMatching(List<PageTreeNode> list,
                                           PageLeafTreeNode pageNode,
                                           Map<String, Object> normalizedFilter) {
    // Adds the node only when it matches the normalized filter; the list is otherwise left
    // unchanged.
    if (pageNode.matchesFilterCriteria(normalizedFilter)) {
      list.add(pageNode);
    }
  }

  /**
   * The shared MDS session. It is null until getMDSSession first runs, and again after a commit
   * that saved or met a concurrent change.
   */
  private MDSSession mMDSSession = null;
  /**
   * The pending public setting; null means there is no change to apply on commit.
   */
  private Boolean mPublicFlag;

  /**
   * Cached result of getAllPagesForAdmin, shared by the business-role and personal admin lists. It
   * is null until first fetched and again after invalidateAdminPages.
   */
  private List<PageDef> mAllPagesForAdmin = null;

  /**
   * Upper bound on the rows in a restricted page list; the restricted loops stop at the first
   * match beyond it.
   */
  private static final int _PAGE_ROWS_MAX = 300;
  private static final String CLASS_NAME = WebCenterConfigDC.class.getName();
  private static ADFLogger _LOG =
    ADFLogger.createADFLogger(WebCenterConfigDC.class.getPackage(),
                              WebCenterErrorBundle.class.getName());
  private static final String _ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
  /**
   * Layout names. dragAndDropPage compares the tab-ordered name ignoring case but the grouped name
   * exactly.
   */
  private static final String _PAGE_LIST_LAYOUT_GROUPED = "GROUPED";
  private static final String _PAGE_LIST_LAYOUT_TAB_ORDERED = "TAB_ORDERED";
}
