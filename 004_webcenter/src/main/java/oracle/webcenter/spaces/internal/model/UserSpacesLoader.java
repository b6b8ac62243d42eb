/*
 * Cache loader for user-space entries that never builds content itself. It only asks other caches
 * for the handle through netSearch, passing 5000, and returns whatever that finds. When nothing is
 * found it returns null.
 */
package oracle.webcenter.spaces.internal.model;

import oracle.ias.cache.CacheException;
import oracle.ias.cache.CacheLoader;
import oracle.ias.cache.ObjectNotFoundException;
import oracle.webcenter.spaces.SpacesConstants;

public class UserSpacesLoader extends CacheLoader {

    public UserSpacesLoader() {
        super();
    }

    public Object load(Object handle, Object args) throws CacheException {
        String userName = null;
        Object contents = null;

        // An ObjectNotFoundException leaves contents null, so a miss yields a null result instead
        // of an exception; other CacheException types still propagate to the caller.
        try {
            contents = netSearch(handle, 5000);
        } catch (ObjectNotFoundException ex) {
            // Expected when involked the first time, so just eat the exception
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest("UserSpacesLoader", "load", "*** Cache Miss : Expected error : {0}", ex.getLocalizedMessage()); // NOI18N
            }
        }

        return contents;
    }
}
