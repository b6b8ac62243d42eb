/*
 * Creates, deletes, renames and lists group spaces by coordinating a service-framework scope, MDS
 * metadata documents, a JPA-backed repository table reached through SpaceRepositoryUtils, the
 * space cache inherited from SpacesCacheManager, and activity-stream publishing. The three
 * mutating operations share one pattern: take WCLockManager locks, run pre hooks on the plugin
 * chain built by getPluginInstances, do the core scope and metadata work, run post hooks, update
 * the cache and table, and release every held lock in a finally block. A failure in the optional
 * custom plugin, which always sits last in the chain, or a GroupSpaceOpsIgnorableException is kept
 * as a warning. Any other failure in a pre hook, or in a post-create hook, rolls back the plugins
 * from the failing one down to the first. Listing methods read either live MDS through a query
 * condition or the repository table with optional paging, and refreshGroupSpaceCache rebuilds
 * table rows either inline or as a queued task.
 */
package oracle.webcenter.spaces.internal.model;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.perf.Timer;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.StreamedObject;
import oracle.mds.core.ValidationType;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.PackageName;
import oracle.mds.persistence.PManager;
import oracle.mds.persistence.PPackage;
import oracle.mds.persistence.PTransaction;
import oracle.mds.query.Condition;
import oracle.mds.query.MOQuery;
import oracle.mds.query.MOResult;
import oracle.mds.query.QueryFactory;
import oracle.mds.refactor.RenameHelper;
import oracle.mds.refactor.RenamePackage;
import oracle.mds.refactor.RenamePlan;
import oracle.security.idm.Identity;
import oracle.webcenter.activitystreaming.ActivityActor;
import oracle.webcenter.activitystreaming.ActivityElement;
import oracle.webcenter.activitystreaming.ActivityObject;
import oracle.webcenter.activitystreaming.ActivityPermission;
import oracle.webcenter.activitystreaming.ActivityStreamingService;
import oracle.webcenter.activitystreaming.ActivityStreamingServiceFactory;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.concurrent.Future;
import oracle.webcenter.concurrent.RunnableTask;
import oracle.webcenter.concurrent.Task;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.mds.MDSFCFQueryExecutor;
import oracle.webcenter.framework.mds.MDSQueryExecutor;
import oracle.webcenter.framework.mds.MDSUtil;
import oracle.webcenter.framework.service.ActivityType;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ScopeAlreadyExistsException;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceObjectType;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.security.model.internal.WCSecurityException;
import oracle.webcenter.spaces.GroupSpaceEvent;
import oracle.webcenter.spaces.GroupSpaceListenerSet;
import oracle.webcenter.spaces.MutableSpaceMetadata;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.internal.model.operations.GroupSpaceOpsSecurityHandlerPlugin;
import oracle.webcenter.spaces.internal.model.operations.GroupSpaceOpsSecurityRoleMappingHandlerPlugin;
import oracle.webcenter.spaces.internal.model.operations.GroupSpaceOpsServicesHandlerPlugin;
import oracle.webcenter.spaces.internal.model.template.SpaceTemplateImpl;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.internal.repository.WcSpaceHeader;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.model.util.SpacesSearchUtils;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsHandlerPlugin;
import oracle.webcenter.spaces.operations.GroupSpaceOpsIgnorableException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsRollbackException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.user.beans.Alluserspaces;
import oracle.webcenter.spaces.user.beans.AlluserspacesMO;
import oracle.webcenter.spaces.user.beans.ObjectFactory;
import oracle.webcenter.spaces.user.beans.UserSpace;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockManager;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.lifecycle.GroupSpaceLifecycleHelper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

public class SpacesManagerImpl extends SpacesCacheManager {
    /**
     * Decides whether search() also appends discoverable spaces that lie outside the user's joined
     * and public lists. It starts true. When the system property is set, the static block replaces
     * it with Boolean.parseBoolean of that value. Because parseBoolean yields true only for "true"
     * in any letter case, every other value, including "false", turns the extra discoverable
     * lookup off.
     */
    private static boolean addDiscoverableInSearch = true;

    static {
        // Reading a system property can throw, for example a SecurityException under a security
        // manager. In that case the warning is logged and the flag is forced back to true, so
        // search keeps its default of including discoverable spaces.
        try {
            String allowDiscoverable =
                System.getProperty("oracle.webcenter.spaces.search.skipDiscoverable");
            if (allowDiscoverable != null) {
                addDiscoverableInSearch = Boolean.parseBoolean(allowDiscoverable);
            }
        } catch (Exception e) {
            SpacesConstants.LOGGER.warning(e);
            SpacesConstants.LOGGER.fine(
                " Defaulting to searching for discoverable in spaces search");
            addDiscoverableInSearch = true;
        }
    }

    /**
     * The create and delete paths pass these sensor strings to Timer.createTimer. Each timer
     * combines the SENSOR_GROUP and SENSOR_GROUP_TYPE pair with one name and description pair, so
     * every timer reports under the same sensor group.
     */
    private static final String SENSOR_GROUP = "groupSpace";
    private static final String SENSOR_GROUP_TYPE = "webcenter_groupSpace";
    private static final String CREATE_SENSOR_DESC = "Group Space Creation";
    private static final String CREATE_SENSOR_NAME_TIMER = "createGroupSpaceTime";
    private static final String CREATE_SENSOR_SEC_DESC = "Group Space Creation Security ";
    private static final String CREATE_SENSOR_SEC_NAME_TIMER =
        "createSecurityGroupSpaceTime";
    private static final String CREATE_SENSOR_SERVICES_DESC =
        "Group Space Services Copy";
    private static final String CREATE_SENSOR_SERVICES_NAME_TIMER =
        "createServicesGroupSpaceTime";
    private static final String GRANT_SENSOR_SERVICES_DESC =
        "Grant role for user";
    private static final String GRANT_SENSOR_SERVICES_NAME_TIMER =
        "grantRoleTime";
    private static final String CREATE_SENSOR_MDS_DESC =
        "Group Space MDS Metadata Copy";
    private static final String CREATE_SENSOR_MDS_NAME_TIMER =
        "createMDSCopyGroupSpaceTime";
    private static final String CREATE_SENSOR_SERVICE_DESC =
        "Group Space Service Copy";
    private static final String CREATE_SENSOR_SERVICE_NAME_TIMER =
        "createServiceGroupSpaceTime";
    private static final String DELETE_SENSOR_DESC = "Group Space Deletion";
    private static final String DELETE_SENSOR_NAME_TIMER =
        "deleteGroupSpaceTime";
    private static final String DELETE_SENSOR_MDS_DESC =
        "Group Space MDS Deletion";
    private static final String DELETE_SENSOR_MDS_NAME_TIMER =
        "deleteMDSGroupSpaceTime";
    private static final String DELETE_SENSOR_SEC_DESC =
        "Group Space Security Deletion";
    private static final String DELETE_SENSOR_SEC_NAME_TIMER =
        "deleteSecurityGroupSpaceTime";
    private static final String DELETE_SENSOR_SERVICES_DESC =
        "Group Space Services Deletion";
    private static final String DELETE_SENSOR_SERVICES_NAME_TIMER =
        "deleteServicesGroupSpaceTime";
    private static final String DELETE_SENSOR_SERVICE_DESC =
        "Group Space Service Deletion";
    private static final String DELETE_SENSOR_SERVICE_NAME_TIMER =
        "deleteServiceGroupSpaceTime";
    private static final String MY_GRP_SPACES_SESION_KEY =
        "WCApp_myGroupSpaces_SpacesManagerImpl";
    private static final String MY_SWITCHER_SPACES_SESION_KEY =
        "WCApp_mySwitcher_SpacesManagerImpl";
    private static final String CLASS_NAME =
        SpacesManagerImpl.class.getCanonicalName();
    /**
     * Built-in plugin classes that getPluginInstances instantiates, in this order, for every
     * create, delete and rename. Their count of three is also the threshold for
     * customCodeAvaliable. A plugin array longer than this means the custom plugin loaded into the
     * last slot, and failures in that slot are downgraded to warnings.
     */
    private static Class[] opsPluginClasses = {GroupSpaceOpsSecurityHandlerPlugin.class,
        GroupSpaceOpsServicesHandlerPlugin.class,
        GroupSpaceOpsSecurityRoleMappingHandlerPlugin.class};
    /**
     * Seconds of requested timeout granted per space to the asynchronous refresh task.
     * refreshGroupSpaceCache multiplies it by the number of spaces, so refreshing 10 spaces
     * requests 300 seconds.
     */
    private static final int TIMEOUT_SECS_PER_GROUPSPACE = 30;

    public SpacesManagerImpl() {
        super();
    }

    /**
     * The session argument is never read. The lookup goes straight to the name-based cache read
     * below, so every session value gives the same result.
     */
    public Space getSpace(MDSSession session,
                          String name) throws SpacesException {
        return getSpace(name);
    }

