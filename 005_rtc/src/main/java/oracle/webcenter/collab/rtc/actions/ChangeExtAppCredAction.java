package oracle.webcenter.collab.rtc.actions;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.mbean.share.connection.webcenter.rtc.RtcConnection;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.event.ClientListenerSet;
import oracle.webcenter.collab.rtc.IMPConfigUtils;
import oracle.webcenter.collab.rtc.IMPSession;
import oracle.webcenter.collab.share.Authenticator;
import oracle.webcenter.collab.share.ExtAppAuthenticator;
import oracle.webcenter.collab.smarttag.action.ActionContext;
import oracle.webcenter.collab.smarttag.action.URIAction;
import oracle.webcenter.collab.smarttag.event.SmartTagEvent;
import oracle.webcenter.framework.service.Utility;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * 
 * This Action class, ChangeExtAppCredAction, launches the External Application 
 * Credential Provisioner page in a dialog. The user can provision the credentials
 * for the External Application.
 * 
 *
 */



public class ChangeExtAppCredAction extends URIAction 
{
  private ClientListenerSet mClientListeners = null;
  private Boolean           mAvailable = true;

  private static ADFLogger LOGGER = 
       ADFLogger.createADFLogger(ChangeExtAppCredAction.class);

  private static final String CREDENTIAL_CHANGE_PAGE =
                    "/oracle/adfinternal/extapp/view/pages/CredentialProvisionerDialog.jspx";

  /**
   * Availability is decided once, here, from the session's authenticator. Only an
   * ExtAppAuthenticator without shared credentials leaves the action available; any other
   * authenticator, or a disabled service, turns it off.
   */
  public ChangeExtAppCredAction() { 
    if(IMPConfigUtils.isServiceEnabled()) {
        IMPSession session = IMPSession.getSession(false);  // don't create session if not exists
        if (session == null) {
          mAvailable = false;
          return;
        }
       
      
        // The returned feature list is not used; only the call itself runs.
        session.getFeatures();

            mAvailable = true;
            Authenticator authenticator = session.getAuthenticator();
            if (authenticator instanceof ExtAppAuthenticator ) {
              // Provisioning credentials is not available in shared credential mode
              if(authenticator.isSharedCredentialEnabled()) {
                mAvailable = false;
              }
            } else {
              mAvailable = false;
            }
      }
    else
    {
      mAvailable = false;
    }
  }

  /**
   * Availability also depends on the person: the action shows only for a logged-in, non-anonymous
   * user clicking their own name.
   */
  public boolean isAvailable() 
  {
    if(mAvailable) {
       IMPSession   currentSession = IMPSession.getSession(false);
       String         anonymousUsername = Utility.getAnonymousUserName();
       String         myUserName = currentSession.getUsername();
  
       // An anonymous session turns mAvailable off for good, so later calls on this instance also
       // return false.
       if(anonymousUsername.equals(myUserName))
       {
           mAvailable = false;
       }
       ActionContext actionCnxt = getActionContext();
       String            clickedUser = (String)actionCnxt.getValue();
       // Clicking another user's name hides the action for this call only and leaves mAvailable
       // unchanged.
       if(!myUserName.equals(clickedUser))
              return false;
    }
    return mAvailable;  //possibly set by constructor
  }
  
  /*======================================================================
   *  Main Action Event handler
   *======================================================================*/
  public Object processAction(SmartTagEvent actionEvent) 
  {  
    
    // Dialog size in pixels, passed to launchDialog.
    HashMap properties = new HashMap();
    properties.put("width",  new Integer(500));
    properties.put("height", new Integer(350));
    
    // get the external application id from the RTC connection
    RtcConnection  rconn = (RtcConnection) IMPSession.getSession(false).getConnection();
    
    // The credential page is told which external application to provision through the
    // pageFlowScope key below, so that key must match what the page reads.
    String extAppId = rconn.getExternalAppId();
    

    RequestContext reqContext = RequestContext.getCurrentInstance();      
     
    Map pageFlowScope = reqContext.getPageFlowScope();
    
    // put the ExtApp id in the pageFlowScope
    pageFlowScope.put("oracle.extapp.id", extAppId);

    // Launch the dialog
    launchDialog(actionEvent, CREDENTIAL_CHANGE_PAGE, properties);

    return null;
  }

}
