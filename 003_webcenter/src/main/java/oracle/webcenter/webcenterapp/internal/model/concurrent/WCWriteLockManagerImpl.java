/*
 * Grants and releases exclusive write locks on repository documents by pairing an MDS document
 * write lock, taken through a new MDS session, with a marker entry in a named JOC cache region
 * keyed by the document path. acquireLock first checks the request scope map for a lock this
 * request already holds, then refuses when the read-lock manager or the cache region reports
 * another holder, and otherwise calls acquireWriteLock, which takes the MDS lock, adds the cache
 * entry, stores the lock object in the request map and records a stack trace in a static map
 * shared by all threads. Release for non-dummy locks removes the cache entry first, then the
 * shared stack entry and the request map entry, restoring any backed-up read lock, and finally
 * calls the lock object's own release. MDS failures become WCObjectLockedException or
 * WebCenterException, except that missing versioning support yields a dummy lock.
 */
package oracle.webcenter.webcenterapp.internal.model.concurrent;

import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.share.ADFContext;
import oracle.ias.cache.Attributes;
import oracle.ias.cache.CacheAccess;
import oracle.ias.cache.CacheException;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.mds.internal.persistence.InternalPManager;
import oracle.mds.internal.persistence.InternalPTransaction;
import oracle.mds.internal.persistence.db.BaseDBMSConnection;
import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.DelegatingMetadataStoreConnection;
import oracle.mds.persistence.DocumentNotFoundException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.PManager;
import oracle.mds.persistence.PTransaction;
import oracle.mds.persistence.ResourceLockedException;
import oracle.mds.versioning.VersioningNotSupportedException;
import oracle.mds.versioning.persistence.PTransactionVersionSupport;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockManager;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/***
 * Manages Repository Write Locks- Internally uses Doc Based Locking in MDS
 * and Oracle JOC Locks to ensure JVM level write lock exclusivity 
 */
public class WCWriteLockManagerImpl implements WCLockManager
{
    /***
         * check if there is a write lock on a resource in the JOC write lock region
         * @param docRef - the MDS document ref
         * @param operation - not used
         * @return false if there is no lock or it could not be looked up, true if a write lock exists
         */
        public boolean hasLock(String docRef, int operation)
        {
            final String METHOD_NAME = "hasLock";
            WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

            CacheAccess cacc = null;

            try
            {

                // If getAccess fails, for instance before addToWriteLockRegion has defined the
                // region, the exception falls into the catch below and the method reports no lock.
                cacc = CacheAccess.getAccess(WRITE_LOCK_REGION);
                
                // Only presence matters: addToWriteLockRegion stores the string "1", and the
                // region it defines carries a 120 second time to live attribute.
                Object lock = cacc.get(docRef);
                
                
                // if there is an object for the doc ref return true
                // because that means someone is holding lock on this docRef
                if (lock != null)
                {
                    return true;
                }
                // The operation argument is ignored, so the same lookup serves the callers in this
                // class that pass 1.
                return false;

            }
            catch (Exception e)
            {
                // exception no object present or error retrieving object
                return false;
            }
            finally
            {
                // Runs on every path, including the early returns and the catch, so the access
                // handle is never left open.
                if(cacc != null)
                    cacc.close();
            }
        }

    /***
         * Obtain a write lock on the object with the name provided
         * @param scopeName - name of the entity
         * @param type - type of the entity
         * @param operation - not used currently
         * @return WCLockObject if lock is obtained
         * @throws WCObjectLockedException - lock could not be obtained
         * @see WCLockManager.LockTypes
         */
        public WCLockObject acquireLock(String scopeName,
                                        LockTypes type,
                                        int operation)
        throws WCObjectLockedException, WebCenterException
        {
            // For a scope name s and a type whose name() is T, the path below is
            // /oracle/webcenter/space/metadata/locks/T/s.xml. The same type and scope are passed
            // to WCLockUtils.createLockDoc just before the path is built.
            WCLockUtils.createLockDoc(type, scopeName);
            String documentRef = 
                "/oracle/webcenter/space/metadata/locks/" + type.name() + "/" + scopeName + ".xml";
            return acquireLock(documentRef, operation);
        }

