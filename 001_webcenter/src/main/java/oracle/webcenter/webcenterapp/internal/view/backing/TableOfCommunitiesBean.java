/*
 * Backs a paged grid and table of communities. The constructor reads an isAdmin flag from
 * page-flow scope and drops it when the user may not configure WebCenter. initTaskFlow seeds the
 * page-flow keys for grid size, page number and pages per fetch. getQueryOption turns those keys,
 * the filter, the search text and the sort field into a SpacesQueryOptions whose start index and
 * batch size span several pages, and getAllCommunities then slices the fetched collection model
 * down to the current page. Delete and batch actions work on the bound table's selection, set a
 * request flag asking for a community refresh, step the page number back when the last page
 * empties, and add the layouts as partial targets. Most failures are shown through displayError
 * instead of being thrown.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.layout.RichPanelStretchLayout;
import oracle.adf.view.rich.event.RegionNavigationEvent;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.security.idm.Identity;
import oracle.webcenter.community.internal.view.backing.CommunityBrowserBean;
import oracle.webcenter.community.internal.view.backing.CommunitySubscribeBean;
import oracle.webcenter.community.internal.view.backing.SpacesLifecycleHelper;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * The UI component fields are transient, so after deserialization they are null until the page
 * binds them again through their setters; the filter, sort, search and flag fields are serialized
 * with the bean.
 */
public final class TableOfCommunitiesBean implements Serializable {

    /**
     * Sets isAdmin from the page-flow parameter of the same name. A Boolean is used directly and
     * any other non-empty value goes through Boolean.parseBoolean, so "TRUE" gives true while
     * "yes" gives false. A true value is kept only if SecurityBean reports WebCenter configuration
     * as allowed; otherwise both the field and the page-flow entry are set to false.
     */
    public TableOfCommunitiesBean() {

        Map pageFlowScope =
            RequestContext.getCurrentInstance().getPageFlowScope();


        try {

            WCApplicationContext.getCurrentInstance().getMDSSession();
            
            Collection<Identity> identities = null;
            boolean isLoggedInUserAdmin = false;
            /*
             * find out if admin is enabled
             */
            if (pageFlowScope == null || pageFlowScope.size()==0 ) {
                return;
            }
            
                // parse the incoming isAdmin parameter from the page.
                // on failure, isAdmin is turned off in pageFlowScope
                Object admobj = pageFlowScope.get("isAdmin");
                if (admobj != null && !admobj.equals("")) {
                    if (admobj instanceof Boolean) {
                        isAdmin = ((Boolean)admobj).booleanValue();
                    } else {
                        isAdmin = Boolean.parseBoolean(admobj.toString());
                    }
                }
            
            //Only in the admin mode we decide which operations are allowed to the user.
            if(isAdmin)
            {
                // Admin mode requires the logged in user to be allowed WebCenter configuration.
                isLoggedInUserAdmin = SecurityBean.getCurrent().isWebCenterConfigAllowed();
                
                // Writing false back to page-flow scope keeps later readers of the parameter in
                // step with the downgraded field.
                if(!isLoggedInUserAdmin)
                {
                    isAdmin = false;
                    //Set the admin flag to false in pageFlowScope if the logged in user is not administrator
                    pageFlowScope.put("isAdmin", false);
                }
            }

        } catch (Exception ex) {
            // Any failure while reading the flag or checking permission forces the page-flow
            // isAdmin entry to false and logs a warning, with the stack trace only at finest
            // level.
            pageFlowScope.put("isAdmin", false);
            WCConstants.LOGGER.warning("error in parsing isAdmin = " +
                                       ex.getMessage());
            if (WCConstants.LOGGER.isFinest()) {
                WCConstants.LOGGER.finest(ex);
            }
        }
       
    }

