package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.peopleconnections.preference.PreferenceException;
import oracle.webcenter.peopleconnections.preference.PreferencesManager;
import oracle.webcenter.peopleconnections.preference.PreferencesManagerFactory;
import oracle.webcenter.peopleconnections.preference.SettingsLayer;
import oracle.webcenter.peopleconnections.profile.ProfileException;
import oracle.webcenter.peopleconnections.profile.ProfileFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

/**
 * Folder tab for a user profile; its label, child visibility and destinations follow the username
 * being viewed.
 */
public class ProfileContainerTabModel extends WebCenterShellTabModel {

  public ProfileContainerTabModel() {
    super();
    setLocked(true);
  }
  
  public String getUsername() {
    return this.username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getLabel(){
    final String METHOD_NAME = "getLabel";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Falls back to the raw username when no display name is found, and returns null if the
    // username is also unset.
    String displayName = WebCenterSecurityUtils.getDisplayName(this.username);
    if( (displayName==null) || (displayName.length() <= 0) )
      displayName = this.username;
    
    return displayName;
  }
  
  public String getContextURL() {
    return this.contextURL;
  }

  public void setContextURL(String contextURL) {
    this.contextURL = contextURL;
  }
  
  
  /**
   * Prepares the children tabs for the profile being viewed.
   * 
   * 1. Sets the visibility of the child tabs based on the viewing permissions of their
   *    services. The first child is shown only when the profile viewer is the viewed user,
   *    the second one only otherwise.
   * 
   * 2. Generates the tab destinations of the children and of this folder, encoding the
   *    viewed user name.
   */
  public void prepareChildren() throws WebCenterException {
    List<WCShellTabModel> childTabs = getSubTabs();
    if( childTabs != null && childTabs.size()>0 ) {
      
      // Determine and set the visibility of individual service pages.
      
      for ( WCShellTabModel tab : childTabs ) {
        // Every child tab has to be a ServiceMainViewTabModel, or this cast throws
        // ClassCastException.
        ServiceMainViewTabModel serviceTab = (ServiceMainViewTabModel)tab;
        String tabServiceId = serviceTab.getServiceId();
        // The visibility of the personal web children is set below.
        if( !"oracle.webcenter.peopleconnections.personalweb".equals(tabServiceId) ) {
          boolean tabVisible = 
            WebCenterSecurityUtils.isViewingAllowedOn
              (null, tabServiceId, WebCenterSecurityUtils.getUserUniqueID(getUsername()));
          serviceTab.setVisible(tabVisible);
        }
        
        // Dynamically generate the tab destination based on the current viewing profile.
        
        Map params = tab.getParameterMap();
        // The old value is removed before the put, so appendParams sees exactly one current
        // username.
        params.remove("wc.username");
        params.put("wc.username", getUsername());
        String newTabDestination = 
          WebCenterShellTabModel.appendParams(tab.getPathInfo(), params);
        tab.setTabDestination(newTabDestination);
      }
      
    }
    // This runs even when the children list is null or empty, and then it throws; at least two
    // children are expected. getUsername must also be non-null here.
    boolean myProfileVisible = getUsername().equals(WebCenterSecurityUtils.getUserName());
    // Child 0 is the viewer's own profile view and child 1 is the view of someone else's profile.
    childTabs.get(0).setVisible(myProfileVisible);
    childTabs.get(1).setVisible(!myProfileVisible);
    
    // Dynamically generate the tab destination for the folder tab based on the current viewing profile.
    
    Map params = getParameterMap();
    params.remove("wc.username");
    params.put("wc.username", getUsername());
    String newTabDestination = 
      WebCenterShellTabModel.appendParams(getPathInfo(), params);
    setTabDestination(newTabDestination);
  }
  
  /**
   * Checks for a change in the username on the request and, if changed, prepares the tab
   * based on the new viewer information.
   *  
   * @throws WebCenterException
   */
  public void prepareUsername() throws WebCenterException {
    Map requestParams = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap();
    String username = (String)requestParams.get("wc.username");
    // Children are rebuilt only when a non-empty username that differs from the current one
    // arrives, so repeated requests for the same user cost nothing.
    if( (username!=null) && (username.length()>0) && !username.equals(this.username) ) {
      this.username = username;
      prepareChildren();
      return;
    }
    
    // Fall back to the resource ID parameter, which carries the username.
    username = (String)requestParams.get("resourceId");
    if( (username!=null) && (username.length()>0) && !username.equals(this.username) ) {
      this.username = username;
      prepareChildren();
    }
  }
  
  /**
   * Returns the profile gallery page path for the current user.
   * 
   * @return gallery page path.
   */
  public static String getProfileGalleryForSelf() 
                         throws PreferenceException, ProfileException
  {
    final String METHOD_NAME = "getProfileGalleryForSelf";
    LOG.entering(CLASS_NAME, METHOD_NAME);
    String currentUserGuid = Utility.getUserName();
    String pagePath = 
      _getProfilePreferencesManager()
        .getPreference("spaces-settings.galleryPage.pathForSelf", 
                       Arrays.asList(new SettingsLayer[] { SettingsLayer.SITE, SettingsLayer.USER}), 
                       currentUserGuid, null)
              .getValue();
    LOG.exiting(CLASS_NAME, METHOD_NAME, pagePath);
    return pagePath;
  }
  
  public static String getProfileGalleryForUser(String username) 
                         throws PreferenceException, ProfileException
  {
    final String METHOD_NAME = "getProfileGalleryForUser";
    LOG.entering(CLASS_NAME, METHOD_NAME, username);
    // The viewed user's guid is passed as the user key, so that user's USER-layer setting applies.
    String userGuid = 
      ProfileFactory.getProfileManager().getProfile(username).getGuid();
    String pagePath = 
      _getProfilePreferencesManager()
        .getPreference("spaces-settings.galleryPage.pathForOthers", 
                       Arrays.asList(new SettingsLayer[] { SettingsLayer.SITE, SettingsLayer.USER}), 
                       userGuid, null)
              .getValue();
    LOG.exiting(CLASS_NAME, METHOD_NAME, pagePath);
    return pagePath;
  }

  //
  // Helper methods
  //

  /**
   * Create and initialize the profile preference manager
   *
   * @return profile preference manager for retrieving system settings.
   * @see #getProfileGalleryForSelf()
   * @see #getProfileGalleryForUser(String)
   */
  private static PreferencesManager _getProfilePreferencesManager() {
    // Double-checked locking; the field is volatile, so the other threads see a fully built
    // manager.
    if (sProfilePreferencesManager == null) {
      synchronized (ProfileContainerTabModel.class) {
        if (sProfilePreferencesManager == null) {
          // These defaults apply when no layer defines the two gallery paths.
          Map<String, Object> defaults = new HashMap<String, Object>();
          defaults.put("spaces-settings.galleryPage.pathForOthers",
                       "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/UserProfileMainView.jspx");
          defaults.put("spaces-settings.galleryPage.pathForSelf",
                       "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/MyProfileMainView.jspx");
          PreferencesManager pm = PreferencesManagerFactory.getInstance().
                                    createPreferencesManager(
                                     Utility.getApplicationName(),
                                     ServiceContext.getContext().getDefaultScope().getName(),
                                     "oracle.webcenter.peopleconnections.profile", defaults);
          sProfilePreferencesManager = pm;
        }
      }
    }
    return sProfilePreferencesManager;
  }

  //
  // Instance data
  //
  private String contextURL;
  private String username;

  //
  // Constants
  //

  /**
   * generated serial Id .
   */
  private static final long serialVersionUID = 110101L;

  //
  // Constants (Private)
  //

  private static volatile PreferencesManager sProfilePreferencesManager = null;

  private final static ADFLogger LOG = WCConstants.LOGGER;

  private static final String CLASS_NAME = ProfileContainerTabModel.class.getName();

}
