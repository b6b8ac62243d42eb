/*
 * Manages roles, memberships and permissions for one space or space-template scope on top of
 * WCSecurityManagerImpl. It keeps several stores in step: the policy store (through the
 * superclass), the scope's metadata (role workflow entries and invited members), the space
 * repository, the role mappings of provisioned services and the activity stream. Most mutating
 * calls first take a write lock on the path from getSecurityLockResourcePath, some also on the
 * scope's metadata path, and release them in finally blocks. Scope ids starting with
 * "spacetemplate/" are treated as templates, which use template permission objects and skip
 * membership bookkeeping. Permission changes on a space's Public-User and Spaces-User roles are
 * mirrored onto global roles and onto repository flags.
 */
package oracle.webcenter.spaces.internal.model.security;

import java.security.CodeSource;
import java.security.Permission;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.persistence.ConcurrentDocChangeException;
import oracle.mds.persistence.DocumentNotFoundException;
import oracle.security.idm.Identity;
import oracle.security.idm.Role;
import oracle.security.idm.User;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.principals.JpsPrincipalType;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyObjectAlreadyExistsException;
import oracle.security.jps.service.policystore.PolicyObjectNotFoundException;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.webcenter.activitystreaming.ActivityActor;
import oracle.webcenter.activitystreaming.ActivityElement;
import oracle.webcenter.activitystreaming.ActivityObject;
import oracle.webcenter.activitystreaming.ActivityPermission;
import oracle.webcenter.activitystreaming.ActivityStreamingService;
import oracle.webcenter.activitystreaming.ActivityStreamingServiceFactory;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.ActivityType;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceNotFoundException;
import oracle.webcenter.framework.service.ServiceObjectType;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.security.extension.ExtensionMetadata;
import oracle.webcenter.security.extension.ExtensionPermissionMetadata;
import oracle.webcenter.security.extension.ExtensionRoleMappingMetadata;
import oracle.webcenter.security.rolemapping.RoleManager;
import oracle.webcenter.security.rolemapping.ServiceRoleEntry;
import oracle.webcenter.spaces.BaseSpace;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.ObjectFactory;
import oracle.webcenter.spaces.beans.RoleWorkflowMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadataMO;
import oracle.webcenter.spaces.beans.SubscriptionApprovalMetadata;
import oracle.webcenter.spaces.beans.WorkflowApprovalMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.internal.model.SpacesManagerImpl;
import oracle.webcenter.spaces.internal.model.template.SpacesTemplateManagerImpl;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.operations.GroupSpaceOpsIgnorableException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplicationFactory;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.security.WCSecurityManagerImpl;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterPermission;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.IdentityAlreadyGrantedException;
import oracle.webcenter.webcenterapp.security.MemberInfo;
import oracle.webcenter.webcenterapp.security.RoleInfo;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityGroupGrantFailedException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.WCSecurityRoleMappingException;
import oracle.webcenter.webcenterapp.security.beans.InvitedMembersType;
import oracle.webcenter.webcenterapp.security.beans.MembersType;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;

/**
 * Each instance is bound to one scope. mScopeId and the policy access come from the superclass
 * constructor, and mBaseSpace supplies the lock path and metadata. Failures reach callers as
 * WCSecurityException. When a step fails after the policy-store change has already been made, most
 * methods here wrap that failure in GroupSpaceOpsIgnorableException instead of undoing the change.
 */
public class SpacesSecurityManagerImpl extends WCSecurityManagerImpl {

    /**
     * spaceId becomes the superclass scope id. baseSpace is kept and later read by
     * getSecurityLockResourcePath and getMetadata(session, readOnly), so those calls need a
     * non-null baseSpace.
     */
    public SpacesSecurityManagerImpl(String spaceId, BaseSpace baseSpace,
                                     PolicyStore policyStore) throws WCSecurityException, SpacesException {
        super(spaceId, policyStore);
        mBaseSpace = baseSpace;
    }

    /**
     * Same as the three-argument constructor, except that mAppId is also handed to the superclass
     * constructor.
     */
    public SpacesSecurityManagerImpl(String spaceId, BaseSpace baseSpace,
                                     PolicyStore policyStore,
                                     String mAppId) throws WCSecurityException, SpacesException {
        super(spaceId, policyStore, mAppId);
        mBaseSpace = baseSpace;
    }

    /**
     * API to grant roles to users of a spaces instance
     *
     * @param identity
     * @param roleName (application role name in the policy store)
     * @throws WCSecurityException
     */
    public void grantRole(String identity, String roleName, boolean isEntrRole)
            throws WCSecurityException {
        String METHOD_NAME = "grantRole";

        // Rejects a scope that inherits its security from a parent before any logging, lock or
        // grant happens, so nothing changes for child scopes.
        _checkAndRejectChildSpace();

        _LOG.entering(CLASS_NAME, "grantRole", mScopeId);
        // publishActivity is true here, so a join activity is published for user grants.
        // modifyRole calls the same helper with false and publishes one change-role activity
        // instead.
        grantRoleAndPublishActivity(identity, roleName, isEntrRole, true);
        _LOG.exiting(CLASS_NAME, "grantRole");
    }

    /**
     * API to revoke roles from a user in a spaces instance
     *
     * @param identity
     * @param roleName (application role name in the policy store)
     * @throws WCSecurityException
     */
    public void revokeRole(String identity, String roleName, boolean isEntrRole)
            throws WCSecurityException {
        String METHOD_NAME = "revokeRole";

        // The child-scope check runs first, as in grantRole, so a child scope fails before any
        // lock is taken or revoke attempted.
        _checkAndRejectChildSpace();

        SpacesConstants.LOGGER.entering(CLASS_NAME, "revokeRole", mScopeId);
        // With publishActivity true, a revoke activity is published for user identities. Group
        // identities (isEntrRole true) never produce one.
        revokeRoleAndPublishActivity(identity, roleName, isEntrRole, true);
        SpacesConstants.LOGGER.exiting(CLASS_NAME, "revokeRole");
    }

