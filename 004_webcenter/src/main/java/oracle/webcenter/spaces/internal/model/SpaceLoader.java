/*
 * Builds space objects for a cache region when a requested name is not cached. Load first tries a
 * network search for the object. Only on a miss does it read the space's metadata through the
 * current MDS session and copy the display name, description, keywords and closed flag onto a new
 * SpaceImpl.
 */
package oracle.webcenter.spaces.internal.model;

import oracle.ias.cache.CacheException;
import oracle.ias.cache.CacheLoader;
import oracle.ias.cache.ObjectNotFoundException;
import oracle.mds.core.MDSSession;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

public class SpaceLoader extends CacheLoader {

  public Object load(Object handle, Object args) throws CacheException {
    String spaceName = null;
    try {
      // Another cache instance may hold the object; the ObjectNotFoundException below marks a
      // miss, which is expected and logged only at finest.
      return super.netSearch(handle, 5000);
    } catch (ObjectNotFoundException ex) {
      if (SpacesConstants.LOGGER.isFinest()) {
        SpacesConstants.LOGGER.finest("SpaceLoader", "load", "*** Cache Miss : Expected error : {0}",
                             ex.getLocalizedMessage());
      }
      try {
        spaceName = (String) getName(handle);
        if (SpacesConstants.LOGGER.isFine()) {
          SpacesConstants.LOGGER.fine("SpaceLoader", "load",
                              "*** Cache Miss : Going to create new object {0}", spaceName);
        }
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        SpaceImpl spaceObj = new SpaceImpl(spaceName);
        SpaceMetadata spaceMet = null;
        try {
          spaceMet = spaceObj.getMetadata(session, true);
          spaceObj.setDisplayName(spaceMet.getDisplayName());
          spaceObj.setDescription(spaceMet.getDescription());
          spaceObj.setKeywords(spaceMet.getKeywords());
          spaceObj.setClosed(spaceMet.isClosed());
          return spaceObj;
        } catch (SpacesException se) {
          // Metadata could not be read; return an empty placeholder space
          SpaceImpl spaceDummyObj = new SpaceImpl(spaceName);
          spaceDummyObj.setDisplayName("");
          spaceDummyObj.setDescription("");
          spaceDummyObj.setKeywords("");

          return spaceDummyObj;
        }
      } catch (Exception ex1) {
        // Any other exception on the miss path is wrapped by exceptionHandler and thrown to the
        // cache caller.
        throw exceptionHandler("CacheLoad of " + spaceName + "failed.", ex1);
      }

    }
  }

}
