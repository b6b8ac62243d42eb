/*
 * Static helpers that act on named regions of the oracle.ias.cache object cache, either on a whole
 * region or on one named object inside it. Each call opens its own CacheAccess handle for the
 * region, does one operation, and closes the handle in a finally block, so no handle is held
 * between calls. Any exception is caught and logged as a warning with the region, object and
 * localized message, and nothing is thrown to the caller. addToCache first runs invalidateObject,
 * which opens and closes a separate handle, before it stores the new value.
 */
package oracle.webcenter.webcenterapp.cache;

import oracle.adf.share.logging.ADFLogger;
import oracle.ias.cache.CacheAccess;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

public class BaseCacheManager {

  /**
   * Passed as the source class name to every log call in this class.
   */
  private final static String CLASS_NAME = BaseCacheManager.class.getName();

    /** Logging */
    private final static ADFLogger _LOG =
        ADFLogger.createADFLogger(BaseCacheManager.class,
                                  WebCenterErrorBundle.class.getName());
  
    /**
     * Use this method to invalidate a region
     * @param regionName
     */
    protected static void invalidateRegion(String regionName){   
          // Starts as null so the finally block can tell whether getAccess returned a handle
          // before it tries to close one.
          CacheAccess cacc=null;
          try {

              if ( _LOG.isFiner() ) {
                  _LOG.finer(CLASS_NAME, "invalidateRegion", 
                             "Invalidating Region :{0}", regionName);
              }
            
            cacc = CacheAccess.getAccess(regionName);                   
            // Acts on the whole region through the no-argument call, unlike invalidateObject
            // below, which acts on one named object.
            cacc.invalidate();
              
          } catch (Exception e) {
              // The handler catches Exception, so failures of any kind end here, including runtime
              // ones, and callers cannot tell whether the region was invalidated.
              _LOG.warning(CLASS_NAME, "invalidateRegion", 
                           WebCenterErrorBundle.ERROR_IN_INVALIDATING_REGION, 
                           new Object[]{regionName, e.getLocalizedMessage()});
              // The full stack trace is logged only when finest logging is on; the warning above
              // carries just the localized message.
              if ( _LOG.isFinest() ) {
                  _LOG.finest(e);
              }
          } finally {
            // Null when getAccess threw, in which case there is no handle to close.
            if (cacc != null) {
                cacc.close();
            }

          }
    }

    /**
     * Use this method to destroy a region
     * @param regionName
     */
    public static void destroyRegion(String regionName){   
          CacheAccess cacc=null;
          try {

            cacc = CacheAccess.getAccess(regionName);
            // The no-argument destroy acts on the whole region, unlike destroy(objectName) used by
            // invalidateObject.
            cacc.destroy();
              
          } catch (Exception e) {
              _LOG.warning(CLASS_NAME, "destroyRegion", 
                           WebCenterErrorBundle.ERROR_IN_DESTROYING_REGION, 
                           new Object[]{regionName, e.getLocalizedMessage()});
              if ( _LOG.isFinest() ) {
                  _LOG.finest(e);
              }
          } finally {
            if (cacc != null) {
                cacc.close();
            }

          }
    }

    /**
     * Adds the specified object to the specified cache region
     * @param regionName
     * @param objectName
     * @param object
     */
    protected static void addToCache(String regionName, String objectName, Object object){
           CacheAccess cacc=null; 
           
           if ( _LOG.isFiner() ) {
               _LOG.finer(CLASS_NAME, "addToCache", 
                          "Adding Object named : " + objectName + " to region " + 
                          regionName);
           }
           
           try {
               //Check if the object exists in this Region, if so invalidate it:

               invalidateObject(regionName, objectName);
               // The invalidateObject call above has already opened and closed its own handle, and
               // any failure inside it is logged there and does not stop this put.
               cacc = CacheAccess.getAccess(regionName);
               // Runs after the named entry was destroyed, so the put meets no existing entry
               // under that name unless that destroy failed.
               cacc.put(objectName,object);

           } catch (Exception e) {
               _LOG.warning(CLASS_NAME, "addToCache", 
                            WebCenterErrorBundle.ADD_TO_CACHE_ERROR, 
                            new Object[]{regionName, objectName, e.getLocalizedMessage()});
               if ( _LOG.isFinest() ) {
                   _LOG.finest(e);
               }
           } finally {
               if (cacc != null) {
                   cacc.close();
               }

           }
                  
    }

