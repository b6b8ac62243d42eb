/*
 * Handles a user's request to leave a community: it reads the community name from the firing
 * component, loads that space and its metadata, and gathers the user's roles, moderators, mailing
 * lists, description, status and URL. If the metadata requires unsubscription approval and
 * workflow is configured, these values go to a web service client that starts an approval
 * workflow. Otherwise the user's roles are revoked at once through the space's security manager.
 * Every failure leaves the action as a WebCenterException, and the branch that was taken decides
 * which error key it carries.
 */
package oracle.webcenter.community.internal.view.backing;

import java.util.Map;

import javax.faces.event.ActionEvent;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.view.ws.unsubscribe.UnsubscriptionPortClient;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * Stateless action bean: all request data lives in locals of unsubscribeRequest, so one instance
 * can serve repeated clicks.
 */
public class CommunityUnsubscribeBean
{
    /**
     * Bundle base names used below both for translated labels and for the message keys of thrown
     * exceptions.
     */
    private static final String _RESOURCE_BUNDLE_NAME =
        SpacesResourceBundle.class.getName();
    private static final String _ERROR_BUNDLE_NAME =
        SpacesErrorBundle.class.getName();
    private static final String CLASS_NAME =
        CommunityUnsubscribeBean.class.getName();

    public CommunityUnsubscribeBean()
    {
        super();
    }

    /**
     * Precondition: the event's component carries a "communityName" attribute. If it is missing, a
     * null name reaches getSpace and the resulting failure is wrapped by the catch block below.
     */
    public void unsubscribeRequest(ActionEvent event) throws WebCenterException
    {

        String userName = null;
        String communityName = null;
        String METHOD_NAME = "unsubscribeRequest";

        Map attributes = event.getComponent().getAttributes();
        // Declared outside the try so the catch block can tell whether the failure happened on the
        // workflow path.
        boolean approvalRequired = false;
        boolean isWorkflowConfigured = false;

        try
        {
            communityName = (String) attributes.get("communityName");
            if (_LOG.isFine())
            {
                _LOG.fine(CLASS_NAME, "unsubscribeRequest", "Fetchong metdata information for groupspace {0}",
                          new String[] { communityName });
            }

            MDSSession mdsSession =
                (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
            // If no space is returned, the getMetadata call on the next line throws, and that is
            // reported as COMMUNITY_UNSUBSCRIBE_ERROR_REASON with this community name.
            Space community = getSpace(communityName);

            SpaceMetadata metaData = community.getMetadata(mdsSession, true);
            userName = WebCenterSecurityUtils.getUserName();
            // The same roles string is later sent to the workflow or passed to revokeRole, so both
            // paths act on exactly the roles found here.
            String roles =
                CommunityWorkflowUtil.getRoles(userName, communityName, community);
            String moderators = SpacesSecurityUtils.getModerators(community);

            String displayName = WebCenterSecurityUtils.getDisplayName(userName);

            // Falls back to the login name so the workflow always has a readable requester name.
            if (displayName == null)
            {
                displayName = userName;
            }

            String communityURL =
                CommunityWorkflowUtil.getCommunityURL(communityName);

            String communityDesc = null;
            String communityModeratorMailingList = null;
            String communityMailingList = null;
            String communityStatus = null;

            // With no metadata, description, mailing lists and status all stay null and are turned
            // into empty strings below.
            if (metaData != null)
            {
                communityDesc = metaData.getDescription();

                // Assumes a space with metadata always has a mailing-list object; the admin list
                // feeds the moderator mailing list.
                communityModeratorMailingList =
                        metaData.getMailingList().getAdmin();

                communityMailingList = metaData.getMailingList().getAll();
                
                boolean isClosed = metaData.isClosed();

                // Status is sent as a translated label ("closed" or "active" text in the current
                // locale), not as a flag.
                if (isClosed)
                {
                    communityStatus =
                            WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                                SpacesResourceBundle.LABEL_COMMUNITY_STATUS_CLOSED,
                                                                null);
                }
                else
                {
                    communityStatus =
                            WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                                SpacesResourceBundle.LABEL_COMMUNITY_STATUS_ACTIVE,
                                                                null);
                }
            }
            
            // Replaces nulls with "" so the workflow never receives a null text field; for
            // example, with null metadata the description, both mailing lists and the status all
            // go out as "".
            communityDesc = (communityDesc == null) ? "" : communityDesc;
            communityMailingList =
                    (communityMailingList == null) ? "" : communityMailingList;
            communityStatus = (communityStatus == null) ? "" : communityStatus;
            communityModeratorMailingList =
                    (communityModeratorMailingList == null) ? ""
                                                            : communityModeratorMailingList;
            communityURL = (communityURL == null) ? "" : communityURL;

            // When the metadata is null, no approval is required and the role is revoked directly.
            approvalRequired = metaData != null && metaData.getWorkflowApproval().getUnsubscriptionApproval().isApprovalRequired();
            // Checked separately from the metadata flag; both must hold for the workflow route.
            isWorkflowConfigured = CommunityWorkflowUtil.isSpacesWorkflowConfigured();

            // Example: approval required but workflow not configured gives true && false, so the
            // role is revoked directly and no request is sent.
            if (approvalRequired && isWorkflowConfigured)
            {
                UnsubscriptionPortClient client =
                    new UnsubscriptionPortClient();
                if (_LOG.isFine())
                {
                    _LOG.fine(CLASS_NAME, "unsubscribeRequest",
                              "Fetching unsubsciption endpoint");
                }
                String webServiceEndPoint =
                    CommunityWorkflowUtil.getUnsubscribeWebServiceEndpoint();

                // This exception is caught below, and because both workflow flags are true it is
                // rethrown under the same key with its localized text as argument.
                if (webServiceEndPoint == null)
                {
                    throw new WebCenterException(_ERROR_BUNDLE_NAME,
                                                 SpacesErrorBundle.COMMUNITY_UNSUBSCRIBE_SERVICE_ENDPOINT_NULL,
                                                 null);
                }

                // The success and reject messages are filled with the community name; the workflow
                // title also gets the requesting user name.
                String successMessage =
                    WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                        SpacesResourceBundle.COMMUNITY_UNSUBSCRIPTION_SUCCESS_MSG,
                                                        new String[] { communityName });

                String rejectMessage =
                    WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                        SpacesResourceBundle.COMMUNITY_UNSUBSCRIPTION_REJECT_MSG,
                                                        new String[] { communityName });

