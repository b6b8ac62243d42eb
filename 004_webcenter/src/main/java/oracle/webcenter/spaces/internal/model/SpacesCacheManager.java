/*
 * Manages two cache regions for spaces: one holds space objects built on demand by SpaceLoader,
 * and the other holds global lists of names. initSpacesCache defines both regions and seeds an
 * empty public spaces list. getSpaceFromCache and invalidateSpace read and drop single spaces in
 * the first region, and tearDownSpacesCache removes both. Defining a region that already exists is
 * only logged, so repeated initialisation does not fail.
 */
package oracle.webcenter.spaces.internal.model;

import java.util.ArrayList;
import java.util.List;

import oracle.ias.cache.Attributes;
import oracle.ias.cache.CacheAccess;
import oracle.ias.cache.CacheException;
import oracle.ias.cache.InvalidArgumentException;
import oracle.ias.cache.NullObjectNameException;
import oracle.ias.cache.ObjectExistsException;
import oracle.mds.exception.MDSException;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.cache.BaseCacheManager;
import oracle.webcenter.webcenterapp.security.WCSecurityException;

abstract class SpacesCacheManager extends BaseCacheManager implements SpacesManager {
  private static final String CLASS_NAME = SpacesCacheManager.class.getName();

  private static final Object mAllListSyncObj = new Object();
  private static final Object mDiscoListSyncObj = new Object();
  private static final Object mPublicListSyncObj = new Object();

  /**
   * Each constant's name() is used as the region name, so renaming a constant renames its region.
   */
  public enum SpacesRegions {
    ApplicationSpaceObjects, GlobalListsOfNames
  }

  public SpacesCacheManager() {
  }

  public void createRegion(SpacesRegions region) throws SpacesException {
    SpacesConstants.LOGGER.entering(CLASS_NAME, "createRegion");
    if (SpacesConstants.LOGGER.isFinest()) {
      SpacesConstants.LOGGER.finest(CLASS_NAME, "createRegion", "Creating region {0}", region.name());
    }
    Attributes attr = new Attributes();
    // The specific catches precede CacheException, so an already defined region is only logged.
    // Every other failure becomes a SpacesException with JOC_REGION_CREATION_ERROR.
    try {
      switch (region) {

        case ApplicationSpaceObjects:
          SpaceLoader sLoader = new SpaceLoader();
          // With the loader attached, a get on a missing name builds the space instead of failing.
          attr.setLoader(sLoader);
          // The idle limit is 12 * 60 * 60 = 43200, twelve hours counted in seconds; an evicted
          // space is rebuilt by the loader on its next get.
          attr.setIdleTime(12 * 60 * 60);
          CacheAccess.defineRegion(SpacesRegions.ApplicationSpaceObjects.name(), attr);
          break;

        // No loader is attached here, so entries exist only once put in, as initSpacesCache does
        // for publicSpaces.
        case GlobalListsOfNames:
          attr.setFlags(9L);
          attr.setFlags(32L);
          CacheAccess.defineRegion(SpacesRegions.GlobalListsOfNames.name(), attr);
          break;


      }
    } catch (InvalidArgumentException e) {
      throw new SpacesException(SpacesErrorBundle.class.getName(),
                                SpacesErrorBundle.JOC_REGION_CREATION_ERROR, null, e, null);
    } catch (NullObjectNameException e) {
      throw new SpacesException(SpacesErrorBundle.class.getName(),
                                SpacesErrorBundle.JOC_REGION_CREATION_ERROR, null, e, null);
    } catch (ObjectExistsException e) {
      //Ignore - subsequent call
      SpacesConstants.LOGGER.fine("Region {} already exists", region.name());
    } catch (CacheException e) {
      throw new SpacesException(SpacesErrorBundle.class.getName(),
                                SpacesErrorBundle.JOC_REGION_CREATION_ERROR, null, e, null);
    }
  }

  public void invalidateSpace(String spaceName) {
    if (SpacesConstants.LOGGER.isFiner()) {
      SpacesConstants.LOGGER.finer(CLASS_NAME, "invalidateSpaceObject",
                                   "invalidating Space object {0} ", spaceName);
    }
    // A null name is skipped rather than passed to invalidateObject.
    if (spaceName != null) {
      invalidateObject(SpacesRegions.ApplicationSpaceObjects.name(), spaceName);
    }
  }

  public Space getSpaceFromCache(String spaceName) throws SpacesException {
    SpacesConstants.LOGGER.entering(CLASS_NAME, "getSpace");
    String regionName = SpacesRegions.ApplicationSpaceObjects.name();
    if (SpacesConstants.LOGGER.isFine()) {
      SpacesConstants.LOGGER.fine(CLASS_NAME, "getSpace",
                                  "getting space object for {0} from cache", spaceName);
    }
    try {
      // A miss runs SpaceLoader, so this normally yields a built or placeholder space. Any
      // exception, including a failed load or a failed cast, is rethrown with the space and region
      // names.
      Space space = (Space) getObject(regionName, spaceName);
      return space;
    } catch (Exception e) {
      throw new SpacesException(SpacesErrorBundle.class.getName(),
                                SpacesErrorBundle.JOC_OBJECT_RETRIVAL_ERROR, new Object[] { spaceName,
                                                                                             regionName },
                                e, null);
    }

  }

  public void tearDownSpacesCache() {
    // Both regions are removed; initSpacesCache defines them again.
    destroyRegion(SpacesRegions.ApplicationSpaceObjects.name());
    destroyRegion(SpacesRegions.GlobalListsOfNames.name());
  }

  public void initSpacesCache() throws MDSException, WCSecurityException, SpacesException {
    String METHOD_NAME = "initSpacesCache";

    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    List<String> publicSpaces = new ArrayList<String>();

    // Regions are created before the list is added, because addToCache writes into
    // GlobalListsOfNames.
    createRegion(SpacesRegions.ApplicationSpaceObjects);
    createRegion(SpacesRegions.GlobalListsOfNames);

    // Stores an empty list under the publicSpaces key of the names region.
    addToCache(SpacesRegions.GlobalListsOfNames.name(), "publicSpaces",
               publicSpaces);
  }
}
