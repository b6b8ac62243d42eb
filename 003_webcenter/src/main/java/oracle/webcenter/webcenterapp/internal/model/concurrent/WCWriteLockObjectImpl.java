/*
 * Holds the MDS session behind one write lock, along with the document path and a random guid.
 * Releasing it cancels the session's pending changes and, if asked, first deletes the lock
 * document. The session is then dropped, so a second release returns at once, and finalize cancels
 * changes for a lock that was never released.
 */
package oracle.webcenter.webcenterapp.internal.model.concurrent;

import java.util.UUID;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;

public class WCWriteLockObjectImpl implements WCLockObject
{
    /**
     * Created by WCWriteLockManagerImpl.acquireWriteLock, which hands over the session it locked
     * with.
     */
    WCWriteLockObjectImpl(MDSSession session, String docRef)
    {
        this.session = session;
        this.docRef = docRef;
        guid  = UUID.randomUUID().toString();
    }

    public final void release() 
    {
        final String METHOD_NAME = "release";
        WCConstants.LOGGER.entering(CLASS_NAME,METHOD_NAME);
        release(false);
    }

    public final void release( boolean deleteDoc) 
    {
        final String METHOD_NAME = "release";
        WCConstants.LOGGER.entering(CLASS_NAME,METHOD_NAME);

        if (session==null)
            return;
        
        if (WCConstants.LOGGER.isFine())
            {
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CONNLEAK: releasing lock on : "+ docRef, docRef);
            WCWriteLockManagerImpl.logJDBCConnUsedByMDSSession(session);
            }
        // The delete is flushed, and a failure is only logged. cancelChanges runs in the finally
        // block either way, so the session ends in both cases.
        if(deleteDoc)
        {
            try
            {
                MOReference ref  = session.getMOReference(docRef);
                session.deleteMetadataObject(ref);
                session.flushChanges();
            }
            catch(Exception e )
            {
                WCConstants.LOGGER.info("could not delete lock doc "+ docRef);
                WCConstants.LOGGER.severe(e);
            }
            finally{
                session.cancelChanges();
            }
            
        }
        else
        {
            session.cancelChanges();
        }
        // A null session marks the lock released, which makes release and finalize do nothing
        // further.
        session=null;
        
        
        if (WCConstants.LOGGER.isFine())
        {
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CONNLEAK: released lock on : "+ docRef);
        }
        
        WCConstants.LOGGER.exiting(CLASS_NAME,METHOD_NAME);
    }

    public String getDocumentRef()
    {
        return docRef;
    }
    
    public int getType()
    {
        // 1 marks a write lock; acquireLock checks for it to return a dummy lock on repeat
        // requests.
        return 1;
    }

    public String getGuid()
    {
        return guid;
    }
    
    protected void finalize() throws Throwable
    {
        try
        {
            if(session != null)
            {
                session.cancelChanges();
            }
        }
        finally
        {
            super.finalize();
        }
    }

    private static final String CLASS_NAME = WCWriteLockObjectImpl.class.getCanonicalName();
    private MDSSession session;
    private String docRef;
    private String guid;

    private static final String LOCK_CACHE = "LOCK_CACHE#";
}
