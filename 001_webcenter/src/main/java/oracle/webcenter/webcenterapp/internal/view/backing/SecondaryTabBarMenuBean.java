package oracle.webcenter.webcenterapp.internal.view.backing;

import java.beans.Beans;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.application.FacesMessage;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.persistence.Query;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.fragment.UIXRegion;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.internal.view.DocSecurityBean;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.internal.repository.WcSpaceUsrDetail;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.GroupSpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.PageDefTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.PersonalSpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.SpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterShellMenuModel;
import oracle.webcenter.webcenterapp.internal.view.shell.handler.WebCenterApplicationShellHandler;
import oracle.webcenter.webcenterapp.model.security.WCAdfPageOperation;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class SecondaryTabBarMenuBean  implements Serializable
{
  public void setTabDestination(String tabDestination)
  {
    mTabDestination = tabDestination;
    // The cached scope and the copy title both come from the tab in context. They are cleared
    // whenever the destination changes so a later read recomputes them for the new tab. The cached
    // tags field is cleared here as well.
    mScopeInContext = null;
    mPageCopyTitle = null;
    tags = null;
  }

  public void doContextMenuEvent(ClientEvent event)
  {
    final String METHOD_NAME = "doContextMenuEvent";
    LOG.entering(CLASS_NAME, METHOD_NAME, event);

    String tabDestination =
      (String)event.getParameters().get("tabDestination");
    // Going through the setter, rather than assigning the field, also drops the cached scope and
    // copy title from the previous context menu invocation.
    setTabDestination(tabDestination);

    if (LOG.isFiner())
    {
      LOG.finer(CLASS_NAME, METHOD_NAME, "tabDestination set to ''{0}''", tabDestination);
    }

    mTabLevel = (String)event.getParameters().get("tabLevel");

    if (LOG.isFiner())
    {
      LOG.finer(CLASS_NAME, METHOD_NAME, "tabLevel set to ''{0}''", mTabLevel);
    }

    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  public String getTabDestination()
  {
    return mTabDestination;
  }

  /**
   * The tabs the tab bar shows by their labels (a tab with sub tabs by its visible sub tabs), each with its
   * destination, to pick the tab an action applies to as the tab's context menu does.
   */
  public List<SelectItem> getTabsShown() throws WebCenterException
  {
    List<SelectItem> tabs = new ArrayList<SelectItem>();
    for (WCShellTabModel tab : WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager().getTabs())
    {
      if (!tab.isVisible())
        continue;
      if (tab.getSubTabs() == null || tab.getSubTabs().isEmpty())
        tabs.add(new SelectItem(tab.getTabDestination(), tab.getLabel()));
      else
        for (WCShellTabModel subTab : tab.getSubTabs())
          if (subTab.isVisible())
            tabs.add(new SelectItem(subTab.getTabDestination(), tab.getLabel() + " / " + subTab.getLabel()));
    }
    return tabs;
  }

  public void setTabLabel(String tabLabel)
  {
    mTabLabel = tabLabel;
  }

  public String getTabLabel()
  {
    return mTabLabel;
  }


  public String getTabLevel()
  {
    return mTabLevel;
  }

  /**
   * Action handler for confirmation dialog displayed right before
   * deleting a page.
   *
   * @param event
   */
  public void confirmDeletePage(ActionEvent event)
  {
    final String METHOD_NAME = "confirmDeletePage";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    try
    {
      UIComponent confirmationPopupTemplate = event.getComponent().findComponent("confirmDelete");
      // The popup is looked up inside the confirmation template component, not directly from the
      // event source.
      UIComponent confirmationPopup = confirmationPopupTemplate.findComponent("popup");
      BackingBeanUtils.addShowPopupScript(confirmationPopup, null, null);
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_DELETE_PAGE_MESG,
                      null, e));
      }
    }

    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Action handler for the Close Other menu.
   * Hide all the primary tabs except the one that is clicked.
   *
   * @param ae the action event
   */
  public void doCloseOtherPrimaryTabs(ActionEvent ae)
  {
    final String METHOD_NAME = "doCloseOtherPrimaryTabs";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    WCShellTabModel currentTab = null;
    WCShellTabModel parentForCurrentTab = null;
    WCShellTabModel parentForClickedTab = null;

    try
    {
      //Get clicked tab
      parentForClickedTab = getParentTabInContext();

      //Check if operation can be done on clicked tab
      if (!_checkAndReportOperationAllowed(parentForClickedTab,
                                        WebCenterShellTabModel.Operation.CLOSE_OTHER_PRIMARY_TABS.toString()))
        return;

      //Hide the tabs
      WebCenterTabManager tabManager =
        WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();

      currentTab = tabManager.getTabForCurrentRequest();
      parentForCurrentTab = currentTab.getParentTab();
      // The current tab may itself be a primary tab with no parent. In that case it stands in as
      // its own parent for the comparison below.
      if (parentForCurrentTab==null)
        parentForCurrentTab = currentTab;

      for (WCShellTabModel primaryTab : tabManager.getTabs())
      {
        // The clicked primary tab stays visible, and tabs that are locked or already hidden are
        // left alone.
        if (!primaryTab.equals(parentForClickedTab) &&
            primaryTab.isVisible() && !primaryTab.isLocked())
        {
          tabManager.setTabVisible(primaryTab, false);
        }
      }

      //If current tab is hidden, navigate to the clicked primary tab
      if (!parentForCurrentTab.equals(parentForClickedTab))
      {
        WebCenterShellManager.getInstance().navigateToTab(parentForClickedTab);
        LOG.finer("All the other primary tabs are hidden successfully.");
      }
      else //refresh tab bar to render tabs as hidden
      {
        _refreshTabBar(ae.getComponent());
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_ERROR_IN_CLOSING_TABS,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Action handler for the Close menu for primary tab.
   * Hide the primary tab and navigates to the next primary
   * tab if the tab being hidden is the current primary tab.
   *
   * @param ae the action event
   */
  public void doClosePrimaryTab(ActionEvent ae)
  {
    final String METHOD_NAME = "doHideTab";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    WCShellTabModel currentTab = null;
    WCShellTabModel parentForCurrentTab = null;
    WCShellTabModel parentForClickedTab = null;

    int indexOfHidingTab = -1;
    try
    {
      //Get parent tab of the clicked page
      parentForClickedTab = getParentTabInContext();

      //Check if operation can be done on clicked page
      if (!_checkAndReportOperationAllowed(parentForClickedTab,
                                        WebCenterShellTabModel.Operation.CLOSE_PRIMARY_TAB.toString()))
        return;

      //Hide the tab
      WebCenterTabManager tabManager =
        WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();

      currentTab = tabManager.getTabForCurrentRequest();
      parentForCurrentTab = currentTab.getParentTab();
      if (parentForCurrentTab==null)
        parentForCurrentTab = currentTab;

      // A return of -1 means the tab was not hidden. In that case nothing is navigated or
      // refreshed.
      indexOfHidingTab = tabManager.setTabVisible(parentForClickedTab, false);

      if (indexOfHidingTab!= -1)
      {
        //If current tab is hidden, navigate to the next Primary tab
        if (parentForCurrentTab.equals(parentForClickedTab))
        {
          // A null parent makes the next-tab lookup work on primary tabs, starting from the index
          // the hidden tab had.
          ShellUtils.navigateToNextSecondaryTab(null, indexOfHidingTab);
          LOG.finer("Current tab is hidden successfully.");
        }
        else //refresh tab bar to render tabs as hidden
        {
          _refreshTabBar(ae.getComponent());
        }
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_ERROR_IN_CLOSING_TABS,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Action handler for the Close menu.
   * Hide the page and navigates to the next page in secondary navigation
   * if the page being hidden is the current page.
   *
   * @param ae the action event
   */
  public void doHideTab(ActionEvent ae)
  {
    final String METHOD_NAME = "doHideTab";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    WCShellTabModel clickedTab = null;
    WCShellTabModel currentTab = null;
    WCShellTabModel parentTab = null;
    int indexOfHidingTab = -1;
    boolean proceed = false;
    try
    {
      clickedTab = getTabInContext();

      //Check if operation can be done on clicked page
      if (!_checkAndReportOperationAllowed(clickedTab,
                                        PageDefTabModel.Operation.HIDETAB.toString()))
        return;
      parentTab = clickedTab.getParentTab();

      //Perform closeTab specific checks
      if (!ShellUtils.checkAndReportOperationPossible(parentTab, clickedTab, false))
        return;

      //Hide the page, if it's a page
      if (clickedTab instanceof PageDefTabModel)
      {
        // The page metadata is marked hidden before the tab is hidden, so a failure here stops the
        // tab from being hidden at all.
        doHidePage();
      }

      //Hide the Tab
      WebCenterTabManager tabManager =
        WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();

      currentTab = tabManager.getTabForCurrentRequest();
      indexOfHidingTab = tabManager.setTabVisible(clickedTab, false);

      //If hiding of tab is successful, update the metadata map and refresh the tab; Otherwise dont do anything.
      if (indexOfHidingTab!= -1)
      {
        // After a tab is hidden, the context entries are added back into the flat map so later
        // lookups reflect the new tab state.
        ShellUtils.addContextEntriesIntoMMFlatMap(null);
        //If current tab is hidden, navigate to the next secondary tab
        if (currentTab.equals(clickedTab))
        {
          ShellUtils.navigateToNextSecondaryTab(parentTab, indexOfHidingTab);
          LOG.finer("Current tab is hidden successfully.");
        }
        else //refresh tab bar to render tabs as hidden
        {
          _refreshTabBar(ae.getComponent());
        }
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Action helper for hiding pages
   */
  private void doHidePage() throws WebCenterException
  {
    PageDef pageDef = null;
    try
    {
      WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
      MDSSession mdsSession = appCtx.createMDSSession();
      String scopeName = appCtx.getCurrentScope().getName();
      // Update the page metadata
      PageService pageService =  PageServiceFactory.createInstance(
                                 new PageServiceConfig(mdsSession,
                                                       scopeName));

      pageDef = getPageDefInContext();
      if (pageDef == null)
        return;

      // A page that is already hidden is not written again. Otherwise the user cache is
      // invalidated so the hidden state is picked up.
      if (!pageDef.isHidden())
      {
        pageService.hidePage(pageDef.getContentMRef());
        LOG.finer(pageDef.getContentMRef()+" got hidden.");

        pageService.invalidateScopeUserCache(null);
      }
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        throw (WebCenterException) e;
      }
      else
      {
        //Can not perform the given operation on pageDef due to
        //its current state
        if (pageDef != null)
        {
          // A known page definition means the failure came from updating it, so the message names
          // the page. A failure before the page was resolved gets the generic message.
          throw new WebCenterException(_WP_ERROR_BUNDLE,
                        WebCenterErrorBundle.CANNOT_UPDATE_PAGE_METADATA_ERROR,
                        new Object[]{pageDef.getTitle(), pageDef.getName()},
                        e);
        }

        //Wrap any other unexpected exception
        throw new WebCenterException(_WP_ERROR_BUNDLE,
                       WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                       null, e);
      }
    }
  }

  public void doAddPageToPersonal(ActionEvent event)
  {
    final String METHOD_NAME = "doAddPageToPersonal";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    try
    {
      if (!_checkAndReportOperationAllowed(getTabInContext(),
                                           PageDefTabModel.Operation.ADDTOPERSONAL.toString()))
        return;

      WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();

      WCPagesManager pagesMgr = appCtx.getApplication().getPagesManager();

      String currentScope = appCtx.getCurrentScope().getName();

      // Update the page metadata
      MDSSession mdsSession = MDSUtils.createEditModeSession();

      SpacesManagerFactory managerFactory = (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      SpacesManager spacesManager = managerFactory.getSpacesManager();
      Space space =  spacesManager.getSpace(currentScope);
      String displayName = space.getDisplayName();

      PageDef pageDef = getPageDefInContext();

      PageService personalPageService =
         PageServiceFactory.createInstance(
         new PageServiceConfig(mdsSession,
                               "defaultScope"));

      HttpServletRequest hreq = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
      String targetViewId = pagesMgr.getPageViewId(pageDef);
      targetViewId = WebCenterShellTabModel.appendParameter(targetViewId, "wc.pageScope", WebCenterShellManager.getInstance().getContextURL(hreq));

      String targetTitle = WebCenterUtils.getTranslatedMessage(_WC_RESOURCE_BUNDLE,
                             WebCenterResourceBundle.FORMAT_PAGE_TITLE_IN_PERSONAL,
                             new Object[] {pageDef.getTitle(), displayName});

      // The result of this lookup is not used.
      ServiceContext.getContext().findScope("defaultScope").getName();

      // The copy is added under the personal scope path "user/" plus the user's unique id. It
      // keeps the source page's hidden flag and references the same content.
      PageDef newPageDef = personalPageService.addPageEntry("user/" + WebCenterSecurityUtils.getUserUniqueID(),
                                                            pageDef.getContentMRef(), targetTitle, pageDef.isHidden(), true);

      // Changes are flushed before the user's cache is invalidated, so the next read of the
      // personal scope sees the new entry.
      mdsSession.flushChanges();
      personalPageService.invalidateScopeUserCache(WebCenterSecurityUtils.getUserName());
      String personalSpaceContextURL = WebCenterApplicationShellHandler.getURLpattern();
      WebCenterTabManager tabManager = pagesMgr.getTabManager();

      WCShellTabModel psTab = tabManager.findPrimaryTab(personalSpaceContextURL);

      // If the personal space tab is not open, the entry is still created, but no tab is added and
      // no navigation happens.
      if (psTab != null)
      {
        PageDefTabModel childTab = new PageDefTabModel(newPageDef, personalSpaceContextURL, "defaultScope");
        tabManager.addTab(childTab, psTab);

        Map<String, String> params = new HashMap<String, String>();
        params.put("wc.contextURL", personalSpaceContextURL);
        params.put("wc.pageScope", WebCenterShellManager.getInstance().getContextURL(hreq));
        // Both context parameters are carried so the new tab opens in the personal space while
        // still pointing at the scope the page came from.
        String url = WebCenterShellTabModel.appendParams(pagesMgr.getPageViewId(newPageDef), params);
        childTab.setTabDestination(url);

        appCtx.navigateToURI(url);
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Action handler for rename tab popup menu.
   * This will rename the page of the tab in context.
   *
   * @param event the action event
   */
  public void doRenameTab(ActionEvent event)
  {
    final String METHOD_NAME = "doRenameTab";
    PageDef pageDef = null;
    WCShellTabModel clickedTab = null;
    WCApplicationContext appCtx = null;
    LOG.entering(CLASS_NAME, METHOD_NAME);

    try
    {
      //Check if operation can be done on clicked page
      clickedTab = getTabInContext();
      if (!_checkAndReportOperationAllowed(clickedTab,
                                           PageDefTabModel.Operation.CHANGENAME.toString()))
          return;

      appCtx = WCApplicationContext.getCurrentInstance();

      String scopeName = appCtx.getCurrentScope().getName();
      String tabLabel = getTabLabel();

      //Ensure that the page name is unique
      WCPagesManager pagesMgr =
        WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();
      // Name uniqueness is checked before permissions. A duplicate name is reported even to a user
      // who could not rename the page.
      if (!pagesMgr.isPageNameUnique(scopeName, tabLabel))
      {
        BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR,
                           _WP_ERROR_BUNDLE,
                           WebCenterErrorBundle.PAGE_DUPLICATE_NAME_ERROR,
                           new Object[] {tabLabel});
        return;
      }

      //Check if user has permissions to rename the page.
      pageDef = getPageDefInContext();
      if (pageDef != null)
      {
        // This assumes the clicked tab's parent is a space root. Any other parent type throws, and
        // the error is reported as a rename error.
        String clickedTabScope = ((SpaceRootTabModel)clickedTab.getParentTab()).getScopeName();
        boolean hasManagerPermission = WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.ADMINISTER,
            pageDef.getContentMRef(), clickedTabScope);
        boolean hasRenamePermission  = WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.RENAME,
            pageDef.getContentMRef(), clickedTabScope);

        //If the user has neither Administer nor Rename permission, Show operation not allowed.
        if (hasManagerPermission || hasRenamePermission)
        {
          // An empty or null label is skipped without a message, but the popup is still closed and
          // the page is still reloaded below.
          if (tabLabel != null && tabLabel.length() > 0)
            appCtx.getApplication().getPagesManager().renamePage(getTabDestination(),  tabLabel , scopeName);
        }
        else
          BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                           _WP_ERROR_BUNDLE, WebCenterErrorBundle.OPERATION_NOT_ALLOWED, null);
      }
      FacesContext fCtx = FacesContext.getCurrentInstance();
      String popupId = event.getComponent().findComponent("acceptTabRename").getClientId(fCtx);
      ExtendedRenderKitService service = (ExtendedRenderKitService) Service.getRenderKitService(fCtx, ExtendedRenderKitService.class);
      // The rename popup is closed by a client-side script that uses its computed client id.
      service.addScript(fCtx, "AdfPage.PAGE.findComponent('"+popupId+"').hide();");

      //Refresh the tab bar and reload the current page.
      if (appCtx != null)
      {
        _refreshTabBar(event.getComponent());
        // The current URI is reloaded so the new page name shows in the tab bar and the page.
        appCtx.navigateToURI(appCtx.getCurrentWebCenterURI());
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_ERROR_IN_RENAME_PAGE,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Action handler for delete popup menu.
   * This will delete the page of the tab in context.
   *
   * @param event
   */
  public void doDeletePage(ActionEvent event)
  {
    final String METHOD_NAME = "doDeletePage";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    WCShellTabModel currentTab = null;
    WCShellTabModel parentTab = null;
    try
    {
      WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
      currentTab = getTabInContext();

      //Check if operation can be done on current page
      if (!_checkAndReportOperationAllowed(currentTab,
                                           PageDefTabModel.Operation.DELETEPAGE.toString()))
          return;

      parentTab = currentTab.getParentTab();

      //Check if user has permissions to delete the page.
      PageDef pageDef = getPageDefInContext();
      if (pageDef != null)
      {
        String currentTabScope = ((SpaceRootTabModel)parentTab).getScopeName();
        // A page counts as cross-scope when the scope in its content reference differs from the
        // scope of its parent tab.
        boolean isCrossScopePage = !(currentTabScope.equals(WebCenterUtils.getScopeName(pageDef.getContentMRef())));

        //If the user has no Delete permission, Show operation not allowed.
        //Cross scope pages skip this check
        if (!isCrossScopePage && !WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.DELETE,
                                                                           pageDef.getContentMRef(), currentTabScope))
        {
          BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                           _WP_ERROR_BUNDLE, WebCenterErrorBundle.OPERATION_NOT_ALLOWED, null);
          return;
        }
      }

      //Perform CanCloseTab specific checks
      if (!ShellUtils.checkAndReportOperationPossible(parentTab, currentTab, false))
        return;

      //Delete the page.
      String deleteablePagePath = currentTab.getPathInfo();
      String scopeName = appCtx.getCurrentScope().getName();

      // Context entries are taken out of the flat map before the delete and put back after it, so
      // the map never refers to the deleted page.
      ShellUtils.removeContextEntriesFromMMFlatMap(null);

      int indexOfDeletedTab =
        appCtx.getApplication().getPagesManager().deletePage(getTabDestination(), scopeName);

      ShellUtils.addContextEntriesIntoMMFlatMap(null);
      //Navigate to the next page only if the deleted page is the current page.
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      ExternalContext extCtx = facesCtx.getExternalContext();
      String currentPagePath = WebCenterShellManager.getInstance().getPageURI((HttpServletRequest)extCtx.getRequest());
      // Navigation is needed only when the deleted page is the one being shown, which is found by
      // comparing the current path with the path captured before the delete.
      if (currentPagePath.equals(deleteablePagePath))
      {
        ShellUtils.navigateToNextSecondaryTab(parentTab, indexOfDeletedTab);
      }
      else //refresh tab bar to render tabs as hidden
      {
        _refreshTabBar(event.getComponent());
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.CANNOT_DELETE_PAGE_AS_OBJECT_CHANGED,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Check if the page defined by the Page Id that is associated with this component
   * is from a scope other than the scope of its parent tab.
   *
   * @return true if this page is cross scoped false otherwise.
   */
  public boolean isCrossScopedPage()
  {
    final String METHOD_NAME = "isPageCrossScoped";

    LOG.entering(CLASS_NAME, METHOD_NAME);

    WCShellTabModel currentTab = null;
    WCShellTabModel parentTab = null;
    boolean isCrossScopePage = false;
    try
    {
      WCApplicationContext.getCurrentInstance();
      currentTab = getTabInContext();

      parentTab = currentTab.getParentTab();

      PageDef pageDef = getPageDefInContext();
      if (pageDef != null)
      {
        String currentTabScope = ((SpaceRootTabModel)parentTab).getScopeName();
        isCrossScopePage = !(currentTabScope.equals(WebCenterUtils.getScopeName(pageDef.getContentMRef())));
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }
    }

    LOG.exiting(CLASS_NAME, METHOD_NAME, isCrossScopePage);
    return isCrossScopePage;
  }

  /**
   * Action handler for the Add Content menu.
   *
   * @param event the action event
   */
  public void launchPageForAddingContent(ActionEvent event)
  {
    final String METHOD_NAME = "launchPageForAddingContent";

    WCShellTabModel currentTab = null;

    LOG.entering(CLASS_NAME, METHOD_NAME);

    try
    {
      currentTab = getTabInContext();
      if (!_checkAndReportOperationAllowed(currentTab,
                                           PageDefTabModel.Operation.ADDCONTENT.toString()))
        return;
      //Check if user has permissions to add content into the page.
      PageDef pageDef = getPageDefInContext();
      if (pageDef != null)
      {
        String currentTabScope = ((SpaceRootTabModel)currentTab.getParentTab()).getScopeName();
        //If the user has no Edit permission, Show operation not allowed.
        if (!WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.EDIT,
                                                      pageDef.getContentMRef(), currentTabScope))
        {
          BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                           _WP_ERROR_BUNDLE, WebCenterErrorBundle.OPERATION_NOT_ALLOWED, null);
          return;
        }
      }
      _launchPageInEditMode();
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Action handler for the Page Settings menu.
   *
   * @param event the action event
   */
  public void launchPageForPageSettings(ActionEvent event)
  {
    final String METHOD_NAME = "launchPageForPageSettings";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    try
    {
      if (!_checkAndReportOperationAllowed(getTabInContext(),
                                           PageDefTabModel.Operation.PAGESETTINGS.toString()))
        return;

      _launchPageInEditMode();
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Returns the name of the group space scope for the tab in context,
   * or null if the tab in context does not belong to a group space.
   */
  public String getScopeInContext()
  {
    final String METHOD_NAME = "getScopeInContext";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    try
    {
      //Get the scope only when needed
      if (mScopeInContext == null)
      {
        WCShellTabModel parentTab = getParentTabInContext();

        if (!(parentTab instanceof GroupSpaceRootTabModel) ||
              !_checkAndReportOperationAllowed(parentTab,
                                            GroupSpaceRootTabModel.gsOperation.SHOW_GROUP_SPACE_INFO.toString()))
          return null;

        mScopeInContext = ((GroupSpaceRootTabModel)parentTab).getScopeName();
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);

    return mScopeInContext;
  }

  /**
   * Returns the url of the group space or personal space for the tab in context
   *
   * @return url of the group space or personal space
   */
  public String getGroupSpaceURL()
  {
    final String METHOD_NAME = "getGroupSpaceURL";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    //if design time, return
    if (Beans.isDesignTime())
    {
      LOG.finest(CLASS_NAME, METHOD_NAME, "In design mode." +
                                          "  This code cannot be executed in design mode.");
      return "";
    }

    String groupSpaceURL = null;
    try
    {
      WCShellTabModel parentTab = getParentTabInContext();
      WCApplicationContext ctx = WCApplicationContext.getCurrentInstance();

      StringBuilder urlBuilder = new StringBuilder(ctx.getApplicationURL());
      if (parentTab instanceof PersonalSpaceRootTabModel)
      {
        urlBuilder.append(ctx.getSpacesURL());
        groupSpaceURL = urlBuilder.toString();
      }
      else if (parentTab instanceof SpaceRootTabModel)
      {
        MDSSession session = ctx.getMDSSession();
        String spaceName = ((SpaceRootTabModel)parentTab).getScopeName();
        SpacesManagerFactory managerFactory = (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager spacesManager = managerFactory.getSpacesManager();
        Space space =  spacesManager.getSpace(spaceName);
        String spaceURL = ctx.getGroupSpaceURL(space.getName(session));

        urlBuilder.append(spaceURL);
        groupSpaceURL = urlBuilder.toString();
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
          (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
          new WebCenterException(_WP_ERROR_BUNDLE,
                                 WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                 null, e));
      }
    }
    return groupSpaceURL;
  }


  /**
   * Returns the url of the group space Explorer or personal space for the tab in context
   *
   * @return url of the group space explorer or null for personal space
   */
  public String getNetworkPlaceURL()
  {
    final String METHOD_NAME = "getNetworkPlaceURL";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    String networkPlaceURL = null;
    try
    {
      WCShellTabModel parentTab = getParentTabInContext();

      WCApplicationContext.getCurrentInstance();

      // The personal space has no explorer URL, so null is returned for it.
      if (parentTab instanceof PersonalSpaceRootTabModel)
      {
        return null;
      }
      else if (parentTab instanceof SpaceRootTabModel)
      {
        String currentSpaceName = ((SpaceRootTabModel)parentTab).getScopeName();  
        WebCenterViewUtilsBean viewBean = new WebCenterViewUtilsBean();
        networkPlaceURL = viewBean.getSpacesExplorerUrl(currentSpaceName);
      }
      return networkPlaceURL;
    }
    catch (Exception e)
    {
      // Failures here are only logged and yield null, not a displayed error.
      LOG.warning("Error fetching url" + e.getLocalizedMessage());
      if (LOG.isFiner()) LOG.finer(e) ;
      return null;
    }
  }


  /**
   * Returns the url of the tab for the tab in context
   *
   * @return url of the tab
   */
  public String getPageURL()
  {
    final String METHOD_NAME = "getPageURL";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    String pageURL = null;
    try
    {
      PageDef pageDef = getPageDefInContext();

      if (LOG.isFinest())
      {
        LOG.finest(CLASS_NAME, METHOD_NAME, "pageDef = {0}", pageDef);
      }

      // Only pages created by the page service get a URL. Any other page definition leaves the
      // result null.
      if (pageDef != null && pageDef.isCreatedByPageService())
      {
        String title = pageDef.getTitle();

        if (LOG.isFinest())
        {
          LOG.finest(CLASS_NAME, METHOD_NAME, "title = {0}", title);
        }

        if (title != null)
        {
          //encode the title to compute the correct path
          title = URLEncoder.encode(title, "UTF-8");

          // getGroupSpaceURL returns null for a tab that is neither a personal nor a space root.
          // The StringBuilder constructor then throws, and the error is reported through the catch
          // below.
          String gsURL = getGroupSpaceURL();

          StringBuilder urlBuilder = new StringBuilder(gsURL);
          // Only one separator is placed between the space URL and "page". For example
          // "/app/spaces/team/" gives "/app/spaces/team/page/My+Page", and "/app/spaces/team"
          // gives the same result.
          if (gsURL.endsWith(_SPACE_SEPARATOR))
          {
            urlBuilder.append("page").append(_SPACE_SEPARATOR).append(title);
          }
          else
          {
            urlBuilder.append(_SPACE_SEPARATOR)
                      .append("page")
                      .append(_SPACE_SEPARATOR)
                      .append(title);
          }
          pageURL = urlBuilder.toString();
          
          // Create context url and add as query parameter wc.pageScope
          HttpServletRequest request = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
          WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
          
          if (pageDef.isShared()) {
            // The factory is looked up by the handler factory class name.
            WebCenterShellHandlerFactory mHandlerFactory = (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
            String pageContextURL = mHandlerFactory.computeContextURLForRedirection(pageDef.getContentMRef());
            // The wc.pageScope parameter is appended only for a shared page viewed from the
            // default scope. It is also skipped when the computed context URL is exactly
            // "/spaces".
            if (pageContextURL != null && appCtx.getCurrentScope().isDefault()) {
              if (!pageContextURL.equals("/spaces"))
                pageURL = WebCenterShellTabModel.appendParameter(pageURL, "wc.pageScope", pageContextURL);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
          (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
          new WebCenterException(_WP_ERROR_BUNDLE,
                                 WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                 null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME, pageURL);

    return pageURL;
  }


  /**
   * Returns the list of moderators of the group space for the tab in context
   * @return
   */

  public String getModeratorsList()
  {
    final String METHOD_NAME = "getModeratorsList";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    WCShellTabModel parentForClickedTab = null;
    String moderatorsList = null;
    try
    {
      parentForClickedTab = getParentTabInContext();

      if (!(parentForClickedTab instanceof GroupSpaceRootTabModel) ||
          !_checkAndReportOperationAllowed(parentForClickedTab,
                                            GroupSpaceRootTabModel.gsOperation.SEND_EMAIL_TO_MODERATORS.toString()))
          return null;

      String clickedTabScope = getScopeInContext();
      moderatorsList = SpacesUtils.getModeratorsList(clickedTabScope);
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_ERROR_IN_GETTING_LIST_OF_MODERATORS,
                      null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME);

    return moderatorsList;
  }

  /**
   * 
   * Returns true if the current tab can be Copied
   * 
   * @return true if the current tab can be copied
   */
  public boolean isCopyable()
  {
    final String METHOD_NAME = "isCopyable";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    PageDef pageDef = null;
    // The result defaults to false, so an error during the check leaves the page not copyable.
    WCShellTabModel clickedTab = null;

    boolean copyable = false;
    try
    {
      clickedTab = getTabInContext();

      if (!(clickedTab instanceof PageDefTabModel) ||
          !_checkAndReportOperationAllowed(clickedTab,
                                            PageDefTabModel.Operation.COPYPAGE.toString()))
          return false;

      String clickedTabScope = ((SpaceRootTabModel)clickedTab.getParentTab()).getScopeName();

      pageDef = getPageDefInContext();

      if (pageDef != null)
      {
        String serviceId = (String)pageDef.getCustomAttributeValueMap().get("WEBCENTER_SERVICE_ID");
        // Pages that carry a non-blank service id are never copyable. For other pages, copying
        // needs Create permission in the tab's scope, checked with no page reference.
        if (serviceId == null || serviceId.trim().length() < 1)
          copyable = WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.CREATE, null, clickedTabScope);
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }
    }

    return copyable;
  }

  /**
     * 
     * Returns true if the current page can be managed
     * 
     * @return true if the current tab can be Managed
     */
    public boolean isManageable()
    {
      final String METHOD_NAME = "isManageable";
      LOG.entering(CLASS_NAME, METHOD_NAME);

      PageDef pageDef = null;
      WCShellTabModel clickedTab = null;

      boolean manageable = false;
      try
      {
        clickedTab = getTabInContext();

        if (!(clickedTab instanceof PageDefTabModel) ||
            !_checkAndReportOperationAllowed(clickedTab,
                                              PageDefTabModel.Operation.SETPAGEACCESS.toString()))
          return false;

        pageDef = getPageDefInContext();

        if (pageDef != null)
        {
          String clickedTabScope = ((SpaceRootTabModel)clickedTab.getParentTab()).getScopeName();

          // Managing page access needs Administer permission on that specific page in the tab's
          // scope.
          manageable = WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.ADMINISTER,
                                                                pageDef.getContentMRef(), clickedTabScope);
         }
      }
      catch (Exception e)
      {
        if (e instanceof WebCenterException)
        {
          //display the original exception
          WCApplicationContext.getCurrentInstance().displayError(
                        (WebCenterException)e);
        }
        else
        {
          //wrap the original exception into a WebCenterException.
          WCApplicationContext.getCurrentInstance().displayError(
                        new WebCenterException(_WP_ERROR_BUNDLE,
                        WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                        null, e));
        }
      }

      return manageable;
    }

    public void closePageAccessPopup(ActionEvent event)
    {
      final String METHOD_NAME = "closePageAccessPopup";
      LOG.entering(CLASS_NAME,METHOD_NAME);
      try
      {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        // The returned EL context is not used.
        facesCtx.getELContext();
        // store new page access
        DocSecurityBean docSecurityHandler = DocSecurityBean.getCurrentInstance();
        // The page access changes are saved before the popup is closed, so a failed save leaves
        // the popup open and the error is shown.
        docSecurityHandler.save(facesCtx);
        BackingBeanUtils.addClosePopupScript("showPageAccess", event);
      }
      catch (Exception ex)
      {
        if (ex instanceof WebCenterException)
        {
          //display the original exception
          WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
        }
        else
        {
          //wrap the original exception into a WebCenterException.
          WebCenterException presentableEx =
             new WebCenterException(_WP_ERROR_BUNDLE,
                                    WebCenterErrorBundle.ERROR_SAVING_PAGE_SECURITY,
                                    null, ex);
          WCApplicationContext.getCurrentInstance().displayError(presentableEx);
         }
      }
      LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

  public void promptPageCopy(ActionEvent event)
  {
    // The copy title is built from the title of the page in context through the page copy title
    // format.
    String title = getPageDefInContext().getTitle();
    title = WebCenterUtils.getTranslatedMessage(_WC_RESOURCE_BUNDLE,
               WebCenterResourceBundle.FORMAT_PAGE_COPY_TITLE,
               new Object[] {title});

    setPageCopyTitle(title);
  }

  public void copyClickedPage(ActionEvent event)
  {
    final String METHOD_NAME = "copyClickedPage";

    WCShellTabModel clickedTab = null;
    try
    {
      clickedTab = getTabInContext();

      // No tab picked, or a tab that may not be copied (e.g. an administration tab, whose parent is no
      // space root), is refused and the user told so, as isCopyable refuses it.
      if (!_checkAndReportOperationAllowed(clickedTab, PageDefTabModel.Operation.COPYPAGE.toString()))
        return;
      
      String scopeName = ((SpaceRootTabModel)(SpaceRootTabModel)clickedTab.getParentTab()).getScopeName();

      WCPagesManager pagesMgr =
                  WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();

      FacesContext facesCtx = FacesContext.getCurrentInstance();
      // The proposed copy title must be unique in the scope before the copy is made.
      if (!pagesMgr.isPageNameUnique(scopeName, getPageCopyTitle()))
      {
        BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR,
                           _WP_ERROR_BUNDLE,
                           WebCenterErrorBundle.PAGE_DUPLICATE_NAME_ERROR,
                           new Object[] {getPageCopyTitle()});
        return;
      }

      String sourcePagePath = getPageDefInContext().getContentMRef();

      PageDef newPageDef = null;
      
      // The final true argument is passed through to the pages manager unchanged.
      newPageDef = pagesMgr.copyPage(getPageCopyTitle(), scopeName,
                               sourcePagePath, true);

      // A null result returns quietly, which leaves the prompt popup open.
      if (newPageDef == null)
        return;
      String newPageViewId = pagesMgr.getPageViewId(newPageDef);
      
      //Hide the popup 
      String popupId = event.getComponent().findComponent("promptPageCopy:popup").getClientId(facesCtx);
      ExtendedRenderKitService service = (ExtendedRenderKitService) Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
      service.addScript(facesCtx, "AdfPage.PAGE.findComponent('"+popupId+"').hide();");

      HttpServletRequest hreq = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
      String shellContextURL = WebCenterShellManager.getInstance().getContextURL(hreq);
     
      WebCenterTabManager tabManager = pagesMgr.getTabManager();
      WCShellTabModel parentTab = tabManager.findPrimaryTab(shellContextURL);

      // The new tab is added only when a primary tab matches the current context URL. Navigation
      // to the new page happens either way.
      if (parentTab != null)
      {
        PageDefTabModel childTab = new PageDefTabModel(newPageDef, shellContextURL, scopeName);
        tabManager.addTab(childTab, parentTab);
      }

      String destination = WebCenterShellTabModel.appendParameter(newPageViewId, "wc.contextURL", shellContextURL);

      // Pages flagged for editing after creation open in edit mode; all others are simply
      // navigated to.
      if (newPageDef.isEditAfterCreation())
        WCApplicationContext.getCurrentInstance().launchInEditMode(destination);
      else
        WCApplicationContext.getCurrentInstance().navigateToURI(destination);
    }
    catch (Exception ex)
    {
      if (ex instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
      }
      else
      {
        WebCenterException presentableEx =
           new WebCenterException(_WP_ERROR_BUNDLE,
                                  WebCenterErrorBundle.UNABLE_TO_COPY_PAGE,
                                  null, ex);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);

      }
    }
  }

  public String getPageCopyTitle()
  {
    return mPageCopyTitle;
  }

  public void setPageCopyTitle(String title)
  {
    mPageCopyTitle = title;
  }

  private void _launchPageInEditMode()
  {
    WCApplicationContext.getCurrentInstance().launchInEditMode(getTabDestination());
  }

  /**
   * Returns the escaped page title that is associated with this component.
   *
   * @return escaped page title as "Title with &amp;lt; and &amp;gt;"
   */
  public String getEscapedTitleOfPageDefInContext()
  {
    final String METHOD_NAME = "getEscapedTitleOfPageDefInContext";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    //if design time, return
    if (Beans.isDesignTime())
    {
      LOG.finest(CLASS_NAME, METHOD_NAME, "In design mode." +
                                          "  This code cannot be executed in design mode.");
      return "";
    }

    try
    {
      // The label is escaped for formatted output, so markup characters in a page title are shown
      // as text.
      return BackingBeanUtils.escapeForOutputFormatted(getTabInContext().getLabel());
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
          (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
          new WebCenterException(_WP_ERROR_BUNDLE,
                                 WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                 null, e));
      }
    }
    return "";
  }

  /*
   * Returns whether the tab in context is the tab which is currently in focus
   */
  public boolean isTabInContextInFocus()
  {
    final String METHOD_NAME = "isTabInContextInFocus";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    boolean areSame = false;

    try
    {
      WCShellTabModel tabInCtx = getTabInContext();

      if (LOG.isFinest()) LOG.finest(CLASS_NAME, METHOD_NAME, "tabInContext = {0}", tabInCtx);

      WCShellTabModel focusTab = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager().getTabForCurrentRequest();

      if (LOG.isFinest()) LOG.finest(CLASS_NAME, METHOD_NAME, "focusTab = {0}", focusTab);

      // Reference identity is intended here, since both values come from the same tab manager. An
      // equal but distinct tab object would count as not in focus.
      areSame = (tabInCtx == focusTab);
    }
    catch (Exception ex)
    {
      LOG.warning(ex);
    }

    LOG.exiting(CLASS_NAME, METHOD_NAME, areSame);

    return areSame;
  }

  /**
   * Returns the PageDef that is associated with this component.
   *
   * @return PageDef
   */
  public PageDef getPageDefInContext()
  {
    final String METHOD_NAME = "getPageDefInContext";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    //if design time, return
    if (Beans.isDesignTime())
    {
      LOG.finest(CLASS_NAME, METHOD_NAME, "In design mode." +
                                          "  This code cannot be executed in design mode.");
      return null;
    }

    PageDef pageDef = null;

    try
    {
      WebCenterShellTabModel tabInContext = getTabInContext();

      if (tabInContext instanceof PageDefTabModel)
      {
        pageDef = ((PageDefTabModel)tabInContext).getPageDef();
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
          (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
          new WebCenterException(_WP_ERROR_BUNDLE,
                                 WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                 null, e));
      }
    }

    LOG.exiting(CLASS_NAME, METHOD_NAME, pageDef);

    return pageDef;
  }

  /**
   * Returns the parent tab for the tab in context i.e top primary tab
   */
  public WCShellTabModel getParentTabInContext()
  {
    WCShellTabModel parentTab = null;
    final String METHOD_NAME = "getParentTabInContext";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    try
    {
      WCShellTabModel tabInContext = getTabInContext();

      if (tabInContext != null)
      {
        parentTab = tabInContext.getParentTab();
        //If the parent is null then tabInContext is the parent Tab.
        if (parentTab == null)
          parentTab = tabInContext;
      }
      else if (getTabDestination() != null && getTabDestination().length() > 0) //If the tabInContext does not exist compute the parent tab from Context URL.
      {
        // When the destination matches no tab in the menu model, the primary tab is derived from
        // the context URL of the destination path. This can still yield null if no primary tab
        // matches that URL. No destination (no tab picked) gives no tab.
        WebCenterShellTabModel tempTab = new WebCenterShellTabModel(null, getTabDestination());
        //Compute the parent using default handling.
        WebCenterShellHandlerFactory handlerFactory = (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
        String contextURL = handlerFactory.computeContextURLForRedirection(tempTab.getPathInfo());
        parentTab = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager().findPrimaryTab(contextURL);
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
          (WebCenterException)e);
      }
      else
      {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
          new WebCenterException(_WP_ERROR_BUNDLE,
                                 WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                 null, e));
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME, parentTab);
    return parentTab;
  }

  /**
   * Returns the WebCenterShellTabModel that is associated with this component.
   *
   */
  public WebCenterShellTabModel getTabInContext()
  {
    WebCenterShellTabModel tabInContext = null;

    WebCenterShellTabModel tabToLocate = new WebCenterShellTabModel(null, getTabDestination());

    WebCenterShellMenuModel menuModel =
      WebCenterShellManager.getInstance().getShellMenuModel();

    Object matchingRowKey = menuModel.findMatchingTab(tabToLocate.getPathInfo(),
                                                      tabToLocate.getParameterMap(),
                                                      null);

    // The menu model is shared with the tab bar renderer, so its current row key is saved and put
    // back after reading the matched row. Without the restore, the model would be left on the tab
    // in context and the next row iteration would start from the wrong row.
    if(matchingRowKey != null)
    {
      Object rowKeyBackup = menuModel.getRowKey();
      menuModel.setRowKey(matchingRowKey);
      tabInContext = (WebCenterShellTabModel)menuModel.getRowData();
      menuModel.setRowKey(rowKeyBackup);
    }

    return tabInContext;
  }

  /**
   * Refresh the tab context menu's parent region to render tabs in the correct state i.e
   * Hidden/ not hidden.
   *
   * @param menuItem menu component
   */
  private static void _refreshTabBar(UIComponent menuItem)
  {
    //Get the Tab Context Menu Region
    UIComponent tabCtxMenuRegion = BackingBeanUtils.getContainer(menuItem,
                                                                 NamingContainer.class);
    //Get the Tab bar region
    if (tabCtxMenuRegion != null)
    {
      UIComponent tabBarRegion = BackingBeanUtils.getContainer(tabCtxMenuRegion,
                                                               UIXRegion.class);
      if (tabBarRegion != null)
      {
        //Refresh the Tab bar region
        RequestContext.getCurrentInstance().addPartialTarget(tabBarRegion);
      }
    }
  }

  /**
   * A helper method that checks whether the passed operation on a specified
   * <code>WCShellTabModel</code> is allowed, based on the map obtained via
   * <code>WCShellTabModel.getAllowedOperations()</code>.
   * A warning is logged if the operation is not allowed.
   *
   * @param tab the tab to be checked.
   * @param operation String. The operation to be checked on the tab.
   * @return boolean, true if allowed.
   * @throws WebCenterException
   * @see ShellUtils#checkAndReportOperationPossible
   */
  private static boolean _checkAndReportOperationAllowed(WCShellTabModel tab,
                                                         String operation) throws
    WebCenterException
  {
    final String METHOD_NAME = "_checkAndReportOperationAllowed";
    Boolean isAllowed = null;
    // No tab picked (or none of the tab bar's): the user is told so.
    if (tab == null)
    {
      BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, _WP_ERROR_BUNDLE,
                                       WebCenterErrorBundle.ERROR_IN_FINDING_TAB, null);
      return false;
    }
    //check whether the operation for the tab is allowed per
    //WCShellTabModel
    Map<String, Boolean> allowedOps = tab.getAllowedOperations();
    // A null map, a missing entry and an entry mapped to false all count as not allowed. Only an
    // explicit TRUE for the operation name lets the caller go on, so any new operation must be
    // added to the tab's allowed-operations map or it will always be refused.
    if (allowedOps != null &&
      (isAllowed = allowedOps.get(operation)) !=
      null && isAllowed)
    {
      return true;
    }

    // Every refusal is logged at warning level with the operation name, and the user is told so.
    WCConstants.ERROR_LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                     WebCenterErrorBundle.CANNOT_PERFORM_TAB_OPERATION,
                                     operation);
    BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, _WP_ERROR_BUNDLE,
                                     WebCenterErrorBundle.CANNOT_PERFORM_TAB_OPERATION, null);

    return false;
  }
  
  public String getCurrentRole() {
    final String METHOD_NAME = "getCurrentRole";
    try { 
      if (Beans.isDesignTime()) {
        LOG.finest(CLASS_NAME, METHOD_NAME, "In design mode." +
                                            "  This code cannot be executed in design mode.");
        return "";
      }    
      WCShellTabModel parentTab = getParentTabInContext();
      // Roles are only computed for group spaces; any other tab yields null.
      if (!(parentTab instanceof GroupSpaceRootTabModel)) return null;
      // getUserRole stores its result in mCurrentRole, which is then returned.
      getUserRole(parentTab);
      return mCurrentRole;
    } catch (Exception ex) {
      if (ex instanceof WebCenterException) {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
      }
      else {
        WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                      null,
                                                                                      ex));
      }
      return null;
    }
  }

  public String getTags() {
    try 
    {
    WCShellTabModel parentTab = getParentTabInContext();
    if (parentTab instanceof GroupSpaceRootTabModel)
    {
      String spaceName = ((GroupSpaceRootTabModel)parentTab).getScopeName();
      SpacesManagerFactory managerFactory = (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      SpacesManager spacesManager = managerFactory.getSpacesManager();
      Space space =  spacesManager.getSpace(spaceName);
      // The tags are cached on the bean and are cleared when the tab destination changes. A
      // null tag list is stored as "" so it is fetched only once.
      if (tags == null)
      {
          if (space.getUserVisibleTagWords() != null)
          {
            tags = space.getUserVisibleTagWords();
          }
          else
          {
            tags = "";
          }
      }
    }
    }
    catch (Exception ex){
      // On failure the cached or null value is returned and the error is only logged.
      LOG.info("Unable to get tags");
      if (LOG.isFine()) { LOG.fine(ex); } 
    }
    return tags;
  }

  /**
   * Get the parameters of the email to the moderators of the space in context.
   * Returns the map of {@link #getEmailMembersParams()} with the moderators
   * list added under the key oracle.webcenter.notification.toList.
   *
   * @return map of email parameters
   */
  public Map getEmailModeratorsParams()
  {
    final String METHOD_NAME = "getEmailModeratorsParam";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    // The moderators map is the members map with the recipient list added. Any key set by
    // getEmailMembersParams is therefore also present here.
    Map paramMap = getEmailMembersParams();

    paramMap.put("oracle.webcenter.notification.toList", getModeratorsList());

    LOG.exiting(CLASS_NAME, METHOD_NAME);
    return paramMap;
  }

  /**
   * Return a map holding the description of the space in context
   *
   * @return map of email parameters
   */
  public Map getEmailMembersParams() {
    final String METHOD_NAME = "getEmailMembersParams";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    Map paramMap  = new HashMap();
    
    try {
      getScopeInContext();
      MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
      // This reads the field that getScopeInContext fills, which is why that call comes first. If
      // the tab is not a group space the field stays null, the space lookup fails, and the error
      // is shown while the map is returned without a description.
      String descr = SpacesContext.getCurrentInstance().getSpacesManager().getSpace(mScopeInContext).getMetadata(mdsSession, true).getDescription();
      paramMap.put("groupSpaceDescr", descr);                        
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }      
    }
    
    LOG.exiting(CLASS_NAME, METHOD_NAME);
    return paramMap;
  }
  /**
   * Get the parameters of the email
   *
   * @return map of email parameters
   */
  public Map getEmailPageParams() {
    final String METHOD_NAME = "getEmailPageParams";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    Map paramMap  = new HashMap();

    try {
      PageDef pageDef = getPageDefInContext();
      if (pageDef != null) {
        // Convert the dates to String
        paramMap.put("createDate",PageUtils.convertToString(pageDef.getCreateDate()));
        paramMap.put("createdBy",pageDef.getCreatedBy());
        paramMap.put("lastUpdateDate",PageUtils.convertToString(pageDef.getLastUpdateDate()));
        paramMap.put("lastUpdatedBy",pageDef.getLastUpdatedBy());
        // Get the URL path to the resource
        String pageURL = getPageURL();
        paramMap.put("resourceUrl",pageURL);
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        //display the original exception
        WCApplicationContext.getCurrentInstance().displayError(
                      (WebCenterException)e);
      }
      else {
        //wrap the original exception into a WebCenterException.
        WCApplicationContext.getCurrentInstance().displayError(
                      new WebCenterException(_WP_ERROR_BUNDLE,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }      
    }


    LOG.exiting(CLASS_NAME, METHOD_NAME, paramMap);
    return paramMap;
  }
  
 
  private void getUserRole(WCShellTabModel parentTab) throws WebCenterException {
    try {
      String grpRole = null;
      String directRole = null;
      String spaceName = ((GroupSpaceRootTabModel)parentTab).getScopeName();
      MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
      SpacesManagerFactory managerFactory = (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      SpacesManager spacesManager = managerFactory.getSpacesManager();
      Space space =  spacesManager.getSpace(spaceName);
      String userName = WebCenterSecurityUtils.getUserName();
      List<String> groups = new ArrayList<>();
      groups = WebCenterSecurityUtils.getGroupsForUser(userName);
      Query qry = SpaceRepositoryUtils.getRolesForUsers(userName, space.getGUID(session), groups);
      List<WcSpaceUsrDetail> userDetail = qry.getResultList();
      List<String> group = new  ArrayList<String>(); 
      List<String> groupList = new  ArrayList<String>();
      
      for (WcSpaceUsrDetail userDet : userDetail) {
        // A "Y" flag, compared case-insensitively, marks a role held through a group. That role is
        // formatted with the group id, while a direct role is kept as is. When several direct rows
        // exist, the last one wins.
        if (userDet.getGroup().equalsIgnoreCase("Y")) {
          grpRole = WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), WebCenterResourceBundle.MEMBERSHIP_LIST,
                                        new String[] {userDet.getSpaceRole(), userDet.getUserId()});
          groupList.add(grpRole);
        }
        else
          directRole = userDet.getSpaceRole();
      }
      
      // The direct role always comes first, followed by the group roles in query order. For
      // example, a direct "Participant" plus one group entry gives "Participant" followed by the
      // formatted group entry.
      if (directRole !=null) group.add(directRole);
      if (groupList.size() > 0) {
        group.addAll(groupList);
      }
      mCurrentRole = WebCenterUtils.getCommaSeparatedList(group);
    }
    catch (Exception e) {
      // A WebCenterException passes through unchanged; any other failure is wrapped in one with
      // the generic message.
      if (e instanceof WebCenterException) throw (WebCenterException)e;
      throw new WebCenterException(_WP_ERROR_BUNDLE,
                                   WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                   null, e);
    }
  
  }

   public String getPageDescFromResourceBundle() {
    PageDef pageDef = getPageDefInContext();
     
    String retVal = pageDef.getDesc();
    String rbName = pageDef.getTitleBundleName();
    String methodName = "getPageDescFromResourceBundle";
    // When there is no bundle name, the description is returned as stored.
    if (rbName != null && rbName.length() != 0) {
      
      try {
        ResourceBundle rb = ResourceBundle.getBundle(rbName);
        // The description is used as a key into the page's title bundle. If the bundle or key
        // cannot be found, the raw description is returned.
        retVal = rb.getString(retVal);
      } catch (Exception e) {
         LOG.fine(CLASS_NAME, methodName, "Error getting value from RB for:", new Object[] {rbName, retVal});
      }
      return retVal;
    } else {
      return retVal;
    }
  }  
  public SecondaryTabBarMenuBean()
  {
    super();
  }

  private static final String _WP_ERROR_BUNDLE =
    WebCenterErrorBundle.class.getName();

  private static final String _WC_RESOURCE_BUNDLE =
             WebCenterResourceBundle.class.getName();
  
  private String mTabDestination;

  private String mTabLabel;

  private String mTabLevel;

  private String mPageCopyTitle;

  private String mScopeInContext;
    
  private String tags;
  
  private String mCurrentRole;
  
  private static final char _PLUS_CHAR = '+';
  private static final char _BLANK_CHAR = ' ';
  
  private static final String CLASS_NAME =
    SecondaryTabBarMenuBean.class.getName();

  private static final ADFLogger LOG = WCConstants.LOGGER;

  private static final long serialVersionUID = 110101L;
  
  private static final String _RENAME_PAGE_POPUP_NAME = "acceptTabRename";
  private static final String _SPACE_SEPARATOR = "/";
}
