/*
 * Backs a page that manages a tree of application links and folders. It reads the tree table
 * selection, sets the toolbar's enable flags and hands each edit to a data-control operation run
 * through an EL method binding. Before most actions, prepareForDCInvocation moves the table's
 * cursor to the selected node and fills shared fields: selected row, parent folder, add-under
 * parent and current index. Those fields stay readable through getters while the binding runs.
 * Reordering and drag-and-drop also fill target fields. After a change, a one-shot refresh flag
 * and a partial-page target make the table redraw.
 */
package oracle.webcenter.webcenterapp.internal.view.backing.applinks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.el.ELContext;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import oracle.adf.model.bean.DCDataRow;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.data.RichTreeTable;
import oracle.adf.view.rich.component.rich.input.RichSelectBooleanCheckbox;
import oracle.adf.view.rich.datatransfer.DataFlavor;
import oracle.adf.view.rich.datatransfer.Transferable;
import oracle.adf.view.rich.dnd.DnDAction;
import oracle.adf.view.rich.event.DropEvent;
import oracle.jbo.uicli.binding.JUCtrlHierNodeBinding;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.applinks.AppNavType;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.links.beans.AppLinksUIMetadataMO;
import oracle.webcenter.webcenterapp.links.beans.AppLinksUIMetadataType;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.ReturnEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * App Links Manage UI Bean.
 */
public class AppLinksManageUIBean implements Serializable {

    /**
     * Bundle used for toolbar warnings and for the two link-location labels.
     */
    private static final String _RESOURCE_BUNDLE_NAME =
            "oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle";
    /**
     * Method bindings resolved against the current page's bindings at call time by invokeMethod,
     * each with no parameter types and null arguments.
     */
    private static final String _EL_REORDER_LINK = "#{bindings.reorderLink.execute}";
    private static final String ADD_LINK_DC_METHOD =
            "#{bindings.processAddLink.execute}";
    private static final String ADD_FOLDER_DC_METHOD =
            "#{bindings.processAddFolder.execute}";
    private static final String MOVE_NODE_DC_METHOD =
            "#{bindings.moveNode.execute}";
    private static final String DELETE_NODE_DC_METHOD =
            "#{bindings.deleteLink.execute}";
    private static final String SAVE_CHANGES_EDIT_DC_METHOD =
            "#{bindings.saveChangesForEdit.execute}";
    private static final String SAVE_CHANGES_DC_METHOD =
            "#{bindings.saveChanges.execute}";
    /**
     * Attribute read from the launching component to choose which view the dialog opens.
     */
    private static final String ATTR_DIALOG_PAGE = "dialogPage";
    /**
     * Key looked up in the error bundle when one queued link fails to add in addLink.
     */
    private static final String _APPNAV_ADDLINK_FAIL_MESSAGE = "APPNAV_ADDLINK_FAIL_MESSAGE";
    private static final String _MANAGEUI_NODE_MOVE_FAIL_MESSAGE = "MANAGEUI_NODE_MOVE_FAIL_MESSAGE";
    /**
     * Ids searched from the action's source component; the client id found is hidden by a queued
     * client script.
     */
    private static final String _ADD_NEW_FOLDER_POPUP_NAME = "applinksNewFolderDialogPopup";
    private static final String _EDIT_LINK_POPUP_NAME = "appLinksInformation";

    /**
     * Transient fields get Java defaults (null, false, 0) after deserialization, not the initial
     * values written here, because field initializers don't run for a deserialized Serializable
     * class.
     */
    private transient List<SelectItem> mLocationSelectItems = null;
    private transient String mFilterCriteria = null;
    /**
     * Toolbar flags start true, meaning disabled, since nothing is selected yet;
     * clearTreeSelection sets all four back to true.
     */
    private transient boolean mMoveDownDisabled = true;
    private transient boolean mMoveUpDisabled = true;
    private transient boolean mDeleteDisabled = true;
    private transient boolean mShowInfoDisabled = true;
    /**
     * Set by activateSearch and cleared by searchAppLinks when the filter is empty; while true,
     * both move buttons are disabled.
     */
    private transient boolean mSearchActivated = false;

