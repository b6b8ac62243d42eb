/*
 * Keeps one category's tree of navigation links in an MDS session and hands it to a navigator UI
 * as AppNavType rows. getAllLinks and getSidebarTreeLinks read the tree and also cache the
 * MDSSession that later saves need, so calling saveChanges, or an edit that saves, before either
 * read fails with a WebCenterException. Edits change the WCLinkType child lists in memory and then
 * flush the session. For the "favorites" category, adding, deleting and editing are also mirrored
 * into the shared-link store through WCSharedLinkManager. Adding a folder or editing writes the
 * shared store first and undoes that write if the MDS flush then fails; adding a link flushes
 * first and clears the link's shared flag if the shared write fails.
 */
package oracle.webcenter.webcenterapp.internal.model.applinks;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplication;
import oracle.webcenter.webcenterapp.application.WCApplicationFactory;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.links.WCLinksManager;
import oracle.webcenter.webcenterapp.links.WCSharedLink;
import oracle.webcenter.webcenterapp.links.WCSharedLinkManager;
import oracle.webcenter.webcenterapp.links.beans.WCLinkType;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

public class ApplicationNavigatorDC {

    final private static String CLASS_NAME = ApplicationNavigatorDC.class.getName();

    final private static ADFLogger LOG = WCConstants.LOGGER;

    /**
     * Only this category name turns on mirroring to the shared-link store, compared with
     * case-sensitive equals.
     */
    private final static String FAVORITES = "favorites";

    /**
     * Set by getAllLinks once, while it is null, and replaced by getSidebarTreeLinks on every
     * call; getCachedMDSSession throws while it is null.
     */
    private MDSSession mCachedMDSSession = null;
    /**
     * Created lazily with the session cached at its first use and never rebuilt, even when
     * getSidebarTreeLinks later swaps the session.
     */
    private WCLinksManager mCachedLinksManager = null;

    /**
     * Id of the category root node, which saveChangesForEdit keeps out of the shared store.
     */
    private final static String _ROOT_NODE = "root";

    public ApplicationNavigatorDC() {
    }

