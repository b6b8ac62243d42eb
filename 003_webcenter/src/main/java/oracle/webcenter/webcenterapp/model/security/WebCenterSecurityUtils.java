package oracle.webcenter.webcenterapp.model.security;

import java.lang.reflect.Constructor;
import java.security.AccessController;
import java.security.Permission;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.faces.context.FacesContext;
import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainerDef;
import oracle.adf.model.binding.DCPermissionDef;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.ADFSecurityRuntimeException;
import oracle.adf.share.security.SecurityContext;
import oracle.jbo.NoDefException;
import oracle.mds.core.MDSSession;
import oracle.security.idm.AuthenticationException;
import oracle.security.idm.AuthenticationWarningException;
import oracle.security.idm.IMException;
import oracle.security.idm.Identity;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.ObjectNotFoundException;
import oracle.security.idm.Role;
import oracle.security.idm.RoleManager;
import oracle.security.idm.SearchParameters;
import oracle.security.idm.SearchResponse;
import oracle.security.idm.SimpleSearchFilter;
import oracle.security.idm.User;
import oracle.security.idm.UserManager;
import oracle.security.idm.UserProfile;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.internal.api.runtime.ServerContextFactory;
import oracle.security.jps.internal.api.util.JpsPrincipalUtil;
import oracle.security.jps.principals.JpsAnonymousRole;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.principals.JpsAuthenticatedRole;
import oracle.security.jps.principals.JpsEnterpriseRole;
import oracle.security.jps.principals.JpsPrincipal;
import oracle.security.jps.principals.JpsPrincipalType;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.service.policystore.PolicyStoreUtil;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.util.JpsAuth;
import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.service.ExtensionRegistry;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceException;
import oracle.webcenter.framework.service.ServiceNotFoundException;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.page.model.security.CustomPagePermission;
import oracle.webcenter.page.model.security.PagePermission;
import oracle.webcenter.page.model.security.PageSecurity;
import oracle.webcenter.peopleconnections.connections.ConnectionsServiceFactory;
import oracle.webcenter.peopleconnections.preference.PreferencesManager;
import oracle.webcenter.peopleconnections.preference.PreferencesManagerFactory;
import oracle.webcenter.peopleconnections.profile.ProfileFactory;
import oracle.webcenter.peopleconnections.profile.WCUserProfile;
import oracle.webcenter.peopleconnections.profile.internal.model.ProfileInternalUtils;
import oracle.webcenter.security.extension.ExtensionMetadata;
import oracle.webcenter.security.extension.ExtensionPermissionMetadata;
import oracle.webcenter.security.extension.ExtensionRoleMappingMetadata;
import oracle.webcenter.security.extension.SecurityExtension;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;

import weblogic.security.principal.WLSGroupImpl;
import weblogic.security.principal.WLSUserImpl;
import weblogic.security.spi.WLSGroup;

/**
 * Helper method for resource security providing static method acting as a facade of the principal services provided by the WebCentersecurity layer.
 */
public class WebCenterSecurityUtils {
  /**
   * Retrieves the workplace default policy store.
   * @return The <code>WorkplaceDefaultPolicyStore</code>
   * @throws WCSecurityException If an error occurs.
   */
  public static PolicyStore getWorkplaceDefaultPolicyStore() throws WCSecurityException {
    String METHOD_NAME = "getWorkplaceDefaultPolicyStore";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    PolicyStore pStore = null;
    try {
      pStore = AccessController.doPrivileged(new PrivilegedExceptionAction<PolicyStore>() {
          @Override
          public PolicyStore run() throws JpsException, WCSecurityException {
            {
              ServerContextFactory serverCtxFactory =
                (ServerContextFactory)JpsContextFactory.getContextFactory();
              JpsContext ctx =
                serverCtxFactory.getContext(ServerContextFactory.Scope.SYSTEM);
              if (ctx == null) {
                if (_LOG.isFinest()) {
                  _LOG.warning(CLASS_NAME, METHOD_NAME,
                               "Context is null, trying again " +
                               " with standard JPSContext Factory API for getting the context..");
                }
                throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                              WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY, new Object[] { null },
                                              null, null);
              }
              return (PolicyStore)ctx.getServiceInstance(PolicyStore.class);
            }
          }
        });
    } catch (java.security.PrivilegedActionException coverEx) {
      Exception e = coverEx.getException();
      if (e instanceof WCSecurityException) {
        throw(WCSecurityException)e;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY, new Object[] { null },
                                      e, null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return pStore;

  }


  /**
   * Retrieves the workplace default identity store.
   * @return The default <code>IdentityStore</code>
   * @throws WCSecurityException If the identity store cannot be obtained.
   */
  public static IdentityStore getWorkplaceDefaultIdentityStore() throws WCSecurityException {
    String METHOD_NAME = "getWorkplaceDefaultIdentityStore";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      JpsContextFactory ctxFact = JpsContextFactory.getContextFactory();
      ServerContextFactory scf;
      IdentityStore identityStore = null;
      scf =
          (ServerContextFactory)ctxFact;
      JpsContext ctx =
        scf.getContext(ServerContextFactory.Scope.SYSTEM);

      if (ctx == null) {
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Context is null, trying again " +
                  " with standard JPSContext Factory API for getting the context..");
        ctx = ctxFact.getContext();
        if (ctx == null) {
          throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                        WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY, new Object[] { null },
                                        null, null);
        }

      }
      identityStore =
          ((IdentityStoreService)ctx.getServiceInstance(IdentityStoreService.class)).getIdmStore();

