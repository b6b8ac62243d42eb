/*
 * Holds the data of one stored link or folder as plain fields with getters and setters, without
 * checks or derived values. WCSharedLinkManager builds its queries from the field names mGuid,
 * mOwner and mShared. Renaming those fields breaks its lookups by guid and owner and its search
 * for shared or owned links. Its updateLink copies only the name, target, location, icon and
 * shared flag onto the stored link, so the other fields keep their stored values.
 */
package oracle.webcenter.webcenterapp.links;

import java.sql.Timestamp;

/**
 * This is POJO class represents a link.
 */

public class WCSharedLink {
    /**
     * The manager reads, updates and deletes by this value and takes only the first match, so each
     * link needs a distinct guid.
     */
    private String mGuid;
    /**
     * Compared against the current user name when searching, so a link matches for its owner even
     * when it is not shared.
     */
    private String mOwner;
    private String mName;
    private boolean mFolder;
    private Timestamp mCreatedOn;
    private Timestamp mLastVisitedOn;
    private boolean mRender;
    private boolean mLock;
    private String mLocation;
    private String mTarget;
    /**
     * Starts at 0 on a new instance; nothing here increments it, so callers must set the count.
     */
    private long mVisitCount;
    private String mIcon;
    private boolean mFolderState;

    private String mUrlType;
    
    public void setUpdatedOn( Timestamp updatedOn ) {
        this.mUpdatedOn = updatedOn;
    }

    public Timestamp getUpdatedOn() {
        return mUpdatedOn;
    }

    private Timestamp mUpdatedOn;

    public void setUpdatedBy( String updatedBy ) {
        this.mUpdatedBy = updatedBy;
    }

    public String getUpdatedBy() {
        return mUpdatedBy;
    }

    private String mUpdatedBy;

    public void setShared( boolean shared ) {
        this.mShared = shared;
    }

    public boolean isShared() {
        return mShared;
    }

    /**
     * Together with mOwner this flag decides search visibility: a shared link matches for any
     * user.
     */
    private boolean mShared;

    public void setParentId( String parentId ) {
        this.mParentId = parentId;
    }

    public String getParentId() {
        return mParentId;
    }

    private String mParentId;

    public void setUrlType(String urlType) {
        mUrlType = urlType;
    }

    public String getUrlType() {
        return mUrlType;
    }
    /**
     * The only constructor; every field keeps its Java default (null, false or 0) until a setter
     * fills it.
     */
    public WCSharedLink() {
    }


    public void setOwner(String mOwner) {
        this.mOwner = mOwner;
    }

    public String getOwner() {
        return mOwner;
    }

    public void setGuid(String mGuid) {
        this.mGuid = mGuid;
    }

    public String getGuid() {
        return mGuid;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getName() {
        return mName;
    }

    public void setFolder(boolean mFolder) {
        this.mFolder = mFolder;
    }

    public boolean isFolder() {
        return mFolder;
    }

    public void setLastVisitedOn(Timestamp mLastVisitedOn) {
        this.mLastVisitedOn = mLastVisitedOn;
    }

    public Timestamp getLastVisitedOn() {
        return mLastVisitedOn;
    }

    public void setRender(boolean mRender) {
        this.mRender = mRender;
    }

    public boolean isRender() {
        return mRender;
    }

    public void setLock(boolean mLock) {
        this.mLock = mLock;
    }

    public boolean isLock() {
        return mLock;
    }

    public void setLocation(String mLocation) {
        this.mLocation = mLocation;
    }

    public String getLocation() {
        return mLocation;
    }

    public void setTarget(String mTarget) {
        this.mTarget = mTarget;
    }

    public String getTarget() {
        return mTarget;
    }

    public void setVisitCount(long mVisitCount) {
        this.mVisitCount = mVisitCount;
    }

    public long getVisitCount() {
        return mVisitCount;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setFolderState(boolean mFolderState) {
        this.mFolderState = mFolderState;
    }

    public boolean isFolderState() {
        return mFolderState;
    }

    public void setCreatedOn(Timestamp createdOn) {
        this.mCreatedOn = createdOn;
    }

    public Timestamp getCreatedOn() {
        return mCreatedOn;
    }
}