    /**
     * Returns a list holding only the category root as one AppNavType row, or an empty list when
     * AppNavType rejects that row for the filter.
     */
    public List<AppNavType> getAllLinks(String appLinksCategory, boolean isPersonalize, String filterCriteria)
            throws WebCenterException {
        String METHOD_NAME = "getAllLinks";
        LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { appLinksCategory, isPersonalize, filterCriteria });
        try {
            List<AppNavType> allLinks = new ArrayList<AppNavType>();
            List<WCLinkType> root;
            // A session that is already cached is flushed here only when it reports no pending
            // changes; a session with pending changes is read as it stands.
            if (mCachedMDSSession == null)
                mCachedMDSSession = WCApplicationContext.getCurrentInstance().getMDSSession();
            else {
                if (!mCachedMDSSession.hasChanges())
                    saveChanges();
            }
            // The list built from this root holds one element, so the loop below runs exactly
            // once.
            WCLinkType appLinksRoot = getRootCategory(appLinksCategory, isPersonalize, false, mCachedMDSSession);
            root = new ArrayList<WCLinkType>();
            root.add(appLinksRoot);
            if (root != null) {
                int rootSize = root.size();
                AppNavType child = null;
                WCLinkType wcChild = null;
                boolean addAllChild = false;
                for (int i = 0; i < rootSize; i++) {
                    wcChild = root.get(i);
                    addAllChild = false;
                    if (wcChild.isFolder()) {
                        // One-character filters never set addAllChild; with a longer filter, a
                        // root folder named "MyLinks" and the filter "Link" is passed
                        // addAllChild=true.
                        if (filterCriteria != null && filterCriteria.length() > 1) {
                            if (wcChild.getName().contains(filterCriteria))
                                addAllChild = true;
                        }
                        child = new AppNavType(wcChild, true, filterCriteria, addAllChild);
                    } else {
                        child = new AppNavType(wcChild, true, filterCriteria);
                    }
                    // When AppNavType reports that the row can't be added, the method returns an
                    // empty list.
                    if (child.canAddChild()) {
                        allLinks.add(child);
                    }
                }
            }
            LOG.exiting(CLASS_NAME, METHOD_NAME, allLinks);
            return allLinks;
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
            throw new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.WCLINKS_GENERAL_GET_LINKS_ERROR, null, e);
            }
        }
    }

    public List<AppNavType> getSidebarTreeLinks(String appLinksCategory) throws WebCenterException {
        String METHOD_NAME = "getSidebarTreeLinks";
        LOG.entering(CLASS_NAME, METHOD_NAME, appLinksCategory);
        try {
            List<AppNavType> allLinks = new ArrayList<AppNavType>();
            List<WCLinkType> root = null;
            // Unlike getAllLinks, this always replaces the cached session with the current
            // context's session before reading.
            mCachedMDSSession = WCApplicationContext.getCurrentInstance().getMDSSession();
            // Always reads the personalized tree.
            WCLinkType appLinksRoot = getRootCategory(appLinksCategory, true, false, mCachedMDSSession);
            root = appLinksRoot.getLinks();
            if (root != null) {
                int rootSize = root.size();
                for (int i = 0; i < rootSize; i++) {
                    WCLinkType child = root.get(i);
                    // Only direct children of the root are returned; a folder is kept whatever its
                    // render flag, and a plain link only when its render flag is set.
                    if (child.isFolder() || child.isRender()) {
                        allLinks.add(new AppNavType(child, false, ""));
                    }
                }
            }
            LOG.exiting(CLASS_NAME, METHOD_NAME, allLinks);
            return allLinks;
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
            throw new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.WCLINKS_GENERAL_GET_LINKS_ERROR, null, e);
            }
        }
    }

    private WCLinkType getRootCategory(String appLinksCategory, boolean isPersonalize, boolean isReadOnly,
                                       MDSSession mdsSession) throws WebCenterException {
        // Argument order differs from this method's own: isReadOnly goes before isPersonalize.
        // Every caller here passes isReadOnly=false.
        return getCachedLinksManager().getLinkRoot(mdsSession, appLinksCategory, isReadOnly, isPersonalize);
    }

    private MDSSession getCachedMDSSession() throws WebCenterException {
        if (mCachedMDSSession == null) {
            throw new WebCenterException("Cached MDSSession session found null");
        }
        return mCachedMDSSession;
    }

    public void saveChanges() throws WebCenterException {
        try {
            // Writes the session's pending in-memory changes. An MDSException becomes the general
            // save error, while the null-session WebCenterException passes through unwrapped.
            getCachedMDSSession().flushChanges();
        } catch (MDSException e) {
            throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                         WebCenterErrorBundle.WCLINKS_GENERAL_SAVE_ERROR, null, e);
        }
    }

    public void cancelChanges() throws WebCenterException {
        // Drops pending session changes that were not flushed; shared-store records are not
        // touched.
        getCachedMDSSession().cancelChanges();
    }


    public void processAddFolder(String appLinksCategory, boolean isPersonalize, AppNavType parentFolder, String name) throws WebCenterException {
        WCLinkType parentAppLinksType = null;
        WCSharedLinkManager driver = null;
        WCLinkType newLink = null;
        WCSharedLink link = null;
        try {
            // A null or empty name makes the call a silent no-op rather than an error.
            if (name == null || name.length() < 1)
                return;
            // With no parent folder, the new folder is appended at the end of the category root.
            if (parentFolder != null) {
                parentAppLinksType = (WCLinkType)parentFolder.getWrappedData();
            } else {
                parentAppLinksType = getRootCategory(appLinksCategory, isPersonalize, false, getCachedMDSSession());
            }
            // The folder is created with the cached session and appended in memory; for categories
            // other than favorites, the flush right after makes it durable.
            newLink = getCachedLinksManager().createFolder(getCachedMDSSession(), appLinksCategory, isPersonalize, name);
            parentAppLinksType.getLinks().add(newLink);
            if (!appLinksCategory.equals(FAVORITES)) {
                saveChanges();
                return;
            }
            // For favorites the shared record is written before the MDS flush, so the
            // flush-failure handler below can delete it again by guid.
            link = new WCSharedLink();
            link.setGuid(newLink.getId());
            link.setName(newLink.getName());
            link.setFolder(newLink.isFolder());
            link.setCreatedOn(new Timestamp(newLink.getCreatedOn().getTimeInMillis()));
            // The owner is the signed-in user, not a field copied from the link.
            link.setOwner(WebCenterSecurityUtils.getUserName());
            link.setTarget(newLink.getTarget());
            link.setLock(newLink.isLock());
            link.setRender(newLink.isRender());
            link.setFolderState(newLink.isFolderState());
            driver = new WCSharedLinkManager();
            driver.addLink(link);
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.FAV_TL_CANT_ADD_FOLDER, null, e);
            }
        }
        // Reached only for favorites, because other categories returned above.
        try {
            saveChanges();
        } catch (Exception e) {
            // Removes the shared record just added, so it does not outlive a folder whose flush
            // failed.
            driver.deleteLink(link.getGuid());
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                         WebCenterErrorBundle.FAV_TL_CANT_ADD_FOLDER, null, e);
            }
        }

    }

    /**
     * Returns false when the target is the node itself or anywhere below it, which would put a
     * folder inside itself. Example: moving folder A, which holds B, which holds C, into C walks
     * A, then B, and rejects the move on meeting C. Children whose link list is null are not
     * descended into.
     */
    private boolean isValidMove(WCLinkType node, WCLinkType tgtParentFolder) {
        if (node.equals(tgtParentFolder))
            return false;
        List list = node.getLinks();
        for (Object temp : list) {
            WCLinkType p = (WCLinkType)temp;
            if (p.equals(tgtParentFolder))
                return false;
            if (p.getLinks() != null) {
                if (!isValidMove(p, tgtParentFolder))
                    return false;
            }
        }
        return true;
    }


    public void moveNode(String appLinksCategory, boolean isPersonalize, AppNavType source, AppNavType srcParentFolder,
                         AppNavType target, AppNavType tgtParentFolder) throws  WebCenterException {
        String METHOD_NAME = "moveNode";
        WCConstants.LOGGER.entering(getClass().getCanonicalName(), METHOD_NAME);

        WCLinkType srcParentAppLinksType = null;
        WCLinkType tgtParentAppLinksType = null;

        // A missing source or source parent makes the call a no-op; the category and personalize
        // arguments are not used by this method.
        if (source == null || srcParentFolder == null) {
            WCConstants.LOGGER.exiting(getClass().getCanonicalName(), METHOD_NAME);
            return;
        }

        srcParentAppLinksType = (WCLinkType)srcParentFolder.getWrappedData();
        WCLinkType link = (WCLinkType)source.getWrappedData();
        // Dropping onto a folder appends the source as that folder's last child.
        if (target.isFolder()) {
            if (!isValidMove(link, (WCLinkType)target.getWrappedData())) {
                WCConstants.LOGGER.exiting(getClass().getCanonicalName(), METHOD_NAME);
                return;
            }
            srcParentAppLinksType.getLinks().remove(link);
            ((WCLinkType)target.getWrappedData()).getLinks().add(link);
            saveChanges();
            WCConstants.LOGGER.exiting(getClass().getCanonicalName(), METHOD_NAME);
            return;
        }
        // Dropping onto a non-folder places the source directly before the target inside
        // tgtParentFolder.
        tgtParentAppLinksType = (WCLinkType)tgtParentFolder.getWrappedData();
        if (!isValidMove(link, tgtParentAppLinksType)) {
            WCConstants.LOGGER.exiting(getClass().getCanonicalName(), METHOD_NAME);
            return;
        }
        srcParentAppLinksType.getLinks().remove(link);
        // The index is taken after the removal. Example: [a,b,c], move a onto c: removing gives
        // [b,c], c sits at 1, and inserting gives [b,a,c]. The target must be a child of
        // tgtParentFolder, otherwise indexOf gives -1 and add throws.
        int position = tgtParentAppLinksType.getLinks().indexOf((WCLinkType)target.getWrappedData());
        tgtParentAppLinksType.getLinks().add(position, link);
        saveChanges();
        WCConstants.LOGGER.exiting(getClass().getCanonicalName(), METHOD_NAME);

    }


    public void processAddLink(String appLinksCategory, boolean isPersonalize, AppNavType parentFolder, String name, String location,
                               String urlType, String target, boolean shared) throws WebCenterException {
        String METHOD_NAME = "processAddLink";
        LOG.entering(CLASS_NAME, METHOD_NAME);
        WCLinkType parentAppLinksType = null;
        try {

            // Returns silently only when both name and location are empty; either one alone is
            // enough to create the link.
            if ((name == null || name.length() < 1) && (location == null || location.length() < 1))
                return;

            if (parentFolder != null) {
                parentAppLinksType = (WCLinkType)parentFolder.getWrappedData();
            } else {
                parentAppLinksType = getRootCategory(appLinksCategory, isPersonalize, false, getCachedMDSSession());
            }
            WCLinkType newLink = getCachedLinksManager().createLink(getCachedMDSSession(), appLinksCategory, isPersonalize, name, location);
            // An empty urlType or target leaves whatever value createLink gave the link.
            if (urlType != null && urlType.length() > 0) {
                newLink.setUrlType(urlType);
            }

            if (target != null && target.length() > 0) {
                newLink.setTarget(target);
            }
            newLink.setShared(shared);

            parentAppLinksType.getLinks().add(newLink);
            // Unlike processAddFolder, the MDS tree is flushed before the shared write, so the
            // link stays persisted even if mirroring fails.
            saveChanges();
            if (!appLinksCategory.equals(FAVORITES)) {
                return;
            }
            WCSharedLink link = new WCSharedLink();
            link.setGuid(newLink.getId());
            link.setName(newLink.getName());
            link.setFolder(newLink.isFolder());
            link.setLastVisitedOn(new Timestamp(newLink.getLastVisitedOn().getTimeInMillis()));
            link.setCreatedOn(new Timestamp(newLink.getCreatedOn().getTimeInMillis()));
            // updatedOn starts equal to createdOn.
            link.setUpdatedOn(new Timestamp(newLink.getCreatedOn().getTimeInMillis()));
            link.setLocation(newLink.getLocation());
            link.setOwner(WebCenterSecurityUtils.getUserName());
            link.setTarget(newLink.getTarget());
            link.setLock(newLink.isLock());
            link.setRender(newLink.isRender());
            link.setVisitCount(newLink.getVisitCount());
            link.setFolderState(newLink.isFolderState());
            link.setUrlType(newLink.getUrlType());
            link.setShared(shared);
            WCSharedLinkManager driver = new WCSharedLinkManager();
            try {
                driver.addLink(link);
            } catch (Exception E) {
                newLink.setShared(false);
                saveChanges();
                throw E;
            }

        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.FAV_TL_CANT_ADD_LINK, null,
                                         e);
            }
        }
        // Reached only on the full path; the early returns above skip this exit log.
        LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * deleteIndex counts over all children when filterCriteria is empty, and over only the
     * children matching the filter otherwise. Note that guid is read from the child actually
     * removed.
     */
    public void deleteLink(String appLinksCategory, boolean isPersonalize, AppNavType parentFolder, String filterCriteria, int deleteIndex)
            throws WebCenterException {
        WCLinkType parentAppLinksType = null;
        // A negative index is ignored.
        if (deleteIndex < 0) {
            return;
        }
        String guid;
        if (parentFolder != null) {
            parentAppLinksType = (WCLinkType)parentFolder.getWrappedData();
            // guid is first read at the unfiltered position, so deleteIndex must be below the full
            // child count even when filtering, or get throws.
            guid = ((WCLinkType)parentAppLinksType.getLinks().get(deleteIndex)).getId();
        } else {
            parentAppLinksType = getRootCategory(appLinksCategory, isPersonalize, false, getCachedMDSSession());
            guid = ((WCLinkType)parentAppLinksType.getLinks().get(deleteIndex)).getId();
        }
        if (filterCriteria == null || filterCriteria.length() < 1)
            parentAppLinksType.getLinks().remove(deleteIndex);
        else {
            List<WCLinkType> childNodes = parentAppLinksType.getLinks();
            // Starts at -1 and is pre-incremented only for matching children, because &&
            // short-circuits, which makes it the 0-based rank among matches. Example: children
            // foo, bar, food, filter "foo", deleteIndex 1: foo gets 0, bar is skipped, and food
            // gets 1 and is removed.
            int filteredCount = -1;
            for (WCLinkType child : childNodes) {
                if((child.getName().contains(filterCriteria) ||
                  child.getLocation().contains(filterCriteria) ||
                  child.getUrlType().contains(filterCriteria)) && (++filteredCount == deleteIndex)) {
                    guid = child.getId();
                    // The removal inside the for-each is followed at once by break, so the
                    // iterator is never advanced after the list changes.
                    childNodes.remove(child);
                    break;
                }
            }
        }

        // If fewer than deleteIndex+1 children match, nothing is removed, yet the flush still runs
        // and, for favorites, so does the shared delete with the guid read earlier.
        saveChanges();
        if(!appLinksCategory.equals(FAVORITES)) {
            return;
        }
        // The shared record is deleted only after the MDS flush succeeds.
        WCSharedLinkManager slManager = new WCSharedLinkManager();
        slManager.deleteLink(guid);
    }


    public void reorderLink(String appLinksCategory, boolean isPersonalize, AppNavType parentFolder, int currentIndex, int targetIndex)
            throws WebCenterException {
        WCLinkType applinkParent = null;
        if (parentFolder == null) {
            applinkParent = getRootCategory(appLinksCategory, isPersonalize, false, getCachedMDSSession());
        } else {
            applinkParent = (WCLinkType)parentFolder.getWrappedData();
        }
        // targetIndex counts positions after the removal. Example: [a,b,c] with currentIndex 0 and
        // targetIndex 2 gives [b,c] and then [b,c,a]; valid targets run from 0 to size-1. The
        // shared store is not updated here.
        WCLinkType selectedRow = (WCLinkType)applinkParent.getLinks().get(currentIndex);
        applinkParent.getLinks().remove(currentIndex);
        applinkParent.getLinks().add(targetIndex, selectedRow);
        saveChanges();
    }

    public void toggleFolderState(AppNavType selectedFolder, boolean saveChanges) throws WebCenterException {
        // Null rows and non-folders are ignored.
        if (selectedFolder == null || !selectedFolder.isFolder()) {
            return;
        }
        selectedFolder.setFolderState(!selectedFolder.isFolderState());
        // With saveChanges false, the flipped state stays pending in the session until a later
        // flush or cancelChanges.
        if (saveChanges)
            saveChanges();
    }

  private WCLinksManager getCachedLinksManager() throws WebCenterException {
        if(mCachedLinksManager == null) {
            // Looks the application up through the factory registry and binds the manager to
            // whatever session is cached at this moment.
            WCApplicationFactory applicationFact =
            (WCApplicationFactory)FactoryFinder.getFactory(WCApplicationFactory.class.getCanonicalName());
            WCApplication application = applicationFact.getWebCenterApplication();
            mCachedLinksManager = application.getLinksManager(mCachedMDSSession);
        }
        return mCachedLinksManager;
    }
    
    public AppNavType getSelectedRow(AppNavType selectedRow) {
        return selectedRow;
    }

    public void saveChangesForEdit(String appLinksCategory, AppNavType selectedRow) throws WebCenterException {
        String METHOD_NAME = "saveChangesForEdit";
        LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { appLinksCategory, selectedRow});
        WCSharedLink oldLink = null;
        WCSharedLinkManager slManager = null;
        try {
            // Categories other than favorites only need the MDS flush.
            if (!appLinksCategory.equals(FAVORITES)) {
                saveChanges();
                return;
            }

            slManager = new WCSharedLinkManager();
            WCLinkType link = (WCLinkType)selectedRow.getWrappedData();
            // The category root has no shared record, so only the MDS tree is flushed.
            if (link.getId().equals(_ROOT_NODE)) {
                saveChanges();
                return;
            }
            // The previous shared record is read before the update so that the flush-failure
            // handler can restore it.
            oldLink = slManager.readLink(link.getId());
            WCSharedLink sLink = new WCSharedLink();
            sLink.setGuid(link.getId());
            sLink.setName(link.getName());
            sLink.setTarget(link.getTarget());
            sLink.setLocation(link.getLocation());
            sLink.setIcon(link.getIcon());
            sLink.setFolder(link.isFolder());
            sLink.setLastVisitedOn(new Timestamp(link.getLastVisitedOn().getTimeInMillis()));
            sLink.setCreatedOn(new Timestamp(link.getCreatedOn().getTimeInMillis()));
            // updatedOn is the current time, while createdOn and lastVisitedOn are copied from the
            // link.
            sLink.setUpdatedOn(new Timestamp(Calendar.getInstance().getTimeInMillis()));
            sLink.setLocation(link.getLocation());
            sLink.setOwner(WebCenterSecurityUtils.getUserName());
            sLink.setLock(link.isLock());
            sLink.setRender(link.isRender());
            sLink.setVisitCount(link.getVisitCount());
            sLink.setFolderState(link.isFolderState());
            sLink.setUrlType(link.getUrlType());
            sLink.setShared(link.isShared());
            // The shared store is updated before the MDS flush; a failure up to this point is
            // wrapped as the save error and leaves the session unflushed.
            slManager.updateLink(sLink);
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.WCLINKS_GENERAL_SAVE_ERROR, null, e);
            }
        }
        try {

            saveChanges();
        } catch (Exception e) {
            // Puts the earlier shared record back when the MDS flush fails, then rethrows.
            slManager.updateLink(oldLink);
            if (e instanceof WebCenterException) {
                throw (WebCenterException)e;
            } else {
                throw new WebCenterException(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.WCLINKS_GENERAL_SAVE_ERROR, null, e);
            }
        }

        LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

}
