package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;
import javax.faces.model.SelectItem;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.community.internal.view.backing.CommunitySubscribeBean;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * Request-level helpers for the space actions menu: membership roles, community permissions and
 * email lists. Every lookup is keyed by the current space name from EL.
 */
public class SpacesNavigationComponentsBean implements Serializable {
    private static final String SPACES_MAIN_MENU_ID = "actionsMn";
    private static ADFLogger _LOG = ADFLogger.createADFLogger(SpacesNavigationComponentsBean.class.getPackage());
    private static final String _CLASS_NAME = SpacesNavigationComponentsBean.class.getName();
    /**
     * Evaluating this expression outside a space can fail. getCurrentSpaceName catches that and
     * returns null.
     */
    private static final String GROUP_SPACE_NAME_EL = "#{spaceContext.currentSpace.metadata.name}";
    private static final String _WP_ERROR_BUNDLE =
        WebCenterErrorBundle.class.getName();
    private static final String ERROR_BUNDLE_CLASS =
        SpacesErrorBundle.class.getName();
    private String mUserRole = null;

    public SpacesNavigationComponentsBean() {
        super();
    }

    public boolean isCommunityViewer() {
        String userName = getCurrentUserName();
        String spaceName = getCurrentSpaceName();
        return SpacesSecurityUtils.canViewCommunity(userName, spaceName);
    }

    public boolean isCommunityModerator() {
        String userName = getCurrentUserName();
        String spaceName = getCurrentSpaceName();
        return SpacesSecurityUtils.canModerateCommunity(userName, spaceName);
    }

    /**
     * Returns a a community member email distribution list.
     *
     * @return String
     */
    public String getEmailDistributionList() {
        final String METHOD_NAME = "getEmailDistributionList";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        String distributionList = null;

        distributionList =
SpacesUtils.getMembersMailingList(getCurrentSpaceName());

        _LOG.exiting(_CLASS_NAME, METHOD_NAME);
        return distributionList;
    }

    /**
     * Returns a a community moderator email distribution list.
     *
     * @return String
     */
    public String getEmailModeratorsList() {

        final String METHOD_NAME = "getEmailModeratorsList";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        String moderatorsList = null;

        moderatorsList =
SpacesUtils.getModeratorsList(getCurrentSpaceName());

        _LOG.exiting(_CLASS_NAME, METHOD_NAME);
        return moderatorsList;
    }


    /**
     * Returns a map containing the parameters for the 'email members' link
     *
     * @return Map
     */
    public Map getEmailMembersParams() {
        final String METHOD_NAME = "getEmailMembersParams";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        Map paramMap = new HashMap();

        paramMap.put("oracle.webcenter.notification.toList",
                     getEmailDistributionList());

        _LOG.exiting(_CLASS_NAME, METHOD_NAME);
        return paramMap;
    }


    /**
     * Returns a map containing the parameters for the 'email moderators' link
     *
     * @return Map
     */
    public Map getEmailModeratorsParams() {
        // The METHOD_NAME string differs from the method name, so log entries show
        // "getEmailModeratorsParam".
        final String METHOD_NAME = "getEmailModeratorsParam";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        Map paramMap = new HashMap();

        paramMap.put("oracle.webcenter.notification.toList",
                     getEmailModeratorsList());

        _LOG.exiting(_CLASS_NAME, METHOD_NAME);

        return paramMap;
    }

    public void setUserRole(String userRole) {
        mUserRole = userRole;
    }

    /**
     * The role is looked up once and then cached on the bean. A null result is not cached, so
     * outside a space it is looked up again on every call.
     */
    public String getUserRole() throws WebCenterException {
        if (mUserRole == null)
            mUserRole = getCurrentRole();

        return mUserRole;
    }

    /***
     * Returns the current role of the current user on the current
     * space, or null if there is no current space.
     * @return String
     * @throws WebCenterException
     */
    public String getCurrentRole() throws WebCenterException {

        String currentRole = null;

        String spaceName = getCurrentSpaceName();
        // A null or empty space name means the page is outside a space. The role methods then
        // return null, and isSelfRegistrationEnabled returns false.
        if (spaceName == null || spaceName.isEmpty()) {
            // not rendered under Group Space
            return currentRole;
        }

        CommunityTableRow spaceData = new CommunityTableRow(spaceName, false);
        currentRole = spaceData.getCurrentRole();

        return currentRole;
    }

    /***
     * Returns the group role of the current user for the current
     * space, or null if there is no current space.
     * @return String
     * @throws WebCenterException
     */
    public String getCurrentGroupRole() throws WebCenterException {

        String currentGroupRole = null;

        String spaceName = getCurrentSpaceName();
        if (spaceName == null || spaceName.isEmpty()) {
            // not rendered under Group Space
            return currentGroupRole;
        }

        CommunityTableRow spaceData = new CommunityTableRow(spaceName, false);
        currentGroupRole = spaceData.getCurrentGroupRole();

        return currentGroupRole;
    }

    /**
     * Returns true if the self registration is enabled for
     * the current space, false otherwise.
     *
     * @return boolean
     */
    public boolean isSelfRegistrationEnabled() throws SpacesException {
        boolean isSelfRef = false;
        String spaceName = getCurrentSpaceName();
        if (spaceName == null || spaceName.isEmpty()) {
            // not rendered under Group Space
            return isSelfRef;
        }

        CommunityTableRow spaceData = new CommunityTableRow(spaceName, false);
        isSelfRef = spaceData.isSelfRegistrationEnabled();

        return isSelfRef;
    }

