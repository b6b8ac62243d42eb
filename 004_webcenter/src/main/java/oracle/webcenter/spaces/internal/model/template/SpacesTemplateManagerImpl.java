/*
 * Creates, deletes, looks up and lists space templates by coordinating an MDS session, a framework
 * scope, repository tables and a chain of handler plugins. Creation locks the base space, runs
 * each plugin's pre-create hook, creates a scope whose name is prefixed with "spacetemplate/", and
 * clones the base space into it. It then flushes the metadata, runs the post-create hooks and
 * records the template, with its creator as TemplateModerator, in the repository. Deletion takes a
 * lifecycle lock and a template lock, runs the pre-delete hooks, and removes security metadata,
 * images, MDS documents, the package, the scope and the repository row before running the
 * post-delete hooks. Each create or delete call builds its plugins once through
 * getPluginInstances, built-in plugins first and an optional custom one last, and when the custom
 * plugin is present its failures are collected as ignorable rather than fatal.
 */
package oracle.webcenter.spaces.internal.model.template;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.StreamedObject;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.PackageName;
import oracle.mds.persistence.PManager;
import oracle.mds.persistence.PPackage;
import oracle.mds.persistence.PTransaction;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ScopeAlreadyExistsException;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.internal.model.GSMetadataImpl;
import oracle.webcenter.spaces.internal.model.operations.template.GroupSpaceTemplateOpsSecurityHandlerPlugin;
import oracle.webcenter.spaces.internal.model.operations.template.GroupSpaceTemplateOpsSecurityRoleMappingHandlerPlugin;
import oracle.webcenter.spaces.internal.model.operations.template.GroupSpaceTemplateOpsServiceHandlerPlugin;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.internal.repository.WcSpaceHeader;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsIgnorableException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsRollbackException;
import oracle.webcenter.spaces.operations.templates.GroupSpaceTemplateOpsHandlerPlugin;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockManager;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.lifecycle.GroupSpaceLifecycleHelper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * Template lookups come from the inherited getObject cache access, and after its metadata changes
 * a template is refreshed through the inherited invalidateTemplate. No instance state is kept here
 * besides the logging class name, so each call works only with its own locals.
 */
public class SpacesTemplateManagerImpl extends SpacesTemplateCacheManager{
    /**
     * Passed as the source-class argument to every logger call in this class, so that log lines
     * from create, delete and list can be told apart.
     */
    private final String CLASS_NAME =
        SpacesTemplateManagerImpl.class.getCanonicalName();

