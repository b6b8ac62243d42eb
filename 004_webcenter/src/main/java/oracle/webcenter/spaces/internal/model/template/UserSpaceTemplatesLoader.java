/*
 * Cache loader that only looks for the requested object in other cache instances and never builds
 * one itself, so a miss makes load return null.
 */
package oracle.webcenter.spaces.internal.model.template;

import oracle.ias.cache.CacheException;
import oracle.ias.cache.CacheLoader;
import oracle.ias.cache.ObjectNotFoundException;
import oracle.webcenter.spaces.SpacesConstants;

public class UserSpaceTemplatesLoader extends CacheLoader {
    
    public UserSpaceTemplatesLoader()
    { 
       // nothing to do
    }
    /*
	 * @see oracle.ias.cache.CacheLoader#load(java.lang.Object, java.lang.Object)
	 */
    @Override
    public Object load(Object handle, Object args) throws CacheException
    {
        
        Object contents = null;
        String userName = null;
        try
        { 
          // Uses the same 5000 wait as the template loader before giving up on a remote copy.
          contents = super.netSearch(handle, 5000);
        }
        catch(ObjectNotFoundException ex) 
        { 
           // The miss is swallowed after optional logging, and contents stays null.
           if (SpacesConstants.LOGGER.isFinest())
               SpacesConstants.LOGGER.finest("UserSpaceTemplatesLoader", "load", "*** Cache Miss : Expected error : {0}",
                                      ex.getLocalizedMessage());
        }
      
         // Return your object
         return contents;
    }
   
   
}