                String unsubscribeTitle =
                    WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                        SpacesResourceBundle.UNSUB_WF_TITLE,
                                                        new String[] { communityName, userName });

                String unsubErrorTitle =
                    WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                        SpacesResourceBundle.UNSUB_WF_ERROR_TITLE,
                                                        new String[] { communityName });

                // The endpoint must be set on the client before initiate is called.
                client.setEndpoint(webServiceEndPoint);

                if (_LOG.isFiner())
                {
                    _LOG.finer(CLASS_NAME, "unsubscribeRequest",
                               "Before invoking unsubscribe workflow");
                    _LOG.finer("Unsubscription requester: " + userName);
                    _LOG.finer("Current role : " + roles);
                    _LOG.finer("Request to group space : " + communityName);
                    _LOG.finer("Group space description: " + communityDesc);
                    _LOG.finer("Group space status: " + communityStatus);
                    _LOG.finer("Group space moderators: " + moderators);
                    _LOG.finer("Community Web Service endpoint : " + CommunityWorkflowUtil.getCommunityWebServiceEndpoint());
                    _LOG.finer("UnsubscriptionTitle : " + unsubscribeTitle);
                    _LOG.finer("CUnsubscritpion Error Title: " +
                               unsubErrorTitle);
                }

                if (_LOG.isFine())
                {
                    _LOG.fine(CLASS_NAME, "unsubscribeRequest",
                              "Invoke unsubscription workflow");
                }

                String communityId = "";
                // Arguments are positional and must match the client's initiate order;
                // approvalRequired is always true on this branch.
                client.initiate(userName, displayName, "", communityName,
                                communityDesc, communityURL, moderators,
                                approvalRequired, roles, communityStatus,
                                communityMailingList,
                                communityModeratorMailingList, successMessage,
                                rejectMessage,
                                CommunityWorkflowUtil.getCommunityWebServiceEndpoint(),
                                unsubscribeTitle, communityId, unsubErrorTitle);

            }
            else
            {
                //revoke role
                WCSecurityManager mgr = community.getSecurityManager();
                // Direct path: removes the gathered roles for this user on the space's own
                // security manager with no approval step.
                mgr.revokeRole(userName, roles, false);
            }
            if (_LOG.isFiner())
            {
                _LOG.finer("Subscription workflow invoke succeded");
            }
        }
        catch (Exception exception)
        {
            // On the workflow path any WebCenterException, including the null-endpoint one above,
            // is rewrapped under the endpoint key with the original localized message.
            if  ((exception instanceof WebCenterException) && (approvalRequired && 
                    isWorkflowConfigured)) {
                throw new WebCenterException(_ERROR_BUNDLE_NAME,
                                             SpacesErrorBundle.COMMUNITY_UNSUBSCRIBE_SERVICE_ENDPOINT_NULL,
                                             new String[] {exception.getLocalizedMessage()}, null);
            }
            else
            {
                // Outside the workflow path a WebCenterException passes through unchanged.
                if (exception instanceof WebCenterException)
                {
                    throw (WebCenterException) exception;
                }

                // Any other failure is wrapped with the community name as argument and the
                // original exception kept as cause.
                throw new WebCenterException(_ERROR_BUNDLE_NAME,
                                            SpacesErrorBundle.COMMUNITY_UNSUBSCRIBE_ERROR_REASON,
                                            new String[] {
                                                communityName }, exception);
            }
        }
    }

    /**
     * Looks the spaces manager factory up by its registered name on every call, then asks the
     * manager for the named space.
     */
    private static Space getSpace(String spaceName) throws SpacesException
    {
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);

        SpacesManager manager = managerFactory.getSpacesManager();
        return manager.getSpace(spaceName);
    }

    /**
     * Declared last but static, so it is ready before any instance method logs.
     */
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(CommunityUnsubscribeBean.class);
}
