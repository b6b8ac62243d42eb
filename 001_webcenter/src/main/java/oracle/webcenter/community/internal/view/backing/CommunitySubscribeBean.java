/*
 * Handles a signed-in user's request to join a community, or to change their role in one, from a
 * JSF action. clickSubscribe reads the community name, role and flags from the clicked component's
 * attributes and the role choice from mSelectedRole. It loads the space metadata and checks that
 * the role can be requested. It then either starts an approval workflow through
 * SubscriptionPortClient or grants or modifies the role directly through the space's security
 * manager. The UI sets mJustification and mSelectedRole before the action runs; wrapSubscribe and
 * closeSubscriptionPage show errors instead of throwing them.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.view.ws.subscribe.SubscriptionPortClient;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.RoleWorkflowMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SubscriptionApprovalMetadata;
import oracle.webcenter.spaces.beans.WorkflowApprovalMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * This class contains backing operations relating to subscribing to a community.
 * It assumes a context of location, page name, user authentication, current
 * community, etc.
 */
public final class CommunitySubscribeBean implements Serializable {
    /**
     * Subscribe to a community. One workflow will be executed based on the
     * the passed in community-role, for that role one workflow will be executed.
     *
     * @param event ActionEvent
     * @throws WebCenterException
     */
    public void clickSubscribe(final ActionEvent event) throws WebCenterException {
        // Used as the method name in the fine-level log calls inside the two operation branches.
        final String METHOD_NAME = "clickSubscribe";
        _LOG.entering(CLASS_NAME, "clickSubscribe");

        // These flags are declared outside the try block because the catch block reads
        // chgMembership and approvalRequired to decide whether to rethrow or only flag the
        // failure.
        String communityName = null;
        boolean chgMembership = false;
        boolean approvalRequired = false;
        boolean isWorkflowConfigured = false;
        UIComponent actionSource = event.getComponent();
        // The attribute holds an id relative to the clicked component. If the attribute is absent,
        // confirmationPopup stays null and no popup is shown on either the success or the failure
        // path.
        String confirmationPopupRelativeId =
            (String) actionSource.getAttributes().get(_CONFIRMATION_POPUP_ID_ATTR);
        UIComponent confirmationPopup = null;
        if (confirmationPopupRelativeId != null) {
            confirmationPopup = actionSource.findComponent(confirmationPopupRelativeId);
        }

        try {
            Map attributes = event.getComponent().getAttributes();
            communityName = (String) attributes.get("communityName");
            Boolean showConfirmation = (Boolean) attributes.get("showConfirmation");
            Boolean changeMembership = (Boolean) attributes.get("isChangeMembership");
            String role = null;
            // When the confirmation flow is used, the role comes from the bean's selectedRole
            // property, which the UI sets. Otherwise it comes from the component's own "role"
            // attribute.
            if (showConfirmation){
                role = getSelectedRole();
            }
            else {
                role = (String) attributes.get("role");
            }

            // Defaults the justification to an empty string so that both the log message and the
            // workflow payload get a non-null value.
            if(mJustification == null)
                mJustification = "";

            // These three messages are translated and logged at fine level. They record the
            // community, justification and role before any lookup is done.
            _LOG.fine(WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                          SpacesResourceBundle.WORKFLOW_GROUP_SPACE_NAME,
                                                          new String[] { communityName }));
            _LOG.fine(WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                          SpacesResourceBundle.WORKFLOW_GROUP_SPACE_JUSTIFICATION,
                                                          new String[] { mJustification }));
            _LOG.fine(WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                          SpacesResourceBundle.WORKFLOW_GROUP_SPACE_ROLE,
                                                          new String[] { role }));


            String userName = null;
            SubscriptionPortClient client = null;

            // The client is built on every call but is only configured and used in the workflow
            // branch below.
            client = new SubscriptionPortClient();

            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, "clickSubscribe",
                          "Fetching the metadata information for group space {0}",
                          new String[] { communityName });
            }

            // Fetch the metadata associated with the space
            MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
            // Looks the space up by name through the spaces manager factory. The metadata from it
            // drives the description, mailing lists, status and the set of roles that can be
            // requested.
            Space community = getSpace(communityName);
            SpaceMetadata metaData = community.getMetadata(mdsSession, true);
            String communityDesc = null;
            String communityModeratorMailingList = null;
            String communityMailingList = null;
            String communityStatus = null;
            String successResource;
            String rejectResource;
            String title;
            String errTitle;

            // If metadata is null, the description, mailing lists and status stay null here and
            // become empty strings below.
            if (metaData != null) {
                communityDesc = metaData.getDescription();
                communityModeratorMailingList = metaData.getMailingList().getAdmin();
                communityMailingList = metaData.getMailingList().getAll();
                // The status sent to the workflow is a translated label, either closed or active,
                // and not a raw boolean.
                boolean isClosed = metaData.isClosed();
                if (isClosed) {
                    communityStatus =
                            WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                                SpacesResourceBundle.LABEL_COMMUNITY_STATUS_CLOSED,
                                                                null);
                } else {
                    communityStatus =
                            WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                                SpacesResourceBundle.LABEL_COMMUNITY_STATUS_ACTIVE,
                                                                null);
                }

            }
            String communityURL = CommunityWorkflowUtil.getCommunityURL(communityName);

            // Turns each null into an empty string so that the workflow call receives no null text
            // fields.
            communityDesc = (communityDesc == null) ? "" : communityDesc;
            communityMailingList = (communityMailingList == null) ? "" : communityMailingList;
            communityStatus = (communityStatus == null) ? "" : communityStatus;
            communityModeratorMailingList =
                    (communityModeratorMailingList == null) ? "" : communityModeratorMailingList;
            communityURL = (communityURL == null) ? "" : communityURL;
            // A missing isChangeMembership attribute counts as a plain subscription.
            chgMembership = (changeMembership == null) ? false : changeMembership.booleanValue();

            // The allowed roles depend on the operation. A role change checks the
            // change-membership list; a new subscription checks the subscription list, which
            // leaves out the built-in user and template roles.
            List<String> requestableRoles =
                chgMembership ? getRolesEnabledForChangeMembership(mdsSession, community) :
                getRolesEnabledForSubscription(mdsSession, community);
            // Rejects a missing role or one the metadata does not let the user request. Because
            // approvalRequired is still false at this point, the catch block does not rethrow. It
            // sets the page-flow failure flag instead.
            if (role == null || requestableRoles == null || !requestableRoles.contains(role)) {
                throw new WebCenterException(_ERROR_BUNDLE_NAME,
                                             SpacesErrorBundle.COMMUNITY_SUBSCRIBE_ERROR_REASON,
                                             new String[] { communityName });
            }

            // Whether approval is needed depends on the requested role, the community metadata and
            // whether this is a role change.
            approvalRequired =
                    CommunityWorkflowUtil.getApprovalRequired(role, communityName, metaData,
                                                              chgMembership);
            // Get the workflow enable flag (true/false) which will be used
            // further check the enablement of workflow
            isWorkflowConfigured = isSpacesWorkflowsConfigured();
            userName = WebCenterSecurityUtils.getUserName();
            successResource = null;
            rejectResource = null;
            title = null;
            errTitle = null;


            // Picks the message keys and workflow titles for the operation. A role change builds
            // its title from the community and user, and its error title from the community only.
            // A subscription uses both values for both titles.
            if (chgMembership) {
                if (_LOG.isFine()) {
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Executing Change membership operation ");
                }
                successResource =
                        SpacesResourceBundle.COMMUNITY_CHANGE_MEMBERSHIP_SUCCESS_MSG;
                rejectResource =
                        SpacesResourceBundle.COMMUNITY_CHANGE_MEMBERSHIP_REJECT_MSG;
                title =
                        WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                            SpacesResourceBundle.CHANGE_MEM_WF_TITLE,
                                                            new String[] { communityName, userName });
                errTitle =
                        WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                            SpacesResourceBundle.CHANGE_MEM_WF_ERROR_TITLE,
                                                            new String[] { communityName });
            } else {
                if (_LOG.isFine()) {
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Executing  self subscription operation ");
                }
                String[] errVar = new String[] { communityName, userName };
                successResource = SpacesResourceBundle.COMMUNITY_SUBSCRIPTION_SUCCESS_MSG;
                rejectResource = SpacesResourceBundle.COMMUNITY_SUBSCRIPTION_REJECT_MSG;
                title =
                        WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, SpacesResourceBundle.SUB_WF_TITLE,
                                                            errVar);
                errTitle =
                        WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                            SpacesResourceBundle.SUB_WF_ERROR_TITLE,
                                                            errVar);
            }
            // Both the success and reject messages take the community name as their only argument.
            String successMessage =
                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                    successResource,
                                                    new String[] { communityName });

            String rejectMessage =
                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                    rejectResource,
                                                    new String[] { communityName });

            String moderators = SpacesSecurityUtils.getModerators(community);
            String displayName = WebCenterSecurityUtils.getDisplayName(userName);

            // Falls back to the login name when no display name is known for the user.
            if (displayName == null) {
                displayName = userName;
            }

            // check if workflow is configured.
            if (approvalRequired && isWorkflowConfigured) {
                if (_LOG.isFine()) {
                    _LOG.fine(CLASS_NAME, "clickSubscribe",
                              "Fetching subscription end point");
                }

                // A null endpoint throws here. Because approvalRequired is true at this point, the
                // catch block wraps and rethrows this exception instead of swallowing it.
                String webServiceEndPoint = CommunityWorkflowUtil.getSubscribeWebServiceEndpoint();
                // check if webservice end point is null
                if (webServiceEndPoint == null) {
                    // report error, the end point cannot be null
                    throw new WebCenterException(_ERROR_BUNDLE_NAME,
                                                 SpacesErrorBundle.COMMUNITY_SUBSCRIBE_SERVICE_ENDPOINT_NULL,
                                                 null);
                }
                // The workflow takes the change-membership flag as the text "true" or "false", not
                // as a boolean.
                String isChangeMembership = "false";
                if (chgMembership) {
                    isChangeMembership = "true";
                    //display name in approve/reject page should contain user info and current role
                    displayName =
                            WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                SpacesResourceBundle.COMMUNITY_MANAGE_DISPLAY_NAME_WITH_ROLE,
                                                                new Object[] { displayName,
                                                                               getCurrentRole(communityName) });
                }
                // set the end point of the subscription service
                client.setEndpoint(webServiceEndPoint);

                // Finer-level trace of the values about to be sent to the workflow.
                if (_LOG.isFiner())
                {
                    _LOG.finer(CLASS_NAME, "clickSubscribe", "Before invoking subscribe workflow");
                    _LOG.finer("Subscription requester: " + userName);
                    _LOG.finer("Requested role : " + role);
                    _LOG.finer("Request to group space : " + communityName);
                    _LOG.finer("Group space description: " + communityDesc);
                    _LOG.finer("Group space status: " + communityStatus);
                    _LOG.finer("Group space moderators: " + moderators);
                    _LOG.finer("Community Web Service endpoint : " +
                               CommunityWorkflowUtil.getCommunityWebServiceEndpoint());
                    _LOG.finer("Title " + title);
                    _LOG.finer("ErrorTitle " + errTitle);
                }

                if (_LOG.isFine())
                {
                    _LOG.fine(CLASS_NAME, "clickSubscribe", "Invoking subscription workflows");
                }

                // invoke the workflow
                client.initiate(userName, displayName, mJustification, communityName, communityDesc,
                                communityURL, moderators, approvalRequired, role, communityStatus,
                                communityMailingList, communityModeratorMailingList, successMessage,
                                rejectMessage, CommunityWorkflowUtil.getCommunityWebServiceEndpoint(),
                                title, isChangeMembership, errTitle);

                if (_LOG.isFiner())
                {
                    _LOG.finer("Subscription workflow invoke succeded");
                }
            } else {
                // not required to start workflow grant role directly

                String oldRole = CommunityWorkflowUtil.getRoles(userName, communityName, community);

                WCSecurityManager mgr = community.getSecurityManager();
                // Check whether the user has been requested for change membership, if yes, call modifyRole()
                if (chgMembership) {
                    // Replaces the user's old role with the requested one instead of adding a
                    // second grant.
                    mgr.modifyRole(userName, oldRole, role, false);
                } else {
                    // grant the role requested from the UI
                    mgr.grantRole(userName, role, false);
                }
            }

            //Show the confirmation popup on successful completion
            if(showConfirmation){
        	// The popup is shown on success only when the confirmation flow was used.
        	// confirmationPopup may be null if no popup id was set.
        	BackingBeanUtils.addShowPopupScript(confirmationPopup, null, null);
            }
        } catch (Exception exception) {
            // A WebCenterException raised after approvalRequired was set is rethrown with an
            // endpoint-related key, chosen by operation, and the original localized message as its
            // argument. Any other failure is swallowed.
            String errorMsg = "";
            // rethrow workflow failures, otherwise flag the failure for the page
            if (exception instanceof WebCenterException && approvalRequired) {
                if(chgMembership){
                   errorMsg = SpacesErrorBundle.COMMUNITY_CHG_MEM_SERVICE_ENDPOINT_NULL;
                } else {
                    errorMsg = SpacesErrorBundle.COMMUNITY_SUBSCRIBE_SERVICE_ENDPOINT_NULL;
                }

                throw new WebCenterException(_ERROR_BUNDLE_NAME, errorMsg,
                                             new String[] { exception.getLocalizedMessage() },
                                             exception, null);

            }else{
        	// Records the failure in page-flow scope under this key instead of throwing, and shows
        	// the popup if one was resolved, so the caller sees a normal return.
        	RequestContext.getCurrentInstance().getPageFlowScope().put("o_w_c_i_v_b_exceptionOnSubscribe",
                                                                                true);
        	if(confirmationPopup != null){
        	    BackingBeanUtils.addShowPopupScript(confirmationPopup, null, null);
        	}
            }
        }
        // Reached after success and after a swallowed failure, but not when the catch block
        // rethrows.
        _LOG.exiting(CLASS_NAME, "clickSubscribe");
    }

    /**
     * Subscribe to a community. Exception will be displayed to the user but
     * the method will suppress the exception.
     *
     * @see #clickSubscribe(ActionEvent)
     */
    public void wrapSubscribe(final ActionEvent event)
  {
    final String METHOD_NAME = "wrapSubscribe";
    String communityName = null;
    try
      {
        // The community name is read before clickSubscribe runs, so the wrapper error can name the
        // community even when clickSubscribe fails early.
        Map attributes = event.getComponent().getAttributes();
        communityName = (String) attributes.get("communityName");
      clickSubscribe(event);
    }
    catch (Exception exception)
      {
        WebCenterException wex;
        // A WebCenterException is shown as it is. Any other exception is wrapped with the general
        // subscribe error for this community.
        if (exception instanceof WebCenterException)
          wex = (WebCenterException)exception;
      else
        wex = new WebCenterException(_ERROR_BUNDLE_NAME,
                                     SpacesErrorBundle.COMMUNITY_SUBSCRIBE_ERROR_REASON,
                                     new String[] {communityName},
                                     exception);
          // The error is shown to the user and nothing propagates, so the JSF action always
          // completes normally.
          WCApplicationContext.getCurrentInstance().displayError(wex);
    }
  }

    /**
     * Return the current role associated with the space
     * @param spaceName
     * @return current Role associated with the Current logged in User for this space
     * @throws WebCenterException 
     */
    private String getCurrentRole (String spaceName) throws WebCenterException {
        // Looks the space up again by name and asks its security manager for the roles of the
        // signed-in user.
        WCSecurityManager security = (getSpace(spaceName)).getSecurityManager();
        Collection<WebCenterApplicationRoleWrapper> coll = security.getRoles(WebCenterSecurityUtils.getUserName());
        
        // No role collection means the user is treated as having no role.
        if(coll == null){
            return null;
        }
        WebCenterApplicationRoleWrapper current = null;
        
        // Only the first role in the collection's iteration order is returned. An empty collection
        // gives null; for example, a user holding only Moderator gets "Moderator".
        Iterator<WebCenterApplicationRoleWrapper> iter = coll.iterator();
        if(iter.hasNext()){
            current = iter.next();
            return (current == null) ? null : current.getName();
        }
        return null;
       
    }
    /**
     * Close a subscription page                  
     *
     * @param event event
     */
    public void closeSubscriptionPage(final ActionEvent event) {
        final String METHOD_NAME = "closeSubscriptionPage";
        _LOG.entering(CLASS_NAME, "closeSubscriptionPage");
        try {
            // The context URL comes from the current servlet request. It is both the target for
            // members and the key for finding the space's primary tab.
            String contextURL =
                WebCenterShellManager.getInstance().getContextURL((HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest());
            String spaceName = SpacesContext.getCurrentInstance().getCurrentSpaceName();
            // A non-null role is taken to mean the user is already a member of the current space.
            String currentRole = getCurrentRole(spaceName);
            if(_LOG.isFiner()){
                _LOG.finer(CLASS_NAME, METHOD_NAME, "CurrentRole:{0}, SpaceName:{1}, ContextURL:{2}",
                           new Object[]{currentRole, spaceName, contextURL});
            }
            if(currentRole != null){
                // a member navigates to the context URL instead of closing the current page
                WCApplicationContext.getCurrentInstance().navigateToURI(contextURL);
            }else {
                // For a non-member, the space's primary tab is removed and navigation moves to the
                // next secondary tab at the same index.
                WebCenterTabManager tabManager =
                    WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();
                WCShellTabModel currentPrimaryTab = tabManager.findPrimaryTab(contextURL);
                int index = tabManager.getTabs().indexOf(currentPrimaryTab);
                // An index of -1 means the tab was not found, and then nothing is closed or
                // navigated.
                if (index >= 0) {
                    ShellUtils.removeSpaceTab(currentPrimaryTab);
                    ShellUtils.navigateToNextSecondaryTab(null, index);
                }
            }
            

        } catch (Exception e) {
                // Errors are shown, not thrown. Any exception that is not a WebCenterException is
                // wrapped as an unexpected tab-closing error.
                if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
                } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(_WP_ERROR_BUNDLE,
                                                                                               WebCenterErrorBundle.UNEXPECTED_ERROR_IN_CLOSING_TABS,
                                                                                               null,
                                                                                               e));
                    
                }
        }
        _LOG.exiting(CLASS_NAME, "closeSubscriptionPage");
    }

    /**
     * Return all the subscription roles for the space name.
     */
    public List<SelectItem> getAllSubscriptionRoles() throws SpacesException {
        // there is no community to subscribe to in the default scope
        if (WCApplicationContext.getCurrentInstance().getCurrentScope().isDefault())
            return null;
        
        // Uses the space from the current request scope, not a component attribute.
        String communityName = SpacesUtils.getCurrentSpaceName();
        MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
        Space community = getSpace(communityName);

        List<String> roles = getRolesEnabledForSubscription(mdsSession, community);
        if(roles == null){
            return null;
        }
        List<SelectItem> items = new ArrayList<SelectItem>();
        SpaceMetadata metadata = community.getMetadata(mdsSession, true);
        String roleLabel = null;
        boolean approvalReqd = false;
        // Each requestable role becomes one choice whose value is the role name. When approval is
        // needed and workflows are configured, the label is the translated self-registration
        // label; otherwise the label is the bare name. isSpacesWorkflowsConfigured is re-evaluated
        // for every role.
        for(String currRole : roles){
            approvalReqd = CommunityWorkflowUtil.getApprovalRequired(currRole, communityName, metadata, false);
            if (approvalReqd && isSpacesWorkflowsConfigured()) {
                roleLabel = WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                SpacesResourceBundle.SELF_REG_ROLE_LABEL,
                                                                new Object[] { currRole });
            } else {
                roleLabel = currRole;
            }
            items.add(new SelectItem(currRole, roleLabel));
        }
    
        return items;
    }

    /**
     * return if approval is required only if the subscription request is done for an Approval enabled role.
     */
    public boolean getApprovalRequired() throws SpacesException{
        String communityName = SpacesUtils.getCurrentSpaceName();
        MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
        Space community = getSpace(communityName);
        SpaceMetadata metadata = community.getMetadata(mdsSession, true);
        // Checks approval for the role held in mSelectedRole as a plain subscription (false),
        // never as a role change.
        boolean approvalRequired = CommunityWorkflowUtil.getApprovalRequired(mSelectedRole, communityName, metadata, false);
        return approvalRequired;
    }
    
    /**
     * set the justification. Used by user.
     * @param justification set justification
     */
    public void setJustification(final String justification) {
        // Read by clickSubscribe, which replaces null with an empty string before use.
        mJustification = justification;
    }

    /**
     * getters used by ui.
     * @return get justification.
     */
    public String getJustification() {
        return mJustification;
    }

    /**
     * Set selected role.
     * @param selectedRole
     */
    public void setSelectedRole(final String selectedRole) {
        mSelectedRole = selectedRole;
    }

    /**
     * Get selected role.
     * @return selected role
     */
    public String getSelectedRole() {
        // clickSubscribe reads this role when its showConfirmation attribute is true.
        return mSelectedRole;
    }

    /**
     * Get a list with all the roles defined in subscription section that can be requested,
     * excluding the built-in user and template roles
     * @return non null list of roles that the user can self subscribe to
     * @throws SpacesException
     */
    public List<String> getRolesEnabledForSubscription(MDSSession session, Space space) throws SpacesException {
        // Always returns a new list, possibly empty. It keeps the metadata order, and duplicates
        // are kept if the metadata repeats a role.
        List<String> resultRoles = new ArrayList<String>();
        SpaceMetadata metadata =space.getMetadata(session, true);
        WorkflowApprovalMetadata approvalMetadata = metadata.getWorkflowApproval();
        SubscriptionApprovalMetadata sub = approvalMetadata.getSubscriptionApproval();
        List<RoleWorkflowMetadata> roles = sub.getRoleWorkflow();
        boolean enableAllRoles = sub.isEnableAllRoles();

        // Leaves out the five built-in user and template role names. Any other role is included
        // when all roles are enabled or the role itself can be requested. For example, with
        // enableAllRoles true, the roles Moderator, Spaces-User and Viewer give Moderator and
        // Viewer.
        for (RoleWorkflowMetadata currentRole : roles) {
            String roleName = currentRole.getRoleName();
            if(!"Spaces-User".equals(roleName) &&
                    !"Public-User".equals(roleName) && 
                    !"TemplateSpaces-User".equals(roleName) &&
                    !"TemplateModerator".equals(roleName) &&
                    !"TemplateViewer".equals(roleName) &&
                    (enableAllRoles || currentRole.isCanRequest()))
                resultRoles.add(roleName);
        }
        return resultRoles;
    }

    /**
     * Get a list with all the roles defined in subscription section whose 'requestChangeMembership' flag is true
     * @param session
     * @param space
     * @return Return a non null list of roles
     * @throws SpacesException
     */
    public List<String> getRolesEnabledForChangeMembership(MDSSession session, Space space) throws SpacesException{
        // Returns a new list in metadata order. Unlike the subscription list, no built-in role
        // names are left out here.
        List<String> resultRoles = new ArrayList<String>();
        SpaceMetadata metadata =space.getMetadata(session, true);
        WorkflowApprovalMetadata approvalMetadata = metadata.getWorkflowApproval();
        SubscriptionApprovalMetadata sub = approvalMetadata.getSubscriptionApproval();
        List<RoleWorkflowMetadata> roles = sub.getRoleWorkflow();
        boolean enableAllRoles = sub.isEnableAllRoles();

        for (RoleWorkflowMetadata currentRole : roles) {
            // With enableAllRoles true, every configured role is returned. Otherwise only roles
            // whose request-change-membership flag is true are returned; for example, Viewer(true)
            // and Moderator(false) give just Viewer.
            if (enableAllRoles || currentRole.isRequestChangeMembership())
                resultRoles.add(currentRole.getRoleName());
        }
        return resultRoles;
    }

    /**
     * Looks up the spaces manager factory on every call and asks its manager for the space with
     * this name. clickSubscribe, getCurrentRole and the role getters all use it.
     */
    private static Space getSpace(String spaceName) throws SpacesException{

        SpacesManagerFactory managerFactory =
                (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();

        Space community = manager.getSpace(spaceName);
        return community;
    }

    /**
     * Returns the mConfirmationMessage field.
     *
     * @return Return the mConfirmationMessage message.
     */
    public String getConfirmationMessage() {
        return mConfirmationMessage;
    }

    /**
     * Sets mConfirmationMessage attribute.
     *
     * @param confirmationMessage mConfirmationMessage attribute
     */
    public void setConfirmationMessage(final String confirmationMessage) {
        // Only stores the value; nothing in this bean reads it except the getter.
        mConfirmationMessage = confirmationMessage;
    }

    /**
     * Whether Spaces workflows has been configured. If true subscribe 
     * actions requiring approval will be deferred to a moderator.
     *
     * @return spaces workflow has been configured
     */
    public boolean isSpacesWorkflowsConfigured() {
        // Recomputes the flag from CommunityWorkflowUtil on every read and stores it, so a value
        // set through the setter is replaced the next time this getter runs.
        spacesWorkflowsConfigured = CommunityWorkflowUtil.isSpacesWorkflowConfigured();
        return spacesWorkflowsConfigured;
    }

    /**
     * Sets whether Spaces workflows has been configured.
     *
     * @param spacesWorkflowsConfigured whether Spaces workflows has been configured
     */
    public void setSpacesWorkflowsConfigured(final boolean spacesWorkflowsConfigured) {
        // The stored value lasts only until the next call to isSpacesWorkflowsConfigured.
        this.spacesWorkflowsConfigured = spacesWorkflowsConfigured;
    }

    /**
     * mJustification and mConfirmationMessage are transient, so they come back null after the bean
     * is deserialized. clickSubscribe handles a null justification by using an empty string.
     * mSelectedRole is serialized.
     */
    private transient String                 mJustification                = null;
    private String                           mSelectedRole;
    private transient String                 mConfirmationMessage;

    private static final String CONSTANT_APPROVAL = "COMMUNITY_SUBSCRIPTION_MODERATOR_APPROVAL";
    /**
     * Name of the action component attribute that holds the confirmation popup's relative id,
     * which clickSubscribe resolves with findComponent.
     */
    private static final String _CONFIRMATION_POPUP_ID_ATTR =
        "wcConfirmationPopupId";
    /**
     * The logger takes its messages from the spaces error bundle.
     */
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(CommunitySubscribeBean.class,
                                                                    SpacesErrorBundle.class.getName());
    private static final String CLASS_NAME = CommunitySubscribeBean.class.getName();
    private static final String _VIEW_MODE = "view";
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String _RESOURCE_BUNDLE_NAME = SpacesResourceBundle.class.getName();
    private static final String _ERROR_BUNDLE_NAME = SpacesErrorBundle.class.getName();

    /**
     * Holds the last value computed by isSpacesWorkflowsConfigured or set through the setter.
     */
    private boolean       spacesWorkflowsConfigured    = false;

    /**
     * A fixed version id so that serialized instances of this Serializable bean keep matching the
     * class.
     */
    private static final long                serialVersionUID       = 110101L;
}
