/*
 * Answers permission questions for the community service on behalf of the
 * ServicePermissionEvaluator base class, working on CommunityPermission names and scope IDs.
 * parseScopeID and isApplicableForAllScopes read the scope from a permission name in the same way
 * and treat the wildcard character as the same split: no single scope, but every scope. The
 * remaining methods build, for one space GUID, the permission names that cover it, the permission
 * class name, the actions that imply view, and the view permission itself.
 */
package oracle.webcenter.spaces.internal.model.crawler;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.security.ses.ServicePermissionEvaluator;

public class GroupSpaceServicePermissionEvaluator extends ServicePermissionEvaluator
{
  public GroupSpaceServicePermissionEvaluator()
  {
    super();
  }

  @Override
  public String getServiceID()
  {
    return "oracle.webcenter.community";
  }

  @Override
  public String parseScopeID(String permissionName)
  {
    final String METHOD_NAME = "parseScopeID";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {permissionName});
    
    String scopeId = null;
    // a wildcard scope does not name a single scope
    scopeId = CommunityPermission.getScopeId(permissionName);
    // When the scope is the wildcard, null is returned because no single scope is named;
    // isApplicableForAllScopes returns true for the same input.
    if(scopeId.equals(CommunityPermission.getWildCardChar()))
    {
      scopeId = null;
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return scopeId;
  }
  @Override
  public boolean isApplicableForAllScopes(String permissionName)
  {
    final String METHOD_NAME = "isApplicableForAllScopes";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {permissionName});

    boolean isApplicableForAllScopes = false;
    String scopeId = CommunityPermission.getScopeId(permissionName);
    if(scopeId.equals(CommunityPermission.getWildCardChar()))
    {
      isApplicableForAllScopes = true;
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return isApplicableForAllScopes;
  }

  @Override
  public List<String> getScopePermissionImpliedNames(String scopeID)
  {
    final String METHOD_NAME = "getScopePermissionImpliedNames";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {scopeID});
    List<String> scopePermissionImpliedNames = new ArrayList<String>();
    // The list holds two entries in this order: the permission name for the given space GUID, then
    // the name built from the wildcard space name.
    scopePermissionImpliedNames.add(CommunityPermission.getPermNameForSpaceGuid(scopeID));
    scopePermissionImpliedNames.add(CommunityPermission.getPermObjectForSpaceName(CommunityPermission.getWildCardChar()));

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return scopePermissionImpliedNames;
  }

  public String getPermissionClass()
  {
    return CommunityPermission.class.getName();
  }

  public List<String> getPermissionViewImpliedActions()
  {
    // The shared static list itself is returned, so a caller that modifies it changes the result
    // for every later call.
    return viewImpliedList;
  }

  @Override
  public Permission getScopeViewPermission(String scopeGuid)
  {
    final String METHOD_NAME = "getScopeViewPermission";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {scopeGuid});
    Permission p = null;
    // The permission pairs the "view" action with the same GUID-based name that
    // getScopePermissionImpliedNames puts first.
    p = new CommunityPermission(CommunityPermission.getPermNameForSpaceGuid(scopeGuid), "view");
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return p;
  }

  /**
   * Filled once by the static block with three actions, in the order manage, configure, view.
   */
  private static List<String> viewImpliedList = new ArrayList<String>(3);
  static
  {
    viewImpliedList.add("manage");
    viewImpliedList.add("configure");
    viewImpliedList.add("view");
  }

  /**
   * Passed to every entering and exiting log call in this class.
   */
  final static String CLASS_NAME = GroupSpaceServicePermissionEvaluator.class.getCanonicalName();
  private static final ADFLogger _LOG = ADFLogger.createADFLogger(GroupSpaceServicePermissionEvaluator.class);
}