      if (identityStore == null) {

        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY, new Object[] { null },
                                      null, null);
      }

      return identityStore;

    } catch (Exception e) {
      if (e instanceof WCSecurityException) {
        throw(WCSecurityException)e;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY, new Object[] { null },
                                      e, null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }
  
  /**
   * Retrieve a security User from it's name value.
   * @param userName The user name
   * @return The <code>User</code> or null if no user has been found.
   * @throws IMException If an error occurs.
   */
  public static User searchUser(String userName) throws IMException {
    String METHOD_NAME = "searchUser";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    User user = null;
    try {
      if (userName == null || (userName.trim()).equals(""))
      throw new ObjectNotFoundException();
      user = Utility.getUserFromUserName(userName);
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return user;
  }

  public static Principal getWLSUserPrincipal(String canonicalUserName) throws WCSecurityException {
    String METHOD_NAME = "getTransformedUserPrincipal";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {
      if (getAnonymousUserName().equals(canonicalUserName)) {//if it's anonymous user, just return the anonymous user.
        return getAnonymousUser();
      } else {
        return new WLSUserImpl(canonicalUserName);
      }
    } catch (Exception e) {
      if (e instanceof WCSecurityException) {
        throw(WCSecurityException)e;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.USERS_NOT_FOUND,
                                      new Object[] { canonicalUserName }, e, null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Gets the default user principal with the provided user name
   * Search for the user.

   * @param identity the name of the user
   * @return a Principal of the corresponding type
   * @throws WCSecurityException if an error occurs, get the error message with e.getMessage
   */
  public static Principal getUserPrincipal(String identity) throws WCSecurityException {
    String METHOD_NAME = "getUserPrincipal";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (getAnonymousUserName().equals(identity)) {
      return getAnonymousUser();
    }
    return getPrincipal(identity, JpsPrincipalType.JPS_USER);
  }

  /**
   * Gets the default role principal with the provided role name
   * Find whether its enterprise role, anonymous role or authenticated role
   *
   * @param identity the name of role
   * @return a Principal of the corresponding type
   * @throws WCSecurityException if an error occurs, get the error message with e.getMessage
   */
  public static Principal getRolePrincipal(String identity) throws WCSecurityException {
    String METHOD_NAME = "getRolePrincipal";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    _LOG.fine(CLASS_NAME, METHOD_NAME,
              "Received the identity:" + identity);
    if (identity.equals("authenticated-role"))
      return getPrincipal(identity, JpsPrincipalType.JPS_AUTHENTICATED_ROLE);
    else if (identity.equals("anonymous-role"))
      return getPrincipal(identity, JpsPrincipalType.JPS_ANONYMOUS_ROLE);
    else
      return getPrincipal(identity, JpsPrincipalType.JPS_ENTERPRISE_ROLE);
  }

  /**
   * Gets the principal type of a given Principal
   *
   * @param princiEntry the principal whose type is determined
   * @return the principal type
   *   For the given Principal, returns one of
   *            JPS_APPLICATION_ROLE,
   *            JPS_USER,
   *            JPS_ENTERPRISE_ROLE,
   */
  public static JpsPrincipalType getPrincipalType(Principal princiEntry) {
    JpsPrincipalType  returnType = null;
    if  ( princiEntry  != null )   {
      if  ( princiEntry instanceof JpsApplicationRole )   {
        returnType = JpsPrincipalType.JPS_APPLICATION_ROLE;
      }   else   if  ( princiEntry instanceof WLSUserImpl  )   {
        returnType = JpsPrincipalType.JPS_USER;
      }    else if ( princiEntry instanceof WLSGroupImpl) {
        returnType = JpsPrincipalType.JPS_ENTERPRISE_ROLE;
      }
    }
    return  returnType;
  }

  /**
   * Gets the principal object of a given type with the provides identity
   * Searchs the identity store for a match
   *
   * @param identity Name of the JPS principal
   * @param principalType Type of the JPS principal
   * @return a Principal of the corresponding type
   * @throws WCSecurityException if an error occurs, get the error message with e.getMessage()
   */
  private static Principal getPrincipal(String identity,
                                        JpsPrincipalType principalType) throws WCSecurityException {
    String METHOD_NAME = "getPrincipal";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    Principal identityPrincipal = null;

    try {
      if (identity == null) {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.USERS_NOT_FOUND, new Object[] { identity }, null,
                                      null);
      }
      if (principalType == JpsPrincipalType.JPS_AUTHENTICATED_ROLE) {
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Getting authenticated role..");
        return JpsPrincipalUtil.createJpsApplicationRole("authenticated-role",
                                                         null, null, null, null, null,
                                                         JpsPrincipalType.JPS_AUTHENTICATED_ROLE);
      } else if (principalType == JpsPrincipalType.JPS_ANONYMOUS_ROLE) {
        return (JpsPrincipal)getAnonymousRole(); // User is anonymous
      } else if (principalType == JpsPrincipalType.JPS_APPLICATION_ROLE) {
        return getApplicationRole(identity);
      } else if (principalType == JpsPrincipalType.JPS_ENTERPRISE_ROLE) {
        return new WLSGroupImpl(identity);
      } else if (principalType == JpsPrincipalType.JPS_USER) {
        //find the user's name in the identity store.
        User u = WebCenterSecurityUtils.searchUser(Utility.prefixMultiTenantName(identity));
        identityPrincipal = new WLSUserImpl(Utility.getUserNameFromUser(u));
      }
    } catch (Exception e) {
      if (e instanceof WCSecurityException) {
        throw(WCSecurityException)e;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.USERS_NOT_FOUND, new Object[] { identity }, e,
                                      null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return identityPrincipal;
  }

  /**
   * Search the id store for a group given a specified name.
   *
   * @param groupName
   * @return the group, or null if none or more than one group matches
   */
  public static Role getIdStoreGroupFromName(String groupName) {
    String METHOD_NAME = "getIdStoreGroupFromName";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (groupName == null) {
      return null;
    }
    Role role = null;
    SearchResponse resp = null;
    try {
      IdentityStore idStore = WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
      //search for an match on the role name property.
      SimpleSearchFilter sf =
        idStore.getSimpleSearchFilter("ROLE_NAME", 1,
                                      groupName);
      SearchParameters params = new SearchParameters();
      params.setFilter(sf);
      params.setTimeLimit(30000); // timeout 30 seconds
      params.setSearchIdentityType(1);

      resp = idStore.searchRoles(2, params);
      
      // found exactly one?
      if (resp.hasNext()) {
        role = (Role)resp.next();
        if (resp.hasNext()) {
          //there were more than one role with the same name, lets return null
          resp.close();
          return null;
        }
      }
      resp.close();
    } catch (Exception e) {
      if (!(e instanceof ObjectNotFoundException)) {
        _LOG.warning(CLASS_NAME, METHOD_NAME,
                     "Exception occured while searching" + "for a group :" +
                     groupName + " with error:" +
                     e.getLocalizedMessage());
        if (_LOG.isFinest()) {
          _LOG.finest(e);
        }
      } // is expected if idStore returns nothing
      try {
        if (resp != null)
          resp.close();
      } catch (IMException f) {
        _LOG.warning(CLASS_NAME, METHOD_NAME,
                     "Exception while closing response" + "for a group :" + groupName + " with error:" +
                     f.getLocalizedMessage());
        if (_LOG.isFinest()) {
          _LOG.finest(f);
        }
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return role;
  }

  /**
   * Search the id store for the groups the user belongs to.
   *
   * @param userName
   * @return List<String> containing the names of the user's groups
   */
  public static List<String> getGroupsForUser(String userName) {
    String METHOD_NAME = "getGroupsForUser";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    List<String> groups = new ArrayList<String>();
    if (userName == null) {
      return groups;
    }

    SearchResponse resp = null;
    try {
      IdentityStore idStore = WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
      User user = WebCenterSecurityUtils.getIdStoreUserFromName(userName);
      if (user == null) {
        return groups;
      }
      
      resp = idStore.getRoleManager().getGrantedRoles(user.getPrincipal(), false);
      
      while (resp.hasNext()) {
        groups.add(((Role)resp.next()).getName());
      }
      if (resp != null)
        resp.close();
    } catch (Exception e) {
      if (e instanceof ObjectNotFoundException) {
        if (_LOG.isFine()) {
          // is unexpected if idStore returns nothing
          _LOG.warning(CLASS_NAME, METHOD_NAME,
                       WebCenterErrorBundle.UNEXP_ERROR_USER_IN_GROUPS,
                       new Object[] { userName });
        }
        if (_LOG.isFinest()) {
          _LOG.finest(e);
        }
      }
      try {
        if (resp != null)
          resp.close();
      } catch (Exception f) {
        _LOG.warning(CLASS_NAME, METHOD_NAME,
                     "Exception occured while searching" + "for a user :" +
                     userName);
        if (_LOG.isFinest()) {
          _LOG.finest(f);
        }
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    return groups;
  }

  /**
   * Search the id store for a user given a specified name.
   *
   * @param userName
   * @return the user, or null if none or more than one user matches
   */
  public static User getIdStoreUserFromName(String userName) {
    String METHOD_NAME = "getIdStoreUserFromName";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (userName == null) {
      return null;
    }
    User user = null;
    SearchResponse resp = null;
    try {
      IdentityStore idStore = WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
      //search for an match on the user name property.
      SimpleSearchFilter sf =
        idStore.getSimpleSearchFilter("USER_NAME", 1, userName);
      SearchParameters params = new SearchParameters();
      params.setFilter(sf);
      params.setTimeLimit(30000); // timeout 30 seconds
      params.setSearchIdentityType(2);

      resp = idStore.searchUsers(params);
      // found exactly one?
      if (resp.hasNext()) {
        user = (User)resp.next();
        if (resp.hasNext()) {
          //there were more than one user with the same name, lets return null
          resp.close();
          return null;
        }
      }
      resp.close();
      
    } catch (Exception e) {
      if (!(e instanceof ObjectNotFoundException)) {
        _LOG.warning(CLASS_NAME, METHOD_NAME,
                     "Exception occured while searching" + "for a user :" +
                     userName);
        if (_LOG.isFinest()) {
          _LOG.finest(e);
        }
      } // is expected if idStore returns nothing
      try {
        if (resp != null)
          resp.close();
      } catch (IMException f) {
        _LOG.warning(CLASS_NAME, METHOD_NAME,
                     "Exception while closing response" + "for a user :" + userName);
        if (_LOG.isFinest()) {
          _LOG.finest(f);
        }
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    return user;
  }


  /**
   * Return the enterprise role members of the specified application role.
   *
   * @param appRole
   * @return
   */
  private static Collection<Principal> getEnterpriseRoles(WebCenterApplicationRoleWrapper appRole) throws WCSecurityException {
    String METHOD_NAME = "getEnterpriseRoles";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    Collection<Principal> entrRoles = new ArrayList<Principal>();
    try {
      Collection<Principal> principals =
        PolicyStoreUtil.getAppRolesMembers(getApplicationName(),
                                           appRole.getApplicationRole().getName());
      for (Principal principal : principals) {
        if (principal instanceof JpsEnterpriseRole) {
          entrRoles.add(principal);
        }
      }
    } catch (JpsException e) {
      _LOG.severe(e);
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return entrRoles;
  }

  /**
   * Returns a  collection of enterprise roles of the given user.
   *
   * @param userName The user name
   * @return A collection of<code>EnterpriseRole</code>
   * @throws WCSecurityException If an error occurs
   */
  public static Collection<Principal> getEnterpriseRoles(String userName) throws WCSecurityException {
    String METHOD_NAME = "getEnterpriseRoles";
    _LOG.entering(CLASS_NAME, METHOD_NAME, userName);
    _LOG.fine(CLASS_NAME, METHOD_NAME,
              "Getting enterprise roles for " + " user: " + userName);
    final IdentityStore idStore = getWorkplaceDefaultIdentityStore();
    Collection<Principal> entrRoles = new ArrayList<Principal>();
    Principal anonPrincipal = getAnonymousRole();
    if (anonPrincipal != null) {
      entrRoles.add(anonPrincipal);
      //add the anonymous role.
    }

    try {
      if ((userName != null) && (!userName.equals(getAnonymousUserName()))) {
        entrRoles.add(getRolePrincipal("authenticated-role"));
      }

      RoleManager rolemanager;
      SearchResponse roleResp = null;
      rolemanager = idStore.getRoleManager();

      if ((userName == null) || userName.equals("")) {
        //return all the enterprise roles when there is no user name
        SimpleSearchFilter sf =
          idStore.getSimpleSearchFilter("ROLE_NAME", 1, null);
        sf.setValue(sf.getWildCardChar());
        SearchParameters params = new SearchParameters(sf, 1);
        params.setTimeLimit(Utility.getUserRoleSearchNarrowTimeout());

        roleResp = idStore.search(params);
      } else {
        String searchString = Utility.prefixMultiTenantName(userName);
        User user = WebCenterSecurityUtils.searchUser(searchString);
        Principal p = user.getPrincipal();
        try {
          roleResp = rolemanager.getGrantedRoles(p, false);
        } catch (ObjectNotFoundException ex) {
          if (_LOG.isFiner()) {
            _LOG.finer(ex);
          }
        }

      }

      if (roleResp != null) {
        while (roleResp.hasNext()) {
          Identity idy = (Identity)roleResp.next();
          entrRoles.add(getRolePrincipal(idy.getName()));
        }
        roleResp.close();
      }

      if (_LOG.isFine()) {
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Returning " + "enterprise roles : " + entrRoles + " for userName : " + userName);
      }
    } catch (Exception e) {
      if (e instanceof WCSecurityException) {
        throw(WCSecurityException)e;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.ERROR_IN_GETTING_ENTERPRISE_ROLES_FOR_USER,
                                      new Object[] { userName }, e, null);
      }
        
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return entrRoles;
  }

  /**
   * Returns the application role with the given name, or null if it cannot be found.
   * Note:  should be avoided.
   * @param appRole
   * @return
   */
  public static JpsApplicationRole getApplicationRole(String appRole) {
    String METHOD_NAME = "getApplicationRole";
    _LOG.entering(CLASS_NAME, METHOD_NAME, appRole);
    List<AppRoleEntry> roles = null;
    try {
      if (appRole == null || appRole.trim().equals("")) {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.ROLE_IS_NULL, new Object[] { appRole },
                                      null, null);
      }
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Getting the application role:" + appRole);
      roles = WebCenterSecurityUtils.searchApplicationRole(appRole);
      if (roles == null || roles.size() == 0) {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.MATCHING_ROLES_NOT_FOUND,
                                      new Object[] { appRole }, null, null);
      }
      if (roles.size() > 1) {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.MORE_THAN_ONE_ROLE_MATCHED_ERROR,
                                      new Object[] { appRole }, null, null);
      }
      _LOG.finest(CLASS_NAME, METHOD_NAME,
                  "Returning application role instance for the queried appRole:" +
                  appRole);
      return roles.get(0).getApplicationRole();

    } catch (Exception ex) {
      if (ex instanceof ObjectNotFoundException) {
        //expected if no role found. dont need to propagate this error
        if (_LOG.isFiner()) {
          _LOG.finer(ex);
        }
      } else {
        WCConstants.ERROR_LOGGER.warning(WebCenterErrorBundle.ERROR_IN_FINDING_APPLICATION_ROLE,
                                         new Object[] { appRole,
                                                        ex.getLocalizedMessage() });
        if (WCConstants.ERROR_LOGGER.isFinest()) {
          WCConstants.ERROR_LOGGER.finest(ex);
        }
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return null;
  }

  /**
   * Search for application roles in the specified applcation policy
   * Note:  should be avoided.
   * @param appRole
   * @return
   */
  public static List<AppRoleEntry> searchApplicationRole(ApplicationPolicy appPolicy, String appRole) throws WCSecurityException {
    String METHOD_NAME = "searchApplicationRole";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    List<AppRoleEntry> roles = null;
    try {
      if (appRole == null || appRole.trim().equals("")) {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.ROLE_IS_NULL, new Object[] { appRole },
                                      null, null);
      }
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Searching for app role:" + appRole);
      roles = appPolicy.searchAppRoles(appRole);
      if (roles != null) {
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Found app role:" + roles);
      }
      return roles;
    } catch (Exception e) {
      if (e instanceof WCSecurityException) {
        throw(WCSecurityException)e;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.ERROR_IN_SEARCHING_FOR_ROLE,
                                      new Object[] { appRole }, e, null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Search for application roles in the application policy
   * @param appRole
   * @return
   */
  public static List<AppRoleEntry> searchApplicationRole(String appRole) throws WCSecurityException {
    String METHOD_NAME = "searchApplicationRole";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {
      return WebCenterSecurityUtils.searchApplicationRole(getApplicationPolicy(), appRole);
    } finally {

      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }


  /**
   * Get the Name of the Workplace Application
   * @return
   */
  public static String getApplicationName() {
    String METHOD_NAME = "getApplicationName";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    String appName = Utility.getApplicationName();
    return appName;
  }

  /**
   * Checks if the current user is allowed to view the WebCenter UI
   * @return
   */
  public static boolean canViewPersonalWebcenter() {
    //see if the user can view the personal dashboard of webcenter
    WebCenterPermission p =
      new WebCenterPermission("webcenter", "view");
    return hasPermission(p);
  }


  /**
   * Checks whether the administration permission is granted.
   * @param userName The user name
   * @return True or False
   */
  public static boolean canAdministerWorkplace(String userName) {
    WebCenterPermission p =
      new WebCenterPermission("webcenter", "manage");
    return hasPermission(userName, p);
  }

  private static boolean principalHasPermission(ApplicationPolicy policy, Principal principal,
                                                Permission origPerm) {
    Subject s = new Subject();

    s.getPrincipals().add(principal);

    Enumeration enumPerms = policy.getPermissions(s).elements();
    while (enumPerms.hasMoreElements()) {
      Permission userPerm = (Permission)enumPerms.nextElement();
      if (userPerm.implies(origPerm)) {
        return true; // break as we find the permissions granted from the role.
      }
    }
    return false;
  }


  public static boolean isCheckPermissionEnabled() {

    return checkPermissionEnabled;
  }

  /**
   * Return true if a matching permission grant it found in the JPS service context. For checking of permission, we need to apply the context first.
   * @param userName The user name
   * @param p The permission
   * @return True if JPS context contains a matching permission, false otherwise.
   */
  @Deprecated
  public static boolean hasPermission(String userName, Permission p) {
    String METHOD_NAME = "hasPermission";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (!isCheckPermissionEnabled()) {
        return true;
    }
    
    return hasPermission(p);

  }

  /**
   * Return true if user has the specifed permission.
   * @param p the permission to be checked.
   * @return user has permission.
   */
  public static boolean hasPermission(Permission p) {
    String METHOD_NAME = "hasPermission";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (p == null) {
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Returning FALSE as p is NULL");
      return false;
    }

    try {
        CommunityPermission secParentPermObj = null;
        if (p instanceof CommunityPermission) {
            CommunityPermission cp = (CommunityPermission)p;
            if (!cp.isSpaceTemplateScope()) {              
                String scopeGUID = cp.getGUID();
                if (! "*".equals(scopeGUID)) {
                    Scope scope = ServiceContext.getContext().findScopeByGUID(scopeGUID);
                    Scope securityScope = scope.getSecurityParentScope();
                    if (securityScope != null) {
                        if (_LOG.isFiner()) {
                            _LOG.finer(CLASS_NAME, METHOD_NAME, "Converting permission check on scope {0} to security parent {1}", new Object[] {scope.getName(), securityScope.getName()});
                        }
                        secParentPermObj = new CommunityPermission(CommunityPermission.getPermObjectForSpaceName(securityScope.getName()), p.getActions());
                    }
                }
            }
        }
        if (secParentPermObj != null) {
            JpsAuth.checkPermission(secParentPermObj);
            return true;
        } else {
            JpsAuth.checkPermission(p);
            return true;
        }
    } catch (Exception e) {
      if (_LOG.isFiner()) {
        _LOG.finer(CLASS_NAME, METHOD_NAME,
                   "False returned in hasPermission (p={0}", new Object[] { p });
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return false;

  }

  /**
   * Returns a HashMap containing the permissions granted to the specified
   * role grouped by permission base on the permission classes.
   * @param roleName
   * @return HashMap
   * @throws WCSecurityException
   */
  public static HashMap<String, Permission> getPermissionsRoleMap(String roleName,
                                                                  ApplicationPolicy appPolicy) throws WCSecurityException {
    String METHOD_NAME = "getPermissionsRoleMap";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    _LOG.fine(CLASS_NAME, METHOD_NAME,
              "Getting permissions map for " + roleName);
    try {

      if (roleName == null || roleName.equals("")) {
        return new HashMap<String, Permission>(0);
      }
      List<AppRoleEntry> roles = searchApplicationRole(appPolicy, roleName);
      if (roles.size() <= 0) {
        return new HashMap<String, Permission>(0);
      }
      JpsApplicationRole appRole = roles.get(0).getApplicationRole();
      if (appRole == null) {
        return new HashMap<String, Permission>(0);
      }
      Subject s = new Subject();
      s.getPrincipals().add(appRole);
      Enumeration enumeration = appPolicy.getPermissions(s).elements();
      HashMap<String, Permission> permissionsMap = new HashMap<String, Permission>();

      while (enumeration.hasMoreElements()) {
        Permission p = (Permission)enumeration.nextElement();
        if (_LOG.isFinest()) {
          _LOG.finest(CLASS_NAME, METHOD_NAME,
                      "Role " + roleName + " has permsision:" + p);
        }
        String name = p.getClass().getCanonicalName() + "#" + p.getName();

        //put the permission string with the key to map. (to filter dups we use hashmap)
        permissionsMap.put(name, p);
      }
      return permissionsMap;
    } catch (Exception ex) {
      if (ex instanceof WCSecurityException) {
        throw(WCSecurityException)ex;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.ROLES_UI_GENERIC_ERROR_MSG,
                                      new Object[] { roleName }, ex, null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Returns the display name of the user using user id.
   * @param userId The user id
   * @return The user display name, null if the current user is not authenticated, or the user id if the
   * profile lookup failed.
   */

  public static String getDisplayName(String userId) {
    String METHOD_NAME = "getDisplayName";
    _LOG.entering(CLASS_NAME, METHOD_NAME, userId);
    if (_LOG.isFine()) {
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Getting display name for user:" + userId + ",isAuthenticated=" +
                isAuthenticated());
    }
    if (!isAuthenticated()) {
      return null;
    } else {
      String displayName = null;
      try {

        WCUserProfile profile = ProfileFactory.getProfileManager().getProfile(userId);
        if (profile != null) {
          displayName = profile.getDisplayName();
        }
      } catch (Exception e) {
        displayName = userId;

        _LOG.warning(WebCenterErrorBundle.ERROR_IN_GETTING__USER_DISPLAY_NAME,
                     new Object[] { userId, e.getLocalizedMessage() });
        if (_LOG.isFinest()) {
          _LOG.finest(e);
        }
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
      return displayName;
    }
  }

  /**
   * Checks if the permission contains a specific action string specified
   * @param actionName
   * @param p
   * @return boolean, true if action exists else false.
   */
  public static boolean containsAction(String actionName, Permission p) {
    String METHOD_NAME = "containsAction";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    _LOG.fine(CLASS_NAME, METHOD_NAME,
              "Check for contains Action, action name:" + actionName +
              " for permission: " + p);
    StringTokenizer tokenizedActions = new StringTokenizer(p.getActions(), ",");
    while (tokenizedActions.hasMoreElements()) {
      String action = (String)tokenizedActions.nextElement();
      if (action.equals(actionName)) {
        return true;
      }
    }
    return false;

  }

  /**
   * Get service permission classes for the corresponding security extension
   * @param em
   * @return the permission class, or null if it cannot be loaded
   */
  public static Class getServicePermissionClass(ExtensionMetadata em) throws WCSecurityException {
    String METHOD_NAME = "getServicePermissionClass";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (!(em instanceof ExtensionPermissionMetadata)) {
      throw new IllegalArgumentException(WebCenterErrorBundle.EXTENSION_PERMISSION_METADATA_IMPROPER);
    }
    try {
      ExtensionPermissionMetadata epm = (ExtensionPermissionMetadata)em;
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
      return Class.forName(epm.getPermissionImpl(), true,
                           Thread.currentThread().getContextClassLoader());

    } catch (Exception e) {
        _LOG.severe(CLASS_NAME, METHOD_NAME,
                     "Permission class not found: Exception: " + e.getMessage()) ;

           return null;

    } finally {
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

  }

  /**
   * Retrieve the security extension information of a specified ServiceID.
   * @param serviceId The Service Id.
   * @param serviceContext The ServiceContext
   * @return The <code>ExtensionMetadata</code>.
   * @throws WCSecurityException If an JPS context creation failures.
   */

  public static ExtensionMetadata getServiceSecurityExtension(String serviceId , ServiceContext serviceContext ) throws WCSecurityException {
    String METHOD_NAME = "getServiceSecurityExtension";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (serviceId != null && !serviceId.equals("")) {
      try {
        ExtensionRegistry extReg =
          serviceContext.getExtensionRegistry("oracle.webcenter.security.ServiceRegistry");
        SecurityExtension se =
            (SecurityExtension)(Object)extReg.findExtension(serviceId + ".security");
        _LOG.finest(CLASS_NAME, METHOD_NAME,"security extension = {0} for serviceId {1}", 
                    new Object[]{ se, serviceId });
        Object em = null;
        if (se != null) {
          if (se.getExtensionPermMetadata() != null)
            //check if its a role or a permission
            em = se.getExtensionPermMetadata();
          else
            em = se.getExtensionRoleMappingMetadata();
          
          _LOG.finest(CLASS_NAME, METHOD_NAME,"extension metadata = {0} for serviceId {1}", 
                      new Object[]{ em, serviceId });
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, em);
        return (ExtensionMetadata)em;
      }catch (ServiceException e) {
          throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                        WebCenterErrorBundle.SERVICE_FAILED_TO_LOAD,
                                        new Object[] { serviceId }, e, null);
      } catch (Exception e) {
        _LOG.severe(e);
      } finally {
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
      }
      return null;
    } else {
      throw new IllegalArgumentException("serviceId");
    }
  }

  /**
   * Retrieve a Permission object from a service extension, the target id resource is resolved with the given scope name
   * and then an instance of permission class is instanciated.
   * @param serviceId The service id.
   * @param scopeName The scope name.
   * @param action The action.
   * @return An instance of the service extension permission, null if the extension id does not contain a permission.
   * @throws WCSecurityException If an error ocuurs.
   */

  public static Permission getScopedServicePermission(String serviceId, String scopeName,
                                                      String action) throws WCSecurityException {
    String METHOD_NAME = "getScopedServicePermission";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { serviceId, scopeName, action });
    try {

      ExtensionMetadata extMetadata =
        getServiceSecurityExtension(serviceId,ServiceContext.getContext());
      if (!(extMetadata instanceof ExtensionPermissionMetadata)) {
        return null;
      }
      ExtensionPermissionMetadata extPermMetadata =
        (ExtensionPermissionMetadata)extMetadata;
      Class permissionClass = getServicePermissionClass(extPermMetadata);
      String objectID =
        extPermMetadata.getTargetId().replace("@scope@", scopeName);
      _LOG.finest(CLASS_NAME, METHOD_NAME,
                  "Replaced permission Object Id :" + objectID);
    
      return getPermissionClassInstance(permissionClass, objectID, action);
    } catch (Exception ex) {
      if (ex instanceof WCSecurityException) {
        throw(WCSecurityException)ex;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.PERMISSION_CLASS_NOT_FOUND,
                                      new Object[] { null }, ex, null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

  }

  /**
   * Create an instance of <code>CustomPagePermission</code> object.
   * @param pageDef The page definition
   * @param action The action
   * @return A custompage permission instance or exception
   * @throws WCSecurityException If the page security target cannot be resolved or the permission cannot be created
   */
  public static Permission getCustomPagePermission(PageDef pageDef,
                                                   String action) throws WCSecurityException {
    String METHOD_NAME = "getCustomPagePermission";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { pageDef, action });

    try {
      String pagePath = pageDef.getContentMRef();
      String pageSecurityTarget =
        (String)PageServiceFactory.createInstance().getPageSecurityTarget(pagePath);
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Page Security target is: " + pageSecurityTarget +
                " for action:" + action);
      if (pageSecurityTarget == null) {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.CANNOT_GET_PAGE_SECURITY_TARGET,
                                      new Object[] { pagePath }, null, null);
      }
      return getPermissionClassInstance(CustomPagePermission.class,
                                        pageSecurityTarget, action);
    } catch (Exception ex) {
      if (ex instanceof WCSecurityException) {
        throw(WCSecurityException)ex;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.UNABLE_TO_GET_CUSTOM_PAGE_TARGET,
                                      new Object[] { pageDef, action }, ex, null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Return a collection of <code>Role</code>s that have a specified permission. Both application and enterprise roles will be returned
   * @param permission The permission
   * @return A collection of <code>Role</code>
   * @throws WCSecurityException If an error occurs
   */
  @SuppressWarnings("unchecked")
  public static Collection<Principal> getRolesHavingPermission(Permission permission, WCSecurityManager secMgr) throws WCSecurityException {

    String METHOD_NAME = "getRolesHavingPermission";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {

     Collection<Principal> permittedAppRoles =  _searchPrincipalsWithPermission(permission, secMgr.getRoles((Principal)null), secMgr);
     Collection<Principal> permittedEnterpriseRoles = _searchPrincipalsWithPermission(permission, getEnterpriseRoles(""), secMgr);
      
     Collection<Principal> entrRolesForAppRoles = new ArrayList<Principal>();
      for (Principal appRole:permittedAppRoles) {
        if (appRole instanceof WebCenterApplicationRoleWrapper) {
          entrRolesForAppRoles.addAll(getEnterpriseRoles(((WebCenterApplicationRoleWrapper)appRole)));
        }
      }
      
      Collection<Principal> allPermittedRoles = new ArrayList<Principal>(permittedAppRoles.size()+permittedEnterpriseRoles.size()+entrRolesForAppRoles.size()); 
      allPermittedRoles.addAll(permittedAppRoles);
      allPermittedRoles.addAll(permittedEnterpriseRoles);
      allPermittedRoles.addAll(entrRolesForAppRoles);
         
      
      return allPermittedRoles;
    } catch (Exception ex) {
      if (ex instanceof WCSecurityException) {
        throw(WCSecurityException)ex;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.FAILED_TO_GET_ROLES,
                                      new Object[] { permission }, ex, null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }


  /**
   * Static method to see if the user is authenticated.
   * @return
   */
  public static boolean isAuthenticated() {
    String userName = getUserName();
    if (userName == null ||
        userName.equals(getAnonymousUserName())) {
      return false;
    }
    return true;
  }

  /**
   * Return the user name of the currently authenticated user
   * @return
   */
  public static String getUserName() {
    String METHOD_NAME = "getUserName";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    String userName = null;
    try {
      ADFContext adfCtx = ADFContext.getCurrent();
      if (adfCtx == null) {
        throw new WCSecurityException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                      WebCenterErrorBundle.ADFCONTEXT_NULL_SO_NULL_USERNAME,
                                      null, null, null);
      }
      SecurityContext secCtx = adfCtx.getSecurityContext();
      if (secCtx == null) {
        throw new WCSecurityException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                      WebCenterErrorBundle.SECURITYCONTEXT_NULL_SO_NULL_USERNAME,
                                      null, null, null);
      }
      userName = secCtx.getUserName();
      // fall back to the remote user of the current request
      if(userName == null) {
          HttpServletRequest hreq =
            (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
          userName = hreq.getRemoteUser();
          if(userName == null || (userName.trim()).equals("")) {
              userName = getAnonymousUserName();
          }
      }
    } // end try
    catch (Exception e) {
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Returning 'anonymous' as the JPS failed to get the exception");
      _LOG.finest(e);
      userName = getAnonymousUserName();
    }      // end catch
    finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    } // end finally
    return userName;
  }


  public static String getUserUniqueID() {
    String METHOD_NAME = "getUserUniqueID";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    return Utility.getUserName();
  }


  public static String getUserUniqueID(String userName) {
    String METHOD_NAME = "getUserID";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    String userUniqueID = null;
    try {
      WCUserProfile profile = ProfileFactory.getProfileManager().getProfile(userName);
      if (profile != null) {
        userUniqueID = profile.getGuid();
      }
    } catch (Exception ex) {
      userUniqueID = userName;
      _LOG.finest(ex);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, userUniqueID);
    return userUniqueID;
  }

  /**
   * Return a collection of <code>User</code>s that have a specified permission on the root scope.
   * This will return only the permissions that are directly granted to a user. It will not return
   * id store roles that have a permission.
   * @param permission The permission to be checked.
   * @return A collection of <code>User</code>s that have a specified permission on the root scope, an empty list otherwise.
   * @throws WCSecurityException If an error occurs.
   */
  public static Collection<Principal> getUsersHavingPermission(Permission permission, WCSecurityManager secMgr) throws WCSecurityException {
    String METHOD_NAME = "getUsersHavingPermission";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {
        Set<Principal> allUsers = new HashSet<Principal>();
        for (Identity identity : secMgr.getIdentities(null)) {
            allUsers.add(identity.getPrincipal());
        }
        return _searchPrincipalsWithPermission(permission, allUsers, secMgr);

    } catch (Exception ex) {
      if (ex instanceof WCSecurityException) {
        throw(WCSecurityException)ex;
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.FAILED_TO_GET_USERS,
                                      new Object[] { permission }, ex, null);
      }
    } finally {

      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Return the target permission for the page matching an existing scope. The method is to
   * be used with no assumption at the structure of the page tree structure e.g. shared pages.
   * @param scopeGUID The id of scope.
   * @return The Permission target.
   * @throws WCSecurityException In case that a permission cannot be found for the pageid.
   */
  public static String getPagePermissionTarget(String scopeGUID) throws WCSecurityException {

    String METHOD_NAME = "getPagePermissionTarget";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Need to find the target id that is stored.
    ExtensionPermissionMetadata servicePermMetadata =
      (ExtensionPermissionMetadata)getServiceSecurityExtension("oracle.webcenter.page",ServiceContext.getContext());
    _LOG.finest(CLASS_NAME, METHOD_NAME,"servicePermMetadata = {0}", servicePermMetadata);
    String targetId = servicePermMetadata.getTargetId();
    _LOG.finest(CLASS_NAME, METHOD_NAME,"targetId = {0}", targetId);
    String pagePermissionTarget = null;
    _LOG.finest(CLASS_NAME, METHOD_NAME,
                "XYZ" + " target=" + targetId + "=ext=" + "@scope@" + "=scopeGUID=" +
                scopeGUID);
    pagePermissionTarget = targetId.replace("@scope@", scopeGUID);

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return pagePermissionTarget;

  }

  /**
   * This method returns a permission target for a page under a scope.
   * @param scope the scope.
   * @param pageDef the pageDef for which the permission target is returned.
   * @return the permission target.
   */
  public static String constructPermissionTargetForPage(String scope,
                                                        PageDef pageDef) {
    String METHOD_NAME = "constructPermissionTarget";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { scope, pageDef });
    String pagePermissionTarget = PageUtils.getTargetUsageID(pageDef.getContentMRef());
    _LOG.finest(CLASS_NAME, METHOD_NAME,
                "permission target = {0}", pagePermissionTarget);
    _LOG.exiting(CLASS_NAME, METHOD_NAME, pagePermissionTarget);
    return pagePermissionTarget;
  }

    /**
     * Static method return true if the user has the action permission on the page.
     * Without a page path the check is done against the page permission of the scope.
     * @param userName The user name.
     * @param scopeId The scope id.
     * @param pagePath The page path.
     * @param action   The action to be checked.
     * @return true if the user has permission, false otherwise.
     * @deprecated
     */
  @Deprecated
  public static boolean hasPagePermission(String userName, String scopeId,
                                          String pagePath, String action) {
    String METHOD_NAME = "hasPagePermission";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (_LOG.isFinest()) {
      _LOG.finest(CLASS_NAME, METHOD_NAME,
                  "User:" + userName + " for scope :" + scopeId +
                  " for page path:" + pagePath + " and action:" + action);
    }

    if ((action == null) || action.equals("")) {
      return false;
    }
    if (userName == null || userName.equals("")) {
      userName = getAnonymousUserName();
    }

    if (scopeId == null || scopeId.equals("")) {

      scopeId = "defaultScope";
    }
    if ((pagePath == null) || (pagePath.equals(""))) {
      // No page path - do scope level permission check.

      _LOG.finest(CLASS_NAME, METHOD_NAME,
                  "Check for page permission for the scope");
      Scope scope = ServiceContext.getContext().findScope(scopeId);
      String securityParentGUID = scope.getSecurityParentGUID();
      final String scopeGUID =
        (securityParentGUID != null && securityParentGUID.trim().length() != 0 ? securityParentGUID :
         scope.getGUID());
      if (_LOG.isFiner()) {
        _LOG.finer(CLASS_NAME, METHOD_NAME,
                   "Using security scope {0} for checking page permissions " +
                   "for scope {1}.", new Object[] { scopeGUID, scope });
      }
      try {
        String pagePermissionTarget = getPagePermissionTarget(scopeGUID);
        _LOG.finest(CLASS_NAME, METHOD_NAME, "name = {0}", pagePermissionTarget);
        PagePermission permission = new PagePermission(pagePermissionTarget, action);
        if (!hasPermission(permission)) {
          return false;
        }
      } catch (WCSecurityException e) {
        if (_LOG.isFinest()) {
          _LOG.finest(e);
        }
        return false;
      }
      return true;
    }

    try {

      PageService service =
        PageServiceFactory.createInstance(new PageServiceConfig(getMDSSession(),
                                                                scopeId));
      String pagePermTarget = service.getPageSecurityTarget(pagePath);
      String permissionClassName = service.getPagePermission(pagePath);
      if (permissionClassName == null) {
        if (_LOG.isFinest()) {
          _LOG.finest(CLASS_NAME, METHOD_NAME,
                      "Page Definition does not define any permission class for page :" +
                      pagePath + ", hence returning true");
        }
        return true;
      }
      Class permissionClass =
          Class.forName(permissionClassName, true, Thread.currentThread().getContextClassLoader());
      if (_LOG.isFinest()) {
        _LOG.finest(CLASS_NAME, METHOD_NAME,
                    "Class:" + permissionClass.getCanonicalName() +
                    " for page permission target :" + pagePermTarget +
                    " and action:" + action);
      }
      Permission permission =
        getPermissionClassInstance(permissionClass, pagePermTarget, action);
      if (!hasPermission(permission)) {
        return false;
      }
      return true;

    } catch (Exception e) {
      _LOG.severe(e);
      return false;
    } finally {

      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }


  }

  // This facade method is used to check page privileges in the 
  // new guardian model
  public static boolean hasPagePermission(WCAdfPageOperation operation,
                                          String pagePath,
                                          String scopeName)
  {
        String METHOD_NAME = "hasPagePermission";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]{operation, pagePath, scopeName});
        boolean hasPagePermission = false;
        String privilegeName = null;
        
        if (operation == null) {
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                      "No operations specified, so returning false");
        } else {
            String operationName = operation.getOperationName();
            PageSecurity pageSec = new PageSecurity();
            
            if (WCAdfPageOperation.CREATE.equals(operation)) {
                if (scopeName == null) {
                    _LOG.fine(CLASS_NAME, METHOD_NAME,
                              "Scope name not provided for operation ''{0}'', " +
                              "so returning false",
                              operationName);
                } else {
                    Scope scopeObj = ServiceContext.getContext().findScope(scopeName);
                    if (scopeObj == null) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME,
                                  "Name of the scope provided, ''{0}'', is not " +
                                  "valid, so returning false",
                                  scopeName);
                    } else {
                        try {
                            String scopeGUID = scopeObj.getGUID();
                            pagePath = PageUtils.constructScopedMDSPathByGUID(scopeGUID);
                            privilegeName = operationName;
                        } catch (Exception e) {
                            _LOG.warning(e);
                            return false;
                        }
                    }
                }
            } else {
                // Using DCPermissionDef to identify the privilege we need to check
                BindingContext bindingCtx =
                        (BindingContext)ADFContext.getCurrent().getSessionScope().get("data");
                DCBindingContainerDef pageDef = null;
                try {
                    pageDef = 
                            (DCBindingContainerDef)bindingCtx.findBindingContainerDefByPath(pagePath);
                } catch (NoDefException e) {
                    _LOG.severe(e);
                    return true;
                }
                if (pageDef == null) {
                    _LOG.fine(CLASS_NAME, METHOD_NAME,
                              "No pageDef detected for {0} so returning true",
                              pagePath);
                    hasPagePermission = true;
                } else {
                    DCPermissionDef permissionDef = pageDef.getPermissionDef();
                    if (permissionDef == null) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME,
                                  "No permission declaration found in pageDef {0}, " +
                                  "so returning true",
                                  pageDef.getFullFileName());
                        hasPagePermission = true;
                    } else {
                        privilegeName = permissionDef.findPrivilege(operationName);
                        if (privilegeName == null) {
                            if (_LOG.isFine())
                                _LOG.fine(CLASS_NAME, METHOD_NAME,
                                      "No privilege corresponding to operation ''{0}'' " +
                                      "in pageDef {1}, so returning false",
                                      new Object[] {operationName, pageDef.getFullFileName()});
                            hasPagePermission = false;
                        }
                    }
                }
            }
            // Only check page view action if there is a privilege we need to check
            try {
                if (privilegeName != null) {
                    int action = (Integer)mPagePrevActionMap.get(privilegeName);
                    hasPagePermission = pageSec.isActionAllowed(pagePath, action);                
                }
            } catch (Exception e) {
                _LOG.warning(e);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, hasPagePermission);
        return hasPagePermission;
    }

  private static Set<Principal> _searchPrincipalsWithPermission(Permission permission,
                                                         Collection<Principal> principals,
                                                         WCSecurityManager secMgr) throws WCSecurityException{


    final String METHOD_NAME = "_searchPrincipalsWithPermission";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]{permission, principals, secMgr});
      
      ApplicationPolicy policy = getApplicationPolicy();
      Set<Principal> results = new HashSet<Principal>();
      Subject subject;
      
      for (Principal p:principals) {

          if (_LOG.isFinest()) {
              _LOG.finest(CLASS_NAME, METHOD_NAME, "checking for permission on principal {0} of type {1}", new Object[]{p, (p != null) ? p.getClass() : null});
          }
          
          subject = new Subject();
        if (p instanceof WebCenterApplicationRoleWrapper) {
          subject.getPrincipals().add(((WebCenterApplicationRoleWrapper)p).getApplicationRole());
        }else if (p instanceof JpsEnterpriseRole || p instanceof JpsAnonymousRole || p instanceof JpsAuthenticatedRole) {
          subject.getPrincipals().add(p);
        }else if (p instanceof WLSGroup) {
          subject.getPrincipals().add(p);
        } 
        else{
            subject.getPrincipals().add(getUserPrincipal(p.getName()));
        }
          
          boolean hasPermission = policy.hasPermission(subject, permission);
          
          if (hasPermission) {
              results.add(p);
          }
          
      }


    _LOG.exiting(CLASS_NAME, METHOD_NAME, results);
    return results;
  }


  /**
   * Get Anonymous User principal
   * @return the anonymous user principal, or null if it cannot be determined
   */
  public static Principal getAnonymousUser() {
    String METHOD_NAME = "getAnonymousUser";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {
      Subject s = SubjectUtil.getAnonymousSubject();
      if (s == null) {
        return null;
      }
      return SubjectUtil.getAnonymousUser(s);
    } catch (Exception e) {
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Got NPE, hence defaulting the anonymous user name to" +
                "anonymous");
      return null;
    } finally {

      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

  }

  /**
   * Static method to get the name of the anonymous user as defined in JPS service context.
   * @return The name of the anonymous user ("anonymous") if one has not been found.
   */
  public static String getAnonymousUserName() {
    String METHOD_NAME = "getAnonymousUserName";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    Principal user = getAnonymousUser();
    if (user != null) {
      return user.getName();
    }
    return "anonymous";
  }

  /**
   * Gets Anonymous roles
   * @return
   */
  public static Principal getAnonymousRole() {
    String METHOD_NAME = "getAnonymousRole";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {
      Subject s = SubjectUtil.getAnonymousSubject();
      if (s == null) {
        return null;
      }
      return SubjectUtil.getAnonymousRole(s);
    } catch (Exception npe) {
      _LOG.warning(npe);
    } finally {

      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return null;
  }

  /**
   * Authentication of user with password. This method assumes that current subject has a valid
   * user principal of the same type.
   * @param userName name of the username principal
   * @param password a clear text password
   * @throws WCSecurityException if authentication fails
   */
  public static void authenticate(String userName,
                                  String password) throws WCSecurityException {
    String METHOD_NAME = "authenticate";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (userName == null || userName.equals("")) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.USERS_NOT_FOUND,
                                    new Object[] { userName }, null, null);
    }
    if (password == null || password.equals("")) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.PASSWORD_NULL,
                                    new Object[] { userName }, null, null);
    }
    IdentityStore store = getWorkplaceDefaultIdentityStore();
    boolean isDefaultIDStore = true;
    if (store == null) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY,
                                    new Object[] { userName }, null, null);
    }
    try {
      UserManager usrmanager;

      usrmanager = store.getUserManager();

      usrmanager.authenticateUser(userName, password.toCharArray());
      if (!isDefaultIDStore) {
        store.close();
      }
    } catch (AuthenticationException ae) {
      String resourceBundleKey;
      // map the password policy error code to a message key
      switch (ae.getPasswordPolicyError()) {
      case 9000:
        resourceBundleKey = WebCenterErrorBundle.PASSWORD_MISMATCH;
        break;
      case 9001:
        resourceBundleKey = WebCenterErrorBundle.PASSWORD_ACCOUNT_LOCKED;
        break;
      case 9005:
        resourceBundleKey = WebCenterErrorBundle.PASSWORD_MISMATCH;
        break;
      case 9011:
        resourceBundleKey = WebCenterErrorBundle.PASSWORD_ACCOUNT_LOCKED;
        break;
      case 9050:
        resourceBundleKey = WebCenterErrorBundle.ACCT_DISABLED_ERROR;
        break;
      case 9053:
        resourceBundleKey = WebCenterErrorBundle.ACCT_INACTIVE_ERROR;
        break;
      default:
        resourceBundleKey = WebCenterErrorBundle.PASSWORD_MISMATCH;
        break;
      } // end switch on policy error code
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME, resourceBundleKey, new Object[] { userName },
                                    ae,
                                    null);
    } // end catch AuthenticationException
    catch (AuthenticationWarningException e) {
      //process successful authentication with warning
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Success with Warning for user : " + userName + " !!");
      switch (e.getPasswordPolicyWarning()) {
      case 9002:
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Password expire warning !!" + e);
        break;
      case 9008:
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Grace login !!" + e);
        break;
      case 9009:
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  "Must change password !!" + e);
        break;
      default:
        break;
      }
    } catch (IMException e) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY, new Object[] { userName },
                                    e, null);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Changes the password of the user and authenticates with the new password.
   * @param userName
   * @param password the current clear text password
   * @param newPassword the new clear text password
   * @throws WCSecurityException if the password change or authentication fails
   */
  public static void setPassword(String userName, String password, String newPassword) throws WCSecurityException {
    String METHOD_NAME = "setPassword";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (userName == null || userName.equals("")) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.USERS_NOT_FOUND, new Object[] { userName }, null,
                                    null);
    }
    if (password == null || password.equals("")) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.PASSWORD_NULL, new Object[] { userName }, null,
                                    null);
    }

    if (newPassword == null || newPassword.equals("")) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.PASSWORD_NULL, new Object[] { userName }, null,
                                    null);
    }
    IdentityStore store = getWorkplaceDefaultIdentityStore();
    boolean isDefaultIDStore = true;
    if (store == null) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY,
                                    new Object[] { userName }, null, null);
    }
    try {
      UserManager usrmanager;

      usrmanager = store.getUserManager();
      User usr = WebCenterSecurityUtils.searchUser(userName);
      if (usr == null) {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.PROBLEM_RETRIEVING_USER_NAMES,
                                      new Object[] { userName }, null, null);
      }
      UserProfile prof = usr.getUserProfile();
      prof.setPassword(password.toCharArray(), newPassword.toCharArray());
      usrmanager.authenticateUser(userName, newPassword.toCharArray());

      if (!isDefaultIDStore) {
        store.close();
      }
    } catch (AuthenticationException ae) {
      // map the password policy error code to a message key
      switch (ae.getPasswordPolicyError()) {
      case 9000:
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.PASSWORD_EXPIRED, new Object[] { userName }, ae,
                                      null);
      case 9001:
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.PASSWORD_ACCOUNT_LOCKED,
                                      new Object[] { userName }, ae, null);
      case 9005:
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.PASSWORD_EXPIRED,
                                      new Object[] { userName }, ae, null);
      case 9011:
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.PASSWORD_ACCOUNT_LOCKED,
                                      new Object[] { userName }, ae, null);
      case 9050:
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.ACCT_DISABLED_ERROR,
                                      new Object[] { userName },
                                      ae,
                                      null);
      case 9053:
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.ACCT_INACTIVE_ERROR,
                                      new Object[] { userName }, ae, null);
      default:
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.PASSWORD_MISMATCH,
                                      new Object[] { userName }, ae, null);
      } // end switch on policy error code
    } // end catch AuthenticationException
    catch (AuthenticationWarningException e) {
      //process successful authentication with warning
      _LOG.info(CLASS_NAME, METHOD_NAME,
                "Success with Warning !!");
      switch (e.getPasswordPolicyWarning()) {
      case 9002:
        _LOG.warning(CLASS_NAME, METHOD_NAME,
                     "Password expire warning !!" + e);
        break;
      case 9008:
        _LOG.warning(CLASS_NAME, METHOD_NAME, "Grace login !!" + e);
        break;
      case 9009:
        _LOG.warning(CLASS_NAME, METHOD_NAME,
                     "Must change password !!" + e);
        break;
      default:
        break;
      }
    } catch (IMException e) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.UNABLE_TO_SET_PASSWORD, new Object[] { userName }, e,
                                    null);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }


  /**
   * Creates an instance of the given permission class, using its (name, action) constructor
   * or, failing that, its single String constructor.
   * @param permClass the permission class
   * @param name the permission target name
   * @param action the action
   * @throws WCSecurityException if the permission cannot be instantiated
   */
  public static Permission getPermissionClassInstance(Class permClass,
                                                      String name,
                                                      String action) throws WCSecurityException {

    String METHOD_NAME = "getPermissionClassInstance";
    WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    Object[] arglist = null;
    final Class variables[] = new Class[2];
    variables[0] = String.class;
    variables[1] = String.class;
    Constructor permConstr;
    try {
      permConstr = permClass.getConstructor(variables);
      arglist = new Object[2];
      arglist[0] = name;
      arglist[1] = action;

    } catch (NoSuchMethodException e) {
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Got an exception while initializing a two parameter constructor, so instantiating single parameter constructor");
      final String singleParamVar;
      if ((name == null) || name.equals("")) {
        singleParamVar = action;
      } else {
        if ((action == null) || action.equals("")) {
          singleParamVar = name;
        }
        //both name and action contain values
        else {
          singleParamVar = null;
        }
      }
      final Class newVariables[] = new Class[1];
      newVariables[0] = String.class;

      try {
        permConstr = permClass.getConstructor(newVariables);
      } catch (NoSuchMethodException ex) {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.NO_SUCH_CONSTRUCTOR,
                                      new Object[] { permClass }, ex, null);
      }

      arglist = new Object[1];
      arglist[0] = new String(singleParamVar);
    }
    try {
      Permission perm = (Permission)permConstr.newInstance(arglist);
      WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
      return perm;
    } catch (Exception e) {
      throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                    WebCenterErrorBundle.CANNOT_INSTANTIATE_CLASS,
                                    new Object[] { permClass },
                                    e, null);
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Get the current JPS Default Policy store.
   * @return the Default PolicyStore
   */
  public static PolicyStore getDefaultPolicyStore() throws WCSecurityException {
    return getWorkplaceDefaultPolicyStore();
  }


  /**
   * Create the name of a WebCenter application specific role name
   * @param scope - the scope of the service
   * @param wpRoleStr - the name of the workplace role value
   */
  public static String getPolicyRoleName(String scope, String wpRoleStr) {
    if ((wpRoleStr == null) || wpRoleStr.equals("")) {
      return "";
    } else if ((scope == null) || scope.equals("")) {
      return wpRoleStr;
    }
    return (scope + "#-#" + wpRoleStr);
  }

  /**
   * The role name is the name of the webcenter application role.
   * @return the name of the workplace role value
   */
  public static String getScopedRoleName(String scope, String policyRoleStr) {
    if ((policyRoleStr == null) || policyRoleStr.equals("")) {
      return null;
    } else if ((scope == null) || scope.equals("")) {
      return null;
    } else if (policyRoleStr.startsWith(scope + "#-#")) {
      return policyRoleStr.substring(policyRoleStr.indexOf("#-#") +
                                     "#-#".length()) ;
    } else {
      return null;
    }
  }

  /**
   * Get the scope name of webcenter role from policy role string.
   * @param policyRoleStr - the policy role name
   * @return the scope name part of policy role string.
   */