    /**
     * Creates a template from the given base space.
     * @param  templateName the name of the new template
     * @param  templateDescription description for the new template
     * @param  baseSpace the space from which the template is cloned
     * @param  serviceCopyDataList services whose data is to be copied
     * @return the created template
     * @throws SpacesException
     */
    public SpaceTemplate createTemplate(String templateName, String templateDescription, Space baseSpace,
                                        Collection<String> serviceCopyDataList) throws SpacesException {
        String METHOD_NAME = "createTemplate";
        SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                    "Create Template called name: " +
                                    templateName + ", Description: " +
                                    templateDescription);
        // Both locks start as null so that the finally block releases only the locks that were
        // actually acquired, even when validation or the first acquire fails.
        WCLockObject spaceLockObj = null;
        WCLockObject newTemplateLockObj = null;
        // The session is created before validation because the error arguments use
        // baseSpace.getName(session). It is then used for the clone, the metadata edits, the
        // flushes and the package removal during rollback.
        MDSSession session =
            WCApplicationContext.getCurrentInstance().createMDSSession();
        // A null name, or one that is blank after trimming, is rejected before any lock is taken.
        // For example, "   " trims to "" and raises TEMPLATE_NAME_NULL with the base space's name,
        // or with null if no base space was given.
        if (templateName == null ||
            templateName.trim().equals(""))
        {
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.TEMPLATE_NAME_NULL,
                                      new Object[] { templateName, baseSpace == null ? null : baseSpace.getName(session) },
                                      null, null);
        }
        // The name check comes first, so a call with both a blank name and a null base space
        // reports the name error and not this one.
        if (baseSpace == null) {
            // not allowed, throw exception
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.BASE_SPACE_NULL,
                                      new Object[] { templateName, baseSpace },
                                      null, null);

        }
        //Set description to empty string if it is null
        if (templateDescription == null) {
            // Normalised so that the clone call below always receives a non-null description.
            templateDescription = "";
        }

        // Read once and reused as the lock key, as the key for the scope lookup that supplies the
        // permission flag, and in the COULD_NOT_SAVE_AS_TEMPLATE message.
        String baseSpaceName = baseSpace.getName(session);

        SpaceTemplate newSpaceTemplate = null;
        // Set only when a custom plugin was actually loaded. It decides whether a failure of the
        // last plugin is recorded as ignorable or aborts the whole create.
        boolean customCodeAvaliable = false;
        // List to hold and process ignorable exceptions
        List<GroupSpaceOpsIgnorableException> ignorableExceptionList =
            new ArrayList<GroupSpaceOpsIgnorableException>();

        // Every failure below goes through the two catch blocks, which map it to a
        // SpacesException. The finally block releases whichever locks were taken.
        try {
            WCApplicationContext appContext =
                WCApplicationContext.getCurrentInstance();
            // The base space is locked before any scope or metadata is created. If the lock cannot
            // be acquired, the outer catch maps the error, and no template artefacts exist yet.
            spaceLockObj =
                    appContext.getWCLockManager().acquireLock(baseSpaceName,
                                                              WCLockManager.LockTypes.Space,
                                                              0);


            templateName = templateName.trim();
            // The trimmed name with its spaces is kept as the display name, while every internal
            // key uses underscores. For example, " My Team Site " gives the display name "My Team
            // Site", the templateName "My_Team_Site" and the scope "spacetemplate/My_Team_Site".
            // Only space characters are replaced.
            String displayName = templateName;
            //Obtain the templateName, by replacing spaces with underscore
            templateName = templateName.replace(" ", "_");


            //Obtain the template object for the new name
            newSpaceTemplate = getTemplate(templateName);

            // Invoke the plug-in implementations to apply the group space definition
            GroupSpaceTemplateOpsHandlerPlugin[] plugins =
                getPluginInstances();

            // getPluginInstances returns one more element than the three built-in classes only
            // when the custom class loaded. In that case 4 > 3 sets the flag. If loading failed,
            // the array is trimmed back to 3 and the flag stays false.
            if (plugins.length > opsPluginClasses.length) {
                customCodeAvaliable = true;
            }
            // execute the preCreateGroupSpaceTemplate on the plugin implementations
            SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                        "Create Template: Executing"+
                                        " preCreateGroupSpaceTemplate on"+
                                        " all plug-ins");
            // Pre-create hooks run in array order, built-in plugins first. No rollback hooks are
            // called for a failure here, and the scope for the template is not created until after
            // this loop.
            for (int i = 0; i < plugins.length; i++) {
                try {
                    if (SpacesConstants.LOGGER.isFine())
                        SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                    "Create Template: Executing"+
                                                    "Pre Plugin {0} ",
                                                    plugins[i].getClass().getName());
                    plugins[i].preCreateGroupSpaceTemplate(baseSpace,
                                                           newSpaceTemplate);
                } catch (Exception preCreateGroupSpaceTemplateException) {
                    // Only the last index, and only when a custom plugin is present, is treated as
                    // ignorable. Its error is saved so that the create can finish and report it
                    // afterwards.
                    if (customCodeAvaliable &&
                        i == (plugins.length - 1)) { // if last plugin and custom, then we ignore
                        SpacesConstants.LOGGER.warning("Create Template: "+
                                                       "Execution of custom "+
                                                       "template code failed "+
                                                       "due to = ",
                                                       preCreateGroupSpaceTemplateException.getLocalizedMessage());
                        GroupSpaceOpsIgnorableException ignorableException =
                            new GroupSpaceOpsIgnorableException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                                SpacesErrorBundle.CUSTOM_TEMPL_PRE_CREATE_ERROR,
                                                                new String[] {
                                                                preCreateGroupSpaceTemplateException.getLocalizedMessage() },
                                                                preCreateGroupSpaceTemplateException,
                                                                null);
                        // Add to the ingnoreable exceptionlist
                        ignorableExceptionList.add(ignorableException);
                    } else {
                        // For a fatal pre-create failure, a SpacesException is rethrown unchanged
                        // and any other exception is wrapped as CREATE_TEMPL_PRE_ERROR, which
                        // stops the loop at the failing plugin.
                        if (preCreateGroupSpaceTemplateException instanceof SpacesException)
                            throw (SpacesException)preCreateGroupSpaceTemplateException;
                        else
                            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                      SpacesErrorBundle.CREATE_TEMPL_PRE_ERROR,
                                                      null,
                                                      preCreateGroupSpaceTemplateException,
                                                      null);
                    }
                }
            }
            //Create new Scope for the template
            SpacesConstants.LOGGER.finer("CMD: ### Creating new scope : " +
                                         templateName);
            // The base space's scope is looked up by its plain name, while the template's scope is
            // created under the scopedName prefix.
            ServiceContext ctx = ServiceContext.getContext();
            String simplifiedPermissionFlag = null;
            Scope spaceScope = ctx.findScope(baseSpaceName);

            // The map is taken from the base scope's properties, and its simplified-permissions
            // entry is read only when the map is not empty.
            Map<String, String> spaceProperties = new HashMap<String, String>(1);
            spaceProperties = spaceScope.getProperties();

            if (spaceProperties.size() > 0) {
                simplifiedPermissionFlag =
                        spaceProperties.get("o.w.security.framework.simplifiedPermissions");
            }

            Map<String, String> properties =
                new HashMap<String, String>(1);
            // The base space's flag is copied when it is non-empty, and otherwise the template
            // defaults to "true". A base scope with "false" gives a template with "false", and a
            // missing or empty entry gives "true".
            if ((simplifiedPermissionFlag != null) &&
                    (simplifiedPermissionFlag.length() > 0)) {
                properties.put("o.w.security.framework.simplifiedPermissions",
                               simplifiedPermissionFlag);
            } else {
                properties.put("o.w.security.framework.simplifiedPermissions",
                               "true");
            }
            // If a scope with this name already exists, createScope raises
            // ScopeAlreadyExistsException, which the outer catch turns into
            // TEMPLATE_SCOPE_ALREADY_EXISTS. By that point the pre-create hooks have already run.
            // A null return is reported separately as COULD_NOT_CREATE_NEW_SCOPE.
            Scope scope =
                ctx.createScope(getScopedName(templateName), properties);
            if (scope == null) {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.COULD_NOT_CREATE_NEW_SCOPE,
                                          new Object[] { templateName },
                                          null,
                                          null);
            }

            // The second lock is on the new scope's MO path, built from the same scopedName, and
            // can only be taken after the scope exists. The finally block releases it with
            // releaseLock, while the base-space lock is released with releaseDelete.
            newTemplateLockObj =
                    appContext.getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(getScopedName(templateName)),
                                                              0);

            // The clone that follows writes the template under templateName. It passes the new
            // scope's GUID, the normalised description, the display name, and the base space's
            // keywords and closed flag.
            SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                        " Create Template: created scope with GUID: {0}," +
                                        " going to create space metadata",
                                        scope.getGUID());

            //clone the basespace
            baseSpace.clone(session, templateName, scope.getGUID(),
                            templateDescription, displayName,
                            baseSpace.getKeywords(), baseSpace.getClosed());
            // newSpaceTemplate was looked up by name before the clone. Its metadata is read now so
            // that the scope GUID can be stamped on it and the template flag set.
            SpaceMetadata met =
                newSpaceTemplate.getMetadata(session, false);
            met.setGuid(scope.getGUID());
            met.setTemplate(true);

            // A null or empty service list leaves the copied-services field unset, and this guard
            // also keeps getCommaSeparatedList from ever seeing an empty collection. For example,
            // ["wiki", "docs"] is stored as "wiki,docs".
            if (serviceCopyDataList != null &&
                serviceCopyDataList.size() > 0) {
                String serviceToCopy =
                    getCommaSeparatedList(serviceCopyDataList);
                met.setServiceDataCopied(serviceToCopy);

                if (SpacesConstants.LOGGER.isFinest())
                    SpacesConstants.LOGGER.finest(CLASS_NAME,METHOD_NAME,
                                                  " Create GS: Services {0} selected for copying data",
                                                  serviceToCopy);
            }
            // The clone and the metadata edits are persisted before any post-create hook runs,
            // which is why the rollback path below must delete the package and scope explicitly.
            session.flushChanges();


            // execute the postCreateGroupSpaceTemplate on the plugin implementations
            for (int i = 0; i < plugins.length; i++) {
                try {
                    if (SpacesConstants.LOGGER.isFine())
                        SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                    "Create Template: Executing"+
                                                    " Post Plugin {0}",
                                                    plugins[i].getClass().getName());
                    // Post-create hooks run in the same order as the pre-create hooks, and they
                    // receive the template whose metadata was just flushed.
                    plugins[i].postCreateGroupSpaceTemplate(baseSpace,
                                                            newSpaceTemplate);
                } catch (Exception postGSException) {
                    // As in the pre-create loop, a failure of the custom last plugin is only
                    // collected, and the create continues with the remaining steps.
                    if (customCodeAvaliable &&
                        i == (plugins.length - 1)) { // if last plugin and custom, then we ignore
                        SpacesConstants.LOGGER.warning(CLASS_NAME,METHOD_NAME,
                                                       "Create Template: The custom"+
                                                       " code execution failed due"+
                                                       " to ="+
                                                       postGSException.getLocalizedMessage());
                        GroupSpaceOpsIgnorableException ignorableException =
                            new GroupSpaceOpsIgnorableException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                                SpacesErrorBundle.CUSTOM_TEMPL_POST_CREATE_ERROR,
                                                                new String[] {
                                                                postGSException.getLocalizedMessage() },
                                                                postGSException,
                                                                null);
                        // Add to the ingnoreable exceptionlist
                        ignorableExceptionList.add(ignorableException);
                    } else {
                        // On a fatal post-create failure, rollback runs from the failing index
                        // down to 0. A failure at i = 1 rolls back plugin 1, then plugin 0, while
                        // later plugins are never rolled back. The first rollback error ends the
                        // method at once, so the rest of the rollbacks and the package and scope
                        // cleanup are skipped.
                        SpacesConstants.LOGGER.severe(CLASS_NAME,METHOD_NAME,
                                                      "Create Template: Any exception "+
                                                      " Fatal, so going to rollback plugins,metadata and scope object");
                        for (int j = i; j >= 0; j--) {
                            try {
                                if (SpacesConstants.LOGGER.isFine())
                                    SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                                "Create Template: Executing"+
                                                                " RollBack Plugin {0}",
                                                                plugins[i].getClass().getName());
                                plugins[j].rollbackCreateGroupSpaceTemplate(baseSpace,
                                                                            newSpaceTemplate);
                            } catch (Exception rollbackException) {
                                SpacesConstants.LOGGER.severe(rollbackException);
                                // The cached template entry is dropped before throwing, so later
                                // lookups do not return the partly created template.
                                invalidateTemplate(templateName);
                                SpacesException spacesRollBackException =
                                    null;
                                if (rollbackException instanceof SpacesException) {
                                    spacesRollBackException =
                                            (SpacesException)rollbackException;
                                } else
                                    spacesRollBackException =
                                            new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                                SpacesErrorBundle.UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE,
                                                                new String[] {
                                                                plugins[i].getClass().getName() },
                                                                rollbackException,
                                                                null);

                                // The error is wrapped twice. The inner exception carries the
                                // plugin failure and the outer one is tagged
                                // UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_PLUGIN.
                                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                          SpacesErrorBundle.UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_PLUGIN,
                                                          new String[] {
                                                          spacesRollBackException.getLocalizedMessage() },
                                                          spacesRollBackException,
                                                          null);
                            }
                        }
                        //Rollback is invoked, so deleting package for the template.
                        try {
                            if (SpacesConstants.LOGGER.isFine())
                                SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                            "Group Space Template {0} package is getting deleted ",
                                                            templateName);
                            // Once every plugin has rolled back, the flushed metadata is removed
                            // by deleting the template's MDS package through the persistence
                            // transaction and then flushing. The scope is removed after that. The
                            // cast requires the template to be a SpaceTemplateImpl.
                            SpaceTemplateImpl impl =
                                (SpaceTemplateImpl)newSpaceTemplate;
                            PackageName pkgName =
                                PackageName.createPackageName(SpaceTemplateImpl.getMetadataRoot(templateName));
                            PManager pmg =
                                session.getPersistenceManager();
                            PPackage ppg =
                                pmg.getPackage(session.getPContext(),
                                               pkgName);
                            PTransaction pt =
                                session.getPTransaction();
                            pt.deletePackage(ppg, true);
                            session.flushChanges();
                            if (SpacesConstants.LOGGER.isFine())
                                SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                            "Successfully deleted the package " +
                                                            pkgName.getAbsoluteName() +
                                                            " for group space template:" +
                                                            templateName);
                            if (SpacesConstants.LOGGER.isFine())
                                SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                            "Group Space Template {0} scope is getting deleted ",
                                                            templateName);
                            ctx.deleteScope(getScopedName(templateName));
                        } catch (Exception rollbackMetadataException) {
                            // A failure while removing the package or the scope is reported as
                            // UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_MET, with the original
                            // exception kept as the inner cause.
                            SpacesException spacesRollBackException =
                                null;
                            if (rollbackMetadataException instanceof SpacesException) {
                                spacesRollBackException =
                                        (SpacesException)rollbackMetadataException;
                            } else
                                spacesRollBackException =
                                        new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                            SpacesErrorBundle.UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE,
                                                            new String[] {
                                                            plugins[i].getClass().getName() },
                                                            rollbackMetadataException,
                                                            null);

                            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                      SpacesErrorBundle.UNEXPECTED_ERROR_IN_ROLLBACKING_TEMPLATE_MET,
                                                      new String[] {
                                                      spacesRollBackException.getLocalizedMessage() },
                                                      spacesRollBackException,
                                                      null);
                        }
                        // When rollback and cleanup succeed, the original post-create error is
                        // still thrown. A SpacesException is reused as the cause, and any other
                        // exception is wrapped with the template name as
                        // UNEXPECTED_ERROR_IN_POST_TEMPL_CREATE, all under
                        // UNEXPECTED_ERROR_TEMPL_CREATE.
                        SpacesException postcreateException = null;

                        if (postGSException instanceof SpacesException) {
                            postcreateException =
                                    (SpacesException)postGSException;
                        } else
                            postcreateException =
                                    new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                        SpacesErrorBundle.UNEXPECTED_ERROR_IN_POST_TEMPL_CREATE,
                                                        new String[] {
                                                        templateName },
                                                        postGSException,
                                                        null);

                        throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                  SpacesErrorBundle.UNEXPECTED_ERROR_TEMPL_CREATE,
                                                  new String[] {
                                                  postcreateException.getLocalizedMessage() },
                                                  postcreateException,
                                                  null);
                    }
                }
            }

            // Translate the pages of the new template scope
            SpacesUtils.translatePagesForAScope(scope);
            // This runs after the pages of the new scope are translated. Repository population is
            // best effort: any failure here is only logged, and the template still counts as
            // created.
            try {
                if (SpacesConstants.LOGGER.isFiner()) {
                    SpacesConstants.LOGGER.finer("Populating template data to tables");
                }

                //adding new template in Space Repository

                SpaceRepositoryUtils.addSpace(met, null, null);

                //Add the current user as template moderator
                String currentUser =
                    WebCenterSecurityUtils.getUserName();
                // The JPS role name is built from the template's GUID and "TemplateModerator". The
                // security manager turns that role and a view CommunityPermission into the
                // permission action stored with the creator's membership row.
                String jpsRoleName =
                    WebCenterSecurityUtils.getPolicyRoleName(met.getGuid(),
                                                             "TemplateModerator");
                CommunityPermission p =
                    new CommunityPermission(templateName, "view");

                String permissionAction =
                    newSpaceTemplate.getSecurityManager().getPermissionActionForRole(p,
                                                                                     jpsRoleName);
                SpaceRepositoryUtils.addIdentityToSpace(met.getGuid(),
                                                        templateName,
                                                        currentUser,
                                                        "TemplateModerator",
                                                        false, //for user
                                                        true, //space membership on
                                                        permissionAction);

                //Refresh the cached template
                invalidateTemplate(templateName);
            } catch (Exception e) {
                // When this path is taken, the invalidateTemplate call at the end of the try block
                // is skipped, so the cached entry stays as it was after the metadata flush.
                SpacesConstants.LOGGER.warning("Error adding template to DB "+
                                               e.getLocalizedMessage());
                if (SpacesConstants.LOGGER.isFinest()) {
                    SpacesConstants.LOGGER.finest(e);
                }

            }
            // Collected warnings are turned into an exception only after every step has been
            // committed. The caller receives TEMPLATE_CREATED_WITH_WARNINGS, with the first
            // warning as its message and cause, instead of the template object, even though the
            // template exists.
            if (ignorableExceptionList.size() > 0) {
                for (GroupSpaceOpsIgnorableException e :
                     ignorableExceptionList) {
                    SpacesConstants.LOGGER.warning("Ignorable Exception in Create GS",
                                                   e);
                }
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.TEMPLATE_CREATED_WITH_WARNINGS,
                                          new String[] {
                                          ignorableExceptionList.get(0).getLocalizedMessage() },
                                          ignorableExceptionList.get(0),
                                          null);
            }
        } catch (ScopeAlreadyExistsException e) {
            // This handler is reached only from createScope. The validation errors above are
            // thrown before the try block, so they never pass through here.
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.TEMPLATE_SCOPE_ALREADY_EXISTS, new Object[]
                                      { templateName }, e, null);
        } catch (Exception finalException) {
            // A SpacesException, including the warnings exception above, is rethrown unchanged.
            // Any other WebCenterException is wrapped with no bundle key, and all other exceptions
            // become COULD_NOT_SAVE_AS_TEMPLATE with the base space and template names.
            if (finalException instanceof SpacesException)
                throw (SpacesException)finalException;
            if (finalException instanceof WebCenterException)
                throw new SpacesException(null, null, null,
                                          finalException, null);
            else
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.COULD_NOT_SAVE_AS_TEMPLATE, new Object[]
                                          { baseSpaceName, templateName }, finalException,
                                          null);
        } finally {
            // Locks are released whether the method succeeds or fails, each only if it was
            // acquired. The base-space lock is released with releaseDelete and the template scope
            // lock with releaseLock.
            SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                        "Create Template: Cleaning up locks and Exiting Create Template");
            if (spaceLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseDelete(spaceLockObj);
            }
            if (newTemplateLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(newTemplateLockObj);
            }
        }
        // Reached only when creation finished with no fatal error and no collected warnings.
        SpacesConstants.LOGGER.exiting(CLASS_NAME,METHOD_NAME);
        return newSpaceTemplate;
    }


    /**
     * Convenience overload that passes an empty service list, so the copied-services field is
     * never set.
     */
    public SpaceTemplate createTemplate(String templateName,
                                        String templateDescription,
                                        Space baseSpace) throws SpacesException,
                                                                WCSecurityException {
        Collection<String> serviceCopyDataList = new ArrayList<String>();
        SpaceTemplate template =
            createTemplate(templateName, templateDescription, baseSpace,
                           serviceCopyDataList);
        return template;
    }


   /**
     * Retrieve a template, given name
     * @param  name name of template to retrieve
     * @return the template
     */
    public SpaceTemplate getTemplate(MDSSession session,String name) throws SpacesException {
        // The session argument is ignored, and both getTemplate overloads resolve the name through
        // the cache only.
        return getTemplateFromCache(name);
    }

    public SpaceTemplate getTemplate(String name) throws SpacesException {
        return getTemplateFromCache(name);
    }

    /**
     * Delete a template and all related artifacts from MDS and database
     * @return the deleted template
     * @throws SpacesException
     */
    public SpaceTemplate deleteTemplate(SpaceTemplate template) throws SpacesException  {

        // The locals below are declared outside the try block so that the catch and finally blocks
        // can read the template name, the lock handles and the lifecycle lock key.
        String METHOD_NAME = "delete Template";
        SpacesConstants.LOGGER.entering(CLASS_NAME,METHOD_NAME);
        String spaceTemplateName=null;
        WCLockObject templateLockObj = null;
        MDSSession session=null;
        WCSecurityManager secMgr = null;
        boolean isPublished=false;
        String scopeGuid = null;
        String lifecycleLockKey = null;
        // Decides whether errors in the later clean-up steps are thrown or only logged. It stays
        // false when the template's metadata cannot be loaded, so that leftover artefacts can
        // still be removed.
        boolean doesTemplateExist=false;
        // List to hold and process ignorable exceptions
        List<GroupSpaceOpsIgnorableException> ignorableExceptionList =
            new ArrayList<GroupSpaceOpsIgnorableException>();
        // Rollback errors are never thrown on their own. They only switch the pre-delete failure
        // message to the variant that mentions rollback errors.
        List<GroupSpaceOpsRollbackException> rollbackExceptionList =
            new ArrayList<GroupSpaceOpsRollbackException>();

        try{
            //Procure MDSSession
            session =
                WCApplicationContext.getCurrentInstance().createMDSSession();
            // The name and the GUID are read through the new session. The GUID keys the lifecycle
            // lock, and the name keys the template lock and the scope.
            spaceTemplateName = template.getName(session);
            scopeGuid=template.getGUID(session);
            // The lifecycle lock is taken first and its returned key is kept. The finally block
            // removes the lock using both the GUID and this key, and only when a key was obtained.
            lifecycleLockKey =
                    GroupSpaceLifecycleHelper.acquireLifecycleLock(scopeGuid,
                                                                   120000,
                                                                   template.getDisplayName(),
                                                                   "oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                                   SpacesErrorBundle.DELETE_TEMPLATE_LIFECYCLE_LOCK);

            // The template lock is acquired after the lifecycle lock. If the template is already
            // locked, WCObjectLockedException is raised, which the outer catch reports as
            // TEMPLATE_ALREADY_BEING_DELETED.
            WCApplicationContext appContext =
                WCApplicationContext.getCurrentInstance();
            // Lock the template before delete
            templateLockObj =
                    appContext.getWCLockManager().acquireLock(spaceTemplateName,
                                                              WCLockManager.LockTypes.Template,
                                                              1);
            secMgr = template.getSecurityManager();
            ServiceContext ctx = ServiceContext.getContext();
            // Built with the same prefix that createTemplate used, so the lookup and the later
            // deleteScope target the template's scope.
            String templateScopeName = getScopedName(spaceTemplateName);
            Scope templateScope = ctx.findScope(templateScopeName);

            //check for plug-in availability
            boolean customCodeAvaliable=false;
            isPublished = secMgr.isPublishedToSpacesUsers();
            SpaceMetadata smd=null;
            try{
            smd = template.getMetadata(session, true);
            // Set only after the metadata loads. A missing template also leaves smd null, which
            // later skips the repository delete.
            doesTemplateExist=true;
            }
            catch(SpacesException ex)
            {
                // A missing template is tolerated so that remnant metadata can still be cleaned up
              SpacesConstants.LOGGER.severe(ex);
              SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME, "This template doesn't exists and assuming that code is executing delete to clean-up remenant metadata.");

            }


            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Got Lock for deleting {0}, Executing preDeleteGroupSpaceTemplateon all plug-ins for "+  spaceTemplateName);



            // Invoke the plug-in implementations to perfrom PreDelete Group Space
            GroupSpaceTemplateOpsHandlerPlugin[] plugins =
                getPluginInstances();
            // Computed the same way as in createTemplate: a fourth plugin instance means the
            // custom plugin loaded.
            if (plugins.length > opsPluginClasses.length) {
                customCodeAvaliable = true;
            }
            // Only GroupSpaceOpsException is caught per plugin. Any other exception from a hook
            // leaves the loop with no rollback and is handled by the outer catch.
            for (int i = 0; i < plugins.length; i++) {
                try {
                    if (SpacesConstants.LOGGER.isFine())
                        SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                    "Delete Template: Executing pre-delete Plugin{0}",
                                                    plugins[i].getClass().getName());
                    plugins[i].preDeleteGroupSpaceTemplate(template);
                } catch (GroupSpaceOpsException preDelGSException) {
                    // A failure of the custom last plugin is collected as a warning and does not
                    // stop the delete.
                    if (customCodeAvaliable &&
                        i == (plugins.length - 1)) { // if last plugin and custom, then we ignore
                        SpacesConstants.LOGGER.warning(CLASS_NAME,METHOD_NAME,
                                                       "DeleteTemplate: The execution of custom code failedue to = "+
                                                       preDelGSException.getLocalizedMessage());
                        GroupSpaceOpsIgnorableException ignorableException =
                            new GroupSpaceOpsIgnorableException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                                SpacesErrorBundle.CUSTOM_TEMPL_PRE_DELETE_ERROR,
                                                                new String[] {
                                                                preDelGSException.getLocalizedMessage() },
                                                                preDelGSException,
                                                                null);
                        // Add to the ingnoreable exceptionlist
                        ignorableExceptionList.add(ignorableException);
                    } else {
                        // A built-in plugin that signals an ignorable error has it collected, and
                        // the loop moves on to the next plugin.
                        if (preDelGSException instanceof GroupSpaceOpsIgnorableException) {
                            ignorableExceptionList.add((GroupSpaceOpsIgnorableException)preDelGSException);
                        } else {
                            SpacesConstants.LOGGER.severe(CLASS_NAME,METHOD_NAME,
                                                          "Delete Template: GroupSpaceOpsException is Fatal, So "+
                                                          " going to rollback");
                            // Like createTemplate, rollback goes down to index 0. Rollback
                            // errors are collected rather than thrown, so every remaining plugin
                            // is still attempted.
                            for (int j = i; j >= 0; j--) {
                                try {
                                    if (SpacesConstants.LOGGER.isFine())
                                        SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                                    "Delete Template: Executing"+
                                                                    " RollBack Plugin {0}",
                                                                    plugins[i].getClass().getName());
                                    plugins[j].rollbackDeleteGroupSpaceTemplate(template);
                                } catch (Exception rollbackException) {
                                    SpacesConstants.LOGGER.severe(rollbackException);
                                    if (rollbackException instanceof GroupSpaceOpsRollbackException) {
                                        rollbackExceptionList.add((GroupSpaceOpsRollbackException)rollbackException);
                                    } else {
                                        GroupSpaceOpsRollbackException rboe =
                                            new GroupSpaceOpsRollbackException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                                               SpacesErrorBundle.UNEXPECTED_ERROR_IN_ROLLBACKING,
                                                                               new String[] {
                                                                               plugins[i].getClass().getName() },
                                                                               rollbackException,
                                                                               null);

                                        rollbackExceptionList.add(rboe);
                                    }
                                }
                            }
                            // A SpacesException is kept as it is, and any other
                            // GroupSpaceOpsException is wrapped as
                            // UNKNOWN_ERROR_IN_PRE_DELETE_TEMPL before being reported.
                            SpacesException throwablePreDelGSException =
                                null;
                            if (preDelGSException instanceof SpacesException)
                                throwablePreDelGSException =
                                        (SpacesException)preDelGSException;
                            else
                                throwablePreDelGSException =
                                        new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                            SpacesErrorBundle.UNKNOWN_ERROR_IN_PRE_DELETE_TEMPL,
                                                            null,
                                                            preDelGSException,
                                                            null);

                            // When at least one rollback failed, the message key becomes
                            // ERROR_IN_PRE_DELETE_TEMPL_WITH_ROLLBACK_ERRORS, so the caller learns
                            // that the rollback was incomplete.
                            String mesgConstant =
                                SpacesErrorBundle.ERROR_IN_PRE_DELETE_TEMPL;
                            if (rollbackExceptionList.size() > 0)
                                mesgConstant =
                                        SpacesErrorBundle.ERROR_IN_PRE_DELETE_TEMPL_WITH_ROLLBACK_ERRORS;
                            // The error is thrown only when the template exists. For leftover
                            // clean-up it is logged, and the loop goes on with the next plugin,
                            // even though the plugins before it have already been rolled back.
                            if (doesTemplateExist)
                                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                          mesgConstant,
                                                          new String[] {
                                                          throwablePreDelGSException.getLocalizedMessage() },
                                                          throwablePreDelGSException,
                                                          null);
                            else{
                                 SpacesConstants.LOGGER.severe(throwablePreDelGSException);
                            }
                        }
                    }
                }
            }
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                        "Successfully completed PreDelete Group Space."+
                        "  Going to Removing Space metadata entry from MDS for GS: {0}", spaceTemplateName);
            // Clean up the security metadata of the template scope

            try{
                // Errors in security clean-up go to the error logger and never stop the delete,
                // whether or not the template exists.
                SecurityHelper.cleanScopeSecurityMetadata(templateScope);
            }
            catch(Exception e)
            {
                SpacesConstants.ERROR_LOGGER.logp(ADFLogger.ERROR,CLASS_NAME,METHOD_NAME,SpacesErrorBundle.ERR_SECURITY_DELETE_GSTEMPLATE,new String[]{spaceTemplateName},e);
            }
            try {

                // The metadata is read again for the icon path. cleanupGSImage swallows its own
                // errors, so an exception here comes from the metadata read and is rethrown only
                // when the template exists.
                String spaceIcon =
                    template.getMetadata(session, true).getIcon();
                if (spaceIcon != null && !spaceIcon.trim().equals("")) {
                    cleanupGSImage(spaceIcon);
                }
            } catch (Exception ex) {
                if (doesTemplateExist)
                    throw ex;
                else
                    SpacesConstants.LOGGER.severe(ex);
            }
            try {
                // Same handling as for the icon: a blank logo path is skipped, and a failed
                // metadata read is fatal only for an existing template.
                String spaceLogo =
                    template.getMetadata(session, true).getLogo();
                if (spaceLogo != null && !spaceLogo.trim().equals("")) {
                    cleanupGSImage(spaceLogo);
                }
            } catch (Exception ex) {
                if (doesTemplateExist)
                    throw ex;
                else
                    SpacesConstants.LOGGER.severe(ex);
            }

            try {
                // Remove computed Space preferences from the MDS for this GS
                SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,"Removing Space preferences metadata entry from MDS for CommuTemplatenity: " +
                                            spaceTemplateName + " in method " +
                                            METHOD_NAME + " of class " +
                                            CLASS_NAME);
                // The preferences document is removed before the main metadata document. Each
                // flush persists its own step, so a later failure does not restore what was
                // already deleted.
                session.deleteMetadataObject(session.getMOReference(((SpaceTemplateImpl)template).getPreferenceMetadataPath()));
                session.flushChanges();
            }catch(Exception ex){
                 if (doesTemplateExist)
                        throw ex;
                    else
                        SpacesConstants.LOGGER.severe(ex);
            }


            try {
                SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,"Removing Space metadata entry from MDS for Template: "+spaceTemplateName);
                // The template's main metadata document is removed next. A failure is fatal only
                // when the template was found at the start.
                session.deleteMetadataObject(session.getMOReference(((SpaceTemplateImpl)template).getMetadataPath()));
                session.flushChanges();
            } catch (Exception ex) {
                if (doesTemplateExist)
                    throw ex;
                else
                    SpacesConstants.LOGGER.severe(ex);
            }
            // Package removal errors are always swallowed and logged at the finest level, even for
            // an existing template, so a missing package never blocks the rest of the delete.
            try {

                SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                            "Group Space {0} package is getting deleted ",
                                            spaceTemplateName);
                SpaceTemplateImpl impl =
                    (SpaceTemplateImpl)template;
                PackageName pkgName =
                    PackageName.createPackageName(SpaceTemplateImpl.getMetadataRoot(spaceTemplateName));
                PManager pmg =
                    session.getPersistenceManager();
                PPackage ppg =
                    pmg.getPackage(session.getPContext(),
                                   pkgName);
                PTransaction pt =
                    session.getPTransaction();
                pt.deletePackage(ppg, true);
                session.flushChanges();
                SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                            "Successfully deleted the package " +
                                            pkgName.getAbsoluteName() +
                                            " for group space :" +
                                            spaceTemplateName);
            }
            catch(Exception ex)
            {
               //the package may not exist, so the exception is ignored
               SpacesConstants.LOGGER.finest(ex);
            }

            // The scope is deleted after the MDS content. A failure is rethrown only when the
            // template existed.
            try {
                // Delete the scope
                ctx.deleteScope(templateScopeName);
            } catch (Exception ex) {
                if (doesTemplateExist)
                    throw ex;
                else
                    SpacesConstants.LOGGER.severe(ex);
            }

            // Space Repository delete
            try {
                //Remove from DB Cache

                if (smd != null)
                    SpaceRepositoryUtils.deleteSpace(smd.getGuid());

            } catch (Exception cacheOpsException) {
                // Repository delete failures never abort the delete. An ignorable exception is
                // kept as it is, and any other exception is wrapped as
                // IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_TEMPL.
                SpacesConstants.LOGGER.severe(cacheOpsException);
                GroupSpaceOpsIgnorableException gsoie = null;
                if (cacheOpsException instanceof GroupSpaceOpsIgnorableException) {
                    gsoie =
                            (GroupSpaceOpsIgnorableException)cacheOpsException;
                } else {
                    gsoie =
                            new GroupSpaceOpsIgnorableException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                                SpacesErrorBundle.IGNORABLE_ERROR_IN_INVALIDATING_CACHE_POST_DELETE_TEMPL,
                                                                null,
                                                                cacheOpsException,
                                                                null);
                }
                // Add to the ingnoreable exceptionlist
                if (gsoie != null) {
                    ignorableExceptionList.add(gsoie);
                }
            }

            // Execute the post-delete step on all plug-ins
            for (int i = 0; i < plugins.length; i++) {
                // No rollback is attempted at this stage. Every post-delete failure ends up in the
                // warning list, and the loop always visits all plugins.
                try {
                    if (SpacesConstants.LOGGER.isFine())
                        SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                    "Delete Template: Executing post-delete Plugin {0} ",
                                                    plugins[i].getClass().getName());
                    plugins[i].postDeleteGroupSpaceTemplate(template);
                } catch (GroupSpaceOpsException postGSDelException) {
                    if (customCodeAvaliable && i==(plugins.length-1)) { // if last plugin and custom, then we ignore
                       SpacesConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME,
                                                   "DeleteTemplate: The execution of cutomcode code"+
                                                   "faile due to = "+
                                                   postGSDelException.getLocalizedMessage());
                       GroupSpaceOpsIgnorableException ignorableException = new GroupSpaceOpsIgnorableException("oracle.webcenter.spaces.resource.SpacesErrorBundle",SpacesErrorBundle.CUSTOM_TEMPL_POST_DELETE_ERROR,new String[]{postGSDelException.getLocalizedMessage()},postGSDelException,null);
                        // Add to the ingnoreable exceptionlist
                       ignorableExceptionList.add(ignorableException);
                    }
                    else
                    {
                        // A non-ignorable failure from a built-in plugin is still downgraded, by
                        // wrapping it in a GroupSpaceOpsIgnorableException without a bundle key.
                        SpacesConstants.LOGGER.severe(postGSDelException);

                        if (postGSDelException instanceof GroupSpaceOpsIgnorableException) {
                           ignorableExceptionList.add((GroupSpaceOpsIgnorableException)postGSDelException);
                       } else {
                           GroupSpaceOpsIgnorableException gsoie = new GroupSpaceOpsIgnorableException(null, null,null, postGSDelException,null);
                          ignorableExceptionList.add(gsoie);
                        }
                    }
                }
            }
            //If ignoreable exceptions are present then log them
            if (ignorableExceptionList.size() > 0) {

                // Unlike createTemplate, collected warnings are only logged, and deleteTemplate
                // returns normally.
                SpacesConstants.LOGGER.warning(CLASS_NAME,METHOD_NAME,
                                               "Deletion of "+
                                               spaceTemplateName+
                                               " successfully completed with "+
                                               "the following exceptions:");
                for (GroupSpaceOpsIgnorableException ex :
                     ignorableExceptionList) {

                    SpacesConstants.LOGGER.warning(CLASS_NAME,METHOD_NAME,
                                                   ex.getMessage());
                    if (SpacesConstants.LOGGER.isFinest())
                        SpacesConstants.LOGGER.finest(ex);
                }
                SpacesConstants.LOGGER.warning(CLASS_NAME,METHOD_NAME,
                                               "These warnings are ignored,"+
                                               " proceeding with invalidation "+
                                               "of group space cache post"+
                                               " deletion");
            }
        }catch(Exception ex){
            // The mapping keeps plugin and Spaces exceptions as they are. Lock conflicts become
            // TEMPLATE_ALREADY_BEING_DELETED, other WebCenterExceptions are wrapped without a key,
            // and everything else becomes UNABLE_DELETE_TEMPLATE with the template name.
            if (SpacesConstants.LOGGER.isFine())
                SpacesConstants.LOGGER.finer(CLASS_NAME,METHOD_NAME,
                                           "Delete Template: Caught Ex: {0} ",
                                           ex.getLocalizedMessage());
            if (ex instanceof GroupSpaceOpsIgnorableException)
                throw (GroupSpaceOpsIgnorableException)ex;
            if (ex instanceof GroupSpaceOpsException)
               throw (GroupSpaceOpsException)ex;
            if (ex instanceof SpacesException)
                throw (SpacesException)ex;
            if (ex instanceof WCObjectLockedException)
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                         SpacesErrorBundle.TEMPLATE_ALREADY_BEING_DELETED, new Object[]{spaceTemplateName}, ex, null);
            if(ex instanceof WebCenterException)
                throw new SpacesException(null,null,null,ex,null);
            else
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",SpacesErrorBundle.UNABLE_DELETE_TEMPLATE,new Object[]{spaceTemplateName},ex,null);
        }
        finally{
                // The lifecycle lock is removed before the template lock is released. Each is
                // cleaned up only if it was acquired, so a failure in the first acquire leaves
                // nothing to release.
                if(lifecycleLockKey!=null){
                GroupSpaceLifecycleHelper.removeLifecycleLock(scopeGuid,
                                                              lifecycleLockKey);
                    }
            SpacesConstants.LOGGER.exiting(CLASS_NAME,METHOD_NAME);
            // Release the template lock
            if (templateLockObj != null) {

                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseDelete(templateLockObj);
            }
        }
          // Returns the same object that was passed in. After a successful delete, its MDS
          // metadata, package and scope no longer exist.
          return template;
       }


    /**
     * Get template from cache
     * @param templateName
     * @return
     * @throws SpacesException
     */
    public SpaceTemplate getTemplateFromCache(String templateName) throws SpacesException {

        // Templates are kept in the ApplicationTemplateObjects region and keyed by their
        // underscored name. The inherited getObject result is cast to SpaceTemplate.
        final String METHOD_NAME = "getTemplate";
        SpacesConstants.LOGGER.entering(CLASS_NAME,METHOD_NAME);
        String regionName = TemplatesRegions.ApplicationTemplateObjects.name();
        if(SpacesConstants.LOGGER.isFinest())
            SpacesConstants.LOGGER.finest(CLASS_NAME,METHOD_NAME,"getting template object for {0} from cache",templateName);
        try{
        SpaceTemplate template = (SpaceTemplate)getObject(regionName,templateName);
        return template;
        }catch(Exception e){
            // A WebCenterException is wrapped without a bundle key. Any other failure becomes
            // JOC_OBJECT_RETRIVAL_ERROR, naming both the template and the region.
            if(e instanceof WebCenterException)
                throw new SpacesException(null,null,null,e,null);
            else
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",SpacesErrorBundle.JOC_OBJECT_RETRIVAL_ERROR,new Object[]{templateName,regionName},e,null);
        }
    }

    /**
     * Returns a list of all templates.
     *
     * @param options spaces query options
     * @param searchPattern Search pattern to filter templates list
     * @param startIndex the offset from where data should be read (can be used for paging)
     * @param batchSize how much data should be fetched in a single transaction (can be used for paging)
     * @return List<GSMetadata>
     * @throws SpacesException
     */
    public List<GSMetadata> getTemplates(SpacesQueryOptions options,String searchPattern, int startIndex, int batchSize) throws SpacesException {
        // Picks one of three repository queries, applies the paging limits and converts each
        // header row into a GSMetadataImpl. The EntityManager is always closed afterwards.
        String METHOD_NAME = "getTemplates";
        SpacesConstants.LOGGER.entering(CLASS_NAME,METHOD_NAME);
    
        List<GSMetadata> spacesList = new ArrayList<GSMetadata>();
        if (SpacesConstants.LOGGER.isFinest())
            SpacesConstants.LOGGER.finest(CLASS_NAME,METHOD_NAME,"Fetching the templates");

        EntityManager  em=null  ;
        Query qry=null;
        try
        {
            em = SpaceRepositoryUtils.getEntityManager();
            // Admins with a non-blank pattern get the filtered query, whose pattern is lowercased
            // and wrapped in wildcards: "Team" binds as "%team%". Admins with a blank pattern get
            // the unfiltered query, and everyone else gets the listing query built from the
            // options.
            if (options.isAdmin()) {
                if (searchPattern != null &&
                    searchPattern.trim().length() != 0) {
                    // using EM bind support arguments.
                    qry =
                            SpaceRepositoryUtils.getAllGroupSpaces(true);
                    qry.setParameter("lastUpdDate", null);
                    if (searchPattern != null &&
                        searchPattern.trim().length() > 0) {
                       qry.setParameter("pattern","%"+searchPattern.toLowerCase()+"%" );
                    } else
                        qry.setParameter("pattern", null);
                } else {
                    qry =
                            SpaceRepositoryUtils.getAllGroupSpacesNoCondition(true);
                }
            } else {
                qry =
                        SpaceRepositoryUtils.getTemplateListingQuery(options, searchPattern,
                                                                     em);
            }
           // A negative startIndex keeps the query's default offset, and a batchSize of 0 or less
           // leaves the result count unlimited. getTemplateNamesList passes 0 and 0 and so reads
           // every row.
           if (startIndex >= 0)
                qry.setFirstResult(startIndex);
            if (batchSize > 0)
                qry.setMaxResults(batchSize);
            List<WcSpaceHeader> spaces = qry.getResultList();
            Calendar createdDate = null;
            Calendar updatedDate = null;
            // A missing create or update date is not left null. The Calendar then keeps its
            // construction time, so a row with no create date reports the time of this query.
            for (WcSpaceHeader space : spaces) {
                createdDate = Calendar.getInstance();
                if (space.getCreateDate() != null) {
                    createdDate.setTime(space.getCreateDate());
                }
                updatedDate = Calendar.getInstance();
                if (space.getLastUpdateDate() != null) {
                    updatedDate.setTime(space.getLastUpdateDate());
                }

                GSMetadata metadata =
                    new GSMetadataImpl(space.getSpaceId(), space.getDisplayName(),
                                       space.getDescription(),
                                       space.getSpaceGuid(), space.getKeywords(),
                                       space.getIcon(), space.getLogo(),
                                       space.getCreatedBy(), createdDate,
                                       updatedDate, space.getClosed(),
                                       space.getSpaceOffline(),
                                       space.getDiscoverable(),
                                       space.getSpacePublic(),
                                       space.getSelfSubEnabled(), true, space.getSeeded(),
                                       0,0,null);
                spacesList.add(metadata);
            }
        }catch(Exception e)
        {
            if(e instanceof WebCenterException)
                throw new SpacesException(null, null, null,e, null);
            else
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",SpacesErrorBundle.ERROR_FETCHING_TEMPLATE,null, e, null);

        }finally
        {
            // Closed only if it was obtained and is still open. Any failure above surfaces as a
            // SpacesException, and an empty result returns an empty list rather than null.
            if(em!=null && em.isOpen())
                em.close();
        }

        SpacesConstants.LOGGER.exiting(CLASS_NAME,METHOD_NAME);

        return spacesList;
    }


 /**
     * Returns the names of all templates.
     *
     * @param namePattern Search pattern to filter templates list
     * @return the template names
     * @throws SpacesException
     */
    public Collection<String> getTemplateNamesList(String  namePattern) throws SpacesException
    {
        final String METHOD_NAME = "getTemplateNamesList";
        SpacesConstants.LOGGER.entering(CLASS_NAME,METHOD_NAME);
        // showAll is set on fresh options. With no paging limits, the names are returned in the
        // order the chosen query yields them.
        SpacesQueryOptions sqo = new SpacesQueryOptions();
        sqo.setShowAll(true);
        List<GSMetadata> gsMetadata =
            getTemplates(sqo, namePattern, 0, 0);
        List<String> allTemplates = new ArrayList<String>();
        for (GSMetadata met : gsMetadata) {
            allTemplates.add(met.getName());
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME,METHOD_NAME);
        return allTemplates;
    }

    /**
     * static variable holding the built-in template plugin classes.
     */
    private static Class[] opsPluginClasses =
    {
        GroupSpaceTemplateOpsSecurityHandlerPlugin.class,
        GroupSpaceTemplateOpsServiceHandlerPlugin.class,
        GroupSpaceTemplateOpsSecurityRoleMappingHandlerPlugin.class
    };


    /**
     * Gets a list of plugin instances at runtime.
     * @return GroupSpaceTemplateOpsHandlerPlugin[]
     * @throws SpacesException
     */
    private static GroupSpaceTemplateOpsHandlerPlugin[] getPluginInstances() throws SpacesException {
        // The array has one slot per built-in class, plus one when the custom-plugin property is a
        // non-empty string.
        int pluginLength = opsPluginClasses.length;
        String customTemplateImplClass = null;
        customTemplateImplClass =
                (String)WCApplicationContext.getCurrentInstance().getEnvProperties().get("custom.groupspacetemplate.handler.plugin");
        if ((customTemplateImplClass != null) &&
            !(customTemplateImplClass.equals(""))) {
            SpacesConstants.LOGGER.fine("##Template: Plugin class is available");
            pluginLength++;
        }

        GroupSpaceTemplateOpsHandlerPlugin[] returnPlugins =
            new GroupSpaceTemplateOpsHandlerPlugin[pluginLength];

        int j = 0;
        // The built-in plugins are created through their public no-argument constructors in a
        // fixed order: security, service, then role mapping. Any failure aborts with
        // GENERAL_EXCEPTION_MESG, unlike the custom plugin.
        for (int i = 0; i < opsPluginClasses.length; i++) {
            try {
                Constructor ct = opsPluginClasses[i].getConstructor((Class[])null);
                Object implClass  =  ct.newInstance();
                if (implClass != null)
                    returnPlugins[j++] = (GroupSpaceTemplateOpsHandlerPlugin)implClass;


            } catch (Exception ex) {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.GENERAL_EXCEPTION_MESG,
                                          null, ex,
                                          null);
            }
        }
        // Load the custom plugin code
        try {
            // The custom class is loaded through the thread's context class loader without being
            // initialised. Initialisation then happens on the newInstance call, and any failure is
            // logged instead of thrown.
            if (customTemplateImplClass != null &&
                !(customTemplateImplClass.equals(""))) {
                Class clazz =
                    Class.forName(customTemplateImplClass, false, Thread.currentThread().getContextClassLoader());
                Constructor ct =
                    clazz.getConstructor((Class[])null);
                Object implClass = ct.newInstance();
                if (implClass != null) {
                    SpacesConstants.LOGGER.fine("##Template: Loaded custom code plugin");
                    // The custom plugin always takes the last slot, which is why the create and
                    // delete loops treat index plugins.length - 1 as custom code whose failures
                    // are ignorable. If the custom class fails to load, the array is cut back to
                    // the built-in list.
                    returnPlugins[pluginLength-1] = (GroupSpaceTemplateOpsHandlerPlugin)implClass;
                }
            }
        } catch (Exception e) {
            // Don't fail the flow..log and proceed
            returnPlugins = Arrays.copyOf(returnPlugins, opsPluginClasses.length);
            SpacesConstants.LOGGER.severe(e.getMessage());
            if (SpacesConstants.LOGGER.isFiner()) {
                SpacesConstants.LOGGER.finer(e);
            }
        }
        return returnPlugins;
    }

    /**
     * Never throws: a blank path returns at once, and every other error is logged as severe. It
     * uses the application's current session from getMDSSession, not the session that
     * deleteTemplate created.
     */
    private void cleanupGSImage(String imagePath) {
        String METHOD_NAME = "cleanupGSImage";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, imagePath);
        try {
            if (imagePath == null || imagePath.trim().equals("")) {
                SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                              "Image path is null, so returning without any cleanup..");
                return;
            }
            MDSSession session =
                WCApplicationContext.getCurrentInstance().getMDSSession();
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                        SpacesResourceBundle.CLEANUP_IMAGE_INFO,
                                        new Object[] { imagePath });

            // The stored image path is parsed as a document name and cast to MOName. A reference
            // built from it without a customisation context is then handed to
            // deleteStreamedObject.
            MOName iconSOName =
                (MOName)DocumentName.create(imagePath);
            MOReference iconRef =
                MOReference.create(iconSOName, null);
            StreamedObject.deleteStreamedObject(session, iconRef);
        } catch (Exception exception) {
            SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME, null,
                                          exception);
        } finally {
            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * The one place the scope prefix is defined: "My_Team" becomes "spacetemplate/My_Team". Scope
     * creation, lookup, deletion and the template lock path all depend on getting the same string.
     */
    private static String getScopedName(String templateName) {
     return  "spacetemplate/"+templateName;
    }

    /**
     * Appends each entry followed by a comma, then drops the final character: ["wiki", "docs"]
     * gives "wiki,docs," and then "wiki,docs". An empty collection leaves "" and makes
     * substring(0, -1) throw, so callers must pass at least one entry.
     */
    private String getCommaSeparatedList(Collection<String> serviceCopyDataList) {
        String finalList="";
        for(String services:serviceCopyDataList){
            finalList+=services+",";
        }
        finalList=finalList.substring(0,finalList.length()-1);
        return finalList;
    }


}
