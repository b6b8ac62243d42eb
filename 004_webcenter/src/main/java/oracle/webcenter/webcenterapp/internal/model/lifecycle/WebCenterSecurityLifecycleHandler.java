package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.AccessController;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.security.auth.Subject;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.perf.Timer;
import oracle.mds.core.MDSSession;
import oracle.security.idm.IdentityStore;
import oracle.security.jps.JpsException;
import oracle.security.jps.internal.api.policystore.PolicyServiceUtils;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.principals.JpsPrincipalType;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyObjectAlreadyExistsException;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.PolicyStoreException;
import oracle.security.jps.service.policystore.PolicyStoreType;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.CodeSourceEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.GranteeEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;
import oracle.security.jps.service.policystore.info.RoleMemberEntry;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.application.WCApplicationContextFactory;
import oracle.webcenter.framework.application.context.WebCenterApplicationContext;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.lifecycle.LifecycleException;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.options.ImportOptions;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.page.model.security.CustomPagePermission;
import oracle.webcenter.security.common.AppSecurityPolicyManager;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.spaces.BaseSpace;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.internal.model.security.SpacesSecurityManagerImpl;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplication;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.security.WCSecurityManagerImpl;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
* This class is used to export/import both application-specific policies and scoped policies
* for a WebCenter Multi-Scope Application.
 */
public final class WebCenterSecurityLifecycleHandler {
    /** Logger for the class */
    private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(WebCenterSecurityLifecycleHandler.class,
        "oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle");
    /**
     * Used as the source class in all entering, exiting and log calls.
     */
    private static final String CLASS_NAME = WebCenterSecurityLifecycleHandler.class.getName();
    
    /** Sensor Group for dumping performance metrics */
    private static final String SENSOR_GROUP = "lifecycle";
    /** Sensor Group Type for dumping performance metrics. */
    private static final String SENSOR_GROUP_TYPE = "webcenter_lifecycle";
    /** Sensor description for dumping performance metrics. */
    private static final String SENSOR_DESC = "WebCenter Lifecycle";
        
    private final static String POLICY_STORE_FILE_NAME = "policy-store.xml";
    private final static String NODE_NAME_APPLICATION = "application";
    private final static String NODE_NAME_NAME = "name";
    private final static String NODE_NAME_JAZN_POLICY = "jazn-policy";
    private final static String NODE_VALUE_APPNAME_QUALIFIER = "context=APPLICATION,name=";
    /**
     * The wildcard "%" passed as both target and action pattern to the grant query. When used as
     * the target, it also selects the "all pages" validation path.
     */
    private final static String ALL_PERMISSION_ACTION_PATTERN = "%";
    private final static String CUSTOM_PAGE_PERMISSION_CLASSNAME = CustomPagePermission.class.getName();

    private File mExportFileObj = null;
    private PolicyStore mPolicyStore = null;
    /**
     * Read once when the class loads. validatePrincipalEntry calls the getter again instead of
     * reading this field.
     */
    private static List<String> mImmutableRoles = WCSecurityManagerImpl.getImmutableRolesList();

