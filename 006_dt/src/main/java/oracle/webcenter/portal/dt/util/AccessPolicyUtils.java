package oracle.webcenter.portal.dt.util;

import java.lang.reflect.Constructor;
import java.security.Permission;
import java.security.Principal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.info.AppRoleEntry;
import oracle.security.jps.service.policystore.info.GrantEntry;
import oracle.security.jps.service.policystore.info.GranteeEntry;
import oracle.security.jps.service.policystore.info.PermissionEntry;
import oracle.security.jps.service.policystore.info.PrincipalEntry;
import oracle.webcenter.dt.security.SecurityUtil;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

/**
 * Utility class to help DT retrieve and update security 
 * permissions for the design time. 
 */
public class AccessPolicyUtils {

  // NOTE: Permission actions provided as constants for convenience.
  public static final String EDIT_ACTION       = "edit";
  /**
   * Several actions on one permission are stored joined by LIST_DELIMITER, for example
   * "edit,manage".
   */
  public static final String UPDATE_ACTION     = "update";
  public static final String MANAGE_ACTION     = "manage";
  
  private static final String SOURCE_CLASS =
      AccessPolicyUtils.class.getName();
  private static final ADFLogger sLogger =
      ADFLogger.createADFLogger(SOURCE_CLASS);
  private static final ResourceBundle sResourceBundle =
      ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

  private static final String LIST_DELIMITER = ",";
  
  /**
   * Returns a list of RolePermissionSet objects containing permissions 
   * of all the application roles for this application.
   * @param context The design time context.
   * @param permTarget The permission target.
   * @param permClassName The name of the class in the Permission.
   * @return A list of RolePermissionSet objects containing permissions 
   *    of all the application roles for this application.
   */
  public static List<RolePermissionSet> getAllRolePermissions(Context context, String permTarget, String permClassName) {
    final String METHOD_NAME = "getAllRolePermissions";
    
    try {
      ApplicationPolicy appPolicy = SecurityUtil.getApplicationPolicy(context);
      // With no application policy there are no roles to report, so the result is an empty list,
      // not null.
      if (appPolicy == null) {
        return Collections.emptyList();
      }
    
      // Look for permissions of interest in all the grants.
      Map<String, RolePermissionSet> rolePermMap = new HashMap<String, RolePermissionSet>();
          
      // Only the first principal of each grant is looked at; grants without a principal are
      // skipped.
      for (GrantEntry grant : appPolicy.getGrantEntries()) {
        Principal principal = getPrincipalFromGrant(grant);
        if (principal == null) {
          continue;
        }
        
        String role = principal.getName();
        
        Permission perm = getMatchingPermissionFromGrant(grant, permClassName, permTarget);
    
        // If several grants match the same role, the last one seen replaces earlier entries in the
        // map.
        if (perm != null) {
          String actions = perm.getActions();        
          // The action string is split on commas as is, so "edit, manage" would keep the leading
          // space on " manage".
          rolePermMap.put(role, new RolePermissionSet(role, actions.split(LIST_DELIMITER)));
        }
      }
    
      // Create a role permission object for each role which might have nothing set.
      List<RolePermissionSet> rolePerms = new ArrayList<RolePermissionSet>();
      // Every role appears once in the result in getAllRoles order; roles without a matching grant
      // get an empty permission set.
      for (Principal role : getAllRoles(appPolicy, context)) {
        String roleName = role.getName();
        if (rolePermMap.containsKey(roleName)) {
          rolePerms.add(rolePermMap.get(roleName));
        } else {
          rolePerms.add(new RolePermissionSet(roleName, (String[]) null));
        }
      }
        
      return rolePerms;
    } catch (Exception e) {
      sLogger.warning(SOURCE_CLASS,
                      METHOD_NAME,
                      sResourceBundle.getString("ERROR_RETRIEVING_ROLES"),
                      e);
    }

    return Collections.emptyList();
  }

