package oracle.webcenter.webcenterapp.internal.view.backing.applinks;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.RichMenu;
import oracle.adf.view.rich.component.rich.data.RichTree;
import oracle.adf.view.rich.component.rich.input.RichSelectBooleanCheckbox;
import oracle.adf.view.rich.component.rich.nav.RichCommandMenuItem;
import oracle.adf.view.rich.event.ClientListenerSet;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.applinks.FavoritesMetadata;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.TreeModel;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Manages the Favorites menu on the shell UI.
 */
public class FavoritesUIBean implements Serializable {
    
    public FavoritesUIBean() {
    }

    /**
     * Sets the name of the current page as the name of the bookmark.
     * @param pageTitle current page name.
     */
    public void setPageTitle(String pageTitle) {
        mPageTitle = pageTitle;
    }

    /**
     * Returns the name of the current page as the name of the bookmark.
     * @return current page name.
     */
    public String getPageTitle() {
        return mPageTitle;
    }

    /**
     * Sets the URL of the bookmark.
     * @param pageURI bookmark URL.
     */
    public void setPageURI(String pageURI) {
        mPageURI = pageURI;
    }
    
    /**
     * Gets the URL of the bookmark.
     * User WebCenterShellHandler to locate and set the WebCenter application
     * URL to the bookmark.
     * @return bookmark URL.
     */
    public String getPageURI() {
        final String METHOD_NAME = "getPageURI";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            // The URI is built once and cached. It stays fixed until a favorite is saved, which
            // resets it to null, so a later query string from doAddFavEvent is only applied after
            // that reset.
            if (mPageURI == null) {
                //find the WebCenterShellHandler for the current request and
                //use its pretty URL if there is one
                HttpServletRequest request = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
                WebCenterShellHandler handler = 
                    (WebCenterShellHandler)WebCenterShellManager.getInstance().getShellHandler(request);
    
                if (handler != null) {
                    mPageURI = handler.getPrettyURL();
                    if (mPageURI != null) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME, "Returning the PrettyURL.");
                        // The pretty URL from the handler does not include the context path, so
                        // the context path is added in front of it.
                        mPageURI = request.getContextPath() + mPageURI;                        
                    }
                }
                
                // An empty pretty URL is treated the same as a missing one.
                if (mPageURI == null || mPageURI.length() <= 0) {
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Can't construct prettyURL for this page.");
                    //get the wc URI only
                    mPageURI = WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI();
                    //append the context and the servlet
                    mPageURI = request.getContextPath() + "/faces" + mPageURI;      
                }
    
