/*
 * Prepares and finishes the import of group spaces or space templates into a running application.
 * The constructor reads the import options once into fields (full-application import, the scope
 * collection, security export, and whether the scopes are group spaces), and every later call
 * branches on them. doPreImportValidation, called before the import, rejects new group spaces
 * imported without security, resolves each scope to an existing target by GUID, passes existing
 * group spaces through the inherited isGSOnline and checkSandboxCreated checks, and then locks
 * each scope; any failure becomes a RuntimeException. doPostImportCleanup, called afterwards,
 * clears the user's static session entry and refreshes the group space or template caches,
 * reporting failures only as warnings.
 */
package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.mds.core.MDSSession;
import oracle.webcenter.concurrent.TimeoutException;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.lifecycle.LifecycleContext;
import oracle.webcenter.lifecycle.LifecycleException;
import oracle.webcenter.lifecycle.LifecycleImportContext;
import oracle.webcenter.lifecycle.LifecycleService;
import oracle.webcenter.lifecycle.ValidateImportResult;
import oracle.webcenter.lifecycle.handler.HandlerImportContext;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.options.ImportOptions;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.internal.model.lifecycle.translations.TranslationsImportHelper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;

/**
 * Helper class for Group Spaces/Space Templates import process. It verifies SPI
 * validations and acquires locks on Group Spaces/Space Templates before doing import.
 * Also triggers Group space/space template cache refresh after import.
 * <pre>
 *      GroupSpaceImportHelper helper = new GroupSpaceImportHelper(HandlerImportContext context);
 *
 *      helper.doPreImportValidation();
 *
 *      ....
 *
 *      helper.doPostImportCleanup();
 * </pre>
 *
 */
public class GroupSpaceImportHelper extends GroupSpaceLifecycleHelper {

    /**
     * Class name passed to the logger's entering and exiting calls.
     */
    private static final String CLASS_NAME = GroupSpaceImportHelper.class.getCanonicalName();
    /**
     * Set from isGSOperation on the imported scopes; true selects the group-space error keys and
     * checks, false treats the scopes as templates whose names carry a "spacetemplate/" prefix.
     */
    private boolean mGSImport;
    /**
     * When true, manager initialisation and all pre-import locking are skipped, and the cache
     * refreshes receive null name lists together with the full-import flag.
     */
    private boolean mFullAppImport;
    /**
     * Taken from the export options stored with the import; it decides whether new group spaces
     * may be imported and whether a group space refresh uses UpdateType.ALL or METADATA.
     */
    private boolean mSecurityImport;

    Collection<Scope> mAllScopes = null;
    HandlerImportContext mHandlerContext;
    LifecycleContext mContext;
    

    /**
     * Creates the GroupSpaceImportHelper instance.
     *
     * @param handlerContext HandlerImportContext from the handler
     */
    GroupSpaceImportHelper(HandlerImportContext handlerContext) {
        
        mHandlerContext = handlerContext;
        // The same object is held under both types, so the handler context must also be a
        // LifecycleContext or this cast throws ClassCastException.
        mContext = (LifecycleContext) mHandlerContext;

        ImportOptions importOptions = mHandlerContext.getImportOptions();
        ExportOptions exportOptions = importOptions.getExportOptions();

        mFullAppImport = importOptions.isFullApplicationImport();
        mAllScopes  = importOptions.getScopes();
        mSecurityImport = exportOptions.isSecurityExport();

        // Computed once here so that pre-import validation, locking and post-import refresh all
        // agree on whether the scopes are group spaces or templates.
        mGSImport = isGSOperation(mAllScopes);
        
        if (!mFullAppImport) {
            // Managers are initialised only for a partial import, the only case in which the
            // validation loop runs.
            initManagers(mGSImport);
        }
    }
    
