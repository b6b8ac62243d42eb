/*
 * Manages a user's favorite links and favorite folders, which live under the "favorites" link root
 * of the WebCenter links manager for one MDS session. The public methods feed three helpers.
 * createNode builds a folder or link through the links manager and appends it to the parent
 * folder's list. updateNode changes the entry at an index by applying a property map. deleteNode
 * removes the entry at an index. Each new link is also copied into a shared-link record through
 * WCSharedLinkManager. The links manager is looked up once per instance and then cached.
 */
package oracle.webcenter.webcenterapp.applinks;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplication;
import oracle.webcenter.webcenterapp.application.WCApplicationFactory;
import oracle.webcenter.webcenterapp.links.WCLinksManager;
import oracle.webcenter.webcenterapp.links.WCSharedLink;
import oracle.webcenter.webcenterapp.links.WCSharedLinkManager;
import oracle.webcenter.webcenterapp.links.beans.WCLinkType;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

public class FavoritesManager {
    private MDSSession mMDSSession;
    /**
     * Forwarded to the links manager when the favorites root is fetched in getRootFolder.
     */
    private boolean mReadOnly;
    /**
     * Filled lazily by getCachedLinksManager on first use and reused afterwards, so every call on
     * this instance works through the same links manager bound to mMDSSession.
     */
    private WCLinksManager mCachedLinksManager = null;
    private final static String CLASS_NAME = FavoritesManager.class.getName();
    private static final ADFLogger _LOG = WCConstants.LOGGER;

    /**
     * Only stores the session and the flag. No lookup happens until a method first needs the links
     * manager.
     */
    public FavoritesManager(MDSSession session, boolean readOnly) throws WebCenterException {
        this.mMDSSession = session;
        this.mReadOnly = readOnly;
    }

    public MDSSession getMDSSession() {
        return mMDSSession;
    }


    public void createFavorite(WCLinkType parentFolder, String linkName, String linkLocation, boolean isShared) throws WebCenterException {
        createNode(parentFolder, false, linkName, linkLocation,isShared);
    }

    public void createFavoriteCategory(WCLinkType parentFolder, String folderName) throws WebCenterException {
        createNode(parentFolder, true, folderName, null, false);
    }

    /**
     * Fetches the "favorites" root through the cached links manager, passing mReadOnly along.
     */
    public WCLinkType getRootFolder() throws WebCenterException {
        return getCachedLinksManager().getLinkRoot(mMDSSession, "favorites", mReadOnly, true);
    }


    /**
     * The property map carries only "location", so modifyProperties changes the link's location
     * and leaves its name alone. The index is a position in parentFolder's links list.
     */
    public void changeFavoriteLink(WCLinkType parentFolder, int editLinkIndex, String newLinkLocation) throws WebCenterException {
        HashMap propsMap = new HashMap();
        setPropertyURLLocation(propsMap, newLinkLocation);
        updateNode(parentFolder, editLinkIndex, propsMap);
    }

    /**
     * The map carries only "name", so the link's location is left untouched.
     */
    public void renameFavorite(WCLinkType parentFolder, int editLinkIndex, String newLinkName) throws WebCenterException {
        HashMap propsMap = new HashMap();
        setPropertyName(propsMap, newLinkName);
        updateNode(parentFolder, editLinkIndex, propsMap);
    }

    /**
     * Folders and links sit in the same parent list, so a folder is renamed through the same
     * index-based update as a link.
     */
    public void renameFavoriteCategory(WCLinkType parentFolder, int editFolderIndex, String newFolderName) throws WebCenterException {
        HashMap propsMap = new HashMap();
        setPropertyName(propsMap, newFolderName);
        updateNode(parentFolder, editFolderIndex, propsMap);
    }

    /**
     * Deleting a link and deleting a folder both remove whatever entry is at the index. Nothing
     * checks which kind of entry it is.
     */
    public void deleteFavorite(WCLinkType parentFolder, int deleteLinkIndex) throws WebCenterException {
        deleteNode(parentFolder, deleteLinkIndex);
    }

    public void deleteFavoriteCategory(WCLinkType parentFolder, int deleteFolderIndex) throws WebCenterException {
        deleteNode(parentFolder, deleteFolderIndex);
    }


    /* --------------------------------------
    ** private helpers
    *  -------------------------------------- */

