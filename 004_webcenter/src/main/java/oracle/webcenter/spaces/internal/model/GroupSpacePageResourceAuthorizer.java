/*
 * Decides whether the current user may see a page resource. A page resource service is asked
 * first, and any resource it reports as available is returned unchanged. Otherwise the page's
 * scope is taken from the resource id, and access depends on whether that scope is among the
 * current user's group space GUIDs. The GUID list is fetched once per public call, so the list
 * overload reuses one lookup for all ids. A failed lookup yields a null list, which counts as no
 * membership.
 */
package oracle.webcenter.spaces.internal.model;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.SecurityContext;
import oracle.webcenter.framework.resource.ResourceAuthorizer;
import oracle.webcenter.framework.resource.ResourceInfo;
import oracle.webcenter.framework.service.NamingPolicy;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.page.model.PageRelationshipServiceImpl;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;

public class GroupSpacePageResourceAuthorizer implements ResourceAuthorizer {
  /**
   * URL-encoded form of wc.contextURL=/spaces/; the text after it, up to the next &, is taken as
   * the scope name.
   */
  private static final String SPACES_PARAM_PREFIX = "wc.contextURL=%2Fspaces%2F";
  private static final String CLASS_NAME = GroupSpacePageResourceAuthorizer.class.getName();
  private static final ADFLogger ms_logger = ADFLogger.createADFLogger(GroupSpacePageResourceAuthorizer.class);
  
  private ResourceAuthorizer m_pageRa = new PageRelationshipServiceImpl();

  private static final String getScopeFromParam(String resourceId) {
    String METHOD_NAME = "getScopeFromParam";
    ms_logger.entering(CLASS_NAME, METHOD_NAME, resourceId);
    String scopeName = null;

    // indexOf must be greater than 0, so a prefix at the very start of the id is not matched and
    // null is returned. Example: "p?wc.contextURL=%2Fspaces%2Fteam&x=1" gives "team", and with no
    // & the rest of the id becomes the name.
    if ((resourceId != null) && (resourceId.indexOf(SPACES_PARAM_PREFIX) > 0)) {
      int nextParamInd = resourceId.indexOf(SPACES_PARAM_PREFIX) + SPACES_PARAM_PREFIX.length();
      scopeName = resourceId.substring(nextParamInd);
      if (scopeName != null && scopeName.indexOf("&") > 0) {
        scopeName = scopeName.substring(0, scopeName.indexOf("&"));
      }
    }
    ms_logger.exiting(CLASS_NAME, METHOD_NAME, scopeName);
    return scopeName;
  }

  /**
   * Fetches the user's group space GUIDs on every call, so the list overload is cheaper for many
   * ids.
   */
  public ResourceInfo getResourceInfo(Scope scope, String resourceId) {
    return getResourceInfo(scope, resourceId, getGSGuidsForUser());
  }

  private ResourceInfo getResourceInfo(Scope scope, String resourceId, List<String> userGsGuids) {
    String METHOD_NAME = "getResourceInfo";
    ResourceInfo rsrcInfo;

    ms_logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{scope, resourceId, userGsGuids});

    ResourceInfo pageResourceInfo = m_pageRa.getResourceInfo(scope, resourceId);
    ResourceInfo.ResourceStatus pageResourceStatus = pageResourceInfo.getResourceStatus();
    if (pageResourceStatus == ResourceInfo.ResourceStatus.RESOURCE_IS_AVAILABLE) {
      // If the resource is available, it has to be available to everybody
      ms_logger.exiting(CLASS_NAME, METHOD_NAME, pageResourceInfo);
      return pageResourceInfo;
    }

