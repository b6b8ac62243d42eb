/*
 * Manages the roles, role members and permissions of one WebCenter scope in the JPS application
 * policy, and mirrors membership changes into services that support role mapping. Construction
 * resolves the scope GUID, the seeded role names and the ApplicationPolicy; later calls combine
 * that GUID with short role names to address policy roles, and a null GUID means the default
 * scope. grantRole, revokeRole and dropRole change the policy store first, then run one
 * RunnableTask per service on the WebCenter executor, gather failures into one
 * WCSecurityRoleMappingException, and hold a lock on a fixed metadata path throughout. copy
 * rebuilds this scope's roles in another manager and ends with sanitize, which puts back the roles
 * every scope needs.
 */
package oracle.webcenter.webcenterapp.internal.model.security;

import java.security.AccessController;
import java.security.CodeSource;
import java.security.Permission;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.security.auth.Subject;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.security.idm.ComplexSearchFilter;
import oracle.security.idm.IMException;
import oracle.security.idm.Identity;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.Role;
import oracle.security.idm.RoleProfile;
import oracle.security.idm.SearchParameters;
import oracle.security.idm.SearchResponse;
import oracle.security.idm.SimpleSearchFilter;
import oracle.security.idm.User;
import oracle.security.jps.JpsException;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.principals.JpsPrincipalType;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.ApplicationRoleInUseException;
import oracle.security.jps.service.policystore.PolicyObjectAlreadyExistsException;
import oracle.security.jps.service.policystore.PolicyObjectNotFoundException;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.PolicyStoreException;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.RoleMemberEntry;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.concurrent.CancellationException;
import oracle.webcenter.concurrent.DisabledException;
import oracle.webcenter.concurrent.ExecutionException;
import oracle.webcenter.concurrent.ExecutorService;
import oracle.webcenter.concurrent.Future;
import oracle.webcenter.concurrent.RunnableTask;
import oracle.webcenter.concurrent.Task;
import oracle.webcenter.concurrent.TimeoutException;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.page.model.security.CustomPagePermission;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.security.common.WCGroup;
import oracle.webcenter.security.extension.ExtensionMetadata;
import oracle.webcenter.security.extension.ExtensionRoleMappingMetadata;
import oracle.webcenter.security.extension.SecurityExtensionMapper;
import oracle.webcenter.security.rolemapping.NoServiceRoleMappedException;
import oracle.webcenter.security.rolemapping.RoleManager;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterPermission;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.IdentityAlreadyGrantedException;
import oracle.webcenter.webcenterapp.security.MemberInfo;
import oracle.webcenter.webcenterapp.security.RoleInfo;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.WCSecurityRoleMappingException;

import weblogic.security.principal.WLSGroupImpl;

/**
 * Security manager for a WebCenter scope, backed by the JPS application policy.
 * Policy role names are built from the scope GUID and the scoped role name.
 */
public class WCSecurityManagerImpl implements WCSecurityManager {
    
