package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.BaseWCServiceException;
import oracle.webcenter.framework.service.WCServiceViewUtils;
import oracle.webcenter.peopleconnections.connections.internal.model.ConnectionsInternalUtils;
import oracle.webcenter.peopleconnections.profile.ProfileException;
import oracle.webcenter.peopleconnections.profile.ProfileFactory;
import oracle.webcenter.peopleconnections.profile.WCUserProfile;
import oracle.webcenter.peopleconnections.profile.internal.view.utils.ProfileViewUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.event.DisclosureEvent;

/**
 * Backing bean for the user profile page.
 */
public class PeopleConnectionBean
  implements Serializable
{
  
  /**
   * Get the current instance of this managed bean.
   * 
   * @return  the instance of this bean resolved through EL.
   */
  public static PeopleConnectionBean getCurrent()
  {
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    PeopleConnectionBean peopleConnBean =
      (PeopleConnectionBean) facesCtx.getApplication().
        evaluateExpressionGet(facesCtx, "#{o_w_w_i_v_b_peopleConnBean}", 
                                        PeopleConnectionBean.class);
    
    return peopleConnBean;
  }

  /**
   * Convenience method to evaluate whether the people connections tab can be 
   * displayed or not. 
   * @return true if the tab can be displayed else false.
   */
  public boolean isDisplayConnection()
  {
    final String METHOD_NAME = "isDisplayConnection";
    LOG.entering(CLASS_NAME, "isDisplayConnection");
    try
    {
      String serviceId = "oracle.webcenter.peopleconnections.connections";
      String userGUID = WebCenterSecurityUtils.getUserUniqueID(getUsername());
      // The service id is fixed per tab; the target user comes from the request parameters, so the
      // same bean answers for whichever profile is being viewed.
      return WebCenterSecurityUtils.isViewingAllowedOn(null, serviceId, userGUID);
    }
    catch (Exception e){
        // Any failure, including an unknown user, hides the tab rather than breaking the page; the
        // cause is only logged at fine level.
        LOG.fine(e);
        LOG.exiting(CLASS_NAME, "isDisplayConnection");
    }
    return false;
  }
  
  /**
   * Convenience method to evaluate whether the people kudos tab can be 
   * displayed or not. 
   * @return true if the tab can be displayed else false.
   */
  public boolean isDisplayKudos()
  {
    final String METHOD_NAME = "isDisplayKudos";
    LOG.entering(CLASS_NAME, "isDisplayKudos");
    try
    {
      String serviceId = "oracle.webcenter.peopleconnections.kudos";
      String userGUID = WebCenterSecurityUtils.getUserUniqueID(getUsername());
      return WebCenterSecurityUtils.isViewingAllowedOn(null, serviceId, userGUID);
    }
    catch (Exception e){
        LOG.fine(e);
        LOG.exiting(CLASS_NAME, "isDisplayKudos");
    }
    return false;
  }

  /**
   * Convenience method to evaluate whether the people profile wall tab can be 
   * displayed or not. 
   * @return true if the tab can be displayed else false.
   */
  public boolean isDisplayWall()
  {
    final String METHOD_NAME = "isDisplayWall";
    LOG.entering(CLASS_NAME, "isDisplayWall");
    try
    {
      String serviceId = "oracle.webcenter.peopleconnections.wall";
      String userGUID = WebCenterSecurityUtils.getUserUniqueID(getUsername());
      return WebCenterSecurityUtils.isViewingAllowedOn(null, serviceId, userGUID);
    }
    catch (Exception e){
        LOG.fine(e);
        LOG.exiting(CLASS_NAME, "isDisplayWall");
    }
    return false;
  }
  
  /**
   * Convenience method to evaluate whether the people activity tab can be 
   * displayed or not. 
   * @return true if the tab can be displayed else false.
   */
  public boolean isDisplayActivityStream()
  {
    final String METHOD_NAME = "isDisplayActivityStream";
    LOG.entering(CLASS_NAME, "isDisplayActivityStream");
    try
    {
      String serviceId = "oracle.webcenter.activitystreaming";
      String userGUID = WebCenterSecurityUtils.getUserUniqueID(getUsername());
      return WebCenterSecurityUtils.isViewingAllowedOn(null, serviceId, userGUID);
    }
    catch (Exception e){
        LOG.fine(e);
        LOG.exiting(CLASS_NAME, "isDisplayActivityStream");
    }
    return false;
  }

  /**
   * Convenience method to evaluate whether the people profile tab can be 
   * displayed or not. 
   * @return true if the tab can be displayed else false.
   */
  public boolean isDisplayProfile()
  {
    final String METHOD_NAME = "isDisplayProfile";
    LOG.entering(CLASS_NAME, "isDisplayProfile");
    try
    {
      String serviceId = "oracle.webcenter.peopleconnections.profile";
      String userGUID = WebCenterSecurityUtils.getUserUniqueID(getUsername());
      return WebCenterSecurityUtils.isViewingAllowedOn(null, serviceId, userGUID);
    }
    catch (Exception e){
        LOG.fine(e);
        LOG.exiting(CLASS_NAME, "isDisplayProfile");
    }
    return false;
  }

  /**
   * Convenience method to evaluate whether the People Profile page action 
   * panel "Connect" link can be displayed or not.
   * 
   * @return true if displayable
   */
  public boolean isGetConnectedDisplayable()
  {
    final String METHOD_NAME = "isGetConnectedDisplayable";
    LOG.entering(CLASS_NAME, "isGetConnectedDisplayable");

    boolean displayable = false;
    try {
      if (ConnectionsInternalUtils.isActionPermitted("edit"))
      {
        String profileUser = getUsername();
        String currentUser = 
          ADFContext.getCurrent().getSecurityContext().getUserName();
        
        if (LOG.isFinest()) {
          LOG.finest(CLASS_NAME, METHOD_NAME, 
                     "profileUser = {0}, currentUser = {1}", 
                     new Object[] {profileUser, currentUser});
        }
                                                       
        // Only another user's profile can offer "Connect"; the viewer is never shown a link to
        // connect to themself.
        if (!currentUser.equals(profileUser))
        {
          // The link is hidden once a connection to the profile user already exists.
          if (!ProfileViewUtils.getInstance().isConnected(profileUser)) {
            displayable = true;
          }
          else if (LOG.isFinest()) {
            LOG.finest(CLASS_NAME, METHOD_NAME, "Already connected");
          }
        }
      } else if (LOG.isFinest()) {
        LOG.finest(CLASS_NAME, METHOD_NAME, 
                   "Permission check for connection creation failed");
      }
    }
    catch (Exception ex) {
      // Service exceptions carry their own user message; anything else is shown as a generic
      // unexpected-error message, and the method still returns false.
      if (ex instanceof BaseWCServiceException) {
        WCServiceViewUtils.getInstance().logAndDisplayError
                                              ((BaseWCServiceException) ex);
      }
      else {
        WebCenterException presentableEx = new WebCenterException
          (WebCenterErrorBundle.class.getName(), 
           WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }
    }
    LOG.exiting(CLASS_NAME, METHOD_NAME, Boolean.valueOf(displayable));
    return displayable;
  }

  /**
   * Gets the subtab (under Gallery) that's currently selected.
   * Information is stored in a session scoped variable, which defaults
   * to "activities" when not yet set.
   * @return the tab that's currently selected.
   */
  public String getCurrentGallerySubtab()
  {
    final String METHOD_NAME = "getCurrentGallerySubtab";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    Map varScope = ADFContext.getCurrent().getSessionScope();
    String fromVar = (String) varScope.get(_CURRENT_GALLERY_SUBTAB_VAR);
    // The default is written back to session scope so later reads and the accordion state agree on
    // "activities".
    if (fromVar == null) {
      fromVar = "activities";
      varScope.put(_CURRENT_GALLERY_SUBTAB_VAR, fromVar);
    }
    
    // A subtab passed as request parameter takes precedence over the stored one
    String[] fromRequest = 
      (String[]) ADFContext.getCurrent().getEnvironment().getRequestParameterMap().
                       get("profileGallerySubtab");
    
    if (LOG.isFinest()) {
      LOG.finest(CLASS_NAME, METHOD_NAME, 
                 "from request = {0}, from varScope = {1}", 
                 new Object[] {fromRequest, fromVar});
    }
    
    String gallerySubtab;
    // Only the first value of a repeated parameter is used, and session scope is written only when
    // it differs, so the request choice sticks for the rest of the session.
    if ((fromRequest != null) && (fromRequest.length > 0)) {
      gallerySubtab = fromRequest[0];
      if (!gallerySubtab.equals(fromVar)) {
        varScope.put(_CURRENT_GALLERY_SUBTAB_VAR, gallerySubtab);
      }
    }
    else {
      gallerySubtab = fromVar;
    }

    LOG.exiting(CLASS_NAME, METHOD_NAME); 
    return gallerySubtab;
  }

  /**
   * Sets the subtab (under Gallery) that's currently selected.
   * Information is stored in a session scoped variable; a null subtab
   * removes it.
   * @param subtab the tab that's currently selected.
   */
  public void setCurrentGallerySubtab(String subtab)
  {
    final String METHOD_NAME = "setCurrentGallerySubtab";
    LOG.entering(CLASS_NAME, METHOD_NAME, subtab);

    Map varScope = ADFContext.getCurrent().getSessionScope();
    if (subtab != null) {
      varScope.put(_CURRENT_GALLERY_SUBTAB_VAR, subtab);
    }
    else {
      varScope.remove(_CURRENT_GALLERY_SUBTAB_VAR);      
    }
    
    LOG.exiting(CLASS_NAME, METHOD_NAME); 
  }

  /**
   * Handle disclosure events on the subtab accordion (Gallery) so we 
   * remember the expanded subtab per session.
   * @param event disclosureEvent on SDIs.
   */
  public void handleSubtabDisclosure(DisclosureEvent event)
  {
    final String METHOD_NAME = "handleSubtabDisclosure";
    LOG.entering(CLASS_NAME, METHOD_NAME, event);

    // Collapse events are ignored so the stored subtab always names the last expanded one.
    if (event.isExpanded()) {
      UIComponent sdi = event.getComponent();
      // A null "wcSubtab" attribute clears the stored value, and the next read falls back to
      // "activities".
      String subtab = (String) sdi.getAttributes().get("wcSubtab");

      if (LOG.isFiner()) {
        LOG.finer(CLASS_NAME, METHOD_NAME, 
                  "subtab being expanded = {0}", subtab);
      }

      setCurrentGallerySubtab(subtab);
    }
    
    LOG.exiting(CLASS_NAME, METHOD_NAME); 
  }
  

  /**
   * For user "jdoe" this yields "/PersonalSpaces/jdoe/Public"; the name is not escaped.
   */
  public String getUserDocsFolderPath() {
    StringBuilder path = new StringBuilder(256);
    path.append("/PersonalSpaces/")
        .append(getUsername())
        .append("/Public");
    return path.toString();
  }

  public String getVCardFileName()
  {
    final String METHOD_NAME = "getVCardFileName";
    String filename;
    try {
      // Any failure to load the profile, including a null list from the loader, falls back to the
      // name "user", giving "user.vcf".
      filename = getUserProfile().getDisplayName();
    }
    catch (Exception ex) {
      filename = "user";
      if (LOG.isFine()) {
        LOG.fine(ex);
      }
      LOG.warning(CLASS_NAME, METHOD_NAME, ex.getLocalizedMessage());
    }
    
    filename+=".vcf";
    
    return filename;
  }
  
  /** 
   * Dump as vCard to an OutputStream.
   * @param facesCtx FacesContext.
   * @param out OutputStream.
   */
  public void dumpVCardOnClient(FacesContext facesCtx, OutputStream out)
  {
    WebCenterException presentableEx = null;
    try {
      // Errors are shown to the user instead of thrown, so the stream may be left partly written
      // or empty.
      getUserProfile().writeVCardTo(out);
    }
    catch (Exception ex) {
      if (ex instanceof WebCenterException) {
        presentableEx = (WebCenterException) ex;
      }
      else {
        presentableEx = new WebCenterException
          (WebCenterErrorBundle.class.getName(), 
           WebCenterErrorBundle.UNEXP_ERROR_DOWNLOAD_VCARD, null, ex);
      }
      WCApplicationContext.getCurrentInstance().displayError(presentableEx);
    }
  }

  /**
   * The profile is kept in a list to facilitate data binding to a list
   * attribute. The list is held in a transient field, so it is not
   * serialized with the bean.
   * @return List of 1 WCUserProfile element, or null if loading failed.
   */
  public List<WCUserProfile> getUserProfileSingletonList()
  {
    // The profile is loaded at most once per bean instance; after a failed load it stays null and
    // the next call retries.
    if (mUserProfileSingleton == null) {
      WebCenterException presentableEx;
      try {
        mUserProfileSingleton = 
          Collections.singletonList(ProfileFactory.getProfileManager().
                                      getProfile(getUsername()));
      }
      catch (Exception ex) {
        // A WebCenterException is shown as is; other causes are wrapped in the profile-load
        // message.
        if (ex instanceof WebCenterException) {
          presentableEx = (WebCenterException) ex;
        }
        else {
          presentableEx = new WebCenterException
            (WebCenterErrorBundle.class.getName(), 
             WebCenterErrorBundle.UNEXP_ERROR_GET_USER_PROFILE, null, ex);
        }
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }
    }
    return mUserProfileSingleton;
  }

  /**
   * Get the WCUserProfile for the specified request.
   * @return WCUserProfile for the current username.
   */
  private WCUserProfile getUserProfile()
    throws ProfileException
  {
    // If loading failed the list is null, so this throws NullPointerException rather than
    // ProfileException.
    return getUserProfileSingletonList().get(0);
  }

  /**
   * Get the user whose profile is shown, taken from the request parameters
   * or else the logged-in user.
   * @return the username
   */
  private String getUsername() 
  {
    String username = null;
    
    Map requestParameterMap = getRequestParameterMap();
    
    // try wc.username
    if ( ((username = (String)requestParameterMap.get("wc.username")) != null) &&
         (username.length() > 0)
       ) 
    {
      return username;
    }
    
    // try resourceId
    if ( ((username = (String)requestParameterMap.get("resourceId")) != null) &&
         (username.length() > 0)
       ) 
    {
      return username;
    }
    
    // default = logged-in user
    return WebCenterSecurityUtils.getUserName();
  }

  private Map getRequestParameterMap()
  {
    FacesContext context = FacesContext.getCurrentInstance();
    
    if (context != null) {
      return context.getExternalContext().getRequestParameterMap();
    }
    else {
      // Outside a Faces request an empty map is returned, so the logged-in user is used.
      return new HashMap();
    }
  }
  
  /**
   * Transient, so after deserialization the profile is reloaded on first use.
   */
  private transient List<WCUserProfile> mUserProfileSingleton;

  private static final String _CURRENT_GALLERY_SUBTAB_VAR =
    "o_w_wa_profileGallerySubtab";

  private static final String CLASS_NAME = 
                                        PeopleConnectionBean.class.getName();
  
  private static final long serialVersionUID = 110101L;
  
  private static final ADFLogger LOG = WCConstants.LOGGER;
}
