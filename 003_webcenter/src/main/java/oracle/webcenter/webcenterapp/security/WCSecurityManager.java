/*
 * Contract for one scope's security: role lifecycle, grants and revokes of roles to identities,
 * permissions set on principals or roles, queries of roles, identities and members, copying to
 * another manager, public and published flags, invitations, and accessors for the scope and its
 * policy. Every method that changes state declares WCSecurityException.
 * getSecurityLockResourcePath instead declares the broader WebCenterException. canAccessPage,
 * getEternalRoles, getPermissionActionForRole and the scope and policy accessors declare no
 * checked exception.
 */
package oracle.webcenter.webcenterapp.security;

import java.security.CodeSource;
import java.security.Permission;
import java.security.Principal;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.mds.core.MDSSession;
import oracle.security.idm.Identity;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;

/**
 * Security of an application scope: its roles, their members and permissions, and the mapping of
 * roles to the services of the scope.
 */
public interface WCSecurityManager
{
    /** What a copy of one scope's security to another includes. */
    public enum COPY_TYPE
    {
        ROLES_GRANTS,
        ROLES_PERMISSIONS,
        ROLES_GRANTS_PERMISSIONS,
        ROLES_GRANTS_PERMISSIONS_NO_ROLE_MAP_CALLS
    }

    public void createRole(String name, String displayName, String description, String baseRole)
        throws WCSecurityException;

    public void dropRole(String name) throws WCSecurityException;

    public void modifyRole(String name, String oldRole, String newRole, boolean isEntrRole)
        throws WCSecurityException;

    /**
     * Grant and revoke come in three matching pairs (plain, Jps, and role-mapped services), each
     * pair taking the same identity, role name and isEntrRole arguments.
     */
    public void grantRole(String identity, String roleName, boolean isEntrRole) throws WCSecurityException;

    public void grantJpsRole(String identity, String roleName, boolean isEntrRole) throws WCSecurityException;

    /**
     * Unlike its revoke counterpart, this grant also declares WCSecurityRoleMappingException.
     */
    public void grantRoleForRoleMappedServices(String identity, String roleName, boolean isEntrRole,
                                               List<Service> services)
        throws WCSecurityException, WCSecurityRoleMappingException;

    public void revokeRole(String identity, String roleName, boolean isEntrRole) throws WCSecurityException;

    public void revokeJpsRole(String identity, String roleName, boolean isEntrRole) throws WCSecurityException;

    public void revokeRoleFromRoleMappedServices(String identity, String roleName, boolean isEntrRole,
                                                 List<Service> services) throws WCSecurityException;

    public void grantPermission(Principal appPrincipal, CodeSource cs, Permission p) throws WCSecurityException;

    public void revokePermission(Principal appPrincipal, CodeSource cs, Permission p) throws WCSecurityException;

    public void setPermissionToRole(String scopedRoleName, Class permClass, String permObject,
                                    String actionName, String scopeId, boolean actionValue)
        throws WCSecurityException;

    public String getPermissionActionForRole(Permission p, String roleName);

    /**
     * Typed counterpart of the raw Principal overload below; only that overload documents a
     * meaning for null.
     */
    public Collection<WebCenterApplicationRoleWrapper> getRoles(String userName) throws WCSecurityException;

    /**
     * Roles of the principal (all roles of the scope for null), as WebCenterApplicationRoleWrapper
     * elements; raw so that callers may read them as principals too.
     */
    public Collection getRoles(Principal userPrincipal) throws WCSecurityException;

    public Collection<RoleInfo> getRoleInfo(String userName) throws WCSecurityException;

    public List<String> getSeededRoles(MDSSession session) throws WCSecurityException;

    public List<String> getSeededUsers(MDSSession session) throws WCSecurityException;

    public Collection<String> getEternalRoles();

    public Collection<Identity> getAdministrators() throws WCSecurityException;

    /** Identities of every role, by role name. */
    public Map<String, Collection> getIdentities() throws WCSecurityException;

    /**
     * Single-role form of getIdentities(); the no-argument form returns raw collections keyed by
     * role name, so its elements need a cast.
     */
    public Collection<Identity> getIdentities(String roleName) throws WCSecurityException;

    public List<MemberInfo> getMemberInfo() throws WCSecurityException;

    /**
     * This manager is the source; the target manager receives what the COPY_TYPE selects.
     */
    public void copy(WCSecurityManager targetMgr, COPY_TYPE copyType) throws WCSecurityException;

    public void publishToSpacesUsers(boolean accessToAuthRole) throws WCSecurityException;

    public boolean isPublishedToSpacesUsers() throws WCSecurityException;

    public boolean isPublic() throws WCSecurityException;

    public void setPublic(boolean publicFlag) throws WCSecurityException;

    /**
     * The boxed result type allows null as well as true and false, so unboxing it without a null
     * check can throw NullPointerException.
     */
    public Boolean canAccessPage(String pageId, String userName);

    public void acceptInvitation(String identity, String roleName) throws WCSecurityException;

    public void rejectInvitation(String identity) throws WCSecurityException;

    public void grantManagePermissionOnServices(String serviceId) throws WCSecurityException;

    public String getScopeGUID();

    public String getScopeName();

    public String getSecurityLockResourcePath() throws WebCenterException;

    public ApplicationPolicy getAppPolicy();

    public void save() throws WCSecurityException;

    public void reset() throws WCSecurityException;
}
