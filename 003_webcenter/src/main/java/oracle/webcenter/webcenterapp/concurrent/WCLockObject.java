package oracle.webcenter.webcenterapp.concurrent;

/**
 * A read (type 0) or write (type 1) lock held on a metadata document.
 */
public interface WCLockObject
{
    /** Releases the lock. */
    public void release();

    /** Releases the lock; with deleteDoc the lock's record of the document is dropped too. */
    public void release(boolean deleteDoc);

    /** Path of the locked metadata document. */
    public String getDocumentRef();

    /** 0 for a read lock, 1 for a write lock. */
    public int getType();

    /** Unique id of this lock. */
    public String getGuid();
}
