/*
 * A lock object whose release methods do nothing; it only holds a document reference, an operation
 * code and a random guid. Its getType returns the operation code given at construction, which is
 * the value WCLockManagerImpl uses to pick a manager when such a lock is released.
 */
package oracle.webcenter.webcenterapp.internal.model.concurrent;

import java.util.UUID;

import oracle.webcenter.webcenterapp.concurrent.WCLockObject;

public class WCDummyLockObjectImpl implements WCLockObject {

    /* package*/  WCDummyLockObjectImpl(String docRef, int operation)
    {
    this.docRef = docRef;
    this.operation=operation;
    }
    /*
     * (non-Javadoc)
     * @see oracle.webcenter.webcenterapp.concurrent.WCLockObject#release() 
     */
    public final void release() {
       //do nothing
    }

    /*
     * Dummmy implementation of release
     * 
     */
    public final void release(boolean deleteDoc) {
        //do nothing
    }

    /*
     * @see WCLockObject#getDocumentRef()
     */
    public String getDocumentRef() {
        return docRef;
    }

    int getOperation()
    {
      return operation;  
    }

    /*
     * @see WCLockObject#getType()
     */
    public int getType() {
        return operation;
    }
  public String getGuid() {
    return guid;
  }
  private String docRef;
  /**
   * Each instance gets its own random UUID, so two dummy locks on the same document still have
   * distinct guids.
   */
  private String guid =  UUID.randomUUID().toString();
    private int operation;
    private static final String CLASS_NAME =
        WCDummyLockObjectImpl.class.getCanonicalName();
    
}
