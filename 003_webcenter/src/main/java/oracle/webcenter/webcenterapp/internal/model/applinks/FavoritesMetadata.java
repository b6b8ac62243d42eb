package oracle.webcenter.webcenterapp.internal.model.applinks;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.links.beans.WCLinkType;

/**
 * Wrapper provided for the WCLinkType class, used to build
 * the (possibly filtered) tree of favorites.
 */
public class FavoritesMetadata {
    private WCLinkType mNodeMetadata;
    private boolean mIsReturnFoldersOnly;
    private String mFilterCriteria;

    /**
     * Constructor
     * @param nodeMetadata
     * @param returnFoldersOnly
     * @param filterCriteria
     */
    public FavoritesMetadata(WCLinkType nodeMetadata, boolean returnFoldersOnly,
                             String filterCriteria) {
        mNodeMetadata = nodeMetadata;
        mIsReturnFoldersOnly = returnFoldersOnly;
        mFilterCriteria = filterCriteria;
    }

    /**
     * Getter for isRender attribute. 
     * @return render boolean
     */
    public boolean isRender() {
        return mNodeMetadata.isRender();
    }

    /**
     * Getter for visitCount attribute. 
     * @return visitCount long
     */
    public long getVisitCount() {
        return mNodeMetadata.getVisitCount();
    }

    /**
     * Getter for target attribute. 
     * @return target String
     */
    public String getTarget() {
        return mNodeMetadata.getTarget();
    }

    /**
     * Setter for target attribute. 
     * @param target
     */
    public void setTarget(String target) {
        mNodeMetadata.setTarget(target);
    }

    /**
     * Getter for orderBy attribute. 
     * @return orderBy String
     */
    public String getOrderBy() {
        return mNodeMetadata.getOrderBy();
    }

    /**
     * Getter for isFolder attribute. 
     * @return isFolder boolean
     */
    public boolean isFolder() {
        return mNodeMetadata.isFolder();
    }

    /**
     * Getter for Id attribute. 
     * @return id String
     */
    public String getId() {
        return mNodeMetadata.getId();
    }

    /**
     * Getter for isLock attribute. 
     * @return isLock boolean
     */
    public boolean isLock() {
        return mNodeMetadata.isLock();
    }

    /**
     * Getter for isFolderState attribute. 
     * @return isFolderState boolean
     */
    public boolean isFolderState() {
        return mNodeMetadata.isFolderState();
    }

    /**
     * Getter for lastVisitedOn attribute. 
     * @return lastVisitedOn Calendar
     */
    public Calendar getLastVisitedOn() {
        return mNodeMetadata.getLastVisitedOn();
    }

    /**
     * Getter for Icon attribute. 
     * @return icon String
     */
    public String getIcon() {
        return mNodeMetadata.getIcon();
    }

    /**
     * Getter for Location attribute. Links starting with "www" get
     * the current protocol prepended.
     * @return location String
     */
    public String getLocation() {
        String location = mNodeMetadata.getLocation();
        if (!isFolder() && !location.startsWith("/") &&
            location.toLowerCase().startsWith("www")) {
            location =
                    WCApplicationContext.getCurrentInstance().getProtocol() +
                    location;
        }
        return location;
    }

