/*
 * Tracks read locks on metadata documents in a cache, using one region per document path, where
 * each held lock is an entry keyed by its guid and holding a captured stack trace. acquireLock
 * refuses a read lock when the application's lock manager reports a lock with operation 1 on the
 * document. Otherwise it records a new guid in the region and caches the lock object in the
 * request scope map, and releaseLock later removes that guid. hasLock, getStackOfLockHolder and
 * getStackTraceElements read the same region, so a document counts as read-locked while its region
 * can be opened and lists an entry. Each cache access is opened per call and closed in a finally
 * block.
 */
package oracle.webcenter.webcenterapp.internal.model.concurrent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import oracle.adf.share.ADFContext;
import oracle.ias.cache.Attributes;
import oracle.ias.cache.CacheAccess;
import oracle.ias.cache.CacheException;
import oracle.ias.cache.ListObject;
import oracle.ias.cache.ObjectExistsException;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.naming.ReferenceException;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockManager;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Keeps no instance state: the cache regions and the request scope map hold everything, so
 * separate instances of this class see the same locks.
 */
public class WCReadLockManagerImpl implements WCLockManager {
    
    /*
     * @see WCLockManager#hasLock(String, int)
     */
    public boolean hasLock(String documentRef, int operation) {
      final String METHOD_NAME = "hasLock";
      WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
      CacheAccess cacc = null;
      try {
           // Opens the region named after the document path. If no such region has been defined
           // the call throws, and the catch below turns that into false. The operation argument is
           // not consulted.
           cacc = CacheAccess.getAccess(documentRef);
          Enumeration eObjects = cacc.listObjects();
          // One entry, meaning one outstanding guid, is enough to report the document as
          // read-locked.
          if(eObjects.hasMoreElements()) {
                return true;
          }
          else
            return false;
      } catch (Exception e) {
       return false;
     } 
     finally {
         // The access is closed here on every path, including the early returns inside the try.
         if(cacc!=null)
             cacc.close();

     }
    }

    /*
     * @see oracle.webcenter.webcenterapp.concurrent.WCLockManager#releaseLock 
     */
    public final void releaseLock(WCLockObject lock) {
        final String METHOD_NAME = "releaseLock";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // The guid leaves the region before the lock object is released, so the region stops
        // reporting it even if release throws.
        removeFromReadLockRegion(lock.getDocumentRef(), lock.getGuid());
        lock.release();
        if(WCConstants.LOGGER.isFine())
        {
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CONNLEAK: released read lock on : "+ lock.getDocumentRef());
        }
    }

    public WCLockObject acquireLock(String scopeName,
                                    WCLockManager.LockTypes type,
                                    int operation)
                                    throws WCObjectLockedException, WebCenterException {
        
       //Create a new lock document WClock 
        WCLockUtils.createLockDoc(type,scopeName);
        String documentRef =
            WCLockUtils.GEN_DOC_PREFIX + type.name() + "/" + scopeName + ".xml";
        // Delegates to the document-path overload, which performs the write-lock check and records
        // the guid in that document's region.
        return acquireLock(documentRef ,operation);
    }