    /**
     * API to modify a user's role in a scope
     *
     * @param name
     * @param oldRole
     * @param newRole
     * @param isEntrRole
     * @throws WCSecurityException
     */
    public void modifyRole(String name, String oldRole, String newRole,
                           boolean isEntrRole) throws WCSecurityException {
        String METHOD_NAME = "modifyRole";

        _LOG.entering(CLASS_NAME, "modifyRole", mScopeId);
        if (_LOG.isFiner()) {

            _LOG.finer(CLASS_NAME, "modifyRole",
                       "Modifying the role for the user {0}", new Object[] {
                           name });
        }
        WCLockObject secWriteLockObj = null;
        try {
            // The security write lock is held across both the revoke and the grant. It is released
            // in finally even when either step fails or the target role is not found.
            secWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                             0);

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, "modifyRole",
                           "Checking if the Role to be modified exists {0}",
                           new Object[] { newRole });
            }
            // The new role is looked up in the policy store by its scope-qualified name, built
            // from the scope GUID, before anything is revoked. A target role that does not exist
            // therefore leaves the old membership untouched and ends with ROLE_NOT_FOUND.
            String jpsRoleName =
                WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(),
                                                         newRole);

            List appRoles =
                WebCenterSecurityUtils.searchApplicationRole(jpsRoleName);
            if (appRoles == null || appRoles.size() == 0) {
                if (_LOG.isFiner()) {
                    _LOG.finer(CLASS_NAME, "modifyRole",
                               "Throwing security exception as the role {0} doesnot exist",
                               new Object[] { newRole });
                }
                throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                              SpacesErrorBundle.ROLE_NOT_FOUND,
                                              new Object[] { newRole, name },
                                              null, null);
            }

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, "modifyRole",
                           "revoking old role and granting the new role" +
                           "to the user {0}", new Object[] { name });
            }

            // A role-mapping failure during the revoke is only recorded, so the new role is still
            // granted. Any other revoke failure jumps straight to the outer catch, and the grant
            // below never runs.
            WCSecurityRoleMappingException exception = null;
            try {
                revokeRoleAndPublishActivity(name, oldRole, isEntrRole, false);
            } catch (WCSecurityRoleMappingException ex) {
                exception = ex;
            }
            // Both helpers run with publishActivity false, so no separate revoke and join
            // activities appear. For user identities outside template scopes, a single change-role
            // activity carrying the old and new roles is published instead.
            grantRoleAndPublishActivity(name, newRole, isEntrRole, false);
            if (!isEntrRole && !isTemplateScope(getScopeName()))
                publishChangeRoleGroupSpaceActivity(name, oldRole, newRole);

            // The recorded mapping failure is raised only now, after the new role is in place. Its
            // message lists the services whose old mappings could not be removed, as a
            // comma-separated string.
            if (exception != null)
                throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                              SpacesErrorBundle.MODIFY_ROLE_ROLE_MAPPING_ERROR,
                                              new Object[] {
                                                  name, oldRole, newRole,
                                                  exception.getCommaSeparatedFailedServices() },
                                              exception, null);
        } catch (Exception e) {
            // Translation rule shared by most methods here: WCSecurityException passes through
            // unchanged, other WebCenterException is wrapped without a message key of its own, and
            // anything else gets a method-specific key, here UNABLE_TO_MODIFY_ROLE with the
            // identity name.
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else if (e instanceof WebCenterException)
                throw new WCSecurityException(null, null, null, e, null);
            else
                throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                              SpacesErrorBundle.UNABLE_TO_MODIFY_ROLE,
                                              new Object[] { name }, e, null);
        } finally {
            if (secWriteLockObj != null)
                secWriteLockObj.release();
            _LOG.exiting(CLASS_NAME, "modifyRole");
        }
    }

    @Override
    public void dropRole(String name) throws WCSecurityException {
        String METHOD_NAME = "dropRole";

        _LOG.entering(CLASS_NAME, "dropRole", mScopeId);
        _LOG.fine(CLASS_NAME, "dropRole",
                  SpacesResourceBundle.DROP_ROLE_CALLED,
                  new String[] { mScopeId, name });
        WCLockObject secWriteLockObj = null;
        WCLockObject gsWriteLockObj = null;
        try {
            // reject drop role for child scope
            _checkAndRejectChildSpace();

            // Two locks are taken: the security lock first, then the scope metadata lock. The
            // finally releases them in reverse order and skips any lock that was never acquired.
            secWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                             0);
            gsWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(mScopeId),
                                                                                             0);

            // The returned identities are not used. Any exception raised while reading them stops
            // the drop before the policy store is touched.
            this.getIdentities(name);

            // The policy-store role is removed first. The repository and workflow cleanup below
            // run only after it succeeds, so a later failure leaves the role already dropped.
            super.dropRole(name);

            if (_LOG.isFinest()) {
                StringBuilder logMsg = new StringBuilder(400);
                logMsg.append("Dropped the role ").append(name).append(" successfully, " +
                                                                       "now dropping the role entries from").append(name +
                                                                                                                    " workflow metadata");
                _LOG.finest(CLASS_NAME, "dropRole", logMsg.toString());
            }

            try {

                MDSSession session =
                    WCApplicationContext.getCurrentInstance().createMDSSession();

                // Removes the member records for this role from the space repository, keyed by the
                // scope GUID.
                SpaceRepositoryUtils.removeMembersOnDropRole(getScopeGUID(),
                                                             name);
                // Writable metadata (readOnly false) is needed here, because the role workflow
                // list below is edited in place and then flushed.
                SpaceMetadata metadata = getMetadata(session, mScopeId);

                WorkflowApprovalMetadata approvalMetadata =
                    metadata.getWorkflowApproval();

                SubscriptionApprovalMetadata sSub =
                    approvalMetadata.getSubscriptionApproval();
                List<RoleWorkflowMetadata> roles =
                    sSub.getRoleWorkflow();
                Iterator roleIterator = roles.iterator();
                RoleWorkflowMetadata currentRole = null;

                // Only the first workflow entry with a matching role name is removed. The loop
                // breaks right after list.remove, so the iterator is never advanced over the
                // modified list, which a fail-fast iterator would reject.
                while (roleIterator.hasNext())
                {
                    currentRole = (RoleWorkflowMetadata)roleIterator.next();
                    if (name.equals(currentRole.getRoleName()))
                    {
                        if (_LOG.isFinest()) _LOG.finest(CLASS_NAME,
                                                         "dropRole", "Found role "+currentRole.getRoleName()
                                                         + " in the backend, so cleaning up");

                        roles.remove(currentRole);
                        break;

                    }
                }

                // Persists the edited workflow list. The return still passes through the outer
                // finally, which releases both locks.
                session.flushChanges();
                return;

            } catch (Exception ex) {
                // Every failure in this metadata stage, which runs after the role is already gone
                // from the policy store, becomes a GroupSpaceOpsIgnorableException. Lock,
                // missing-document and concurrent-change errors use CONC_OPER_IN_PROGRESS, a
                // SpacesException is wrapped as it is, and all others use
                // WORKFLOW_APPROVAL_DELETE_FAILED.
                if (ex instanceof WCObjectLockedException)
                {
                    throw new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getCanonicalName(),
                                                              SpacesErrorBundle.CONC_OPER_IN_PROGRESS,
                                                              null,
                                                              ex, null);
                } else if (ex instanceof DocumentNotFoundException) {
                    throw new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getCanonicalName(),
                                                              SpacesErrorBundle.CONC_OPER_IN_PROGRESS,
                                                              null,
                                                              ex, null);
                } else if (ex instanceof ConcurrentDocChangeException) {
                    throw new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getCanonicalName(),
                                                              SpacesErrorBundle.CONC_OPER_IN_PROGRESS,
                                                              null,
                                                              ex, null);
                } else if (ex instanceof SpacesException) {
                    throw new GroupSpaceOpsIgnorableException(null, null, null, ex, null);
                }
                throw new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getCanonicalName(),
                                                          SpacesErrorBundle.WORKFLOW_APPROVAL_DELETE_FAILED,
                                                          null,
                                                          ex, null);
            }
        } catch (WCObjectLockedException wce) {
            // A WCObjectLockedException reaching this point, such as one thrown while acquiring
            // either lock, is reported as CONC_OPER_IN_PROGRESS.
            throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.CONC_OPER_IN_PROGRESS,
                                          null, wce, null);
        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else if (e instanceof WebCenterException)
                throw new WCSecurityException(null, null, null, e, null);
            else
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.FATAL_ERROR_WHILE_REVOKING_ROLE,
                                              null, e, null);
        } finally {
            // The scope metadata lock is released before the security lock, the reverse of the
            // order in which they were acquired.
            if (gsWriteLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLockObj);
            if (secWriteLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
            _LOG.exiting(CLASS_NAME, "dropRole");
        }
    }


    public Collection<Identity> getAdministrators() throws WCSecurityException {
        // Administrators are the identities that hold this scope's Moderator role, read through
        // getIdentities.
        return getIdentities("Moderator");
    }

    /**
     * API to create a new role in spaces instance
     *
     * @param name
     * @param displayName
     * @param description
     * @param baseRole
     * @throws WCSecurityException
     */
    @Override
    public void createRole(String name, String displayName,
                           String description,
                           String baseRole) throws WCSecurityException {
        String METHOD_NAME = "createRole";

        _LOG.entering(CLASS_NAME, "createRole");
        _LOG.fine(CLASS_NAME, "createRole",
                  SpacesResourceBundle.CREATE_ROLE_CALLED,
                  new String[] { mScopeId, name, displayName, description,
                                 baseRole });
        WCLockObject secWriteLockObj = null;
        WCLockObject gsWriteLockObj = null;

        try {
            // reject createRole for child scope
            _checkAndRejectChildSpace();

            if (_LOG.isFine())
                _LOG.fine(CLASS_NAME, "createRole",
                          "Obtaining lock for scope " + mScopeId);
            // Takes the same two locks as dropRole, in the same order (security, then scope
            // metadata), and the finally releases them in reverse.
            secWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                             0);
            gsWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(mScopeId),
                                                                                             0);

            // The policy-store role is created first. If the workflow stage below fails, the role
            // still exists and the failure is reported as GroupSpaceOpsIgnorableException.
            super.createRole(name, displayName, description, baseRole);


            if (_LOG.isFinest())
                _LOG.finest(CLASS_NAME, "createRole", "Creating the role: " +
                            name);

            // template roles need no workflow metadata
            if (isTemplateScope(mScopeId) &&
                ("TemplateSpaces-User".equals(name) ||
                "TemplateModerator".equals(name) ||
                "TemplateViewer".equals(name)))
                return;

            try {
                MDSSession session =
                    WCApplicationContext.getCurrentInstance().createMDSSession();

                SpaceMetadata metadata = getMetadata(session, mScopeId);

                WorkflowApprovalMetadata approvalMetadata =
                    metadata.getWorkflowApproval();

                SubscriptionApprovalMetadata sSub =
                    approvalMetadata.getSubscriptionApproval();
                List<RoleWorkflowMetadata> roles = sSub.getRoleWorkflow();

                Iterator roleIterator = roles.iterator();
                RoleWorkflowMetadata currentRole = null;

                // An existing workflow entry with the same role name ends the method, so creating
                // the same role again never adds a duplicate entry.
                while (roleIterator.hasNext())
                {
                    currentRole = (RoleWorkflowMetadata)roleIterator.next();
                    if (name.equals(currentRole.getRoleName()))
                    {
                        if (_LOG.isFinest()) _LOG.finest(CLASS_NAME,
                                                         "createRole", "Found a role "+name+
                                                         " in the metadata, so returning");
                        return;
                    }
                }

                if (_LOG.isFinest()) _LOG.finest(CLASS_NAME,
                                                 "createRole", "Creating the metadata for role:" +
                                                 name);

                // The new entry must come from an ObjectFactory bound to the writable metadata
                // object of mBaseSpace. The entry is then appended to the role list read through
                // the session's metadata for mScopeId.
                SpaceMetadataMO communityMO =
                    (SpaceMetadataMO)SpacesUtils.getWritableMOForPath(session,
                                                                      mBaseSpace.getMetadataPath());

                //  get ObjectFactory to create roleWorkflow element
                ObjectFactory communityFactory =
                    ObjectFactory.create(communityMO);

                RoleWorkflowMetadata newRoleMetadata =
                    communityFactory.createRoleWorkflowMetadata();

                // Every new role's workflow entry starts with canRequest false and
                // isModeratorApprovalRequired true.
                newRoleMetadata.setRoleName(name);
                newRoleMetadata.setCanRequest(false);
                newRoleMetadata.setIsModeratorApprovalRequired(true);
                roles.add(newRoleMetadata);

                // Flushing the session writes the appended workflow entry to the metadata store.
                session.flushChanges();

            } catch (Exception ex) {
                // Any failure in the workflow stage, lock and document errors included, is
                // reported as WORKFLOW_APPROVAL_ADD_FAILED, while the policy role created above
                // stays in place.
                throw new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getCanonicalName(),
                                                          SpacesErrorBundle.WORKFLOW_APPROVAL_ADD_FAILED,
                                                          null,
                                                          ex, null);
            }

        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else if (e instanceof WebCenterException)
                throw new WCSecurityException(null, null, null, e, null);
            else
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.FATAL_ERROR_WHILE_CREATING_ROLE,
                                              null, e, null);
        } finally {
            // Locks are released in reverse order of acquisition. The null checks cover a failure
            // that happens on the first acquire.
            if (gsWriteLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLockObj);
            if (secWriteLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
            _LOG.exiting(CLASS_NAME, "createRole");
        }
    }


    /**
     * API to copy roles from source to target objects
     *
     * @param targetMgr
     * @param copy_type
     * @throws WCSecurityException
     */
    @Override
    public void copy(WCSecurityManager targetMgr, WCSecurityManager.COPY_TYPE copy_type) throws WCSecurityException {
        String METHOD_NAME = "copy";

        _LOG.entering(CLASS_NAME, "copy");

        WCLockObject secWriteLockObj = null;
        try {
            // Only this (source) manager's security lock is taken here. The target's own methods,
            // such as the createRole call reached through checkAndSetTemplatePublishRole, take
            // their own locks.
            secWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                             0);
            // The superclass copies roles and grants while the source lock is held.
            super.copy(targetMgr, copy_type);
            // The target must be a SpacesSecurityManagerImpl. Any other type fails here with
            // ClassCastException, which none of the catch clauses below handles.
            SpacesSecurityManagerImpl targetMgrImpl =
                (SpacesSecurityManagerImpl)targetMgr;

            //Publish authenticated access effects on target manager
            if (isTemplateScope(getScopeName()) &&
                isPublishedToSpacesUsers() &&
                targetMgrImpl.isTemplateScope(targetMgrImpl.getScopeName()))
                checkAndSetTemplatePublishRole(targetMgrImpl);
        } catch (WCObjectLockedException e) {
            // Lock contention on the source path is reported as RESOURCE_IS_LOCKED and names the
            // source scope id.
            throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.RESOURCE_IS_LOCKED,
                                          new Object[] { mScopeId }, e, null);
        } catch (WCSecurityException e) {
            throw e;
        } catch (WebCenterException e) {
            throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                          WebCenterErrorBundle.COPY_POLICY_STORE_EXCEPTION,
                                          new Object[] { mScopeId }, e, null);
        } finally {
            if (secWriteLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
        }

        _LOG.exiting(CLASS_NAME, "copy");
    }

    protected void checkAndSetAdminRole(WCSecurityManagerImpl targetMgr,
                                        Collection<WebCenterApplicationRoleWrapper> appRoles) throws WCSecurityException {
        // Ensures the target scope has a Moderator role that holds the manage action on the
        // scope's CommunityPermission. The role is created or the action granted only when it is
        // absent. appRoles is searched for an existing role named Moderator.
        final String METHOD_NAME = "checkAndSetAdminRole";
        SpacesConstants.LOGGER.entering(CLASS_NAME,
                                        METHOD_NAME);
        try {
            //Check and create admin role if doesnt exist
            boolean adminRolePresent = false;
            // The loop does not stop at the first match. It only sets the flag, so a list with
            // several Moderator entries gives the same result.
            for (WebCenterApplicationRoleWrapper role : appRoles) {
                if ("Moderator".equals(role.getName()))
                    adminRolePresent = true;
            }

            if (!adminRolePresent) {
                String message =
                    WebCenterUtils.getTranslatedMessage(SpacesErrorBundle.class.getCanonicalName(),
                                                        SpacesErrorBundle.ADMIN_ROLE_DOES_NOT_EXIST_IN_POLICY,
                                                        new Object[] { targetMgr.getScopeName() });
                _LOG.warning(getClass().getCanonicalName(),
                             METHOD_NAME, message, null);
                // When the target is a SpacesSecurityManagerImpl, this createRole also takes the
                // target's locks and adds a workflow entry for the role.
                targetMgr.createRole("Moderator",
                                     "Moderator",
                                     "Moderator",
                                     null);
            }

            //Re-grant admin permission if not present
            String policyRoleName =
                WebCenterSecurityUtils.getPolicyRoleName(targetMgr.getScopeGUID(),
                                                         "Moderator");
            // The map for the Moderator policy role is keyed as the permission's class name, "#",
            // then the permission name, which matches the lookup key built below.
            HashMap permMap =
                WebCenterSecurityUtils.getPermissionsRoleMap(policyRoleName,
                                                             targetMgr.getAppPolicy());

            // Template and space scopes use different permission-object names. Both the lookup and
            // the grant therefore depend on the target's scope type.
            String permObj = "";
            // The lookup key has the form "<CommunityPermission canonical class name>#<permObj>".
            if (isTemplateScope(
                    targetMgr.getScopeName()))
                permObj =
                        CommunityPermission.getPermObjectForTemplateName(targetMgr.getScopeName());
            else
                permObj =
                        CommunityPermission.getPermObjectForSpaceName(targetMgr.getScopeName());

            Permission permExists =
                (Permission)permMap.get(CommunityPermission.class.getCanonicalName() +
                                        "#" + permObj);

            // A missing manage permission is added through setPermissionToRole with actionValue
            // true. That call merges the action with any actions already held on the same object.
            if (permExists == null) {
                if (WCConstants.LOGGER.isFinest()) {
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                              "Admin Role does not have " +
                                              "required perms, so granting " +
                                              "it for scope " +
                                              targetMgr.getScopeName() + ".");
                }

                targetMgr.setPermissionToRole("Moderator",
                                              CommunityPermission.class,
                                              permObj,
                                              "manage",
                                              targetMgr.getScopeName(), true);
            }
        } catch (Exception e) {
            // Failures that are not security exceptions are reported with
            // AUTHENTICATED_ROLE_GRANT_FAILED, naming Moderator and the target scope.
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.AUTHENTICATED_ROLE_GRANT_FAILED,
                                              new Object[] {
                                                  "Moderator",
                                                  targetMgr.getScopeName() },
                                              e, null);
        }

        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);

    }

    /**
     * Internal API to grant roles to a user and grant the corresponding service role SPIs configured.
     *
     * @param identity
     * @param roleName
     * @param isEntrRole
     * @throws WCSecurityException
     */
    @SuppressWarnings("unchecked")
    private void grantInternalRole(String identity, String roleName,
                                   boolean isEntrRole,
                                   boolean publishActivity) throws WCSecurityException {

        // Called once per identity by grantRoleAndPublishActivity, which already holds the
        // security lock, so this method takes no lock of its own.
        String METHOD_NAME = "grantInternalRole";

        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                        mScopeId);
        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                    SpacesResourceBundle.LOG_GRANT_ROLE_CALLED,
                                                    new String[] {
                                                        identity, roleName,
                                                        Boolean.valueOf(isEntrRole).toString() });
            _LOG.fine(CLASS_NAME, "grantInternalRole", messageSummary);
        }

        GroupSpaceOpsIgnorableException gsoie = null;

        try {
            //check if is already a member
            Collection rolesColl = new ArrayList();
            // Groups are looked up through their role principal and users by name, so a user and a
            // group with the same name are checked in separate namespaces.
            if (!isEntrRole)
                rolesColl = getRoles(identity);
            else
                rolesColl =
                        getRoles(WebCenterSecurityUtils.getRolePrincipal(identity));

            // An identity that already holds any role in this scope is refused, and the message
            // names the first role found. Changing a member's role goes through modifyRole, which
            // revokes the old role before granting the new one.
            if (rolesColl != null && rolesColl.size() > 0) {
                throw new IdentityAlreadyGrantedException(WebCenterErrorBundle.class.getCanonicalName(),
                                                          WebCenterErrorBundle.IDENTITY_ALREADY_GRANTED_ROLE,
                                                          new Object[] {
                                                              identity,
                                                              ((WebCenterApplicationRoleWrapper)rolesColl.iterator().next()).getName() },
                                                          null, null);
            }

            //Grant the JPS role to the identity in the scope.
            grantJpsRole(identity, roleName, isEntrRole);

            if (_LOG.isFine()) {
                String messageSummary =
                    WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                        SpacesResourceBundle.LOG_GRANT_JPS_ROLE_SUCCESS,
                                                        new String[] {
                                                            identity, roleName });
                _LOG.fine(CLASS_NAME, "grantInternalRole", messageSummary);
            }

            // For users in non-template scopes, a pending invitation is removed once the
            // policy-store grant has succeeded.
            if (!isEntrRole && !isTemplateScope(mScopeId)) {
                boolean isInvited =
                    SpacesSecurityUtils.isMemberInvited(getSpace(getScopeName()),
                                                        identity);
                if (isInvited)
                    SpacesSecurityUtils.cleanupInvitedMembers(getSpace(getScopeName()),
                                                              identity);
            }
            //Invalidate Cache Entry
            try {
                MDSSession mdsSession =
                    WCApplicationContext.getCurrentInstance().createMDSSession();
                WCApplicationFactory appFactory =
                    (WCApplicationFactory)FactoryFinder.getFactory(WCApplicationFactory.class.getCanonicalName());
                WCPagesManager pagesManager =
                    appFactory.getWebCenterApplication().getPagesManager();
                // Clears the page-service cache entry for this scope and identity, so page access
                // reflects the newly granted role.
                pagesManager.clearPageServiceCache(mdsSession, mScopeId,
                                                   identity);
                String scopeGuid = getScopeGUID();
                String scopeName = null;
                boolean isTemplateScope = false;

                // The repository records spaces under their scope id and templates under the
                // template name derived from the scope name.
                if (!isTemplateScope(mScopeId)) {
                    scopeName = mScopeId;
                    isTemplateScope = false;
                } else {
                    scopeName =
                            SpacesUtils.getTemplateNameFromScope(getScopeName());
                    isTemplateScope = true;
                }
                String jpsRoleName =
                    WebCenterSecurityUtils.getPolicyRoleName(scopeGuid,
                                                             roleName);
                // Only the class of this permission matters. getPermissionActionForRole matches
                // held permissions by class alone, so the scope name and the "view" action here do
                // not affect which action string is returned.
                CommunityPermission p =
                    new CommunityPermission(scopeName, "view");
                String permissionAction =
                    getPermissionActionForRole(p, jpsRoleName);

                // Records the member in the repository with its role, whether it is a group,
                // whether the scope is a template, and the actions held by the role's
                // CommunityPermission. An empty string is recorded when the role holds none.
                SpaceRepositoryUtils.addIdentityToSpace(scopeGuid, scopeName,
                                                        identity, roleName,
                                                        isEntrRole,
                                                        isTemplateScope,
                                                        permissionAction);

            } catch (Exception ex) {
                // Failures in the cache and repository stage do not stop the grant. They are kept
                // in gsoie and thrown only at the end, after the role mappings and the activity
                // have run.
                if (ex instanceof WebCenterException) {
                    gsoie =
                            new GroupSpaceOpsIgnorableException(null, null, null, ex, null);
                } else {
                    gsoie =
                            new GroupSpaceOpsIgnorableException(WebCenterErrorBundle.class.getCanonicalName(),
                                                                WebCenterErrorBundle.ROLE_GRANTED_WITH_WARNINGS,
                                                                null,
                                                                ex, null);
                }
            }
            if (_LOG.isFine()) {
                String messageSummary =
                    WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                        SpacesResourceBundle.LOG_CALLING_ROLE_MAPPING_SPI,
                                                        new String[] {
                                                            identity, roleName });
                _LOG.fine(CLASS_NAME, "grantInternalRole", messageSummary);
            }

            Space space = getSpace(mScopeId);
            if (!isEntrRole && !isTemplateScope(mScopeId)) {
                boolean isInvited =
                    SpacesSecurityUtils.isMemberInvited(space, identity);
                if (isInvited)
                    SpacesSecurityUtils.cleanupInvitedMembers(getSpace(getScopeName()),
                                                              identity);
            }

            // A join activity is published only for user grants that have publishActivity set.
            // Group grants never produce one here.
            if (publishActivity && !isEntrRole)
                publishJoinGroupSpaceActivity(identity, roleName);

            // Maps the role onto the space's provisioned services. A failure here aborts before
            // gsoie is thrown, and the policy-store grant made above stays in place.
            List<Service> services = space.getProvisionedServices();
            grantRoleForRoleMappedServices(identity, roleName, isEntrRole,
                                           services);

            if (_LOG.isFine()) {
                String messageSummary =
                    WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                        SpacesResourceBundle.LOG_GRANT_ROLE_MAPPING_SPIS_SUCCESS,
                                                        new String[] {
                                                            identity, roleName });
                _LOG.fine(CLASS_NAME, "grantInternalRole", messageSummary);
            }

            // The deferred warning from the repository stage is thrown only after every other step
            // has succeeded.
            if (gsoie != null)
                throw gsoie;
        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else if (e instanceof WebCenterException)
                throw new WCSecurityException(null, null, null, e, null);
            else
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.FATAL_ERROR_WHILE_GRANTING_ROLE,
                                              null, e, null);
        } finally {
            _LOG.exiting(CLASS_NAME, "grantInternalRole");
        }
    }


    private void checkAndSetTemplatePublishRole(WCSecurityManagerImpl targetMgr) throws WCSecurityException {
        // Prepares a copied template so that all authenticated users can use it. The target ends
        // up with a TemplateSpaces-User role that holds template view permissions and has
        // authenticated-role as a member.
        final String METHOD_NAME = "checkAndSetTemplatePublishRole";
        SpacesConstants.LOGGER.entering(CLASS_NAME,
                                        METHOD_NAME);
        try {
            SpaceTemplate template = null;
            //Check and create template publish role if doesnt exist
            boolean templatePublishRolePresent = false;
            // An empty filter returns all roles of the target scope; delete relies on the same
            // call form.
            Collection<WebCenterApplicationRoleWrapper> roles =
                targetMgr.getRoles("");
            for (WebCenterApplicationRoleWrapper role : roles) {
                if ("TemplateSpaces-User".equals(role.getName())) {
                    templatePublishRolePresent = true;
                    break;
                }
            }

            if (!templatePublishRolePresent) {
                String message =
                    WebCenterUtils.getTranslatedMessage(SpacesErrorBundle.class.getCanonicalName(),
                                                        SpacesErrorBundle.TEMPLATE_PUBLISH_ROLE_DOES_NOT_EXIST,
                                                        new Object[] { targetMgr.getScopeName() });
                _LOG.warning(CLASS_NAME, METHOD_NAME, message, null);
                targetMgr.createRole("TemplateSpaces-User",
                                     "TemplateSpaces-User",
                                     "TemplateSpaces-User",
                                     null);
            }

            //Re-grant template publish permission if not present
            String policyRoleName =
                WebCenterSecurityUtils.getPolicyRoleName(targetMgr.getScopeGUID(),
                                                         "TemplateSpaces-User");
            HashMap permMap =
                WebCenterSecurityUtils.getPermissionsRoleMap(policyRoleName,
                                                             targetMgr.getAppPolicy());

            // The permission is looked up under CommunityPermission#<this manager's scope name>.
            // When it is absent, view permissions for the target's template and its services are
            // set through setPermissionToTemplateRole.
            Permission permExists =
                (Permission)permMap.get(CommunityPermission.class.getCanonicalName() +
                                        "#" + getScopeName());
            if (permExists == null) {
                if (WCConstants.LOGGER.isFinest()) {
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                              "Template Publish Role does " +
                                              "not have required perms, so " +
                                              "granting it for scope " +
                                              targetMgr.getScopeName() + ".");
                }

                //Set template view permissions for template publish role
                template =
                        getTemplate(SpacesUtils.getTemplateNameFromScope(targetMgr.getScopeName()));
                setPermissionToTemplateRole("TemplateSpaces-User",
                                            template);
            }
            //Make sure the authenticated role is a member of the template publish role
            boolean isAuthRoleGrantedAccess = false;
            // Scans the members of the publish role for a principal named authenticated-role,
            // stopping at the first match.
            for (Principal identity :
                 targetMgr.getAppPolicy().getAppRolesMembers(policyRoleName)) {
                if ("authenticated-role".equals(identity.getName())) {
                    if (WCConstants.LOGGER.isFinest()) {
                        WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                                  "Template publish Role " +
                                                  "contains " +
                                                  "authenticated-user " +
                                                  "access for scope " +
                                                  targetMgr.getScopeName() +
                                                  ".");
                    }
                    isAuthRoleGrantedAccess = true;
                    break;
                }
            }

            if (!isAuthRoleGrantedAccess) {
                if (WCConstants.LOGGER.isFinest()) {
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                              "Granting template publish " +
                                              "Role " +
                                              "to " + "authenticated-user " +
                                              "for scope " +
                                              targetMgr.getScopeName() +
                                              " to application role:" +
                                              policyRoleName);
                }
                try {
                    // authenticated-role is granted as an enterprise role (isEntrRole true). After
                    // that grant, the target is flagged public in the repository.
                    targetMgr.grantJpsRole("authenticated-role",
                                           "TemplateSpaces-User",
                                           true);
                    // The flag is set using the target's scope GUID.
                    SpaceRepositoryUtils.setSpacePublic(targetMgr.getScopeGUID(), true);
                } catch (WCSecurityRoleMappingException ex) {
                    WCConstants.LOGGER.fine(ex);
                }

            }

        } catch (Exception e) {
            // Failures that are not security exceptions are reported as
            // FAILED_TO_SANITIZE_TEMPLATE_PUBLISH_COPY for the TemplateSpaces-User role and the
            // target scope.
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                              SpacesErrorBundle.FAILED_TO_SANITIZE_TEMPLATE_PUBLISH_COPY,
                                              new Object[] {
                                                  "TemplateSpaces-User",
                                                  targetMgr.getScopeName() },
                                              e, null);
        }

        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * API to save the changes in group spaces metadata
     */
    @Override
    public void save() throws WCSecurityException {
        String METHOD_NAME = "save";

        _LOG.entering(CLASS_NAME, "save");

        WCLockObject secWriteLockObj = null;
        try {

            // super.save and the MDS flush both run while the security lock is held.
            secWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                             0);
            // Any failure is reported to the caller. The lock is still released in finally.
            super.save();
            // Flushes the current application context's shared MDS session after the superclass
            // save. Any other pending metadata changes held on that session are written at the
            // same time.
            getMDSSession().flushChanges();
        } catch (Exception ex) {
            if (ex instanceof WCSecurityException)
                throw (WCSecurityException)ex;
            throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                          WebCenterErrorBundle.GENERAL_EXCEPTION_MESG,
                                          new Object[] { mScopeId }, ex, null);
        } finally {
            if (secWriteLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
            _LOG.exiting(CLASS_NAME, "save");
        }
    }

    public List<String> getSeededRoles(MDSSession session) throws WCSecurityException {
        // Seeded role names come from the security section of the scope's metadata, read through
        // getMetadataForScope with the caller's session. A SpacesException is reported as
        // COULD_NOT_GET_METADATA.
        try {
            return getMetadataForScope(mScopeId,
                                       session).getSecurity().getSeededRoles().getRole();
        } catch (SpacesException e) {
            throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.COULD_NOT_GET_METADATA,
                                          new Object[] { mScopeId }, e, null);
        }
    }

    @Override
    public void setPermissionToRole(String scopedRoleName, Class permClass,
                                    String permObject, String actionName,
                                    String scopeId,
                                    boolean actionValue) throws WCSecurityException {
        // Adds (actionValue true) or removes (false) one action on a permission held by a scope
        // role, and mirrors every change onto the matching global role. scopeId is only logged.
        String roleName = "";
        String METHOD_NAME = "setPermissionToRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                    new String[] {
                                        scopedRoleName, permClass.getCanonicalName(), permObject, actionName, scopeId });
        // The unscoped role name is turned into its policy-store name using this scope's GUID.
        roleName =
                WebCenterSecurityUtils.getPolicyRoleName(this.getScopeGUID(),
                                                         scopedRoleName);

        // A role not found in this manager's policy is not treated as an error: the method logs at
        // fine level and returns.
        List<AppRoleEntry> roles =
            WebCenterSecurityUtils.searchApplicationRole(this.mAppPolicy,
                                                         roleName);
        if (roles != null && roles.size() > 0) {
            // The first matching entry is used. A null application role is reported as
            // ROLE_IS_NULL.
            JpsApplicationRole appPrincipal = roles.get(0).getApplicationRole();
            if (appPrincipal == null) {
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.ROLE_IS_NULL,
                                              new Object[] { roleName }, null, null);
            }
            // The role's existing permissions, keyed "<class canonical name>#<permission name>",
            // decide between a fresh grant and a rewrite of an existing permission.
            HashMap permMap =
                WebCenterSecurityUtils.getPermissionsRoleMap(roleName,
                                                             this.mAppPolicy);
            Permission policyPerm =
                (Permission)permMap.get(permClass.getCanonicalName() + "#" +
                                        permObject);

            // newPerm carries only the requested action. Its name is taken from the existing
            // permission when there is one, otherwise from permObject.
            Permission newPerm = null;
            if (policyPerm != null) {
                newPerm =
                        WebCenterSecurityUtils.getPermissionClassInstance(permClass,
                                                                          policyPerm.getName(),
                                                                          actionName);
            } else
                newPerm =
                        WebCenterSecurityUtils.getPermissionClassInstance(permClass,
                                                                          permObject,
                                                                          actionName);

            // Grant path: with no existing permission, newPerm is granted as it is and mirrored
            // onto the global role, and the method returns.
            if (actionValue) {
                if (policyPerm == null) {
                    this.grantPermission(appPrincipal, null, newPerm);
                    _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing up policies with global role");
                    this.grantPermissionToGlobalRole(appPrincipal, newPerm);
                    _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing finished..");
                    WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
                    return;
                } else {
                    // If the existing permission already includes the action, nothing changes and
                    // the method returns.
                    if (WebCenterSecurityUtils.containsAction(newPerm.getActions(),
                                                              policyPerm)) {
                        WCConstants.LOGGER.fine("Given policy permission " +
                                                policyPerm.getClass().getCanonicalName() +
                                                " already contains the " +
                                                "action " +
                                                newPerm.getActions() + "," +
                                                " so nothing to do here..");
                        return;
                    }
                    // Actions are merged by concatenation, for example an existing "view" plus
                    // "manage" gives "view,manage". The old permission is revoked locally and
                    // globally before the merged one is granted. For a Public-User
                    // CommunityPermission, the overrides clear and then set the repository public
                    // flag again along the way.
                    String updatedActions =
                        policyPerm.getActions() + ',' +
                        newPerm.getActions();

                    Permission updatedPerm =
                        WebCenterSecurityUtils.getPermissionClassInstance(permClass,
                                                                          permObject,
                                                                          updatedActions);
                    this.revokePermission(appPrincipal, null, policyPerm);
                    _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing up policies with global role");
                    this.revokePermissionFromGlobalRole(appPrincipal,
                                                     policyPerm);
                    _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing finished..");
                    this.grantPermission(appPrincipal, null, updatedPerm);
                    _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing up policies with global role");
                    this.grantPermissionToGlobalRole(appPrincipal,
                                                     updatedPerm);
                    _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing finished..");
                }
            } else {
                // Remove path: with no existing permission there is nothing to remove.
                if (policyPerm == null) {
                    return;
                } else {
                    // The existing permission is revoked locally and globally, then granted again
                    // with the action removed. If no actions remain, nothing is re-granted and the
                    // permission is gone from both the local and the global role.
                    if (policyPerm.getName().equals(newPerm.getName()) &&
                        WebCenterSecurityUtils.containsAction(newPerm.getActions(),
                                                              policyPerm)) {
                        String updatedAction =
                            WebCenterSecurityUtils.searchAndRemoveActionString(policyPerm.getActions(),
                                                                               actionName);

                        this.revokePermission(appPrincipal, null,
                                              policyPerm);
                        _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing up policies with global role");
                        this.revokePermissionFromGlobalRole(appPrincipal,
                                                         policyPerm);
                        _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing finished..");
                        if (updatedAction != null &&
                            !updatedAction.equals("")) {
                            Permission updatedPerm =
                                WebCenterSecurityUtils.getPermissionClassInstance(permClass,
                                                                                  permObject,
                                                                                  updatedAction);

                            this.grantPermission(appPrincipal, null,
                                                 updatedPerm);
                            _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing up policies with global role");
                            this.grantPermissionToGlobalRole(appPrincipal,
                                                             updatedPerm);
                            _LOG.finer(CLASS_NAME, "setPermissionToRole", "Syncing finished..");
                        }
                    }
                }
            }
        } else {
            if (WCConstants.LOGGER.isFine())
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                        "Role name " + roleName +
                                        " is not found in the policy store " +
                                        "and returning");
        }
    }

    public List<String> getSeededUsers(MDSSession session) throws WCSecurityException {
        // Seeded user ids come from the security section of the scope's metadata. A
        // SpacesException is reported as COULD_NOT_GET_METADATA.
        try {
            return getMetadataForScope(mScopeId,
                                       session).getSecurity().getSeededUsers().getUser();
        } catch (SpacesException e) {
            throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.COULD_NOT_GET_METADATA,
                                          new Object[] { mScopeId }, e, null);
        }
    }


    @Override
    public Boolean canAccessPage(String pageName, String userName) {
        // A null or empty user name falls back to the current user, but only the superclass branch
        // receives it. The mapped-page branch checks the current subject through hasPermission,
        // which takes no user name.
        if (userName == null || userName.equals(""))
            userName = WebCenterSecurityUtils.getUserName();
        // Administration pages listed in permissionsMap need a specific CommunityPermission action
        // on this scope, for example the Members page needs manageMembership. Pages not in the map
        // fall through to the superclass.
        String action = permissionsMap.get(pageName);
        if (action != null && !action.equals("")) {
            boolean accessPage = false;
            // Templates and spaces use different permission-object names for the same action, so
            // the same page maps to a different permission in each kind of scope.
            if (isTemplateScope(getScopeName())) {
                CommunityPermission p =
                    new CommunityPermission(CommunityPermission.getPermObjectForTemplateName(getScopeName()),
                                            action);
                accessPage =
                        Boolean.valueOf(WebCenterSecurityUtils.hasPermission(p));
            } else {
                CommunityPermission p =
                    new CommunityPermission(CommunityPermission.getPermObjectForSpaceName(getScopeName()),
                                            action);
                accessPage =
                        Boolean.valueOf(WebCenterSecurityUtils.hasPermission(p));
            }
            return accessPage;
        } else
            return super.canAccessPage(pageName, userName);
    }

    /**
     * Returns the current application context's MDS session, which all callers in that context
     * share. save, persistInvitedMember and grantPermission all use it.
     */
    private static MDSSession getMDSSession() {
        return WCApplicationContext.getCurrentInstance().getMDSSession();
    }

    public void copyPermissions(WCSecurityManagerImpl targetMgr,
                                JpsApplicationRole srcAppRole,
                                JpsApplicationRole tgtAppRole,
                                boolean includeCustomizations) throws WCSecurityException {
        // Copies every permission granted to srcAppRole in this manager's policy onto tgtAppRole
        // in targetMgr, retargeting the permission names that refer to this scope.
        String METHOD_NAME = "copy";

        SpacesConstants.LOGGER.entering(this.getClass().getCanonicalName(),
                                        METHOD_NAME);
        // A Subject holding only the source role makes getPermissions return exactly that role's
        // grants.
        Subject s = new Subject();
        s.getPrincipals().add(srcAppRole);
        Enumeration enumeration = mAppPolicy.getPermissions(s).elements();
        while (enumeration.hasMoreElements()) {
            Permission srcPerm = (Permission)enumeration.nextElement();
            if (srcPerm == null) {
                continue;
            }

            Permission targetPerm = null;
            //Check and create the target action
            if (srcPerm instanceof CommunityPermission) {
                String scope =
                    isTemplateScope(targetMgr.getScopeName()) ? CommunityPermission.getPermObjectForTemplateName(targetMgr.getScopeName()) :
                    CommunityPermission.getPermObjectForSpaceName(targetMgr.getScopeName());
                if (srcPerm.getName().equals(CommunityPermission.getWildCardChar()))
                    scope = CommunityPermission.getWildCardChar();
                if (scope == null)
                    scope = srcPerm.getName();
                targetPerm =
                        new CommunityPermission(scope, srcPerm.getActions());
            } else if (srcPerm instanceof WebCenterPermission) {
                // WebCenterPermission instances are granted to the target unchanged.
                targetPerm = (WebCenterPermission)srcPerm;
            } else {
                //Replace group space name in the permission name before grant permission
                String newTarget = srcPerm.getName();
                // Any other permission has this scope's GUID replaced by the target's GUID inside
                // its name. String.replace replaces every occurrence, so a name containing the
                // source GUID twice changes in both places.
                if (srcPerm.getName() != null && targetMgr.getScopeGUID() !=
                                                 null &&
                    this.getScopeGUID() != null)
                    newTarget =
                            srcPerm.getName().replace(this.getScopeGUID(), targetMgr.getScopeGUID());
                // Construct the target Permission class instance
                try {
                    targetPerm =
                            WebCenterSecurityUtils.getPermissionClassInstance(srcPerm.getClass(),
                                                                              newTarget,
                                                                              srcPerm.getActions());
                } catch (WCSecurityException e) {
                    _LOG.warning(this.getClass().getCanonicalName(),
                                 METHOD_NAME, "Error while getting the target permission .. considering the original permission for new storage",
                                 e);
                    targetPerm = srcPerm;
                }
            }
            try {
                // A failed grant is skipped and the copy goes on with the next permission. The
                // warning is logged only when fine logging is enabled.
                targetMgr.grantPermission(tgtAppRole, null, targetPerm);
            } catch (WCSecurityException e) {
                if (_LOG.isFine())
                    _LOG.warning(this.getClass().getCanonicalName(),
                                 METHOD_NAME, "Error while granting permission .. perhaps" +
                                               " its already granted", e);
            }
        }

        SpacesConstants.LOGGER.exiting(this.getClass().getCanonicalName(),
                                       METHOD_NAME);
    }


    /**
     * Deletes all the role and role grants for the scope
     */
    public void delete(MDSSession mySession) throws WCSecurityException, SpacesException {
        String METHOD_NAME = "delete";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCLockObject secWriteLockObj = null;
        try {
            // The security lock is held while every role is dropped. dropRole also acquires the
            // security and scope locks for each role it drops.
            secWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                             0);

            Collection<WebCenterApplicationRoleWrapper> roles =
                getRoles("");
            for (WebCenterApplicationRoleWrapper role : roles) {
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                            "Dropping role: " + role.getName());
                // Roles are dropped one at a time. The first failure stops the loop and leaves the
                // remaining roles in place.
                dropRole(role.getName());
            }
        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.SECURITY_SCOPE_DELETE_FAILED,
                                              new Object[] { mScopeId },
                                              e, null);
        } finally {
            if (secWriteLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
        }

        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Returns whether this scope is the public scope or not
     *
     * @return
     * @throws WCSecurityException
     */
    public boolean isPublic() throws WCSecurityException {
        String METHOD_NAME = "isPublic";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // Uses the policy name of the Public-User role. If that role does not exist, the scope is
        // reported as not public.
        String roleName =
            WebCenterSecurityUtils.getPolicyRoleName(this.getScopeGUID(),
                                                     "Public-User");
        JpsApplicationRole publicRole =
            WebCenterSecurityUtils.getApplicationRole(roleName);
        if (publicRole != null) {
            Permission permCheck = null;
            Subject s = new Subject();
            s.getPrincipals().add(publicRole);
            // Templates are checked on their template permission object. Spaces are checked on
            // their security parent's GUID when they have one, so a child space reports its
            // parent's public state.
            if (this.isTemplateScope(getScopeName())) {
                permCheck =
                        new CommunityPermission(CommunityPermission.getPermObjectForTemplateName(getScopeName()),
                                                "view");
            } else {
                Scope scope = new Scope(getScopeName());
                Scope securityParentScope =
                    scope.getSecurityParentScope();
                Scope securityScope =
                    (securityParentScope == null) ? scope : securityParentScope;

                if (WCConstants.LOGGER.isFine()) {
                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                            "Using scope {0} for " +
                                            "doing security check on " +
                                            "scope {1}.",
                                            new Object[] {
                                                securityScope,
                                                getScopeName() });
                }
                permCheck =
                        new CommunityPermission(CommunityPermission.getPermNameForSpaceGuid(securityScope.getGUID()),
                                                "view");
            }
            // Asks the global application policy whether a subject holding only the public role
            // has view on the chosen object.
            ApplicationPolicy appPolicy =
                WebCenterSecurityUtils.getApplicationPolicy();
            boolean hasPerm = appPolicy.hasPermission(s, permCheck);
            return hasPerm;
        }
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return false;
    }

    /**
     * Set the group space as public.
     *
     * @param publicFlag
     * @throws WCSecurityException
     */
    public void setPublic(boolean publicFlag) throws WCSecurityException {
        String METHOD_NAME = "setPublic";
        _LOG.entering(CLASS_NAME, METHOD_NAME, publicFlag);
        WCLockObject secWriteObj = null;
        try {
            // Only the scope metadata lock is taken here. setPermissionToRole below runs without
            // the security lock.
            secWriteObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(mScopeId),
                                                                                             0);
            // get old public metadata
            boolean oldPublicFlag = isPublic();

            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "oldPublicFlag = {0}",
                           oldPublicFlag);
            }

            if (oldPublicFlag == publicFlag) {
                return;
            }

            SpacesManagerImpl manager =
                (SpacesManagerImpl)SpacesContext.getCurrentInstance().getSpacesManager();
            MDSSession mdsSession =
                WCApplicationContext.getCurrentInstance().getMDSSession();
            String spaceGuid =
                manager.getSpace(mScopeId).getGUID(mdsSession);

            CommunityPermission p =
                new CommunityPermission(getScopeGUID(), "view");

            if (publicFlag) {
                // Adds or removes the view action on Public-User. Through the grant and revoke
                // overrides, this also updates the global public role and the repository flag,
                // which is then set once more explicitly below, using the GUID from the space
                // manager.
                setPermissionToRole("Public-User",
                                    CommunityPermission.class,
                                    CommunityPermission.getPermObjectForSpaceName(getScopeName()),
                                    "view",
                                    mScopeId, true);
            } else {
                // destroy the public role
                if (_LOG.isFiner())
                    _LOG.finer(CLASS_NAME, "setPublic",
                               "Destroying 'public' role of the group space");
                setPermissionToRole("Public-User",
                                    CommunityPermission.class,
                                    CommunityPermission.getPermObjectForSpaceName(getScopeName()),
                                    "view",
                                    mScopeId, false);
                if (_LOG.isFiner())
                    _LOG.finer(CLASS_NAME, "setPublic",
                               "De-listing group space from list of public spaces");
            }
            SpaceRepositoryUtils.setSpacePublic(spaceGuid, publicFlag);

        } catch (WCObjectLockedException ex) {
            throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.RESOURCE_IS_LOCKED,
                                          new Object[] { mScopeId }, ex, null);
        } catch (WebCenterException ex) {
            throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.RESOURCE_IS_LOCKED,
                                          new Object[] { mScopeId }, ex, null);
        } finally {
            if (secWriteObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteObj);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * returns the eternal roles for the group space. eternal roles are
     * managed/maintained by the system. UI should treat them specially.
     *
     * @return
     */
    public Collection<String> getEternalRoles() {
        String METHOD_NAME = "getEternalRoles";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        // Always returns a new empty list, so no role is treated as eternal by this class.
        return new ArrayList();
    }

    /**
     * Implementation for publishing to authenticated users.
     *
     * @param accessToAuthRole
     */
    public void publishToSpacesUsers(boolean accessToAuthRole) throws WCSecurityException {
        String METHOD_NAME = "publishToSpacesUsers";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                        accessToAuthRole);
        // get old public metadata
        boolean oldAccessToAuthRole = isPublishedToSpacesUsers();
        // Returns early when the template's published state already matches the request. Otherwise
        // the template is either published (false to true) or unpublished (true to false).
        if (oldAccessToAuthRole == accessToAuthRole) {
            return;
        }
        //Only two cases can happen here, false->true - publish
        //And true->false unpublish
        try {
            SpacesConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(),
                                                                            WebCenterResourceBundle.SET_AUTHENTICATED_INFORMATION,
                                                                            new String[] {
                                                                                mScopeId, new Boolean(accessToAuthRole).toString(), new Boolean(oldAccessToAuthRole).toString() }));

            SpacesTemplateManagerFactory templateManagerFactory =
                (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
            SpacesTemplateManagerImpl manager =
                (SpacesTemplateManagerImpl)templateManagerFactory.getSpacesTemplateManager();
            String templateScopeName =
                SpacesUtils.getTemplateScopeNameFromId(mScopeId);
            ServiceContext svcCtx = ServiceContext.getContext();

            Scope scope = svcCtx.findScope(templateScopeName);
            RoleManager rManager = new RoleManager();


            // The policy name of TemplateSpaces-User in this template scope, used to check whether
            // the role already exists.
            String policyRoleName =
                WebCenterSecurityUtils.getPolicyRoleName(this.getScopeGUID(),
                                                         "TemplateSpaces-User");


            // The template is resolved from the scope id. Its provisioned services receive the
            // role mappings for the publish role.
            SpaceTemplate template =
                manager.getTemplate(SpacesUtils.getTemplateNameFromScope(mScopeId));
            List<Service> services = template.getProvisionedServices();
            if (accessToAuthRole) {

                //Create a public template role
                List appRoles =
                    WebCenterSecurityUtils.searchApplicationRole(policyRoleName);
                // createRole runs only when the role is absent. For a template scope it returns
                // before adding any workflow metadata.
                if (appRoles == null || appRoles.size() == 0) {
                    this.createRole("TemplateSpaces-User",
                                    "TemplateSpaces-User",
                                    "TemplateSpaces-User",
                                    null);
                    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                "Authenticated role created" +
                                                "TemplateSpaces-User" +
                                                " for scope " + mScopeId);
                }

                // Grants the role view on the template itself and on each of its provisioned
                // services that has a security extension.
                setPermissionToTemplateRole("TemplateSpaces-User",
                                            template);
                //grant the role to authenticated role principal
                this.grantJpsRole("authenticated-role",
                                  "TemplateSpaces-User",
                                  true);

                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                            "Authenticated role granted" +
                                            "authenticated-role" +
                                            " for scope " + mScopeId);
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                            "Authenticated role granted group space/template view " +
                                            "permission" +
                                            " for scope " + mScopeId);

                //Flag the template as public in the repository
                SpaceRepositoryUtils.setSpacePublic(this.getScopeGUID(),
                                                    true);

                //Now grant the template publish role on the role mapped services
                grantRoleForRoleMappedServices("TemplateSpaces-User",
                                               "TemplateSpaces-User",
                                               false, services);
            } else { //drop role
                // Unpublishing drops the whole role, which takes the locks and removes its policy
                // entries. The repository public flag is cleared afterwards.
                dropRole("TemplateSpaces-User");
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                            "Public role dropped for scope " +
                                            mScopeId);

                //remove the public template flagging in backend
                SpaceRepositoryUtils.setSpacePublic(this.getScopeGUID(),
                                                    false);
            }

        } catch (Exception exception) {
            if (exception instanceof WCSecurityException) {
                throw (WCSecurityException)exception;
            }
            // Failures that are not security exceptions become ERR_PUBLISHING_TEMPLATE for this
            // scope.
            throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.ERR_PUBLISHING_TEMPLATE,
                                          new Object[] { mScopeId },
                                          exception, null);
        }

    }

    /**
     * Acceptance implementation. User itself accepts the invite
     *
     * @param identity
     * @param roleName
     * @throws WCSecurityException
     */
    public void acceptInvitation(String identity,
                                 String roleName) throws WCSecurityException {
        String METHOD_NAME = "acceptInvitation";

        _LOG.entering(CLASS_NAME, METHOD_NAME);
        _LOG.fine(WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                      SpacesResourceBundle.ACCEPT_INVITE_INFO,
                                                      new Object[] {
                                                          mScopeId, identity, roleName }));

        // Template scopes have no invitations, so the call returns without error and without
        // granting anything.
        if (this.isTemplateScope(mScopeId)) {
            _LOG.fine("The current scope " + mScopeId + " is template scope," +
                      " so skipping");
            return;
        }

        try {
            // The identity must be on the space's invited list. Otherwise IDENTITY_NOT_INVITED is
            // thrown and no role is granted.
            boolean isInvited =
                SpacesSecurityUtils.isMemberInvited(getSpace(getScopeName()),
                                                    identity);

            if (!isInvited) {
                _LOG.fine("The user" + identity + "is not invited");
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.IDENTITY_NOT_INVITED,
                                              new Object[] {
                                                  identity, getScopeName() },
                                              null, null);
            }

            // grantRole applies the child-scope check, locking, role mappings and the join
            // activity. The invitation is removed after it returns.
            grantRole(identity, roleName, false);

            SpacesSecurityUtils.cleanupInvitedMembers(getSpace(getScopeName()),
                                                      identity);

        } catch (Exception exception) {
            if (exception instanceof WCSecurityException) {
                throw (WCSecurityException)exception;
            }
            // Other exceptions are wrapped without a message key of their own.
            throw new WCSecurityException(null, null, null, exception, null);
        }

        finally {
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * Rejection implementation. User itself rejects invitation to the scope
     *
     * @param userId
     * @throws WCSecurityException
     */
    public void rejectInvitation(String userId) throws WCSecurityException {
        String METHOD_NAME = "rejectInvitation";
        _LOG.entering(CLASS_NAME, METHOD_NAME, userId);
        if (this.isTemplateScope(mScopeId)) {
            _LOG.fine("The current scope " + mScopeId + " is template scope," +
                      " so skipping");
            return;
        }

        try {
            if (this.isTemplateScope(mScopeId)) {
                _LOG.fine("The current scope " + mScopeId + " is template scope," +
                          " so skipping");
                return;
            }
            // The user must be on the invited list. The invitation is then removed, and no role is
            // granted or revoked.
            boolean isInvited =
                SpacesSecurityUtils.isMemberInvited(getSpace(getScopeName()),
                                                    userId);

            if (!isInvited) {
                _LOG.fine("The user" + userId + "is not invited");
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.IDENTITY_NOT_INVITED,
                                              new Object[] {
                                                  userId, getScopeName() }, null,
                                              null);
            }
            SpacesSecurityUtils.cleanupInvitedMembers(getSpace(getScopeName()),
                                                      userId);
        } catch (Exception exception) {
            if (exception instanceof WCSecurityException) {
                throw (WCSecurityException)exception;
            }
        }

        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * Internal API to revoke roles from a user in the group space
     *
     * @param identity
     * @param roleName
     * @throws WCSecurityException
     */
    private void revokeRoleAndPublishActivity(String identity,
                                              String roleName,
                                              boolean isEntrRole,
                                              boolean publishActivity) throws WCSecurityException {
        String METHOD_NAME = "revokeRoleAndPublishActivity";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, mScopeId);
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                    "Revoke Role API called with identity: " +
                                    identity + " appRoleName:" + roleName +
                                    " isEntrRole:" + isEntrRole);
        WCLockObject secWriteLockObj = null;

        try {
            // The security lock covers the policy revoke, the service unmapping and the repository
            // update, and is released in finally.
            secWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                             0);


            // The policy-store revoke runs first. Failures in the later steps do not restore it.
            super.revokeJpsRole(identity, roleName, isEntrRole);

            _LOG.fine(CLASS_NAME, METHOD_NAME, "Revoked Role successfully");
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                      "Calling remove role mapping ");

            Space space = getSpace(mScopeId);
            List<Service> services = space.getProvisionedServices();
            // Removes the service role mappings for the space's provisioned services after the
            // policy revoke.
            revokeRoleFromRoleMappedServices(identity, roleName, isEntrRole,
                                             services);
            // A revoke activity is published only for user identities with publishActivity set.
            // modifyRole passes false here.
            if (publishActivity && !isEntrRole)
                publishRevokeRoleGroupSpaceActivity(identity, roleName);

            // remove the identity from the space repository
            try {

                String scopeGuid = this.getScopeGUID();
                String scopeName = null;

                // Removes the identity from the repository, keyed by scope GUID. Failures that are
                // not WebCenterException become GroupSpaceOpsIgnorableException with
                // ROLE_REVOKED_WITH_WARNINGS.
                SpaceRepositoryUtils.removeIdentityFromSpace(scopeGuid,
                                                             identity,
                                                             isEntrRole);
            } catch (Exception ex) {
                if (ex instanceof WCSecurityException)
                    throw (WCSecurityException)ex;
                if (ex instanceof WebCenterException)
                    throw new WCSecurityException(null, null, null, ex, null);
                throw new GroupSpaceOpsIgnorableException(WebCenterErrorBundle.class.getCanonicalName(),
                                                          WebCenterErrorBundle.ROLE_REVOKED_WITH_WARNINGS,
                                                          null,
                                                          ex, null);
            }
        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else if (e instanceof WebCenterException)
                throw new WCSecurityException(null, null, null, e, null);
            else
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.FATAL_ERROR_WHILE_REVOKING_ROLE,
                                              null, e, null);
        } finally {
            if (secWriteLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
            _LOG.exiting(CLASS_NAME, "revokeRoleAndPublishActivity");
        }
    }

    /**
     * Internal API to grant roles to a user or group and also grant the corresponding service role SPIs configured.
     * If group membership shredding is enabled for a WLS group, the role is granted to each group member.
     *
     * @param identity
     * @param roleName
     * @throws WCSecurityException
     */
    @SuppressWarnings("unchecked")
    private void grantRoleAndPublishActivity(String identity,
                                             String roleName,
                                             boolean isEntrRole,
                                             boolean publishActivity) throws WCSecurityException {
        String METHOD_NAME = "grantRoleAndPublishActivity";

        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                        mScopeId);
        if (_LOG.isFine()) {
            String messageSummary =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                                    SpacesResourceBundle.LOG_GRANT_ROLE_CALLED,
                                                    new String[] {
                                                        identity, roleName,
                                                        Boolean.valueOf(isEntrRole).toString() });
            _LOG.fine(CLASS_NAME, "grantRoleAndPublishActivity",
                      messageSummary);
        }

        WCLockObject secWriteLockObj = null;

        try {
            // The security lock covers the whole grant, including every member when a group is
            // expanded into its users.
            secWriteLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                             0);
            boolean isWLSGroup = false;
            if (isEntrRole)

            {

                // A group must exist in the identity store and resolve to a role principal before
                // anything is granted. Otherwise GROUP_NOT_FOUND or GROUP_GRANT_FAILED is thrown.
                if (!SecurityHelper.groupExists(identity)) {
                    throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                                  WebCenterErrorBundle.GROUP_NOT_FOUND,
                                                  new String[] { identity },
                                                  null, null);
                }

                // check if the group is a WLS group
                Principal groupPrincipal =
                    WebCenterSecurityUtils.getRolePrincipal(identity);
                if (groupPrincipal == null)
                    throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                                  WebCenterErrorBundle.GROUP_GRANT_FAILED,
                                                  null, null, null);

                // Only principals of type JPS_ENTERPRISE_ROLE are marked as groups that may be
                // expanded into their members.
                if (WebCenterSecurityUtils.getPrincipalType(groupPrincipal) ==
                    JpsPrincipalType.JPS_ENTERPRISE_ROLE) {
                    WCConstants.LOGGER.fine(CLASS_NAME,
                                            METHOD_NAME, "The following identity :" +
                                            identity + " is " +
                                            "a WLS group");
                    isWLSGroup = true;
                } else {
                    WCConstants.LOGGER.fine(CLASS_NAME,
                                            METHOD_NAME, "The following identity :" +
                                            identity + " is " +
                                            "a not WLS group");
                }
            }

            // When shreadGroupMembership returns true, such a group is not granted itself. Each
            // member gets the role as a user (isEntrRole false), so join activities are published
            // per user.
            if (isEntrRole && shreadGroupMembership() && isWLSGroup) {

                WCSecurityGroupGrantFailedException ex =
                    new WCSecurityGroupGrantFailedException(roleName,
                                                            identity, true,
                                                            null);

                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                        "Group shredding is enabled, " +
                                        "so adding users for group :" +
                                        identity);

                List<Principal> users =
                    getGroupMembers(WebCenterSecurityUtils.getIdStoreGroupFromName(identity));

                // grant the role to each group member
                for (Principal user : users) {
                    try {
                        if (WCConstants.LOGGER.isFine())
                            WCConstants.LOGGER.fine(CLASS_NAME,
                                                    METHOD_NAME,
                                                    "Adding  " +
                                                    user.getName() +
                                                    " to role:" +
                                                    roleName);
                        grantInternalRole(user.getName(), roleName,
                                          false, publishActivity);
                        if (WCConstants.LOGGER.isFine())
                            WCConstants.LOGGER.fine(CLASS_NAME,
                                                    METHOD_NAME,
                                                    "Added  " +
                                                    user.getName() +
                                                    " to role:" + roleName);
                    } catch (WCSecurityException exception) {
                        // Per-member failures are collected under the member's name, and the loop
                        // goes on. ex is thrown only if at least one member failed, after all the
                        // other members have been granted.
                        ex.addChild(user.getName(), exception);
                    }
                }
                if (ex.getChildren().size() > 0) {
                    throw ex;
                }

                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                        "Successfully added an identity " + identity + " to " +
                                        "role " + roleName +
                                        " in Policy Store");

            } else {
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                        "Adding identity " + identity + " to " +
                                        "role " + roleName +
                                        " in Policy Store");

                // In every other case the identity itself, user or group, is granted directly.
                grantInternalRole(identity, roleName, isEntrRole,
                                  publishActivity);

                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                        "Successfully added an identity " + identity + " to " +
                                        "role " + roleName +
                                        " in Policy Store");
            }
        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else if (e instanceof WebCenterException)
                throw new WCSecurityException(null, null, null, e, null);
            else
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.FATAL_ERROR_WHILE_GRANTING_ROLE,
                                              null, e, null);
        } finally {
            if (secWriteLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
            _LOG.exiting(CLASS_NAME, "grantRoleAndPublishActivity");
        }
    }

    /**
     * Common function to get the metadata for the Scope
     *
     * @param scopeId
     * @param session
     * @return
     * @throws SpacesException
     */
    private SpaceMetadata getMetadataForScope(String scopeId,
                                              MDSSession session) throws SpacesException {
        // A template id loses its prefix to give the template name, for example
        // "spacetemplate/Team" becomes "Team". Metadata is read with readOnly true.
        if (isTemplateScope(scopeId)) {
            String templateName = scopeId.replace("spacetemplate/", "");
            SpaceTemplate template = getTemplate(templateName);
            return template.getMetadata(session, true);
        } else {
            Space community = getSpace(mScopeId);
            return community.getMetadata(session, true);
        }
    }

    /**
     * Returns true if the scope belongs to template
     *
     * @param scopeId
     * @return
     */
    private boolean isTemplateScope(String scopeId) {
        // A plain prefix test: "spacetemplate/Team" is a template scope and "Team" is not. A null
        // id throws NullPointerException.
        if (scopeId.startsWith("spacetemplate/")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns an object representing group space metadata.
     *
     * @param session session object used to read metadata properties
     * @return an object representing this group space metadata
     * @throws SpacesException if this component is unable to retrieve metadata
     *                         information
     */
    private SpaceMetadata getMetadata(MDSSession session,
                                      String scopeId) throws SpacesException {
        // Returns writable metadata (readOnly false), choosing between template and space through
        // SpacesUtils.isTemplateScope.
        if (SpacesUtils.isTemplateScope(scopeId))
            return getTemplate(SpacesUtils.getTemplateNameFromScope(scopeId)).getMetadata(session,
                                                                                          false);
        else
            return getSpace(scopeId).getMetadata(session, false);
    }

    private static Space getSpace(String spaceName) throws SpacesException {
        // Resolves the space by name through the spaces manager factory on every call; nothing is
        // cached here.
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        return manager.getSpace(spaceName);
    }

    private SpaceMetadata getMetadata(MDSSession session,
                                      boolean readOnly) throws SpacesException {
        // Reads the metadata of mBaseSpace directly instead of resolving it from a scope id.
        return getSpace().getMetadata(session, readOnly);
    }

    private BaseSpace getSpace() {
        return mBaseSpace;
    }

    /**
     * Returns the path where the lock object for the security manager is
     * persisted
     *
     * @return
     */
    public String getSecurityLockResourcePath() throws SpacesException {
        // Builds <metadata root dir>/<space name>/securityManagementLock.xml from mBaseSpace. For
        // example, root "/r" and name "S" give "/r/S/securityManagementLock.xml". grant, revoke,
        // modify, create, drop, copy, save and delete all lock this path.
        StringBuilder resourcePath =
            new StringBuilder().append(getSpace().getMetadataRootDir());
        resourcePath.append("/");
        resourcePath.append(getSpace().getName(getMDSSession()));
        resourcePath.append("/");
        resourcePath.append(LOCK_MO_OBJ);
        return resourcePath.toString();
    }

    /**
     * API to get all member information (userName, GUID, roles(name, priv name))
     */
    public List<MemberInfo> getMemberInfo() throws WCSecurityException {
        String METHOD_NAME = "getMemberInfo";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        List<MemberInfo> memList = new ArrayList<MemberInfo>();

        try {

            MemberInfo memberInfo = null;

            // Identities are read with a null role filter, and each one becomes at most one
            // MemberInfo entry.
            Collection<Identity> identities = getIdentities(null);
            for (Identity identity : identities) {
                List<RoleInfo> roles = new ArrayList<RoleInfo>();
                boolean isGroup = false;
                String userName = "";

                // Each identity is handled in its own try. A failure is logged as a warning, that
                // member is left out, and the rest are still listed.
                try {
                    Collection<RoleInfo> roleList = null;
                    // Users are listed by user name with roles from getRoleInfo. Role identities
                    // are listed by name, with roles found through their role principal, and are
                    // marked as groups.
                    if (identity instanceof User) {
                        userName =
                                Utility.getUserNameFromUser((User)identity);
                        if (WCConstants.LOGGER.isFine())
                            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                    "Identity " +
                                                    userName + " is " +
                                                    "instance of User");
                        isGroup = false;

                        roleList = getRoleInfo(userName);
                        roles.addAll(roleList);
                        if (WCConstants.LOGGER.isFine())
                            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                    "Identity " +
                                                    identity.getName() +
                                                    " is " +
                                                    "instance of User");
                    } else if (identity instanceof Role) {
                        isGroup = true;
                        userName = identity.getName();
                        Collection<WebCenterApplicationRoleWrapper> roleWrapList =
                            getRoles(WebCenterSecurityUtils.getRolePrincipal(identity.getName()));
                        for (WebCenterApplicationRoleWrapper role :
                             roleWrapList) {
                            roles.add(new RoleInfo(role.getName(),
                                                   role.getPolicyRoleName()));
                        }
                        if (WCConstants.LOGGER.isFine())
                            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                    "Identity " +
                                                    identity.getName() +
                                                    " is " +
                                                    "instance of Group");
                    }
                    // An identity that is neither a User nor a Role is still added, with an empty
                    // name and no roles.
                    memberInfo =
                            new MemberInfo(userName, identity.getGUID(), roles);
                    memberInfo.setGroup(isGroup);
                    memList.add(memberInfo);
                } catch (Exception e) {
                    _LOG.warning(e.getLocalizedMessage());
                    if (_LOG.isFiner())
                        _LOG.finer(e);
                }
            }
        } catch (Exception exception) {
            if (exception instanceof WCSecurityException) {
                throw (WCSecurityException)exception;
            }
            throw new WCSecurityException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.ERROR_FETCHING_GS_MEM_INFO,
                                          null, exception, null);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return memList;
    }

    private static SpaceTemplate getTemplate(String templateName) throws SpacesException {
        // Resolves a template by name through the template manager factory on each call.
        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        SpacesTemplateManager manager =
            templateManagerFactory.getSpacesTemplateManager();
        return manager.getTemplate(templateName);
    }

    /**
     * API to grant the permissions to global public/spaces-user role
     * So that the permission set for any role can be visible only to specific Spaces.
     *
     * @param appPrincipal
     * @param p
     */
    public void grantPermissionToGlobalRole(Principal appPrincipal,
                                            Permission p) throws WCSecurityException {
        String METHOD_NAME = "grantPermissionToGlobalRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        try {
            // Only application-role principals in non-template scopes are mirrored, and only for
            // the unscoped names Public-User and Spaces-User. Any other role is left alone.
            if ((appPrincipal instanceof JpsApplicationRole) &&
                !SpacesUtils.isTemplateScope(getScopeName())) {
                String appRoleName =
                            WebCenterSecurityUtils.getScopedRoleName(this.getScopeGUID(),
                                                                     appPrincipal.getName());
                if ("Public-User".equals(appRoleName)) {
                    // super.grantPermission bypasses this class's grantPermission override, so the
                    // repository flag updates do not run for the global role.
                    super.grantPermission(WebCenterSecurityUtils.getApplicationRole("webcenter#-#Global-GroupSpaces-Public-User"),
                                          null, p);
                } else if ("Spaces-User".equals(appRoleName)) {
                    super.grantPermission(WebCenterSecurityUtils.getApplicationRole("webcenter#-#Global-GroupSpaces-Spaces-User"),
                                          null, p);
                }
            }
        } catch (Exception ex) {
            if (ex instanceof WCSecurityException) {
                throw (WCSecurityException)ex;
            }
            throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                          WebCenterErrorBundle.GENERAL_EXCEPTION_MESG,
                                          new Object[] { mScopeId }, ex, null);
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }

    }


    /**
     * API to revoke the permissions from the global 'public/spaces-user' roles
     *
     * @param appPrincipal
     * @param p
     * @throws WCSecurityException
     */
    public void revokePermissionFromGlobalRole(Principal appPrincipal,
                                               Permission p) throws WCSecurityException {
        String METHOD_NAME = "revokePermissionFromGlobalRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        try {
            // Uses the same filter as grantPermissionToGlobalRole: application roles in
            // non-template scopes, named Public-User or Spaces-User.
            if ((appPrincipal instanceof JpsApplicationRole) &&
                !SpacesUtils.isTemplateScope(getScopeName())) {
                String appRoleName =
                            WebCenterSecurityUtils.getScopedRoleName(this.getScopeGUID(),
                                                                     appPrincipal.getName());
                if ("Public-User".equals(appRoleName)) {
                    // super.revokePermission bypasses this class's revokePermission override, so
                    // no repository flag is touched for the global role.
                    super.revokePermission(WebCenterSecurityUtils.getApplicationRole("webcenter#-#Global-GroupSpaces-Public-User"),
                                           null, p);
                } else if ("Spaces-User".equals(appRoleName)) {
                    super.revokePermission(WebCenterSecurityUtils.getApplicationRole("webcenter#-#Global-GroupSpaces-Spaces-User"),
                                           null, p);
                }
            }
        } catch (Exception ex) {
            if (ex instanceof WCSecurityException) {
                throw (WCSecurityException)ex;
            }
            throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                          WebCenterErrorBundle.GENERAL_EXCEPTION_MESG,
                                          new Object[] { mScopeId }, ex, null);
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * Revokes from the global public and spaces user roles the permissions held by the
     * local public and spaces user roles.
     *
     * @throws WCSecurityException
     */
    public void syncRevokesWithGlobalRoles() throws WCSecurityException {
        String METHOD_NAME = "syncRevokesWithGlobalRoles";

        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // The local Public-User role is synced before Spaces-User. A failure on the first role
        // stops the method before the second is processed.
        String localPublicRole =
            WebCenterSecurityUtils.getPolicyRoleName(this.getScopeGUID(),
                                                     "Public-User");
        String localSpacesRole =
            WebCenterSecurityUtils.getPolicyRoleName(this.getScopeGUID(),
                                                     "Spaces-User");

        syncLocalGrantsRevokesWithGlobalRole(localPublicRole,
                                             "webcenter#-#Global-GroupSpaces-Public-User",
                                             false);
        syncLocalGrantsRevokesWithGlobalRole(localSpacesRole,
                                             "webcenter#-#Global-GroupSpaces-Spaces-User",
                                             false);
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Grants to the global public and spaces user roles the permissions held by the
     * local public and spaces user roles.
     *
     * @throws WCSecurityException
     */
    public void syncGrantsWithGlobalRoles() throws WCSecurityException {
        String METHOD_NAME = "syncGrantsWithGlobalRoles";

        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // Same order as syncRevokesWithGlobalRoles, with grants instead of revokes.
        String localPublicRole =
            WebCenterSecurityUtils.getPolicyRoleName(this.getScopeGUID(),
                                                     "Public-User");
        String localSpacesRole =
            WebCenterSecurityUtils.getPolicyRoleName(this.getScopeGUID(),
                                                     "Spaces-User");

        syncLocalGrantsRevokesWithGlobalRole(localPublicRole,
                                             "webcenter#-#Global-GroupSpaces-Public-User",
                                             true);
        syncLocalGrantsRevokesWithGlobalRole(localSpacesRole,
                                             "webcenter#-#Global-GroupSpaces-Spaces-User",
                                             true);
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * Grants or revokes on the global policy role every permission held by the local
     * policy role.
     *
     * @param localPolicyRoleName
     * @param globalPolicyRoleName
     * @param isGrantOperation
     * @throws WCSecurityException
     */
    private void syncLocalGrantsRevokesWithGlobalRole(String localPolicyRoleName,
                                                      String globalPolicyRoleName,
                                                      boolean isGrantOperation) throws WCSecurityException {
        String METHOD_NAME = "syncLocalGrantsRevokesWithGlobalRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        Principal srcAppRole =
            WebCenterSecurityUtils.getApplicationRole(localPolicyRoleName);
        Principal tgtAppRole =
            WebCenterSecurityUtils.getApplicationRole(globalPolicyRoleName);

        if (WCConstants.LOGGER.isFine())
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                    "Sync is required for operation {0} " +
                                    "[true = grant, false = revoke], " +
                                    "from local policy role : {1} to global policy " +
                                    "role : {2}", new Object[] {
                                        isGrantOperation, localPolicyRoleName,
                                        globalPolicyRoleName });

        // A local role that does not exist means there are no grants to copy, so the method
        // returns without touching the global role.
        if (srcAppRole == null) {
            WCConstants.LOGGER.fine(CLASS_NAME,
                                    METHOD_NAME, "Local application " +
                                    "role " + localPolicyRoleName +
                                    " is not found, so returning as " +
                                    " there is no sync required");
            return;
        }
        Subject s = new Subject();
        s.getPrincipals().add(srcAppRole);
        // Enumerates every permission of the local role through a Subject that holds only that
        // role.
        Enumeration enumeration = mAppPolicy.getPermissions(s).elements();

        for (; enumeration.hasMoreElements(); ) {
            Permission p = (Permission)enumeration.nextElement();
            if (isGrantOperation) {
                try {
                    // A grant whose cause is PolicyObjectAlreadyExistsException is skipped, so
                    // repeated syncs succeed. Any other failure aborts the whole sync.
                    super.grantPermission(tgtAppRole, null, p);
                } catch (Exception ex) {
                    if (ex instanceof WCSecurityException) {
                        Exception baseEx = (Exception)ex.getCause();
                        if (baseEx != null) {
                            if (baseEx instanceof PolicyObjectAlreadyExistsException) {
                                WCConstants.LOGGER.fine(CLASS_NAME,
                                                        METHOD_NAME, "Skipping grant of Permission : {0}, " +
                                                        "Name : {1}, Action : {2}, for App " +
                                                        "Role : {3}, as the permission grant does " +
                                                        "not exist.", new Object[] {
                                                            p.getClass().getCanonicalName(),
                                                            p.getName(),
                                                            p.getActions(),
                                                            globalPolicyRoleName });
                            } else {
                                throw (WCSecurityException)ex;
                            }
                        } else {
                            throw (WCSecurityException)ex;
                        }
                    } else {
                        // Exceptions that are not security exceptions are wrapped with
                        // UNABLE_TO_MAKE_GS_PUBLIC for this scope.
                        throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                                      SpacesErrorBundle.UNABLE_TO_MAKE_GS_PUBLIC,
                                                      new Object[] {
                                                          mScopeId },
                                                      ex, null);
                    }
                }
            } else {
                try {
                    // A revoke whose cause is PolicyObjectNotFoundException is skipped, so
                    // revoking an absent grant is not an error. Any other failure aborts the sync.
                    super.revokePermission(tgtAppRole, null, p);
                } catch (Exception ex) {
                    if (ex instanceof WCSecurityException) {
                        Exception baseEx = (Exception)ex.getCause();
                        if (baseEx != null) {
                            if (baseEx instanceof PolicyObjectNotFoundException) {
                                WCConstants.LOGGER.fine(CLASS_NAME,
                                                        METHOD_NAME, "Skipping revoke of Permission : {0}, " +
                                                        "Name : {1}, Action : {2}, for App " +
                                                        "Role : {3}, as the permission does " +
                                                        "not exist.", new Object[] {
                                                            p.getClass().getCanonicalName(),
                                                            p.getName(),
                                                            p.getActions(),
                                                            globalPolicyRoleName });
                            } else {
                                throw (WCSecurityException)ex;
                            }
                        } else {
                            throw (WCSecurityException)ex;
                        }
                    } else {
                        throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                                      SpacesErrorBundle.UNABLE_TO_MAKE_GS_PUBLIC,
                                                      new Object[] {
                                                          mScopeId },
                                                      ex, null);
                    }
                }

            }
        }
    }

    /**
     * Override method to apply the permission to scope and global public group space role or global spaces-user
     * role is applicable
     *
     * @param appPrincipal
     * @param cs
     * @param p
     * @throws WCSecurityException
     */
    @Override
    public void grantPermission(Principal appPrincipal, CodeSource cs,
                                Permission p) throws WCSecurityException {
        String METHOD_NAME = "grantPermission";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // The local grant is made first. The repository flags below are updated only if it did not
        // throw.
        super.grantPermission(appPrincipal, cs, p);

        // Only application roles in non-template scopes can change repository flags. Other grants
        // end after the superclass call.
        if ((appPrincipal instanceof JpsApplicationRole) &&
            !SpacesUtils.isTemplateScope(getScopeName())) {
            try {
                MDSSession mdsSession = getMDSSession();
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                Space space = manager.getSpace(getScopeName());
                String spaceGuid = space.getGUID(mdsSession);

                WCConstants.LOGGER.fine("Proceeding to add the group space " +
                                        getScopeName() +
                                        " to global public GS list");
                if (space != null) {
                    //Get the unscoped application role name
                    String userRoleStr =
                        WebCenterSecurityUtils.getScopedRoleName(this.getScopeGUID(),
                                                                 appPrincipal.getName());
                    // A CommunityPermission granted to Spaces-User sets the space's spaces-user
                    // flag. One granted to Public-User sets its public flag.
                    if ((p instanceof CommunityPermission) &&
                        "Spaces-User".equals(userRoleStr)) {
                        SpaceRepositoryUtils.setSpacesUser(spaceGuid, true);
                    }

                    if ((p instanceof CommunityPermission) &&
                        "Public-User".equals(userRoleStr)) {
                        SpacesManagerImpl spaceManager =
                            (SpacesManagerImpl)SpacesContext.getCurrentInstance().getSpacesManager();
                        SpaceRepositoryUtils.setSpacePublic(spaceGuid, true);
                        WCConstants.LOGGER.fine("Successfully added the group space " +
                                                getScopeName() +
                                                " to global public GS list");
                    }
                }

            } catch (Exception ex) {
                // Failures other than security exceptions become UNABLE_TO_MAKE_GS_PUBLIC, while
                // the policy grant made above stays in place.
                if (ex instanceof WCSecurityException)
                    throw (WCSecurityException)ex;
                else
                    throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                                  SpacesErrorBundle.UNABLE_TO_MAKE_GS_PUBLIC,
                                                  new Object[] {
                                                      mScopeId },
                                                  ex, null);
            }
            finally {
                WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
            }
        }
    }

    /**
     * Override method to revoke the permission from scope and global public group space role or global spaces-user
     * role is applicable
     *
     * @param appPrincipal
     * @param cs
     * @param p
     * @throws WCSecurityException
     */
    @Override
    public void revokePermission(Principal appPrincipal, CodeSource cs,
                                 Permission p) throws WCSecurityException {

        String METHOD_NAME = "revokePermission";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // The local revoke happens first. The repository flags below follow only if it did not
        // throw.
        super.revokePermission(appPrincipal, cs, p);

        if ((appPrincipal instanceof JpsApplicationRole) &&
            !SpacesUtils.isTemplateScope(getScopeName())) {
            try {
                MDSSession mdsSession = getMDSSession();
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                Space space = manager.getSpace(getScopeName());
                String scopeGuid = space.getGUID(mdsSession);

                WCConstants.LOGGER.fine("Proceeding to remove the group space " +
                                        getScopeName() +
                                        " to global public GS list");
                if (space != null) {
                    //Get the unscoped application role name
                    String userRoleStr =
                        WebCenterSecurityUtils.getScopedRoleName(this.getScopeGUID(),
                                                                 appPrincipal.getName());

                    // Revoking a CommunityPermission from Spaces-User clears the spaces-user flag
                    // without further checks.
                    if ((p instanceof CommunityPermission) &&
                        "Spaces-User".equals(userRoleStr)) {
                        SpaceRepositoryUtils.setSpacesUser(scopeGuid, false);
                    }
                    if ((p instanceof CommunityPermission) &&
                        "Public-User".equals(userRoleStr)) {
                        // For Public-User, the public flag is cleared only when the role no longer
                        // holds a CommunityPermission of the same name, or holds no permissions at
                        // all. During setPermissionToRole's revoke-then-grant rewrite, the flag is
                        // cleared here and set again by the following grant.
                        Map permMap =
                            WebCenterSecurityUtils.getPermissionsRoleMap(appPrincipal.getName(),
                                                                         this.getAppPolicy());

                        boolean removePublic = false;
                        if (permMap != null && permMap.size() > 0) {
                            Permission permExists =
                                (Permission)permMap.get(CommunityPermission.class.getCanonicalName() +
                                                        "#" + p.getName());
                            if (permExists == null)
                                removePublic = true;
                        } else
                            removePublic = true; //Means no permissions on that group space so safe to delete it

                        if (removePublic) {
                            SpacesManagerImpl spaceManager =
                                (SpacesManagerImpl)SpacesContext.getCurrentInstance().getSpacesManager();
                            SpaceRepositoryUtils.setSpacePublic(scopeGuid,
                                                                false);
                            WCConstants.LOGGER.fine("Successfully removed the group space " +
                                                    getScopeName() +
                                                    " to global public GS list");
                        }
                    }
                }

            } catch (Exception ex) {
                // Failures other than security exceptions become UNABLE_TO_UNDO_GS_PUBLIC, while
                // the policy revoke stays in place.
                if (ex instanceof WCSecurityException)
                    throw (WCSecurityException)ex;
                else
                    throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                                  SpacesErrorBundle.UNABLE_TO_UNDO_GS_PUBLIC,
                                                  new Object[] {
                                                      mScopeId },
                                                  ex, null);
            }
        }

    }

    /**
     * Removes the existing role mappings of a role mapped service for all roles of the current scope
     *
     * @param serviceId
     */
    public void revokeOldRoleMappingForService(String serviceId) {
        String METHOD_NAME = "revokeOldRoleMappingForService";
        _LOG.entering(CLASS_NAME, METHOD_NAME, serviceId);

        // The scope comes from the current ServiceContext, not from mScopeId. Its roles are read
        // through that space's own security manager.
        ServiceContext servCtx = ServiceContext.getContext();
        String currScope = servCtx.getScope().getName();

        try {
            ExtensionMetadata eMetadata =
                WebCenterSecurityUtils.getServiceSecurityExtension(serviceId,
                                                                   servCtx);
            // Only services whose security extension is role-mapping based are touched. For any
            // other service the method ends without changes.
            if (eMetadata instanceof ExtensionRoleMappingMetadata) {
                RoleManager rManager = new RoleManager();
                WCApplicationContext.getCurrentInstance().getMDSSession();
                Collection<WebCenterApplicationRoleWrapper> roles =
                    SpacesContext.getCurrentInstance().getSpacesManager().getSpace(currScope).getSecurityManager().getRoles("");

                for (WebCenterApplicationRoleWrapper role : roles) {
                    try {
                        List<ServiceRoleEntry> serviceRoles =
                            rManager.getMappedServiceRoleEntries(serviceId,
                                                                 role.getPolicyRoleName());
                        // Roles that have no service roles mapped for this service are skipped.
                        if (serviceRoles == null || serviceRoles.size() <= 0)
                            continue;
                        for (ServiceRoleEntry currServiceRole : serviceRoles) {
                            try {
                                // Every service role mapped to the role is unmapped. Each failure
                                // inside the try blocks is logged as a warning and the loops carry
                                // on.
                                rManager.unMapRole(role.getPolicyRoleName(),
                                                   serviceId,
                                                   currServiceRole.getId(),
                                                   servCtx.getScope(),
                                                   null);
                            } catch (Exception eee) {
                                WCConstants.ERROR_LOGGER.warning(WebCenterErrorBundle.ERROR_IN_ROLE_MAPPING_REMOVAL,
                                                                 new Object[] {
                                                                     serviceId, eee.getLocalizedMessage() });
                                if (WCConstants.ERROR_LOGGER.isFinest())
                                    WCConstants.ERROR_LOGGER.finest(eee);
                            }
                        }
                    } catch (Exception ee) {
                        WCConstants.ERROR_LOGGER.warning(WebCenterErrorBundle.ERROR_IN_ROLE_MAPPING_REMOVAL,
                                                         new Object[] {
                                                             serviceId, ee.getLocalizedMessage() });
                        if (WCConstants.ERROR_LOGGER.isFinest())
                            WCConstants.ERROR_LOGGER.finest(ee);
                    }
                }
            }

        } catch (Exception e) {
            WCConstants.ERROR_LOGGER.warning(WebCenterErrorBundle.ERROR_IN_ROLE_MAPPING_REMOVAL,
                                             new Object[] {
                                                 serviceId, e.getLocalizedMessage() });
            if (WCConstants.ERROR_LOGGER.isFinest())
                WCConstants.ERROR_LOGGER.finest(e);
        }
    }

    /**
     * This is an API to get the permission action for a particular role and permission combination in the policy
     * store.
     *
     * @param permission
     * @param roleName
     * @return
     */
    public String getPermissionActionForRole(Permission permission,
                                             String roleName) {
        String METHOD_NAME = "getPermissionActionForRole";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // Starts as "" and stays empty for a null or empty role name, an application role that
        // does not exist, an empty search result (the get(0) failure lands in the catch) or any
        // other exception.
        String action = "";
        try {
            ApplicationPolicy appPolicy =
                WebCenterSecurityUtils.getApplicationPolicy();
            List<AppRoleEntry> roles =
                WebCenterSecurityUtils.searchApplicationRole(appPolicy,
                                                             roleName);

            if (roleName == null)
                return action;
            if (roleName.equals(""))
                return action;
            JpsApplicationRole appRole =
                roles.get(0).getApplicationRole();
            if (appRole == null) {
                return action;
            }
            Subject s = new Subject();
            s.getPrincipals().add(appRole);
            Enumeration enumeration = appPolicy.getPermissions(s).elements();
            for (; enumeration.hasMoreElements(); ) {
                Permission p = (Permission)enumeration.nextElement();
                // Compares only the permission's class, not its name. If the role holds several
                // permissions of that class, the last one enumerated wins.
                if (p.getClass().equals(permission.getClass())) {
                    action = p.getActions();
                }
            }
        } catch (Exception ex) {
            _LOG.warning(CLASS_NAME, METHOD_NAME, ex.getLocalizedMessage());
            if (_LOG.isFinest())
                _LOG.finest(ex);
            return action;
        } finally {
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }
        return action;
    }

    /**
     * Returns Map of role and number of members
     *
     * @param spaceName
     * @return
     */
    public static Map<String, Integer> getSpaceRoleCount(String spaceName) throws SpacesException {
        // Counts come straight from the space repository; no lock or policy lookup is involved.
        return SpaceRepositoryUtils.getSpaceRoleCount(spaceName);
    }

    public static void persistInvitedMember(String scopeId, String userId,
                                            String role) throws WebCenterException {
        String METHOD_NAME = "persistInvitedMember";
        _LOG.entering(CLASS_NAME, METHOD_NAME,
                      new Object[] { scopeId, userId, role });

        WCLockObject gsUpdateLockObj = null;
        try {

            // The scope metadata lock is held while the invited list is edited and flushed, and is
            // released in finally.
            gsUpdateLockObj =
                    WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(scopeId),
                                                                                             1);

            // update the record
            MDSSession session = getMDSSession();
            Space space =
                SpacesContext.getCurrentInstance().getSpacesManager().getSpace(scopeId);
            SpaceMetadataMO spaceMO =
                (SpaceMetadataMO)SpacesUtils.getWritableMOForPath(session,
                                                                  space.getMetadataPath());
            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME,
                           "Got the Space metadata MO");
            }

            oracle.webcenter.webcenterapp.security.beans.ObjectFactory communityFactory =
                oracle.webcenter.webcenterapp.security.beans.ObjectFactory.create(spaceMO);
            SpaceMetadata comMetadata = space.getMetadata(session, false);

            InvitedMembersType invitedMembersType =
                comMetadata.getSecurity().getInvitedMembers();
            // The invited-members container is created and attached when absent, so the first
            // invitation works on a space that never had one.
            if (invitedMembersType == null) {
                invitedMembersType =
                        communityFactory.createInvitedMembersType();
                comMetadata.getSecurity().setInvitedMembers(invitedMembersType);
            }
            List members = invitedMembersType.getMember();

            // A new member entry with the user id and role is appended. Existing entries are not
            // checked, so inviting the same user twice stores two entries.
            MembersType membersType = communityFactory.createMembersType();
            membersType.setId(userId);
            membersType.setRole(role);
            members.add(membersType);

            // Flushes the shared context session, which also writes any other pending changes held
            // on it.
            session.flushChanges();
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                      "Persisting the Invited Members Completed Successfully");
        } catch (Exception ex) {
            // Failures other than WebCenterException become FATAL_INVITE_ERROR, naming the user
            // and the role.
            if (ex instanceof WebCenterException)
                throw (WebCenterException)ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),
                                             WebCenterErrorBundle.FATAL_INVITE_ERROR,
                                             new Object[] { userId, role },
                                             ex, null);
        } finally {
            if (gsUpdateLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsUpdateLockObj);
        }
    }


    /**
     * Constructs and returns the List of role mapping supporting Services.
     */
    @Override
    protected List<Service> getRoleMappingSupportingServices() {
        String METHOD_NAME = "getRoleMappingSupportingServices";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        List<Service> secServices =
            super.getRoleMappingSupportingServices();
        // Keeps, in their original order, only those role-mapping services from the superclass
        // that are provisioned in this scope.
        List<Service> provisionedServices =
            new ArrayList<Service>(secServices.size());

        try {
            for (Service service : secServices) {
                try {
                    // A service with no ScopeAPI, or whose provisioning check throws, is left out.
                    // The error is logged only at fine level.
                    ScopeAPI cmd = CommandService.getScopeAPI(service.getId());
                    if (cmd != null &&
                        cmd.isProvisioned(getScopeName())) {
                        provisionedServices.add(service);
                    }
                } catch (Exception ex) {
                    if (SpacesConstants.LOGGER.isFine()) {
                        StringBuilder logMsg = new StringBuilder(200);
                        logMsg.append("Failed to find whether Service").append(service.getId()).append(" is provisioned or not");
                        SpacesConstants.LOGGER.fine(CLASS_NAME,
                                                    METHOD_NAME,
                                                    logMsg.toString());
                        if (SpacesConstants.LOGGER.isFinest())
                            SpacesConstants.LOGGER.finest(ex);
                    }

                }
            }
        } catch (Exception e) {
            WCConstants.LOGGER.fine(e);
            return provisionedServices;
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
        return provisionedServices;
    }

    public void grantManagePermissionOnServices(String serviceId) throws WCSecurityException {
        String METHOD_NAME = "grantManagePermissionOnServices";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { serviceId });
        String scopeName = getScopeName();
        try {
            //First get all its role back for this group space
            String userName = WebCenterSecurityUtils.getUserName();
            ServiceContext ctxt = ServiceContext.getContext();
            Scope scope = ctxt.findScope(scopeName);
            String scopeGuid = scope.getGUID();
            Collection<RoleInfo> roleList = getRoleInfo(userName);

            //check for groups and their roles too.
            List<String> groups =
                WebCenterSecurityUtils.getGroupsForUser(userName);
            if (groups.size() > 0)
                for (String grpname : groups) {
                    Collection<WebCenterApplicationRoleWrapper> roleWrapList =
                        getRoles(WebCenterSecurityUtils.getRolePrincipal(grpname));

                    for (WebCenterApplicationRoleWrapper role :
                         roleWrapList) {
                        roleList.add(new RoleInfo(role.getName(),
                                                  role.getPolicyRoleName()));
                    }
                }


            // The four listed service ids are redirected to oracle.webcenter.page only when the
            // scope uses simple permissions. All other ids are kept as they are.
            if (SecurityHelper.isUsingSimplePermissions(scope)) {
                //With simple permissions these services are granted through the page service
                if ("oracle.webcenter.list".equals(serviceId) ||
                    "oracle.webcenter.collab.calendar.community".equals(serviceId) ||
                    "oracle.webcenter.note".equals(serviceId) ||
                    "oracle.webcenter.relationship".equals(serviceId))
                    serviceId = "oracle.webcenter.page";

            }

            List<String> roles = new ArrayList<String>();

            // Only roles whose policy role holds the community configuration permission receive
            // the manage grant.
            for (RoleInfo role : roleList) {
                String roleName = role.getName();
                if (WebCenterSecurityUtils.roleContainsCommunityConfigPermission(WebCenterSecurityUtils.getPolicyRoleName(scopeGuid,
                                                                                                                          roleName),
                                                                                 WebCenterSecurityUtils.getApplicationPolicy())) {
                    roles.add(roleName);
                    if (_LOG.isFine())
                        _LOG.fine("Going to grant manage permission on the service = " +
                                  serviceId + " to role = " + roleName +
                                  "for scope = " + scopeName);

                }
            }
            // With no qualifying role, a warning is logged and nothing is granted; no exception is
            // thrown.
            if (roles.size() == 0) {
                _LOG.warning(CLASS_NAME, METHOD_NAME,
                             " There are no roles available for current " +
                             "logged in user  which has community " +
                             "manage permission");
            }
            for (String roleName : roles) {


                ExtensionMetadata emetadata =
                    WebCenterSecurityUtils.getServiceSecurityExtension(serviceId,
                                                                       ServiceContext.getContext());
                if (emetadata instanceof ExtensionPermissionMetadata) {
                    //Service permission class is found now give this permission
                    ExtensionPermissionMetadata servicePermMetadata =
                        (ExtensionPermissionMetadata)emetadata;
                    Class servicePermissionClass =
                        WebCenterSecurityUtils.getServicePermissionClass(emetadata);

                    // Permission-based services get the manage action on their target id, with
                    // "@scope@" replaced by the scope GUID; for example "x.@scope@" becomes
                    // "x.<guid>".
                    String servicePermissionObjStr =
                        servicePermMetadata.getTargetId().replace("@scope@",

                                                                  scopeGuid);
                    this.setPermissionToRole(roleName,
                                             servicePermissionClass,
                                             servicePermissionObjStr,
                                             "manage",
                                             scopeName, true);
                } else if (emetadata instanceof ExtensionRoleMappingMetadata) {
                    //role mapped service: map the manage action ids
                    RoleManager rm = new RoleManager();

                    // Role-mapped services map the role to the manage action id from
                    // serviceToManagePermissionsMap. For oracle.webcenter.doclib, that value holds
                    // several comma-separated ids, and each is mapped separately.
                    String wcPolicyRoleName =
                        WebCenterSecurityUtils.getPolicyRoleName(scopeGuid,
                                                                 roleName);

                    String serviceActionId =
                        (String)WebCenterSecurityUtils.serviceToManagePermissionsMap.get(serviceId);
                    if (serviceId.equals("oracle.webcenter.doclib")) {
                        String[] doclibActions =
                            serviceActionId.split(",");
                        for (String actId : doclibActions) {
                            rm.mapRole(wcPolicyRoleName, serviceId, actId,
                                       scope, null);
                        }
                    } else
                        rm.mapRole(wcPolicyRoleName, serviceId,
                                   serviceActionId, scope, null);
                }
            }

        } catch (Exception ex) {
            if (ex instanceof WCSecurityException)
                throw (WCSecurityException)ex;
            else
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                              WebCenterErrorBundle.ERROR_GRANTING_PERM_TO_SERVICE,
                                              new Object[] {
                                                  scopeName }, ex, null);
        } finally {
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }

    }

    private void publishRevokeRoleGroupSpaceActivity(String identity,
                                                     String roleName) {
        String METHOD_NAME = "publishRevokeRoleGroupSpaceActivity";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                    new Object[] { identity, roleName });
        try {
            // Publishes a private revoke-membership activity, with the user as actor and the space
            // as object. Exceptions are logged as warnings and not rethrown, so the activity
            // stream cannot fail a revoke.
            ActivityStreamingService as =
                ActivityStreamingServiceFactory.getInstance().getActivityStreamingService();
            ActivityActor actor =
                as.createActor(WebCenterSecurityUtils.getUserUniqueID(identity));
            String spaceGUID = getScopeGUID();
            Scope scope =
                ServiceContext.getContext().findScopeByGUID(spaceGUID);
            ServiceObjectType gsObjType =
                as.findObjectType("oracle.webcenter.community", "groupSpace");
            ActivityObject gsObj =
                as.createObject(spaceGUID, gsObjType, getScopeDisplayName());
            ActivityType activityType =
                as.findActivityType("oracle.webcenter.community",
                                    "revokeGroupSpaceMembership");
            ActivityElement activity =
                as.createActivityElement(Utility.getApplicationName(), scope,
                                         "oracle.webcenter.community",
                                         activityType,
                                         Arrays.asList(new ActivityActor[] {
                                                       actor }),
                                         Arrays.asList(new ActivityObject[] {
                                                       gsObj }),
                                         ActivityPermission.PRIVATE,
                                         new Date());
            as.publish(activity);
        } catch (Exception ex) {
            WCConstants.LOGGER.warning(ex);
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    private void publishChangeRoleGroupSpaceActivity(String identity,
                                                     String oldRole,
                                                     String newRole) {
        String METHOD_NAME = "publishChangeRoleGroupSpaceActivity";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                    new Object[] { identity, oldRole, newRole });
        try {
            // Publishes a shared change-role activity whose objects are the space, then the old
            // role, then the new role. Each role is identified by its policy-store name and
            // labelled with its plain name. Exceptions are logged, not rethrown.
            ActivityStreamingService as =
                ActivityStreamingServiceFactory.getInstance().getActivityStreamingService();
            ActivityActor actor =
                as.createActor(WebCenterSecurityUtils.getUserUniqueID(identity));
            String spaceGUID = getScopeGUID();
            Scope scope =
                ServiceContext.getContext().findScopeByGUID(spaceGUID);
            ServiceObjectType gsObjType =
                as.findObjectType("oracle.webcenter.community", "groupSpace");
            ServiceObjectType gsRoleObjType =
                as.findObjectType("oracle.webcenter.community",
                                  "groupSpaceRole");
            ActivityObject gsObj =
                as.createObject(spaceGUID, gsObjType, getScopeDisplayName());
            ActivityObject oldRoleObj =
                as.createObject(WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(),
                                                                         oldRole),
                                gsRoleObjType, oldRole);
            ActivityObject newRoleObj =
                as.createObject(WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(),
                                                                         newRole),
                                gsRoleObjType, newRole);
            ActivityType activityType =
                as.findActivityType("oracle.webcenter.community",
                                    "changeGroupSpaceRole");
            ActivityElement activity =
                as.createActivityElement(Utility.getApplicationName(), scope,
                                         "oracle.webcenter.community",
                                         activityType,
                                         Arrays.asList(new ActivityActor[] {
                                                       actor }),
                                         Arrays.asList(new ActivityObject[] {
                                                       gsObj, oldRoleObj,
                                                       newRoleObj }),
                                         ActivityPermission.SHARED,
                                         new Date());
            as.publish(activity);
        } catch (Exception ex) {
            WCConstants.LOGGER.warning(ex);
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    private void publishJoinGroupSpaceActivity(String identity,
                                               String roleName) {
        String METHOD_NAME = "publishJoinGroupSpaceActivity";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                    new Object[] { identity });
        try {
            // Publishes a shared join activity on the space and the role. Its detail is the
            // space's add-member message. Exceptions are logged, not rethrown.
            ActivityStreamingService as =
                ActivityStreamingServiceFactory.getInstance().getActivityStreamingService();
            ActivityActor actor =
                as.createActor(WebCenterSecurityUtils.getUserUniqueID(identity));
            String spaceGUID = getScopeGUID();
            Scope scope =
                ServiceContext.getContext().findScopeByGUID(spaceGUID);
            ServiceObjectType gsObjType =
                as.findObjectType("oracle.webcenter.community", "groupSpace");
            ServiceObjectType gsRoleObjType =
                as.findObjectType("oracle.webcenter.community",
                                  "groupSpaceRole");
            ActivityObject gsObj =
                as.createObject(spaceGUID, gsObjType, getScopeDisplayName());
            ActivityObject roleObj =
                as.createObject(WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(),
                                                                         roleName),
                                gsRoleObjType, roleName);
            ActivityType activityType =
                as.findActivityType("oracle.webcenter.community",
                                    "addMemberOrJoinSpace");
            ActivityElement activity =
                as.createActivityElement(Utility.getApplicationName(), scope,
                                         "oracle.webcenter.community",
                                         activityType,
                                         Arrays.asList(new ActivityActor[] {
                                                       actor }),
                                         Arrays.asList(new ActivityObject[] {
                                                       gsObj, roleObj }),
                                         ActivityPermission.SHARED,
                                         new Date());
            activity.setDetail(getAddMemberMsg());
            as.publish(activity);
        } catch (Exception ex) {
            WCConstants.LOGGER.warning(ex);
        }
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    private String getAddMemberMsg() throws SpacesException {
        MDSSession session =
            WCApplicationContext.getCurrentInstance().getMDSSession();
        // Reads mBaseSpace metadata read-only. A null add-member message becomes an empty string.
        SpaceMetadata metadata = getMetadata(session, true);
        String addSubscribeMesg =
            metadata.getSecurity().getSubscriptionMessages().getAddMember().getMessage();
        if (addSubscribeMesg == null) {
            return "";
        }
        return addSubscribeMesg;
    }

    private String getScopeDisplayName() {
        // The display name is cached per instance after the first successful lookup, and a blank
        // cache triggers a new lookup. A failed lookup returns the scope name without caching it.
        if (mScopeDisplayName == null ||
            mScopeDisplayName.trim().length() == 0) {
            try {
                mScopeDisplayName =
                        SpacesContext.getCurrentInstance().getSpacesManager().getSpace(getScopeName()).getDisplayName();
            } catch (Exception ex) {
                WCConstants.LOGGER.warning(ex.getMessage());
                return getScopeName();
            }
        }
        return mScopeDisplayName;
    }

    private void setPermissionToTemplateRole(String templateRoleName,
                                             SpaceTemplate template) throws
        SpacesException {
        String METHOD_NAME = "setPermissionToTemplateRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        String templateScopeName = "";
        String templateName = "";
        try {
            MDSSession session =
                WCApplicationContext.getCurrentInstance().getMDSSession();
            // Derives the template scope name from the template's own name. The role first gets
            // view on the template's CommunityPermission object.
            templateName = template.getName(session);
            //fetch the template scope name from the template name
            templateScopeName =
                    SpacesUtils.getTemplateScopeNameFromId(templateName);

            String permObj =
                CommunityPermission.getPermObjectForTemplateName(templateScopeName);

            setPermissionToRole(templateRoleName, CommunityPermission.class,
                                permObj, "view",
                                templateScopeName, true);

            if (WCConstants.LOGGER.isFiner())
                WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                         "createTemplateRole: " +
                                         "Granted view permission" +
                                         "on template" +
                                         templateName +
                                         "for role" +
                                         templateRoleName);
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                    "createTemplateRole: " +
                                    "Setting permissions on the services for" +
                                    " each of the created roles");

            ServiceContext svcCtx = ServiceContext.getContext();
            Map<String, ServiceRefsType.ServiceRefType> servicesMap = null;
            WebCenterConfig wcConfig = WebCenterConfig.getInstance();

            Scope templateScope = svcCtx.findScope(templateScopeName);
            // Candidate services come from wcConfig.getGSSecurityServices for the template scope.
            servicesMap =
                    wcConfig.getGSSecurityServices(templateScope);


            RoleManager rm = null;

            ServiceRegistry svcReg = svcCtx.getServiceRegistry();

            if (WCConstants.LOGGER.isFinest())
                WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                          "createTemplateRole: " +
                                          "Preparing the service list from " +
                                          "the services listed under " +
                                          "servicesDisplayedInGSSecurity in" +
                                          "service-usage.xml");
            Collection<ServiceRefsType.ServiceRefType> servicesCollection =
                servicesMap.values();
            for (ServiceRefsType.ServiceRefType serviceMetadata :
                 servicesCollection) {
                ServiceRefsType.ServiceRefType serviceRef = serviceMetadata;
                String serviceId = serviceRef.getId();

                Service service = null;
                try {
                    // Skips services that cannot be found, are not configured, have no ScopeAPI,
                    // are not provisioned in the template or have no security extension. Each
                    // remaining service is then processed on its own.
                    service = svcReg.getService(serviceId);
                } catch (ServiceNotFoundException ex) {
                    //No warning when the site resource service is unavailable
                    if (!serviceId.equals("oracle.webcenter.simplified.siteresource")) {
                        WCConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                                   "Service " +
                                                   serviceId + " is not " +
                                                   "available due to = ",
                                                   ex.getLocalizedMessage());
                    }
                    continue;
                }

                if (service == null || !service.isConfigured()) {
                    if (WCConstants.LOGGER.isFiner())
                        WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                                 "Service" + serviceId +
                                                 " is null or its not " +
                                                 "configured");
                } else {

                    try {
                        ScopeAPI cmd =
                            CommandService.getScopeAPI(serviceId);
                        if (cmd == null) {
                            continue;
                        }

                        if (!cmd.isProvisioned(templateScopeName)) {
                            if (WCConstants.LOGGER.isFiner()) {
                                WCConstants.LOGGER.finer(CLASS_NAME,
                                                         METHOD_NAME,
                                                         "service is not " +
                                                         "provisioned " +
                                                         serviceId);
                            }
                            continue;
                        }
                    } catch (CommandException e) {
                        //Dont halt the connections, just for this service
                        WCConstants.LOGGER.warning("Unexpected error " +
                                                   "occurred while" +
                                                   "fetching the " +
                                                   "CommandAPI " +
                                                   "for service id " +
                                                   serviceId +
                                                   "due to ",
                                                   e.getLocalizedMessage());
                        continue;
                    }

                    ExtensionMetadata eMetadata =
                        WebCenterSecurityUtils.getServiceSecurityExtension(service.getId(),
                                                                           svcCtx);
                    if (eMetadata == null) {
                        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                "Service " +
                                                service.getName() +
                                                " does not implement a " +
                                                "security extension for " +
                                                "authorization");
                        continue;
                    }
                    if (eMetadata instanceof ExtensionPermissionMetadata) {
                        if (WCConstants.LOGGER.isFine())
                            WCConstants.LOGGER.fine(CLASS_NAME,
                                                    METHOD_NAME,
                                                    "Fetching the " +
                                                    "ExtensionPermissionMetdata " +
                                                    "for service" +
                                                    serviceId);
                        ExtensionPermissionMetadata servicePermMetadata =
                            (ExtensionPermissionMetadata)eMetadata;
                        // Permission-based services get view on their target id, with "@scope@"
                        // replaced by the template scope's GUID.
                        String servicePermissionObjStr =
                            servicePermMetadata.getTargetId().replace("@scope@",
                                                                      WebCenterUtils.getGUIDFromScope(templateScopeName));
                        Class servicePermissionClass =
                            WebCenterSecurityUtils.getServicePermissionClass(servicePermMetadata);
                        this.setPermissionToRole(templateRoleName,
                                                 servicePermissionClass,
                                                 servicePermissionObjStr,
                                                 "view",
                                                 templateScopeName, true);
                        if (WCConstants.LOGGER.isFiner()) {
                            WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                                     "Set view action on the " +
                                                     service.getName() +
                                                     "for role " +
                                                     templateRoleName);
                        }

                    } else if (eMetadata instanceof
                               ExtensionRoleMappingMetadata) {
                            WCConstants.LOGGER.fine(CLASS_NAME,
                                                    METHOD_NAME,
                                                    "Setting the role for " +
                                                    "role mapped " +
                                                    "service " +
                                                    serviceId);
                            rm = new RoleManager();
                            String wcPolicyRoleName =
                                WebCenterSecurityUtils.getPolicyRoleName(WebCenterUtils.getGUIDFromScope(templateScopeName),
                                                                         templateRoleName);
                            // Role-mapped services are mapped with the view action id stored for
                            // that service id in roleMappedServicesViewPermissionsMapping.
                            rm.mapRole(wcPolicyRoleName, serviceId,
                                       roleMappedServicesViewPermissionsMapping.get(serviceId),
                                       templateScope,
                                       null);
                            if (WCConstants.LOGGER.isFiner()) {
                                WCConstants.LOGGER.finer(CLASS_NAME,
                                                         METHOD_NAME,
                                                         "Mapped view role to " +
                                                         service.getName() +
                                                         "for role " +
                                                         templateRoleName);
                            }

                        }
                }
            }
        } catch (Exception ex) {
            // A SpacesException passes through unchanged. Anything else becomes
            // ERROR_CREATE_TEMPLATE_ROLE, naming the role and the template.
            if (ex instanceof SpacesException)
                throw (SpacesException)ex;
            else {
                throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                          SpacesErrorBundle.ERROR_CREATE_TEMPLATE_ROLE,
                                          new Object[] {
                                              templateRoleName, templateName },
                                          ex, null);
            }
        }
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    private void _checkAndRejectChildSpace() throws WCSecurityException {
        // A scope counts as a child when its security parent GUID is non-null and non-empty. Such
        // scopes get OPERATION_ON_CHILD_SCOPE_NOT_ALLOWED.
        Scope scope = ServiceContext.getContext().findScope(mScopeId);
        if ((scope.getSecurityParentGUID() != null) &&
            !(scope.getSecurityParentGUID().equals(""))) {
            throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(),
                                          WebCenterErrorBundle.OPERATION_ON_CHILD_SCOPE_NOT_ALLOWED,
                                          new Object[] { mScopeId }, null,
                                          null);
        }
    }

    private static final String CLASS_NAME =
        SpacesSecurityManagerImpl.class.getCanonicalName();
    private static final ADFLogger _LOG = SpacesConstants.LOGGER;
    /**
     * Static and shared by all instances, filled once in the static block and read by
     * canAccessPage. Keys are page paths compared exactly with the requested page name, and values
     * are CommunityPermission actions.
     */
    private static Map<String, String> permissionsMap =
        new HashMap<String, String>();
    /**
     * The space this manager belongs to, which supplies the lock path and the metadata read by
     * getMetadata(session, readOnly).
     */
    private BaseSpace mBaseSpace = null;
    /**
     * The file name appended to the space's metadata folder to form the security lock path.
     */
    private static final String LOCK_MO_OBJ = "securityManagementLock.xml";
    /**
     * Per-instance cache for getScopeDisplayName, null until its first successful lookup.
     */
    private String mScopeDisplayName = null;
    /**
     * Static map from role-mapped service id to the action id that setPermissionToTemplateRole
     * passes to mapRole. A service not in the map gets null.
     */
    private static Map<String, String> roleMappedServicesViewPermissionsMapping =
        new HashMap<String, String>();

    static {
        // view action ids of the role mapped services
        roleMappedServicesViewPermissionsMapping.put("oracle.webcenter.doclib",
                                                     "4");
        roleMappedServicesViewPermissionsMapping.put("oracle.webcenter.collab.forum",
                                                     "1");

        roleMappedServicesViewPermissionsMapping.put("oracle.webcenter.collab.announcement",
                                                     "1");


        // Most administration pages need configure. The roles and members pages need
        // manageMembership, and the add-role page needs manage.
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration.jspx",
                           "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-AddRole.jspx",
                           "manage");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx",
                           "configure");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SubSpaces.jspx",
                           "configure");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Services.jspx",
                           "configure");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-CustomAttributes.jspx",
                           "configure");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Resources.jspx",
                           "configure");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SystemPages.jspx",
                           "configure");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Roles.jspx",
                           "manageMembership");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx",
                           "manageMembership");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx",
                           "configure");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-GeneralSimplified.jspx",
                           "configure");
    }
    private static final String RESOURCE_BUNDLE =
        WebCenterErrorBundle.class.getCanonicalName();
}
