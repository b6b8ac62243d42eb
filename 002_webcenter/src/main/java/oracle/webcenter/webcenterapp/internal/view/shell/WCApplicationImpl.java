/*
 * Serves as the application-wide entry point for configuration, managers and identity. Config
 * metadata is cached per request in the ADF request scope, and the two security managers are built
 * lazily under this instance's lock. The links, preferences, pages and site-templates managers are
 * created with the instance and shared by all callers. The application name is resolved from JPS,
 * then JRF, and kept in a field once it is non-blank.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adf.mbean.share.config.webcenter.spaces.WebcenterSpacesAppSoaConfig;
import oracle.adf.share.ADFConfig;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.framework.service.MultiTenantUtils;
import oracle.webcenter.security.common.JpsHelper;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplication;
import oracle.webcenter.webcenterapp.beans.WebCenterMetadata;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.links.WCLinksManagerImpl;
import oracle.webcenter.webcenterapp.internal.model.preferences.WCPreferencesManagerImpl;
import oracle.webcenter.webcenterapp.internal.model.security.WCSecurityManagerImpl;
import oracle.webcenter.webcenterapp.links.WCLinksManager;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.model.util.WCSecurityUtils;
import oracle.webcenter.webcenterapp.preferences.WCPreferencesManager;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.beans.SeededRolesType;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCSiteTemplatesManager;

public class WCApplicationImpl implements WCApplication
{
  
  /**
   * Returns the application configuration metadata, stored in /oracle/webcenter/webcenterapp/metadata/webcenter-config.xml.
   * Metadata is stored in adf request context and subsequently retrieved.
   */
  public WebCenterMetadata getApplicationConfig() throws oracle.webcenter.webcenterapp.WebCenterException
  {
    final String METHOD_NAME = "getApplicationConfig";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    
    // The request scope is checked first, so within one request only the first call reads MDS and
    // later calls get the stored bean.
    WebCenterMetadata metadata = (WebCenterMetadata) ADFContext.getCurrent().getRequestScope().get(WC_METADATA_KEY);
    
    try
    {
      if (metadata == null)
      {
        // The bean is loaded through the current context's MDS session. Any exception here,
        // including a failed cast or a null session or object, is wrapped as
        // CANNOT_GET_WCCONFIG_METADATA.
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        MetadataObject mo = session.getMetadataObject("/oracle/webcenter/webcenterapp/metadata/webcenter-config.xml");
        metadata = (WebCenterMetadata) mo.getBean();
        
        // Storing the bean under WC_METADATA_KEY is what lets the request-scope lookup above
        // succeed on later calls in the same request.
        ADFContext.getCurrent().getRequestScope().put(WC_METADATA_KEY, metadata);
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME, metadata);
    }
    catch (Exception ex)
    {
      throw new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                   WebCenterErrorBundle.CANNOT_GET_WCCONFIG_METADATA, null, ex);
    }
    
    return metadata;
  }
  
  public oracle.webcenter.webcenterapp.security.WCSecurityManager getSecurityManager(MDSSession session)
  throws oracle.webcenter.webcenterapp.WebCenterException
  {
    // Locking on this instance means concurrent first callers create only one scoped manager. It
    // is built for the "defaultScope" scope with the default policy store and then reused on every
    // later call.
    synchronized(this){
      if (cachedScopedSecurityManager == null){
        
        cachedScopedSecurityManager = new WCSecurityManagerImpl("defaultScope",WebCenterSecurityUtils.getDefaultPolicyStore());
      }
    }
    return cachedScopedSecurityManager;
  }
  
  public WCSecurityManager getGlobalSecurityManager(MDSSession session,
                                                    PolicyStore policyStore)
  throws WebCenterException{
    // Unlike the one-argument overload, each call builds a new "webcenter" manager bound to the
    // given policy store, and nothing is cached.
    return new WCSecurityManagerImpl("webcenter", policyStore);  
  }

  public WCSecurityManager getGlobalSecurityManager(MDSSession session)
  throws WebCenterException{
    // Uses the same lazy, lock-guarded pattern as the scoped manager but a separate field. Both
    // use the default policy store, so only the scope name differs.
    synchronized (this) {
      if (cachedGlobalSecurityManager == null)
        cachedGlobalSecurityManager = new WCSecurityManagerImpl("webcenter", WebCenterSecurityUtils.getDefaultPolicyStore());
    }
    return cachedGlobalSecurityManager;
  }

    public WCPreferencesManager getPreferencesManager(MDSSession session) {
        // Returns the instance created when this object was constructed, so every caller shares
        // the same manager.
        return cachedPreferencesManager;
    }

    public WCLinksManager getLinksManager(MDSSession session) {
        return cachedLinksManager;
    }

    
    public WCPagesManager getPagesManager() {
        return mCachedPagesManager;
    }

    public WCSiteTemplatesManager getSiteTemplatesManager() {
        return mCachedPageTemplatesManager;
    }

  /**
   * Fetch application name using the application security context id of the JPS API.
   * If this fails, takes the application name from JRF API
   * @return application name
   */
  public String getApplicationName()
  {
    final String METHOD_NAME = "getApplicationName";
    WCConstants.LOGGER.entering(WCSecurityUtils.class.getCanonicalName(), METHOD_NAME);
    // Only a non-blank cached name short-circuits. If both sources below give null or blank, the
    // field stays unusable and the next call tries both again.
    if(mAppName != null && !mAppName.trim().equals("")){
      return mAppName;
    }
    // The JPS application security context ID is preferred. The JRF runtime name is used only when
    // this comes back null or blank.
    mAppName = JpsHelper.getAppSecurityContextID();
    WCConstants.LOGGER.info(WCApplicationImpl.class.getCanonicalName(), METHOD_NAME, "WCApplication name returned by PolicyContext api =" + mAppName);
    if(mAppName == null || mAppName.trim().equals("")){
      WCConstants.LOGGER.info(WCApplicationImpl.class.getCanonicalName(), METHOD_NAME, "Policy Context does not return app name, defaulting to JRF APIs");
      try {
        // A JRF failure is only logged, so the method can still return null or a blank name.
        ServerPlatformSupport helper = ServerPlatformSupportFactory.getInstance();
        mAppName = helper.getApplicationIdentifier().getRuntimeName();
        WCConstants.LOGGER.info(WCApplicationImpl.class.getCanonicalName(), METHOD_NAME, "WCApplication  name returned by JRF api =" + mAppName);
      } catch (Exception ex){
        WCConstants.LOGGER.severe("Error in retrieving application name using JRF apis.",ex);
      }
    }
    WCConstants.LOGGER.info(WCApplicationImpl.class.getCanonicalName(), METHOD_NAME, "WCApplication name finally returned =" + mAppName);
    return mAppName;
  }
  private List<String> getSeededRoles(MDSSession session) throws WebCenterException {
    SeededRolesType seededRoleTypes =
      getApplicationConfig().getSecurity().getSeededRoles();
    // A missing seeded-roles element yields an empty list rather than null, so callers can iterate
    // the result without checking.
    if (seededRoleTypes != null){
      return seededRoleTypes.getRole();
    }
    return new ArrayList<String>();

  }
  /**
   * Gets the webcenterSpacesSOAConfig from the ADF configuration.
   */
  @Override
  public WebcenterSpacesAppSoaConfig getConnectionConfig(){
    final String METHOD_NAME = "getConnectionConfig";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    ADFConfig config = ADFContext.getCurrent().getADFConfig();
    // The config map is looked up by the spaces namespace. If that namespace is absent, a
    // default-constructed config is returned. If the map exists but lacks the key, the method
    // returns null.
    Map map = config.getConfigObject("http://xmlns.oracle.com/webcenter/spaces/config");
    WebcenterSpacesAppSoaConfig soaConfig = null;
    if (map != null)
        soaConfig =
            (WebcenterSpacesAppSoaConfig)map.get("webcenter-spaces-app-soa-config");
    else
        soaConfig = new WebcenterSpacesAppSoaConfig();

    SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    return soaConfig;
  }

  @Override
  public boolean isMultiTenantModeEnabled() {
      // Delegates to the framework utility and adds no state of its own.
      return MultiTenantUtils.isMultiTenantModeEnabled();
  }


    /**
     * Both security-manager fields start null and are filled only inside the synchronized blocks
     * above.
     */
    private WCSecurityManager cachedGlobalSecurityManager = null;
    private WCSecurityManager cachedScopedSecurityManager = null;
    /**
     * These four managers are created eagerly with the instance and are never replaced.
     */
    private WCLinksManager cachedLinksManager = new WCLinksManagerImpl();
    private WCPreferencesManager cachedPreferencesManager = new WCPreferencesManagerImpl();
    private WCPagesManager mCachedPagesManager = new WebCenterPagesManagerImpl();
    private WCSiteTemplatesManager mCachedPageTemplatesManager = new WCSiteTemplatesManagerImpl();
    /**
     * Stays null until getApplicationName resolves a non-blank value.
     */
    private String mAppName = null;
    /**
     * This is the request-scope key that getApplicationConfig uses to cache the metadata bean for
     * the length of one request.
     */
    private static final String WC_METADATA_KEY = "WEBCENTER_METADATA";
    private static final String CLASS_NAME = WCApplicationImpl.class.getName();
    private static final ADFLogger _LOG = WCConstants.LOGGER;
    private static final String _APP_CFG_BEAN_NAME = CLASS_NAME + ".APPCFG";


}