    /**
     * Reads the space from the cache kept by SpacesCacheManager. A SpacesException from the cache
     * passes through unchanged. Any other exception is wrapped with the retrieval-error key and
     * the requested name as its argument, so callers only ever see SpacesException.
     */
    public Space getSpace(String name) throws SpacesException {
        //Get it from the cache
        try {
            return getSpaceFromCache(name);

        } catch (Exception ex) {
            if (ex instanceof SpacesException)
                throw (SpacesException)ex;
            else
                throw new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE
                ,new String[] {name},ex, null);
        }
    }

    /**
     * Resolves the display name to an internal space name with a live MDS query, then goes through
     * getSpace so the Space itself still comes from the cache. A failure in either step is wrapped
     * the same way as in getSpace, except that the message argument is the display name.
     */
    public Space getSpaceFromDisplayName(String displayName) throws SpacesException {
        try {
            //Get it from the cache

            return getSpace(SpacesSearchUtils.getNameByLiveMDSQuery(displayName));
            

        } catch (Exception ex) {
            if (ex instanceof SpacesException)
                throw (SpacesException)ex;
            else
                throw new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE
                ,new String[] {displayName},ex, null);
        }
    }


    /**
     * Finds the scope for the GUID through the service context and loads the space by that scope's
     * name, again through the cache. Any exception that is not a SpacesException, from either
     * step, is wrapped with the GUID as the message argument.
     */
    public Space getSpaceByScopeGUID(String guid) throws SpacesException {
        try {
            //Get it from the cache
            Scope scope = ServiceContext.getContext().findScopeByGUID(guid);
            return getSpace(scope.getName());

        } catch (Exception ex) {
            if (ex instanceof SpacesException)
                throw (SpacesException)ex;
            else
                throw new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE
                ,new String[] {guid},ex, null);
        }
    }
    
    

    /**
     * Creates a top-level space by passing a null parent to the full createGroupSpace. No parent
     * GUID, security parent, parent child-list refresh or CREATE event dispatch is involved.
     */
    public Space createGroupSpace(String spaceName,
                                  SpaceTemplate baseTemplateObj,
                                  Map<String, String> customAttributes,
                                  String description) throws SpacesException {
        return createGroupSpace(spaceName, null, baseTemplateObj,
                                customAttributes, description);
    }


    /**
     * Builds a new space from a template in a fixed order: lock the template, run pre-create
     * hooks, create the scope, lock the new space, clone the template metadata under a new GUID,
     * run post-create hooks, then update the table row, identities and cache, and publish an
     * activity. Warnings gathered along the way do not stop creation. They are reported at the end
     * as a SpacesException with the created-with-warnings key, even though the space already
     * exists at that point.
     */
    @SuppressWarnings("unchecked")
    public Space createGroupSpace(String spaceName,
                                  Space parentSpace,
                                  SpaceTemplate baseTemplateObj,
                                  Map<String, String> customAttributes,
                                  String description) throws SpacesException {
        final String METHOD_NAME = "createGroupSpace";
        // A null name or template is rejected before the try block, so no lock is held and the
        // finally block does not run. An empty or blank name is not rejected here.
        if (null == spaceName)
            throw new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.GROUP_SPACE_NAME_NULL, null, null, null);
        if (null == baseTemplateObj)
            throw new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.SPACE_TEMPLATE_NAME_NULL, null, null, null);
        SpacesConstants.LOGGER.entering(CLASS_NAME,
                                        "createGroupSpace");
        SpacesConstants.LOGGER.fine(CLASS_NAME,
                                    "createGroupSpace",
                                    "Create Group Spaces called " +
                                    "with GroupSpace Name=" + spaceName +
                                    " CustomAttributes= " + customAttributes);
        // startTime is reset before each timed phase and advanced after each timing log, which
        // gives per-phase durations. enterTime stays fixed so the finally block can log the total
        // time spent in the method.
        long startTime = System.currentTimeMillis();
        long enterTime = System.currentTimeMillis();
        // Warnings from plugins and cache updates are held here until the end of the method.
        // Rollback failures are kept separately, because they only change which error message key
        // is thrown.
        List<GroupSpaceOpsIgnorableException> ignorableExceptionList =
            new ArrayList<GroupSpaceOpsIgnorableException>();
        List<GroupSpaceOpsRollbackException> rollbackExceptionList =
            new ArrayList<GroupSpaceOpsRollbackException>();
        // Both locks start as null so the finally block releases only the locks actually acquired.
        // A failure before either acquisition leaves nothing to release.
        WCLockObject templateLockObj = null;
        WCLockObject newGSLockObj = null;
        boolean customCodeAvaliable = false;
        Timer createCommunityTimer =
            Timer.createTimer(Level.FINER, SensorUtils.getSensorGroup(SENSOR_GROUP,
                                                                      SENSOR_GROUP_TYPE),
                              CREATE_SENSOR_NAME_TIMER, CREATE_SENSOR_DESC);
        Timer createMDSCommunityTimer =
            Timer.createTimer(Level.FINER, SensorUtils.getSensorGroup(SENSOR_GROUP,
                                                                      SENSOR_GROUP_TYPE),
                              CREATE_SENSOR_MDS_NAME_TIMER,
                              CREATE_SENSOR_MDS_DESC);

        Space newSpaceObj = null;
        String baseTemplateName = null;
        String parentSpaceName = null;
        // displayName keeps the caller's inner spacing and loses only leading and trailing blanks,
        // while spaceName later has its spaces replaced. For " My Team " the display name becomes
        // "My Team" and the internal name "My_Team". Only the plain space character is replaced,
        // so tabs or other whitespace inside the name remain in both.
        String displayName = spaceName.trim();
        try {
            if (SpacesConstants.LOGGER.isFiner()) {
                startTime = System.currentTimeMillis();
                SpacesConstants.LOGGER.finer("Create group space started at : " +
                                             startTime);
            }
            WCApplicationContext appContext =
                WCApplicationContext.getCurrentInstance();
            MDSSession session = appContext.createMDSSession();
            baseTemplateName = baseTemplateObj.getName(session);
            // The template is locked by name with the Template lock type before any other work.
            // The lock is held until the finally block, which frees it through releaseDelete
            // rather than releaseLock.
            templateLockObj =
                    appContext.getWCLockManager().acquireLock(baseTemplateName,
                                                              WCLockManager.LockTypes.Template,
                                                              0);
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " Time taken to obtain lock on base template : " +
                                                   (currentTime - startTime));
                startTime = currentTime;
            }
            createCommunityTimer.start();
            WebCenterSecurityUtils.getUserName();
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "createGroupSpace",
                                        "Create Group Spaces is running with template=" +
                                        baseTemplateName);
            // The parent's name is fetched only for logging. The parent's GUID and security parent
            // are resolved later, just before the scope is created.
            if (parentSpace != null) {
                parentSpaceName = parentSpace.getName(session);
                SpacesConstants.LOGGER.fine(CLASS_NAME,
                                            "createGroupSpace",
                                            "Create Group Spaces is running with parentSpace = " +
                                            parentSpaceName);
            }
            SpaceTemplateImpl baseTemplate =
                (SpaceTemplateImpl)baseTemplateObj;

            // From here on, spaceName is the internal name used for the scope, the lock path, the
            // cloned metadata and every later lookup. The original text survives only in
            // displayName.
            spaceName = spaceName.trim();
            spaceName = spaceName.replace(" ", "_");
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "createGroupSpace",
                                        "Create Group Spaces is running with final spaceName=" +
                                        spaceName);
            // Plugin instances are created anew on each call. When the custom plugin loaded, the
            // array is one entry longer than opsPluginClasses, and customCodeAvaliable marks index
            // plugins.length - 1 as the slot whose failures count only as warnings.
            GroupSpaceOpsHandlerPlugin[] plugins = getPluginInstances();
            if (plugins.length > opsPluginClasses.length) {
                customCodeAvaliable = true;
            }
            // The space handle is looked up by the final internal name. This same object is passed
            // to every pre-create, post-create and rollback hook, and it is the value returned at
            // the end.
            newSpaceObj = getSpace(spaceName);
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "createGroupSpace",
                                        "Create GS: Executing preCreateGroupSpace on all plug-ins");
            long precreateTime = 0;
            startTime = System.currentTimeMillis();
            // Pre-create hooks run in array order. A failure in the last slot while custom code is
            // present becomes a warning and the loop continues. Any other failure stops creation
            // before the scope exists, and no rollback hooks are called in this phase.
            // precreateTime accumulates only when finer timer logging is on, which is also the
            // only case in which it is logged.
            for (int i = 0; i < plugins.length; i++) {
                try {
                    plugins[i].preCreateGroupSpace(baseTemplate, newSpaceObj);
                    if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                        long currentTime = System.currentTimeMillis();
                        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" +
                                                           spaceName +
                                                           " Time taken to process " +
                                                           "pre-create group space for plugin : " +
                                                           plugins[i].getClass().getName() +
                                                           " is :" +
                                                           (currentTime -
                                                            startTime));
                        precreateTime +=
                                (currentTime - startTime); //keep the record
                        startTime = currentTime;
                    }
                } catch (Exception preCreateGroupSpaceException) {
                    if (customCodeAvaliable && i == (plugins.length - 1)) {
                        SpacesConstants.LOGGER.warning("The custom code processing " +
                                                       "failed due to = " +
                                                       preCreateGroupSpaceException.getLocalizedMessage());
                        GroupSpaceOpsIgnorableException ignorableException =
                            new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.CUSTOM_GS_PRE_CREATE_ERROR
                                                                                , new String[] {preCreateGroupSpaceException.getLocalizedMessage()}
                                                                                ,preCreateGroupSpaceException, null);
                        ignorableExceptionList.add(ignorableException);
                    } else {
                        // A SpacesException from a built-in hook is rethrown as is, and anything
                        // else is wrapped with the pre-create error key. Either way it reaches the
                        // outer catch, which rethrows a SpacesException unchanged, and the finally
                        // block then releases the template lock.
                        if (preCreateGroupSpaceException instanceof SpacesException)
                            throw (SpacesException)preCreateGroupSpaceException;
                        else
                            throw new SpacesException(SpacesErrorBundle.class.getName(),
                                                      SpacesErrorBundle.CREATE_GS_PRE_ERROR,
                                                      null,preCreateGroupSpaceException,
                                                      null);
                    }
                }

            }
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " Total time taken to process all pre-create plugins : " +
                                                   precreateTime);
            }
            SpacesConstants.LOGGER.fine(CLASS_NAME, "createGroupSpace", "Create GS:  now creating new scope : {0}",
                                        spaceName);
            ServiceContext ctx = ServiceContext.getContext();
            String simplifiedPermissionFlag = null;
            // Looks up the template's own scope, whose name is derived from the template id, so
            // the new space can inherit the template's simplified-permissions setting. That
            // setting is read only when the template scope has at least one property.
            Scope templateScope =
                ctx.findScope(SpacesUtils.getTemplateScopeNameFromId(baseTemplateName));
            Map<String,
                String> templateProperties =
                new HashMap<String,
                            String>(1);
            templateProperties = templateScope.getProperties();
            if (templateProperties.size() > 0)
                simplifiedPermissionFlag =
                        templateProperties.get("o.w.security.framework.simplifiedPermissions");

            Map<String,
                String> properties =
                new HashMap<String,
                            String>(1);
            // The new scope always receives the simplified-permissions property. It gets the
            // template's value when that value is non-empty, and "true" otherwise. A template
            // carrying "false" therefore passes false on, while a template with no value or an
            // empty value yields "true".
            if (simplifiedPermissionFlag != null &&
                simplifiedPermissionFlag.length() > 0) {
                properties.put("o.w.security.framework.simplifiedPermissions",
                               simplifiedPermissionFlag);
            } else {
                properties.put("o.w.security.framework.simplifiedPermissions",
                               "true");
            }
            String parentGuid = null;
            String securityParentGuid = null;
            // For a child space, the new scope's parent is the parent space's GUID, and its
            // security parent is the parent's own security parent GUID. When the parent has none
            // (null or empty), the parent itself becomes the security parent, so a child of a
            // top-level space takes that space as its security parent. For a top-level space both
            // values stay null.
            if (parentSpace != null) {
                parentGuid = parentSpace.getGUID(session);
                Scope parentScope =
                    ServiceContext.getContext().findScopeByGUID(parentGuid);
                securityParentGuid = parentScope.getSecurityParentGUID();
                if (securityParentGuid == null ||
                    securityParentGuid.equals(""))
                    securityParentGuid = parentGuid;
            }

            // If a ScopeAlreadyExistsException is raised anywhere in the try block, the dedicated
            // catch reports it with the name-already-exists key, naming both the internal space
            // name and the template name.
            Scope scope =
                ctx.createScope(spaceName, parentGuid, securityParentGuid,
                                properties);
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " Time taken to create new scope : " +
                                                   (currentTime - startTime));
                startTime = currentTime;
            }

            // The lock on the new space's scope metadata path is taken only after createScope
            // returns, and the finally block releases it with releaseLock. Because the null-scope
            // check comes after this acquisition, a null scope still leaves this lock for the
            // finally block to release.
            newGSLockObj =
                    appContext.getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(spaceName),
                                                              0);
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " Time taken to obtain lock on new GS object : " +
                                                   (currentTime - startTime));
                startTime = currentTime;
            }
            if (scope == null)
                throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.COULD_NOT_CREATE_NEW_SCOPE, new Object[] {spaceName}, null, null);
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "createGroupSpace",
                                        " Create GS: created scope with GUID: {0}, going to create space metadata",
                                        scope.getGUID());
            createMDSCommunityTimer.start();
            // The new space gets a fresh random GUID. The template clone writes the space metadata
            // under the internal name, with the caller's description and display name.
            // flushChanges then persists the clone before its metadata is read back and edited.
            String spaceGUID = UUID.randomUUID().toString();
            baseTemplate.clone(session, spaceName, spaceGUID, description,
                               displayName, null, false);

            session.flushChanges();


            // Copies the template's serviceDataCopied value onto the new space only when that
            // value is non-empty, marks the new metadata as not being a template, and saves the
            // mutable metadata.
            SpaceMetadata spaceTemplMet = baseTemplate.getMetadata(session,
                                                                   true);
            MutableSpaceMetadata spaceMetatadata =
                newSpaceObj.getMetadataForUpdate();

            String serviceToCopy = spaceTemplMet.getServiceDataCopied();

            if (serviceToCopy != null && !serviceToCopy.equals(""))
                spaceMetatadata.setServiceDataCopied(serviceToCopy);

            spaceMetatadata.setTemplate(false);

            spaceMetatadata.saveChanges();
            //copy site-resources from template to group space
            try {
                // Each space gets its own generic-site-resources.xml, cloned from the shared
                // template document into a folder named after the scope GUID. A failure here is
                // only logged as a warning and is not added to the warning list, so on its own it
                // never turns creation into a warnings result.
                MDSUtil.cloneDocument("/oracle/webcenter/siteresources/scopedMD/template-site-resources.xml",
                                      "/oracle/webcenter/siteresources/scopedMD/" + scope.getGUID() +
                                      "/generic-site-resources.xml");
            } catch (Exception e) {
                SpacesConstants.LOGGER.warning("Unexpected error while creating generic-site-resource.xml " +
                                               "for group space " + spaceName +
                                               " due to = " +
                                               e.getLocalizedMessage());
                if (SpacesConstants.LOGGER.isFiner())
                    SpacesConstants.LOGGER.finer(e);
                //ignore exceptions.
            }
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " Time taken to create group space metadata : " +
                                                   (currentTime - startTime));
                startTime = currentTime;
            }
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "createGroupSpace",
                                        "Create GS: Successfully created " +
                                        " metadata for GS {0}, going to run postCreateGroupSpace on plug-ins",
                                        spaceName);

            // The MDS timer started after scope creation stops here. It therefore covers the
            // template clone, the metadata edits and the site-resource copy.
            createMDSCommunityTimer.stop();
            long postCreateTime = 0;
            // Post-create hooks run with the scope and metadata already in place. Unlike the
            // pre-create phase, a fatal failure here triggers rollback of the hooks that have
            // already run.
            for (int i = 0; i < plugins.length; i++) {
                try {
                    if (SpacesConstants.LOGGER.isFine())
                        SpacesConstants.LOGGER.fine(CLASS_NAME,
                                                    "createGroupSpace", "Create GS: Executing Post Plugin {0}",
                                                    plugins[i].getClass().getName());
                    plugins[i].postCreateGroupSpace(baseTemplate, newSpaceObj);
                    if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                        long currentTime = System.currentTimeMillis();
                        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" +
                                                           spaceName +
                                                           " Time taken to process post-create group space for plugin : " +
                                                           plugins[i].getClass().getName() +
                                                           " is :" +
                                                           (currentTime -
                                                            startTime));
                        postCreateTime += (currentTime - startTime);
                        startTime = currentTime;
                    }
                } catch (Exception postGSException) {
                    if (customCodeAvaliable && i == (plugins.length - 1)) {
                        SpacesConstants.LOGGER.warning(CLASS_NAME,
                                                       "createGroupSpace",
                                                       "Create GS: The error occured while processing custom code " +
                                                       "due to " +
                                                       postGSException.getLocalizedMessage());
                        GroupSpaceOpsIgnorableException ignorableException =
                            new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.CUSTOM_GS_POST_CREATE_ERROR
                                                                                    , new String[] {postGSException.getLocalizedMessage()}
                                                                                    ,postGSException, null);
                        ignorableExceptionList.add(ignorableException);
                    } else {
                        // A built-in hook can report a non-fatal problem by throwing
                        // GroupSpaceOpsIgnorableException. The exception is recorded and the
                        // remaining hooks still run.
                        if (postGSException instanceof GroupSpaceOpsIgnorableException) {
                            ignorableExceptionList.add((GroupSpaceOpsIgnorableException)postGSException);
                        } else {
                            /**
                             * Not an ignorable exception, perform rollback.
                             */
                            SpacesConstants.LOGGER.severe(CLASS_NAME,
                                                 "createGroupSpace",
                                                 "Create GS: GroupSpaceOpsException is Fatal, So  going to rollback");
                            // Rollback walks backward from the failing hook to the first one, so
                            // the failing plugin also gets its rollback call. With four plugins
                            // and a failure at index 2, rollbackCreateGroupSpace runs on indexes
                            // 2, 1 and 0, and index 3 is never called. Each rollback failure is
                            // logged and recorded, and the walk continues to the next lower index.
                            for (int j = i; j >= 0; j--) {
                                try {
                                    if (SpacesConstants.LOGGER.isFine()) {
                                        SpacesConstants.LOGGER.fine(CLASS_NAME, "createGroupSpace", "Create GS: Executing RollBack Plugin {0}",
                                                          plugins[i].getClass().getName());
                                    }
                                    plugins[j].rollbackCreateGroupSpace(baseTemplate,
                                                                         newSpaceObj);
                                } catch (Exception rollbackException) {
                                    SpacesConstants.LOGGER.severe(rollbackException);
                                    if (rollbackException instanceof GroupSpaceOpsRollbackException)
                                        rollbackExceptionList.add((GroupSpaceOpsRollbackException)rollbackException);
                                    else {
                                        GroupSpaceOpsRollbackException rboe =
                                            new GroupSpaceOpsRollbackException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.UNEXPECTED_ERROR_IN_ROLLBACKING,new String[] {plugins[i].getClass().getName()}
                                                                  ,rollbackException, null);
                                        rollbackExceptionList.add(rboe);
                                    }
                                }
                            }
                            // The thrown exception nests the original failure. A SpacesException
                            // is used directly as the cause, and anything else is first wrapped
                            // with the unknown post-create key. The outer key switches to the
                            // rollback-errors variant when any rollback failed, which tells the
                            // caller whether cleanup ran without errors.
                            SpacesException throwablePostGSException = null;
                            if (postGSException instanceof SpacesException) {
                                throwablePostGSException = (SpacesException)postGSException;
                            } else {
                                throwablePostGSException = new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.UNKNOWN_ERROR_IN_POST_CREATE_GS
                                ,null,postGSException, null);
                            }
                            String mesgConstant = SpacesErrorBundle.ERROR_IN_POST_CREATE_GS;

                            if (rollbackExceptionList.size() > 0) {
                                mesgConstant = SpacesErrorBundle.ERROR_IN_POST_CREATE_GS_WITH_ROLLBACK_ERRORS;

                            }
                            throw new SpacesException(SpacesErrorBundle.class.getName(),mesgConstant
                                                ,new String[] {throwablePostGSException.getLocalizedMessage()}
                                                ,throwablePostGSException, null);
                        }
                    }
                }
            }

            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " Total time taken to process all post-create plugins for space : " +
                                                   postCreateTime);
            }
            // After all hooks have run, pending MDS changes are flushed with validation turned
            // off, so changes left in this session by the hooks are written without being
            // validated.
            session.flushChanges(false,
                                 new ValidationType[] { ValidationType.NO_VALIDATION });

            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "createGroupSpace",
                                        "Create GS: PostCreateGroupSpace Plugins executed. Now going to add to cache.");

            // The metadata is read again through a fresh getSpace lookup by the internal name. The
            // table row is therefore built from the state saved after the hooks ran.
            SpaceMetadata spaceMet = getSpace(spaceName).getMetadata(session, true);


            startTime = System.currentTimeMillis();
            try {

                //Write to DB
                try {
                    // The repository insert records the locale, the parent GUID and the security
                    // parent GUID. A SpacesException here is only logged. Any other exception
                    // falls through to the catch below and becomes a warning.
                    SpaceRepositoryUtils.addSpace(spaceMet,ADFContext.getCurrent().getLocale(),parentGuid,securityParentGuid);

                } catch (SpacesException e) {
                    SpacesConstants.LOGGER.warning("Error adding space to DB "+
                                                 e.getLocalizedMessage());
                    if (SpacesConstants.LOGGER.isFinest())
                        SpacesConstants.LOGGER.finest(e);
                    //no need to do anything its a silent operation or an error in our internal db, and not impacting app functionality.
                }
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " Time taken to add space data to the db table : " +
                                                   (currentTime - startTime));
                // Identity rows are refreshed only for a top-level space, and a child space skips
                // this call. After that, the cache entry for the new internal name is invalidated
                // in every case.
                if (parentSpace == null) {
                    List<String> spaceList = new ArrayList<String>();
                    spaceList.add(spaceName);
                    SpaceRepositoryUtils.refreshIdentities(spaceList);
                }
                invalidateSpace(spaceName);
                // When there is a parent, the parent's cached child list is cleared and a CREATE
                // event is dispatched to GroupSpaceListenerSet under the scope name. A top-level
                // creation dispatches no event here.
                if (parentSpace != null) {
                    ((SpaceImpl)parentSpace).clearChildren();
                    GroupSpaceListenerSet.dispatch(scope.getName(), GroupSpaceEvent.EventType.CREATE);
                }
                if (SpacesConstants.LOGGER.isFiner()) {
                    currentTime = System.currentTimeMillis();
                    SpacesConstants.LOGGER.finer("Time taken to update cache with new group space : " +
                                                 (currentTime - startTime));
                    startTime = currentTime;
                }
            } catch (Exception cacheOpsException) {
                // Any failure in the table, identity or cache step is turned into a warning. The
                // scope and metadata stay in place, and creation continues to the activity
                // publish.
                SpacesConstants.LOGGER.severe(cacheOpsException);
                GroupSpaceOpsIgnorableException gsoie = null;
                if (cacheOpsException instanceof GroupSpaceOpsIgnorableException)
                    gsoie =
                            (GroupSpaceOpsIgnorableException)cacheOpsException;
                else
                    gsoie =
                            new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_CREATE_GS
                                                                   ,null,cacheOpsException, null);
                if (gsoie != null)
                    ignorableExceptionList.add(gsoie);


            }


            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "createGroupSpace",
                                        "### SUCCESS : Create GroupSpace process successfully finished for {0}",
                                        spaceName);
            // The activity is published before the warning check, so a creation that ends in a
            // warnings exception still appears in the activity stream. Publishing failures are
            // only logged inside the helper and never reach this method.
            publishCreateGroupSpaceActivity(scope.getGUID(), displayName, description);
            createCommunityTimer.stop();
            // Each warning is logged, then one SpacesException is thrown carrying the first
            // warning as its cause and message argument. In this case the caller receives no Space
            // reference, although the space exists and can be fetched by its internal name.
            if (ignorableExceptionList.size() > 0) {
                //Report the collected warnings to the caller
                for (GroupSpaceOpsIgnorableException e: ignorableExceptionList) {
                    SpacesConstants.LOGGER.warning("Ignorable Exception in Create GS", e);
                }
                throw new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.GROUP_SPACE_CREATED_WITH_WARNINGS
                    , new String[]{ignorableExceptionList.get(0).getLocalizedMessage()}, ignorableExceptionList.get(0), null);
            }
            return newSpaceObj;
        } catch (ScopeAlreadyExistsException e) {
            // The already-exists message takes the internal name after underscore replacement
            // together with the template name, so it names the space as it was stored rather than
            // as the user typed it.
            throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.COMMUNITY_NAME_ALREADY_EXISTS,
                                      new Object[] { spaceName,
                                                     baseTemplateName },
                                      e, null);
        } catch (Exception finalException) {
            // All remaining failures become a SpacesException. A SpacesException passes unchanged,
            // a WebCenterException is wrapped with no bundle or key of its own, and anything else
            // gets the could-not-create key with the space and template names. Nothing here
            // removes a scope or metadata that was already created; only post-create hook failures
            // trigger plugin rollbacks.
            if(finalException instanceof SpacesException)
                throw (SpacesException)finalException;
            else if(finalException instanceof WebCenterException)
                throw new SpacesException(null,null,null,finalException,null);
            else
                throw new SpacesException(SpacesErrorBundle.class.getName(),
                                      SpacesErrorBundle.COULD_NOT_CREATE_COMMUNITY,
                                      new Object[] { spaceName,
                                                     baseTemplateName },
                                      finalException, null);
        } finally {
            //Always release whatever lock was held.
            startTime = System.currentTimeMillis();
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "createGroupSpace",
                                        "Create GS: Cleaning up locks and Exiting Create GS");
            // Each lock is released through the current application context and only if it was
            // acquired. The template lock uses releaseDelete and the new space lock uses
            // releaseLock.
            if (templateLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseDelete(templateLockObj);
            }
            if (newGSLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(newGSLockObj);
            }
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " Time taken to release template and Group Space locks : " +
                                                   (currentTime - startTime));
                startTime = currentTime;
            }
            // cleanup runs on both timers on every exit path, whether or not their stop calls were
            // reached.
            createMDSCommunityTimer.cleanup();
            createCommunityTimer.cleanup();
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " Total time spend in SpacesManagerImpl.CreateGroupSpace : " +
                                                   (currentTime - enterTime));
            }
        }


    }

    /**
     * Deletes a space and all of its descendants, then dispatches a DELETE event for the top space
     * only. Each space is removed through deleteInternal with its own locks and hooks. A failure
     * partway through leaves the descendants already processed deleted, while the top space and
     * any unvisited siblings remain.
     */
    @SuppressWarnings("unchecked")
    public Space deleteGroupSpace(Space space) throws SpacesException {
        final String METHOD_NAME = "deleteGroupSpace";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "deleteGroupSpace");
        Space parentSpace = null;
        long enterTime = System.currentTimeMillis();
        try {
            // The parent is captured before anything is deleted, so the finally block can clear
            // the parent's cached child list after both success and failure.
            parentSpace = space.getParent();
            deleteGroupSpaceHierarchy(space);

            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();

            // The event is dispatched only after the whole hierarchy is gone, using the name read
            // through the application context's current session.
            GroupSpaceListenerSet.dispatch(space.getName(session), GroupSpaceEvent.EventType.DELETE);
        } catch (Exception ex) {
            if(ex instanceof SpacesException)
                throw ((SpacesException)ex);
            else
                throw new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.FAILED_TO_DELETE_GS_HIERARCHY, null,ex, null);

        } finally {
            if (parentSpace != null)
                ((SpaceImpl)parentSpace).clearChildren();

            long currentTime = System.currentTimeMillis();
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:  Total time taken in SpacesManagerImpl.deleteGroupSpace : " +
                                                   (currentTime - enterTime));
            }
        }
        SpacesConstants.LOGGER.entering(CLASS_NAME,
                                        "deleteGroupSpace");

        return space;


    }


    /**
     * Recursion is post-order, children first. For a space A with child B, where B has child C,
     * deleteInternal runs on C, then B, then A. Any failure stops the walk at once and propagates,
     * wrapped with the hierarchy-failure key unless it is already a SpacesException.
     */
    private Space deleteGroupSpaceHierarchy(Space space) throws SpacesException {
        final String METHOD_NAME = "deleteGroupSpaceHierarchy";

        SpacesConstants.LOGGER.entering(CLASS_NAME, "deleteGroupSpaceHierarchy");
        try {
            List<Space> children = space.getChildren();
            for (Space childSpace : children) {
                SpacesConstants.LOGGER.fine(CLASS_NAME,
                                            "deleteGroupSpaceHierarchy",
                                            "Deleting child group space...");
                deleteGroupSpaceHierarchy(childSpace);
            }

            deleteInternal(space);
        } catch (Exception ex) {
            if (ex instanceof SpacesException)
                throw ((SpacesException)ex);
            else
                throw new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.FAILED_TO_DELETE_GS_HIERARCHY, null,ex, null);

        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME,
                                       "deleteGroupSpaceHierarchy");
        return space;
    }

    /**
     * Deletes a single space. Locks are taken in a fixed sequence: lifecycle lock, scope lock, the
     * space's metadata-path lock, then the global group-spaces lock, and each acquired lock is
     * released in finally. When the space's metadata cannot be read, the method runs in cleanup
     * mode. In that mode, later failures in member lookup, image, metadata or scope removal are
     * logged instead of thrown, so remnants of a partly deleted space can still be cleared.
     */
    @SuppressWarnings("unchecked")
    private Space deleteInternal(Space space) throws SpacesException {

        final String METHOD_NAME = "deleteGroupSpace";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "deleteGroupSpace");
        // The delete timers are created at INFO level, where creation uses FINER. deleteSpaceTimer
        // starts before any lock is taken, so its measurement includes lock waiting.
        Timer deleteSpaceTimer =
            Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(SENSOR_GROUP,
                                                                     SENSOR_GROUP_TYPE),
                              DELETE_SENSOR_NAME_TIMER,
                              DELETE_SENSOR_DESC);
        Timer deleteMDSSpaceTimer =
            Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(SENSOR_GROUP,
                                                                     SENSOR_GROUP_TYPE),
                              DELETE_SENSOR_MDS_NAME_TIMER,
                              DELETE_SENSOR_MDS_DESC);
        deleteSpaceTimer.start();
        WCLockObject gsWriteLock = null;
        WCLockObject gsGlobalLock = null;
        WCLockObject scopeWriteLock = null;
        List<GroupSpaceOpsIgnorableException> ignorableExceptionList =
            new ArrayList<GroupSpaceOpsIgnorableException>();
        List<GroupSpaceOpsRollbackException> rollbackExceptionList =
            new ArrayList<GroupSpaceOpsRollbackException>();
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        String spaceGUID = null;
        String spaceName = null;
        String currentUser = null;
        Collection<Identity> gsMembers = null;
        // Set to true only when the metadata probe below succeeds. It decides, step by step,
        // whether a later failure is thrown or only logged.
        boolean doesSpaceExist = false;
        String lifecycleLockKey = null;
        boolean customCodeAvaliable = false;
        try {
            // The deletes and flushes go through a session from createMDSSession. The finally
            // block cancels pending changes on the session obtained from the ADF context, which is
            // looked up separately.
            MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
            spaceGUID = space.getGUID(session);
            spaceName = space.getName(session);
            currentUser = WebCenterSecurityUtils.getUserName();
            // Get the scope.
            final Scope scope =
                ServiceContext.getContext().findScopeByGUID(spaceGUID);
            // The lifecycle lock is keyed on the GUID and receives the display name and an error
            // key for its failure message. The returned key is required to remove that lock in the
            // finally block.
            lifecycleLockKey =
                    GroupSpaceLifecycleHelper.acquireLifecycleLock(spaceGUID,
                                                                   120000,
                                                                   space.getDisplayName(),
                                                                   SpacesErrorBundle.class.getName(),
                                                                   SpacesErrorBundle.DELETE_GS_LIFECYCLE_LOCK);
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "deleteGroupSpace",
                                        "DeleteGroupSpace called for spaceName:" +
                                        spaceName + " ByUser:" +
                                        currentUser);
            // The scope lock is taken by name and released in finally with releaseDelete. The
            // metadata-path lock and the global group-spaces lock that follow are released with
            // releaseLock.
            scopeWriteLock =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(spaceName,
                                                                                             WCLockManager.LockTypes.Scope,
                                                                                             1);
            gsWriteLock =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(spaceName),
                                                                                             1);


            gsGlobalLock =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpaceImpl.getGroupSpacesMOPath(),
                                                                                             0);
            // Reading the metadata doubles as an existence check. If the read fails, the error is
            // logged and deletion continues with doesSpaceExist still false.
            try {

                space.getMetadata(session, true);
                doesSpaceExist = true;
            } catch (SpacesException ex) {
                SpacesConstants.LOGGER.severe(ex);
                SpacesConstants.LOGGER.fine(CLASS_NAME,
                                            "deleteGroupSpace",
                                            "This GS doesn't exists and assuming that code is executing " +
                                            "delete to clean-up remnant metadata.");

            }

            // Members are read before anything is removed. In cleanup mode a failure leaves
            // gsMembers null, and that null is passed on to invalidateCacheUponRemoval.
            try {
                gsMembers = space.getSecurityManager().getIdentities("");
            } catch (Exception ex) {
                if (doesSpaceExist)
                    throw ex;
            SpacesConstants.LOGGER.severe(ex);
            }


            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "deleteGroupSpace",
                                        "Got Lock for deleting {0}, Executing preDeleteGroupSpace on all plug-ins for "+spaceName
                                        );

            // Uses the same plugin chain and the same custom-code test as creation, so only the
            // last slot can be custom.
            GroupSpaceOpsHandlerPlugin[] plugins = getPluginInstances();
            if (plugins.length > opsPluginClasses.length) {
                customCodeAvaliable = true;
            }
            // Only GroupSpaceOpsException is caught per hook. Any other exception leaves the loop,
            // reaches the outer catch and ends the deletion without rollback.
            for (int i = 0; i < plugins.length; i++) {
                startTime = System.currentTimeMillis();
                try {
                    if (SpacesConstants.LOGGER.isFine())
                        SpacesConstants.LOGGER.fine(CLASS_NAME,
                                                    "deleteGroupSpace", "Delete GS: Executing pre-delete Plugin {0}",
                                                    plugins[i].getClass().getName());
                    plugins[i].preDeleteGroupSpace(space);
                    currentTime = System.currentTimeMillis();
                    if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                        SpacesConstants.LOGGER_TIMER.finer("Space Timer: Time taken to process pre-delete plugin : " +
                                                           plugins[i].getClass().getName() +
                                                           " is :" +
                                                           (currentTime -
                                                            startTime));
                    }
                } catch (GroupSpaceOpsException preDelGSException) {

                    // A failure of the custom plugin becomes a warning, and deletion goes on with
                    // security and metadata removal.
                    if (customCodeAvaliable && i == (plugins.length - 1)) {
                        SpacesConstants.LOGGER.warning(CLASS_NAME,
                                                       "deleteGroupSpace",
                                                       "Delete Template: Custom code failed to execute" +
                                                       "due to = " +
                                                       preDelGSException.getLocalizedMessage());
                        GroupSpaceOpsIgnorableException ignorableException =
                            new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.CUSTOM_GS_PRE_DELETE_ERROR
                                                                                      , new String[] {preDelGSException.getLocalizedMessage()}
                                                                                      ,preDelGSException, null);
                        ignorableExceptionList.add(ignorableException);
                    } else {
                        if (preDelGSException instanceof GroupSpaceOpsIgnorableException) {
                            ignorableExceptionList.add((GroupSpaceOpsIgnorableException) preDelGSException);
                        } else {
                            /**
                             * Not an ignorable exception, perform rollback.
                             */
                            SpacesConstants.LOGGER.severe(CLASS_NAME,
                                                 "deleteGroupSpace",
                                                 "Delete GS: GroupSpaceOpsException is Fatal, So  going to rollback");
                            // As in creation, rollbackDeleteGroupSpace runs from the failing index
                            // down to 0. Each rollback failure is recorded, and the walk
                            // continues.
                            for (int j = i; j >= 0; j--) {
                                try {
                                    if (SpacesConstants.LOGGER.isFine())
                                        SpacesConstants.LOGGER.fine(CLASS_NAME, "deleteGroupSpace", "Delete GS: Executing RollBack Plugin {0}",
                                                          plugins[i].getClass().getName());
                                    plugins[j].rollbackDeleteGroupSpace(space);
                                } catch (Exception rollbackException) {
                                    SpacesConstants.LOGGER.severe(rollbackException);
                                    if (rollbackException instanceof GroupSpaceOpsRollbackException)
                                        rollbackExceptionList.add((GroupSpaceOpsRollbackException)rollbackException);
                                    else {
                                        GroupSpaceOpsRollbackException rboe =
                                            new GroupSpaceOpsRollbackException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.UNEXPECTED_ERROR_IN_ROLLBACKING,new String[] {plugins[i].getClass().getName()}
                                                                  ,rollbackException, null);
                                        rollbackExceptionList.add(rboe);
                                    }
                                }
                            }
                            SpacesException throwablePreDelGSException =
                                null;
                            if (preDelGSException instanceof SpacesException) {
                                throwablePreDelGSException =
                                        (SpacesException) preDelGSException;
                            } else {
                                throwablePreDelGSException = new SpacesException(SpacesErrorBundle.class.getName()
                                                                           ,SpacesErrorBundle.UNKNOWN_ERROR_IN_PRE_DELETE_GS,null,preDelGSException, null);
                            }
                            String mesgConstant =SpacesErrorBundle.ERROR_IN_PRE_DELETE_GS;
                            if (rollbackExceptionList.size() > 0)
                                mesgConstant = SpacesErrorBundle.ERROR_IN_PRE_DELETE_GS_WITH_ROLLBACK_ERRORS;
                            // When the space exists, the failure is thrown with the pre-delete
                            // key, or with its rollback-errors variant. In cleanup mode the
                            // failure is only logged, and deletion continues even though the hooks
                            // have already been rolled back.
                            if (doesSpaceExist)
                                throw new SpacesException(SpacesErrorBundle.class.getName()
                                                                    ,mesgConstant,new String[] {throwablePreDelGSException.getLocalizedMessage()}
                                                                    ,throwablePreDelGSException, null);
                            SpacesConstants.LOGGER.severe(throwablePreDelGSException);
                        }
                    }
                }
            }
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "deleteGroupSpace",
                                        "Successfully completed PreDelete Group Space.  Going to Removing Space metadata entry from MDS for GS: {0}",spaceName
                                        );
            // Security metadata for the scope is cleaned before MDS removal. A WCSecurityException
            // is written to the error logger with the space name, and deletion continues.
            try {
                SecurityHelper.cleanScopeSecurityMetadata(scope);
            } catch(WCSecurityException e){
                SpacesConstants.ERROR_LOGGER.logp(ADFLogger.ERROR, CLASS_NAME,
                        "deleteGroupSpace",
                        SpacesErrorBundle.ERR_SECURITY_DELETE_GS,
                        new String[]{ spaceName}, e);
            }

            deleteMDSSpaceTimer.start();
            startTime = System.currentTimeMillis();
            // The icon image is removed only when its path is not blank, and the logo below
            // follows the same rule. Each lookup reads the metadata again. cleanupGSImage catches
            // its own errors, so an exception here comes from reading the metadata and is thrown
            // only when the space exists.
            try {
                String spaceIcon =
                    space.getMetadata(session, true).getIcon();
                if (spaceIcon != null && !spaceIcon.trim().equals("")) {
                    cleanupGSImage(spaceIcon);
                }
            } catch (Exception ex) {
                if (doesSpaceExist)
                    throw ex;
                SpacesConstants.LOGGER.severe(ex);

            }
            try {
                String spaceLogo =
                    space.getMetadata(session, true).getLogo();
                if (spaceLogo != null && !spaceLogo.trim().equals("")) {
                    cleanupGSImage(spaceLogo);
                }

            } catch (Exception ex) {
                if (doesSpaceExist)
                    throw ex;
                SpacesConstants.LOGGER.severe(ex);

            }
            // The preference document is removed before the space metadata document, each with its
            // own flush. A failure in the second step therefore leaves the first one already
            // deleted.
            try {
                session.deleteMetadataObject(session.getMOReference(((SpaceImpl)space).getPreferenceMetadataPath()));
                session.flushChanges();
            } catch (Exception ex) {
                if (doesSpaceExist)
                    throw ex;
                SpacesConstants.LOGGER.severe(ex);

            }

            try {
                session.deleteMetadataObject(session.getMOReference(((SpaceImpl)space).getMetadataPath()));
                session.flushChanges();
            } catch (Exception ex) {
                if (doesSpaceExist)
                    throw ex;
                SpacesConstants.LOGGER.severe(ex);
            }
            // Deleting the whole package removes whatever is left under the space's metadata root.
            // Failures here are logged only at finest level in both modes, so a leftover package
            // never stops deletion.
            try{
                SpacesConstants.LOGGER.fine(CLASS_NAME,"deleteGroupSpace","Group Space {0} package is getting deleted ", spaceName);
                SpaceImpl impl = (SpaceImpl)space;
                PackageName pkgName = PackageName.createPackageName(SpaceImpl.getMetadataRoot(spaceName));
                PManager pmg = session.getPersistenceManager();
                PPackage ppg = pmg.getPackage(session.getPContext(), pkgName);
                PTransaction pt = session.getPTransaction();
                pt.deletePackage(ppg, true);
                session.flushChanges();
                SpacesConstants.LOGGER.fine(CLASS_NAME,"deleteGroupSpace",
                                                   "Successfully deleted the package " +
                                                   pkgName.getAbsoluteName() + " for group space :" +
                                            spaceName);
            }
                catch(Exception ex)
                { SpacesConstants.LOGGER.finest(ex);
                }

            deleteMDSSpaceTimer.stop();
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "deleteGroupSpace",
                                        "removed space metadata, going to Remove Scope for GS {0} ",spaceName
                                        );

            // The metadata-path lock is released before the scope is deleted, while the scope lock
            // and the global lock stay held until finally.
            if (gsWriteLock != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLock);
            }

            try {

                // The scope is removed only after the metadata removal. In cleanup mode a failure
                // here is logged and deletion continues.
                ServiceContext.getContext().deleteScope(spaceName);
                SpacesConstants.LOGGER.fine(CLASS_NAME,
                                            "deleteGroupSpace",
                                            "removed scope, going to Invalidating Scope and user cache");
            } catch (Exception ex) {
                if (doesSpaceExist) {
                    throw ex;
                }
                SpacesConstants.LOGGER.severe(ex);

            }
            // Removes the repository row and the cache entry. Any failure in this step becomes a
            // warning instead of aborting the deletion.
            try {
                //Invalidate the cache and remove records from DB.
                invalidateCacheUponRemoval(spaceName, currentUser,
                                           gsMembers, spaceGUID);
                SpacesConstants.LOGGER.fine(CLASS_NAME,
                                            "deleteGroupSpace",
                                            "Invalidated cache sucessfully after group space deletion");
            } catch (Exception cacheOpsException) {
                SpacesConstants.LOGGER.severe(cacheOpsException);
                GroupSpaceOpsIgnorableException gsoie = null;
                if (cacheOpsException instanceof GroupSpaceOpsIgnorableException)
                    gsoie =
                            (GroupSpaceOpsIgnorableException)cacheOpsException;
                else
                    gsoie =
                            new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_GS
                                                                   ,null,cacheOpsException, null);
                if (gsoie != null)
                    ignorableExceptionList.add(gsoie);

            }
            currentTime = System.currentTimeMillis();
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {

                SpacesConstants.LOGGER_TIMER.finer("Space Timer: Time taken to eanup mds and scope.xml : " +
                                                   (currentTime - startTime));
            }
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "deleteGroupSpace",
                                        "Invalidated the cache. Now going to call postDeleteGroupSpace");
            // Post-delete hooks run after the space and its scope are gone. Every
            // GroupSpaceOpsException, whether ignorable or not, is recorded as a warning, and none
            // of them triggers a rollback.
            for (int i = 0; i < plugins.length; i++) {
                startTime = System.currentTimeMillis();
                try {
                    if (SpacesConstants.LOGGER.isFine())
                        SpacesConstants.LOGGER.fine(CLASS_NAME,
                                                    "deleteGroupSpace", "Delete GS: Executing post-delete Plugin {0} ",
                                                    plugins[i].getClass().getName());
                    plugins[i].postDeleteGroupSpace(space);
                    currentTime = System.currentTimeMillis();
                    if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                        SpacesConstants.LOGGER_TIMER.finer("Space Timer: Time taken to process post-delete plugin : " +
                                                           plugins[i].getClass().getName() +
                                                           " is :" +
                                                           (currentTime -
                                                            startTime));
                    }
                } catch (GroupSpaceOpsException postGSDelException) {
                    SpacesConstants.LOGGER.severe(postGSDelException);

                    if (customCodeAvaliable && i == (plugins.length - 1)) {
                        SpacesConstants.LOGGER.warning("Delete Group Space : The custom code processing " +
                                                       "failed due to = " +
                                                       postGSDelException.getLocalizedMessage());
                        GroupSpaceOpsIgnorableException ignorableException =
                            new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.CUSTOM_GS_POST_DELETE_ERROR
                                                                         , new String[] {postGSDelException.getLocalizedMessage()}
                                                                         ,postGSDelException, null);
                        ignorableExceptionList.add(ignorableException);
                    } else {
                        if (postGSDelException instanceof GroupSpaceOpsIgnorableException) {
                            ignorableExceptionList.add((GroupSpaceOpsIgnorableException) postGSDelException);
                        } else {
                            GroupSpaceOpsIgnorableException gsoie =
                                new GroupSpaceOpsIgnorableException(null,null,null,postGSDelException,null);
                            ignorableExceptionList.add(gsoie);

                        }
                    }
                }
            }
            deleteSpaceTimer.stop();
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "deleteGroupSpace",
                                        "Successfully deleted the group space by name:" +
                                        spaceName);
            // The delete activity uses the GUID read at the start, because the scope no longer
            // exists at this point.
            publishDeleteGroupSpaceActivity(spaceGUID,space.getDisplayName());
            // Unlike creation, warnings at the end of deletion are only logged, with full stack
            // traces at finest level, and the method returns normally.
            if (ignorableExceptionList.size() > 0) {

                SpacesConstants.LOGGER.warning(CLASS_NAME, "deleteGroupSpace",
                                               "Delete Group Space : Deletion of " +
                                               spaceName +
                                               " successfully completed with the following exceptions:");
                for (GroupSpaceOpsIgnorableException ex: ignorableExceptionList) {
                    SpacesConstants.LOGGER.warning(CLASS_NAME, "deleteGroupSpace", ex.getMessage());
                    if (SpacesConstants.LOGGER.isFinest()) {
                        SpacesConstants.LOGGER.finest(ex);
                    }
                }
                SpacesConstants.LOGGER.warning(CLASS_NAME, "deleteGroupSpace",
                                               "These warnings are ignored, " +
                                               "proceeding with invalidation of group space cache post deletion");
            }
        } catch (Exception ex) {
            if (SpacesConstants.LOGGER.isFine())
                SpacesConstants.LOGGER.finer(CLASS_NAME,
                                             "deleteGroupSpace",
                                             "Delete GS: Caught Ex: {0} ",
                                             ex.getLocalizedMessage());
            // An ignorable exception that escapes the main flow still triggers table and cache
            // cleanup before it is rethrown. If the failure came early, the name, user, members or
            // GUID passed here may still be null.
            if (ex instanceof GroupSpaceOpsIgnorableException) {
                if (SpacesConstants.LOGGER.isFiner())
                    SpacesConstants.LOGGER.finer(CLASS_NAME,
                                                 "deleteGroupSpace",
                                                 "Delete GS: Ignorable Ex so going ahead with cache invalidation");
                //Invalidate the cache and remove records from DB.
                invalidateCacheUponRemoval(spaceName, currentUser,
                                           gsMembers, spaceGUID);
                throw (GroupSpaceOpsIgnorableException)ex;
            } else {
                // Other failures are handled as follows: GroupSpaceOpsException and
                // SpacesException are rethrown, a lock conflict is reported as already being
                // deleted, a WebCenterException is wrapped with no bundle, and anything else gets
                // the failed-to-delete key with the space name.
                if (ex instanceof GroupSpaceOpsException) {
                    throw (GroupSpaceOpsException)ex;
                }
                if (ex instanceof SpacesException) {
                    throw (SpacesException)ex;
                }
                if (ex instanceof WCObjectLockedException) {
                    throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.GROUP_SPACE_ALREADY_BEING_DELETED, new Object[] { spaceName }, ex, null);
                } else if(ex instanceof WebCenterException){
                    throw new SpacesException(null,null,null,ex,null);
                } else {
                    throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.FAILED_TO_DELETE_COMMUNITY, new Object[] { spaceName }, ex, null);
                }
            }

        } finally {
            SpacesConstants.LOGGER.fine(CLASS_NAME,
                                        "deleteGroupSpace",
                                        "Cleaning up locks and Exiting Delete GS");
            // Each lock is released only if it was acquired. The lifecycle lock is removed with
            // the key returned at acquisition, and the scope lock is released through
            // releaseDelete.
            if (lifecycleLockKey != null) {
                GroupSpaceLifecycleHelper.removeLifecycleLock(spaceGUID,
                                                              lifecycleLockKey);
            }
            if (gsGlobalLock != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsGlobalLock);
            }
            if (gsWriteLock != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLock);
            }
            if (scopeWriteLock != null) {

                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseDelete(scopeWriteLock);
            }
            
            // Any MDS changes still pending in the ADF context's session are discarded on every
            // exit. The deletions above were already flushed, so they are not affected.
            MDSSession mdsSession = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
            mdsSession.cancelChanges();
            
            deleteSpaceTimer.cleanup();
        }

        return space;
    }

    /**
     * Removes a deleted group space from the repository table and
     * invalidates its cache entry.
     * @param spaceName
     * @param currentUser
     * @param gsMembers
     * @param spaceGuid
     */
    private void invalidateCacheUponRemoval(String spaceName,
                                            String currentUser,
                                            Collection<Identity> gsMembers,
                                            String spaceGuid) throws SpacesException {
        // The repository row is removed by GUID first, and a SpacesException from that step is
        // only logged. As a result, invalidateSpace by name runs even when the table removal
        // fails.
        try {
            SpaceRepositoryUtils.deleteSpace(spaceGuid);
        } catch (SpacesException e){
            SpacesConstants.LOGGER.warning("unexpected error removing space from db "+e.getLocalizedMessage());
            if(SpacesConstants.LOGGER.isFine())
                SpacesConstants.LOGGER.warning(e);
            //no need to do anything its a silent operation or an error in our internal db, and not impacting app functionality.
        }
        invalidateSpace(spaceName);
    }

    /**
     * Image cleanup method.
     *
     * The image path should be complete path for e.g. when icon/logo
     * used for template is in the following location,
     * webcenter/templates/images
     * then pass the complete path.
     *
     * @param imagePath
     */
    private void cleanupGSImage(String imagePath) {
        final String METHOD_NAME = "cleanupGSImage";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "cleanupGSImage",
                                        imagePath);
        try {
            // A null or blank path returns early after a finest-level log, and nothing is deleted.
            if (null==imagePath||imagePath.trim().equals("")) {
                SpacesConstants.LOGGER.finest(CLASS_NAME, "cleanupGSImage",
                                              "Image path is null, so returning without any cleanup..");
                return;
            }
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();

            SpacesConstants.LOGGER.fine(CLASS_NAME, "cleanupGSImage",
                                        SpacesResourceBundle.CLEANUP_IMAGE_INFO,
                                        new Object[] { imagePath });
            // The path is turned into an MDS document name, and the streamed object at that
            // reference is deleted through the context's session. Any failure is logged at SEVERE
            // and swallowed, so callers never receive an exception from this method.
            MOName iconSOName = (MOName)DocumentName.create(imagePath);
            MOReference iconRef = MOReference.create(iconSOName, null);
            StreamedObject.deleteStreamedObject(session, iconRef);
        } catch (Exception exception) {
            SpacesConstants.LOGGER.logp(Level.SEVERE, CLASS_NAME,
                        "cleanupGSImage",
                        null, exception);

        } finally {
            SpacesConstants.LOGGER.exiting(CLASS_NAME, "cleanupGSImage");
        }
    }


    /**
     * Renames a space: its MDS package is renamed, the name and image paths inside its metadata
     * are updated, the scope is renamed and its translated display name is refreshed. Pre-rename
     * hooks can abort the rename with rollback, while post-rename hooks can only add warnings. The
     * old-name lock is released once the metadata has moved, before the scope rename.
     */
    public void renameGroupSpace(String origSpaceName,
                                 String newSpaceName) throws SpacesException {
        final String METHOD_NAME = "renameGroupSpace";
        SpacesConstants.LOGGER.entering(CLASS_NAME, "renameGroupSpace");
        String oldName = null;
        List<GroupSpaceOpsIgnorableException> ignorableExceptionList =
            new ArrayList<GroupSpaceOpsIgnorableException>();
        List<GroupSpaceOpsRollbackException> rollbackExceptionList =
            new ArrayList<GroupSpaceOpsRollbackException>();
        WCLockObject gsUpdationLockObj = null;
        WCLockObject scopeUpdationLockObj = null;
        Collection<Identity> gsMembers = null;
        String currentUser = null;
        SpaceMetadata newSpaceMetadat = null;
        boolean customCodeAvaliable = false;
        try {
            currentUser = WebCenterSecurityUtils.getUserName();
            SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                        "RenameGroupSpace called " + ": {0} " +
                                        "going to rename GS from {1} to {2}",
                                        new Object[] { currentUser,
                                                       origSpaceName,
                                                       newSpaceName });
            // The lock on the old name's metadata path is taken before the space is loaded.
            // Members are then read through the space's security manager, before anything has
            // changed.
            gsUpdationLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(origSpaceName),
                                                                                             1);
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            Space space = getSpace(session, origSpaceName);
            gsMembers = space.getSecurityManager().getIdentities("");
            // The global group-spaces lock is held through the whole rename and released in
            // finally.
            scopeUpdationLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpaceImpl.getGroupSpacesMOPath(),
                                                                                             0);
            GroupSpaceOpsHandlerPlugin[] plugins = getPluginInstances();
            if (plugins.length > opsPluginClasses.length) {
                customCodeAvaliable = true;
            }
            SpacesConstants.LOGGER.finest(CLASS_NAME,
                                          "renameGroupSpace",
                                          "acquired locks, going to call pre rename plugins");
            //Lock Acquired
            for (int i = 0; i < plugins.length; i++) {
                if (SpacesConstants.LOGGER.isFine())
                    SpacesConstants.LOGGER.fine(CLASS_NAME,
                                                "renameGroupSpace",
                                                "Rename GS: Executing pre-rename Plugin {0}",
                                                plugins[i].getClass().getName());
                // Same pattern as the other operations. The custom plugin in the last slot yields
                // a warning, an ignorable exception is recorded, and any other
                // GroupSpaceOpsException rolls back from the failing index down to 0 before
                // throwing. Exceptions that are not GroupSpaceOpsException go straight to the
                // outer catch.
                try {
                    plugins[i].preRenameGroupSpace(origSpaceName,
                                                   newSpaceName);
                } catch (GroupSpaceOpsException preRenameException) {
                    if (customCodeAvaliable && i == (plugins.length - 1)) {
                        SpacesConstants.LOGGER.fine(CLASS_NAME,
                                                    "renameGroupSpace",
                                                    "Rename GS: Exception occured when executing" +
                                                    "the custom code due to = " +
                                                    preRenameException.getLocalizedMessage());
                        GroupSpaceOpsIgnorableException ignorableException =
                            new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.CUSTOM_GS_PRE_RENAME_ERROR,
                                                                   new String[] {preRenameException.getLocalizedMessage()},
                                                                   preRenameException, null);
                        ignorableExceptionList.add(ignorableException);
                    } else {
                        if (preRenameException instanceof GroupSpaceOpsIgnorableException) {
                            ignorableExceptionList.add((GroupSpaceOpsIgnorableException)preRenameException);
                        } else {
                            /**
                             * Not an ignorable exception, perform rollback.
                             */
                            SpacesConstants.LOGGER.severe(CLASS_NAME,
                                                 "renameGroupSpace",
                                                 "Rename GS: GroupSpaceOpsException is Fatal, So  going to rollback");

                            for (int j = i; j >= 0; j--) {
                                try {
                                    if (SpacesConstants.LOGGER.isFine())
                                        SpacesConstants.LOGGER.fine(CLASS_NAME,
                                                                    "renameGroupSpace",
                                                                    "Rename GS: Executing RollBack Plugin {0}",
                                                                    plugins[i].getClass().getName());
                                    plugins[j].rollbackRenameGroupSpace(origSpaceName,
                                                                        newSpaceName);
                                } catch (Exception rollbackException) {
                                    SpacesConstants.LOGGER.severe(rollbackException);
                                    if (rollbackException instanceof GroupSpaceOpsRollbackException)
                                        rollbackExceptionList.add((GroupSpaceOpsRollbackException)rollbackException);
                                    else {
                                        GroupSpaceOpsRollbackException rboe =
                                            new GroupSpaceOpsRollbackException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.UNEXPECTED_ERROR_IN_ROLLBACKING
                                                                                                 ,new String[] {plugins[i].getClass().getName()}
                                                                                           ,rollbackException, null);
                                        rollbackExceptionList.add(rboe);
                                    }
                                }
                            }


                            SpacesException throwableRenameException = null;
                            if (preRenameException instanceof SpacesException) {
                                throwableRenameException =
                                        (SpacesException)preRenameException;
                            } else {
                                throwableRenameException = new SpacesException(SpacesErrorBundle.class.getName(),
                                                                         SpacesErrorBundle.UNKNOWN_ERROR_IN_PRE_RENAME_GS,null
                                                                         ,preRenameException, null);
                            }
                            String mesgConstant =
                                SpacesErrorBundle.ERROR_IN_PRE_RENAME_GS;
                            if (rollbackExceptionList.size() > 0) {
                                mesgConstant =
                                        SpacesErrorBundle.ERROR_IN_PRE_RENAME_GS_WITH_ROLLBACK_ERRORS;

                            }
                            // The message argument is the raw pre-rename message, while the cause
                            // is the possibly wrapped SpacesException.
                            throw new SpacesException(SpacesErrorBundle.class.getName(),
                                                mesgConstant,new String[] {preRenameException.getLocalizedMessage()}
                                                ,throwableRenameException, null);
                            
                        }
                    }
                }
            }

            //for plugins ends
            SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                        "ran pre-rename plugins, going to rename spaces metadata");
            //RENAME FLOW
            session.deleteAllCustomizations(session.getMOReference(((SpaceImpl)space).getPreferenceMetadataPath()));
            // Customizations on the preference document are deleted and flushed before the package
            // rename runs.
            session.flushChanges();
            // A single RenamePackage entry moves everything under the old metadata root to the new
            // root, with both roots derived through SpaceImpl.getMetadataRoot. The plan is applied
            // through the RenameHelper of the ADF context's MDS instance and then flushed.
            PackageName packCommOld =
                PackageName.createPackageName(SpaceImpl.getMetadataRoot(origSpaceName));
            PackageName packCommNew =
                PackageName.createPackageName(SpaceImpl.getMetadataRoot(newSpaceName));
            Collection c = new ArrayList();
            c.add(new RenamePackage(packCommOld, packCommNew));
            RenamePlan plan = RenamePlan.createRenamePlan(c);

            RenameHelper helper =
                RenameHelper.getInstance((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject());
            helper.rename(plan);
            session.flushChanges();
            SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                        "Reanmed spaces metadata, going to update new name of GS inside spaces metadata");
            // From here on, origSpaceName holds the new name and oldName holds the previous one.
            // The post-rename hooks therefore receive the new name as both arguments, and the
            // outer catch invalidates whichever name origSpaceName holds when the failure occurs.
            oldName = origSpaceName;
            origSpaceName = newSpaceName;
            // The renamed space is loaded by its new name, and the name stored in its metadata is
            // set to match. The display name is copied onto the Space object unchanged.
            Space newSpace = getSpace(session, newSpaceName);
            newSpaceMetadat = newSpace.getMetadata(session, false);
            newSpaceMetadat.setName(newSpaceName);
            newSpace.setDisplayName(newSpaceMetadat.getDisplayName());
            String gsIcon = newSpaceMetadat.getIcon();
            String gsLogo = newSpaceMetadat.getLogo();
            String metadataRootDir = "/oracle/webcenter/space/metadata/spaces";
            // Image paths are rebuilt under the new name, keeping only the part from the last
            // slash onward. For an icon stored as ".../old/images/pic.png" and a new name of
            // "team", the new value is
            // "/oracle/webcenter/space/metadata/spaces/team/images/pic.png". The logo below
            // follows the same rule.
            if (gsIcon != null) {
                String iconName =
                    gsIcon.substring(gsIcon.lastIndexOf('/'), gsIcon.length());
                if (SpacesConstants.LOGGER.isFine())
                    SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                                "After rename the image page path changed, hence setting this new path for image",
                                                metadataRootDir + newSpaceName + iconName);
                StringBuilder builder = new StringBuilder(metadataRootDir);
                builder.append('/');
                builder.append(newSpaceName);
                builder.append("/images");
                builder.append(iconName);
                newSpaceMetadat.setIcon(builder.toString());
            }
            if (gsLogo != null) {
                String logoName =
                    gsLogo.substring(gsLogo.lastIndexOf('/'), gsLogo.length());
                if (SpacesConstants.LOGGER.isFine())
                    SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                                "After rename the image page path changed, hence setting this new path for logo",
                                                metadataRootDir + newSpaceName + logoName);
                StringBuilder builder = new StringBuilder(metadataRootDir);
                builder.append('/');
                builder.append(newSpaceName);
                builder.append("/images");
                builder.append(logoName);
                newSpaceMetadat.setLogo(builder.toString());
            }

            // One flush persists the new name together with both image path changes.
            session.flushChanges();
            SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                        "updated space name, going to rename scope ");
            //release lock on old name.
            if (gsUpdationLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsUpdationLockObj);
            }
            // The scope is renamed from oldName only after the metadata move, then flushed. A
            // ScopeAlreadyExistsException from any step in the try block is reported by the
            // dedicated catch with the new name.
            ServiceContext ctx = ServiceContext.getContext();
            ctx.renameScope(oldName, newSpaceName);
            session.flushChanges();

            // On the renamed scope, the translation entry keyed by the display-name string for the
            // space's GUID is rewritten with the current display name.
            Scope scope = ctx.findScope(newSpaceName);
            TranslationsManager transMgr = new TranslationsManager(scope);
            transMgr.updateEntry(SpacesUtils.getSpaceMetadataDisplayNameString(newSpaceMetadat.getGuid()),
                                 newSpaceMetadat.getDisplayName());
            SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                        "CMD: sucessfully Renamed Scope");
            SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                        "going to invalidate the cache");
            // The cache is invalidated under the old name, and the repository row is updated from
            // the new metadata. A failure in this step becomes a warning.
            try {
                invalidateSpace(oldName);
                SpaceRepositoryUtils.updateSpace(newSpaceMetadat, ADFContext.getCurrent().getLocale());
                SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                            "Cache has been invalidated");

            } catch (Exception cacheOpsException) {
                SpacesConstants.LOGGER.severe(cacheOpsException);
                GroupSpaceOpsIgnorableException gsoie = null;
                if (cacheOpsException instanceof GroupSpaceOpsIgnorableException)
                    gsoie =
                            (GroupSpaceOpsIgnorableException)cacheOpsException;
                else
                    gsoie =
                            new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_RENAME_GS
                                                                   ,null,cacheOpsException, null);
                if (gsoie != null)
                    ignorableExceptionList.add(gsoie);
            }
            // Post-rename failures never trigger rollback. Each GroupSpaceOpsException is logged
            // and recorded as a warning.
            for (int i = 0; i < plugins.length; i++) {
                try {
                    if (SpacesConstants.LOGGER.isFine())
                        SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                                    "Rename GS: Executing post-rename Plugin {0} ",
                                                    plugins[i].getClass().getName());
                    plugins[i].postRenameGroupSpace(origSpaceName,
                                                    newSpaceName);
                } catch (GroupSpaceOpsException postRenameException) {
                    if (customCodeAvaliable && i == (plugins.length - 1)) {
                        SpacesConstants.LOGGER.warning("Rename Group Space : The custom code processing " +
                                                       "failed due to = " +
                                                       postRenameException.getLocalizedMessage());
                        GroupSpaceOpsIgnorableException ignorableException =
                            new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.CUSTOM_GS_POST_RENAME_ERROR
                                                                         , new String[] {postRenameException.getLocalizedMessage()}
                                                                         ,postRenameException, null);                        
                        ignorableExceptionList.add(ignorableException);
                    } else {
                        SpacesConstants.LOGGER.severe(postRenameException);
                        if (postRenameException instanceof GroupSpaceOpsIgnorableException) {
                            ignorableExceptionList.add((GroupSpaceOpsIgnorableException)postRenameException);
                        } else {
                            GroupSpaceOpsIgnorableException gsoie =
                                new GroupSpaceOpsIgnorableException(null,null,null,postRenameException,null);
                            ignorableExceptionList.add(gsoie);

                        }
                    }
                }
            }


            SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                        "Successfully renamed the group space from origSpaceName:" +
                                        origSpaceName + " newSpaceName:" +
                                        newSpaceName);
            if (ignorableExceptionList.size() > 0) {
                new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.GROUP_SPACE_RENAMED_WITH_WARNINGS,null,ignorableExceptionList.get(0),null);
            }
        } catch (ScopeAlreadyExistsException e) {
            throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.COMMUNITY_NAME_ALREADY_EXISTS, new Object[] { newSpaceName },
                                      e, null);

        } catch (Exception finalException) {
            if (SpacesConstants.LOGGER.isFine())
                SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                            "Caught exceotion {0}, going to throw it",
                                            finalException.getLocalizedMessage());
            // For an ignorable exception, the cache entry named by origSpaceName is invalidated
            // and the repository row is updated from newSpaceMetadat before the exception is
            // rethrown.
            if (finalException instanceof GroupSpaceOpsIgnorableException) {
                if (SpacesConstants.LOGGER.isFine())
                    SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                                "invalidating cache in case of " +
                                                "ignorable ex. ");
                invalidateSpace(origSpaceName);
                SpaceRepositoryUtils.updateSpace(newSpaceMetadat, ADFContext.getCurrent().getLocale());
                throw (GroupSpaceOpsIgnorableException)finalException;
            }
            // Remaining failures are handled as follows: GroupSpaceOpsException and
            // SpacesException are rethrown unchanged, and anything else is wrapped with the
            // unexpected-rename key naming the current origSpaceName and the new name.
            if (finalException instanceof GroupSpaceOpsException) {
                throw (GroupSpaceOpsException)finalException;
            }
            if (finalException instanceof SpacesException) {
                throw (SpacesException)finalException;
            } else {
                throw new SpacesException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.UNEXPECTED_ERROR_IN_RENAMING_GROUP_SPACE,
                                          new Object[] { origSpaceName,
                                                         newSpaceName },
                                          finalException, null);
            }
        } finally {
            SpacesConstants.LOGGER.fine(CLASS_NAME, "renameGroupSpace",
                                        "Cleaning up locks and Exiting Rename GS");
            if (scopeUpdationLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(scopeUpdationLockObj);
            }
            if (gsUpdationLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsUpdationLockObj);
            }
        }

    }
    /**
     * Delegates to {@link #getSpaces(Condition, boolean)}; the session is not used.
     * @param session
     * @param queryCondition
     * @param subscribedOnly
     * @return the matching spaces
     * @throws SpacesException
     */
    public List <Space> getSpaces(MDSSession session, final Condition queryCondition, final boolean subscribedOnly) throws SpacesException {
        return this.getSpaces(queryCondition, subscribedOnly);
    }

    /**
     * Wraps doGetSpaces in an MDSQueryExecutor and runs it through MDSFCFQueryExecutor, returning
     * that executor's result. Failures that are not a SpacesException are wrapped with the
     * spaces-list key, and the exit is logged on every path.
     */
    public List<Space> getSpaces(final Condition queryCondition, final boolean subscribedOnly) throws SpacesException {
        final String METHOD_NAME = "getSpaces";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        try {
            MDSQueryExecutor<List <Space>, SpacesException> executor =
            new MDSQueryExecutor <List <Space>, SpacesException> () {
                public List<Space> execute() throws SpacesException {
                    return doGetSpaces(queryCondition, subscribedOnly);
                }
            };
            MDSFCFQueryExecutor<List <Space>, SpacesException> fcfExecutor =
                new MDSFCFQueryExecutor<List <Space>, SpacesException>(executor);
            return fcfExecutor.execute();

        } catch (Exception ex) {
            if (ex instanceof SpacesException) {
                throw (SpacesException) ex;
            } else {
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.UNEXPECTED_ERROR_IN_GETTING_SPACES_LIST,
                                          null,
                                          ex, null);
            }
        } finally {
            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }
    /**
     * Returns the names of joined spaces, read from the repository table. A startIndex of 0 and a
     * batchSize of 0 mean the whole result from the first row.
     */
    public List<String> getUserSpacesNamesList(String namePattern) throws SpacesException {
        SpacesQueryOptions sqo = new SpacesQueryOptions();
        sqo.setShowJoined(true);
        List<GSMetadata> gsMetadata = getSpaces(sqo, namePattern, 0, 0);
        List<String> groupSpaces = new ArrayList<String>();
        for (GSMetadata met : gsMetadata) {
            groupSpaces.add(met.getName());
        }

        return groupSpaces;
    }

    /**
     * Runs the same joined-space query, but turns each name into a Space through getSpace, so each
     * row costs one cache lookup.
     */
    public List<Space> getSpacesList(String namePattern) throws SpacesException {
        SpacesQueryOptions sqo = new SpacesQueryOptions();
        sqo.setShowJoined(true);
        List<GSMetadata> gsMetadata = getSpaces(sqo, namePattern, 0, 0);
        List<Space> groupSpaces = new ArrayList<Space>();
        for (GSMetadata met : gsMetadata) {
            groupSpaces.add(getSpace(met.getName()));
        }

        return groupSpaces;
    }

    /**
     * Runs the MDS query for the condition and builds a SpaceImpl for each readable result. With
     * subscribedOnly false, a space is kept if the user can view it or it is discoverable; with
     * true, only if the user can view it. A failure on one result is logged, that space is
     * skipped, and the rest are still returned.
     */
    @SuppressWarnings("unchecked")
    private List<Space> doGetSpaces(final Condition queryCondition, final boolean subscribedOnly) throws SpacesException {
        final String METHOD_NAME = "doGetSpaces";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        List <Space> spaces = new ArrayList <Space> ();
        MOQuery query = null;
        try {
            WCApplicationContext appContext =
                WCApplicationContext.getCurrentInstance();
            MDSSession session = appContext.createMDSSession();
            String userName = WebCenterSecurityUtils.getUserName();
            // The query is declared outside the try block so the finally block can close it after
            // both success and failure. A null query means creation failed and there is nothing to
            // close.
            query = QueryFactory.createMOQuery(session, queryCondition);
            Iterator<MOResult> spaceMetadataElements = query.execute();

            WCLockObject gsReadLock = null;
            WCLockManager lockManager =
                WCApplicationContext.getCurrentInstance().getWCLockManager();
            while (spaceMetadataElements.hasNext()) {
                MOResult spaceBean = spaceMetadataElements.next();
                try {
                    // Each result's metadata is read under a lock on its absolute name, and the
                    // inner finally block releases that lock before the next result is processed.
                    gsReadLock =
                            lockManager.acquireLock(spaceBean.getAbsoluteName(),
                                                    0);
                    SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                                 " Processing MO is : " +
                                                 spaceBean.getAbsoluteName());
                    MetadataObject readMO =
                        session.getMetadataObject(spaceBean.getAbsoluteName());
                    SpaceMetadata spacesMetadata =
                        (SpaceMetadata)readMO.getBean();
                    
                    String spaceName = spacesMetadata.getName();
                    if (!subscribedOnly) {
                        if (SpacesSecurityUtils.canViewCommunity(userName,
                                                                 spaceName) ||
                            spacesMetadata.isDiscoverable()) {
                            spaces.add(new SpaceImpl(spaceName));
                        }
                    } else if (SpacesSecurityUtils.canViewCommunity(userName,
                                                                    spaceName)) {
                        spaces.add(new SpaceImpl(spaceName));
                    }
                } catch (Exception e) {
                    SpacesConstants.LOGGER.severe("Couldn't get the metadata for Space completely:" +
                                                  spaceBean.getAbsoluteName(),
                                                  e);
                } finally {
                    if (gsReadLock != null) {
                        WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsReadLock);
                    }
                }
            }
        } catch (Exception ex) {
            if (ex instanceof SpacesException) {
                throw (SpacesException)ex;
            } else {
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),SpacesErrorBundle.UNEXPECTED_ERROR_IN_GETTING_SPACES_LIST,null,ex,null);

                }
            }
            finally {
                if (query != null)
                    query.close();
            }
            return spaces;
         }

    /**
     * Reads spaces from the repository table. The admin branch gets Object[] projection rows and
     * maps them by column position. The other branch gets WcSpaceHeader entities and honours
     * paging. A WebCenterException is wrapped with no bundle, and any other failure gets the
     * generic operation key.
     */
    public List<GSMetadata> getSpaces(SpacesQueryOptions sqo, String searchPattern, int startIndex, int batchSize) throws SpacesException {
        try {
            List<GSMetadata> spacesList = new ArrayList<GSMetadata>();
            Query qry = null;
            EntityManager em = SpaceRepositoryUtils.getEntityManager();
            if (sqo.isAdmin()) {
                qry = SpaceRepositoryUtils.getAdminJPQuery(sqo, searchPattern, em);
                List allSpaces = qry.getResultList(); //returns Object[]{}
                for (Object space : allSpaces) {
                    // Positional mapping: indexes 0 to 7 are strings passed in order, 8 and 9 are
                    // the created and updated dates, 10 to 15 are strings, 16 and 17 are numeric
                    // counts that default to 0 when null, and 18 is the last activity time. Admin
                    // rows ignore startIndex and batchSize.
                    if (space instanceof Object[]) {
                        Object[] spaceObj = (Object[]) space;
                        Calendar createdDate = Calendar.getInstance();
                        createdDate.setTime((Date)spaceObj[8]);
                        Calendar updatedDate = Calendar.getInstance();
                        updatedDate.setTime((Date)spaceObj[9]);
                        String diffTime = "";
                        Calendar lastActivityTime = Calendar.getInstance();
                        // When no activity time is stored, the calendar keeps the value
                        // Calendar.getInstance gave it, which is the current time.
                        if (null != spaceObj[18])
                                    lastActivityTime.setTime((Date)spaceObj[18]);
                        GSMetadata metadata = new GSMetadataImpl((String)spaceObj[0], (String)spaceObj[1],
                                                       (String)spaceObj[2], (String)spaceObj[3],
                                                       (String)spaceObj[4], (String)spaceObj[5],
                                                       (String)spaceObj[6], (String)spaceObj[7],
                                                       createdDate, updatedDate,
                                                                 (String)spaceObj[10], (String)spaceObj[11],(String)spaceObj[12], (String)spaceObj[13],
                                                                 (String)spaceObj[14], false, (String)spaceObj[15],
                                                                 (spaceObj[16] != null) ? ((Number) spaceObj[16]).intValue() : 0
                                                                 , (spaceObj[17] != null)? ((Number) spaceObj[17]).intValue():0,
                                                       lastActivityTime);
                        spacesList.add(metadata);
                    }
                }
            } else {
                qry = SpaceRepositoryUtils.getJPQuery(sqo, searchPattern, em);
                // startIndex is applied for any non-negative value, and batchSize only when it is
                // positive, so a batchSize of 0 returns every row from startIndex on. For
                // startIndex 20 and batchSize 10, the query returns rows 20 to 29.
                if (startIndex >= 0)
                    qry.setFirstResult(startIndex);
                if (batchSize > 0)
                    qry.setMaxResults(batchSize);
                List<WcSpaceHeader> spaces = qry.getResultList();

                for (WcSpaceHeader space : spaces) {
                    Calendar createdDate = Calendar.getInstance();
                    createdDate.setTime(space.getCreateDate());
                    Calendar updatedDate = Calendar.getInstance();
                    updatedDate.setTime(space.getLastUpdateDate());


                    // Header rows carry no last-activity time, so null is passed. The count in the
                    // position that admin rows fill from index 16 is fixed at 0, while the member
                    // count comes from the header.
                    GSMetadata metadata = new GSMetadataImpl(space.getSpaceId(), space.getDisplayName(),
                                                       space.getDescription(), space.getSpaceGuid(),
                                                       space.getKeywords(), space.getIcon(),
                                                       space.getLogo(), space.getCreatedBy(), createdDate,
                                                       updatedDate, space.getClosed(), space.getSpaceOffline(),space.getDiscoverable(),
                                                       space.getSpacePublic(), space.getSelfSubEnabled(), false,
                                                       space.getSeeded(),
                                                       0 , space.getGroupSpaceMemCount(),
                                                       null);
                    spacesList.add(metadata);
                }

            }
            return spacesList;
        } catch (Exception exception) {
            if(exception instanceof WebCenterException)
                throw new SpacesException(null,null,null,exception,null);
            else
            throw new SpacesException(SpacesErrorBundle.class.getName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                      null,exception,null);
        }
    }

    /**
     * Returns the names of public spaces from the repository table without paging. Failures are
     * wrapped the same way as in getSpaces.
     */
    public List<String> getPublicSpacesNamesList(String namePattern) throws SpacesException {
        try {
           
            List<String> filteredPublicSpaces = new ArrayList<String>();
            SpacesQueryOptions sqo = new SpacesQueryOptions();
            sqo.setShowPublic(true);
            List<GSMetadata> gsMet = getSpaces(sqo, namePattern, 0, 0);
            for (GSMetadata met : gsMet) {
                filteredPublicSpaces.add(met.getName());
            }
            return filteredPublicSpaces;

        } catch (Exception exception) {
            if(exception instanceof WebCenterException)
                throw new SpacesException(null,null,null,exception,null);
            else
            throw new SpacesException(SpacesErrorBundle.class.getName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                      null,exception,null);
        }
    }

    /**
     * Maps each public space to a CommunityTableRow, with two of its boolean positions fixed to
     * false. The last-activity argument passes through whatever the metadata holds.
     */
    public List<CommunityTableRow> getPublicSpaceList(String namePattern) throws SpacesException {
        try {
            List<CommunityTableRow> filteredPublicSpaces =
                new ArrayList<CommunityTableRow>();
            SpacesQueryOptions sqo = new SpacesQueryOptions();
            sqo.setShowPublic(true);
            List<GSMetadata> gsMet = getSpaces(sqo, namePattern, 0, 0);
            for (GSMetadata met : gsMet) {
                CommunityTableRow spacesRow =
                    new CommunityTableRow(met.getName(), met.getDisplayName(),
                                          met.getCreatedBy(),
                                          met.getCreatedDate().getTime(), met.getLastUpdatedDate().getTime(),
                                          met.getDescription(), met.getLogoURI(), met.getIconURI(),
                                          met.isDiscoverable(), met.isOffline(), met.isClosed(),
                                          false, met.isSelfSubEnabled(), false, met.getGuid(), met.getKeywords(),
                                          met.getChildGSCount(), met.getMemberCount(), 
                                          (met.getLastActivityTime() != null) ? met.getLastActivityTime() : null,
                                          met.isPublic());
                filteredPublicSpaces.add(spacesRow);
            }
            return filteredPublicSpaces;
            
        } catch (Exception exception) {
            if(exception instanceof WebCenterException)
                throw new SpacesException(null,null,null,exception,null);
            else
                throw new SpacesException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                          null,exception,null);            
        }
    }

    /**
     * Searches the spaces visible to the user. Joined and public names form an allowed list, a
     * live MDS query fetches matching rows from that list, and, when enabled, discoverable spaces
     * outside the list are appended. The rows are then converted into maps for the search
     * framework.
     */
    public List<Map> search(MDSSession session, oracle.webcenter.search.Query query, String userName,
                            int resultStart, int resultLimit) throws SpacesException {
        final String METHOD_NAME = "search";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                        new Object[] { query, userName });
        List<Map> communities = new ArrayList<Map>();
        try {
            List<String> mySpaces = new ArrayList<String>();
            List<String> publicSpaces = new ArrayList<String>();
            Set uniqueUserAndPublicHash = new HashSet<String>();
            List<String> uniqueSpacesList = new ArrayList<String>();
            // The result limit is capped at 300, so a request for 500 is treated as 300.
            if (resultLimit > 300) {
                resultLimit = 300;
            }             
            try
            {
                // The lists are filled only when the factory returns a SpacesManagerImpl.
                // Otherwise both lists stay empty, and no allowed-list query runs.
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                //Get list of member and public spaces
                if (manager instanceof SpacesManagerImpl) {
                    mySpaces =((SpacesManagerImpl)manager).getUserSpacesNamesList(null);
                    publicSpaces=((SpacesManagerImpl)manager).getPublicSpacesNamesList(null);
                }
                // Public and joined names are merged and deduplicated through a HashSet, so their
                // order is not preserved. A SpacesException here empties the allowed list, and
                // search continues with discoverable spaces only.
                List<String> userAndPublic = new ArrayList<String>();
                userAndPublic.addAll(publicSpaces);
                userAndPublic.addAll(mySpaces);
                uniqueUserAndPublicHash = new HashSet<String>(userAndPublic);
                uniqueSpacesList = new ArrayList<String>(uniqueUserAndPublicHash);
            }catch (SpacesException e) {
                SpacesConstants.LOGGER.warning(CLASS_NAME,METHOD_NAME,e.getLocalizedMessage());
                if (SpacesConstants.LOGGER.isFiner())
                    SpacesConstants.LOGGER.finer(e);

                uniqueSpacesList = new ArrayList<String>();
            }

            List<CommunityTableRow> result= new ArrayList<CommunityTableRow>();
            // The allowed-list query runs only when the list is non-empty. With an empty list, the
            // result stays empty and only discoverable rows can appear.
            if (uniqueSpacesList.size() > 0)
            {
                result =
                        SpacesSearchUtils.getAllByLiveMDSQuery(null, uniqueSpacesList, false, false, false,
                                                               resultLimit,query,false);
               
            }
            // Also add discoverable spaces that are neither joined nor public.
            if (addDiscoverableInSearch && result.size() < resultLimit) {
                // The discoverable query always asks for up to 300 rows, and only rows whose names
                // are not in the allowed list are added. The running count starts at the current
                // result size and the loop stops once it passes 300. With 250 existing rows, up to
                // 51 more are added, for at most 301.
                int rowsRequired = resultLimit - result.size();
                List<CommunityTableRow> discoResult =
                    SpacesSearchUtils.getAllByLiveMDSQuery(null, uniqueSpacesList,
                                                           false, false, false, 300, query,
                                                           true);
                if (discoResult.size() > 0) {
                    int existingCount = result.size();
                    for (CommunityTableRow row : discoResult) {
                        if (!uniqueSpacesList.contains(row.getName())) {
                            result.add(row);
                            if (++existingCount > 300)
                                break;
                        }
                    }
                }
            }
            communities = getSearchResultsAsMap(result);
            if(SpacesConstants.LOGGER.isFine())
                SpacesConstants.LOGGER.fine("search returning count: "+communities.size() );
            return communities;
        } catch (Exception exception) {
            if(exception instanceof WebCenterException)
                throw new SpacesException(null,null,null,exception,null);
            else
            throw new SpacesException(SpacesErrorBundle.class.getName(),
                                      SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                      null,exception,null);
        }
    }


    /**
     * Builds one map per row with the keys Name, description, CreatedBy, CreatedDate, UpdatedDate
     * and displayName. Dates are formatted with the pattern yyyy-MM-dd'T'HH:mm:ss in the JVM's
     * default time zone. A null display name falls back to the internal name.
     */
    public List<Map> getSearchResultsAsMap(List<CommunityTableRow> results) throws SpacesException
    {
        final String METHOD_NAME = "getSearchResultsAsMap";
        List<Map> communities = new ArrayList<Map>();
            String updatedDate = null;
            String createdDate = null;
            String dispName = null;
            
            SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            for (CommunityTableRow row: results) {
                updatedDate =
                        dateFormat.format(row.getUpdationDate());
                createdDate =
                        dateFormat.format(row.getCreationDate());
                HashMap commData = new HashMap();

                commData.put("Name", row.getName());
                commData.put("description", row.getDescription());
                commData.put("CreatedBy", row.getCreatedBy());
                commData.put("CreatedDate", createdDate);
                commData.put("UpdatedDate", updatedDate);
                dispName = row.getDisplayName();
                if (dispName == null)
                    dispName = row.getName();
                commData.put("displayName", dispName);

                communities.add(commData);
            }
    
                
        return communities;
        
        
    }


    /**
     * Rebuilds the public-spaces document from the GUIDs derived from the global public role. The
     * GUIDs are mapped to names, the existing public-spaces.xml is deleted and flushed, and a new
     * document is created with one UserSpace entry per name. With no public GUIDs, the new
     * document holds an empty list. Between the two flushes, the document does not exist.
     */
    public void rebuildPublicSpaces() throws SpacesException {
        List <String> publicSpaces = new ArrayList<String> ();
        final String METHOD_NAME = "rebuildPublicSpaces";

        try {
            List<String> publicGuids = SpacesSecurityUtils.getPublicSpaceGuids();
            if (publicGuids != null && publicGuids.size() > 0)
                publicSpaces = SpacesSearchUtils.getSpacesFromGuids(publicGuids);

            if(SpacesConstants.LOGGER.isFine())
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Derived Public spaces from global app role " + publicSpaces.size());
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            session.deleteMetadataObject(session.getMOReference("/oracle/webcenter/space/metadata/spaces/public-spaces.xml"));
            session.flushChanges();
            AlluserspacesMO publicMO= AlluserspacesMO.createInstance(session,"/oracle/webcenter/space/metadata/spaces/public-spaces.xml");
            ObjectFactory userSpaceFactory = ObjectFactory.create(publicMO);
            Alluserspaces allPublicSpaces = userSpaceFactory.createAlluserspaces();
            List publicSpacesList = allPublicSpaces.getUserSpace();
            for (String spaceName: publicSpaces) {
                UserSpace space = userSpaceFactory.createUserSpace();
                space.setName(spaceName);
                publicSpacesList.add(space);
            }
            publicMO.setAlluserspaces(allPublicSpaces);
            session.flushChanges();
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                throw new SpacesException(null, null, null, e, null);
            }
            throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.UNEXPECTED_REBUILD_PUBLIC, new Object[] {  }, e, null);

           
        }
    }

    /**
     * Builds the plugin chain for one operation. The three built-in classes are created, in order,
     * through their no-argument constructors, and any failure there throws. If the environment
     * property custom.groupspace.handler.plugin names a class, the array gets one extra slot at
     * the end for it. With that class loaded, the array has four entries and the custom plugin is
     * at index 3.
     */
    @SuppressWarnings("unchecked")
    private static GroupSpaceOpsHandlerPlugin[] getPluginInstances() throws SpacesException {
            int pluginLength =
                opsPluginClasses.length;
            String customTemplateImplClass = null;
            WCApplicationContext context =
                    WCApplicationContext.getCurrentInstance();
            customTemplateImplClass =
                    (String)context.getEnvProperties().get("custom.groupspace.handler.plugin");
            if (customTemplateImplClass != null &&
                !customTemplateImplClass.equals("")) {
                SpacesConstants.LOGGER.fine("##GS: Plugin class is available");

                pluginLength++;
            }
            GroupSpaceOpsHandlerPlugin[] returnPlugins =
                new GroupSpaceOpsHandlerPlugin[pluginLength];
            int j = 0;
            for (int i = 0; i < opsPluginClasses.length; i++) {
                try {
                    Constructor ct = opsPluginClasses[i].getConstructor(null);
                    Object implClass = ct.newInstance();
                    if (implClass != null) {
                        returnPlugins[j++] =
                                (GroupSpaceOpsHandlerPlugin)implClass;
                    }
                } catch (Exception ex) {
                    throw new SpacesException(SpacesErrorBundle.class.getName(),SpacesErrorBundle.GENERAL_EXCEPTION_MESG,null,ex,null);                    
                }
            }
            try {
                if (customTemplateImplClass != null &&
                    !customTemplateImplClass.equals("")) {
                    // The custom class is looked up through the thread's context class loader
                    // without initializing it. Initialization happens when its no-argument
                    // constructor runs.
                    Class clazz =

                        Class.forName(customTemplateImplClass, false,
                                      Thread.currentThread().getContextClassLoader());
                    Constructor ct = clazz.getConstructor(null);
                    Object implClass = ct.newInstance();
                    if (implClass != null) {
                        SpacesConstants.LOGGER.fine("##GS: Loaded custom code plugin");
                        returnPlugins[pluginLength - 1] =
                                (GroupSpaceOpsHandlerPlugin)implClass;
                    }
                }
            } catch (Exception e) {
                //Failures loading the custom plugin are logged and otherwise ignored.
                SpacesConstants.LOGGER.severe(e.getMessage());
                // When the custom class cannot be loaded or created, the array is trimmed to the
                // built-in entries actually filled (three here). No empty slot reaches the
                // callers, and their customCodeAvaliable stays false.
                returnPlugins = Arrays.copyOf(returnPlugins, j);
                if (SpacesConstants.LOGGER.isFiner())
                    SpacesConstants.LOGGER.finer(e);

            }
            return returnPlugins;
        }

    /**
     * Rebuilds repository rows and identities for the named spaces, or for all spaces when the
     * list is null or empty. In sync mode the work runs on the calling thread and null is
     * returned. Otherwise it runs as a task on WebCenterExecutor, and the returned Future tracks
     * it. Each listed space with no version, or with a listed earlier version, also gets a
     * generic-site-resources.xml.
     */
    public Future refreshGroupSpaceCache(List<String> spaceNames, final SpacesManager.UpdateType updateType, boolean syncMode,final boolean cleanGSTableCache) throws SpacesException {
        String METHOD_NAME = "refreshGroupSpaceCache";
        Future refreshResult = null;
        try {
            if (null == spaceNames || spaceNames.size() < 1) {
                SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,new Object[] {updateType, syncMode, cleanGSTableCache});
                spaceNames = SpacesSearchUtils.getAllSpaceNames();
                if (SpacesConstants.LOGGER.isFiner())
                    SpacesConstants.LOGGER.finer(
                        "App import case as the spaceNames list is empty");

            }final List<String> gsNames = spaceNames;
            // The anonymous task needs final copies of these values. gsNames refers to the same
            // list as spaceNames, including the full list fetched when the input was empty.
            final SpacesManager.UpdateType type = updateType;
            final boolean appImp = cleanGSTableCache;
            int totalGS = spaceNames.size();
            if (SpacesConstants.LOGGER.isFiner()) {
                SpacesConstants.LOGGER.finer(
                    "Updating total " + totalGS + " Group Spaces");
            }
            if (syncMode) {
                if (SpacesConstants.LOGGER.isFiner()) {
                    SpacesConstants.LOGGER.finer("Performing the operation in sync mode");
                }
                routeGroupSpaceRefreshTasks(spaceNames,updateType, cleanGSTableCache);
                if (SpacesConstants.LOGGER.isFiner()) {
                    SpacesConstants.LOGGER.finer(
                        "Generating the generic-site-resource.xml for old group spaces");
                }
                updateGenericSiteResource(spaceNames);
            } else {
                //cascade the refresh operation in queue
                RunnableTask task = new RunnableTask("oracle.webcenter.community",new Thread("Refresh Tables") {
                    // In async mode, a failure is logged at finer level and rethrown from run as a
                    // RuntimeException. It therefore goes to the executor, not to the caller of
                    // refreshGroupSpaceCache.
                    @Override
                    public void run() {
                        try {
                            if (SpacesConstants.LOGGER.isFiner()) {
                                SpacesConstants.LOGGER.finer("Performing the operation in async mode");
                            }
                            routeGroupSpaceRefreshTasks(gsNames,type, appImp);
                            if (SpacesConstants.LOGGER.isFiner()) {
                                SpacesConstants.LOGGER.finer("Generating the generic-site-resource.xml for old group spaces in async mode");
                            }
                            updateGenericSiteResource(gsNames);
                        } catch (Exception e) {
                            if(SpacesConstants.LOGGER.isFiner())
                                SpacesConstants.LOGGER.finer(e);
                            throw new RuntimeException(e);
                        }
                    }
                });
                // The requested timeout scales with the number of spaces at 30 seconds each, so
                // 200 spaces request 6000 seconds.
                int timeOut =
                    totalGS * TIMEOUT_SECS_PER_GROUPSPACE;
                task.setRequestedTimeoutPeriod(timeOut, TimeUnit.SECONDS);
                refreshResult =
                        WebCenterExecutor.get().submit((Task) task);
            }
            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
            return refreshResult;
        } catch (Exception e) {
            // A SpacesException passes unchanged, a WebCenterException is wrapped with no bundle,
            // and anything else gets the refresh-tables key.
            if(e instanceof SpacesException)
                throw (SpacesException)e;
            if(e instanceof WebCenterException)
                throw new SpacesException(null,null,null,e,null);
            else
                throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,new String[] {},e,null); 
        }
        
    }
    
    
    /**
     * Refreshes table rows for the given names. During an app import, the time captured before
     * that refresh is passed to deleteGsPostAppImport, which the log describes as deleting spaces
     * not updated during the import.
     */
    private void updateGroupSpaces(List<String> spaceNames, boolean appImport) throws
            SpacesException {
        String METHOD_NAME = "updateGroupSpaces";
        SpacesConstants.LOGGER.entering(CLASS_NAME,
                                        METHOD_NAME);
        if (SpacesConstants.LOGGER.isFiner()) {
            SpacesConstants.LOGGER.finer("Updating group spaces");
        }
        Calendar startTime = Calendar.getInstance();
        SpaceRepositoryUtils.refreshSpaceRows(spaceNames,false);
        if (appImport) {
            if (SpacesConstants.LOGGER.isFiner()) {
                SpacesConstants.LOGGER.finer("deleting  group spaces " +
                                             "which were not updating during app import");
            }
            SpaceRepositoryUtils.deleteGsPostAppImport(startTime,false);
        }
    }

    /**
     * Removes and then re-adds identity rows for the listed spaces. Between the two calls, those
     * spaces have no identity rows in the table.
     */
    private void updateUserDetails(List<String> spaceNames) throws
            SpacesException {
        String METHOD_NAME = "updateUserDetails";
        SpacesConstants.LOGGER.entering(CLASS_NAME,
                                        METHOD_NAME);
        if (SpacesConstants.LOGGER.isFiner()) {
            SpacesConstants.LOGGER.finer("Removing identites");
        }
        SpaceRepositoryUtils.removeIdentitiesFromTable(spaceNames,false);
        if (SpacesConstants.LOGGER.isFiner()) {
            SpacesConstants.LOGGER.finer("Adding identites");
        }
        SpaceRepositoryUtils.refreshIdentities(spaceNames);
    }

    /**
     * METADATA updates rows, SECURITY updates identities, and ALL does both in that order. Any
     * other update type does nothing.
     */
    private void routeGroupSpaceRefreshTasks(List<String> spaceNames,
                                             SpacesManager.UpdateType updateType,
                                             boolean appImport) throws
            SpacesException {
        String METHOD_NAME = "routingTasks";
        SpacesConstants.LOGGER.entering(CLASS_NAME,
                                        METHOD_NAME);
        if (updateType == SpacesManager.UpdateType.METADATA ||
            updateType == SpacesManager.UpdateType.ALL) {
            updateGroupSpaces(spaceNames, appImport);
        }

        if (updateType == SpacesManager.UpdateType.SECURITY ||
            updateType == SpacesManager.UpdateType.ALL) {
            updateUserDetails(spaceNames);
        }
    }


    /**
     * Each space is handled separately. A failure is logged at SEVERE and the loop moves on, so
     * one failing space does not stop the rest.
     */
    @SuppressWarnings("unchecked")

    private void updateGenericSiteResource(List<String> spaceNames) {
        String METHOD_NAME = "updateGenericSiteResource";
        SpacesConstants.LOGGER.entering(CLASS_NAME,
                                        METHOD_NAME);
        String scopeName = null;
        for (String gsName : spaceNames) {
            try {
                ServiceContext ctx = ServiceContext.getContext();
                Scope scope = ctx.findScope(gsName);
                String version = scope.getVersion();
                scopeName = gsName;
                // Only spaces without a version or from an earlier release need the file.
                if (version == null ||
                    SpacesConstants.previousReleaseVersionsPostR4.contains(version)) {
                    SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                                " Generating the generic-site-resource.xml for group space" +
                                                gsName);

                    // Uses the same template document and per-GUID target path as
                    // createGroupSpace, so older spaces end up with the layout that new spaces get
                    // at creation.
                    MDSUtil.cloneDocument("/oracle/webcenter/siteresources/scopedMD/template-site-resources.xml",
                                          "/oracle/webcenter/siteresources/scopedMD/" + scope.getGUID() +
                                          "/generic-site-resources.xml");
                }
            } catch (Exception e) {
                SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME,"Unexpected error" +
                                              "ocurred while generating the  generic-site-resource.xml " +
                                              "for group space" + gsName + e);
            }
        }
    }
    
    /**
     * Publishes a createGroupSpace activity with the current user as actor and the space GUID and
     * given name as object, in the default scope with shared permission. createGroupSpace passes
     * the display name as the name. The description becomes the detail only when it is non-null.
     * Any failure is logged as a warning and never reaches the caller.
     */
    private void publishCreateGroupSpaceActivity(String spaceGUID,
                     String spaceName, String description) {
        final String METHOD_NAME = "publishCreateGroupSpaceActivity";
    SpacesConstants.LOGGER.entering(CLASS_NAME, "publishCreateGroupSpaceActivity",
                                    new Object[] { spaceGUID,spaceName });

    try {
        ActivityStreamingService as =
            ActivityStreamingServiceFactory.getInstance().getActivityStreamingService();
        ActivityActor actor =
            as.createActor(WebCenterSecurityUtils.getUserUniqueID());
        ServiceObjectType objectType =
            as.findObjectType("oracle.webcenter.community",
                              "groupSpace");
        ActivityObject gsObj1 =
            as.createObject(spaceGUID, objectType,
                            spaceName);
        ActivityType activityType =
            as.findActivityType("oracle.webcenter.community",
                                "createGroupSpace");
        ActivityElement activity =
            as.createActivityElement(Utility.getApplicationName(),
                                     ServiceContext.getContext().getDefaultScope(),
                                     "oracle.webcenter.community",
                                     activityType,
                                     Arrays.asList(new ActivityActor[] { actor }),
                                     Arrays.asList(new ActivityObject[] { gsObj1 }),
                                     ActivityPermission.SHARED,
                                     new java.util.Date());
        if (description != null) {
            activity.setDetail(description);
        }
        as.publish(activity);
    } catch (Exception ex) {
        SpacesConstants.LOGGER.warning(ex);        
    }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "publishCreateGroupSpaceActivity");
        
    }
    /**
     * Works like the create helper but uses the deleteGroupSpace activity type and sets no detail.
     * Failures are only logged, so deletion never fails because of the activity stream.
     */
    private void publishDeleteGroupSpaceActivity(String spaceGUID,
                     String spaceName) {
        final String METHOD_NAME = "publishDeleteGroupSpaceActivity";
    SpacesConstants.LOGGER.entering(CLASS_NAME, "publishDeleteGroupSpaceActivity",
                                    new Object[] { spaceGUID,spaceName });
    try {
        ActivityStreamingService as =
            ActivityStreamingServiceFactory.getInstance().getActivityStreamingService();
        ActivityActor actor =
            as.createActor(WebCenterSecurityUtils.getUserUniqueID());
        ServiceObjectType objectType =
            as.findObjectType("oracle.webcenter.community",
                              "groupSpace");
        ActivityObject gsObj1 =
            as.createObject(spaceGUID, objectType,
                            spaceName);
        ActivityType activityType =
            as.findActivityType("oracle.webcenter.community",
                                "deleteGroupSpace");
        ActivityElement activity =
            as.createActivityElement(Utility.getApplicationName(),
                                     ServiceContext.getContext().getDefaultScope(),
                                     "oracle.webcenter.community",
                                     activityType,
                                     Arrays.asList(new ActivityActor[] { actor }),
                                     Arrays.asList(new ActivityObject[] { gsObj1 }),
                                     ActivityPermission.SHARED,
                                     new java.util.Date());
      
        as.publish(activity);
    } catch (Exception ex) {
        SpacesConstants.LOGGER.warning(ex);
    }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "publishDeleteGroupSpaceActivity");
    }

    /**
     * Prints the space tree depth-first to standard output, wrapping each parent's children
     * between a parent line and an end line.
     */
    private void printHierarchy(Space root,
                                MDSSession session) throws SpacesException {
        String parentName = root.getName(session);
        System.out.println("**** SpacesManagerImpl: PARENT GROUP SPACE: " +
                           parentName);
        List<Space> children = root.getChildren();
        for (Space childSpace : children) {
            System.out.println("SpacesManagerImpl ====> Child Space : " +
                               childSpace.getName(session));
            printHierarchy(childSpace, session);
        }
        System.out.println("**** SpacesManagerImpl: END OF CHILDREN FOR PARENT: " +
                           parentName);
    }

}