  /**
   * Updates the permissions for the role in the rolePerms parameter according to 
   * the values in that object.
   * @param context The design time context.
   * @param rolePerms The RolePermissionSet holding the role permission set.
   * @param permTarget The permission target.
   * @param permClassName The name of the class of the Permission.
   */
  public static void updatePermissionsForRole(Context context,
                                              RolePermissionSet rolePerms,
                                              String permTarget,
                                              String permClassName) {
    final String METHOD_NAME = "updatePermissionsForRole";
    
    // Errors are logged with the role name and not rethrown, so the caller sees no failure.
    try {
      updatePermissionActions(context, rolePerms, permTarget, permClassName);
    } catch (Exception e) {
      String msg = sResourceBundle.getString("ERROR_UPDATING_PERMISSIONS");
      msg = MessageFormat.format(msg, rolePerms.getRoleName());
      sLogger.warning(SOURCE_CLASS, METHOD_NAME, msg, e);
    }
  }
    
  /**
   * Removes the permissions for the role in the roleName parameter.
   * @param context The design time context.
   * @param roleName The role for which to remove the permissions.
   * @param permTarget The permission target.
   * @param permClassName The name of the class of the Permission.
   */
  public static void removePermissionsForRole(Context context,
                                              String roleName,
                                              String permTarget,
                                              String permClassName) {
    final String METHOD_NAME = "removePermissionsForRole";
    
    try {      
      // An empty permission set makes updatePermissionActions revoke the existing permission and
      // grant nothing.
      updatePermissionActions(context,
                              new RolePermissionSet(roleName, (String[]) null),
                              permTarget,
                              permClassName);
    } catch (Exception e) {
      String msg = sResourceBundle.getString("ERROR_REMOVING_PERMISSIONS");
      msg = MessageFormat.format(msg, roleName);
      sLogger.warning(SOURCE_CLASS, METHOD_NAME, msg, e);                  
    }
  }

  /**
   * Updates the permissions for a role according to the information 
   * in rolePerms. Revokes the first matching permission of class permClassName 
   * for the role's principal and, if the role has any actions, grants a new one. 
   * @param context The design time context.
   * @param rolePerms The RolePermissionSet holding the role permission set.
   * @param permTarget The permission target.
   * @param permClassName The name of the class of the Permission.
   */
  private static void updatePermissionActions(Context context, RolePermissionSet rolePerms, String permTarget, String permClassName) throws Exception {
      ApplicationPolicy appPolicy = SecurityUtil.getApplicationPolicy(context);
      if (appPolicy == null) {
          return;
      }
    
      // Find principal associated with the role.
      String roleName     = rolePerms.getRoleName();
      Principal principal = findPrincipal(appPolicy, context, roleName);
      // An unknown role name is silently ignored, leaving the policy unchanged.
      if (principal == null) {
          return;
      }
    
      // Search for a grant involving the principal. Remove the permission if found.
      for (GrantEntry grant : appPolicy.getGrantEntries()) {
          // Check that the grant has the right principal.
          if (!principal.equals(getPrincipalFromGrant(grant))) {
              continue;
          }
        
          Permission perm = getMatchingPermissionFromGrant(grant, permClassName, permTarget);
          if (perm != null) {
              // Remove permission.
              appPolicy.revoke(new Principal[]{principal}, null, new Permission[]{perm});
              // Only the first matching permission is revoked; further matching grants for the
              // same principal stay in place.
              break;
          }
      }
    
      // Create new permission if necessary.
      if (rolePerms.hasPermissions()) {
          // The class must be loadable here and have a public (String, String) constructor, or
          // reflection throws and the caller logs it.
          Class<Permission> permClass = (Class<Permission>) Class.forName(permClassName);
      
          // The permission class is expected to have a (target, actions) constructor.
          Constructor<Permission> constructor = permClass.getConstructor(String.class, String.class);
          // Actions come from a set, so their order in the new action string is not fixed.
          Permission newPerm = constructor.newInstance(permTarget, createActionString(rolePerms.getPermissions()));
          appPolicy.grant(new Principal[]{principal}, null, new Permission[]{newPerm});
      }
  }
    