    /**
     * Swaps the value under objectName in place, without the destroy step that addToCache runs
     * first.
     */
    protected static void replaceInCache(String regionName, String objectName, Object newOject){
           CacheAccess cacc=null; 

           if ( _LOG.isFiner() ) {
               _LOG.finer(CLASS_NAME, "replaceInCache", 
                          "replacing object : " + objectName + " in region " + 
                          regionName);
           }

           try {

               cacc = CacheAccess.getAccess(regionName);
               cacc.replace(objectName,newOject);

           } catch (Exception e) {
               _LOG.warning(CLASS_NAME, "replaceInCache", 
                            WebCenterErrorBundle.REPLACE_CACHE_ERROR, 
                            new Object[]{regionName, objectName, e.getLocalizedMessage() });
               if ( _LOG.isFinest() ) {
                  _LOG.finest(e);
              }
           } finally {
               if (cacc != null) {
                   cacc.close();
               }

           }           
    }
  
  /**
   * Returns the cached object, or null when an argument is blank or any lookup step fails.
   */
  protected static Object getObject(String regionName, String objectName){
        CacheAccess cacc=null; 
        Object result = null;  
        
        if ( _LOG.isFiner() ) {
            _LOG.finer(CLASS_NAME, "getObject", "getting cache object : " + 
                       objectName + 
                       " from region " + regionName);
        }
        
       try {

           // Null, empty and whitespace-only names are all rejected, since for example "  " trims
           // to "".
           if ( (regionName == null || regionName.trim().equals("")) || 
                (objectName == null || objectName.trim().equals("")) ){
               // The catch block below also catches this, so a blank argument produces a warning
               // and a null result rather than reaching the caller.
               throw new IllegalArgumentException("Mandatory arguments missing.");
           }
        
           // Reached only with both names non-blank, so a rejected call never opens a handle.
           cacc = CacheAccess.getAccess(regionName);                      
           result = cacc.get(objectName);
                

       } catch (Exception e) {
           _LOG.warning(CLASS_NAME, "getObject", 
                        WebCenterErrorBundle.GET_OBJECT_FROM_CACHE_ERROR, 
                        new Object[]{regionName, objectName, e.getLocalizedMessage()});
           if ( _LOG.isFinest() ) {
               _LOG.finest(e);
           }
       } finally {
           if (cacc != null) {
               cacc.close();
           }

       }

    // Still null if anything above threw, so a null result does not tell a missing object apart
    // from a failure.
    return result;    
  }

  /**
   * Destroys one named object in the region; addToCache relies on this to clear an existing entry
   * before its put.
   */
  protected static void invalidateObject(String regionName, String objectName){
           CacheAccess cacc=null; 
           
           if ( _LOG.isFiner() ) {
               _LOG.finer(CLASS_NAME, "invalidateObject", 
                          "invalidating cache object " + objectName + 
                          " in region " + regionName);
           }

           try {

               cacc = CacheAccess.getAccess(regionName);
               cacc.destroy(objectName);

           } catch (Exception e) {
               _LOG.warning(CLASS_NAME, "invalidateObject", 
                            WebCenterErrorBundle.INVALIDATING_CACHE_ERROR, 
                            new Object[]{regionName, objectName, e.getLocalizedMessage()});
               if ( _LOG.isFinest() ) {
                   _LOG.finest(e);
               }
           } finally {
               if (cacc != null) {
                   cacc.close();
               }

           }           
    }
                
}
