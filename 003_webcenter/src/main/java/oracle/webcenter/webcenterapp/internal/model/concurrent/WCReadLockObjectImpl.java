package oracle.webcenter.webcenterapp.internal.model.concurrent;

import java.util.UUID;

import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;

/**
 * WCReadLockObjectImpl 
 * Read lock on a document, identified by a generated guid.
 */
public class WCReadLockObjectImpl implements WCLockObject {
        private String guid;

    /* package*/  WCReadLockObjectImpl(String docRef)
    {
    this.docRef = docRef;
        guid = UUID.randomUUID().toString();
    }
    /*
     * (non-Javadoc)
     * @see oracle.webcenter.webcenterapp.concurrent.WCLockObject#release() 
     */
    public final void release() {
      final String METHOD_NAME = "release";
      WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
      WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    /*
     * Dummmy implementation of release
     * 
     */
    public final void release(boolean deleteDoc) {
          final String METHOD_NAME = "release";
          WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
          WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    /*
     * @see WCLockObject#getDocumentRef()
     */
    public String getDocumentRef() {
        return docRef;
    }


    /*
     * 
     * @see WCLockObject#getType()
     */
    public int getType() {
        // Always 0 so WCLockManagerImpl routes its release back to the read lock manager.
        return 0;
    }

    private final static String LOCK_CACHE = "LOCK_CACHE#";
    
    /*
         * For read lock we get the guid with which we can identify read lock on a document
         */
        public String getGuid() {
            return guid;
        }
  private static final String CLASS_NAME =
      WCReadLockObjectImpl.class.getCanonicalName();
    
  private String docRef;
}
