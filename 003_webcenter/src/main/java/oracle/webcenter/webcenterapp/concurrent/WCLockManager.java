package oracle.webcenter.webcenterapp.concurrent;

import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * Read and write locks on metadata documents, shared by the requests of the application. The
 * operation is 0 for a read lock and 1 for a write lock.
 */
public interface WCLockManager
{
    /** Kinds of scope-level documents that can be locked by scope name. */
    public enum LockTypes
    {
        Scope,
        Space,
        Template
    }

    public boolean hasLock(String documentRef, int operation);

    public WCLockObject acquireLock(String documentRef, int operation)
        throws WCObjectLockedException, WebCenterException;

    public WCLockObject acquireLock(String scopeName, LockTypes type, int operation)
        throws WCObjectLockedException, WebCenterException;

    public void releaseLock(WCLockObject lock);

    /** Releases the lock of a document that is being deleted. */
    public void releaseDelete(WCLockObject lock);

    /** Stack of the current holder of the lock, as text. */
    public String getStackOfLockHolder(String documentRef, int operation);

    public StackTraceElement[] getStackTraceElements(String documentRef, int operation);
}
