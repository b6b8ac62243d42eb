/*
 * Builds, rolls back and removes the security data of a space template, as a plugin hooked into
 * the template operations of its base class. postCreateGroupSpaceTemplate creates the template's
 * security lock. It then copies roles and permissions from the base space, or from that space's
 * security parent, and copies members into the template metadata when the template asks for the
 * security service's data. After persisting the policy store and copying role-mapping metadata, it
 * adds two template roles whose permissions setPermissionToTemplateRole sets, and grants one of
 * them to the current user. rollbackCreateGroupSpaceTemplate drops the template's roles, and
 * preDeleteGroupSpaceTemplate removes the security data and lock document only when the lock is
 * found. Each public method wraps any failure in a plugin-specific exception that names the
 * template.
 */
package oracle.webcenter.spaces.internal.model.operations.template;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataNotFoundException;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceNotFoundException;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.security.extension.ExtensionMetadata;
import oracle.webcenter.security.extension.ExtensionPermissionMetadata;
import oracle.webcenter.security.extension.ExtensionRoleMappingMetadata;
import oracle.webcenter.security.rolemapping.RoleManager;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadataMO;
import oracle.webcenter.spaces.internal.model.security.SpacesSecurityManagerImpl;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsRollbackException;
import oracle.webcenter.spaces.operations.templates.BaseGroupSpaceTemplateOpsHandlerPlugin;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.MemberInfo;
import oracle.webcenter.webcenterapp.security.RoleInfo;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.beans.GroupSpaceMembersType;
import oracle.webcenter.webcenterapp.security.beans.MembersType;
import oracle.webcenter.webcenterapp.security.beans.ObjectFactory;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;

/**
 * Instances hold no fields of their own. Each method reads the current application context on
 * every call, and the only data shared across calls is the static service map near the end of the
 * class.
 */
public class GroupSpaceTemplateOpsSecurityHandlerPlugin extends BaseGroupSpaceTemplateOpsHandlerPlugin {
    public GroupSpaceTemplateOpsSecurityHandlerPlugin() {
        super();
    }

    /**
     * Method postCreateGroupSpaceTemplate .
     * @param baseSpace
     * @param template
     * @return boolean
     * @throws GroupSpaceOpsException
     * <br>This method perform the following operations:
     *      1. Creates the Security Lock for the template.
     *      2. Copies the roles and permissions from the base space (or its security parent) to template.
     *      3. If the security service data is to be copied, copies the members of the base space
     *         to the template metadata.
     *      4. Persists the default policy store.
     *      5. Clean up complex permission set from roles
     *      6. Copies the role mapping metadata from the base space to the template.
     *      7. Adds TemplateModerator and TemplateViewer roles to the template.
     *      8. Grant TemplateModerator role to the user who created the template.
     *
     * This method overrides the implementation of the base class.
     */
    @Override
    public boolean postCreateGroupSpaceTemplate(Space baseSpace,
                                                SpaceTemplate template) throws GroupSpaceOpsException {

        String METHOD_NAME = "postCreateGroupSpaceTemplate";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // Starts as an empty string, so a failure before the name is read still gives the error
        // message a non-null argument.
        String templateName = "";
        Space srcSpace = null;

        try {
            WCApplicationContext __ctx = WCApplicationContext.getCurrentInstance();
            // A new MDS session is created here rather than taking the context's current one. The
            // template name and metadata are read through it, while copyMemberDataToMetadata opens
            // its own session for the writes it makes.
            MDSSession session = __ctx.createMDSSession();
            templateName = template.getName(session);
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                        "SecurityHandler.postCreateGroupSpaceTemplate called for template:" +
                        templateName);

            SpacesSecurityUtils.createSecurityLockMgmt(template, session);
            /// If the base space inherits its security, use the security parent as the source
            if (baseSpace.getSecurityParent() != null) {
                srcSpace = baseSpace.getSecurityParent();
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                            "base group space inherits security. Using security parent");
            } else {
                srcSpace = baseSpace;
            }

