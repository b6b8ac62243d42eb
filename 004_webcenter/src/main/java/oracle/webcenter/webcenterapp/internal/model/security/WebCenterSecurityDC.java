/*
 * Keeps per-scope caches of security data and writes edits back through the WCSecurityManager that
 * belongs to the scope. The workplace scope uses the application-wide manager, and any other scope
 * id is treated as a space name. Members are loaded by refresh into cachedMembersMap. The UI edits
 * those cached member objects, and saveMembersScreen compares them with a fresh repository read,
 * then grants, revokes or modifies roles, saves the policy store and flushes the MDS session.
 * Roles and permissions are loaded by refreshRoles into roleHeadersMap and cachedPermissionsMap;
 * each permission is a tree of headers whose action children hold a role-name-to-Boolean map.
 * saveRoles creates new roles, writes each action map back as permission grants or role mappings,
 * and finally sets the space view permission from updateCommPermMap. membersScopeId, rolesScopeId
 * and roleToBeEdited carry state between calls on the same instance.
 */
package oracle.webcenter.webcenterapp.internal.model.security;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Permission;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.authorization.ADFPermission;
import oracle.adf.share.security.authorization.PermissionActionDescriptor;
import oracle.mds.core.MDSSession;
import oracle.security.idm.IMException;
import oracle.security.idm.Identity;
import oracle.security.idm.Role;
import oracle.security.idm.User;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceException;
import oracle.webcenter.framework.service.ServiceNotFoundException;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.page.model.security.CustomPagePermission;
import oracle.webcenter.page.model.security.PagePermission;
import oracle.webcenter.security.auth.WebCenterResourcePermission;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.security.extension.ExtensionMetadata;
import oracle.webcenter.security.extension.ExtensionPermissionMetadata;
import oracle.webcenter.security.extension.ExtensionRoleMappingMetadata;
import oracle.webcenter.security.rolemapping.RoleManager;
import oracle.webcenter.security.rolemapping.ServiceRoleEntry;
import oracle.webcenter.security.rolemapping.spi.RoleProvider;
import oracle.webcenter.security.rolemapping.spi.ServiceRole;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.internal.model.security.SpacesSecurityManagerImpl;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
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
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.WCSecurityRoleMappingException;
import oracle.webcenter.webcenterapp.security.beans.InvitedMembersType;
import oracle.webcenter.webcenterapp.security.beans.MembersType;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;

/**-------------------------------------------------------------------------------------
 * Oracle WebCenterSecurityDC implementation
 *
 *--------
 * This class provides the data Control wrapper over the Security Manager implementation
 * for WebCenter Application.
 */
public class WebCenterSecurityDC {
    /**
     * Constructor.
     *
     */
    public WebCenterSecurityDC() {
        // Nothing is loaded here. Every cache map starts empty and is filled per scope only when
        // refresh, refreshRoles or getRoleHeaders runs.
        _LOG.fine("Initialized WebCenter Security DC");
    }