                //add tab params
                if(mPageURI!= null && mQueryString!=null){
                    WebCenterShellTabModel tempTab = 
                        new WebCenterShellTabModel("", WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI());
                    Map params = tempTab.getParameterMap();
                    
                    List<String> nonPersistableParams = ShellUtils.getNonPersistableParameters();
                    
                    // Parameters without '=' are skipped. A key already present in the tab's own
                    // parameters, or listed as non-persistable, is not appended again. Duplicate
                    // keys inside the query string are each appended.
                    for (String reqParam : mQueryString.split("&")) {                        
                        int equalIndex = reqParam.indexOf("=");
                        if (equalIndex >= 0) {
                            String key = reqParam.substring(0, equalIndex);
                            String value = reqParam.substring(equalIndex + 1);
                            if (params.get(key) == null && !nonPersistableParams.contains(key)) {
                                mPageURI = WebCenterShellTabModel.appendParameter(mPageURI, key, value);
                            }
                        }    
                    }
                }
            }
        }
        catch(Exception e) {
            if(e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.UNEXPECTED_ERROR_IN_GETTING_FAVORITES_URL, null, e));
            }            
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME);        
        return mPageURI;
    }

    /**
     * Sets up a default query string for the bookmark for the current page.
     * @param event JS -> JS event.
     */
    public void doAddFavEvent(ClientEvent event) {
        _LOG.entering(CLASS_NAME, "doAddFavEvent", event);
        try {
            String queryString = (String)event.getParameters().get("wcRequestQueryString");
            if (queryString != null) {
                // The query string is decoded once here. appendParameter then receives the decoded
                // values.
                mQueryString = URLDecoder.decode(queryString, "UTF-8");
            } else {
               mQueryString = null;
            }
        }
        catch (Exception e) {
           // If decoding fails, mQueryString keeps its previous value.
           _LOG.severe(e);
        }
        _LOG.exiting(CLASS_NAME, "doAddFavEvent");
    }

   
    public void setNewFolder(String newFolder) {
        mNewFolder = newFolder;
    }

    public String getNewFolder() {
        return mNewFolder;
    }


    
    public Map getAddLinkArgs() {
        return mAddLinkToFolderArgMap;
    }

    public Map getNewFolderArgs() {
        return mNewFolderArgMap;
    }

    /**
     * Forwards the new folder creation request to Links Service.
     * @param event AE -> event
     */
    public void processReturnFromNewFolderDialog(ActionEvent event) {
        final String METHOD_NAME = "processReturnFromNewFolderDialog";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        FacesContext fCtx = null;
        try {
            // An empty folder name ends the request without creating a folder or closing the
            // dialog.
            if(mNewFolder==null||mNewFolder.length()<1) return;
            
            fCtx = FacesContext.getCurrentInstance();
            
            //get the selected folder from the folder tree to be be used 
            //as the parent for the new folder         
            UIComponent foldersTreeComp = 
                event.getComponent().findComponent(ID_FAVORITES_FOLDERS_TREE);
            //get the selected folder
            FavoritesMetadata selectedFolder = getSelectedFolder(foldersTreeComp);
            // The selection in the tree takes priority. If nothing is selected there, the selected
            // recent folder, or else the first one, becomes the parent.
            if(selectedFolder == null) {
                //get the selected folder from the select list
                selectedFolder = getSelectedRecentFolder();
            }

            //contains the selected folder, new folder name
            mNewFolderArgMap = new HashMap();          
            // The argument map is replaced before the binding runs, because the binding reads it
            // through getNewFolderArgs.
            mNewFolderArgMap.put(KEY_SELECTED_FOLDER, selectedFolder);
            mNewFolderArgMap.put(KEY_NEW_FOLDER_NAME, mNewFolder);
            
            ELContext elCtx = fCtx.getELContext();
            
            MethodExpression save = 
                fCtx.getApplication().getExpressionFactory().
                    createMethodExpression(elCtx, EL_PROCESS_ADD_FOLDER,
                        null, new Class[] {});
            //execute the folder creation
            save.invoke(elCtx, null);
            
            //refresh the contents of the tree model and folder selection list
            RequestContext reqCtx = RequestContext.getCurrentInstance();
            if(foldersTreeComp!=null) {
                //refresh the tree 
                reqCtx.addPartialTarget(foldersTreeComp);
            }
            //folder selection list
            if(mRecentFolderSelectList!=null) {
                //clear the cached list
                mRecentFoldersList = null;
                //refresh the select list
                reqCtx.addPartialTarget(mRecentFolderSelectList);
            }

            refreshBookmarks();
            
            //close the new folder creation dialog
            String popupId = 
                event.getComponent().findComponent(_ADD_NEW_FOLDER_POPUP_NAME)
                    .getClientId(fCtx);
            ExtendedRenderKitService service =
              Service.getRenderKitService(fCtx, ExtendedRenderKitService.class);
            // The popup is closed by a client script only after the folder has been created. If an
            // exception occurs before this, the dialog stays open.
            service.addScript(fCtx,
               "AdfPage.PAGE.findComponent('" + popupId + "').hide();");
        }
        catch(Exception e) {
            if(e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.UNEXPECTED_ERROR_IN_CREATE_FOLDER, null, e));
            }            
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Forwards the new link creation request to Links Service.
     * @param event AE -> event
     */
    public void processReturnFromAddFavoritesDialog(ActionEvent event) {
        final String METHOD_NAME = "processReturnFromAddFavoritesDialog";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        FacesContext fCtx = null;
        try {
            // The request is skipped when the URI is empty. A title alone is not enough to save.
            if(mPageURI==null || mPageURI.length()<1)
                return;
            
            UIComponent uiComp = 
                event.getComponent().findComponent(ID_FAVORITES_FOLDERS_TREE);
            FavoritesMetadata selectedFolder = getSelectedFolder(uiComp);
            if(selectedFolder == null) {
                selectedFolder = getSelectedRecentFolder();
            }

            //contains the selected folder, URL, name
            mAddLinkToFolderArgMap = new HashMap();          
            mAddLinkToFolderArgMap.put(KEY_SELECTED_FOLDER, selectedFolder);
            mAddLinkToFolderArgMap.put(KEY_LINK_NAME, mPageTitle);
            mAddLinkToFolderArgMap.put(KEY_LINK_LOCATION, mPageURI);
            
            fCtx = FacesContext.getCurrentInstance();
            ELContext elCtx = fCtx.getELContext();
        
            MethodExpression save = 
                    fCtx.getApplication().getExpressionFactory().createMethodExpression(
                    elCtx, EL_PROCESS_ADD_FAVORITE,
                    null, new Class[] {});
            
            //call ot Links Service - share the new favorite if needed
            if(mCheckBox!=null && mCheckBox.isSelected()) {
                // The shared flag must be set before the save runs, because the save reads it
                // through isShared. It is cleared right after a successful save.
                this.setShared(true);
            } else {
                this.setShared(false);
            }
            save.invoke(elCtx, null);
            
            //favorite saved, reset the URI and shared flag
            mPageURI = null;
            this.setShared(false);

            refreshBookmarks();
        }
        catch(Exception e) {
            if(e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.WCLINKS_GENERAL_SAVE_ERROR, null, e));
            }            
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Gets the structure of the favorites folders and links. 
     * The folders and links are fetched from the Links Service. 
     * @return a bookmark structure.
     */
    public RichMenu getBookmarks() {
        final String METHOD_NAME = "getBookmarks";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            // The menu is built once and cached. refreshBookmarks rebuilds its children in place
            // instead of replacing it.
            if(mMenuTree!=null) {
                return mMenuTree;
            }
            mMenuTree = new RichMenu();

            //populate the tree
            return buildMenuTree(mMenuTree);
        }
        catch(Exception e) {
            if(e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.UNEXPECTED_ERROR_IN_GETTING_LIST_OF_FAVORITES, null, e));
            }
        }
        finally {
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }
        // Null is returned only when building the menu failed. A successful first build may also
        // return null when there are no folders, even though mMenuTree is already set.
        return null;
    }

    public void setBookmarks(RichMenu menuComp) {
        mMenuTree = menuComp;
    }

    /**
     * Retrieves a recent folder list from the service. 
     * @return a list of recent folders.
     */
    public List<SelectItem> getRecentFoldersList() {
        final String METHOD_NAME = "getRecentFoldersList";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        try {
            if(mRecentFoldersList == null) {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                ELContext elCtx = facesCtx.getELContext();
                ExpressionFactory expFactory = 
                    facesCtx.getApplication().getExpressionFactory();
                
                MethodExpression methodEx = 
                    expFactory.createMethodExpression(elCtx, 
                        EL_FETCH_RECENT_FOLDERS_LIST, null, new Class[] {});
                List<FavoritesMetadata> recentFoldersList = 
                    (List<FavoritesMetadata>) methodEx.invoke(elCtx, new Object[] {});
                
                // Names are assumed to be non-null. The longest name sets the width of the
                // separator.
                int listSize = recentFoldersList.size();
                int folderNameLen = 0;
                int currentFolderLen = -1;
                String folderName = "";
                mRecentFoldersList = new LinkedList();                       
                //loop thru the list and find the longest name in the list
                for(FavoritesMetadata folder : recentFoldersList) {
                    folderName = folder.getName();
                    mRecentFoldersList.add(new SelectItem(folder, folderName));
                    currentFolderLen = folderName.length();
                    if(folderNameLen < currentFolderLen) {
                        folderNameLen = currentFolderLen;
                    }
                }
                
                if(listSize > 1) {
                    //add a separator item to the list
                    String seperator = "-";
                    //increase the len by +10 to make it look good
                    folderNameLen += 10;
                    for (int i = 0; i < folderNameLen; i++) {
                        seperator = seperator + "-";
                    }
                    //put the separator at index 1
                    mRecentFoldersList.add(1, new SelectItem(null, seperator, "", true));
                    
                    //if a new folder was just created, select the second
                    //folder of the fetched list
                    if(mNewFolder!=null && mNewFolder.length()>0) {
                        // After a folder is created, index 1 of the fetched list, not of the
                        // select list, is taken to be that folder. Clearing mNewFolder makes this
                        // happen only once.
                        mSelectedRecentFolder = recentFoldersList.get(1);
                        mNewFolder = "";
                    }
                }
            }
        }
        catch(Exception e) {
            if(e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.UNEXPECTED_ERROR_IN_GETTING_LIST_OF_FAVORITES, null, e));
            }
        }
        return mRecentFoldersList;
    }  

    /**
     * Sets the selected folder from user selection list of recent folders.
     * @param selectedRecentFolder a selected folder metadata object.
     */
    public void setSelectedRecentFolder(FavoritesMetadata selectedRecentFolder) {
        mSelectedRecentFolder = selectedRecentFolder;
    }

    public FavoritesMetadata getSelectedRecentFolder() {
        //use the first value from recent folder list
        if(mSelectedRecentFolder == null) {
            // With an empty recent list, get(0) throws, and the fallback fails in the same way.
            mSelectedRecentFolder = 
                (FavoritesMetadata)getRecentFoldersList().get(0).getValue();
        }
        return mSelectedRecentFolder;
    }

    
    public void launchDialog(ActionEvent actionEvent) {
        final String METHOD_NAME = "launchDialog";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            UIComponent launchSource = actionEvent.getComponent();
            String dialogPage = (String)launchSource.getAttributes().get(_ATTRIBUTE_DIALOG_PAGE);
            // A launch component without a "dialogPage" attribute does nothing.
            if(dialogPage == null || "".equals(dialogPage)) {
                _LOG.fine(CLASS_NAME, METHOD_NAME, "Dialog page not found.");
                return;
            }
            
            boolean useWindow = true;
            
            UIViewRoot manageUIView = 
                FacesContext.getCurrentInstance().getApplication().getViewHandler().createView(FacesContext.getCurrentInstance(), dialogPage);
                        
            Map<String, Object> windowProperties = new HashMap<String, Object>();
            // The size comes from attributes on the launch component. Missing attributes are
            // passed on as null.
            windowProperties.put("height", launchSource.getAttributes().get("windowHeight"));
            windowProperties.put("width", launchSource.getAttributes().get("windowWidth"));
            
            RequestContext.getCurrentInstance().launchDialog(manageUIView, null, launchSource, 
                                                             useWindow, windowProperties);     
        }
        catch(Exception e) {
            if(e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.UNEXPECTED_ERROR_IN_GETTING_LIST_OF_FAVORITES, null, e));
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Refreshes the bookmarks structure.
     * @param event custom JS event.
     */
    public void refreshFavoriteMenu(ClientEvent event) {
        final String METHOD_NAME = "refreshFavoriteMenu";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            // The recent list and its selection are cleared only when the select list component is
            // bound.
            if(mRecentFolderSelectList!=null) {    
                //clear the cached recent list and selected item        
                mRecentFoldersList = null;
                mSelectedRecentFolder = null;
            }
            
            refreshBookmarks();
        }
        catch(Exception e) {
            if(e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.UNEXPECTED_ERROR_IN_GETTING_LIST_OF_FAVORITES, null, e));
            }            
        }
    }
    /**
     * Called when a link is clicked in the favorites menu.
     * @param ae AE -> command menu's action event.
     */
    public void gotoBookmark(ActionEvent ae) {
        final String METHOD_NAME = "gotoBookmark";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try {
            UIComponent menuComp = ae.getComponent();
            String favLocation =
                (String)menuComp.getAttributes().get(BOOKMARK_LOCATION_ATTR_NAME);
            String favName = (String)menuComp.getAttributes().get("text");
            
            //If wc.tabLabel query param is not present, append a query parameter wc.tabLabel
            //to the favLocation with value as favName
            if (!favLocation.contains("wc.tabLabel")) {
                favLocation = WebCenterShellTabModel.appendParameter(favLocation, "wc.tabLabel", favName);
            }
            WCApplicationContext.getCurrentInstance().navigateToURI(favLocation);
        }
        catch(Exception e) {
            if(e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.UNEXPECTED_ERROR_IN_NAVIGATE_TO_BOOKMARK, null, e));
            }            
        }
    }

    public void setRecentFolderSelectList(UIComponent param) {
        this.mRecentFolderSelectList = param;
    }

    public UIComponent getRecentFolderSelectList() {
        return mRecentFolderSelectList;
    }


    public void setCheckBox(RichSelectBooleanCheckbox mCheckBox) {
        this.mCheckBox = mCheckBox;
    }

    public RichSelectBooleanCheckbox getCheckBox() {
        return mCheckBox;
    }
    
    public void setShared(boolean shared) {
        mShared = shared;
    }

    public boolean isShared() {
        return mShared;
    }

    /**
     * Refreshes the Search Bookmark Menu Tree
     */
    private void refreshBookmarks() {
        final String METHOD_NAME = "refreshBookmarks";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        //clear the menu bookmarks and refresh list
        getBookmarks().getChildren().clear();
        //add all links in the menu tree
        buildMenuTree(getBookmarks());

        //refresh the menu
        RequestContext reqCtx = RequestContext.getCurrentInstance();
        reqCtx.addPartialTarget(getBookmarks());
    }

    /*
     * Returns an object that represents the metadata of the selected folder.
     * @param tableComp folders tree component.
     */
    private FavoritesMetadata getSelectedFolder(UIComponent tableComp) {
        FavoritesMetadata selectedFolder = null;
        if(tableComp!=null) {
            RichTree foldersTree = (RichTree) tableComp;
            Object selectedRowKey = null;
            // Only the first selected row key is used. With no selection, null is returned.
            Iterator rowKeySetIter = foldersTree.getSelectedRowKeys().iterator();
            if (rowKeySetIter.hasNext()) {
                selectedRowKey = rowKeySetIter.next();
            }

            if(selectedRowKey != null) {
                TreeModel tm = (TreeModel) foldersTree.getValue();
                // setRowKey moves the model to that row, so getRowData reads the selected row.
                tm.setRowKey(selectedRowKey);
                selectedFolder = getRowMetadata(tm.getRowData());
            }
        }
        return selectedFolder;
    }

    /*
     * Builds the menu tree from the children of the root folder.
     * @param parentMenuComp a menu component object.
     */
    private RichMenu buildMenuTree(RichMenu parentMenuComp) {
        // The first element of the fetched list is taken as the root folder, and only its children
        // become top-level menu entries. A null list or a root with no children leaves the menu
        // empty, and null is returned.
        List<FavoritesMetadata> metadataTree = getMetadataTree();
        if(metadataTree == null) return null;
        // An empty but non-null list makes get(0) throw here. Callers catch that exception.
        FavoritesMetadata rootFolder = metadataTree.get(0);
        List<FavoritesMetadata> topLevelFolders = rootFolder.getChildren();
        if(topLevelFolders == null || topLevelFolders.size() < 1) {
            return null;
        }
        //populate the menu tree using the list of top-level folders.
        populateMenuTree(parentMenuComp, topLevelFolders);
        
        return parentMenuComp;
    }

    /*
     * Creates the menu tree with nested folders and links.
     * This method is recursive.
     * @param parentMenuComp a menu component object.
     * @param metadataTree a list of metadata objects. 
     * Each metadata object could be a folder or a link.
     */
    private void populateMenuTree(RichMenu parentMenuComp,
                                  List<FavoritesMetadata> metadataTree) {
        // New components go straight into the live child list of the parent menu, so
        // refreshBookmarks must clear that list first to avoid duplicates.
        List childMenuComps = parentMenuComp.getChildren();
        RichMenu containerMenuComp;
        RichCommandMenuItem menuItemComp;
        FacesContext fCtx = FacesContext.getCurrentInstance();

        //create a method binding 
        MethodBinding gotoBookMarkMethod = 
            fCtx.getApplication().createMethodBinding(_GOTO_BOOKMARK_ACTION_METHOD,
                                                      new Class[] { ActionEvent.class });
        
        List<FavoritesMetadata> childrenOfChild;
        for(FavoritesMetadata child : metadataTree) {
            if(child.isFolder()) {
                containerMenuComp = getNewMenuComp(child);
                //add the menu folder
                childMenuComps.add(containerMenuComp);                
                //get the nested folders or links
                childrenOfChild = child.getChildren();
                if(childrenOfChild != null && childrenOfChild.size() > 0) {
                    // Recursion goes only into folders with children, so empty folders still
                    // appear as submenus with no items.
                    populateMenuTree(containerMenuComp, childrenOfChild); 
                }
            }
            else {
                //create a new menu item component object to navigate to a link 
                menuItemComp = getNewMenuItemComp(child, gotoBookMarkMethod);
                childMenuComps.add(menuItemComp);
            }
        }
    }

    /*
     * Calls Links Service to fetch all links and folders for the given user.
     */
    private List<FavoritesMetadata> getMetadataTree() {
        FacesContext fCtx = FacesContext.getCurrentInstance();
        Class[] params = null;
        MethodBinding getAllNodesMetadataBinding = 
            fCtx.getApplication().createMethodBinding(EL_FETCH_ALL_NODES_METADATA,
                                                      params);
        Object allNodesMetadataTree = 
            getAllNodesMetadataBinding.invoke(fCtx, null);
        return (List<FavoritesMetadata>)allNodesMetadataTree;
    }

    /*
     * Returns a metadata object of the row in foldersTree.
     * @param row tree object
     */
    private FavoritesMetadata getRowMetadata(Object row) {
        // The row data is expected to be a Map whose "dataProvider" entry holds the metadata.
        FavoritesMetadata rowData =
            (FavoritesMetadata)((Map)row).get("dataProvider");
        return rowData;
    }

    /*
     * Creates a new menu component for a folder.
     * @param rowMetadata metadata representation of a folder in 
     * the bookmarks.
     */
    private RichMenu getNewMenuComp(FavoritesMetadata rowMetadata) {
        RichMenu menuComp = new RichMenu();
        //use the name
        menuComp.setText(rowMetadata.getName());
        //set the icon specified in the metadata for the link
        //icon could be an empty string as this is not a mandatory field.
        if(rowMetadata.getIcon() != null) {
            menuComp.setIcon(rowMetadata.getIcon());
        }
        return menuComp;
    }

    /*
     * Creates a new menuItemComp for a link.
     * @param rowMetadata metadata representation of a link in the bookmarks.
     */
    private RichCommandMenuItem getNewMenuItemComp(FavoritesMetadata rowMetadata,
            MethodBinding gotoBookMarkMethod) {
        RichCommandMenuItem menuItemComp = new RichCommandMenuItem();
        String favLocation = rowMetadata.getLocation();
        String favTarget = rowMetadata.getTarget();
        String favName = rowMetadata.getName();
        HttpServletRequest request =
            (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();

        // Only a location starting with '/' counts as a link inside this application. An empty
        // location makes charAt(0) throw here, so every stored link needs at least one character.
        boolean webcenterLink = (favLocation.charAt(0) == '/');
        // Links with a _blank target and external links not opened as tabs
        // are handled on the client; external _tab links open in the page
        // viewer inside the app's shell UI
        boolean addClientAttrs = false;
        // A "_blank" target is always handled on the client, even for a link inside the app. An
        // external link with a "_tab" target is rewritten to open in the page viewer and goes back
        // to the server. Any other external link is also handled on the client.
        if (favTarget != null && favTarget.equals("_blank")) {
            addClientAttrs = true;
        }
        else if (!webcenterLink) {
            if (favTarget != null && favTarget.equals("_tab")) {
                // The external location is appended encoded after the viewer's
                // "wc.iframeViewId=" parameter, and "wc.favorites=true" is added so the request
                // can be told apart.
                favLocation = 
                        WebCenterShellTabModel.appendParameter(_PAGE_VIEWER_VIEWID + encodeLocation(favLocation), 
                                                               _FAVORITES_WC_REQUEST_PARAM, "true");
            } 
            else addClientAttrs = true;
        }

        if (addClientAttrs) {
            // The location and target attributes are sent to the client so the client-side action
            // listener can read them without a server round trip.
            Set clientAttrNameSet = new HashSet();
            clientAttrNameSet.add(BOOKMARK_LOCATION_ATTR_NAME);
            clientAttrNameSet.add(BOOKMARK_LOCATION_ATTR_TARGET);
            menuItemComp.setClientAttributes(clientAttrNameSet);
        
            ClientListenerSet clientLstnr = new ClientListenerSet();
            clientLstnr.addListener("action", BOOKMARK_GOTO_JS_FUNCTION_NAME);
            menuItemComp.setClientListeners(clientLstnr);
        } else {
            // Bookmark in context -- go back to the server
            menuItemComp.setActionListener(gotoBookMarkMethod);
            if (webcenterLink) {
                // WC link -- lose context e.g. /contextPath/faces
                favLocation = 
                    new StringBuilder(favLocation).delete(0, request.getContextPath().length()).toString();
                if (favLocation != null && favLocation.startsWith("/faces")) {
                    favLocation = 
                        new StringBuilder(favLocation).delete(0, "/faces".length()).toString();
                }
            }
        }

        //use the menu item text
        menuItemComp.setText(favName);
        //use a custom icon here if its defined in the metadata for the link
        if(rowMetadata.getIcon() != null) {
            menuItemComp.setIcon(rowMetadata.getIcon());
        }

        Map menuItemAttrsMap = menuItemComp.getAttributes();
        // These attributes are stored on every item, client-handled or not. gotoBookmark reads the
        // location attribute back on the server.
        menuItemAttrsMap.put(BOOKMARK_LOCATION_ATTR_NAME, favLocation);
        menuItemAttrsMap.put(BOOKMARK_LOCATION_ATTR_TARGET, favTarget);

        return menuItemComp;
    }
   
    
    private static String encodeLocation(String location) {
        try {
            return URLEncoder.encode(location, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return location;
        }
    }

    private String mPageTitle;
    private String mPageURI = null;
    private String mQueryString = null;
    private String mNewFolder = "";
    /**
     * Component and session-state fields are transient, so they are null after deserialization and
     * are rebuilt lazily.
     */
    private transient RichMenu mMenuTree;
    private transient UIComponent mRecentFolderSelectList;    
    private transient RichSelectBooleanCheckbox mCheckBox;
    private transient Map mAddLinkToFolderArgMap;
    private transient Map mNewFolderArgMap;
    private transient boolean mShared = false;
    //recent list of folders to add links
    private transient List<SelectItem> mRecentFoldersList;
    private transient FavoritesMetadata mSelectedRecentFolder;


    /*
     * Bookmark menu item constants
     */
    private static final String BOOKMARK_LOCATION_ATTR_NAME =
        "bookmarkLocation";
    private static final String BOOKMARK_GOTO_JS_FUNCTION_NAME =
        "gotoBookmark";
    private static final String BOOKMARK_LOCATION_ATTR_TARGET =
        "bookmarkTarget";


    /*
     * New link constants.
     */
    private static final String KEY_SELECTED_FOLDER = "parentFolder";
    private static final String KEY_LINK_NAME = "name";
    private static final String KEY_LINK_LOCATION = "location";
    private static final String KEY_NEW_FOLDER_NAME = "newFolder";
    private static final String ID_FAVORITES_FOLDERS_TREE =
        "favoritesFoldersTree";

    /*
     * Managed bean EL constants.
     */

    private static final String EL_FETCH_ALL_NODES_METADATA =
        "#{bindings.fetchAllNodesMetadataTree.execute}";
    private static final String EL_PROCESS_ADD_FOLDER =
        "#{bindings.processAddFolder.execute}";
    private static final String EL_PROCESS_ADD_FAVORITE =
        "#{bindings.processAddFavorite.execute}";
    private static final String EL_FETCH_RECENT_FOLDERS_LIST =
        "#{bindings.fetchRecentFoldersList.execute}";
    
    private static final String _GOTO_BOOKMARK_ACTION_METHOD =
         "#{pageFlowScope.o_w_wa_i_v_b_a_favoritesBean.gotoBookmark}";
    private final static String _FAVORITES_WC_REQUEST_PARAM = "wc.favorites";
    private static final String _PAGE_VIEWER_VIEWID = "/oracle/webcenter/webcenterapp/view/pages/PageViewer.jspx?wc.iframeViewId=";
    private static final String _ADD_NEW_FOLDER_POPUP_NAME =
        "favoritesNewFolderDialogPopup";
    private static final String _ATTRIBUTE_DIALOG_PAGE =
        "dialogPage";
    private static final String CLASS_NAME = FavoritesUIBean.class.getName();
    private static final ADFLogger _LOG = 
        ADFLogger.createADFLogger(FavoritesUIBean.class.getPackage());

    private static final long serialVersionUID = 110101L;
}