    // Only reached when the delegate did not report the page available; the verdict then rests on
    // membership of the page's scope.
    String pageScope = extractPageScope(resourceId);
    rsrcInfo = new GroupSpaceMembership(pageScope, userGsGuids);
    ms_logger.exiting(CLASS_NAME, METHOD_NAME, rsrcInfo);
    return rsrcInfo;
  }

  private static class GroupSpaceMembership implements ResourceInfo {
    private static final ADFLogger ms_logger = ADFLogger.createADFLogger(GroupSpaceMembership.class);
    
    private ResourceInfo.ResourceStatus m_status;

    public GroupSpaceMembership(String pageScope, List<String> userGsGuids) {
      if (pageScope != null) {
        // A null GUID list, as returned when the lookup fails, counts as not a member; the match
        // is an exact string compare against the scope.
        boolean userGroupSpaceMember = ((userGsGuids != null) && userGsGuids.contains(pageScope));
        ms_logger.finest("The value of userGroupSpaceMember is {0}.", userGroupSpaceMember);
        if (userGroupSpaceMember) {
          ms_logger.finer("Test Group Membership succeeded - Available");
          m_status = ResourceInfo.ResourceStatus.RESOURCE_IS_AVAILABLE;
        } else {
          ms_logger.finer("Test Group Membership failed - Inaccessible");
          m_status = ResourceInfo.ResourceStatus.USER_DOES_NOT_HAVE_ACCESS;
        }
      } else {
        // Without a scope no membership can be checked; the status stays unset.
        ms_logger.finest("The page is not scoped. Returning false.");
      }

    }

    /**
     * Returns null for an unscoped page, so callers must handle a status that is neither available
     * nor denied.
     */
    public ResourceStatus getResourceStatus() {
      return m_status;
    }
  }

  public List<ResourceInfo> getResourceInfo(Scope scope, List<String> resourceIds) {
    String METHOD_NAME = "getResourceInfo";
    List<ResourceInfo> resourceInfoList = null;
    ms_logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{scope, resourceIds});
    // Fetched once before the loop so every id is judged against the same list.
    List<String> gsGuids = getGSGuidsForUser();
    if (resourceIds != null) {
      ms_logger.finest("Looping through the list of resourceIds");
      resourceInfoList = new ArrayList(resourceIds.size());
      for (String resourceId : resourceIds) {
        resourceInfoList.add(getResourceInfo(scope, resourceId, gsGuids));
      }
    } else {
      // A null id list gives an empty result rather than null.
      resourceInfoList = new ArrayList(0);
    }
    
    ms_logger.exiting(CLASS_NAME, METHOD_NAME, resourceInfoList);
    return resourceInfoList;
  }

  private static String extractPageScope(String resourceId) {

    String METHOD_NAME = "extractPageScope";
    ms_logger.entering(CLASS_NAME, METHOD_NAME, resourceId);

    // A scope from the wc.contextURL parameter wins; only when it is absent is the scope parsed
    // from the id as a metadata object name.
    String pageScope = getScopeFromParam(resourceId);
    if (pageScope != null) {
      ms_logger.fine("Found scope name from wc.contextURL to be {0}",pageScope);
    } else {
      pageScope = NamingPolicy.getScopeGUIDFromMOName(resourceId);
      ms_logger.fine("Found scope \"{0}\" by parsing page path.",pageScope);
    }
    
    ms_logger.exiting(CLASS_NAME, METHOD_NAME, pageScope);
    return pageScope;
  }

  private static List<String> getGSGuidsForUser() {

    String METHOD_NAME = "getGSGuidsForUser";

    SecurityContext secCtx = ADFContext.getCurrent().getSecurityContext();
    // The user name is lower-cased, so the repository is always queried with a lower-case id.
    String userID = secCtx.getUserName().toLowerCase();
    ms_logger.finer("User ID is {0}", userID);

    List<String> gsGuids = null;

    try {
      gsGuids = SpaceRepositoryUtils.getGSGuidsForUser(userID, false);
    } catch (SpacesException e) {
      ms_logger.severe(e.getMessage());
      ms_logger.fine(e);
    }

    ms_logger.exiting(CLASS_NAME, METHOD_NAME, gsGuids);
    return gsGuids;
  }
}
