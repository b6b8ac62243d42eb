/*
 * Reports, for space GUIDs, whether each space exists and whether its view permission is granted.
 * The single-ID method resolves the GUID to a scope through the service context and, if a scope is
 * found, checks a view CommunityPermission built from the GUID. The list method calls it once per
 * ID. The scope argument is only logged.
 */
package oracle.webcenter.spaces.internal.model.security;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.resource.ResourceAuthorizer;
import oracle.webcenter.framework.resource.ResourceInfo;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

/**
 * Space implementation of the ResourceAuthorizer interface.
 * 
 * Checks if the current user has access to a particular resource (Group Space). 
 */
public final class SpaceResourceAuthorizer implements ResourceAuthorizer {
    /**
     * Holds one status; toString returns the status text, which is what the exiting log records.
     */
    private final class SpaceResourceInfo implements ResourceInfo {
        
        SpaceResourceInfo(ResourceStatus status) {
            mStatus = status;
        }
        
        public ResourceStatus getResourceStatus() {
            return mStatus;
        }
        
        public String toString(){
            return mStatus.toString();
        }

        ResourceStatus mStatus;
    }

  public SpaceResourceAuthorizer() {
    }

    public ResourceInfo getResourceInfo(Scope scope, String resourceID) {

        final String METHOD_NAME = "getResourceInfo";
        LOGGER.entering(CLASS_NAME, METHOD_NAME, new Object[] {scope, resourceID});

        ResourceInfo resStatus;
        // A GUID with no matching scope is reported as nonexistent, without any permission check.
        Scope resource = ServiceContext.getContext().findScopeByGUID(resourceID);
        if (resource != null) {
            
          // The permission name is derived from the GUID rather than from the found scope, and
          // only the view action is checked.
          CommunityPermission perm = new CommunityPermission(CommunityPermission.getPermNameForSpaceGuid(resourceID), "view");
            if (WebCenterSecurityUtils.hasPermission(perm))
                resStatus = new SpaceResourceInfo(ResourceInfo.ResourceStatus.RESOURCE_IS_AVAILABLE);
             else
                resStatus = new SpaceResourceInfo(ResourceInfo.ResourceStatus.USER_DOES_NOT_HAVE_ACCESS);
        } else {
            resStatus = new SpaceResourceInfo(ResourceInfo.ResourceStatus.RESOURCE_DOES_NOT_EXIST);
        }

        LOGGER.exiting(CLASS_NAME, METHOD_NAME, resStatus);
        return resStatus;
    }
    
    public List<ResourceInfo> getResourceInfo(Scope scope, List<String> resourceIDList) {
        
        final String METHOD_NAME = "getResourceInfo";
        LOGGER.entering(CLASS_NAME, METHOD_NAME, new Object[] {scope, resourceIDList});
        
        // Results keep the input order and size: duplicate IDs give duplicate entries, an empty
        // list gives an empty list, and a null list throws here.
        List<ResourceInfo> resStatusList = new ArrayList<ResourceInfo>(resourceIDList.size());        
        for (String resourceID: resourceIDList) {
            ResourceInfo status = getResourceInfo(scope, resourceID);
            resStatusList.add(status);
        }
        
        LOGGER.exiting(CLASS_NAME, METHOD_NAME, resStatusList);
        return resStatusList;
    }
    
    private static final String CLASS_NAME = 
                                  SpaceResourceAuthorizer.class.getName();
    private static final ADFLogger LOGGER =                                                                      
        ADFLogger.createADFLogger(CLASS_NAME);           
}
