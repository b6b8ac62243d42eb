package oracle.webcenter.collab.rtc.actions;

import java.util.HashMap;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import oracle.adf.view.rich.event.ClientListenerSet;
import oracle.webcenter.collab.rtc.internal.RtcUtils;
import oracle.webcenter.collab.rtc.internal.faces.component.RichRtcPresence;

import org.apache.myfaces.trinidad.event.LaunchEvent;
import org.apache.myfaces.trinidad.event.LaunchListener;
import org.apache.myfaces.trinidad.event.ReturnEvent;
import org.apache.myfaces.trinidad.event.ReturnListener;

/**
 * This class represents the root class from which all 
 * custom Action implementations must extend.
 */
public abstract class RtcAction implements ActionListener, 
                                           LaunchListener, 
                                           ReturnListener {
  /**
   * This enum lists all supported types of actions
   */
  public enum ActionType {
    /**
     * Each constant is a distinct bit (1, 2, 4, 8, 16), so any set of types can be OR-ed into one
     * int mask.
     */
    ACTION(            1 << 0),
    ACTION_LISTENER(   1 << 1),    
    LAUNCH_LISTENER(   1 << 2),
    RETURN_LISTENER(   1 << 3),
    CLIENT_LISTENER(   1 << 4);
    
    private int value=0;
    
    ActionType(int v) {
      value = v;
    }
    
    public int toInt() {
      return value;
    }
  }
  
  /**
   * Bit mask of the ActionType values given to the constructor; 0 means none are supported.
   */
  private int    mSupportedActionTypes=0;
  private String mIcon=null;
  
  /**
   * Constructor which takes list of supported ActionTypes as
   * input.
   * @param  supportedActionTypes  one or more supported ActionTypes
   */
  public RtcAction(ActionType... supportedActionTypes) {
    
    // Only a null array is rejected. Calling with no arguments passes an empty array, leaving a
    // mask of 0 and every type unsupported.
    if (supportedActionTypes == null) {
      throw new IllegalArgumentException("No ActionTypes specified.");
    }
    else {
      for (ActionType type: supportedActionTypes) {
        // A duplicate type sets the same bit again, so it has no effect. For example, ACTION and
        // RETURN_LISTENER give 1 | 8 = 9.
        mSupportedActionTypes |= type.toInt();
      }
    }
  }
  
  /**
   * Returns if the current action is a supported action type.
   * @param  action  supported action type.
   * @return boolean true if action type is supported, false otherwise
   */
  public boolean isActionTypeSupported(ActionType action) {
    // All bits of the given type must be set in the mask. With a mask of 9, ACTION_LISTENER (2)
    // gives 9 & 2 = 0, so it returns false.
    return (mSupportedActionTypes & action.toInt()) == action.toInt();
  }
  
  /**
   * Returns display name for the action
   * @return display name for the action
   */
  public abstract String getText();
  
  /**
   * Returns description for the action
   * @return description for the action
   */
  public abstract String getDescription();
  
  /**
   * Returns icon used to represent the action
   * @return icon used to represent the action
   */
  public String getIcon() {
    return mIcon;
  }
  
  /** Sets icon used to represent the action
   * @param icon icon used to represent the action
   */
  public void setIcon(String icon) {
    mIcon = icon;
  }
  
  /**
   * Returns boolean indicating whether action is available. 
   * The framework will not add actions to smart tag, if the action is not
   * available.
   * @return boolean indicating whether action is available. 
   */
  public abstract boolean isAvailable();

  /**
   * Returns boolean indicating whether action is enabled. 
   * The framework will add disabled actions to the smart tag but cause
   * the action to be unselectable and greyed out.
   * @return boolean indicating whether action is enabled. 
   */  
  public abstract boolean isEnabled();

  /*======================================================================
   *  Action Event handler
   *======================================================================*/ 
  public String actionPerformed() 
  {
    return null;
  } 

  /*======================================================================
   *  Action Listener
   *======================================================================*/
  @Override
  public void processAction(ActionEvent actionEvent) {
  }

  /*======================================================================
   *  Launch Event handler
   *======================================================================*/  
  @Override
  public void processLaunch(LaunchEvent launchEvent) {
  }
  
  /*======================================================================
   *  Return Listener
   *======================================================================*/
  @Override
  public void processReturn(ReturnEvent returnEvent) {
  }
  
  /*======================================================================
   *  Client listeners attached to the action.
   *======================================================================*/  
  public ClientListenerSet getClientListeners() {
    return null;
  }
  
  /*======================================================================
   *  Client Attributes which will be available to client listeners.
   *======================================================================*/
  public Map<String, String> getClientAttributes() {
    // A fresh, empty map each call; subclasses override this to supply attributes.
    return new HashMap<String,String>();
  }
  
  /**
   * Walks up from the event source to the nearest RichRtcPresence ancestor. If there is none, or
   * its username is blank, it falls back to the source's own "username" attribute, which may be
   * null.
   */
  protected String getUserName(ActionEvent actionEvent) {
    UIComponent comp = actionEvent.getComponent();
    // get reference to the RichRtcPresence component
    while(comp != null && !(comp instanceof RichRtcPresence)) {
      comp = comp.getParent();
    }
    
    String username="";

    if(comp instanceof RichRtcPresence) {
      RichRtcPresence presence = (RichRtcPresence) comp;
      username = presence.getUsername();
    }
    
    if (username == null || username.trim().length() == 0) {
      comp = actionEvent.getComponent();
      Map attributes = comp.getAttributes();
      username = (String)attributes.get("username");
    }
    
    return username;
  }

  /**
   * Same ancestor search as getUserName but with no fallback. It returns "" when no
   * RichRtcPresence encloses the source.
   */
  protected String getIMAddress(ActionEvent actionEvent) {
    UIComponent comp = actionEvent.getComponent();
    // get reference to the RichRtcPresence component
    while(comp != null && !(comp instanceof RichRtcPresence)) {
      comp = comp.getParent();
    }
    
    String imAddress="";

    if(comp instanceof RichRtcPresence) {
      RichRtcPresence presence = (RichRtcPresence) comp;
      imAddress = presence.getIMAddress();
    }
    return imAddress;
  }
  
  public void showErrorMessage() {
    // Set warning message
    String summary = RtcUtils.getResourceString("FAILED_TO_INITIATE_ACTION");
    FacesMessage fm = new FacesMessage(FacesMessage.SEVERITY_WARN,
                                       summary,
                                       null);
    FacesContext context = FacesContext.getCurrentInstance();
    // A null client id attaches the message to the page as a whole rather than to one component.
    context.addMessage(null, fm);
  }  
}
