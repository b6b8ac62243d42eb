/*
 * Builds the role summary shown for a scope and reads or switches off a scope's
 * simplified-permission mode. getScopedRoles first resolves the scope's security manager through
 * getSecurityManagerFromScope, which uses the application-wide manager for a workplace scope and
 * the space's own manager otherwise. It then fetches per-role member counts and splits the
 * manager's roles into seeded and custom ones, swapping in translated descriptions for a few known
 * role names. Seeded roles come first, in the order the manager supplies, followed by custom roles
 * in sorted order. Any failure that is not already a WebCenterException is wrapped in one that
 * carries the scope id.
 */
package oracle.webcenter.webcenterapp.internal.model.security;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.portalframework.srm.model.security.SRMSecurity;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.internal.model.security.SpacesSecurityManagerImpl;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

public class WCSecurityDC 
{
  /**
   * Logger and class name used for the entering, fine and exiting trace calls in getScopedRoles.
   */
  private static final ADFLogger _LOG = ADFLogger.createADFLogger(WCSecurityDC.class);
  private static String CLASS_NAME = WCSecurityDC.class.getName();
  
  private static final String _RESOURCE_BUNDLE_NAME = "oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle";
  
  /**
   * Holds no state, so the constructor only writes a log line.
   */
  public WCSecurityDC() 
  {
    if (_LOG.isFinest())
    {
      _LOG.info("Initialized WCSecurity DC");
    }
  }
  