    /**
     * Performs exactly the steps of releaseLock; nothing else is deleted here.
     */
    public void releaseDelete(WCLockObject lock) {
        //Release Lock
        releaseLock(lock);
    }
    /*
     * @see WCLockManager#acquireLock(String, int)
     */
    public final WCLockObject acquireLock(String documentRef,int operation) throws WCObjectLockedException,
                                                            WebCenterException {
        final String METHOD_NAME = "acquireLock";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
         
        if(WCConstants.LOGGER.isFine())
        {
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Trying to Get a read lock on {0} " , new Object[] {documentRef});
        }
        
        try{
            
         // A write lock cached in this request, or a read lock cached while the region still holds
         // read locks, means this request already passed the write-lock check, so that check and
         // the request caching are skipped; a fresh guid is still added to the region.
         WCLockObject lockObjInCache = getCachedLockObject(documentRef);
         WCLockObject readLockObj;
         // For example, a read lock cached earlier in this request while two guids remain in the
         // region takes this branch. If all guids were released, hasLock returns false and the
         // full write-lock check runs again.
         if(lockObjInCache != null && (lockObjInCache.getType() == 1 || hasLock(documentRef, operation)))
         {
                // previously obtained a read lock no need to add it to request cache again
                // but add it to the read lock region
                readLockObj = new WCReadLockObjectImpl(documentRef)  ;
                String lockGuid = readLockObj.getGuid();
                addToReadLockRegion(documentRef,lockGuid)   ;
             } else {
                 // The application context's lock manager is asked, with operation 1, whether the
                 // document is locked, and a true answer is treated as a conflicting write lock.
                 if(WCApplicationContext.getCurrentInstance().getWCLockManager().hasLock(documentRef, 1))
                 {
                     // This Throwable is never thrown itself; it becomes the cause of the
                     // exception below so the log shows where the conflicting lock was taken.
                     Throwable t  = new Throwable("Could not get read lock on "+ documentRef+ "because of existing write lock"); 
                     
                     if(WCConstants.LOGGER.isFinest())
                     {
                         // Building the holder text scans every region entry, so it happens only
                         // when finest logging is enabled.
                         String holderStack = WCApplicationContext.getCurrentInstance().getWCLockManager().getStackOfLockHolder(documentRef, 1);
                         WCConstants.LOGGER.finest(holderStack);
                     }
                     
                  // When a holder stack is found it replaces this Throwable's trace; otherwise the
                  // trace stays at this method.
                  StackTraceElement[] stackOfHolder = WCApplicationContext.getCurrentInstance().getWCLockManager().getStackTraceElements(documentRef,1);
                     if(stackOfHolder != null && stackOfHolder.length > 0)
                    {
                        t.setStackTrace(stackOfHolder);
                    } 
                 
                    // on existing write lock throw exception
                    WCConstants.LOGGER.info(getThreadInfo());
                    // This throw is inside the try, so the catch below also catches it. That catch
                    // logs a severe unexpected error and throws a new WCObjectLockedException with
                    // this one as its cause.
                    throw new WCObjectLockedException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                                      WebCenterErrorBundle.RESOURCE_LOCKED,
                                                      null, t , null);
            }
              // Each acquisition gets its own guid, so two read locks on one document in one
              // request are two region entries, and each needs its own release.
              readLockObj = new WCReadLockObjectImpl(documentRef)  ;
              String lockGuid = readLockObj.getGuid();
              addToReadLockRegion(documentRef,lockGuid)   ;
              // Reached only after the write-lock check passed, which is what later lets the first
              // branch skip that check for this request.
              cacheReadLockInRequest(readLockObj,documentRef);
             }
         return readLockObj;
        } catch (Exception ex){
              // Any failure ends here, including the locked exception above and an
              // IllegalStateException from addToReadLockRegion. It is rethrown as
              // WCObjectLockedException with the RESOURCE_LOCKED key, so callers see a single
              // exception type.
              WCConstants.ERROR_LOGGER.severe(CLASS_NAME, METHOD_NAME,
                                        WebCenterErrorBundle.UNEXP_ERROR_READ_LOCK,
                                        new Object[] {documentRef});
            
              if (WCConstants.ERROR_LOGGER.isFine()) {
                  WCConstants.ERROR_LOGGER.fine(CLASS_NAME, METHOD_NAME, "Exception in getting read lock on "+
                                                                        documentRef +" "+getThreadInfo(), ex );
              }
            throw new WCObjectLockedException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                        WebCenterErrorBundle.RESOURCE_LOCKED,
                                        null, ex, null);
            
          }
    
    }
    
    private WCLockObject getCachedLockObject(String documentRef){
    // The key depends only on the document path, so the value found may be a lock of either type;
    // this is why acquireLock checks getType().
    WCLockObject lockObjInCache =  (WCLockObject) WCApplicationContext.getCurrentInstance().getRequestScopeMap().get(getMapIdentifierObj(documentRef));
    return lockObjInCache;
         
    }
    
    private void cacheReadLockInRequest(WCLockObject readLock, String documentRef)
    {
               // check whether the read lock is already in request cache.
      // if so don't override
      WCLockObject existingLock = getCachedLockObject(documentRef);
      // The first lock cached for a document in this request stays; a later read lock never
      // replaces it, even when the cached entry is a write lock.
      if(existingLock  == null){
      WCApplicationContext.getCurrentInstance().getRequestScopeMap().put(getMapIdentifierObj(documentRef),
                                                                         readLock);
      }
    }
    // Get Map identifier for documentRef
  protected final static String getMapIdentifierObj(final String documentRef) {
      // For example, "pages/home.xml" gives the key "LOCK_CACHE#pages/home.xml"; the prefix keeps
      // these keys apart from other request-scope attributes.
      return LOCK_CACHE+documentRef;
  }

  private void addToReadLockRegion(String documentRef,String lockGuid) throws MetadataNotFoundException,
                                                                              ReferenceException
    {
      final String METHOD_NAME = "addToReadLockRegion";         
        CacheAccess cacc = null;
        // These attributes reach the cache only through defineRegion in the catch below, which
        // gives a newly defined region the time-to-live set further down.
        Attributes attr = new Attributes();
        if(WCConstants.LOGGER.isFine())
        {
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CONNLEAK: add read lock for : {0}, guid {1}", new Object[] {documentRef, lockGuid});
        }
        
        try
        {
            // get the MDS Session 
            MDSSession mySession = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
            // Check wether document is present in the MDS System
            MetadataObject mo = mySession.getMetadataObject(documentRef);
            
            // if present, then get the cache access from the Cache Regions
            // with documentRef  as name. If it is not present exception will be thrown.
            if(mo != null)
            {
            // The time-to-live is set before the access attempt because a missing region throws on
            // the next line, and the catch then defines the region with these attributes.
            attr.setTimeToLive(120L);
            // Throws CacheException when the region has not been defined yet, which sends control
            // to the catch that defines it.
            cacc = CacheAccess.getAccess(documentRef);
    
            // The Throwable captures the stack here, so stack[0] is this method's frame. Its class
            // name is replaced by text built from the pattern yyyy/MM/dd HH:mm:ss, the user and
            // the thread. Printing the entry then shows who took the lock, when, and on which
            // thread, followed by the acquiring call path.
            String throwableStr = getThrowableString();
            Throwable th  = new Throwable(throwableStr);
            StackTraceElement[] stack = th.getStackTrace(); 
            if (stack.length > 0)
                {   
                stack[0]=  new StackTraceElement(throwableStr , stack[0].getMethodName() ,  stack[0].getFileName(), stack[0].getLineNumber());  
                }     
            // The guid is the key, so removeFromReadLockRegion can invalidate exactly this entry.
            cacc.put(lockGuid, stack);
            }
        }
        catch(ReferenceException re)
        {
            throw re;
        }
        catch(MetadataNotFoundException de)
        {
            throw de;
        }
        
        catch(CacheException e)
        {
            //If we get CacheException, it is because the first time, region is
            //not present in CacheControllerHelper, so we need to create it.
       
            try  {
                // define region with MDS Document as name, unless another request just did
                try {
                    // ObjectExistsException means another request defined the region between the
                    // failed access and this call, and that region is used as it is.
                    CacheAccess.defineRegion(documentRef,attr);
                } catch (ObjectExistsException oee) {
                }
                // Repeats the recording steps of the normal path against the region that now
                // exists.
                cacc = CacheAccess.getAccess(documentRef);
                
                String throwableStr = getThrowableString();
                Throwable th  = new Throwable(throwableStr);
                StackTraceElement[] stack = th.getStackTrace(); 
                if (stack.length > 0)
                    {   
                    stack[0]=  new StackTraceElement(throwableStr , stack[0].getMethodName() ,  stack[0].getFileName(), stack[0].getLineNumber());  
                    }     
                cacc.put(lockGuid, stack);
            }
            catch (Exception ex)
            {
                // A failed retry logs the original exception and then fails the acquisition, so
                // no lock object is returned whose guid is not in the region.
                WCConstants.LOGGER.severe(e);
                // acquireLock's catch turns this into a WCObjectLockedException.
                throw new IllegalStateException("Could not add read lock on " + documentRef, ex);
            }
               
          }
        finally {
            // The access may have been opened on either path; closing it here covers both paths
            // and their failures.
            if(cacc!=null)
                cacc.close();

        }
    }
    
    private String getThrowableString() {
      StringBuilder sb = new StringBuilder("LOCK: ");
      // A new formatter is made on each call because SimpleDateFormat is not thread-safe and this
      // code runs on many request threads.
      DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
      Date date = new Date();
      String datetime = dateFormat.format(date);
      // The user name and thread details let getStackOfLockHolder's output tell holders apart.
      sb.append("Read Lock Aquired").append(" by ").
         append(WebCenterSecurityUtils.getUserName()).
         append(" at ").append(datetime).append(" by ").append(getThreadInfo());
    return sb.toString();
  }

  public void removeFromReadLockRegion(String documentRef,String lockGuid)
    {
         
        CacheAccess cacc = null;
        final String METHOD_NAME = "removeFromReadLockRegion";
        if(WCConstants.LOGGER.isFine())
        {
        WCConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,"CONNLEAK: remove read lock for : {0}, guid {1}",
                                  new Object[] { documentRef, lockGuid });
        }
        try
        {
            // A missing region throws CacheException, which is only logged below, so releasing a
            // lock whose guid was never recorded does not fail.
            cacc = CacheAccess.getAccess(documentRef);
            
            // Removes this guid's entry; once the last entry is gone, hasLock reports false.
            cacc.invalidate(lockGuid);
            if(WCConstants.LOGGER.isFinest())
            {
                     WCConstants.LOGGER.finest(CLASS_NAME,METHOD_NAME,"CONNLEAK: No of Objects in read Lock Region: {0}"
            ,Integer.valueOf(cacc.getAggregateStatus().getObjectCount()));
            }
        }
        catch(CacheException e)
        {
            // The failure is logged at info, the full exception only when fine logging is on, and
            // the caller is never told.
            WCConstants.LOGGER.info("ERROR removing from read lock region "+ e.getLocalizedMessage());
            //Cache not present
          if(WCConstants.LOGGER.isFine())
          {
            WCConstants.LOGGER.warning(e);
          }
            
        } 
        finally {
        if(cacc!=null)
            cacc.close();

        }
      
    }
    
    /*
     * @see oracle.webcenter.webcenterapp.concurrent.WCLockManager#getStackOfLockHolder 
     */
    public String getStackOfLockHolder(String documentRef,int operation) {
          
            CacheAccess cacc = null;
            StringBuilder sb = new StringBuilder("");
            try
            {
                // The operation argument is ignored, and every entry in the region is listed.
                cacc = CacheAccess.getAccess(documentRef);
                Enumeration eObjects = cacc.listObjects();
                if (eObjects != null)
                {
                    while (eObjects.hasMoreElements())
                    {
                        ListObject lstObj = (ListObject)eObjects.nextElement();
                        Object obj = lstObj.getObject();
                        // Entries are cast to the arrays stored by addToReadLockRegion. Any other
                        // value raises ClassCastException, which is caught below, and the text
                        // built so far is returned.
                        StackTraceElement[] sea = (StackTraceElement[])obj;
                        String readLockStack = getStackTraceElementString(sea , documentRef);
                        // Each holder's block ends with "+ + +" and a line break, so two holders
                        // give two such blocks.
                        sb.append(readLockStack).append("+ + +").append(EOL);
                    }
                }
                final String METHOD_NAME = "removeFromReadLockRegion";
                if(WCConstants.LOGGER.isFinest())
                {
                WCConstants.LOGGER.finest(CLASS_NAME,METHOD_NAME,"CONNLEAK: No of Objects in read Lock Region: {0}",  Integer.valueOf(cacc.getAggregateStatus().getObjectCount()));
                }
                
            }   
            catch (Exception ex)
            {
                WCConstants.LOGGER.info("Error getting stack of lock holder "+ ex.getLocalizedMessage() );
                if(WCConstants.LOGGER.isFine())
                {
                   WCConstants.LOGGER.warning(ex);
                   
                }
            }
            finally {
                if(cacc!=null)
                    cacc.close();

            }
            // Returns an empty string when the region is missing or holds no entries.
            return sb.toString();
            
        
    }

    private String getStackTraceElementString(StackTraceElement[] sea , String documentRef)
    {
        StringBuilder sb = new StringBuilder("");
        // A null array contributes an empty string.
        if(sea != null)
        {
            // The first frame printed is the descriptive one built at acquisition, so its text
            // leads each block.
            sb.append("LOCK: Read Lock on "+ documentRef + " held by following stack : ");
            sb.append(EOL);
            for(StackTraceElement se : sea)
            {
                sb.append(se.toString()).append(EOL);
            }
        }
        
       return sb.toString();
        
    }
    
    /*
     * @see oracle.webcenter.webcenterapp.concurrent.WCLockManager#getStackTraceElements 
     */
    public StackTraceElement[] getStackTraceElements(String documentRef,int operation) {
        CacheAccess cacc = null;
        StackTraceElement[] sea=null;
        try
        {
            // acquireLock uses the result as the stack trace of the Throwable it attaches when
            // refusing a lock.
            cacc = CacheAccess.getAccess(documentRef);
            Enumeration eObjects = cacc.listObjects();
            if (eObjects != null)
            {
                while (eObjects.hasMoreElements())
                {
                    ListObject lstObj = (ListObject)eObjects.nextElement();
                    Object obj = lstObj.getObject();
                    
                    //ADF Cache Object is always of type  StackTraceElement[]   
                    sea = (StackTraceElement[])obj;
                    // Stops at the first non-empty array. If none is found, the value of the last
                    // entry examined is returned, or null when the region is empty or missing.
                    if(sea!=null && sea.length>0)
                        break;
                }
            }
        }
        catch (Exception ex)
        {
            WCConstants.LOGGER.info("Error getting stack of lock holder "+ ex.getLocalizedMessage());
            if(WCConstants.LOGGER.isFine())
            {
               WCConstants.LOGGER.warning(ex);
               
            }
        }
        finally {
            if(cacc!=null)
                cacc.close();

        }
        return sea;
        
    }

    private String getThreadInfo()
    {
        // Thread.toString gives the name, priority and group, and the id is appended because
        // thread names can repeat.
        StringBuilder sb = new StringBuilder(" Thread: ").append(Thread.currentThread().toString()).append(" with id: " ).append(Thread.currentThread().getId()  ).append(" ");
        return sb.toString();
    }
    /**
     * The platform line separator used between frames and between holder blocks.
     */
    private static final String EOL = System.getProperty("line.separator");
    private static final String CLASS_NAME =
        WCReadLockManagerImpl.class.getCanonicalName();
    /**
     * Prefix for request-scope keys built by getMapIdentifierObj.
     */
    private static final String LOCK_CACHE = "LOCK_CACHE#";
}