    /**
     * Getter for name attribute, translated when a resource exists for it.
     * @return name String
     */
    public String getName() {
        // The stored name is used as the resource key, so a name with no bundle entry falls back
        // to the raw name when the lookup gives null or "".
        String nodeName =
            WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                                mNodeMetadata.getName(),
                                                null);
        if (nodeName != null && !nodeName.equals("")) {
            return nodeName;
        } else {
            return mNodeMetadata.getName();
        }
    }

    /**
     * Setter for Name. 
     * @param Name String
     */
    public void setName(String Name) {
        mNodeMetadata.setName(Name);
    }

    /**
     * Getter for CreatedOn attribute. 
     * @return CreatedOn Calendar
     */
    public Calendar getCreatedOn() {
        return mNodeMetadata.getCreatedOn();
    }

    /**
     * Getter for urlType. 
     * @return urlType String
     */
    public String getUrlType() {
        return mNodeMetadata.getUrlType();
    }

    /**
     * Setter for render. 
     * @param render boolean
     */
    public void setRender(boolean render) {
        mNodeMetadata.setRender(render);
    }

    /**
     * Setter for visitCount. 
     * @param visitCount long
     */
    public void setVisitCount(long visitCount) {
        mNodeMetadata.setVisitCount(visitCount);

    }

    /**
     * Setter for orderBy. 
     * @param orderBy String
     */
    public void setOrderBy(String orderBy) {
        mNodeMetadata.setOrderBy(orderBy);
    }

    /**
     * Setter for isFolder. 
     * @param isFolder boolean
     */
    public void setFolder(boolean isFolder) {
        mNodeMetadata.setFolder(isFolder);
    }

    /**
     * Setter for Id. 
     * @param Id String
     */
    public void setId(String Id) {
        mNodeMetadata.setId(Id);
    }

    /**
     * Setter for isLock. 
     * @param isLock boolean
     */
    public void setLock(boolean isLock) {
        mNodeMetadata.setLock(isLock);
    }

    /**
     * Setter for isFolderState. 
     * @param isFolderState boolean
     */
    public void setFolderState(boolean isFolderState) {
        mNodeMetadata.setFolderState(isFolderState);
    }

    /**
     * Setter for lastVisitedOn. 
     * @param lastVisitedOn Calendar
     */
    public void setLastVisitedOn(Calendar lastVisitedOn) {
        mNodeMetadata.setLastVisitedOn(lastVisitedOn);
    }

    /**
     * Setter for icon. 
     * @param icon String
     */
    public void setIcon(String icon) {
        mNodeMetadata.setIcon(icon);
    }

    /**
     * Setter for location. 
     * @param location String
     */
    public void setLocation(String location) {
        mNodeMetadata.setLocation(location);
    }

    /**
     * Raw 'getter' for location attribute, without protocol handling.
     * @return location String
     */
    public String getLocationAttr() {
        return mNodeMetadata.getLocation();
    }

    /**
     * Raw 'setter' for location attribute.
     * @param location String
     */
    public void setLocationAttr(String location) {
        mNodeMetadata.setLocation(location);
    }

    /**
     * Setter for urlType. 
     * @param urlType String
     */
    public void setUrlType(String urlType) {
        mNodeMetadata.setUrlType(urlType);
    }

    /**
     * Returns the wrapped link bean.
     * @return WCLinkType
     */
    public WCLinkType getWrappedData() {
        return this.mNodeMetadata;
    }

    /**
     * Returns the children of a folder node: only folders when folders-only
     * is requested, otherwise the children passing the filter criteria.
     * @return List
     */
    public List<FavoritesMetadata> getChildren() {
        // A non-folder node always has an empty, modifiable list of children.
        List<FavoritesMetadata> children = getEmptyMetadataList();
        if (!this.isFolder()) {
            return children;
        }
        List<WCLinkType> allNodes = this.mNodeMetadata.getLinks();
        // getLinks() must not return null for a folder, or this throws.
        if (allNodes.size() < 1) {
            return children;
        } else {
            children = getEmptyMetadataList();
            for (Iterator it = allNodes.iterator(); it.hasNext(); ) {
                WCLinkType child = (WCLinkType) it.next();
                // Every child inherits this node's folders-only flag and filter, so the same rules
                // apply all the way down the tree.
                FavoritesMetadata childToBeAdded =
                    new FavoritesMetadata(child, mIsReturnFoldersOnly,
                                          mFilterCriteria);
                // In folders-only mode the filter criteria are ignored and only folders are kept.
                if (mIsReturnFoldersOnly) {
                    if (child.isFolder()) {
                        children.add(childToBeAdded);
                    }
                    continue;
                }
                if (childToBeAdded.canAddChild()) {
                    children.add(childToBeAdded);
                }
            }
        }
        return children;
    }

    /**
     * Each call returns a new list, so callers can change it without affecting other nodes.
     */
    private List<FavoritesMetadata> getEmptyMetadataList() {
        return new LinkedList<FavoritesMetadata>();
    }

    /**
     * Check if the specific child should be added to the (possibly filtered) list of children ( to be 
     * returned by the 'getChildren()' method).
     * @return boolean
     */
    public boolean canAddChild() {
        boolean canAddChild = false;
        // A null or empty filter accepts every node, so unfiltered trees skip all further checks.
        if (mFilterCriteria == null || mFilterCriteria.length() <= 0) {
            canAddChild = true;
            return canAddChild;
        }
        // Matching is case sensitive and runs on the translated name.
        if (this.getName().contains(mFilterCriteria)) {
            canAddChild = true;
        } else if (this.isFolder()) {
            if (this.getChildren().size() > 0) {
                canAddChild = true;
            }
        } else if (this.getLocation().contains(mFilterCriteria) ||
                   this.getUrlType().contains(mFilterCriteria)) {
            canAddChild = true;
        }
        return canAddChild;
    }
}
