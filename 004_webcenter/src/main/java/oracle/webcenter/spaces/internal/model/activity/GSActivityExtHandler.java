/*
 * Filters the group-space scopes of an activity-stream query down to what the logged-in user may
 * see. processQueryOptions converts the options to EvalQueryOptions and picks the requested
 * scopes: either all spaces of the profile user, or an explicit list. Then, for each requested
 * permission, it narrows those scopes and adds them through addToList. PRIVATE keeps the requested
 * spaces the user can moderate, and SHARED keeps those that are also among the user's own spaces,
 * as found by getGSForUser.
 */
package oracle.webcenter.spaces.internal.model.activity;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.activitystreaming.ActivityException;
import oracle.webcenter.activitystreaming.ActivityExtHandler;
import oracle.webcenter.activitystreaming.ActivityPermission;
import oracle.webcenter.activitystreaming.ActivityStreamingService;
import oracle.webcenter.activitystreaming.ActivityStreamingServiceFactory;
import oracle.webcenter.activitystreaming.EvalQueryOptions;
import oracle.webcenter.activitystreaming.QueryOptions;
import oracle.webcenter.activitystreaming.internal.model.util.FrameworkUtils;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

public class GSActivityExtHandler implements ActivityExtHandler {
    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(GSActivityExtHandler.class);
    
    private final String CLASS_NAME = GSActivityExtHandler.class.getName();

    /**
     * Prefix for the warning logged when the space list lookup fails; the exception message is
     * appended to it.
     */
    private static final String CAN_NOT_RETRIEVE_SPACES_LIST =
        "Could not retrieve Spaces List due to ";
    
    public GSActivityExtHandler() {
      super();
    }
    
    private SpacesManager getSpacesManager() {
        
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);