    /**
     * Gets all roles for current scope.
     * @return Collection of all current roles in Policy Store
     * @throws WebCenterException 
     */
    public Collection<WebCenterApplicationRoleWrapper> getAllRoles(String scopeId)throws WebCenterException {
        final String METHOD_NAME = "getAllRoles";
        _LOG.entering(CLASS_NAME, "getAllRoles",scopeId);

        // The list starts empty, so the finally block logs an empty result if the security manager
        // cannot be resolved. A null scope falls back to the workplace default before the manager
        // is chosen.
        List<WebCenterApplicationRoleWrapper> roles = new ArrayList<WebCenterApplicationRoleWrapper>();
        if(scopeId==null) 
            scopeId = getWorkplaceDefaultScope();
        try {
            WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
            // Querying with a null principal asks for every role in the scope. The result is cast
            // to a List so it can be sorted in place; if it is not a List, the cast fails and is
            // wrapped below. Sorting uses a wrapper with an empty name as the Comparator. It only
            // runs when at least one role exists, because the comparator is built from the first
            // element's application role.
            roles= (List<WebCenterApplicationRoleWrapper>) secMgr.getRoles((Principal)null);
            //Order the names in ascending order
            if(roles.size()>0)
                Collections.sort(roles,new WebCenterApplicationRoleWrapper(roles.get(0).getApplicationRole(),""));
            
        } catch (Exception ex) {
            // WebCenterException instances are rethrown unchanged so their own bundle key reaches
            // the caller. Any other failure, including a failed cast or sort, is wrapped as
            // ROLES_FAILED_UNKNOWN_ERROR.
            if(ex instanceof WebCenterException)
                throw (WebCenterException)ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.ROLES_FAILED_UNKNOWN_ERROR,null,ex,null);
        } finally {
            // This runs in finally, so the exit trace shows whatever list was held when the method
            // left, even on failure.
            _LOG.exiting(CLASS_NAME, "getAllRoles", roles);
        }
        return roles;
    }

    /**
     * Returns default workplace scope
     * @return
     */
    private static String getWorkplaceDefaultScope(){
        // Returns the literal "defaultScope". Several methods compare scope ids to this string
        // with equals, while others ask WebCenterUtils.isWorkplaceScope.
        return WebCenterSecurityDC.DEFAULT_SCOPE;
    }

    private MDSSession getMDSSession() {
        // The session is fetched from the current application context on each call. Flushes and
        // cancels made elsewhere in this class therefore act on the session of the request in
        // progress.
        return WCApplicationContext.getCurrentInstance().getMDSSession();
    }

    private WCSecurityManager getSecurityManagerFromScope(String scopeId) throws WebCenterException{
        if(scopeId==null)
            scopeId  = getWorkplaceDefaultScope();
        // The workplace scope takes its manager from the global WebCenterConfig, bound to the
        // current MDS session. Any other scope id is looked up as a space name, and that space's
        // own manager is used.
        if (WebCenterUtils.isWorkplaceScope(scopeId))
            return WebCenterConfig.getInstance().getSecurityManager(this.getMDSSession());
        else
            return this.getSpace(scopeId).getSecurityManager();
    }

    /**
     * Grants the given role to the given
     * user for given scope in WebCenter Policy Store.
     * @param userId
     * @param roleName
     * @param scopeId
     * @throws WebCenterException
     * @throws WCSecurityRoleMappingException Exception thrown if none of the roles
     * were granted  and therefore total failure.
     */
    public void grantRole(String userId, String roleName,boolean isInvited, String scopeId) throws WebCenterException {

        final String METHOD_NAME = "grantRole";
        _LOG.entering(CLASS_NAME, "grantRole", new Object[] { userId, roleName,scopeId });
        _LOG.fine(CLASS_NAME,"grantRole","grantRole called with userId="+userId+" roleName="+roleName+" isInvited="+isInvited+" scopeId="+scopeId);
        // A null scope is replaced before the manager lookup. Because the lookup sits outside the
        // try, its own exceptions propagate unwrapped.
        if (scopeId==null)
            scopeId = getWorkplaceDefaultScope();
        WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
        try {
            // A direct policy grant happens for the workplace scope (compared by literal equality)
            // or for any non-invite request. An invitation to a space only records metadata, and
            // no role is granted until that invite is acted on elsewhere.
            if(scopeId.equals(getWorkplaceDefaultScope()) || !isInvited) {
                _LOG.fine(CLASS_NAME,"grantRole","This was not invite request but add user request thru DC");
                WCSecurityRoleMappingException rException=null;
                try {
                    // The third argument is true when userId names an existing group. The same id
                    // can therefore grant a role to a group, which is then treated as an
                    // enterprise role.
                    secMgr.grantRole(userId,roleName, SecurityHelper.groupExists(userId));
                }catch(WCSecurityRoleMappingException e){
                    // The role-mapping failure is held back rather than thrown. This lets refresh
                    // run first, so the member cache reflects whatever part of the grant
                    // succeeded.
                    rException = e;
                }
                // Refresh reloads the members and also cancels pending MDS changes. The exception
                // is rethrown only when it carries at least one cause; one with no causes is
                // ignored.
                refresh(scopeId);
                if(rException!=null && rException.getCauses().size()>0)
                    throw rException;
            }else {
                if(_LOG.isFine())
                    _LOG.fine(CLASS_NAME,"grantRole","Going to Add Invited members to GS Metadata");
                // The invitee is stored with its role in the space metadata.
                // getMembersFromRepository later reads these entries back as invited members, and
                // refresh makes them visible at once.
                SpacesSecurityManagerImpl.persistInvitedMember(scopeId,userId,roleName);
                refresh(scopeId);
                if(_LOG.isFine())
                    _LOG.fine(CLASS_NAME,"grantRole","Invited members added to GS Metadata and List of GS members/ invitees refreshed");
            }
        } catch (Exception ex) {
            // Only non-WebCenterException failures are wrapped. They become CANNOT_GRANT_ROLE with
            // the user, role and scope as message arguments.
            if(ex instanceof WebCenterException)
                throw (WebCenterException)ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.CANNOT_GRANT_ROLE, 
                     new Object[]{userId,roleName,scopeId},ex,null);
        } finally {
            _LOG.exiting(CLASS_NAME, "grantRole");
        }
    }

    /**
     * Gets all members for a scope.
     * @param scopeId
     * @return Collection of WebCenterSecurityDCMember which are members in the given scope
     */
    private Collection<WebCenterSecurityDCMember> getMembersFromRepository(String scopeId) throws WebCenterException{
        // Builds a fresh list with one entry per user or group that the scope's policy store
        // knows. For spaces it then appends invitees who are not already members. Nothing here
        // touches the cache maps.
        final String METHOD_NAME = "getMembersFromRepository";
        _LOG.entering(CLASS_NAME, "getMembersFromRepository", scopeId);
        if(scopeId==null)
            scopeId=getWorkplaceDefaultScope();
        Collection<WebCenterSecurityDCMember> scopedMembers = new ArrayList();
        _LOG.fine(CLASS_NAME,"getMembersFromRepository","Getting members from repository..");
        //Get the List of members which are available in the SecurityStore "policystore"
        WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
        WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
        // The identities are split into Users and Roles. Any identity of another type is skipped
        // without a log entry.
        Collection<Identity> securityMembers = secMgr.getIdentities(null);
        // Seeded users come from MDS as a List, and a member is flagged seeded when its canonical
        // name is contained in it.
        List seededUsers = secMgr.getSeededUsers(this.getMDSSession());

        for (Identity identity : securityMembers) {
            if(identity instanceof User){
                WebCenterSecurityDCMember member=null;
                boolean isAdmin = false;
                try {
                    User usr = (User) identity;
                    // The roles for a user are looked up by canonical principal name, the same
                    // string later stored as the member name.
                    Collection<WebCenterApplicationRoleWrapper> roles = secMgr.getRoles(Utility.getCanonicalUserName(usr.getPrincipal()));

                    // The admin flag is only computed in the workplace scope, and only the exact
                    // role name "Administrator" counts. In a space every user's isAdmin stays
                    // false.
                    if(WebCenterUtils.isWorkplaceScope(scopeId)){
                        for(WebCenterApplicationRoleWrapper role:roles){
                            if(role.getName().equals("Administrator")){
                                isAdmin = true;
                            }
                        }
                    }

                    String userCanonicalName = Utility.getCanonicalUserName(identity.getPrincipal());
                    String userDispName = Utility.getUserLocaleDisplayName(usr.getUserProfile());
                    // Arguments in order are: name, display name, invited=false, seeded, admin,
                    // and the roles granted in this scope.
                    member = new WebCenterSecurityDCMember(userCanonicalName, userDispName,
                                                             false,seededUsers.contains(userCanonicalName),isAdmin,roles);
                    scopedMembers.add(member);
                } catch (IMException e) {
                    // An identity-store error for one user is logged and that user is left out, so
                    // a single bad entry does not abort the member list.
                    _LOG.warning(CLASS_NAME,"getMembersFromRepository","Exception thrown while getting members from repository.. continuing with other members "+e);
                }
            }else if(identity instanceof Role){
                // A Role identity is an enterprise group. Its roles are looked up through the
                // group's role principal. It is never seeded or admin and is flagged as an
                // enterprise role; revoke and grant calls later pass this flag.
                Role role = (Role)identity;
               WebCenterSecurityDCMember member=null;
                try{
                    String groupName = identity.getName();
                    Collection<WebCenterApplicationRoleWrapper> roles = secMgr.getRoles(WebCenterSecurityUtils.getRolePrincipal(groupName));
                    String roleDispName = Utility.getRoleLocaleDisplayName(role.getRoleProfile());
                    member = new WebCenterSecurityDCMember(groupName,roleDispName,
                                                           false,false,false,roles);
                    member.setEnterpriseRole(true);
                    
                    scopedMembers.add(member);
                }catch (IMException e){
                    // A failing group is skipped like a failing user. The full stack trace goes to
                    // the log only at finest level.
                    _LOG.warning(CLASS_NAME,"getMembersFromRepository","Exception thrown while getting members from repository.. continuing with other members "+e.getMessage());
                    if(_LOG.isFinest())
                        _LOG.finest(e);
                }
            }
        }
        _LOG.fine(CLASS_NAME,"getMembersFromRepository","Getting invited members from repository");
        //Add invited members to collection
            if (!WebCenterUtils.isWorkplaceScope(scopeId)) {
                Space comMetadata = this.getSpace(scopeId);
                SpaceMetadata metadata = comMetadata.getMetadata(this.getMDSSession(),true);
                InvitedMembersType invitedMembersType = metadata.getSecurity().getInvitedMembers();
                List<MembersType> invitedMembers = new ArrayList<MembersType>();
                // When the metadata has no invited-members element, the empty list stays in place
                // and the loop below does nothing.
                if(invitedMembersType!=null){
                    invitedMembers = invitedMembersType.getMember();
                }
                //Resolve each invited member in the identity store
                for (MembersType invitedMember : invitedMembers) {
                    // An invitee whose id already matches a member name is skipped. A user who is
                    // both granted and invited therefore appears once, as a regular member.
                    try {
                        //Check for User already available in Subscribed members
                        if(isUserMember(invitedMember.getId(), scopedMembers))
                            continue;
                        // The invitee id is resolved in the identity store. An IMException means
                        // the user cannot be found, and that invitee is logged and left out.
                        User identity = WebCenterSecurityUtils.searchUser(invitedMember.getId());
                        Collection<WebCenterApplicationRoleWrapper> appRoles = new ArrayList<WebCenterApplicationRoleWrapper>();
                        // The single role shown for an invitee is built from the application name
                        // and a policy role name. That name combines the scope's GUID with the
                        // invited role; the invited role is also passed as the display name.
                        appRoles.add(new WebCenterApplicationRoleWrapper(WebCenterSecurityUtils.getApplicationName(),
                                                  WebCenterSecurityUtils.getPolicyRoleName(WebCenterUtils.getGUIDFromScope(scopeId),
                                                                                           invitedMember.getRole()),
                                                  invitedMember.getRole()));
                        String userCanonicalName = Utility.getCanonicalUserName(identity.getPrincipal());
                        String userDispName = Utility.getUserLocaleDisplayName(identity.getUserProfile());

                        WebCenterSecurityDCMember member =
                            new WebCenterSecurityDCMember(userCanonicalName,userDispName,true, seededUsers.contains(userCanonicalName),false,appRoles);
                        scopedMembers.add(member);
                    } catch (IMException e) {
                        _LOG.warning(CLASS_NAME, "getMembersFromRepository",
                                     "Given invited member " + invitedMember.getId() + " does not " +
                                     "exist in the Identity store, so ignoring him", e);
                    }
                }
    
            }
        

        _LOG.exiting(CLASS_NAME,"getMembersFromRepository",scopedMembers);
        return scopedMembers;
    }

    /**
     * Checks if the given userId is already a Subscribed member of the WC Community
     * @param userId
     * @param scopedMembers
     * @return true if the userId exists in the scopedMembers, false otherwise
     */
    private boolean isUserMember(String userId,
                                 Collection<WebCenterSecurityDCMember> scopedMembers) {
        // Linear scan with case-sensitive equals on the member name. It returns true at the first
        // match, and false for an empty collection.
        Iterator<WebCenterSecurityDCMember> iter = scopedMembers.iterator();
        WebCenterSecurityDCMember curr = null;
        while (iter.hasNext()) {
            curr = iter.next();
            if (userId.equals(curr.getName()))
                return true;
        }
        return false;
    }

    /**
     *
     * Returns all members for a given scope
     * @param scopeId
     * @return List of all members for a scope
     */
    public Collection<WebCenterSecurityDCMember> getMembersInfo(String scopeId) throws WebCenterException {
        final String METHOD_NAME = "getMembersInfo";
        _LOG.entering(CLASS_NAME, "getMembersInfo",scopeId);
        _LOG.fine(CLASS_NAME,"getMembersInfo",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.MEMBER_INFO_PARAM,new Object[]{scopeId}));
        Collection<WebCenterSecurityDCMember> returnList=new ArrayList<WebCenterSecurityDCMember>();
        try {
            // A null scope means the workplace scope, and it is defaulted before refresh so the
            // cache key matches.
            if(scopeId==null)
                scopeId=getWorkplaceDefaultScope();
            //Refresh called to update members
            refresh(scopeId);
            // Refresh always runs first, so the result mirrors the repository and any unsaved
            // edits for this scope are discarded. The list is a copy, but it holds the same member
            // objects as the cache, so edits to those members are seen by saveMembersScreen.
            returnList = new ArrayList<WebCenterSecurityDCMember>(cachedMembersMap.get(scopeId));
            if(_LOG.isFinest())
                _LOG.finest(CLASS_NAME,"getMembersInfo","DCINSTANCELOG: Returning Members from DC Instance "+hashCode());
            
            _LOG.fine(CLASS_NAME,"getMembersInfo",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                     WebCenterResourceBundle.GET_MEM_INFO_LIST,new Object[]{returnList.size()}));
        } catch (Exception ex) {
            // Failures in refresh that are already WebCenterException pass through. Anything else
            // becomes FATAL_ERROR_GET_MEMBERS.
            if(ex instanceof WebCenterException)
                throw (WebCenterException) ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.FATAL_ERROR_GET_MEMBERS, null,ex,null);
        } finally {
            _LOG.exiting(CLASS_NAME, "getMembersInfo", returnList);
        }
        return returnList;
    }


    public Collection<WebCenterSecurityDCMember> getNewlyInvitedMembersInfo(String scopeId) throws WebCenterException{
        final String METHOD_NAME = "getNewlyInvitedMembersInfo";
        _LOG.entering(CLASS_NAME, "getNewlyInvitedMembersInfo",scopeId);
        _LOG.fine(CLASS_NAME,"getNewlyInvitedMembersInfo",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.NEWLY_INVITE_MEM_INFO_PARAM,new Object[]{scopeId}));
        Collection<WebCenterSecurityDCMember> returnMembers=new ArrayList<WebCenterSecurityDCMember>();
        try {
            // This reads the cache without calling refresh and without defaulting a null scope.
            // With no cached entry for the scope, the loop below fails and the failure surfaces as
            // FATAL_INVITE_ERROR.
            Collection<WebCenterSecurityDCMember> cachedMembers = cachedMembersMap.get(scopeId);
            // The fresh repository read is the baseline. Invitees already persisted in the space
            // metadata appear there too.
            Collection<WebCenterSecurityDCMember> storedMembers = getMembersFromRepository(scopeId);
            //Set only newly added Members
            for(WebCenterSecurityDCMember cachedMember:cachedMembers){
                // Only cached members flagged invited and not invalidated are candidates. Regular
                // members never appear in the result.
                if(cachedMember.isInvited() && !cachedMember.IsInvalidated()){
                    boolean isInvitedEarlier = false;
                    for(WebCenterSecurityDCMember storedMember:storedMembers){
                        // A name match with the repository means the invite is already stored.
                        // Only unmatched names are returned: with cached invitees alice and bob
                        // and a repository holding alice, the result is just bob.
                        if(storedMember.getName().equals(cachedMember.getName())){
                            isInvitedEarlier = true;
                            break;
                        }
                    }
                    if(!isInvitedEarlier)
                        returnMembers.add(cachedMember);
                }
            }
            
            _LOG.fine(CLASS_NAME,"getNewlyInvitedMembersInfo",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                     WebCenterResourceBundle.NEWLY_INVITED_MEM_LIST,new Object[]{returnMembers.size()}));
        }catch (Exception ex) {
            if(ex instanceof WebCenterException)
                throw (WebCenterException) ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.FATAL_INVITE_ERROR, new Object[] {"",""},ex,null);
        } finally {
            _LOG.exiting(CLASS_NAME,METHOD_NAME,returnMembers);
        }
        return returnMembers;
    }

    /**
     * Revoke all roles for selected user from the current Scope
     * @param members
     * @param scopeId
     */
    public void revokeMembers(Collection<WebCenterSecurityDCMember> members, String scopeId) throws WebCenterException{
        final String METHOD_NAME = "revokeMember";
        _LOG.entering(CLASS_NAME, "revokeMember", new Object[]{members,scopeId});
        // members.size() is evaluated before the try, so a null collection throws
        // NullPointerException without the usual wrapping.
        _LOG.fine(CLASS_NAME,"revokeMember",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.REVOKE_MEMBERS_PARAM,new Object[]{members.size(),scopeId}));
        try {
            if(scopeId==null)
                scopeId=getWorkplaceDefaultScope();
            // If the last refresh was for another scope, the cache is reloaded so names are
            // matched against this scope's members.
            if (!scopeId.equals(membersScopeId)) {
                _LOG.warning(WebCenterErrorBundle.INVALID_SCOPE_CONTEXT,new Object[]{scopeId,membersScopeId});
                refresh(scopeId);
            }
            // When no cache entry exists even after that, the method stops with USERS_NOT_FOUND.
            if(cachedMembersMap.get(scopeId)==null)
               throw new WebCenterException(WebCenterResourceBundle.class.getName(),WebCenterErrorBundle.USERS_NOT_FOUND, null,null);
            Collection<WebCenterSecurityDCMember> cachedMembers = cachedMembersMap.get(scopeId);
            WCSecurityManager secMgr = this.getSecurityManagerFromScope(scopeId);
            // Individual revoke failures are added as children of this one exception. The loop
            // keeps going over the remaining members and roles.
            WCSecurityRoleMappingException rException=new WCSecurityRoleMappingException(false,null);
            for(WebCenterSecurityDCMember cachedMember:cachedMembers){
                for(WebCenterSecurityDCMember member:members){
                    // Matching is by name only. Role names, invited status and the enterprise flag
                    // are read from the cached copy, not from the passed-in member.
                    if(cachedMember.getName().equals(member.getName())){
                        //Not revoke Roles for PendingRequests, only cleanup Invited Members
                        if(!cachedMember.isInvited() && !cachedMember.getName().equals(WebCenterSecurityUtils.getUserName())) {
                            //Revoke Roles
                            for (String roleToBeRevoked : WebCenterSecurityDCMember.getRoleArrayFromName(cachedMember.getRoleName()))
                                try {
                                    // The combined role name is split into single role names, and
                                    // each one is revoked separately. The enterprise flag tells
                                    // the manager whether the name is a group.
                                    secMgr.revokeRole(cachedMember.getName(),roleToBeRevoked,cachedMember.isEnterpriseRole());
                                }catch (WCSecurityRoleMappingException ex){
                                    rException.addChild(ex);
                                }
                        }else if(cachedMember.isInvited()) {
                            //Always cleanup Invited Members 
                            SpacesSecurityUtils.cleanupInvitedMembers(this.getSpace(scopeId), member.getName());
                        }

                    }
                }
            }
            // Refresh runs before the aggregate is thrown, so the cache shows which revokes went
            // through even when some failed.
            refresh(scopeId);
            if(!rException.getChildren().isEmpty())
                throw rException;
        } catch (Exception ex) {
            if(ex instanceof WebCenterException)
                throw (WebCenterException)ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.CANNOT_REVOKE_ROLE,new Object[]{"",members},ex,null);
        } finally {
            _LOG.exiting(CLASS_NAME, "revokeMember");
        }
    }

    /**
     * Save all changes made in Policy Store
     * @param scopeId
     */
    public void saveMembersScreen(String scopeId)throws WebCenterException {
        final String METHOD_NAME = "saveMembersScreen";
        _LOG.entering(CLASS_NAME, "saveMembersScreen",scopeId);
        _LOG.fine(CLASS_NAME,"saveMembersScreen",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.SAVE_MEMBER_SCREEN_PARAM,new Object[]{scopeId}));
        // This aggregate is created before the try so the final check after the flush can still
        // see it.
        WCSecurityRoleMappingException rException= new WCSecurityRoleMappingException(true,null);
        try {
            if(scopeId==null)
                scopeId=getWorkplaceDefaultScope();
            // A cache left from another scope is reloaded. Cached edits for this scope survive
            // only when this scope was the last one refreshed.
            if (!scopeId.equals(membersScopeId)) {
                _LOG.warning(WebCenterErrorBundle.INVALID_SCOPE_CONTEXT,new Object[]{scopeId,membersScopeId});
                refresh(scopeId);
            }
            if(_LOG.isFinest())
                _LOG.finest("DCINSTANCELOG: Saving members Using DC Instance "+hashCode());
            // The freshly read members are the baseline. Each cached member's edited role string
            // is compared against the matching stored member's role string.
            Collection<WebCenterSecurityDCMember> storedMembers = getMembersFromRepository(scopeId);

            WCSecurityManager secMgr = this.getSecurityManagerFromScope(scopeId);
            // Cached members hold the roles chosen in the UI, read through getUpdatedRoleName.
            // Cached members with no stored counterpart are never saved.
            Collection<WebCenterSecurityDCMember> cachedMembers = cachedMembersMap.get(scopeId);
                // The workplace scope allows several roles per member, so they are diffed entry by
                // entry. A space allows one role, which is swapped through modifyRole.
                boolean isDefaultScope = WebCenterUtils.isWorkplaceScope(scopeId);

            //Compare the cachedMembers with the stored Members from Repository, to check for Edited Roles
            for (WebCenterSecurityDCMember cachedMember : cachedMembers) {
                for (WebCenterSecurityDCMember storedMember : storedMembers) {
                    // Pairs are found by exact name equality, giving a nested scan over cached
                    // times stored members.
                    if (storedMember.getName().equals(cachedMember.getName())) {
                        //Got the cached member, now get the roles for this member
                            ArrayList<String> storedRoles =
                                WebCenterSecurityDCMember.getRoleArrayFromName(storedMember.getRoleName());
                            // Both role strings are split by the same helper, so they are compared
                            // as lists of individual role names.
                            ArrayList<String> rolesFromUI =
                                WebCenterSecurityDCMember.getRoleArrayFromName(cachedMember.getUpdatedRoleName());
                        // Here we check for Scope: If it is Workplace, then users would be associated to
                        // multiple roles, else only one.
                         if (isDefaultScope) {
                            if(_LOG.isFinest())
                                _LOG.finest(CLASS_NAME, METHOD_NAME,"Checking for default scope here and preventing the Group Spacescope from executin this block");
                            //Here we check for the roles which are added by user, and add them
                            //For e.g. stored roles: Administrator, WC-Edit-Users
                            //UIRoles : WC-Edit-Users, WC-Administrator-Role
                            //So we check which one's need to be Added, WC-Administrator-Role -> Grant
                            //and which one's to be removed, Administrator -> Revoke
                            for (String storedRole : storedRoles) {
                                // This pass finds revokes and the next pass finds grants. With
                                // stored [A, B] and UI [B, C], A is revoked, C is granted and B is
                                // untouched.
                                if (!rolesFromUI.contains(storedRole)) {
                                        //Role no longer selected, so revoke it
                                        if (_LOG.isFinest())
                                            _LOG.finest(CLASS_NAME, "saveMembersScreen",
                                                        "User {0} earlier role was not admin and now revoking the other roles that he had",
                                                        new Object[] { cachedMember.getName() });

                                    try {
                                        secMgr.revokeRole(cachedMember.getName(), storedRole,
                                                          cachedMember.isEnterpriseRole());
                                    }catch(WCSecurityRoleMappingException e){
                                        // A failed revoke is recorded and the loop continues, so
                                        // the grant pass still runs for this member.
                                        rException.addChild(e);
                                    }
                                }
                            }
                                if (_LOG.isFinest())
                                    _LOG.finest(CLASS_NAME, "saveMembersScreen",
                                                "Checking for default scope here and preventing the Group Spacescope from executing this block");
                            for (String roleFromUI : rolesFromUI) {
                                //Newly selected role, so grant it
                                if (!storedRoles.contains(roleFromUI)) {
                                       if (_LOG.isFinest())
                                           _LOG.finest(CLASS_NAME, "saveMembersScreen",
                                                       "After the user {0} earlier roles(admin, other roles)have been revoked, new role is being granted to the user",
                                                       new Object[] { cachedMember.getName() });

                                    try{
                                    // A failed grant is collected the same way. The enterprise
                                    // flag decides whether the name is treated as a group.
                                    secMgr.grantRole(cachedMember.getName(), roleFromUI,cachedMember.isEnterpriseRole());
                                    }catch(WCSecurityRoleMappingException e){
                                        rException.addChild(e);
                                    }
                                }
                            }


                        } else { //Handle Group Space needed here
                             if (_LOG.isFinest())
                                 _LOG.finest(CLASS_NAME, "saveMembersScreen",
                                             "Current scope is group space, modifying role for space : " + scopeId);

                             if (_LOG.isFinest())
                                 _LOG.finest(CLASS_NAME, "saveMembersScreen",
                                             "Checking if the old Role and new Roles are different");

                             // Only the first entry of each list is compared. If either list is
                             // empty, the member's space role is left unchanged.
                             if (storedRoles.size() > 0 && rolesFromUI.size() > 0) { //Just to make sure that roles exits
                                 String modifiedRoleName = rolesFromUI.get(0);
                                 String oldRoleName = storedRoles.get(0);

                                 if (_LOG.isFine())
                                     _LOG.fine(CLASS_NAME, "saveMembersScreen",
                                               "Modifying role for scope : " + scopeId + ", Old " +
                                               "Role:" + oldRoleName + ", New Role:" + modifiedRoleName);
                                 // Example: stored Viewer and UI Participant call modifyRole once
                                 // with both names. A failure here is not collected, so it ends
                                 // the loop and skips the save below.
                                 if (!oldRoleName.equals(modifiedRoleName)) {
                                     secMgr.modifyRole(cachedMember.getName(), oldRoleName, modifiedRoleName,
                                                       cachedMember.isEnterpriseRole());
                                 }

                             }


                         }
                    }
                }
            }
            //Persist the session, only after all roles have been grant/revoked
            secMgr.save();
            // The policy store is saved before the aggregate is checked, so successful grants and
            // revokes persist even when others failed. Throwing here is caught and rethrown below,
            // so the MDS flush and refresh that follow run only when no child failures were
            // collected.
            if(!rException.getChildren().isEmpty())
                throw rException;
        } catch (Exception ex) {
            // Role-mapping aggregates are rethrown unchanged. Other WebCenterException instances
            // pass through, and any remaining failure becomes SAVE_MEMBER_EXCP.
            if(ex instanceof WCSecurityRoleMappingException)
                throw (WCSecurityRoleMappingException)ex;
            else if(ex instanceof WebCenterException)
                throw (WebCenterException)ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.SAVE_MEMBER_EXCP,new Object[]{scopeId},ex,null);
        }
        //Flush the MDS session changes
        try{
            // MDS changes are flushed only after the policy store save succeeded. A flush failure
            // is wrapped with the same SAVE_MEMBER_EXCP key.
            this.getMDSSession().flushChanges();
        }catch (Exception e) {
            if(e instanceof WebCenterException)
                throw (WebCenterException)e;
            else
                throw new WebCenterException(WebCenterResourceBundle.class.getName(),WebCenterErrorBundle.SAVE_MEMBER_EXCP,new Object[]{scopeId},e,null);
        }
        // Refresh reloads the cache from the saved state. The aggregate is then checked a second
        // time, by its causes rather than its children.
        this.refresh(scopeId);
        if(rException!=null && rException.getCauses().size()>0)
            throw rException;
    }

    /**
     * Save role changes in Permission table and commit it in MDS
     * @param scopeId
     */
    public void saveRoles(String scopeId, String roleName) throws WebCenterException{
        // The role is stored on the instance first. The later header and permission reads in
        // saveRoles are then narrowed to it outside the workplace scope, and it stays set for
        // later calls.
        this.setRoleToBeEdited(roleName);
        this.saveRoles(scopeId);
    }
    /**
     * Save role changes in Permission table and commit it in MDS
     * @param scopeId
     */
    public void saveRoles(String scopeId) throws WebCenterException {
        final String METHOD_NAME = "saveRoles";
        _LOG.entering(CLASS_NAME, "saveRoles", scopeId);
        if(_LOG.isFine()){
            String messageSummary=null;
            messageSummary= WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME,
                           WebCenterResourceBundle.SECURITY_SAVE_ROLES,new String[] {scopeId});
            _LOG.fine(CLASS_NAME,"saveRoles",messageSummary);
        }
        // Per-action failures are collected here so one bad service does not stop the others from
        // being written.
        List<Exception> rException= new ArrayList<Exception>();
        try {
            if(scopeId==null)
                scopeId=getWorkplaceDefaultScope();
            // The refresh is skipped when the scope was already loaded. Refreshing would replace
            // cachedPermissionsMap and lose the UI's edits to the action maps.
            if (!scopeId.equals(rolesScopeId)) {
                refreshRoles(scopeId);
            }
            
            if(_LOG.isFinest()) {
                List<WebCenterSecurityDCPermission> returnList = new ArrayList(cachedPermissionsMap.get(scopeId));
                logPermissions(returnList,". Before Save .");   
            }

            WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
            //Update headers as first step in Save
            //Roles already present in the repository are dropped from the cached headers
            List<RolesHeaderObject> baseRoleHeaders = getRoleHeadersFromRepository(scopeId);
            List<RolesHeaderObject> invalidatedRoles = new ArrayList<RolesHeaderObject>();
            _LOG.fine(CLASS_NAME,"saveRoles","Marking roles for removal...");
            // Matching headers are collected first and removed in a second loop, so the list is
            // not changed while it is being iterated. Example: repository [Moderator, Participant]
            // and cache [Moderator, Participant, Reviewer] leave only Reviewer to create.
            for (RolesHeaderObject baseRole : baseRoleHeaders) {
                // Headers are compared by getValue. Since the cached list is fetched inside the
                // outer loop, repeated matches are collected more than once.
                List<RolesHeaderObject> roleHeaders = roleHeadersMap.get(scopeId);
                for (RolesHeaderObject header : roleHeaders) {
                    if (header.getValue().equals(baseRole.getValue())) {
                        invalidatedRoles.add(header);
                    }
                }
            }
            //Now iterate over invalidated collection and remove from headers
            for (RolesHeaderObject roleToBeRemoved : invalidatedRoles) {
                _LOG.fine(CLASS_NAME,"saveRoles",roleToBeRemoved.getValue());
                roleHeadersMap.get(scopeId).remove(roleToBeRemoved);
            }
            
            List<RolesHeaderObject> roleHeaders = roleHeadersMap.get(scopeId);
            //Save the new roles into the Policy store
            _LOG.fine(CLASS_NAME, "saveRoles", "Creating new roles in the repository");
            for (RolesHeaderObject roleToBeAdded : roleHeaders) {
                // The base role is looked up by the new role's name, giving null when no base was
                // recorded for it. The new name is passed in the first three positions of
                // createRole.
                String basedOnRoleName = basedOnRoleMap.get(roleToBeAdded.getValue());
                String newRoleName= roleToBeAdded.getValue();
                _LOG.fine(CLASS_NAME,"saveRoles","Creating role:");
                secMgr.createRole(newRoleName,newRoleName, newRoleName, basedOnRoleName);

                if(_LOG.isFine()){
                    String messageSummary=null;
                    messageSummary= WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME,
                                   WebCenterResourceBundle.SECURITY_CREATE_ROLE,new String[] {newRoleName,scopeId,basedOnRoleName});
                    _LOG.fine(CLASS_NAME,"saveRoles",messageSummary);
                }
                
                _LOG.fine(CLASS_NAME,"saveRoles",roleToBeAdded.getValue()+", based on"+basedOnRoleName);
            }
            // This save makes the new roles exist before any permission is attached to them in the
            // loop below.
            secMgr.save();
            //Refresh role headers
            roleHeadersMap.put(scopeId, getRoleHeadersFromRepository(scopeId));
            //Pre-Initialize to False, only turn this to true when found a non-false Action
            List<RolesHeaderObject> appRoles = getRoleHeadersFromRepository(scopeId);
            // Every repository role starts at FALSE. updatePermissions and
            // updateRoleMappingService flip a role to TRUE when any of its actions is enabled. A
            // role left with no enabled action therefore loses the space view permission when
            // setCommunityViewPermission runs.
            for (RolesHeaderObject rolesHeader : appRoles) {
                updateCommPermMap.put(rolesHeader.getValue(), Boolean.FALSE);
            }
            //Now update the ADF permission with updated mapping
            List<WebCenterSecurityDCPermission> cachedPermission =
                cachedPermissionsMap.get(scopeId);
            _LOG.fine(CLASS_NAME,"saveRoles","Updating existing roles permissions mapping");
            
            // Top-level entries are service headers, and their non-header children are the actions
            // whose role maps were edited in the UI.
            for (WebCenterSecurityDCPermission header : cachedPermission) {
                
                if (header.getServiceHeader()) {
                    _LOG.fine(CLASS_NAME, "saveRoles", "Looping over service " + header.getServiceHeader());
                for (WebCenterSecurityDCPermission actionObj : header.getChildren()) {
                        if (!actionObj.getServiceHeader()) {
                            // Actions of role-mapped services are written through the RoleManager
                            // as service-role mappings. All others are written as permission
                            // grants on the security manager.
                            if(actionObj.isRoleMappedService()) {
                                //Role-mapped services are updated through the role manager
                                try {
                                    if(_LOG.isFine()){
                                        String messageSummary=null;
                                        messageSummary= WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME,
                                                       WebCenterResourceBundle.SECURITY_ROLE_MAPPED_PERMISSION,new String[] {scopeId,actionObj.getName(),appRoles.toString()});
                                        _LOG.fine(CLASS_NAME,"saveRoles",messageSummary);
                                    }
                                    updateRoleMappingService(secMgr, actionObj, appRoles,scopeId);
                                } catch (Exception e) {
                                // A failure for one action is recorded and the walk moves on to
                                // the next action.
                                rException.add(e);
                            }
                        }else {
                        try {
                            //Service actions
                            if(_LOG.isFine()){
                                String messageSummary=null;
                                messageSummary= WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME,
                                               WebCenterResourceBundle.SECURITY_SERVICE_MAPPED_PERMISSION,new String[] {scopeId,actionObj.getName(),appRoles.toString()});
                                _LOG.fine(CLASS_NAME,"saveRoles",messageSummary);
                            }
                            updatePermissions(secMgr, actionObj, appRoles, scopeId);
                        } catch (Exception e) {
                            // Same handling for permission-based actions: it is collected, and the
                            // remaining actions are still written.
                            rException.add(e);
                        }
                    }
                }else
                    _LOG.fine(CLASS_NAME,"saveRoles","service header "+actionObj.getName());
            }
            }
            }
            //Before saving the roles into repository, ensure that permission to view the space
            //is given if one of the actions is enabled, for the specific role
            setCommunityViewPermission(scopeId, null, secMgr);
            // A second save persists the permission grants and the view-permission updates.
            // refreshRoles then replaces the cached headers and permissions with what the
            // repository now holds.
            secMgr.save();
            _LOG.fine(CLASS_NAME,"saveRoles","Refreshing roles from backend repository");
            refreshRoles(scopeId);
            // Any collected failure is reported as one generic ROLES_FAILED_UNKNOWN_ERROR. The
            // catch block below logs each collected exception separately.
            if(rException!=null && rException.size()>0)
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),
                                             WebCenterErrorBundle.ROLES_FAILED_UNKNOWN_ERROR,null,null,null);
        } catch (Exception e) {
            // Failures are not thrown to the caller. They are logged, wrapped if needed, and shown
            // through the application context's displayError, so saveRoles returns normally even
            // when the save failed.
            Exception ex =e;
            if(rException!=null && rException.size()>0) {
                for (Exception e1 : rException) {
                    _LOG.severe(e1);
                }
            }
            if(!(ex instanceof WebCenterException))
                ex = new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),
                                            WebCenterErrorBundle.ROLES_FAILED_UNKNOWN_ERROR,new Object[]{scopeId},
                                            ex,
                                            null);
            //Display the error instead of throwing it
            WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
        }
        // At finest level the permission tree is dumped again after saving, from whatever
        // cachedPermissionsMap now holds for the scope.
        if(_LOG.isFinest()){
            List<WebCenterSecurityDCPermission> returnList = new ArrayList(cachedPermissionsMap.get(scopeId));
            logPermissions(returnList,". After Save .");   
        }
        
        _LOG.exiting(CLASS_NAME,"saveRoles");
    }

    private void updatePermissions(WCSecurityManager secMgr, WebCenterSecurityDCPermission action,
                                 List<RolesHeaderObject> appRoles,String scopeId)throws WebCenterException {
        final String METHOD_NAME="updatePermissions";
        _LOG.entering(CLASS_NAME,METHOD_NAME,new Object[]{action,appRoles,scopeId});
        // The map goes from role name to the checkbox value chosen in the UI.
        Map serviceActions = action.getServiceActions();
        for (RolesHeaderObject appRole : appRoles) {
            Boolean actionValue = (Boolean) serviceActions.get(appRole.getValue());
            // A role with no entry in the map is skipped, and its existing grant for this action
            // is left as it is.
            if(actionValue==null){
                _LOG.fine(CLASS_NAME,METHOD_NAME,"action is null, no operation to be performed.");
                continue;
            }
            if(_LOG.isFine()){
                String messageSummary=null;
                messageSummary= WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME,
                               WebCenterResourceBundle.SECURITY_ROLE_GETTING_MAPPED_SERVICE_PERMISSION,new String[] {action.getPermissionClass().getName(),action.getPermissionObj(),actionValue.toString(),appRole.getValue()});
                _LOG.fine(CLASS_NAME,METHOD_NAME,messageSummary);
            }
            // Unlike role-mapped services, the value is written every time without comparing it to
            // the stored state. True grants the action, false removes it, through the same call.
            if (actionValue) {
                // This unboxes the stored Boolean, so an entry must exist for the role. saveRoles
                // seeds one for every repository role before this method runs.
                if(!updateCommPermMap.get(appRole.getValue()))
                    updateCommPermMap.put(appRole.getValue(),Boolean.TRUE);
                secMgr.setPermissionToRole(appRole.getValue(), action.getPermissionClass(),
                                           action.getPermissionObj(), action.getActionId(),scopeId,true);
            } else
                secMgr.setPermissionToRole(appRole.getValue(), action.getPermissionClass(),
                                           action.getPermissionObj(), action.getActionId(),scopeId,false);
        }
        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    }

    private void updateRoleMappingService(WCSecurityManager secMgr, WebCenterSecurityDCPermission action,
                                                                              List<RolesHeaderObject> appRoles, String scopeId) throws WCSecurityRoleMappingException, WCSecurityException {
        final String METHOD_NAME="updateRoleMappingService";
        _LOG.entering(CLASS_NAME,METHOD_NAME,new Object[]{action, appRoles, scopeId});
        // A new RoleManager is created per call. Mapping and unmapping below are done per policy
        // role, not per display role.
        RoleManager rm  = new RoleManager();
        //Here we update permissions for User-Roles to ServiceRoles-AppRoles Mapping
        Map serviceActions = action.getServiceActions();
        String serviceId = action.getServiceId();
        // The node's action id is the service role id. getPermissionNodeForRoleMappedServices sets
        // it that way.
        String serviceRole = action.getActionId();
        // The scope GUID is combined with each role name to form the policy role name that the
        // RoleManager works with.
        String scopeGUID = WebCenterUtils.getGUIDFromScope(scopeId);
        _LOG.fine(CLASS_NAME,METHOD_NAME,"service Id"+serviceId+"serviceRole : "+serviceRole+" scopeId"+scopeId);
        // An empty map means nothing was edited for this service role, so the method returns
        // without touching mappings.
        if(serviceActions.size()<1) {
            return;
        }
        // The current state is read for every role of the scope, so each role's new checkbox value
        // can be compared with what is mapped now.
        Map oldActions = getRoleMappedActionsMapForService(serviceId,serviceRole,secMgr.getRoles(""));
       Scope scope = ServiceContext.getContext().findScope(scopeId);
        
        for (RolesHeaderObject appRole : appRoles) {
            Boolean actionValue = (Boolean)serviceActions.get(appRole.getValue());
            if(actionValue==null){
                _LOG.fine(CLASS_NAME,METHOD_NAME,"action is null, no operation to be performed.");
                continue;
            }
            Boolean oldActionValue = (Boolean)oldActions.get(appRole.getValue());
            // A role with no current mapping entry is treated as unmapped.
            if (oldActionValue == null)
                oldActionValue = false;
             _LOG.fine(CLASS_NAME,METHOD_NAME,"service Id"+serviceId+"serviceRole : "+serviceRole+" " +
                       "scopeId"+scopeId+" New Action Value:"+actionValue.booleanValue()+" Old Action Value:"+oldActionValue.booleanValue());
            
            // The view mark is set before the unchanged check. A role that keeps an existing
            // mapping therefore also keeps the space view permission.
            if(actionValue && !updateCommPermMap.get(appRole.getValue()))
                updateCommPermMap.put(appRole.getValue(),Boolean.TRUE);
            // Only changes reach the RoleManager. Old false and new true maps the role, old true
            // and new false unmaps it, and equal values are skipped.
            if(actionValue.booleanValue()==oldActionValue.booleanValue()){
                _LOG.fine(CLASS_NAME,METHOD_NAME,"action values are same, no operation to be performed.");
                continue;
            }
            String wcPolicyRoleName =  WebCenterSecurityUtils.getPolicyRoleName(scopeGUID,appRole.getValue());

            
            if(_LOG.isInfo()){
                String messageSummary=null;
                messageSummary= WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME,
                               WebCenterResourceBundle.SECURITY_ROLE_GETTING_MAPPED_ROLE_MAPPED_SERVICE,
                               new String[] {serviceId,serviceRole,wcPolicyRoleName,actionValue.toString(), scope.getName()});
                _LOG.fine(CLASS_NAME,METHOD_NAME,messageSummary);
            }
            if(actionValue) {
                try {
                    // Errors that are already role-mapping exceptions pass through. Others are
                    // wrapped with the policy role, the action name and the grant flag true, with
                    // the cause stored under the service id.
                    rm.mapRole(wcPolicyRoleName, serviceId, serviceRole,(Scope)scope, null);
                    _LOG.fine(CLASS_NAME,METHOD_NAME,"Success");
                } catch (Exception e) {
                   if(e instanceof WCSecurityRoleMappingException)
                        throw (WCSecurityException) e;
                   WCSecurityRoleMappingException wcre = new WCSecurityRoleMappingException(wcPolicyRoleName,action.getName(),true,false,null);
                   wcre.addCause(serviceId, e);
                    throw wcre;
                }
            }else if(!actionValue){
                try {
                    rm.unMapRole(wcPolicyRoleName, serviceId, serviceRole, (Scope)scope, null);
                    _LOG.fine(CLASS_NAME,METHOD_NAME,"Success");
                } catch(Exception e){
                    if(e instanceof WCSecurityRoleMappingException)
                        throw (WCSecurityException) e;
                    // The wrapper for a failed unmap carries the grant flag false, which tells the
                    // two directions apart.
                    WCSecurityRoleMappingException wcre = new WCSecurityRoleMappingException(wcPolicyRoleName,action.getName(),false,false,null);
                    wcre.addCause(serviceId, e);
                    throw wcre;
                }
            }
        }
        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    }

    /**
     * Returns the invite subscribe message to be displayed in
     * Community Dialog for invited members.
     * @return invite subscribe message
     */
    public String getInviteSubscribeMesg(String scopeId) throws WebCenterException {
        final String METHOD_NAME = "getInviteSubscribeMesg";
        _LOG.entering(CLASS_NAME, "getInviteSubscribeMesg",scopeId);
        String inviteSubscribeMesg="";
        _LOG.fine(CLASS_NAME,"getInviteSubscribeMesg",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.INVITE_SUBS_MESSG_PARAM,new Object[]{scopeId}));
        // Null and the workplace scope return an empty message without touching any space.
        if(scopeId==null || scopeId.equals(getWorkplaceDefaultScope()))
           return "";
        try {
            // A different last-refreshed scope causes a member refresh here. That refresh also
            // cancels pending MDS changes.
            if (!scopeId.equals(membersScopeId)) {
                _LOG.warning(WebCenterErrorBundle.INVALID_SCOPE_CONTEXT,new Object[]{scopeId,membersScopeId});
                refresh(scopeId);
            }
            Space space = this.getSpace(scopeId);
            // scopeId is used as the space name. A missing message is returned as an empty string
            // further down.
            inviteSubscribeMesg=space.getInviteMemberWelcomeMessage();
        } catch (Exception ex) {
            if(ex instanceof WebCenterException)
                throw (WebCenterException)ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.ADD_INVITE_SUBS_MESG_FAILED,
                                             new Object[]{scopeId},ex,null);
        }
        if(inviteSubscribeMesg==null){
            _LOG.finest(CLASS_NAME,"getInviteSubscribeMesg","Returning empty string as invited message is not found");
            return "";
        }else {
            _LOG.finest(CLASS_NAME,"getInviteSubscribeMesg","Returning "+inviteSubscribeMesg+" string as invited message is not found");
            return inviteSubscribeMesg;
        }
            
    }

    /**
     * Returns the invite public message to be displayed in
     * Community Dialog for invited members
     * @return invite public message
     */
    public String getInvitePublicMesg(String scopeId) throws WebCenterException {
        final String METHOD_NAME = "getInvitePublicMesg";
        _LOG.entering(CLASS_NAME, "getInvitePublicMesg",scopeId);
        String invitePublicMesg = null;
        _LOG.fine(CLASS_NAME,"getInvitePublicMesg",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.INVITE_SUBS_MESSG_PARAM,new Object[]{scopeId}));

        // Unlike the subscribe-message getter, this one does no member refresh before reading the
        // space.
        if(scopeId == null || scopeId.equals(getWorkplaceDefaultScope()))
            return "";
        else{
            try {
                Space space = this.getSpace(scopeId);
                // A null message is turned into an empty string, so callers never receive null.
                invitePublicMesg = space.getInviteNonMemberWelcomeMessage();
                if(invitePublicMesg!=null)
                    return invitePublicMesg;
                else
                    return "";
            } catch (Exception ex) {
                if(ex instanceof WebCenterException)
                    throw (WebCenterException)ex;
                else
                    throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.FATAL_ERROR_WHILE_GETTING_INVITE_MESG,
                                                 new Object[]{scopeId},ex,null);
            }
        }
    }

    /**
     * Sets the add, invite subscribe messages for the community scope.
     * @param scopeId
     * @param addSubscribeMesg
     * @param inviteSubscribeMesg
     * @param invitePublicMesg
     */
    public void setAddInviteSubscribeMesg(String scopeId,String addSubscribeMesg,
                                          String inviteSubscribeMesg, String invitePublicMesg) throws WebCenterException {
        final String METHOD_NAME = "setAddInviteSubscribeMesg";
        _LOG.entering(CLASS_NAME, "setAddInviteSubscribeMesg",new Object[]{scopeId,addSubscribeMesg,inviteSubscribeMesg,invitePublicMesg});
        _LOG.fine(CLASS_NAME,"setAddInviteSubscribeMesg",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.PARAM_ADD_INVITE_SUBS_MESSG,
                                                 new Object[] {scopeId, addSubscribeMesg, inviteSubscribeMesg, invitePublicMesg}));
        // A null scope returns silently; there is no workplace default and no exit log.
        if (scopeId== null)
            return;
        // A different last-refreshed scope triggers a refresh, which also cancels pending MDS
        // changes before the edits below.
        if (!scopeId.equals(membersScopeId)) {
            _LOG.warning(WebCenterErrorBundle.INVALID_SCOPE_CONTEXT,new Object[]{scopeId,membersScopeId});
            refresh(scopeId);
        }
        // A lock keyed by the space's metadata path is held while the three messages are written.
        // The finally block releases it only if one was actually obtained.
        WCLockObject gsUpdateLockObj =
              WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(scopeId),
                                                                                             1);
        try {
            Space space = this.getSpace(scopeId);
            // Each null message becomes an empty string, so all three messages are always written
            // and a null clears the stored text.
            if (inviteSubscribeMesg == null)
                inviteSubscribeMesg = "";
            space.setInviteMemberWelcomeMessage(inviteSubscribeMesg);
            if (invitePublicMesg == null)
                invitePublicMesg = "";
            space.setInviteNonMemberWelcomeMessage(invitePublicMesg);
            if (addSubscribeMesg == null)
                addSubscribeMesg = "";
            space.setAddMemberWelcomeMessage(addSubscribeMesg);
            // The three setters are flushed together. On any failure cancelChanges discards them
            // all, so the session never keeps only some of the messages.
            this.getMDSSession().flushChanges();
        } catch (Exception e) {
            this.getMDSSession().cancelChanges();
            if(e instanceof WebCenterException)
                throw (WebCenterException)e;
            else
                throw new WebCenterException(WebCenterResourceBundle.class.getName(),WebCenterErrorBundle.ADD_INVITE_SUBS_MESG_FAILED,new Object[]{scopeId},e,null);
            
        } finally {
            if (gsUpdateLockObj != null)
                WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsUpdateLockObj);
        }

        _LOG.exiting(CLASS_NAME, "setAddInviteSubscribeMesg");
        }

    /**
     * Returns the add subscribe members message from MDS fpr the current scope
     * @return String
     */
    public String getAddSubscribeMesg(String scopeId) throws WebCenterException {

        final String METHOD_NAME = "getAddSubscribeMesg";
        String addSubscribeMesg = null;
        _LOG.fine(CLASS_NAME,"getAddSubscribeMesg",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.ADD_SUBS_MESSG_PARAM,new Object[]{scopeId}));
        try {
            // Null and the workplace scope give an empty string, as in the other message getters.
            if(scopeId==null || scopeId.equals(getWorkplaceDefaultScope())) {
                return "";          
            }else {
                // A scope mismatch triggers a member refresh before the space is read.
                if(!scopeId.equals(membersScopeId)) {
                    _LOG.warning(WebCenterErrorBundle.INVALID_SCOPE_CONTEXT,new Object[]{scopeId,membersScopeId});
                    refresh(scopeId);
                }
                Space space = this.getSpace(scopeId);
                addSubscribeMesg = space.getAddMemberWelcomeMessage();
            }
        } catch(Exception ex) {
            if(ex instanceof WebCenterException)
                            throw (WebCenterException)ex;
                        else
                            throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.ADD_INVITE_SUBS_MESG_FAILED,
                                                         new Object[]{scopeId},ex,null);
        }
        // A message that was never set comes back as an empty string.
        if(addSubscribeMesg==null)
            return "";
        return addSubscribeMesg;
    }

    /**
     * Gets the display name for the LoginID
     * @param userId
     * @return display name of the login Id
     */
    public String getIdentityDisplayName(String userId){
        final String METHOD_NAME = "getIdentityDisplayName";
        _LOG.entering(CLASS_NAME, "getIdentityDisplayName",userId);
        _LOG.fine(CLASS_NAME,"getIdentityDisplayName",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.GET_IDENTITY_DISPLAY_NAME,new Object[]{userId}));
        // If the lookup yields null or an empty string, the raw userId is returned in its place.
        String userName = WebCenterSecurityUtils.getDisplayName(userId);
        _LOG.exiting(CLASS_NAME, "getIdentityDisplayName");
        if (userName != null && !userName.equals(""))
            return userName;
        else
            return userId;
    }

    /**
     * Refreshes the members data for the given scope.
     * Get the updated list of members from the Policy store
     * @param scopeId
     */
    public void refresh(String scopeId) throws WebCenterException {
        final String METHOD_NAME = "refersh";
        _LOG.entering(CLASS_NAME, "refersh",scopeId);
        _LOG.fine(CLASS_NAME,"refersh",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.REFRESH_PARAMS,new Object[]{scopeId}));
        // A null scope is defaulted before it is recorded, so membersScopeId is never null after
        // this method runs.
        if(scopeId==null)
            scopeId = getWorkplaceDefaultScope();
        // The scope is recorded before the read. If the read fails, membersScopeId still names
        // this scope while the cache keeps its older entry.
        membersScopeId=scopeId;
        Collection<WebCenterSecurityDCMember> cachedMembers = new ArrayList<WebCenterSecurityDCMember>();
        // The read replaces the empty list created on the line above.
        cachedMembers=this.getMembersFromRepository(scopeId);
        // Any unflushed MDS changes in the current session are discarded. Refresh therefore must
        // not run between making metadata edits and flushing them.
        this.getMDSSession().cancelChanges();
        //Cache the members read from the repository
        cachedMembersMap.put(scopeId, cachedMembers);
        _LOG.exiting(CLASS_NAME, "refersh");
    }
    
    /**
     * Get members permissions for the given scope
     * @param scopeId
     * @return List of permissions for the given scopeId
     */
    public List<WebCenterSecurityDCPermission> getPermissions(String scopeId) throws WebCenterException{
        final String METHOD_NAME = "getPermissions";
        _LOG.entering(CLASS_NAME, "getPermissions",scopeId);
        _LOG.fine(CLASS_NAME,"getPermissions",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.GET_PERM_PARAMS,new Object[]{scopeId}));

        // A null scope is defaulted so the refresh and the map lookup use the same key.
        if(scopeId==null)
            scopeId = getWorkplaceDefaultScope();
        
        // refreshRoles runs on every call, so permission edits not yet saved for this scope are
        // lost.
        refreshRoles(scopeId);
        // Only the top-level list is copied. The header and action nodes are shared with the
        // cache, so checkbox changes made on them are what saveRoles later writes.
        List<WebCenterSecurityDCPermission> returnList = new ArrayList(cachedPermissionsMap.get(scopeId));
        if(_LOG.isFinest())
            logPermissions(returnList,". get .");
        
        _LOG.exiting(CLASS_NAME, "getPermissions", returnList);
        _LOG.fine(CLASS_NAME,"getPermissions",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.PERM_LIST,new Object[]{returnList.size()}));

        return returnList;
    }

    /**
     * Get members permissions for the given scope
     * @param scopeId
     * @param roleToBeEdited: If not null, it is set as the role to be edited
     * @return List of permissions for the given scopeId
     */
    public List<WebCenterSecurityDCPermission> getPermissions(String scopeId,
                                                              String roleToBeEdited) throws WebCenterException {
        final String METHOD_NAME = "getPermissions";
        _LOG.entering(CLASS_NAME, "getPermissions", scopeId);
        _LOG.fine(CLASS_NAME, "getPermissions",
                  WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                      WebCenterResourceBundle.GET_PERM_PARAMS, new Object[] {
                                                      scopeId }));
        // A non-null role replaces the role to be edited before the refresh, narrowing the rebuilt
        // tree outside the workplace scope. A null keeps the previous choice.
        if(roleToBeEdited!=null) {
            this.setRoleToBeEdited(roleToBeEdited);
        }
        if (scopeId == null)
            scopeId = getWorkplaceDefaultScope();
        // Same refresh-then-copy behaviour as the one-argument overload.
        refreshRoles(scopeId);
        List<WebCenterSecurityDCPermission> returnList =
            new ArrayList(cachedPermissionsMap.get(scopeId));
        if (_LOG.isFinest())
            logPermissions(returnList, ". get .");

        _LOG.exiting(CLASS_NAME, "getPermissions", returnList);
        _LOG.fine(CLASS_NAME, "getPermissions",
                  WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                      WebCenterResourceBundle.PERM_LIST,
                                                      new Object[] { returnList.size() }));

        return returnList;
    }

    private void logPermissions(List<WebCenterSecurityDCPermission> cachedPermissions,String mode){
        String METHOD_NAME="logPermissions";
        _LOG.entering(CLASS_NAME,METHOD_NAME,new Object[]{cachedPermissions,mode});
        _LOG.finest(CLASS_NAME,METHOD_NAME,"+++++++++++++++++++++++++++++++++++++++++++++++++");
        _LOG.finest(CLASS_NAME,METHOD_NAME,"+++++++++++++++ B E G I N ++++++"+hashCode()+" ++++++++++");
        _LOG.finest(CLASS_NAME,METHOD_NAME,"++++++++++++++++ "+mode+" ++++++++++++++++++++++++++++"); 
        // Exceptions while walking the tree are caught, so turning on finest logging cannot break
        // the caller.
        try{
            // Only two levels are printed: each header and its direct children with their role
            // maps.
            for(WebCenterSecurityDCPermission perm:cachedPermissions){
                _LOG.finest(CLASS_NAME,METHOD_NAME,"== Service Id : "+perm.getServiceId()+" == Name "+perm.getName());
                List<WebCenterSecurityDCPermission> children = perm.getChildren();
                for(WebCenterSecurityDCPermission child:children) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, " ------ " + child.getName() + " --> " + child.getServiceActions());
                }
            }
        }catch(Exception e){
            _LOG.finest(CLASS_NAME,METHOD_NAME,"ERROR in printing perm map"+e.toString());
            e.printStackTrace();
            _LOG.finest(CLASS_NAME,METHOD_NAME,"---------------------------------");
        }
        _LOG.finest(CLASS_NAME,METHOD_NAME,"++++++++++++++++ "+mode+" ++++++++++++++++++++++++++++"); 
        _LOG.finest(CLASS_NAME,METHOD_NAME,"+++++++++++++++++ E N D ++++++"+hashCode()+" ++++++++++");
        _LOG.finest(CLASS_NAME,METHOD_NAME,"+++++++++++++++++++++++++++++++++++++++++++++++++");
    }

    /**
     * Gets the headers of all roles in the scope
     * @param scopeId
     * @return List of headers of all roles in the specified scope
     */
    public List<RolesHeaderObject> getRoleHeaders(String scopeId) throws WebCenterException {
        final String METHOD_NAME = "getRoleHeaders";
        _LOG.entering(CLASS_NAME, "getRoleHeaders",scopeId);
        _LOG.fine(CLASS_NAME,"getRoleHeaders",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.ROLE_HEADERS_PARAM,new Object[]{scopeId}));
        if(scopeId==null)
            scopeId=getWorkplaceDefaultScope();
        // Recording the scope here makes saveRoles, createRole and deleteRole skip refreshRoles
        // for it. Only the headers are reloaded, and cachedPermissionsMap is not touched.
        rolesScopeId = scopeId;
        //Everytime this is being called, headers are refreshed
        roleHeadersMap.put(scopeId, getRoleHeadersFromRepository(scopeId));
        List<RolesHeaderObject> listHeaders = roleHeadersMap.get(scopeId);
        _LOG.exiting(CLASS_NAME, "getRoleHeaders",listHeaders);
        return listHeaders;
    }

    /**
     * Gets the headers of all roles in the scope
     * @param scopeId
     * @param roletoBeModified: If not null, it is set as the role to be edited
     * @return List of headers of all roles in the specified scope
     */
    public List<RolesHeaderObject> getRoleHeaders(String scopeId,String roletoBeModified) throws WebCenterException {
        final String METHOD_NAME = "getRoleHeaders";
        _LOG.entering(CLASS_NAME, "getRoleHeaders", scopeId);
        _LOG.fine(CLASS_NAME, "getRoleHeaders",
                  WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                      WebCenterResourceBundle.ROLE_HEADERS_PARAM, new Object[] {
                                                      scopeId }));
        //If any role to be edited is been reset, only display that role
        if(roletoBeModified!=null) {
            // A non-null value changes which single role is shown outside the workplace scope. A
            // null keeps the earlier choice.
            this.setRoleToBeEdited(roletoBeModified); 
        }
        if (scopeId == null)
            scopeId = getWorkplaceDefaultScope();
        // As in the other overload, the scope is recorded and only the headers are reloaded.
        rolesScopeId = scopeId;
        //Everytime this is being called, headers are refreshed
        roleHeadersMap.put(scopeId, getRoleHeadersFromRepository(scopeId));
        List<RolesHeaderObject> listHeaders = roleHeadersMap.get(scopeId);
        _LOG.exiting(CLASS_NAME, "getRoleHeaders", listHeaders);
        return listHeaders;
    }

    /**
     * Creates a role in the repository
     * @param roleName
     * @param scopeId
     * @param baseRoleName
     */
    public void createRole(String roleName, String scopeId, String baseRoleName) throws WebCenterException {
        final String METHOD_NAME = "createRole";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { roleName, scopeId, baseRoleName });
        // Delegates with an empty description.
        this.createRole(roleName, scopeId, baseRoleName, "");
    }
    /**
     * Creates a role in the repository
     * @param roleName
     * @param scopeId
     * @param baseRoleName
     * @param description
     */
    public void createRole(String roleName, String scopeId, String baseRoleName, String description) throws WebCenterException {
        final String METHOD_NAME = "createRole";
        _LOG.entering(CLASS_NAME, METHOD_NAME,
                      new Object[] { roleName, scopeId, baseRoleName, description });
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                      WebCenterResourceBundle.CREATE_ROLE_PARAM, new Object[] {
                                                      scopeId, roleName, baseRoleName, description }));
        if (scopeId == null)
            scopeId = getWorkplaceDefaultScope();
        // Role data is refreshed only when another scope was loaded last, so the header map has an
        // entry to add to.
        if (!scopeId.equals(rolesScopeId)) {
            refreshRoles(scopeId);
        }
        try {
            WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
            // The display name is passed as empty. The role is saved to the policy store at once,
            // not held back for saveRoles.
            secMgr.createRole(roleName, "", description, baseRoleName);
            secMgr.save();
            //Refresh Role Header
            roleHeadersMap.get(scopeId).add(new RolesHeaderObject(roleName));
            // refreshRoles rebuilds both the headers and the permissions from the repository. It
            // replaces the header just added and discards unsaved permission edits for this scope.
            this.refreshRoles(scopeId);
            if (_LOG.isFinest())
                _LOG.finest(CLASS_NAME, METHOD_NAME,
                            "Created Role " + roleName + "in Scope " + scopeId);
        } catch (Exception ex) {
            if(ex instanceof WebCenterException)
                throw (WebCenterException) ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.CANNOT_ADD_ROLE, new Object[]{roleName},ex,null);

        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Deletes a role from the database
     * @param roleName
     * @param scopeId
     */
    public void deleteRole(String roleName, String scopeId) throws WebCenterException{
        final String METHOD_NAME = "deleteRole";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { roleName, scopeId });
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                      WebCenterResourceBundle.DELETE_ROLE_PARAM, new Object[] {
                                                      scopeId, roleName }));
        if(scopeId==null)
            scopeId = getWorkplaceDefaultScope();
        if (!scopeId.equals(rolesScopeId)) {
            refreshRoles(scopeId);
        }
        try {
            // The membership check uses a probe header built from the name with seeded false and
            // an empty description, so it depends on how RolesHeaderObject defines equals. A role
            // not in the cached headers fails with CANNOT_DROP_ROLE and the role name.
            if(!roleHeadersMap.get(scopeId).contains(new RolesHeaderObject(roleName,false,""))){
                if(_LOG.isFinest())
                    _LOG.finest(CLASS_NAME,METHOD_NAME,"Could not find Role "+roleName+" in scope "+scopeId);
                throw new WebCenterException(WebCenterErrorBundle.class.getName(),WebCenterErrorBundle.CANNOT_DROP_ROLE, new Object[]{roleName},null,null);
            }
            // The header is removed first. The role is then dropped and saved straight away, and
            // refreshRoles reloads headers and permissions.
            roleHeadersMap.get(scopeId).remove(new RolesHeaderObject(roleName,false,""));
            
            WCSecurityManager secMgr = this.getSecurityManagerFromScope(scopeId);
            secMgr.dropRole(roleName);
            secMgr.save();
            this.refreshRoles(scopeId);
            if(_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME,METHOD_NAME,"Sucessfully Deleted Role "+roleName+" in scope "+scopeId);
                
            }
        } catch (Exception ex) {
                // Errors from the drop or the save are wrapped with the scope id as argument,
                // whereas the not-found case above passes the role name.
                if(ex instanceof WebCenterException)
                    throw (WebCenterException) ex;
                else
                    throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),WebCenterErrorBundle.CANNOT_DROP_ROLE, 
                         new Object[]{scopeId},ex,null);
        } finally {
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * Get all roles from Policy Store, with details
     * like Visible/hidden, seeded/non-seeded.
     * @param scopeId
     * @return A Collection of RolesHeaderObject
     */
    List<RolesHeaderObject>  getRoleHeadersFromRepository(String scopeId) throws WebCenterException {
        final String METHOD_NAME = "getRoleHeadersFromRepository";
        _LOG.entering(CLASS_NAME, "getRoleHeadersFromRepository",scopeId);
        // The result lists seeded roles in the seeded order from MDS, followed by the non-seeded
        // roles sorted by RolesHeaderObject's comparator.
        List<RolesHeaderObject> roleHeaders = new ArrayList<RolesHeaderObject>();
        Map<String,RolesHeaderObject> seededRoles = new HashMap<String,RolesHeaderObject>();
        List<RolesHeaderObject> nonSeededRoles = new ArrayList<RolesHeaderObject>();
        try {
            WCSecurityManager secMgr = this.getSecurityManagerFromScope(scopeId);
            String roleToBeDisplayed = getRoleToBeEdited();
            Collection<WebCenterApplicationRoleWrapper> roles = secMgr.getRoles("");
            // Outside the workplace scope, the list is cut down to the role being edited. If no
            // role matches, including when none is set, every role is kept. Example: [Moderator,
            // Participant, Viewer] with Participant being edited leaves only Participant.
            if(!WebCenterUtils.isWorkplaceScope(scopeId)) {
                List<WebCenterApplicationRoleWrapper> tempCachedRoles = new ArrayList<WebCenterApplicationRoleWrapper>();
                for(WebCenterApplicationRoleWrapper role:roles){
                    if(role.getName().equals(roleToBeDisplayed)){
                        tempCachedRoles.add(role);
                    }
                }
                if(tempCachedRoles.size()>0) {
                    // The narrowing clears and refills the collection returned by getRoles, rather
                    // than a local copy.
                    roles.clear();
                    roles.addAll(tempCachedRoles);
                }
            }

            for(Iterator rolesIter=roles.iterator();rolesIter.hasNext();){
                Object roleObj = rolesIter.next();
                // Entries that are not WebCenterApplicationRoleWrapper are ignored.
                if (roleObj instanceof WebCenterApplicationRoleWrapper) {
                    WebCenterApplicationRoleWrapper role = (WebCenterApplicationRoleWrapper)roleObj;
                    // Seeded roles are keyed by name so they can be picked out in seeded order. A
                    // duplicate name keeps the last one seen.
                    if (role.isSeededRole())
                        seededRoles.put(role.getName(), new RolesHeaderObject(role.getName(),
                                                                                          role.isSeededRole(),
                                                                                          role.getDescription()));
                    else
                        nonSeededRoles.add(new RolesHeaderObject(role.getName(), role.isSeededRole(),
                                                                                 role.getDescription()));
                }
            }
            //Now order the seeded/non-seeded ones
            List<String> orderedSededRoleNames = new ArrayList<String>();
            // Only seeded roles named in this list are kept. A seeded role missing from it is left
            // out, and a listed name with no matching role is skipped.
            orderedSededRoleNames = secMgr.getSeededRoles(WCApplicationContext.getCurrentInstance().getMDSSession());

            for(String  roleName:orderedSededRoleNames){
                RolesHeaderObject role = seededRoles.get(roleName);
                if (role != null)
                    roleHeaders.add(role);
                
            }
            // A RolesHeaderObject made with no arguments acts as the comparator for the non-seeded
            // roles.
            Collections.sort(nonSeededRoles, new RolesHeaderObject());
            roleHeaders.addAll(nonSeededRoles);
            
            _LOG.fine(CLASS_NAME,"getRoleHeadersFromRepository",WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                     WebCenterResourceBundle.ROLE_HEADER_FROM_REP_LIST,new Object[]{roleHeaders.size()}));
        } catch (Exception ex) {
            if(ex instanceof WebCenterException)
                throw (WebCenterException) ex;
            else
                throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),
                                                                    WebCenterErrorBundle.ROLES_FAILED_UNKNOWN_ERROR,
                                                                    new Object[]{scopeId},ex,null);
        } finally {
            _LOG.exiting(CLASS_NAME, "getRoleHeadersFromRepository", roleHeaders);
        }
        return roleHeaders;
    }

    /**
     * Refreshes all permissions and role data for the given scope.
     * getRoleHeaders and getPermissions also refresh this data.
     * @param scopeId
     */
    public void refreshRoles(String scopeId) throws WebCenterException{
        final String METHOD_NAME = "refreshRoles";
        _LOG.fine(CLASS_NAME,METHOD_NAME,WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                 WebCenterResourceBundle.REFRESH_ROLES_PARAM,new Object[]{scopeId}));
        _LOG.entering(CLASS_NAME, METHOD_NAME, scopeId);
        if(_LOG.isFinest())
            _LOG.finest(CLASS_NAME,METHOD_NAME,"DCINSTANCELOG: Going to refresh for Scope "+scopeId+" DC Instance :"+hashCode());
        if(scopeId==null)
            scopeId = getWorkplaceDefaultScope();
        // Headers are reloaded before permissions. The permission read uses the same
        // roleToBeEdited narrowing, so both views cover the same roles.
        rolesScopeId = scopeId;
        //Refresh Role Header
        roleHeadersMap.put(scopeId, getRoleHeadersFromRepository(scopeId));
        //For the given scope refresh the permissions also
        List<WebCenterSecurityDCPermission> cachedPermissions = getPermissionsFromRepository(scopeId);
        //Set this to tell that Permissions have been resfreshed
        WCApplicationContext.getCurrentInstance().getRequestScopeMap().put("o_w_w_i_m_accumulatedPermissions",true);
        //Make the Map consistent with the One from repository
        this.cachedPermissionsMap.put(scopeId, cachedPermissions);
        _LOG.exiting(CLASS_NAME,METHOD_NAME);
    }

    /**
     * Gets all permissions present in the policystore for the givne scopeId
     * @param scopeId
     * @return List of permissions from the given ScopeId
     */
     private List<WebCenterSecurityDCPermission> getPermissionsFromRepository(String scopeId) throws WebCenterException {
        final String METHOD_NAME = "getPermissionsFromRepository";
        _LOG.entering(CLASS_NAME, "getPermissionsFromRepository",scopeId);
        // permissions collects headers in a fixed order: the workplace headers or the space
        // header, plus the page service header. sortedPermissions gathers the other service
        // headers, which are sorted and appended at the end.
        List<WebCenterSecurityDCPermission> permissions = new ArrayList<WebCenterSecurityDCPermission>();
        List<WebCenterSecurityDCPermission> sortedPermissions = new ArrayList<WebCenterSecurityDCPermission>();
        WCSecurityManager secMgr = this.getSecurityManagerFromScope(scopeId);
        String roleToBeDisplayed = getRoleToBeEdited();
        // Every role of the scope is fetched and then narrowed outside the workplace scope, using
        // the same rule as getRoleHeadersFromRepository.
        Collection<WebCenterApplicationRoleWrapper> cachedRoles = secMgr.getRoles(""); //Get all roles
        //Outside the workplace scope, restrict to the role being edited if it exists
        if(!WebCenterUtils.isWorkplaceScope(scopeId)) {
            List<WebCenterApplicationRoleWrapper> tempCachedRoles = new ArrayList<WebCenterApplicationRoleWrapper>();
        for(WebCenterApplicationRoleWrapper role:cachedRoles){
                if(role.getName().equals(roleToBeDisplayed)) {
                    tempCachedRoles.add(role);
                }
            }          
        if(tempCachedRoles.size()>0)
            {
                cachedRoles.clear();
                cachedRoles.addAll(tempCachedRoles);
            }
        }
        
        //WC Permissions are static and don't come from an Extension,
        //so their headers are built here first
        String communityName =scopeId;
            // The workplace scope gets three fixed headers: the application itself, all spaces,
            // and all templates. Each is built from a permission class rather than from a service
            // extension.
            if (WebCenterUtils.isWorkplaceScope(scopeId)) {
                String webcenterName =
                    WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME, WebCenterResourceBundle.WORKPLACE_APP_NAME,
                                                        new Object[] { });
                WebCenterSecurityDCPermission webcenterHeader =
                    new WebCenterSecurityDCPermission(webcenterName, webcenterName,
                                                      "/adf/webcenter/applications_qualifier.png", "", true,
                                                      false);

                // The empty override maps make every action of WebCenterPermission appear, with
                // translated names. The application header is read-only.
                setActionsForPermission(secMgr, WebCenterPermission.class, webcenterHeader, cachedRoles,
                                        "webcenter", new HashMap<String, String>(),
                                        new HashMap<String, String>(), emptyList, true, true, scopeId);

                // The children at positions 4 and 3 are removed in that order, so removing 3 first
                // cannot shift the element at 4. Positions follow the order in which
                // setActionsForPermission appended the actions.
                webcenterHeader.getChildren().remove(4);
                webcenterHeader.getChildren().remove(3);

                permissions.add(webcenterHeader);


                // A wildcard space name gives a permission object that covers every space.
                String communityPermObjectName =
                    CommunityPermission.getPermObjectForSpaceName(CommunityPermission.getWildCardChar());
                communityName =
                        WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME, WebCenterResourceBundle.ALL_COMMUNITIES_NAME,
                                                            new Object[] { });
                WebCenterSecurityDCPermission communityHeader =
                    new WebCenterSecurityDCPermission(communityName, communityName,
                                                      "/adf/webcenter/community_qualifier.png", "", true, false);
                // The all-spaces header is editable, so its readOnly flag is false.
                setActionsForPermission(secMgr, CommunityPermission.class, communityHeader, cachedRoles,
                                        communityPermObjectName, new HashMap<String, String>(),
                                        new HashMap<String, String>(), emptyList, true, false, scopeId);


                //Add the create-space action, which comes from WebCenterPermission
                Permission sampleWCPermission = new WebCenterPermission("webcenter", "");
                // A create-space action built from WebCenterPermission descriptor 3 is placed
                // under the spaces header. Its role map is read against the "webcenter" object,
                // and its label is translated from the descriptor value.
                String gsCreateActionName = "create-space";
                WebCenterSecurityDCPermission gsCreateActionNode =
                    new WebCenterSecurityDCPermission(WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME,
                                                                                          WebCenterPermission.getPermissionActionDescriptors()[3].getValue(),
                                                                                          new Object[] { }), gsCreateActionName,
                                                      "", "", false, false);
                gsCreateActionNode.setPermissionClass(WebCenterPermission.class);
                gsCreateActionNode.setPermissionObj("webcenter");
                gsCreateActionNode.setServiceActions(setActionForRoles(sampleWCPermission,
                                                                       WebCenterPermission.getPermissionActionDescriptors()[3],
                                                                       "webcenter", cachedRoles));
                // The new node is appended first and then the child at position 2 is removed;
                // appending at the end does not move position 2.
                communityHeader.getChildren().add(gsCreateActionNode);
                communityHeader.getChildren().remove(2);

                permissions.add(communityHeader);

                // A wildcard template name gives a permission object that covers every template.
                String templateObj=CommunityPermission.getPermObjectForTemplateName(CommunityPermission.getWildCardChar());
                String templateName=WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME, WebCenterResourceBundle.ALL_TEMPLATES_NAME,new Object[]{});
                WebCenterSecurityDCPermission templateHeader=new WebCenterSecurityDCPermission(templateName,templateName,
                                                                                               "/adf/webcenter/community_qualifier.png","",true,false);
                setActionsForPermission(secMgr,CommunityPermission.class,templateHeader,cachedRoles,templateObj,new HashMap<String, String>(),new HashMap<String, String>(), 
                                        emptyList,true,false,scopeId);
                // The configure, view and manageMembership nodes at positions 1 to 3 are collected
                // after their ids are checked, and then removed from the template header. The
                // removal happens only when the manageMembership check passes, so otherwise the
                // template header keeps every node.
                List<WebCenterSecurityDCPermission> templateChildren = new ArrayList<WebCenterSecurityDCPermission>();
                if("configure".equals(templateHeader.getChildren().get(1).getActionId())){
                    templateChildren.add(templateHeader.getChildren().get(1));
                }else{
                    _LOG.warning("The community configure permission is not found");
                }
                if("view".equals(templateHeader.getChildren().get(2).getActionId())){
                    templateChildren.add(templateHeader.getChildren().get(2));
                }else{
                    _LOG.warning("The community view permission is not found");
                }
                if("manageMembership".equals(templateHeader.getChildren().get(3).getActionId())){
                    templateChildren.add(templateHeader.getChildren().get(3));
                    templateHeader.getChildren().removeAll(templateChildren);
                }else{
                    _LOG.warning("The community manage membership permission is not found");
                }


                // Create-template is built from descriptor 4 of WebCenterPermission in the same
                // way as create-space, and appended to the template header.
                String tmplCreateActionName="create-template";
                WebCenterSecurityDCPermission tmplCreateActionNode=new
                    WebCenterSecurityDCPermission(WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME,WebCenterPermission.getPermissionActionDescriptors()[4].getValue(),
                                                                                      new Object[]{}),tmplCreateActionName,"","",false,false);
                tmplCreateActionNode.setPermissionClass(WebCenterPermission.class);
                tmplCreateActionNode.setPermissionObj("webcenter");
                tmplCreateActionNode.setServiceActions(setActionForRoles(sampleWCPermission,WebCenterPermission.getPermissionActionDescriptors()[4],"webcenter",cachedRoles));
                templateHeader.getChildren().add(tmplCreateActionNode);
                permissions.add(templateHeader);


            }else{
                //In case of Group Space use Collaboration Service Permission
                
                String communityPermObjectName = CommunityPermission.getPermObjectForSpaceName(scopeId);
                String gsDisplayName =
                    WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME, WebCenterResourceBundle.TITLE_GS_PERMISSION_HEADER,
                                                        null);
                WebCenterSecurityDCPermission communityHeader =
                    new WebCenterSecurityDCPermission(gsDisplayName, gsDisplayName,
                                                      "/adf/webcenter/community_qualifier.png", "", true, false);
                setActionsForPermission(secMgr, CommunityPermission.class, communityHeader, cachedRoles,
                                        communityPermObjectName, new HashMap<String, String>(),
                                        new HashMap<String, String>(), emptyList, true, true, scopeId);

                // Remove the view action from its children
                if("view".equals(communityHeader.getChildren().get(2).getActionId())){
                    communityHeader.getChildren().remove(2);
                }else{
                    _LOG.warning("The community view permission is not found");
                }
                permissions.add(communityHeader);
            }

        //Get Header Permissions from Service extension
            ServiceContext svcCtx = ServiceContext.getContext();
            ServiceRegistry svcReg = null;

        try {
            svcReg = svcCtx.getServiceRegistry();
            WebCenterConfig wcConfig = WebCenterConfig.getInstance();
            String resourceBundle = wcConfig.getServiceConfig().getResourceBundleClassName();
            Map<String, ServiceRefsType.ServiceRefType> servicesMap = null;
            
            // The workplace uses a fixed named service list from configuration. A space asks
            // configuration for the security services of its Scope.
            if (WebCenterUtils.isWorkplaceScope(scopeId))
                servicesMap = wcConfig.getWebCenterService("servicesDisplayedInWCSecurity");
            else {
                Scope scope = svcCtx.findScope(scopeId);
                servicesMap = wcConfig.getGSSecurityServices(scope);
            }
            
            Collection<ServiceRefsType.ServiceRefType> servicesCollection = servicesMap.values();

            for (ServiceRefsType.ServiceRefType serviceMetadata : servicesCollection){
                String serviceId = serviceMetadata.getId();
                Service service = null;
                // The site-resource service is handled without a service lookup, and only in
                // spaces. Its permission object depends on the scope: a GUID of g1 turns the
                // pattern into oracle_webcenter_siteresource_g1_.*.
                if ("oracle.webcenter.simplified.siteresource".equals(serviceId) &&
                    !WebCenterUtils.isWorkplaceScope(scopeId)) { //This ext is not applicable at Workplace Scope
                    //The permission object is scope specific
                    String webResPermObjectName = "oracle_webcenter_siteresource_@scope@_.*";
                    webResPermObjectName =
                            webResPermObjectName.replace("@scope@", WebCenterUtils.getGUIDFromScope(scopeId));
                    String gsDisplayName =
                        WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME, WebCenterResourceBundle.TITLE_SIMPLIFIED_PERM_HEADER,
                                                            null);
                    WebCenterSecurityDCPermission resourceHeader =
                        new WebCenterSecurityDCPermission(gsDisplayName, gsDisplayName,
                                                          "/adf/webcenter/community_qualifier.png", "", true, false);


                    Map<String, String> actions = new HashMap<String, String>();
                    Map<String, String> descriptions = new HashMap<String, String>();
                    List<ServiceRefsType.ServiceRefType.PermissionType> permAction = serviceMetadata.getPermission();
                    for (ServiceRefsType.ServiceRefType.PermissionType action : permAction) {
                        String titleKey = action.getTitleKey();
                        // Only actions with a title key go into the actions map. A non-empty map
                        // makes setActionsForPermission list only those actions.
                        if( titleKey != null && titleKey.length()>0 ){
                            String actionDisplayName = WebCenterUtils.getTranslatedMessage(resourceBundle, titleKey, null);
                            actions.put(action.getAction(), actionDisplayName);
                        }
                        String descKey = action.getDescKey();
                        if( descKey != null && descKey.length()>0 ){
                            String actionDescription = WebCenterUtils.getTranslatedMessage(resourceBundle, descKey, null);
                            descriptions.put(action.getAction(), actionDescription);
                        }
                    }

                    setActionsForPermission(secMgr, WebCenterResourcePermission.class, resourceHeader, cachedRoles,
                                            webResPermObjectName, actions, descriptions, emptyList, false, false, scopeId);
                    sortedPermissions.add(resourceHeader); //This will be later sorted & added
                } else {
                    try {
                        // A service the registry does not know is logged at fine level and
                        // skipped.
                        service = svcReg.getService(serviceId);
                    } catch (ServiceNotFoundException ex) {
                        SpacesConstants.LOGGER.fine(CLASS_NAME, "getPermissionsFromRepository", 
                                "Service"+serviceId+" is not provisioned ");
                        continue;
                    }
                    
                    if (service!=null&&service.isConfigured()){

                        // Outside the workplace scope, a service needs a ScopeAPI that reports
                        // itself provisioned. communityName still equals scopeId here, because
                        // only the workplace branch renames it.
                        if (!getWorkplaceDefaultScope().equals(scopeId)) { //Don't check for Workplace Scope
                            //Skip services whose command API is missing or not provisioned for the scope

                            try {
                                ScopeAPI cmd = CommandService.getScopeAPI(service.getId());

                                if (cmd != null) {
                                    if (!cmd.isProvisioned(communityName)) {
                                        SpacesConstants.LOGGER.fine(CLASS_NAME, "getPermissionsFromRepository",
                                                   "Command API is not provisioned " + service.getId());
                                        continue;
                                    }
                                } else
                                    continue;

                            } catch (CommandException e) {
                                SpacesConstants.LOGGER.warning(CLASS_NAME, e);
                                continue;
                            }
                        }
                            // A service with no security extension has no actions to show, so no
                            // header is added for it.
                            ExtensionMetadata eMetadata = WebCenterSecurityUtils.getServiceSecurityExtension(service.getId(), svcCtx);
                            if (eMetadata == null) {
                                _LOG.fine(CLASS_NAME, "getPermissionsFromRepository",
                                          "Service " + service.getName() + " does not implement a " +
                                          "security extension for authorization");
                                continue; //Parent Permission header can not be added to the collection
                            }
                            String serviceName = service.getName();
                            // A title key in the service metadata replaces the registry name with
                            // its translated text.
                            if(serviceMetadata!=null)
                            {
                                String titleKey = serviceMetadata.getTitleKey();
                                if( titleKey != null && titleKey.length()>0 )
                                    serviceName = WebCenterUtils.getTranslatedMessage(resourceBundle, titleKey, null);
                            }
                            
                            List<String> supportedInPublicList = new ArrayList<String>();

                            if (eMetadata instanceof ExtensionPermissionMetadata){
                                _LOG.fine(CLASS_NAME,"getPermissionsFromRepository","Getting permissions metadata for "+service.getName());
                                ExtensionPermissionMetadata servicePermMetadata = (ExtensionPermissionMetadata)eMetadata;
                                Class servicePermissionClass = WebCenterSecurityUtils.getServicePermissionClass(servicePermMetadata);
                                if (servicePermissionClass != null) {
                                    // In the workplace scope, the page service's PagePermission is
                                    // replaced by CustomPagePermission.
                                    boolean defaultScope = getWorkplaceDefaultScope().equals(scopeId);
                                    //If Workplace Page Permission Class should be WC Custom Page Permission
                                    if (defaultScope && servicePermissionClass == PagePermission.class &&
                                        serviceId.equals(_PAGE_SERVICE_ID))
                                        servicePermissionClass = oracle.webcenter.page.model.security.CustomPagePermission.class;
                                    WebCenterSecurityDCPermission serviceHeader =
                                        new WebCenterSecurityDCPermission(serviceName, serviceName, service.getIcon(),
                                                                          "", true, false);
                                    String permString = null;
                                    // The workplace uses the application target and a space uses
                                    // the scope target. Either falls back to the extension's
                                    // target id when its metadata or its target is null.
                                    if (defaultScope && servicePermMetadata.getAppPermMetadata() != null)
                                        permString = servicePermMetadata.getAppPermMetadata().getAppPermissionTarget();
                                    else if (!defaultScope && servicePermMetadata.getScopePermMetadata() != null)
                                        permString = servicePermMetadata.getScopePermMetadata().getScopePermissionTarget();
                                    else
                                        permString = servicePermMetadata.getTargetId();
                                    if( permString == null )
                                        permString = servicePermMetadata.getTargetId();


                                    // @scope@ is replaced by the scope's GUID in every scope,
                                    // including the workplace.
                                    String servicePermissionObjStr = permString.replace("@scope@", WebCenterUtils.getGUIDFromScope(scopeId));
                                    Map<String, String> actionsMap = new HashMap<String, String>();
                                    Map<String, String> descriptionsMap = new HashMap<String, String>();

                                    List<ServiceRefsType.ServiceRefType.PermissionType> actions = serviceMetadata.getPermission();
                                    // Public support is recorded for every action, even one
                                    // without a title key. A non-empty list later restricts the
                                    // Public-User checkbox in spaces.
                                    for (ServiceRefsType.ServiceRefType.PermissionType action : actions) {
                                        String titleKey = action.getTitleKey();
                                        boolean isSupportedInPublic = action.isSupportedInPublic();
                                        if( isSupportedInPublic ){
                                            supportedInPublicList.add(action.getAction());
                                        }
                                        if( titleKey != null && titleKey.length()>0 ){
                                            String actionDisplayName=WebCenterUtils.getTranslatedMessage(resourceBundle, titleKey, null);
                                            actionsMap.put(action.getAction(), actionDisplayName);
                                        }
                                        String descKey = action.getDescKey();
                                        if( descKey != null && descKey.length()>0 ){
                                            String actionDescription = WebCenterUtils.getTranslatedMessage(resourceBundle, descKey, null);
                                            descriptionsMap.put(action.getAction(), actionDescription);
                                        }
                                    }
                                    setActionsForPermission(secMgr, servicePermissionClass, serviceHeader, cachedRoles,
                                                            servicePermissionObjStr, actionsMap, descriptionsMap, supportedInPublicList,false,false,scopeId);
                                    // The page service header goes into the fixed-order list,
                                    // which puts it ahead of every sorted service header.
                                    if (serviceId.equals(_PAGE_SERVICE_ID))
                                        permissions.add(serviceHeader); //Add on top to ensure that its present at top
                                    else
                                        sortedPermissions.add(serviceHeader); //This will be later sorted & added
                                }
                            }else if(eMetadata instanceof ExtensionRoleMappingMetadata){
                                _LOG.fine(CLASS_NAME, "getPermissionsFromRepository",
                                          "Getting role-mapping metadata for service " + service.getId());
                                ExtensionRoleMappingMetadata serviceRoleMappedMetadata = (ExtensionRoleMappingMetadata) eMetadata;
                                // The provider class named by the extension is loaded reflectively
                                // to list the service roles.
                                String providerClassName = serviceRoleMappedMetadata.getSPIImpl();
                                
                                List<ServiceRefsType.ServiceRefType.PermissionType> actions = serviceMetadata.getPermission();
                                for (ServiceRefsType.ServiceRefType.PermissionType action : actions) {
                                    boolean isSupportedInPublic = false;
                                        isSupportedInPublic = action.isSupportedInPublic();
                                        if( isSupportedInPublic )
                                            supportedInPublicList.add(action.getAction());
                                }
                                // If building this node fails, the error is logged as severe and
                                // the service is left out. The other services are still processed.
                                try {
                                    WebCenterSecurityDCPermission serviceHeader =
                                        new WebCenterSecurityDCPermission(serviceName, serviceName, service.getIcon(),
                                                                          "", true, false);
                                    getPermissionNodeForRoleMappedServices(serviceHeader, scopeId, service.getId(),
                                                                           providerClassName, cachedRoles,
                                                                           supportedInPublicList);

                                    sortedPermissions.add(serviceHeader);
                                } catch (Exception e) {
                                    _LOG.severe(CLASS_NAME, "getPermissionsFromRepository",
                                                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                                                    WebCenterErrorBundle.ADMIN_SERVICES__ERROR_PREPARING_ROW,
                                                                                    new Object[] {service.getId() }),
                                                e);
                                    _LOG.severe(e);
                                }
                            }
                    }else{
                        SpacesConstants.LOGGER.fine(CLASS_NAME, "getPermissionsFromRepository",
                                    "Service" + serviceId + " is null or its not configured");
                    }
                }
            }
        }catch (ServiceException e) {
            // A failure to obtain the service registry is wrapped. Failures inside a single
            // service are handled per service above.
            throw new WebCenterException(WebCenterErrorBundle.NO_SUCH_CONSTRUCTOR,e);
        }

        //Now order these non-dependant permission nodes in ascending order
        //and add them up into current permissions list
        Collections.sort(sortedPermissions);
        // Collections.sort uses WebCenterSecurityDCPermission's natural ordering. The sorted
        // headers follow the fixed ones.
        permissions.addAll(sortedPermissions);
        if(_LOG.isFinest() && permissions.size()>0){
            for (WebCenterSecurityDCPermission permission : permissions) {
                _LOG.finest(CLASS_NAME,"getPermissionsFromRepository","Permission"+permission.getName()+":"+permission.getServiceId());
                if (permission.getChildren().size() > 0) {
                    for (WebCenterSecurityDCPermission child : permission.getChildren()) {
                        _LOG.finest(CLASS_NAME, "getPermissionsFromRepository","Service Action: "+child.getName()+" and the map :"+child.getServiceActions());
                    }
                }
        
            }
            _LOG.finest(CLASS_NAME,"getPermissionsFromRepository","Permissions Map Ends "+permissions.toString());
        }
        _LOG.exiting(CLASS_NAME,"getPermissionsFromRepository");
        return permissions;
    }

    
    /**
     * Instantiates the service's Role Provider class to get the
     * ServiceRoles for the given scope and adds an action node
     * for each of them to the service header.
     * @param serviceHeader
     * @param scopeId
     * @param serviceId
     * @param providerClassName
     * @param cachedRoles
     * @param supportedInPublic
     * @return parent header node
     */
    private WebCenterSecurityDCPermission getPermissionNodeForRoleMappedServices(WebCenterSecurityDCPermission serviceHeader, String scopeId,
                                                                            String serviceId,String providerClassName,
                                                                            Collection<WebCenterApplicationRoleWrapper> cachedRoles,
                                                                            List<String> supportedInPublic) throws Exception{
        final String METHOD_NAME = "getPermissionNodeForRoleMappedServices";
        _LOG.entering(CLASS_NAME, "getPermissionNodeForRoleMappedServices",new Object[]{serviceHeader,scopeId, serviceId, providerClassName,cachedRoles});
        // The provider is loaded and initialised through the thread's context class loader. It
        // needs a public no-argument constructor, and reflection errors propagate to the caller,
        // which logs them.
        Class rpProviderClass = Class.forName(providerClassName,true,Thread.currentThread().getContextClassLoader());
        Class[] variables = new Class[0];
        Constructor cnst = rpProviderClass.getConstructor(variables);
        RoleProvider rp = (RoleProvider)cnst.newInstance();
        Scope scope = ServiceContext.getContext().findScope(scopeId);
        // The provider is initialised with the scope before its role mapper is asked for the
        // service roles of that scope.
        rp.initialize(scope);
        List<ServiceRole> serviceRoles = rp.getRoleMapper().getServiceRoles(scope);
        // A null list leaves the header without action children.
        if(serviceRoles!=null){
            for (ServiceRole serviceRole : serviceRoles) {
                        // Each service role becomes an action node. Its label is the short
                        // description, its action id is the role id, its description is the long
                        // description, and it is flagged role-mapped.
                        WebCenterSecurityDCPermission actionNode =
                        new WebCenterSecurityDCPermission(serviceRole.getShortDescription(), serviceRole.getId(), "",
                                                          serviceRole.getLongDescription(), false, true);
                        actionNode.setServiceId(serviceId);
                        actionNode.setServiceActions(getRoleMappedActionsMapForService(serviceId,
                                                                                       serviceRole.getId(),
                                                                                       cachedRoles));
                        boolean isDefaultScope = WebCenterUtils.isWorkplaceScope(scopeId);
                        // In a space, when some actions are declared public, an action outside
                        // that list gets its Public-User checkbox disabled. The workplace never
                        // disables it.
                        if (!isDefaultScope && supportedInPublic.size() > 0 &&
                            !supportedInPublic.contains(actionNode.getActionId()))
                            actionNode.disableRoleCheckBox("Public-User");
                        serviceHeader.getChildren().add(actionNode);
                }
        }
        return serviceHeader;
    }

    /**
     * Here logic is to iterate over all roles and then
     * to get mapped service roles for current permission
     * tree node
     * @param serviceRoleId
     * @param cachedRoles
     * @return
     */
    private Map<String,Boolean> getRoleMappedActionsMapForService(String serviceId,String serviceRoleId,
                                                                 Collection<WebCenterApplicationRoleWrapper> cachedRoles){
        final String METHOD_NAME = "getRoleMappedActionsMapForService";
        _LOG.entering(CLASS_NAME,"getRoleMappedActionsMapForService",new Object[]{serviceId,serviceRoleId, cachedRoles});
        RoleManager rManager = new RoleManager();
        Map actionsMap = new HashMap();
        // For each role, the mapped service-role entries are fetched under its policy role name.
        // The role is marked true at the first entry whose id equals serviceRoleId. A role with no
        // match gets no entry, and a lookup error marks it false.
        for(WebCenterApplicationRoleWrapper role  : cachedRoles){
            try{
                _LOG.finer(CLASS_NAME,"getRoleMappedActionsMapForService","Getting mapped service roles for service :"+serviceId+" and role:"+role.getPolicyRoleName());
                List<ServiceRoleEntry> serviceRoleEntries= rManager.getMappedServiceRoleEntries(serviceId,role.getPolicyRoleName());
                if(serviceRoleEntries!=null){
                    for(ServiceRoleEntry serviceRoleEntry : serviceRoleEntries){
                    if(serviceRoleEntry.getId().equals(serviceRoleId)){
                        actionsMap.put(role.getName(),true);
                        break;
                        }
                    }   
                }
            }catch (Exception e){
                actionsMap.put(role.getName(),false);
                _LOG.warning(CLASS_NAME,"getRoleMappedActionsMapForService","Exception thrown while getting role mapping metadata for service "+serviceId+" : ", e);
            }
        }
        return actionsMap;
    }
    
    private void setActionsForPermission(WCSecurityManager secMgr, Class permissionClass,WebCenterSecurityDCPermission parentNode,
                                         Collection<WebCenterApplicationRoleWrapper> cachedRoles,String objectName,
                                         Map<String, String> actionsMap,Map<String, String> descriptionMap,
                                         List<String> supportedInPublic, boolean translate,boolean readOnly,String scopeId)throws WebCenterException{
        
        // The instance is created with empty actions. It only serves to read the action
        // descriptors and, later, to build per-action checks.
        Permission permission = WebCenterSecurityUtils.getPermissionClassInstance(permissionClass,objectName,"");
        
        // A permission class that is not an ADFPermission is logged and skipped, leaving
        // parentNode without children.
        if (!(permission instanceof ADFPermission)) {
            _LOG.warning("Given service permission " +
                         permissionClass.getCanonicalName() + "class is not an instance of ADFPermission");
            return;
        }
        
        PermissionActionDescriptor[] actions = getServicePermActionDescriptor((ADFPermission)permission);
        List<WebCenterSecurityDCPermission> actionNodes = parentNode.getChildren();
        boolean isOverridden=false;
        boolean isDescOverridden=false;
        
        //If the service metadata overrides any action names, only the overridden actions are listed;
        //otherwise all actions of the permission class are used
        if(!actionsMap.isEmpty()){
            // Once any override is supplied, descriptors without an override title are left out.
            // Example: descriptors view, edit and delete with only view overridden as Read give a
            // single node, Read.
            isOverridden = true;
        }

        for (int i = 0; i < actions.length; i++){
            // Descriptors ending in _detailed_desc hold descriptions, not actions. getDescription
            // pairs each one with its action by that suffix.
            if(!actions[i].getName().contains("_detailed_desc")){
                String actionName = actions[i].getValue();
                String description = getDescription(actions[i].getName(), actions);
                if(isOverridden){
                    // Overrides are keyed by the descriptor name, not its display value. A blank
                    // override title drops the action, just as a missing one does.
                    String wcActionName = actionsMap.get(actions[i].getName());
                    String wcDescription = descriptionMap.get(actions[i].getName());
                    //Check if the actionName is overriden
                    if (wcActionName!=null&&wcActionName.trim().length()!= 0){
                        actionName=wcActionName;
                        //Check if the description has been mapped or overriden
                        if(wcDescription!=null&&wcDescription.length()>0){
                            description=wcDescription;
                        }
                    }else //Add only that action to the list whose action Name has been overriden.
                        continue;
                } else if( translate ){
                    //Get the resource bundle from Action name
                    actionName=WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME, actions[i].getValue(), new Object[]{});
                    // Without overrides, when translate is set, both the descriptor value and the
                    // description are used as keys into the resource bundle.
                    description = WebCenterUtils.getTranslatedMessage(RES_BUNDLE_NAME, description, new Object[]{});
                }
                // The descriptor name becomes the action id. When no description exists, the label
                // is used in its place.
                WebCenterSecurityDCPermission actionNode =
                    new WebCenterSecurityDCPermission(actionName, actions[i].getName(), "",
                                                      description != null && description.length()>0 ? description : actionName, false, false);
                actionNode.setPermissionClass(permissionClass);
                actionNode.setPermissionObj(objectName);
                actionNode.setReadOnly(readOnly);
                // Each action node gets its own role map, checked against the policy for this
                // object and action.
                actionNode.setServiceActions(setActionForRoles(permission, actions[i],
                                                               objectName, cachedRoles));
                boolean isDefaultScope = WebCenterUtils.isWorkplaceScope(scopeId);
                // In a space, CommunityPermission and WebCenterResourcePermission actions always
                // disable Public-User. Other actions disable it only when a public list exists and
                // does not include them.
                if(!isDefaultScope) {
                    //Outside the workplace scope, disable the public role where the action isn't supported for it
                    if(permission instanceof CommunityPermission || permission instanceof WebCenterResourcePermission )
                        actionNode.disableRoleCheckBox("Public-User");
                    else if(supportedInPublic.size()>0 && !supportedInPublic.contains(actionNode.getActionId()))
                        actionNode.disableRoleCheckBox("Public-User");
                }

                actionNodes.add(actionNode);

            }
        }
    }

    
    private Map<String,Boolean> setActionForRoles(Permission permission,PermissionActionDescriptor actionDesc,
                                                  String objectName,Collection<WebCenterApplicationRoleWrapper> cachedRoles) throws WebCenterException{
    Map<String,Boolean> serviceActions = new HashMap<String, Boolean>();
    // The check permission combines the object name with this one action, so each role is tested
    // for exactly that action.
    Permission permCheck = WebCenterSecurityUtils.getPermissionClassInstance(permission.getClass(),objectName,actionDesc.getName());
    ApplicationPolicy appPolicy = WebCenterSecurityUtils.getApplicationPolicy();
        // Each role is tested alone, through a Subject that holds only its application role
        // principal.
        for(WebCenterApplicationRoleWrapper role  : cachedRoles){
        Subject s = new Subject();
            s.getPrincipals().add(role.getApplicationRole());
        // A role that passes the policy check is then matched against its granted permissions of
        // the same class and name. With several same-name grants, the last one compared decides
        // the value. If none has the same name, the role gets no entry.
        if(appPolicy.hasPermission(s,permCheck)){
                // Check the role's permissions of this class that have the same name
                Enumeration enumerations =  WebCenterSecurityUtils.getApplicationPolicy().getPermissions(s,
                                                                                                        permCheck.getClass()).elements();
                while (enumerations.hasMoreElements()) {
                        Permission p = (Permission)enumerations.nextElement();
                    if(permCheck.getName().equals(p.getName())){
                    // Each comma-separated action in the granted actions string is compared
                    // whole with the action being checked.
                    if(WebCenterSecurityUtils.containsAction(permCheck.getActions(), p))
                        serviceActions.put(role.getName(),true);
                    else
                        serviceActions.put(role.getName(),false);
                    }
                }
        }else{
                // A role that fails the policy check is marked false, so every such role has an
                // explicit entry.
                serviceActions.put(role.getName(),false);
        }
        }
    return serviceActions;
    }

    private PermissionActionDescriptor[] getServicePermActionDescriptor(ADFPermission permission) throws WebCenterException {
        final String METHOD_NAME = "getServicePermActionDescriptor";
        _LOG.entering(CLASS_NAME,"getServicePermActionDescriptor",permission);
        
        try {
            // The descriptor method is found by name and takes no parameters. It is called on the
            // instance; a missing method, an access failure and an exception inside the call each
            // map to their own error key.
            Method method = permission.getClass().getMethod(PERMISSION_METHOD, null);
            return (PermissionActionDescriptor[])(PermissionActionDescriptor[])method.invoke(permission, null);
        } catch (NoSuchMethodException e) {
           throw new WebCenterException(WebCenterErrorBundle.NO_SUCH_CONSTRUCTOR,
                                        new Object[]{permission.getClass().getCanonicalName()},e);
        } catch (IllegalAccessException e) {
            throw new WebCenterException(WebCenterErrorBundle.CANNOT_ACCESS_CLASS,new Object[]{permission.getClass().getCanonicalName()},e);
        } catch(InvocationTargetException e){
            throw new WebCenterException(WebCenterErrorBundle.CANNOT_INSTANTIATE_CLASS,new Object[]{permission.getClass().getCanonicalName()},e);
        }
    }

    /**
     * Return the space object for given spaceName
     * @param spaceName
     * @return space
     * @throws SpacesException
     */
    private static Space getSpace(String spaceName) throws SpacesException {
        // The factory is looked up on every call. Scope ids are passed straight through as space
        // names.
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        return manager.getSpace(spaceName);
    }

    public void setRoleToBeEdited(String roleToBeEdited){
        // The value stays in effect for every later header and permission read on this instance
        // until it is replaced.
        this.roleToBeEdited = roleToBeEdited;
    }

    public String getRoleToBeEdited(){
        return this.roleToBeEdited;
    }

    /**
     * Prepare Description for Action Name, make the Permission list as consistent.
     * @param actionName
     * @param actions
     * @return
     */
    private String getDescription(String actionName,PermissionActionDescriptor[] actions){

        // Looks for the entry named actionName plus _detailed_desc, ignoring case; edit looks for
        // edit_detailed_desc. The last match wins, and the result is null when none exists.
        String description=null;
        String patternMatching = actionName+"_detailed_desc";
        for(int i=0;i<actions.length;i++){
            if(actions[i].getName().equalsIgnoreCase(patternMatching)){
                description=actions[i].getValue();
            }
        }
        return description;
    }

    /**
     * Once new role is being added to scope, or instances of permission
     * class for a scopeId has been updated then loop over the enabled actions(view, edit) for the roles
     * and then update the view bit true, so that the role can have access to space.
     * @param scopeId
     * @param roleName
     * @param secMgr
     */
    private void setCommunityViewPermission(String scopeId, String roleName, WCSecurityManager secMgr) {
        final String METHOD_NAME ="setCommunityViewPermission";
        _LOG.entering(CLASS_NAME,"setCommunityViewPermission");

        try {
            // The view grant is written on this scope's CommunityPermission object, built from
            // scopeId as the space name.
            String communityPermObjectName = CommunityPermission.getPermObjectForSpaceName(scopeId);
            
            //Loop over the view bit for all roles and update them
            Set<String> roles = updateCommPermMap.keySet();
            // Each role receives the view action with the value collected during saveRoles.
            // Example: Participant TRUE and Viewer FALSE grant view to Participant and remove it
            // from Viewer.
            for (String rlName : roles) {
                boolean action = updateCommPermMap.get(rlName);
                secMgr.setPermissionToRole(rlName, CommunityPermission.class, communityPermObjectName, "view",scopeId,
                                           action);
            }
            //Clear existing Map
            updateCommPermMap.clear();
        }catch (Exception e) {
            // Failures are logged but not thrown, and the map is cleared only on success. On error
            // its entries stay in place.
            _LOG.warning(CLASS_NAME,"setCommunityViewPermission",e.getMessage());
            if(_LOG.isFiner())
                _LOG.finer(e);

        }
    }

    //For scopeid of current roles that are being displayed
    private String rolesScopeId = null;
    /**
     * Scope of the last member refresh. Member operations compare against it and refresh when it
     * differs.
     */
    private String membersScopeId = null;
    /**
     * Null, or a name matching no role, leaves the role and permission lists unfiltered.
     */
    private String roleToBeEdited = null;
    /**
     * Workplace scope id used whenever a caller passes a null scope.
     */
    private static final String DEFAULT_SCOPE = "defaultScope";

    private static final  String CLASS_NAME = WebCenterSecurityDC.class.getName();
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterSecurityDC.class);
    /**
     * Scope to members as read by the last refresh. The UI edits these member objects, and
     * saveMembersScreen reads them back.
     */
    private HashMap<String, Collection> cachedMembersMap = new HashMap<String, Collection>();
    /**
     * Immutable empty list passed when no action is public-only. setActionsForPermission only
     * reads it.
     */
    private static final List<String> emptyList=Collections.emptyList();
    /**
     * Scope to the top-level permission headers. Their action nodes are shared with lists returned
     * by getPermissions.
     */
    private HashMap<String, List> cachedPermissionsMap = new HashMap<String, List>(); //<scope, Permission>
    /**
     * Scope to role headers. In saveRoles, a header absent from the repository is treated as a new
     * role to create.
     */
    private HashMap<String, List> roleHeadersMap = new HashMap<String, List>();
    /**
     * Read by saveRoles with the new role's name as key. A missing entry gives a null base role.
     */
    private HashMap<String,String> basedOnRoleMap = new HashMap<String, String>();//For Base Role, On which th new role was Created
    /**
     * Seeded FALSE by saveRoles, turned TRUE by the two update methods, and cleared by
     * setCommunityViewPermission after writing.
     */
    private HashMap<String, Boolean> updateCommPermMap = new HashMap<String,Boolean>();//Role name -> whether the space view permission is granted
    /**
     * Name of the method that getServicePermActionDescriptor calls reflectively on each permission
     * instance.
     */
    private final String PERMISSION_METHOD="getPermissionActionDescriptors";
    /**
     * The page service gets a fixed position ahead of the sorted headers. In the workplace scope
     * its permission class is also replaced.
     */
    private final String _PAGE_SERVICE_ID = "oracle.webcenter.page" ;
    /**
     * Bundle used for labels, descriptions and log messages throughout the class.
     */
    private static final String RES_BUNDLE_NAME = WebCenterResourceBundle.class.getName();
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
}
