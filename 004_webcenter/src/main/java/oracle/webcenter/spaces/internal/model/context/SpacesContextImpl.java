package oracle.webcenter.spaces.internal.model.context;

import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

/**
 * This class provides methods to fetch information about the current Space 
 * in which the application is functioning.
 */
public class SpacesContextImpl extends SpacesContext {

  /**
   * Creates a context for the given Space.
   * @param spaceName The name of the current Space in which the application is functioning.
   */
  public SpacesContextImpl(String spaceName) {
    super(spaceName);
  }
  
  /**
   * Returns the SpacesManager instance.
   */
  @Override
  public SpacesManager getSpacesManager() throws SpacesException{       
      // The factory is looked up by the canonical name of SpacesManagerFactory and cast to that
      // type.
      SpacesManagerFactory managerFactory =  (SpacesManagerFactory) FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());

      return managerFactory.getSpacesManager();
  }

  /**
   * Returns the current Space in which application is running.
   * @return the current Space, or <c>null</c> if the spaceName is not provided or the Space
   *         is not found.
   */
  public Space getCurrentSpace() {
    // Returns null when no space name was given, or when the lookup fails. Failures are logged,
    // never thrown.
    final String METHOD_NAME = "getCurrentSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    Space currentSpace = null;
    // Without a name, no manager is obtained at all.
    if (spaceName != null) {
      try {
        SpacesManager manager = getSpacesManager();
        // The space is fetched again on every call. Nothing is cached in this object.
        currentSpace = manager.getSpace(spaceName);
      } catch (Exception e) {
        SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME, 
                                      WebCenterUtils.getTranslatedMessage(SpacesErrorBundle.class.getName(), 
                                                                          SpacesErrorBundle.ERROR_FETCHING_CURRENT_SPACE, 
                                                                          new Object[]{spaceName}), 
                                      e);
      }
    }
      
    SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME, currentSpace);
    return currentSpace;
  }
 
  /**
   * Returns the name of the current Space in which the application is functioning.
   * @return the name of the current Space. If the spaceName is not provided or the Space is not 
   *         found, <c>null</c> is returned.
   */
  public String getCurrentSpaceName() {
    final String METHOD_NAME = "getCurrentSpaceName";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    
    // This local shadows the spaceName field. The log message below uses this.spaceName to reach
    // the field.
    String spaceName = null;
    Space currentSpace = getCurrentSpace();
    if(currentSpace != null) {
      try {
        // The name is read through the MDS session of the current application context.
        spaceName = currentSpace.getName(_getMDSSession());
      } catch (Exception ex) {
        // A failure here is logged and null is returned.
        SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME, 
                                      WebCenterUtils.getTranslatedMessage(SpacesErrorBundle.class.getName(), 
                                                                          SpacesErrorBundle.ERROR_FETCHING_CURRENT_SPACE_NAME, 
                                                                          new Object[]{this.spaceName}), 
                                      ex);
      }
    }
    
    SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME, spaceName);
    return spaceName;
  }

  /**
   * Returns the unique GUID of the current Space in which the application is functioning.
   * @return the unique GUID of the current Space. If the spaceName is not provided or the Space is not 
   *         found, <c>null</c> is returned.
   */
  public String getCurrentSpaceGUID() {
    final String METHOD_NAME = "getCurrentSpaceGUID";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    
    String spaceGUID = null;
    // In this method spaceName refers to the field, since no local shadows it.
    Space currentSpace = getCurrentSpace();
    if(currentSpace != null) {
      try {
        // The GUID is read through the same MDS session as the name.
        spaceGUID = currentSpace.getGUID(_getMDSSession());
      } catch (Exception ex) {
        SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME, 
                                      WebCenterUtils.getTranslatedMessage(SpacesErrorBundle.class.getName(), 
                                                                          SpacesErrorBundle.ERROR_FETCHING_CURRENT_SPACE_GUID, 
                                                                          new Object[]{spaceName}), 
                                      ex);
      }
    }
    
    SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME, spaceGUID);
    return spaceGUID;
  }

  /**
   * Get an MDS session from the current application context.
   */
  private static MDSSession _getMDSSession() {
      // This is taken from the current application instance on every call, never stored.
      return WCApplicationContext.getCurrentInstance().getMDSSession();
  }
  
  private static final String CLASS_NAME = SpacesContextImpl.class.getCanonicalName(); 
}
