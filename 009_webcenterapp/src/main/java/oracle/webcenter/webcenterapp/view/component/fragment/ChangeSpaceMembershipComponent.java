/*
 * Answers four questions for the current space scope: which roles a user may change membership to,
 * whether any such roles exist, what the user's current role is, and whether the change-membership
 * link is disabled. Each getter computes its value on the first call and keeps it in a field for
 * later calls. getRolesEnabledForChangeMembership feeds both role getters. getCurrentRole, which
 * reads the community table row, feeds getUserRole and getDisabled. Caught failures are shown
 * through WCApplicationContext.displayError or logged rather than rethrown.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.community.internal.view.backing.CommunitySubscribeBean;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

public class ChangeSpaceMembershipComponent extends ScopedCommandComponent {
    /** Roles enabled for change membership */
    private List<String> mRolesEnabledForChangeMembership = null;

    /** Complete list of change membership roles. */
    private List<SelectItem> mChangeMembershipRoles = null;

    /** Whether any roles are enabled for change membership. */
    private boolean isChangeMembershipRolesAvailable = false;
    

    /** The current role reflects the role the user is assigned to in 
     * the space. */
    private String mUserRole = null;

    /** Set the space role user is assigned to in the space. */
    public void setUserRole(String userRole) {
        // A role set here is returned by getUserRole without consulting the space.
        mUserRole = userRole;
    }

    public String getUserRole() {
        String METHOD_NAME = "getUserRole";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // If getCurrentRole returns null or fails, mUserRole stays null and the lookup runs again
        // on the next call.
        try {

            // if there is a saved role set, use that value
            if (mUserRole == null) {
                // get the user's current space role
                mUserRole = getCurrentRole();
            }
        } catch (Exception e) {
            WebCenterException ex;

            // Any other exception is wrapped as GS_OPERATION_UNEXPECTED_ERROR from
            // SpacesErrorBundle, so a single path shows every failure to the user instead of
            // throwing it.
            if ((e instanceof WebCenterException))
                ex = (WebCenterException) e;
            else
                ex = new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                            SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                            null, e, null);

            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mUserRole);
        return mUserRole;
    }

    /**
     * Filters the enabled roles into SelectItems whose value and label are both the role name,
     * dropping Public-User and Spaces-User by exact, case-sensitive match. For example, roles [A,
     * Public-User, B] give items A and B in that order.
     */
    public List<SelectItem> getChangeMembershipRoles() {

        String METHOD_NAME = "getChangeMembershipRoles";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        if (mChangeMembershipRoles == null) {

            // The empty list is stored before any check. A default or empty scope, a null role
            // list and a failed lookup therefore all leave a cached list that is never rebuilt.
            mChangeMembershipRoles = new ArrayList<SelectItem>();
            String spaceName = getScopeName();
            // if scope is default or empty, do nothing here
            if (spaceName == null || spaceName.isEmpty() || isDefaultScope())
                return mChangeMembershipRoles;


            try {
                // Get roles enabled for change membership.
                List<String> roles = getRolesEnabledForChangeMembership();
                // The scope was already checked, so null here means the subscribe bean returned no
                // list.
                if (roles == null)
                    return mChangeMembershipRoles;

                String currRole;
                for (Iterator it = roles.iterator(); it.hasNext(); ) {

                    currRole = (String) it.next();

                    if (currRole.equals("Public-User") ||
                        currRole.equals("Spaces-User"))
                        continue;

                    mChangeMembershipRoles.add(new SelectItem(currRole, currRole));

                }

            } catch (Exception e) {
                // Items added before the failure stay in the cached list.
                WebCenterException ex;

                if ((e instanceof WebCenterException))
                    ex = (WebCenterException) e;
                else
                    ex = new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                                SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                                null, e, null);

                WCApplicationContext.getCurrentInstance().displayError(ex);
            }

        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mChangeMembershipRoles);
        return mChangeMembershipRoles;

    }

    /** @return true if roles are available for change membership, false otherwise */
    public boolean getChangeMembershipRolesAvailable() {
        String METHOD_NAME = "getChangeMembershipRolesAvailable";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
            // Only a true result is kept; false is recomputed on each call.
            if (!isChangeMembershipRolesAvailable) {
                try {
                    List<String> roles = getRolesEnabledForChangeMembership();
                    // This counts every enabled role, including Public-User and Spaces-User. So
                    // roles [Public-User] give true here while getChangeMembershipRoles is empty.
                    isChangeMembershipRolesAvailable = roles != null && roles.size() > 0;
                } catch (Exception e) {
                  WebCenterException ex;

                  if ((e instanceof WebCenterException))
                      ex = (WebCenterException) e;
                  else
                      ex = new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                                  SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                                  null, e, null);

                  WCApplicationContext.getCurrentInstance().displayError(ex);
                }
            }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, isChangeMembershipRolesAvailable);
        return isChangeMembershipRolesAvailable;
    }
    
    /**
     * Cached text "true" or "false" for the disabled attribute, null until getDisabled first runs.
     */
    private String disableLink;

    /** @return false if the link should be displayed; true, otherwise. */
    @Override
    public String getDisabled() {
        String METHOD_NAME = "getDisabled";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        if (disableLink == null) {
            // The link is disabled in the default scope. Otherwise it is enabled exactly when the
            // user has a current role. A WebCenterException disables it and is logged as a
            // warning, with the full exception at fine level.
            if (isDefaultScope()) {
                disableLink = "true";
            } else {
                try {
                      String currentRole = getCurrentRole();
                      if (currentRole == null) {
                          disableLink = "true";
                      } else {
                          disableLink = "false";
                      }
                } catch (WebCenterException e) {
                    disableLink = "true";
                    _LOG.warning("Couldn't get space object for scope {0} due to {1}",
                                 new Object[] { getScopeName(), e.getLocalizedMessage()});
                    if (_LOG.isFine()) {
                        _LOG.fine(e);
                    }
                }
            }
            if (disableLink == null) {
                disableLink = super.getDisabled();
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, disableLink);
        return disableLink;
    }

    /** Get roles enabled for change membership in the space.
    */
    protected List<String> getRolesEnabledForChangeMembership() throws Exception {

        // Returns null without caching for a default, null or empty scope name, so callers must
        // handle null and the check repeats on every call.
        String METHOD_NAME = "getRolesEnabledForChangeMembership";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        if (mRolesEnabledForChangeMembership == null) {

            // if there is not a scope in the context or the selected scope is the
            // default, do nothing here
            String spaceName = getScopeName();
            if (spaceName == null || spaceName.isEmpty() || isDefaultScope())
                return mRolesEnabledForChangeMembership;

            mRolesEnabledForChangeMembership = new ArrayList<String>();
            CommunitySubscribeBean subscribeBean = new CommunitySubscribeBean();
            // Passes the current MDS session from ADFContext, together with getSpace(), to
            // CommunitySubscribeBean. Its list replaces the empty one created just above, and a
            // null result leaves nothing cached.
            MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
            mRolesEnabledForChangeMembership =
                subscribeBean.getRolesEnabledForChangeMembership(mdsSession, getSpace());
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mRolesEnabledForChangeMembership);
        return mRolesEnabledForChangeMembership;
    }

    /**
     * Reads the role from the community table row. The result is null when there is no row or the
     * row holds no role.
     */
    @Override
    public String getCurrentRole() throws WebCenterException {
        String currentRole = null;
        CommunityTableRow spaceData = getCommunityTableRow();
        if (spaceData != null) {
            currentRole = spaceData.getCurrentRole();
        }
        return currentRole;
    }

    private static ADFLogger _LOG = ADFLogger.createADFLogger(ChangeSpaceMembershipComponent.class.getPackage());
    private static final String CLASS_NAME = ChangeSpaceMembershipComponent.class.getName();
}
