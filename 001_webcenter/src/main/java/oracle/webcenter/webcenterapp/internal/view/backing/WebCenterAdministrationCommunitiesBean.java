/*
 * Backs the administration screen that lists communities in a paged table and acts on the rows a
 * user selects: delete, export, edit, reparent, import and an about popup. Paging state lives in
 * the page flow scope under internal_pageNumber, internal_gridsize and PAGES_PER_FETCH, and
 * initTaskFlow seeds it. getQueryOption turns that state into a batched query, and
 * getAllCommunities cuts the current page out of the fetched batch. The selected parent's GUID and
 * a breadcrumb of parent names decide which level of the hierarchy is queried. Most handlers need
 * the table binding set through setTable first, and they report failures through
 * WCApplicationContext.displayError instead of throwing.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.faces.application.FacesMessage;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.layout.RichPanelStretchLayout;
import oracle.adf.view.rich.component.rich.layout.RichToolbar;
import oracle.adf.view.rich.event.PopupFetchEvent;
import oracle.adf.view.rich.event.RegionNavigationEvent;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.community.internal.view.backing.CommunityBrowserBean;
import oracle.webcenter.community.internal.view.backing.SpacesLifecycleHelper;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;

/**
 * Administrative Bean used for Community administration in WebCenter
 */
public class WebCenterAdministrationCommunitiesBean implements Serializable {
    /**
     * Reads the caller's page flow parameters once, when the bean is created. A parentGuid that
     * ServiceContext resolves to a scope becomes the starting parent and the first breadcrumb
     * entry. An isAdmin flag, given as a Boolean or as a string, stays true only if SecurityBean
     * also allows WebCenter configuration. Otherwise the scope value is overwritten with false, so
     * getQueryOption later reads the checked result rather than the raw parameter.
     */
    public WebCenterAdministrationCommunitiesBean() {
        Map<String, Object> pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
        try {
            WCApplicationContext context = WCApplicationContext.getCurrentInstance();
            MDSSession dbSession = context.getMDSSession();
            boolean isLoggedInUserAdmin=false; 
            if (null != pageFlowScope && pageFlowScope.size() !=0) {
                Object admobj = pageFlowScope.get("isAdmin"); 
                Object ptGuid = pageFlowScope.get("parentGuid");
                // The GUID is stored even when no scope is found for it; only a resolved scope
                // sets parentName and the breadcrumb entry.
                if (ptGuid != null && ptGuid != "") {
                    parentGuid = String.valueOf(ptGuid);
                    ServiceContext ctx = ServiceContext.getContext();
                    Scope scope = ctx.findScopeByGUID(parentGuid);
                    if (null != scope) {
                        selectedParentNames.add(scope.getName());
                        parentName = scope.getName();
                    }

                }
                if (admobj != null && admobj != "") {
                    if (admobj instanceof Boolean)
                        isLoggedInUserAdmin = ((Boolean)admobj).booleanValue();
                    else
                        isLoggedInUserAdmin = Boolean.parseBoolean(admobj.toString());
                }
                // A true value in the page flow scope is not enough on its own: the
                // WebCenter-level security check must also pass.
                if (isLoggedInUserAdmin) {
                    //check WC level admin
                    isLoggedInUserAdmin = 
                            oracle.webcenter.webcenterapp.internal.view.backing.SecurityBean.getCurrent().isWebCenterConfigAllowed();
                    if (!isLoggedInUserAdmin) {
                        //logged in user is not admin so set it to false
                        pageFlowScope.put("isAdmin", false);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while resolving the parent or checking rights falls back to non-admin,
            // so a later getQueryOption builds a non-admin query.
            pageFlowScope.put("isAdmin", false);
            WCConstants.LOGGER.warning("error in parsing isAdmin = " + ex.getMessage());
            if (WCConstants.LOGGER.isFinest())
                WCConstants.LOGGER.finest(ex);
        }
    }


    /**
     * The general handler for all space dashboard ui operations, This method
     * performs the operation of the event on the spaces selected in the table
     * @param e ActionEvent
     */
    public void operateOnSelection(ActionEvent e) {
        // Checks that the table is bound and that at least one row is selected, then lets
        // BackingBeanUtils apply this event's operation to the selection. An empty selection
        // raises NO_GS_SELECTED before any work is done.
        try {
            if (mTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }
            RowKeySet keySet = mTable.getSelectedRowKeys();

            if (keySet.size() == 0)
                throw new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.NO_GS_SELECTED, null,
                                             null);

            BackingBeanUtils.operateOnTableSelection(e, mTable);
            // Flags the request so the spaces switcher is refreshed, then marks the community list
            // for requery through refreshGroupSpaces.
            WCApplicationContext.getCurrentInstance().getRequestScopeMap().put("WCApp_REFRESH_GS_SWITCHER", '1');
            refreshGroupSpaces();
        } catch (Exception ex) {
            // WebCenterException errors are shown as they are; any other exception is wrapped in a
            // batch-operation SpacesException, so the user still gets a message.
            if (ex instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) ex);
            else
                WCApplicationContext.getCurrentInstance().displayError(new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                           SpacesErrorBundle.UNABLE_TO_PERFORM_BATCH_GS_UI,
                                                                                           new Object[] { null },
                                                                                           ex, null));


        }
    }