    private void createNode(WCLinkType parentFolder, boolean isFolder, String name, String location, boolean isShared) throws WebCenterException {
        final String METHOD_NAME = "createNode";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            // A folder is created and appended with only its name. Only links get a target, a URL
            // type, a shared flag and a shared-link record.
            if (isFolder) {
                WCLinkType newFolder = getCachedLinksManager().createFolder(mMDSSession, "favorites", true, name);
                parentFolder.getLinks().add(newFolder);
            } else {
                WCLinkType newLink = getCachedLinksManager().createLink(mMDSSession, "favorites", true, name, location);
                // The "_blank" target makes the favorite open in a new browser window.
                newLink.setTarget("_blank");
                newLink.setUrlType("URL");
                parentFolder.getLinks().add(newLink);
                
                // The shared flag is set after the link is already in the parent's list, and
                // before the flag is copied into the shared-link record below.
                if(isShared){
                    newLink.setShared(true);
                }else{
                    newLink.setShared(false);
                }
                
        // ----------------------------------- : Shared Link creation:-----------------------------------------
                WCSharedLink link = new WCSharedLink();
                // Copies each field of the new link into the shared-link record. Calendars are
                // converted to SQL Timestamps by their milliseconds, and updatedOn is given the
                // creation time. The owner is the current user from WebCenterSecurityUtils.
                link.setGuid(newLink.getId());
                link.setName(newLink.getName());
                link.setFolder(newLink.isFolder());
                link.setLastVisitedOn(new Timestamp(newLink.getLastVisitedOn().getTimeInMillis()));
                link.setCreatedOn(new Timestamp(newLink.getCreatedOn().getTimeInMillis()));
                link.setUpdatedOn(new Timestamp(newLink.getCreatedOn().getTimeInMillis()));
                link.setLocation(newLink.getLocation());
                link.setOwner(WebCenterSecurityUtils.getUserName());
                link.setTarget(newLink.getTarget());
                link.setLock(newLink.isLock());
                link.setRender(newLink.isRender());
                link.setVisitCount(newLink.getVisitCount());
                link.setFolderState(newLink.isFolderState());
                link.setUrlType(newLink.getUrlType());
                link.setShared(newLink.isShared());
                WCSharedLinkManager slManager = new WCSharedLinkManager();
                // A new WCSharedLinkManager is made for each link. If addLink throws, the link is
                // already in parentFolder's list when the exception is wrapped below.
                slManager.addLink(link);
	    }
          // ----------------------------------- : end:-----------------------------------------
        } catch (Exception e) {
            // A WebCenterException is rethrown unchanged. Any other exception becomes a
            // WebCenterException with FAV_TL_CANT_ADD_LINK and keeps the original as its cause. In
            // both cases the exiting log call below is not reached.
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.FAV_TL_CANT_ADD_LINK, null, e);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Takes the entry at updateNodeIndex from the parent's links. An index outside the list makes
     * the list's get throw, and that exception is not wrapped.
     */
    private void updateNode(WCLinkType parentFolder, int updateNodeIndex, Map properties) throws WebCenterException {
        WCLinkType modifyLink = (WCLinkType) parentFolder.getLinks().get(updateNodeIndex);
        modifyProperties(modifyLink, properties);
    }


    /**
     * Removing by position shifts every later entry down by one, so indexes taken before a delete
     * no longer match the entries after it.
     */
    private void deleteNode(WCLinkType parentFolder, int deleteNodeIndex) throws WebCenterException {
        (parentFolder.getLinks()).remove(deleteNodeIndex);
    }


    /* -----------------------------------
    ** private helpers
    *  -------------------------------------*/

    private void setPropertyName(Map propsMap, String name) {
        propsMap.put("name", name);
    }

    private void setPropertyURLLocation(Map propsMap, String location) {
        propsMap.put("location", location);
    }

    private void setPropertyFolder(Map propsMap, boolean isFolder) {
        propsMap.put("folder", isFolder);
    }

    private void setPropertyCreatedOn(Map propsMap, Long createdOn) {
        propsMap.put("createdOn", createdOn);
    }

    private void setPropertyLastVisitedOn(Map propsMap, Long lastModifiedOn) {
        propsMap.put("lastVisitedOn",lastModifiedOn);
    }

    private Long getCurrentTimeMillis() {
        return (new Long(System.currentTimeMillis()));
    }

    /**
     * Only the "name" and "location" keys are read. A key that is present with a null value still
     * calls its setter, with null.
     */
    private void modifyProperties(WCLinkType modifyLink, Map properties) {
        if (properties.containsKey("name")) {
            modifyLink.setName((String) properties.get("name"));
        }
        if (properties.containsKey("location")) {
            modifyLink.setLocation((String) properties.get("location"));
        }
    }

    /**
     * On the first call this asks FactoryFinder for the WCApplicationFactory, gets the WebCenter
     * application, and takes that application's links manager for this session. Later calls return
     * the stored manager without another lookup.
     */
    private WCLinksManager getCachedLinksManager() throws WebCenterException {
        if (mCachedLinksManager == null) {
            WCApplicationFactory applicationFact =
                    (WCApplicationFactory) FactoryFinder.getFactory(WCApplicationFactory.class.getCanonicalName());
            WCApplication application = applicationFact.getWebCenterApplication();
            this.mCachedLinksManager = application.getLinksManager(mMDSSession);
        }
        return mCachedLinksManager;
    }
}
