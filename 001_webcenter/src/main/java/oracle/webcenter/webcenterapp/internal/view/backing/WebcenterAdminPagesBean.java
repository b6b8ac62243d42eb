/*
 * Drives a page-administration view that lists pages in a Trinidad table or tree, which the page
 * binds through setPagesTree. Row actions first record the clicked row key
 * (confirmDeleteClickedPage, promptPageCopy) or run while the pages component is stamped on the
 * clicked row. The bean then positions that shared component on the row to read its attribute map
 * (pagePath, title, viewId and so on) and restores the previous row key afterwards. Page changes
 * go through the application's pages manager or through page bindings invoked by EL, after which
 * the shell's tab manager and context map are updated, and request-scope flags plus partial
 * targets make the view rebuild. Page-creation settings are loaded lazily into pcType through a
 * cached MDS session, and saved or discarded by processPageSettingsClose and
 * processPageSettingsCancel, while most failures are shown to the user through displayError rather
 * than thrown.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.awt.Color;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.customize.ComposerPageResolver;
import oracle.adf.view.rich.component.fragment.UIXRegion;
import oracle.adf.view.rich.datatransfer.DataFlavor;
import oracle.adf.view.rich.datatransfer.Transferable;
import oracle.adf.view.rich.dnd.DnDAction;
import oracle.adf.view.rich.event.DropEvent;
import oracle.adf.view.rich.event.QueryEvent;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.cust.CustomizationClass;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.application.context.WebCenterApplicationContext;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.WCServiceViewUtils;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.internal.view.DocSecurityBean;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceAttribute;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadata;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadataMO;
import oracle.webcenter.spaces.internal.model.SpaceImpl;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterMetadata;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.metadata.WebCenterScopeCC;
import oracle.webcenter.webcenterapp.internal.metadata.WebCenterSiteCC;
import oracle.webcenter.webcenterapp.internal.model.PageLeafTreeNode;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.backing.page.PageCreationBean;
import oracle.webcenter.webcenterapp.internal.view.shell.PageDefTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.handler.WebCenterApplicationShellHandler;
import oracle.webcenter.webcenterapp.model.security.WCAdfPageOperation;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.pagesettings.beans.ObjectFactory;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageCreationType;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

import org.apache.myfaces.trinidad.component.UIXCollection;
import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.component.UIXTree;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;
import org.apache.myfaces.trinidad.model.RowKeySetTreeImpl;
import org.apache.myfaces.trinidad.model.TreeModel;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Backing bean for webcenter admin pages task flow
 */
public final class WebcenterAdminPagesBean implements Serializable
{
  /**
   * No state is set up here: every field starts at its declared default, and the pages component
   * only arrives later through setPagesTree, so the getters that need it cannot work before
   * binding.
   */
  public WebcenterAdminPagesBean()
  {
    super();
  }

  /**
   * Runs when the task flow starts and raises the tree-refresh flag for the current request, so
   * the data provider that reads this flag rebuilds the pages data on the first render instead of
   * reusing stale rows.
   */
  public void initTaskFlow()
  {
    Map requestScope = ADFContext.getCurrent().getRequestScope();
    requestScope.put(_TREE_REFRESH_REQUEST_ATTRIBUTE, true);
  }