public static String getScopeOfRole(String policyRoleStr) {
    if ((policyRoleStr == null) || policyRoleStr.equals("")) {
      throw new IllegalArgumentException("Argument 'policyRoleStr' must not be empty or NULL");
    }
    int iAfterScope = policyRoleStr.lastIndexOf("#-#");
    return iAfterScope < 0 ? null : policyRoleStr.substring(0, iAfterScope);
  }

  /**
   * Get the application policy from WebCenter'd default policy store connection
   * @return the Application Policy
   */
  public static ApplicationPolicy getApplicationPolicy() throws WCSecurityException {
    try {
      ApplicationPolicy appPolicy =
        (ApplicationPolicy)java.security.AccessController.doPrivileged(new PrivilegedExceptionAction() {
            public Object run() throws WCSecurityException {
              PolicyStore policyStore = WebCenterSecurityUtils.getDefaultPolicyStore();
              if (policyStore == null) {
                throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                              WebCenterErrorBundle.POLICYSTORE_CANNOT_BE_NULL,
                                              new Object[] { CLASS_NAME }, null, null);
              }
              try {
                return policyStore.getApplicationPolicy(WebCenterSecurityUtils.getApplicationName());
              } catch (JpsException e) {
                throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                              WebCenterErrorBundle.APPLICATION_POLICY_NOT_FOUND,
                                              new Object[] { CLASS_NAME }, e, null);
              }
            }
          });
      return appPolicy;
    } catch (Exception e) {
      if (e instanceof WCSecurityException) {
        throw(WCSecurityException)e;
      } else if (e instanceof java.security.PrivilegedActionException) {
        //Warn : This code below make sense only if you getApplicationPolicy is the LAST /ONLY function calling doPrivileged
        //as the getException would return just the last function's checked exception.
        throw (WCSecurityException)((PrivilegedActionException)e).getException();
      } else {
        throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                      WebCenterErrorBundle.APPLICATION_POLICY_NOT_FOUND,
                                      new Object[] { CLASS_NAME }, e, null);
      }
    }
  }


  public static Subject getAdminSubject() throws WCSecurityException {

    Subject origSubject = ADFContext.getCurrent().getSecurityContext().getSubject();
    Subject subject = null;
    if (origSubject != null) {
      subject =
          new Subject(false, origSubject.getPrincipals(), origSubject.getPublicCredentials(),
                      origSubject.getPrivateCredentials());
    } else {
      subject = new Subject(false, new HashSet(), new HashSet(), new HashSet());
    }
    subject.getPrincipals().add(getApplicationRole(ADMIN_ROLE));
    return subject;
  }

  public static String searchAndRemoveActionString(String allActions,
                                                   String matchingStr) {
    final String METHOD_NAME = "searchAndRemoveActionString";
    WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                            "The parameters: allActions " + allActions +
                            " Matching String:" + matchingStr);
    String targetStrAction = "";
    StringTokenizer tokenizedActions =
      new StringTokenizer(allActions, ",");
    while (tokenizedActions.hasMoreElements()) {
      String action = (String)tokenizedActions.nextElement();
      if (!(action.equals(matchingStr))) {
        targetStrAction = targetStrAction + action + ',';
      }
    }
    String returnStr =
      (targetStrAction.equals("")) ? targetStrAction : targetStrAction.substring(0,
                                                                                 targetStrAction.length() -
                                                                                 1);
    WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME, returnStr);
    return returnStr;
  }

  /**
   * Utility method to return whether the given role is a
   * variant of default JPS role "authenticated-role"
   * @param roleName
   */
  public static boolean isAuthenticatedUserRole(String roleName) {
    if (roleName.endsWith(AUTHENTICATED_ENTR_ROLE))
      return true;
    return false;
  }

  /**
   * Utility method for creating a userId for access in mds.
   * @param userID
   * @return String
   */
  public static String getEscapedUserId(String userID) {

    if ( userID == null || userID.equals("[null]"))  {
      throw new ADFSecurityRuntimeException("EXC_NO_AUTHENTICATED_USER");
    }
    String escapedUser = WebCenterUtils.escapeMDSSpecialCharacters(userID);
    return escapedUser;
  }


  /**
   * Returns true if the specified user can view content against the specified service in the the specified scope.
   * @param scopeGUID scope
   * @param serviceId the service  id
   * @param userId the user's Id
   * @return true if the required access control is set or false if user is not allowed to view the content.
   */
  public static boolean isViewingAllowedOn(String scopeGUID, String serviceId, String userId){
      try {
          if ("oracle.webcenter.peopleconnections.profile".equals(serviceId)) {
              // use api specific to   profile service to check view permsiison
              String acl = ProfileInternalUtils.getBasicACLValue();
              String userName = null;
              if (userId != null && !userId.equals("anonymous")) {
                  userName = ProfileFactory.getProfileManager().getProfileByGUID(userId).getUserName();
              } else {
                  userName = userId;
              }
              return profileIsAccessAllowedOn(userName, acl); 
          } else {
              if (scopeGUID == null) {
                  scopeGUID = ServiceContext.getContext().getDefaultScope().getName();
              }
              PreferencesManager pm = PreferencesManagerFactory.getInstance().createPreferencesManager(WebCenterSecurityUtils.getApplicationName(), scopeGUID, serviceId, mDefaultPreferences);
              return pm.canView(userId); 
          }
      } catch (Exception e) {            
        _LOG.severe(e);
        return false;
      }
  }

  /**
   * Checks whether the given role holds a community permission with the manageMembership action,
   * or, when manageImplies is set, with the manage action (which covers membership).
   */
  public static boolean roleContainsManageMembershipPermission(String roleName, ApplicationPolicy appPolicy,
                                                               boolean manageImplies) throws WCSecurityException {
      try {
          if (roleName == null || roleName.equals("")) {
            return false;
          }
          List<AppRoleEntry> roles = searchApplicationRole(appPolicy, roleName);
          JpsApplicationRole appRole = roles.size() > 0 ? roles.get(0).getApplicationRole() : null;
          if (appRole == null) {
            return false;
          }
          Subject s = new Subject();
          s.getPrincipals().add(appRole);
          Enumeration enumeration = appPolicy.getPermissions(s).elements();
          while (enumeration.hasMoreElements()) {
            Permission p = (Permission)enumeration.nextElement();
            if (p instanceof CommunityPermission) {
              List<String> actions = Arrays.asList(p.getActions().split(","));
              if (actions.contains("manageMembership") || (manageImplies && actions.contains("manage"))) {
                return true;
              }
            }
          }
          return false;
      } catch (Exception ex) {
          if (ex instanceof WCSecurityException) {
            throw(WCSecurityException)ex;
          }
          throw new WCSecurityException(ERROR_RES_BUNDLE_NAME, WebCenterErrorBundle.ERROR_CHECKING_MANAGE_PERM,
                                        new Object[] { roleName }, ex, null);
      }
  }

  /**
   * Checks whether the given role holds a community permission with the configure or manage action.
   * @param roleName
   * @param appPolicy
   * @return
   * @throws WCSecurityException
   */
  public static boolean roleContainsCommunityConfigPermission(String roleName, ApplicationPolicy appPolicy) throws WCSecurityException {
      String METHOD_NAME = "roleContainsCommunityConfigPermission";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      try {
          boolean containsPermission = false;
          if (roleName == null || roleName.equals("")) {
            return containsPermission;
          }
          List<AppRoleEntry> roles = searchApplicationRole(appPolicy, roleName);
          if (roles.size() <= 0) {
            return containsPermission;
          }
          JpsApplicationRole appRole = roles.get(0).getApplicationRole();
          if (appRole == null) {
            return containsPermission;
          }
          Subject s = new Subject();
          s.getPrincipals().add(appRole);
          Enumeration enumeration = appPolicy.getPermissions(s).elements();
          while (enumeration.hasMoreElements()) {
            Permission p = (Permission)enumeration.nextElement();
            if (p instanceof CommunityPermission) {
                if (containsAction("configure", p) || containsAction("manage", p)){
                    containsPermission = true;
                }
                
            }
          }
          return containsPermission;
        } catch (Exception ex) {
          if (ex instanceof WCSecurityException) {
            throw(WCSecurityException)ex;
          } else {
            throw new WCSecurityException(ERROR_RES_BUNDLE_NAME,
                                          WebCenterErrorBundle.ERROR_CHECKING_MANAGE_PERM,
                                          new Object[] { roleName }, ex, null);
          }
        } finally {
          _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }
  }
  

    /**
     * setPermissionToTemplateRole() sets permission to the Template Roles.
     * @param templateRoleName
     * @param template
     * @throws WCSecurityException
     */
    public static void setPermissionToTemplateRole(String templateRoleName,
                                                   SpaceTemplate template) throws WCSecurityException {
        String METHOD_NAME = "setPermissionToTemplateRole";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        String templateScopeName = "";
        String templateName = "";

        try {
            MDSSession session = getMDSSession();
            templateName = template.getName(session);
            templateScopeName = getTemplateScopeNameFromId(templateName);
            WCSecurityManager secMgr = template.getSecurityManager();
            
            // Set Permission for the template scope
            String permObj = CommunityPermission.getPermObjectForTemplateName(templateScopeName);
            if ("TemplateModerator".equals(templateRoleName)) {
                secMgr.setPermissionToRole(templateRoleName, CommunityPermission.class, permObj, "manage",
                                           templateScopeName,
                        true);
                if (_LOG.isFiner()) {
                    _LOG.finer(CLASS_NAME, METHOD_NAME,
                                        "createTemplateRole: Granted manage permission" +
                                        "on template" + templateName + "for role" +
                                        templateRoleName);
                }
            } else {
                secMgr.setPermissionToRole(templateRoleName, CommunityPermission.class, permObj, "view",
                                           templateScopeName,
                        true);
                if (_LOG.isFiner()) {
                    _LOG.finer(CLASS_NAME, METHOD_NAME,
                                        "createTemplateRole: Granted view permission" +
                                        "on template" + templateName + "for role" +
                                        templateRoleName);
                }
            }
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                                "createTemplateRole: Setting permissions on the services for each of the created roles");
            ServiceContext svcCtx = ServiceContext.getContext();
            Map<String, ServiceRefsType.ServiceRefType> servicesMap = null;
            WebCenterConfig wcConfig = WebCenterConfig.getInstance();
            Scope templateScope = svcCtx.findScope(templateScopeName);
            servicesMap = wcConfig.getGSSecurityServices(templateScope);
            ServiceRegistry svcReg = svcCtx.getServiceRegistry();
            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME,
                            "createTemplateRole: Preparing the service list" +
                            " from the services listed under servicesDisplayedInGSSecurity in" +
                            "service-usage.xml");
            }
            Collection<ServiceRefsType.ServiceRefType> servicesCollection =
                servicesMap.values();
            for (ServiceRefsType.ServiceRefType serviceMetadata :
                 servicesCollection) {
                String serviceId = serviceMetadata.getId();
                Service service = null;
                try {
                    service = svcReg.getService(serviceId);
                } catch (ServiceNotFoundException ex) {
                    _LOG.warning(CLASS_NAME, METHOD_NAME,
                                              "Service" + serviceId + " is not available due to = " +
                                              ex.getLocalizedMessage());
                    continue;
                }
                if (service != null && service.isConfigured()) {
                    //Add permissions only for those service which are provisioned
                    // for the  particular service
                    try {
                        ScopeAPI cmd = CommandService.getScopeAPI(serviceId);
                        if (cmd == null)
                            continue;
                        if (!cmd.isProvisioned(templateScopeName)) {
                            if (_LOG.isFiner()) {
                                _LOG.finer(CLASS_NAME, METHOD_NAME,
                                                    "service" + " is not provisioned " +
                                                    serviceId);
                            }
                            continue;
                        }
                    } catch (CommandException e) {
                        _LOG.warning("Unexpected error occurred while" +
                                                  "fetching the CommandAPI for service id " + serviceId +
                                                  "due to ", e.getLocalizedMessage());
                        continue;
                    }
                    //get the service security Metadata for that service.
                    ExtensionMetadata eMetadata =
                        getServiceSecurityExtension(service.getId(),
                                                    svcCtx);
                    if (eMetadata == null) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME,
                                            "Service " + service.getName() +
                                            " does not implement a " +
                                            "security extension for authorization");
                        continue;
                    }

                    // set permission to the template role for permission based service
                    // and service which have 2 values (say view and manage) we are setting only one, view
                    if (eMetadata instanceof ExtensionPermissionMetadata) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME,
                                            "Fetching the ExtensionPermissionMetdata for " +
                                            "service" +
                                            serviceId);
                        ExtensionPermissionMetadata servicePermMetadata =
                            (ExtensionPermissionMetadata)eMetadata;
                        String servicePermissionObjStr =
                            servicePermMetadata.getTargetId().replace("@scope@",
                                                                      oracle.webcenter.webcenterapp.internal.model.WebCenterUtils.getGUIDFromScope(templateScopeName));
                        Class servicePermissionClass =
                            getServicePermissionClass(servicePermMetadata);
                        {
                            secMgr.setPermissionToRole(templateRoleName,
                                                       servicePermissionClass,
                                                       servicePermissionObjStr,
                                                       "view",
                                                       templateScopeName,
                                                       true);
                            if (_LOG.isFiner()) {
                                _LOG.finer(CLASS_NAME, METHOD_NAME,
                                                    "Set view action on the " + service.getName() +
                                                    "for role " + templateRoleName);
                            }
                        }
                    } // end if  instanceof Extension Permission
                    else if ((Object)eMetadata instanceof ExtensionRoleMappingMetadata) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME,
                                            "Setting the role for role mapped service " +
                                            serviceId);
                        oracle.webcenter.security.rolemapping.RoleManager rm =
                            new oracle.webcenter.security.rolemapping.RoleManager();
                        String wcPolicyRoleName =
                            getPolicyRoleName(oracle.webcenter.webcenterapp.internal.model.WebCenterUtils.getGUIDFromScope(templateScopeName),
                                              templateRoleName);
                        rm.mapRole(wcPolicyRoleName, serviceId,
                                   serviceToPermissionsMap.get(serviceId), templateScope,
                                   null);
                        if (_LOG.isFiner()) {
                            _LOG.finer(CLASS_NAME, METHOD_NAME,
                                                "Mapped view role to " + service.getName() +
                                                "for role " + templateRoleName);
                        }
                    }
                } // service not available
                else {
                    if (_LOG.isFiner()) {
                        _LOG.finer(CLASS_NAME, METHOD_NAME,
                                            "Service" + serviceId +
                                            " is null or its not configured");
                    }
                }
            } //end for loop

        } catch (Exception e) {
            if (e instanceof WCSecurityException) {
                throw(WCSecurityException)e;
            } else {
                throw new WCSecurityException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                              SpacesErrorBundle.ERROR_CREATE_TEMPLATE_ROLE,
                                              new Object[] { templateRoleName,
                                                             templateName },
                                              e, null);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);


    }

    
  /////////////////////////////////////////////////////////////////////////////
  // PRIVATE METHODS
  /////////////////////////////////////////////////////////////////////////////
  
   /**
    * Checks if the current user is allowed to access resource associated with the specified profile.
    *
    * @param username the user whose profile is accessed
    * @param accessControlLevel the access control level of the profile
    * @return true if the user can access the resource associated with this object, false otherwise.
    */
   private static boolean profileIsAccessAllowedOn(String username, String accessControlLevel) throws Exception {
       String METHOD_NAME = "isAccessAllowedOn";
       boolean allowed = false;
       //return false if user does not have permission to perform viewing operations, even if the user's ACL allows it
       if (!ProfileInternalUtils.isActionPermitted("view")) {
           return allowed;
       }
       if (username != null) {
           SecurityContext securityCtx = ADFContext.getCurrent().getSecurityContext();
           if (_LOG.isFinest()) {
               _LOG.finest(CLASS_NAME, METHOD_NAME, "control level is {0}", accessControlLevel);
           }
           if (_ACS_LEVEL_NONE.equals(accessControlLevel)) {
               allowed = false;
           }
           if (_ACS_LEVEL_SELF.equals(accessControlLevel)) {
               if (username.equals(securityCtx.getUserName())) {
                   allowed = true;
               }
           }
           else if (_ACS_LEVEL_CONNECTIONS.equals(accessControlLevel)) {
               if (username.equals(securityCtx.getUserName())) {
                   // just a quick optimisation to avoid lookups for own information
                   allowed = true;
               }
               else if ("anonymous".equals(username)) {
                   allowed = false;
               }
               else if (ConnectionsServiceFactory.getInstance().getConnectionsManager().findConnection(securityCtx.getUserName(), username) != null) {
                   allowed = true;
               }
           }
           else if (_ACS_LEVEL_USERS.equals(accessControlLevel)) {
               if (securityCtx.isAuthenticated()) {
                   allowed = true;
               }
           }
           else if (_ACS_LEVEL_PUBLIC.equals(accessControlLevel)) {
               allowed = true;
           }
       }
       else if (username == null) {
           if (_LOG.isFinest()) {
               _LOG.finest(CLASS_NAME, METHOD_NAME, "user is public");
           }
           if (_ACS_LEVEL_PUBLIC.equals(accessControlLevel)) {
               allowed = true;
           }
       }
       _LOG.exiting(CLASS_NAME, METHOD_NAME, allowed);
       return allowed;
   }
        
   /**
     * Returns the scope name for the template represented by the specified <code>id</code>.
     * @param id the template id.
     * @return a scope name.
     */
    private static String getTemplateScopeNameFromId(String id) {
        return TEMPLATE_SCOPE_PREFIX + id;
    }    

    private static final MDSSession getMDSSession() {
        return WCApplicationContext.getCurrentInstance().getMDSSession();
    }    
  /////////////////////////////////////////////////////////////////////////////
  // MEMBERS
  /////////////////////////////////////////////////////////////////////////////
    
  private static final String ERROR_RES_BUNDLE_NAME = WebCenterErrorBundle.class.getCanonicalName() ;
  private static final String CLASS_NAME = WebCenterSecurityUtils.class.getName();
  private static ADFLogger _LOG =
    ADFLogger.createADFLogger(WebCenterSecurityUtils.class, WebCenterErrorBundle.class.getName());
  private static final boolean checkPermissionEnabled =
    Boolean.parseBoolean(System.getProperty("oracle.workplace.permissions.check",
                                            "true"));
  private static final String ADMIN_ROLE = "webcenter#-#defaultadministrator";

  private static final String USER_UNIQUE_ID = "USER_UNIQUE_ID";
    
  private static Map mPagePrevActionMap = new HashMap();
  static {
      // Maps the resource action strings to the MD action values.
      mPagePrevActionMap.put("view", new Integer(5));
      mPagePrevActionMap.put("update", new Integer(3));
      mPagePrevActionMap.put("create", new Integer(1));
      mPagePrevActionMap.put("manage", new Integer(0));
      mPagePrevActionMap.put("delete", new Integer(2));
      mPagePrevActionMap.put("personalize", new Integer(4));
  }  
  
  private static Map mDefaultPreferences = new HashMap();
  static {
      // Default visibility preferences.
      mDefaultPreferences.put("accesscontrol.value.accessControlLevel", "CONNECTIONS");
      mDefaultPreferences.put("accesscontrol.endUserConfigurable", true);   
      // Default preferences for the Connections service.
      mDefaultPreferences.put("connectionsVisibility.accessControlSettings.accessControlLevel", "CONNECTIONS");
      mDefaultPreferences.put("connectionsVisibility.personalizable", true);      
      // Default preferences for the Participants service.
      mDefaultPreferences.put("visibility.accessControlSettings.accessControlLevel", "CONNECTIONS");
      mDefaultPreferences.put("visibility.endUserConfigurable", true);      
  }
    
  private static final String AUTHENTICATED_ENTR_ROLE = "authenticated-role";  
    
  public static Map<String, String> serviceToManagePermissionsMap = new HashMap<String, String>();
  private static final String TEMPLATE_SCOPE_PREFIX = "spacetemplate/";
   
  static {
    serviceToManagePermissionsMap.put("oracle.webcenter.doclib", "1,2,3,4");
    serviceToManagePermissionsMap.put("oracle.webcenter.collab.forum","8");
    serviceToManagePermissionsMap.put("oracle.webcenter.collab.announcement","3");
    serviceToManagePermissionsMap.put("oracle.webcenter.collab.rtc","1");
    serviceToManagePermissionsMap.put("oracle.webcenter.collab.mail","2");
    
  }
  
  private static Map<String, String> serviceToPermissionsMap =  new HashMap<String, String> ();
  static {

      serviceToPermissionsMap.put("oracle.webcenter.doclib", "4");
      serviceToPermissionsMap.put("oracle.webcenter.collab.forum", "1");
      serviceToPermissionsMap.put("oracle.webcenter.collab.announcement", "1");
  }    
  
  // Access control levels of the user profile service.
  private static final String _ACS_LEVEL_PUBLIC       = "PUBLIC";
  private static final String _ACS_LEVEL_USERS        = "USERS";
  private static final String _ACS_LEVEL_CONNECTIONS  = "CONNECTIONS";
  private static final String _ACS_LEVEL_SELF         = "SELF";
  private static final String _ACS_LEVEL_NONE         = "NONE";
}
