/*
 * Backing bean for a contact-administrators popup: JSF binds the entered subject and message
 * through the setters before the action listener runs. sendMailToAdministrators then checks that
 * the workflow is configured, fetches the administrators list and hands it, with the subject and
 * message, to sendNotification. sendNotification calls the generic message web service client. Any
 * failure is wrapped in a WebCenterException and displayed, and the popup is closed by a client
 * script whatever the outcome.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.internal.view.ws.message.GenericMessagePortClient;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public class ContactAdminUIBean {

     public ContactAdminUIBean() {
               
        
    }
    /////////////////////////////////////////////////////////
    /////////////////// bean getters/setters  ///////////////
    /////////////////////////////////////////////////////////

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }
    
    ///////////////////////////////////////////////////

    public void sendMailToAdministrators(ActionEvent event)
    {
        try
        {
        //Send email only if workflow configured correctly in console
            boolean isWorkflowConfigured = CommunityWorkflowUtil.isSpacesWorkflowConfigured();
            // When the workflow is not configured, nothing is sent and no error is shown, but the
            // finally block still closes the popup.
            if (isWorkflowConfigured)
            {
                // The whole administrators string goes to sendNotification as one recipient
                // argument.
                String admins = SpacesUtils.getWCAdministratorsList();
                sendNotification(admins, getSubject(), getMessage());
            }
        }
        catch (Exception e)
        {
            // A WebCenterException, such as the one sendNotification throws for a missing
            // endpoint, is reported as SPACES_WORKFLOW_NOT_CONFIGURED with the original localized
            // message as its parameter. Any other exception becomes UNEXPECTED_ERROR_CONTACT_ADMIN
            // with no parameters. Both keep the cause.
            WebCenterException wex = (e instanceof WebCenterException)?new WebCenterException(_WP_ERROR_BUNDLE, 
                                                                                                    WebCenterErrorBundle.SPACES_WORKFLOW_NOT_CONFIGURED, 
                                                                                                    new String[] {e.getLocalizedMessage()},
                                                                                                    e):
                                                                                                       new WebCenterException(_WP_ERROR_BUNDLE, 
                                                                                                                                   WebCenterErrorBundle.UNEXPECTED_ERROR_CONTACT_ADMIN, 
                                                                                                                                    null, 
                                                                                                                                    e); 
            WCApplicationContext.getCurrentInstance().displayError(wex);
        }
        finally {        
            // Runs after success, after a skipped send and after an error, so the popup always
            // closes. The event source must be able to resolve a component with id
            // "popupContactAdmin", otherwise getClientId is called on null.
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            // From the source component, find the popup component
            // and hide it using its client ID.

            String popupId =
                event.getComponent().findComponent("popupContactAdmin").getClientId(facesCtx);
            ExtendedRenderKitService service =
                Service.getRenderKitService(facesCtx,
                                                                      ExtendedRenderKitService.class);
            // The client ID, not the server-side id, is needed because the script looks the popup
            // up in the browser page.
            service.addScript(facesCtx, "AdfPage.PAGE.findComponent('" + popupId + "').hide();");
        }        
    }

    /**
     * Builds the message call from the current user's identity and the configured endpoint; the
     * userName parameter is the recipient, not the sender.
     */
    private void sendNotification(String userName, String subject, String message) throws WebCenterException
    {
        final String METHOD_NAME = "sendNotification";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        String webServiceEndPoint =
            CommunityWorkflowUtil.getGenericMessageWebServiceEndpoint();
        // A null endpoint is treated as an unconfigured workflow, and the catch in
        // sendMailToAdministrators maps this to SPACES_WORKFLOW_NOT_CONFIGURED.
        if (webServiceEndPoint == null)
            throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.SPACES_WORKFLOW_NOT_CONFIGURED,
                                         null);

        
        String requester = WebCenterSecurityUtils.getUserName();
        //notifier displayName
        String displayName = WebCenterSecurityUtils.getDisplayName(requester);
        // Falls back to an empty string so the service call never receives a null display name.
        if (displayName == null)
            displayName = "";
        
        GenericMessagePortClient client = new GenericMessagePortClient();
        
        //Set the Endpoint
        client.setEndpoint(webServiceEndPoint);
        
        // The guard skips building the concatenated string unless finer logging is enabled.
        if(_LOG.isFiner()) {
            _LOG.finer("Invoking notification with following params: "+
                       "Notifier = "+ requester+
                       "Notification displayName = "+ displayName +
                       "Notification message = "+message+
                       "Notification recipient = "+userName);
        }
        
        // Arguments are positional: requester and display name first, the recipient seventh, then
        // a false flag, with subject and message near the end; every other slot is an empty
        // string.
        client.initiate(requester, displayName, "", "", "", "", userName, false,
                        "", "", "", "", "", "", "", subject, "", message);

        if (_LOG.isFiner())
            _LOG.finer("Invoked notification successfully");
        
        // Skipped when initiate throws, so a failed call logs entering without exiting.
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /////////////////////////////////////////////////////////
    /////////////// Private members/fields  /////////////////
    /////////////////////////////////////////////////////////
    

    // jdev logger
    private static final ADFLogger _LOG = WCConstants.LOGGER;

    private static final String _PRODUCT_VERSION = "Implementation-Version";
    private static final String _PRODUCT_LABEL = "Implementation-Label";

   //
    // Message subject of Email to be sent to Spaces admin
    // 
    private String mSubject;
  
    // 
    // Message body of Email to be sent to Spaces admin
    // 
    private String mMessage;
   
    // class name
    private static final String CLASS_NAME =
                                ContactAdminUIBean.class.getName();

    /**
     * The class name serves as the resource bundle base name for every WebCenterException built
     * here.
     */
    private static final String _WP_ERROR_BUNDLE =
        WebCenterErrorBundle.class.getName();
}
