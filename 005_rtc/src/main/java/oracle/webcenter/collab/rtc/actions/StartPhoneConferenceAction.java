package oracle.webcenter.collab.rtc.actions;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import oracle.adf.mbean.share.connection.webcenter.collaboration.GenericProperty;
import oracle.adf.mbean.share.connection.webcenter.rtc.RtcConnection;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.security.idm.IMException;
import oracle.security.idm.UserProfile;
import oracle.webcenter.collab.rtc.Feature;
import oracle.webcenter.collab.rtc.FeatureList;
import oracle.webcenter.collab.rtc.IMPAction;
import oracle.webcenter.collab.rtc.IMPAddressResolver;
import oracle.webcenter.collab.rtc.IMPConfigException;
import oracle.webcenter.collab.rtc.IMPConfigUtils;
import oracle.webcenter.collab.rtc.IMPSession;
import oracle.webcenter.collab.rtc.internal.RtcUtils;
import oracle.webcenter.collab.rtc.view.internal.resource.RtcTaglibMessageBundle;
import oracle.webcenter.collab.share.User;
import oracle.webcenter.collab.share.config.Adapter;
import oracle.webcenter.collab.share.util.JPSUtils;
import oracle.webcenter.collab.smarttag.action.ActionContext;
import oracle.webcenter.collab.smarttag.action.URIAction;
import oracle.webcenter.collab.smarttag.event.SmartTagEvent;
import oracle.webcenter.framework.service.Utility;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * 
 * This Action class, StartPhoneConferenceAction, launches the Call UI
 * in a dialog. The call is then started from the call UI.
 * 
 *
 */

public class StartPhoneConferenceAction   extends URIAction
{

  private Boolean  mAvailable = true;
  private IMPAction mAction = null;
  private String    mCallMethod = "sip";
  private String    mCallAttribute = null;
  private String    mPstnDomain = null;

  private static final String CALL_DOMAIN = "call.domain";
  private static final String CALL_VIEW =
      "/oracle/webcenter/collab/rtc/view/jsf/pages/CallView.jspx";
  private RtcConnection mRtcConnection = null;

  private static ADFLogger LOGGER = 
       ADFLogger.createADFLogger(StartPhoneConferenceAction.class);


  /**
   * The feature and its IMPAction are looked up once, here. The action is available only if the
   * service is enabled, PHONE_CONFERENCE is supported and that feature has an action.
   */
  public StartPhoneConferenceAction() {
    if (IMPConfigUtils.isServiceEnabled()) {
      IMPSession session = IMPSession.getSession(false);
      if (session == null) {
        mAvailable = false;
        return;
      }

      // Kept for processAction, which reads call properties and the PSTN domain from this
      // connection.
      mRtcConnection = (RtcConnection) session.getConnection();
      FeatureList features = session.getFeatures();
      if (features.isFeatureSupported("PHONE_CONFERENCE")) {
        mAvailable = true;
        Feature feature = features.getFeature("PHONE_CONFERENCE");
        mAction = feature.getAction();
        
        if ( mAction == null ) {
          mAvailable = false;
        }
      }
      else 
      {
        mAvailable = false;
      }
    }
    else
    {
      mAvailable = false;
    }
    
  }

  public boolean isAvailable() {
    return mAvailable; //set by constructor
  }


