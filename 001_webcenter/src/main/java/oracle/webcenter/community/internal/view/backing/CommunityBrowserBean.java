/*
 * JSF backing bean for browsing communities (spaces). It handles link clicks, changes and removes
 * a user's membership, and rebuilds the menu that lists recently used spaces. Link handlers read a
 * "communityName" attribute from the clicked component and pass it to _navigateToCommunity, which
 * resolves the space URL through WCApplicationContext. A membership change relies on call order:
 * communityRoleChanged must store the new role in mChangedRole before invokeWorkflow reads it, and
 * invokeWorkflow may hand off to unSubscribeUser. Both membership methods put a message on a
 * CommunitySubscribeBean resolved through EL and then show the same confirmation popup. Most
 * failures are caught and shown with displayError rather than rethrown.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.el.ELContext;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.nav.RichCommandMenuItem;
import oracle.adf.view.rich.event.ClientListenerSet;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.GSTemplateTabRootModel;
import oracle.webcenter.webcenterapp.internal.view.shell.GroupSpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.handler.WebCenterApplicationShellHandler;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.component.UIXGroup;
import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * Holds two pieces of per-instance state: the role picked in the membership dialog (mChangedRole)
 * and the switcher group component bound from the page (grpOfSpacesinSwitcher); the static helpers
 * use neither.
 */
public class CommunityBrowserBean{

  public CommunityBrowserBean()
  {

  }

  /**
   * Looks up the component stored in request scope under "webcenterCommunitySwitcher" and adds it
   * as a partial target, so the next partial response re-renders it. If nothing was stored in this
   * request, the method does nothing.
   */
  public static void refreshSpacesSwitcher() {
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      Map requestScope = facesCtx.getExternalContext().getRequestMap();
      UIComponent spacesSwitcher = (UIComponent)requestScope.get("webcenterCommunitySwitcher");
      if (spacesSwitcher != null){
          RequestContext.getCurrentInstance().addPartialTarget(spacesSwitcher);
      }
  }
  
  /**
   * Launch Manage Spaces Page
   * @param event
   */
  public void launchManageSpaces(ActionEvent event) {
	  // Navigation goes through the application context with this fixed page path rather than
	  // through a JSF navigation outcome.
	  String manageSpacesPageURL= "/oracle/webcenter/community/view/pages/manage/ManageSpaces-SpacesTab.jspx";
	  WCApplicationContext context = WCApplicationContext.getCurrentInstance();
	  context.navigateToURI(manageSpacesPageURL);
  }
  
  /**
   * Supplies the metadata session used to read space metadata in the subscription-link and
   * unsubscribe paths; invokeWorkflow gets its session from ADFContext instead.
   */
  private MDSSession getMDSSession()
  {
    WCApplicationContext wcAppCtx = WCApplicationContext.getCurrentInstance();
    return wcAppCtx.getMDSSession();
  }

  /**
   * Opens the space's self-registration page with the space URL attached as the "wc.contextURL"
   * parameter. Exceptions from looking up the space or reading its metadata propagate to the
   * caller instead of being displayed.
   */
  public void clickCommunitySubscriptionLink(ActionEvent e) throws WebCenterException
  {
    Map attributes = e.getComponent().getAttributes();
    String communityName = (String)attributes.get("communityName");
    Space space = getSpace(communityName);
    SpaceMetadata metadata = space.getMetadata(getMDSSession(), true);
    String selfRegPage = metadata.getUiMetadata().getSelfRegistration().getPage(); 
    // The value is trimmed before the length check, so a page of only spaces, such as "  ", also
    // falls back to the default page.
    if ((selfRegPage == null) || (selfRegPage.trim().length() == 0) )  {
        // Default self registration page.
        selfRegPage = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/SelfRegistration.jspx";
    }
    WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
    // The target page receives the space URL through this parameter, so it can tell which space
    // the registration is for.
    selfRegPage = WebCenterShellTabModel.appendParameter(selfRegPage, "wc.contextURL", appCtx.getGroupSpaceURL(communityName));
    appCtx.navigateToURI(selfRegPage);
  }

  /**
   * Only navigates to the space; any failure is caught and displayed inside _navigateToCommunity.
   */
  public void clickCommunityLink(ActionEvent e) throws WebCenterException {
    Map attributes = e.getComponent().getAttributes();
    String communityName = (String)attributes.get("communityName");
    this._navigateToCommunity(communityName);
  }

