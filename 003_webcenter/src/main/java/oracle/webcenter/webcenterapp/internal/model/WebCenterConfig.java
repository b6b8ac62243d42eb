/*
 * Reads WebCenter application settings from MDS metadata documents: the services-usages document,
 * the main WebCenter config document and the supported-languages document. The service getters
 * call initialize on first use. It loads the service config once under a lock, indexes each
 * service-reference list by id into static maps, and files those maps under string keys in
 * mWebCenterServices. Security lookups then choose between two version-keyed maps based on the
 * permission scope. The language getters fill static language lists and an icon map on their first
 * call, and the remaining methods fetch read-only or mutable beans from a caller's MDSSession and
 * wrap failures in WebCenterException.
 */
package oracle.webcenter.webcenterapp.internal.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplicationFactory;
import oracle.webcenter.webcenterapp.beans.CustomMetadata;
import oracle.webcenter.webcenterapp.beans.ObjectFactory;
import oracle.webcenter.webcenterapp.beans.WebCenterMetadata;
import oracle.webcenter.webcenterapp.beans.WebCenterMetadataMO;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType;
import oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadata;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfig;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType.ServiceRefType;

/**
 * Keeps its caches in static fields, so every caller of getInstance shares one set of service maps
 * and language lists.
 */
public class WebCenterConfig {
    // Constants
    private final String WORKPLACE_METADATA_FILE =
        "/oracle/webcenter/webcenterapp/metadata/webcenter-config.xml";
    /**
     * MDS path of the services-usages document; getServiceConfigMetadata reads it, and initialize
     * asks for the read-only copy.
     */
    private final String WEBCENTER_SERVICE_CFG_METEDATA="/oracle/webcenter/webcenterapp/metadata/services-usages.xml";
    