  /**
   * @param appPolicy The application policy.
   * @param context The design time context.
   * @return A list of all of the application roles for this application, 
   *   plus the authenticated role and, if defined, the anonymous role.
   */
  private static List<Principal> getAllRoles(ApplicationPolicy appPolicy, Context context) throws Exception {
    List<Principal> allRoles = new ArrayList<Principal>();
    allRoles.addAll(appPolicy.getAllAppRoles());
    // The authenticated role is always added; the anonymous role only when one is defined.
    allRoles.add(SecurityUtil.getAuthenticatedRole(context));
    Principal anonRole = SecurityUtil.getAnonymousRole(context);
    if (anonRole != null) {
      allRoles.add(anonRole);
    }
    return allRoles;
  }
    
  /**
   * Finds the principal object associated with the role. Role could be 
   * one of the following: application role, authenticated role or anonymous role.
   *  
   * @param appPolicy Application policy for the application.
   * @param context The design time context.
   * @param roleName The role for which to find a principal. 
   * @return The principal associated with the role.
   */
  private static Principal findPrincipal(ApplicationPolicy appPolicy, Context context, String roleName) throws Exception {    
    // These two names map to built-in roles rather than application roles, so they are checked
    // before searching the policy.
    if (roleName.equals("authenticated-role")) {
      return SecurityUtil.getAuthenticatedRole(context);
    }
    
    if (roleName.equals("anonymous-role")) {
      return SecurityUtil.getAnonymousRole(context);
    }
    
    // When the search returns several roles, the first one is used.
    List<AppRoleEntry> roles = appPolicy.searchAppRoles(roleName);
    if (roles != null && !roles.isEmpty()) {
      return roles.get(0).getPrincipal();
    }
    
    return null;
  }
  
  /**
   * @param grant The grant from which to get the principal.
   * @return The first principal in the grant or null if no principal is defined.
   */
  private static Principal getPrincipalFromGrant(GrantEntry grant) {
    GranteeEntry grantee = grant.getGranteeEntry();
        
    if (grantee == null) {
      return null;
    }
    
    // Null and empty principal lists are treated alike, as a grant with no principal.
    List<PrincipalEntry> principals = grantee.getPrincipalEntries();
    if (principals == null || principals.isEmpty()) {
      return null;
    }
        
    return principals.get(0).getPrincipal();
  }

  /**
   * @param grant The grant from which to retrieve a matching permission.
   * @return The first permission matching the given class name and target name in 
   *   the given grant or null if no matching permission is found.
   */
  private static Permission getMatchingPermissionFromGrant(GrantEntry grant, String permClassName, String targetName) {
    List<PermissionEntry> perms = grant.getPermissionEntries();
    for (PermissionEntry perm : perms) {
      // Class names must match exactly, so subclasses of the permission class do not count as a
      // match.
      if (permClassName.equals(perm.getPermission().getClass().getName()) &&
          perm.getTargetName().equals(targetName)) {
        return perm.getPermission();
      }
    }
        
    return null;
  }
  
  /**
   * @param actions Array of action strings for which to create a 
   *   comma-separated string.
   * @return A comma-separated list of all the actions in the actions parameter.
   */
  private static String createActionString(String[] actions) {
    StringBuilder actionString = new StringBuilder();
    // A delimiter goes between items only; {"edit","manage"} gives "edit,manage" and an empty
    // array gives "".
    for (int i = 0; i < actions.length; i++) {
      actionString.append(actions[i]);
      if (i < actions.length -1) {
        actionString.append(LIST_DELIMITER);
      }
    }
    
    return actionString.toString();
  }
    
  /**
   * Private constructor so that the class is not instantiable.
   */
  private AccessPolicyUtils() {
  }
}
