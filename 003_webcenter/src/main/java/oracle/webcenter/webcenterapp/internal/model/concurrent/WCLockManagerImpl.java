/*
 * Routes every lock call to a per-operation lock manager held in a static map that is filled once
 * when the class loads. Acquire, hasLock and the stack queries look up the manager by their
 * operation argument, while the release calls look it up by the lock's getType(). Any code with no
 * manager in the map fails with IllegalArgumentException before anything is delegated. Because the
 * map is static, every instance of this class shares the same read and write manager objects, and
 * so shares whatever lock state those managers keep.
 */
package oracle.webcenter.webcenterapp.internal.model.concurrent;

import java.util.HashMap;
import java.util.Map;

import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockManager;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;

public class WCLockManagerImpl implements WCLockManager {
    /*
     * @see WCLockManager#hasLock(String, int)
     */
    public final boolean hasLock(String docRef, int operation) {
        // The int operation is autoboxed to an Integer key. Only keys 0 and 1 are mapped, so any
        // other value ends in the exception below.
        WCLockManager mgr = lmgrmap.get(operation);
        if(mgr == null) 
            throw new IllegalArgumentException("Unsupported operation");
        return mgr.hasLock(docRef, operation);
    }

    /*
     * @see WCLockManager#acquireLock(String, int)
     */
    public final WCLockObject acquireLock(String documentRef,int operation)
                                 throws WCObjectLockedException,
                                        WebCenterException {
        final String METHOD_NAME = "acquireLock";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCLockManager mgr = lmgrmap.get(operation);
        if(mgr == null) 
            throw new IllegalArgumentException("Unsupported lock operation");
        return mgr.acquireLock(documentRef, operation);
    }

    /**
     * The scope-based overload also routes by operation. The read manager, for example, first
     * creates the scope's lock document and then locks it by its path.
     */
    public WCLockObject acquireLock(String scope,WCLockManager.LockTypes type,
                         int operation)
                         throws WCObjectLockedException, WebCenterException {
        final String METHOD_NAME = "acquireLock";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCLockManager mgr = lmgrmap.get(operation);
        if(mgr == null) 
            throw new IllegalArgumentException("Unsupported lock operation");
        return mgr.acquireLock(scope,type,operation);
    }

    /*
     * @see WCLockManager#releaseDelete(WCLockObject)
     */
    public void releaseDelete(WCLockObject lock) {
        final String METHOD_NAME = "release";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // Release routes by the lock's own type, not by its document. A WCReadLockObjectImpl
        // always reports 0, so it goes to the read manager. A null lock fails here with
        // NullPointerException.
        WCLockManager mgr = lmgrmap.get(lock.getType());
        if(mgr == null) 
            throw new IllegalArgumentException("Unsupported lock operation");
        mgr.releaseDelete(lock);
    }
    /*
     * @see oracle.webcenter.webcenterapp.concurrent.WCLockManager#releaseLock
     */
    public final void releaseLock(WCLockObject lock) {
        final String METHOD_NAME = "releaseLock";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCLockManager mgr = lmgrmap.get(lock.getType());
        if(mgr == null) 
            throw new IllegalArgumentException("Unsupported lock operation");
        mgr.releaseLock(lock);
    }

    /*
     * @see oracle.webcenter.webcenterapp.concurrent.WCLockManager#getStackOfLockHolder 
     */
    public String getStackOfLockHolder(String documentRef,int operation) {
        final String METHOD_NAME = "getStackOfLockHolder";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCLockManager mgr = lmgrmap.get(operation);
        if(mgr == null) 
            throw new IllegalArgumentException("Unsupported lock operation");
        return mgr.getStackOfLockHolder(documentRef, operation);
    }

    /*
     * @see oracle.webcenter.webcenterapp.concurrent.WCLockManager#getStackTraceElements 
     */
    public StackTraceElement[] getStackTraceElements(String documentRef,int operation) {
        final String METHOD_NAME = "getStackTraceElements";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCLockManager mgr = lmgrmap.get(operation);
        if(mgr == null) 
            throw new IllegalArgumentException("Unsupported lock operation");
        return mgr.getStackTraceElements(documentRef, operation);
    }

    /**
     * The static initializer below writes this map and later code only reads it. The two manager
     * instances are shared by all callers and threads.
     */
    private static Map<Integer,WCLockManager> lmgrmap = new HashMap<Integer,WCLockManager>();
    
    private static final String CLASS_NAME =
        WCLockManagerImpl.class.getCanonicalName();

    // operation 0 is a read lock, 1 a write lock
    static {
        lmgrmap.put(0,  new WCReadLockManagerImpl());
        lmgrmap.put(1,  new WCWriteLockManagerImpl());
    }
}