    // Logging 
    private static final String CLASS_NAME = WebCenterConfig.class.getName();
    /**
     * Bound to WebCenterErrorBundle, so severe messages are logged through bundle keys such as
     * UNEXPECTED_EXCEPTION_MESG.
     */
    private static ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterConfig.class.getPackage(), 
                                              WebCenterErrorBundle.class.getName());

    /**
     * Stays null until initialize has filled every service map; the getters use a null value as
     * the signal to load, and volatile makes the maps visible to any thread that reads it as
     * non-null.
     */
    private static volatile ServiceConfig mServiceCfgMetadata = null;

    // Localization for Language Icons
    private static final String LANG_IMG_PREFIX = "/adf/spaces/images/";
    
    // Document listing the languages supported by this application
    private static final String LANG_DOC =
        "/oracle/webcenter/webcenterapp/metadata/supported-languages.xml";
    /**
     * Only returned by getSeededLanguageMetadataLocation; nothing in this class reads the document
     * itself.
     */
    private static final String BASE_LANG_DOC = "/oracle/webcenter/webcenterapp/metadata/seeded-languages.xml";
    
    /**
     * Holds only languages marked translated; initWCLang treats an empty list as not yet loaded.
     */
    private static List<LanguageType> wcLanguageList = new ArrayList<LanguageType>();
    /**
     * Replaced wholesale by the complete language list from the metadata, translated or not.
     */
    private static List<LanguageType> wcLocaleList = new ArrayList<LanguageType>();
    /**
     * Maps a language id to its icon path, e.g. an active icon "x.png" becomes
     * "/adf/spaces/images/x.png".
     */
    private static final Map<String, String> langIcons = new HashMap<String, String>();

    
    // Map for all the Services Usages configration..

    private static final Map<String, ServiceRefType> mSidebarServicesMap = new HashMap<String, ServiceRefType>();
    private static final Map<String, ServiceRefType> mWebcenterConfigServicesMap = new HashMap<String, ServiceRefType>();
    private static final Map<String, ServiceRefType> mGroupSpaceMandatoryServicesMap = new HashMap<String, ServiceRefType>();
    private static final Map<String, ServiceRefType> mGroupSpaceOptionalServicesMap = new HashMap<String, ServiceRefType>();
    /**
     * The security maps are LinkedHashMaps, so iterating them follows the order the services
     * appear in the metadata; the plain HashMaps have no defined order.
     */
    private static final Map<String, ServiceRefType> mWCSecurityServicesMap = new LinkedHashMap<String, ServiceRefType>();
    /**
     * Filled from GS security nodes that carry no version and published under the key
     * "11.1.1.1.0".
     */
    private static final Map<String, ServiceRefType> mGSSecurityR1ServicesMap = new LinkedHashMap<String, ServiceRefType>();
    /**
     * Filled from every versioned GS security node and published under "11.1.1.2.0"; if several
     * such nodes list the same id, the later one wins.
     */
    private static final Map<String, ServiceRefType> mGSSecurityServicesMap = new LinkedHashMap<String, ServiceRefType>();
    private static final Map<String, ServiceRefType> mSecConfiguredServices = new LinkedHashMap<String, ServiceRefType>();
    private static final Map<String, ServiceRefType> mGroupSpaceCopyServicesDataMap = new HashMap<String, ServiceRefType>();
    
    
    /**
     * Registry from a configuration key to its service map; the "servicesDisplayedInGSSecurity"
     * entry instead holds a nested map keyed by version string.
     */
    private static final Map<String, Map> mWebCenterServices = new HashMap<String, Map>(4);
    /**
     * Lock for initialize; since the constructor is private and sInstance is the only instance,
     * every caller locks the same object.
     */
    private Object mSyncObject = new Object();

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final WebCenterConfig sInstance = new WebCenterConfig();
    
    /**
     * Property names that getServiceProperty compares against to choose between the title key and
     * the description key.
     */
    private static final String _TITLE_PROPERTY = "title";
    private static final String _DESCRIPTION_TITLE = "description";
    
    
    /**
     *  Add a method that calls the ServiceConfig metadata
     *  and returns the ServiceConfig Bean to the client..
     * 
     * 
     * @return 
     * @throws WebCenterException 
     */
    public ServiceConfig getServiceConfig() throws WebCenterException{
        // Unlike the map getters, this one lets an exception from initialize reach the caller.
        if(mServiceCfgMetadata ==null){
            this.initialize();
        }
        return mServiceCfgMetadata;
    }
    
    /**
     * returns Map that contains the ServiceRef Beans 
     * for the requested configuration type..
     * 
     * @param cfgServiceKey getter key for the configuration needed..
     * @return Map contains ServiceRef objects for the specific 
     *          configuration type..
     */ 
    public Map getWebCenterService(String cfgServiceKey){
        // Call initialize() incase mServiceCfgMetadata is null
        if (mServiceCfgMetadata ==null){
            // A load failure is only logged, so the lookup below may then find no entry and return
            // null.
            try {
                this.initialize();
            } catch (WebCenterException e) {
                _LOG.severe(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, e);
            }
        }
        
        // Valid keys are those registered at the end of initialize; any other key yields null.
        Map servicesMap = mWebCenterServices.get(cfgServiceKey);
        /*
         * In case of Security configuration, WC will be considering the
         * active permission scope and thus we will be needing a GS security
         * services map instead of complete services list.
         */
        if("servicesDisplayedInGSSecurity".equals(cfgServiceKey)){
            // The stored value for this key is a version map, not a service map, so it is replaced
            // by the map chosen for a null scope.
            servicesMap = this.getGSSecurityServices(null);
        }
        
        return servicesMap;
    }
    
    /**
     * Returns the GS security service map that matches the permission model of the given scope,
     * loading the configuration first if needed.
     */
    public Map getGSSecurityServices(Scope scope){
        // Call initialize() incase mServiceCfgMetadata is null
        if (mServiceCfgMetadata ==null){
            try {
                this.initialize();
            } catch (WebCenterException e) {
                _LOG.severe(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, e);
            }
        }
        
        Map returnMap = null;
        // Nested map registered by initialize: version string to the id-to-service map for that
        // version.
        Map<String,Map> versionsMap = mWebCenterServices.get("servicesDisplayedInGSSecurity");
        /*
         * When using Simple security scope, the WC-Base version is fixed 
         * i.e. all the services have to be treated as 11.1.1.2 version services.
         * However, Legacy hierarchical scope is compatible with 11.1.1.1 version 
         * of services.
         */
        if(SecurityHelper.isUsingSimplePermissions(scope)){
            // Simple permissions use the map built from versioned nodes, e.g. a scope on simple
            // permissions gets mGSSecurityServicesMap.
            returnMap = versionsMap.get("11.1.1.2.0");
        }else{
            // Hierarchical scopes get the map built from nodes without a version.
            returnMap = versionsMap.get("11.1.1.1.0");
        }
        
        return returnMap;
    }
    
    /**
     * 
     *   If the ServiceConfig is not initialized, 
     *   initialize() should be called from the 
     *   service getters.. So, it calls initialize() 
     *   when the request is made for the first time.
     * 
     * @throws WebCenterException 
     */
    private void initialize() throws WebCenterException {
        final String METHOD_NAME = "initialize";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // The whole load runs under the lock, so two first callers cannot fill the shared maps at
        // once; a thread that waited runs the load again, and loadServices then overwrites entries
        // that have the same ids.
        synchronized (mSyncObject) {
          // Creates a new MDS session for this load, whereas initWCLang uses the context's current
          // session.
          MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
          // The loaded config is held locally and published to the static mServiceCfgMetadata only
          // after the service maps are filled, so a thread that sees it non-null reads full maps.
          ServiceConfig mServiceCfgMetadata = this.getServiceConfigMetadata(session, true);
          
          // Now build the service maps here...
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Loading Siderbar services..");
          // Each section's service list is copied into its own static map, keyed by service id.
          this.loadServices(mServiceCfgMetadata.getSidebarServices().getServiceRef(), mSidebarServicesMap);
          
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Loading WC Configurable services..");
          this.loadServices(mServiceCfgMetadata.getWebCenterConfigurableServices().getServiceRef(), 
                            mWebcenterConfigServicesMap);
          
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Loading GS Mandatory services..");
          this.loadServices(mServiceCfgMetadata.getGroupSpaceMandatoryServices().getServiceRef(), 
                            mGroupSpaceMandatoryServicesMap);
          
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Loading GS Optional services..");
          this.loadServices(mServiceCfgMetadata.getGroupSpaceOptionalServices().getServiceRef(), 
                            mGroupSpaceOptionalServicesMap);
          
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Loading services displayed in WC Security..");
          this.loadServices(mServiceCfgMetadata.getServicesDisplayedInWCSecurity().getServiceRef(), 
                            mWCSecurityServicesMap);
          
        // Load the GS Security services displayed in Security based on the version..
          
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Loading services displayed in GS Security..");
           // The GS security section can hold several ServiceRefsType nodes, each with or without
           // a version, so it is read as a collection.
           Collection allGSSecurityNodes = mServiceCfgMetadata.getServicesDisplayedInGSSecurity();
           
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Loading GS Service Copy Metadata..");
           // The copy-data map is independent of the GS security maps, so its place in this
           // sequence does not matter.
           this.loadServices(mServiceCfgMetadata.getGroupSpaceCopyServicesData().getServiceRef(), 
                             mGroupSpaceCopyServicesDataMap);
       
       // Raw iterator; each element is cast to ServiceRefsType, so any other element type would
       // throw ClassCastException here.
       for(Iterator iterator = allGSSecurityNodes.iterator(); iterator.hasNext();){
             ServiceRefsType gsSecurityNode = (ServiceRefsType)iterator.next();
            // Nodes with a version hold the current services, nodes without one the R1 services
               if(gsSecurityNode.getVersion() != null){
                   // Any non-null version, whatever its value, sends the node's services to the
                   // current map.
                   this.loadServices(gsSecurityNode.getServiceRef(), mGSSecurityServicesMap);
               }else{
                   // It could be Services for R1 version
                   this.loadServices(gsSecurityNode.getServiceRef(), mGSSecurityR1ServicesMap);
               }
         }
         
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Loading services configured with Security..");
          // Services with security enabled in the personal space go into an ordered map, which
          // keeps the document order.
          this.loadServices(mServiceCfgMetadata.getSecurityEnabledServicesInPersonalSpace().getServiceRef(), 
                            mSecConfiguredServices);
          _LOG.finest(CLASS_NAME, METHOD_NAME, "Successfully loaded all services configuration..");
          
          // Now Put all the maps inside
          mWebCenterServices.put("sidebarService", mSidebarServicesMap);
          // The registry keys below are the strings that getWebCenterService expects as
          // cfgServiceKey.
          mWebCenterServices.put("webCenterConfigService", mWebcenterConfigServicesMap);
          mWebCenterServices.put("groupSpaceMandatoryService", mGroupSpaceMandatoryServicesMap);
          mWebCenterServices.put("groupSpaceOptionalService", mGroupSpaceOptionalServicesMap);
          mWebCenterServices.put("servicesDisplayedInWCSecurity", mWCSecurityServicesMap);
          // Version map read by getGSSecurityServices; its two keys must match the strings used
          // there.
          Map secMap = new HashMap();
          secMap.put("11.1.1.1.0", mGSSecurityR1ServicesMap );
          secMap.put("11.1.1.2.0", mGSSecurityServicesMap);
          mWebCenterServices.put("servicesDisplayedInGSSecurity", secMap);
          mWebCenterServices.put("securityConfiguredServices", mSecConfiguredServices);
          mWebCenterServices.put("groupSpaceCopyServicesData", mGroupSpaceCopyServicesDataMap);
          // Published last, so any thread that sees a non-null value also sees the fully filled
          // maps.
          WebCenterConfig.mServiceCfgMetadata = mServiceCfgMetadata;
         
        }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Looks up the translated title/description of the service in the
     * resource bundle of the service configuration, using the service's
     * title or description key. Falls back to the service id when no key is set.
     * @throws WebCenterException 
     */
    public String getServiceProperty(ServiceRefType service,
                                     String property) throws WebCenterException {
        // Stays null when the property is neither "title" nor "description", which makes the
        // method return the service id.
        String key = null;
        
        // Example: with property "title" and a title key of "" the key check fails and the service
        // id is returned.
        if (property.equals(_TITLE_PROPERTY)) {
            key = service.getTitleKey();
        } else if (property.equals(_DESCRIPTION_TITLE)) {
            key = service.getDescKey();
        }
        
        if (key != null && !"".equals(key)) {
            // The bundle class name comes from getServiceConfig, which can trigger initialize and
            // its exception.
            String result =
                WebCenterUtils.getTranslatedMessage(this.getServiceConfig().getResourceBundleClassName(), key,
                                                    null);
            return result;
        } else {
            return service.getId();
        }
    }

    /**
     * Adds every service under its id; later duplicates replace earlier ones, and no entry is ever
     * removed.
     */
    private void loadServices(List<ServiceRefType> services,
                              Map serviceMap) {

        for (ServiceRefType service : services) {
            serviceMap.put(service.getId(), service );
        }
    }

    /**
     * Always returns the mutable object for the session's user and wraps any exception with a
     * fixed message.
     */
    @Deprecated
    public WebCenterMetadata getWebCenterMetadata(MDSSession mdssess)  throws WebCenterException {
      final String METHOD_NAME = "getWebCenterMetadata";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            //Get metadata from MDS
            MetadataObject readMO =
                mdssess.getMetadataObject(WORKPLACE_METADATA_FILE);
            // Use mutable object of logged in user
            MetadataObject mo =
                (MetadataObject)mdssess.getMutableMO(readMO.getReference());

            // The bean is cast to WebCenterMetadata; the overload below casts the same document to
            // WebCenterType.
            return (WebCenterMetadata)mo.getBean();
        } catch (Exception e) {
            throw new WebCenterException("Getting WebCenter Attributes", e);
        }
    }
   
     /** 
       * Retrieves WebCenter Configuration Metadata. 
       * @param mdsSession 
       * @return Configuration Metadata 
       */ 
       public WebCenterType getWebCenterMetadata(MDSSession mdsSession,
                                        boolean readOnly)
            throws WebCenterException {
        // readOnly chooses between the shared read-only object and a mutable object looked up by
        // reference.
        try {
            MetadataObject mo;
            if (readOnly) {
                mo =
 mdsSession.getMetadataObject(WORKPLACE_METADATA_FILE);
            } else {
                mo =
 mdsSession.getMutableMO(mdsSession.getMOReference(WORKPLACE_METADATA_FILE));
            }
            // Only MDSException is wrapped; a ClassCastException from this cast reaches the caller
            // unchanged.
            return (WebCenterType)mo.getBean();
        } catch (MDSException mex) {
            throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                         WebCenterErrorBundle.CANNOT_GET_WCCONFIG_METADATA,
                                         null, mex);
        }


    }        
  
    /**
     * Returns the shared static list itself after the one-time load, not a copy.
     */
    public List getWCLanguageList() throws WebCenterException {
        initWCLang();
        return wcLanguageList;
    }

    /**
     * Same lazy load; the list includes untranslated languages.
     */
    public List getWCLocaleList() throws WebCenterException {
        initWCLang();
        return wcLocaleList;
    }

    /**
     * Same lazy load; keys are the ids of translated languages only.
     */
    public Map getWCLangIcons() throws WebCenterException {
        initWCLang();
        return langIcons;
    }

    private void initWCLang() throws WebCenterException {
        final String METHOD_NAME = "initWCLang";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // The session is taken from the current context before the lock, on every call.
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            
        // Locks on the interned string constant, which serializes all language loads.
        synchronized (LANG_IMG_PREFIX) {
            try{
            // Loads only while no translated language has been recorded; a failed load leaves the
            // list empty, so the next call tries again.
            if (wcLanguageList.size() < 1) {
                if (_LOG.isFine())
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Trying to determine the language metadata from custom config files");

                    String langDoc = LANG_DOC;
                    // Example: the custom path is
                    // "/custom/oracle/webcenter/webcenterapp/metadata/supported-languages.xml".
                    String customLangDoc = "/custom" + LANG_DOC;

                // The custom document is used only when the application is customized and the
                // document exists; otherwise the default one is read.
                if (WCApplicationContext.isWCApplicationCustomized() && WebCenterUtils.existsDoc(customLangDoc))
                    langDoc = customLangDoc;
                    else if (_LOG.isFine()) 
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Custom config files do not exist, so defaulting it to out of the box");
                
                MetadataObject readMO = session.getMetadataObject(langDoc);
                
                WCLanguagesMetadata languageMetadata =
                    (WCLanguagesMetadata)readMO.getBean();

                // The field now refers to the list held by the metadata bean.
                wcLocaleList = languageMetadata.getLanguage();
                    for (LanguageType lang : wcLocaleList) {
                    // Only translated languages get an entry in the language list and the icon
                    // map.
                    if (lang.isTranslated()) {
                        wcLanguageList.add(lang);
                        langIcons.put(lang.getId(),
                                          LANG_IMG_PREFIX + lang.getActiveicon());
                    }
                }
            }
            }catch(Exception e){
              // Any exception, including a failing custom-document check, is reported as
              // METADATA_FILE_NOT_FOUND.
              throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                    WebCenterErrorBundle.METADATA_FILE_NOT_FOUND, null, e);
            }
        }
    }
    
    /**
     * Location of the seeded languages document; no session is involved.
     */
    public String getSeededLanguageMetadataLocation() {
        return BASE_LANG_DOC;
    }
    
    /**
     * Location of the application's languages document, also used by
     * getMutableApplicationLanguageMetadata.
     */
    public String getApplicationLanguageMetadataLocation() {
        return LANG_DOC;
    }

    /**
     * Always opens the default languages document for update, never the custom one, and passes its
     * location as the error argument.
     */
    public WCLanguagesMetadata getMutableApplicationLanguageMetadata(MDSSession session) throws WebCenterException {
        String mdFileLocation = this.getApplicationLanguageMetadataLocation();
        try {
            return (WCLanguagesMetadata)session.getMutableMO(session.getMOReference(mdFileLocation)).getBean();
        } catch (Exception e) {
            throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                         WebCenterErrorBundle.METADATA_FILE_NOT_FOUND,
                                         new Object[] { mdFileLocation }, e);
        }           
    }
