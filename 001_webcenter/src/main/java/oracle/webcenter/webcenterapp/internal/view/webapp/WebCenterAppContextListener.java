/*
 * Starts and stops application-wide state when the web application is deployed or undeployed. On
 * start it sets up an ADF context, loads optional environment properties, initializes
 * FactoryFinder from a context parameter, builds the spaces cache, loads the extending-spaces
 * properties and registers two MBeans named from the application name and version. It then builds
 * the space templates cache and unblocks blocked group spaces. Failures in the cache and setup
 * stages are rethrown as RuntimeException; property loading, MBean registration and unblocking
 * failures are only logged. On shutdown it tears down both caches and unregisters the two MBeans,
 * rebuilding their names with the same builders so they match.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.as.jmx.framework.PortableMBeanFactory;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.internal.model.SpacesManagerImpl;
import oracle.webcenter.spaces.internal.model.template.SpacesTemplateManagerImpl;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.admin.spaces.mxbeans.LoadTranslationsMXBean;
import oracle.webcenter.webcenterapp.admin.spaces.mxbeans.LoadTranslationsMXBeanImpl;
import oracle.webcenter.webcenterapp.admin.spaces.mxbeans.RefreshGroupSpaceRepositoryMXBean;
import oracle.webcenter.webcenterapp.admin.spaces.mxbeans.RefreshGroupSpaceRepositoryMXBeanImpl;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.lifecycle.GroupSpaceLifecycleHelper;
import oracle.webcenter.webcenterapp.internal.view.context.WCApplicationContextImpl;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * A <code>ServletContextListener</code> for WebCenter apps.
 * 
 */
public final class WebCenterAppContextListener implements ServletContextListener 
{
  private static final String CLASS_NAME = WebCenterAppContextListener.class.getName();
  private static final ADFLogger _LOG = 
    ADFLogger.createADFLogger(WebCenterAppContextListener.class.getPackage());  
  /**
   * Bundle name used to look up the translated MBean failure messages.
   */
  private static final String ERROR_BUNDLE_NAME = 
          WebCenterErrorBundle.class.getName();
  
    /**
     * Context parameter naming an optional environment properties file; when the parameter is
     * absent nothing is loaded from it.
     */
    private static final String _ENV_CONFIG_FILE_CTX_PARAM = "oracle.webcenter.webcenterapp.ENVIRONMENT_CONFIG_FILE";

    /**
     * Resource path passed to loadEnvProperties during start-up; a failure loading it is logged at
     * fine and otherwise ignored.
     */
    private static final String _EXTENDING_SPACES_PROPERTIES_FILE = "oracle/webcenter/webcenterapp/extendingspaces/extending-spaces-properties.xml";
    
  public WebCenterAppContextListener() 
  {
  }
  
