/*
 * Backs the preference page: it builds the ordered list of navigation links and a map from each
 * link's destination to the EL expression that applies its changes, and it handles the language
 * and password actions. setNavigationHierarchy must run before getLinks or getApplyListenerMap,
 * which return null until then. It fills the map in two steps: getServicesModel adds service
 * entries first, then the three fixed tabs are added. The language listener sets a refresh flag on
 * the session-scoped preferenceRegionBean. The password action reads its inputs from this bean's
 * own fields, which the form fills through the getters and setters.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ViewDef;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterServiceDiscovery;
import oracle.webcenter.webcenterapp.internal.view.utils.LocaleUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.context.RequestContext;

public final class PreferenceBackingBean
{
  public PreferenceBackingBean()
  {
  }
  
  /**
   * The caller's list is kept, not copied, and the service entries are appended to it, so passing
   * the same list twice appends the services twice. The hierarchy needs at least three entries, or
   * get(2) throws.
   */
  public void setNavigationHierarchy(List<WebCenterShellTabModel> hierarchy)
                                                  throws WebCenterException
  {
    modelList = hierarchy;
    // The map must exist before getServicesModel runs, because that method puts service apply
    // listeners into it.
    viewIdApplyListenerMap = new HashMap();
    
    List<WebCenterShellTabModel> serviceModelList = getServicesModel();
    // These puts come after the service entries are added, so a service whose task flow id equals
    // one of these first three destinations has its listener replaced.
    viewIdApplyListenerMap.put(hierarchy.get(0).getTabDestination(), "#{bindings.commitPreferences.execute}");
    viewIdApplyListenerMap.put(hierarchy.get(1).getTabDestination(), "#{preferenceBean.setPassword}");
    viewIdApplyListenerMap.put(hierarchy.get(2).getTabDestination(), "#{oracle_adf_extapp_changePasswdTransientBean.storeCred}");
    
    modelList.addAll(serviceModelList);
  }
  
  /**
   * This method will return the ordered list of all links of this page
   **/
  public List<WebCenterShellTabModel> getLinks()
  {
    // Gives the fixed hierarchy entries first, then one entry per qualifying service in discovery
    // order.
    return modelList;
  }

  /**
   * A service yields an entry only if it is non-null, has a preference view, that view is a task
   * flow, and the task flow id is non-null. The id becomes the tab destination, and the first
   * constructor argument is null.
   */
  private List<WebCenterShellTabModel> getServicesModel()
                                                  throws WebCenterException
  {
    List<Service> serviceList = WebCenterServiceDiscovery.getFrameworkServices();

    String taskFlowID = null;
    List<WebCenterShellTabModel> serviceModelList =
      new ArrayList<WebCenterShellTabModel>();

    WebCenterShellTabModel currModel = null;
    ViewDef view = null;
    String applyListener = null;
    String labelKey = null;
    String resBundle = null;
    String helpTopic = null;
    
    Map params = null;
    for (Service current : serviceList)
    {
      // The help topic is reset on each pass so that one service's topic cannot carry over to the
      // next. The other locals are reassigned before they are read.
      helpTopic = null;
      if (current != null)
      { 
        if(current.hasView(ViewDef.ViewType.PREFERENCE_VIEW))
        {
          view = current.getView(ViewDef.ViewType.PREFERENCE_VIEW);
          
          
          if (view.isTaskFlow()) {
            taskFlowID = view.getTaskFlowId();
            helpTopic = view.getHelpTopicId();
            if (taskFlowID != null) {
                labelKey = current.getNameKey();
                
                resBundle = current.getResourceBundleClass();
                currModel = new WebCenterShellTabModel(null, taskFlowID);
    
                currModel.setLabelKey(labelKey);
                currModel.setBundleName(resBundle);              
                // Only a non-null topic is set, so the model keeps whatever default its
                // constructor gives.
                if(helpTopic!=null)
                  currModel.setHelpTopicId(helpTopic);
                serviceModelList.add(currModel);
    
                if (view.hasParameters())
                {
                  // The listener is reset so that a service whose parameters lack the key does not
                  // reuse the previous service's value.
                  applyListener = null;
                  params = view.getParametersMap();
                  if (params != null)
                  {
                    applyListener =
                      (String)params.get("applyListener");
                  }
                  // A service registers an apply listener only when its parameter map holds the
                  // "applyListener" key; otherwise its task flow has no entry in the map.
                  if (applyListener != null)
                  {
                    viewIdApplyListenerMap.put(taskFlowID, applyListener);
                  }
                }
              }
            }
          }
        }
      }
    return serviceModelList;
  }

  /**
   * Appends the fixed messaging path to the BPEL link URL. Any exception is logged as a warning
   * and the method returns null, and the exit log records whichever value results.
   */
  public String getMessagingURL()
  {
    String METHOD_NAME = "getMessagingURL";
    String messageURL = null;

    WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        try {
          messageURL = CommunityWorkflowUtil.getBPELLinkURL() + _MESSAGING_URI;
        } catch (Exception ex) {
          WCConstants.ERROR_LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                           WebCenterErrorBundle.ERROR_IN_GETTING_SDP_MESSAGING_URL,
                                           ex.getLocalizedMessage());
          if (WCConstants.LOGGER.isFinest()) {
            WCConstants.LOGGER.finest(ex);
          }
        }finally {
          WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME, messageURL);
        }
    return messageURL;
  }

  public Map getApplyListenerMap()
  {
    return viewIdApplyListenerMap;
  }

  /**
   * A null new value means the preference was cleared: the language cookie is removed and the
   * override marker is unset. Otherwise the cookie, the override cookie and the marker are all set
   * to the chosen language.
   */
  public void preferredLangAltered(ValueChangeEvent valueChangeEvent) {
    try {
    String newValue = (String) valueChangeEvent.getNewValue();
    ExternalContext extCtx = FacesContext.getCurrentInstance().getExternalContext();
    HttpServletRequest req = (HttpServletRequest) extCtx.getRequest();
    HttpServletResponse resp = (HttpServletResponse) extCtx.getResponse();
    
    if (newValue == null) {
      LocaleUtils.removeCenterLangCookie(req, resp);
      LocaleUtils.unsetLocaleOverridenMarker();
    } else {
      LocaleUtils.addWebCenterLangCookie(req, resp, newValue);
      LocaleUtils.setUserOverriddenCookie(req, resp, newValue);
      LocaleUtils.setLocaleOverridenMarker();
    }
        
    if (WCConstants.LOGGER.isFinest()) {
      WCConstants.LOGGER.finest("Setting the flags to refresh group space and"
          + "templates table when langauge preference is changed");
    }
    // The session bean is told to refresh its template language. Any exception in this method is
    // logged as severe and not rethrown, so the value change still completes.
    PreferenceRegionSupportBean prefBean = (PreferenceRegionSupportBean) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("preferenceRegionBean");
 
    prefBean.setTemplLangRefresh(true);
    }catch (Exception ex)
    {
      WCConstants.LOGGER.severe(ex);
    }
  
  }

  public void setOldPassword(String param) {
      oldPassword = param;
  }

  public String getOldPassword() {
      return oldPassword;
  }

  public void setNewPassword(String param) {
      newPassword = param;
  }

  public String getNewPassword() {
      return newPassword;
  }

  public void setNewPasswordConfirm(String param) {
      newPasswordConfirm = param;
  }

  public String getNewPasswordConfirm() {
      return newPasswordConfirm;
  }
  
  /**
   * Checks the admin flag through EL on the change-password bean first. When the flag is false, a
   * warning is shown and the fields are left as entered.
   */
  public void setPassword(ActionEvent event) 
  {
    final String METHOD_NAME = "setPassword";
    WCConstants.LOGGER.entering(CLASS_NAME, "setPassword");
    // Starts as an empty string so the error message has a value even if the failure happens
    // before the user name is read.
    String userName = "";
    try 
    {
      FacesContext fCtx = FacesContext.getCurrentInstance();
      Application app = fCtx.getApplication();
      fCtx.getELContext();
 
      boolean allowPasswdChange = app.evaluateExpressionGet(fCtx,
          "#{o_w_wa_i_v_b_changePasswordBean.passwordChangeAllowed}",
          Boolean.class);
      if (!allowPasswdChange) {

        WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
            "skipping passwd change as admin has disabled it");
        WCApplicationContext.getCurrentInstance().displayWarning(
            WebCenterResourceBundle.class.getCanonicalName(),
            WebCenterResourceBundle.PREFERENCE_PASSWORD_DISABLED, null);
        return;
      }

      String oldPassword = getOldPassword();
      String newPassword = getNewPassword();

      userName = WebCenterSecurityUtils.getUserName();
      WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, 
                "Changing the password for useName = ", new String[] { userName });
      
      WebCenterSecurityUtils.setPassword(userName, oldPassword, newPassword);

      // Clearing the fields and re-rendering the bound form empties the inputs only after the
      // change succeeds; on failure the entered values stay.
      setOldPassword("");
      setNewPassword("");
      setNewPasswordConfirm("");
      
      WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                "After invoking method binding object for service using EL:{0}",
                new String[] {"#{bindings.setUserPassword.execute}"});
      RequestContext.getCurrentInstance().addPartialTarget(passwordForm);
      
    } catch (Exception ex) 
        {
          WebCenterException wex;
          // A WebCenterException is shown as it is; any other exception is wrapped with the
          // unable-to-set-password message and the user name.
          if (ex instanceof WebCenterException) {
            wex = (WebCenterException) ex;
          } else {
            wex =
                new WebCenterException(ERROR_RES_BUNDLE_NAME,
                                       WebCenterErrorBundle.UNABLE_TO_SET_PASSWORD,
                                       new Object[] { userName }, ex, null);
          }
          WCApplicationContext.getCurrentInstance().displayError(wex);
    } finally
    {
      WCConstants.LOGGER.exiting(CLASS_NAME, "setPassword");
    }
  }

  public void setPasswordForm(UIComponent passwordForm) {
      this.passwordForm = passwordForm;
  }

  public UIComponent getPasswordForm() {
      return passwordForm;
  }
  
  /**
   * Set through a component binding and used as the partial target that re-renders the form after
   * a successful password change.
   */
  private UIComponent passwordForm;
  private List<WebCenterShellTabModel> modelList = null;
  private static final String CLASS_NAME =  
    PreferenceBackingBean.class.getCanonicalName();

  /**
   * Keys are tab destinations or task flow ids, and values are EL method expressions, as
   * getApplyListenerMap exposes them.
   */
  private Map viewIdApplyListenerMap = null;

  private String oldPassword="";
  private String newPassword="";
  private String newPasswordConfirm="";
  private static final String _MESSAGING_URI = "/sdpmessaging/userprefs-ui/";

  private static final String _PREFERENCE_REGION_BEAN =
      "#{preferenceRegionBean}";

  private static final String ERROR_RES_BUNDLE_NAME = WebCenterErrorBundle.class.getCanonicalName();
}