  /**
   * Get a list of RolesHeaderObjects containing each role of the scope and its count
   * @return A List of RolesHeaderObject
   */
  public List<RolesHeaderObject> getScopedRoles(String scopeId) throws WebCenterException
  {
    final String METHOD_NAME = "getRoleHeaders";
    _LOG.entering(CLASS_NAME, METHOD_NAME, scopeId);
    _LOG.fine(CLASS_NAME, METHOD_NAME,
              WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), 
                                                  WebCenterResourceBundle.ROLE_HEADERS_PARAM,
                                                   new Object[]{ scopeId }));
    // roleHeaders is the returned list. Seeded roles are keyed by name so they can be reordered
    // later, and custom roles are collected for sorting.
    List<RolesHeaderObject> roleHeaders = new ArrayList<RolesHeaderObject>();
    Map<String,RolesHeaderObject> seededRoles = new HashMap<String,RolesHeaderObject>();
    List<RolesHeaderObject> nonSeededRoles = new ArrayList<RolesHeaderObject>();
    WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                        SpacesResourceBundle.ALL_MEMBERS, 
                                        new String[] {});
    try
    {
      // Resolves which manager to read roles from; a null scopeId is treated as the default scope.
      WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
      
       SpacesSecurityManagerImpl spaceSecMgr=(SpacesSecurityManagerImpl)secMgr;
       // Maps each role name to its member count. A role missing from the map gets a null count in
       // its header.
       Map<String, Integer> roleCountMap= SpacesSecurityManagerImpl.getSpaceRoleCount(scopeId);
      
      Collection roles = secMgr.getRoles("");
      for (Iterator rolesIter = roles.iterator(); rolesIter.hasNext(); ) 
      {
        Object roleObj = rolesIter.next();
        // Entries of any other type in the returned collection are skipped and never reach the
        // result.
        if (roleObj instanceof WebCenterApplicationRoleWrapper) 
        {
          WebCenterApplicationRoleWrapper role = (WebCenterApplicationRoleWrapper)roleObj;
          if (role.isSeededRole()) 
          {
            String description;
            description = role.getDescription();
            // Only the Moderator seeded role has its stored description replaced by a translated
            // label; other seeded roles keep the manager's text.
            if ("Moderator".equals(role.getName())) 
            {
              description = WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                                          WebCenterResourceBundle.LABEL_MODERATOR_DESC, 
                                                          new String[] {});
            }
            // Keyed by name, so a second seeded role with the same name replaces the first.
            seededRoles.put(role.getName(), 
                            new RolesHeaderObject(role.getName(), 
                                                  role.isSeededRole(), 
                                                  description, 
                                                  roleCountMap.get(role.getName())));
          }
          else
          {
            String desc = role.getDescription();
            // These four role names get translated descriptions; any other custom role keeps the
            // description from the manager.
            if ("Public-User".equals(role.getName()))
                        desc =
                    WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                                        WebCenterResourceBundle.LABEL_PUB_USER_DESC,
                                                        new String[] {});
            else if ("Spaces-User".equals(role.getName()))
                desc =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                                            WebCenterResourceBundle.LABEL_SPA_USER_DESC,
                                                            new String[] {});
            else if ("Viewer".equals(role.getName()))
                desc =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                                            WebCenterResourceBundle.LABEL_VIEWER_DESC,
                                                            new String[] {});
            else if ("Participant".equals(role.getName()))
                desc =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                                            WebCenterResourceBundle.LABEL_PART_DESC,
                                                            new String[] {});

            nonSeededRoles.add(new RolesHeaderObject(role.getName(),
                                                     role.isSeededRole(),
                                                     desc,
                                                     roleCountMap.get(role.getName())));
          }
        }
      }
      List<String> orderedSededRoleNames = new ArrayList<String>();
      // The manager's seeded-role list fixes the display order, read through the current
      // application's MDS session.
      orderedSededRoleNames = secMgr.getSeededRoles(WCApplicationContext.getCurrentInstance().getMDSSession());
      //add seeded roles in the order with which we want them displayed
      for (String roleName : orderedSededRoleNames) 
      {
        // A seeded role whose name is not in the ordered list is left out of the result, and a
        // listed name with no matching role is skipped by the null check.
        RolesHeaderObject role = seededRoles.get(roleName);
        if (role != null) 
        {
          roleHeaders.add(role);
        }
      }
      
      // add custom roles now to the seeded roles
      Collections.sort(nonSeededRoles, new RolesHeaderObject());
      roleHeaders.addAll(nonSeededRoles);
      
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), 
                                                    WebCenterResourceBundle.ROLE_HEADER_FROM_REP_LIST,
                                                     new Object[] { roleHeaders.size() }));                                                     
      
    } 
    catch (Exception ex) 
    {
      // A WebCenterException is rethrown unchanged; anything else is wrapped with the roles-failed
      // message and the scope id.
      if (ex instanceof WebCenterException)
        throw (WebCenterException) ex;
      else
        throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(), 
                                     WebCenterErrorBundle.ROLES_FAILED_UNKNOWN_ERROR,
                                     new Object[]{ scopeId },
                                     ex,
                                     null);
      
    } 
    finally 
    {
      // Runs on failure too, so the exit trace may log a partly filled list.
      _LOG.exiting(CLASS_NAME, METHOD_NAME, roleHeaders);
    }
    return roleHeaders;
  }
  
  /**
   * Looks the scope up in the current service context and asks SecurityHelper whether it uses
   * simple permissions.
   */
  public boolean getSimplifiedPermission(String scopeId) {
      ServiceContext ctx = ServiceContext.getContext();
      Scope scope = ctx.findScope(scopeId);

      boolean simplifiedPermission = false;
      simplifiedPermission = SecurityHelper.isUsingSimplePermissions(scope);
      return simplifiedPermission;
  }

  public void saveSimplifiedPermission(String scopeId) throws WebCenterException {
      try { 
          ServiceContext ctx = ServiceContext.getContext();
          Scope scope =  ctx.findScope(scopeId);

          // turn the simplified permission property off for the scope
          Map<String, String> properties = new HashMap(1);
          // Setting this scope property to "false" switches the scope back to the full permission
          // model before the site resource's simplified permission is deleted.
          properties.put("o.w.security.framework.simplifiedPermissions", "false");
          ctx.setScopeProperties(scope.getGUID(), properties);
          SRMSecurity srm = new SRMSecurity();
          srm.deleteSiteResourceSimplifiedPermission(scope);
      }
      catch (Exception ex) 
      {
        // Same wrapping as getScopedRoles, but with the error for a failed permission-model
        // change.
        if (ex instanceof WebCenterException)
          throw (WebCenterException) ex;
        else
          throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(), 
                                       WebCenterErrorBundle.ERROR_CHANGING_PERM_MODEL,
                                       new Object[]{ scopeId },
                                       ex,
                                       null);
        
      } 
  }

  /**
   * Returns the security manager of the workplace for a workplace scope,
   * or the security manager of the space otherwise
   * @param scopeId id of a space or place; null means the default scope
   * @return scoped security manager
   * @throws WebCenterException if the space cannot be obtained
   */
   private WCSecurityManager getSecurityManagerFromScope(String scopeId) throws WebCenterException 
   {
     // A null id falls back to the "defaultScope" id before the workplace check.
     if(scopeId == null)
      scopeId = "defaultScope";
     
    WCSecurityManager secMgr = null;
    // A workplace scope uses the application-wide manager from WebCenterConfig; any other id is
    // looked up as a space name.
    if(WebCenterUtils.isWorkplaceScope(scopeId))
    {
      secMgr = WebCenterConfig.getInstance().getSecurityManager(getMDSSession());
    }
    else
      secMgr = getSpace(scopeId).getSecurityManager();
    return secMgr;
   }

  private MDSSession getMDSSession()
  {
     return WCApplicationContext.getCurrentInstance().getMDSSession();
  }
  
  /**
   * Obtains the SpacesManager through its registered factory and fetches the space by name.
   */
  private static Space getSpace(String spaceName) throws SpacesException
   {
    // Obtain the factory for the SpacesManager
    SpacesManagerFactory managerFactory =
    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
    SpacesManager manager = managerFactory.getSpacesManager();
    return manager.getSpace(spaceName);
   }
}
