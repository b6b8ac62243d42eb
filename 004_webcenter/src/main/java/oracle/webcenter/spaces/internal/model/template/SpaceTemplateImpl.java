/*
 * Represents one space template stored in MDS under
 * /oracle/webcenter/space/metadata/spacetemplate/<name>, with the scope name
 * "spacetemplate/<name>" used for locking, security and service provisioning. getMetadata and
 * getPreferenceMetadata lock the template's scope MO path in read or update mode, fetch the
 * document and release the lock in finally. clone reads this template's metadata, builds metadata
 * and empty preferences for a new space, copies services-usages.xml, sets up the translation
 * bundle and language list for the new scope, and flushes both sessions only at the end.
 * Provisioning methods work through each service's ScopeAPI command object and check isProvisioned
 * before acting.
 */
package oracle.webcenter.spaces.internal.model.template;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.ConcurrentDocChangeException;
import oracle.mds.persistence.DocumentNotFoundException;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.community.internal.model.CommunityUtils;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.ObjectFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadataMO;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadata;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadataMO;
import oracle.webcenter.spaces.internal.model.GSMetadataImpl;
import oracle.webcenter.spaces.internal.model.SpaceImpl;
import oracle.webcenter.spaces.internal.model.security.SpacesSecurityManagerImpl;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;

/**
 * Display name, description, keywords and closed are plain fields kept only in this object; name,
 * GUID and the other persisted data are read from MDS on each call.
 */
public final class SpaceTemplateImpl extends SpaceTemplate implements Serializable{
  
  /**
   * Logger source name for several methods; the others pass getClass().getCanonicalName(), which
   * gives the same string because the class is final.
   */
  static final String CLASS_NAME = SpaceTemplateImpl.class.getCanonicalName();
  

  /**
   * Only passes the name to the superclass and touches no MDS document, so a handle can be built
   * for a template that does not exist yet.
   */
  public SpaceTemplateImpl(String name) {
    super(name);
  }

  /**
   * The manager is built around the scoped name, e.g. "spacetemplate/Sales" for a template named
   * Sales, together with this template and the given policy store.
   */
  @Override
  public WCSecurityManager getSecurityManager(PolicyStore policyStore) throws
                                                                      WCSecurityException, SpacesException {
    return new SpacesSecurityManagerImpl(this.getScopedNameForTemplate(),this,
                                         policyStore);
  }

  /**
   * Same as the overload above, using the default policy store from WebCenterSecurityUtils.
   */
  @Override
  public WCSecurityManager getSecurityManager() throws WCSecurityException , SpacesException{
    return getSecurityManager(WebCenterSecurityUtils.getDefaultPolicyStore());
  }

  /**
   * Returns the bean of space-template.xml. For readOnly it is the bean of the object read from
   * the session; otherwise it is the bean of a mutable copy obtained through getMutableMO, for
   * callers that intend to change it. A lock on the scope MO path is held only while the document
   * is fetched.
   */
  @Override
  public SpaceMetadata getMetadata(MDSSession session,boolean readOnly) throws SpacesException {
    final String METHOD_NAME = "getMetadata";
    
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    
    // Stays null if acquireLock throws, so the finally block releases only a lock that was
    // actually obtained.
    WCLockObject templateLockObj = null;
    SpaceMetadata returnMO = null;
    
    try {
      WCApplicationContext appContext =
        WCApplicationContext.getCurrentInstance();
      
      // lock mode 0 for read-only access, 1 for update
      if (readOnly){
        templateLockObj =  appContext.getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(getScopedNameForTemplate()),
                              0);
      }else{
        templateLockObj =  appContext.getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(getScopedNameForTemplate()),
                              1);
      }


      // Read only once the lock is held; if acquireLock fails, no document is touched.
      MetadataObject readMO = session.getMetadataObject(this.getMetadataPath());
      