    /**
     * Builds the manager for an explicit application id. PolicyObjectNotFoundException and
     * PolicyStoreException from init are both reported as APPLICATION_POLICY_NOT_FOUND with the
     * scope id as the message argument. A WCSecurityException raised by init's own argument checks
     * passes through unchanged.
     */
    public WCSecurityManagerImpl(String scopeId,PolicyStore policyStore,String mAppId)
        throws WCSecurityException {
        try {
            init(scopeId,policyStore, mAppId);
        } catch (PolicyObjectNotFoundException f) {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.APPLICATION_POLICY_NOT_FOUND,
                new Object[] { scopeId }, f, null);
        } catch (PolicyStoreException f) {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.APPLICATION_POLICY_NOT_FOUND,
                new Object[] { scopeId }, f, null);
        }
    }
    
    /**
     * Fills the manager's state in a fixed order: argument checks, then scope id and GUID, then
     * seeded roles, then the application policy. Each later step relies on the earlier ones, so a
     * failure at any point throws before the manager is usable.
     */
    private void init(String scopeId,PolicyStore policyStore, String mAppId) throws WCSecurityException, PolicyObjectNotFoundException, PolicyStoreException {
        
        final String METHOD_NAME = "init";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    
        // All three null checks run before any field is set. Each one reports the scope id as its
        // message argument.
        if (scopeId == null) {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.SCOPE_IS_NULL,
                new Object[] { scopeId }, null, null);
        }
        if (policyStore == null) {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(),
                WebCenterErrorBundle.POLICY_METATADATA_INTERNAL_EXCEPTION,
                new Object[] { scopeId }, null, null);
        }
        if (mAppId == null) {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(),
                WebCenterErrorBundle.POLICY_METATADATA_INTERNAL_EXCEPTION,
                new Object[] { scopeId }, null, null);
        }

        // The literal scope id webcenter marks the default scope, so both id and GUID stay null.
        // getRoles, getIdentities, sanitize and the checkAndSet methods all test for a null GUID
        // to treat a manager as global.
        if ("webcenter".equals(scopeId)) {
            mScopeId = null;
            // the default scope has no GUID prefix
            mScopeGUID = null;
        } else {
            mScopeId = scopeId;
            // The GUID comes from the scope registered under this id. If findScope returns null,
            // the GUID stays null and role names are then built with a null GUID, just as for the
            // default scope.
            Scope scope = ServiceContext.getContext().findScope(scopeId);
            if (scope != null) {
                mScopeGUID = scope.getGUID();
            }
        }
        
        if (scopeId != null) {
            try {
                // Seeded role names are read from WebCenter metadata in the current MDS session.
                // They only set the seeded flag on the wrappers built by getRoles and
                // getIdentities, so a metadata failure falls back to an empty list instead of
                // failing construction.
                mSeededRoles = getSeededRoles(WCApplicationContext.getCurrentInstance().getMDSSession());
            } catch (WCSecurityException e) {
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Could not get any users, defaulting to empty");
                mSeededRoles = new ArrayList<String>();
            }
        }

        if (policyStore == null) {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(),
                WebCenterErrorBundle.POLICY_METATADATA_INTERNAL_EXCEPTION,
                new Object[] { scopeId }, null, null);
        }
        
        this.mPolicyStore = policyStore;
        if (mAppId != null || !mAppId.equals("")) {
            this.mAppId = mAppId;
        }

        try {
            // The application policy is fetched inside doPrivileged, so the lookup runs with this
            // code's own permissions and not the caller's. A JpsException is wrapped as
            // WCSecurityException inside the action and unwrapped again from
            // PrivilegedActionException below, so the caller receives that WCSecurityException.
            this.mAppPolicy = (ApplicationPolicy) AccessController.doPrivileged(
                                                                 new PrivilegedExceptionAction() {
                                                                     public Object run() throws WCSecurityException {
                                                                         try {
                                                                             return policyStore.getApplicationPolicy(mAppId);
                                                                         } catch (JpsException e) {
                                                                            throw new WCSecurityException(OLD_RESOURCE_BUNDLE,
                                                                                                          WebCenterErrorBundle.APPLICATION_POLICY_NOT_FOUND,
                                                                                                          new Object[] { CLASS_NAME },
                                                                                                          e,
                                                                                                          null);
                                                                         }
                                                                     }
                                                                 }
            );
        }
        catch (PrivilegedActionException e) {
            // The cast holds because the action's run method declares only WCSecurityException as
            // a checked exception.
            throw (WCSecurityException)e.getException();
        }
    }
    /**
     * Same as the three-argument constructor, except that the application id comes from
     * WebCenterSecurityUtils.getApplicationName(). Policy store failures are again reported as
     * APPLICATION_POLICY_NOT_FOUND.
     */
    public WCSecurityManagerImpl(String scopeId,PolicyStore policyStore) throws WCSecurityException {
        String appId = WebCenterSecurityUtils.getApplicationName();
        try
        {
            init(scopeId,policyStore, appId);
        } catch (PolicyStoreException e) {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.APPLICATION_POLICY_NOT_FOUND,
                new Object[] { scopeId }, e, null);
        }
    }

    /**
     * @inheritedJavaDoc
     */
    @Override
    public void createRole(final String name, final String displayName, final String description, final String baseRole) throws WCSecurityException {
        // Creates the policy role for a short scoped name in this scope. When baseRole is
        // non-blank, it also copies the base role's permissions onto the new role, leaving out
        // permissions whose target name is exactly *. A blank name fails with ROLE_IS_NULL before
        // the policy store is touched.
        final String METHOD_NAME = "createRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        if (name != null && !name.equals("")) {
            try {
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.SECURITY_CREATE_ROLE,
                                        new Object[] { name, getScopeGUID(), baseRole });
                // The policy store holds full policy names, and name is combined here with this
                // manager's GUID. The same short name therefore addresses a different policy role
                // in each scope.
                final String roleName = WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(), name);
                try {
                    // createAppRole runs privileged with a null fourth argument. Any failure,
                    // checked or not, is reported as CANNOT_ADD_ROLE with the short name, and the
                    // base role is then not looked at.
                    AccessController.doPrivileged(
                                      new PrivilegedExceptionAction() {
                                          public Object run() throws JpsException {
                                              mAppPolicy.createAppRole(roleName, displayName, description, null);
                                              return null;
                                          }
                                      }
                                  );
                }
                catch(Exception e) {
                    throw new WCSecurityException(
                        WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.CANNOT_ADD_ROLE,
                        new Object[] { name, }, e, null);
                }
                
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.SECURITY_CREATE_POLICIES,
                                        new Object[] { baseRole, roleName });
                if (baseRole != null && !baseRole.equals("")) {
                    // Get the base role
                    JpsApplicationRole baseJpsRole = null;
                    // Both roles are fetched by policy name after the creation. The base name is
                    // built with this manager's GUID, so the base role must live in the same
                    // scope.
                    baseJpsRole = WebCenterSecurityUtils.getApplicationRole(WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(), baseRole));
                    // Get the new role
                    JpsApplicationRole newJpsRole = WebCenterSecurityUtils.getApplicationRole(roleName);

                    if (newJpsRole == null)
                        throw new WCSecurityException(
                            WebCenterErrorBundle.class.getCanonicalName(),
                            WebCenterErrorBundle.ROLE_IS_NULL,
                            new Object[] { roleName }, null, null);
                    // If the base role cannot be found, the new role is dropped again before the
                    // error is thrown, so it does not remain without the permissions it was meant
                    // to inherit.
                    if (baseJpsRole == null) {
                        dropJpsRole(name);
                        throw new WCSecurityException(
                            WebCenterErrorBundle.class.getCanonicalName(),
                            WebCenterErrorBundle.ROLE_IS_NULL,
                            new Object[] { baseRole },
                            null, null);
                    }

                    // The arguments true, true mean that custom page permissions are filtered and
                    // wildcard names are skipped. Source and target manager are both this one, so
                    // the GUID replacement inside copyPermissions leaves every permission name
                    // unchanged.
                    copyPermissions(this, baseJpsRole, newJpsRole, true, true);

                }
            } catch (Exception e) {
                // A WCSecurityException passes through unchanged. A WebCenterException is wrapped
                // without a message key. Anything else becomes ROLE_CREATED_WITH_ERRORS with the
                // scope id, because by then the policy role may already exist.
                if (e instanceof WCSecurityException)
                    throw (WCSecurityException) e;
                else if (e instanceof WebCenterException)
                    throw new WCSecurityException(null, null, null, e, null);
                else
                    throw new WCSecurityException(
                        WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_CREATED_WITH_ERRORS,
                        new Object[] { mScopeId }, e, null);
            } finally {
                WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
            }
        } else {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                new Object[] { mScopeId }, null, null);
        }
    }
    
    /**
     * Removes only the policy role for the short name from the application policy; service role
     * mappings are left alone. This is why dropRole revokes the mappings before calling it. A
     * blank name fails with ROLE_IS_NULL.
     */
    private void dropJpsRole(final String name) throws WCSecurityException {
        final String METHOD_NAME = "dropJpsRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        if (name != null && !name.equals("")) {
            final String roleName = WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(), name);
            try {
                AccessController.doPrivileged(
                    new PrivilegedExceptionAction() {
                        public Object run() throws ApplicationRoleInUseException,
                                                   PolicyObjectNotFoundException, PolicyStoreException {
                            mAppPolicy.removeAppRole(roleName, true);
                            return null;
                        }
                    }
                );
            } catch (PrivilegedActionException e){
                // The privileged action's checked exception is unwrapped with getException and
                // mapped by type: a missing role gives UNABLE_TO_DROP_ROLE, a role still in use
                // gives APP_ROLE_STILL_IN_USE, and any other store error gives CANNOT_DROP_ROLE.
                if (e.getException() instanceof PolicyObjectNotFoundException) {
                    throw new WCSecurityException(
                        WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.UNABLE_TO_DROP_ROLE,
                        new Object[] { name }, e.getException(), null);
                } else if (e.getException() instanceof ApplicationRoleInUseException) {
                    throw new WCSecurityException(
                        WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.APP_ROLE_STILL_IN_USE,
                        new Object[] { name }, e.getException(), null);
                }else {
                    reset();
                    throw new WCSecurityException(
                        WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.CANNOT_DROP_ROLE,
                        new Object[] { name }, e.getException(), null);
                }
            } finally {
                WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
            }
        } else {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                new Object[] { mScopeId }, null, null);
        }
    }
    
    /**
     * @inheritedJavaDoc
     */
    @Override
    public void dropRole(final String name) throws WCSecurityException {
        // Drops a role from this scope everywhere. It revokes the role from the services' mappings
        // for each user member, drops the role mapping metadata, and finally removes the policy
        // role. All of this happens under the security write lock, and a blank name fails with
        // ROLE_IS_NULL.
        final String METHOD_NAME = "dropRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        if (name != null && !name.equals("")) {
            WCLockObject secWriteLockObj = null;
            
            try {
                // The same lock path is taken by grantRole, revokeRole and
                // grantRoleForRoleMappedServices. It is released in finally whatever the outcome.
                secWriteLockObj =
                     WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                              1);

                Collection<Identity> userGrants = null;

                // Members are read before dropJpsRole removes the role. getIdentities reads them
                // from the policy role, so after the drop it would no longer find them.
                userGrants = getIdentities(name);
                List<Service> secServices = getRoleMappingSupportingServices();
                for( Identity identity : userGrants) {
                    // revoke role mappings only for users that hold the role
                    try {
                        WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                                 "revokeRole from rolemapping called with Identity:" + identity +
                                                 ", Role Name: " + name);
                        // Only users are revoked here. Group identities returned by the search are
                        // passed over, so this loop does not remove enterprise-role mappings in
                        // services.
                        if (identity instanceof User) {
                            revokeRoleFromRoleMappedServices(Utility.getUserNameFromUser((User)identity), name, false, secServices);
                        }
                        WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "revokeRole from rolemapping successful");
                    } catch (IMException ex) {
                        throw new WCSecurityException(
                            WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ADD_USER_DIRECTLY_NOTFOUND_DETAIL, new Object[] {identity }, ex, null);
                    }
                }

                WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                         "revokeRole from policy store called for role Name: " + name);
                // The role mapping metadata is dropped by full policy name in the scope found by
                // GUID. Any failure aborts the drop with CANNOT_DROP_ROLEMAPPING_PERMISSION before
                // the policy role is removed.
                Scope scope =
                    ServiceContext.getContext().findScopeByGUID(mScopeGUID);
                try {
                    RoleManager rm = new RoleManager();
                    rm.dropRoleMappingMetadata (scope, WebCenterSecurityUtils.getPolicyRoleName(mScopeGUID, name));
                }
                catch (Exception e) {                    
                    throw new WCSecurityException(
                        WebCenterErrorBundle.class.getCanonicalName(),
                        WebCenterErrorBundle.CANNOT_DROP_ROLEMAPPING_PERMISSION,
                        new Object[] { name, scope }, e, null);
                }

                dropJpsRole(name);

            } catch (WebCenterException e) {
                // A WebCenterException, for instance from getSecurityLockResourcePath, is wrapped
                // without a message key. The lock is still released in finally.
                throw new WCSecurityException(null, null, null, e, null);
            } finally {
                if (secWriteLockObj != null) {
                    WCApplicationContext.getCurrentInstance()
                                        .getWCLockManager().releaseLock(secWriteLockObj);
                }
            }
            WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "revokeRole from policy store successful");
        } else {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                new Object[] { mScopeId }, null, null);
        }
    }
    
    
    /**
     * @inheritedJavaDoc
     */
    @Override
    public void grantRole(String identity, String roleName, boolean isEntrRole) throws WCSecurityException {
        // Grants a role to a user or an enterprise group. It validates the group when isEntrRole
        // is set, adds the principal to the policy role, and then maps the role into each service
        // that supports role mapping. If the mapping step fails, the policy grant remains in
        // place.
        final String METHOD_NAME = "grantRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                 "Grant Role API called with identity: " +  identity +
		                         " appRoleName:" +  roleName +
		                         " isEntrRole:" + isEntrRole);

        WCLockObject secWriteLockObj = null;
        try {
            // The lock is held across both the policy grant and the service mapping, and it is
            // released in finally.
            secWriteLockObj =
                 WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                          1);

            boolean isWLSGroup = false;
            // A group must exist in the identity store and yield a principal. Otherwise the grant
            // fails with GROUP_NOT_FOUND or GROUP_NAME_IS_NULL before the policy store is touched.
            if (isEntrRole) {
                // check the group to make sure its valid
                if (!SecurityHelper.groupExists(identity)) {
                    throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(), 
                            WebCenterErrorBundle.GROUP_NOT_FOUND, 
                            new String[] {identity}, null, null); 
                }
                Principal groupPrincipal = WebCenterSecurityUtils.getRolePrincipal(identity);
                if(groupPrincipal == null)
                    throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(), 
                                                  WebCenterErrorBundle.GROUP_NAME_IS_NULL, 
                                                  null, null, null); 
                if (WebCenterSecurityUtils.getPrincipalType(groupPrincipal) == JpsPrincipalType.JPS_ENTERPRISE_ROLE) {
                    isWLSGroup = true;
                }
            }

            // The policy grant comes first. If the principal already holds the role, grantJpsRole
            // throws and no service mapping is attempted.
            grantJpsRole(identity, roleName, isEntrRole);
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Successfully added an identity " +
                                                             identity + " to role " + roleName + " in Policy Store");
              
              WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Calling role mapping ");
              // The list of role-mapping services is rebuilt from SecurityExtensionMapper and the
              // service registry on every call.
              List<Service> secServices = getRoleMappingSupportingServices();        
              grantRoleForRoleMappedServices(identity, roleName, isEntrRole, secServices);        
              WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Successfully executed role mapping ");
        
        } catch (Exception e) {
            // Exceptions already of type WCSecurityException pass through unchanged. Any other
            // failure becomes FATAL_ERROR_WHILE_GRANTING_ROLE with the original exception as
            // cause.
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.FATAL_ERROR_WHILE_GRANTING_ROLE,
                    null, e, null);
        }
        finally {
            if (secWriteLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
            }
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }

    }


    /**
     * Looks up a space by name through the SpacesManager that the registered spaces manager
     * factory supplies for the given MDS session.
     */
    private static Space getSpace(MDSSession session, String spaceName) throws SpacesException {
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();

        return manager.getSpace(session, spaceName);
    }

    /**
     * @inheritedJavaDoc
     */
    public void grantJpsRole(String identity,
                             String roleName,
                             boolean isEntrRole ) throws WCSecurityException
                             {
        // Adds the identity's principal to the policy role in this scope without any service role
        // mapping. copyGrants calls it directly when role mapping calls are not wanted, and the
        // checkAndSet methods use it to grant the authenticated and anonymous roles. A blank
        // identity fails with USER_IS_NULL and a blank role name with ROLE_IS_NULL.
        final String METHOD_NAME = "grantJpsRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        if (identity != null && !identity.equals("")) {
            if (roleName != null && !roleName.equals("")) {
                // jpsRoleName and identityPrincipal are final because the privileged action below
                // reads them.
                final String jpsRoleName = WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(), roleName);
                final Principal identityPrincipal;
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                         "Initializing role " + roleName + "for identity " +
                                         identity);
                WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
                
                if (isEntrRole) {
                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                             "Initializing role " + roleName);

                    // For an enterprise identity the principal comes straight from
                    // getRolePrincipal. Only a WLSGroupImpl principal is also checked against the
                    // identity store; other principal types are granted as returned.
                    identityPrincipal = WebCenterSecurityUtils.getRolePrincipal(identity);

                    if (identityPrincipal instanceof WLSGroupImpl) {
                        // validate group's existence
                        try {
                            Role group =
                                WebCenterSecurityUtils.getIdStoreGroupFromName(identity);
                            // The group name must match exactly, including case. A lookup that
                            // finds no group, or a group under another name, fails with
                            // GROUP_NOT_FOUND.
                            if (group == null || !identity.equals(group.getName()))
                                throw new WCSecurityException(
                                         WebCenterErrorBundle.class.getCanonicalName(), 
                                         WebCenterErrorBundle.GROUP_NOT_FOUND, 
                                         new Object[] { identity }, null, null);
                        } catch (IMException ex) {
                            throw new WCSecurityException(
                                         WebCenterErrorBundle.class.getCanonicalName(), 
                                         WebCenterErrorBundle.GROUP_NOT_FOUND, 
                                         new Object[] { identity }, ex, null);
                        }

                    }
                } else {
                        
                    try {
                        // The user name gets the multi-tenant prefix before the search, and the
                        // returned user id must equal the identity ignoring case. A request for
                        // USER1 therefore passes when the store returns user1, but fails when the
                        // store returns any other user.
                        String userName = Utility.prefixMultiTenantName(identity);
                        User validUser =
                            WebCenterSecurityUtils.searchUser(userName);

                        String userID = Utility.getUserNameFromUser(validUser);
                        if (validUser == null || !identity.equalsIgnoreCase(userID))
                            throw new WCSecurityException(
                                WebCenterErrorBundle.class.getCanonicalName(), 
                                WebCenterErrorBundle.USERS_NOT_FOUND,
                                new Object[] { identity }, null, null);
                                
                        // the principal is built from the user ID returned by the identity store
                        identityPrincipal = WebCenterSecurityUtils.getUserPrincipal(userID);
                    } catch (IMException e) {
                       throw new WCSecurityException(
                                 WebCenterErrorBundle.class.getCanonicalName(), 
                                 WebCenterErrorBundle.USERS_NOT_FOUND,
                                 new Object[] { identity }, e, null);
                    }


                } 
                
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Assigning " + identity + " role " +
                                                                 roleName);
                try {
                    // addPrincipalToAppRole runs privileged. The more specific store exceptions
                    // are checked first, so an existing grant becomes
                    // IdentityAlreadyGrantedException, a missing object becomes CANNOT_GRANT_ROLE,
                    // and another store error becomes ROLE_FOR_GRANT_NOT_FOUND.
                    AccessController.doPrivileged(
                        new PrivilegedExceptionAction() {
                            public Object run() throws PolicyObjectNotFoundException,
                                                       PolicyObjectAlreadyExistsException,
                                                       PolicyStoreException {
                                mAppPolicy.addPrincipalToAppRole(identityPrincipal,
                                                                 jpsRoleName);
                                return null;
                            }
                        }
                    );
                } catch(PrivilegedActionException e){
                    if (e.getException() instanceof PolicyObjectAlreadyExistsException)
                         throw new IdentityAlreadyGrantedException(
                                 WebCenterErrorBundle.class.getCanonicalName(),
                                 WebCenterErrorBundle.ROLE_GRANTED_ALREADY,
                                 new Object[] { identity }, e.getException(), null);
                    else if (e.getException() instanceof PolicyObjectNotFoundException)
                         throw new WCSecurityException(
                                 WebCenterErrorBundle.class.getCanonicalName(),
                                 WebCenterErrorBundle.CANNOT_GRANT_ROLE,
                                 new Object[] { mScopeId, roleName, identity },
                                 e.getException(), null);
                    else if (e.getException() instanceof PolicyStoreException) {
                        reset();
                        throw new WCSecurityException(
                                 WebCenterErrorBundle.class.getCanonicalName(),
                                 WebCenterErrorBundle.ROLE_FOR_GRANT_NOT_FOUND,
                                 new Object[] { roleName }, e.getException(), null);
                    }
                } finally {
                    WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
                }
            } else {
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                    new Object[] { mScopeId }, null, null);
            }
        } else {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.USER_IS_NULL,
                new Object[] { mScopeId }, null, null);
        }
    }

    @Override
    public void grantRoleForRoleMappedServices (final String identity, 
                                                String roleName, 
                                                final boolean isEntrRole, 
                                                final List<Service> services) throws WCSecurityException, WCSecurityRoleMappingException {

        // Maps one role grant into the given services in parallel and reports all failures
        // together. Each configured service that has role mapping extension metadata gets one
        // task, all tasks run through invokeAll, and every failure or unfinished task becomes a
        // cause on a single WCSecurityRoleMappingException that is thrown at the end.
        final String METHOD_NAME = "grantRoleForRoleMappedServices";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                "Calling grantRoleForRoleMappedServices with identity:" +  identity +
                " roleName=" +  roleName +
                " isEntrRole=" + isEntrRole + " servicesSize="+(services==null?"0":services.size()));

        // A blank identity or role name fails with USER_IS_NULL or ROLE_IS_NULL before any lock or
        // service call. A null or empty services list skips the whole body without error.
        if (identity != null && !identity.equals("")) {
            if (roleName != null && !roleName.equals("")) {
                if (services != null && services.size() != 0) {
                    // When the scope has a non-blank security parent GUID, the policy role name is
                    // built with that GUID. A scope that inherits its security therefore maps the
                    // parent's policy role instead of its own.
                    String roleScopeGUID = getScopeGUID();
                    Scope thisScope = ServiceContext.getContext().findScope(mScopeId);
                    if (thisScope.getSecurityParentGUID() != null &&
                        thisScope.getSecurityParentGUID().trim().length() > 0 ) {
                        roleScopeGUID = thisScope.getSecurityParentGUID();
                    }
                    roleName =
                            WebCenterSecurityUtils.getPolicyRoleName(roleScopeGUID, roleName);

                    // Created before any task runs. Tasks add causes to it from executor threads,
                    // and it is thrown only when at least one cause was recorded.
                    WCSecurityRoleMappingException roleMappingException =  new WCSecurityRoleMappingException(roleName, 
                                                                     identity, 
                                                                     true, 
                                                                     true, 
                                                                     null);

                    WCLockObject secWriteLockObj = null;

                    try {
                        // Takes the security lock on the same path used by grantRole, revokeRole
                        // and dropRole, and releases it in finally.
                        secWriteLockObj =
                             WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                                      0);

                        RoleManager rm =
                            new RoleManager();
                        String publicRole =
                            WebCenterSecurityUtils.getPolicyRoleName(roleScopeGUID, "Public-User");
                        String spaceUserRole =
                            WebCenterSecurityUtils.getPolicyRoleName(roleScopeGUID, "Spaces-User");

                        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Set of services retrieved for loop over while doing rolemapping is " +
                            (services==null?"1":services.size()));
		      
                        // roleName was reassigned above, so the anonymous task classes read the
                        // final copy finalizedRoleName together with the final scope.
                        final Scope scope = thisScope;
                        ServiceContext svcCtx = ServiceContext.getContext();
                        final String finalizedRoleName = roleName;
                        List<Task <String>> tasks = new ArrayList();
                        // WebCenterExecutor.get() supplies the executor that runs every task built
                        // in the loop below.
                        ExecutorService ex = WebCenterExecutor.get ();

                       // The optional system property oracle.webcenter.spaces.thread.timeout gives
                       // a per-task timeout in milliseconds. A value of 5000, for example,
                       // requests a 5000 ms timeout for each task. An unparsable value is logged
                       // and ignored, and the executor's own timeout then applies.
                       String timeOut =
                           System.getProperty("oracle.webcenter.spaces.thread.timeout");
                        
                       int timeOutDurationMilli = 0;
                       boolean timeOutOverride = false;

                       if(timeOut != null) {
                           try {
                               timeOutDurationMilli = Integer.parseInt(timeOut);
                               timeOutOverride = true;
                               WCConstants.LOGGER.info(CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.SLEEPING_TIME, 
                                                           Integer.valueOf(timeOutDurationMilli));
                           } catch (NumberFormatException e) {
                               WCConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "Concurr: Invalid sleep duration : " + 
                                               timeOutDurationMilli);
                               WCConstants.LOGGER.finest(e);
                           }
                       }


                        // Services that are null or not configured, or whose isConfigured call
                        // throws, are skipped without recording a cause, so they never make the
                        // grant fail.
                        for (final Service service : services) {

                            final String serviceId = service.getId ();
                            
                            try{
                                if ((service == null) || (!service.isConfigured()))
                                {
                                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,"Service" + serviceId +
                                           " is null or its not configured");
                                    continue;
                                }
                            } catch (Exception e) {
                                _SECURITY_ERROR_LOGGER.warning("isConfigured on " + serviceId + " threw " + e.getLocalizedMessage());
                                if (_SECURITY_ERROR_LOGGER.isFinest()) {
                                     _SECURITY_ERROR_LOGGER.finest(e);
                                }
                                continue;
                            }

                            // skip services without role mapping extension metadata
                            try  {

                                // Only services whose security extension is
                                // ExtensionRoleMappingMetadata get a task. A failure while reading
                                // the metadata is logged on the security error logger, and that
                                // service is skipped without a cause.
                                ExtensionMetadata eMetadata =
                                     WebCenterSecurityUtils.getServiceSecurityExtension(serviceId, svcCtx);
                                if (eMetadata != null &&
                                          eMetadata instanceof ExtensionRoleMappingMetadata) {
                                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                                            "Service Id " + serviceId + 
                                                            " has extended metadata for rolemapping, so will proceed role mapping ");
                                } else {
                                    if(WCConstants.LOGGER.isFine())
                                        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Service Id " +
                                            serviceId + " doesn't have extended support for rolemapping");
                                    continue;
                                } 
                            } catch (Exception e) {
                                _SECURITY_ERROR_LOGGER.warning(CLASS_NAME, METHOD_NAME,  "Checking extension metadata for " + serviceId + " threw " + e.getLocalizedMessage());
                                if (_SECURITY_ERROR_LOGGER.isFinest()) {
                                     _SECURITY_ERROR_LOGGER.finest(e);
                                }
                                continue;
                            }

                            // role mapping returns no data, so it runs as a RunnableTask
                            RunnableTask task =
                                new RunnableTask("oracle.webcenter.community", serviceId, new Thread(serviceId) {
                                    public void run() {
                                        
                                        long startTime = System.currentTimeMillis();
                                        ScopeAPI cmd = null;

                                        try {
                                            try {
                                                // A service without a provisioned scope API is
                                                // skipped silently. An error during this check is
                                                // logged as a warning but is not recorded as a
                                                // cause.
                                                cmd =
                                                     CommandService.getScopeAPI(serviceId);
                                                
                                                if (cmd == null || !cmd.isProvisioned()) {
                                                    if (WCConstants.LOGGER.isFine())
                                                    WCConstants.LOGGER.fine("Concurr: Not executing role mapping for service: " +
                                                                            serviceId +
                                                                            ", as service is not provisioned");
                                                    return;
                                                }
                                                
                                            } catch (Exception e) {
                                                if (WCConstants.LOGGER.isFinest())
                                                WCConstants.LOGGER.finest(e);
                                                WCConstants.LOGGER.warning("Concurr: Not executing role mapping for service: " +
                                                                            serviceId +
                                                                            " roleName=" + finalizedRoleName +
                                                                            " as it threw error " + e.getLocalizedMessage() );
                                                return;
                                            }
                                            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                                                    "Concurr: going to call role mapping for Service Id " +
                                                                    serviceId + " roleName=" + finalizedRoleName);
                                            // The identity TemplateSpaces-User is handled through
                                            // addGrantsForAuthenticatedUserSupport instead of
                                            // adding a member, and the task returns before the
                                            // success messages.
                                            if ("TemplateSpaces-User".equals(identity)) {
                                                rm.addGrantsForAuthenticatedUserSupport(finalizedRoleName,
		                                                                                serviceId, null, scope, null);
                                                return;
                                            } else {
                                                // A user is passed to addUsers as a one-element name
                                                // list. A group is first resolved to its identity
                                                // store Role, then wrapped as WCGroup for
                                                // addEnterpriseRoles.
                                                if (!isEntrRole) {
                                                    List<String> identities = new ArrayList();
                                                    identities.add(identity);
                                                    rm.addUsers(serviceId, scope, identities, finalizedRoleName, null);
                                                } else {
                                                    List<WCGroup> group = new ArrayList();
                                                    Role groupObj = WebCenterSecurityUtils.getIdStoreGroupFromName(identity);
                                                    group.add(new WCGroup(groupObj));
                                                    rm.addEnterpriseRoles(serviceId, scope, group, finalizedRoleName, null, null);
                                                }
                                            }

		                                
		                                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                                                        "Concurr: going to call role mapping for Service Id " +
                                                                        serviceId + " for spaces-user role  - roleName=" + spaceUserRole);
                                        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                                                "Concurr: going to call role mapping for Service Id " +
                                                                serviceId + " for public-user role  - roleName=" + publicRole );
                                        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Concurr: role mapping for Service Id " +
                                                                                         serviceId + " roleName=" + finalizedRoleName + " " +
                                                                                         "has been done successfully");

                                            } catch (NoServiceRoleMappedException e) {
                                                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Concurr: Service:" + serviceId +
                                                                        " roleName=" + finalizedRoleName + " " +
                                                                        "does not have any role mapped in scope " + getScopeGUID(), e);
                                            } catch (Exception e) {
                                            roleMappingException.addCause(serviceId, e);
                                            }
                                            finally{
                                                // The elapsed time for each service is logged on the
                                                // spaces timer logger at FINER, whether the task
                                                // succeeded or failed.
                                                long currentTime = System.currentTimeMillis();   
                                                if(SpacesConstants.LOGGER_TIMER.isFiner())
                                                    SpacesConstants.LOGGER_TIMER.finer("Space Timer: rolemapping for  : " 
                                                        + serviceId + " : " + 
                                                        (currentTime -startTime));                                         
                                            }                                        

                                    }
                                }
                        );
                        // timeOutOverride is only set when the property parsed, so otherwise the
                        // task keeps the executor's default timeout.
                        if (timeOutOverride) {
                            task.setRequestedTimeoutPeriod(timeOutDurationMilli, TimeUnit.MILLISECONDS);
                        }
                            tasks.add(task);
                            
                        } // service loop for role mapping..

                        
                        Collection<Future<String> > futures = null;
                        
                        try {
                             // invokeAll waits for all tasks. If the waiting thread is
                             // interrupted, the error is logged and futures stays null; the method
                             // then fails only if tasks had already recorded causes.
                             futures = ex.invokeAll(tasks); 
                        }
                        catch (InterruptedException e)
                        {
                            SpacesConstants.LOGGER.severe(e);
                        }

                        if (futures != null) {
                            // Each future is matched to its service through the task's resource
                            // key. A failure from get() is logged with a message chosen by
                            // exception type and recorded as a cause under that key.
                            for (Future<String> future : futures) {
                                RunnableTask futureTask =
                                    (RunnableTask)future.getSource();
                                String futureID = (String)futureTask.getResourceKey();
                                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.PROCESSING_TASK, futureID);
                                // Only a finished future is queried with get(), so this loop does
                                // not block on a task.
                                if (future.isDone()) {
                                    try {
                                        future.get();
                                        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,"Concurr: ### SUCC:" + futureID);
                                    } catch (Exception e) {
                                        String logMessage = "";
                                        if (e instanceof DisabledException) {
                                            logMessage = 
                                                "Concurr: The service or the resource is current disabled for" + futureID + ":" +
                                                e.getMessage();
                                        } else if (e instanceof CancellationException) {
                                            logMessage =
                                                "Concurr: The task is cancelled by caller for " + futureID + ":" +
                                                e.getMessage();
                                        } else if (e instanceof TimeoutException) {
                                            long actual =
                                                ((TimeoutException)e).getActualTimeoutMillis();
                                            logMessage =
                                                "Concurr: The thread is timed out in " + actual + " milisec. for " + futureID +
                                                ":" + e.getMessage();
                                        } else if (e instanceof ExecutionException) {
                                            logMessage =
                                                "Concurr: The thread pool is full and cannot perform any operation" + futureID +
                                                ":" + e.getMessage();
                                        } else {
                                            logMessage =
                                                "Concurr: Error in processing optional service for " + futureID + ":" + e.getMessage();
                                        }
                                        WCConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, logMessage );
                                        if (WCConstants.LOGGER.isFinest()) {
                                            WCConstants.LOGGER.finest (e);
                                        }

                                        roleMappingException.addCause(futureID, e);
                                    }
                                } else {
                                    // if it wasn't done record a cause as an interrupted exception
                                    roleMappingException.addCause (futureID, 
                                                                  new InterruptedException (
                                                                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                                                            WebCenterResourceBundle.THREAD_NOT_COMPLETE, 
                                                                                                            new Object[] {futureID})));
                                    WCConstants.LOGGER.info (CLASS_NAME, 
                                                                    METHOD_NAME, 
                                                                    WebCenterResourceBundle.IGNORE_INCOMPLETE, futureID );
                                }
                            } 
                        }

                        // Any cause fails the whole call, even though the policy grant and the
                        // mappings of the other services remain in place. The list of causes is
                        // logged first.
                        if (roleMappingException.getCauses().size() > 0) {
                            WCConstants.LOGGER.info (CLASS_NAME, 
                                                     METHOD_NAME, 
                                                     WebCenterResourceBundle.ROLE_MAPPING_FAILURE, roleMappingException.getCauses().toString ());
                            throw roleMappingException;
                        }
                              
                    } catch (Exception e) {
                        // WCSecurityRoleMappingException is tested before WCSecurityException, so
                        // it is rethrown with its own type. Any other exception becomes
                        // ROLE_MAPPING_GRANT_FATAL_ERROR with the scope id.
                        if (e instanceof WCSecurityRoleMappingException)
                            throw (WCSecurityRoleMappingException)e;
                        else if (e instanceof WCSecurityException)
                            throw (WCSecurityException)e;
                        else
                            throw new WCSecurityException(
                                RESOURCE_BUNDLE, WebCenterErrorBundle.ROLE_MAPPING_GRANT_FATAL_ERROR,
                                new Object[] {mScopeId}, e, 
                                null);
                    }
                    finally {
                        if (secWriteLockObj != null) {
                            WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
                        }
                        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
                    }
                }
            } else {
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                    new Object[] { mScopeId }, null, null);
            }
        } else {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.USER_IS_NULL,
                new Object[] { mScopeId }, null, null);
        }
    }

    
    /**
     * @inheritedJavaDoc
     */
    @Override
    public void revokeRole(String identity,
                           String roleName,
                           boolean isEntrRole) throws WCSecurityException {

        // Reverses grantRole under the same lock. It removes the principal from the policy role
        // first and then removes the mapping from each role-mapped service, so a failure in the
        // policy step stops before any service is touched.
        final String METHOD_NAME = "revokeRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                 "revokeRole called with identity: " +  identity +
                                 " appRoleName:" +  roleName +
                                 " isEntrRole:" + isEntrRole);

        WCLockObject secWriteLockObj = null;
        try {
            secWriteLockObj =
                 WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(getSecurityLockResourcePath(),
                                                                                          1);

            // revokeJpsRole validates its arguments and throws before any service mapping is
            // changed.
            revokeJpsRole(identity, roleName, isEntrRole);

            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "revokeRole from Jps successful");
            List<Service> secServices = getRoleMappingSupportingServices();        
            revokeRoleFromRoleMappedServices(identity, roleName, isEntrRole, secServices);

            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "revokeRole from rolemapping successful and revoke role complete.");
        } catch (Exception ex) {
            if (ex instanceof WCSecurityException) {
                throw (WCSecurityException)ex;
            }
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), 
                WebCenterErrorBundle.FATAL_ERROR_WHILE_REVOKING_ROLE,
                null, ex, null);
        }
        finally {
            if (secWriteLockObj != null) {
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(secWriteLockObj);
            }
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
                                 
    }
    
    /**
     * @inheritedJavaDoc
     */
    public void revokeJpsRole(String identity,
                              String roleName,
                              boolean isEntrRole) throws WCSecurityException {
        
        // Removes the identity's principal from the policy role in this scope and leaves service
        // role mappings alone. Unlike grantJpsRole, a group is not checked against the identity
        // store, and a user only has to be found by the search; the principal is then built from
        // the identity exactly as passed.
        final String METHOD_NAME = "revokeRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        if (identity != null && !identity.equals("")) {
            if (roleName != null && !roleName.equals("")) {
                final String jpsRoleName = WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(), roleName);
                final Principal identityPrincipal;
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                         "Initializing role " + roleName + "for identity " +
                                         identity);
                WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
                
                if (isEntrRole) {
                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                             "Initializing role " + identity);

                    identityPrincipal = WebCenterSecurityUtils.getRolePrincipal(identity);
                } else {
                        
                    try {
                        String userName = Utility.prefixMultiTenantName(identity);
                        User validUser =
                            WebCenterSecurityUtils.searchUser(userName);

                        // A user that the prefixed search does not find fails with
                        // USERS_NOT_FOUND, with the scope id as the message argument.
                        if (validUser == null)
                            throw new WCSecurityException(
                                WebCenterErrorBundle.class.getCanonicalName(), 
                                WebCenterErrorBundle.USERS_NOT_FOUND,
                                new Object[] { mScopeId }, null, null);
                        identityPrincipal = WebCenterSecurityUtils.getUserPrincipal(identity);

                    } catch (IMException e) {
                       throw new WCSecurityException(
                                 WebCenterErrorBundle.class.getCanonicalName(), 
                                 WebCenterErrorBundle.USERS_NOT_FOUND,
                                 new Object[] { mScopeId }, e, null);
                    }


                } 
                
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Revoking " + identity + " role " +
                                                                 roleName);
                try {
                    AccessController.doPrivileged(
                        new PrivilegedExceptionAction() {
                            public Object run() throws JpsException {
                                // Any failure of removePrincipalFromAppRole becomes
                                // CANNOT_REVOKE_ROLE, with the identity and role name as arguments
                                // and the store exception as cause.
                                mAppPolicy.removePrincipalFromAppRole(identityPrincipal,
                                                                 jpsRoleName);
                                return null;
                            }
                        }
                    );
                } catch(PrivilegedActionException e){
                    throw new WCSecurityException(
                        WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.CANNOT_REVOKE_ROLE,
                        new Object[] { identity, roleName }, e.getException(), null);
                }
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Success");
                WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
            } else {
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                    new Object[] { mScopeId }, null, null);
            }
        } else {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.USER_IS_NULL,
                new Object[] { mScopeId }, null, null);
        }
    }

    

    /**
     * Removes one role grant from the given services in parallel. Unlike the grant path, the
     * metadata check runs inside each task, no lock is taken here, and the futures are not
     * inspected. Only failures caught inside tasks and an interrupted invokeAll are reported.
     */
    public void revokeRoleFromRoleMappedServices(String identity,
                                                      String roleName,
                                                      boolean isEntrRole, 
                                                      List<Service> services) throws WCSecurityException {

        final String METHOD_NAME = "revokeRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, new Object[] {identity, roleName});
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "revokeRoleFromRoleMappedServices called with identity: " + identity
                                + " appRoleName:" + roleName + " isEntrRole:" + isEntrRole);
        if (identity != null && !identity.equals("")) {
            if (roleName != null && !roleName.equals("")) {
                    try {
                        // Like the grant path, this uses the security parent GUID when one is set,
                        // so grant and revoke address the same policy role name.
                        String roleScopeGUID = getScopeGUID();
                        Scope thisScope = ServiceContext.getContext().findScope(mScopeId);
                        if (thisScope.getSecurityParentGUID() != null &&
                            thisScope.getSecurityParentGUID().trim().length() > 0 ) {
                            roleScopeGUID = thisScope.getSecurityParentGUID();
                        }
                        roleName =  WebCenterSecurityUtils.getPolicyRoleName(roleScopeGUID, roleName);
                        WCSecurityRoleMappingException roleMappingException = 
                                     new WCSecurityRoleMappingException(roleName, identity, false, true, null);
                         WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                 "Initializing role " + roleName + "for identity " + identity);
                        
                        RoleManager rm = new RoleManager();
                    
                        final Scope scope = thisScope;
                        ServiceContext svcCtx = ServiceContext.getContext();
                        final String finalizedRoleName = roleName;

                        // One task is built for each configured service. Whether the service is
                        // actually changed is decided inside the task by its extension metadata.
                        List <Task <String>> tasks = new ArrayList();
                        ExecutorService ex = WebCenterExecutor.get ();

                        List <InterruptedException> interruptedExceptions = new ArrayList();
                        // Unconfigured services, or services whose isConfigured throws, are
                        // skipped before a task is built. There is no provisioning check here,
                        // unlike in the grant tasks.
                        for (Service service : services) {
                            final String serviceId = service.getId ();
                            try {
                                if ((service == null) || (!service.isConfigured())) {
                                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                                            "Service" + serviceId + " is null or its not configured");
                                    continue;
                                }
                            } catch (Exception e) {
                                _SECURITY_ERROR_LOGGER.warning(e.getLocalizedMessage());
                                if (_SECURITY_ERROR_LOGGER.isFinest()) {
                                    _SECURITY_ERROR_LOGGER.finest(e);
                                }
                                continue;
                            }
                            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Calling role mapped services to revoke a role for serviceId:" + serviceId);
                            
                            RunnableTask task =
                                new RunnableTask ("oracle.webcenter.community", new Thread(serviceId) {
                                                          public void run() {
                                                              try {
                                                                  ExtensionMetadata eMetadata =
                                                                       WebCenterSecurityUtils.getServiceSecurityExtension(serviceId, svcCtx);
                                                                  if (eMetadata != null &&
                                                                      eMetadata instanceof ExtensionRoleMappingMetadata) {
                                                                      WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Service Id " + serviceId + " has extended metadata for rolemapping");

                                                                      // Users are removed with deleteUsers. Groups are
                                                                      // resolved to their identity store Role and removed
                                                                      // with removeEnterpriseRoles, mirroring the add
                                                                      // calls of the grant path.
                                                                      if (!isEntrRole) {
                                                                          List<String> identities = new ArrayList();
                                                                          identities.add(identity);
                                                                          rm.deleteUsers(serviceId, scope, identities, finalizedRoleName, null);

                                                                      } else {
                                                                          List<WCGroup> group = new ArrayList();
                                                                          Role groupObj =
                                                                                     WebCenterSecurityUtils.getIdStoreGroupFromName(identity);
                                                                          group.add(new WCGroup (groupObj));
                                                                          rm.removeEnterpriseRoles(serviceId, scope, group, finalizedRoleName, null, null);
                                                                          
                                                                      }
                                                                      WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "role mapping for Service Id " +
                                                                                                                                             serviceId + " has been done successfully");
                                                                  } else {
                                                                      if(WCConstants.LOGGER.isFine())
                                                                          WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Service Id " +
                                                                              serviceId + " doesn't have extended support for rolemapping");
                                                                  }
                                                              } catch (NoServiceRoleMappedException e) {
                                                                          // A missing mapping is logged at INFO here, not at
                                                                          // FINE as on the grant path, and it is not treated
                                                                          // as a failure.
                                                                          WCConstants.LOGGER.info(CLASS_NAME, METHOD_NAME, "Service:" +
                                                                              serviceId + " does not have any role mapped in scope " +
                                                                              getScopeGUID(), e);
                                                              }  catch (Exception e) {
                                                                  // collected and thrown as a partial role mapping exception
                                                                  roleMappingException.addCause(serviceId, e);
                                                              }
                                                              
                                                          }
                                                      });

                            tasks.add (task); 
                        }
                        Collection<Future<String> > futures = null;
                        try {
                             // An interrupted wait is kept and reported only when no task recorded
                             // a cause, because the role mapping exception takes precedence.
                             futures = ex.invokeAll(tasks); 
                        }
                        catch (InterruptedException e)
                        {
                            interruptedExceptions.add (e);
                            WCConstants.LOGGER.severe(e);
                        }
                        
                        if (roleMappingException.getCauses().size() > 0) {
                            throw roleMappingException;
                        }  else if (interruptedExceptions.size() > 0) {
                          throw new WCSecurityException(
                                 RESOURCE_BUNDLE, WebCenterErrorBundle.ROLE_MAPPING_REVOKE_FATAL_ERROR,
                                 null,interruptedExceptions.get(0), null);
                        }

                    } catch (Exception e) {
                        // WCSecurityRoleMappingException is tested before WCSecurityException, so
                        // it keeps its type. Other failures become
                        // ROLE_MAPPING_REVOKE_FATAL_ERROR.
                        if (e instanceof WCSecurityRoleMappingException) {
                            throw (WCSecurityRoleMappingException)e;
                        } else if (e instanceof WCSecurityException) {
                            throw (WCSecurityException)e;
                        } else {
                            throw new WCSecurityException(
                                WebCenterErrorBundle.class.getCanonicalName(), 
                                WebCenterErrorBundle.ROLE_MAPPING_REVOKE_FATAL_ERROR,
                                null, e, null);
                        }
                    } finally {
                    WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
                }
                
            } else {
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                    new Object[] { mScopeId }, null, null);
            }
        } else {
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.USER_IS_NULL,
                new Object[] { mScopeId }, null, null);
        }

    }
    
         
    /**
     * @inheritedJavaDoc
     */
    public void grantPermission(final Principal appPrincipal,
                             final CodeSource cs,
                             final Permission p) throws WCSecurityException {

        // Grants one permission to one principal with the given code source; callers in this class
        // pass null. On failure it throws CANNOT_GRANT_PERMISSION with the store exception as
        // cause, and copyPermissions inspects that cause for PolicyObjectNotFoundException.
        final String METHOD_NAME = "grantPermission";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        try {
            AccessController.doPrivileged(
                new PrivilegedExceptionAction() {
                    public Object run() throws JpsException {
                        mAppPolicy.grant(new Principal[]{appPrincipal},cs,new Permission[]{p});
                        return null;
                    }
                }
            );
        } catch(PrivilegedActionException e){
            reset();

            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.CANNOT_GRANT_PERMISSION,
                new Object[] { mScopeId }, e.getException(), null);
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }
    
    
    /**
     * @inheritedJavaDoc
     */
    public void revokePermission(final Principal appPrincipal, final CodeSource cs, final Permission p) throws WCSecurityException {

        // Mirror of grantPermission. setPermissionToRole uses it to remove the old permission
        // before granting a widened or narrowed one.
        final String METHOD_NAME = "revokePermission";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        try {
            try {
                AccessController.doPrivileged(
                    new PrivilegedExceptionAction() {
                        public Object run() throws JpsException {
                            mAppPolicy.revoke(new Principal[]{appPrincipal},cs,new Permission[]{p});
                            return null;
                        }
                    }
                );
            } catch(PrivilegedActionException e){
                reset();
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.CANNOT_REVOKE_PERMISSION,
                    new Object[] { mScopeId }, e.getException(), null);
            }
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }
    
    
    /**
     * @inheritedJavaDoc
     */
    public Collection<WebCenterApplicationRoleWrapper> getRoles(String userName) throws WCSecurityException {
        // A null or blank name lists every role of the scope by delegating with a null principal.
        // Otherwise it lists only the roles granted to the user principal built for that name.
        final String METHOD_NAME = "getRoles";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        Collection<WebCenterApplicationRoleWrapper> appRoles = new ArrayList<WebCenterApplicationRoleWrapper>();
            if (userName != null && !userName.trim().equals("")) {
                appRoles = getRoles(WebCenterSecurityUtils.getUserPrincipal(userName));
            } else {
                // The cast selects the Principal overload; a bare null would be ambiguous between
                // the String and Principal versions.
                appRoles = getRoles((Principal)null);
            }
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return appRoles;
    }
    
    /**
     * @inheritedJavaDoc
     */
    public Collection<RoleInfo>  getRoleInfo(String userName) throws WCSecurityException {
        // Reduces the wrappers from getRoles(String) to RoleInfo objects, so a blank user name
        // yields every role of the scope.
        final String METHOD_NAME = "getRoles";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        Collection<RoleInfo> appRoles = new ArrayList<RoleInfo>();
        Collection<WebCenterApplicationRoleWrapper> roles = getRoles(userName);
            
        for (WebCenterApplicationRoleWrapper role : roles) {
            // Each RoleInfo pairs the wrapper's scoped name with the full policy role name.
            appRoles.add(new RoleInfo(role.getName(), role.getPolicyRoleName()));
        }
            
        return appRoles;
    }

    
   
    /**
     * @inheritedJavaDoc
     */
    public Collection<WebCenterApplicationRoleWrapper> getRoles(Principal userPrincipal) throws WCSecurityException {
        // Returns wrappers that carry the scoped name and a seeded flag taken from mSeededRoles.
        // With a null principal it returns every role of the scope; otherwise it returns the roles
        // granted to that principal, kept only when they scope to this GUID.
        final String METHOD_NAME = "getRoles";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                    new Object[] { userPrincipal, getScopeGUID()});
        
        Collection<WebCenterApplicationRoleWrapper> appRoles = new ArrayList<WebCenterApplicationRoleWrapper>();

            if (userPrincipal == null) {

                List<AppRoleEntry> appRoleEntries =
                    new ArrayList<AppRoleEntry>();
            
                try {
                    // The default scope lists every role of the application policy. A real scope
                    // searches for its GUID followed by *, so only policy names that start with
                    // the GUID come back.
                    if (getScopeGUID() == null)
                        appRoleEntries = mAppPolicy.getAllAppRoleEntries();
                    else
                        appRoleEntries = mAppPolicy.searchAppRoles(getScopeGUID() +  "*");
                } catch (PolicyStoreException e) {
                    throw new WCSecurityException(
                        WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLES_FAILED_UNKNOWN_ERROR,
                        new Object[] {mScopeId}, e, null);
                }
                if (appRoleEntries != null) {
                    for (AppRoleEntry appRoleEntry: appRoleEntries) {
                        JpsApplicationRole jpsAppRole = appRoleEntry.getApplicationRole(); 
                        String scopedRoleName =null;
                        if (getScopeGUID() == null) {
                            scopedRoleName = jpsAppRole.getName();
                        } else {
                            // Roles for which getScopedRoleName returns null are left out by the
                            // check below.
                            scopedRoleName =
                                    WebCenterSecurityUtils.getScopedRoleName(getScopeGUID(),
                                                                             jpsAppRole.getName());
                        }
                        if (scopedRoleName != null)
                            appRoles.add(new WebCenterApplicationRoleWrapper(jpsAppRole,
                                                                             scopedRoleName,
                                                                             mSeededRoles.contains(scopedRoleName)));
                    }
                }
            } else {

                List<JpsApplicationRole> jpsAppRoles =
                    new ArrayList<JpsApplicationRole>();
            
                try {
                    // getGrantedAppRoles is not limited to this scope. A role is kept only when
                    // getScopedRoleName gives it a name for this GUID.
                    jpsAppRoles = mAppPolicy.getGrantedAppRoles(userPrincipal);
                    for (JpsApplicationRole jpsAppRole: jpsAppRoles) {
                        String scopedRoleName =null;

                        if (getScopeGUID() == null) {
                            scopedRoleName = jpsAppRole.getName();
                        } else
                        {
                            scopedRoleName =
                                    WebCenterSecurityUtils.getScopedRoleName(getScopeGUID(),
                                                                             jpsAppRole.getName());
                        }
                        if (scopedRoleName != null)
                            appRoles.add(new WebCenterApplicationRoleWrapper(jpsAppRole,
                                                                             scopedRoleName,
                                                                             mSeededRoles.contains(scopedRoleName)));
                    }
                } catch (PolicyStoreException e) {
                    throw new WCSecurityException(
                        WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLES_FAILED_UNKNOWN_ERROR,
                        new Object[] {mScopeId}, e, null);
                }
            }
        return appRoles;
    }
    
    /**
     * @inheritedJavaDoc
     */
    public List<String> getSeededRoles(MDSSession session) throws WCSecurityException {
        // Reads the seeded role list from the security section of the WebCenter metadata for the
        // given session. Any failure other than WCSecurityException becomes
        // ERROR_IN_PROCESSING_ROLES_METADATA.
        try {
            WebCenterConfig webcenter = WebCenterConfig.getInstance();
            return webcenter.getWebCenterMetadata(session).getSecurity().getSeededRoles().getRole();
        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ERROR_IN_PROCESSING_ROLES_METADATA,
                    new Object[] { mScopeId }, e, null);
        }
    }

    /**
     * Reads the seeded user list the same way. Failures become
     * ERROR_IN_PROCESSING_DEFAULT_USERS_METADATA.
     */
    public List<String> getSeededUsers(MDSSession session) throws WCSecurityException {
        try {
            WebCenterConfig webcenter = WebCenterConfig.getInstance();
            return webcenter.getWebCenterMetadata(session).getSecurity().getSeededUsers().getUser();
        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ERROR_IN_PROCESSING_DEFAULT_USERS_METADATA,
                    new Object[] { mScopeId }, e, null);
        }
    }    
    
    /**
     * @inheritedJavaDoc
     */
    @Override
    public Collection<Identity> getAdministrators() throws WCSecurityException {
        // Administrators are the identities that hold the scoped role Administrator in this scope,
        // resolved through the identity store searches of getIdentities(String).
        return getIdentities("Administrator");
    }

   /**
     * @inheritedJavaDoc
     */
    public Map<String, Collection>getIdentities() throws WCSecurityException {
        // Builds a map from each member principal name to the role wrappers that member holds in
        // this scope. It walks every role whose policy name starts with the GUID, then every
        // member entry of each role.
        final String METHOD_NAME = "getIdentities";
        String scopeGUID = getScopeGUID();
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, scopeGUID);
 

        if (scopeGUID == null || scopeGUID.trim().equals("")) {
            // not supported for the global scope
            return Collections.EMPTY_MAP;
        }
        Map <String, Collection> identities = new HashMap();
        try {
            // The pattern GUID followed by * limits the walk to this scope's roles, as in
            // getRoles.
            for (AppRoleEntry appRoleEntry  : getAppPolicy().searchAppRoles( scopeGUID +  "*")) {

                try {
                    JpsApplicationRole currMemberRole = appRoleEntry.getApplicationRole( );
                    String currMemberRoleName =
                        WebCenterSecurityUtils.getScopedRoleName(scopeGUID,
                                                                 currMemberRole.getName());
                    WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                             "Current role name is :" + currMemberRoleName);
                                
                    for (RoleMemberEntry memberEntry: appRoleEntry.getMemberEntries()) {
                        // A member entry whose principal name is null is skipped.
                        String currMemberName = memberEntry.getPrincipal().getName();
                        WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                                 "Role " + currMemberRoleName + " has member:" + currMemberName);

                        try {
                            //Validate whether identity exists or not.
                            if (currMemberName != null){
                                // The user lookup serves only as an existence check. An
                                // IMException, such as for a member deleted from the identity
                                // store, skips that member.
                                Utility.getUserFromUserName(currMemberName);
                                // A member in several roles gets a single list with one wrapper
                                // per role. A member of both Moderator and Viewer, for example,
                                // maps to a list of two wrappers.
                                Collection identityRoles = identities.get(currMemberName);
                                if (identityRoles == null) {
                                    identityRoles = new ArrayList <WebCenterApplicationRoleWrapper>();
                                    identities.put(currMemberName, identityRoles);
                                }
                                WebCenterApplicationRoleWrapper newRole =
                                    new WebCenterApplicationRoleWrapper(currMemberRole, currMemberRoleName,
                                                                        mSeededRoles.contains(currMemberRoleName));   
                                identityRoles.add(newRole);
                            }
                        } catch (IMException ex) {
                            //Consume IMException error. For example user might have been deleted from 
                            // identity store.
                            WCConstants.LOGGER.warning(ex.getLocalizedMessage());
                            if (WCConstants.LOGGER.isFinest()) {
                                WCConstants.LOGGER.finest(ex);
                            }
                        }
                    }
                            
                            
                } catch (Exception e) {
                    // A failure within one role is logged and the loop moves on, so a bad role
                    // does not lose the members of the others.
                    WCConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(), 
                                                                    WebCenterErrorBundle.UNABLE_TO_GET_MEMBERS_FOR_ROLE, 
                                                                    new Object[]{appRoleEntry.getApplicationRole().getName(), mScopeId}),
                                                e);
                    if (WCConstants.LOGGER.isFinest()){
                        WCConstants.LOGGER.finest(e); 
                    }
                }
            }
        } catch (Exception ex) {
            // Only a failure of the role search itself reaches here. It becomes
            // FATAL_ERROR_GET_MEMBERS unless it is already a WCSecurityException.
            if (ex instanceof WCSecurityException)
                throw (WCSecurityException)ex;
            else
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.FATAL_ERROR_GET_MEMBERS,
                    new Object[] { mScopeId }, ex, null);
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
                      
        return identities;
    }

    /**
     * @inheritedJavaDoc
     */
    public Collection<Identity> getIdentities(String roleName)
        throws WCSecurityException {
        // Resolves the members of one role, or of every role in the scope when roleName is blank,
        // to identity store Identity objects. Member principals become user-name or role-name
        // filters, which are batched at most 100 to a complex filter and searched one batch at a
        // time. Results are de-duplicated with contains.
        final String METHOD_NAME = "getIdentities";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, roleName);

        Collection<Identity> identities = new ArrayList();
        Collection<String> roles = new ArrayList();
        try {
        if (roleName != null && !roleName.equals("")) {
            // The short name becomes this scope's policy name. With a blank name, the policy names
            // of all roles from getRoles are used instead.
            roleName = WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(), roleName);
            roles.add(roleName);
        }
	else {
            // The cast selects the Principal overload of getRoles, which lists all roles in the
            // scope.
            Collection<WebCenterApplicationRoleWrapper> appRoles = getRoles((Principal)null);
            Iterator<WebCenterApplicationRoleWrapper> iter = appRoles.iterator();
            while (iter.hasNext()) {
		roles.add(iter.next().getApplicationRole().getName());
            }
	}
        // One identity store handle serves every search of this call, for all roles.
        IdentityStore idStore = WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
        
        Iterator<String> rolesIter = roles.iterator();
        while (rolesIter.hasNext()) {
            String currRoleName = rolesIter.next();
            List<Principal> allIdentities;
            try {
                // Any failure to read one role's members aborts the whole lookup with
                // UNABLE_TO_GET_MEMBERS_OF_ROLE naming that role.
                allIdentities = mAppPolicy.getAppRolesMembers(currRoleName);
            } catch (Exception e) {
                throw 
                new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), 
                    WebCenterErrorBundle.UNABLE_TO_GET_MEMBERS_OF_ROLE, 
                    new Object[] {currRoleName, mScopeId}, e, 
                    null);
            }
            
            // With zero members, arraySize is 0, no filter is built and the role adds nothing.
            int idenCount = allIdentities.size();
            List<ComplexSearchFilter> cmplxFilters = new ArrayList();

            // Batching example: 250 user members give arrays of 100, 100 and 50. A complex filter
            // is added when the count reaches 100, at the 100th and 200th member, and the last 50
            // are added after the loop. With exactly 100 members the only filter is added inside
            // the loop.
            int arraySize = 100 > idenCount ? idenCount : 100 ;
            SimpleSearchFilter [] simplFilter = new SimpleSearchFilter[arraySize];
            int isOverflow = 0;
            
            for (int i = 0; i < idenCount; i++ ) {
                JpsPrincipalType principalType =
                    WebCenterSecurityUtils.getPrincipalType(allIdentities.get(i));
                if (WCConstants.LOGGER.isFinest()) {
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,"The type pf identity  is" + principalType);
                }
                String identityName = allIdentities.get(i).getName();
                // Enterprise roles are matched on ROLE_NAME and users on the multi-tenant-prefixed
                // USER_NAME. Principals of any other type are skipped and take no slot, because
                // isOverflow only advances for these two types.
                if (principalType == JpsPrincipalType.JPS_ENTERPRISE_ROLE) {
                    simplFilter[isOverflow++] = idStore.getSimpleSearchFilter("ROLE_NAME", 1, identityName);
                } else if (principalType == JpsPrincipalType.JPS_USER) {
                    String userName = Utility.prefixMultiTenantName(identityName);
                    simplFilter[isOverflow++] = idStore.getSimpleSearchFilter("USER_NAME", 1, userName);
                } else {
                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Identity " + identityName + " is not " +
                         "of type user or group, so ignoring all other" + "types");
                }
                // every 100 simple filters are combined into one complex filter
                if (isOverflow == 100) {
                    cmplxFilters.add(idStore.getComplexSearchFilter(simplFilter, 2));
                    // The next array is sized to the members still to come, capped at 100. When
                    // none remain, the old full array is kept, but arraySize 0 stops it from being
                    // added a second time after the loop.
                    int remainingItems = idenCount - (i + 1);
                    arraySize = 100 < remainingItems ? 100 : remainingItems;
                    if (arraySize != 0) {
                        simplFilter = new SimpleSearchFilter[arraySize];
                    }
                    isOverflow = 0;
                    
                }
            }
            
            // Arrays.copyOf trims the last batch to the filled slots, since skipped principals can
            // leave trailing nulls. A batch with an empty first slot is not added at all.
            if (arraySize > 0 && simplFilter[0] != null)           
                cmplxFilters.add(idStore.getComplexSearchFilter(Arrays.copyOf(simplFilter, isOverflow), 2));

            for (ComplexSearchFilter filter : cmplxFilters) {
                
                SearchParameters params =
                    new SearchParameters(filter, 3);
                // Each batch search is created with search scope argument 3, a count limit of 1000
                // and a time limit of 30000.
                params.setCountLimit(1000);
                params.setTimeLimit(30000);
                
                try {
                    // An IMException in one batch is logged on the security error logger and the
                    // remaining batches still run, so the result can be partial.
                    SearchResponse response = idStore.search(params);
                    while (response.hasNext()) {
                        Identity identity = (Identity)response.next();
                        // contains relies on Identity equality, so a user found through two roles
                        // or two batches is kept once.
                        if (identity != null && !identities.contains(identity))
                            identities.add(identity);
                    }
                    response.close(); // release the search resources
                } catch (IMException e) {
                    _SECURITY_ERROR_LOGGER.warning(WebCenterErrorBundle.ERROR_IN_VALIDATING_USER,
                                    new Object[] {e.getLocalizedMessage()});
                    if (_SECURITY_ERROR_LOGGER.isFinest()){
                        _SECURITY_ERROR_LOGGER.finest(e); 
                    }
                }
            }
        }
        } catch (Exception ex) {
            // Other failures become UNABLE_TO_GET_MEMBERS_FOR_ROLE, naming the role as it stood
            // when the failure occurred.
            if (ex instanceof WCSecurityException) {
                throw (WCSecurityException)ex;
            } else {
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.UNABLE_TO_GET_MEMBERS_FOR_ROLE,
                    new Object[] {roleName, mScopeId}, ex, null);
            }    
        }
        
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return identities;
    }

    /**
     * @inheritedJavaDoc
     */
    public void copy(WCSecurityManager targetMgr, COPY_TYPE copy_type) throws WCSecurityException {
        
        // Replaces the target manager's roles with copies of this scope's roles. COPY_TYPE decides
        // what follows each role: ROLES_GRANTS_PERMISSIONS copies permissions and grants with role
        // mapping, ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS copies both without service calls,
        // ROLES_PERMISSIONS copies permissions only, and ROLES_GRANTS copies grants only. sanitize
        // runs on the target at the end, even after a failure.
        final String METHOD_NAME = "copy";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        WCConstants.LOGGER.fine( WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                     WebCenterResourceBundle.SEC_MGR_COPY_CALLED,
                                                                     new Object[] {Boolean.valueOf(true).toString(), 
                                                                                   copy_type.toString(), mScopeId}));
        // The target must be this implementation, because copy reads the target's GUID,
        // application policy and scope id directly.
        if (!(targetMgr instanceof WCSecurityManagerImpl))
                throw new WCSecurityException( WebCenterErrorBundle.class.getCanonicalName()
                                               , WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY, 
                                               new Object[] {mScopeId}, null, null);
    
        WCSecurityManagerImpl targetManager = (WCSecurityManagerImpl)targetMgr;

        try {
            // existing roles of the target are deleted before copying
            WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                        WebCenterResourceBundle.DELETING_SEC_MGR,
                                                                        new Object[] {Boolean.valueOf(true).toString(), copy_type.toString()}));
            // Copy types that avoid service calls clear the target with dropJpsRole only. All
            // other types drop through dropRole, which also revokes service mappings and removes
            // the mapping metadata.
            if (copy_type == COPY_TYPE.ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS ||
                copy_type == COPY_TYPE.ROLES_PERMISSIONS) {
                targetManager.delete(false);
            } else {
                targetManager.delete(true);
            } 

            // Source roles come from getRoles with a null principal, so every role of this scope
            // is copied, each wrapper carrying its scoped name.
            Collection<WebCenterApplicationRoleWrapper> allAppRoles = getRoles((Principal)null);
            
            WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                        WebCenterResourceBundle.COPYING_ROLES_OPERATION,
                                                                        new Object[] {(new Integer(allAppRoles.size()).toString()), mScopeId}));
            getEternalRoles();

                
            for (WebCenterApplicationRoleWrapper appRole : allAppRoles) {
                String newRoleName = null;
                // For a default-scope target, the new name is the wrapper's name unchanged.
                // Otherwise the scoped name is extracted from the source policy name and rebuilt
                // with the target GUID, so the source scope's Moderator becomes the target scope's
                // Moderator policy role.
                newRoleName = (targetManager.getScopeGUID() == null) ?
                    appRole.getName() :
                    WebCenterSecurityUtils.getPolicyRoleName(targetManager.getScopeGUID(),
                                                             WebCenterSecurityUtils.getScopedRoleName(getScopeGUID(),
                                                                                                      appRole.getApplicationRole().getName()));
                                                 
                // seeded roles are never created
                if (IMMUTABLE_ROLES.contains(newRoleName)) {
                    WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                                WebCenterResourceBundle.NOT_CREATING_SEEDED_ROLE,
                                                                                new String[] {newRoleName, mScopeId}));
                    continue;
                }
                
                // Template roles are skipped as well. TemplateSpaces-User is skipped only when the
                // target has a GUID, while TemplateModerator and TemplateViewer are skipped for
                // every target, because && binds tighter than || in this condition.
                if (targetManager.getScopeGUID() != null && "TemplateSpaces-User".equals(appRole.getName()) ||
                    "TemplateModerator".equals(appRole.getName()) ||
                    "TemplateViewer".equals(appRole.getName())) {
                    WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                                WebCenterResourceBundle.NOT_CREATING_SEEDED_ROLE,
                                                                                new String[] {newRoleName, mScopeId}));
                    continue;
                }
                 
                // The role is created from its short name with an empty base role, so createRole
                // copies no permissions itself. For the permission copy types, permissions are
                // copied below from the source role.
                targetManager.createRole(appRole.getName(), appRole.getApplicationRole().getDisplayName(), appRole.getApplicationRole().getDescription(), "");
                WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                            WebCenterResourceBundle.CREATED_ROLE_SCCESSFULLY,
                                                                            new Object[] {newRoleName, targetManager.mScopeId}));
                if (copy_type == COPY_TYPE.ROLES_GRANTS_PERMISSIONS ||
                    copy_type == COPY_TYPE.ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS ||
                    copy_type == COPY_TYPE.ROLES_PERMISSIONS) {
                    
                    // The new role is looked up in the target's policy by its computed name, and
                    // the old role in this policy by its full name. An empty result on either side
                    // fails the copy with ROLE_IS_NULL.
                    List<AppRoleEntry> newRoles = targetManager.getAppPolicy().searchAppRoles(newRoleName);
                    
                    if(newRoles == null || newRoles.isEmpty())                 
                        throw new WCSecurityException(
                            WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                            new Object[] { newRoleName }, null, null);

                    // Only the first search hit is used on each side.
                    JpsApplicationRole newRole = newRoles.get(0).getApplicationRole();    
                    List<AppRoleEntry> oldRoles = mAppPolicy.searchAppRoles(appRole.getApplicationRole().getName());
                    
                    if(oldRoles == null || oldRoles.isEmpty())
                        throw new WCSecurityException(
                            WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                            new Object[] { "Old role name : " + newRoleName }, null, null);
                    JpsApplicationRole oldRole = oldRoles.get(0).getApplicationRole();

                    if (newRole == null || oldRole == null)
                        throw new WCSecurityException(
                            WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ROLE_IS_NULL,
                            new Object[] { newRoleName }, null, null);
                    WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                                WebCenterResourceBundle.COPYING_PERMISSIONS_FOR_ROLE,
                                                                                new Object[] {newRoleName, appRole.getName()}));
                    // includeCustomizations is false and wildcard names are kept. Unlike
                    // createRole's copy from a base role, every permission is carried over, with
                    // the source GUID in its name replaced by the target's.
                    copyPermissions(targetManager, oldRole, newRole, false);

                }

                if (copy_type == COPY_TYPE.ROLES_GRANTS_PERMISSIONS ||
                    copy_type == COPY_TYPE.ROLES_GRANTS ||
                    copy_type == COPY_TYPE.ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS) {
                    WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                                WebCenterResourceBundle.COPYING_GRANTS_FOR_ROLE,
                                                                                new String[] {newRoleName, appRole.getName()}));
                    // Grants are copied only after the role exists in the target. With role
                    // mapping, copyGrants only logs the failure of an individual grant.
                    copyGrants(targetManager, appRole, copy_type);
                }
            }
        } catch (Exception e) {
            // Any failure ends the copy at the current role. Roles created so far remain in the
            // target, and sanitize still runs.
            reset();
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.COPY_POLICY_STORE_EXCEPTION,
                    new Object[] {mScopeId}, e, null);
        }
        finally {
            // An exception thrown by sanitize here replaces any exception from the try block,
            // because it is raised from finally.
            try {
                // sanitize restores the required roles on the target
                sanitize(targetManager);
            }
            finally {
                WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
            }
        }
    }

    /**
     * @inheritedJavaDoc
     */
    public void sanitize(WCSecurityManagerImpl targetManager) throws WCSecurityException {

        // Ensures the target has the roles every scope needs: Administrator with the manage
        // permission, Spaces-User and Public-User. For the default scope it also ensures the
        // global Spaces-User and Public-User roles and their authenticated and anonymous grants.
        // Presence is read once from the target's role list and passed to each checkAndSet method.
        final String METHOD_NAME = "sanitize";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        try {
            boolean spacesRolePresent = false, publicRolePresent = false, globalSpacesRolePresent = false, globalPublicRolePresent = false;
            boolean isGlobalScope = false;
            String targetScopeGUID = targetManager.getScopeGUID();
            if (targetScopeGUID == null || targetScopeGUID.trim().equals("")) {
                // A default-scope target has no GUID, so the GUID of a Scope named defaultScope is
                // used to build the expected policy names. isGlobalScope records this case.
                targetScopeGUID = (new Scope("defaultScope")).getGUID();
                isGlobalScope = true;
            }
            
            String  spacesUserRole = WebCenterSecurityUtils.getPolicyRoleName(targetScopeGUID,
                                                                   "Spaces-User");
            String publicUserRole = WebCenterSecurityUtils.getPolicyRoleName(targetScopeGUID,
                                                                   "Public-User");
            // An empty name lists all roles of the target scope. The flags below compare the full
            // policy names.
            Collection<WebCenterApplicationRoleWrapper> roles = targetManager.getRoles("");
            
            for (WebCenterApplicationRoleWrapper role : roles ) {
                String appRoleName = role.getApplicationRole().getName();
                
                // The two global names are fixed strings that are compared for every target, but
                // their flags are only used when the target is the default scope.
                if (publicUserRole.equals(appRoleName)) {
                    publicRolePresent = true;
                } else if (spacesUserRole.equals(appRoleName)){
                    spacesRolePresent = true;
                } else if ("webcenter#-#Global-GroupSpaces-Spaces-User".equals(appRoleName)) {
                    globalSpacesRolePresent = true;
                } else if ("webcenter#-#Global-GroupSpaces-Public-User".equals(appRoleName)) {
                    globalPublicRolePresent = true;
                }
            }
            // The Administrator check gets the whole role list. The Spaces-User and Public-User
            // checks get the presence flags, so they create a role only when it is missing.
            checkAndSetAdminRole(targetManager, roles);
            checkAndSetAuthenticatedRole(targetManager, spacesUserRole, spacesRolePresent);
            checkAndSetPublicRole(targetManager, publicUserRole, publicRolePresent);


            // the global scope also needs the global Spaces-User and Public-User roles
            if (isGlobalScope) {
                checkAndSetAuthenticatedRole(targetManager,
                                             "webcenter#-#Global-GroupSpaces-Spaces-User",
                                             globalSpacesRolePresent); 
                checkAndSetPublicRole(targetManager,
                                      "webcenter#-#Global-GroupSpaces-Public-User",
                                      globalPublicRolePresent);
            } 
            
        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.COPY_POLICY_STORE_EXCEPTION,
                    new Object[] {mScopeId}, e, null);
        } 
        finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * Creates the authenticated-user role in the target if it is missing and, only for the default
     * scope, makes sure authenticated-role is one of its members. Other failures become
     * AUTHENTICATED_ROLE_GRANT_FAILED for Spaces-User.
     */
    protected void checkAndSetAuthenticatedRole(WCSecurityManagerImpl targetMgr, String policyRoleName, boolean rolePresent) throws WCSecurityException {

        final String METHOD_NAME = "checkAndSetAuthenticatedRole";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        try {
            // A scoped target uses the short name Spaces-User, which createRole combines with the
            // target GUID. A default-scope target, whose GUID is null, uses the full policy name
            // passed in as the role name.
            String roleName = "Spaces-User";
            String targetScopeGUID = targetMgr.getScopeGUID();
            if (targetScopeGUID == null || targetScopeGUID.trim().equals("")) {
                roleName = policyRoleName;
            }
            // If role is not present create it
            if (!rolePresent) {
                if (WCConstants.LOGGER.isFinest())
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Authenticated Role does not exist in the policy store for scope "
                        + targetMgr.mScopeId + ", so creating it");
                targetMgr.createRole(roleName, roleName, roleName, null);
            }
            
            // the authenticated-role grant is only checked for the global scope
            if (targetScopeGUID != null && !targetScopeGUID.trim().equals("")) {
                return;
            }
            
            boolean isAuthRoleGrantedAccess = false;
            
            // Scans the role's members by principal name. The grant is added only when no member
            // is named authenticated-role, so running sanitize again does not grant it twice.
            for (Principal identity : targetMgr.mAppPolicy.getAppRolesMembers(policyRoleName)) {
                if ("authenticated-role".equals(identity.getName())) {
                    if (WCConstants.LOGGER.isFinest())
                        WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Authenticated Role contains authenticated-user access for scope "
                                                  + targetMgr.mScopeId + ".");
                    isAuthRoleGrantedAccess = true;
                    break;
                }
            }
            if (!isAuthRoleGrantedAccess) {

                if (WCConstants.LOGGER.isFinest())
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Granting Authenticated Role to authenticated-user for scope " +
                                              targetMgr.mScopeId + ".");
                
                try {
                // The grant goes through grantJpsRole as an enterprise role, with no service role
                // mapping. A WCSecurityRoleMappingException is only logged.
                targetMgr.grantJpsRole("authenticated-role", roleName,true);
                } catch (WCSecurityRoleMappingException ex) {
                    WCConstants.LOGGER.fine( ex);
                }
            }
        } catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.AUTHENTICATED_ROLE_GRANT_FAILED,
                    new Object[] {"Spaces-User", targetMgr.mScopeId}, e, null);
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * Follows the pattern of checkAndSetAuthenticatedRole for the public role: it creates
     * Public-User if missing and, for the default scope only, makes sure anonymous-role is a
     * member.
     */
    private void checkAndSetPublicRole(WCSecurityManagerImpl targetMgr, String policyRoleName, boolean rolePresent) throws WCSecurityException {

        final String METHOD_NAME = "checkAndSetPublicRole";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        try {
            // A scoped target uses the short name Public-User. A default-scope target uses the
            // full policy name passed in.
            String roleName = "Public-User";
            String targetScopeGUID = targetMgr.getScopeGUID();
            if (targetScopeGUID == null || targetScopeGUID.trim().equals("")) {
                roleName = policyRoleName;
            }
            // If role is not present create it
            if (!rolePresent) {
                if (WCConstants.LOGGER.isFinest())
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Public Role does not exist in the policy store for scope "
                        + targetMgr.mScopeId + ", so creating it");
                targetMgr.createRole(roleName, roleName, roleName, null);
            }
            
            // the anonymous-role grant is only checked for the global scope
            if (targetScopeGUID != null && !targetScopeGUID.trim().equals("")) {
                return;
            }
            
            boolean isAnonRoleGrantedAccess = false;
            
            // The anonymous grant is added only when no member principal is named anonymous-role.
            for (Principal identity : targetMgr.mAppPolicy.getAppRolesMembers(policyRoleName)) {
                if ("anonymous-role".equals(identity.getName())) {
                    if (WCConstants.LOGGER.isFinest()) {
                        WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Public Role contains public user access for scope " +
                                                                           targetMgr.mScopeId + ".");
                    }
                    isAnonRoleGrantedAccess = true;
                    break;
                }
            }
            if (!isAnonRoleGrantedAccess) {
                if (WCConstants.LOGGER.isFinest()) {
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                              "Granting Public Role to anonymous-role for scope " + targetMgr.mScopeId + ".");
                }
                
                try {
                    // This grant also bypasses service role mapping, and a
                    // WCSecurityRoleMappingException is only logged.
                    targetMgr.grantJpsRole("anonymous-role", roleName,true);
            } catch (WCSecurityRoleMappingException ex) {
                WCConstants.LOGGER.fine(ex);
            }
            }
        } catch (Exception e) {
            if (e instanceof WCSecurityException) {
                throw (WCSecurityException)e;
            } else {
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.AUTHENTICATED_ROLE_GRANT_FAILED,
                    new Object[] {"Public-User", targetMgr.mScopeId}, e, null);
            }
        } 
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    /*
     * Makes sure the target scope has an Administrator role holding the
     * WebCenter manage permission.
     */
    protected void checkAndSetAdminRole(WCSecurityManagerImpl targetMgr, Collection<WebCenterApplicationRoleWrapper> appRoles) throws WCSecurityException {
        
        final String METHOD_NAME = "checkAndSetAdminRole";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        try {
            boolean adminRolePresent=false;
            String roleName = "Administrator";
            String targetScopeGUID = targetMgr.getScopeGUID();
            
            boolean isGlobalScope = false;
            if (targetScopeGUID == null || targetScopeGUID.trim().equals("")) {
                targetScopeGUID = (new Scope("defaultScope")).getGUID();
                isGlobalScope = true;
            }
                
            String policyRoleName = WebCenterSecurityUtils.getPolicyRoleName(targetScopeGUID,
                                                                             roleName);
            
            // For the default scope, the name that is compared and created is the full policy name
            // built from the defaultScope GUID. For a scoped target it is the short name
            // Administrator.
            if (isGlobalScope){
                roleName = policyRoleName;
            }
            
            for (WebCenterApplicationRoleWrapper role :
                              appRoles) {
                    // The comparison uses the wrapper's name, which getRoles sets to the scoped
                    // name, or to the full policy name when the target has no GUID.
                    if (roleName.equals(role.getName())) {
                        if (WCConstants.LOGGER.isFinest())
                            WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Admin Role contains admin user access for scope " + targetMgr.mScopeId + ".");
                        adminRolePresent = true;
                        break;
                    }
            }

            if (!adminRolePresent) {
                if (WCConstants.LOGGER.isFinest())
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Admin Role does not exist in the policy store for scope "
                        + targetMgr.mScopeId + ", so creating it");
                // A missing Administrator role is created before its permissions are read, so the
                // permission lookup below always runs against an existing role.
                targetMgr.createRole(roleName, roleName, roleName, null);
            }
            
                    
            // The permission map is keyed by canonical class name, then #, then target name. If
            // the Administrator holds no WebCenterPermission on target webcenter, manage is added
            // through setPermissionToRole.
            HashMap permMap = WebCenterSecurityUtils.getPermissionsRoleMap(policyRoleName, targetMgr.mAppPolicy);
            Permission permExists = (Permission) permMap.get(new StringBuilder().append(WebCenterPermission.class.getCanonicalName()).append("#").append("webcenter").toString());
        

            if (permExists == null) {
                // admin does not have required perms
                if (WCConstants.LOGGER.isFinest())
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Admin Role does not have required perms, so granting it for scope " + targetMgr.mScopeId + ".");
                targetMgr.setPermissionToRole(roleName, WebCenterPermission.class, "webcenter","manage", targetMgr.mScopeId, true);
            }
        }
        catch (Exception e) {
            if (e instanceof WCSecurityException)
                throw (WCSecurityException)e;
            else
                throw new WCSecurityException(WebCenterErrorBundle.class.getCanonicalName(), 
                                              WebCenterErrorBundle.AUTHENTICATED_ROLE_GRANT_FAILED,
                                              new Object[] {"Administrator", targetMgr.mScopeId}, e, null);
        } 

        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }


    /**
     * @inheritedJavaDoc
     */
    public void publishToSpacesUsers(boolean accessToAuthRole) throws WCSecurityException {
        
        
        final String METHOD_NAME = "publishToSpacesUsers";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, accessToAuthRole);
        
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    
    /**
     * @inheritedJavaDoc
     */
    public boolean isPublishedToSpacesUsers() throws WCSecurityException {
        
        // A scope counts as published to Spaces users when its TemplateSpaces-User policy role
        // exists.
        final String METHOD_NAME = "isPublishedToSpacesUsers";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // The name is built from this scope's GUID, so only this scope's TemplateSpaces-User role
        // counts.
        String policyRoleName = WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(), "TemplateSpaces-User");
        JpsApplicationRole rolePrincipal = null;
        try {
            List<AppRoleEntry> roles =
                getAppPolicy().searchAppRoles(policyRoleName);
            if (roles != null && roles.size() != 0)
                rolePrincipal =
                        roles.get(0).getApplicationRole();
        } catch (Exception e) {
            // A failed search is logged and treated as not published.
            WCConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "Could not find the application role :" + 
                               policyRoleName + " in " + "the backend due to " + e.getLocalizedMessage());
            if (WCConstants.LOGGER.isFinest())
                WCConstants.LOGGER.finest (e);
        }
        if (rolePrincipal != null) {
            if (WCConstants.LOGGER.isFine()) {
                String messageSummary =
                    WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(),
                                                        WebCenterResourceBundle.LOG_VIEWABLE_AUTH_ROLE,
                                                        new String[] {getScopeName()});
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, messageSummary);
            }
            return true;
        }
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return false;
    }

   /**
     * @inheritedJavaDoc
     */
    public Collection<String> getEternalRoles() {
        // Returns one policy role name: the Administrator role built with the GUID of a Scope
        // named defaultScope.
        final String METHOD_NAME = "getEternalRoles";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        Collection<String> returnRoles = new ArrayList();
        returnRoles.add(WebCenterSecurityUtils.getPolicyRoleName(new
                                                                 Scope("defaultScope").getGUID(),
                                                                 "Administrator"));
        SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return returnRoles;
    }

    /**
     * Copies the user and group grants of a role to the target manager.
     * With ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS only the policy store grant is made.
     */
    private void copyGrants(WCSecurityManagerImpl targetMgr, WebCenterApplicationRoleWrapper srcAppRole, COPY_TYPE copy_type) throws WCSecurityException{
        // Grants each member of the source role the same short role name in the target. A member
        // counts as a user if searchUser finds it; otherwise it counts as a group if the identity
        // store finds a role by that name. Members that are neither are logged and skipped.
        final String METHOD_NAME = "copyGrants";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    
        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Copying grants for role : " + srcAppRole.getName());
        try {
            // Members are read from this manager's policy using the wrapper's full policy name.
            List<Principal> allIdentities = mAppPolicy.getAppRolesMembers(srcAppRole.getPolicyRoleName());
        
            IdentityStore idStore = WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
        
        
            for (Principal identity : allIdentities) {
                boolean isValidUser = false;
                boolean isValidGroup = false;
                String idName = identity.getName();
                WCConstants.LOGGER.fine("Check for valid user or role =" + idName);
            
                // user or group
                try {
                    // searchUser is tried first. If it throws, the name is simply not treated as a
                    // user.
                    User validUser = WebCenterSecurityUtils.searchUser(idName);
                    isValidUser = validUser != null;
                } catch (Exception e) {
                    // not a user, tested for a group below
                    WCConstants.LOGGER.fine (e);
                }
                if (!isValidUser) {
                    try {
                        WCConstants.LOGGER.fine("Check for valid role =" + idName);
                        // When the role search throws, anonymous-role and authenticated-role are
                        // still accepted as groups.
                        isValidGroup = idStore.searchRole(1, idName) != null;
                    } catch (Exception e) {
                        WCConstants.LOGGER.fine (e);
                        // the anonymous and authenticated roles are always accepted
                        if ("anonymous-role".equals(idName) || "authenticated-role".equals(idName))
                            isValidGroup = true;
                    }
                }
            
                if (!isValidUser && !isValidGroup) {
                    // skip identities that are neither a user nor a group
                    String errMsg = WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(), 
                                                                        WebCenterErrorBundle.GRANT_FAILED_IDENTITY_NOT_FOUND,
                                                                        new Object[] {identity.getName(), srcAppRole.getName(), mScopeId});
                    WCConstants.LOGGER.warning(errMsg);
                } 
                else {
                    // isValidGroup doubles as the isEntrRole flag. Without role-map calls, a
                    // failing grantJpsRole stops the copy; with them, each failing grantRole is
                    // logged and the loop continues.
                    if (copy_type == COPY_TYPE.ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS) {
                        targetMgr.grantJpsRole(identity.getName(), srcAppRole.getName(), isValidGroup);
                    } else {
                        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Copying grants for role : " +  srcAppRole.getName() + " with role mapping.");
                    
                        try {
                            targetMgr.grantRole(identity.getName(), srcAppRole.getName(), isValidGroup);
                        } catch (Exception e) {
                            WCConstants.LOGGER.warning( e.getLocalizedMessage());
                            if (WCConstants.LOGGER.isFine())
                                WCConstants.LOGGER.fine(e);
                        }
                    }
                }
            }
        } catch (PolicyStoreException p) {
            // A failure reading the source members becomes CANNOT_GRANT_ROLE naming the source
            // role.
            reset();
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.CANNOT_GRANT_ROLE,
                new Object[] { mScopeId, "", srcAppRole.getName()  }, p, null);
        
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }
     
    private void copyPermissions(WCSecurityManagerImpl targetMgr, JpsApplicationRole  srcAppRole, JpsApplicationRole tgtAppRole, boolean includeCustomizations, boolean ignoreWildCardChars) throws WCSecurityException {
        
        // Copies every permission of the source role to the target role through
        // targetMgr.grantPermission, then copies the source role's role mapping metadata. A failed
        // grant does not stop the loop; a WCSecurityException from a grant is caught, and it is
        // logged when its cause is PolicyObjectNotFoundException.
        final String METHOD_NAME = "copy";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // The source role is placed alone in a Subject, so getPermissions returns the permissions
        // granted to that role.
        Subject s = new Subject();
        s.getPrincipals().add(srcAppRole);
        
        Enumeration enumeration = mAppPolicy.getPermissions(s).elements();
        while (enumeration.hasMoreElements()) {
            // Null entries in the permission collection are skipped.
            Permission srcPerm = (Permission)enumeration.nextElement();
            if (srcPerm == null)
                continue;

            // With ignoreWildCardChars set, a permission whose target name is exactly * is left
            // out. createRole sets this flag when copying from a base role.
            if (ignoreWildCardChars && "*".equals(srcPerm.getName())) {
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Permission " + srcPerm.getClass().getCanonicalName() +
                                       " for Object- " + srcPerm.getName() + " with Actions -" +
                                       srcPerm.getActions() +
                                                " contains wildcard, so not copying it to new role");
                continue;
            }
            Permission targetPerm = null;
            // A WebCenterPermission is copied unchanged. Other permissions are rebuilt with the
            // same class and actions and a target name in which the source GUID is replaced by the
            // target GUID, but only when both managers have a GUID.
            if (srcPerm instanceof WebCenterPermission) {
                targetPerm = srcPerm;
            } else {
                // point the permission target at the target scope
                String newTarget = srcPerm.getName();
                if (srcPerm.getName() != null && targetMgr.getScopeGUID() != null && getScopeGUID() != null) {
                    // A name that contains the source GUID keeps the rest of its text and gains
                    // the target GUID. When source and target are the same manager, as in
                    // createRole, the name does not change.
                    newTarget = srcPerm.getName().replace(getScopeGUID(), targetMgr.getScopeGUID());
                }
            
                try{
                    targetPerm =
                            WebCenterSecurityUtils.getPermissionClassInstance(srcPerm.getClass(), newTarget, srcPerm.getActions());
                }catch(WCSecurityException e){
                    // If the permission class cannot be rebuilt, the source permission is granted
                    // unchanged, including its original target name.
                    WCConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "Error while getting the target permission .. considering the original permission for new storage", e);
                    targetPerm = srcPerm;
                }
            }
            
            if (includeCustomizations && targetPerm instanceof CustomPagePermission) {
                if (WCConstants.LOGGER.isFine()){
                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Current target Permission is the instance of Custom page Permission: Target Name" + targetPerm.getName() + " Target Action:" + targetPerm.getActions());
                }
                String permObj = targetPerm.getName();
                if (permObj != null && permObj.endsWith("*")) {
                    try {
                        targetMgr.grantPermission(tgtAppRole, null, targetPerm);
                    } catch (WCSecurityException ex) {
                        if (ex.getCause() instanceof PolicyObjectNotFoundException)
                            WCConstants.LOGGER.warning (WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                                            WebCenterResourceBundle.IGNORE_PERM_OBJ_EXIST,
                                                                                            new String[] { tgtAppRole.getName(), targetPerm.getClass().getCanonicalName(), 
                                                                                                           targetPerm.getName(), targetPerm.getActions() }));
                        }
                    }
                else 
                    WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                                WebCenterResourceBundle.IGNORING_CUSTOM_PAGE_PERM,
                                                                                new String[] { permObj }));
            } else {
                try {
                    targetMgr.grantPermission(tgtAppRole, null, targetPerm);
                } catch (WCSecurityException ex) {
                    if (ex.getCause() instanceof PolicyObjectNotFoundException)
                        WCConstants.LOGGER.warning (WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                                        WebCenterResourceBundle.IGNORE_PERM_OBJ_EXIST,
                                                                                        new String[] { tgtAppRole.getName(), targetPerm.getClass().getCanonicalName(), 
                                                                                                       targetPerm.getName(), targetPerm.getActions() }));
                    }
            }
        }

        // The mapping metadata is copied within this manager's own scope, found by its GUID, from
        // the source role name to the target role name. A failure is only logged as a warning.
        Scope scope = ServiceContext.getContext().findScopeByGUID(mScopeGUID);
        try {
            RoleManager rm = new RoleManager();
            rm.copyRoleMappingMetadata (scope, srcAppRole.getName(), tgtAppRole.getName());
        }
        catch (Exception e) {
            WCConstants.ERROR_LOGGER.logp(Level.WARNING, 
                                            CLASS_NAME, 
                                            METHOD_NAME, 
                                            WebCenterErrorBundle.CANNOT_GRANT_ROLEMAPPING_PERMISSION,
                                            new Object[] { tgtAppRole.getName(), scope }, e);
        }
        
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    /**
     * @inheritedJavaDoc
     */
    public void copyPermissions (WCSecurityManagerImpl targetMgr, JpsApplicationRole  srcAppRole, JpsApplicationRole tgtAppRole, boolean includeCustomizations) throws WCSecurityException {

        final String METHOD_NAME = "copy";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // Public form used by copy. Wildcard names are always copied through this path.
        copyPermissions (targetMgr, srcAppRole, tgtAppRole, includeCustomizations, false);
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * @inheritedJavaDoc
     */
    public String getScopeGUID() {
        // null for the default scope, or when the scope id passed at construction matched no
        // scope.
        return mScopeGUID;
    }
    
    /**
     * @inheritedJavaDoc
     */
    public void save() throws WCSecurityException {
        // do nothing for now
    }
    
    /**
     * @inheritedJavaDoc
     */
    public void reset() throws WCSecurityException {
        // do nothing for now
    }
    
    /**
     * Turns one action of one permission on or off for a scoped role by replacing the role's
     * permission for that class and target. When granting, a missing permission is simply granted.
     * If the existing permission already has the action, nothing changes; otherwise it is replaced
     * by one whose actions are joined with a comma, so view plus manage gives view,manage.
     */
    public void setPermissionToRole(String scopedRoleName, Class permClass, String permObject, String actionName, String scopeId, boolean actionValue) throws WCSecurityException {
        String roleName = "";
        final String METHOD_NAME = "setAction";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // The role must exist in this manager's scope. Otherwise ERROR_IN_RETRIVING_ROLE is thrown
        // before any permission is read.
        roleName = WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(), scopedRoleName);
        JpsApplicationRole appPrincipal = WebCenterSecurityUtils.getApplicationRole(roleName);
        if (appPrincipal == null)
            throw new WCSecurityException(
                WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.ERROR_IN_RETRIVING_ROLE,
                new Object[] { roleName }, null, null);
        HashMap permMap = WebCenterSecurityUtils.getPermissionsRoleMap(roleName, getAppPolicy());
        // The lookup key has the same form as in checkAndSetAdminRole: canonical class name, then
        // #, then the permission target, such as the WebCenterPermission class name followed by
        // #webcenter.
        Permission policyPerm = (Permission)permMap.get(permClass.getCanonicalName() + "#" + permObject);
        Permission newPerm = null;
        // When a permission exists, its own name is reused for the new permission, so
        // containsAction compares the same target.
        if (policyPerm != null)
            newPerm =
                    WebCenterSecurityUtils.getPermissionClassInstance(permClass, policyPerm.getName(),
                                                                      actionName);
        else
            newPerm =
                    WebCenterSecurityUtils.getPermissionClassInstance(permClass, permObject, actionName);
        if (actionValue) {
            if (policyPerm == null) {
                grantPermission(appPrincipal, null, newPerm);
                WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
                return;
            }
            // If the action is already present, the method returns without changing the policy.
            if (WebCenterSecurityUtils.containsAction(newPerm.getActions(), policyPerm)) {
                WCConstants.LOGGER.fine("Given policy permission " + policyPerm.getClass().getCanonicalName() +
                                         " already contains the action " + newPerm.getActions() +
                                         ", so nothing to do here..");
                return;
            }
            // The combined permission is built on permObject. The old permission is revoked before
            // the combined one is granted.
            String updatedActions = policyPerm.getActions() + ',' + newPerm.getActions();
            Permission updatedPerm =
                WebCenterSecurityUtils.getPermissionClassInstance(permClass, permObject, updatedActions);
            revokePermission(appPrincipal, null, policyPerm);
            grantPermission(appPrincipal, null, updatedPerm);

        } else {
            // When removing, nothing happens if the role lacks the permission or the action.
            // Otherwise the permission is revoked and, if searchAndRemoveActionString leaves any
            // actions, granted again with them: view,manage minus manage leaves view, while
            // removing the only action leaves no permission.
            if (policyPerm == null)
                return;
            if (policyPerm.getName().equals(newPerm.getName()) &&
                WebCenterSecurityUtils.containsAction(newPerm.getActions(), policyPerm)) {
                String updatedAction = WebCenterSecurityUtils.searchAndRemoveActionString(policyPerm.getActions(), actionName);
                revokePermission(appPrincipal, null, policyPerm);
                if (updatedAction != null && !updatedAction.equals("")) {
                    Permission updatedPerm = WebCenterSecurityUtils.getPermissionClassInstance(permClass, permObject, updatedAction);
                    grantPermission(appPrincipal, null, updatedPerm);
                }
            }
        }
    }

    /**
     * Resolves the ids listed by SecurityExtensionMapper to registered services. An id the
     * registry cannot resolve is logged and left out, and a failure before the loop returns what
     * was collected so far. The result is never null.
     */
    protected List<Service> getRoleMappingSupportingServices() {
        final String METHOD_NAME = "getRoleMappingSupportingServices";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        List<Service> secServices = new ArrayList<Service>();
        List<String> serviceIds;
        try{
            ServiceContext svcCtx = ServiceContext.getContext();
            ServiceRegistry svcReg = svcCtx.getServiceRegistry();
            serviceIds = SecurityExtensionMapper.getRoleMappingServicesIdList();
            for(String serviceId : serviceIds){
                try {
                    secServices.add(svcReg.getService(serviceId));
                } catch(Exception ex){
                    SpacesConstants.LOGGER.warning(ex.getLocalizedMessage());
                    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Service" + serviceId + " is not found ");
                    SpacesConstants.LOGGER.finest(ex);
                }
            }
        }  catch(Exception e){
            WCConstants.LOGGER.fine(e);
            return secServices;
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
        return secServices;
    }

    /**
     * Builds the scope path for a space template name, so MyTemplate gives
     * spacetemplate/MyTemplate.
     */
    private static String getTemplateScopeFromName(String templateName) {
        return "spacetemplate/" + templateName;
    }      

    /**
     * @inheritedJavaDoc
     */
    public Boolean canAccessPage(String pageId, String userName){
        // Checks a page against permissionsMap using a WebCenterPermission on target webcenter
        // with the action listed for that page. A blank user name is replaced by the current user.
        if(userName == null || userName.equals("")){
            userName = WebCenterSecurityUtils.getUserName();
        }
        // A page that is not in the map returns null, which lets callers tell an unknown page from
        // a denied one.
        String action = permissionsMap.get(pageId);
        if(action != null && !action.equals("")){
            WebCenterPermission p = new WebCenterPermission("webcenter", action);
            return WebCenterSecurityUtils.hasPermission(userName, p);
        }
        return null;
    }
    
    /**
     * @inheritedJavaDoc
     */
    public boolean isPublic() throws WCSecurityException {
        // A scope is public when its Public-User policy role exists and that role alone, placed in
        // a Subject, has view on the webcenter WebCenterPermission.
        final String METHOD_NAME = "isPublic";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        String roleName = WebCenterSecurityUtils.getPolicyRoleName(getScopeGUID(), "Public-User");
        final JpsApplicationRole publicRole = WebCenterSecurityUtils.getApplicationRole(roleName);
        if (publicRole != null) {
            Subject s = new Subject();
            s.getPrincipals().add(publicRole);
            Permission permCheck = new WebCenterPermission("webcenter", "view");
            // The check uses the application policy that WebCenterSecurityUtils supplies, not
            // mAppPolicy.
            final ApplicationPolicy appPolicy = WebCenterSecurityUtils.getApplicationPolicy();
            boolean hasPerm = appPolicy.hasPermission(s,permCheck);
            return hasPerm;
        } 
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        return false;    
    }

    /**
     * @inheritedJavaDoc
     */
    public void setPublic(boolean publicFlag) throws WCSecurityException {
        final String METHOD_NAME = "setPublic";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // Nothing changes when the requested flag already equals isPublic().
        boolean oldPublicFlag = isPublic();
        if (oldPublicFlag == publicFlag) {
            return;
        }
        if (publicFlag) {
            WCConstants.LOGGER.fine( WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(), 
                                                                         WebCenterResourceBundle.SET_PUBLIC_INFORMATION, new String[] { mScopeId }));
            // Making a scope public creates Public-User with no base role and then grants it view
            // on webcenter.
            createRole("Public-User", "Public-User", "Public-User", null);        
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Public role created" +
                                       "Public-User" + " for scope " + mScopeId);
            setPermissionToRole("Public-User", WebCenterPermission.class, "webcenter", "view",
                               mScopeId,
                               true);
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                     "Successfulyl assigned WebCenter permission to the public role");
            
        } else {
            // Making a scope private drops Public-User through dropRole, which also revokes its
            // service mappings and mapping metadata under the lock.
            dropRole("Public-User");
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Public role dropped for scope " + mScopeId);
        }

        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    
    /**
     * @inheritedJavaDoc
     */
    public void modifyRole (String name, String oldRole, String newRole, boolean isEntrRole ) throws WCSecurityException{
        // Always fails with MODIFY_ROLE_NOT_SUPPORTED and the scope id.
        throw new WCSecurityException (
                  WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.MODIFY_ROLE_NOT_SUPPORTED,
                    new Object[] { mScopeId }, null, null);
    }    

    
    /**
     * @inheritedJavaDoc
     */
    public List<MemberInfo> getMemberInfo() throws WCSecurityException{
        // Always fails with GET_MEMBER_INFO_NOT_SUPPORTED.
        throw new WCSecurityException (
                  WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.GET_MEMBER_INFO_NOT_SUPPORTED,
                    null, null, null);
    }

    /**
     * @inheritedJavaDoc
     * Lock resource path for this manager implementation
     */
    public String getSecurityLockResourcePath()
        throws WebCenterException {

        // A fixed metadata path used as the lock key by grantRole, revokeRole, dropRole and
        // grantRoleForRoleMappedServices, so every manager of this class locks on the same
        // resource whatever its scope.
        return "/oracle/webcenter/webcenterapp/metadata/securityManagementLock.xml";
    }
    
    /**
     * @inheritedJavaDoc
     */
    protected void delete(boolean includeRoleMapping)
        throws WCSecurityException {

        // Drops every role of this scope except those in IMMUTABLE_ROLES. With includeRoleMapping,
        // each drop goes through dropRole, which revokes service mappings and takes the lock;
        // without it, only the policy role is removed. The first failure stops the loop and
        // becomes SECURITY_SCOPE_DELETE_FAILED unless it is already a WCSecurityException.
        final String METHOD_NAME = "delete";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, includeRoleMapping);
        WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(),
                                                                    WebCenterResourceBundle.DELETING_SECURITY_METADATA,
                                                                    new String[] { mScopeId, Boolean.valueOf(true).toString() }));
        
        try {
            // An empty name lists every role in this scope, each wrapper holding both the scoped
            // and the policy name.
            Collection<WebCenterApplicationRoleWrapper> roles = getRoles("");
            for (WebCenterApplicationRoleWrapper role : roles ) {
                // The immutable check uses the full policy name, while the drop calls below use
                // the scoped name.
                if (IMMUTABLE_ROLES.contains(role.getApplicationRole().getName())) {
                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Ignoring the role " + role.getName() + ", as it is immutable");
                    continue;
                }
                WCConstants.LOGGER.fine(WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getCanonicalName(),
                                                                            WebCenterResourceBundle.DROPPING_ROLE,
                                                                            new String[] { role.getName(), mScopeId }));
                if (includeRoleMapping)
                    dropRole(role.getName());
                else
                    dropJpsRole(role.getName());

                if (WCConstants.LOGGER.isFine())
                    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Successfully deleted role :" + role.getName());
                
            }
        } catch (Exception e) {
            reset();
            
            if (e instanceof WCSecurityException) {
                throw (WCSecurityException)e;
            } else {
                throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.SECURITY_SCOPE_DELETE_FAILED,
                    new Object[] { mScopeId }, e, null);
            }
        }
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Returns the scope id, which is null for the default scope.
     */
    public String getScopeName() {
        return mScopeId;
    }
    
    
    public void acceptInvitation(String identity, String roleName) throws WCSecurityException {
                             }

    public void rejectInvitation(String identity) throws WCSecurityException {
      }
    
    public void grantManagePermissionOnServices(String serviceId) throws WCSecurityException {
    }
    
    public String getPermissionActionForRole(Permission p, String roleName){
        return "";
    }
    /**
     * copy, sanitize and getIdentities use this to search the application policy through a
     * manager.
     */
    public ApplicationPolicy getAppPolicy() {
        return mAppPolicy;
    }

    /**
     * Returns the policy role names that delete skips and copy never creates.
     */
    public static List<String> getImmutableRolesList() {
        return IMMUTABLE_ROLES;
    }   

    /**
     * Get all the direct members of a group.
     * 
     * @param role the group
     * @return the member principals
     * @throws WCSecurityException
     */
    protected final List<Principal> getGroupMembers(Role role) throws WCSecurityException {
        // Collects the principal of each grantee returned by the group's role profile. A null role
        // gives an empty list, and any failure becomes FAILED_TO_GET_USERS.
        final String METHOD_NAME = "getGroupMembers";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, role);
        List<Principal> users = new ArrayList();
        if (role == null)
            return users;
        String roleName = null;
        SearchResponse searchResp = null;
        try {
        roleName = role.getName();
        RoleProfile grpProfile = role.getRoleProfile();
        // getGrantees is called with a null first argument and false as its second.
        searchResp = grpProfile.getGrantees(null, false);
    
        while (searchResp.hasNext()) {
            users.add(searchResp.next().getPrincipal());
        }
        
        } catch (Exception ex) {
            if (ex instanceof WCSecurityException) {
                throw (WCSecurityException)ex;
            }
            throw new WCSecurityException(
                    WebCenterErrorBundle.class.getCanonicalName(), WebCenterErrorBundle.FAILED_TO_GET_USERS,
                    new Object[] {roleName == null ? roleName : role}, ex, null);
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
        return users;
    } 


    /**
     * Returns true when the scope does not support enterprise role mapping, and false when it does
     * or when the check throws.
     */
    protected boolean shreadGroupMembership() {
        final String METHOD_NAME = "shreadGroupMembership";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        RoleManager rm = new RoleManager();
        Scope scope = null;
        if (mScopeGUID != null) {
            scope = ServiceContext.getContext().findScopeByGUID(mScopeGUID);
        }
        // The default scope is used when this manager has no GUID or the GUID matches no scope.
        if (mScopeGUID == null || mScopeGUID.trim().length() == 0 || scope == null) {
            scope = ServiceContext.getContext().getDefaultScope();
        }
        try {
            if (WCConstants.LOGGER.isFine())
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,"Check for enterprise role for GUID " +
                                        mScopeGUID + " and Id:" + mScopeId);

            boolean entrRoleSupport = rm.isEnterpriseRoleMappingSupported(scope);
            
            if (WCConstants.LOGGER.isFine())
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Enterprise Role is supported ; " + entrRoleSupport);
            
            boolean shreadMembers  = !entrRoleSupport;

            return shreadMembers;
        } catch (Exception ex) {
            WCConstants.LOGGER.warning(ex.getMessage());
            if (WCConstants.LOGGER.isFinest())
                WCConstants.LOGGER.finest(ex);
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
        return false;
    }

        
    /**
     * Scope id given at construction. It is null for the default scope and appears mainly as a
     * message argument in errors and logs.
     */
    protected String mScopeId = null;
    /**
     * GUID combined with short names to build policy role names. null means the default scope.
     */
    private String mScopeGUID = null;
    /**
     * Application id whose ApplicationPolicy backs this manager.
     */
    private String mAppId = null;
    private PolicyStore mPolicyStore = null;
    /**
     * Set once by init. Most role and permission reads and writes of this manager go through it,
     * and copy and the checkAndSet methods also reach into the target manager's copy.
     */
    protected ApplicationPolicy mAppPolicy  ;
    /**
     * Seeded role names. They are only used to set the seeded flag on role wrappers.
     */
    private List<String> mSeededRoles = new ArrayList();
    private static final String CLASS_NAME = WCSecurityManagerImpl.class.getCanonicalName();
    private static final String OLD_RESOURCE_BUNDLE = WebCenterErrorBundle.class.getCanonicalName();
    
    /**
     * Maps a page path to the WebCenterPermission action that canAccessPage requires. It is filled
     * once in the static block.
     */
    private static Map<String, String> permissionsMap = new HashMap ();   
    /**
     * Full policy role names that delete and copy leave alone.
     */
    private static final List<String> IMMUTABLE_ROLES = new ArrayList ();
        
    private static final String RESOURCE_BUNDLE = WebCenterErrorBundle.class.getCanonicalName ();
    /**
     * Separate logger for failures in service checks and identity searches, using the error
     * bundle.
     */
    private static final ADFLogger _SECURITY_ERROR_LOGGER = ADFLogger.createADFLogger("oracle.webcenter.webcenterapp.internal.model.security.error", RESOURCE_BUNDLE);
    static {

        // pages checked by canAccessPage and the WebCenter permission action they require
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-AdminCenter.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-AddRole.jspx", "manage");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-PersonalPages.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SystemPages.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdminSRM.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-General.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-MyWebCenter.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-ServiceConfig.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SubscribeMembers.jspx", "manage");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Users.jspx", "manage");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Roles.jspx", "manage");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SpaceTemplates.jspx", "configure");
        permissionsMap.put("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdminLifecycle.jspx", "manage");
        
        // The two community manage pages need only view.
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/manage/ManageSpaces-SpacesTab.jspx", "view");
        permissionsMap.put("/faces/oracle/webcenter/community/view/pages/manage/ManageSpaces-TemplatesTab.jspx", "view");

        // seeded roles that are never created, copied or dropped
        IMMUTABLE_ROLES.add("webcenter#-#defaultpublic");
        IMMUTABLE_ROLES.add("webcenter#-#defaultauthenticated");
        IMMUTABLE_ROLES.add("webcenter#-#defaultadministrator");

        // Each group of five entries below covers one fixed scope GUID with the same five role
        // names.
        IMMUTABLE_ROLES.add("sb175bdde_4cb8_4da8_bcdb_eff13e59da2d#-#Moderator");
        IMMUTABLE_ROLES.add("sb175bdde_4cb8_4da8_bcdb_eff13e59da2d#-#Participant");
        IMMUTABLE_ROLES.add("sb175bdde_4cb8_4da8_bcdb_eff13e59da2d#-#Viewer");
        IMMUTABLE_ROLES.add("sb175bdde_4cb8_4da8_bcdb_eff13e59da2d#-#Spaces-User");
        IMMUTABLE_ROLES.add("sb175bdde_4cb8_4da8_bcdb_eff13e59da2d#-#Public-User");

        IMMUTABLE_ROLES.add("s5dd6d6b3_7f5f_4f1c_8ee6_ce305469f1b3#-#Moderator");
        IMMUTABLE_ROLES.add("s5dd6d6b3_7f5f_4f1c_8ee6_ce305469f1b3#-#Participant");
        IMMUTABLE_ROLES.add("s5dd6d6b3_7f5f_4f1c_8ee6_ce305469f1b3#-#Viewer");
        IMMUTABLE_ROLES.add("s5dd6d6b3_7f5f_4f1c_8ee6_ce305469f1b3#-#Spaces-User");
        IMMUTABLE_ROLES.add("s5dd6d6b3_7f5f_4f1c_8ee6_ce305469f1b3#-#Public-User");

        IMMUTABLE_ROLES.add("sdfcd3cd3_8a53_4a7c_872f_74de46969cef#-#Moderator");
        IMMUTABLE_ROLES.add("sdfcd3cd3_8a53_4a7c_872f_74de46969cef#-#Participant");
        IMMUTABLE_ROLES.add("sdfcd3cd3_8a53_4a7c_872f_74de46969cef#-#Viewer");
        IMMUTABLE_ROLES.add("sdfcd3cd3_8a53_4a7c_872f_74de46969cef#-#Spaces-User");
        IMMUTABLE_ROLES.add("sdfcd3cd3_8a53_4a7c_872f_74de46969cef#-#Public-User");
    }
}
