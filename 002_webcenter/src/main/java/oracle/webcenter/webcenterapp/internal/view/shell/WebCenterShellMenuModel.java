package oracle.webcenter.webcenterapp.internal.view.shell;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.beans.ShellConfigMO;
import oracle.webcenter.webcenterapp.shell.beans.ShellConfigType;
import oracle.webcenter.webcenterapp.shell.beans.UrlParamsListType;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.model.BaseMenuModel;
import org.apache.myfaces.trinidad.model.ChildPropertyTreeModel;

/**
 * Implementation of the MenuModel object (from the Trinidad library) to
 * provide access to the WebCenter shell hierarchy (tab structure).
 * This menu model struture  is used to search
 * for a shell row (qualified by urlinfo + the parameters defined in the
 * shell configuration meta data).
 *
 */
public final class WebCenterShellMenuModel extends BaseMenuModel implements Serializable {
    
    /**
     * Constructor that takes in the complete tab hierarchy as input.
     * @param tabs the complete tab hierarchy.
     */
    public WebCenterShellMenuModel(List<WCShellTabModel> tabs){
        final String METHOD_NAME = CLASS_NAME;
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        mTabHierarchy = tabs;
        _init();
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

// =========== (Backing) model interface & support methods ================
    
    /**
     * Takes the necessary steps for one or more new primary tabs to be 
     * inserted into the backing list (* must have already been inserted ***)
     */
    public void processAddPrimaryTab() {
        // Row keys must be saved and restored around every map update, because the updates move
        // the tree's current row.
        Object key =  this.getRowKey(); //save current row key
        setRowKey(null);
        //Update map for last element in the abstract list which we assume to 
        //be the primary tab that is added.
        updateMapForSubtree(getRowCount()-1);
        setRowKey(key); //Restore row key
    }

    /**
     * Takes the necessary steps for a primary tab to be replaced
     * @param newTab the new tab that needs to be inserted at this location.
     * @param indexToReplace int
     */
    public void replacePrimaryTab(WebCenterShellTabModel newTab, int indexToReplace) {
        Object key =  getRowKey(); //save current row key
        // The old tab's map entries are removed from the top level before it is replaced.
        setRowKey(null);
        removeSubtreeFromMap(indexToReplace);
        mTabHierarchy.remove(indexToReplace);
        mTabHierarchy.add(indexToReplace, newTab);
        // The map update indexes from the top level, so the tree is moved there first.
        setRowKey(null);
        updateMapForSubtree(indexToReplace);
        setRowKey(key); //Restore row key
    }

    /**
     * Make the row coressponding to the rowKey and the hierarchy above it
     * visible. If matchAncestors is true, the destination page of all
     * ancestor rows is set to the destination page of the rowKey.
     * @param rowKey the reference row key that needs to be made focus.
     * @param matchAncestors if true set the destination of all ancestors. 
     *                       Else the ancestors are left unchanged.
     */
    public void processFocusOnRowKey(Object rowKey, boolean matchAncestors) {

        //Make hierarchy along current focus visible. Note whether the
        //primary tab was hidden before.
        boolean topNodeWasNotVisible = _makeVisibleAlongWithAncestors(rowKey); 

        //Get the destination of the focus row.
        Object key =  getRowKey(); //save current row key
        setRowKey(rowKey);
        String viewId =
            ((WebCenterShellTabModel)getRowData()).getTabDestination();
        int topNodeIndex = getRowIndex();
        setRowKey(key); //Restore row key
        if (matchAncestors) { 
            // With matchAncestors set, the primary tab index comes back from the walk over the
            // ancestors, which also rewrites each ancestor's destination.
            topNodeIndex = _setAllAncestorsViewIds(rowKey, viewId);
        }
        else {
            //Use the row index of the top-most ancestor.
            List<Object> ancesterKeys = getAllAncestorContainerRowKeys(rowKey);
            // A primary tab has no ancestors; topNodeIndex then stays the focus row's own index.
            if (ancesterKeys != null && !ancesterKeys.isEmpty()) {
                key =  getRowKey(); //save current row key
                // The first ancestor key is used as the top-most one, the primary tab.
                setRowKey(ancesterKeys.iterator().next());
                topNodeIndex = getRowIndex();
                setRowKey(key); //Restore row key
            }
        }
        
        //Move a previously hidden top tab to the end of the list.
        if ( topNodeWasNotVisible && topNodeIndex < (mTabHierarchy.size() - 1)) {
            WebCenterShellTabModel topNode=(WebCenterShellTabModel)mTabHierarchy.get(topNodeIndex);
            // The personal space root tab keeps its position even when it was hidden.
            if(!(topNode instanceof PersonalSpaceRootTabModel)){
                mTabHierarchy.add(mTabHierarchy.remove(topNodeIndex));

                key =  getRowKey(); //save current row key
                setRowKey(null);
                _doRecursiveUpdateMap(); //Update map for all nodes
                setRowKey(key); //Restore row key
            }
        }
    }
    
    /**
     * Get the shell tab model associated with the focus row.
     * @return WebCenterShellTabModel 
     */
    public WebCenterShellTabModel getFocusRowData(){
        // A page that is no tab's (e.g. a dialog's) has no focus row.
        if (getFocusRowKey() == null)
            return null;
        Object curRowKey = getRowKey();
        setRowKey(getFocusRowKey());
        WebCenterShellTabModel focusTab = (WebCenterShellTabModel)getRowData();
        setRowKey(curRowKey);
        return focusTab;
    }

    /**
     * Returns the number of primary tabs that are visible.
     * @return the number of visible primary tabs.
     */
    public int getVisiblePrimaryTabCount() {
        int visTabCount = 0;
        //Loop through the tabs.
        for(WCShellTabModel tabModel: mTabHierarchy) {
            //Consider only visible tab
            if (tabModel.isVisible()) {
                visTabCount++;
            }
        }
        return visTabCount;
    }


    /**
     * Hide the current focus primary tab. A primary tab is hidden only if:
     * - There are 2 or more visible tabs 
     * - There is a focus tab for the current request.
     * - The focus primary tab is not locked.
     */
    public void hideFocusPrimaryTab() {
        final String METHOD_NAME = "hideFocusPrimaryTab";
        Object curRowKey = this.getRowKey(); //save current row key
        //Hide a primary tab only if there are 2 or more tab (0 = no visible 
        //tabs should never happen).
        if (getVisiblePrimaryTabCount() > 1) {
            Object rowKey = getFocusRowKey(); //Find the focus row key
            
            //Proceed only if there is a unique focus tab and current settings
            //allow the tab to be hidden.
            if (rowKey != null) {
                if (!isFocusPrimaryTabLocked()) {
                    //Find the primary tab index
                    setRowKey(rowKey); //move the tree to the focus row key.
                    // Leaving containers until depth 0 moves the tree from the focus row to its
                    // primary tab, whatever the focus row's depth.
                    while (getDepth() > 0) {
                        exitContainer();
                    }
                    int primaryTabIndex = getRowIndex();
                    WebCenterShellTabModel tab = (WebCenterShellTabModel)getRowData();
                    //Hide the tab
                    tab.setVisible(false);

                    //Find the next visible tab.
                    int visTabIndex=-1;
                    //Search for the next visible index.
                    for (int i = primaryTabIndex+1; i < mTabHierarchy.size() ; i++){
                        if(mTabHierarchy.get(i).isVisible()){
                            visTabIndex = i;
                            break;
                        }
                    }
                    //In case the visible index was not found in the next nodes traverse the previous nodes.
                    if(visTabIndex < 0){
                        for (int i = primaryTabIndex-1; i >= 0; i--){
                            if(mTabHierarchy.get(i).isVisible()){
                                visTabIndex = i;
                                break;
                            }
                        }
                    }
                    
                    //Set the new focus tab
                    WebCenterShellManager.getInstance().navigateToTab(mTabHierarchy.get(visTabIndex));
        
                }
                else {
                    //Current settings prohibit this tab to be hidden. This is
                    //considered an internal error. Don't display any error, but
                    //log a severe message.
                    if (_LOG.isSevere()) {
                        // The tree is moved only when severe logging is on, so getRowData() gives
                        // the locked tab for the message; the row key is restored at the end of
                        // the method.
                        setRowKey(rowKey); //move the tree back the current focus row key.
                        _LOG.severe(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.CANNOT_HIDE_TAB_LOCKED,
                                    (Object)getRowData());
                    }
                }
            }
            else {
                //Did not find a focus row key, no focus action taken
                    _LOG.severe(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.CANNOT_HIDE_TAB_NO_FOCUS );
            }
        }
        else {
            //There is only a single visible primary tab, in which case no 
            //action is taken, but a severe message is logged.
            if (_LOG.isSevere()) {
                // getRowData() needs a current row for the message, so the tree is moved to the
                // focus row first.
                setRowKey(getFocusRowKey()); //move the tree back the current focus row key.
                _LOG.severe(CLASS_NAME, METHOD_NAME, 
                            WebCenterErrorBundle.CANNOT_HIDE_TAB_SINGLETON,
                            (Object)getRowData());
            }
        }
        //Reset row key.
        setRowKey(curRowKey); //move the tree back the current focus row key.
    }
    
    /**
     * Returns true if the focus primary tab is locked.
     * @return boolean
     */
    public boolean isFocusPrimaryTabLocked() {
        final String METHOD_NAME = "isFocusPrimaryTabLocked";
        Object rowKey = getFocusRowKey(); //Find the focus row key
        // When no focus tab can be found, the tab is reported as not locked and a warning is
        // logged.
        boolean isLocked = false; //Assume locked is false
        if (rowKey != null) {
            //Move the model to the required row key
            setRowKey(rowKey);
            // The lock is read from the primary tab above the focus row, not from the focus row
            // itself.
            while (getDepth() > 0) {
                exitContainer(); //Moves to top (primary) tab.
            }
            //Check if tab is locked.
            WebCenterShellTabModel tabModel =
                (WebCenterShellTabModel)getRowData();
            isLocked = tabModel.isLocked();
        }
        else {
            _LOG.warning(CLASS_NAME, METHOD_NAME, 
                         WebCenterErrorBundle.CANNOT_DETERMINE_TAB_LOCK);
        }
        return isLocked;
    }
    
    
        /**
     * Return the row key of the tab matching the given request.
     * @return tab row key. If a unique match is not possible than
     *         this returns null.
     */
    public Object findMatchingTab(String currentRequPath, Map requestParams, Map requestAttrs) {
        final String METHOD_NAME = "getRowKey";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        Object rowKey = null;
        // The focus map is nested: the outer map is keyed by path info, then there is one map
        // level per tab selector parameter, in the order the shell configuration lists them, and
        // the innermost map holds the row key under _ROW_KEY_ITEM. For example, with one selector
        // parameter p, a tab at path "/a" with p=x is stored as {"/a": {"x": {ROWKEY: key}}}.
        Map<String, Object> rowKeyMap = (Map<String, Object>)mFocusPathMap.get(currentRequPath);
        if(rowKeyMap != null){
            // This look-up is done only if the underlying shell config
            // metadata defines extra paramters in the URL that differentiates
            // two tabs.
            Iterator<UrlParamsListType.UrlParamType> tabSelParams
                = ShellUtils.getTabSelectorParameters().iterator();
            while ((tabSelParams.hasNext()) && (rowKeyMap != null)) {
                Map<String, Object> parentMap = rowKeyMap;
                UrlParamsListType.UrlParamType urlParam = tabSelParams.next();
                String paramValue = WCApplicationContext.getCurrentInstance().getRequestProperty(urlParam.getName(), requestParams, ADFContext.getCurrent().getSessionScope());
                // An empty request value counts as missing, so the request attributes are tried
                // before the value is used as a key.
                if((paramValue == null || paramValue.length() < 1) && requestAttrs != null){
                    //Fall back to the request attributes.
                    paramValue = (String)requestAttrs.get(urlParam.getName());
                }
                //In case the parameter is null, the null key is looked up.
                rowKeyMap = (Map<String, Object>)parentMap.get(paramValue);
                //If left null we do a backup lookup for a null node, if
                //available, otherwose it will left null again.
                if (rowKeyMap == null) {
                    // A tab registered without this parameter sits under the null key, so it
                    // matches any value the request has for it that no other tab claims.
                    rowKeyMap = (Map<String, Object>)parentMap.get(null);
                }
            }
        }
        //Set the row key.
        if(rowKeyMap != null){
            // If a parameter level had no entry and no null fallback, rowKeyMap is null here and
            // the method returns null.
            rowKey = rowKeyMap.get(_ROW_KEY_ITEM);
        }
        if(_LOG.isFinest()){
            Object curRowKey = getRowKey();  //Save row key
            // The row key is moved only while the finest-level message is logged and is restored
            // right after, so the caller's current row is unchanged.
            this.setRowKey(rowKey);
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Returning key as the current focus row key, for request {0} / {1}", new Object[]{currentRequPath, requestParams});
            this.setRowKey(curRowKey); //Reset row key
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, rowKey);
        return rowKey;
    }
    
    /** 
     * Method to get the current focus tab depth
     * @return current focus depth.
     */
    public int getFocusDepth() {
        return getDepth(getFocusRowKey());
    }
    /**
     * Return the row key focus on the current request.
     * @return tab row key. If a unique match is not possible than
     *         this returns null.
     */
    @Override
    public Object getFocusRowKey() {
        // The match uses the view ID of the current request and its parameters, with request scope
        // attributes as a fallback, so the result depends on the request being served.
        final String METHOD_NAME = "getFocusRowKey";
        ADFContext adfCtx = ADFContext.getCurrent();
        HttpServletRequest req =
            (HttpServletRequest)adfCtx.getEnvironment().getRequest();
        String currentRequPath = WebCenterShellManager.getInstance().getViewId(req);
        Map requestParam = req.getParameterMap();
        Map requestAttrs = adfCtx.getRequestScope();
        Object rowKey = findMatchingTab(currentRequPath, requestParam, requestAttrs);
        return rowKey;
    }



    /**
     * Returns a reference to the focus primary tab, i.e. shell control tab
     * if at all it is a primary tab. If there is no primary tab reference
     * this simply returns a null.
     * @return WebCenterShellTabModel
     */
    public WebCenterShellTabModel getFocusPrimaryTab() {
        Object focusRowKey = getFocusRowKey();
        // With no matching tab there is no primary tab either, and the tree's row key is not
        // touched.
        if (focusRowKey == null) {
            return null;
        }
        Object initialRowKey = this.getRowKey(); //save key
        //Move back to top level, i.e. to the primary tab level to navigate 
        //from
        setRowKey(focusRowKey);
        // Leaving containers until depth 0 reaches the primary tab that holds the focus row.
        while (getDepth() > 0) {
            exitContainer();
        }
        WebCenterShellTabModel tabModel = (WebCenterShellTabModel)getRowData();
        setRowKey(initialRowKey);
        return tabModel;
        
    }

// ------------ Internal models (supports interface methods) -------------
    
    /**
     * Hides the primary tab at the given index.
     *    @param tabIndex int
     */
    public void hidePrimaryTab(int tabIndex) {
        // setRowKey(null) goes to the top level, so tabIndex always refers to a primary tab here.
        Object key = this.getRowKey(); //save current row key
        
        //First move the tree to top level to get to the primary tab
        setRowKey(null);
        
        //Now make the tab invisible.
        setRowIndex(tabIndex);
        WebCenterShellTabModel tabModel = (WebCenterShellTabModel)getRowData();
        tabModel.setVisible(false);
        
        //Reset row key
        setRowKey(key); 
    }

    /**
     * updates the urlTabMap with a tab
     * @param tabIndex cannot be -1
     */
    public void updateMapForSubtree(int tabIndex) {
        Object key = this.getRowKey(); //save current row key
        // As with removal, tabIndex is taken within the current container, so top-level callers
        // first call setRowKey(null).
        setRowIndex(tabIndex);
        
        //Update current row
        _doUpdateMapForCurrentNode();
        
        //Update all childeren/descendants, recursively;
        if (isContainer() && !isContainerEmpty()) {
            // The recursive call visits each child with an index relative to this container, then
            // exitContainer returns to the row so the saved key can be restored.
            enterContainer();
            _doRecursiveUpdateMap(); 
            exitContainer();
        }
        setRowKey(key); //Restore row key
    }
    
    /**
     * Removes the subtree node from the urlTabMap. A subree contains multiple
     * tab records - recursively.
     *    @param tabIndex int
     */
    public void removeSubtreeFromMap(int tabIndex) {
        Object key = this.getRowKey(); //save current row key
        // setRowIndex is relative to the container the tree is currently in, so the caller must
        // already be at the parent level of tabIndex.
        setRowIndex(tabIndex);
        
        // Children are removed before the row itself, while the tree still points inside this
        // subtree.
        if (isContainer() && !isContainerEmpty()) {
            enterContainer();
            recursiveRemoveFromMap(); //Recusrive visit the childnen/descendeants.
            exitContainer();
        }
        //Remove current row
        removeCurrentNodeFromMap();
        
        setRowKey(key); //Rest row key.
    }    

    /**
     * Recursively removes from the urlTabMap function for all existing tabs
     **/
    private void recursiveRemoveFromMap() {
        //This method is always driven from a container/parent class at the right
        //id, hence no row keys or ncessary here.
        for (int i = 0; i < getRowCount(); i++) {
            removeSubtreeFromMap(i);
        }
    }    
    
    /**
     * Remove the current node (tabModel) from the urlTabMap w/c helps with focus.
     **/
    private void removeCurrentNodeFromMap() {
        final String METHOD_NAME = "getRowKey";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        //Find the tab model node to move through to the map.
        WebCenterShellTabModel tabModel = (WebCenterShellTabModel)getRowData();
        // This matches the check in _doUpdateMapForCurrentNode, so a row that was never added is
        // never looked up here.
        if(tabModel.getTabDestination() == null){
            return; //This is most likely an abstract action on the menu model.
        }
        String currentRequPath = tabModel.getPathInfo(); //Get urlinfo.
        Map<String, String> requestParams = tabModel.getParameterMap();
        
        //Find the path info corresponding potential entry in the 
        //first level map
        Object rowKey = null;
        Map<String, Object> rowKeyMap = (Map<String, Object>)mFocusPathMap.get(currentRequPath);
        if(rowKeyMap != null){
            // This look-up is done only if the underlying shell config
            // metadata defines extra paramters in the URL that differentiates
            // two tabs.
            Iterator<UrlParamsListType.UrlParamType> tabSelParams = ShellUtils.getTabSelectorParameters().iterator();
            while (tabSelParams.hasNext() && rowKeyMap != null) {
                Map<String, Object> parentMap = rowKeyMap;
                UrlParamsListType.UrlParamType urlParam = tabSelParams.next();
                String paramValue = requestParams.get(urlParam.getName());
                //In case the parameter is null, the null key is looked up.
                rowKeyMap = (Map<String, Object>)parentMap.get(paramValue);
                //If left null we do a backup lookup for a null node, if
                //available, otherwose it will left null again.
                if (rowKeyMap == null) {
                    rowKeyMap = (Map<String, Object>)parentMap.get(null);
                }
            }
        }
        //If we have found a node that matches the requset properties we 
        //remove the key details
        if(rowKeyMap != null){
            // Only the row key entry is removed; the nested maps stay, and a later update for the
            // same path and values reuses them.
            rowKeyMap.remove(_ROW_KEY_ITEM);
        }
    }
     
    /**
     * updates the urlTabMap function with each tab record.
     **/
    private void _doUpdateMapForCurrentNode() {
        Object key = this.getRowKey(); //save current row key
        
        //Find the tab model node to move through to the map.
        WebCenterShellTabModel tabModel = (WebCenterShellTabModel)getRowData();
        
        // Rows without a destination are never put in the map, so findMatchingTab cannot return
        // them.
        if(tabModel.getTabDestination() == null){
            return; //This is most likely an abstract action on the menu model.
        }
        String currentRequPath = tabModel.getPathInfo(); //Get urlinfo.
        

        Map<String, Object> rowKeyMap = (Map<String, Object>)mFocusPathMap.get(currentRequPath);
        if(rowKeyMap == null){
            rowKeyMap = new HashMap<String, Object>();
            mFocusPathMap.put(currentRequPath, rowKeyMap);
        }
        Map<String, String> requestParams = tabModel.getParameterMap();
        
        // This look-up is done only if the underlying shell config
        // metadata defines extra paramters in the URL that differentiates
        // two tabs.
        Iterator<UrlParamsListType.UrlParamType> tabSelParams =
            ShellUtils.getTabSelectorParameters().iterator();
        while (tabSelParams.hasNext()) {
            Map<String, Object> parentMap = rowKeyMap;
            UrlParamsListType.UrlParamType urlParam = tabSelParams.next();
            String paramValue = requestParams.get(urlParam.getName());

            //In case the parameter is null, the null key is used.
            rowKeyMap = (Map<String, Object>)parentMap.get(paramValue);

            //If there is no node for this value yet, create one.
            if (rowKeyMap == null) {
                // Missing levels are created as they are needed, so every tab with a destination
                // ends up with a full path of maps down to its row key.
                rowKeyMap = new HashMap<String, Object>();
                parentMap.put(paramValue, rowKeyMap);
            }
        }
        //Set the row key.
        rowKeyMap.put(_ROW_KEY_ITEM, this.getRowKey());
        setRowKey(key); //Reset row key.
    }
    
    /**
     * Recursively update the urlTabMap function for all existing tabs
     **/
    private void _doRecursiveUpdateMap() {
        //This method is always driven from a container/parent class at the right
        //id, hance no row keys or ncessary here.
        for (int i = 0; i < getRowCount(); i++) {
            updateMapForSubtree(i);
        }
    }    
    
    /**
     * Method to cycle through from a current focus tab node to its primary
     * level sub-tab, and while doing so, also makes sure all the tabs along 
     * with its ancestors are visible. 
     * Special conditions handled:
     * -- The primary tab is hidden when the chrome level is "gsDefault".
     * -- The primary tab is hidden when non-space tabs are never displayed
     *    and it is not a group space root tab.
     * 
     * @param rowKey row key of a focus tab.
     * @return true if the primary tab was not visible before
     */
    private boolean _makeVisibleAlongWithAncestors(Object rowKey) {
        Object oldRowKey = getRowKey();
        boolean primaryTabWasHidden = false;
        Object parentRowKey =  rowKey;
        WebCenterShellTabModel tabModel = null;
        // The chrome level is read from the request scope, so the result can differ from one
        // request to the next for the same tab.
        String chromeLevel = (String)ADFContext.getCurrent().getRequestScope().get("o_w_w_v_s_chromeLevel");
        //Move up the hierarchy.
        this.setRowKey(parentRowKey);
        // Every row below the primary tab is made visible on the way up; the primary tab is dealt
        // with separately below.
        while (getDepth() > 0) {
            //Make each ancestor below the primary tab visible.
            ((WebCenterShellTabModel)this.getRowData()).setVisible(true);
            exitContainer();
        }
        //Now the row key points to the primary tab
        tabModel = (WebCenterShellTabModel)getRowData();
        
        
        // In both hiding branches primaryTabWasHidden stays false, so processFocusOnRowKey does
        // not move such a tab to the end of the list.
        if(chromeLevel != null && "gsDefault".equals(chromeLevel)){
            tabModel.setVisible(false);
        }
        else if (ShellUtils.isNonSpaceTabsDisplayedNever() && 
                !(tabModel instanceof GroupSpaceRootTabModel)) {
            //Hide this tab regardless of any visibility setting.
            tabModel.setVisible(false);
        }
        //Keep track of whether the primary tab was made visible or not.
        else if (!tabModel.isVisible()) {
            // Only a primary tab that this call has just made visible reports true, and that is
            // what lets the caller move it.
            primaryTabWasHidden = true;
            tabModel.setVisible(true);
        }
        this.setRowKey(oldRowKey);
        return primaryTabWasHidden;
    }

    /**
     * Sets the destination of all ancestors of the given row to the given
     * view ID.
     *
     * @param rowKey row key of a focus tab.
     * @param viewId View ID of a focus tab.
     * @return top node (i.e. top level primary tab) index for the focus tab.
     */
    private int _setAllAncestorsViewIds(Object rowKey, String viewId) {
        Object oldRowKey = getRowKey();
        setRowKey(rowKey);
        // This is the fallback result when the focus row is itself a primary tab and has no
        // ancestors.
        int topNodeIndex = getRowIndex();
        for(Object parentRowKey: getAllAncestorContainerRowKeys(rowKey)){
            this.setRowKey(parentRowKey);
            WebCenterShellTabModel tabModel = (WebCenterShellTabModel)this.getRowData();
            tabModel.setTabDestination(viewId);
            // Only the ancestor at depth 0 gives the primary tab index that is returned.
            if(getDepth() == 0){ //Primary/top level tab.
                topNodeIndex = getRowIndex();
            }
        }
        this.setRowKey(oldRowKey);
        return topNodeIndex;
    }

    private ShellConfigType _getShellConfig()
                        throws ShellException {
        try {
        ShellConfigType shellConfig =
            (ShellConfigType)_getShellConfigMO().getBean();
            return shellConfig;
        }
        catch (MDSException mex) {
            // MDS failures are wrapped in a ShellException, with the original exception kept as
            // the cause.
            throw new ShellException(WebCenterErrorBundle.CANNOT_GET_SHELL_CONFIG,
                                     null, mex);
        }
    }

    private ShellConfigMO _getShellConfigMO()
        throws MDSException {
        MDSSession mdsSession = _getWCAppMDSSession();
        ShellConfigMO shellConfigMO =
            (ShellConfigMO)(Object)mdsSession.getMutableMO(mdsSession.getMOReference("/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml"));
        return shellConfigMO;
    }
    
    
    /**
     * Returns MDSSession for WCApp (w/ *Cust namespace).
     * @return MDSSession for WCApp.
     */
    private MDSSession _getWCAppMDSSession() {
        return (WCApplicationContext.getCurrentInstance().getMDSSession());    
    }
    

// ----------- Serialization & Class synchronization methods ------------

    /**
     * Method to write object into ObjectOutputStram. Nothing is written,
     * the structure is only cached locally.
     * @param out ObjectOutputStream used to write (serialize) the object.
     *            into.
     * @throws IOException
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        // Nothing is written to the stream; both fields are transient and are not part of the
        // serialized form.
        final String METHOD_NAME = "writeObject";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Method to read object from ObjectInputStream; the focus map is
     * rebuilt.
     * @param in ObjectInputStream used to read (deserialize) the object.
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        final String METHOD_NAME = "readObject";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        //Construct a map from the the tab hierarchy.
        _init();//mFocusPathMap
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Method that initializes the map used during the search.
     */
    private void _init() {
        try {
            

            // A new map is built each time, so a rebuild never mixes in entries from an earlier
            // one.
            mFocusPathMap = new HashMap<String, Object>();
            // Child rows come from each tab's "subTabs" property, which is what enterContainer
            // walks through.
            setWrappedData(new ChildPropertyTreeModel(mTabHierarchy, 
                                                      "subTabs"));

            //Loop through the initial tab list and process the entries for
            //map initialization.
            if (mTabHierarchy != null && mTabHierarchy.size() > 0) {
                for(WCShellTabModel tabModel: mTabHierarchy) {
                    //A space container tab is considered a special case, and
                    //we skip its visit as those contain abstract values, and 
                    //simple need not be serach entries.
                    if (tabModel instanceof SpaceRootTabModel) {
                
                        //In  a case of a space container, if there are some
                        //tabs within, then we will agree to visit ex-skip.
                
                        if (tabModel != null && tabModel.getSubTabs() != null &&
                            tabModel.getSubTabs().size() > 0) {
                            //Calling update map for subtree
                            updateMapForSubtree(mTabHierarchy.indexOf(tabModel)); 
                        }
                    }
                    //It is time for genuine primary tab, do as usual.
                    else {
                        updateMapForSubtree(mTabHierarchy.indexOf(tabModel)); 
                    }
                }
            }
        }
        catch (Exception ex) {
            // Any failure while building is logged, not thrown, so the object may be left with a
            // partial or empty focus map.
            _LOG.severe(ex);
        }
    }

    private static final String CLASS_NAME = WebCenterShellMenuModel.class.getName();

    /**
    * Map that contains the tab path information, along with the row key.
    **/
    private transient Map<String, Object> mFocusPathMap;

    /**
     * The list containing the complete hierarchy of tabs.
    **/
    private transient List<WCShellTabModel> mTabHierarchy;

    private static ADFLogger _LOG = WCConstants.LOGGER;

    /**
     * Serial version number.
     */
    private static final long serialVersionUID = 110101L;

/**
 * String key used to reference the jva-bean driven row key into the
 * underlying map of focus keys, used for faster search/match.
 */
  private static final String _ROW_KEY_ITEM = "ROWKEY";
}