      if (readOnly){
        returnMO = (SpaceMetadata)readMO.getBean();
      }else{
         returnMO = (SpaceMetadata)session.getMutableMO(readMO.getReference()).getBean();
      }
      
    } catch (Exception e) {
      // Lock contention, a missing document and a concurrent document change all map to
      // COULD_NOT_GET_METADATA_CONC. Any other failure, including a bean that is not a
      // SpaceMetadata, maps to TEMPLATE_METADATA_NOT_FOUND. The original exception is kept as the
      // cause in each case.
      if(e instanceof WCObjectLockedException){
        throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.COULD_NOT_GET_METADATA_CONC , new Object[] { this.baseSpaceName },e,null);
      }
      else if(e instanceof DocumentNotFoundException){
        throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.COULD_NOT_GET_METADATA_CONC , new Object[] { this.baseSpaceName },e,null);
      }
      else if(e instanceof ConcurrentDocChangeException){
        throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.COULD_NOT_GET_METADATA_CONC , new Object[] { this.baseSpaceName },e,null);
      }
      throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.TEMPLATE_METADATA_NOT_FOUND , new Object[] { this.baseSpaceName },e,null);
    }finally{
      // Runs on success and failure alike, so the lock is already released when the bean reaches
      // the caller.
      if (templateLockObj != null){
        WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(templateLockObj);
      }
      
    }
    return returnMO;
  }
  
  /**
   * Same lock, read and mutable-copy steps as getMetadata, but on space-preferences.xml. Here
   * every failure, lock contention included, maps to the single key
   * COULD_NOT_GET_PREFERENCES_METADATA.
   */
  @Override
  public SpacePreferencesMetadata getPreferenceMetadata(MDSSession session,boolean readOnly) throws
          SpacesException {
      
      final String METHOD_NAME = "getTemplatePreferenceMetadata";
      
      
      SpacesConstants.LOGGER.entering(this.getClass().getCanonicalName(),
                                      "getTemplatePreferenceMetadata");
      
      WCLockObject templateLockObj = null;
      SpacePreferencesMetadata returnMO = null;
      try{
          WCApplicationContext appContext =
              WCApplicationContext.getCurrentInstance();
          // lock mode 0 for read-only access, 1 for update
          if (readOnly){
            templateLockObj =  appContext.getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(getScopedNameForTemplate()),
                      0);
          }else{
            templateLockObj =  appContext.getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(getScopedNameForTemplate()),
              1);
          }

          // For a template named Sales this reads
          // /oracle/webcenter/space/metadata/spacetemplate/Sales/space-preferences.xml.
          MetadataObject readMO = session.getMetadataObject(this.getPreferenceMetadataPath());
          
          if (readOnly){
            returnMO = (SpacePreferencesMetadata)readMO.getBean();
          }else{
            returnMO=(SpacePreferencesMetadata)session.getMutableMO(readMO.getReference()).getBean();
          }
          
        }catch(Exception e){
            throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.COULD_NOT_GET_PREFERENCES_METADATA ,new Object[]{ this.baseSpaceName},e,null);  
         }finally{
         if (templateLockObj != null){
             WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(templateLockObj);
         }

         }
      return returnMO;
  }
  
  /**
   * Builds a new space's documents from this template and returns a handle named newTemplateName.
   * The steps, in order: copy the metadata, create empty preferences, copy services-usages.xml,
   * set up the translation bundle and entries for the new scope, copy the application's language
   * list, then flush. Nothing is flushed until every step has succeeded.
   */
  @Override
  public SpaceTemplate clone(MDSSession session, String newTemplateName,
                             String GUID, String description,
                             String displayName,
                             String keywords,
                             boolean closed) throws SpacesException {
    final String METHOD_NAME = "clone";
    SpacesConstants.LOGGER.entering(this.getClass().getCanonicalName(),
                                    "clone");
    
    final String methodName = "clone";
    
    SpacesConstants.LOGGER.fine(this.getClass().getCanonicalName(),methodName,"clone called for new Template="+newTemplateName);
    
    WCApplicationContext wcctx = WCApplicationContext.getCurrentInstance();
    WebCenterConfig wccfg = WebCenterConfig.getInstance();        
    
    ServiceContext ctx = null;
    Scope scope = null;
    long startTime = System.currentTimeMillis();
    long endTime = 0;
    
    try {

      // The copy is built through SpaceImpl, so its metadata and preferences documents go wherever
      // SpaceImpl's create methods place them for newTemplateName. services-usages.xml goes under
      // SpaceImpl.getMetadataRoot(newTemplateName).
      SpaceImpl newSpaceTemplate = new SpaceImpl(newTemplateName);

      SpaceMetadataMO targetMetadataMO = newSpaceTemplate.createMetadataMO(session) ;
      ObjectFactory targetSpaceFactory = ObjectFactory.create(targetMetadataMO);
      SpaceMetadata targetSpaceMetadata = targetSpaceFactory.createSpaceMetadata();
      
      // Read-only read of the source. The read lock is taken and released inside getMetadata
      // before any copying starts.
      SpaceMetadata srcSpaceMetadata = this.getMetadata(session ,true);
       
       
      // Name and GUID are set before CommunityUtils.setMetadata, and display name, keywords and
      // closed after it, so those last three always take the argument values whatever setMetadata
      // does with them.
      targetSpaceMetadata.setName(newTemplateName);
      targetSpaceMetadata.setGuid(GUID);
       
      CommunityUtils.setMetadata(targetSpaceFactory, targetMetadataMO,
                                 srcSpaceMetadata, targetSpaceMetadata,
                                 description,"/oracle/webcenter/space/metadata/spaces");

      targetSpaceMetadata.setDisplayName(displayName);
      targetSpaceMetadata.setKeywords(keywords);
      targetSpaceMetadata.setClosed(closed);
      targetMetadataMO.setSpaceMetadata(targetSpaceMetadata);

      // The new space's preferences are not copied from the template. Its MO receives a new
      // SpacePreferencesMetadata made by its own factory.
      SpacePreferencesMetadataMO targetPrefMetadataMO = newSpaceTemplate.createPreferencesMetadataMO(session);
        
        
      // Throws if the template's preferences document cannot be read. The catch below then wraps
      // that error, and the clone stops before any translation or language work.
      this.getPreferenceMetadata(session,true);

      ObjectFactory targetPreferencesFactory =
        ObjectFactory.create(targetPrefMetadataMO);

      
      SpacePreferencesMetadata targetPrefsMetadata =
           targetPreferencesFactory.createSpacePreferencesMetadata();
      
      targetPrefMetadataMO.setSpacePreferencesMetadata(targetPrefsMetadata);

      // The new space lists the services of its template (the template's services-usages.xml, where
      // it has one; without it the space reads the application's).
      try {
        session.createMetadataObject(SpaceImpl.getMetadataRoot(newTemplateName) + "/services-usages.xml",
                                     session.getMetadataObject(getMetadataRoot(this.baseSpaceName) + "/services-usages.xml").getDocument(true));
      } catch (MetadataNotFoundException e) {
      }

      // Each timed phase logs endTime minus startTime and then moves startTime forward. If cloning
      // the metadata starts at 1000 ms and ends at 1250 ms, 250 is logged and the next phase is
      // measured from 1250. startTime only moves when FINER timing is enabled.
      endTime = System.currentTimeMillis();

      if (SpacesConstants.LOGGER_TIMER.isFiner()){
             SpacesConstants.LOGGER_TIMER.finer("Space Timer:"+newTemplateName+" Time taken to clone metadata : "+(endTime-startTime));
             startTime = endTime;
        }

      //Now get the xlf file and copy it to the new template 
      
      ctx = ServiceContext.getContext(); 
      // The new scope is looked up by its name. The template's scope is looked up below by the
      // GUID stored in this template's metadata, not by name.
      scope = ctx.findScope(newTemplateName);

        
      TranslationsManager tranMgr = new TranslationsManager(scope);
       SpacesConstants.LOGGER.fine(CLASS_NAME,methodName,"Creating scope specific xlf file for the Group Space {0}", newTemplateName);
      
      Scope baseTemplateScope = ctx.findScopeByGUID(srcSpaceMetadata.getGuid());
      // Passes the template scope's GUID to createScopeBundle, which creates the bundle for the
      // new scope held by tranMgr.
      tranMgr.createScopeBundle(baseTemplateScope.getGUID());
      
      SpacesConstants.LOGGER.fine(CLASS_NAME,methodName,"Successfully created scope specific xlf file for the Group Space {0}", newTemplateName);
      
      endTime = System.currentTimeMillis(); 
     if (SpacesConstants.LOGGER_TIMER.isFiner()){
             SpacesConstants.LOGGER_TIMER.finer("Space Timer:"+newTemplateName+ " Time taken to copy xlf files: "+(endTime -startTime));
                startTime=endTime;
      }
        
        
      // The keys come from the new scope's GUID, so the display name and description entries below
      // are stored against the new scope.
      String displayNameKey = SpacesUtils.getSpaceMetadataDisplayNameString(scope.getGUID());
        
      String descriptionKey = SpacesUtils.getSpaceMetadataDescriptionString(scope.getGUID());
            
      tranMgr.addEntry(displayNameKey,displayName);
      tranMgr.addEntry(descriptionKey, description);


      endTime = System.currentTimeMillis();
      
      if (SpacesConstants.LOGGER_TIMER.isFiner()){
          SpacesConstants.LOGGER_TIMER.finer("Space Timer:"+newTemplateName+" Time taken to update xlf file: "+(endTime-startTime));
          startTime = endTime ;
      }
      // The application's language metadata document is copied as a new document at the new
      // space's language location, through the site customization session for that location.
      String targetSpaceLangMDLocation = SpacesUtils.getSpaceLanguageMetadataLocation(newTemplateName);
              
      String appLangMDLocation = wccfg.getApplicationLanguageMetadataLocation();
        
      MDSSession siteCCSession         = wcctx.getSiteCCSession(appLangMDLocation);
              
      MetadataObject siteCCLanguages = siteCCSession.getMetadataObject(appLangMDLocation);

      siteCCSession.createMetadataObject(targetSpaceLangMDLocation,
                                         siteCCLanguages.getDocument(true));
              
      // The site session is flushed first and the caller's session second. An exception anywhere
      // above skips both flushes, so nothing from this clone is written by these calls.
      siteCCSession.flushChanges();
      session.flushChanges();
        
      endTime = System.currentTimeMillis();
      
      if (SpacesConstants.LOGGER_TIMER.isFiner()){
          SpacesConstants.LOGGER_TIMER.finer("Space Timer:"+newTemplateName+" Time taken to copy languages from app to the scope: " + (endTime-startTime));
          startTime = endTime;
      }


    } catch (Exception e) {
        // A WebCenterException is wrapped with no bundle or key, so its own message is kept.
        // Anything else becomes UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_TEMPLATE, with the
        // source and new names as arguments.
        if(e instanceof WebCenterException){
            throw new SpacesException(null,null,null,e,null);
        }else{
            throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.UNKNOWN_ERROR_IN_COPYING_METADATA_FOR_NEW_TEMPLATE , new Object[] {this.baseSpaceName ,newTemplateName},e,null);
        }
      
    }
    // The returned handle is new: its display name, description and keywords are the empty
    // defaults, and closed is false, not the values written above.
    return new SpaceTemplateImpl(newTemplateName);
  }
  
  /**
   * Reads the name from the stored document, so each call takes and releases a read lock and can
   * throw SpacesException.
   */
  @Override
  public String getName(MDSSession session) throws SpacesException {
    return getMetadata(session,true).getName();
  }
  

  /**
   * For a template named Sales this gives
   * /oracle/webcenter/space/metadata/spacetemplate/Sales/space-template.xml.
   */
  @Override
  public String getMetadataPath() {
    return this.getMetadataPath(this.baseSpaceName);
  }

  /**
   * The same root string that getMetadataRoot starts with; getPreferenceMetadataPath builds on it.
   */
  @Override
  public String getMetadataRootDir() {
    return "/oracle/webcenter/space/metadata/spacetemplate";
  }

  
  /**
   * For a template named Sales this gives
   * /oracle/webcenter/space/metadata/spacetemplate/Sales/space-preferences.xml.
   */
  public String getPreferenceMetadataPath( ) {
    StringBuilder path = new StringBuilder(getMetadataRootDir()) ;
                    
    path.append("/").append( this.baseSpaceName).append("/");
    path.append("space-preferences.xml");
    return path.toString();
  }
  
  /**
   * Like getName, reads the stored document under a read lock on each call.
   */
  @Override
  public String getGUID(MDSSession session) throws SpacesException {
    return getMetadata(session,true).getGuid();
  }


  /**
   * Creates a new MO at space-template.xml for this template and refuses if one already exists.
   * The caller fills in the MO and flushes it. No lock is taken here.
   */
  public SpaceMetadataMO createMetadataMO(MDSSession session ) throws SpacesException {
    final String METHOD_NAME = "createMetadata";
    SpacesConstants.LOGGER.entering(this.getClass().getCanonicalName(),
                                    "createMetadata");
    try {

      // Existence probe: if getMetadataObject returns normally, the document exists and
      // METADATA_ALREADY_EXISTS is thrown. That exception is not one of the catches below, so it
      // passes straight to the caller. Only MetadataNotFoundException lets creation go ahead.
      try {
        session.getMetadataObject(getMetadataPath());
        throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.METADATA_ALREADY_EXISTS ,new Object[] { this.baseSpaceName},null,null);
      } catch (MetadataNotFoundException e) {
        SpacesConstants.LOGGER.fine(this.getClass().getCanonicalName(),
                                    "createMetadata",
                                    "Metadata for Space " + this.baseSpaceName +
                                    " not found, hence creating it");
      }

      SpaceMetadataMO mo = SpaceMetadataMO.createInstance(session,getMetadataPath()) ;
      return mo;
      
    } catch (ReferenceException e) {
      throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.INVALID_REFERENCE ,new Object[]{ this.baseSpaceName},e,null);
    } catch (UnsupportedUpdateException e) {
      throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.NOT_MUTABLE ,new Object[] { this.baseSpaceName},e,null);
    }catch(MetadataExistsException e){
      throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.METADATA_ALREADY_EXISTS ,new Object[] { this.baseSpaceName},e,null);
    }

  }
  
  /**
   * Same probe-then-create steps and error keys as createMetadataMO, applied to
   * space-preferences.xml.
   */
  public SpacePreferencesMetadataMO createPreferencesMetadataMO(MDSSession session) throws SpacesException {
      final String METHOD_NAME = "createPreferencesMetadataMO";
      SpacesConstants.LOGGER.entering(this.getClass().getCanonicalName(),
                                      "createPreferencesMetadataMO");
      try {

        try {
          session.getMetadataObject(this.getPreferenceMetadataPath());
          throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.METADATA_ALREADY_EXISTS ,new Object[] { this.baseSpaceName},null,null);
        } catch (MetadataNotFoundException e) {
          SpacesConstants.LOGGER.fine(this.getClass().getCanonicalName(),
                                      "createPreferencesMetadataMO",
                                      "Metadata for Space " + this.baseSpaceName +
                                      " not found, hence creating it");
        }
          SpacePreferencesMetadataMO mo =
            SpacePreferencesMetadataMO.createInstance(session,getPreferenceMetadataPath()) ;
          return mo;
        
      } catch (ReferenceException e) {
        throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.INVALID_REFERENCE ,new Object[]{ this.baseSpaceName},e,null);
      } catch (UnsupportedUpdateException e) {
        throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.NOT_MUTABLE ,new Object[] { this.baseSpaceName},e,null);
      }catch(MetadataExistsException e){
        throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.METADATA_ALREADY_EXISTS ,new Object[] { this.baseSpaceName},e,null);
      }

  }  
  

  /**
   * Takes no lock. It does nothing when the service has no command API or is not provisioned for
   * this template's scope, so calling it twice is harmless. Errors name the service by getName,
   * not by id.
   */
  @Override
  public void unProvisionService(Service service) throws SpacesException {
    ScopeAPI cmd = null;
    final String METHOD_NAME = "unProvisionService";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    try {
      cmd = (ScopeAPI)CommandService.getScopeAPI(service.getId());       
      if (cmd != null) {

        if (cmd.isProvisioned(getScopedNameForTemplate())){
          SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Calling command API to unprovision service "+service.getId());
          cmd.unprovision(getScopedNameForTemplate());
        }
      }

    } catch (Exception e) {
      throw new SpacesException(SpacesErrorBundle.class.getName(),
                                SpacesErrorBundle.ERROR_UNPROVISIONING_SERVICE,
                                      new Object[]{service.getName()},e,null);
    }
  }

  /**
   * Provisions the service for "spacetemplate/<name>" while holding the update lock on the scope
   * MO path. A service that is already provisioned is left as is. The lock is released in finally
   * whether or not provisioning succeeds.
   */
  @Override
  public void provisionService( Service service) throws SpacesException {
    final String METHOD_NAME = "provisionService";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    
    WCLockObject lockObj = null;
    
    try {
        // lock mode 1: update
        lockObj = WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(getScopedNameForTemplate()), 1);

        // There is no null check here, so a service without a command API fails on the next call
        // and ends in the catch below as NO_SERVICES_AVAILABLE.
        ScopeAPI cmd = (ScopeAPI)CommandService.getScopeAPI(service.getId());
        if (cmd.isProvisioned(getScopedNameForTemplate()) == false) {
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Calling command API to provision service " +
                              service.getId());
           cmd.provision(getScopedNameForTemplate());
        }
    }catch (Exception wce) {
        // The lock case is tested first so it gets RESOURCE_IS_LOCKED. A WebCenterException and
        // any other failure both give NO_SERVICES_AVAILABLE with the template name and service id.
        if(wce instanceof WCObjectLockedException){
            throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.RESOURCE_IS_LOCKED,
                                      new Object[]{this.baseSpaceName, 
                                                   service.getId()}, wce, null);
        }
        else if(wce instanceof WebCenterException){
            throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.NO_SERVICES_AVAILABLE,
                                      new Object[]{this.baseSpaceName, 
                                                  service.getId()}, wce, null);
        }
        else{
            throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.NO_SERVICES_AVAILABLE,
                                      new Object[]{this.baseSpaceName, service.getId()}, wce, null);
                                            
        }
    }finally{
        if (lockObj != null) {
            WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(lockObj);
        }
    }    
  }

  /**
   * Changes only this in-memory field; nothing in this class writes it to MDS.
   */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }
  
  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }
  
  /**
   * Builds a GSMetadataImpl for this template's name with the flag true. A SpacesException from
   * that constructor is rethrown unchanged. Any other failure becomes
   * FAILED_TO_RETRIEVE_COMMUNITY_METADATA with no message arguments.
   */
  public GSMetadata getGSMetadata() throws SpacesException {
    final String METHOD_NAME = "createPreferencesMetadataMO";
    SpacesConstants.LOGGER.entering(this.getClass().getCanonicalName(),
                                    METHOD_NAME);
    GSMetadataImpl templMetadata = null;
    try {
      templMetadata = new GSMetadataImpl(this.baseSpaceName, true);
    } catch (Exception ex) {
      if (ex instanceof SpacesException) {
        throw (SpacesException)ex;
      }
      throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.FAILED_TO_RETRIEVE_COMMUNITY_METADATA ,null,ex,null);
    }
    SpacesConstants.LOGGER.exiting(this.getClass().getCanonicalName(),
                                   METHOD_NAME);
    return templMetadata;
  }

  /**
   * Appends "/space-template.xml" to getMetadataRoot(newName). For "Sales" the result ends in
   * spacetemplate/Sales/space-template.xml.
   */
  private String getMetadataPath(String newName) {
    StringBuilder path = new StringBuilder(getMetadataRoot(newName)) ;
    path.append("/").append("space-template.xml");
    return path.toString();
  }
  
  /**
   * Static, so callers can compute a template's root without an instance, e.g.
   * "/oracle/webcenter/space/metadata/spacetemplate/Sales" for "Sales".
   */
  public static String getMetadataRoot(String newName) {
      StringBuilder path= new StringBuilder("/oracle/webcenter/space/metadata/spacetemplate") ;
      path.append("/").append( newName);
      return path.toString();
  }
  
  /**
   * Writes the default fields first and then this object as a separate record. read expects the
   * same two records in the same order.
   */
  private void write(ObjectOutputStream outputStream) throws IOException {
         outputStream.defaultWriteObject();
         outputStream.writeObject(this);
    
     }

  /**
   * The scope name shared by the lock path, the security manager and every ScopeAPI call, e.g.
   * "spacetemplate/Sales".
   */
  @Override
  public String getScopedNameForTemplate() {
      StringBuilder scopedName = new StringBuilder("spacetemplate");
      scopedName.append("/").append(baseSpaceName);
      return scopedName.toString();
  }
  
  /**
   * Reads the default fields, then returns the second record cast to SpaceTemplate. It throws
   * ClassCastException if that record is another type.
   */
  private SpaceTemplate read(ObjectInputStream inputStream) throws IOException,
                                                        ClassNotFoundException {
    inputStream.defaultReadObject();
    return (SpaceTemplate)inputStream.readObject();
    
     }

  /**
   * In memory only, like the other setters in this class.
   */
  public void setClosed(boolean closed) {
    this.closed = closed;
  }

  public boolean getClosed() {
    return closed;
  }

  public void setKeywords(String keywords) {
    this.keywords = keywords;
  }

  public String getKeywords() {
    return keywords;
  }
  
  /**
   * Asks every registered service whether it is provisioned for this template's scope. Services
   * with no command API are skipped. An error for one service is logged and skipped so the
   * remaining services are still checked. An empty registry gives an empty list.
   */
  @Override
  public List<Service> getProvisionedServices() throws SpacesException {
        List<Service> provisionedServicesList = new ArrayList<Service>();
        final String METHOD_NAME = "getProvisionedServices";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        try{
            SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME , "Going to get ServiceContext");
            ServiceContext context = ServiceContext.getContext();
            SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME , "Got ServiceContext !! ");
            ServiceRegistry registry = context.getServiceRegistry();
            SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME , "Got ServiceRegistry !! ");
            List<Service> discoveredServicesList = registry.getAllServices();
        
            for (Service service : discoveredServicesList){
            
                String currServiceId = service.getId();
                // The per-service try keeps a failure in one isProvisioned call from discarding
                // the services already collected.
                try{
                    ScopeAPI cmd = (ScopeAPI)CommandService.getScopeAPI(currServiceId);  
                    if(cmd == null){
                          SpacesConstants.LOGGER.fine(CLASS_NAME , METHOD_NAME , 
                                                  "Service "+currServiceId+" has not implemented the command APIs");
                          continue;
                    }
                    
                    if(cmd.isProvisioned(this.getScopedNameForTemplate())){
                        SpacesConstants.LOGGER.fine(CLASS_NAME , METHOD_NAME , 
                                            "Service "+currServiceId+" is provisioned");
                    
                        provisionedServicesList.add(service);
                    }else{
                        SpacesConstants.LOGGER.finest(CLASS_NAME , METHOD_NAME, 
                                     currServiceId + " is not provisioned " );
                    }                
                
                }catch(Exception ex){
                    SpacesConstants.LOGGER.severe(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, ex);
                }
            }
        
        SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME , "returning " +  provisionedServicesList.size() + " services provisioned for " +baseSpaceName);
        return provisionedServicesList;

        }catch(Exception ex){
            if(ex instanceof WebCenterException){
                throw new SpacesException(null,null,null,ex,null);                
            }
            throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.NO_SERVICES_AVAILABLE ,new Object[] { this.baseSpaceName},ex,null);   
        }
  }
  
    /**
     * Returns the ids, not Service objects, of the configured optional services that are
     * provisioned for this template's scope. Per-service failures are logged and skipped, and this
     * method declares no checked exception.
     */
    @Override
    public List<String> getOptionalProvisionedServices() {
        List<String> provisionedServicesList = new ArrayList<String>();
        // Read from the WebCenter configuration under "groupSpaceOptionalService". This lookup is
        // outside the per-service try, so a failure here goes straight to the caller.
        Map<String, ServiceRefsType.ServiceRefType> newServicesList=
        WebCenterConfig.getInstance().getWebCenterService("groupSpaceOptionalService");

        Collection<ServiceRefsType.ServiceRefType> optionalServices =
        newServicesList.values();
        
        for (ServiceRefsType.ServiceRefType service : optionalServices) {
            String serviceId = service.getId();
            try{
                ScopeAPI cmd = (ScopeAPI)CommandService.getScopeAPI(serviceId);  
                if(cmd == null){
                      SpacesConstants.LOGGER.fine(CLASS_NAME , "getOptionalProvisionedServices" , 
        "Service "+serviceId+" has not implemented the command APIs");
                      continue;
                }
                
                if(cmd.isProvisioned(this.getScopedNameForTemplate())){
                    SpacesConstants.LOGGER.fine(CLASS_NAME , "getOptionalProvisionedServices" , 
                                        "Service "+serviceId+" is provisioned");
                
                    provisionedServicesList.add(serviceId);
                }else{
                    SpacesConstants.LOGGER.finest(CLASS_NAME , "getOptionalProvisionedServices", 
                                 serviceId + " is not provisioned " );
                }                
            
            }catch(Exception ex){
                SpacesConstants.LOGGER.severe(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, ex);
            }
        }
        return provisionedServicesList;
    }
    
  /**
   * In-memory defaults for a new handle: empty strings, and closed false until setClosed is
   * called.
   */
  private String displayName = "";
  private String description = "";
  private String keywords = "";
  private boolean closed;
}