            // Both managers are fetched only after srcSpace is settled. The copy therefore reads
            // from the security parent whenever one exists, and from the base space otherwise.
            WCSecurityManager srcMgr = srcSpace.getSecurityManager();
            WCSecurityManager tgtMgr = template.getSecurityManager();

            if (SpacesConstants.LOGGER.isFine()) {
                SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                        "Copying the roles and permissions from the base group space to new template");
            }
            // Only roles and permissions are copied here. Members are handled separately below,
            // and only when the template metadata lists the security service among its copied
            // services.
            srcMgr.copy(tgtMgr, WCSecurityManager.COPY_TYPE.ROLES_PERMISSIONS);
            if (SpacesConstants.LOGGER.isFinest()) {
                SpacesConstants.LOGGER.finest("Copied Roles and permissions");
            }

            SpaceMetadata metadata = template.getMetadata(session, false);
            // The value is a comma-separated list of service ids. For example,
            // "oracle.webcenter.doclib,oracle.webcenter.spaces.security" splits into two entries,
            // and the second matches, so members are copied. Entries are compared exactly, without
            // trimming, so an entry with a leading space does not match. A null or empty value
            // leaves memDataCopied false.
            String copyServiceList = metadata.getServiceDataCopied();
            boolean memDataCopied = false;

            if (copyServiceList != null && !copyServiceList.equals("")) {
                String[] copyServiceLitsArr = copyServiceList.split(",");
                for (String serviceId : copyServiceLitsArr) {
                    if ("oracle.webcenter.spaces.security".equals(serviceId)) {
                        memDataCopied = true;
                        break;
                    }
                }
            }

            if (memDataCopied) {
                if (SpacesConstants.LOGGER.isFine()) {
                    SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                            "Copy members available in the base group space to template metadata");
                }
                // Members are read from srcSpace, so a base space that inherits security supplies
                // its security parent's members, not its own.
                copyMemberDataToMetadata(srcSpace, template);
            }


            // The policy store is persisted once the copied roles, permissions and any member data
            // are in place. Only after that are the complex service permissions cleaned from the
            // template's roles.
            WebCenterSecurityUtils.getDefaultPolicyStore().persist();

            if (SpacesConstants.LOGGER.isFine()) {
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                            "Cleaning up complex permission set from roles");
            }
            // Applied to the template's manager, after the roles have been copied into it by the
            // call above.
            SpacesSecurityUtils.cleanUpComplexServicePermissions(tgtMgr);
            if (SpacesConstants.LOGGER.isFine()) {
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                            "Cleaning up complex permission set from roles done successfully...");
            }

            RoleManager roleManager = new RoleManager();
            // Both casts require the managers to be SpacesSecurityManagerImpl. Any other
            // implementation throws ClassCastException, which the catch below reports as the
            // unknown granting-access error.
            String sourceScopeGuid =
                ((SpacesSecurityManagerImpl) srcMgr).getScopeGUID();
            String targetScopeGuid =
                ((SpacesSecurityManagerImpl) tgtMgr).getScopeGUID();

            // Scopes are found by GUID, so the source scope belongs to srcSpace, which may be the
            // security parent rather than the base space itself.
            Scope sourceScope =
                ServiceContext.getContext().findScopeByGUID(sourceScopeGuid);
            Scope targetScope =
                ServiceContext.getContext().findScopeByGUID(targetScopeGuid);

            if (SpacesConstants.LOGGER.isFine()) {
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                            "Copying the rolemapping metadata from groupspace to template");
            }
            roleManager.copyRoleMappingMetadata(sourceScope, targetScope);

            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                        "Creating 2 template roles - TemplateModerator,TemplateViewer" +
                        " and grant permssions to those 2 roles");

            /// create the template roles - TemplateModerator and TemplateViewer
           tgtMgr.createRole("TemplateModerator", "TemplateModerator",
                              "TemplateModerator", null);
            // Each role is created before setPermissionToTemplateRole runs, because that method
            // grants permissions to the role by name. The base space's own name is passed even
            // when srcSpace is its security parent, so the service provisioning checks run against
            // the base space.
            setPermissionToTemplateRole("TemplateModerator", baseSpace.getName(session),
                                        template);

            tgtMgr.createRole("TemplateViewer", "TemplateViewer",
                              "TemplateViewer", null);
            setPermissionToTemplateRole("TemplateViewer", baseSpace.getName(session),
                                        template);
           // The creating user receives TemplateModerator, the role that
           // setPermissionToTemplateRole gives manage rather than view on the template.
           tgtMgr.grantJpsRole(WebCenterSecurityUtils.getUserName(), "TemplateModerator", false);
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                        "Granted user = " + WebCenterSecurityUtils.getUserName() +
                        "role = " + "TemplateModerator");
            // Success always returns true; every failure leaves through the catch instead.
            return true;
        } catch (Exception e) {
            // A WebCenterException is wrapped without a bundle or key, so it carries its own
            // message. Any other exception, runtime errors included, is reported as the unknown
            // granting-access error for this template.
            if (e instanceof WebCenterException) {
                throw new GroupSpaceOpsException(null, null, null, e, null);
            } else {
                throw new GroupSpaceOpsException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                 SpacesErrorBundle.UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_TEMPL,
                                                 new Object[] { templateName },
                                                 e, null);
            }
        } finally {
            // Runs on both the return and the throw paths, so the exit is logged either way.
            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * Method rollbackCreateGroupSpaceTemplate .
     * @param baseSpace
     * @param template
     * @return boolean
     * @throws GroupSpaceOpsRollbackException
     */
    public boolean rollbackCreateGroupSpaceTemplate(Space baseSpace,
                                                    SpaceTemplate template) throws GroupSpaceOpsRollbackException {
        String METHOD_NAME = "rollbackCreateGroupSpaceTemplate";

        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        String templateName = null;
        String spaceName = null;

        try {
            WCApplicationContext __ctx = WCApplicationContext.getCurrentInstance();
            // Unlike postCreateGroupSpaceTemplate, this reads the context's current MDS session
            // instead of creating a new one.
            MDSSession session = __ctx.getMDSSession();

            templateName = template.getName(session);
            spaceName = baseSpace.getName(session);

            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                        "CMD: ### Rollbacking security metadata creation for template:" +
                        templateName);

            WCSecurityManager tgtMgr = template.getSecurityManager();

            // Each role returned here is dropped in turn, and the changes are saved once after the
            // loop. If a drop fails partway, save is not reached and control goes to the catch.
            Collection<WebCenterApplicationRoleWrapper> roles = tgtMgr.getRoles("");

            for (WebCenterApplicationRoleWrapper role : roles) {
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                            "Dropping role: " + role.getName());
                tgtMgr.dropRole(role.getName());
            }
            tgtMgr.save();

            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                        "Cleaned up Security metadata for template " + templateName + " successfully.");

            return true;
        } catch (Exception e) {
            // Same wrapping rule as in postCreateGroupSpaceTemplate, but it uses the rollback
            // exception and the removing-access error key.
            if (e instanceof WebCenterException) {
                throw new GroupSpaceOpsRollbackException(null, null, null,
                                                         e, null);
            } else {
                throw new GroupSpaceOpsRollbackException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                         SpacesErrorBundle.UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_TEMPL,
                                                         new Object[] { templateName },
                                                         e, null);
            }
        } finally {
            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * Method preDeleteGroupSpaceTemplate.
     * @param template
     * @return boolean
     * @throws GroupSpaceOpsException
     */
    public boolean preDeleteGroupSpaceTemplate(SpaceTemplate template) throws GroupSpaceOpsException {

        String METHOD_NAME =
            "preDeleteGroupSpaceTemplate";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        String templateName = null;

        try {
            WCApplicationContext __ctx =
                WCApplicationContext.getCurrentInstance();
            // The lock check and both deletions below go through this new session and are
            // committed by its flushChanges call.
            MDSSession session = __ctx.createMDSSession();
            templateName = template.getName(session);
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                        "SecurityHandlerPlugin.preDelGS Removing security metadata for Space: " +
                        templateName);
            SpacesSecurityManagerImpl secMgrImpl =
                (SpacesSecurityManagerImpl) template.getSecurityManager();
            // The lock path decides whether anything is removed. The lookup below yields the
            // reference later used for deletion and also proves that the lock document exists.
            String securityLockResourcePath =
                secMgrImpl.getSecurityLockResourcePath();
            boolean lockExists = false;
            MOReference ref = null;
            try {
                // The object is fetched only to learn whether it exists. A
                // MetadataNotFoundException from either call is logged as a warning and leaves
                // lockExists false, so a template without a lock still ends in a true return with
                // nothing deleted.
                ref = session.getMOReference(securityLockResourcePath);
                session.getMetadataObject(ref);
                lockExists = true;
            } catch (MetadataNotFoundException me) {
                SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME,
                               WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                                   SpacesErrorBundle.TEMPLATE_SECURITY_LOCK_NOT_FOUND,
                                                                   new Object[] { templateName }));
            }
            if (lockExists) {
                // The security data is removed before the lock document, and both deletions are
                // committed by the single flushChanges that follows. When the lock is missing,
                // none of these three calls runs.
                secMgrImpl.delete(session);
                session.deleteMetadataObject(ref);
                session.flushChanges();
            }
            return true;
        } catch (Exception e) {
            // A WebCenterException is wrapped without a bundle; anything else becomes the
            // removing-access error naming the template. Unlike the other public methods, this one
            // has no finally block, so no exit is logged.
            if (e instanceof WebCenterException) {
                throw new GroupSpaceOpsException(null, null, null, e, null);
            } else {
                throw new GroupSpaceOpsException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                 SpacesErrorBundle.UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_TEMPL,
                                                 new Object[] { templateName },
                                                 e, null);
            }
        }
    }

    /**
     * Method copyMemberDataToMetadata .
     * @param space
     * @param template
     * @throws SpacesException
     */

    private void copyMemberDataToMetadata(Space space,
                                          SpaceTemplate template) throws SpacesException {

        // Writes one member entry into the template metadata for each member of the given space,
        // then flushes. Any failure, apart from a SpacesException, is wrapped as
        // ERROR_CREATE_TEMPLATE_ROLE naming the space and the template.
        String METHOD_NAME =
            "copyMemberDataToMetadata";
        String spaceName = "";
        String templateName = "";

        try {
            SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

            if (SpacesConstants.LOGGER.isFiner()) {
                SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                             "Fetching the list of members who are available in the base group space");
            }

            // Members are read from the space's security manager before any session or writable
            // object is obtained. Each MemberInfo later becomes one MembersType entry.
            List<MemberInfo> memList =
                space.getSecurityManager().getMemberInfo();

            WCApplicationContext __ctx =
                WCApplicationContext.getCurrentInstance();
            MDSSession session = __ctx.createMDSSession();
            spaceName = space.getName(session);
            templateName = template.getName(session);

            if (SpacesConstants.LOGGER.isFiner()) {
                SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                             "Copying the member data to the template metadata");
            }

            // The writable metadata object is fetched through this session, the factory is created
            // from it, and the new member beans made by that factory are committed by the
            // flushChanges call at the end.
            SpaceMetadataMO templMO =
                (SpaceMetadataMO) SpacesUtils.getWritableMOForPath(session,
                                                                   template.getMetadataPath());

            ObjectFactory communityFactory =
                ObjectFactory.create(templMO);

            SpaceMetadata templMetadata =
                template.getMetadata(session, false);

            // When the template has no members element yet, one is created and attached before
            // entries are added. Otherwise new entries are appended after any members already
            // there, with no check for duplicate ids.
            GroupSpaceMembersType cpyMemType =
                templMetadata.getSecurity().getGroupSpaceMembers();

            if (cpyMemType == null) {
                cpyMemType = communityFactory.createGroupSpaceMembersType();

                templMetadata.getSecurity().setGroupSpaceMembers(cpyMemType);
            }

            List members = cpyMemType.getMember();

            // For each member, the id is set from its name, the group flag from isGroup, and
            // setRole is called once per role in the member's role order. The entry is then added
            // to the list taken from the members element.
            for (MemberInfo mem : memList) {
                MembersType membersType =
                    communityFactory.createMembersType();
                membersType.setId(mem.getName());
                membersType.setGroup(mem.isGroup());
                for (RoleInfo role : mem.getRoles()) {
                    membersType.setRole(role.getName());
                }
                members.add(membersType);
            }
            session.flushChanges();
        } catch (Exception ex) {
            // A SpacesException passes through unchanged. Other exceptions are wrapped, and the
            // space and template names stay empty strings if the failure happened before they were
            // read.
            if (ex instanceof SpacesException) {
                throw (SpacesException) ex;
            } else {
                throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                          SpacesErrorBundle.ERROR_CREATE_TEMPLATE_ROLE,
                                          new Object[] { spaceName,
                                                         templateName },
                                          ex, null);
            }
        }
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Method setPermissionToTemplateRole .
     * @param templateRoleName
     * @param baseSpaceName
     * @param template
     * @throws SpacesException
     */

    private void setPermissionToTemplateRole(String templateRoleName,
                                             String baseSpaceName,
                                             SpaceTemplate template) throws SpacesException {


        // Gives the named template role either manage or view on the template itself. It then
        // gives that role view access to each security-extensible service that is configured and
        // provisioned in the base space, using either a permission grant or a role mapping,
        // depending on the service's security extension.
        String METHOD_NAME =
            "setPermissionToTemplateRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        String templateScopeName = "";
        String templateName = "";
        try {
            WCApplicationContext __ctx =
                WCApplicationContext.getCurrentInstance();
            // Reads the context's current MDS session; nothing is written through it here.
            MDSSession session = __ctx.getMDSSession();

            templateName = template.getName(session);

            // This derived scope name is used for the template permission object, the scope of
            // every grant below, the template scope lookup and the GUID substituted into service
            // targets.
            templateScopeName =
                    SpacesUtils.getTemplateScopeNameFromId(templateName);

            WCSecurityManager secMgr = template.getSecurityManager();
                String permObj =
                CommunityPermission.getPermObjectForTemplateName(templateScopeName);

            // Only the exact name TemplateModerator gets manage. Any other role name,
            // TemplateViewer included, gets view on the same template permission object.
            if ("TemplateModerator".equals(templateRoleName)) {
                secMgr.setPermissionToRole(templateRoleName, CommunityPermission.class, permObj,
                                           "manage",
                                           templateScopeName, true);

                if ( WCConstants.LOGGER.isFiner() )
                {
                        WCConstants.LOGGER.finer(CLASS_NAME, "setPermissionToTemplateRole",
                                     "createTemplateRole: Granted manage permission" + "on template" +
                                             templateName + "for role" + templateRoleName);
                }
            } else {
                secMgr.setPermissionToRole(templateRoleName, CommunityPermission.class, permObj,
                                           "view",
                                           templateScopeName, true);

                if ( WCConstants.LOGGER.isFiner() )
                        {
                                WCConstants.LOGGER.finer(CLASS_NAME, "setPermissionToTemplateRole",
                                             "createTemplateRole: Granted view permission" + "on template" +
                                             templateName + "for role" + templateRoleName);
                        }

            }
                /// For each security-extensible service provisioned in the base space,
                /// grant view access on it to the template role

                WCConstants.LOGGER.fine(CLASS_NAME, "setPermissionToTemplateRole",
                               "createTemplateRole: Setting permissions on the services for each of the created roles");

                ServiceContext svcCtx =
                    ServiceContext.getContext();
                Map<String, ServiceRefsType.ServiceRefType> servicesMap =
                    null;
                WebCenterConfig wcConfig =
                    WebCenterConfig.getInstance();
                // The service list and provisioning checks use the base space's scope. The
                // template scope is used only for the role mapping further down.
                Scope scope = svcCtx.findScope(baseSpaceName);
                Scope templateScope = svcCtx.findScope(templateScopeName);
                servicesMap =
                        wcConfig.getGSSecurityServices(scope);
                ServiceRegistry svcReg =
                    svcCtx.getServiceRegistry();

                if ( WCConstants.LOGGER.isFinest() )
                {
                        WCConstants.LOGGER.finest(CLASS_NAME, "setPermissionToTemplateRole",
                                                     "createTemplateRole: Preparing the service list from the services listed under servicesDisplayedInGSSecurity in" +
                                                     "service-usage.xml");
                }

                // Any failure from here to the end of the loop that is not caught inside it,
                // including a null services map, reaches the outer catch and is reported as
                // ERROR_CREATE_TEMPLATE_ROLE for this role and template.
                Collection<ServiceRefsType.ServiceRefType> servicesCollection =
                    servicesMap.values();

                for (ServiceRefsType.ServiceRefType serviceMetadata : servicesCollection) {

                    String serviceId =
                        serviceMetadata.getId();
                    Service service =
                        null;
                    try
                    {
                        // A service that the registry cannot find is skipped. The warning is
                        // suppressed only for the simplified site-resource id.
                        service =
                                svcReg.getService(serviceId);
                    }
                    catch (ServiceNotFoundException snfe)
                    {
                        // this is fine as the oracle.webcenter.simplified.siteresource might not be there
                       if(!serviceId.equals("oracle.webcenter.simplified.siteresource"))
                       {
                        WCConstants.LOGGER.warning(CLASS_NAME, "setPermissionToTemplateRole",
                                   "Service " + serviceId + " is not available due to = ",
                                   snfe.getLocalizedMessage());
                       }
                        continue;
                    }
                    // Make sure that the respective service is provisioned within group space
                    if (service != null && service.isConfigured()) {
                        try {
                            // Services without a ScopeAPI are skipped silently, and those not
                            // provisioned in the base space are skipped with a finer log.
                            ScopeAPI cmd =
                                CommandService.getScopeAPI(serviceId);
                            if (cmd == null) {
                                continue;
                            }

                            if (!(cmd.isProvisioned(baseSpaceName))) {
                                if ( WCConstants.LOGGER.isFiner() )
                                {
                                        WCConstants.LOGGER.finer(CLASS_NAME, "setPermissionToTemplateRole", "service is not provisioned " +
                                                    serviceId);
                                }
                                continue;
                            }
                        } catch (CommandException e) {
                            // A CommandException skips only this service. Other exceptions from
                            // these calls abort the whole loop through the outer catch.
                            WCConstants.LOGGER.warning("Unexpected error occurred while" +
                                           "fetching the CommandAPI for service id " +
                                           serviceId + "due to ",
                                           e.getLocalizedMessage());
                            continue;
                        }

                        // A service with no security extension cannot be granted anything here, so
                        // it is skipped.
                        ExtensionMetadata eMetadata =
                            WebCenterSecurityUtils.getServiceSecurityExtension(service.getId(),
                                                                               svcCtx);

                        if (eMetadata == null) {
                            WCConstants.LOGGER.fine(CLASS_NAME, "setPermissionToTemplateRole",
                                           "Service " + service.getName() +
                                           " does not implement a " +
                                           "security extension for authorization");
                            continue;
                        }

                        if (eMetadata instanceof ExtensionPermissionMetadata) {
                            WCConstants.LOGGER.fine(CLASS_NAME, "setPermissionToTemplateRole",
                                           "Fetching the ExtensionPermissionMetdata for service" +
                                           serviceId);
                            ExtensionPermissionMetadata servicePermMetadata =
                                (ExtensionPermissionMetadata) eMetadata;


                            // Every occurrence of the @scope@ token is replaced with the template
                            // scope's GUID. For example, a target id of "x/@scope@" becomes "x/"
                            // followed by that GUID, and a target id without the token is used
                            // unchanged.
                            String servicePermissionObjStr =
                                servicePermMetadata.getTargetId().replace("@scope@",
                                                                          WebCenterUtils.getGUIDFromScope(templateScopeName));
                            Class servicePermissionClass =
                                WebCenterSecurityUtils.getServicePermissionClass(servicePermMetadata);
                            // Services with permission metadata always receive view, whichever
                            // template role is passed in, scoped to the template.
                            secMgr.setPermissionToRole(templateRoleName,
                                                       servicePermissionClass,
                                                       servicePermissionObjStr,
                                                       "view", templateScopeName,
                                                       true);
                            if ( WCConstants.LOGGER.isFiner() )
                                {
                                        WCConstants.LOGGER.finer(CLASS_NAME, "setPermissionToTemplateRole",
                                                     "Set view action on the " + service.getName() + "for role " +
                                                templateRoleName);
                                }
                        } else if (eMetadata instanceof
                                   ExtensionRoleMappingMetadata) {
                            WCConstants.LOGGER.fine(CLASS_NAME, "setPermissionToTemplateRole",
                                           "Setting the role for role mapped service " +
                                           serviceId);
                            RoleManager rm =
                                new RoleManager();
                            // The policy role name is built from the template scope's GUID and the
                            // role name, so the mapping targets this template's role rather than
                            // any base space role.
                            String wcPolicyRoleName =
                                WebCenterSecurityUtils.getPolicyRoleName(WebCenterUtils.getGUIDFromScope(templateScopeName),
                                                                         templateRoleName);
                            // The third argument comes from the static map: "4" for the document
                            // library id, "1" for the forum and announcement ids, and null for any
                            // other service id.
                            rm.mapRole(wcPolicyRoleName, serviceId,
                                       serviceToPermissionsMap.get(serviceId),
                                       templateScope, null);
                            if ( WCConstants.LOGGER.isFiner() )
                                       {
                                               WCConstants.LOGGER.finer(CLASS_NAME, "setPermissionToTemplateRole",
                                                        "Mapped view role to " + service.getName() + "for role " +
                                                        templateRoleName);
                                       }
                        }
                    } else {
                            if ( WCConstants.LOGGER.isFiner() )
                            {
                                    WCConstants.LOGGER.finer(CLASS_NAME, "setPermissionToTemplateRole", "Service" + serviceId +
                                                    " is null or its not configured");
                            }
                    }

                }
            } catch (Exception ex) {
                if (ex instanceof SpacesException) {
                    throw (SpacesException) ex;
                } else {
                    throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.ERROR_CREATE_TEMPLATE_ROLE,
                                              new Object[] { templateRoleName, templateName},
                                              ex, null);
                }
            }
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    /**
     * Filled once at class load by the static block below. Its initializer runs first because it
     * appears earlier in the source. It is read only by the role-mapping branch of
     * setPermissionToTemplateRole.
     */
    private static Map<String, String> serviceToPermissionsMap =
        new HashMap<String, String>();
    /**
     * Used as the class name in every logging call of this class.
     */
    private static final String CLASS_NAME =
        GroupSpaceTemplateOpsSecurityHandlerPlugin.class.getCanonicalName();
    static {
        // Each value is passed unchanged to mapRole for the matching service id. A service id with
        // no entry here maps with a null value.
        serviceToPermissionsMap.put("oracle.webcenter.doclib",
                                    "4");
        serviceToPermissionsMap.put("oracle.webcenter.collab.forum",
                                    "1");
        serviceToPermissionsMap.put("oracle.webcenter.collab.announcement",
                                    "1");

    }
}