  /*======================================================================
   *  Main Action Event handler
   *======================================================================*/
  public Object processAction(SmartTagEvent actionEvent) {
    String callerName = null;
    String calleeName = null;
    String callerNumber = null;
    String calleeNumber = null;
    String callerUserId = null;
    String calleeUserId = null;

    try {
      // The callee is the smart tag's value, not the logged-in user.
      calleeUserId = getUserName(actionEvent);
      if (calleeUserId == null || calleeUserId.trim().length() == 0) {
        LOGGER.logrb(Level.WARNING, StartPhoneConferenceAction.class.getName(),
                  "processAction", 
                  RtcTaglibMessageBundle.class.getName(), 
                  "USER_NAME_MISSING");
        showErrorMessage();
        return null;
      }

      try {
        IMPSession session = IMPSession.getSession(true);
        User user = session.getUser();
        callerUserId = user.getUsername();
      }
      catch (Exception e) {
        LOGGER.warning(e);
        showErrorMessage();
        return null;
      }

      // When the session user has no username, the ADF security context user becomes the caller.
      if (callerUserId == null) {
        callerUserId =
            ADFContext.getCurrent().getSecurityContext().getUserName();
      }

      Map<String, GenericProperty> props =
        mRtcConnection.getGenericProperties();
          
        // Get call.method from connection properties and use that if set
      if ( props != null ) 
      {
        GenericProperty property = props.get("call.method");
        if (property != null) 
        {
          // The method is looked up in this order: connection property, then adapter property,
          // then "sip". A property that exists but holds an empty value still falls through to the
          // adapter.
          mCallMethod = property.getValue();
        } 
      }

      Adapter rtcAdapter = null;

      if ( mCallMethod == null || mCallMethod.trim().length() == 0 ) {
        // No call.method specified in the connection properties so 
        // look up default option from the adapter
        rtcAdapter = IMPConfigUtils.getRTCAdapter();
        // The adapter is fetched only when needed and reused below for the number attribute.
        mCallMethod = rtcAdapter.getProperty("call.method");
      }
      
      if ( mCallMethod == null || mCallMethod.trim().length() == 0 ) {
          mCallMethod = "sip";
      }
      else {
          // trim
          mCallMethod = mCallMethod.trim();
      }

      // Case is ignored, so "PSTN" and "Pstn" both select this branch.
      if (mCallMethod.equalsIgnoreCase("pstn")) {
        
        // PSTN calls need a domain; without one the call is abandoned before any profile lookup.
        String domain = getPstnDomain();
        
        if (domain == null || domain.trim().length() == 0) {
          LOGGER.logrb(Level.WARNING,
                    StartPhoneConferenceAction.class.getName(), 
                    "processAction", 
                    RtcTaglibMessageBundle.class.getName(), "CALL_DOMAIN_MISSING");

          showErrorMessage();
          return null;
        }

        // get attribute to use for phone number
        if (props != null) 
        {
          GenericProperty property = props.get("contact.number.attribute");          
          if ( property != null )
          {
            mCallAttribute = property.getValue();
          }
        }
                
        
        // The phone-number attribute is looked up the same way: connection, then adapter, then
        // BUSINESS_PHONE.
        if (mCallAttribute == null || mCallAttribute.trim().length() == 0) {
          if (rtcAdapter == null) {
            rtcAdapter = IMPConfigUtils.getRTCAdapter();
          }
          mCallAttribute = rtcAdapter.getProperty("contact.number.attribute");
        }
      if (mCallAttribute == null || mCallAttribute.trim().length() == 0) {
        mCallAttribute = "BUSINESS_PHONE";
      }
        
    }

      // pstn
      if (mCallMethod.equalsIgnoreCase("pstn")) {
        // A missing profile is logged here and the call is abandoned with a warning message.
        UserProfile from = JPSUtils.getUserProfilefromUsername(callerUserId);
        UserProfile to = JPSUtils.getUserProfilefromUsername(calleeUserId);

        if (from == null) {
          LOGGER.logrb(Level.WARNING, StartPhoneConferenceAction.class.getName(),
                    "processAction", 
                    RtcTaglibMessageBundle.class.getName(), 
                    "USER_PROFILE_MISSING", 
                    new Object[] { callerUserId });
          showErrorMessage();
          return null;
        } 

        if (to == null) {
          LOGGER.logrb(Level.WARNING, StartPhoneConferenceAction.class.getName(),
                    "processAction", 
                    RtcTaglibMessageBundle.class.getName(), 
                    "USER_PROFILE_MISSING",
                    new Object[] { calleeUserId });
          showErrorMessage();
          return null;
        } 

        Object tmp = Utility.getUserLocaleDisplayName(from);
        if (tmp != null) {
          callerName = tmp.toString();
        } 
        
        tmp = Utility.getUserLocaleDisplayName(to);
        if (tmp != null) {
          calleeName = tmp.toString();
        } 
        
        tmp = from.getPropertyVal(mCallAttribute);
        if (tmp != null) {
          callerNumber = tmp.toString();
        } 
        
        tmp = to.getPropertyVal(mCallAttribute);
        if (tmp != null) {
          calleeNumber = tmp.toString();
        } 

        // A missing caller number is logged at INFO and a missing callee number at WARNING.
        // Neither stops the dialog from opening.
        if (callerNumber == null || callerNumber.trim().length() == 0) {
          LOGGER.logrb(Level.INFO, 
                    StartPhoneConferenceAction.class.getName(),
                    "processAction", 
                    RtcTaglibMessageBundle.class.getName(), "CONTACT_INFO_MISSING", new Object[] {  callerName });          
        } 

        if (calleeNumber == null || calleeNumber.trim().length() == 0) {
          LOGGER.logrb(Level.WARNING, 
                    StartPhoneConferenceAction.class.getName(),
                    "processAction", 
                    RtcTaglibMessageBundle.class.getName(), "CONTACT_INFO_MISSING", new Object[] { calleeName });             
        } 
        
      // no further processing required if method is pstn
      // all the appropriate values are now set
      } else if (mCallMethod.equalsIgnoreCase("sip")) {
          // For SIP, the "numbers" are the resolved IM addresses of both users.
          IMPAddressResolver resolver = IMPAddressResolver.getInstance();
          callerNumber = resolver.resolveAddress(callerUserId);
          calleeNumber = resolver.resolveAddress(calleeUserId);
      } else {
          LOGGER.logrb(Level.WARNING, StartPhoneConferenceAction.class.getName(),
                    "processAction", 
                    RtcTaglibMessageBundle.class.getName(), 
                    "UNRECOGNIZED_CALL_METHOD");
          showErrorMessage();
          return null;
      }

    } catch (IMException e) {
      LOGGER.warning(e);
      showErrorMessage();
      return null;
    }
    catch (IMPConfigException imce) {
      LOGGER.warning(imce);
      showErrorMessage();
      return null;    
    }

  
    // CallView reads all of these from pageFlowScope, so the key names must stay in step with that
    // page.
    RequestContext reqContext = RequestContext.getCurrentInstance();
    Map pageFlowScope = reqContext.getPageFlowScope();

    // push the values in the page flow scope.
    pageFlowScope.put("collab.rtc.callerName", callerName);
    pageFlowScope.put("collab.rtc.calleeName", calleeName);
    pageFlowScope.put("collab.rtc.callerNumber", callerNumber);
    pageFlowScope.put("collab.rtc.calleeNumber", calleeNumber);
    pageFlowScope.put("collab.rtc.callerUserId", callerUserId);
    pageFlowScope.put("collab.rtc.calleeUserId", calleeUserId);
    pageFlowScope.put("collab.rtc.action", mAction);
    pageFlowScope.put("collab.rtc.callMethod", mCallMethod);
    // This is null unless the pstn branch looked the domain up.
    pageFlowScope.put("collab.rtc.pstnDomain", mPstnDomain);
    
    // configure the look & feel for the dialog
    Map<String, Object> props = new HashMap<String, Object>();
    // Width, height and position of the call dialog in pixels.
    props.put("width", new Integer(600));
    props.put("height", new Integer(500));
    props.put("left", new Integer(300));
    props.put("top", new Integer(200));

    /* Launch Call UI */
    launchDialog(actionEvent, CALL_VIEW, props);
    return null;
  }

  /**
   * Accepts any value type: non-strings are converted with toString, and null gives null, which
   * the caller treats as a missing user.
   */
  private String getUserName(SmartTagEvent action) {    
    ActionContext ctx = action.getActionContext();
    Object actionVal = ctx.getValue();   
    if (actionVal instanceof String) {
      return (String)actionVal;
    }
    else {
      if (actionVal != null) {
        return actionVal.toString();
      }
    }
    
    return null;
  }

  /**
   * Read lazily and then cached on this instance. An absent property stays null and is read again
   * on the next call.
   */
  private String getPstnDomain() {
    if ( mPstnDomain == null ) {
      mPstnDomain = mRtcConnection.getProperty(CALL_DOMAIN);
    }
    
    return mPstnDomain;
  }
  
  /**
   * This hides RtcAction's version and uses a call-specific message key.
   */
  private void showErrorMessage() {
    // Set warning message
    String summary = RtcUtils.getResourceString("FAILED_TO_INITIALIZE_CALL");
    FacesMessage fm = new FacesMessage(FacesMessage.SEVERITY_WARN,
                                       summary,
                                       null);
    FacesContext context = FacesContext.getCurrentInstance();
    context.addMessage(null, fm);
  }

}
