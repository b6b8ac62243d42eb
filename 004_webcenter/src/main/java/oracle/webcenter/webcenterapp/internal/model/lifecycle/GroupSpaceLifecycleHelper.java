/*
 * Performs the checks and lock handling around exporting and importing a space or space template.
 * Callers first call initManagers with the same space-or-template choice they later pass to
 * getSpaceMetadata, because the metadata lookup reads whichever manager field that call filled.
 * The validation methods check for leftover sandboxes, seeded templates and online spaces, and
 * report each failure by throwing a WebCenterException. Locks of type "gsExportImport" are named
 * per scope, recorded in a LifecycleContext by acquireLock, refreshed by a timer task every thirty
 * seconds and released through removeLocks or removeLifecycleLock.
 */
package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.Namespace;
import oracle.mds.sandbox.SandboxHelper;
import oracle.mds.sandbox.SandboxInfo;
import oracle.webcenter.concurrent.TimerFactory;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.lifecycle.LifecycleContext;
import oracle.webcenter.lifecycle.operation.LockRefreshTask;
import oracle.webcenter.lock.LockService;
import oracle.webcenter.lock.NotLockedException;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;

/**
 * This is a support class which encapsulates common methods used to support
 * import and export of GS.
 * 
 */
public class GroupSpaceLifecycleHelper 
{  
  /**
   * Returns true when no sandbox under the scoped-metadata namespace matches a pattern made of the
   * space GUID between two % characters. Throws the caller's message, with the space display name,
   * when one does match. Returns false when the namespace cannot be created or the lookup fails.
   */
  public boolean checkSandboxCreated(MDSSession mdsSession, 
                                     SpaceMetadata spaceMetadata, 
                                     String bundleClass, 
                                     String bundleKey) throws WebCenterException
  {
    String GUID = spaceMetadata.getGuid();
    try 
    {
      // Check if sandbox exits for the GUID
      SandboxHelper aSandboxHelper = SandboxHelper.get(mdsSession.getMDSInstance());
      // The namespace is built on the first call and the same instance is reused on later calls.
      List<SandboxInfo> sandboxInfoList = aSandboxHelper.listSandboxes("%" + GUID + "%", getSandboxNameSpace());
      if (!sandboxInfoList.isEmpty())
      {
        throw new WebCenterException(bundleClass, bundleKey, new Object[]{spaceMetadata.getDisplayName() } );
      }
      return true;
    } 
    catch (InvalidNamespaceException ine) 
    {
      _LOG.warning(ine);      
    } 
    catch (WebCenterException wce) 
    {
      // This catch must stay ahead of catch (Exception); otherwise the "sandbox exists" exception
      // would be swallowed and the method would return false.
      _LOG.severe(wce);
      throw wce;
    } 
    catch (Exception e) 
    {
      _LOG.warning(e);
    }
    return false;
  }

  
  /**
   * When getSpace is true the space manager is used and getSeeded is honoured; otherwise template
   * metadata is always read with true. If the matching manager field was never set by
   * initManagers, the resulting exception is logged and the method throws bundleKey with the scope
   * name, as it does for any failed or null lookup.
   */
  public SpaceMetadata getSpaceMetadata(MDSSession mdsSession, 
                                        String scopeName, 
                                        boolean getSeeded,
                                        boolean getSpace,
                                        String bundleKey) throws WebCenterException
  {    
    // determine if it is a space or a template
    SpaceMetadata spaceMd = null;    
    try
    {
      if (getSpace)
      {        
          // get space
          Space space = mSpaceManager.getSpace(scopeName);
          spaceMd = space.getMetadata(mdsSession, getSeeded);
      }
      else
      {        
          SpaceTemplate spaceTemplate = 
          mSpacesTemplateManager.getTemplate(scopeName);

          spaceMd = spaceTemplate.getMetadata(mdsSession, true);
      }
    }
    catch(Exception e)
    {
      _LOG.severe(e);
    }
    
    if (spaceMd == null)
    {
      throw new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
          bundleKey,
          new Object[]{scopeName});
    }
    return spaceMd;
  }
  
  protected void LogMessage(String infoText)
  {
    if (_LOG.isInfo())
    {
      _LOG.info(infoText);
    }
  }
  
  /**
   * Only the first scope is examined, and the collection must not be empty because
   * iterator().next() throws on an empty one. The method returns true when that scope's name is
   * not a template scope.
   */
  public static boolean isGSOperation(Collection<Scope> pScopes)
  {
    Scope aScope = (Scope) pScopes.iterator().next();
    // Determining if template or space or group space
    return !SpacesUtils.isTemplateScope(aScope.getName());    
  }
  
  /**
   * Returns normally for unseeded templates. For a seeded one, the display name is used as a key
   * into SpacesResourceBundle, so the error shows the translated name.
   */
  public void isTemplateSeeded(SpaceMetadata templateMd) throws WebCenterException
  {

    if (templateMd.isSeeded())
    {
      String dispNameKey = 
        WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                                            templateMd.getDisplayName(), null);
      
      WebCenterException we = new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", 
                                                     WebCenterErrorBundle.EXPORT_TEMPLATE_SEEDED_ERROR, 
                                                     new Object[]{dispNameKey});
      throw we;
    }
  }
  /**
   * Passes only when the space is offline, and throws bundleKey with the display name when it is
   * online.
   */
  public void isGSOnline(SpaceMetadata gsMetadata, String bundleKey) throws WebCenterException
  {
    if (!gsMetadata.isOffline())
    {
      WebCenterException we = new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", bundleKey, new Object[]{gsMetadata.getDisplayName()});
      throw we;
    }  
  }
  
  // This method Initializes the Space Manager or the Template Manager according to the operation
  public void initManagers(boolean isGS)
  {
    // Only one of the two manager fields is assigned, and the other keeps its previous value.
    if (isGS)
    {
      SpacesManagerFactory spmgrFactory =
        (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      mSpaceManager = spmgrFactory.getSpacesManager();
    }
    else
    {
      SpacesTemplateManagerFactory stmgrFactory =
        (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
      mSpacesTemplateManager = stmgrFactory.getSpacesTemplateManager();    
    }
  }
   
  public static void unBlockGS() 
  { 
      final String METHOD_NAME = "unBlockGS";
      _LOG.entering(CLASS_NAME, METHOD_NAME);      
      boolean isLocked = false;
      // Passing null asks whether any "gsExportImport" lock exists rather than checking one scope.
      // A hit is only logged at fine level.
      isLocked = GroupSpaceLifecycleHelper.isLocked(null);
      if (isLocked) 
      { 
          _LOG.fine(" ::: Hung locks detected. ::: ");
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);  
  }
  
  private static Namespace getSandboxNameSpace() throws InvalidNamespaceException 
  {    
    if (mNamespace == null) 
    {
      mNamespace = Namespace.create(GroupSpaceLifecycleHelper.SANDBOX_PATH);
    }
    return mNamespace;
  }
  
  /**
   * Takes the scope lock with a two-minute timeout and records it in the context under the same
   * type, name and key, so removeLocks can release it later.
   */
  void acquireLock(String scopeGuid, LifecycleContext context, String scope, String scopeLockFailBundleClass, String scopeLockFailBundleKey) 
    throws WebCenterException
  {
    String lockKey = acquireLifecycleLock(scopeGuid, 
                                          GroupSpaceLifecycleHelper.TWO_MINUTES,
                                          scope,
                                          scopeLockFailBundleClass,
                                          scopeLockFailBundleKey);
    
    String lockName = getScopeLockName(scopeGuid);
    context.addLock(new LifecycleContext.Lock("gsExportImport",
                                              lockName,
                                              null, 
                                              lockKey, 
                                              GroupSpaceLifecycleHelper.TWO_MINUTES));  
 }
  
  /**
   * Static and synchronized, so lock creation is serialized across all instances. The mBlockLocks
   * types ("applicationExport", "applicationImport") are passed along with the request. Any
   * failure is logged and rethrown as the caller's message with the scope as its argument.
   */
  public static synchronized String acquireLifecycleLock(String scopeGuid, 
                                                         int timeout, 
                                                         String scope,
                                                         String scopeLockFailBundleClass,
                                                         String scopeLockFailBundleKey) 
    throws WebCenterException
  {
    String lockKey = null;
    try
    {
      String lockName = getScopeLockName(scopeGuid);
      
      lockKey = LockService.createLock("gsExportImport",
                                       lockName,
                                       GroupSpaceLifecycleHelper.mBlockLocks,
                                       timeout);
    }        
    catch (Exception exc)
    {
      WebCenterException we = 
        new WebCenterException(scopeLockFailBundleClass, scopeLockFailBundleKey, new Object[]{scope});
      _LOG.warning(we);
      throw we;
    }
    
    return lockKey;
  }
  
  public static boolean isLocked(String scopeGuid)
  {
    boolean isLocked = false;
    try
    {
      // A null GUID checks the whole lock type, and a GUID checks that scope's lock only. An
      // MDSException is logged and reported as not locked.
      if (scopeGuid == null)
      {
        isLocked = LockService.isLocked("gsExportImport");
      }
      else
      {
        String lockName = getScopeLockName(scopeGuid);
        isLocked = LockService.isLocked("gsExportImport", lockName);
      }
    }
    catch (MDSException e)
    {
      _LOG.warning(e.getLocalizedMessage());
    }
    return isLocked;
  }
  
  public static String getScopeLockName(String scopeGuid)
  {
    // Strips every hyphen and prefixes "scope", so GUID "ab-12-cd" becomes "scopeab12cd". A null
    // GUID throws NullPointerException.
    return "scope"+scopeGuid.replaceAll("-", "");
  }
  

  void removeLocks(Collection<LifecycleContext.Lock> locks)
  {
    final String METHOD_NAME = "removeLocks";
    
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]{locks, "gsExportImport"});
    
    // Locks of other types are skipped. A failure on one lock is logged and the loop goes on, so
    // the remaining locks are still attempted.
    for (LifecycleContext.Lock l : locks)
    {
      try
      {
        if ("gsExportImport".equals(l.getType()))
        {
          oracle.webcenter.lock.LockService.removeLock(l.getType(), 
                                                       l.getName(), 
                                                       l.getKey());
        }
      }
      catch (Exception exc)
      {
        // NotLockedException means the lock is already gone, so it is logged only at info level;
        // any other failure is logged as a warning.
        if (exc instanceof NotLockedException)
        {
          if (_LOG.isInfo())
          {
            _LOG.info(WebCenterErrorBundle.REMOVE_LOCK_FAIL_ERROR, 
                      new Object[]{l.getKey(), l.getName(), l.getType()});
          }
        }
        else
        {
          _LOG.warning(WebCenterErrorBundle.REMOVE_LOCK_FAIL_ERROR, 
                       new Object[]{l.getKey(), l.getName(), l.getType()});
          
          _LOG.warning(exc);
        }
      }
    }
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
  public static void removeLifecycleLock(final String scopeGuid, final String key)
  {
    final String METHOD_NAME = "removeLifecycleLock";
    
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]{scopeGuid, key});
    String lockName = null;    
    try
    {      
        // If building the name throws, for example on a null GUID, lockName stays null in the
        // failure log.
        lockName = getScopeLockName(scopeGuid);
        LockService.removeLock("gsExportImport", 
            lockName, 
            key);         
    }
    catch (Exception exc)
    {
      if (exc instanceof NotLockedException)
      {
        if (_LOG.isInfo())
        {
          _LOG.info(WebCenterErrorBundle.REMOVE_LOCK_FAIL_ERROR, 
                    new Object[]{key, lockName, "gsExportImport"});
         
          _LOG.info(exc);
        }
      }
      else
      {
        _LOG.warning(WebCenterErrorBundle.REMOVE_LOCK_FAIL_ERROR, 
                  new Object[]{key, lockName, "gsExportImport"});
        
        _LOG.warning(exc);
      }
    }
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
  
  
  void cancelLockRefreshTask(LifecycleContext context)
  {
    // Guarded because the context has no task until setupLockRefreshTask runs.
    if (context.getLockRefreshTask() != null)
    {
      context.getLockRefreshTask().cancel();
    }
  }
  
  void setupLockRefreshTask(LifecycleContext context)
  {
    LockRefreshTask lrt = new LockRefreshTask(context);
    // The task is stored in the context before scheduling so that cancelLockRefreshTask can reach
    // it.
    context.setLockRefreshTask(lrt);      
    Timer t = TimerFactory.getDefaultTimer();      
    // Runs on the shared default timer, first after 30 seconds and then every 30 seconds, which is
    // a quarter of the two-minute lock timeout used by acquireLock.
    t.scheduleAtFixedRate(lrt, 
                          GroupSpaceLifecycleHelper.THIRTY_SECS,
                          GroupSpaceLifecycleHelper.THIRTY_SECS);
  }
 
 
  /**
   * Filled once in the static block below and handed to every createLock call.
   */
  private static Collection<String> mBlockLocks = new LinkedList<String>();
  static {mBlockLocks.add("applicationExport"); mBlockLocks.add("applicationImport");};  
  public static final String LIFECYCLE_BLOCKED_PAGE = "oracle/webcenter/webcenterapp/view/pages/lifecycle/LifecycleBlockPage.jspx";
  public static final String BLOCK_PAGE_PARAM = "resourceId";
  
  /* Sandbox Utility Methods */
  private static Namespace mNamespace = null;
  /**
   * Root path of the namespace that checkSandboxCreated searches.
   */
  private static final String SANDBOX_PATH = "/oracle/webcenter/page/scopedMD";

  /**
   * Durations in milliseconds: 120000, 30000 and 300000.
   */
  public static final int TWO_MINUTES = 2*60*1000;
  public static final int THIRTY_SECS = 30*1000;
  public static final int FIVE_MINUTES = 5*60*1000;
  
  
  /**
   * Built with the error bundle name, since keyed calls such as the REMOVE_LOCK_FAIL_ERROR logs
   * pass bundle keys as messages.
   */
  protected static final ADFLogger _LOG =
    ADFLogger.createADFLogger(GroupSpaceLifecycleHelper.class.getCanonicalName(), 
                              "oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle");
  private static final String CLASS_NAME = GroupSpaceLifecycleHelper.class.getName();
  
  /**
   * Assigned by initManagers and read by getSpaceMetadata.
   */
  protected SpacesManager mSpaceManager;
  protected SpacesTemplateManager mSpacesTemplateManager;
 

}