    /**
     * Get list of Group Spaces from validate import context
     * 
     * @return Map <source space name(key), target space name(value)>
     */
    private Map<String,String> getGSListFromContext(Collection<Scope> allScopes) {

        // Runs a validation import on a cloned context and collects only the REPLACE results,
        // mapping each source space name to the existing target name; on a LifecycleException it
        // falls back to the GUID lookup in getExistingGSList.
        Collection<ValidateImportResult> validationResults = null;
        Map<String,String> existingGSList = new HashMap<String,String>();

        try {
            //Use cloned context to avoid any relevant context getting wiped out
            LifecycleImportContext contextBkup = (LifecycleImportContext) mContext.clone();

            validationResults = LifecycleService.doValidateImport(contextBkup);

            //Reset static thread context
            LifecycleImportContext.setLifecycleContext(contextBkup);

            if (validationResults != null && !validationResults.isEmpty()) {
                for (ValidateImportResult result : validationResults) {
                    // Only REPLACE results are kept, because they pair an archive scope with a
                    // space that already exists on the target.
                    if (result.getType() == ValidateImportResult.ImportType.REPLACE) {
                        existingGSList.put(result.getSource().getName(), 
                            result.getTarget().getName());
                    }
                }
            }
        } catch (LifecycleException le) {            
            LogMessage(le.getLocalizedMessage());
            // The validation failure is logged only, and the GUID-based lookup supplies the map
            // instead.
            existingGSList = getExistingGSList(allScopes);
        }
        
        return existingGSList;
    }

    /**
     * Get list of Group Spaces that exist in WCC based on GUIDs
     *
     * @param allScopes
     * @return Map <source space name(key), target space name(value)>
     */
    private Map<String, String> getExistingGSList(Collection<Scope> allScopes){
        Map<String,String> existingGSList = new HashMap<String,String>();

        ServiceContext serviceContext = ServiceContext.getContext();
        Scope scopeByGUID = null;
        String sourceSpace = "";

        // Each scope whose GUID already exists adds one entry from its archive name to the
        // existing name. For example, scope "sales" whose GUID matches an existing space named
        // "sales2" yields sales→sales2. Unmatched scopes are left out, so the map's size counts
        // the scopes that already exist.
        for (Scope scope : allScopes) {
            sourceSpace = scope.getName();
            scopeByGUID = serviceContext.findScopeByGUID(scope.getGUID());
            if (scopeByGUID != null) {
                existingGSList.put(sourceSpace, scopeByGUID.getName());
            }
        }

        return existingGSList;

    }
    
