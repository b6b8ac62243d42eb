package oracle.webcenter.webcenterapp.internal.model.applinks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.applinks.FavoritesManager;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.links.beans.WCLinkType;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Favorites operations that use a mutable FavoritesManager in its own session, created with
 * createMDSSession and kept separate from the request session.
 */
public class FavoritesDCBean {
    final private static String CLASS_NAME = FavoritesDCBean.class.getName();

    final private static ADFLogger LOG = WCConstants.LOGGER;

    private static final int NO_OF_RECENT_FOLDERS = 5;

    private FavoritesManager mMutableFavorites;


    public FavoritesDCBean() {
    }


    /**
     * This method can only be used to fetch favorites read-only data present in MDS.
     * The returned data will be read-only
     * The fetched variable will be local to this method
     *
     */
    public List<FavoritesMetadata> fetchAllNodesMetadataTree() throws WebCenterException {
        MDSSession mdsSession = getMDSSession();
        // Discards the request session's state only when it has no pending changes.
        if (!mdsSession.hasChanges())
            mdsSession.cancelChanges();

        FavoritesManager readOnlyFavorites = new FavoritesManager(mdsSession, true);

        List<FavoritesMetadata> allNodesMetadataTree = new ArrayList<FavoritesMetadata>();


        allNodesMetadataTree.add(new FavoritesMetadata(readOnlyFavorites.getRootFolder(), false, ""));

        return allNodesMetadataTree;
    }


    /**
     * GET THE LIST OF RECENTLY ACCESSED FOLDERS
     * - THE LIST SIZE CAN BE SPECIFIED USING NO_OF_RECENT_FOLDERS
     * - FIRST THE DATA TREE IS BUILT IN CORRESPONDING OBJECT.
     * - THE BUILT TREE IS FLATTENED AND SORTED USING "FavoritesFolderSorter"
     * - TOP N FAVORITES FOLDERS ARE RETURNED FROM THE ABOVE STEP, PRECEDED BY THE ROOT FOLDER
     * 
     */
    public List<FavoritesMetadata> fetchRecentFoldersList() throws WebCenterException {
        List<FavoritesMetadata> allFolders = new LinkedList<FavoritesMetadata>();
        // Resetting forces a new session and manager, so the folder list reflects current
        // persisted data.
        mMutableFavorites = null;
        // Dynamic Fetch to avoid caching issues, MUST BE dynamic data
        FavoritesMetadata rootFolder = new FavoritesMetadata(getMutableFavorites().getRootFolder(), true, "");
        buildAllFoldersList(allFolders, rootFolder.getChildren());
        LinkedList<FavoritesMetadata> recentFoldersList = new LinkedList<FavoritesMetadata>();
        // Sorted by FavoritesFolderSorter and capped at NO_OF_RECENT_FOLDERS (5); the root is
        // always first, so at most 6 entries come back.
        if (allFolders.size() > 0) {
            FavoritesFolderSorter sorter = new FavoritesFolderSorter();
            Collections.sort(allFolders, sorter);
            int foldersAdded = 0;
            for (FavoritesMetadata folder : allFolders) {
                if (foldersAdded == NO_OF_RECENT_FOLDERS) {
                    break;
                }
                recentFoldersList.add(folder);
                foldersAdded = foldersAdded + 1;
            }
        }
        recentFoldersList.addFirst(rootFolder);
        return recentFoldersList;
    }


    public void processAddFavorite(FavoritesMetadata selectedFolder, String name, String location, boolean shared)
            throws WebCenterException {
        if ((name == null || name.length() < 1) && (location == null || location.length() < 1))
            return;
        // An empty name falls back to the location, so the stored name is never empty.
        String nameToStore = (name != null && name.length() >= 1) ? name : location;
        WCLinkType folderToAddFavorite = null;
        if (selectedFolder != null) {
            folderToAddFavorite = selectedFolder.getWrappedData();
        } else {
            folderToAddFavorite = getMutableFavorites().getRootFolder();
        }
        getMutableFavorites().createFavorite(folderToAddFavorite, nameToStore, location, shared);
        saveChanges();
    }


    /**
     *   An API to add a folder into favorites.
     *   A NULL selected folder implies the folder is added in the root.
     *   
     *   @param selectedFolder The folder in which the current folder is to be added
     *   @param name The name of the folder to be added. 
     *   */
    public void processAddFolder(FavoritesMetadata selectedFolder, String name) throws WebCenterException {
        if (name == null || name.length() < 1)
            return;
        WCLinkType folderToAddFolder = null;
        if (selectedFolder != null) {
            folderToAddFolder = selectedFolder.getWrappedData();
        } else {
            folderToAddFolder = getMutableFavorites().getRootFolder();
        }
        getMutableFavorites().createFavoriteCategory(folderToAddFolder, name);
        saveChanges();
    }

    /**
     * Pre-order flattening: each folder is added before its descendants.
     */
    private void buildAllFoldersList(List<FavoritesMetadata> masterList, List<FavoritesMetadata> peers) {
        // iterate all the peer folders, descending into their children
        for (FavoritesMetadata folder : peers) {
            masterList.add(folder);
            List<FavoritesMetadata> children = folder.getChildren();
            if (children != null && children.size() > 0) {
                buildAllFoldersList(masterList, children);
            }
        }
    }

    private FavoritesManager getMutableFavorites() throws WebCenterException {
        String METHOD_NAME = "getMutableFavorites";
        LOG.entering(CLASS_NAME, METHOD_NAME);
        try {

            if (mMutableFavorites == null) {
                mMutableFavorites =
                        new FavoritesManager(WCApplicationContext.getCurrentInstance().createMDSSession(), false);
            }
            LOG.exiting(CLASS_NAME, METHOD_NAME, mMutableFavorites);
            return mMutableFavorites;
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                             WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null, e);

            }
        }
    }


    private MDSSession getMDSSession() {
        return WCApplicationContext.getCurrentInstance().getMDSSession();
    }

    /**
     * Flushes the favorites manager's session, not the request session.
     */
    public void saveChanges() throws WebCenterException {
        try {
            getMutableFavorites().getMDSSession().flushChanges();
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                             WebCenterErrorBundle.WCLINKS_GENERAL_SAVE_ERROR, null, e);

            }
        }
    }

    public void cancelChanges() throws WebCenterException {
        getMutableFavorites().getMDSSession().cancelChanges();
    }

}