    /**
     * Runs the generic selection operation on the bound table, then asks the space switcher and
     * the community list to refresh. It requires setTable to have bound mTable and at least one
     * selected row; if either is missing, a WebCenterException is raised and shown to the user.
     * Any other exception is wrapped in a SpacesException with the batch-operation message.
     */
    public void operateOnSelection(ActionEvent e) {

        try {

            if (mTable == null) {

                //It should never happen.
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }
            //Nothing to operate on without a selection.
            if(mTable.getSelectedRowKeys().size() == 0 )
            {
                throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                             SpacesErrorBundle.NO_GS_SELECTED,
                                             null, null);
            }

            BackingBeanUtils.operateOnTableSelection(e, mTable);
            // The character '1' is stored under WCApp_REFRESH_GS_SWITCHER in request scope, so the
            // marker lasts only for the current request.
            WCApplicationContext.getCurrentInstance().getRequestScopeMap().put("WCApp_REFRESH_GS_SWITCHER",'1');
            refreshGroupSpaces();
            
        } catch (Exception ex) {
            if(ex instanceof WebCenterException)
            {
            WCApplicationContext.getCurrentInstance()
                                .displayError((WebCenterException)ex);
            }
            else
            {
                
                WCApplicationContext.getCurrentInstance().displayError(
                                                          new SpacesException(ERROR_BUNDLE_CLASS,
                                                                              SpacesErrorBundle.UNABLE_TO_PERFORM_BATCH_GS_UI,
                                                          new Object[] { null },
                                                          ex, null));
            }
            
        }
    }

    /**
     * Removes the UI traces of each selected space, clears the selection, and refreshes the list
     * and paging. It calls updateUIWithSpacesDelete for each selected row's name after
     * operateOnTableSelection has run with the event.
     */
    public void deleteMultipleSpaces(ActionEvent event) 
    {
        
        try {

            if (mTable == null) {

                //It should never happen.
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }

            BackingBeanUtils.operateOnTableSelection(event, mTable);

            RowKeySet keySet = mTable.getSelectedRowKeys();
            // getRowNameByKey moves the table's current row. The current key is saved here and
            // restored after the loop, so the table is left positioned as before.
            Object currentKey = mTable.getRowKey();
            // The selection size is captured before keySet.removeAll empties the set, because
            // refreshPageNumber needs the number of deleted spaces.
            int count = keySet.getSize();
            if (keySet != null) 
            {
                //Iterate through all selected rows and update the UI for each deleted space.
                for (Object rowKey : keySet) 
                {
                     updateUIWithSpacesDelete(getRowNameByKey(rowKey));
                }
                // Emptying the same set and passing it back deselects every row, so a later action
                // does not act on spaces already removed.
                keySet.removeAll();
                //Clear the selection on the main table.
                mTable.setSelectedRowKeys(keySet);
            }
            mTable.setRowKey(currentKey);

                refreshGroupSpaces();
                // Example: a row count of 17, a grid of 16 and page 1 showing only the 17th space;
                // with count 1 the remainder (17 - 1) % 16 is 0, so the page number moves to 0.
                refreshPageNumber(count);
                if (mListViewLayout != null)
                {
                    RequestContext.getCurrentInstance()
                              .addPartialTarget(mListViewLayout);
                }
        } 
        catch (Exception e) 
        {

            if(e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance()
                                .displayError((WebCenterException)e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(
                                             new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                     SpacesErrorBundle.UNABLE_BATCH_GS_DELETION,
                                                             new Object[] { null },
                                                             e, null));
            }
        }
    }

    /**
     * Exports the selected communities by handing the event and the bound table to a new
     * SpacesLifecycleHelper. Only a missing table binding is checked here; unlike
     * operateOnSelection, no empty-selection check is made.
     */
    public void exportCommunities(ActionEvent event) 
    {
       try {

            if (mTable == null) {

                //It should never happen.
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }
            SpacesLifecycleHelper lifecycleHelper = new SpacesLifecycleHelper();
            lifecycleHelper.exportCommunities(event,mTable);

        } 
        catch (Exception e) 
        {

            if(e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance()
                                .displayError((WebCenterException)e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(
                                       new SpacesException(ERROR_BUNDLE_CLASS,
                                                                               SpacesErrorBundle.UNABLE_TO_BATCH_EXPORT_GS,
                                           new Object[] { null },
                                           e, null));
            }
        }
    }

    /**
     * Returns just the rows of the current page out of the multi-page batch held by the
     * allCommunities collection model. Page size, page number and pages per fetch come from
     * page-flow scope and default to 16, 0 and DEFAULT_PAGES_PER_FETCH when absent; a value that
     * is present but cannot be parsed becomes -1. On failure the error is displayed and whatever
     * rows were collected so far are returned.
     */
    public List getAllCommunities() {

        String METHOD_NAME = "getAllCommunities";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        List<Object> selectiveSpaces = new ArrayList<Object>();
        try {

            Map pageFlowScope =
                RequestContext.getCurrentInstance().getPageFlowScope();

            Object gridSizeObj = pageFlowScope.get("internal_gridsize");
            Object pageNumObj = pageFlowScope.get("internal_pageNumber");
            Object pagePerFetchObj = pageFlowScope.get("PAGES_PER_FETCH");

            FacesContext facesCtx = FacesContext.getCurrentInstance();
            CollectionModel allGroupSpaces =
                (CollectionModel)facesCtx.getApplication()
                                         .evaluateExpressionGet(facesCtx,
                                                                _GROUP_SPACE_COLLECTION,
                                                                CollectionModel.class);
            if (_LOG.isFinest()) {

                _LOG.finest(_CLASS_NAME, METHOD_NAME,
                            "Invoked DC successfully and obtained CollectionModel" +
                            allGroupSpaces);
            }

            int gridSize =
                gridSizeObj != null ? _toIntegerOrNegative(gridSizeObj) :
                16;

            int pageNum =
                pageNumObj != null ? _toIntegerOrNegative(pageNumObj) : 0;
            int pagePerFetch =
                pagePerFetchObj != null ? _toIntegerOrNegative(pagePerFetchObj) :
                DEFAULT_PAGES_PER_FETCH;

            // The batch begins at page (pageNum - pageNum % pagePerFetch), so the page's offset
            // inside the batch is pageNum % pagePerFetch. Example: grid 16, page 5 and 4 pages per
            // fetch give (5 % 4) * 16 = 16, so rows 16 to 31 of the model are returned. A
            // non-positive grid size starts at 0.
            int firstRec =
                (gridSize > 0 ? (pageNum % pagePerFetch) * gridSize : 0);

            if (_LOG.isFinest()) {

                _LOG.finest(_CLASS_NAME, METHOD_NAME,
                            "The first record count is = " + firstRec +
                            " in Page" + "Number = " + pageNum +
                            " whose grid size = " + gridSize);
            }

            if (allGroupSpaces != null) {
                // The loop also stops at the model's total row count, so a last, partial page
                // returns fewer than gridSize rows; a non-positive gridSize returns nothing.
                for (int i = firstRec;
                     i < (firstRec + gridSize) && i < getTotalRowCount();
                     i++)
                    selectiveSpaces.add(allGroupSpaces.getRowData(i));
            }


            if (_LOG.isFinest()) {
                _LOG.finest(_CLASS_NAME, METHOD_NAME,
                            "Returning " + selectiveSpaces.size() +
                            " Group Spaces");
            }
        } catch (Exception e) {

            WebCenterException ex;
            if (e instanceof WebCenterException)
                ex = (WebCenterException)e;
            else
                ex =
                        new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                               SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                               null, e, null);

            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        _LOG.exiting(_CLASS_NAME, METHOD_NAME);

        return selectiveSpaces;
    }

    /**
     * Moves the stored page number back one page when removing count spaces leaves the remaining
     * total an exact multiple of the grid size, so the user does not stay on a page with no rows.
     * It returns without change when the row count, grid size or page number comes back as -1.
     * Exceptions that are not WebCenterExceptions are rethrown wrapped as unexpected errors for
     * the caller to display.
     */
    private void refreshPageNumber(int count) throws WebCenterException {

        String METHOD_NAME = "getAllCommunities";

        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        try {
            Map pageFlowScope =
                RequestContext.getCurrentInstance().getPageFlowScope();

            Object grid = pageFlowScope.get("internal_gridsize");
            Object pageNum = pageFlowScope.get("internal_pageNumber");

            int gsTotal = getTotalRowCount();
            int gridSize = _toIntegerOrNegative(grid);
            int page_num = _toIntegerOrNegative(pageNum);

            if (gsTotal == -1 || gridSize == -1 || page_num == -1) {

                if (_LOG.isFiner())
                    _LOG.finer(_CLASS_NAME, METHOD_NAME,
                               "One of the parameter is null gsTotal = " +
                               gsTotal + " gridize = " + gridSize +
                               " page_num = " + page_num);

                return;
            }

            // Example: 33 rows, count 1, grid 16 and page 2 give (33 - 1) % 16 = 0, so the page
            // becomes 1. The page_num > 0 guard means page 0 is never decremented.
            if (((gsTotal - count) % gridSize) == 0 && page_num > 0) {

                pageFlowScope.put("internal_pageNumber", --page_num);
            }

        } catch (Exception e) {
            if(e instanceof WebCenterException)
                throw(WebCenterException)e;
            else
            {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                                          WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                          null,
                                         e);
            }
        }
    }

    /**
     * Takes a deleted space's name, removes that space's tab using the URL from the application
     * context, then refreshes the spaces switcher, the top-level tabs and the switcher popup.
     * Exceptions are only logged as severe, so a failed UI refresh does not turn a completed
     * delete into a reported error.
     */
    private void updateUIWithSpacesDelete (String groupSpaceName)
    {
        try
        {
            String groupSpaceContextURL =
                WCApplicationContext.getCurrentInstance()
                    .getGroupSpaceURL(groupSpaceName);
            ShellUtils.removeSpaceTab(groupSpaceContextURL);

            CommunityBrowserBean.refreshSpacesSwitcher();


            ShellUtils.refreshTopLevelTabs();

            CommunitySwitcherPopupBean.reinitialize();
        }
        catch (Exception ex)
        {
            WCConstants.LOGGER.severe(ex);
        }
    }

    /**
     * Deletes the space named by the groupSpaceName page-flow entry through the SpacesManager. It
     * then follows the same steps as the batch delete with a count of one: UI cleanup, the refresh
     * flag, the page adjustment and a partial refresh of both layouts. The manager is looked up
     * through FactoryFinder on each call.
     */
    public void deleteSingleSpace(ActionEvent event) {
        try {

            Map pageFlowScope =
                RequestContext.getCurrentInstance().getPageFlowScope();
            String spaceName =
                (String)pageFlowScope.get("groupSpaceName");
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager =
                managerFactory.getSpacesManager();
            // The delete runs before any UI step. If it throws, none of the UI updates run, and
            // the failure is shown as FAILED_TO_DELETE_COMMUNITY unless it is already a
            // WebCenterException.
            manager.deleteGroupSpace(manager.getSpace(spaceName));
            
            updateUIWithSpacesDelete(spaceName);
            refreshGroupSpaces();
            refreshPageNumber(1);

            if (mGroupSpaceLayout != null)
                RequestContext.getCurrentInstance()
                              .addPartialTarget(mGroupSpaceLayout);
            if (mListViewLayout != null)
                RequestContext.getCurrentInstance()
                              .addPartialTarget(mListViewLayout);

        } catch (Exception e) {
            if(e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance()
                                .displayError((WebCenterException)e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(
                                new SpacesException(ERROR_BUNDLE_CLASS,
                                                                     SpacesErrorBundle.FAILED_TO_DELETE_COMMUNITY,
                                    new Object[] { null },
                                    e, null));
            }
        }
    }

    /**
     * Adds whichever layouts are bound as partial targets so they re-render on the current partial
     * request; unbound layouts are skipped.
     */
    public void refreshPanelDashBoard() {

        if (mGroupSpaceLayout != null) {
            RequestContext.getCurrentInstance().addPartialTarget(mGroupSpaceLayout);
        }
        if (mListViewLayout != null)
        {
        RequestContext.getCurrentInstance()
                      .addPartialTarget(mListViewLayout);
        }
    }
    public void clickRefresh(ActionEvent event) throws SpacesException,
            MDSException, WCSecurityException {

        try {

            WCConstants.LOGGER.entering("TableOfCommunitiesBean","clickRefresh", isAdmin);
            // Only in admin mode is the SpacesManager asked to refresh its group space cache with
            // a METADATA update; other users get only the page adjustment and the partial refresh.
            if (isAdmin) {

                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager =
                    managerFactory.getSpacesManager();
                manager.refreshGroupSpaceCache(null,
                                               SpacesManager.UpdateType.METADATA, true,false);                
            }
            // Uses a count of one, so the page steps back when the row count minus one is an exact
            // multiple of the grid size and the page is above 0.
            refreshPageNumber(1);

            if (mGroupSpaceLayout != null) {
                RequestContext.getCurrentInstance().addPartialTarget(mGroupSpaceLayout);
            }
            if (mListViewLayout != null)
            {
                RequestContext.getCurrentInstance()
                              .addPartialTarget(mListViewLayout);
            }

        } catch (Exception e) {
            if(e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance()
                                .displayError((WebCenterException)e);
            }
            else
            {
            WCApplicationContext.getCurrentInstance().displayError(
                              new SpacesException(ERROR_BUNDLE_CLASS,
                                                                     SpacesErrorBundle.REFRFESH_FAILED_GS_UI,
                                                  new Object[] { null },
                                                  e, null));
            }
        }
    }

    public UIXTable getTable() {
        return mTable;
    }

    /**
     * Binding setter for the table component. Every selection action checks this field and reports
     * an unexpected error while it is null.
     */
    public void setTable(UIXTable table) {
        this.mTable = table;
    }

    public void setGroupSpaceLayout(RichPanelStretchLayout panelStretchLayout) {
        this.mGroupSpaceLayout = panelStretchLayout;
    }

    public RichPanelStretchLayout getGroupSpaceLayout() {
        return mGroupSpaceLayout;
    }

    public boolean getSelectedState() {
        return selectedState;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean getSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedState(boolean state) {
        selectedState = state;
    }

    public void setSelectedStatus(boolean status) {
        selectedStatus = status;
    }


    /**
     * Builds select items for the roles that the current row's space enables for subscription. The
     * space name comes from #{row.name} and the MDS session from ADFContext. Returns null when
     * CommunitySubscribeBean gives no role list, and an empty or partly filled list after a
     * displayed error.
     */
    public List<SelectItem> getAllCommunityRoles() {
        List<SelectItem> items = new ArrayList<SelectItem>();
        try {
            CommunitySubscribeBean subscribeBean = new CommunitySubscribeBean();
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            
            String currentSpaceName =
                facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                        GROUP_SPACE_NAME_EL,
                                                                        String.class);
            
            // The MDSSession passed to CommunitySubscribeBean is obtained via ADFContext.
            MDSSession mdsSession = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
            
            Space space = getSpace(currentSpaceName);
            // Each role name serves as both the value and the label of its SelectItem.
            List<String> roles =                subscribeBean.getRolesEnabledForSubscription(mdsSession, space);
            
            if (roles == null) {
                return null;
            }
            for (String currRole : roles) {
                items.add(new SelectItem(currRole, currRole));
            }
            WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                         SpacesResourceBundle.COMMUNITY_UNSUBSCRIBE, null);

        }catch(Exception e)
        {
            if (e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance()
                    .displayError (new SpacesException(ERROR_BUNDLE_CLASS,
                                                  SpacesErrorBundle.FAILED_TO_SET_ROLES, new Object[] { null },
                                                  e, null));
            }
        }
                return items;
    }

    /**
    * Provides the SelectItems for changing the role of a member.
    * Does not support Public-User or Spaces-User as valid new roles.
    *
    * @return SelectItems representing rolesList available for changing membership.
    */
    public List<SelectItem> getChangeMembershipRoles() {
        List<SelectItem> items = new ArrayList<SelectItem>();
        try{
            CommunitySubscribeBean subscribeBean = new CommunitySubscribeBean();
            FacesContext facesCtx = FacesContext.getCurrentInstance();
          
            String currentSpaceName =
                facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                        GROUP_SPACE_NAME_EL,
                                                                        String.class);
          
            // The MDSSession passed to CommunitySubscribeBean is obtained via ADFContext.
            MDSSession mdsSession = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
            
            Space space = getSpace(currentSpaceName);
            List<String> roles =                subscribeBean.getRolesEnabledForChangeMembership(mdsSession, space);
            // As in getAllCommunityRoles, a null role list yields null rather than an empty list.
            if (roles == null) {
            return null;
            }

            for (String currRole : roles) {
                // Role names are compared exactly and case-sensitively against the two excluded
                // names.
                if (currRole.equals("Public-User") || currRole.equals("Spaces-User")){
                    // Public-User and Spaces-User are not offered as new roles.
                    continue;
                } else {
                    items.add(new SelectItem(currRole, currRole));
                }
            }
          }catch(Exception e)
          {
              if (e instanceof WebCenterException)
              {
                  WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
              }
              else
              {
                  WCApplicationContext.getCurrentInstance()
                          .displayError (new SpacesException(ERROR_BUNDLE_CLASS,
                                                        SpacesErrorBundle.FAILED_TO_SET_ROLES, new Object[] { null },
                                                        e, null));
              }
          }
          return items;
        }

    /**
    * Determine whether roles which can be defined for a member are available in the current Space.
    *
    * @return boolean true if sufficient roles are available for a membership change, false otherwise.
    */
    public boolean getChangeMembershipRolesAvailable() {
        // Checks the unfiltered change-membership role list. A space whose only such roles are
        // Public-User or Spaces-User therefore yields true here, while getChangeMembershipRoles
        // returns no items for it. Any error is displayed and yields false.
        boolean rolesFound = false;
        try{
            CommunitySubscribeBean subscribeBean = new CommunitySubscribeBean();
            // The MDSSession passed to CommunitySubscribeBean is obtained via ADFContext.
            MDSSession mdsSession = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
            
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            
            String currentSpaceName =
                facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                        GROUP_SPACE_NAME_EL,
                                                                        String.class);
            
            Space space = getSpace(currentSpaceName);
            List<String> roles =
                                            subscribeBean.getRolesEnabledForChangeMembership(mdsSession,
                                                                                             space);
            rolesFound = (roles != null && roles.size() > 0);
          
          }catch(Exception e)
          {
              if (e instanceof WebCenterException)
              {
                  WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
              }
              else
              {
                  WCApplicationContext.getCurrentInstance()
                          .displayError (new SpacesException(ERROR_BUNDLE_CLASS,
                                                        SpacesErrorBundle.FAILED_TO_SET_ROLES, new Object[] { null },
                                                        e, null));
              }
          }
          return rolesFound;
        }

    /**
    * Returns the role currently associated with the user.
    * @return the role of a user
    */
    public String getCurrentRole()
    {
        // Reads currentRole from whatever object the EL variable row refers to at evaluation time,
        // so the result depends on a row variable being in scope, such as during table row
        // rendering.
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        String role = facesCtx.getApplication().evaluateExpressionGet(facesCtx,CURRENT_ROLE_EL, String.class);
        return role;
    }

    /**
     * Accepts and discards the value, so the role shown always comes from the row through
     * getCurrentRole.
     */
    public void setCurrentRole(String Role){}
      
    /**
    * Return the Space based on its name.
    *
    * @param spaceName
    * @return The Space object corresponding to spaceName.
    * @throws SpacesException
    */
    private static Space getSpace(String spaceName) throws SpacesException {

          // Get the Space object:
          SpacesManagerFactory managerFactory =
          (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
          // A manager is obtained from the factory on each call; this bean caches no Space
          // objects.
          SpacesManager manager =
              managerFactory.getSpacesManager();
          return manager.getSpace(spaceName);

      }

    public void clearSearchCriteria() {

        searchCriteria="";
    }

    public void setSearchCriteria(String param) {
        searchCriteria = param;
    }

    /**
     * Reading a non-empty search text also resets the filter to all as a side effect of the
     * getter.
     */
    public String getSearchCriteria() {
        if (searchCriteria != null && !searchCriteria.equals(""))
            filterCondition = "all";
        return searchCriteria;
    }

    /**
     * Null or empty values are ignored, so filterCondition keeps its last non-empty value and is
     * never null.
     */
    public void setFilterCondition(String param) {

        if (param != null && !param.equals(""))
            filterCondition = param;
    }

    public String getFilterCondition() {
        return filterCondition;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getSortBy() {
        return sortBy;
    }

    public boolean isRatable() {
        // Because filterCondition cannot be null, these comparisons need no null check. Only the
        // joined, moderated and public filters count as ratable.
        return filterCondition.equals("joined") ||
               filterCondition.equals("moderated") || filterCondition.equals("public");
    }


    public String getGsServiceId() {
        return "oracle.webcenter.community";
    }

    /**
     * Builds, once per bean instance, the name of every row in the bound table, reading each row's
     * data as a Map with a "name" entry. The list is cached in a transient field and is rebuilt
     * only after deserialization. If the table is null on the first call, the empty list stays
     * cached.
     */
    public List<String> getNameTable() {
        if (mNameTable == null) {

            mNameTable = new ArrayList<String>();
            try {

                if (mTable != null) {
                    int numRows = mTable.getRowCount();
                    for (int i = 0; i < numRows; i++) {

                        Map currentSelectedRowData =
                            (Map)mTable.getRowData(i);

                        mNameTable.add((String)currentSelectedRowData.get("name"));

                    }
                }
            } 
            catch (Exception e) {

                if(e instanceof WebCenterException)
                {
                    WCApplicationContext.getCurrentInstance()
                                    .displayError((WebCenterException)e);
                }
                else
                {
                WCApplicationContext.getCurrentInstance().displayError(
                                             new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                     SpacesErrorBundle.FAILED_TO_CREATE_RATING_TABLE,
                                                                 new Object[] {
                                                                               null },
                                                                 e, null));
                }
            }
        }
        return mNameTable;
    }


    /**
     * Re-runs initTaskFlow, which puts paging back to page 0 and recomputes the grid size from the
     * row and column settings; filterCondition itself is not changed here.
     */
    public void resetFilterCondition(ActionEvent event) {

        initTaskFlow();

    }

    /**
     * Seeds the paging keys in page-flow scope that getQueryOption, getAllCommunities and
     * refreshPageNumber read. Missing, unparsable or non-positive row and column counts fall back
     * to 4 each, and the cleaned values are written back. The grid size is their product, 16 by
     * default, and the page number restarts at 0.
     */
    public void initTaskFlow() {

        Map pageFlowScope =
            RequestContext.getCurrentInstance().getPageFlowScope();

        int numberOfRows_ = -1;
        int numberOfColumns_ = -1;

        Object rows = pageFlowScope.get("numberOfRows");
        numberOfRows_ = _toIntegerOrNegative(rows);
        if (numberOfRows_ <= 0)
            numberOfRows_ = DEFAULT_ROWS;

        // The column key is spelled numberofColumns, with a lower-case o, both when read and when
        // written, so page parameters must use that spelling.
        Object columns = pageFlowScope.get("numberofColumns");
        numberOfColumns_ = _toIntegerOrNegative(columns);
        if (numberOfColumns_ <= 0)
            numberOfColumns_ = DEFAULT_COLUMNS;

        pageFlowScope.put("numberofColumns", numberOfColumns_);
        pageFlowScope.put("numberOfRows", numberOfRows_);

        int gridsize = 0;

        gridsize =
                (numberOfRows_ * numberOfColumns_);


        pageFlowScope.put("PAGES_PER_FETCH", DEFAULT_PAGES_PER_FETCH);
        pageFlowScope.put("internal_pageNumber", 0);
        pageFlowScope.put("internal_gridsize", gridsize);

        // displayToolBar defaults to true when absent or an empty string; any other value,
        // including false, is kept.
        Object showToolBar = pageFlowScope.get("displayToolBar");
        if (showToolBar == null)
            pageFlowScope.put("displayToolBar", true);
        else if (showToolBar.equals("")) {
            pageFlowScope.put("displayToolBar", true);
        }

    }

    /**
     * Builds parameters for mailing a space's members: the description and the GUID, from the
     * current MDS session, of the space named by the current row. On failure the error is
     * displayed and the map may be empty or hold only the description.
     */
    public Map getEmailMembersParams() {

        String METHOD_NAME = "getEmailMembersParams";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        Map paramMap = new HashMap();

        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            String currentSpaceName =
                facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                        GROUP_SPACE_NAME_EL,
                                                                        String.class);

            MDSSession mdsSession =
                (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
            Space space = getSpace(currentSpaceName);
            paramMap.put("groupSpaceDescr", space.getDescription());
            paramMap.put("resourceScope", space.getGUID(mdsSession));

        } catch (Exception e) {

            if(e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance()
                                .displayError((WebCenterException)e);
            }
            else
            {
            WCApplicationContext.getCurrentInstance().displayError(
                                   new SpacesException(_WP_ERROR_BUNDLE,
                                                       WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                           null,
                                           e, null));
            }
        }
        _LOG.exiting(_CLASS_NAME, METHOD_NAME);
        return paramMap;
    }

    public Map getEmailModeratorsParams() {

        String METHOD_NAME = "getEmailModeratorsParam";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        // Starts from the member parameters and adds the row's moderators list under the
        // notification toList key. The EL lookup below is outside any try block, so its failures
        // reach the caller, unlike errors inside getEmailMembersParams.
        Map paramMap = getEmailMembersParams();


        FacesContext facesCtx = FacesContext.getCurrentInstance();

        String moderatorsList =
            facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                    MODERATORS_LIST_EL,
                                                                    String.class);
        paramMap.put("oracle.webcenter.notification.toList", moderatorsList);


        _LOG.exiting(_CLASS_NAME, METHOD_NAME);
        return paramMap;
    }

    /**
     * Collects the clicked space's name and GUID from the internal_clickedSpace page-flow entries,
     * plus user names from two utility calls, into a four-entry map. A failure is logged as a
     * warning, and the partly filled map is returned.
     */
    public Map<String, String> getSelectedSpaceDetails() {

        String METHOD_NAME = "getSelectedSpaceDetails";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        Map<String, String> details = new HashMap<String, String>(4);
        try {

            Map pageFlowScope =
                RequestContext.getCurrentInstance().getPageFlowScope();

            String spaceName =
                (String)pageFlowScope.get("internal_clickedSpaceName");
            String spaceGuid =
                            (String)pageFlowScope.get("internal_clickedSpaceGuid");

            details.put("SpaceName", spaceName);
            details.put("SpaceGUID", spaceGuid);
            details.put("ProfileUserName", WebCenterSecurityUtils.getUserName());
            // The ProfileUserGUID entry takes whatever Utility.getUserName() returns.
            details.put("ProfileUserGUID", Utility.getUserName());

        } catch (Exception e) {

            _LOG.warning(e.getLocalizedMessage());
            if (_LOG.isFine())
                _LOG.fine(e);
        }

        _LOG.exiting(_CLASS_NAME, METHOD_NAME, details);
        return details;
    }

    /**
     * Converts a page-flow value to an int. Examples: "12" gives 12, 16L gives 16, and 3.9 gives 3
     * through intValue; null, "", "abc" or any other type give -1. Callers treat -1 as missing.
     */
    private int _toIntegerOrNegative(Object obj) {
        int value = -1;

        if (obj instanceof String) {
            String s = (String)obj;
            if (s.length() > 0) {
                try {
                    value = Integer.parseInt(s);
                } catch (NumberFormatException nfex) {
                }
            }
        } else if (obj instanceof Number) {    
            value = ((Number)obj).intValue();  
        }
        return value;
    }
    
    /**
     * Moves the table's current row to rowKey in order to read its "name" entry, and leaves the
     * table positioned there. Callers that need the old position must save and restore it, as
     * deleteMultipleSpaces does.
     */
    private String getRowNameByKey(Object rowKey)
    {
        mTable.setRowKey(rowKey);
        Map currentSelectedRowData = (Map)mTable.getRowData();
        return (String)currentSelectedRowData.get("name");
    }

     public void setListViewLayout(RichPanelStretchLayout mListViewLayout) {
         this.mListViewLayout = mListViewLayout;
     }

     public RichPanelStretchLayout getListViewLayout() {
         return mListViewLayout;
     }

    /**
     * Resolves the explorer URL for the current row's space by delegating to a new
     * WebCenterViewUtilsBean.
     */
    public String getDoclibUrl()
    {
        String METHOD_NAME = "getDoclibUrl";
        
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        String currentSpaceName =
            facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                    GROUP_SPACE_NAME_EL,
                                                                    String.class);

        String doclibUrl = null;
        
        WebCenterViewUtilsBean viewBean = new WebCenterViewUtilsBean();
        doclibUrl = viewBean.getSpacesExplorerUrl(currentSpaceName);
        
        return doclibUrl;
    }

        
    /**
     * Builds the query for the data control from the filter, the search text, the sort field, the
     * admin flag and the paging keys. Each known filter value maps to its SpacesQueryCondition; an
     * unmatched value sets no condition, and null filter or search values are treated as empty
     * strings.
     */
    public SpacesQueryOptions getQueryOption() {
        Map pageFlowScope =
            RequestContext.getCurrentInstance().getPageFlowScope();
        SpacesQueryOptions sqo = new SpacesQueryOptions();

        String condition = getFilterCondition();
        String queryPattern = getSearchCriteria();

        if (condition == null)
            condition = "";
        if (queryPattern == null)
            queryPattern = "";
        
            
        if (condition.equals(SpacesQueryOptions.SpacesQueryCondition.SHOW_PUBLIC.getQueryCondition())) {
            sqo.setShowPublic(true);
            sqo.setQueryOption(SpacesQueryOptions.SpacesQueryCondition.SHOW_PUBLIC);
        } else if (condition.equals(SpacesQueryOptions.SpacesQueryCondition.SHOW_ALL.getQueryCondition())) {
            sqo.setShowAll(true);
            sqo.setQueryOption(SpacesQueryOptions.SpacesQueryCondition.SHOW_ALL);
        } else if (condition.equals(SpacesQueryOptions.SpacesQueryCondition.SHOW_DISCOVERABLE.getQueryCondition())) {
            sqo.setShowDiscoverable(true);
            sqo.setQueryOption(SpacesQueryOptions.SpacesQueryCondition.SHOW_DISCOVERABLE);
        } else if (condition.equals(SpacesQueryOptions.SpacesQueryCondition.SHOW_MODERATED.getQueryCondition())) {
            // Moderated and joined both set the joined flag; they differ only in the query option
            // passed with it.
            sqo.setShowJoined(true);
            sqo.setQueryOption(SpacesQueryOptions.SpacesQueryCondition.SHOW_MODERATED);
        } else if (condition.equals(SpacesQueryOptions.SpacesQueryCondition.SHOW_JOINED.getQueryCondition())) {
            sqo.setShowJoined(true);
            sqo.setQueryOption(SpacesQueryOptions.SpacesQueryCondition.SHOW_JOINED);
        }

        sqo.setParentGuid(null);
        sqo.setShowChildren("*");
        
        sqo.setSearchPattern(queryPattern);
        
        sqo.setAdmin(isAdmin());
        
        List<SpacesQueryOptions.SpacesSortOptions> sortOption = new ArrayList<SpacesQueryOptions.SpacesSortOptions>();
        // Display name and last-accessed time sort ascending, while last update and member count
        // sort descending. A sortBy that matches none leaves an empty sort list with ascending
        // order.
        SpacesQueryOptions.SortOrder sortOrder = SpacesQueryOptions.SortOrder.Ascending;

        if(SpacesQueryOptions.SpacesSortOptions.DISPLAY_NAME.getSortField().equals(getSortBy()))
        {
            sortOrder = SpacesQueryOptions.SortOrder.Ascending;
            sortOption.add(SpacesQueryOptions.SpacesSortOptions.DISPLAY_NAME);
        }
        else if(SpacesQueryOptions.SpacesSortOptions.LAST_UPDATE_DATE.getSortField().equals(getSortBy()))
        {
            sortOrder = SpacesQueryOptions.SortOrder.Descending;
            sortOption.add(SpacesQueryOptions.SpacesSortOptions.LAST_UPDATE_DATE);
        }
        else if(SpacesQueryOptions.SpacesSortOptions.MEMBER_COUNT.getSortField().equals(getSortBy()))
        {
            sortOrder = SpacesQueryOptions.SortOrder.Descending;
            sortOption.add(SpacesQueryOptions.SpacesSortOptions.MEMBER_COUNT);
        }
        else if(SpacesQueryOptions.SpacesSortOptions.LAST_ACCESSED_TIME.getSortField().equals(getSortBy()))
        {
            sortOrder = SpacesQueryOptions.SortOrder.Ascending;
            sortOption.add(SpacesQueryOptions.SpacesSortOptions.LAST_ACCESSED_TIME);
        }
        sqo.setSortOptions(sortOption);
        sqo.setSortOrder(sortOrder);

        Object grid = pageFlowScope.get("internal_gridsize");
        Object pageNum = pageFlowScope.get("internal_pageNumber");

        int gridSize = _toIntegerOrNegative(grid);


        int page_num = _toIntegerOrNegative(pageNum);


        Object pagePerFetchObj = pageFlowScope.get("PAGES_PER_FETCH");
        int pagePerFetch = _toIntegerOrNegative(pagePerFetchObj);
        
        // The start index is the first row of the batch that holds the current page. Example: grid
        // 16, page 5 and 4 pages per fetch give (5 - 1) * 16 = 64, the same batch that
        // getAllCommunities slices at offset 16; pages 4 to 7 all share start 64. A non-positive
        // grid size gives -1.
        int startIndex = (gridSize > 0 ? ((page_num - (page_num % pagePerFetch)) * gridSize) : -1);

        // Asks for one row more than the pages of a batch hold: 4 * 16 + 1 = 65 with the defaults.
        int batchSize = ((pagePerFetch * gridSize) + 1);

        sqo.setBatchSize(batchSize);
        sqo.setStartIndex(startIndex);

        return sqo;
    }
    
    /**
     * The refresh request is a flag under o_w_gs_refreshGroupSpaces in the request map, so it
     * lasts only for the current request.
     */
    private void refreshGroupSpaces (){
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        facesCtx.getExternalContext()
            .getRequestMap()
            .put("o_w_gs_refreshGroupSpaces", true);
    }
    
    /**
     * Total number of communities part of the collection model.
     * @return
     */
    private int getTotalRowCount()
    {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        int totalRowCount =
            facesCtx.getApplication().evaluateExpressionGet(facesCtx, _GROUP_SPACE_ROW_COUNT,
                                                                          Integer.class);
        
        return totalRowCount;       
    }

    public boolean isShareSpacePopupLaunched() {
        return shareSpacePopupLaunched;
    }

    public void setShareSpacePopupLaunched(boolean launched) {
        shareSpacePopupLaunched = launched;
    }

    /**
     * Clears the launched flag, then walks up from the event's source component to the nearest
     * RichPopup ancestor and hides it on the client. If no ancestor is a popup, only the flag
     * changes.
     */
    public void handleShareSpacePopupReturn(RegionNavigationEvent regionNavitionEvent) {
        shareSpacePopupLaunched = false;
        UIComponent component = (UIComponent)
                regionNavitionEvent.getSource();
        do {
            component = component.getParent();
        } while (component != null && !(component instanceof RichPopup));
        if (component != null) {
            hidePopup((RichPopup)component);
        }
    }

    /**
     * Queues a client-side script that finds the popup by its client id and hides it only if it is
     * visible, so a popup that is already closed is left alone.
     */
    private void hidePopup(RichPopup popup) {
        FacesContext context = FacesContext.getCurrentInstance();
        String popupId = popup.getClientId(context);
        StringBuilder script = new StringBuilder();
        script.append("var popup = AdfPage.PAGE.findComponent('").append(popupId).
                append("'); ").append("if (popup.isPopupVisible()) { ").
                append("popup.hide();}");
        ExtendedRenderKitService erks = (ExtendedRenderKitService)
                Service.getService(context.getRenderKit(),
                                   ExtendedRenderKitService.class);
        erks.addScript(context, script.toString());
    }

    /**
     * Bound by setTable and read by every selection action. It is transient, so it is null after
     * deserialization until the page binds it again.
     */
    private transient UIXTable mTable;
    /**
     * Lazy cache filled by getNameTable and not cleared anywhere in this class.
     */
    private transient List<String> mNameTable;

    private String sortBy = "displayName";
    /**
     * Starts as all and is only reassigned to non-empty values, so it stays non-null for isRatable
     * and getQueryOption.
     */
    private  String filterCondition = "all";
    private  String searchCriteria = "";

    /**
     * Set by the constructor from the page-flow parameter and the configuration permission.
     * getQueryOption passes it into the query, and clickRefresh uses it to decide whether to
     * refresh the cache.
     */
    private boolean isAdmin = false;
    private boolean selectedState;
    private boolean selectedStatus;

    /**
     * Cleared by handleShareSpacePopupReturn when the popup's region navigates.
     */
    private boolean shareSpacePopupLaunched = false;
    
    /**
     * Resolved against the EL variable row, so these lookups give values only while a row is in
     * scope.
     */
    private static final String GROUP_SPACE_NAME_EL = "#{row.name}";
    private static final String CURRENT_ROLE_EL = "#{row.currentRole}";
    
    private static final String MODERATORS_LIST_EL =
        "#{row.moderatorsList}";


    /**
     * The collection and row count of the allCommunities binding, read by getAllCommunities,
     * refreshPageNumber and getTotalRowCount.
     */
    private static final String  _GROUP_SPACE_COLLECTION =
        "#{bindings.allCommunities.collectionModel}";
    private static final String  _GROUP_SPACE_ROW_COUNT =
        "#{bindings.allCommunities.collectionModel.rowCount}";

    private static final String  _WP_ERROR_BUNDLE =
        WebCenterErrorBundle.class.getName();

    private static final String  _FILTER_CONDITION =
        "#{pageFlowScope.filterCondition}";
    private static final String  _RESOURCE_BUNDLE_NAME =
        "oracle.webcenter.spaces.resource.SpacesResourceBundle";

    /**
     * With these defaults a page holds 4 rows by 4 columns, a grid of 16 spaces.
     */
    private static final int DEFAULT_COLUMNS = 4;
    private static final int DEFAULT_ROWS = 4;

    /**
     * Four pages per fetch, so a default batch covers 64 rows plus one.
     */
    private static final int DEFAULT_PAGES_PER_FETCH = 4;

    /**
     * Layout bindings added as partial targets after deletes and refreshes; transient like the
     * table binding.
     */
    private transient RichPanelStretchLayout mGroupSpaceLayout = null;

    private transient RichPanelStretchLayout mListViewLayout = null;
    
    private static final String ERROR_BUNDLE_CLASS = SpacesErrorBundle.class.getName();
    private static final long serialVersionUID = 110101L;
    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(TableOfCommunitiesBean.class.getPackage());
    private static final String _CLASS_NAME =
        TableOfCommunitiesBean.class.getName();
    private static Pattern SPLIT_PATTERN =
        Pattern.compile("(.*/path/[^/]*/[^/]*/)(.*)");
}