   /**
    * This method is used to export the application-specific policies of a WebCenter Multi-Scope Application to a file.<br><br>
    * 
    * In particular it creates a file called policy-store.xml in the location specified.<br><br> 
    *
    * Application policies include security roles and permissions that are scoped to the whole multi-scope application
    * and not individual scopes.
    * <p>
    * In addition, this method will export any Custom Page Permissions for any Pages in the Application.
    *<p>
    * The export is only done when the export options do not request a security export.
    *
    * @param source the source MDSSession object 
    * @param securityExportLocation the directory location for the exported policy-store.xml file
    * @param exportOptions the ExportOptions object
    *
    * @throws LifecycleException if any errors occur during the export process.
    *
    */
    public void exportAppPolicy(MDSSession source, 
                          File securityExportLocation,
                          ExportOptions exportOptions) throws LifecycleException {
        String METHOD_NAME = "exportAppPolicy";
        _LOG.entering(CLASS_NAME, "exportAppPolicy");
        Timer accessTimer = Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(SENSOR_GROUP, SENSOR_GROUP_TYPE), 
            "exportAppPolicy", SENSOR_DESC);
        try {
            accessTimer.start();
            // Stored in a field so the privileged action below can read it; an export run on the
            // same instance replaces it.
            mExportFileObj = new File(securityExportLocation, POLICY_STORE_FILE_NAME);
            String srcfilePath = mExportFileObj.getAbsolutePath();
            
                    /*
                     * Step One-  Export the source application policies to an In Memory XML Policy Store.
                     */
            
            // Pre-clean up of in memory policy store.
            if (!exportOptions.isSecurityExport()) {
                try {
                    // Runs in a privileged block so the policy store can be created and the file
                    // accessed under the handler's own permissions. A LifecycleException thrown
                    // inside arrives wrapped in PrivilegedActionException.
                    mPolicyStore = (PolicyStore)AccessController.doPrivileged(new PrivilegedExceptionAction() {
                    public Object run() throws LifecycleException {
                        try {
                            
                            // create=true lets the XML store create policy-store.xml if it does
                            // not yet exist.
                            Map<String, String> policyStoreProps = 
                                getPolicyStoreProps(mExportFileObj.getAbsolutePath(), true);
                            
                            // Create a XML policy Store instance - if it doesn't exist already.
                            PolicyStore policyStore = 
                                PolicyServiceUtils.getPolicyStore(PolicyStoreType.XML, policyStoreProps, null);
                            
                            // Create the application policy for this application in the in memory policy store.
                            policyStore.createApplicationPolicy (WebCenterSecurityUtils.getApplicationName());
                            return policyStore;
                        } catch (JpsException e) {
                            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                                             WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE,
                                                                             null);
                            throw new LifecycleException(msg, e);
                        }
                    }
                    });
                } catch (PrivilegedActionException e) {
                    String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                                     WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE,
                                                                     null);
                    handleSecurityException(msg, e.getException());
                }

                
                // Get the source and target security managers
                WCApplication application = getWCAppContext();
                WCSecurityManager sourceSecMgr = application.getGlobalSecurityManager(source);
                // The second manager is bound to the in-memory export store, so copy then writes
                // into the export file and not into the live store.
                WCSecurityManager targetSecMgr = application.getGlobalSecurityManager(source, mPolicyStore);
                if (sourceSecMgr != null && targetSecMgr != null) {
                    if (exportOptions.isSecurityExport()) {
                        sourceSecMgr.copy(targetSecMgr, 
                                          WCSecurityManager.COPY_TYPE.ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS);
                    } else {
                        // Copy application roles to target security manager and save target.
                        sourceSecMgr.copy(targetSecMgr, WCSecurityManager.COPY_TYPE.ROLES_PERMISSIONS);                     
                    }
                    // Copying alone does not persist; save writes the copied roles and permissions
                    // to the export store.
                    targetSecMgr.save();

                
                    // Export the Custom Page Permissions to the in memory policy store instance.
                try {
                    PolicyStore srcPolicyStore =  SecurityHelper.getDefaultPolicyStore();
                    // With null scopes every custom page permission in the application is copied,
                    // not just those of particular pages. Principals are not validated on export.
                    grantCustomPagePermissions(null, null, srcPolicyStore, mPolicyStore, false);
                } catch (Exception e) {
                    _LOG.warning(CLASS_NAME, "exportAppPolicy", WebCenterErrorBundle.COPY_CUSTOM_PAGE_PERM_ERROR, e);
                }

                // Stop the timer.
                    accessTimer.stop();
                
                } else {
                    if (_LOG.isWarning()) {
                        _LOG.warning(CLASS_NAME, "exportAppPolicy", WebCenterErrorBundle.SECURITYMGR_IS_NULL);
                    }
                    String msg =
                        WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.SECURITYMGR_IS_NULL,
                                                            null);
                    handleSecurityException(msg, null);
                }
            }
        } catch (Exception e1) {
            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                             WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE,
                                                             null);
            handleSecurityException(msg, e1);
        } finally {
            accessTimer.cleanup();
        }
        _LOG.exiting(CLASS_NAME, "exportAppPolicy");
    }   
    
       /**
    * This method is used to export scoped policies used by a global application with scoped based security.<br><br>
    * 
    * In particular it creates a file called policy-store.xml in the location specified.<br><br> 
    *
    * Scoped policies include security roles and permissions that are scoped to individual scopes and 
    * are not scoped at an application or global level.
    * This method will export scoped policies for the given scopes.
    *<p>
    * Note, the Application policies will not be exported by this method.
    *<p>
    * In particular this method exports the scoped policies to an in memory XML policy store using the
    * Application Security Policy Manager.
    *
    * @param source the source MDSSession object 
    * @param securityExportLocation the directory location for the exported policy-store.xml file
    * @param scopes the list of Scope objects for which the policies will be exported
    * @param exportOptions the ExportOptions object
    *
    * @throws LifecycleException if any errors occur during the export process.
    *
    */
    public void exportScopedPolicy(MDSSession source, 
                          File securityExportLocation,
                          Collection<Scope> scopes,
                          ExportOptions exportOptions) throws LifecycleException {
        String METHOD_NAME = "exportScopedPolicy";
        _LOG.entering(CLASS_NAME, "exportScopedPolicy");
        Timer accessTimer = Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(SENSOR_GROUP, SENSOR_GROUP_TYPE), 
            "exportScopedPolicy", SENSOR_DESC);
        try {
            accessTimer.start();
            mExportFileObj = new File(securityExportLocation, POLICY_STORE_FILE_NAME);
            // The result is discarded. This method always builds the store and exports scoped
            // policies whatever the options say.
            exportOptions.isSecurityExport();
            
                    /*
                     * Step One-  Create the In Memory XML Policy Store.
                     */
                try {
                    mPolicyStore = (PolicyStore)AccessController.doPrivileged(new PrivilegedExceptionAction() {
                    public Object run() throws LifecycleException {
                        try {
                            
                            Map<String, String> policyStoreProps = 
                                getPolicyStoreProps(mExportFileObj.getAbsolutePath(), true);
                            
                            // Create a XML policy Store instance - if it doesn't exist already.
                            PolicyStore policyStore = 
                                PolicyServiceUtils.getPolicyStore(PolicyStoreType.XML, policyStoreProps, null);
                            
                            // Create the application policy for this application in the in memory policy store.
                            policyStore.createApplicationPolicy (WebCenterSecurityUtils.getApplicationName());
                            return policyStore;
                        } catch (JpsException e) {
                            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                                             WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE,
                                                                             null);
                            throw new LifecycleException(msg, e);
                        }
                    }
                    });
                } catch (PrivilegedActionException e) {
                    String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                                     WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE,
                                                                     null);
                    handleSecurityException(msg, e.getException());
                }
                
                /*
                 * Step Two- Now export the scoped policies for the given scopes to the in memory XML policy store.
                 */ 

                // Get the source and target security managers
                WCSecurityManager sourceSecMgr = null;
                WCSecurityManager targetSecMgr = null;
                AppSecurityPolicyManager securityPolicyManager = new AppSecurityPolicyManager();
                PolicyStore sourcePolicyStore = WebCenterSecurityUtils.getDefaultPolicyStore();
                PolicyStore targetPolicyStore = mPolicyStore;

                // "export" selects the copy direction inside the manager. Only the given scopes
                // are copied, and role mapping failures are gathered rather than thrown.
                securityPolicyManager.overwriteRolesAndPermissions(sourcePolicyStore,
                                                                   mPolicyStore,
                                                                   "export",
                                                                   scopes);
                List<String> warnMsgs = securityPolicyManager.getRoleMappingFailureMessages();
                // Mapping failures are warnings only; the export continues.
                if (_LOG.isWarning() && warnMsgs.size() > 0) {
                    for (String scopemsg : warnMsgs) {
                        _LOG.warning(CLASS_NAME, "exportScopedPolicy", scopemsg);
                    }
                }

                accessTimer.stop();
                
        } catch (WCSecurityException wole) {
            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                             WebCenterErrorBundle.EXPORT_GLOBAL_LOCKED_ERROR,
                                                             null);
            handleSecurityException(msg, wole);
        } catch (oracle.webcenter.security.model.internal.WCSecurityException wse) {
            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                             WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE,
                                                             null);
            handleSecurityException(msg, wse);
        } catch (WebCenterException e) {
            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                             WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE,
                                                             null);
            handleSecurityException(msg, e);
        } finally {
            accessTimer.cleanup();
        }
        _LOG.exiting(CLASS_NAME, "exportScopedPolicy");
    }      
    
   /**
    * This method is used to import policies used by WebCenter Application such as roles and permissions. <br><br>
    * 
    * In particular it imports the file called policy-store.xml and uses that to load the application or 
    * scoped based policies for the current running application.<br><br> 
    *
    * Before loading, the application name data in the file is replaced with the current application name.
    *<p>
    * Scoped policies are imported using {@link AppSecurityPolicyManager}.
    * 
    * @param toTarget the MDSSession of the target to import to
    * @param securityExportLocation the directory location for where the 
    *        policy-store.xml file is expected.
    * @param importOptions the ImportOptions object - determines if this is a full application import
    *
    * @throws LifecycleException when an error occurs during import.
    *
    */
    public static void importPolicyStore(MDSSession toTarget,
                                         File securityExportLocation, 
                                         ImportOptions importOptions) throws LifecycleException {
        String METHOD_NAME = "importPolicyStore";
        _LOG.entering(CLASS_NAME, "importPolicyStore");
        Timer accessTimer = Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(SENSOR_GROUP, SENSOR_GROUP_TYPE), 
            "importPolicyStore", SENSOR_DESC);
        accessTimer.start();
        String srcfilePath = securityExportLocation + File.separator + POLICY_STORE_FILE_NAME;
        
        //Massage the policy store data, before importing.
        massagePolicyStoreAppNameData(srcfilePath);
            
        if (_LOG.isInfo()) {
            StringBuilder logMsg = new StringBuilder(120);
            logMsg.append("Initializing policy store from file :").append(srcfilePath);
            _LOG.info(CLASS_NAME, "importPolicyStore", logMsg.toString());
        }

        Map<String, String> policyStoreProps = new HashMap<String, String>();
        // The store is opened with create=false, so a missing file cannot be replaced with an
        // empty store. The HashMap built on the line above is discarded.
        policyStoreProps = getPolicyStoreProps( srcfilePath, false );

        try {
            
            PolicyStore srcPolicyStore = 
                    PolicyServiceUtils.getPolicyStore(PolicyStoreType.XML, policyStoreProps, null);

            boolean isAppImport = importOptions.isFullApplicationImport();
            // Taken from the export options recorded with the archive, not from the import options
            // themselves.
            boolean isUserGrantExported = importOptions.getExportOptions().isSecurityExport();
  
            // The three branches are exclusive. A full import with user grants exported only
            // upgrades the source store. A full import without them copies application policy. Any
            // other import copies scoped policies for the exported scopes.
            if(isAppImport) {
                if (isUserGrantExported) {
                    String appName = WebCenterSecurityUtils.getApplicationName();
                    // A store counts as "R1" when it lacks any immutable role. Only then is it
                    // upgraded; otherwise nothing is imported on this path.
                    boolean r1Import = isR1PolicyStore(appName, srcPolicyStore);

                    if (r1Import) {
                        upgradePolicyStoreToPS1(appName, srcPolicyStore);
                    }
                } else {
                    importAppPolicy(toTarget, srcPolicyStore, isUserGrantExported);
                }
            } else {

                Collection<Scope> scopes = importOptions.getExportOptions().getScopes();
                importScopedPolicies(toTarget, srcPolicyStore, scopes, isUserGrantExported);
            }

            // Stop Timer and clean up.
            accessTimer.stop();
        } catch (WCObjectLockedException wole) {
            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                             WebCenterErrorBundle.SECURITY_DEPLOYMENT_ERROR,
                                                             null);
            if (_LOG.isWarning()) {
                _LOG.warning(CLASS_NAME, "importPolicyStore", msg);
                _LOG.warning(wole);
            }
            handleSecurityException(msg, wole);
        } catch (WebCenterException e) {
            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                             WebCenterErrorBundle.SECURITY_DEPLOYMENT_ERROR,
                                                             null);
            if (_LOG.isWarning()) {
                _LOG.warning(CLASS_NAME, "importPolicyStore", msg);
                _LOG.warning(e);
            }
            handleSecurityException(msg, e);
        }
        catch (JpsException e) {
            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                             WebCenterErrorBundle.SECURITY_DEPLOYMENT_ERROR,
                                                             null);
            if (_LOG.isWarning()) {
                _LOG.warning(CLASS_NAME, "importPolicyStore", msg, e);
            }
            handleSecurityException(msg, e);
        }
        finally { 
            // Cleanup and the exit log run even when an exception is rethrown.
            accessTimer.cleanup();
        _LOG.exiting(CLASS_NAME, "importPolicyStore");
        }
    }   
   
    /**
     * This method is used to import application-specific policies into a new WebCenter application defined for the target.
     * @param toTarget the MDSSession of the target to where the application-specific policies will be imported to
     * @param srcPolicyStore the policy store from which the application-specific policies will be imported from
     * @param isUserGrantExported flag indicating if membership data was exported to the exported policy store
     * @throws WCSecurityException thrown when retrieving the security manager for the global application fails
     * @throws WebCenterException thrown during policy data migration
     */
     private static void importAppPolicy(MDSSession toTarget,
                                         PolicyStore srcPolicyStore,
                                         boolean isUserGrantExported) throws WCSecurityException, WebCenterException {
        String METHOD_NAME = "importAppPolicy";
         WCApplication wcApp = getWCAppContext();
         // Both managers are opened on the target session. The source one reads from the imported
         // store, and the target one writes to the live store.
         WCSecurityManager tgtSecMgr = wcApp.getGlobalSecurityManager(toTarget);
         WCSecurityManager srcSecMgr = wcApp.getGlobalSecurityManager(toTarget, srcPolicyStore);
         if (isUserGrantExported) {
             // With user grants, grants are copied as well, but role mapping calls are skipped.
             srcSecMgr.copy(tgtSecMgr, 
                            WCSecurityManager.COPY_TYPE.ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS);
         } else {
             // Copy application roles to target security manager and save target.
             srcSecMgr.copy(tgtSecMgr, WCSecurityManager.COPY_TYPE.ROLES_PERMISSIONS);
         }
         tgtSecMgr.save();
         
         try {
             PolicyStore targetPolicyStore = WebCenterSecurityUtils.getDefaultPolicyStore();
             // On import, matching grants already in the target are first revoked and then
             // regranted from the source, with principals checked against the target. Failures are
             // only logged.
             grantCustomPagePermissions(null, null, srcPolicyStore,targetPolicyStore, true);
         } catch (Exception e) {
             _LOG.warning(CLASS_NAME, "importAppPolicy", WebCenterErrorBundle.COPY_CUSTOM_PAGE_PERM_ERROR, e);
         }
     }
     
    /**
     * This method is used to import all scoped based policies.
     * @param toTarget the MDSSession of the target where scoped policies were imported
     * @param srcPolicyStore the source policy store
     * @param scopes the list of scopes to import from
     * @param isUserGrantExported flag indicating if membership should be imported 
     * @throws JpsException throw by JPS
     * @throws WebCenterException when failing to retrieve scoped based target security managers
     * @throws LifecycleException thrown during policy data migration
     */
     private static void importScopedPolicies(MDSSession toTarget,
                                              PolicyStore srcPolicyStore,
                                              Collection<Scope> scopes,
                                              boolean isUserGrantExported) throws JpsException, WebCenterException, LifecycleException {
        String METHOD_NAME = "importScopedPolicies";

        PolicyStore targetPolicyStore = WebCenterSecurityUtils.getDefaultPolicyStore();
        AppSecurityPolicyManager securityPolicyManager = new AppSecurityPolicyManager();
        try {
            // "import" copies the listed scopes from the archive store into the live default
            // store.
            securityPolicyManager.overwriteRolesAndPermissions(srcPolicyStore,
                                                               targetPolicyStore,
                                                               "import",
                                                               scopes);

            List<String> warnMsgs = securityPolicyManager.getRoleMappingFailureMessages();
            if (_LOG.isWarning() && warnMsgs.size() > 0) {
                for (String scopemsg : warnMsgs) {
                    _LOG.warning(CLASS_NAME, METHOD_NAME, scopemsg);
                }
            }
            // After the bulk copy, each scope is cleaned and its grants and revokes are brought in
            // line with the global roles. A scope whose space or template is not found gives a
            // null manager here, and its sync is skipped.
            for (Scope scope : scopes) {
                WCSecurityManagerImpl targetSecMgr =
                    new WCSecurityManagerImpl(scope.getGUID(), targetPolicyStore);
                targetSecMgr.sanitize(targetSecMgr);
                //
                // Get scope target security Managers.
                //
                SpacesSecurityManagerImpl scopeSecMgr =
                    (SpacesSecurityManagerImpl)getScopedSecurityManager(scope.getName(), toTarget);
                if (scopeSecMgr != null) {
                    scopeSecMgr.syncRevokesWithGlobalRoles();
                    scopeSecMgr.syncGrantsWithGlobalRoles();
                }
            }
        } catch (oracle.webcenter.security.model.internal.WCSecurityException wse) {
            // Reported with the export failure message even though this is the import path.
            String msg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                             WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE,
                                                             null);
            handleSecurityException(msg, wse);
        }
        
    }
    
    
    /**
     * Parses the exported policy-store.xml, renames the application, rewrites qualified permission
     * names, and writes the result back over the same file. Any parse or transform failure becomes
     * a LifecycleException.
     */
    private static void massagePolicyStoreAppNameData(String srcfilePath) throws LifecycleException {
            
        String METHOD_NAME = "massagePolicyStoreAppNameData";
        _LOG.entering(CLASS_NAME, "massagePolicyStoreAppNameData");
       
            String invalidFileMsg =
            WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                WebCenterErrorBundle.INVALID_SECURITY_POLICY_FILE_IN_IMPORT_TS,
                                                new Object[] { srcfilePath });
        File policyFile = new File(srcfilePath);
        // Validate the given policy store file and throw exception if not found onthe
        // file system, or if it is empty (has no data size).
        if (!policyFile.exists() || policyFile.length() < 1l) {
            String policyFileNotFoundMsg =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                    WebCenterErrorBundle.SECURITY_POLICY_FILE_NOTFOUND_IN_IMPORT_TS,
                                                    new Object[] { srcfilePath });
            _LOG.severe(CLASS_NAME, METHOD_NAME, policyFileNotFoundMsg);
            handleSecurityException(policyFileNotFoundMsg, null);
        }
        
        // If the policy store is not writeable, then we can't massage the policy data,
        // so let's fail and throw exceptio.
        if (!policyFile.canWrite()) {
            String msg =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                    WebCenterErrorBundle.READONLY_SECURITY_POLICY_FILE_IN_IMPORT_TS, null);
            _LOG.severe(CLASS_NAME, METHOD_NAME, msg);
            handleSecurityException(msg, null);
        }
        
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {

                        fis = new FileInputStream(policyFile);
            DOMParser parser = new DOMParser();
                        parser.parse(fis);
                        XMLDocument doc = parser.getDocument();
                        XMLElement docElem = (XMLElement)doc.getDocumentElement();

            // Validate the document root element
            if (docElem == null) {
                handleSecurityException(invalidFileMsg, null);
                
            }

            //Massage the document object model and update the resource application name with the new application name.
            massagePolicyStoreAppName(docElem);
            
            // Massage the PermissionName node values in the DOM model. Note, the method below
            // does not totally massage all jazn-policy node data. It only massages the
            // PermissionName node values.
            massageAllPermissionNameNodes(docElem);
             
            // Update the policy store file on the file system for use when loading the jps-config store instance.

            fos = saveTransformedDOM(srcfilePath, fos, docElem);

        } catch (FileNotFoundException e) {
                   _LOG.severe(invalidFileMsg, e);
                   handleSecurityException(invalidFileMsg, e);
        } catch (XMLParseException e) {

                _LOG.severe(invalidFileMsg, e);
            handleSecurityException(invalidFileMsg, e);

        }
            catch (SAXException e) {
               _LOG.severe(invalidFileMsg, e);
               handleSecurityException(invalidFileMsg, e);
            }
            catch (IOException e) {
               _LOG.severe(invalidFileMsg, e);
                handleSecurityException(invalidFileMsg, e);
            }
                    catch (TransformerConfigurationException tce) {
                              String msg =
                                   WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                   WebCenterErrorBundle.UNEXPECTED_ERROR_WHILE_MASSAGING_SECURITY_POLICY_FILE_IN_IMPORT_TS, null);
                                    _LOG.severe(msg, tce);
                                    handleSecurityException(msg, tce);
                        }
                            catch (TransformerException e) {
                                    String msg =
                                        WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                        WebCenterErrorBundle.UNEXPECTED_ERROR_WHILE_MASSAGING_SECURITY_POLICY_FILE_IN_IMPORT_TS, null);
                                        _LOG.severe(msg, e);
                                         handleSecurityException(msg, e);
                        } finally {
                                try {
                                    if(fis != null) {
                                        fis.close();
                                    }
                                    if (fos != null) {
                                        fos.flush();
                                        fos.close();
                                    }
                                } catch (IOException ioe) {
                                    _LOG.warning(CLASS_NAME,"massagePolicyStoreAppNameData",WebCenterErrorBundle.POLICY_STORE_CLOSE_ERROR,ioe); 
                            }
            }
    }
    
    /**
     * Requires exactly one application element anywhere under the root, exactly one name child,
     * and exactly one child node inside it. Any other count throws. The name is replaced only when
     * that child is a text node; a CDATA or element child is left unchanged without error.
     */
    private static void massagePolicyStoreAppName(XMLElement docElem) throws LifecycleException {
        String METHOD_NAME = "massagePolicyStoreAppName";
            _LOG.entering(CLASS_NAME, METHOD_NAME);
           // <application>
           NodeList appNodeList = docElem.getElementsByTagName(NODE_NAME_APPLICATION);
           if (appNodeList == null || appNodeList.getLength() != 1) {
               String msg =
                   WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                       WebCenterErrorBundle.INVALID_SECURITY_POLICY_FILE_IN_IMPORT_TS, 
                                                       null);
               _LOG.severe(CLASS_NAME, METHOD_NAME, msg);
               handleSecurityException(msg, null);
               
           }
           XMLElement pStoreNode = (XMLElement)appNodeList.item(0);
           
           // <name>
           NodeList appNameNodes = pStoreNode.getChildrenByTagName(NODE_NAME_NAME);
           if (appNameNodes == null || appNameNodes.getLength() != 1) {
               String msg =
                   WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                       WebCenterErrorBundle.INVALID_SECURITY_POLICY_FILE_IN_IMPORT_TS, 
                                                       null);
               _LOG.severe(CLASS_NAME, METHOD_NAME, msg);
               handleSecurityException(msg, null);
               
           }
           
           // <String> - Inside the name node tags. Update it to new application name for resource.
           XMLElement appNameNode = (XMLElement)appNameNodes.item(0);
           NodeList appNameTextNodeList = appNameNode.getChildNodes();
           if (appNameTextNodeList == null || appNameTextNodeList.getLength() != 1) {
               String msg =
                   WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                       WebCenterErrorBundle.INVALID_SECURITY_POLICY_FILE_IN_IMPORT_TS, 
                                                       null);
               _LOG.severe(CLASS_NAME, METHOD_NAME, msg);
               handleSecurityException(msg, null);
           }
           Node appNameTextNode = appNameTextNodeList.item(0);
           if (appNameTextNode != null && appNameTextNode.getNodeType() == Node.TEXT_NODE) {
               
               // Update the policy store file application name node value with the new application name.
                String newAppName = WebCenterSecurityUtils.getApplicationName();
               if (_LOG.isFine()) {
                   StringBuilder msg = new StringBuilder(120);
                   msg.append("Changing the application name from :")
                                        .append(appNameTextNode.getNodeValue())
                                        .append(" to: ")
                                        .append(newAppName);
                   _LOG.fine(CLASS_NAME, METHOD_NAME, msg.toString());
               }
               appNameTextNode.setNodeValue(newAppName);
           }
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    
    private static FileOutputStream saveTransformedDOM(String srcfilePath, FileOutputStream fos, 
                                                       XMLElement docElem) throws FileNotFoundException, 
                                                                                  TransformerException, 
                                                                                  TransformerConfigurationException {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        DOMSource source = new DOMSource(docElem);
        fos = new FileOutputStream(srcfilePath);
        StreamResult result = new StreamResult(fos);
            transformer.transform(source, result);
        return fos;
    }

    
    /**
      * Method is used to massage the PermissionName node values in the DOM model.
      * 
      * @param docElem the root element of the policy store document
      */
    private static void massageAllPermissionNameNodes (XMLElement docElem) throws LifecycleException{
        // The method name string used for logging differs from the method's own name.
        String METHOD_NAME = "getAllPermissionNameNodes";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // <jazn-policy>
        NodeList jaznPolicyNL = docElem.getChildrenByTagName(NODE_NAME_JAZN_POLICY);
        if (jaznPolicyNL == null || jaznPolicyNL.getLength() != 1) {
            String msg =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                    WebCenterErrorBundle.INVALID_SECURITY_POLICY_FILE_JAZN_DATA_IN_IMPORT_TS, 
                                                    null);
            _LOG.severe(CLASS_NAME, METHOD_NAME, msg);
            handleSecurityException(msg, null);
            
        }
       
        String newAppName = WebCenterSecurityUtils.getApplicationName();
                   // For example, with an application named "wc", every qualifying name becomes
                   // "context=APPLICATION,name=wc". Any suffix after the old name is dropped,
                   // because the whole value is replaced.
                   String appNameReplaceString = new StringBuilder(120).append(NODE_VALUE_APPNAME_QUALIFIER).append(newAppName).toString();
        
            // Get all <jazn-policy> child nodes 
        XMLElement jaznPolicyNode =(XMLElement)jaznPolicyNL.item(0);
        // Looks at every name element at any depth under jazn-policy. Only single-text-child
        // values starting with the qualifier are rewritten; others are left as they are.
        NodeList nameNodes = (NodeList)jaznPolicyNode.getElementsByTagName(NODE_NAME_NAME);
        
        int numNameNodes = nameNodes.getLength();
        for(int i = 0; i < numNameNodes; i++) {
            Node nameNode = nameNodes.item(i);
            NodeList nameNodeChildren = nameNode.getChildNodes();
            if(nameNodeChildren != null && nameNodeChildren.getLength() == 1) {
                Node appNameTextNode = nameNodeChildren.item(0);
                if(appNameTextNode != null && appNameTextNode.getNodeType() == Node.TEXT_NODE) {
                    String originalAppNodeName = appNameTextNode.getNodeValue();
                    if(originalAppNodeName != null && originalAppNodeName.startsWith(NODE_VALUE_APPNAME_QUALIFIER)) {
                            if (_LOG.isFine()) {
                                StringBuilder msg = new StringBuilder(120);
                                msg.append("Changing the application name from :")
                                                     .append(originalAppNodeName)
                                                     .append(" to: ")
                                                     .append(appNameReplaceString);
                                _LOG.fine(CLASS_NAME, METHOD_NAME, msg.toString());
                            }
                        appNameTextNode.setNodeValue(appNameReplaceString);
                    }
                }
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    
    /**
     * This method returns the application of the current WCApplicationContext instance.
     * @return the current WCApplication
     */
    private static WCApplication getWCAppContext() {
        WCApplicationContextFactory fact =
            (WCApplicationContextFactory)FactoryFinder.getFactory(WCApplicationContextFactory.class.getCanonicalName());
        WCApplicationContext spacesAppContext = null;
        // Get the Application Context Object
        // and then get a reference to its application.
        fact.getWCApplicationContext();

        // The factory call above is made for its side effect only. The context itself comes from
        // the current application context instance, and the double cast goes through Object
        // because the two context types are not directly related.
        spacesAppContext = (WCApplicationContext)(Object)WebCenterApplicationContext.getCurrentInstance();
        WCApplication wcApp = spacesAppContext.getApplication();
        return wcApp;
    }
    

    /**
     * This method returns a Map that defines the properties which will be used
     * when loading the XML file based Policy Store. 
     * @return A Map of property names to values
     */
    private static Map<String, String>  getPolicyStoreProps( String filePath, boolean createFlag ){
 
        // "location" is the XML file path. "create" decides whether the store may create a missing
        // file.
        Map<String, String> policyStoreProps = new HashMap<String, String>();
        policyStoreProps.put("location", filePath );
        if (createFlag)
            policyStoreProps.put("create", "true" );
        else
            policyStoreProps.put("create", "false" );
        return policyStoreProps;
    }
    
    
    /**
     * Method is used to get a List of two Scope or Template Security Managers.
     * Specifically the first Security Manager is for the source Scope from which policies are to be copied from.
     * The second Security Manager is for the target Scope where policies are to be copied to.
     * 
     * 
     * @param scopeName - String name of source scope from which policies are to be copied from.
     * @param source - MDSSession of the source instance.
     * @param targetScopeName - String name of target scope to which policies are to be copied to.
     * @param targetPolicyStore - instance of target PolicyStore .
     * 
     * @return Scoped or Template SecurityManager instances, or null if either could not be found.
     */
    private static List <WCSecurityManager> getSrcTargetSecMgrs (String scopeName, 
                                                                 MDSSession source, 
                                                                 String targetScopeName,
                                                                 PolicyStore targetPolicyStore) throws LifecycleException {
        String METHOD_NAME = "getSrcTargetSecMgrs";
        WCSecurityManager sourceSecMgr = null;
        WCSecurityManager targetSecMgr = null;
        
        try {
                
                // Get the source security Manager
                sourceSecMgr = getScopedSecurityManager(scopeName, source);
                
                // Get the target security manager
                
                // 1- Get the target scope name instance
                BaseSpace space = null;
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, "getSrcTargetSecMgrs", "Current Scope"  + targetScopeName);
                }
                if (SpacesUtils.isTemplateScope(targetScopeName)){
                    if (_LOG.isFinest()) {
                        _LOG.finest(CLASS_NAME, "getSrcTargetSecMgrs", "Current Scope is Template Scope");
                    }
                    space = getTemplate(SpacesUtils.getTemplateNameFromScope(targetScopeName));
                } else {
                    if (_LOG.isFinest()) {
                        _LOG.finest(CLASS_NAME, "getSrcTargetSecMgrs", "Current Scope is Group Space Scope");
                    }
                    space = getSpace(targetScopeName);
                }
                
                // 2- Get the scoped SecurityManager Instance for the target policy store.
                if (space == null) {
                    String msg =
                        WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                            WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE,
                                                            null);
                    _LOG.severe(msg);
                    handleSecurityException(msg, null);
                }
                targetSecMgr = space.getSecurityManager(targetPolicyStore);
        } catch (WebCenterException ex) {
            String msg =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                    WebCenterErrorBundle.FAILED_TO_EXPORT_POLICY_STORE, 
                                                    null);
            _LOG.severe(msg, ex);
            handleSecurityException(msg, ex);
        }
       
        List <WCSecurityManager> secMgrs = null;
        if (sourceSecMgr != null && targetSecMgr != null) {
            secMgrs = new ArrayList<WCSecurityManager>(2);
            secMgrs.add(sourceSecMgr);
            secMgrs.add(targetSecMgr);
        }
        
        return secMgrs;
    }
    
    
    /**
     * This method allows retrieval of scoped SecurityManager related to the name 
     * of a Scope and MDSSession.
     * @param scopeName The name of the Scope object to retrieve SecurityManager for.
     * @param session The current MDS session.
     * @return WCSecurityManager instance matching the scope name; null otherwise if not found.
     * @throws WebCenterException if the space or template cannot be retrieved.
     */
    private static WCSecurityManager getScopedSecurityManager(String scopeName, MDSSession session) throws WebCenterException {

        WCSecurityManager secMgr = null;
        // Names starting with "spacetemplate/" refer to templates. For example,
        // "spacetemplate/Team" looks up the template "Team". Any other name is treated as a space
        // name. A scope that is not found gives a null result.
        if (scopeName.startsWith("spacetemplate/")) {
            String cTemplateName = scopeName.substring("spacetemplate/".length(),scopeName.length() );
            SpaceTemplate cTemplate = getTemplate(cTemplateName);
        
            if (cTemplate != null)
                secMgr = cTemplate.getSecurityManager();
        } else {
            Space community = getSpace(scopeName);
            
            if (community != null)
                secMgr = community.getSecurityManager();
        }
        return secMgr;
    }
    
    
    /**
     * This method returns the Group Space instance or null for a given group space name.
     * @return The Group Space instance or null.
     */
    private static Space getSpace (String spaceName) throws SpacesException {
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        return manager.getSpace(spaceName);
    }    
                                                             
    
    /**
     * This method returns the Template instance or null for a given template name.
     * @return The Template instance or null.
     */
    private static SpaceTemplate getTemplate (String templateName) throws SpacesException {
        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
        return manager.getTemplate(templateName);
    }    
    
    /**
     * Utility method for getting and creating grants for pages within given scopes
     */
    private void exportPageGrants(MDSSession source,
                                  Collection<Scope> scopes) throws JpsException {
        
        // Nothing is exported unless a store was already built by an earlier export, and scopes
        // are given.
        if (mPolicyStore == null || scopes == null) {
            return;
        }
            
        PolicyStore srcPolicyStore = SecurityHelper.getDefaultPolicyStore();
        if (srcPolicyStore == null) {
            if (_LOG.isFine()) {
                _LOG.fine("SecurityHelper.getDefaultPolicyStore returned null policy store, hence not copying over any page specific policy.");
            }
            return;
        }
        grantCustomPagePermissions(source, scopes, srcPolicyStore, mPolicyStore, false);
    }


    /**
     * Utility method for getting and updating grants for pages within given scopes during import
     */
    private static void importPageGrants(MDSSession targetMDSSession,
                                         Collection<Scope> scopes, 
                                         PolicyStore srcPolicyStore) throws JpsException, WCSecurityException {
        
        if (srcPolicyStore == null || scopes == null) {
            return;
        }
            
        PolicyStore targetPolicyStore = WebCenterSecurityUtils.getDefaultPolicyStore();
        grantCustomPagePermissions(targetMDSSession, scopes, srcPolicyStore, targetPolicyStore, true);
    }


    /**
     * Utility method to morph the pageContent MRef to a pageDefId that is useable in Policy grants and such.
     * 
     * @param mrefPath the page content MRef path
     * @return the page security target name, or the given path if it is null or empty
     */
    private static String morphPageContentMRefToPageSecTarget (String mrefPath){
        if (mrefPath == null || mrefPath.length() == 0) {
            return mrefPath;
        }
        // Strip the leading "/"
        if (mrefPath.startsWith ("/")) {
            mrefPath = mrefPath.substring(1);
        }
        
        String uscoredPath = mrefPath.replaceAll("/", "_");
        if (uscoredPath.endsWith (".jspx")) {
            uscoredPath = uscoredPath.substring(0, uscoredPath.length() -5);
        }
        StringBuilder secTarget = new StringBuilder(90);
        secTarget.append(uscoredPath).append("PageDef");
        return secTarget.toString();
    }
    
    private static Set<GrantEntry> getGrantEntries(PolicyStore policyStore,
                                                   String appName,
                                                   String permClassName,
                                                   String pageDefOrPattern,
                                                   String actions) throws JpsException {
        List<GrantEntry> customPagePermissionGrants =
        PolicyServiceUtils.queryGrantsForPermission(policyStore, appName, permClassName, pageDefOrPattern, actions);
        // Copies the query result into a set, so duplicate grant entries are processed only once.
        Set<GrantEntry> returnSet = new HashSet<GrantEntry>(customPagePermissionGrants);
        return returnSet; 
    }
    
    /**
     * Utility method to do validation of PrincipalEntries list for the given grantEntry
     * 
     * @param srcPrinciEntries the principal entries of the source grant
     * @param targetAppPolicy the target application policy
     * @param idStore the identity store used to validate enterprise roles
     * @param validatePrincipal whether the principals should be validated against the target
     * @return the principal entries to use on the target, without immutable roles
     */
    private static List<PrincipalEntry> validatePrincipalEntry(List<PrincipalEntry> srcPrinciEntries, 
                                                               ApplicationPolicy targetAppPolicy,
                                                               IdentityStore idStore,
                                                               boolean validatePrincipal) {

        // The output keeps the input order and may be shorter. Principals dropped by validation or
        // listed as immutable roles are left out.
        List<PrincipalEntry> targetPrinciEntries = new ArrayList<PrincipalEntry>(srcPrinciEntries.size());
        for (PrincipalEntry princiEntry : srcPrinciEntries) {
            Principal identity = princiEntry.getPrincipal();
            String idName = identity.getName();
            if (validatePrincipal) {
                JpsPrincipalType princiType = WebCenterSecurityUtils.getPrincipalType(identity);
                // A principal of unknown type is dropped only when validating. Without validation,
                // it passes through.
                if (princiType == null) {
                    continue;
                }
                if (princiType == JpsPrincipalType.JPS_APPLICATION_ROLE) {
                    // The two built-in roles are kept without a lookup. Any other application role
                    // must exist in the target, and it is replaced by the target's own entry so
                    // the grant refers to the target role.
                    if (!"anonymous-role".equals(idName) &&
                        !"authenticated-role".equals(idName)) {
                        try {
                            List<AppRoleEntry> roles = targetAppPolicy.searchAppRoles(idName);
                            if (roles == null || roles.isEmpty()) {
                                _LOG.warning(WebCenterErrorBundle.ROLE_NOT_FOUND_ERROR, new Object[] { idName });
                                continue;
                            }
                            princiEntry = (PrincipalEntry)roles.get(0);
                        } catch (PolicyStoreException e) {
                            _LOG.warning(WebCenterErrorBundle.SEARCH_ROLE_ERROR, new Object[] { idName });
                        }
                    }
                } else if (princiType == JpsPrincipalType.JPS_USER) {
                    boolean isValidUser = false;
                    //validate the user is still available.
                    try {
                        isValidUser = SecurityHelper.userExists((String)idName);
                    } catch (Exception e) {
                        _LOG.warning(e);
                    }
                    // A user is kept only if the lookup succeeds and the user exists; a lookup
                    // error counts as not found.
                    if (!isValidUser) {
                        _LOG.warning(WebCenterErrorBundle.USER_NOT_FOUND_ERROR, new Object[] { idName });
                        continue;
                    }
                } else if (princiType == JpsPrincipalType.JPS_ENTERPRISE_ROLE) {
                    boolean isValidGroup = false;
                    try {
                        // search type 1: look the role up by its name
                        isValidGroup = (idStore.searchRole(1, idName) != null);
                    } catch (Exception e) {
                        _LOG.fine(e);
                        // If the role lookup fails, the two built-in role names are still
                        // accepted, since they may not exist as enterprise roles.
                        if ("anonymous-role".equals(idName) ||
                            "authenticated-role".equals(idName)) {
                            isValidGroup = true;
                        }
                    }
                    if (!isValidGroup) {
                        _LOG.warning(WebCenterErrorBundle.ENTR_ROLE_NOT_FOUND_ERROR, new Object[] { idName });
                        continue;
                    }
                }
            }
            // Immutable roles are always left out, even without validation.
            if (WCSecurityManagerImpl.getImmutableRolesList().contains(idName)) {
                continue;
            }
            targetPrinciEntries.add(princiEntry);
        }
        return targetPrinciEntries;
    }
    
    /**
     * Utility method to either grant or revoke a custom page permission based on the boolean value.
     * 
     * @param appPolicy the application policy to update
     * @param principalEntries the grantees
     * @param csEntry the code source entry
     * @param permissionEntries the permissions to grant or revoke
     * @param isGrant true to grant, false to revoke
     */
    private static void grantOrRevokeCustomPagePermission (final ApplicationPolicy appPolicy,
                                                           final List<PrincipalEntry> principalEntries,
                                                           final CodeSourceEntry csEntry,
                                                           final List<PermissionEntry> permissionEntries,
                                                           final boolean isGrant) {
        String METHOD_NAME = "grantOrRevokeCustomPagePermission";
         // Errors are logged and never propagated. A grant or revoke that fails leaves the
         // remaining entries to be processed.
         try {
                 AccessController.doPrivileged(new PrivilegedExceptionAction() {
                                                      public Object run() throws LifecycleException {
                                                          try {
                                                              if (isGrant) {
                                                                  appPolicy.grant(principalEntries, csEntry, permissionEntries);
                                                              } else {
                                                                  appPolicy.revoke(principalEntries, csEntry, permissionEntries);
                                                              }
                                                          } catch (PolicyObjectAlreadyExistsException poaee) {
                                                              if (_LOG.isFine()) {
                                                                  _LOG.fine(CLASS_NAME, METHOD_NAME,
                                                                            "Error while adding grants as they already exist. Ignoring this error as it indicates the grant already exists.",
                                                                            poaee);
                                                              }
                                                          } catch (JpsException e) {
                                                              _LOG.severe(CLASS_NAME, METHOD_NAME,
                                                                                      "Error while granting Custom Page Permission.",
                                                                                      e);
                                                          }
                                                          return null;
                                                      }
                                                  });
         } catch (Exception e) {
                              _LOG.severe(CLASS_NAME, METHOD_NAME,
                                                      "Error while granting Custom Page Permission.",
                                                      e);
         }    
    }
    
    /**
     * Utility method to grant or revoke the custom-page-permissions found in the given srcPolicyStore
     * on the supplied target application policy.
     * @param srcPolicyStore the policy store the grants are read from
     * @param idStore the identity store used to validate enterprise roles
     * @param targetAppPolicy the application policy the grants are applied to
     * @param appName the application name
     * @param targetId the permission target name or pattern
     * @param actions the permission actions pattern
     * @param isGrant true to grant, false to revoke
     * @param validatePrincipal whether the principals should be validated against the target
     * @throws JpsException
     */
    private static void processCustomPagePermissions(PolicyStore srcPolicyStore,
                                                     IdentityStore idStore,
                                                     ApplicationPolicy targetAppPolicy,
                                                     String appName,
                                                     String targetId,
                                                     String actions,
                                                     final boolean isGrant,
                                                     boolean validatePrincipal) throws JpsException {
        // The logging name differs from the method's own name.
        String METHOD_NAME = "addCustomPagePermissions";
        _LOG.entering(CLASS_NAME, "addCustomPagePermissions");
        Set<GrantEntry> customPagePermSet = getGrantEntries(srcPolicyStore, 
                                                            appName,
                                                            CUSTOM_PAGE_PERMISSION_CLASSNAME, 
                                                            targetId,
                                                            actions);
        List<GrantEntry> customPagePermissionGrants = new ArrayList<GrantEntry>(customPagePermSet);

        // The list is built from a set and is never null; an empty result just means no matching
        // grants.
        if (customPagePermissionGrants == null || customPagePermissionGrants.isEmpty()) {
            return;
        }
        
        for (final GrantEntry grantEntry : customPagePermissionGrants) {
            
            GranteeEntry granteeEntry = grantEntry.getGranteeEntry();
            if (granteeEntry == null) {
                continue;
            }

            List<PrincipalEntry> princiEntries = granteeEntry.getPrincipalEntries();
            CodeSourceEntry csEntry = granteeEntry.getCodeSourceEntry();
            List<PermissionEntry> permEntries = grantEntry.getPermissionEntries();
            // Grants with no principals or no permissions are skipped, because granting them would
            // do nothing.
            if (permEntries == null || permEntries.isEmpty() || princiEntries == null || princiEntries.isEmpty()) {
                    continue;
            }
            
            List<PrincipalEntry> targetPrinciEntries = validatePrincipalEntry(princiEntries, targetAppPolicy, idStore, validatePrincipal);
            List<PermissionEntry> targetPermEntries;
            // With the wildcard target, every custom page permission except those whose target
            // ends in "*" is used. Otherwise only the first permission whose target exactly
            // matches is used.
            if (WebCenterSecurityLifecycleHandler.ALL_PERMISSION_ACTION_PATTERN.equals(targetId)) {
                targetPermEntries = validateCustomPagePermissions(permEntries);
            } else {
                targetPermEntries = validateCustomPagePermissions(permEntries, targetId);
            }
            // Skipped when validation removed every principal or permission, so no empty grant is
            // issued.
            if (targetPermEntries == null || targetPermEntries.isEmpty() ||
                targetPrinciEntries == null || targetPrinciEntries.isEmpty()) {
                continue;
            }
            grantOrRevokeCustomPagePermission(targetAppPolicy, targetPrinciEntries, csEntry, targetPermEntries, isGrant);
        }
        _LOG.exiting(CLASS_NAME, "addCustomPagePermissions");
    }
    
    private static List<PermissionEntry> validateCustomPagePermissions(List<PermissionEntry> permEntries) {
        List<PermissionEntry> validPermEntries = new ArrayList<PermissionEntry>(permEntries.size());
        for(PermissionEntry permEntry: permEntries) {
            if (permEntry.getClassName().equals(CUSTOM_PAGE_PERMISSION_CLASSNAME) && 
                !permEntry.getTargetName().endsWith("*")) {
                validPermEntries.add(permEntry);
            }
        }
        return validPermEntries;
    }

    private static List<PermissionEntry> validateCustomPagePermissions(List<PermissionEntry> permEntries, String targetId) {
        List<PermissionEntry> validPermEntries = new ArrayList<PermissionEntry>(permEntries.size());
        for(PermissionEntry permEntry: permEntries) {
            if (permEntry.getTargetName().equals(targetId)) {
                validPermEntries.add(permEntry);
                // Only the first match is taken, so at most one permission per grant is applied.
                break;
            }
        }
        return validPermEntries;
    }
    
    private static void grantCustomPagePermissions(final MDSSession mdsSession,
                                                   final Collection<Scope> scopes,
                                                   final PolicyStore srcPolicyStore,
                                                   final PolicyStore targetPolicyStore,
                                                   boolean isImportOperation) throws JpsException {
        String METHOD_NAME = "grantCustomPagePermissions";
        String appName = WebCenterSecurityUtils.getApplicationName();
        IdentityStore idStore;
        
        try {
            idStore = WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
        } catch (WCSecurityException e) {
            // Without an identity store, no page permissions are copied. The method returns
            // quietly and the caller's operation still succeeds.
            _LOG.warning(CLASS_NAME, "grantCustomPagePermissions", WebCenterErrorBundle.IDSTORE_ERROR);
            return;
        }
        
        // Every grant and revoke is applied to the target application policy, whichever store it
        // was read from.
        ApplicationPolicy targetAppPolicy = SecurityHelper.getApplicationPolicy(targetPolicyStore, appName);
               
        if (scopes == null || scopes.isEmpty()) {
            // On import, the matching grants already in the target are revoked first, so the
            // target ends with exactly the source's grants. The revoke is done without principal
            // validation.
            if (isImportOperation) {
                processCustomPagePermissions(targetPolicyStore, idStore, targetAppPolicy, appName, 
                                             WebCenterSecurityLifecycleHandler.ALL_PERMISSION_ACTION_PATTERN,
                                             WebCenterSecurityLifecycleHandler.ALL_PERMISSION_ACTION_PATTERN,
                                             false, false);
            }
            processCustomPagePermissions(srcPolicyStore, idStore, targetAppPolicy, appName, 
                                         WebCenterSecurityLifecycleHandler.ALL_PERMISSION_ACTION_PATTERN, 
                                         WebCenterSecurityLifecycleHandler.ALL_PERMISSION_ACTION_PATTERN, 
                                         true, isImportOperation);
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
            return;
        }

        for(Scope scope: scopes) {
            String scopeName = scope.getName();
            // Pages are listed without permission checks, so every page in the scope is covered.
            PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));
            List<PageDef> pageDefs = pageService.getAllPagesNoPermission();
            for (PageDef pageDef : pageDefs) {
                String pageDefId = pageDef.getId();
                String pageContentMRef = pageDef.getContentMRef();
                _LOG.fine("PageContentMRef for pageDef id: " + pageDefId + " is returned as " + pageContentMRef);
                String secTargetPathRefId = morphPageContentMRefToPageSecTarget(pageContentMRef);
                if(_LOG.isFine()){
                    StringBuilder msg = new StringBuilder(200);
                    msg.append("Retrieving CustomPagePermission entries for pageDef Id:").append(pageDefId)
                      .append(" for scope name: ").append(scopeName).append(" for target: secTargetPathRefId: ").append(secTargetPathRefId);
                     _LOG.fine(CLASS_NAME, METHOD_NAME, msg.toString());
                }
                
                // The revoke happens before the regrant for each page. Swapping them would remove
                // the grants that were just imported.
                if (isImportOperation) {
                    processCustomPagePermissions(targetPolicyStore, idStore, targetAppPolicy, appName, secTargetPathRefId, 
                                                 WebCenterSecurityLifecycleHandler.ALL_PERMISSION_ACTION_PATTERN,
                                                 false, false);
                }
                processCustomPagePermissions(srcPolicyStore, idStore, targetAppPolicy, appName, secTargetPathRefId, 
                                             WebCenterSecurityLifecycleHandler.ALL_PERMISSION_ACTION_PATTERN,
                                             true, isImportOperation);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
   
    /**
     * Always throws, so every call site ends its path here; code after a call only runs when the
     * call is skipped. When a cause is given, its localized message is appended on a new line, so
     * the thrown message carries both the translated text and the cause text.
     */
    private static void handleSecurityException (String msg, Exception ex) throws LifecycleException {
        if (ex != null) {
          String errorMsg = ex.getLocalizedMessage();
          if (errorMsg != null) {
              msg = msg + "\n" + errorMsg;
          }
            throw new LifecycleException(msg, ex);
        } 
           throw new LifecycleException(msg);
      }
    
    private static List <Permission> getRolePermissionList(JpsApplicationRole appRole) throws JpsException {
        // A subject holding only this role is used to ask the default application policy for the
        // role's effective permissions.
        Subject roleSubject = new Subject();
        roleSubject.getPrincipals().add(appRole);
        ApplicationPolicy appPolicy = SecurityHelper.getDefaultApplicationPolicy();
        PermissionCollection permissions = appPolicy.getPermissions(roleSubject);
        Enumeration<Permission>permEntries = permissions.elements();
        // A null enumeration gives an empty list, so callers never see null.
        if (permEntries != null )
            return Collections.list(permEntries);
        return Collections.emptyList();
    }

    /**
     * Returns true when any immutable role is missing from the source policy, or when the lookup
     * itself fails. So an unreadable store is also treated as needing the upgrade. It stops at the
     * first missing role.
     */
    private static boolean checkImmutablesRolesInSource(String appName, PolicyStore srcPolicyStore) {
        boolean retValue = false;
        try {
            ApplicationPolicy xmlAppPolicy = SecurityHelper.getApplicationPolicy(srcPolicyStore, appName);
            for (String role : mImmutableRoles) {
                List<AppRoleEntry> roles = xmlAppPolicy.searchAppRoles(role);
                if (roles == null || roles.isEmpty()) {
                    _LOG.warning(WebCenterErrorBundle.ROLE_NOT_FOUND_ERROR, new Object[] { role });
                    retValue = true;
                    break;
                }
            }
        } catch (Exception e) {
            retValue = true;
            _LOG.warning(WebCenterErrorBundle.IMMUTABLE_ROLE_CHECK_ERROR, e);
        }

        return retValue;
    }
    
    private static boolean isR1PolicyStore(String appName, PolicyStore policyStore) {
            return checkImmutablesRolesInSource(appName, policyStore);
    }
    
    
    /**
     * Copies each immutable role found in the target application policy into the imported source
     * policy: the role, then its members, then its permissions. Any missing immutable role in the
     * target aborts the whole upgrade with a LifecycleException. The method is synchronized on the
     * class, so two imports cannot upgrade at the same time.
     */
    private synchronized static void upgradePolicyStoreToPS1(String appName, PolicyStore srcPolicyStore) throws LifecycleException{
        String METHOD_NAME = "upgradePolicyStoreToPS1";
        try {
            PolicyStore targetPolicyStore = WebCenterSecurityUtils.getDefaultPolicyStore();
            final ApplicationPolicy targetAppPolicy = SecurityHelper.getApplicationPolicy(targetPolicyStore, appName);
            final ApplicationPolicy sourceAppPolicy = SecurityHelper.getApplicationPolicy(srcPolicyStore, appName);
            Principal prinArray[] = null;
            String roleName = null;
            Permission permArray[] = null;
            for (String immutableRole : mImmutableRoles) {
                List<AppRoleEntry> roles = targetAppPolicy.searchAppRoles(immutableRole);
                if (roles == null || roles.isEmpty()) {
                    String msg =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                                            WebCenterErrorBundle.ROLE_NOT_FOUND_ERROR, 
                                                            new Object[] { immutableRole });
                    _LOG.warning(WebCenterErrorBundle.ROLE_NOT_FOUND_ERROR, new Object[] { immutableRole });
                    
                    // Thrown inside the outer try, so the catch below wraps it again with
                    // IMMUTABLE_ROLE_CHECK_ERROR; the caller sees that message, not
                    // ROLE_NOT_FOUND_ERROR.
                    throw new LifecycleException(msg);
                }
                AppRoleEntry role = roles.get(0);
                prinArray = new Principal[] { role.getPrincipal() };
                roleName = role.getName();
                // Create role on the upgraded App
                createAppRole(roleName, sourceAppPolicy);
                
                // add members to the created role
                addMembersToRole(roleName, sourceAppPolicy, role);
                
                //Copy over permissions for the role
                List <Permission> permEntries = getRolePermissionList((JpsApplicationRole)role.getPrincipal());
                if (permEntries.isEmpty() ) {
                    _LOG.fine(" No permission found for role " + roleName);
                    continue;
                }
                
                permArray = new Permission[permEntries.size()];
                permArray = permEntries.toArray(permArray);
                // The anonymous action can capture only final locals, so the arrays and policy are
                // copied into finals that are fixed for this loop iteration.
                final Principal[] prinArray1 = prinArray;
                final Permission[] perArray1 = permArray;
                final ApplicationPolicy srcAppPolicy = sourceAppPolicy;
                
                if (_LOG.isInfo()) {
                    StringBuilder principalStr = new StringBuilder(300);
                    
                    if (prinArray1 != null) {
                        for (int i = 0; i < prinArray1.length; i++) {
                            if (prinArray1[i] != null) {
                                principalStr.append(prinArray1[i].toString());
                            principalStr.append(" ,");
                        }
                    }
                    }
                    StringBuilder permissionsStr = new StringBuilder(300);
                    if (permArray != null) {
                        for (int i = 0; i < permArray.length; i++) {
                            if (permArray[i] != null) {
                                permissionsStr.append(permArray[i].toString());
                                permissionsStr.append(" ,");
                            }
                        }
                    }
                    if (_LOG.isFine()) {
                        _LOG.fine(CLASS_NAME, "upgradePolicyStoreToPS1",
                                                 "principals: " + principalStr.toString() +
                                                 " permissions: " + permissionsStr.toString());
                    }
                    }

                AccessController.doPrivileged(new PrivilegedExceptionAction() {
                    public Object run() throws LifecycleException {
                        try {
                            // The grant is made on the source (imported) policy with a null code
                            // source. A JpsException here surfaces as a LifecycleException wrapped
                            // in PrivilegedActionException, which the outer catch rewraps.
                            srcAppPolicy.grant(prinArray1, null, perArray1);
                            _LOG.info("Successfully upgraded policy store with immutable roles");
                        } catch (JpsException e) {
                            String msg = WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", WebCenterErrorBundle.IMMUTABLE_ROLE_CHECK_ERROR, null);
                            throw new LifecycleException(msg,e);
                        }
                        return null;
                    }
                });
            }
          } catch(Exception e) {
              String msg = WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", WebCenterErrorBundle.IMMUTABLE_ROLE_CHECK_ERROR, null);
              _LOG.warning(WebCenterErrorBundle.IMMUTABLE_ROLE_CHECK_ERROR, e);
              throw new LifecycleException(msg,e);
        }
    }
    
    private static void addMembersToRole(String roleName, ApplicationPolicy appPolicy , AppRoleEntry role) {
        // Inherited application role members and direct members are added separately; a failure on
        // one member is logged and skipped.
        List<RoleMemberEntry> members = role.getInheritedAppRoleMemberEntries();
        addMember(roleName, appPolicy, members);
        List<RoleMemberEntry> entrMembers = role.getMemberEntries();
        addMember(roleName, appPolicy, entrMembers);
    }

    private static void createAppRole(String roleName, ApplicationPolicy appPolicy) throws LifecycleException {
            try {
                // The role name is also used as its display name and description.
                SecurityHelper.createAppRole(appPolicy, roleName, roleName, roleName);
            } catch (Exception e) {
                String msg = WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle", WebCenterErrorBundle.CREATE_ROLE_ERROR, new Object[] { roleName });
                _LOG.warning(WebCenterErrorBundle.CREATE_ROLE_ERROR, new Object[] { roleName });
                throw new LifecycleException(msg,e);
            }
        }
    private static void addMember(String roleName, ApplicationPolicy appPolicy, List<RoleMemberEntry> members) {
        for (RoleMemberEntry roleMember : members) {
            try {
                SecurityHelper.addMemberToAppRole(appPolicy, roleName, roleMember.getPrincipal());
            } catch (Exception e) {
                _LOG.warning(WebCenterErrorBundle.ADD_MEMBER_TO_ROLE_ERROR,
                             new Object[] { roleMember.getPrincipal().getName(), roleName });
            }
        }
    }
}