/** 
   * Creates CustomMetadata object 
   * @param name 
   * @param description 
   * @param type: String, Boolean, Integer 
   * @param visible: true, false
   * @param value 
   * @throws oracle.webcenter.webcenterapp.WebCenterException 
   * @return CustomMetadata.Attribute 
   */
  public CustomMetadata.Attribute createCustomMetadata(String name,
                                                       String description,
                                                       String type,
                                                       String visible,
                                                       String value,
                                                       MDSSession session)
      throws WebCenterException {
    // The logging calls are inside the try, so only the entering call runs when an exception is
    // thrown.
    try {
      final String METHOD_NAME = "createCustomMetadata";
      _LOG.entering(CLASS_NAME, METHOD_NAME,
                new Object[] { name, description, type, visible, value });
      MetadataObject readMO =
          session.getMetadataObject(WORKPLACE_METADATA_FILE);
      // The double cast through Object lets the mutable object be typed as WebCenterMetadataMO.
      WebCenterMetadataMO mo =
          (WebCenterMetadataMO)(Object)session.getMutableMO(readMO.getReference());

      // Create the CustomMetadata.Atttribute bean
      ObjectFactory objFact = ObjectFactory.create(mo);
      // The factory is bound to the mutable object of the config document, and the new attribute
      // is created through it.
      CustomMetadata.Attribute attribute =
          objFact.createCustomMetadataAttribute();
      attribute.setName(name);
      attribute.setDescription(description);
      attribute.setType(type);
      attribute.setValue(value);
      attribute.setVisible(visible);
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
      return attribute;

    } catch (Exception e) {
      // A WebCenterException is rethrown unchanged; anything else is wrapped as
      // ERROR_SAVING_CUSTOM_ATTRIBUTES.
      if (e instanceof WebCenterException)
        throw (WebCenterException)e;
      else
        throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                     WebCenterErrorBundle.ERROR_SAVING_CUSTOM_ATTRIBUTES,
                                     new String[] { }, e, null);
    }
  }
    
    /**
     * Returns the single eagerly created instance; every getter works on the shared static state.
     */
    public static WebCenterConfig getInstance(){
        return sInstance;
    }
    
    /**
     * Private, so sInstance is the only instance.
     */
    private WebCenterConfig(){
    }

    public final WCSecurityManager getSecurityManager(MDSSession session) throws WebCenterException {
        final String METHOD_NAME = "getSecurityManager";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // The application factory is looked up by its canonical class name, and the caller's
        // session is passed on to the security manager.
        WCApplicationFactory factory = (WCApplicationFactory)FactoryFinder.getFactory(WCApplicationFactory.class.getCanonicalName());
        return factory.getWebCenterApplication().getSecurityManager(session);
    }

    /*
     *  Returns the ServiceConfig Bean adapter to be able to call the services-associations bean instance..
     */
    public ServiceConfig getServiceConfigMetadata(MDSSession session, boolean readOnly)  throws WebCenterException {
      // Both branches start from the read-only object; the mutable copy is fetched through that
      // object's reference.
      final String METHOD_NAME = "getServiceConfigMetadata";
      
      if (_LOG.isFinest()) {
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[0]);
      }
        
        ServiceConfig svcConfig = null;
        
        try {
            //Get metadata from MDS
            MetadataObject readMO =
                session.getMetadataObject(WEBCENTER_SERVICE_CFG_METEDATA);
            // The mutable branch returns the logged-in user's editable copy of the bean.
            if(!readOnly){
              // Use mutable object of logged in user
              MetadataObject updMO = (MetadataObject)session.getMutableMO(readMO.getReference());
              svcConfig  = (ServiceConfig)updMO.getBean();
              if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME, "Got mutable MO:{0}", updMO.getName());
              }
            }else{
              svcConfig  = (ServiceConfig)readMO.getBean();
              if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME, "Got read-only MO:{0}", readMO.getName());
              }
            }

        } catch (Exception e) {
            // Any failure, including a bad cast, is reported as a missing services-usages.xml.
            throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                         WebCenterErrorBundle.METADATA_FILE_NOT_FOUND,
                                         new Object[] {"services-usages.xml"}, e);
        }
        
        if (_LOG.isFinest()) {
        _LOG.exiting(CLASS_NAME, METHOD_NAME, svcConfig);
        }
        return svcConfig;
    }

            
}