    private transient RichTreeTable mAppLinksTreeTable;
    private transient UIComponent mAppLinksToolBar;
    /**
     * Node under the first selected row key, set by prepareForDCInvocation or, for a drag, by
     * handleDnD.
     */
    private transient AppNavType mSelectedRow;
    private transient RichSelectBooleanCheckbox mCheckBox;
    private transient RichSelectBooleanCheckbox mEditCheckBox;
    private transient boolean mShared = false;
    /**
     * Null when the selected node sits directly under the tree's root binding.
     */
    private transient AppNavType mParentFolder = null;
    /**
     * Folder that new items go under: the selected folder itself, or a selected link's parent
     * folder; for a drag it is the drop target node.
     */
    private transient AppNavType mAddUnderParent = null;
    /**
     * Position of the selected node among its siblings as reported by the tree table; mTargetIndex
     * is that position plus the reorder offset.
     */
    private transient int mCurrentIndex;
    private transient int mTargetIndex;
    private transient boolean mEditShared = false;
    /**
     * Cached after the first successful metadata load; stays null, and the load is retried, while
     * loading fails.
     */
    private transient AppLinksUIMetadataType mUIMetadata = null;
    /**
     * Bundle class name read once from the metadata and kept for later lookups.
     */
    private transient String mBundleClassName = null;
    /**
     * Parent of the drop target, set only when the drop target is a link; null when that link sits
     * at root level.
     */
    private transient AppNavType mTgtParent = null;
    /**
     * One-shot refresh flag; getRefreshDC reports true once and then clears it.
     */
    private transient boolean mRefreshDC = false;

    private static final String CLASS_NAME = AppLinksManageUIBean.class.getName();
    private static final String NODE_FLAVOUR = "node";
    private static final ADFLogger _LOG =
            ADFLogger.createADFLogger("oracle.webcenter.webceterapp.applinks");

    private static final long serialVersionUID = 110101L;

    /**
     * True when the selected node's parent has no data row, that is, the node is at the top level.
     */
    private boolean mRoot = false;
    /**
     * Name, location, target and URL type of a link being added, filled from the dialog or copied
     * per entry by addLink.
     */
    private String mName;
    
    private String mLocation;
    
    private String mURLType;
    
    private String mTarget;
    
    /**
     * Sets name.
     *
     * @param param String
     */
    public void setName(String param) {
        this.mName = param;
    }

    /**
     * Gets name.
     *
     * @return String
     */
    public String getName() {
        return this.mName;
    }
    
    /**
     * Sets shared property
     * @param param
     */
    public void setShared(boolean param) {
        this.mShared = param;
    }
    
    /**
     * Gets shared property
     * @return
     */
    public boolean getShared() {
        return this.mShared;
    }
    
    /**
     * Sets checkbox component
     * @param param
     */
    public void setCheckBox(RichSelectBooleanCheckbox param) {
        this.mCheckBox = param;
    }
    
    /**
     * Gets checkbox component
     * @return
     */
    public RichSelectBooleanCheckbox getCheckBox(){
        return this.mCheckBox;
    }
    
    /**
     * Sets parent folder
     * @param param
     */
    public void setParentFolder(AppNavType param) {
        this.mParentFolder = param;
    }
    
    /**
     * Gets parent folder
     * @return
     */
    public AppNavType getParentFolder() {
        return this.mParentFolder;
    }

    /**
     * Sets treeTable.
     *
     * @param param RichTreeTable
     */
    public void setAppLinksTreeTable(RichTreeTable param) {
        this.mAppLinksTreeTable = param;
    }

    /**
     * Gets treeTable.
     *
     * @return RichTreeTable
     */
    public RichTreeTable getAppLinksTreeTable() {
        return mAppLinksTreeTable;
    }