    @Override
    public void releaseDelete(final WCLockObject lock)
    {
            // Takes the same path as releaseLock; the only difference is that true reaches
            // lock.release as the deleteDoc flag.
            internalReleaseLock(lock, true);
    }


    /***
         * Release the write lock on the corresponding document ref
         * @param lock - WCLockObject that was obtained before
         */
        public final void releaseLock(final WCLockObject lock)
        {
            final String METHOD_NAME = "releaseLock";
            WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

            // Passes false, so lock.release is told not to delete the document.
            internalReleaseLock(lock, false);
        }
        
        private final void internalReleaseLock(final WCLockObject lock, final boolean deleteDoc)
        {
            // Both public release methods log under the name releaseLock, and a call through
            // releaseLock logs entry twice.
            final String METHOD_NAME = "releaseLock";
            WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

            // Dummy locks are never added to the cache region, the request map or the stack map.
            // Skipping those removals matters for the dummy handed out at a nested acquire,
            // because removing its entries would drop the bookkeeping of the real write lock still
            // held by the same request.
            if (lock instanceof WCDummyLockObjectImpl)
            {
                if (WCConstants.LOGGER.isFine())
                {
                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "releasing the dummy wirte lock on the document "
                                                                     + lock.getDocumentRef());
                }

                lock.release(deleteDoc);
                return;
            }

            // remove from joc write lock region
            removeFromWriteLockRegion(lock.getDocumentRef());


            // now remove from Application Map
            cleanupWriteLock(lock.getDocumentRef(), lock.getGuid());

            // now remove lock from MDS
            lock.release(deleteDoc);