        return managerFactory.getSpacesManager();
    }
    
    /**
     * Walks the input in order and keeps each non-null scope the current user can moderate by
     * name; null entries are dropped silently.
     */
    private List<Scope> getMyModeratorGS(List<Scope> inputScopes) {
      _LOG.entering(CLASS_NAME,"getMyModeratedGS",inputScopes);
      List<Scope> moderatedScopes = new ArrayList<Scope>();

      String user = WebCenterSecurityUtils.getUserName();
      for (Scope scope : inputScopes) {
          if (scope != null && SpacesSecurityUtils.canModerateCommunity(user, scope.getName())) {
            moderatedScopes.add(scope);
          }
      }
      
      _LOG.exiting(CLASS_NAME,"getMyModeratedGS",moderatedScopes);
      return moderatedScopes;
    }

    // get the my  GS
    private List<Scope> getMyGS() {
        // Passes the logged-in user's name, so SHARED filtering compares against the viewer's
        // memberships, not the profile user's.
        _LOG.entering(CLASS_NAME,"getMyGS");
        String user = WebCenterSecurityUtils.getUserName();
        _LOG.finest("getMyGS user = {0}", user);
        List<Scope> results = getGSForUser(user);

        _LOG.exiting(CLASS_NAME,"getMyGS", results);
        return results;
    }
    
    /**
     * Get all spaces for the user
     */
    private List<Scope> getGSForUser(String userID) {
        // Never returns null. A scope that cannot be found by GUID is warned about and skipped,
        // while a failure fetching the GUID list itself replaces the result with a fresh empty
        // list.
        final String METHOD_NAME = "getGSForUser";
        _LOG.entering(CLASS_NAME,"getGSForUser", userID);
        List<Scope> scopes = new ArrayList<Scope>();
        try {
          List<String> gsGuids = SpaceRepositoryUtils.getGSGuidsForUser(userID, false);
          for (String gsGuid: gsGuids) {
            try {
              Scope scope = ServiceContext.getContext().findScopeByGUID(gsGuid);
              scopes.add(scope);
            } catch(Exception e) {
              _LOG.warning("Can't get scope for guid: " + gsGuid + " due to " + e.getMessage());
              _LOG.finest(e);
            }   
          }
        } catch (Exception e) {
          _LOG.warning(CAN_NOT_RETRIEVE_SPACES_LIST + e.getMessage());
          if (_LOG.isFinest()) {
            _LOG.finest(e);
          }
          scopes = new ArrayList<Scope>();
        }
        _LOG.finest("getGSForUser scopes = {0}", scopes);
        return scopes;
    }

    private List<Scope> findIntersection(List<Scope> userList,
                                         List<Scope> accessList) {
        _LOG.entering(CLASS_NAME,"findIntersection",
                      new Object[] {userList, accessList});
        // Works on a copy so neither argument changes; retainAll keeps userList's order and
        // matches by Scope equality. For example, user [A,B,C] and access [B,C,D] give [B,C].
        List<Scope> intersectedList = new ArrayList<Scope>(userList);
        intersectedList.retainAll(accessList);
        
        _LOG.exiting(CLASS_NAME,"findIntersection",intersectedList);
        return intersectedList;
    }
    
    public QueryOptions processQueryOptions(QueryOptions queryOptions) throws ActivityException {
    
        // A null query is handed back untouched, before any user or service lookup.
        if (queryOptions == null) {
            return queryOptions;
        }        
        
        // Get Login user guid
        String userGuid =
            FrameworkUtils.getUserGUID();
        String profileUserGuid =
            queryOptions.getProfileUserGUID();
        
        String profileUserID =
            queryOptions.getProfileUserID();
        
        // Get evalQueryOptions object
        ActivityStreamingService service = 
            ActivityStreamingServiceFactory.getInstance().getActivityStreamingService();
        EvalQueryOptions evalQueryOptions;
        // Options that are already evaluated are reused, so scopes added below land on the
        // caller's own object.
        if (queryOptions instanceof EvalQueryOptions) {
            evalQueryOptions = (EvalQueryOptions)queryOptions;
        } else {
            evalQueryOptions = service.createEvalQueryOptions(queryOptions);
        }
        // get scopes related information
        List<ActivityPermission> permissions = null;
        List<Scope> requestedScopes = null;
        boolean showPersonalGroupSpaces = false;
        // The show-all flag wins over an explicit space list. Its scopes come from the profile
        // user's ID, and its permissions come from the flag.
        if ( (evalQueryOptions.getShowAllGroupSpaces() != null) && 
             ((Boolean) evalQueryOptions.getShowAllGroupSpaces().getValue())) {
            requestedScopes = getGSForUser(profileUserID);
            _LOG.finest("showAllGroupSpaces requestedScopes = {0}", requestedScopes);
            permissions = evalQueryOptions.getShowAllGroupSpaces().getPermissions();
             
        } else if ( (evalQueryOptions.getGroupSpaces() != null) &&  
                   (((List) evalQueryOptions.getGroupSpaces().getValue()).size() > 0) ) {
            requestedScopes =
                    (List) queryOptions.getGroupSpaces().getValue();
            _LOG.finest("showGroupSpacesList requestedScopes = {0}", requestedScopes);
            permissions = evalQueryOptions.getGroupSpaces().getPermissions();
        }
        // When either no spaces or no permissions were requested, the options come back with no
        // scopes added.
        if (requestedScopes == null || requestedScopes.size()==0 ||
            permissions==null || permissions.size()==0) {
             return evalQueryOptions;
         }
        // Each listed permission is applied independently, so a query asking for both PRIVATE and
        // SHARED fills both scope sets from the same requested spaces.
        for (ActivityPermission permission:permissions) {
            // Permissions other than PRIVATE and SHARED match no case and add nothing.
            switch (permission) {
            case PRIVATE: {
              // Private: only the requested spaces the current user moderates.
                List<Scope> moderatedScopes = getMyModeratorGS(requestedScopes);
                _LOG.finest("moderatedScopes = {0}", moderatedScopes);
                addToList(evalQueryOptions, ActivityPermission.PRIVATE,
                          moderatedScopes);
              }
                break;
                    
            case SHARED: {
                List<Scope> sharedScopes =
                    findIntersection(requestedScopes, getMyGS());
                _LOG.finest("sharedScopes = {0}", sharedScopes);
                addToList(evalQueryOptions, ActivityPermission.SHARED,sharedScopes);
                
            }
                break;
            }
        }
        return evalQueryOptions;    
    }
    
    /**
     * Routes each scope to the private-and-up set or the shared set according to the permission;
     * any other permission leaves the options unchanged.
     */
    protected void addToList(EvalQueryOptions evalQueryOptions, 
            ActivityPermission permission, List<Scope> scopes) {
        _LOG.entering(CLASS_NAME, "addToList", new Object[] {evalQueryOptions, permission, scopes});

        for (Scope scope : scopes) {
            if (permission == ActivityPermission.PRIVATE) {
                evalQueryOptions.addPrivateAndUpScopes(scope);
            } else if (permission == ActivityPermission.SHARED) {
                evalQueryOptions.addSharedScopes(scope);
            }
        }
        
        _LOG.exiting(CLASS_NAME, "addToList");
      
    }
}