    /**
     * Returns External Catalog url.
     * @return String
     */
    public String getWebCenterExtAppCatalog() {
        // Reads the external catalog setting from the application config. Any exception is logged
        // and shown through displayError, with a non-WebCenterException wrapped first, and the
        // method then returns null.
        final String METHOD_NAME = "getWebCenterExtAppCatalog";
        _LOG.entering(CLASS_NAME, "getWebCenterExtAppCatalog");
        String extAppCatalog = null;
        try {
            WebCenterType wpMetadata =
                WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
            extAppCatalog = wpMetadata.getExtAppCatalog();
        } catch (Exception e) {
            _LOG.severe(e);
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(null,null,e));
            }
        }
        _LOG.exiting(CLASS_NAME, "getWebCenterExtAppCatalog",extAppCatalog);
        return extAppCatalog;
    }

    /**
     * Method to invoke Dynamic method.
     *
     * @param expression
     * @param classes
     * @param params
     * @return
     */
    public static Object invokeMethod(String expression, Class[] classes,
                                      Object[] params) {
        final String METHOD_NAME = "invokeMethod";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // Builds a MethodExpression with no expected return type and the given parameter types, or
        // an empty array when none are given, then invokes it. A null or empty expression returns
        // null without invoking anything. Exceptions from the invocation reach the caller.
        if (expression != null && !"".equals(expression)) {
            FacesContext fCtx = FacesContext.getCurrentInstance();
            ELContext elCtx = fCtx.getELContext();
            return fCtx.getApplication().
                       getExpressionFactory().createMethodExpression(elCtx, expression,
                                                                     null, 
                                                                     (classes!=null?classes:new Class[]{})).invoke(elCtx,
                                                                                                                   params);
        } else
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                             "No expression to invoke dynamic method.");
        return null;
    }
    
    /**
     * Returns from dialog.
     * @return
     */
    public String closeDialog(){
        // Ends the dialog with no return value and no return parameters; the null outcome keeps
        // the current view.
        RequestContext.getCurrentInstance().returnFromDialog(null, null);
        return null;
    }
    
    /**
     * dialog launcher.
     * @param actionEvent
     */
    public void launchDialog(ActionEvent actionEvent) {
        final String METHOD_NAME = "launchDialog";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        final boolean useWindow = true;
        // Returns quietly when the source has no dialogPage attribute. Otherwise it builds that
        // view and clears name and location so the dialog opens with empty fields.
        final UIComponent launchSource = actionEvent.getComponent();
        final String dialogPage =
            (String)launchSource.getAttributes().get(ATTR_DIALOG_PAGE);
        if (dialogPage == null) {
            return;
        }
        final UIViewRoot popup =
            FacesContext.getCurrentInstance().getApplication().getViewHandler().createView(FacesContext.getCurrentInstance(),
                                                                                           dialogPage);
        /*Reseting name & location.*/
        setName("");
        setLocation("");
        // Opens the dialog in a separate window, with no dialog parameters and no window
        // properties, launched from the clicked component.
        RequestContext.getCurrentInstance().launchDialog(popup, null, launchSource,
                                                         useWindow,null);

        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Method to refresh tree after delete refreshing.
     * @return
     */
    public String refreshAfterDelete() {
        // A root-level delete (no parent folder) sets the refresh flag here. The index is then
        // reset to -1 and the selection cleared, and the cleared selection also refreshes the
        // table.
        final String METHOD_NAME = "refreshAfterDelete";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        /* Requires refresh for root of tree. */
        if(mParentFolder == null)
            setRefreshDC(true);
        
        setCurrentIndex(-1);
        clearTreeSelection(true);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return null;
    }
    
    public List<SelectItem> getLocationSelectItems() {
        // Builds a fresh list on each call with two options, "_blank" and "_self", whose labels
        // are translated for the current locale.
        mLocationSelectItems = new ArrayList<SelectItem>();
        mLocationSelectItems.add(new SelectItem("_blank",
                                                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                                                     WebCenterResourceBundle.APPLINKS_NEW_WINDOW_LABEL,
                                                                                     null)));
        mLocationSelectItems.add(new SelectItem("_self",
                                                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                                                     WebCenterResourceBundle.APPLINKS_CURR_WINDOW_LABEL,
                                                                                     null)));
        
        return mLocationSelectItems;
    }

    /**
     * Refreshes tree table.
     * @param returnEvent
     */
    public void refreshTreeTable(ReturnEvent returnEvent) {
        // Dialog return listener that redraws the tree table.
        final String METHOD_NAME = "refreshTreeTable";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        refreshManageTreeTable();
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Reorder Links.
     * @param targetDiff
     */
    private void reorderLinks(int targetDiff) {
        // Moves the cursor to the first selected key and reads its sibling index and its parent
        // binding. It runs the reorder binding with mCurrentIndex and mTargetIndex set, then
        // recomputes the move flags from the new position. Example with 4 siblings: index 1 moved
        // down gives target 2, so both moves stay enabled; moving down again gives target 3 =
        // size-1, so move-down is disabled. Callers check for a selection first, since the
        // iterator's next() needs one selected key.
        if (mAppLinksTreeTable == null)
            return;

        Object backUpCurrentRow = mAppLinksTreeTable.getRowKey();
        RowKeySet selectedRowKeySet =
            mAppLinksTreeTable.getSelectedRowKeys();
        // Row key must be set before getRowData and getRowIndex, which read the row at the table's
        // current cursor.
        mAppLinksTreeTable.setRowKey(selectedRowKeySet.iterator().next());

        JUCtrlHierNodeBinding parentFolder =
            (JUCtrlHierNodeBinding)mAppLinksTreeTable.getRowData();
        // The parent binding's child count bounds the valid target positions.
        parentFolder = parentFolder.getParent();
        mCurrentIndex = mAppLinksTreeTable.getRowIndex();

        mTargetIndex = mCurrentIndex + targetDiff;

        // Both indexes are set before this call, so getCurrentIndex and getTargetIndex return the
        // old and new positions while the reorder binding runs.
        invokeMethod(_EL_REORDER_LINK, null, null);
        mRefreshDC = true;        
        // A target of 0 disables only move-up, the last slot disables only move-down, and any
        // middle slot enables both.
        if (mTargetIndex == 0) {
            mMoveUpDisabled = true;
            mMoveDownDisabled = false;
        } else if (mTargetIndex == parentFolder.getChildren().size() - 1) {
            mMoveDownDisabled = true;
            mMoveUpDisabled = false;
        } else {
            mMoveDownDisabled = false;
            mMoveUpDisabled = false;
        }
        
        // Puts the cursor back where it was before, since the table's current row is shared with
        // rendering. Then the current index advances so a repeated move starts from the new slot.
        mAppLinksTreeTable.setRowKey(backUpCurrentRow);
        mCurrentIndex = mTargetIndex;
        
        refreshManageTreeTable();
    }

    /**
     * Moves selected link up.
     * @param actionEvent
     */
    public void moveSelectedLinkUp(ActionEvent actionEvent) {
        // The selection is read again first, so the null check and the move-up flag match the
        // current table state; with no selection, or at the top, a warning is queued instead.
        prepareForDCInvocation();
        if (getSelectedRow() == null) {
            BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                             _RESOURCE_BUNDLE_NAME,
                                             WebCenterResourceBundle.APPLINK_SELECT_ROW_REORDER_MESSAGE,
                                             null);
            return;
        } else if (mMoveUpDisabled) {
            BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                             _RESOURCE_BUNDLE_NAME,
                                             WebCenterResourceBundle.APPLINK_INVALID_UP_OPERATION,
                                             null);
            return;
        }
        // An offset of -1 moves the node one slot toward the start of its parent's children.
        reorderLinks(-1);
    }
    
    /**
     * Moves selected link down.
     * @param actionEvent
     */
    public void moveSelectedLinkDown(ActionEvent actionEvent) {
        // Same checks as moving up, but against the move-down flag and with a +1 offset.
        prepareForDCInvocation();        
        if (getSelectedRow() == null) {
            BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                             _RESOURCE_BUNDLE_NAME,
                                             WebCenterResourceBundle.APPLINK_SELECT_ROW_REORDER_MESSAGE,
                                             null);
            return;
        } else if (mMoveDownDisabled) {
            BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                             _RESOURCE_BUNDLE_NAME,
                                             WebCenterResourceBundle.APPLINK_INVALID_DOWN_OPERATION,
                                             null);
            return;
        }
        // An offset of +1 moves the node one slot toward the end of its parent's children.
        reorderLinks(+1);
    }

    /**
     * This method must be invoked before invoking DataControl methods as it
     * sets the constraints to coordinate both tree table selection and DC
     * methods.
     */
    private void prepareForDCInvocation() {
        // With no table bound, nothing changes. With no selected key, clearTreeSelection(false)
        // resets flags and fields without a redraw. Only the first selected key is used when
        // several are selected.
        if (mAppLinksTreeTable == null)
            return;

        RowKeySet selectedRowSet = mAppLinksTreeTable.getSelectedRowKeys();
        if (!selectedRowSet.iterator().hasNext()) {
            clearTreeSelection(false);
            return;
        }
        
        Object old_rk = mAppLinksTreeTable.getRowKey();
        // The old key is saved and the cursor moved to the selection, so the index and row data
        // below belong to the selected node.
        mAppLinksTreeTable.setRowKey(selectedRowSet.iterator().next());
        /*Sets Current Index.*/
        mCurrentIndex = mAppLinksTreeTable.getRowIndex(); 
        /*Sets Selected Row.*/
        mSelectedRow = (AppNavType)((DCDataRow)((JUCtrlHierNodeBinding)mAppLinksTreeTable.getRowData()).getRow()).getDataProvider();
        /*Sets Parent.*/
        JUCtrlHierNodeBinding parentFolder =  (JUCtrlHierNodeBinding)mAppLinksTreeTable.getRowData();
        // The selected node's parent binding gives the sibling count and the parent data row.
        parentFolder = parentFolder.getParent();
        /* Sets Move up or down is disabled based on parent folder's children and current index.*/
        if(mSearchActivated){
            // While searching, both moves are disabled whatever the node's position.
            mMoveDownDisabled = true;
            mMoveUpDisabled = true;
        }else{
            /*Sets move up disabled as appropriate.*/
            if(mCurrentIndex == 0)
                mMoveUpDisabled = true;
            else
                mMoveUpDisabled = false;
            /*Sets move down disabled as appropriate.*/
            if(parentFolder.hasChildren()){
                // Example: a parent with 3 children and index 2 disables move-down, while index 0
                // disables move-up. If the parent reports no children, the move-down flag keeps
                // its previous value.
                if (mCurrentIndex == parentFolder.getChildren().size() - 1) {
                    mMoveDownDisabled = true;
                } else {
                    mMoveDownDisabled = false;
                }
            }
        }
        /*Sets Parent folder.*/
        DCDataRow parentRow = (DCDataRow)parentFolder.getRow();
        // No data row means the parent is the tree's root binding, so root is set and the parent
        // folder cleared. Afterwards a selected folder becomes the add-under parent itself, while
        // a selected link passes its parent folder on.
        if(parentRow == null){
            setParentFolder(null);
            setRoot(true);
        }else{
            setParentFolder((AppNavType) parentRow.getDataProvider());    
            setRoot(false);
        }
        /*Set Add Under Parent.*/
        if(mSelectedRow.isFolder())
            setAddUnderParent(mSelectedRow);
        else
            setAddUnderParent(mParentFolder);
        
        /* Restoring saved row key */
        mAppLinksTreeTable.setRowKey(old_rk);
    }

    /**
     * Only refreshes the selection-derived state; the delete, move and info actions read it
     * afterwards.
     */
    public void handleAction(ActionEvent ae) {
        /*Client Listener for links delete/move up/move down/Get Info Actions.*/
        prepareForDCInvocation();
    }

    /**
     * Shared is true only when the checkbox is bound and selected, so a missing checkbox means
     * unshared. The add-link binding runs after the selection fields are filled.
     */
    public void addNewLink(ActionEvent ae) {
        prepareForDCInvocation();
        if (mCheckBox != null && mCheckBox.isSelected()) {

            setShared(true);
        } else {
            setShared(false);
        }
        
        /*DC Method for Add Link.*/
        invokeMethod(ADD_LINK_DC_METHOD, null, null);
    }

    /**
     * The folder binding runs first; an exception from it reaches the caller before the hide
     * script is queued. The popup is found relative to the clicked component and hidden by a
     * client script.
     */
    public void addNewFolder(ActionEvent ae) {
        prepareForDCInvocation();
        invokeMethod(ADD_FOLDER_DC_METHOD, null, null);
        
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        String popupId =
            ae.getComponent().findComponent(_ADD_NEW_FOLDER_POPUP_NAME).getClientId(facesCtx);
        ExtendedRenderKitService service =
            Service.getRenderKitService(facesCtx,
                                                                  ExtendedRenderKitService.class);
        service.addScript(facesCtx,
                          "AdfPage.PAGE.findComponent('" + popupId + "').hide();");        
    }

    /**
     * Selection fields are filled before the delete binding runs.
     */
    public void deleteNode(ActionEvent ae) {
        prepareForDCInvocation();
        /*DC method to delete a node.*/
        invokeMethod(DELETE_NODE_DC_METHOD, null, null);
    }
    
    /**
     * Runs the save binding without reading the selection again, so it sees whatever state earlier
     * actions left.
     */
    public void saveChanges(ActionEvent ae){
        invokeMethod(SAVE_CHANGES_DC_METHOD, null, null);
    }
    
    /**
     * mEditShared is true only while the edit-save binding runs, and only when the edit checkbox
     * is selected. It is then set back to false and the edit popup is hidden by a client script.
     */
    public void saveChangesForEdit(ActionEvent ae) {
        try{
            final String METHOD_NAME = "saveChangesForEdit";
            _LOG.entering(CLASS_NAME, METHOD_NAME);
            prepareForDCInvocation();
            if (mEditCheckBox != null && mEditCheckBox.isSelected()) {
                mEditShared = true;
            }
            invokeMethod(SAVE_CHANGES_EDIT_DC_METHOD, null, null);
            /*Sets edit shared false to reset for next call.*/
            mEditShared = false;
            /*Close pop.*/
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            String popupId =
                ae.getComponent().findComponent(_EDIT_LINK_POPUP_NAME).getClientId(facesCtx);
            ExtendedRenderKitService service =
                Service.getRenderKitService(facesCtx,
                                                                      ExtendedRenderKitService.class);
            service.addScript(facesCtx,
                              "AdfPage.PAGE.findComponent('" + popupId + "').hide();");
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }
        catch(Exception e){
            // A WebCenterException is shown as is; any other exception is wrapped with the general
            // save-error key before display.
            if(e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", 
                                                                                              WebCenterErrorBundle.WCLINKS_GENERAL_SAVE_ERROR, 
                                                                                              null, e));
        }        
    }

    /**
     * Sets Move down disabled.
     * @param param
     */
    public void setMoveDownDisabled(boolean param) {
        this.mMoveDownDisabled = param;
    }

    /**
     * Gets Move down disabled.
     * @return
     */
    public boolean getMoveDownDisabled() {
        return mMoveDownDisabled;
    }

    /**
     * Sets move up disabled.
     * @param param
     */
    public void setMoveUpDisabled(boolean param) {
        this.mMoveUpDisabled = param;
    }

    /**
     * Gets move up disabled.
     * @return
     */
    public boolean getMoveUpDisabled() {
        return mMoveUpDisabled;
    }

    /**
     * Sets delete disabled.
     * @param param
     */
    public void setDeleteDisabled(boolean param) {
        this.mDeleteDisabled = param;
    }

    /**
     * Gets root.
     * @return
     */
    public boolean getRoot() {
        return mRoot;
    }
    
    /**
     * Sets root.
     * @param param
     */
    public void setRoot(boolean param) {
        this.mRoot = param;
    }

    /**
     * Gets delete disabled.
     * @return
     */
    public boolean getDeleteDisabled() {
        return mDeleteDisabled;
    }

    /**
     * Sets Show Info Disabled.
     * @param param
     */
    public void setShowInfoDisabled(boolean param) {
        this.mShowInfoDisabled = param;
    }

    /**
     * Gets Show Info Disabled.
     * @return
     */
    public boolean getShowInfoDisabled() {
        return mShowInfoDisabled;
    }

    /**
     * Sets toolbar.
     * @param param
     */
    public void setAppLinksToolBar(UIComponent param) {
        this.mAppLinksToolBar = param;
    }

    /**
     * @return Gets toolbar
     */
    public UIComponent getAppLinksToolBar() {
        return mAppLinksToolBar;
    }

    /**
     * Search api
     * @param actionEvent
     */
    public void searchAppLinks(ActionEvent actionEvent) {
        // Does nothing unless search mode is on. An empty or null filter ends search mode, and the
        // selection is always cleared and the table redrawn in that case.
        if (mSearchActivated) {
            if (mFilterCriteria == null || mFilterCriteria.length() < 1) {
                mSearchActivated = false;
            }
            clearTreeSelection(true);
        }
    }

    /**
     * Search activated flag api
     * @param valueChangeEvent
     */
    public void activateSearch(ValueChangeEvent valueChangeEvent) {
        // Any value change turns search mode on, whatever the new value is.
        mSearchActivated = true;
    }

    /**
     * Sets Search activated.
     * @param param
     */
    public void setSearchActivated(boolean param) {
        this.mSearchActivated = param;
    }

    /**
     * Gets Search activated.
     * @return
     */
    public boolean getSearchActivated() {
        return mSearchActivated;
    }

    /**
     * Sets filter criteria.
     * @param param
     */
    public void setFilterCriteria(String param) {
        this.mFilterCriteria = param;
    }

    /**
     * Gets filter criteria.
     * @return
     */
    public String getFilterCriteria() {
        // Never returns null; an unset filter reads as an empty string.
        return mFilterCriteria == null ? "" : mFilterCriteria;
    }

    /**
     * Sets Current Index.
     * @param param
     */    
    public void setCurrentIndex(int param) {
        this.mCurrentIndex = param;
    }

    /**
     * Gets Current Index.
     * @return
     */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Sets target Index.
     * @param param
     */
    public void setTargetIndex(int param) {
        this.mTargetIndex = param;
    }

    /**
     * Gets Target Index.
     * @return
     */
    public int getTargetIndex() {
        return mTargetIndex;
    }
    
    /**
     * Sets Location.
     * @param param
     */
    public void setLocation(String param){
        this.mLocation = param;
    }
    
    /**
     * Gets Location.
     * @return
     */
    public String getLocation() {
        return this.mLocation;
    }
    
    /**
     * Set refresh property
     * @param param
     */
    public void setRefreshDC(boolean param){
        this.mRefreshDC = param;
    }
    
    /**
     * Gets Refresh property
     * @return
     */
    public boolean getRefreshDC(){
        // Reading has a side effect: the first read after the flag is set returns true and clears
        // it, and later reads return false until it is set again.
        if(mRefreshDC){            
            setRefreshDC(false);
            return true;
        }
        return mRefreshDC;
    }
    
    public void setAddUnderParent(AppNavType param){
        this.mAddUnderParent = param;
    }
    
    public AppNavType getAddUnderParent(){
        return this.mAddUnderParent;
    }
        
    /* Method used to Partial refresh the tree table */
    public String refreshManageTreeTable(){

        // Sets the refresh flag and, when a table is bound, adds the table as a partial target;
        // the null outcome keeps the current view.
        setRefreshDC(true);
        if (mAppLinksTreeTable != null)
            RequestContext.getCurrentInstance().addPartialTarget(mAppLinksTreeTable);
        
        return null;
    }
    
    public void setUrlType(String param){
        this.mURLType = param;
    }
    
    public String getUrlType(){
        return this.mURLType;
    }
        
    public void setTarget(String param){
        this.mTarget = param;
    }
    
    public String getTarget(){
        return this.mTarget;
    }
    
    public void addLink(ActionEvent returnEvent){


        // Session entry holding maps of links queued for adding. Each map's values are copied into
        // the link fields, and the add-link binding then runs with them.
        List<Map> newLinksList =
            (List<Map>)ADFContext.getCurrent().getSessionScope().get("WCLinksNewLinkList");
        Iterator itr = null;
        Map newLink = null;
        // With no list or an empty list, only the table refresh at the end runs.
        if ((newLinksList != null) && (newLinksList.size() > 0)) {
            itr = newLinksList.iterator();
            while (itr.hasNext()) {
                newLink = (Map)itr.next();
                // Values are cast to String outside the try block, so a non-string value ends the
                // loop with an exception.
                this.mName = (String)newLink.get("name");
                this.mLocation = (String)newLink.get("location"); 
                this.mTarget = (String)newLink.get("target");
                this.mURLType = (String)newLink.get("urlType");
                try{
                    // A failed add is logged with that link's name and the loop goes on to the
                    // next entry.
                    invokeMethod(ADD_LINK_DC_METHOD, null, null);
                               }catch(Exception e){
                    _LOG.severe(WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                                                            _APPNAV_ADDLINK_FAIL_MESSAGE,
                                                                            new Object[] { mName}));
                } 
            }        
            // After the loop, the fields are cleared and the session list removed, so the same
            // links are not added again on a later call.
            setName("");
            setLocation("");
            setTarget("");
            setUrlType("");          
            ADFContext.getCurrent().getSessionScope().remove("WCLinksNewLinkList");
        
           
            }
        
            // The table is redrawn whether or not any links were queued; the selection fields stay
            // as earlier actions left them.
            refreshManageTreeTable();
        


        
    }
    
    /**
     * Back to the no-selection state: every toolbar flag is disabled, root is false, and the
     * parent, add-under and selected-row fields are cleared. The table's selected keys are cleared
     * too, and a redraw follows only when asked for.
     */
    private void clearTreeSelection(boolean refreshTree) {
        mDeleteDisabled = true;
        mShowInfoDisabled = true;
        mMoveDownDisabled = true;
        mMoveUpDisabled = true;
        mRoot = false;
        setParentFolder(null);
        setAddUnderParent(null);
        setSelectedRow(null);
        if (mAppLinksTreeTable != null)
            mAppLinksTreeTable.getSelectedRowKeys().clear();
        /* Called When require tree table refresh, in case of clearing search criteria */
        if (refreshTree)
            refreshManageTreeTable();
    }   
    
    /**
     * Sets Selected Row.
     * @param param
     */
    public void setSelectedRow(AppNavType param){
        this.mSelectedRow = param;
    }
    
    /**
     * Gets Selected Row.
     * @return
     */
    public AppNavType getSelectedRow(){
        return mSelectedRow;
    }
    
    /**
     * Example: category "news" gives
     * "/oracle/webcenter/webcenterapp/metadata/applinks/news/applinks-ui-metadata.xml". A null
     * category is appended as the text "null".
     */
    private String getXMLFileName(String appLinksCategory) {        
        StringBuilder fileName = new StringBuilder("/oracle/webcenter/webcenterapp/metadata/applinks/");
        fileName.append(appLinksCategory);
        fileName.append('/');
        fileName.append("applinks-ui-metadata.xml");
        return fileName.toString();
    }

    /**
     * Returns App Links UI Metadata MDS bean
     * @return
     */
    public AppLinksUIMetadataType getUiMetadata() {
        final String METHOD_NAME = "getUiMetadata";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        // Loads lazily: the category comes from page-flow scope and the metadata object is fetched
        // from the current MDS session. An MDSException is logged and null is returned, leaving
        // the cache empty for the next try.
        if (mUIMetadata == null) {
            String appLinksCategory = null;
            String appLinksXMLPath = null;

            try {

                final Map<String, Object> pageFlowScope =
                    RequestContext.getCurrentInstance().getPageFlowScope();
                appLinksCategory =
                        (String)pageFlowScope.get("appLinksCategory");
                appLinksXMLPath = getXMLFileName(appLinksCategory);
                MDSSession mdsSession =
                    WCApplicationContext.getCurrentInstance().getMDSSession();
                AppLinksUIMetadataMO applinkMO =
                    (AppLinksUIMetadataMO)mdsSession.getMetadataObject(appLinksXMLPath);
                mUIMetadata = (AppLinksUIMetadataType)applinkMO.getBean();
            } catch (MDSException ex) {
                _LOG.severe(ex);
            }
        }
        _LOG.exiting(CLASS_NAME,METHOD_NAME,mUIMetadata);
        return mUIMetadata;
    }
    
    
    /**
     * The bundle class name is read from the metadata only once. The bundle itself is looked up
     * for the current locale on each call, and a missing bundle is logged and gives null.
     */
    public ResourceBundle getResourceBundle() {
        ResourceBundle bundle=null;
        try {            
            /*Reads the resource bundle from the MDS metadata file only once. */
            if(mBundleClassName==null){
                mBundleClassName = getUiMetadata().getResourceBundle();
            }            
            bundle = ResourceBundle.getBundle(mBundleClassName, WebCenterUtils.getCurrentLocale());
        } catch (MissingResourceException ex) {
            _LOG.severe(ex);
        }
        return bundle;
    }
    
    /*Method to handle Drag & drop.*/
    public DnDAction handleDnD(DropEvent dropEvent) {

        /* Get Source Row.*/
        Transferable dropTrans = dropEvent.getTransferable();
        // Source rows travel as a RowKeySet under the "node" flavor, and the collection model
        // comes with them. The model's row key is saved so it can be restored after the lookups.
        DataFlavor<RowKeySet> flavor = DataFlavor.getDataFlavor(RowKeySet.class, NODE_FLAVOUR);
        RowKeySet rkSet = (RowKeySet)dropTrans.getData(flavor);
        /*Get Collection Model*/
        CollectionModel model = (CollectionModel)dropTrans.getData(CollectionModel.class);
        AppNavType src = null;
        JUCtrlHierNodeBinding srcParent = null;
        /* Save Row Key */
        Object old_rk = model.getRowKey();
        if (rkSet != null) {
            // Every key is visited, but each pass overwrites src and srcParent, so with several
            // keys the last one wins.
            for (final Object key : rkSet) {
                /* Get Source Node and Source Parent from Collection Model */
                model.setRowKey(key);
                src =
                        (AppNavType)((DCDataRow)((JUCtrlHierNodeBinding)model.getRowData()).getRow()).getDataProvider();
                srcParent = ((JUCtrlHierNodeBinding)model.getRowData()).getParent();
            }
        }
        /* Get Drop Target Node */
        final Object target = dropEvent.getDropSite();
        
        // A drop with no site is refused with no move.
        if(null == target){
          return DnDAction.NONE;
        }
        
        // The cursor moves to the drop site so the target's data and parent can be read.
        model.setRowKey(target);
        AppNavType tgtNode = (AppNavType)((DCDataRow)((JUCtrlHierNodeBinding)model.getRowData()).getRow()).getDataProvider();
        /*If target node is not a folder.*/
        if (!tgtNode.isFolder()) {
            /*Gets Target's Parent.*/
            JUCtrlHierNodeBinding tgtParent_juc = ((JUCtrlHierNodeBinding)model.getRowData()).getParent();
            // For a link target, its parent is recorded (null at root level). For a folder target,
            // mTgtParent keeps its earlier value.
            DCDataRow tgtParentRow = (DCDataRow)tgtParent_juc.getRow();
            if(tgtParentRow != null){
                AppNavType tgt_Parent = (AppNavType)tgtParentRow.getDataProvider();
                setTgtParent(tgt_Parent);
            }else{
                setTgtParent(null);
            }
           
        }
        /* Restoring saved row key */
        model.setRowKey(old_rk);
        /* Setting Parent.*/
        if(srcParent !=null){
            // The dragged node's parent becomes the parent folder, and a root-level source clears
            // it.
            DCDataRow parentRow = (DCDataRow)srcParent.getRow();
            if(parentRow != null){
                AppNavType parent = (AppNavType)parentRow.getDataProvider();            
                setParentFolder(parent);
            }
            else{
                setParentFolder(null);
            }
        }
        /*Set Selected Row.*/
        setSelectedRow(src);
        /*Set Add Under Parent - for both Folder or link.*/
        setAddUnderParent(tgtNode);
        // The move binding runs after the selected row, parent folder and add-under target are
        // set. On failure the error is logged, an error message is added for the page and no move
        // is reported. On success the selection is cleared and the table redrawn.
        try{
            /*Invoke DC Method.*/
            invokeMethod(MOVE_NODE_DC_METHOD,null,null);
        } catch (Exception e) {
            _LOG.severe(WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                                                    WebCenterErrorBundle.MANAGEUI_MOVE_NODE_FAIL_MESSAGE,
                                                                    new Object[] { mName }));
            _LOG.severe(e);
            String message = WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                                         WebCenterErrorBundle.MANAGEUI_MOVE_NODE_FAIL_MESSAGE,
                                                         null);
            FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR,
                                                                                "", message));
            return DnDAction.NONE;
        }        
        /* Clear Selection.*/
        clearTreeSelection(true);
        // MOVE tells the drag framework the source node was moved, not copied.
        return DnDAction.MOVE;
    }
    
    /**
     * Sets Tgt Parent.
     * @param tgtParent
     */
    public void setTgtParent(AppNavType tgtParent) {
        this.mTgtParent = tgtParent;
    }

    /**
     * gets Target Parent.
     */
    public AppNavType getTgtParent() {
        return mTgtParent;
    }

    public void setEditShared(boolean editShared) {
        this.mEditShared = editShared;
    }

    public boolean isEditShared() {
        return mEditShared;
    }

    public void setEditCheckBox(RichSelectBooleanCheckbox mEditCheckBox) {
        this.mEditCheckBox = mEditCheckBox;
    }

    public RichSelectBooleanCheckbox getEditCheckBox() {
        return mEditCheckBox;
    }

}