    /**
     * Delete multiple spces operation handler, This method is used to delete
     * one or more spaces
     * @param event ActionEvent
     */
    public void deleteMultipleSpaces(ActionEvent event) {
        // Applies the event's operation to the selected rows through BackingBeanUtils first. The
        // loop that follows only updates the shell for each selected name: it removes the tab and
        // refreshes the switcher and the top tabs.
        try {
            if (mTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }

            BackingBeanUtils.operateOnTableSelection(event, mTable);
            RowKeySet keySet = mTable.getSelectedRowKeys();
            // getRowNameByKey moves the table's current row, so the current key is saved here and
            // restored after the loop.
            Object currentKey = mTable.getRowKey();
            // The count is taken before the selection is cleared, because refreshPageNumber needs
            // the number of removed rows.
            int count = keySet.getSize();

            if (keySet != null) {
                Iterator rowKeys = keySet.iterator();
                while (rowKeys.hasNext()) {
                    Object rowKey = rowKeys.next();
                    updateUIWithSpacesDelete(getRowNameByKey(rowKey, "name"));

                }
                // Empties the key set and writes it back to the table, so none of the processed
                // rows stay selected.
                keySet.removeAll();
                mTable.setSelectedRowKeys(keySet);
            }
            mTable.setRowKey(currentKey);
            // Example: 51 rows, 25 per page, 2 deleted gives (51 - 2) % 25 = 24, so the page
            // stays; with 1 deleted, 50 % 25 is 0, so a page number above 0 steps back by one.
            refreshPageNumber(count);
            refreshGroupSpaces();
            if (mListViewLayout != null)
                RequestContext.getCurrentInstance().addPartialTarget(mListViewLayout);

        } catch (Exception e) {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                           SpacesErrorBundle.UNABLE_BATCH_GS_DELETION,
                                                                                           new Object[] { null },
                                                                                           e, null));
        }
    }

    /**
     * Responsible for exporting multiple communities
     * @param event
     */
    public void exportCommunities(ActionEvent event) {
        try {
            if (mTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }

            // Export of the selected rows is handed entirely to SpacesLifecycleHelper; this bean
            // only checks the table binding and maps failures to an export error.
            SpacesLifecycleHelper lifecycleHelper = new SpacesLifecycleHelper();
            lifecycleHelper.exportCommunities(event, mTable);
        } catch (Exception e) {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                           SpacesErrorBundle.UNABLE_TO_BATCH_EXPORT_GS,
                                                                                           new Object[] { null },
                                                                                           e, null));
        }
    }

    /**
     * This method returns the Group Spaces of the current page.
     * It uses the paging information stored in the page flow scope
     * to pick the appropriate Group Spaces from the collection model
     * @return  List
     */
    public List getAllCommunities() {
        final String METHOD_NAME = "getAllCommunities";
        _LOG.entering(_CLASS_NAME, "getAllCommunities");

        List selectiveSpaces = new ArrayList();
        try {

            Map pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();

            Object grid = pageFlowScope.get("internal_gridsize");
            Object pageNumObj = pageFlowScope.get("internal_pageNumber");
            Object pagePerFetchObj = pageFlowScope.get("PAGES_PER_FETCH");

            FacesContext facesCtx = FacesContext.getCurrentInstance();

            CollectionModel allGroupSpaces =
                    (CollectionModel)facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                       _GROUP_SPACE_COLLECTION,
                                                                       CollectionModel.class);


            if (_LOG.isFinest())
                _LOG.finest(_CLASS_NAME, METHOD_NAME,
                            new StringBuilder().append("Invoked DC successfully and obtained CollectionModel").append(allGroupSpaces).toString());

            // The page size here is DEFAULT_GRID_SIZE (25). Page number and pages per fetch come
            // from the scope, and a non-numeric value reads as -1 through _toIntegerOrNegative.
            int gridSize = DEFAULT_GRID_SIZE, pageNum = 0, pagePerFetch = DEFAULT_PAGES_PER_FETCH;
            pageNum = pageNumObj != null ? _toIntegerOrNegative(pageNumObj) : pageNum;
            pagePerFetch = pagePerFetchObj != null ? _toIntegerOrNegative(pagePerFetchObj) : pagePerFetch;

            // The collection model holds one batch of pagesPerFetch pages, as requested by
            // getQueryOption, so the page's offset inside the batch is pageNum modulo
            // pagesPerFetch. Example: page 5 with 4 pages per fetch is page 1 of the batch that
            // starts at page 4, so firstRec = 1 * 25 = 25.
            int firstRec = gridSize > 0 ? (pageNum % pagePerFetch) * gridSize : 0;

            if (_LOG.isFinest())
                _LOG.finest(_CLASS_NAME, METHOD_NAME,
                            new StringBuilder().append("The first record count is = ").append(firstRec).append(" in Page").append("Number = ").append(pageNum).append(" whose grid size = ").append(gridSize).toString());

            if (allGroupSpaces != null) {
                // Copies at most one page of rows and stops early at the model's row count.
                // Example: rows 25 to 49, or fewer on the last page.
                for (int i = firstRec; i < firstRec + gridSize && i < getTotalRowCount(); i++)
                    selectiveSpaces.add(allGroupSpaces.getRowData(i));

            }

            if (_LOG.isFinest())
                _LOG.finest(_CLASS_NAME, METHOD_NAME, "Returning " + selectiveSpaces.size() + " Group Spaces");

        } catch (Exception e) {
            // On failure the error is displayed and the rows collected so far are returned, so the
            // page can still render.
            WebCenterException ex;
            if (e instanceof WebCenterException)
                ex = (WebCenterException) e;
            else
                ex =
new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);

            WCApplicationContext.getCurrentInstance().displayError(ex);


        }

        _LOG.exiting(_CLASS_NAME, "getAllCommunities");
        return selectiveSpaces;
    }

    /**
     * Moves the page number back by one when removing count rows would leave an exact multiple of
     * the page size. Unlike getAllCommunities, it reads the page size from internal_gridsize.
     */
    private void refreshPageNumber(int count) throws WebCenterException {
        final String METHOD_NAME = "getAllCommunities";
        _LOG.entering(_CLASS_NAME, "getAllCommunities");

        try {
            Map pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();

            Object grid = pageFlowScope.get("internal_gridsize");
            Object pageNum = pageFlowScope.get("internal_pageNumber");

            int gsTotal = getTotalRowCount();

            int gridSize = _toIntegerOrNegative(grid);
            int page_num = _toIntegerOrNegative(pageNum);
            // -1 marks a missing or unparsable value from _toIntegerOrNegative; in that case the
            // page number is left alone.
            if (gsTotal == -1 || gridSize == -1 || page_num == -1) {
                if (_LOG.isFiner()) {
                    _LOG.finer(_CLASS_NAME, METHOD_NAME, "One of the parameter is null gsTotal = " + gsTotal + " gridize = " +
                               gridSize + " page_num = " + page_num);
                }
                return;
            }
            // Example: 26 rows, page size 25, count 1: (26 - 1) % 25 is 0, so page 1 becomes page
            // 0. Page 0 is never decremented.
            if (((gsTotal - count) % gridSize) == 0) {
                if (page_num > 0)
                    pageFlowScope.put("internal_pageNumber", page_num - 1);
            }

        } catch (Exception e) {
            // Unlike the public handlers, this method rethrows and leaves the display of the error
            // to its caller.
            if (e instanceof WebCenterException)
                throw (WebCenterException) e;
            else
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null, e);

        }
    }

    /**
     * Updates the UI upon deletion on a group space:
     * removes its tab and refreshes the spaces switcher
     * and the top level tabs
     * @param groupSpaceName
     */
    private void updateUIWithSpacesDelete(String groupSpaceName) {
        // Failures are only logged, so cleanup for one space cannot stop deleteMultipleSpaces from
        // processing the remaining names.
        try {

            String groupSpaceContextURL =
                WCApplicationContext.getCurrentInstance().getGroupSpaceURL(groupSpaceName);
            ShellUtils.removeSpaceTab(groupSpaceContextURL);
            CommunityBrowserBean.refreshSpacesSwitcher();
            ShellUtils.refreshTopLevelTabs();
        } catch (Exception ex) {
            WCConstants.LOGGER.severe(ex);
        }
    }


    /**
     * Queues a partial-page refresh of the list layout; it does nothing while the layout binding
     * is unset.
     */
    public void refreshPanelDashBoard() {
        if (mListViewLayout != null)
            RequestContext.getCurrentInstance().addPartialTarget(mListViewLayout);
    }

    /**
     * refreshes the layout upon pagination or other refresh operations
     * @param event
     */
    public void refreshLayout(ActionEvent event) throws SpacesException {

        try {
            // Passing 1 applies the one-row rule of refreshPageNumber: the page steps back when
            // the total minus one is a multiple of the page size. The search text is then cleared,
            // so the requery built by getQueryOption uses an empty pattern.
            refreshPageNumber(1);
            clearSearchCriteria();
            refreshGroupSpaces();
            if (mListViewLayout != null)
                RequestContext.getCurrentInstance().addPartialTarget(mListViewLayout);

        } catch (Exception e) {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                           SpacesErrorBundle.REFRFESH_FAILED_GS_UI,
                                                                                           new Object[] { null },
                                                                                           e, null));
        }

    }

    /**
     * The page binds this to the communities table; most handlers raise UNEXPECTED_EXCEPTION_RETRY
     * while it is unset.
     */
    public void setTable(UIXTable table) {
        mTable = table;
    }

    public UIXTable getTable() {
        return mTable;
    }

    public boolean getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(boolean state) {
        selectedState = state;
    }

    public void setSelectedStatus(boolean status) {
        selectedStatus = status;
    }

    public boolean getSelectedStatus() {
        return selectedStatus;
    }

    /**
     * Gets the space with the given name from the spaces manager.
     *
     * @param session the MDS session
     *
     * @param gsName the space name
     *
     * @return the space
     *
     * @throws SpacesException
     */
    static private Space getSpace(MDSSession session, String gsName) throws SpacesException {
        // Resolves the space by name through the manager factory registered under
        // SPACES_MANAGER_FACTORY.
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);

        SpacesManager manager = managerFactory.getSpacesManager();
        return manager.getSpace(gsName);
    }


    public void clearSearchCriteria() {
        // Sets the same empty pattern that getQueryOption also uses in place of null.
        searchCriteria = "";
    }

    public void setSearchCriteria(String param) {
        searchCriteria = param;
    }

    public String getSearchCriteria() {
        return searchCriteria;
    }

    public String getGsServiceId() {
        return "oracle.webcenter.community";
    }

    /**
     * Seeds the paging state that getQueryOption, getAllCommunities and refreshPageNumber read:
     * first page, 25 rows per page, 4 pages per fetch. Calling it again resets the list to the
     * first page.
     */
    public void initTaskFlow() {
        Map pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
        int gridsize = 16;
            pageFlowScope.put("PAGES_PER_FETCH", 4);
            pageFlowScope.put("internal_pageNumber", 0);
            pageFlowScope.put("internal_gridsize", DEFAULT_GRID_SIZE);
    }

    /**
     * Converts a scope value to an int, with -1 standing for anything unusable. Examples: "12"
     * gives 12; "" or "abc" gives -1; a Double 3.7 gives 3 through intValue; null or any other
     * type gives -1.
     */
    private int _toIntegerOrNegative(Object obj) {
        int value = -1;
        if (obj instanceof String) {
            final String s = (String) obj;
            if (s.length() > 0) {
                try {
                    value = Integer.parseInt(s);
                } catch (NumberFormatException nfex) {
                }
            }
        } else if (obj instanceof Number)
            value = ((Number) obj).intValue();
        return value;
    }


    /**
     * Makes rowKey the table's current row and reads one field from that row's data, which must be
     * a Map. The current row is left changed, so callers that need it save and restore it. Returns
     * null when the row has no data or the field is absent.
     */
    private String getRowNameByKey(Object rowKey, String field) {

        String name = null;
        mTable.setRowKey(rowKey);
        Map currentSelectedRowData = (Map) mTable.getRowData();

        if (currentSelectedRowData != null)
            name = (String) currentSelectedRowData.get(field);

        return name;

    }

    public void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public String getParentGuid() {
        return parentGuid;
    }

    public void setParentName(String parentName) {
        // Keeps selectedParentNames as a breadcrumb. A name already in the list cuts the list back
        // so it ends at that name; a new name is appended. Example: [All, A, B, C] followed by A
        // gives [All, A], and then D gives [All, A, D]. Null, empty or unchanged names leave the
        // list alone but are still stored as parentName.
        if (null != parentName && parentName.length() >0 && !parentName.equals(getParentName())) {
            //selected parent Name already exist in the list
            if (selectedParentNames.contains(parentName)) {
                int index = selectedParentNames.indexOf(parentName);
                List<String> tempList = new ArrayList<String>();
                for (int i = 0; i <= index; i++) {
                    tempList.add(selectedParentNames.get(i));
                }
                selectedParentNames.clear();
                selectedParentNames.addAll(tempList);
            } else
                selectedParentNames.add(parentName);
        }
        this.parentName = parentName;
    }

    public String getParentName() {
        return parentName;
    }

    public List<String> getSelectedParentNames() {
        final String METHOD_NAME = "getSelectedParentNames";
        _LOG.entering(_CLASS_NAME, "getSelectedParentNames");
        try {
            // Slot 0 of the breadcrumb holds the translated all-spaces label: the label is added
            // when the list is empty and written over slot 0 otherwise.
            String message =
                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, SpacesResourceBundle.LABEL_ALL_SPACES, null);
            if (selectedParentNames.size() ==0)
                selectedParentNames.add(message);
            else
                selectedParentNames.set(0, message);

        } catch (Exception e) {
            WebCenterException ex;
            if (e instanceof WebCenterException)
                ex = (WebCenterException) e;
            else
                ex =
new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);

            // If the label lookup fails, the error is shown and the list is returned as it was.
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        _LOG.exiting(_CLASS_NAME, "getSelectedParentNames");
        return selectedParentNames;
    }

    public void setListViewLayout(RichPanelStretchLayout mListViewLayout) {
        this.mListViewLayout = mListViewLayout;
    }

    public RichPanelStretchLayout getListViewLayout() {
        return mListViewLayout;
    }

    /**
     * Signals a requery of the community list by setting a flag in the request map; because the
     * flag is request-scoped, it does not carry over to the next request.
     */
    private void refreshGroupSpaces() {

        FacesContext facesCtx = FacesContext.getCurrentInstance();
        facesCtx.getExternalContext().getRequestMap().put("o_w_gs_refreshGroupSpaces", true);

    }

    /**
     * Reads the row count of the allCommunities binding through EL. getAllCommunities calls this
     * on every loop pass, and refreshPageNumber treats -1 as an unknown total.
     */
    private int getTotalRowCount() {
        FacesContext facesCtx = FacesContext.getCurrentInstance();

        int totalRowCount =
            (Integer)facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                          _GROUP_SPACE_ROW_COUNT,
                                                          Integer.class);
        return totalRowCount;

    }

    public void setFilterCondition(String param) {
        // Null or empty values are ignored, so the previous condition stays in effect.
        if (param != null && !param.equals(""))
            filterCondition = param;
    }

    public String getFilterCondition() {
        return filterCondition;
    }

    /**
     * Drills down into the first selected row. Its name and spaceGuid become the new parent, which
     * also extends the breadcrumb. The getAllGrouSpaces binding is then executed, so the query
     * reruns with getQueryOption using that parent's GUID, and the list layout is refreshed.
     */
    public void navigateToChildGS(final ClientEvent clientEvent) {
        RowKeySet keySet = mTable.getSelectedRowKeys();
        if (keySet != null) {
            Iterator rowKeys = keySet.iterator();
            while (rowKeys.hasNext()) {
                Object rowKey = rowKeys.next();
                setParentName(getRowNameByKey(rowKey, "name"));
                setParentGuid(getRowNameByKey(rowKey, "spaceGuid"));
                // Only the first key of a multi-row selection is used.
                break;
            }
        }

        FacesContext facesCtx = FacesContext.getCurrentInstance();
        ELContext elCtx = facesCtx.getELContext();
        facesCtx.getApplication().getExpressionFactory().createMethodExpression(elCtx,
                                                                                _GROUP_SPACE_EXECUTE, null,
                                                                                new Class[] { }).invoke(elCtx,
                                                                                                        new Object[] { });;
        refreshPanelDashBoard();
    }

    /**
     * Navigates to the admin page of the single selected space, built as its space URL with /admin
     * appended. More than one selection produces SELECT_ONLY_ONE_GS, and an empty selection does
     * nothing.
     */
    public void editGroupSpace(ActionEvent event) {
        try {
            if (mTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }
            String spaceName = null;
            RowKeySet keySet = mTable.getSelectedRowKeys();
            Object currentKey = mTable.getRowKey();
            int count = keySet.getSize();
            if (count > 1) {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, ERROR_BUNDLE_CLASS,
                                                 SpacesErrorBundle.SELECT_ONLY_ONE_GS, null);
                return;
            }
            if (keySet != null) {
                Iterator rowKeys = keySet.iterator();
                while (rowKeys.hasNext()) {
                    Object rowKey = rowKeys.next();
                    spaceName = getRowNameByKey(rowKey, "name");
                    if (null != spaceName) {
                        String gsUrl = WCApplicationContext.getCurrentInstance().getGroupSpaceURL(spaceName);
                        gsUrl = gsUrl + "/admin";
                        WCApplicationContext.getCurrentInstance().navigateToURI(gsUrl);
                    }
                }
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                           SpacesErrorBundle.UNABLE_TO_EDIT_GS,
                                                                                           new Object[] { null },
                                                                                           e, null));
        }
    }

    /**
     * Opens the about popup for exactly one selected space. The space name goes into the page flow
     * scope under name, where getDoclibUrl later reads it. The popup id comes from the launcher's
     * wcPopupId attribute and is resolved relative to the launcher's nearest naming container, so
     * that id must be reachable from there.
     */
    public void launchAboutGroupSpace(ActionEvent event) {
        try {
            if (mTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }
            String spaceName = "";
            final RowKeySet keySet = mTable.getSelectedRowKeys();
            if (keySet == null) {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, ERROR_BUNDLE_CLASS,
                                                 SpacesErrorBundle.SELECT_ATLEAST_ONE_GS, null);
                return;
            }
            if (keySet == null) {
                return;
            }
            final int count = keySet.getSize();
            // Zero selected rows and more than one selected row each produce a message instead of
            // the popup.
            if (count == 0) {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, ERROR_BUNDLE_CLASS,
                                                 SpacesErrorBundle.SELECT_ATLEAST_ONE_GS, null);
                return;
            } else if (count <= 1) {
                for (final Object rowKey: keySet) {
                    spaceName = getRowNameByKey(rowKey, "name");
                }

                Map<String, Object> pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
                pageFlowScope.put("name", spaceName);
                UIComponent launcher = event.getComponent();
                final String relativePopupId = (String)launcher.getAttributes().get(_POPUPID_ATTRIBUTE);
                FacesContext context = FacesContext.getCurrentInstance();
                UIComponent temp = BackingBeanUtils.getContainer(launcher, NamingContainer.class);
                UIComponent confirmationPopup = temp.findComponent(relativePopupId);
                BackingBeanUtils.addShowPopupScript(confirmationPopup, null, null);
                return;

            } else {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, ERROR_BUNDLE_CLASS,
                                                 SpacesErrorBundle.SELECT_ONLY_ONE_GS, null);
                return;
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                           SpacesErrorBundle.UNABLE_TO_LAUNCH_ABOUT_GS,
                                                                                           new Object[] { null },
                                                                                           e, null));
        }
    }

    public void setOverrideTemplateConfirmPopup(UIComponent param) {
        mAboutGSPopup = param;
    }

    public UIComponent getOverrideTemplateConfirmPopup() {
        return mAboutGSPopup;
    }

    /**
     * Returns the map of parameters required to be used by Email moderators
     * This should be invoked during an appropriate EL expression evaluation
     * @return Map of parameters for this Group Space
     *
     */
    public Map getEmailModeratorsParams() {
        // Starts from getEmailMembersParams and adds the moderators list as the notification
        // recipient list. Both methods resolve #{row...} expressions, so they only work where the
        // table's row variable is in scope.
        final String METHOD_NAME = "getEmailModeratorsParam";
        _LOG.entering(_CLASS_NAME, "getEmailModeratorsParam");

        Map paramMap = getEmailMembersParams();


        FacesContext facesCtx = FacesContext.getCurrentInstance();
        final String moderatorsList =
            (String)facesCtx.getApplication().evaluateExpressionGet(facesCtx, MODERATORS_LIST_EL, String.class);

        paramMap.put("oracle.webcenter.notification.toList", moderatorsList);

        _LOG.exiting(_CLASS_NAME, "getEmailModeratorsParam");
        return paramMap;
    }

    /**
     * Returns the map of parameters required to be used by Email members
     * This should be invoked during an appropriate EL expression evaluation
     * @return Map of parameters for this Group Space
     *
     */
    public Map getEmailMembersParams() {
        // Looks up the current row's space by name and returns its description and GUID under
        // groupSpaceDescr and resourceScope. On failure the error is displayed and the map holds
        // only the entries added before the failure.
        final String METHOD_NAME = "getEmailMembersParams";
        _LOG.entering(_CLASS_NAME, "getEmailMembersParams");

        final Map paramMap = new HashMap();

        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            String currentSpaceName =
                (String)facesCtx.getApplication().evaluateExpressionGet(facesCtx, GROUP_SPACE_NAME_EL, String.class);


            final MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();


            Space space = getSpace(mdsSession, currentSpaceName);
            paramMap.put("groupSpaceDescr", space.getDescription());
            paramMap.put("resourceScope", space.getGUID(mdsSession));
        } catch (Exception e) {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new SpacesException(_WP_ERROR_BUNDLE,
                                                                                           WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                           null,
                                                                                           e, null));
        }

        _LOG.exiting(_CLASS_NAME, "getEmailMembersParams");
        return paramMap;
    }


    /**
     * Initiates import cart
     * @param ae
     */
    public void activateImportCart(ActionEvent ae) {
        // Chooses the security parent for an import from the table selection. More than one row is
        // rejected with MULTIPLE_PARENT_IMPORT_ERROR, and the cart is not activated. A single row
        // supplies its CommunityTableRow name as the parent, while no selection or no selected row
        // data means no parent. In the last two cases the cart is switched to IMPORT.
        RowKeySet keySet = mTable.getSelectedRowKeys();
        // More than one row selected: no single parent can be used for the import
        if (null != keySet && !keySet.isEmpty() && keySet.size() != 1) {
            if (null != keySet && !keySet.isEmpty() && keySet.size() > 1) {
                // Inform the user about the problem
                WebCenterException we =
                    new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.MULTIPLE_PARENT_IMPORT_ERROR, null, null);
                WCApplicationContext.getCurrentInstance().displayError(we);
            } else {
                WebCenterException we =
                    new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY, null, null);
                WCApplicationContext.getCurrentInstance().displayError(we);
            }
        } else {
            // When no row is selected, no parent is considered for import
            if (keySet != null && !keySet.isEmpty() && mTable.getSelectedRowData() != null) {
                Map currentSelectedRowData = null;
                CommunityTableRow row = null;
                // The current row is saved because the loop moves it; the finally block restores
                // it even when reading the row fails.
                Object currRow = mTable.getRowKey();
                try {
                    Iterator rowKeys = keySet.iterator();
                    while (rowKeys.hasNext()) {
                        Object rowKey = rowKeys.next();
                        mTable.setRowKey(rowKey);
                        currentSelectedRowData = (Map) mTable.getRowData();
                        // The row data must carry its CommunityTableRow under dataProvider; a
                        // missing entry ends in the catch below.
                        row = (CommunityTableRow) currentSelectedRowData.get("dataProvider");
                        setImportSecurityParent(row.getName());
                    }
                } catch (Exception e) {
                    WebCenterException we =
                        new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                               null, e);
                    WCApplicationContext.getCurrentInstance().displayError(we);
                } finally {
                    mTable.setRowKey(currRow);
                }
            } else {
                setImportSecurityParent(null);
            }
            // This runs even after a failed parent lookup, in which case the import parent keeps
            // its earlier value.
            activateCart(ae);
        }
    }

    /**
     * Resets lifecycle cart properties upon region navigation
     * @param event
     */
    public void clearLifecycleCart(RegionNavigationEvent event) {
        // Empties the cart marker that activateCart sets, so the IMPORT value does not survive
        // region navigation.
        RequestContext.getCurrentInstance().getPageFlowScope().put("WCADMIN_CART_TASKFLOW", "");
    }

    private void activateCart(ActionEvent ae) {
        // Marks the lifecycle cart as IMPORT in the page flow scope until clearLifecycleCart
        // resets it.
        RequestContext.getCurrentInstance().getPageFlowScope().put("WCADMIN_CART_TASKFLOW",
                                                                   "IMPORT");

    }

    public void processRowSelection(SelectionEvent selectionEvent) {
        // Redraws the toolbar on every selection change, so its contents are rendered against the
        // new selection.
        if (null != mToolBar)
            RequestContext.getCurrentInstance().addPartialTarget(mToolBar);
    }

    /**
     * Sets the security parent for the import
     * @param securityParent
     */
    public void setImportSecurityParent(String securityParent) {
        mImportSecurityParent = securityParent;
    }

    /**
     * Retrieves the security parent
     * @return the security parent
     */
    public String getImportSecurityParent() {
        return mImportSecurityParent;
    }

    /**
     * Sets the toolbar
     * @param mToolBar
     */
    public void setToolBar(RichToolbar mToolBar) {
        this.mToolBar = mToolBar;
    }

    /**
     * Retrieves the toolbar
     * @return the toolbar
     */
    public RichToolbar getToolBar() {
        return mToolBar;
    }


    public String getDoclibUrl() {
        final String METHOD_NAME = "getDoclibUrl";
        // Builds the explorer URL for the space whose name launchAboutGroupSpace stored in the
        // page flow scope.
        Map<String, Object> pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
        String currentSpaceName = (String) pageFlowScope.get("name");
        String doclibUrl = null;
        WebCenterViewUtilsBean viewBean = new WebCenterViewUtilsBean();
        doclibUrl = viewBean.getSpacesExplorerUrl(currentSpaceName);
        return doclibUrl;
    }

    public void clearSelectedSpaces(PopupFetchEvent popupFetchEvent) {
        // Runs when the picker popup is fetched, so each opening starts with no picked spaces and
        // the no-parent option off.
        mNoParentSelected = false;
        _selectedGroupSpaces.clear();
    }


    public List<String> getExcludeGuids() {
        // Collects the spaceGuid of each selected row and skips rows that have none; an unbound
        // table gives an empty list. Reading each row moves the table's current row.
        List<String> excludeGuids = new ArrayList<String>();
        if(null != mTable) {
            RowKeySet keySet = mTable.getSelectedRowKeys();
            if (null != keySet) {
                for (Object rowKey : keySet) {
                    String guid = getRowNameByKey(rowKey, "spaceGuid");
                    if(null != guid)
                        excludeGuids.add(guid);
                }
            }
        }
        
        return excludeGuids;
    }

    public boolean isNoParentSelected() {
        return mNoParentSelected;
    }

    public void setNoParentSelected(boolean value) {
        mNoParentSelected = value;
    }

    /**
     * First step of reparenting: it records the chosen new parent under newParentName in the page
     * flow scope and opens ConfirmReparentPopup. reparentMultipleSpaces then applies the operation
     * to the selected rows. With the no-parent option, the name __No_Parent_Space is stored;
     * otherwise the first picked space's name is stored. An empty pick list produces
     * SELECT_ATLEAST_ONE_GS.
     */
    public void handleGSPicker(ActionEvent event) {
        final String METHOD_NAME = "handleGSPicker";
        _LOG.entering(_CLASS_NAME, "handleGSPicker");
        try {
            String newParentName = null;
            if (mNoParentSelected)
                newParentName = "__No_Parent_Space";
            else {
                if (_selectedGroupSpaces.size() ==0) {
                    BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, ERROR_BUNDLE_CLASS,
                                                     SpacesErrorBundle.SELECT_ATLEAST_ONE_GS, null);
                    return;
                }
                newParentName = _selectedGroupSpaces.get(0).getName();
            }
            // The new parent is stored before the table check, so it is already in scope even when
            // the popup is not shown.
            Map<String, Object> pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
            pageFlowScope.put("newParentName", newParentName);
            if (mTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }
            RowKeySet keySet = mTable.getSelectedRowKeys();
            if (keySet == null) {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, ERROR_BUNDLE_CLASS,
                                                 SpacesErrorBundle.SELECT_ATLEAST_ONE_GS, null);
                return;
            }
            UIComponent launcher = event.getComponent();
            FacesContext context = FacesContext.getCurrentInstance();
            UIComponent temp = BackingBeanUtils.getContainer(launcher, NamingContainer.class);
            UIComponent confirmationPopup = temp.findComponent("ConfirmReparentPopup");
            BackingBeanUtils.addShowPopupScript(confirmationPopup, null, null);


        } catch (Exception e) {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                           SpacesErrorBundle.FAILED_TO_REPARENT_COMMUNITY,
                                                                                           new Object[] { null },
                                                                                           e, null));
        }
        _LOG.exiting(_CLASS_NAME, "handleGSPicker");
    }

    public void reparentMultipleSpaces(ActionEvent event) {
        // Applies the event's operation to the selected rows through BackingBeanUtils, then
        // requeries and redraws the list. Unlike operateOnSelection, it does not reject an empty
        // selection itself.
        try {
            if (mTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY,
                                             null, null);
            }
            BackingBeanUtils.operateOnTableSelection(event, mTable);
            refreshGroupSpaces();
            if(mListViewLayout !=null)
                RequestContext.getCurrentInstance().addPartialTarget(mListViewLayout);
        } catch (Exception e) {
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new SpacesException(ERROR_BUNDLE_CLASS,
                                                                                           SpacesErrorBundle.FAILED_TO_REPARENT_COMMUNITY,
                                                                                           new Object[] { null },
                                                                                           e, null));
        }
    }

    public List<GSMetadata> getSelectedGroupSpaces() {
        return _selectedGroupSpaces;
    }

    public SpacesQueryOptions getQueryOption() {
        // Builds the query behind the community list from bean and scope state. It includes the
        // parent GUID, with children shown only when that GUID is non-empty, and the search text
        // as the pattern. It also carries the checked isAdmin flag, an ascending display-name
        // sort, and a start index and batch size that cover pagesPerFetch pages.
        Map pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();
        final SpacesQueryOptions sqo = new SpacesQueryOptions();

        String queryPattern = getSearchCriteria();
        if (queryPattern == null)
            queryPattern = "";
        sqo.setParentGuid(getParentGuid());
        if (null != getParentGuid() && getParentGuid().length() >0)
            sqo.setShowChildren(parentGuid);
        sqo.setSearchPattern(queryPattern);
        Object admobj = pageFlowScope.get("isAdmin"); 
        // "isAdmin" may hold a Boolean or a string. A missing value is treated as false.
        boolean isAdmin = admobj instanceof Boolean ? ((Boolean)admobj).booleanValue()
                : admobj != null && Boolean.parseBoolean(admobj.toString());
        sqo.setAdmin(isAdmin);

        List<SpacesQueryOptions.SpacesSortOptions> sortOption = new ArrayList<SpacesQueryOptions.SpacesSortOptions>();
        SpacesQueryOptions.SortOrder sortOrder = SpacesQueryOptions.SortOrder.Ascending;
        sortOrder = SpacesQueryOptions.SortOrder.Ascending;
        sortOption.add(SpacesQueryOptions.SpacesSortOptions.DISPLAY_NAME);
        sqo.setSortOptions(sortOption);
        sqo.setSortOrder(sortOrder);

        Object grid = pageFlowScope.get("internal_gridsize");
        Object pageNum = pageFlowScope.get("internal_pageNumber");

        int gridSize = _toIntegerOrNegative(grid);
        int page_num = _toIntegerOrNegative(pageNum);
        Object pagePerFetchObj = pageFlowScope.get("PAGES_PER_FETCH");
        int pagePerFetch = _toIntegerOrNegative(pagePerFetchObj);
        // fetch starts at the first page of the current batch of pages; one extra row is fetched
        int startIndex = gridSize > 0 ? (page_num - (page_num % pagePerFetch)) * gridSize : -1;
        // Example: page 5, 25 rows per page, 4 pages per fetch: the batch starts at page 4, so
        // startIndex = (5 - 1) * 25 = 100 and batchSize = 4 * 25 + 1 = 101. getAllCommunities then
        // reads page 5 at offset 25 inside that batch. A missing page size gives startIndex -1.
        int batchSize = (pagePerFetch * gridSize) + 1;
        sqo.setBatchSize(batchSize);
        sqo.setStartIndex(startIndex);
        return sqo;
    }

    /**
     * UI component bindings are transient: they are not serialized with the bean, and the page
     * must bind them again.
     */
    private transient UIXTable mTable;
    private boolean selectedState;
    private boolean selectedStatus;

    private String filterCondition = "";
    private transient RichPanelStretchLayout mListViewLayout = null;
    /**
     * Bundle used for the SpacesException errors and faces messages raised by the handlers.
     */
    private static final String ERROR_BUNDLE_CLASS = SpacesErrorBundle.class.getName();
    private boolean mNoParentSelected = false;
    /**
     * Spaces picked in the reparent picker; handleGSPicker uses only the first entry, and
     * clearSelectedSpaces empties the list.
     */
    private final transient List<GSMetadata> _selectedGroupSpaces = new ArrayList<GSMetadata>(0);


    /**
     * Breadcrumb of parent names, appended and cut back by setParentName; slot 0 holds the
     * all-spaces label set by getSelectedParentNames.
     */
    private List<String> selectedParentNames = new ArrayList<String>();
    private static final long serialVersionUID = 110101L;
    private static ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterAdministrationCommunitiesBean.class.getPackage());
    private static final String _CLASS_NAME = WebCenterAdministrationCommunitiesBean.class.getName();
    private String searchCriteria = "";
    /**
     * GUID of the parent whose children are listed; getQueryOption asks for children only when
     * this is non-empty.
     */
    private String parentGuid = null;
    private String parentName = null;
    /**
     * Set by activateImportCart to the selected community's name, or to null when no row is
     * selected.
     */
    private String mImportSecurityParent = null;
    private boolean isAdmin = false;

    private transient RichToolbar mToolBar = null;
    /**
     * Defaults for paging; getAllCommunities pages by DEFAULT_GRID_SIZE and uses
     * DEFAULT_PAGES_PER_FETCH when the scope has no value.
     */
    static final private int DEFAULT_GRID_SIZE = 25;
    static final private int DEFAULT_PAGES_PER_FETCH = 4;
    /**
     * EL expressions tied to the table's row variable and the page bindings; the binding names
     * must match those the page defines.
     */
    private final static String GROUP_SPACE_NAME_EL = "#{row.name}";
    private final static String MODERATORS_LIST_EL = "#{row.moderatorsList}";
    private final static String _GROUP_SPACE_COLLECTION = "#{bindings.allCommunities.collectionModel}";
    private final static String _GROUP_SPACE_ROW_COUNT = "#{bindings.allCommunities.collectionModel.rowCount}";
    private final static String _GROUP_SPACE_EXECUTE = "#{bindings.getAllGrouSpaces.execute}";
    private final static String _SHOW_POPUP_BY_CLIENT_ID__SINGLE_ARG = "showPopupByClientId(''{0}'', null, null);";
    /**
     * Attribute on a launcher component that names the popup launchAboutGroupSpace opens.
     */
    private final static String _POPUPID_ATTRIBUTE = "wcPopupId";

    private final static String _EXPORT_BUTTON_ID = "cmadbtofcctb1";
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    /**
     * Bundle that supplies the translated all-spaces breadcrumb label.
     */
    private final static String _RESOURCE_BUNDLE_NAME = "oracle.webcenter.spaces.resource.SpacesResourceBundle";
    private UIComponent mAboutGSPopup;
}