        /**
         * Returns an empty list outside a space or when any exception occurs. It returns null when
         * the subscribe bean reports no roles, so EL callers must handle both.
         */
        public List<SelectItem> getChangeMembershipRoles() {
        List<SelectItem> items = new ArrayList<SelectItem>();

        String spaceName = getCurrentSpaceName();
        if (spaceName == null || spaceName.isEmpty()) {
            return items;
        }
        try{
            CommunitySubscribeBean subscribeBean = new CommunitySubscribeBean();
                String currentSpaceName = getCurrentSpaceName();
                MDSSession mdsSession =
                    (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
                Space space = getSpace(currentSpaceName);
                List<String> roles =
                    subscribeBean.getRolesEnabledForChangeMembership(mdsSession,
                                                                     space);
                if (roles == null) {
                    return null;
                }

            // Not to include Public-User and Spaces-User in the selectItems
                for (String currRole : roles) {
                    // Public-User and Spaces-User are never offered as change-membership choices.
                    // Elsewhere the same check still counts them toward availability.
                    if (!currRole.equals("Public-User") &&
                        !currRole.equals("Spaces-User")) {
                        SelectItem selectItem =
                            new SelectItem(currRole, currRole);
                        items.add(selectItem);
                    }
                }
            } catch (Exception e) {
            }

        return items;
        }
        
    /**
     * True when the subscribe bean reports at least one role, even if that role is Public-User or
     * Spaces-User. In that case this can be true while getChangeMembershipRoles returns no items.
     * Any exception gives false.
     */
    public boolean getChangeMembershipRolesAvailable() {
        String spaceName = getCurrentSpaceName();

        if (spaceName == null || spaceName.isEmpty()) {
            return false;
        }

        try {
            CommunitySubscribeBean subscribeBean = new CommunitySubscribeBean();

            MDSSession mdsSession =
                    (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
            String currentSpaceName = getCurrentSpaceName();
            
            Space space = getSpace(currentSpaceName);
            
            List<String> roles =
                subscribeBean.getRolesEnabledForChangeMembership(mdsSession,
                                                                 space);
            return (roles != null && roles.size() > 0);
        } catch (Exception e) {
            return false;
        }
    }

    public void clickRefresh(ActionEvent event) throws SpacesException,
                                                       WCSecurityException {
        try {
            // Re-renders the main actions menu through a partial target. If the menu is not found,
            // or a lookup fails, nothing is refreshed and no error is raised.
            UIComponent component =
                findRelativeComponent(event, SPACES_MAIN_MENU_ID);
            if (component != null)
                RequestContext.getCurrentInstance().addPartialTarget(component);
        } catch (Exception e) {
        }
    }

    // Private Methods
    private String getCurrentSpaceName() {
        final String METHOD_NAME = "getCurrentSpaceName";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);

        String currentSpaceName = null;
        try {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            // Any failure while evaluating the expression, including a missing FacesContext,
            // leaves the result null instead of throwing.
            currentSpaceName =
                    facesCtx.getApplication().evaluateExpressionGet(facesCtx,
                                                                            GROUP_SPACE_NAME_EL,
                                                                            String.class);
        } catch (Exception e) {
            // We're not rendered in the Group Space context, just do nothing
        }

        _LOG.exiting(_CLASS_NAME, METHOD_NAME);

        return currentSpaceName;
    }
    
    private MDSSession getMDSSession(){
       return WCApplicationContext.getCurrentInstance().getMDSSession();
   }

    private String getCurrentUserName() {
        return WebCenterSecurityUtils.getUserName();
    }

    /**
     * Loads the space through the factory looked up from FactoryFinder each call; the manager's
     * SpacesException is passed to the caller.
     */
    private static Space getSpace(String spaceName) throws SpacesException {
        Space space = null;
        SpacesManagerFactory mgrFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = mgrFactory.getSpacesManager();
        space = manager.getSpace(spaceName);
        return space;
    }

    /**
     * Return the component from the parent and then from within a naming
     * container, relative to the page where the command component that
     * fired an event is located.
     *
     * @param event The event which will execute on the command component.
     * @param componentID The component id of the component to find.
     *
     * @return The component found. Null is returned if no id is found.
     */
    private static final UIComponent findRelativeComponent(FacesEvent event,
                                                           String componentID) {
        UIComponent eventComponent = event.getComponent();
        UIComponent pageComponent = null;

        /**
         * Determine the named container of the event component and then find
         * the component relative to it, if the component is not on a page fragment,
         * the page is the naming container.
         */
        pageComponent = eventComponent.findComponent(componentID);
        // The same upward search as in SpacesNavigationBean, except that any component type is
        // returned.
        UIComponent parent = eventComponent;
        while (pageComponent == null) {
            do {
                parent = parent.getParent();
                if (parent == null) {
                    break;
                }
            } while (!(parent instanceof NamingContainer));
            if (parent == null) {
                break;
            }
            pageComponent = parent.findComponent(componentID);
        }
        return pageComponent;
    }

}