    /**
     * Performs Group Space/Space Template SPI validations and acquires locks on Group Spaces/Space
     * Templates
     *
     * 
     */
    public void doPreImportValidation() {
        final String METHOD_NAME = "doPreImportValidation";
        
        String scopeDisplayName = "";
        
        _LOG.entering(CLASS_NAME, "doPreImportValidation");

        try {

             // Logs the start time in milliseconds so the locking phase can be timed from the log.
             LogMessage("::: Starting getting locks :: Import ::: " + Calendar.getInstance().getTimeInMillis());

            // A full-application import, or a null or empty scope list, skips every check and
            // lock.
            if (!mFullAppImport && mAllScopes!=null && !mAllScopes.isEmpty()) {

                Map<String,String> existingGSList = getExistingGSList(mAllScopes);

                //If new Group Spaces are being imported without security, throw an error message
                if (mGSImport && !mSecurityImport && (existingGSList.size() < mAllScopes.size())) {
                    throw new WebCenterException(WebCenterErrorBundle.class.getName(),
                                                 WebCenterErrorBundle.IMPORT_NEWGS_WOSEC_ERROR, null);
                }

                MDSSession mdsSess = mContext.getTargetSession();
                SpaceMetadata metadata = null;

                String scopeLockGuid;

                // Scopes are processed in collection order, and each is checked and then locked
                // before the next one is looked at.
                for(Scope scope:mAllScopes)
                {
                    String spaceName = scope.getName();
                    // scopeDisplayName is declared outside the try block so the SpacesException
                    // handler can name the scope being processed when the failure occurred.
                    scopeDisplayName = spaceName; 
                    
                    if (!mGSImport) {
                        // Template scopes are matched without the prefix, so
                        // "spacetemplate/myTemplate" becomes "myTemplate".
                        scopeDisplayName = scopeDisplayName.replaceFirst("spacetemplate/", "");
                    }

                    if (existingGSList.containsKey(spaceName)) {

                        if (mGSImport)
                            scopeDisplayName = existingGSList.get(spaceName);

                        metadata = getSpaceMetadata(mdsSess, scopeDisplayName, false, mGSImport, 
                                WebCenterErrorBundle.IMPORT_GS_LOCKED_ERROR);
                        
                        // From here on, messages use the display name from the existing space's
                        // metadata rather than its internal name.
                        scopeDisplayName = metadata.getDisplayName();

                        if (mGSImport) {
                            isGSOnline(metadata, WebCenterErrorBundle.IMPORT_GS_BLOCKED_ERROR);
                            checkSandboxCreated(mdsSess, metadata, WebCenterErrorBundle.class.getName(),
                                                WebCenterErrorBundle.IMPORT_GS_SANDBOX_ERROR);
                        }

                        // An existing object is locked under its own GUID; a new scope is locked
                        // under the GUID it carries in the archive.
                        scopeLockGuid = metadata.getGuid();
                    }else {
                        scopeLockGuid = scope.getGUID();
                    }
                    // Goes through this class's acquireLock, which picks the group space or
                    // template lock-error key before delegating.
                    acquireLock(scopeLockGuid, mContext, scopeDisplayName);
                }
            }
            
        } catch(WCObjectLockedException wlocke) {
            
            // A lock conflict is reported with a translated message that does not include the
            // scope name, then rethrown unchecked.
            String errorMsg = null; 
            
            if (mGSImport) {
                errorMsg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), 
                    WebCenterErrorBundle.IMPORT_GS_LOCKED_ERROR, 
                    null);
            }else {
                errorMsg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), 
                    WebCenterErrorBundle.IMPORT_TEMPLATE_LOCKED_ERROR, 
                    null);
            }
            
            if (_LOG.isSevere())
                _LOG.severe(errorMsg, wlocke);      
                
            throw new RuntimeException(errorMsg);
            
        } catch (SpacesException se) {

            // A SpacesException is reported as a blocked scope, naming the last display name
            // reached in the loop.
            String errorMsg = null;       

            if (mGSImport) {
                errorMsg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                    WebCenterErrorBundle.IMPORT_GS_BLOCKED_ERROR, new Object[] { scopeDisplayName });
            }else {
                errorMsg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                    WebCenterErrorBundle.IMPORT_TEMPLATE_BLOCKED_ERROR, new Object[] { scopeDisplayName });
            }
            
            if (_LOG.isSevere()) 
                _LOG.severe(errorMsg, se);
            
            throw new RuntimeException(errorMsg);
        } catch (WebCenterException wce) {
            if (_LOG.isSevere())
                _LOG.severe(wce.getLocalizedMessage(), wce);
            
            // This also carries IMPORT_NEWGS_WOSEC_ERROR, which the missing-security check above
            // throws.
            throw new RuntimeException(wce.getLocalizedMessage(), wce);
        } catch (Exception e) {
            if (_LOG.isSevere()) {
                // A TimeoutException gets its own log text; either way the exception is wrapped
                // without a message.
                if (e instanceof TimeoutException) {
                    _LOG.severe("TimeoutException is from Lifecycle Service ", e);
                } else {
                    _LOG.severe(e.getLocalizedMessage(), e);
                }
            }
            
            throw new RuntimeException(null, e);
        }
    }
    
    /**
     * Optionally creates translation documents for the imported Group Spaces and
     * refreshes the Group Space cache. Failures are reported as warnings.
     *
     * @param refreshCache whether to refresh the Group Space cache
     * @param createTranslation whether translation documents may be created
     */
     public void refreshAndTransalateGS(boolean refreshCache, boolean createTranslation){

         final String METHOD_NAME = "refreshAndTransalateGS";

            try {
                // Factory or manager lookup failures fall through to the outer catch and become a
                // warning, not an error.
                SpacesManagerFactory managerFactory = (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();

                List<String> gsNames = null;
                // On a full-application import gsNames stays null and no translations are created,
                // and the refresh is told it is a full import.
                if (!mFullAppImport) {

                    gsNames = new ArrayList<String>();
                    boolean createTranslations = false;

                    String archiveVer = 
                        mHandlerContext.getImportOptions().getExportOptions().getArchiveOptions().getVersion();                    

                    /*
                     * Create translations only if the archive version is empty
                     */
                    createTranslations = createTranslation && (archiveVer==null || archiveVer.length()<1); 
                    //create GS names list to refresh cache only
                    for (Scope scope : mAllScopes) {
                        // The name is added before the translation attempt, so a translation
                        // failure does not drop the scope from the cache refresh.
                        gsNames.add(scope.getName());

                        if (createTranslations) {
                            try {

                            TranslationsImportHelper.createTranslationsForGroupSpace(scope.getGUID());                                
                                
                            }catch(Exception e) {
                                _LOG.warning("::: Failed to update parent in table ::: " + e.getMessage());
                                mHandlerContext.reportWarning("oracle.webcenter.application", 
                                                              "TranslationsImportHelper.createTranslationsForGroupSpace",
                                                              "Import complete but failed to create the translation documents.");    
                            }
                        }
                        
                    }
                }

                if (refreshCache) {
                    // A security import refreshes all group space data; otherwise only metadata is
                    // refreshed.
                    manager.refreshGroupSpaceCache(gsNames, 
                           (mSecurityImport ? SpacesManager.UpdateType.ALL : SpacesManager.UpdateType.METADATA ),    true,
                                                  mFullAppImport);
                }
                
            }catch(Exception ex) {
                 // Any exception, including a lookup failure, is reported as a warning and the
                 // method returns normally.
                 _LOG.warning("Import complete but failed to refresh the list.");
                 mHandlerContext.reportWarning("oracle.webcenter.application", "handler.refreshCache", 
                                               "Import complete but failed to refresh the list.");
            }
            _LOG.exiting(CLASS_NAME, "refreshAndTransalateGS");
            
     }
    /**
     * Performs any post import cleanup like removing the user from the static
     * session map and refreshing the Group Space/Space Template caches.
     */
    public void doPostImportCleanup() {
        final String METHOD_NAME = "doPostImportValidataion";

        if (!mFullAppImport) {
            //Remove this user from static map of sessions so that
            //Static map does not keep growing
            Utility.removeUserFromStaticMap(WebCenterSecurityUtils.getUserName());

        }

        // The group space refresh runs on a full import, or when the scopes are group spaces.
        if (mFullAppImport || mGSImport)
            refreshAndTransalateGS(true,true);
        
        // Templates are refreshed on a full import or when the scopes are templates, so a full
        // import refreshes both caches.
        if (mFullAppImport || !mGSImport)
        {
            try {
                SpacesTemplateManagerFactory templateManagerFactory =
                    (SpacesTemplateManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
                SpacesTemplateManager templateManager = templateManagerFactory.getSpacesTemplateManager();
                List<String> templateNames = null;
                // On a partial import each name is stripped of its "spacetemplate/" prefix to
                // match the template cache names; a full import passes null.
                if (!mFullAppImport) {

                    templateNames = new ArrayList<String>();
                    for (Scope scope : mAllScopes) {
                        templateNames.add(scope.getName().replaceFirst("spacetemplate/", ""));
                    }

                }

                // Template refreshes always use UpdateType.ALL, whether or not security was
                // exported.
                templateManager.refreshTemplateCache(templateNames, 
                                                     SpacesTemplateManager.UpdateType.ALL, true,
                                                     mFullAppImport);

            } catch (Exception ex) {
                // A template refresh failure is only reported as a handler warning, so the import
                // still completes.
                _LOG.warning("Import complete but failed to refresh the list.");
                mHandlerContext.reportWarning("oracle.webcenter.application", "handler.refreshCache", 
                                              "Import complete but failed to refresh the list.");
            }
        }
        
        _LOG.exiting(CLASS_NAME, "doPostImportValidataion");
    }
    
    /**
     * acquires lock on Group Space / Space Templates
     * 
     * @param guid
     * @param context
     * @param scopeDisplayName
     * @throws WebCenterException
     */
    void acquireLock(String guid, LifecycleContext context, String scopeDisplayName) throws WebCenterException{
        final String METHOD_NAME = "acquireLock";
        
        _LOG.entering(CLASS_NAME, "acquireLock");

        String errorKey = null;

        // The error key follows mGSImport, so template imports report the template-specific lock
        // message.
        if (mGSImport) {
            errorKey = WebCenterErrorBundle.IMPORT_GS_LOCKED_ERROR;
        }else {
            errorKey = WebCenterErrorBundle.IMPORT_TEMPLATE_LOCKED_ERROR;
        }

        // Locking itself is done by the superclass, which receives the bundle name and key for its
        // error.
        super.acquireLock(guid,  context, scopeDisplayName, WebCenterErrorBundle.class.getName(),errorKey);

        _LOG.exiting(CLASS_NAME, "acquireLock");
    }
  
}