  /**
   * Redirects to the context path plus the shell URL pattern plus "/home". For example, context
   * path "/app" and pattern "/x" give "/app/x/home". responseComplete stops the JSF lifecycle, so
   * no page is rendered after the redirect is sent.
   */
  public void clickWorkplaceLink(ActionEvent e) throws IOException {
    FacesContext fc = FacesContext.getCurrentInstance();
    ExternalContext ext = fc.getExternalContext();
    ext.redirect(ext.getRequestContextPath() + WebCenterApplicationShellHandler.getURLpattern() + "/home");
    fc.responseComplete();
  }

  /**
   * Stores the role picked in the dialog for invokeWorkflow. JSF delivers value-change events
   * before action events in the same request, so the role is set by the time the action runs.
   */
  public void communityRoleChanged(ValueChangeEvent event) {
    this.mChangedRole = (String)event.getNewValue();
  }

  /**
   * Does the same as clickCommunityLink: it navigates to the space and does not subscribe the user
   * itself.
   */
  public void subscribeUser(ActionEvent event) throws WebCenterException {
    Map attributes = event.getComponent().getAttributes();
    String communityName = (String)attributes.get("communityName");

    this._navigateToCommunity(communityName);
  }

  /**
   * Resolves the space URL from its name and navigates there. Every exception is caught here. A
   * WebCenterException is displayed as it is; any other exception is wrapped in a SpacesException
   * with COMMUNITY_NAVIGATION_ERROR and the community name as its parameter, so callers always
   * return normally.
   */
  private void _navigateToCommunity(String communityName) {
    final String METHOD_NAME = "_navigateToCommunity";
    _LOG.entering(_CLASS_NAME, METHOD_NAME, communityName);

    try {
      WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();

      String spaceURL = appCtx.getGroupSpaceURL(communityName);

      // The level check skips building the log call when finer logging is off.
      if (_LOG.isFiner()) {
        _LOG.finer(_CLASS_NAME, METHOD_NAME, "Navigating to group space URI {0}", spaceURL);
      }

      appCtx.navigateToURI(spaceURL);
    } catch (Exception ex) {
      if (ex instanceof WebCenterException) {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
      } else {
        SpacesException presentableEx = new SpacesException(_ERROR_BUNDLE_NAME, SpacesErrorBundle.COMMUNITY_NAVIGATION_ERROR, new String[] {
                                                            communityName }, ex, null);
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }
    }

    _LOG.exiting(_CLASS_NAME, METHOD_NAME);
  }
  
  
  /**
   * Changes the user's role in a space. It reads the old role, the space name ("commName") and the
   * justification from the clicked component. It rejects a missing or unchanged role, and hands
   * off to unSubscribeUser when the choice is the unsubscribe entry. Otherwise it runs
   * CommunitySubscribeBean.clickSubscribe, chooses a confirmation message from the outcome and the
   * approval settings, and shows the confirmation popup.
   */
  public void invokeWorkflow(ActionEvent event) {
    final String _METHOD_NAME = "invokeWorkflow";  
    SpacesConstants.LOGGER.entering(_CLASS_NAME,_METHOD_NAME );
    Map attributes = event.getComponent().getAttributes();    
    String oldRole = (String)attributes.get(_OLD_ROLE);
    String communityName = (String)attributes.get("commName");    
    String justification = (String)attributes.get("justification");
        
    try {
    _LOG.fine(WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
            SpacesResourceBundle.WORKFLOW_GROUP_SPACE_NAME,
            new String[] {communityName}));
    _LOG.fine(WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
            SpacesResourceBundle.WORKFLOW_GROUP_SPACE_JUSTIFICATION,
            new String[] {justification}));
    _LOG.fine(WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
            SpacesResourceBundle.WORKFLOW_GROUP_SPACE_ROLE,
            new String[] {oldRole}));
    // An unchanged role, such as old "Participant" and new "Participant", or no selection at all,
    // raises COMMUNITY_NEW_ROLE_NOT_SELECTED. The catch block below displays it, and no
    // subscription is attempted.
    if (mChangedRole==null || mChangedRole.equals(oldRole))
        throw (new WebCenterException(SpacesErrorBundle.class.getName(),
                                SpacesErrorBundle.COMMUNITY_NEW_ROLE_NOT_SELECTED,
                                null, null, null));    
    CommunitySubscribeBean subscribeBean = new CommunitySubscribeBean();
    // Unsubscribe is recognised by comparing against the translated COMMUNITY_UNSUBSCRIBE text, so
    // the selected value must equal that text in the current locale.
    String unsubscribe = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
            SpacesResourceBundle.COMMUNITY_UNSUBSCRIBE, null);
    if(mChangedRole.equals(unsubscribe))
    {
     unSubscribeUser(event);   
    } else {
    // These attributes are written onto the event's component before the same event is passed to
    // clickSubscribe. Note that "commName" is copied into "communityName" here.
    attributes.put("role", mChangedRole);
    attributes.put("communityName", communityName);
    attributes.put("showConfirmation", false);
    attributes.put("isChangeMembership", true); //to not launch popup inside click subscribe    
    // The justification goes only to this local instance, which is the one clickSubscribe runs on.
    subscribeBean.setJustification(justification);
    SpacesConstants.LOGGER.finer("changed role requested = " + mChangedRole);
    SpacesConstants.LOGGER.finer("changed role requested for group space = " +
                                 communityName);
    MDSSession mdsSession = 
            (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    Space community = getSpace(communityName);
    SpaceMetadata metaData = community.getMetadata(mdsSession, true);
    // Approval is evaluated before the subscribe call. The approval message is chosen only when
    // the role needs approval and spaces workflow is also configured.
    boolean approvalRequired =
        CommunityWorkflowUtil.getApprovalRequired(mChangedRole,
            communityName, metaData, true);            
    boolean isWorkflowConfigured =
        CommunityWorkflowUtil.isSpacesWorkflowConfigured();
    
    if(_LOG.isFine())
        _LOG.fine(_CLASS_NAME, _METHOD_NAME,"Invoking subscription workflows");    
    subscribeBean.clickSubscribe(event);
    if(_LOG.isFine())
        _LOG.fine(_CLASS_NAME, _METHOD_NAME,"launching confirmation popup");    
    String confirmationMsg =null;
    //check if there is exception
        if(RequestContext.getCurrentInstance().getPageFlowScope().get("o_w_c_i_v_b_exceptionOnSubscribe")!=null)
        {
          confirmationMsg = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                  SpacesResourceBundle.COMMUNITY_CHANGE_MEMBERSHIP_MSG_ERR, null);
          RequestContext.getCurrentInstance().getPageFlowScope().put("o_w_c_i_v_b_exceptionOnSubscribe", null);
          
        } 
        else if (approvalRequired && isWorkflowConfigured) {
        confirmationMsg = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
            SpacesResourceBundle.COMMUNITY_CHANGE_MEMBERSHIP_MSG,
            new Object[] { communityName });
    } else {
        confirmationMsg = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
            SpacesResourceBundle.COMMUNITY_CHANGE_MEMBERSHIP_MSG_NO_APPR,
            new Object[] { mChangedRole });
    }
    ELContext elContext = FacesContext.getCurrentInstance().getELContext();
    // The message is set on the instance the EL resolver returns for this name, not on the local
    // subscribeBean, which only drives clickSubscribe.
    CommunitySubscribeBean subBeanInSession = (CommunitySubscribeBean) FacesContext.getCurrentInstance().getApplication().getELResolver().getValue(elContext, null, "o_w_c_i_v_b_communitySubscribeBean");    
    subBeanInSession.setConfirmationMessage(confirmationMsg);
    // The popup is found relative to the clicked component by the id "confirmationPopup", and a
    // script to show it is added to the response.
    UIComponent confirmationPopup = event.getComponent().findComponent(_MEMBERSHIP_CONFIRM_POPUP_ID);
    BackingBeanUtils.addShowPopupScript(confirmationPopup, null, null);
   }    
  }
  catch(Exception exception) {
          // Covers every failure in the method, including the role check above. Exceptions that
          // are not WebCenterExceptions are wrapped with COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON
          // and the space name, then displayed.
          WebCenterException wex;

          if (exception instanceof WebCenterException)
                  wex = (WebCenterException)exception;
          else {
                  wex =
                          new WebCenterException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON,
                                          new String[] { communityName }, exception, null);
          }

          WCApplicationContext.getCurrentInstance().displayError(wex);
  }
    // Reached on both the success and the error path, because the catch block does not rethrow.
    SpacesConstants.LOGGER.exiting(_CLASS_NAME,_METHOD_NAME);
  }
  
  /**
   * Removes the user from the space named in "commName". It runs
   * CommunityUnsubscribeBean.unsubscribeRequest on the same event, then shows a confirmation
   * popup. If the space being left is the one currently open, it also navigates to the main spaces
   * view.
   */
  public void unSubscribeUser(ActionEvent event) {
      final String _METHOD_NAME = "unSubscribeUser";  
      SpacesConstants.LOGGER.entering(_CLASS_NAME,_METHOD_NAME );
      Map attributes = event.getComponent().getAttributes();   
      String communityName = (String)attributes.get("commName");    
      CommunityUnsubscribeBean unsubscribeBean = new CommunityUnsubscribeBean();
      // The unsubscribe bean receives the event after these attributes are set on its component:
      // "communityName" is copied from "commName", and error display is turned off with
      // "showErrors" false.
      attributes.put("communityName", communityName);
      attributes.put("showErrors", false);
      _LOG.fine(WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
              SpacesResourceBundle.WORKFLOW_GROUP_SPACE_NAME,
              new String[] {communityName}));
      try {
          unsubscribeBean.unsubscribeRequest(event);
          // The name is read back from the component after the request call, rather than reusing
          // the value read at the start.
          communityName = (String)attributes.get("communityName");          
          MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
          Space community = getSpace(communityName);
          SpaceMetadata metaData = community.getMetadata(mdsSession, true);
          // Unlike invokeWorkflow, the approval setting is read straight from the space metadata's
          // unsubscription approval, not through CommunityWorkflowUtil.
          boolean approvalRequired =
              metaData.getWorkflowApproval().getUnsubscriptionApproval().isApprovalRequired();
          boolean isWorkflowConfigured =
              CommunityWorkflowUtil.isSpacesWorkflowConfigured();
    
          String confirmationMsg = null;
          // The workflow confirmation text is used only when approval is required and workflow is
          // configured; otherwise the local unsubscription text is used.
          if (approvalRequired && isWorkflowConfigured) {
              confirmationMsg = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                  SpacesResourceBundle.COMMUNITY_UNSUBSCRIPTION_CONFIRMATION_MSG,
                  new Object[] { communityName });
          } else {
              confirmationMsg = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                  SpacesResourceBundle.COMMUNITY_LOCAL_UNSUBSCRIPTION_CONFIRMATION_MSG,
                  new Object[] { communityName });
          }
          ELContext elContext = FacesContext.getCurrentInstance().getELContext();
          CommunitySubscribeBean subBeanInSession = (CommunitySubscribeBean) FacesContext.getCurrentInstance().getApplication().getELResolver().getValue(elContext, null, "o_w_c_i_v_b_communitySubscribeBean");    
          subBeanInSession.setConfirmationMessage(confirmationMsg);
          UIComponent confirmationPopup = event.getComponent().findComponent(_MEMBERSHIP_CONFIRM_POPUP_ID);
          BackingBeanUtils.addShowPopupScript(confirmationPopup, null, null);
          String currentSpaceName = SpacesContext.getCurrentInstance().getCurrentSpaceName(); 
          // Leaving the space currently in view sends the user to the main spaces view. The null
          // check also skips this when no name was supplied.
          if(communityName !=null && communityName.equals(currentSpaceName))
          {
              WCApplicationContext.getCurrentInstance().navigateToURI(
                      "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/SpacesMainView.jspx");
          }
      } catch (Exception exception) {

              // Non-WebCenter exceptions are wrapped with COMMUNITY_UNSUBSCRIBE_ERROR_REASON and
              // the space name, so every failure is displayed rather than thrown.
              WebCenterException wex;
              if (exception instanceof WebCenterException) {
                  wex = (WebCenterException)exception;
              } else {
                  wex =
                          new WebCenterException(SpacesErrorBundle.class.getName(),
                                                 SpacesErrorBundle.COMMUNITY_UNSUBSCRIBE_ERROR_REASON,
                                                 new String[] { communityName }, exception, null);
              }
              WCApplicationContext.getCurrentInstance().displayError(wex);
          }
          SpacesConstants.LOGGER.exiting(_CLASS_NAME,_METHOD_NAME);
      }
  
  /**
   * Finds the spaces manager factory through FactoryFinder and asks its manager for the named
   * space. A SpacesException from the lookup propagates to the caller.
   */
  private static Space getSpace(String spaceName) throws SpacesException {
      SpacesManagerFactory managerFactory =
              (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      SpacesManager manager = managerFactory.getSpacesManager();
      return manager.getSpace(spaceName);
  }

  
  /**
   * Binding setter for the page's switcher group, whose children setGsSwitcherFetched rebuilds.
   */
  public void setGrpOfSpacesinSwitcher(UIComponent grpOfSpacesinSwitcher) {
    this.grpOfSpacesinSwitcher = grpOfSpacesinSwitcher;
  }

  public UIComponent getGrpOfSpacesinSwitcher() {
    return grpOfSpacesinSwitcher;
  }
  
  /**
   * Returns labels of 60 characters or fewer, and null, unchanged. A longer label is cut to 60
   * characters and formatted with FORMAT_ELLIPSATED_STRING. For a 75-character label, characters 0
   * to 59 are kept, or the last 60 (15 to 74) in right-to-left locales.
   */
  private String getTruncatedLabel(String fullLabel) {
      final int TRUNCATION_LENGTH = 60;

      String truncatedLabel;
      if (fullLabel == null || TRUNCATION_LENGTH >= fullLabel.length()) {
          truncatedLabel = fullLabel;
      } else {
          if (RequestContext.getCurrentInstance().isRightToLeft()) {
              truncatedLabel = fullLabel.substring(fullLabel.length() - TRUNCATION_LENGTH);
          } else {
              truncatedLabel = fullLabel.substring(0, TRUNCATION_LENGTH);
          }
          truncatedLabel =
                  WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                      WebCenterResourceBundle.FORMAT_ELLIPSATED_STRING,
                                                      new Object[] { truncatedLabel });
      }
      return truncatedLabel;
  }

  /**
   * Rebuilds the switcher menu whenever the flag is set. The last existing child is taken as the
   * "more" link: it is hidden and all children are cleared. For an authenticated user, tabs are
   * walked from most recently used, and up to ten open, non-template space tabs with a URL are
   * added. When one more space tab exists, the "more" link is shown. For a user who is not
   * authenticated, the group is left with no children.
   */
  public void setGsSwitcherFetched(boolean gsSwitcherFetched) {
      try {
          List<UIComponent> gsList = grpOfSpacesinSwitcher.getChildren();
          RichCommandMenuItem moreLink = (RichCommandMenuItem)gsList.get(gsList.size() - 1);
          moreLink.setVisible(false);
          gsList.clear();

          if (WebCenterSecurityUtils.isAuthenticated()) {
              String name = null;
              String displayName = null;
              HttpServletRequest request =
                  (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
              String contextPath = request.getContextPath();
              List<RichCommandMenuItem> spacesMenuItems = new ArrayList<>();

              WebCenterTabManager tabManager =
                  WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();
              int gsCnt = 0;
              for (WCShellTabModel primaryTab : tabManager.getTabsSortedByTimeRecentFirst()) {
                  try {
                      if (!(primaryTab instanceof GroupSpaceRootTabModel)) {
                          continue;
                      }
                      // Below ten items, a tab is either skipped or added and the loop moves on.
                      // At ten, the branch is skipped and the counting step runs for any
                      // GroupSpaceRootTabModel, including template or closed tabs.
                      if (gsCnt != 10) {
                          if (primaryTab instanceof GSTemplateTabRootModel || ((GroupSpaceRootTabModel)primaryTab).isGroupSpaceClosed()) {
                              continue;
                          }

                          name = ((GroupSpaceRootTabModel)primaryTab).getScopeName();
                          if (name != null && name.length() != 0) {
                              displayName = primaryTab.getLabel();
                              if (displayName == null) {
                                  displayName = name;
                              }

                              RichCommandMenuItem cmi = new RichCommandMenuItem();
                              displayName = getTruncatedLabel(displayName);
                              cmi.setText(displayName);
                              cmi.setPartialSubmit(true);
                              ClientListenerSet clientLstnr = new ClientListenerSet();
                              clientLstnr.addListener("action", "wcClickGroupSpaceSwitcherItem");
                              cmi.setClientListeners(clientLstnr);
                              cmi.setClientComponent(true);
                              Set clientAttrNameSet = new HashSet();
                              clientAttrNameSet.add("wcGroupSpaceURL");
                              cmi.setClientAttributes(clientAttrNameSet);

                              // The URL is built from the space's internal name; a null or empty
                              // URL drops the item without counting it.
                              String spaceURL = WCApplicationContext.getCurrentInstance().getGroupSpaceURL(name);

                              if (spaceURL == null || spaceURL.length() == 0) {
                                  continue;
                              }

                              Map linkAttrsMap = cmi.getAttributes();
                              linkAttrsMap.put("wcGroupSpaceURL", new StringBuilder(contextPath).append(spaceURL).toString());

                              spacesMenuItems.add(cmi);
                              gsCnt++;
                          }
                          continue;
                      }
                      // one more space than shown: count it so the "more" link appears
                      gsCnt++;
                  }
                  catch (Exception e) {
                      // An error on one tab is logged, and the walk moves on to the next tab.
                      _LOG.severe(e);
                      continue;
                  }
                  // Reached only after the count goes from 10 to 11, which ends the walk.
                  break;
              }

              // Menu items are added in recency order with the "more" link appended last, so the
              // next rebuild again finds it as the final child.
              gsList = grpOfSpacesinSwitcher.getChildren();
              gsList.addAll(spacesMenuItems);
              gsList.add(moreLink);

              // For example, ten items added plus one further space tab gives 11, which shows the
              // link. Exactly ten space tabs leave it hidden.
              if (gsCnt > 10) {
                  moreLink.setVisible(true);
              }
          }
      }
      catch (Exception e) {
          // Any failure of the whole rebuild, such as a group with no children or a last child
          // that is not a menu item, is displayed with GROUP_SPACESWITCHER_UNEXPECTED_ERR.
          WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.GROUP_SPACESWITCHER_UNEXPECTED_ERR,
                                                                                        new Object[] { null },
                                                                                        e, null));
      }

      // The flag is stored even when the rebuild failed.
      this.gsSwitcherFetched = gsSwitcherFetched;
  }

  
  /**
   * Orders menu items by their text with String.compareTo; when either text is null, the two items
   * compare as equal.
   */
  class MenuItemComparator implements Comparator<RichCommandMenuItem> {
      public int compare(RichCommandMenuItem obj1, RichCommandMenuItem obj2) {
          String displayName1 = obj1.getText();
          String displayName2 = obj2.getText();

          if (displayName1 != null && displayName2 != null)
              return displayName1.compareTo(displayName2);
          else
              return 0;
      }
  }

  /**
   * Returns the value last given to the setter and does not rebuild the menu.
   */
  public boolean isGsSwitcherFetched() {
    return gsSwitcherFetched;
  }

 

  /**
   * Starts as a new, empty UIXGroup until setGrpOfSpacesinSwitcher replaces it.
   */
  UIComponent grpOfSpacesinSwitcher = new UIXGroup();
  boolean gsSwitcherFetched;
  /**
   * Null until communityRoleChanged runs. invokeWorkflow does not reset it afterwards.
   */
  private String mChangedRole = null;
  private static final String _RESOURCE_BUNDLE_NAME = "oracle.webcenter.spaces.resource.SpacesResourceBundle";
  private static final String _ERROR_BUNDLE_NAME = "oracle.webcenter.spaces.resource.SpacesErrorBundle";
  /**
   * Resolved with findComponent relative to the component that fired the action.
   */
  private static final String _MEMBERSHIP_CONFIRM_POPUP_ID = "confirmationPopup";
  /**
   * Attribute key for the user's current role, which invokeWorkflow compares against the newly
   * chosen role.
   */
  private static final String _OLD_ROLE = "oldRole";
  private static ADFLogger _LOG =
      ADFLogger.createADFLogger(CommunityBrowserBean.class.getPackage());
  private static final String _CLASS_NAME = CommunityBrowserBean.class.getName();
  private static final long serialVersionUID = 110101L;  
}