            if (WCConstants.LOGGER.isFine())
            {
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                        "CONNLEAK: released write lock on : " + lock.getDocumentRef());
            }
        }

        /**
         * Has three outcomes: a dummy lock when this request already holds a write lock on
         * documentRef, an upgrade when it holds a lock of another type, and otherwise a fresh
         * write lock, but only if no other request holds a read or write lock. The catch blocks
         * translate the exceptions thrown along the way.
         */
        public final WCLockObject acquireLock(String documentRef, int operation) throws WCObjectLockedException, WebCenterException 
        {
            final String METHOD_NAME = "acquireLock";
            WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
            if (WCConstants.LOGGER.isFine())
            {
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Trying to Get a write lock on {0} ",
                                        new Object[] { documentRef });
            }

            WCLockObject writeLockOb = null;
            try
            {

                // Satisfaction of Request Scoped Lock
                WCLockObject lockObjInCache = getCachedLockObject(documentRef);

                // The request map holds at most one lock object per document under
                // LOCK_CACHE#documentRef. Type 1 marks a write lock; any other type is backed up
                // under WCAPP_LOCK_BACKUP before upgrading, and cleanupWriteLock puts it back on
                // release. A second upgrade in the same request overwrites that single backup
                // slot.
                if (lockObjInCache != null )
                {
                    // this request already holds a lock on the document

                    if (lockObjInCache.getType() == 1)
                    {
                        if (WCConstants.LOGGER.isFine())
                        {
                            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                    "returning dummy lock as request already has write lock");
                        }
                        // if previous object was write lock return a dummy lock
                        writeLockOb = new WCDummyLockObjectImpl(documentRef, 1);

                    }
                    else
                    {
                        // back up the existing read lock so it can be restored on release
                        WCApplicationContext.getCurrentInstance().getRequestScopeMap().
                            put("WCAPP_LOCK_BACKUP", lockObjInCache);


                        // acquire a write lock
                        writeLockOb = acquireWriteLock(documentRef);
                    }
                }
                else
                {
                    //check if some other request is holding the write lock on the Object
                    // or is any object is holding lock on the same object and we are
                    // in the a destructive = WRITE action
                    boolean existingReadLock =         WCApplicationContext.getCurrentInstance().getWCLockManager().hasLock(documentRef,  0);                                             
                    // Both checks are evaluated before either result is used. The read check goes
                    // through the context's lock manager with operation 0, and the write check
                    // looks only at the JOC region.
                    boolean existingWriteLockInJOC = hasLock(documentRef,  1);
                    // If another request takes the lock after these checks, the failure surfaces
                    // from acquireWriteLock as a ResourceLockedException and is handled by its
                    // catch below.
                    if (existingReadLock || existingWriteLockInJOC)
                    {
                        //no lock can be acquired as there is an existing Lock
                        //on the object
                            StackTraceElement[] stackOfHolder = null;
                            if (existingWriteLockInJOC )
                            {
                                WCConstants.LOGGER.info("some other request has write lock on `" +
                                                        documentRef);

                                // The -1 is ignored; the result is the stack recorded by the
                                // holder's acquireWriteLock, or null when the shared map has no
                                // entry for this path.
                                stackOfHolder =  getStackTraceElements(documentRef, -1);
                            }
                            else if ( existingReadLock  )
                            {
                                WCConstants.LOGGER.info("some other request has read lock on `" +
                                                    documentRef);

                                //Look for the stack of the existing "read" lock holder
                                //to see where the read lock was acquired
                                stackOfHolder = 
                                        WCApplicationContext.getCurrentInstance().getWCLockManager().
                                                        getStackTraceElements(documentRef, 0 );
                            }

                            // The full stack text is built only at finest level, because
                            // formatting every recorded frame costs work on each refused request.
                            if (WCConstants.LOGGER.isFinest()) 
                            {

                                String lockHolderStackString = "";

                                if( existingWriteLockInJOC )
                                {
                                    lockHolderStackString  = getStackOfLockHolder(documentRef, 1);
                                }
                                else if(existingReadLock )
                                {
                                    lockHolderStackString= WCApplicationContext.getCurrentInstance().getWCLockManager().
                                                                    getStackOfLockHolder( documentRef , 0 );
                                }
                                WCConstants.LOGGER.finest(lockHolderStackString);
                            }


                                // The cause carries the holder's recorded stack rather than this
                                // thread's, so a logged trace shows where the existing lock was
                                // acquired.
                                Throwable t = new Throwable("could not get write lock for " + documentRef);

                                // A null or empty holder stack leaves the Throwable with its own
                                // trace.
                                if (stackOfHolder != null && stackOfHolder.length > 0)
                                {
                                    t.setStackTrace(stackOfHolder);
                                }
                                throw new WCObjectLockedException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", WebCenterErrorBundle.RESOURCE_LOCKED,
                                    null, t, null);
                        }

                    writeLockOb = acquireWriteLock(documentRef);

                }
            }
            catch (WCObjectLockedException e)
            {
                // Rethrown unchanged so that the generic Exception catch at the end does not wrap
                // it a second time.
                throw e;
            }
            catch (ResourceLockedException ex)
            {
                if (WCConstants.LOGGER.isInfo())
                {
                    WCConstants.LOGGER.info(CLASS_NAME, METHOD_NAME, "ERR: Object {0} Already Locked. error is {1}",
                                            new Object[] { documentRef, ex.getLocalizedMessage() });
                }
                // use the stack of the lock holder as the exception stack
                StackTraceElement[] stackOfHolder = getStackTraceElements(documentRef, -1);

                if (stackOfHolder != null && stackOfHolder.length > 0)
                {
                    ex.setStackTrace(stackOfHolder);
                }
                
                
                
                WCObjectLockedException lEx =  new WCObjectLockedException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                                    WebCenterErrorBundle.RESOURCE_LOCKED, null, ex, null);
                
                
            
                if(WCConstants.LOGGER.isFinest())
                    WCConstants.LOGGER.finest(getStackOfLockHolder(documentRef, 1));

                throw lEx;
            }
            catch (DocumentNotFoundException ex)
            {
                if (WCConstants.LOGGER.isFinest())
                WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "WRN: Ex {0}, ",ex.toString());

                // A missing lock document is reported to callers as a locked resource rather than
                // a not-found error.
                WCConstants.LOGGER.warning(ex);

                //just throw a object locked exception instead of WC one
                throw new WCObjectLockedException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", WebCenterErrorBundle.RESOURCE_LOCKED,
                                                    null, ex, null);

            }
            catch (VersioningNotSupportedException ex)
            {
                if (WCConstants.LOGGER.isFinest())
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "WRN: Ex {0}, so returning DummyLock "
                        , ex.toString());

                WCConstants.LOGGER.warning(ex);


                // When the store cannot version documents, the caller gets a dummy lock, and
                // nothing is added to the region, request map or stack map. Releasing it later
                // only calls the dummy's own release.
                return new WCDummyLockObjectImpl(documentRef, 1);

            }
            catch (MDSException ex)
            {

                if (WCConstants.LOGGER.isFinest())
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "ERR: {0}, so throwing WC Ex", ex.toString());

                // Other MDS failures are reported as a general WebCenterException instead of a
                // locked-object exception, so callers can tell them apart.
                throw new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", WebCenterErrorBundle.RESOURCE_LOCKED,
                                             null,  ex, null );


            }
            catch (Exception e)
            {
                // Catches everything left, including runtime exceptions. The thread description is
                // logged to help match the failure with a lock holder's recorded stack.
                WCConstants.LOGGER.severe(e);
                WCConstants.LOGGER.info(getThreadInfo());
                throw new WCObjectLockedException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", WebCenterErrorBundle.RESOURCE_LOCKED,
                                                    null, e, null);
            }


            return writeLockOb;

        }
        
        /**
         * Never throws: a null transaction is skipped and a rollback failure is only logged, so
         * the exception that triggered it in acquireWriteLock still propagates.
         */
        private static void rollbackOnError(PTransaction pt)
        {
            WCConstants.LOGGER.entering(CLASS_NAME, "rollbackObError");
            try
            {
            if(pt!= null)
                pt.rollback();
            } catch (MDSIOException e)
            {
                WCConstants.LOGGER.severe(e);
            }
        }


        /**
         * Each lock gets its own MDS session, which is handed to the WCWriteLockObjectImpl; it is
         * rolled back and released here only when a step inside the try fails.
         */
        private WCLockObject acquireWriteLock(String documentRef) throws WCObjectLockedException, MDSException
        {
            final String METHOD_NAME = "acquireWriteLock";
            MDSInstance mdsi = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
            MDSSession mySession = mdsi.createSession(null, null);

            // ____ Create the Lock; Handled by MDS ______//
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Locking for first time");

            WCLockObject lockObj;
            try
            {
                // Rolled back here if a step throws, so only this call's transaction is undone.
                acquireMDSMetadataLock(mySession, documentRef);

                // Sync with JOC Write lock Region
                addToWriteLockRegion(documentRef);

                // create Lock Object
                lockObj = new WCWriteLockObjectImpl(mySession, documentRef);
            }
            catch (Exception e)
            {
                rollbackOnError(mySession.getPTransaction());
                mySession.release();
                // Java's precise rethrow lets e be rethrown under this method's throws clause,
                // because the try body can raise only the checked types declared here, plus
                // unchecked ones.
                throw e;
            }

            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Locking the object for write/delete based lock..SUCCESS");

            if (WCConstants.LOGGER.isFine())
            {
                WCConstants.LOGGER.fine(CLASS_NAME, "acquireLock", "CONNLEAK: got lock on : {0}", documentRef);
                logJDBCConnUsedByMDSSession(mySession);
            }

            // Add lock object to the request scope map
            WCApplicationContext.getCurrentInstance().getRequestScopeMap().put(getMapIdentifierObj(documentRef),
                                                                               lockObj);
            // Add Lock Stack to the map
            Throwable th =  new Throwable(getLockLogString());
            if (th != null)
            {

                StackTraceElement[] stack = th.getStackTrace();
                if (stack.length > 0)
                {
                    // The top frame is replaced by a synthetic one whose class and method fields
                    // carry the user, time and thread text, so a printed holder stack starts with
                    // who took the lock. getLockLogString is called three times here, so the
                    // timestamps can differ if a second boundary passes between calls.
                    stack[0] = new StackTraceElement(getLockLogString(), "acquireLock" +  getLockLogString(), "acquireWriteLock", 299);
                    // add it to the shared application lock stack map
                    addToAppLocksMap(documentRef, stack);
                }
            }

            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
            return lockObj;
        }

    /**
     * Produces text of the form "LOCK: Write Lock Lock Aquired by <user> at yyyy/MM/dd HH:mm:ss by
     * Thread: ... with id: ...", combining the security user name with getThreadInfo.
     */
    private String getLockLogString()
    {
        StringBuilder sb = new StringBuilder("LOCK: Write Lock ");
        // A local formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // between threads.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String datetime = dateFormat.format(date);
        sb.append("Lock Aquired by ").append(WebCenterSecurityUtils.getUserName()).append(" at ").append(datetime).append(" by ").append(getThreadInfo());
        return sb.toString();
    }

        /**
         * Returns null when this request holds no lock on the path. The cast assumes nothing but
         * lock objects is stored under LOCK_CACHE# keys.
         */
        private WCLockObject getCachedLockObject(String documentRef)
        {
            return (WCLockObject)WCApplicationContext.getCurrentInstance().getRequestScopeMap().get(getMapIdentifierObj(documentRef));
        }

        /**
         * When the transaction offers no version support, no MDS lock is taken and the transaction
         * is returned anyway, so acquireWriteLock carries on with only the cache and map
         * bookkeeping. The caller ignores the return value.
         */
        private static PTransaction acquireMDSMetadataLock(MDSSession mySession, String metadataPath) throws MDSException
        {
            final String METHOD_NAME = "acquireLock";
            WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Request for MDS Lock for " + metadataPath);
            PTransaction pt = mySession.getPTransaction();

            PTransactionVersionSupport ptv = pt.getVersionSupport();

            if (ptv != null)
            {
                DocumentName docName = DocumentName.create(metadataPath);
                ptv.acquireWriteLock(docName);
            }

            return pt;
        }


        /**
         * For example, "/a/b.xml" becomes "LOCK_CACHE#/a/b.xml". The prefix keeps lock entries
         * apart from other request map keys such as WCAPP_LOCK_BACKUP.
         */
        protected static final String getMapIdentifierObj(String documentRef)
        {
            return LOCK_CACHE + documentRef;
        }

        public void addToAppLocksMap(String docRef, StackTraceElement[] t)
        {

            Map lockMap = getApplicationLocksMap();

            if (lockMap != null)
            {
                // store
                lockMap.put(docRef, t);
            }
        }

        public void cleanupWriteLock(String docRef, String guid)
        {
            // now release from app lock map

            Map lockMap = getApplicationLocksMap();

            if (lockMap != null)
            {
                // Removing the shared stack entry means later refusals for this path find no
                // holder stack, even if the region entry were still present.
                lockMap.remove(docRef);
            }

            // finally remove from App lock, request scope map
            WCApplicationContext.getCurrentInstance().getRequestScopeMap().remove(getMapIdentifierObj(docRef));


            //finally reapply the backed up READ LOCK to request scope Map,
            // in case a read lock was held when the write lock was acquired
            Object backedUpReadLock = WCApplicationContext.getCurrentInstance().getRequestScopeMap().get("WCAPP_LOCK_BACKUP");
            // The backup is restored only for its own document and then cleared from the request map.
            if (backedUpReadLock != null && docRef.equals(((WCLockObject)backedUpReadLock).getDocumentRef()))
            {
                // Example: a request holding a read lock on A upgrades to write. Releasing that
                // write lock puts the read lock object back under LOCK_CACHE#A, while releasing a
                // write lock on some other path B leaves the backup in place.
                WCApplicationContext.getCurrentInstance().getRequestScopeMap().put(getMapIdentifierObj(docRef),
                                                                                   backedUpReadLock);
                WCApplicationContext.getCurrentInstance().getRequestScopeMap().remove("WCAPP_LOCK_BACKUP");

            }
            if (WCConstants.LOGGER.isFine())
            {
                WCConstants.LOGGER.fine(CLASS_NAME, "removeFromAppLocksMap",
                                        "CONNLEAK: map after removing : {0} : " + lockMap, docRef);
            }
        }


        /**
         * The operation argument is ignored. Returns the stored array itself, or null when no
         * write lock has been recorded for the path.
         */
        public StackTraceElement[] getStackTraceElements(String documentRef, int operation)
        {
            
            
            StackTraceElement[] t = null;

            try
            {
                Map lockMap = getApplicationLocksMap();

                if (lockMap != null)
                {
                    // A null documentRef makes ConcurrentHashMap.get throw; the catch logs it and
                    // the method returns null.
                    t = (StackTraceElement[])lockMap.get( documentRef );
                }
            }
            catch (Exception ex)
            {
                WCConstants.LOGGER.info("Error getting stack of write lock holder " + ex.getLocalizedMessage());
                if (WCConstants.LOGGER.isFine())
                {

                    WCConstants.LOGGER.warning(ex);
                }
            }
            return t;

        }


        /**
         * Always returns the same static map, so recorded stacks are shared by every instance and
         * thread in the JVM and stay until cleanupWriteLock removes them.
         */
        private static Map<String, StackTraceElement[]> getApplicationLocksMap()
        {
            return sMapObj; 
        }

        private static Map<String, StackTraceElement[]> sMapObj = new ConcurrentHashMap<>();

        /**
         * Diagnostic logging only: finds the JDBC connection behind the session's transaction. Any
         * failure, such as an unexpected implementation class in the casts, is logged and
         * swallowed so lock acquisition is unaffected.
         */
        public static void logJDBCConnUsedByMDSSession(MDSSession sess)
        {
            try
            {


                PManager pm = sess.getMDSInstance().getPersistenceManager();
                InternalPManager intPM = (InternalPManager)pm;
                InternalPTransaction intPT =
                    (InternalPTransaction)sess.getPTransaction();


                Iterator<MetadataStoreConnection> iter =
                    intPT.getConnectionMap().values().iterator();

                // Only the first connection in the transaction's map is examined.
                if (iter.hasNext())
                {
                    MetadataStoreConnection msConn = iter.next();

                    // Unwraps one delegating layer so that a database-backed store connection
                    // underneath can be recognized.
                    if (msConn instanceof DelegatingMetadataStoreConnection)
                    {
                        msConn =
                                ((DelegatingMetadataStoreConnection)msConn).getDelegatee();
                    }

                    if (msConn instanceof BaseDBMSConnection)
                    {
                        Connection conn =
                            ((BaseDBMSConnection)msConn).getReposAccess().getDBConnection();
                        WCConstants.LOGGER.fine(CLASS_NAME, "getJDBCConnUsedByMDSSession",
                                                "CONNLEAK: Connection is : {0}", conn.toString());
                    }

                }
            }
            catch (Exception e)
            {
                WCConstants.LOGGER.severe(e);

            }

        }
        
        
        /**
         * Writes the marker that hasLock looks for. The 120 second time to live in attr is applied
         * only when this method has to define the region itself; an already defined region keeps
         * its own attributes.
         */
        private void addToWriteLockRegion(String documentRef)
        {

            CacheAccess cacc = null;

            Attributes attr = new Attributes();

            if (WCConstants.LOGGER.isFine())
            {
                WCConstants.LOGGER.fine(CLASS_NAME, "addToWriteLockRegion", "CONNLEAK: get write lock on : {0}",
                                        documentRef);
            }

            try
            {
                // Set time to live in seconds
                attr.setTimeToLive(120L);

                cacc = CacheAccess.getAccess(WRITE_LOCK_REGION);
                String val = "1";
                cacc.put(documentRef, val);

            }
            catch (CacheException e)
            {
                //Region does not exist, so define it
                try
                {
                    // Reached when getAccess or put throws CacheException. Failures here are
                    // printed and swallowed, so the lock is still granted without a region entry.
                    CacheAccess.defineRegion(WRITE_LOCK_REGION, attr);
                    cacc = CacheAccess.getAccess(WRITE_LOCK_REGION);
                    String val = "1";
                    cacc.put(documentRef, val);

                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }


            }
            finally{
                if(cacc != null)
                    cacc.close();
            }
        }
        
        /**
         * Invalidates this path's marker. A CacheException is logged and swallowed, so release
         * still goes on to clean the maps and release the MDS lock.
         */
        public void removeFromWriteLockRegion(String documentRef)
        {
            if (WCConstants.LOGGER.isFine())
            {
                WCConstants.LOGGER.fine(CLASS_NAME, "removeFromWriteLockRegion",
                                        "CONNLEAK: remove  write lock on : {0}", documentRef);
            }
            CacheAccess cacc = null;
            try
            {
                cacc = CacheAccess.getAccess(WRITE_LOCK_REGION);

                cacc.invalidate(documentRef);

                if (WCConstants.LOGGER.isFinest())
                {
                    WCConstants.LOGGER.finest(CLASS_NAME, "removeFromWriteLockRegion",
                                              "CONNLEAK: No of Objects in write Lock Region: {0}", cacc.getAggregateStatus().getObjectCount());
                }
            }
            catch (CacheException ex)
            {
                WCConstants.LOGGER.info("Error removing from write lock region " + ex.getLocalizedMessage());
                if (WCConstants.LOGGER.isFine())
                {

                    WCConstants.LOGGER.warning(ex);
                }
            }
            finally{
                if(cacc != null)
                    cacc.close();
            }
        }
        
        /**
         * The operation argument is ignored. Returns an empty string when no stack is recorded;
         * otherwise a header line followed by one line per frame, so a stack of two frames gives
         * three lines.
         */
        public String getStackOfLockHolder(String documentRef, int operation)
        {
            String stackString = "";
            try
            {
                StackTraceElement[] sea = getStackTraceElements(documentRef, -1);
                 
                if(sea != null){
                    StringBuilder sb= new StringBuilder( "LOCK: Write Lock on"  +  documentRef + " held by following stack : ");
                    sb.append(EOL);
                    for(StackTraceElement se:sea){
                        sb.append(se.toString()).append(EOL)  ;
                    }  
                    stackString  = sb.toString();
                }
                
            }
            catch (Exception ex)
            {
                WCConstants.LOGGER.info("Error getting stack of lock holder " + ex.getLocalizedMessage());
                if (WCConstants.LOGGER.isFine())
                {

                    WCConstants.LOGGER.warning(ex);
                }
            }
            return stackString;
        
        }
        /**
         * Example output: " Thread: " followed by Thread.toString(), then " with id: " and the
         * numeric thread id, with a trailing space.
         */
        private String getThreadInfo()
        
        {
            StringBuilder sb= new StringBuilder( " Thread: ").append(Thread.currentThread().toString()).append(" with id: ").append( Thread.currentThread().getId()).append(" " );
            return sb.toString();
            
        }
            
        

        private static final String CLASS_NAME = WCWriteLockManagerImpl.class.getCanonicalName();
        /**
         * Separates stack frames in the text built by getStackOfLockHolder, using the platform's
         * line separator.
         */
        private static final String EOL = System.getProperty("line.separator");
        /**
         * Prefix for request map keys; see getMapIdentifierObj.
         */
        private static final String LOCK_CACHE = "LOCK_CACHE#";
        private static final String APP_LOCK_MAP_KEY = "o_w_wa_LocksHashTable";
        /**
         * Every instance uses this one region name, so all lock managers in the JVM see the same
         * write-lock markers.
         */
        private static final String WRITE_LOCK_REGION = "WC_LOCK_REGION";

    
}