  /**
   * Tears down the spaces and space templates caches and deregisters the MBeans.
   * @param servletContextEvent the context event
   */
  public void contextDestroyed(ServletContextEvent servletContextEvent) 
  {
    //release the spaces cache properly    
    SpacesManagerFactory managerFactory =
      (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
    // The factory's manager must be a SpacesManagerImpl, or this cast fails before anything is
    // torn down; FactoryFinder must already have been initialized by contextInitialized.
    SpacesManagerImpl manager = 
      (SpacesManagerImpl)managerFactory.getSpacesManager();    
    // There is no try here, so an exception from either teardown propagates and skips MBean
    // deregistration.
    manager.tearDownSpacesCache();
    
    //release the space templates cache properly    
    SpacesTemplateManagerFactory templManagerFactory =
      (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
    // Torn down after the spaces cache, matching start-up, where the templates cache is built
    // after it.
    SpacesTemplateManagerImpl templManager = 
      (SpacesTemplateManagerImpl)templManagerFactory.getSpacesTemplateManager();    
    templManager.tearDownTemplatesCache();
    // Deregister the Refresh Repository and Load Translations MBeans
    deregisterMBeans(servletContextEvent.getServletContext());
  }
    
    /**
     * Runs in three try blocks. The first runs under an ADF context created from the servlet
     * context; the second and third run after that context has been reset. The last finally block
     * removes whichever ADF context is current and releases the cached application context.
     */
    public void contextInitialized(ServletContextEvent servletContextEvent) 
    {
        final String METHOD_NAME = "contextInitialized";
        _LOG.entering(CLASS_NAME, METHOD_NAME);      
        ADFContext old = null;
        try 
        {
          // initADFContext returns the previously current context, which resetADFContext restores
          // in the finally block.
          old = ADFContext.initADFContext(servletContextEvent.getServletContext(), 
                                          null, 
                                          null, null);
      if (_LOG.isFiner())
      {
        _LOG.finer(CLASS_NAME, METHOD_NAME, "Loading env config properties");
      }
      String envConfigFile = servletContextEvent.getServletContext().getInitParameter(_ENV_CONFIG_FILE_CTX_PARAM);

      if (envConfigFile != null)
      {
        if (_LOG.isFine())
        {
          _LOG.fine(CLASS_NAME, METHOD_NAME, "Using env config file {0}", 
                    envConfigFile);
        }
        WCApplicationContextImpl.loadEnvProperties(envConfigFile);
      }
        
      if (_LOG.isFiner())
      {
        _LOG.finer(CLASS_NAME, METHOD_NAME, "Calling instantiateFactoryFinder");
      }
      // Must run before any FactoryFinder.getFactory call below. Its InstantiationError is an
      // Error, so it passes the catch of Exception here and fails start-up, while the finally
      // block still resets the context.
      instantiateFactoryFinder(servletContextEvent.getServletContext());
      if (_LOG.isFine())
      { 
        _LOG.fine(CLASS_NAME, METHOD_NAME, "Building Global List Caches");
      }
          SpacesManagerFactory managerFactory = (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
          SpacesManagerImpl manager = (SpacesManagerImpl)managerFactory.getSpacesManager();    
          // Builds the spaces cache that contextDestroyed later tears down.
          manager.initSpacesCache();
        
        try
        {
          // The same file is loaded again after MBean registration; a failure in either attempt is
          // only logged at fine.
          WCApplicationContextImpl.loadEnvProperties(_EXTENDING_SPACES_PROPERTIES_FILE);             
        }
        catch(Exception e)
        { if(_LOG.isFine())
            _LOG.fine(e);
        }
        
        if (_LOG.isFine()) 
        {
            _LOG.fine(CLASS_NAME, METHOD_NAME, "Creating and registering MBeans");
        }
        createAndRegisterMBeans(servletContextEvent.getServletContext());
        
        try
        {
          WCApplicationContextImpl.loadEnvProperties(_EXTENDING_SPACES_PROPERTIES_FILE); 
        }
        catch(Exception e)
        {
          if(_LOG.isFine())
            _LOG.fine(e);
        }
        }
        catch(Exception e) 
        {
          _LOG.severe(e);
          // Wrapping in RuntimeException makes start-up fail, and the later stages are then
          // skipped.
          throw new RuntimeException(e);
        }finally {
          
          ADFContext.resetADFContext(old);
        }
        try 
        {
          if (_LOG.isFine()) 
          { 
            _LOG.fine(CLASS_NAME, METHOD_NAME, "Building Global List Template Caches");
          }
          SpacesTemplateManagerFactory managerFactory = (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
          SpacesTemplateManagerImpl manager = (SpacesTemplateManagerImpl)managerFactory.getSpacesTemplateManager();    
          // Runs after the first stage's ADF context has been reset; a failure here also aborts
          // start-up.
          manager.initSpaceTemplatesCache();
        }
        catch(Exception e) 
        {
          _LOG.severe(e);
          throw new RuntimeException(e);
        }
        try 
        {
          if (_LOG.isFine()) 
          { 
            _LOG.fine(CLASS_NAME, METHOD_NAME, 
                      "Unblocking any blocked group space.");
          }
          // unblock any group space that is currently blocked
          GroupSpaceLifecycleHelper.unBlockGS();
        }
        catch(Exception e) 
        {
          // Unblocking failures are only logged and do not stop deployment.
          _LOG.severe(e);
        }finally 
        {
          // Runs even when unblocking fails, after the other two stages have finished.
          ADFContext.getCurrent().removeAsCurrent();
          WCApplicationContext.releaseCachedContext();
        }
        
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

  /**
   * Initializes the factory class based on the config file available as a context parameter.
   * @param context ServletContext to get the parameters from
   */
  private void instantiateFactoryFinder(ServletContext context)
  {
    // A missing WebCenterConfigFile parameter passes null to FactoryFinder.init; an
    // InstantiationException is logged and rethrown as InstantiationError.
    try
    {
      //Get the Config File Param from the Context
      String configFilePath = context.getInitParameter("WebCenterConfigFile");
      //Init our factory lookup with this config file
      FactoryFinder.init(configFilePath);
    }
    catch(InstantiationException ioe)
    {
      _LOG.severe(CLASS_NAME, "instantiateFactoryFinder", ioe.getLocalizedMessage(), ioe);
      throw new InstantiationError(ioe.getLocalizedMessage());
    }
  }
    
    /**
     * Unregister the WebCenter MBeans.
     * @param context the servlet context
     */
    private void deregisterMBeans(ServletContext context) 
    {
        try 
        { 
            PortableMBeanFactory portableMBeanFactory = new PortableMBeanFactory();
            MBeanServer platformMbeanServer = portableMBeanFactory.getMBeanServer();
            
            // Refresh Tasks Runtime MBean
            ObjectName refreshGSBeanName = getRefreshManagerMBeanObjectName(context);
            // Both names are rebuilt from the context exactly as at registration. If this first
            // unregister throws, the second is skipped and the failure is logged below.
            platformMbeanServer.unregisterMBean(refreshGSBeanName);
            // Load Translations Runtime MBean
            platformMbeanServer.unregisterMBean(getLoadTranslationsMBeanObjectName(context));

            if (_LOG.isFine())
            {
                _LOG.info(CLASS_NAME, "deregisterMBeans", "Successfully unregistered WebCenter Spaces MBeans");    
            }
        }
        catch (Exception e) 
        {    
            _LOG.severe(CLASS_NAME, "deregisterMBeans",
                        WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                            WebCenterErrorBundle.FAILED_TO_UNREGISTER_APP_MBEANS,
                                                            null));

            // The translated message is logged before the exception itself; nothing is rethrown,
            // so undeployment continues.
            _LOG.severe(e);            
        }        
    }

  /**
   * Create the Refresh Repository and Load Translations MBeans and register
   * them with the MBean server.
   * @param context the servlet context
   */
  private void createAndRegisterMBeans(ServletContext context) 
  {
    try
    {
        PortableMBeanFactory portableMBeanFactory = new PortableMBeanFactory();
        MBeanServer platformMbeanServer = portableMBeanFactory.getMBeanServer();
        
        // Refresh Tasks Runtime MBean
        ObjectName refreshGSBeanName = getRefreshManagerMBeanObjectName(context);
        RefreshGroupSpaceRepositoryMXBeanImpl refreshGSObject = new RefreshGroupSpaceRepositoryMXBeanImpl();
        Object refreshGSMBean = portableMBeanFactory.createMBean(refreshGSObject, RefreshGroupSpaceRepositoryMXBean.class);
        // The refresh bean is registered first, so a failure here leaves the load-translations
        // bean unregistered.
        platformMbeanServer.registerMBean(refreshGSMBean, refreshGSBeanName);
        
        // Load Translations Runtime MBean
        ObjectName loadTranslationsBeanName = getLoadTranslationsMBeanObjectName(context);
        LoadTranslationsMXBeanImpl loadTransObject = new LoadTranslationsMXBeanImpl();
        Object loadTransMbean = portableMBeanFactory.createMBean(loadTransObject, LoadTranslationsMXBean.class);

        platformMbeanServer.registerMBean(loadTransMbean, loadTranslationsBeanName);

        if (_LOG.isFine())
        {
          _LOG.info(CLASS_NAME, "createAndRegisterMBeans", 
                    "Successfully Registered WebCenter Spaces MBeans");    
        }
    }
    catch (InstanceAlreadyExistsException e) 
    {  
        // Every catch, including the general one, goes to the same handler, so registration
        // problems never abort start-up.
        handleMBeanRegistrationError(e);
    } 
    catch (MBeanRegistrationException e) 
    {
        handleMBeanRegistrationError(e);
    } 
    catch (NotCompliantMBeanException e) 
    { 
        handleMBeanRegistrationError(e);
    }
    catch (Exception e) 
    {                                 
        handleMBeanRegistrationError(e);
    }
  }
       
  private void handleMBeanRegistrationError(Exception e) 
  {
    // Logs the exception, then the translated failure message, then the exception again at finer.
    _LOG.severe(e);
    _LOG.severe(CLASS_NAME,"createAndRegisterMBeans",
                WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                    WebCenterErrorBundle.FAILED_TO_REGISTER_APP_MBEANS,
                                                    null));
    if (_LOG.isFiner())
    {
      _LOG.finer(e);    
    }
  }
          
  /**
   * Get an ObjectName for the Community RefreshTasks MBean.
   *
   * Get the MBeanApplicationName from the servlet context parameter.
   * Construct MBean name using MBean pattern, MBean app name, and version
   * Return ObjectName constructed from the MBean name.
   * @param context the servlet context
   * @return the MBean object name, or null if no application name is known
   */
  ObjectName getRefreshManagerMBeanObjectName(ServletContext context) 
  {
      final String METHOD_NAME = "getRefreshManagerMBeanObjectName";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      
      ObjectName retVal = null;
      try
      {
          String appName = getApplicationName(context);
          String appVersion = Utility.getApplicationVersion();
          // A missing or empty app name yields null, and the version suffix is added only when a
          // version is known. Example: app name myapp with no version gives
          // oracle.webcenter.community:name=RefreshGroupSpaceRepositoryMXBeanImpl,type=RefreshGroupSpaceRepositoryMXBeanImpl,Application=myapp,ApplicationName=myapp.
          if (appName != null && appName.length() > 0) 
          {
              String beanName = getRefreshManagerBeanName(appName);
              if (appVersion != null)
              {
                  beanName = beanName + APPLICATION_VERSION + appVersion;                        
              }          
              retVal = new ObjectName(beanName);
          } 
          else
          {
              _LOG.finer("Servlet context parameter oracle.webcenter.MBEAN_APPLICATION_NAME" + 
                         " not specifed, WebCenter Lifecycle runtime MBean will not be registered.");
          }        
      } 
      catch (MalformedObjectNameException e) 
      {
          // During registration, this RuntimeException is caught by the general catch in
          // createAndRegisterMBeans, so a malformed name is logged rather than failing start-up.
          throw new RuntimeException(e);      
      }
        
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
      return retVal;
  }
    
  /**
   * Get an ObjectName for the Load Translations MBean.
   *
   * Get the MBeanApplicationName from the servlet context parameter.
   * Construct MBean name using MBean pattern, MBean app name, and version
   * Return ObjectName constructed from the MBean name.
   * @param context the servlet context
   * @return the MBean object name, or null if no application name is known
   */
    ObjectName getLoadTranslationsMBeanObjectName(ServletContext context) 
    {
        final String METHOD_NAME = "getLoadTranslationsMBeanObjectName";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        ObjectName
        retVal = null;
        try
        {
            String appName = getApplicationName(context);
            String appVersion = Utility.getApplicationVersion();
            // Follows the same rules as the refresh name; only the name pattern differs, and both
            // builders serve registration and deregistration alike.
            if (appName != null && appName.length() > 0) 
            {
                String beanName = getLoadTranslationsMBeanName(appName);
                if (appVersion != null)
                {
                    beanName = beanName + APPLICATION_VERSION + appVersion;                        
                }          
                retVal = new ObjectName(beanName);
            } else
            {
                _LOG.finer("Servlet context parameter oracle.webcenter.MBEAN_APPLICATION_NAME" + 
                           " not specifed, WebCenter Lifecycle runtime MBean will not be registered.");
            }        
        } catch (MalformedObjectNameException e) 
        {
            throw new RuntimeException(e);      
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return retVal;
    }
        
    private String getRefreshManagerBeanName(String appName) 
    {
        // replaceAll swaps every %APP_NAME% token, so the app name fills both Application and
        // ApplicationName.
        return COMMUNITY_MBEAN_DOMAIN + ":" + REFRESH_MANAGER_NAME_PATTERN.replaceAll(COMMUNITY_MBEAN_APP_NAME_TOKEN, 
                                                                                      appName);
    }

    private String getLoadTranslationsMBeanName(String appName) 
    {
        return COMMUNITY_MBEAN_DOMAIN + ":" + LOAD_TRANSLATIONS_MBEAN_NAME_PATTERN.replaceAll(COMMUNITY_MBEAN_APP_NAME_TOKEN, 
                                                                                      appName);
    }
        
    private String getApplicationName(ServletContext context) 
    {
        String appName = context.getInitParameter("application.name");
        // Only null falls back to Utility; an empty parameter is returned as is, and callers then
        // build no ObjectName.
        if (appName == null) 
        {
            appName = Utility.getApplicationName();
        }
        return appName;
    }
  
    private static String COMMUNITY_MBEAN_DOMAIN = "oracle.webcenter.community";
    /**
     * Key properties of the ObjectName, with each %APP_NAME% replaced by the application name.
     */
    private static String REFRESH_MANAGER_NAME_PATTERN = "name=RefreshGroupSpaceRepositoryMXBeanImpl" +
                                                          ",type=RefreshGroupSpaceRepositoryMXBeanImpl" +
                                                          ",Application=%APP_NAME%" +
                                                          ",ApplicationName=%APP_NAME%";
    private static String LOAD_TRANSLATIONS_MBEAN_NAME_PATTERN = "name=LoadTranslationsMXBeanImpl" +
                                                                  ",type=LoadTranslationsMXBeanImpl" +
                                                                  ",Application=%APP_NAME%" +
                                                                  ",ApplicationName=%APP_NAME%";

    private static String COMMUNITY_MBEAN_APP_NAME_TOKEN = "%APP_NAME%";
    /**
     * Appended together with the version only when a version is known.
     */
    private static String APPLICATION_VERSION  = ",ApplicationVersion=";         
}
