/*
 * Public static helpers that invalidate or destroy cache regions and add, replace, read or destroy
 * single named objects, each opening a CacheAccess handle per call and closing it in a finally
 * block. Only CacheException is caught, so runtime exceptions escape to the caller after the
 * handle is closed. getObject returns null on any caught failure.
 */
package oracle.webcenter.webcenterapp.internal.cache;

import oracle.adf.share.logging.ADFLogger;
import oracle.ias.cache.CacheAccess;
import oracle.ias.cache.CacheException;
import oracle.ias.cache.CacheNotAvailableException;
import oracle.ias.cache.ObjectNotFoundException;

/**
 * Utility class to manage the different cache regions.
 */
public class CacheUtils {

  private final static String CLASS_NAME = CacheUtils.class.getName();

  /**
   * Created without a resource bundle, so the warnings below log the exception object rather than
   * a message key.
   */
  private final static ADFLogger _LOG = 
      ADFLogger.createADFLogger(CacheUtils.class);

  public static void invalidateRegion(String regionName){
        CacheAccess cacc=null;
        try {
          if ( _LOG.isFiner() ) {
              _LOG.finer(CLASS_NAME, "invalidateRegion", 
                         "Invalidating Region :{0}", regionName);
          }
          cacc = CacheAccess.getAccess(regionName);                   
          cacc.invalidate();
        } catch (CacheException e) {
            _LOG.warning(e);
        } finally {
          if (cacc != null) {
              cacc.close();
          }

        }
  }

  /**
   * Takes an enum constant rather than a string, and its name() becomes the region name, for
   * example UserCache gives the region "UserCache".
   */
  public static void destroyRegion(SpacesAppRegions region){   
        CacheAccess cacc=null;
        try {
            // A null region throws NullPointerException here, which the CacheException handler
            // does not catch.
            cacc = CacheAccess.getAccess(region.name());
            cacc.destroy();
        } catch (CacheException e) {
            // A failed destroy leaves only this finest-level message, which names the region but
            // not the exception.
            if ( _LOG.isFinest() ) {
                _LOG.finest(CLASS_NAME, "destroyRegion", 
                            "destroying region " + region.name());
            }
        } finally {
            if (cacc != null) {
                cacc.close();
            }

        }
  }

  public static void addToCache(String regionName, String objectName, Object object){
         CacheAccess cacc=null; 
         
         if ( _LOG.isFiner() ) {
             _LOG.finer(CLASS_NAME, "addToCache", 
                        "Adding Object named : " + objectName + 
                        " to region " + regionName);
         }
         
         try {
             //Check if the object exists in this Region, if so invalidate it:

             invalidateObject(regionName, objectName);
             // invalidateObject silently ignores an unavailable cache and logs other cache errors
             // itself, so this put runs either way.
             cacc = CacheAccess.getAccess(regionName);
             cacc.put(objectName,object);

         } catch (CacheException e) {
             _LOG.warning(e);
         } finally {
             if (cacc != null) {
                 cacc.close();
             }

         }
                
  }

  public static void replaceInCache(String regionName, String objectName, Object newOject){
         CacheAccess cacc=null; 

         if ( _LOG.isFiner() ) {
             _LOG.finer(CLASS_NAME, "replaceInCache", 
                        "replacing object : " + objectName + " in region " + 
                        regionName);
         }

         try {

             cacc = CacheAccess.getAccess(regionName);
             cacc.replace(objectName,newOject);

         } catch (CacheException e) {
             _LOG.warning(e);
         } finally {
             if (cacc != null) {
                 cacc.close();
             }

         }           
  }

  public static Object getObject(String regionName, String objectName){
      CacheAccess cacc=null; 
      Object result = null;

      if ( _LOG.isFiner() ) {
          _LOG.finer(CLASS_NAME, "getObject", 
                     "getting cache object : " + objectName + " from region " + 
                     regionName);
      }
     try {

         cacc = CacheAccess.getAccess(regionName);                      
         result = cacc.get(objectName);

     } catch (ObjectNotFoundException onfe) {
         // A missing object is logged at warning level like any other cache error, and null is
         // returned.
         _LOG.warning(onfe);
     } catch (CacheException e) {
         _LOG.warning(e);
     } finally {
         if (cacc != null) {
             cacc.close();
         }

     }

  return result;    
  }

  public static void invalidateObject(String regionName, String objectName){
         CacheAccess cacc=null; 
         
         if ( _LOG.isFiner() ) {
             _LOG.finer(CLASS_NAME, "invalidateObject", 
                        "invalidating cache object " + objectName + 
                        " in region " + regionName);
         }

         try {

             cacc = CacheAccess.getAccess(regionName);
             cacc.destroy(objectName);

         } catch (CacheNotAvailableException cnae) {
             // Nothing to invalidate when the cache is not available.
         } catch (CacheException e) {
             _LOG.warning(e);
         } finally {
             if (cacc != null) {
                 cacc.close();
             }

         }           
  }


    /**
     * Region names consumed by destroyRegion through each constant's name(); the string-based
     * methods do not use this enum.
     */
    public enum SpacesAppRegions{
        ApplicationTemplateObjects,
        ApplicationSpaceObjects,
        GlobalListsOfNames,
        UserCache;
    }

}