  /**
   * Deletes the pages selected in the pages table or tree. The "operation" attribute of the
   * event component is temporarily pointed at the delete operation while the selection is processed.
   * @param event actionEvent of the delete button
   */
  public void deleteSelectedPages(ActionEvent event)
  {
    try
    {
      // Append parameters to the actionEvent component attributes for deletePage method to do its job
      Map buttonAttributes = event.getComponent().getAttributes();
      // The button's own "operation" value is saved so that it can be put back once the selection
      // has been processed; the selection helpers read this attribute to decide what to do for
      // each selected row.
      Object backup = buttonAttributes.get("operation");
      Object operation = "webcenterAdminPagesBean.deletePage";
      buttonAttributes.put("operation", operation);

      // Without a bound pages component there is no selection to walk, so the user gets the
      // generic retry error instead of a null pointer failure further down.
      UIXCollection tree = getPagesTree();
      if (tree == null)
      {
        throw new WebCenterException(_WP_ERROR_BUNDLE,
                                     WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                     null, null);
      }
      else if (tree instanceof UIXTable)
      {
        // A table is walked as a flat selection and a tree as a tree selection. If the component
        // is neither type, no page is deleted, but the code below still restores the attribute and
        // refreshes the view.
        BackingBeanUtils.operateOnTableSelection(event, (UIXTable)tree);
      }
      else if (tree instanceof UIXTree)
      {
        BackingBeanUtils.operateOnTreeSelection(event, (UIXTree)tree);
      }

      // Puts back the button's configured value so that later clicks on the same component are not
      // left pointing at the delete operation.
      buttonAttributes.put("operation", backup);

      // Both flags live only for this request: one asks for the tree data to be rebuilt, and the
      // other asks for the cached list of admin pages to be invalidated, so deleted rows disappear
      // on this render.
      Map requestScope = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
      requestScope.put(_TREE_REFRESH_REQUEST_ATTRIBUTE, true);
      requestScope.put(_INVAL_ADMIN_PAGES_REQUEST_ATTR, true);

      // The parent container is re-rendered rather than the tree alone, so the whole panel holding
      // the table or tree is redrawn with the rebuilt data.
      RequestContext.getCurrentInstance().addPartialTarget(getPagesTree().getParent());
    }

    catch (Exception e)
    {
      // WebCenter exceptions already carry a user message and are shown as they are; any other
      // exception is wrapped with the delete-page message so that the user still sees a translated
      // error.
      if (e instanceof WebCenterException)
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      else
        WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_DELETE_PAGE_MESG,
                                                                                      null, e));
    }
  }   /* deleteSelectedPages(..) */


  /**
   * Returns an ADF Faces RowKeySet representing the <b>disclosed</b> nodes in the tree.
   * 
  * @return the cached RowKeySet with all nodes disclosed, or null on error
  */
 public RowKeySet getDisclosedRowKeys()
 {
   // The set is built once and cached in mDisclosedRowKeys, so every node starts expanded;
   // handleLayoutChange clears the cache so a new set is built for the next component. Only a tree
   // can report disclosed nodes.
   final String METHOD_NAME = "getDisclosedRowKeys";
   _LOG.entering(CLASS_NAME, METHOD_NAME);

   try
   {
     final UIXCollection tree = getPagesTree();
     if (tree == null)
     {
       throw new WebCenterException(_WP_ERROR_BUNDLE,
                                    WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                    null, null);
     }
     else if (tree instanceof UIXTree)
     {
       // Building the set is skipped on later calls, so nodes the user collapses stay collapsed
       // until the cache is cleared.
       if (mDisclosedRowKeys == null)
       {
         _LOG.fine(CLASS_NAME, METHOD_NAME,
                   "cached disclosed row key set is NULL, so preparing it");
         mDisclosedRowKeys = new RowKeySetTreeImpl();
         final TreeModel model = (TreeModel)((UIXTree)tree).getValue();
         mDisclosedRowKeys.setCollectionModel(model);
         // Setting the row key to null moves the model to its root, so addAll covers the whole
         // tree from the top rather than just the current subtree; the saved key is put back so
         // that any iteration in progress over the model is not disturbed.
         final Object rowKeyBackup = model.getRowKey();
         model.setRowKey(null);
         mDisclosedRowKeys.addAll();
         model.setRowKey(rowKeyBackup);
       }
     }
     else
     {
       // A table layout reaches this branch; the exception is caught below, logged as severe, and
       // the method returns null.
       throw new IllegalStateException("getDisclosedRowKeys() cannot be called unless the UI component is a tree");
     }
   }
   catch (Exception ex)
   {
     _LOG.severe(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, ex);
     return null;
   }

   _LOG.exiting(CLASS_NAME, METHOD_NAME, mDisclosedRowKeys);
   return mDisclosedRowKeys;
 }


  /**
   * Returns an ADF Faces RowKeySet representing the <b>selected</b> nodes
   * in the table.
   * 
  * @return the cached RowKeySet holding the first row as selection
  */
 public RowKeySet getSelectedRowKeys()
 {
   // The selection is built once and cached in mSelectedRowKeys; only the first row is
   // preselected, because the view supports a single selection. handleLayoutChange clears the
   // cache when the component type changes.
   final String METHOD_NAME = "getSelectedRowKeys";
   _LOG.entering(CLASS_NAME, METHOD_NAME);
   if (mSelectedRowKeys == null)
   {
     _LOG.fine(CLASS_NAME, METHOD_NAME,
               "cached SELECTED row key set is NULL, so preparing it");

     CollectionModel model = null;
     try
     {
       final UIXCollection tree = getPagesTree();
       if (tree == null)
       {
         throw new WebCenterException(_WP_ERROR_BUNDLE,
                                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                      null, null);
       }
       else if (tree instanceof UIXTable)
       {
         // The row key set type must match the component: a flat set for a table, and a tree-aware
         // set for a tree, whose keys carry the node's path.
         mSelectedRowKeys = new RowKeySetImpl();
         model = (CollectionModel)((UIXTable)tree).getValue();
       }
       else if (tree instanceof UIXTree)
       {
         mSelectedRowKeys = new RowKeySetTreeImpl();
         model = (CollectionModel)((UIXTree)tree).getValue();
       }

       // Since we're handling the case where only one selection is
       // supported, we add rowKeys only for the first selection
       mSelectedRowKeys.setCollectionModel(model);

       // Moving to the root (null row key) makes row index 0 refer to the first top-level row and
       // not to a row inside whatever node was current.
       final Object rowKeyBackup = model.getRowKey();
       model.setRowKey(null);

       // An empty model leaves the selection empty; the saved row key is still put back below.
       if (model.getRowCount() > 0)
       {
         // Example: a tree whose first top-level node is a folder holding pages A and B gets {A}
         // selected; if that folder is empty, nothing is selected. A tree whose first node is a
         // page, or any table, gets that first row selected.
         model.setRowIndex(0);
         // if tree and first tree node is of 'container' type
         // then look for first selection within that container
         if ((model instanceof TreeModel) &&
             ((TreeModel)model).isContainer())
         {
           ((TreeModel)model).enterContainer();
           if (model.getRowCount() > 0)
           {
             model.setRowIndex(0);
             mSelectedRowKeys.add(model.getRowKey());
           }
         }
         // found first selection, so stop
         else
         {
           mSelectedRowKeys.add(model.getRowKey());
         }
       }

       // cleanup
       model.setRowKey(rowKeyBackup);
     }
     catch (Exception e)
     {
       // A failure is shown to the user, and the method still returns whatever mSelectedRowKeys
       // holds at that point, which can be null if the component was missing.
       if (e instanceof WebCenterException)
         WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
       else
         WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                       WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                       null, e));
     }

   }

   _LOG.exiting(CLASS_NAME, METHOD_NAME, mSelectedRowKeys);
   return mSelectedRowKeys;
 }

  /**
   * Gets first selected data object at the visual tree.
   * @return first selected data object, or null if none
   */
  public Object getFirstSelectedRowData()
  {
    // This method reads the live selection kept by the component itself, not the cached set from
    // getSelectedRowKeys, so it reflects what the user has actually clicked. It returns null when
    // no component is bound, when nothing is selected, or when the component is neither a table
    // nor a tree.
    Object rowData = null;
    if (null != mPagesTree)
    {
      // Collect the selected items
      RowKeySet selectedRowKeys = null;
      if (mPagesTree instanceof UIXTree)
      {
        UIXTree tree = (UIXTree)mPagesTree;
        selectedRowKeys = tree.getSelectedRowKeys();
      }
      else
        if (mPagesTree instanceof UIXTable)
        {
          UIXTable table = (UIXTable)mPagesTree;
          selectedRowKeys = table.getSelectedRowKeys();
        }

      // Find the first selected item
      if (null != selectedRowKeys)
      {
        // Only one row is read: whichever key the set's iterator yields first counts as the first
        // selection.
        Iterator iRowKeys = selectedRowKeys.iterator();
        if (iRowKeys.hasNext())
        {
          // The component is moved to the selected row only long enough to read its data, and the
          // previous row key is restored so that the rendering position is unchanged.
          Object rowKeyBackup = mPagesTree.getRowKey();
          mPagesTree.setRowKey(iRowKeys.next());
          rowData = mPagesTree.getRowData();
          mPagesTree.setRowKey(rowKeyBackup);
        }
      }
    }

    return rowData;
  }


  /**
   * Launches the first selected page in edit mode. The method relies on getFirstSelectedRowData()
   * to get selected row data (page) and extracts the target page path using
   * the token pagePath
   * @param e  actionEvent potentially with parameters
   * @throws IOException  exception
   */
  public void launchSelectedPageInEditMode(ActionEvent e) throws IOException
    {
        // When nothing is selected, targetPageName stays null; _getPageURI passes null through
        // unchanged, so launchInEditMode receives null.
        String targetPageName = null;
        Object rowData = getFirstSelectedRowData();
        if (rowData !=  null)
        {
          // Row data of the pages model is a map of page attributes; "pagePath" is the key that
          // every row action in this bean uses to find the page.
          Map rowDataMap = (Map) rowData;
          targetPageName = (String) rowDataMap.get("pagePath");
        }
  
        _launchPageInEditMode(targetPageName);
    }


    public void launchClickedPageInEditMode(ActionEvent event)
    {
        // The page path comes from the wc_pagePath attribute of the clicked component, so the row
        // does not have to be selected first.
        final String METHOD_NAME = "launchClickedPageInEditMode";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try
        {
            Map<String, Object> attrs = event.getComponent().getAttributes();
            String targetPagePath = (String) attrs.get(_PAGEPATH_COMPONENT_ATTRIBUTE);

            if (_LOG.isFinest())
            {
                _LOG.finest("Editing page - "+targetPagePath);
            }
            
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();

            // Pages in the system pages list are opened through navigateToURI with an explicit
            // mode. Any other page goes through _launchPageInEditMode, which adds the context
            // parameters.
            if (WCConstants.SYSTEM_PAGES_LIST.contains(targetPagePath))
            {
              // System pages are edited in edit mode within the personal scope
              // and in customize mode within any other scope.
              
              WebCenterApplicationContext.Mode modeToUse;
              
              // Example: in the default (personal) scope a system page opens in EDIT mode; in any
              // other scope, for instance a group space, the same page opens in CUSTOMIZE mode.
              if (appCtx.getCurrentScope().isDefault())
              {
                modeToUse = WebCenterApplicationContext.Mode.EDIT;
              }
              else
              {
                modeToUse = WebCenterApplicationContext.Mode.CUSTOMIZE;
              }
              
              // The current URI is passed as the back URL, so that leaving the editor returns the
              // user to this admin view.
              String backURL = WCServiceViewUtils.getCurrentURI();
              
              if (_LOG.isFinest())
              {
                _LOG.finest("Editing mode - "+modeToUse);
                _LOG.finest("Back URL - "+backURL);
              }
              
              appCtx.navigateToURI(targetPagePath, modeToUse, backURL, null, null);
            }
            else
            {
                // Non-system pages get their shared-page scope and context URL parameters added by
                // _getPageURI before edit mode is launched.
                _launchPageInEditMode(targetPagePath);
            }
        }

        catch (Exception ex)
        {
            // Non-WebCenter exceptions are wrapped so that displayError always receives a
            // presentable WebCenterException.
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.UNEXPECTED_EXCEPTION_DELETE_PAGE_MESG,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }
    } /* launchClickedPageInEditMode(..) */

  /**
   * Works on the row recorded in mRowKeyClickedForAction, so one of the methods that capture the
   * clicked row must have run before this action fires.
   */
  public void restorePageDefault(ActionEvent event)
    {
        final String METHOD_NAME = "restorePageDefault";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try
        {
            // The component's current row key is saved before it is moved to the clicked row, and
            // the finally block below restores it on every path.
            Object rowKeyBackup = getPagesTree().getRowKey();
            try
            {
                WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();

                // Drop customization      
                getPagesTree().setRowKey(mRowKeyClickedForAction);
                Map clickedRow = (Map)getPagesTree().getRowData();
                String clickedPagePath = (String)clickedRow.get("pagePath");
                                
                // Get reference to customization class
                CustomizationClass custClass = null;
                
                // The customization class chosen decides which layer of customization is removed:
                // the site-level one in the default scope, or the scope-level one anywhere else.
                if (appCtx.getCurrentScope().isDefault())
                {
                  custClass = new WebCenterSiteCC();
                }
                else
                {
                  custClass = new WebCenterScopeCC();
                }

                // The page definition name is dotted, and the MDS document path is built from it
                // by turning dots into slashes and adding ".xml". Example: a name such as
                // a.b.cPageDef becomes /a/b/cPageDef.xml. Customizations are removed from both the
                // page itself and this page-definition document.
                String pageDefName = ComposerPageResolver.getPageDefName(clickedPagePath);
                
                // Corresponding mds path of the page definition
                String pageDefRefPath = '/' + pageDefName.replace('.', '/') + ".xml";
                
                // Remove customization from page entries
                ShellUtils.removePageCustomization(clickedPagePath, custClass);
                
                // Remove customization from pagedef reference, if any
                ShellUtils.removePageCustomization(pageDefRefPath, custClass);
            }
            finally
            {
                // Restoring here, inside finally, keeps the component's row position correct even
                // when removing a customization throws.
                getPagesTree().setRowKey(rowKeyBackup);
            }
        }
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.UNEXPECTED_ERROR_DROPPING_PAGE_CUST,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }
    } /* restorePageDefault */

    /**
     * Navigates to the page whose path is set in the wc_pagePath attribute
     * of the event component
     * @param event ActionEvent potentially with parameters
     */
    public void launchClickedPage(ActionEvent event)
    {
        // The path comes from the clicked component's wc_pagePath attribute; _getPageURI adds the
        // context parameters, and a null path reaches navigateToURI as null.
        String targetPageName = (String) event.getComponent().getAttributes().get(_PAGEPATH_COMPONENT_ATTRIBUTE);
        String destination = _getPageURI(targetPageName);

        WCApplicationContext wcAppCtx = WCApplicationContext.getCurrentInstance();
        wcAppCtx.navigateToURI(destination);
    } // launchClickedPage

    
    /** Captures the clicked row address in this backing bean to be used
     * to process delete operation later.
     * 
     * @param event action event from commandMenuItem in pagesTree menu on clicking Delete Page action
     */
    public void confirmDeleteClickedPage(ActionEvent event)
    {
      // A menu item inside the stamped table or tree fires while the component is positioned on
      // the clicked row, so the current row key is that row. It is kept because the confirmation
      // dialog's action runs later, when the component may be positioned elsewhere.
      mRowKeyClickedForAction = getPagesTree().getRowKey();
    }


    /**
     * Toggles visibility of the clicked page. Updates the page entry, the node in the pages tree
     * and the shell tab, and navigates to another visible page if the current page got hidden.
     * @param event action event
     */
    public void togglePageVisiblity(ActionEvent event)
    {
        // The visibility flips relative to the tab's current state: a visible tab becomes hidden
        // and a hidden one becomes visible. The page entry, the tree node's shownAsTab value and
        // the shell tab model are all updated so that they stay in agreement.
        final String METHOD_NAME = "togglePageVisiblity";
        _LOG.entering(CLASS_NAME,METHOD_NAME);

        try
        {
            // The action is fired from inside the stamped row, so getRowData returns the clicked
            // row without a row key having been captured first.
            Map clickedRow = (Map)getPagesTree().getRowData();
            PageLeafTreeNode pageNode = (PageLeafTreeNode)
            clickedRow.get("dataProvider");
            // get path of clicked page
            String clickedPagePath = (String)clickedRow.get("pagePath");
            WebCenterShellManager shellManager = WebCenterShellManager.getInstance();
            HttpServletRequest request = (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
            // The shell's context URL identifies the primary tab whose sub-tabs are the pages
            // shown in this context.
            final String contextURL = shellManager.getContextURL(request);

            // Get current page of the request, so that if the page that is being hidden
            // happens to be the current page, we can switch over to some other visible tab
            final String currentPagePath = shellManager.getPageURI(request);
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            String scopeName = appCtx.getCurrentScope().getName();

            // Get parent tab that owns the sub-tabs of the current context
            WebCenterTabManager tabManager = appCtx.getApplication().getPagesManager().getTabManager();
            WCShellTabModel parentTab = tabManager.findPrimaryTab(contextURL);
            // Get clicked tab using the page path
            WCShellTabModel clickedTab = getTab(parentTab, clickedPagePath);

            // No matching sub-tab means the page is currently not in the tab manager for this
            // context. A tab is built from its page definition, with visibility taken as the
            // inverse of the page's hidden flag, and added under the parent tab so that it can be
            // toggled like any other tab.
            if (clickedTab == null)
            {
              // The tab is already hidden. To set it as visible very first we need to add that tab
              // to the tab manager as the page could be a cross scoped page.

              // Create a new page service
              PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(appCtx.getMDSSession(), scopeName));

              // Get page def for the page
              PageDef pageDef = pageService.getPageInScope(clickedPagePath);

              // Create a tab model using page def
              clickedTab = new PageDefTabModel(pageDef, contextURL, scopeName);

              // Mark the tab visible unless the page is hidden
              clickedTab.setVisible(!pageDef.isHidden());

              // Add it to the tab manager
              tabManager.addTab(clickedTab, parentTab);
            }

            // Example: for a visible tab, clickedTabVisible is true and false is passed everywhere
            // below, which hides the tab; for a hidden tab, true is passed, which shows it.
            boolean clickedTabVisible = clickedTab.isVisible();

            // Only hiding is checked, because hiding a tab can be disallowed by the shell (for
            // example, depending on the tabs left in the parent); showing a tab never needs the
            // check. When the check fails, the method returns without changing anything.
            if (clickedTabVisible == true && !ShellUtils.checkAndReportOperationPossible(parentTab, clickedTab, mIsAdmin))
            {
                return;
            }

            // setPageVisibility modifies the page entry's hidden flag per scope but for admin we have
            // to invoke setGroupSpacePageVisibilityForAll.
            if (mIsAdmin)
            {
                appCtx.getApplication().getPagesManager().setGroupSpacePageVisibilityForAll(clickedPagePath,
                                                                                            !clickedTabVisible, scopeName);
            }
            else
            {
                appCtx.getApplication().getPagesManager().setPageVisibility(clickedPagePath,
                                                                            !clickedTabVisible, scopeName);
            }

            // 0. Also update dataProvider in the model for the pagesTree so that the cell update
            // reflects in the table immediately
            pageNode.setShownAsTab(!clickedTabVisible);

            // 1. Mark the clicked tab as hidden or visible
            int index = tabManager.setTabVisible(clickedTab, !clickedTabVisible);
            // setTabVisible returns -1 when it did not place the tab, and in that case the context
            // entries for the forwarding filter are left as they are.
            if (index != -1)
            {
                // 2. Add new context entries into the master map for the forwarding filter
                ShellUtils.addContextEntriesIntoMMFlatMap(null);
            }

            // When the hidden page is the one being viewed, the user is moved to another visible
            // sub-tab of the same parent, chosen from the index returned above.
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Page for current request = {0}", currentPagePath);
            // 3. If the current page is being hidden, navigate from it to some
            // other visible tab in that context
            if (currentPagePath.equals(clickedPagePath))
            {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Page that got hidden was the currently active page so navigating to some other visible page.");

                ShellUtils.navigateToNextSecondaryTab(parentTab, index);
            }

            // Refresh group and space level tabs
            refreshScopeTabs();
        } // try
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.UNABLE_TO_CHANGE_TAB_VISIBILITY,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        } // catch.
        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    } // togglePageVisibility

    /**
     * Tells the view which operations the shell allows on the clicked row's tab. Any failure
     * returns null, including the case where no sub-tab matches the row's path, because calling
     * getAllowedOperations on a null tab throws and is caught below; views that use this map must
     * therefore cope with null.
     */
    public Map<String, Boolean> getAllowedOperations()
    {
        final String METHOD_NAME = "getAllowedOperations";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        try
        {
            Map clickedRow = (Map)getPagesTree().getRowData();
            // get path of clicked page
            String clickedPagePath = (String)clickedRow.get("pagePath");
            WebCenterShellManager shellManager = WebCenterShellManager.getInstance();
            HttpServletRequest request = (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
            final String contextURL = shellManager.getContextURL(request);

            // Get parent tab that owns the sub-tabs of the current context
            WebCenterTabManager tabManager = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();
            WCShellTabModel parentTab = tabManager.findPrimaryTab(contextURL);

            WCShellTabModel currentTab = getTab(parentTab, clickedPagePath);
            return currentTab.getAllowedOperations();
        }
        catch (Exception ex)
        {
            return null;
        }  
        finally
        {
            _LOG.exiting(CLASS_NAME,METHOD_NAME);
        }
    } // getAllowedOperations.


    /**
     * The move itself is done by the movePageToBottom binding invoked through EL. The context
     * entries of the forwarding filter are then rebuilt and the scope-level tabs redrawn, so that
     * the new order shows in the shell tabs.
     */
    public void movePageToBottom(ActionEvent e)
    {
        final String METHOD_NAME = "movePageToBottom";
        _LOG.entering(CLASS_NAME,METHOD_NAME);

        try
        {
            invokeMethod(MOVE_TO_BOTTOM_DC_METHOD, null, null);

            // HACK:
            // Update MasterMappingFilter's context entries
            ShellUtils.addContextEntriesIntoMMFlatMap(null);

            // Refresh group and space level tabs
            refreshScopeTabs();
        }
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.ERROR_IN_MOVING_PAGE_TO_BOTTOM,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }

        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    } /* movePageToBottom */



    /**
     * Same sequence as movePageToBottom, but through the movePageAfter binding; failures show the
     * page-reordering error.
     */
    public void movePageAfter(ActionEvent e)
    {
        final String METHOD_NAME = "movePageAfter";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        try
        {
            invokeMethod(MOVE_AFTER_DC_METHOD, null, null);

            // HACK:
            // Update MasterMappingFilter's context entries
            ShellUtils.addContextEntriesIntoMMFlatMap(null);

            // Refresh group and space level tabs
            refreshScopeTabs();
        }
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.ERROR_IN_PAGE_REORDERING,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }

        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    } /* movePageAfter */

    /**
     * Handles a drag within the pages component and returns MOVE when the reorder binding ran, or
     * NONE when the drop had no target or anything failed. The source and target page ids are
     * stored in fields that getDragSourcePageId and getDropTargetPageId expose, and they are set
     * before the bound method is invoked.
     */
    public DnDAction handleDragAndDrop(DropEvent dropEvent)
    {
        final String METHOD_NAME = "handleDragAndDrop";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        try
        {
            Transferable transferable = dropEvent.getTransferable();
            // The dragged rows arrive as a RowKeySet under the "node" flavor; only the first key
            // is used, so a multi-row drag moves a single page.
            DataFlavor<RowKeySet> rowKeySetFlavor = DataFlavor.getDataFlavor(RowKeySet.class, "node");
            RowKeySet rowKeySet = transferable.getData(rowKeySetFlavor);

            // The collection model of the dragged component is needed to turn both the dragged key
            // and the drop-site key into row data.
            CollectionModel dragModel = transferable.getData(CollectionModel.class);

            // We have to find drag source PageDef and drop target PageDef separately
            if (dragModel != null)
            {
                // Get source page data here
                Object currKey = rowKeySet.iterator().next();
                // The same model is moved to the dragged row and then to the drop site; each row's
                // "dataProvider" entry is the tree node that holds the page id.
                dragModel.setRowKey(currKey);
                PageLeafTreeNode data = (PageLeafTreeNode) ((Map)dragModel.getRowData()).get("dataProvider");
                mDragSourcePageId = data.getPageId();

                Object target = dropEvent.getDropSite();

                // A drop outside any row gives no target, and the method stops before any page id
                // or binding is touched beyond the source id.
                if (target == null) {
                    return DnDAction.NONE;
                }

                // Get target page data here
                dragModel.setRowKey(target);
                data = (PageLeafTreeNode) ((Map)dragModel.getRowData()).get("dataProvider");
                mDropTargetPageId = data.getPageId();
            }

            // Invoked outside the dragModel check: when the transferable carries no collection
            // model, the page id fields keep whatever values they already had.
            invokeMethod(DRAG_DROP_DC_METHOD, null, null);

            // Inform master mapping filter about this new page mapping
            ShellUtils.addContextEntriesIntoMMFlatMap(null);

            // refresh pages tree
            FacesContext.getCurrentInstance().getExternalContext().getRequestMap().put(_TREE_REFRESH_REQUEST_ATTRIBUTE, true);
            // The tree-refresh flag and the partial target on the parent make the reordered rows
            // show on this render.
            RequestContext.getCurrentInstance().addPartialTarget(getPagesTree().getParent());

            // Refresh group and space level tabs
            refreshScopeTabs();

            _LOG.exiting(CLASS_NAME,METHOD_NAME);
            
            return DnDAction.MOVE;
        }
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.ERROR_IN_PAGE_REORDERING,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
            
            return DnDAction.NONE;
        }
    }

    /**
     * Same sequence as movePageToBottom, but through the movePageToTop binding, with its own error
     * message.
     */
    public void movePageToTop(ActionEvent e)
    {
        final String METHOD_NAME = "movePageToTop";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        try
        {
            invokeMethod(MOVE_TO_TOP_DC_METHOD, null, null);

            // HACK:
            // Update MasterMappingFilter's context entries
            ShellUtils.addContextEntriesIntoMMFlatMap(null);

            // Refresh group and space level tabs
            refreshScopeTabs();
        }
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.ERROR_IN_MOVING_PAGE_TO_TOP,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }
        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    } /* movePageToTop */


    /**
     * Same sequence as movePageAfter, but through the movePageBefore binding.
     */
    public void movePageBefore(ActionEvent e)
    {
        final String METHOD_NAME = "movePageBefore";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        try
        {
            invokeMethod(MOVE_BEFORE_DC_METHOD, null, null);

            // HACK:
            // Update MasterMappingFilter's context entries
            ShellUtils.addContextEntriesIntoMMFlatMap(null);

            // Refresh group and space level tabs
            refreshScopeTabs();
        }
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.ERROR_IN_PAGE_REORDERING,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);   
            }
        }
        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    } /* movePageBefore */

    /**
     * Redraws the scope-level tabs only when some component has placed itself in request scope
     * under "o_w_wa_scopeLevelTabs"; without that entry, this method does nothing.
     */
    private void refreshScopeTabs()
    {
        // If there is a region for scope level tabs then refresh it
        Map requestScope = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
        UIComponent scopeLevelTabs = (UIComponent) requestScope.get("o_w_wa_scopeLevelTabs");
        
        if (scopeLevelTabs != null)
        {
            RequestContext.getCurrentInstance().addPartialTarget(scopeLevelTabs);     
        }
    }
    
    /**
     * Runs an EL method expression against the current FacesContext and returns its result. Every
     * caller in this class passes null for both the parameter types and the arguments, so a
     * no-argument binding method such as "#{bindings.movePageAfter.execute}" is called. Exceptions
     * from the binding propagate to the caller's catch block.
     */
    private Object invokeMethod(String expression, Class[] classes,
                                Object[] params)
    {
        final String METHOD_NAME = "invokeMethod";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        // A null or empty expression is logged at fine level and yields null, without a binding
        // being created.
        if (expression == null || "".equals(expression))
        {
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                      "No expression to invoke dynamic method.");
            return null;
        }

        return FacesContext.getCurrentInstance().getApplication().
            createMethodBinding(expression, classes).invoke(FacesContext.getCurrentInstance(),
                                                            params);

    }

    /**
     * Runs as the confirmation action, after confirmDeleteClickedPage has recorded the row. The
     * checks run first (recorded row, permission, whether the shell allows the operation), then
     * the deletion, then the shell and view updates. Each early return still reaches the finally
     * block that restores the row key.
     */
    public void deleteClickedPage(ActionEvent event)
    {
        final String METHOD_NAME = "deleteClickedPage";
        _LOG.entering(CLASS_NAME,METHOD_NAME);

        try
        {
            Object rowKeyBackup = getPagesTree().getRowKey();

            // A missing row key means the confirmation ran without the row first being recorded,
            // or after the transient field was lost, so the user is asked to retry.
            if (mRowKeyClickedForAction == null)
            {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }

            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            WebCenterShellManager shellManager = WebCenterShellManager.getInstance();
            FacesContext facesContext = FacesContext.getCurrentInstance();
            HttpServletRequest currentRequest = (HttpServletRequest)facesContext.getExternalContext().getRequest();

            try
            {
               
                // The component must stay on the clicked row until deletePage runs, because
                // deletePage reads the current row and not the recorded key.
                getPagesTree().setRowKey(mRowKeyClickedForAction);
                
                Map clickedRow = (Map)getPagesTree().getRowData();
                String clickedPagePath = (String)clickedRow.get("pagePath");
                
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Page clicked for deletion = {0}", clickedPagePath);

                String currentPagePath = shellManager.getPageURI(currentRequest);
                
                String contextURL = shellManager.getContextURL(currentRequest);

                String scopeName = appCtx.getCurrentScope().getName();

                // Get clicked tab
                WCShellTabModel parentTab = appCtx.getApplication().getPagesManager().getTabManager().findPrimaryTab(contextURL);
                WCShellTabModel clickedTab = getTab(parentTab, clickedPagePath);
                
                // A cross-scope page is one whose path belongs to a scope other than the current
                // one. Example: a page whose path resolves to another space, listed while the user
                // is in the default scope, is cross-scoped and skips the permission check below.
                boolean isCrossScopePage = !scopeName.equals(WebCenterUtils.getScopeName(clickedPagePath));
                
                // Do a security check here
                // Check only for same scoped pages
                if (!isCrossScopePage && !WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.DELETE, clickedPagePath, scopeName))
                {
                  BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                                  _WP_ERROR_BUNDLE,
                                                  WebCenterErrorBundle.OPERATION_NOT_ALLOWED,
                                                  null);
                  return;
                }

                // If the tab does not exist in current context or is hidden,
                // we can simply go ahead with deletion.
                if (clickedTab != null && clickedTab.isVisible() &&
                    !ShellUtils.checkAndReportOperationPossible(parentTab, clickedTab, mIsAdmin))
                {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, "Disallow current page deletion : " + clickedPagePath);
                    return;
                }
                
                // Update MasterMappingFilter's context map
                ShellUtils.removeContextEntriesFromMMFlatMap(null);

                // The index is the deleted page's former position (0 is a valid position), and it
                // is used to pick the next tab when the deleted page was being viewed.
                int indexOfDeletedPage = deletePage();

                // Get the new tab set
                ShellUtils.addContextEntriesIntoMMFlatMap(null);

                _LOG.finest(CLASS_NAME, METHOD_NAME, "Page for current request = {0}", currentPagePath);
                
                // If the current page is the one we just deleted, then
                // navigate to the next page in list
                if (currentPagePath.equals(clickedPagePath))
                {                   
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "Page that got deleted was the currently active page so navigating to some other visible page.");
                    
                    // We deleted the currently viewed page, navigate to next available page
                    ShellUtils.navigateToNextSecondaryTab(parentTab, indexOfDeletedPage);
                }
                else
                {
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "Page that got deleted was not the currently active page so allowing table of pages to be refreshed.");
                    
                    Map requestScope = facesContext.getExternalContext().getRequestMap();
                    requestScope.put(_TREE_REFRESH_REQUEST_ATTRIBUTE, true);
                    requestScope.put(_INVAL_ADMIN_PAGES_REQUEST_ATTR, true);

                    refreshPagesTree();
                }
                // Refresh group and space level tabs
                refreshScopeTabs();
            }
            finally
            {
                // Runs even after the early returns above, so the component's row position is
                // always put back.
                getPagesTree().setRowKey(rowKeyBackup);
            }
        }
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.UNEXPECTED_EXCEPTION_DELETE_PAGE_MESG,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }
    } /* deleteClickedPage */

    /**
     * Decides cross-scope status for the recorded row by comparing the current scope's name with
     * the scope derived from the page path; it returns false when they match or when any step
     * fails, after showing the error. The component is left positioned on the recorded row.
     */
    public boolean isCrossScopedPage()
    {
      final String METHOD_NAME = "isCrossScopedPage";
      _LOG.entering(CLASS_NAME,METHOD_NAME);
      boolean isCrossScopePage = false;

      try
      {
          FacesContext facesContext = FacesContext.getCurrentInstance();
          HttpServletRequest currentRequest = (HttpServletRequest)facesContext.getExternalContext().getRequest();
          WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();

          getPagesTree().setRowKey(mRowKeyClickedForAction);
          Map clickedRow = (Map)getPagesTree().getRowData();
          String clickedPagePath = (String)clickedRow.get("pagePath");

          _LOG.finer(CLASS_NAME, METHOD_NAME, "Page clicked for deletion = {0}", clickedPagePath);

          // A page is cross scoped when it belongs to a scope other than the current one
          String scopeName = appCtx.getCurrentScope().getName();
          isCrossScopePage = !scopeName.equals(WebCenterUtils.getScopeName(clickedPagePath));
      }
      catch (Exception e)
      {
          if (e instanceof WebCenterException)
              WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
          else
              WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                            WebCenterErrorBundle.UNEXPECTED_EXCEPTION_DELETE_PAGE_MESG,
                                                                                            null, e));
      }

      _LOG.exiting(CLASS_NAME, METHOD_NAME, isCrossScopePage);
      return isCrossScopePage;
    }

    /**
     * Deletes the page of the current row in the pages tree
     * @return index of the page deleted. Note that 0 is also a valid index so check for -1
     * means failure
     */
    private int deletePage() throws WebCenterException
    {
      // Deletes the page of the component's current row, so the caller must position the component
      // first. Unlike the public actions, it rethrows: WebCenter exceptions as they are, and
      // anything else wrapped with the delete-page message, so that the caller's catch reports the
      // error.
      final String METHOD_NAME = "deletePage";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      
      // The value stays -1 only if the pages manager call is never reached; any failure inside the
      // try block throws instead of returning -1.
      int indexOfDeletedPage = -1;
      
      try
      {
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();

        // Recover the path to page from the clicked row
        Map clickedRow = (Map)getPagesTree().getRowData();
        String pagePath = (String)clickedRow.get("pagePath");
        String scopeName = appCtx.getCurrentScope().getName();
        
        WCPagesManager pagesMgr = appCtx.getApplication().getPagesManager();
        
        indexOfDeletedPage = pagesMgr.deletePage(pagePath, scopeName);
      }
      catch (Exception e)
      {
        if (e instanceof WebCenterException)
        {
          throw (WebCenterException)e;
        }
        else
        {
          throw new WebCenterException(_WP_ERROR_BUNDLE,
                                       WebCenterErrorBundle.UNEXPECTED_EXCEPTION_DELETE_PAGE_MESG, null, e);
        }
      }
      
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
      
      return indexOfDeletedPage;
    } /* deletePage(..) */


    /**
     * Reads the "title" of the recorded row and restores the component's row key in finally. A
     * missing recorded row shows the retry error and returns null, and so does any other failure,
     * which shows the refresh error.
     */
    private String getClickedPageTitle()
    {
        String clickedPageTitle = null;
        Object rowKeyBackup = getPagesTree().getRowKey();
        try
        {
            if (mRowKeyClickedForAction == null)
            {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);

            }
            getPagesTree().setRowKey(mRowKeyClickedForAction);
            Map clickedRow = (Map)getPagesTree().getRowData();
            clickedPageTitle = (String)clickedRow.get("title");
        }
        catch (Exception e)
        {
            if(e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            }
            else{
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.ERROR_REFRESHING_PAGES_TABLE,
                                                                                              null, e));
            }
        }
        finally
        {
            getPagesTree().setRowKey(rowKeyBackup);
        }
        return clickedPageTitle;
    }


    public String getEscapedTitleOfClickedPage()
    {
        // The raw title is escaped for formatted output before being shown; a null title, from a
        // failed lookup, is passed to the escaper as null.
        return BackingBeanUtils.escapeForOutputFormatted(getClickedPageTitle());
    }


    /**
     * Records the clicked row before anything else, because getClickedPageTitle reads that
     * recorded key. The suggested copy title is then formatted from the original title through the
     * FORMAT_PAGE_COPY_TITLE resource.
     */
    public void promptPageCopy(ActionEvent event)
    {
        mRowKeyClickedForAction = getPagesTree().getRowKey();
        String title = getClickedPageTitle();
        title = WebCenterUtils.getTranslatedMessage(_WP_RESOURCE_BUNDLE,
                                                    WebCenterResourceBundle.FORMAT_PAGE_COPY_TITLE,
                                                    new Object[]{title});
        setPageCopyTitle(title);

        // When the prompt is shown for administrative pages, the checkbox for
        // creation of role based pages is set to true.
        Map pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
        
        // The role-page checkbox is switched on only when the page-flow flag "administrative" is
        // TRUE; otherwise mCopyAsRolePage keeps whatever value it already had.
        String administrative = "administrative";
        
        if (Boolean.TRUE.equals((Boolean)pageFlowScope.get(administrative)))
        {
            setCopyAsRolePage(true);
        }
    }


    /**
     * Runs as the copy dialog's action, using the title held in mPageCopyTitle and the recorded
     * row. A duplicate name or a failed copy leaves the popup open with an error message. Success
     * hides the popup, adds a tab for the new page under the current context's primary tab, and
     * opens the new page in edit mode or plain view, depending on the new page definition.
     */
    public void copyClickedPage(ActionEvent event)
    {
        final String METHOD_NAME = "copyClickedPage";
        try
        {
            if (mRowKeyClickedForAction == null)
            {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }

            WCPagesManager pagesMgr = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();
            
            FacesContext facesCtx = FacesContext.getCurrentInstance();

            String scopeName = WCApplicationContext.getCurrentInstance().getCurrentScope().getName();
            
            // Uniqueness is checked against the current scope before any work, so a duplicate
            // title stops the copy with an error that names the title.
            if (!pagesMgr.isPageNameUnique(scopeName, getPageCopyTitle()))
            {
              BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR,
                                                  _WP_ERROR_BUNDLE,
                                                  WebCenterErrorBundle.PAGE_DUPLICATE_NAME_ERROR,
                                                  new Object[]{ getPageCopyTitle() });
              return;
            }

              // Read the source page path from the row clicked for the action
              Object rowKeyBackup = getPagesTree().getRowKey();
              // The source path is read from the recorded row, and the component's previous row
              // key is put back right away.
              getPagesTree().setRowKey(mRowKeyClickedForAction);
              Map clickedRow = (Map)getPagesTree().getRowData();
              String sourcePagePath = (String)clickedRow.get("pagePath");
              getPagesTree().setRowKey(rowKeyBackup);
            
            // Copy page here
            PageDef newPageDef = null;
            try
            {
              // The fourth argument is the inverse of the role-page checkbox, so a checked box
              // passes false.
              newPageDef = pagesMgr.copyPage(getPageCopyTitle(),
                                             scopeName,
                                             sourcePagePath,
                                             !isCopyAsRolePage());
            }
            catch (WebCenterException ex)
            {
              // A failed copy is logged and shown as a faces message; newPageDef stays null and
              // the method returns just below.
              _LOG.severe(ex);
              facesCtx.addMessage(null,
                  new FacesMessage(FacesMessage.SEVERITY_ERROR, ex.getLocalizedMessage(), null));
            }

            if (newPageDef == null)
                return;
            
            String newPageViewId = pagesMgr.getPageViewId(newPageDef);

            // An empty or null view id means there is nowhere to navigate, and only a warning is
            // shown; the copied page is not added to the tabs in that case.
            if ((newPageViewId != null) && (newPageViewId.length() != 0))
            {
                // 1. hide the popup 
                String popupId =
                    event.getComponent().findComponent("promptPageCopy:popup").getClientId(facesCtx);
                ExtendedRenderKitService service =
                    (ExtendedRenderKitService)Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
                service.addScript(facesCtx, "AdfPage.PAGE.findComponent('" + popupId + "').hide();");
                
                // 2. Add the new tab to the tab manger
                HttpServletRequest hreq =
                    (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();

                String shellContextURL = WebCenterShellManager.getInstance().getContextURL(hreq);
                // Get tab manager
                WebCenterTabManager tabManager = pagesMgr.getTabManager();
                   
                // Identify parent tab to which the current PageDef instance should be added as child
                WCShellTabModel parentTab = tabManager.findPrimaryTab(shellContextURL);

                // Without a primary tab for this context there is nothing to attach the new tab
                // to, and the code goes straight to navigation.
                if (parentTab != null)
                {
                  // Create page def child tab
                  PageDefTabModel childTab = new PageDefTabModel(newPageDef, shellContextURL, scopeName);

                  // Add child tab to parent tab
                  tabManager.addTab(childTab, parentTab);
                }
                
                // The context URL parameter tells the shell which context the new page should open
                // in.
                String destination = WebCenterShellTabModel.appendParameter(newPageViewId,
                                                                            "wc.contextURL",
                                                                            shellContextURL);
                
                if (newPageDef.isEditAfterCreation())
                {
                    WCApplicationContext.getCurrentInstance().launchInEditMode(destination);
                }
                else
                {
                    WCApplicationContext.getCurrentInstance().navigateToURI(destination);
                }
            }
            else
            {
                String errorSummary = WebCenterUtils.getTranslatedMessage(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.CANNOT_NAVIGATE_TO_NEW_PAGE,
                                                                          null);
                _LOG.warning(CLASS_NAME, METHOD_NAME, errorSummary);
                facesCtx.addMessage(null,
                    new FacesMessage(FacesMessage.SEVERITY_WARN, errorSummary, null));
            }
        }
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            }
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.UNABLE_TO_COPY_PAGE,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }
    } /* copyClickedPage */

    public String getPageCopyTitle()
    {
        return mPageCopyTitle;
    }


    public void setPageCopyTitle(String title)
    {
        mPageCopyTitle = title;
    }


    public boolean isCopyAsRolePage()
    {
        return mCopyAsRolePage;
    }


    public void setCopyAsRolePage(boolean copyAsRolePage)
    {
        mCopyAsRolePage = copyAsRolePage;
    }


  /**
   * Creates a role based page. According to the saved page creation settings,
   * either shows the wizard or creates the page instantly with default settings
   * @param event action event
   * @see #createRoleBasedPageFromWizard
   */
  public void clickCreateRoleBasedPage(ActionEvent event)
  {
    // The saved creation settings decide the flow: when instant creation is off, the wizard popup
    // is opened; when it is on, a page is created at once with the default title and the saved
    // scheme, template, background image and colour, with no site template.
    final String METHOD_NAME = "clickCreateRoleBasedPage";
    String createMode = null;
    PageCreationType pageCreType = null;
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try
    {
      MDSSession session = getPageCreationOptionsMDSSession();
      WebCenterMetadata wpMetadata = (WebCenterMetadata)WebCenterConfig.getInstance().getWebCenterMetadata(session, true);
      pageCreType = wpMetadata.getPageSettings().getPageCreationSettings();
      createMode = pageCreType.getInstantCreate();

        // Boolean.valueOf treats only "true", in any letter case, as true. Example: "TRUE" creates
        // the page instantly, while null, "false" or "yes" all open the wizard.
        if (Boolean.valueOf(createMode).equals(Boolean.FALSE))
        {
            // Wizard mode
            UIComponent actionSource = event.getComponent();
            // The wizard is found relative to the clicked button as "rolCre", and its "popup"
            // child is the one shown; the page-flow flag marks the popup as loaded.
            UIComponent pageCreationWizard = actionSource.findComponent("rolCre");
            // Mark the popup as loaded
            RequestContext.getCurrentInstance().getPageFlowScope().put("pageCreationPopupLoaded", true);

            BackingBeanUtils.addShowPopupScript(pageCreationWizard.findComponent("popup"), null,
                                                null);
        }
      else {
        // Instant create mode: create a role based page with the default page title
        // and the saved scheme and template.
        String pageTitle = WebCenterUtils.getTranslatedMessage(_WP_RESOURCE_BUNDLE,
                WebCenterResourceBundle.NEW_PAGE_TITLE, null);
        _createRoleBasedPage(pageTitle, pageCreType.getPagescheme(), pageCreType.getPagetemplate(),
                             pageCreType.getBackgroundImage(), pageCreType.getSchemeColor(), null);
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      else
        WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null,
                                                                                      e));
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }   /* clickCreateRoleBasedPage(.) */


    /**
     * Invoked from action of dialog Add button in Wizard
     *
     * @param event action proxied as command annotation for button
     * See clickCreateRoleBasedPage
     * @see #clickCreateRoleBasedPage
     */
    public void createRoleBasedPageFromWizard(ActionEvent event)
    {
        // Takes the wizard's entered values from the PageCreationBean of the role-based creation
        // region. The title is checked for uniqueness against the current scope before the page is
        // created, and the "rolCre" popup is closed only after creation succeeds, so a duplicate
        // name keeps the wizard open with the error.
        final String METHOD_NAME = "createRoledBasedPageFromWizard";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try
        {
            PageCreationBean pageCreationBean = PageCreationBean.getInstance(_ROLE_BASED_CREATION_REGION_MODEL_REF);

            String scopeName = WCApplicationContext.getCurrentInstance().getCurrentScope().getName();
            // before creating new page, check if the page name exists
            WCPagesManager pagesMgr = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();
            if (!pagesMgr.isPageNameUnique(scopeName,pageCreationBean.getPageTitle()))
            {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR,
                                                 _WP_ERROR_BUNDLE,
                                                 WebCenterErrorBundle.PAGE_DUPLICATE_NAME_ERROR,
                                                 new Object[]{pageCreationBean.getPageTitle()});
            return;
            }

            _createRoleBasedPage(pageCreationBean.getPageTitle(),
                                 pageCreationBean.getPageCreationScheme(),
                                 pageCreationBean.getPageCreationTemplate(),
                                 pageCreationBean.getSchemeBGImage(),
                                 pageCreationBean.getSchemeBGColorString(),
                                 pageCreationBean.getPageCreationSiteTemplate());

            BackingBeanUtils.addClosePopupScript("rolCre", event);
        }
        catch (Exception e)
        {
            if(e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    } /* createRoledBasedPageFromWizard(..) */


  public void closePageAccessPopup(ActionEvent event)
  {
    final String METHOD_NAME = "closePageAccessPopup";
    _LOG.entering(CLASS_NAME,METHOD_NAME);
    try
    {
      // Saves the document security edits made in the popup, then raises the refresh flag and
      // redraws the pages table so that any changed access shows, and finally closes the
      // "pageAccess" popup; a save failure leaves the popup open.
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      facesCtx.getELContext();
      DocSecurityBean docSecurityHandler = DocSecurityBean.getCurrentInstance();
      docSecurityHandler.save(facesCtx);

      // Trigger refresh on provider refresh
      facesCtx.getExternalContext().getRequestMap().put(_TREE_REFRESH_REQUEST_ATTRIBUTE, true);
      refreshPagesTree();
      
      BackingBeanUtils.addClosePopupScript("pageAccess", event);
    }
    catch (Exception ex)
    {
      if (ex instanceof WebCenterException)
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
      else
      {
        WebCenterException presentableEx =
          new WebCenterException(_WP_ERROR_BUNDLE,
                                 WebCenterErrorBundle.ERROR_SAVING_PAGE_SECURITY,
                                 null, ex);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }
    }
    _LOG.exiting(CLASS_NAME,METHOD_NAME);
  }




    /**
     * Refreshes the page access region
     * @param event ActionEvent
     */
  public void refreshPageAccessPanel(ActionEvent event)
  {
    final String METHOD_NAME = "refreshPageAccessPanel";
    _LOG.entering(CLASS_NAME,METHOD_NAME);
    try
    {
        _LOG.finest(CLASS_NAME,METHOD_NAME,"Refreshing panel...",null);
        // The region is looked up as "pgeAcs" relative to the event source; if it is missing, or
        // is not a region, the resulting exception is caught and shown as a refresh error.
        UIComponent pgeAcc = event.getComponent().findComponent("pgeAcs");
         ((UIXRegion)pgeAcc).refresh(FacesContext.getCurrentInstance());
        _LOG.finest(CLASS_NAME,METHOD_NAME,"...refreshed the panel.",null);
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      else
        WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                      WebCenterErrorBundle.UNEXPECTED_ERROR_IN_PAGE_REFRESH,
                                                                                      null, e));
    }
    _LOG.exiting(CLASS_NAME,METHOD_NAME);
  }


    public void clickRefresh(ActionEvent event)
    {
        try
        {
            // Refreshes the pages data by invalidating the scope user cache of the page service
            // for the current scope; null is passed for the user argument.
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();

            // Invalidate cache for all the pages
            PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(appCtx.getMDSSession(),
                                                                                              appCtx.getCurrentScope().getName()));
            pageService.invalidateScopeUserCache(null);

            boolean isAdminTF = false;
            // The task flow is treated as administrative only when the page-flow value
            // "administrative" is Boolean TRUE; a missing page-flow scope or value counts as not
            // administrative.
            final Map<String, Object> pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
            if (pageFlowScope != null)
            {
                isAdminTF = Boolean.TRUE.equals(pageFlowScope.get("administrative"));
            }
            
            if (! isAdminTF)
            {
                // For admin shell, there is no nav tab, hence no possibility for refresh for nav tab
                
                GenericSiteResourceAttribute attr =
                    (GenericSiteResourceAttribute)appCtx.getCurrentPageTemplate().getAttributesMap().get("wcs_uses_spaces_navigation_pane");
                
                String isSpacesNaviationPaneUsed = null;
                
                if (attr != null)
                    isSpacesNaviationPaneUsed = attr.getValue();
                
                if ("true".equals(isSpacesNaviationPaneUsed))
                {
                    // The refresh is required only when the spaces navigation pane is used
                    ShellUtils.refreshScopeLevelTabs();
                }
            }
        }

        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.ERROR_REFRESHING_PAGES_TABLE,
                                                                                              null, e));
        }
    } /* clickRefresh */


    /**
     * Refreshes the entire tree. Returns an empty string to be used as an expression if needed
     *
     * @return empty string
     */
    public String refreshPagesTree()
    {
        // Always returns the empty string, so that it can be called from an EL expression whose
        // value is rendered as nothing while it queues the pages component for partial refresh.
        final String METHOD_NAME = "refreshPagesTree";

        try
        {
            RequestContext.getCurrentInstance().addPartialTarget(getPagesTree());
        }
        catch (Exception ex)
        {
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WebCenterException presentableEx = new WebCenterException(_WP_ERROR_BUNDLE,
                                                                          WebCenterErrorBundle.ERROR_REFRESHING_PAGES_TABLE,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return ""; // EMPTY EL to be used for table refresh   
    }

    /**
     * Applying a filter re-queries the rows, so the refresh flag makes the data provider rebuild
     * them, and the component is redrawn on this request.
     */
    public void handleFilterQuery(QueryEvent event)
    {
      try
      {
        // forcefully refresh the table once the filter is applied
        Map requestScope = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
        requestScope.put(_TREE_REFRESH_REQUEST_ATTRIBUTE, true);
        
        RequestContext.getCurrentInstance().addPartialTarget(getPagesTree());
      }
      catch (Exception e)
      {
        if(e instanceof WebCenterException)
          WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
        else
          WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                        WebCenterErrorBundle.ERROR_REFRESHING_PAGES_TABLE,
                                                                                        null, e));
      }
    }

    /**
     * Rebuilds the pages table or tree after the layout was changed.
     *
     * Clears the sort criteria, removes the table / tree from its parent and drops
     * the cached component and row key sets, so that they are built again.
     *
     * @param event valueChangeEvent of the layout choice
     */
    public void handleLayoutChange(ValueChangeEvent event)
    {
        // The steps run in this order for a reason: the sort criteria are cleared while the old
        // component is still reachable, and its parent is captured before mPagesTree is set to
        // null, because getPagesTree returns null afterwards. Clearing the parent's children
        // removes the old component, so the page builds the chosen table or tree again and binds
        // it through setPagesTree. Both cached row key sets are dropped because their type depends
        // on the component type.
        final String METHOD_NAME = "handleLayoutChange";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        try
        {
            // Clear the sort criteria
            getPagesTree().setSortCriteria(new ArrayList<>(0));


            // nullify UIXTree or UIXTable so that it gets constructed again
            UIComponent panelCollection = getPagesTree().getParent();
            panelCollection.getChildren().clear();
            mPagesTree = null;
            mDisclosedRowKeys = null;
            mSelectedRowKeys = null;

            // set request attribute to be consumed in dataProvider method
            FacesContext.getCurrentInstance().getExternalContext().getRequestMap().put(_TREE_REFRESH_REQUEST_ATTRIBUTE, true);           
            RequestContext.getCurrentInstance().addPartialTarget(panelCollection);
            
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
        }
        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    } /* handleLayoutChange */


    /**
     * Binding accessor for the pages component, which is either a UIXTable or a UIXTree. Almost
     * every action in this bean reads rows through it, and it is null until the page binds it, and
     * again after handleLayoutChange.
     */
    public UIXCollection getPagesTree()
    {
        return mPagesTree;
    }

    public void setPagesTree(UIXCollection pagesTree)
    {
        mPagesTree = pagesTree;
    }

    /**
     * Launches a page in design time
     *
     * @param pagePath : Page path of the targetPage that should be launched for editing
     */
    private static void _launchPageInEditMode(String pagePath)
    {
        // The destination carries the page-scope and context URL parameters from _getPageURI
        // before edit mode is launched.
        String destination = _getPageURI(pagePath);
        WCApplicationContext.getCurrentInstance().launchInEditMode(destination);
    } // launchPageInEditMode


    /**
     * Builds the URI used to open a page. Example: in defaultScope, for a shared page whose
     * computed context URL is not "/spaces", the destination becomes the page path with
     * wc.pageScope set to that URL, followed by wc.contextURL set to the current shell context.
     * Any other page gets only wc.contextURL. A null path is returned as null with no parameters.
     */
    private static String _getPageURI(final String pagePath)
    {
        String destination = pagePath;
        if (destination != null)
        {
          PageDef pageDef = null;
            // Compute available context for the page that is being launched
            try 
            {
              WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
              String scopeName = appCtx.getCurrentScope().getName();
              PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(appCtx.getMDSSession(), scopeName));
              pageDef = pageService.getPageInScope(destination);

              // Only shared pages need the extra scope parameter; a page not found in the scope,
              // or one that is not shared, skips to the wc.contextURL step.
              if (pageDef != null && pageDef.isShared())
              {
                // Compute context URL using PageDef instance
                WebCenterShellHandlerFactory mHandlerFactory =
                    (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());

                String pageContextURL = mHandlerFactory.computeContextURLForRedirection(destination);            
               
                if (pageContextURL != null)
                {
                  if (scopeName.equals(_DEFAULT_SCOPE_STRING) && 
                        !pageContextURL.equals("/spaces"))
                  {
                    // Add this pageScope as additional param
                    destination = WebCenterShellTabModel.appendParameter(destination, 
                                                                         "wc.pageScope", 
                                                                         pageContextURL);                        
                  }
                }
              }
            }
            catch (Exception e)
            {
                // A failure while computing the context URL is logged as a warning, using the
                // page's content reference and title when known, or "[undefined]" placeholders
                // otherwise; the destination still gets wc.contextURL afterwards.
                if (_LOG.isFinest())
                    _LOG.finest(e);
              if (pageDef != null)
              {
                _LOG.warning(WebCenterErrorBundle.ERROR_IN_COMPUTING_CONTEXT_URL,
                             new String[]{pageDef.getContentMRef(), pageDef.getTitle()});
              }
              else
              {
                _LOG.warning(WebCenterErrorBundle.ERROR_IN_COMPUTING_CONTEXT_URL, 
                             new String[]{"[undefined]", "[undefined]"});                
              }                
            }

          destination = WebCenterShellTabModel.appendParameter(destination, "wc.contextURL",
                                                               WebCenterShellManager.getInstance().getContextURL((HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest()));
        }
        return destination;
    }

    public void processPageSettingsCancel(ActionEvent event)
    {
        // Cancelling drops the cached session and settings, so unsaved edits held in them are
        // discarded and the next getPageSettingsData call loads fresh values.
        pageCreationOptionsMdsSession = null;
        pcType = null;
    }


    public void processPageSettingsClose(ActionEvent event)
    {
      // Persists the settings that getPageSettingsData loaded, using the same cached session,
      // which is why both go through getPageCreationOptionsMDSSession. The scheme colour is taken
      // from mSchemeBGColor, which setSchemeBGColor updates. Afterwards the "creOpt" popup is
      // closed.
      final String METHOD_NAME = "processPageSettingsClose";
      _LOG.entering(CLASS_NAME,METHOD_NAME);
      try
      {
          WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
          
          Scope currentScope = appCtx.getCurrentScope();
          
          boolean isPersonalScope = currentScope.isDefault();
          
          // A non-admin user in the personal scope always received a PageCreationTypeWrapper from
          // getPageSettingsData, so the cast holds, and the wrapper persists the user's own
          // settings. In this branch the cached session and settings are kept after saving.
          if  (isPersonalScope && !mIsAdmin)
          {   
              // Non admin user in personal scope: persist through the user's wrapper
              PageCreationTypeWrapper pcWrapper = (PageCreationTypeWrapper)pcType;
              
              pcWrapper.setSchemeColor(mSchemeBGColor);
              pcWrapper.flushChanges();

              _LOG.fine(CLASS_NAME, METHOD_NAME, "Persisted page default settings for current user");
          }
          else
          {
              // Else persist data in MDS
              MDSSession mdsSession = getPageCreationOptionsMDSSession();
              // Admins, and every user outside the personal scope, had their settings loaded as
              // MDS objects, including any preference entries created on the fly, so flushing the
              // shared session writes all of those changes. The caches are then dropped so that
              // the next read loads the saved state.
              PageCreationType pageCreType = getPageSettingsData();
              pageCreType.setSchemeColor(mSchemeBGColor);
              mdsSession.flushChanges();

              _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.INFO_PAGE_DEFAULTS_GOT_SAVED, currentScope.getName());

              pageCreationOptionsMdsSession = null;
              pcType = null;
          }
          BackingBeanUtils.addClosePopupScript("creOpt", event);

      }
      catch (Exception e)
      {
        if (e instanceof WebCenterException)
          WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
        else
          WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                        WebCenterErrorBundle.ERROR_SAVING_PAGE_DEFAULTS, null,
                                                                                        e));
      }
      _LOG.exiting(CLASS_NAME,METHOD_NAME);
    }

  /**
   * The admin flag selects admin-only paths elsewhere: visibility changes for all users, the shell
   * checks, and which metadata page settings are read from and saved to.
   */
  public void setIsAdmin(boolean mIsAdmin)
  {
    this.mIsAdmin = mIsAdmin;
  }

  public boolean isIsAdmin()
  {
    return mIsAdmin;
  }

  public boolean isPublic()
  {
    // A missing or empty current space name means the user is outside any space, and true is
    // returned; otherwise the current space's security manager decides. A lookup failure is
    // logged, shown as a faces message, and gives false.
    try
    {
      SpacesManagerFactory managerFactory =
          (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      SpacesManager manager = managerFactory.getSpacesManager();
      String spaceName = SpacesUtils.getCurrentSpaceName();
      if (spaceName == null || spaceName.equals(""))
        return true;
      Space currSpace = manager.getSpace(spaceName);
      return currSpace.getSecurityManager().isPublic();
    }
    catch (WebCenterException ex)
    {
      _LOG.severe(ex);
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      facesCtx.addMessage(null,
                          new FacesMessage(FacesMessage.SEVERITY_ERROR, ex.getLocalizedMessage(),
                                           null));
    }
    return false;
  }

    public boolean isPageOptionsIsAdmin()
    {
        // The role checked depends on scope: in the personal scope the user must be a WebCenter
        // administrator, and elsewhere a community moderator. A failed check is shown as an error
        // message and gives false.
        boolean isAdmin = false;

        try
        {
          if (ShellUtils.isPersonalScope())
          {
            isAdmin = SecurityBean.getCurrent().isWebCenterAdministrator();
          }
          else
          {
            isAdmin = SecurityBean.getCurrent().isCommunityModerator();
          }
        }
        catch (WebCenterException e)
        {
            String error = e.getLocalizedMessage();
            _LOG.severe(error);
            FacesContext.getCurrentInstance().addMessage(null,
                                                         new FacesMessage(FacesMessage.SEVERITY_ERROR,
                                                                          error, null));
        }

        return isAdmin;
    }


    public PageCreationType getPageSettingsData()
    {
        // Loads the page-creation settings once and caches them in pcType until
        // processPageSettingsCancel or a save in MDS clears them. The source depends on scope and
        // admin flag. Personal scope with admin: application metadata. Personal scope without
        // admin: the user's own wrapper. Space scope with admin: the space metadata. Space scope
        // without admin: the space's preference metadata.
        try
        {
          if (pcType == null)
          {   
            MDSSession mdsSession = getPageCreationOptionsMDSSession();
            
            // Every branch below assigns pcType, so the scheme colour line after them always has
            // settings to read unless something threw.
            if (ShellUtils.isPersonalScope())
            {
              // If in personal scope

              if (mIsAdmin)
              {
                // 1. If user is admin, then use the application level metadata
                WebCenterType wpMetadata = 
                    WebCenterConfig.getInstance().getWebCenterMetadata(mdsSession, false);
                
                pcType = wpMetadata.getPageSettings().getPageCreationSettings();
              }
              else
              {
                // 2. If user is non admin then use the user's own settings wrapper
                PageCreationTypeWrapper pcWrapper = new PageCreationTypeWrapper();
                pcWrapper.initalize();
                
                pcType = pcWrapper;
              } 
            }
            else
            {
              // If in space or group scope
              
              SpacesManagerFactory managerFactory =
                  (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
              
              SpacesManager manager = managerFactory.getSpacesManager();
              
              Space currSpace = manager.getSpace(SpacesUtils.getCurrentSpaceName());
              
              if (!mIsAdmin)
              {
                // 1. If user is non-admin, then get from preference metadata of the space
                SpacePreferencesMetadata spm = currSpace.getPreferenceMetadata(mdsSession, false);
  
                PageSettingsMetadata psMetadata;
  
                // A space whose preferences already hold page settings uses them directly;
                // otherwise preference page settings are created here.
                if ((psMetadata = spm.getPageSettings()) != null)
                {
                  pcType = psMetadata.getPageCreationSettings();
                }
                else
                {
                  // No page settings in the space preferences yet, so create them
                  // from the space metadata.
                  
                  MetadataObject perfMO =
                      mdsSession.getMetadataObject(((SpaceImpl)currSpace).getPreferenceMetadataPath());
                  
                  SpacePreferencesMetadataMO perfMO1 =
                      (SpacePreferencesMetadataMO)mdsSession.getMutableMO(perfMO.getReference());
                  
                  ObjectFactory ob = ObjectFactory.create(perfMO1);
                  
                  PageSettingsMetadata psm = ob.createPageSettingsMetadata();
                  PageCreationType pcT = ob.createPageCreationType();
                  
                  SpaceMetadata spaceMetadata = currSpace.getMetadata(mdsSession, false);
                  
                  PageCreationType pCreType =
                    spaceMetadata.getPageSettings().getPageCreationSettings();
                  // Only the instant-create flag, the scheme and the template are copied from the
                  // space metadata; the background image and colour are not copied.
                  pcT.setInstantCreate(pCreType.getInstantCreate());
                  pcT.setPagescheme(pCreType.getPagescheme());
                  pcT.setPagetemplate(pCreType.getPagetemplate());
  
                  psm.setPageCreationSettings(pcT);
                  
                  perfMO1.getSpacePreferencesMetadata().setPageSettings(psm);
                  
                  pcType = pcT;
                }
              }
              else
              {   
                // 2. If user is admin then use the space metadata
                
                 SpaceMetadata spaceMetadata = currSpace.getMetadata(mdsSession, false);
                 
                 pcType = spaceMetadata.getPageSettings().getPageCreationSettings();
              }
            } 
            
            // Seeds the colour field from the loaded settings, so getSchemeBGColor reports the
            // stored value until setSchemeBGColor changes it. On failure the error is shown and
            // null is returned.
            mSchemeBGColor = pcType.getSchemeColor();
          }

          return pcType;
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
        }
        return null;
    }


    private MDSSession getPageCreationOptionsMDSSession()
    {
        // The session is created on first use and then shared between loading and saving the
        // settings. It is cleared on cancel and after an MDS save, and, being transient, it is
        // also null after the bean has been serialized.
        if (pageCreationOptionsMdsSession == null)
        {
          pageCreationOptionsMdsSession =
              WCApplicationContext.getCurrentInstance().getMDSSession();
        }
        return pageCreationOptionsMdsSession;
    }
    // Returns the sub tab of the given parent tab whose path matches the given path, ignoring case
    private WCShellTabModel getTab(WCShellTabModel parentTab, String path)
    {
        List<WCShellTabModel> childTabs = null;
        
        // A null parent or a parent without sub-tabs gives null. Otherwise the first sub-tab whose
        // path matches is returned, and sub-tabs without a path are skipped. Example: a path
        // "/pages/home.jspx" matches a tab whose path info is "/Pages/Home.jspx", because the
        // comparison ignores case.
        if (parentTab == null || (childTabs = parentTab.getSubTabs()) == null)
            return null;

        for (WCShellTabModel tab : childTabs)
        {
            if (tab.getPathInfo() != null && tab.getPathInfo().equalsIgnoreCase(path))
                return tab;
        }
        return null;
    }

    public void setSchemeBGColor(Color bgcolor)
    {
        // The colour is stored as a string through PageUtils, so the field that
        // processPageSettingsClose writes back always holds the string form, and getSchemeBGColor
        // converts it back to a Color.
        mSchemeBGColor = PageUtils.colorToString(bgcolor);
    }
    
    public Color getSchemeBGColor()
    {
        return PageUtils.stringToColor(mSchemeBGColor);
    }

    /**
     * Filled by handleDragAndDrop just before the drag-and-drop binding is invoked.
     */
    public String getDropTargetPageId()
    {
        return mDropTargetPageId;
    }


    public String getDragSourcePageId()
    {
        return mDragSourcePageId;
    }

    public void setNewPageTitle(String mNewPageTitle)
    {
        this.mNewPageTitle = mNewPageTitle;
    }

    public String getNewPageTitle()
    {
        return mNewPageTitle;
    }
    
    public void renamePage(ActionEvent event)
    {
        final String METHOD_NAME = "renamePage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // Runs from inside the stamped row, so the current row is the page being renamed, and the
        // new title comes from mNewPageTitle. The name check comes before the permission check,
        // and each failure stops with a message before anything changes. On success the popup is
        // hidden and the tree and tabs are refreshed.
        try
        {
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            
            // Get clicked page path
            Map clickedRow = (Map)getPagesTree().getRowData();
            String pagePath = (String)clickedRow.get("pagePath");
            String viewId = (String)clickedRow.get("viewId");
            String scopeName = appCtx.getCurrentScope().getName();

            WCPagesManager pagesMgr = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();
            if (!pagesMgr.isPageNameUnique(scopeName, mNewPageTitle))
            {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR,
                                                 _WP_ERROR_BUNDLE,
                                                 WebCenterErrorBundle.PAGE_DUPLICATE_NAME_ERROR,
                                                 new Object[]{ mNewPageTitle });
                return;
            }

            // Do a security check here
            if (!WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.ADMINISTER, pagePath, scopeName))
            {
              BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                              _WP_ERROR_BUNDLE,
                                              WebCenterErrorBundle.OPERATION_NOT_ALLOWED,
                                              null);
              return;
            }

            // The rename is addressed by the row's view id rather than its page path.
            appCtx.getApplication().getPagesManager().renamePage(viewId, mNewPageTitle, scopeName);

            WebCenterShellManager shellManager = WebCenterShellManager.getInstance();
            FacesContext facesContext = FacesContext.getCurrentInstance();
            HttpServletRequest currentRequest = (HttpServletRequest)facesContext.getExternalContext().getRequest();

            // 1. Hide the popup
            String popupId =
                event.getComponent().findComponent("renamePage").getClientId(facesContext);
            ExtendedRenderKitService service =
                (ExtendedRenderKitService)Service.getRenderKitService(facesContext, ExtendedRenderKitService.class);
            service.addScript(facesContext, "AdfPage.PAGE.findComponent('" + popupId + "').hide();");

            // If this was current page, refresh scope level tabs. This will refresh secondary nav tabs 
            String currentPagePath = shellManager.getPageURI(currentRequest);
            
            // Only renaming the page currently on screen needs the scope-level tabs refreshed, so
            // that its tab label changes.
            if (currentPagePath.equals(pagePath))
            {                   
              ShellUtils.refreshScopeLevelTabs();
            }
            
            // 2. Refresh the tree

            // refresh pages tree
            Map requestScope = facesContext.getExternalContext().getRequestMap();
            requestScope.put(_TREE_REFRESH_REQUEST_ATTRIBUTE, true);
            requestScope.put(_INVAL_ADMIN_PAGES_REQUEST_ATTR, true);

            refreshPagesTree();

            // 3. Refresh group and space level tabs
            refreshScopeTabs();
        }
        catch (Exception ex)
        {
            if(ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_ERROR_IN_RENAME_PAGE,
                                                                                              null, ex));
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    public void addPageToPersonalSpace(ActionEvent event)
    {
        final String METHOD_NAME = "addPageToPersonalSpace";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try
        {
            // Adds a reference to the clicked page into the current user's personal space, through
            // a separate edit-mode MDS session, with a title built from the page title and the
            // current scope name. The user's cache is invalidated after the flush, so that the new
            // entry is seen. When the personal space's primary tab exists, a tab for the new page
            // is added and the user is taken to it.
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            WCPagesManager pagesMgr = appCtx.getApplication().getPagesManager();
            String currentScope = appCtx.getCurrentScope().getName();
            MDSSession mdsSession = MDSUtils.createEditModeSession();

            Map clickedRow = (Map)getPagesTree().getRowData();
            String title = (String)clickedRow.get("title");
            // Unboxing throws if the row has no "shownAsTab" value, and its negation is passed on
            // as the hidden flag.
            boolean hidden = !(Boolean)clickedRow.get("shownAsTab");
            String pagePath = (String)clickedRow.get("pagePath");
            String targetViewId = (String) clickedRow.get("viewId");
            
            PageService personalPageService =
                PageServiceFactory.createInstance(new PageServiceConfig(mdsSession,
                                                                        _DEFAULT_SCOPE_STRING));
            
            HttpServletRequest hreq =
                (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
            
            targetViewId = 
                WebCenterShellTabModel.appendParameter(targetViewId, 
                                                       "wc.pageScope", 
                                                       WebCenterShellManager.getInstance().getContextURL(hreq));
                      
            // Construct new pages' title
            String targetTitle =
                WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                                    WebCenterResourceBundle.FORMAT_PAGE_TITLE_IN_PERSONAL,
                                                    new Object[] { title, currentScope });
            
            // The entry is added under "user/" plus the user's unique id; the hidden flag is the
            // inverse of the row's shownAsTab value.
            PageDef newPageDef =
                personalPageService.addPageEntry("user/" + WebCenterSecurityUtils.getUserUniqueID(), 
                                                 pagePath, 
                                                 targetTitle,
                                                 hidden, true
                                                 );
            
            // invalidate for user scope
            mdsSession.flushChanges();
            // The changes are flushed before the user's cache is invalidated, so that a reload
            // after invalidation sees the new entry.
            personalPageService.invalidateScopeUserCache(WebCenterSecurityUtils.getUserName());

            // Add page to parent tab in tab manager
            final String personalSpaceContextURL = WebCenterApplicationShellHandler.getURLpattern();
            
            // Get tab manager
            WebCenterTabManager tabManager = pagesMgr.getTabManager();
            
            // Identify parent tab to which the current PageDef instance should be added as child
            WCShellTabModel psTab = tabManager.findPrimaryTab(personalSpaceContextURL);
            
            // Without a personal-space primary tab the entry is still saved, but no tab is added
            // and no navigation takes place.
            if (psTab != null)
            {
              // Create page def child tab
              PageDefTabModel childTab = new PageDefTabModel(newPageDef, personalSpaceContextURL, _DEFAULT_SCOPE_STRING);
              
              // Add child tab to parent tab
              tabManager.addTab(childTab, psTab);

              // Navigate to new page
              Map<String, String> params = new HashMap<String, String>();
              params.put("wc.contextURL", personalSpaceContextURL);
              params.put("wc.pageScope", WebCenterShellManager.getInstance().getContextURL(hreq));
              
              // The URL carries both the personal space context and the page's source scope, and
              // it is stored on the tab as its destination before navigating, so that clicking the
              // tab later opens the same URL.
              String url = WebCenterShellTabModel.appendParams(pagesMgr.getPageViewId(newPageDef),
                                                               params);
              
              childTab.setTabDestination(url);
              appCtx.navigateToURI(url);
            }
        }
        
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    } /* addPageToPersonalSpace(..) */
        
    
    /*
     * Create a role based page at requested scope irrespective of where it 
     * is being requested.
     */
    public void _createRoleBasedPage(String pageTitle,
                                     String pageScheme, String pageTemplate,
                                     String schemeBGImage, String schemeBGColor,
                                     String siteTemplate) throws Exception
    {
        // Always creates the page in defaultScope under "businessRolePages", with file names
        // following "Page{0}.jspx", whatever scope the request comes from. A null page definition
        // returns silently, and an empty view id gives a warning instead of navigation. Other
        // failures are thrown to the caller, which shows them.
        final String METHOD_NAME = "_createRoleBasedPage";

        FacesContext facesCtx = FacesContext.getCurrentInstance();
        
        WCPagesManager pagesMgr = WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();
        PageDef newPageDef = null;
        
        newPageDef =
                pagesMgr.createNewPage(_DEFAULT_SCOPE_STRING, "businessRolePages", "Page{0}.jspx", pageTitle,
                                       pageScheme, pageTemplate, schemeBGImage,
                                       schemeBGColor, siteTemplate);

        if (newPageDef == null)
            return;

        String newPageViewId = pagesMgr.getPageViewId(newPageDef);
        
        if ((newPageViewId != null) && (newPageViewId.length() != 0))
        {
            // Here we need to make sure we add the starting page identification parameter.
            String destination =
                WebCenterShellTabModel.appendParameter(newPageViewId, "wc.contextURL", WebCenterApplicationShellHandler.getURLpattern());
            
            if (newPageDef.isEditAfterCreation())
            {
                WCApplicationContext.getCurrentInstance().launchInEditMode(destination);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().navigateToURI(destination);
            }
        }
        else
        {
            String errorSummary = WebCenterUtils.getTranslatedMessage(_WP_ERROR_BUNDLE,
                                                                      WebCenterErrorBundle.CANNOT_NAVIGATE_TO_NEW_PAGE,
                                                                      null);
            _LOG.warning(CLASS_NAME,METHOD_NAME, errorSummary);
            facesCtx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_WARN, errorSummary, null));
        }
    } // createRoleBasedPage.


    // Populates properties for params variable in email page content
    public Map getEmailPageParams()
    {
        // Builds the values for the email page content from the current row. createdDate and
        // lastModified are turned into strings, so a row without them throws; the error is shown
        // and the map is returned with only the entries added so far. When the page definition is
        // not found, lastUpdatedBy and resourceUrl are left out.
        String METHOD_NAME = "getEmailPageParams";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        Map paramsMap = new HashMap();
        try
        {
            Map clickedRow = (Map)getPagesTree().getRowData();
            paramsMap.put("createDate", clickedRow.get("createdDate").toString());
            paramsMap.put("createdBy", (String)clickedRow.get("creator"));
            paramsMap.put("lastUpdateDate", clickedRow.get("lastModified").toString());
            
            String pagePath = (String)clickedRow.get("pagePath");
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            WCPagesManager pagesMgr = appCtx.getApplication().getPagesManager();
            String scopeName = appCtx.getCurrentScope().getName();
            PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(appCtx.getMDSSession(), scopeName));
            PageDef pageDef = pageService.getPageInScope(pagePath);
            if (pageDef != null)
            {
              paramsMap.put("lastUpdatedBy", pageDef.getLastUpdatedBy());
              // The resource URL is built from the page title and the current scope name, not from
              // its path.
              paramsMap.put("resourceUrl", pagesMgr.getPageURL(pageDef.getTitle(), scopeName));
            }

        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, paramsMap);
        return paramsMap;
    }

    /**
     * Holds the title typed for a rename; renamePage checks it for uniqueness and passes it to the
     * pages manager.
     */
    private String mNewPageTitle = null;

    /**
     * Cached page-creation settings and the MDS session they were loaded with; both are transient,
     * so after serialization they are null and getPageSettingsData loads them again.
     */
    transient PageCreationType pcType = null;
    transient MDSSession pageCreationOptionsMdsSession = null;

    /**
     * Set through setIsAdmin; it decides whether visibility changes apply to all users, what the
     * shell checks allow, and which metadata the page settings come from and are saved to.
     */
    private boolean mIsAdmin = false;

    private transient UIXCollection mPagesTree; // could be either UIXTable or UIXTree
    // Model
    private transient RowKeySet mDisclosedRowKeys;
    /**
     * Cached row key sets built on first read and cleared by handleLayoutChange; being transient,
     * they are rebuilt after serialization.
     */
    private transient RowKeySet mSelectedRowKeys;
    /**
     * String form of the scheme colour, seeded by getPageSettingsData, changed through
     * setSchemeBGColor, and written back by processPageSettingsClose.
     */
    private transient String mSchemeBGColor;
    private transient String mPageScheme;
    private transient String mPageStyle;

    /**
     * Row key recorded by confirmDeleteClickedPage and promptPageCopy for actions that run in a
     * later request. When it is null, because nothing was recorded or the transient value was
     * lost, the actions that need it show the retry error.
     */
    private transient Object mRowKeyClickedForAction;

    /**
     * Title proposed by promptPageCopy and used by copyClickedPage for the uniqueness check and
     * the copy.
     */
    private String mPageCopyTitle;

    /**
     * Page ids of the drop target and the dragged page, filled by handleDragAndDrop before the
     * drag-and-drop binding runs.
     */
    private String mDropTargetPageId;
    private String mDragSourcePageId;

    /**
     * State of the role-page checkbox in the copy dialog; copyClickedPage passes its inverse to
     * copyPage.
     */
    private boolean mCopyAsRolePage = false;

    /**
     * Request-scope flags read by the pages data provider: the first asks it to rebuild the rows,
     * and the second asks for the cached admin page list to be invalidated. They are put in
     * request scope, so they last for one request only.
     */
    private static final String _TREE_REFRESH_REQUEST_ATTRIBUTE = "o_w_wa_refreshPageTree";
    private static final String _INVAL_ADMIN_PAGES_REQUEST_ATTR = "o_w_wa_invalidateAdminPages";
    /**
     * Component attribute that carries a page path on clickable links, read by launchClickedPage
     * and launchClickedPageInEditMode.
     */
    private static final String _PAGEPATH_COMPONENT_ATTRIBUTE = "wc_pagePath";
    private static final String _PAGE_CATEGORY_COMPONENT_ATTRIBUTE = "wc_pageCategory";

    /**
     * EL reference to the role-based creation region's model, from which
     * createRoleBasedPageFromWizard obtains the wizard's PageCreationBean.
     */
    private static final String _ROLE_BASED_CREATION_REGION_MODEL_REF = "#{bindings.roleBasedCreationRegion.regionModel}";
    /**
     * EL method expressions for the page bindings invoked through invokeMethod to reorder pages;
     * each one is called with no arguments.
     */
    private static final String MOVE_AFTER_DC_METHOD = "#{bindings.movePageAfter.execute}";
    private static final String MOVE_TO_TOP_DC_METHOD = "#{bindings.movePageToTop.execute}";
    private static final String MOVE_TO_BOTTOM_DC_METHOD = "#{bindings.movePageToBottom.execute}";
    private static final String DRAG_DROP_DC_METHOD = "#{bindings.dragAndDropPage.execute}";
    private static final String MOVE_BEFORE_DC_METHOD = "#{bindings.movePageBefore.execute}";
    /**
     * Name of the default (personal) scope. Role-based pages and personal-space entries are
     * created in it, and _getPageURI compares the current scope name against it.
     */
    private static final String _DEFAULT_SCOPE_STRING = "defaultScope";

    /**
     * Bundle class names used to look up translated messages and error texts.
     */
    private static final String _WP_RESOURCE_BUNDLE = WebCenterResourceBundle.class.getName();
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();

    // Any field added to this class must be Serializable or marked
    // transient, so that the bean can be serialized.
    private static final long serialVersionUID = 110101L;

    /**
     * Logged with every entering, exiting and message call in this bean.
     */
    private static final String CLASS_NAME = WebcenterAdminPagesBean.class.getName();

    /**
     * The logger uses the error bundle, so the message keys passed to severe and warning resolve
     * to translated text.
     */
    private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(WebcenterAdminPagesBean.class.getPackage(),
              WebCenterErrorBundle.class.getName());
            

}
