/*
 * Backs the pages that administer the members and roles of a space, or of the workplace scope
 * named "defaultScope". It holds the bound tables, popups and buttons, and turns their events into
 * ADF method-binding calls, WCSecurityManager calls and notifications. Most actions read the scope
 * name from the page flow entry under SCOPE_ID and walk the selected rows of membersTable, where
 * each row map carries a WebCenterSecurityDCMember under "dataProvider". Changes go through the
 * bound operations revokeMembers, saveMembersScreen, grantRole and createRole, after which the
 * affected table is added as a partial target to redraw. Picker input and output travel through
 * PeoplePicker_ and GroupPicker_ page flow entries and the AddMemberHelperBean stored under
 * "addMemberHelper". Failures are mostly shown as page messages through WCApplicationContext
 * rather than thrown.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.fragment.UIXRegion;
import oracle.adf.view.rich.component.rich.RichPopup;
import oracle.adf.view.rich.component.rich.layout.RichShowDetailHeader;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.adf.view.rich.event.DialogEvent;
import oracle.adf.view.rich.model.RegionModel;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.binding.BindingContainer;
import oracle.binding.OperationBinding;
import oracle.mds.core.MDSSession;
import oracle.security.idm.User;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.security.common.SecurityHelper;
import oracle.webcenter.security.common.WCGroup;
import oracle.webcenter.security.common.WCUser;
import oracle.webcenter.security.selfregistration.internal.view.backing.InviteMembersBean;
import oracle.webcenter.security.selfregistration.internal.view.backing.MemberBean;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.security.WebCenterMemberManagementDC;
import oracle.webcenter.webcenterapp.internal.model.security.WebCenterSecurityDCMember;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.IdentityAlreadyGrantedException;
import oracle.webcenter.webcenterapp.security.RoleInfo;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityGroupGrantFailedException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.WCSecurityRoleMappingException;
import oracle.webcenter.webcenterapp.security.beans.MessageType;

import org.apache.myfaces.trinidad.component.UIXComponent;
import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.component.UIXTreeTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;
import org.apache.myfaces.trinidad.model.RowKeySetTreeImpl;
import org.apache.myfaces.trinidad.model.TreeModel;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Page-bound backing bean: its UI component fields are filled by the binding setters, and the
 * action methods assume membersTable, rolesTable and the popups are already bound when they run.
 */
public class WebCenterAdminSecurityBean
{
  /**
   * Input component that shows the comma-separated picked names; both picker return handlers
   * refresh it in their finally blocks, so it redraws even when the pick failed or returned
   * nothing.
   */
  private UIXComponent addInviteText;
  private boolean tableDisclosed;
  /**
   * Bound header whose disclosure state is what isTableDisclosed reports.
   */
  private RichShowDetailHeader grantsDetailHeader;
  /**
   * Name typed for a new custom role, paired with roleDescription on the create-role form.
   */
  private String roleToBeCreated;

  /**
   * Resolves the scope for EL: the current space name when a space is active, otherwise the
   * literal from getDefaultScope. It never returns null, so callers that test for null always see
   * a value.
   */
  public String getScope()
  {
    final String METHOD_NAME = "getScope";
    _LOG.entering (CLASS_NAME,METHOD_NAME);   

    // SpacesUtils gives null outside a space, which is the signal for the workplace scope.
    String communityScope = SpacesUtils.getCurrentSpaceName();
    if (communityScope==null)
      return getDefaultScope();
    else
      return communityScope;
  }

  /**
   * Opens the add-members work-table popup empty: it first clears rows left from an earlier use,
   * then queues client script that shows the popup. Failures are shown as an
   * ADD_MEMBER_TABLE_FAILED message rather than thrown.
   */
  public void showAddMemWorkTable(ActionEvent actionEvent)
  {        
    final String METHOD_NAME = "showAddMemWorkTable";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      // Clear any pending rows if any
      AddMemberHelperBean memberWorkBean = getAddMemberHelperBean();
      // Clearing runs before the popup is shown, so the user never sees members picked in an
      // earlier, abandoned session of the same page flow.
      memberWorkBean.clearWorkMemberRows();

      // Show the popup
      FacesContext ctx = FacesContext.getCurrentInstance();
      ExtendedRenderKitService service =
      Service.getRenderKitService(ctx, ExtendedRenderKitService.class);
      // The script is built from two string fragments around the popup client id, e.g. client id
      // "r1:pop" gives showTheWCPopup('r1:pop'); addMemWorkTablePopup must already be bound, or
      // this line throws and the catch shows an error.
      String jsMethod = SHOW_POPUP + addMemWorkTablePopup.getClientId(ctx) + SHOW_POPUP_END;
      
      _LOG.fine(CLASS_NAME, METHOD_NAME, 
                                   "Calling javascript method:"+jsMethod);
      service.addScript(ctx, jsMethod);
      
    }
    catch(Exception e)
    {
      // Most actions here end in this pattern: a WebCenterException is shown as-is, and anything
      // else is wrapped with a bundle key and the cause. The user gets a page message and the
      // exception does not propagate out of the listener.
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                      displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.ADD_MEMBER_TABLE_FAILED, new Object[] {null}, e,null));
      }
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Hands the roles table its selection state, reusing the row key set kept by the
   * SpacesRoleBacker stored in page flow scope so the selection survives between requests.
   */
  public RowKeySet getSelectedRolesRowKeySet()
  {
    // Starts from an empty set, which is returned when there is no page flow scope or no backer
    // stored under the key below.
    RowKeySet selectedRowKeys = new RowKeySetImpl();

    Map pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();

    if (pageFlowScope != null)
    {        
      // The backer is looked up by this fixed page flow key; only a SpacesRoleBacker instance is
      // expected there, as the cast would fail otherwise.
      SpacesRoleBacker roleBacker = 
                (SpacesRoleBacker)pageFlowScope.get("o_w_wa_spacesRoleBacker1");
  
      if (roleBacker != null)     
        selectedRowKeys = roleBacker.getSelectedRolesRowKeySet();       
    }

    return selectedRowKeys;
  }

  /**
   * The sentinel scope name that the actions below compare against with "defaultScope".equals(...)
   * to choose workplace behaviour over space behaviour.
   */
  public String getDefaultScope()
  {
    return "defaultScope";    
  }
  
  /**
   * True when the current space name, possibly null, is treated as the workplace scope by
   * WebCenterUtils.
   */
  public boolean isWorkplaceScope()
  {
    return WebCenterUtils.isWorkplaceScope(SpacesUtils.getCurrentSpaceName());
  }

  /**
   * Arms a one-shot refresh request for the members task flow.
   */
  public void setRefreshMembersTF(boolean refreshTF)
  {
    mRefreshMembersTF = refreshTF;
  }

  /**
   * One-shot read: the first call after the flag was set returns true and clears it, and later
   * calls return false until it is set again. For example, set(true), get() gives true, then get()
   * gives false.
   */
  public boolean getRefreshMembersTF()
  {
    if(mRefreshMembersTF)
    {
      mRefreshMembersTF  = false;
      return true;
    }
    else
    {
      return false;
    }
  }

  public String getAuthenticatedUsersRole()
  {
    return "authenticated_users";
  }

  public String getAdminRole()
  {
      return "Administrator";
  }

  /**
   * Returns the space's invite-non-member message text for display, or null in the workplace
   * scope, when the space has no such message, or when loading fails after an error message has
   * been shown.
   */
  public String getInviteNonMemberMesgText()
  {
    final String METHOD_NAME = "getInviteNonMemberMesgText";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      String scopeName = getScope();
      // The workplace scope has no per-space subscription messages, so the method stops before
      // touching MDS.
      if ("defaultScope".equals(scopeName))
      {   
        // workplace invite mesg is not supported
        return null;
      }
      
      MDSSession mdsSession = 
                     (WCApplicationContext.getCurrentInstance()).getMDSSession();  

      // Loads the space metadata through the current MDSSession; the space must exist under
      // scopeName or getSpace fails and the catch reports FAILED_TO_GET_INVITE_MEMBER_MESG.
      SpaceMetadata metadata = getSpace(scopeName).getMetadata(mdsSession, true);
      
      
      // The invite-non-member entry is optional in the metadata, so it is null-checked before its
      // message is read.
      if (metadata.getSecurity().getSubscriptionMessages().getInviteNonMember()!=null)
      {
        String inviteMesgText = metadata.getSecurity().getSubscriptionMessages().getInviteNonMember().getMessage();
        
        return inviteMesgText;
      }

      _LOG.exiting (CLASS_NAME, METHOD_NAME);
      
      return null;
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                       displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.FAILED_TO_GET_INVITE_MEMBER_MESG, new Object[] {null}, e,null));
      }
      
      return null;
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }            
  }

  public UIXTable getMembersTable()
  {
     return membersTable;
  }

  /**
   * The getters returning fixed names exist for EL on the pages; they return literals and do not
   * look anything up.
   */
  public String getAdminUser()
  {
    return "fmwadmin";
  }

  public String getAuthenticatedRole()
  {
    return "Spaces-User";
  }
  
  /**
   * Method for determining whether to use simplified or enterprise 
   * permissions, based on the scope.
   * 
   * @return true if using simple permissions, false if using enterprise permissions.
  */
  public boolean isSimplifiedPermission()
  {
    // Because getScope falls back to the default name, the null test below always passes and the
    // ServiceContext lookup always runs. False comes only when no Scope of that name is
    // registered.
    String scopeName = getScope();
    if (scopeName != null)
    {
      ServiceContext serviceContext = ServiceContext.getContext();
      Scope scope = serviceContext.findScope(scopeName);
      
      if (scope != null)
        return SecurityHelper.isUsingSimplePermissions(scope);
    }
    
    return false;
  }
  
  public String getPublicRole()
  {
    return "Public-User";
  }

  public void setMembersTable(UIXTable membersTable)
  {
    this.membersTable = membersTable;
  }
  
  /**
   * Setter bound to the roles selector: stores the chosen roles and applies them, joined into one
   * role name, to every member selected in membersTable. Per-row changes stay on the member
   * objects until a save action persists them.
   */
  public void setRolesForMember(List rolesForMember)
  {
    final String METHOD_NAME = "setRolesForMember";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      this.rolesForMember = rolesForMember;
      
      // The check below rejects an empty selection with FAILED_TO_SET_ROLES. The roles list is
      // stored before the check, so the cached value in getRolesForMember changes even when the
      // apply is rejected.
      RowKeySet rowKeys = membersTable.getSelectedRowKeys();
      
      if (rowKeys != null && rowKeys.getSize() < 1)
      {
        throw new WebCenterException(ERROR_BUNDLE_CLASS, 
                                     SpacesErrorBundle.FAILED_TO_SET_ROLES,new Object[] {null},null,null);
      }

      CollectionModel collModel = (CollectionModel) membersTable.getValue();
      // Moving the collection model's current row is a side effect seen by EL on the page, so the
      // original key is saved and restored after the loop.
      Object rowKeyBackup = collModel.getRowKey();
      
      // for each selected row
      for (Object rowKey : rowKeys)
      {         
        collModel.setRowKey(rowKey);
       
        WebCenterSecurityDCMember member = (WebCenterSecurityDCMember)
                                           ((Map) collModel.getRowData()).get("dataProvider");
       
        if (member != null)
        {           
          _LOG.finer(CLASS_NAME,METHOD_NAME,
                     "Setting role for: " + member.getName());
           
           // Joins the selected roles into the single role name stored on the member; a blank
           // result is stored as "" rather than null, so the member has no role name instead of a
           // null one.
           String roleName = WebCenterSecurityDCMember.getRoleNameFromArray(this.rolesForMember);
           if(  roleName==null || roleName.trim().equals("") )
           {
             member.setRoleName("");
           }
           else
           {
             member.setRoleName(roleName);
           }            
        }
      }

      // Restore EL to its original row
      collModel.setRowKey(rowKeyBackup);
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                        displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.FAILED_TO_SET_ROLES, new Object[] {null}, e,null));
      }
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Getter for the roles selector. The first call derives the list from the selected members and
   * caches it in rolesForMember; later calls return the cache until setRolesForMember replaces it.
   * On failure it shows an error and returns null.
   */
  public List getRolesForMember()
  {
    final String METHOD_NAME = "getRolesForMember";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      // The cache holds even if the table selection has changed since it was filled.
      if (rolesForMember != null)
      {
        return rolesForMember;
      }

      // Starts empty, so with no selected rows the selector shows no roles.
      rolesForMember = new ArrayList();

      RowKeySet rowKeys = membersTable.getSelectedRowKeys();

      if (rowKeys != null && rowKeys.getSize() > 0)
      {
        CollectionModel collModel = (CollectionModel) membersTable.getValue();

        // for each selected row
        for (Object rowKey : rowKeys)
        {
          // select it
          collModel.setRowKey(rowKey);

          WebCenterSecurityDCMember member = (WebCenterSecurityDCMember)
                                             ((Map) collModel.getRowData()).get("dataProvider");

          if (member != null)
          {
            _LOG.fine(CLASS_NAME,METHOD_NAME,
                       "Getting role for member: "+
                        member.getName());

            // Each selected member replaces the list, so with several rows selected the roles
            // shown are those of the last row the iteration visits.
            rolesForMember = 
                 WebCenterSecurityDCMember.getRoleArrayFromName(member.getRoleName());                           
          }
        }
      }

      return rolesForMember;
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                   displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.FAILED_TO_SET_ROLES, new Object[] {null}, e,null));
      }
      
      return null;
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Action that gives every selected member the role held in globalRole. It returns "success" for
   * navigation, or null to stay on the page after a warning or an error.
   */
  public String setNewRoles()
  {
    final String METHOD_NAME = "setNewRoles";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      RowKeySet rowKeys = membersTable.getSelectedRowKeys();

      //Show error message in necessary,
      //If no members are selected
      if (rowKeys == null || rowKeys.getSize() < 1)
      {
        // An empty selection is not an error: a SEVERITY_WARN FacesMessage built from the
        // no-selection summary and detail keys is queued with a null client id, so it is a
        // page-level message.
        String errorSummary = WebCenterUtils.getTranslatedMessage(
                            ERROR_BUNDLE_CLASS,
                            SpacesErrorBundle.COMMUNITY_NOSELECTION_SUMMARY,null);
        String errorDetail = WebCenterUtils.getTranslatedMessage(
                                    ERROR_BUNDLE_CLASS,
                                    SpacesErrorBundle.COMMUNITY_NOSELECTION_EXPORT_DETAIL,null);

        FacesMessage errorMessage = new FacesMessage(FacesMessage.SEVERITY_WARN,
                                                     errorSummary,errorDetail);
        FacesContext facesContext = FacesContext.getCurrentInstance();
        facesContext.addMessage(null, errorMessage);

        return null;
      }

      CollectionModel collModel = (CollectionModel) membersTable.getValue();

      for (Object rowKey : rowKeys)
      {
        // select it
        collModel.setRowKey(rowKey);

        WebCenterSecurityDCMember member = (WebCenterSecurityDCMember)
                                       ((Map) collModel.getRowData()).get("dataProvider");

        if (member != null)
        {
         _LOG.fine(CLASS_NAME,METHOD_NAME,
                   "Setting "+member.getName()+"'s role to "+globalRole);
         // Only the in-memory member is changed here; persisting it is left to the members save
         // binding invoked elsewhere.
         member.setRoleName(globalRole);
        }
      }

      return "success";
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                     displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.FAILED_TO_SET_ROLES, new Object[] {null}, e,null));
      }
      
      return null;
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }

  }

  public String getGlobalRole()
  {
    return globalRole;
  }

  public void setGlobalRole(String globalRole)
  {
    this.globalRole = globalRole;
  }

  public UIXComponent getHeadPanelGroup()
  {
    return headPanelGroup;
  }

  public void setHeadPanelGroup(UIXComponent headPanelGroup)
  {
    this.headPanelGroup = headPanelGroup;
  }

  /**
   * Saves role changes for one selected member. It picks the member, refuses changes to the
   * current user's own row or to a group the user belongs to unless the user is a direct
   * moderator, then invokes the saveMembersScreen binding. After saving it reads back the member's
   * roles to notify the member.
   */
  public void saveMembers(ActionEvent event)
  {
    final String METHOD_NAME = "saveMembers";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    try
    {
      RowKeySet rowKeys = membersTable.getSelectedRowKeys();
  
      CollectionModel collModel = (CollectionModel) membersTable.getValue();
      _LOG.finer("Revoking grants for " + collModel);
  
      String updatedRoleName = "";
      String userName = "";
      
      WebCenterSecurityDCMember member = null;
      WCSecurityManager mgr = null;
      
      // Prevent the current user from modifying his own role.
      String currentUserName = WebCenterSecurityUtils.getUserName();
      
      List<String> groups = new ArrayList();
      // The groups of the signed-in user, used both by the moderator check and by the guard that
      // stops users from changing a group they are in.
      groups = WebCenterSecurityUtils.getGroupsForUser(currentUserName);
      
      // The scope for this save comes from the page flow entry under SCOPE_ID, not from getScope,
      // so the page must have set it.
      String communityName = (String)RequestContext.getCurrentInstance().getPageFlowScope().get(SCOPE_ID);
      
      // Walks the selection and keeps the current user's row if it is selected, else the last
      // selected row's member. Everything below acts on that one member.
      for(Object rowKey : rowKeys) {
        collModel.setRowKey(rowKey);
        member = (WebCenterSecurityDCMember)(WebCenterSecurityDCMember)
                            ((Map)collModel.getRowData()).get("dataProvider");
        // The loop stops early only on the signed-in user's own user row, so the guard below sees
        // that row whenever it is among the selected ones. Otherwise the member is the one from
        // the last selected row.
        if (member != null && !member.isEnterpriseRole() && member.getName().equals(currentUserName))
          break;
      }
      
      // Direct-moderator status can only become true in the workplace scope, for a group the user
      // belongs to; in every other case it stays false.
      boolean isDirectModerator = false;
      WCSecurityManager secMgr = getSecurityManagerFromScope(communityName);
      // Roles of the signed-in user in this scope; each is checked below for the manage-membership
      // permission.
      Collection<RoleInfo> roles = secMgr.getRoleInfo(currentUserName);
      
      boolean isDefaultScope = "defaultScope".equals(communityName);
      
      //Check if Moderator
      if ( isDefaultScope && member.isEnterpriseRole() && groups.contains(member.getName())) {
        // The user counts as a direct moderator when any one of their roles, mapped to its policy
        // role name, contains the manage-membership permission in the application policy; the
        // first match ends the search.
        for (RoleInfo roleInfo : roles) {
          if (WebCenterSecurityUtils.roleContainsManageMembershipPermission(
                WebCenterSecurityUtils.getPolicyRoleName("s8bba98ff_4cbb_40b8_beee_296c916a23ed"  , 
                                                           roleInfo.getName()), 
                                                           WebCenterSecurityUtils.getApplicationPolicy(),  
                                                           true)
               )
             { 
              isDirectModerator = true;
              break;
             }
          }
      }

      // Users may not change their own membership; the warning names them and the save is skipped
      // entirely.
      if(!member.isEnterpriseRole() && member.getName().equals(currentUserName)) {
        WCApplicationContext.getCurrentInstance().
        displayWarning(SpacesErrorBundle.class.getName(),
                       SpacesErrorBundle.CURRENT_USER_MEMBERSHIP_NOT_CHANGED,  
                       new String[] {currentUserName});
        return;
      }
      else if (member.isEnterpriseRole() && !isDirectModerator && groups.contains(member.getName())) {
          // A user without direct moderator rights may not change a group they belong to. For
          // example, in a space scope this guard fires for any such group, since the moderator
          // check never ran there.
          WCApplicationContext.getCurrentInstance().
          displayWarning(SpacesErrorBundle.class.getName(),
                       SpacesErrorBundle.CURRENT_USER_GROUP_MEMBERSHIP_NOT_CHANGED,  
                       new String[] {member.getName()});
          return;
      }
     
      
      FacesContext fCtx = FacesContext.getCurrentInstance();
      Application app = fCtx.getApplication();

      if(_LOG.isFine())
      {
        _LOG.fine(CLASS_NAME,METHOD_NAME,
                        "Modifying the roles");
      }

      // The members region model is evaluated here only to be logged at finest level; the save
      // below runs without processBeginRegion or processEndRegion.
      RegionModel serviceConfigRegionModel =
          (RegionModel)app.evaluateExpressionGet(fCtx,
                                                 "#{bindings.secAdminMembers.regionModel}",
                                                 RegionModel.class);
      if(_LOG.isFinest())
      {
        _LOG.finest(CLASS_NAME,METHOD_NAME,
                    "Before processBeginregion on region model:{0}",
                     serviceConfigRegionModel);
      }
      ELContext elCtx = fCtx.getELContext();
      ExpressionFactory expFactory =
        fCtx.getApplication().getExpressionFactory();
      // Builds and invokes the saveMembersScreen operation binding with no arguments. It persists
      // the role names already set on the member objects, so it must run before the roles are read
      // back.
      MethodExpression mbSave = 
                  expFactory.createMethodExpression(elCtx,
                                                    SAVE_MEMBERS_SCREEN,
                                                    String.class, new Class[]
        { });
      String errorMsg = (String)mbSave.invoke(elCtx, new Object[]
        {});
      _LOG.finest(CLASS_NAME,METHOD_NAME,
              "Successfully called : "+SAVE_MEMBERS_SCREEN +" with error "+errorMsg);

      // Reads roles back from the security manager after the save, so the notification reports
      // what was stored rather than what was selected.
      mgr = getSecurityManagerFromScope(communityName);
      Collection<WebCenterApplicationRoleWrapper> role = null;
      // Groups are looked up by their role principal and users by plain name, which is the split
      // that isEnterpriseRole marks throughout this class.
      if(member.isEnterpriseRole()){
         role = mgr.getRoles(WebCenterSecurityUtils.getRolePrincipal(member.getName()));
      }else{
         role = mgr.getRoles(member.getName());   
      }
      
      for(WebCenterApplicationRoleWrapper myRole : role)
      {
        // Builds a space-separated list, then trims it and swaps spaces for commas. For example,
        // roles A and B give "A B " then "A B" then "A,B"; no roles give "".
        updatedRoleName += myRole.getName()+" ";
      }

      //Remove last space
      updatedRoleName = updatedRoleName.trim();

      updatedRoleName = updatedRoleName.replaceAll(" ", ",");

      if(_LOG.isFine())
      {
        _LOG.fine(CLASS_NAME,METHOD_NAME,
                  new StringBuilder().append("User").append(member.getName()).
                  append("role has been").append("changed to")
                  .append(updatedRoleName).
                  append(". Now, going to send notification.").toString());
      }

      // Notifications are sent only when space workflows are configured; the workplace and space
      // messages differ in that only the space one also carries the space name.
      if(isSpacesWorkflowsConfigured())
      {
        String message = null;

        if ("defaultScope".equals(communityName) )
        {
          message =
            WebCenterUtils.getTranslatedMessage(
                                       _RESOURCE_BUNDLE_NAME,
                                       SpacesResourceBundle.PWC_MEMBER_CHANGE_MSG,
                                                new String[]{updatedRoleName});
        }
        else
        {
          message =
            WebCenterUtils.getTranslatedMessage(
                                       _RESOURCE_BUNDLE_NAME,
                                       SpacesResourceBundle.GROUP_SPACE_PWC_CHANGE_ROLE_MSG,
                                                new String[]{updatedRoleName,communityName});
        }
        
        // Only the changed member is notified, and the send runs on another thread, so this
        // request does not wait for delivery.
        List<String> sendNotificationTo = new ArrayList();
        sendNotificationTo.add(member.getName());
        CommunityWorkflowUtil.sendNotificationInThread(sendNotificationTo, communityName, message);
            
      }
      else if ("defaultScope".equals(communityName))
      {
      }
      
      if(_LOG.isFinest())
      {
        _LOG.finest(CLASS_NAME,METHOD_NAME,
        "After invoking method binding on:{0} and processEndRegion.",
         SAVE_MEMBERS_SCREEN);
      }
           
      // Refresh the members table
      _LOG.finer(CLASS_NAME,METHOD_NAME,
                 "Refreshing members table..");
      // Redraws the members table through partial page rendering; the catch below does the same,
      // so the table reflects stored state after a failure too.
      RequestContext.getCurrentInstance().addPartialTarget(membersTable);
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {        
        (WCApplicationContext.getCurrentInstance()).
                                       displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON, new Object[] {null}, e,null));
      }
      
      _LOG.finer(CLASS_NAME,METHOD_NAME,
                 "Refreshing members table..");
      // Refresh the members table
      RequestContext.getCurrentInstance().addPartialTarget(membersTable);
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }
  
  /**
   * Action that removes the selected members. It checks every selected row with the same self and
   * group guards as saveMembers and collects the allowed members in revokedMembers. It then
   * invokes the revokeMembers binding and then saveMembersScreen, and notifies the removed users.
   * It returns "success", "" after a guard warning, or null on an empty selection or an error.
   */
  public String revokeAllGrants() 
  {
    final String METHOD_NAME = "revokeAllGrants";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    try
    {
      // A fresh list on every call, so getRevokedMembers only reflects the current attempt.
      revokedMembers = new ArrayList();
      
      RowKeySet rowKeys = membersTable.getSelectedRowKeys();
  
      // An empty selection gets a warning built from the CANNOT_REVOKE_ROLE key for both summary
      // and detail, and no binding is invoked.
      if (rowKeys == null || rowKeys.getSize() < 1)
      {
        String errorSummary = WebCenterUtils.getTranslatedMessage(
                            WC_ERROR_BUNDLE_CLASS,
                            WebCenterErrorBundle.CANNOT_REVOKE_ROLE,null);
        String errorDetail = WebCenterUtils.getTranslatedMessage(
                                    WC_ERROR_BUNDLE_CLASS,
                                    WebCenterErrorBundle.CANNOT_REVOKE_ROLE,null);
  
        FacesMessage errorMessage = new FacesMessage(FacesMessage.SEVERITY_WARN,
                                                     errorSummary,errorDetail);
        FacesContext facesContext = FacesContext.getCurrentInstance();
        facesContext.addMessage(null, errorMessage);
  
        return null;
      }
  
      CollectionModel collModel = (CollectionModel) membersTable.getValue();
  
      _LOG.finer("Revoking grants for " + collModel);

      // As in saveMembers, the scope comes from the SCOPE_ID page flow entry.
      String communityName = (String)RequestContext.getCurrentInstance().getPageFlowScope().get(SCOPE_ID);
  
      for(Object rowKey : rowKeys)
      {
        // select it
        collModel.setRowKey(rowKey);
        WebCenterSecurityDCMember member =
              (WebCenterSecurityDCMember)(WebCenterSecurityDCMember)((Map)
                                  collModel.getRowData()).get("dataProvider");
        if(member != null)
        {
          _LOG.fine(CLASS_NAME,METHOD_NAME,
                    "Adding member to revoke role list : "+member.getName());
        
          // Prevent the current user from modifying his own role.
          String currentUserName = WebCenterSecurityUtils.getUserName();
          
                    // The user's groups, their roles and the moderator check are recomputed for
                    // every selected row, which keeps each row's check independent at the cost of
                    // repeated lookups.
                    List<String> groups = new ArrayList();
                    groups = WebCenterSecurityUtils.getGroupsForUser(currentUserName);
                    
             boolean isDirectModerator = false;      
                    WCSecurityManager secMgr = getSecurityManagerFromScope(communityName);
                    Collection<RoleInfo> roles = secMgr.getRoleInfo(currentUserName);
                    
                    boolean isDefaultScope = "defaultScope".equals(communityName);
                                  
              //Check if Direct Moderator
              if ( isDefaultScope && member.isEnterpriseRole() && groups.contains(member.getName())) {
                // Same direct-moderator test as in saveMembers: any role of the signed-in user
                // whose policy role holds the manage-membership permission.
                for (RoleInfo roleInfo : roles) {
                  if(WebCenterSecurityUtils.roleContainsManageMembershipPermission(
                           WebCenterSecurityUtils.getPolicyRoleName("s8bba98ff_4cbb_40b8_beee_296c916a23ed" ,
                                                                        roleInfo.getName()), 
                           WebCenterSecurityUtils.getApplicationPolicy(), 
                           true))
                        {  
                         isDirectModerator = true;
                         break;
                        }
                  }
              }

            // The first row that fails a guard ends the whole action with "", before any binding
            // runs, so no member is revoked, not even rows accepted earlier.
            if(!member.isEnterpriseRole() && member.getName().equals(currentUserName)) 
            {
              WCApplicationContext.getCurrentInstance().
                   displayWarning(SpacesErrorBundle.class.getName(),
                                  SpacesErrorBundle.CURRENT_USER_MEMBERSHIP_NOT_CHANGED,  
                                  new String[] {currentUserName});
              return "";
            }
           else if (member.isEnterpriseRole() && !isDirectModerator && groups.contains(member.getName())) 
           {
             WCApplicationContext.getCurrentInstance().
                   displayWarning(SpacesErrorBundle.class.getName(),
                                  SpacesErrorBundle.CURRENT_USER_MEMBERSHIP_NOT_CHANGED,  
                                  new String[] {member.getName()});
             return "";
           }    


          
          /* no issues for current user, proceed with removing members */
          revokedMembers.add(member);          
         }          
      }           

        // From here on the selection has passed every guard; the two bindings run in a fixed
        // order, revoke first and then save, so the removal is persisted.
        FacesContext facesCtx = FacesContext.getCurrentInstance();            
        ELContext elCtx = facesCtx.getELContext();
        ExpressionFactory expFactory = facesCtx.getApplication().getExpressionFactory();
      
        MethodExpression mbSave = 
                            expFactory.createMethodExpression(elCtx,
                                                              REVOKE_DC_STR,
                                                              String.class, new Class[]
                                                              { });
        // The string each binding returns is kept in errorMsg but not examined; failures surface
        // only as exceptions caught below.
        String errorMsg = (String)mbSave.invoke(elCtx, new Object[]
                                                                                                           { });
        MethodExpression mbSaveNew = 
                                  expFactory.createMethodExpression(elCtx,
                                                                    SAVE_MEMBERS_SCREEN,
                                                                    String.class, new Class[]
                                                                    { });


        _LOG.finest(CLASS_NAME,METHOD_NAME,
                                         "Calling : "+REVOKE_DC_STR);                                   

        errorMsg = (String)mbSaveNew.invoke(elCtx, new Object[]{});
        
        
        _LOG.finest(CLASS_NAME,METHOD_NAME,
                        "Successfully called : "+REVOKE_DC_STR);
        
        if(isSpacesWorkflowsConfigured())
        {
          String message = null;
          
          if ("defaultScope".equals(communityName) )
          {
            message =
              WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, 
                                                  SpacesResourceBundle.PWC_MEMBER_DELETED_MSG, 
                                                  null);
          }
          else
          {
            message =
              WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, 
                                                  SpacesResourceBundle.GROUP_SPACE_MEMBER_REVOKED_MSG, 
                                                  new String[]{communityName});
          }
          
                                                      
          // Text used instead of the removal message when the invitation check below is true; it
          // names the space.
          String cancelInvitedMessage = 
            WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, 
                                                SpacesResourceBundle.GROUP_SPACE_CANCELLED_INVITE,
                                                new String[]{communityName});
                
    
          _LOG.fine(CLASS_NAME,METHOD_NAME,
                                          "Sending notification to revoked list of users");
          
          String userName = null;
          
          boolean queuedMessage = false;    
          List<String> sendNotificationToUsers = new ArrayList();
    
          boolean isInvited = false;
          
          // Only user members are notified: rows that are enterprise roles, meaning groups, are
          // skipped when building the recipient list.
          for (WebCenterSecurityDCMember current : revokedMembers)
          {
            isInvited = current.isInvited();
            
            if (!current.isEnterpriseRole()) {
              sendNotificationToUsers.add(current.getName());
            }
          }
    
          if(isInvited)
          {
            message = cancelInvitedMessage;
          }      
          // One threaded send for all recipients with one shared message; the list may be empty
          // when every revoked row was a group.
          CommunityWorkflowUtil.sendNotificationInThread(sendNotificationToUsers, communityName, message);
                
        }
        else if ("defaultScope".equals(communityName))
        {
        }
      
        return "success";

    }   
    catch(Exception e)
    {  
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                 displayError((WebCenterException)e);
      }
     else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,     
                        SpacesErrorBundle.ERROR_LAUNCHING_DELETE_POPUP, new Object[] {null}, e,null));
      }
      
      return null;  
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }
  
  /**
   * Members accepted by the last revokeAllGrants call; null before the first call.
   */
  public Collection getRevokedMembers() {
    return revokedMembers;
  }

  public String getGrantUserRoleSelection()
  {
    return grantUserRoleSelection;
  }

  public void setGrantUserRoleSelection(String grantUserRoleSelection)
  {
    this.grantUserRoleSelection = grantUserRoleSelection;
  }

  public String getGrantedUserId()
  {
    return grantedUserId;
  }

  public void setGrantedUserId(String grantedUserId)
  {
    this.grantedUserId = grantedUserId;
  }
    
  /**
   * Dialog cancel button; delegates to closeDialog, so it behaves the same.
   */
  public String cancelMesg()
  {
    // Cancels the dialog
    return closeDialog();
  }

  /**
   * Ends a Trinidad dialog with no return value. A failure to return is logged as a warning and
   * ignored, and "" keeps the current view.
   */
  public String closeDialog()
  {
    try
    {
      RequestContext.getCurrentInstance().returnFromDialog(null, null);
    }
    catch(Exception ex)
    {
      _LOG.warning("Unable to successfully complete the return from " +
                   "dialog, no specific action taken", ex);
    }
    //Just render the current page again
    return "";
  }

  public UIXComponent getAddMemberMesg() {
    return addMemberMesg;
  }

  public void setAddMemberMesg(UIXComponent addMemberMesg) {
    this.addMemberMesg = addMemberMesg;
  }

  public UIXComponent getInviteMemberMesg() {
    return inviteMemberMesg;
  }

  public void setInviteMemberMesg(UIXComponent inviteMemberMesg) {
    this.inviteMemberMesg = inviteMemberMesg;
  }

  public UIXComponent getInviteNonMemberMesg()
  {
    return inviteNonMemberMesg;
  }

  public void setInviteNonMemberMesg(UIXComponent inviteNonMemberMesg)
  {
    this.inviteNonMemberMesg = inviteNonMemberMesg;
  }

  public UIXTable getUserRoleTable()
  {
    return userRoleTable;
  }

  public void setUserRoleTable(UIXTable userRoleTable)
  {
    this.userRoleTable = userRoleTable;
  }
  
  public void setAddButton(UIComponent button)
  {
    addButton = button;
  }

  public UIComponent getAddButton()
  {
    return addButton;
  }
  
  public void setInviteButton(UIComponent button)
  {
    inviteButton = button;
  }

  public UIComponent getInviteButton()
  {
    return inviteButton;
  }

  public void setInviteNonMemberButton(UIComponent button)
  {
    inviteNonMemberButton = button;
  }

  public UIComponent getInviteNonMemberButton()
  {
    return inviteNonMemberButton;
  }
  
  /**
   * Adds or invites every member in the add-members work table. In invite mode a single invite
   * call runs first, and each member is granted through addUserUsingDC only if it returned true.
   * In add mode each member is granted directly. The members table is redrawn afterwards.
   */
  public void addOrInviteMembers(ActionEvent actionEvent) {
    final String METHOD_NAME = "addOrInviteMembers";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    try
    {
      AddMemberHelperBean amb = getAddMemberHelperBean();
      
      // In invite mode all work-table members go through one invite call first. Each member is
      // recorded as invited only if that call succeeded.
      boolean isInvited = amb.isUserInvited();
      
      boolean inviteSuccess = false;
      // Snapshot of the work-table members taken before either branch, so both modes act on the
      // same list.
      List<WebCenterSecurityDCMember> membersInWorkTable = amb.getAllMembersAsList();
    
      if(isInvited) {
        _LOG.fine(CLASS_NAME,METHOD_NAME,
                    "Going to Launch Invite Members Process");
        //Invoke the invitation process
        try
         {
           String communityName=(String)RequestContext.getCurrentInstance().getPageFlowScope().get(SCOPE_ID);
           
            // The invite goes out for the whole list at once; the scope comes from the SCOPE_ID
            // page flow entry.
            inviteSuccess = 
                WebCenterMemberManagementDC.invokeInviteMembers(membersInWorkTable, communityName);
            _LOG.fine(CLASS_NAME,METHOD_NAME,
                        "Invitation process Result:"+inviteSuccess);

          }
         catch(Exception wce)
         {
           (WCApplicationContext.getCurrentInstance()).
                             displayError(new WebCenterException(null,null,null,wce,null));
              // When the invite call throws, the error is shown and the method returns before
              // granting anyone, and before the members table refresh.
              return;
         }
        }

        boolean queuedMessage = false;
        
        for(WebCenterSecurityDCMember member : membersInWorkTable) {
          _LOG.fine(CLASS_NAME,METHOD_NAME,
                  "Going to add : "+member.getName()+" isInvitation "+isInvited);
         // In invite mode with a false invite result the loop grants nobody, but still visits
         // every member.
         if (isInvited) {
           if(inviteSuccess) 
           {
              if(_LOG.isFine())
              {
                  _LOG.fine(CLASS_NAME,METHOD_NAME,
                            "Invitation sent. Going to Add the invited List to group Space metadata");
              }
            
            //Now Add the invited user to group space/user community.
            addUserUsingDC(member);
            
            if(_LOG.isFine())
            {
                _LOG.fine(CLASS_NAME,METHOD_NAME,
                            "Added the InvitedList to group Space metadata");
            }
           }
         }
        else {
          if(_LOG.isFine())
          {
              _LOG.fine(CLASS_NAME,METHOD_NAME,
                            "Going to add members to Policy Store");
          }
          // In add mode each member is granted on its own through the grantRole binding, so a
          // failure for one member is reported by addUserUsingDC and the loop continues.
          addUserUsingDC(member);  
          if(_LOG.isFine())
            {
                _LOG.fine(CLASS_NAME,METHOD_NAME,
                            "User has been added to policy store successfully. Now, going to send notification.");
            }
                 
           String communityName=(String)RequestContext.getCurrentInstance().getPageFlowScope().get(SCOPE_ID);
          String message = null;
          
                    
          if ("defaultScope".equals(communityName) )
          {
             message = 
                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, 
                                                    SpacesResourceBundle.PWC_MEMBER_ADDED_MSG, 
                                                    new String[]{member.getRoleName()});       
          }
          else
          {
            MDSSession mdsSession = 
                                  (WCApplicationContext.getCurrentInstance()).getMDSSession();  
            SpaceMetadata metadata = getSpace(communityName).getMetadata(mdsSession, true);
            
            
            MessageType addMem = 
              metadata.getSecurity().getSubscriptionMessages().getAddMember();
            
            if (addMem != null) {
              message = addMem.getMessage();
            }
            
            if (message==null) {
               message = 
                   WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, 
                                                   SpacesResourceBundle.GROUP_SPACE_MEMBER_ADDED_MSG, 
                                               new String[]{communityName});
            }
          }   
         }
        }
        
        // Redraws the members table after all members have been processed.
        RequestContext.getCurrentInstance().addPartialTarget(membersTable);
    }
    catch(Exception e)
    { 
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                   displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.ERROR_LAUNCHING_DELETE_POPUP, new Object[] {null}, e,null));
      }
      
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }
  
/**
 * Opens a modal window dialog: the non-member invite page when the source component id is
 * inviteNonMemberButton, otherwise the people picker seeded with the helper bean's typed names.
 */
public void launchDialog(ActionEvent actionEvent)
  {
    final String METHOD_NAME = "revokeAllGrants";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    try
    {
      FacesContext context = FacesContext.getCurrentInstance();
      ViewHandler viewHandler =
            context.getApplication().getViewHandler();
      UIViewRoot dialog = null;
      HashMap parameters = new HashMap();

      // Branches on the id of the component that fired the event, so the buttons must keep the ids
      // this code expects.
      if(actionEvent.getComponent().getId().equals(NONMEMBER_INVITE_BUTTON_ID))
      {
        // we are going to invite non members to the current space
        MDSSession mdsSession = 
                      (WCApplicationContext.getCurrentInstance()).getMDSSession();  

        // Reads the space's invite-member message to prefill the invite page; a missing message
        // entry passes null rather than failing.
        SpaceMetadata metadata = getSpace(getScope()).getMetadata(mdsSession, false);
        
        MessageType inviteMem = metadata.getSecurity().getSubscriptionMessages().getInviteMember();
        String inviteSubscribeMesg = inviteMem != null ? inviteMem.getMessage() : null;

        // The invite page receives the scope name and message as dialog parameters under the keys
        // SCOPE_NAME_PARAM and INVITE_MESG_PARAM.
        parameters.put(SCOPE_NAME_PARAM, getScope());
        parameters.put(INVITE_MESG_PARAM, inviteSubscribeMesg);
        
        dialog =
          viewHandler.createView(context, 
                                  "/oracle/webcenter/security/view/selfregistration/jsf/pages/NonMembersInvitePage.jspx");
        
      }
      else
      {
      
        // we are going to add/Invite existing members
        String initSearchString = "";
        // The helper bean may be absent from page flow scope; the search string then stays "".
        AddMemberHelperBean amb = getAddMemberHelperBean();
        if(amb != null)
          initSearchString = amb.getAddName();
        
        //Initialize PeoplePicker input
        parameters.put("PeoplePicker_searchScope", "GLOBAL");
        // Parameters for the people picker: global search, no scope id, dialog mode and multi-row
        // selection, passed as dialog parameters rather than page flow entries.
        parameters.put("PeoplePicker_searchScopeId", "");
        parameters.put("PeoplePicker_initSearchString", initSearchString);
        parameters.put("PeoplePicker_invokeAsDialog", "true");
        parameters.put("PeoplePicker_rowSelection", "multiple");

        dialog =
          viewHandler.createView(context, 
                                  "/oracle/webcenter/security/peoplepicker/jsf/pages/PeoplePickerPage.jspx");
      }

      // Window size for the dialog in pixels, 500 by 420.
      HashMap properties = new HashMap();
      properties.put("width", new Integer(500));
      properties.put("height", new Integer(420));

      String isUserInvited = (String)RequestContext.getCurrentInstance()
                                    .getPageFlowScope()
                                        .get("isUserInvited");
      
      // searchButton, not the event's component, is recorded as the dialog's launching source, so
      // return events are delivered to that bound button.
      invokingButton = searchButton;
      RequestContext reqContext = RequestContext.getCurrentInstance();
      
      // useWindow is true, so Trinidad opens the view in a separate dialog window with the given
      // size properties.
      reqContext.launchDialog(dialog,
                              parameters,
                              invokingButton,
                              true,
                              properties);
      
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                 displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.ERROR_LAUNCHING_DELETE_POPUP, new Object[] {null}, e,null));
      }
      
    }
  }
  
  /**
   * Client-event listener that seeds the inline people picker page flow from the "searchString"
   * parameter the client sent.
   */
  public void populatePeoplePickerInput(ClientEvent clientEvent) 
  {
    // Get map containing Page Flow Scoped variables.
    Map pageFlowScopeMap =   
                       AdfFacesContext.getCurrentInstance().getPageFlowScope();
    
    // A missing parameter yields null, which is stored as the initial search string.
    String initSearchString= 
        (String) clientEvent.getParameters().get("searchString");
    
    // Prepare the variables that will used as input to the People Picker
    // page flow.
    pageFlowScopeMap.put("PeoplePicker_searchScope", "GLOBAL");
    
    // Stuff an empty String here if you do not have a search scope ID.
    pageFlowScopeMap.put("PeoplePicker_searchScopeId", "");
    pageFlowScopeMap.put("PeoplePicker_initSearchString", initSearchString);
    // Unlike launchDialog, this sets the picker to run inline rather than as a dialog.
    pageFlowScopeMap.put("PeoplePicker_invokeAsDialog", "false");
    pageFlowScopeMap.put("PeoplePicker_rowSelection", "multiple"); // single or multiple
    // A new empty list drops any selection left from the previous opening.
    pageFlowScopeMap.put("PeoplePicker_selectedUsers", 
                         new ArrayList());

    //So that the people picker each time it gets opened refreshes its
    //results.
    pageFlowScopeMap.put("PeoplePicker_refresh", 
                         new StringBuilder("true"));
  }
  
  /**
   * Group-picker counterpart of populatePeoplePickerInput: seeds the GroupPicker_ page flow
   * entries from the client's "searchString" parameter, with an empty selection and a refresh
   * flag.
   */
  public void populateGroupPickerInput(ClientEvent clientEvent) 
  {
    // Get map containing Page Flow Scoped variables.
    Map pageFlowScopeMap =   
                       AdfFacesContext.getCurrentInstance().getPageFlowScope();
    
    String initSearchString= 
        (String) clientEvent.getParameters().get("searchString");
    
    // Prepare the variables that will used as input to the Group Picker
    // page flow.    
    pageFlowScopeMap.put("GroupPicker_initSearchString", initSearchString);
    pageFlowScopeMap.put("GroupPicker_invokeAsDialog", "false");
    pageFlowScopeMap.put("GroupPicker_rowSelection", "multiple"); // single or multiple
    
    pageFlowScopeMap.put("GroupPicker_selectedGroups", 
                         new ArrayList());

    //So that the group picker each time it gets opened refreshes its
    //results.
    pageFlowScopeMap.put("GroupPicker_refresh", 
                         new StringBuilder("true"));
  }
  
  /**
   * Runs a save binding inside a region: it resolves the region model from expressionStr, calls
   * processBeginRegion, invokes the method expression dcMethodExprStr and then calls
   * processEndRegion. The event argument is not used. Errors are displayed here and never rethrown
   * to the caller.
   */
  private void processApply(String expressionStr, 
                            String dcMethodExprStr,
                            ActionEvent event)
  {
    final String METHOD_NAME = "processApply";
    _LOG.entering (CLASS_NAME, METHOD_NAME);   
    
    try
    {
      FacesContext fCtx = FacesContext.getCurrentInstance();
      Application app = fCtx.getApplication();

      ELContext elCtx = fCtx.getELContext();

      _LOG.finer(CLASS_NAME,METHOD_NAME,
                   "Getting Region Model: " ,
                   new String[]{expressionStr});

      // The expression must resolve to a RegionModel; a null result makes processBeginRegion
      // throw, which the catch reports.
      RegionModel serviceConfigRegionModel =
                (RegionModel)app.
                    createValueBinding(expressionStr).
                                               getValue(fCtx);

      _LOG.finer(CLASS_NAME,METHOD_NAME,
                     "Got region model using EL:{0}",
                      new String[]{expressionStr});

      // Enters the region's binding context before invoking, so the method expression resolves
      // against the region's bindings.
      serviceConfigRegionModel.processBeginRegion(fCtx,null);

      //Obtain binding for the method of the same name.
      MethodExpression cfgRegApplyMethBinding =
                          app.getExpressionFactory().
                                     createMethodExpression(elCtx,
                                                            dcMethodExprStr,
                                                            null,
                                                            new Class[]{});

      // The method expression takes no parameters and has no declared return type; it is invoked
      // with null arguments right after this log line.
      _LOG.finer(CLASS_NAME,METHOD_NAME,
                      "Got method binding object for service using EL:{0}",
                       new String[]{dcMethodExprStr});

      //Invoke method binding on the retrieved object.
      cfgRegApplyMethBinding.invoke(elCtx,null);

      _LOG.finer(CLASS_NAME,METHOD_NAME,
                    "After invoking method binding object for service using EL:{0}",
                     new String[]{dcMethodExprStr});

      // Leaves the region context, which refreshes the region's data for the UI. It runs only when
      // the invoke succeeded; if invoke throws, control goes straight to the catch.
      serviceConfigRegionModel.processEndRegion(fCtx,null);

     }
    catch(Exception wex)
    {
      (WCApplicationContext.getCurrentInstance()).
                                     displayError(new WebCenterException(null,null,null,wex,null));

      return;
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);   
    }
  }
  
  /**
   * Grants one member their pending role by handing the member's name and updated role name to
   * page flow scope and then invoking the grantRole operation binding. Failures are shown but not
   * rethrown, so callers looping over members continue.
   */
  private void addUserUsingDC(WebCenterSecurityDCMember user) {
    final String METHOD_NAME = "addUserUsingDC";
    final String ADD_INVITE_MEMBERS = "#{bindings.grantRole.execute}";
    
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    try
    {
      _LOG.fine(CLASS_NAME,METHOD_NAME,
                            "Going to call DC Method to execute add/inviteMeber");
      FacesContext fCtx = FacesContext.getCurrentInstance();
      Application app = fCtx.getApplication();
      ELContext elCtx = fCtx.getELContext();
      // Both entries are overwritten on every call, so at invoke time they hold this member's
      // values, never those of an earlier member in a loop.
      RequestContext.getCurrentInstance().getPageFlowScope().put("grantedUserId",user.getName());
      RequestContext.getCurrentInstance().getPageFlowScope().put("grantedRoleId",user.getUpdatedRoleName());
  
        MethodExpression addMemberToRoleMethBinding =
                                    app.getExpressionFactory().
                                               createMethodExpression(elCtx,
                                                                      ADD_INVITE_MEMBERS,
                                                                      null,
                                                                      new Class[]{});
        // Invokes with null arguments; the binding receives its inputs only through the page flow
        // entries set above.
        addMemberToRoleMethBinding.invoke(elCtx,null);
        
        _LOG.fine(CLASS_NAME,METHOD_NAME,
                        "Executed DC Method to execute add/inviteMeber");

     }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                               displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.ERROR_LAUNCHING_DELETE_POPUP, new Object[] {null}, e,null));
      }
      
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }
  
  /**
   * Moves the users chosen in the people picker into the add-members work table, one addWorkMember
   * call per name. It then redraws the work table found two levels up from the event source.
   */
  public void returnToAddMemWorkTable(ActionEvent event)
  {  
    final String METHOD_NAME = "returnToAddMemWorkTable";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    try
    {
      // A missing picker result list throws on size() and is reported by the generic error branch;
      // nothing is added in that case.
      ArrayList listUsers =
        (ArrayList)RequestContext.getCurrentInstance().getPageFlowScope().get("PeoplePicker_selectedUsers");
      
      for (int i = 0; i < listUsers.size(); i++)
      {
        String userName = ((WCUser)listUsers.get(i)).getName();
        _LOG.finer(CLASS_NAME,METHOD_NAME,
                                      "Going to add to work table : "+userName);
        
        // The helper bean is fetched again for every user; it is the same page flow object each
        // time.
        AddMemberHelperBean memberWorkBean =
                                           getAddMemberHelperBean();
        memberWorkBean.addWorkMember(userName);
      }      
    }    
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        WC_ERROR_BUNDLE_CLASS,
                        WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                        null, e));
      }
    }
    
        // Refresh the table in the popup window, in order to make sure
        // that addMemTmpTbl is not passed as null
        UIComponent comp = event.getComponent().getParent().getParent().findComponent("addMemTmpTbl");
        
        // The search by id "addMemTmpTbl" starts from the source's grandparent, so the button must
        // stay at that depth for the table to be found. When it is not found, no refresh is
        // queued.
        if (comp!=null)
          RequestContext.getCurrentInstance().addPartialTarget(comp);
  }
  
  /**
   * Dialog return listener: unless the dialog was cancelled, it invokes grantRole, requeries the
   * members with the getMembersInfo operation and redraws the members table.
   */
  public void processReturnFromAddMember(DialogEvent event) {
    final String  METHOD_NAME = "processReturnFromAddMember";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
      
    final String ADD_INVITE_MEMBER = "#{bindings.grantRole.execute}";
    
    // look for outcome of dialog
    if (event.getOutcome() == DialogEvent.Outcome.cancel)
    { 
      // On cancel nothing is granted or requeried, and the exit trace is not logged.
      return;
    }

    try
    {
      FacesContext fCtx = FacesContext.getCurrentInstance();
      Application app = fCtx.getApplication();
      ELContext elCtx = fCtx.getELContext();
  
      MethodExpression addMemberToRoleMethBinding =
                                    app.getExpressionFactory().
                                               createMethodExpression(elCtx,
                                                                      ADD_INVITE_MEMBER,
                                                                      null,
                                                                      new Class[]{});    
      // Grants using whatever grantedUserId and grantedRoleId the page flow currently holds.
      addMemberToRoleMethBinding.invoke(elCtx,null);
      
      //Re-execute the binding container iterator binding
      FacesContext fctx = FacesContext.getCurrentInstance();
      BindingContainer bindings =
        (BindingContainer)fctx.getApplication().createValueBinding("#{bindings}").getValue(fctx);
      // Re-executing getMembersInfo after the grant makes the table show the new member; the
      // binding must exist in the current binding container or the lookup returns null and execute
      // fails.
      OperationBinding requery = bindings.getOperationBinding("getMembersInfo");
      requery.execute();     
      
      _LOG.finer(CLASS_NAME,METHOD_NAME,
                      "re-executed the iterator binding");
      
      //Refresh the page to view the data
      RequestContext.getCurrentInstance().addPartialTarget(membersTable);
    
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                           displayError((WebCenterException)e);
      }
      else
      {
      (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.ERROR_LAUNCHING_DELETE_POPUP, new Object[] {null}, e,null));
      }
    }
    finally
      {
        _LOG.exiting (CLASS_NAME, METHOD_NAME);
      }

  } 

  /**
   * Apply button for the roles screen: saves through the roles region and the saveRoles binding,
   * then marks this request for a permissions refresh.
   */
  public void processRolesUIApply(ActionEvent event)
                          throws WebCenterException
  {
    final String METHOD_NAME = "processRolesUIApply";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    // The region model and save binding used by processApply for the roles screen.
    final String ROLES_UI_REGION_MODEL_EXPR = 
                                    "#{bindings.secAdminRoles.regionModel}";
    final String SAVE_ROLES_EXPR = "#{bindings.saveRoles.execute}";

    try
    {
      //Calling processApply method
      //This method will first, call processBeginRegion and then perform save
      //and then call processEndRegion to refresh the data on UI
      processApply(ROLES_UI_REGION_MODEL_EXPR,
                             SAVE_ROLES_EXPR,
                                                  event);
      
      //Flag a permissions refresh for this request
      ADFContext.getCurrent().getRequestScope().
                                      put(_PERMISSIONS_REFRESH_REQUEST_ATTR, 
                                          Boolean.valueOf(true));
   }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                  displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        WC_ERROR_BUNDLE_CLASS,     
                        WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                        null, e));
      }
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Apply button for the members screen; runs the saveMembersScreen binding inside the
   * secAdminMembers region through processApply.
   */
  public void processMembersUIApply(ActionEvent event)
  throws WebCenterException
  {
    final String METHOD_NAME = "processMembersUIApply";
    _LOG.entering (CLASS_NAME,METHOD_NAME);
    
    final String MEMBERS_UI_REGION_MODEL_EXPR = 
    "#{bindings.secAdminMembers.regionModel}";

    try
    {
      //Calling processApply method
      //This method will first, call processBeginRegion and then perform save
      //and then call processEndRegion to refresh the data on UI
      processApply(MEMBERS_UI_REGION_MODEL_EXPR,
      SAVE_MEMBERS_SCREEN,
      event);       
   }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
           displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.ERROR_LAUNCHING_DELETE_POPUP, new Object[] {null}, e,null));
      }
      
    }
    finally
    {
      _LOG.exiting (CLASS_NAME,METHOD_NAME);
    }
  }
  
  /**
   * Selection listener for the user-role table: copies the selected row's "name" into
   * grantedUserId and redraws the bound input text that shows it.
   */
  public void selectedUserRole(SelectionEvent selectionEvent) {
    final String METHOD_NAME = "revokeAllGrants";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    try
    {
      // The row data is a Map; with no selected row, or no "name" key, the cast or setter receives
      // null and the generic error branch may run.
      Map row = (Map) userRoleTable.getSelectedRowData();

      setGrantedUserId((String)row.get("name"));

      RequestContext.getCurrentInstance().addPartialTarget(selectedUserInputText);
    }
    catch (Exception e)
    {  
       if (e instanceof WebCenterException)
       {
        (WCApplicationContext.getCurrentInstance()).
            displayError((WebCenterException)e);
       }
       else
       {
       (WCApplicationContext.getCurrentInstance()).
              displayError(new WebCenterException(
                        WC_ERROR_BUNDLE_CLASS,     
                        WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                        null, e));
       }
       
    }
    finally
    {
      _LOG.exiting(CLASS_NAME,METHOD_NAME);
    }
  }
  
  public void setSelectedUserInputText(UIXComponent selectedUserInputText) {
    this.selectedUserInputText = selectedUserInputText;
  }

  public UIXComponent getSelectedUserInputText() {
    return selectedUserInputText;
  }

  public String getSelectedBaseRole()
  {
    return selectedBaseRole;
  }

  public void setSelectedBaseRole(String selectedBaseRole)
  {
    this.selectedBaseRole = selectedBaseRole;
  }

  public void setRolesTable(UIXTreeTable rolesTable)
  {
    this.rolesTable = rolesTable;
  }

  public UIXTreeTable getRolesTable()
  {
    return rolesTable;
  }
  
  /**
   * Creates a custom role in the current scope while holding a write lock on the scope's metadata
   * path. It invokes the createRole binding, hides the add-role popup and redraws the roles table,
   * releasing the lock in all cases.
   */
  public void createRoleAction(ActionEvent ae)
  {
    final String METHOD_NAME = "createRoleAction";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    WCLockObject gsWriteLock = null;
    String scopeName = null;
    
    try
    {
      FacesContext facesCtx = FacesContext.getCurrentInstance();            
      ELContext elCtx = facesCtx.getELContext();
      ExpressionFactory expFactory = facesCtx.getApplication().getExpressionFactory();
      
      // Built before the lock is taken, so the time spent holding the lock covers only the invoke
      // and the UI updates.
      MethodExpression mbSave = 
                          expFactory.createMethodExpression(elCtx,
                                                            CREATE_ROLE_DC_STR,
                                                            String.class, new Class[]
                                                            { });
      
      scopeName = (WCApplicationContext.getCurrentInstance()).getCurrentScope().getName();
      // Takes the lock on the scope's metadata object path; when another holder has it,
      // WCObjectLockedException is raised and the catch shows RESOURCE_LOCKED instead of the raw
      // error.
      gsWriteLock = ((WCApplicationContext.getCurrentInstance()).getWCLockManager()).
                        acquireLock(SpacesUtils.getScopeMOPath(scopeName),
                                    1); 

      // Runs while the lock is held; the returned string is not examined.
      String errorMsg = (String)mbSave.invoke(elCtx, new Object[]{});
      
      // The popup is found relative to the event source by id "addCustomRolePopup" and hidden
      // through client script after the create succeeds; any earlier failure leaves it open.
      String popupId = ae.getComponent().findComponent("addCustomRolePopup").getClientId(facesCtx);
      final ExtendedRenderKitService service = 
          Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
      service.addScript(facesCtx, "AdfPage.PAGE.findComponent('" + 
          popupId + "').hide();"); 
      
      // rolesTable may be unbound on some pages, hence the null check before the partial refresh.
      if (rolesTable!=null)
        RequestContext.getCurrentInstance().addPartialTarget(rolesTable);
      
    }
    catch(Exception e)
    {
      if (e instanceof WCObjectLockedException)
      {
        (WCApplicationContext.getCurrentInstance()).
                 displayError(new WebCenterException(
                                        WC_ERROR_BUNDLE_CLASS,
                                            WebCenterErrorBundle.RESOURCE_LOCKED,null,null));
        return;
      }
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                   displayError((WebCenterException)e);
      }
       else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        WC_ERROR_BUNDLE_CLASS,     
                        WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                        null, e));
      }
      
    }
    
    finally
    {
      // gsWriteLock stays null when acquisition failed, so only a lock actually obtained is
      // released.
      if (gsWriteLock!=null)  
        (WCApplicationContext.getCurrentInstance()).getWCLockManager().releaseLock(gsWriteLock);
      
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }
  
  public String getRoleToBeCreated()
  {
    return roleToBeCreated;
  }

  public void setRoleToBeCreated(String roleToBeCreated)
  {
    this.roleToBeCreated = roleToBeCreated;
  }
  
  public String getRoleDescription()
  {
    return roleDescription;
  }

  public void setRoleDescription(String roleDescription)
  {
    this.roleDescription = roleDescription;
  }

  /**
   * Supplies the roles tree table's disclosed rows. The first successful call expands every row
   * and caches the set in page flow scope, and later calls return that cached set so user
   * expansions persist. Errors are logged and the current value, possibly null, is returned.
   */
  public RowKeySet getDisclosedRowKeySet(){    
      final String METHOD_NAME = "getDisclosedRowKeySet";
      _LOG.entering (CLASS_NAME,METHOD_NAME);
      
      RowKeySet disclosedRowKeySet = null;
      try{     
                      
        Map pageFlowScope = RequestContext.getCurrentInstance().getPageFlowScope();

        disclosedRowKeySet =
          (RowKeySet)pageFlowScope.get(_DISCLOSED_ROWKEYS_PAGEFLOW_VAR);

        // Only a missing set is built, so the expand-all default applies just once per page flow.
        if (disclosedRowKeySet == null)
        {
          //Expand all the rows by default
          if(_LOG.isFine()){
            _LOG.fine(CLASS_NAME, METHOD_NAME,"Preparing disclosed row keys");
         }
          
          disclosedRowKeySet = new RowKeySetTreeImpl();
          
          // Get tree model from the table
          TreeModel model = (TreeModel)rolesTable.getValue();

          if (model != null)
          {
            // The tree model's current row is moved to the root, null, so the set is bound from
            // the top of the tree, and the old key is restored afterwards so EL sees no change.
            Object oldKey = model.getRowKey();
            model.setRowKey(null);

            // setCollectionModel populates RowKeySetTreeImpl object
            // and is must have method
            disclosedRowKeySet.setCollectionModel(model);
            // addAll marks every row in the bound model as disclosed, so the tree opens fully
            // expanded.
            disclosedRowKeySet.addAll();

            model.setRowKey(oldKey);

            // Caching happens only when a model existed; with no model yet the next call tries
            // again.
            pageFlowScope.put(_DISCLOSED_ROWKEYS_PAGEFLOW_VAR,
                               disclosedRowKeySet);
          }
          else if (_LOG.isFine())
          {
             _LOG.info(CLASS_NAME, METHOD_NAME,
                       "model = {0}", model);
          }
        }
      }
      catch(Exception e)
      {
        _LOG.severe(e);
      }
      
      finally
      {
        _LOG.exiting(CLASS_NAME,METHOD_NAME,
                                        disclosedRowKeySet);
      }      
      
      return disclosedRowKeySet;
  }


  public void setMembersRegion(UIXRegion region)
  {
    membersRegion = region;
  }

  public UIXRegion getMembersRegion()
  {
    return membersRegion;
  }

  /**
   * Delete-role button: stores the role name from the component attribute "delRoleName" in page
   * flow scope under "selectedRoleForDeletion", then opens the confirmation popup through client
   * script.
   */
  public void prompRoleDelete(ActionEvent event)
  {
    final String METHOD_NAME = "revokeAllGrants";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    try
    {
      String roleName = (String)event.getComponent().getAttributes().get("delRoleName");
      Map pageFlowScopeMap =   
                         AdfFacesContext.getCurrentInstance().getPageFlowScope();
      
      pageFlowScopeMap.put("selectedRoleForDeletion", roleName);
      
      FacesContext fc = FacesContext.getCurrentInstance();           
      ExtendedRenderKitService service = 
                            Service.getRenderKitService(fc, ExtendedRenderKitService.class);
    
      // Same script fragments as showAddMemWorkTable, wrapped around the delete popup's client id;
      // the popup must be bound through setdelRolesPromptPopup.
      String jsMethod = SHOW_POPUP + delRolesPromptPopup.getClientId(fc) + SHOW_POPUP_END;
      service.addScript(fc, jsMethod);
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                  displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS,
                        SpacesErrorBundle.ERROR_LAUNCHING_DELETE_POPUP, new Object[] {null}, e,null));
      }
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }       
  }

  public void setdelRolesPromptPopup(RichPopup popup)
  {
    delRolesPromptPopup = popup;
  }
  
  public RichPopup getdelRolesPromptPopup()
  {
    return delRolesPromptPopup;
  }

  public void setAddMemWorkTablePopup(RichPopup addMemWorkTablePopup)
  {
    this.addMemWorkTablePopup = addMemWorkTablePopup;
  }

  public RichPopup getAddMemWorkTablePopup()
  {
    return addMemWorkTablePopup;
  }

  public void setSearchButton(UIComponent searchButton)
  {
    this.searchButton = searchButton;
  }

  public UIComponent getSearchButton()
  {
    return searchButton;
  }
  
  /**
   * Reports the invite mode as a string for EL, taken from the page flow entry "isInvited".
   */
  public String getIsUserInvited()
  {
    final String METHOD_NAME = "_GetCustAttrListFromMetadata";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    Map pageFlowScopeMap =   
                       AdfFacesContext.getCurrentInstance().getPageFlowScope();
    String mode = (String)pageFlowScopeMap.get("isInvited");
        
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    
    // A missing entry is reported as "false", so pages never see null.
    return mode == null ? "false" : mode;
  } 

  /**
   * Return listener for the inline people picker: copies the picked user names, order kept and
   * duplicates dropped, into the helper bean's addName as one comma-separated string.
   */
  public void returnFromPeoplePicker(ActionEvent event)
  {
    final String METHOD_NAME = "returnFromPeoplePicker";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      ArrayList listUsers =
        (ArrayList)RequestContext.getCurrentInstance().getPageFlowScope().get("PeoplePicker_selectedUsers");

      _LOG.finer(CLASS_NAME,METHOD_NAME,
                 "Got the users list from people picker [" + listUsers + "]");

      // With no result list the method returns early, but the finally block still redraws
      // addInviteText.
      if (listUsers == null)
        return;

      // Keep the selection order and drop duplicates
      Collection<String> principalNames = new LinkedHashSet<String>();
      // The LinkedHashSet keeps first occurrences in pick order; for example picks user1, user2,
      // user1 leave user1 then user2.
      for (int i = 0; i < listUsers.size(); i++)
      {
        String userName = ((WCUser)listUsers.get(i)).getName();
        principalNames.add(userName);
      }

      AddMemberHelperBean amb = getAddMemberHelperBean();
      // Replaces any text already in addName rather than appending to it.
      amb.setAddName(WebCenterUtils.getCommaSeparatedList(principalNames));

      _LOG.finest(CLASS_NAME,METHOD_NAME,
                  "Setting the comma separated list in the bean:" + amb.getAddName());
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                  displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS_NAME,
                        WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, new Object[] {null}, e,null));
      }
    }
    finally
    {
      RequestContext.getCurrentInstance().addPartialTarget(addInviteText);
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Return listener for the group picker; the same flow as returnFromPeoplePicker but reading
   * WCGroup entries from GroupPicker_selectedGroups.
   */
  public void returnFromGroupPicker(ActionEvent event)
  {
    final String METHOD_NAME = "returnFromGroupPicker";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      ArrayList listGroups =
        (ArrayList)RequestContext.getCurrentInstance().getPageFlowScope().get("GroupPicker_selectedGroups");

      _LOG.finer(CLASS_NAME,METHOD_NAME,
                 "Got the groups list from group picker [" + listGroups + "]");

      if (listGroups == null)
        return;

      // Keep the selection order and drop duplicates
      Collection<String> groupNames = new LinkedHashSet<String>();
      for (int i = 0; i < listGroups.size(); i++)
      {
        String groupName = ((WCGroup)listGroups.get(i)).getName();
        groupNames.add(groupName);
      }

      AddMemberHelperBean amb = getAddMemberHelperBean();
      amb.setAddName(WebCenterUtils.getCommaSeparatedList(groupNames));

      _LOG.finest(CLASS_NAME,METHOD_NAME,
                  "Setting the comma separated list in the bean:" + amb.getAddName());
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                  displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS_NAME,
                        WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, new Object[] {null}, e,null));
      }
    }
    finally
    {
      RequestContext.getCurrentInstance().addPartialTarget(addInviteText);
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Seeds the inline people picker page flow before it opens, using the helper bean's addName as
   * the initial search and clearing the previous selection and search string.
   */
  public void launchPeoplePickerPopup(ActionEvent actionEvent)
  {
    final String METHOD_NAME = "launchPeoplePickerPopup";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      AddMemberHelperBean amb = getAddMemberHelperBean();

      // Get map containing Page Flow Scoped variables.
      Map pageFlowScopeMap =
                         AdfFacesContext.getCurrentInstance().getPageFlowScope();

      // The helper bean must be in page flow scope; otherwise this line throws and the generic
      // error branch runs.
      String initSearchString = amb.getAddName();

      // Prepare the input of the People Picker page flow
      pageFlowScopeMap.put("PeoplePicker_searchScope", "GLOBAL");
      pageFlowScopeMap.put("PeoplePicker_searchScopeId", "");
      pageFlowScopeMap.put("PeoplePicker_initSearchString", initSearchString);
      pageFlowScopeMap.put("PeoplePicker_invokeAsDialog", "false");
      pageFlowScopeMap.put("PeoplePicker_rowSelection", "multiple");
      pageFlowScopeMap.put("PeoplePicker_selectedUsers",
                           new ArrayList());
      // A null search string replaces any left from a previous opening.
      pageFlowScopeMap.put("PeoplePicker_searchString", null);
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                  displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS_NAME,
                        WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, new Object[] {null}, e,null));
      }
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Resets the helper bean's two input fields to "" after an add or invite so the form starts
   * empty; any failure is only traced at finest level.
   */
  private void cleanupAddMemberFields()
  {
    final String METHOD_NAME = "cleanupAddMemberFields";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      AddMemberHelperBean amb = getAddMemberHelperBean();
      amb.setInviteWCUsers("");
      amb.setAddName("");
    }
    catch(Exception e)
    {
      _LOG.finest(e);
    }
    finally
    {
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Invites people who are not yet users by sending mail through InviteMembersBean. It validates
   * the typed identities and role, splits the identities on commas and attaches the space's
   * invite-non-member message outside the workplace scope. The input fields are cleared afterwards
   * whatever the outcome.
   */
  public void addNonWebCenterUsers(ActionEvent actionEvent)
  {
    final String METHOD_NAME = "addNonWebCenterUsers";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      AddMemberHelperBean amb = getAddMemberHelperBean();
      String identities = amb.getInviteWCUsers();
      String selectedRoleForAdd = amb.getAddInviteNonWCUserRole();

      // A null or blank identity list stops the action with ADD_USER_DIRECTLY_NULL before any mail
      // work.
      if (identities == null || identities.trim().length() <= 0)
      {
        throw new WCSecurityException(ERROR_BUNDLE_CLASS_NAME,
                                      WebCenterErrorBundle.ADD_USER_DIRECTLY_NULL,
                                      null, null, null);
      }

      // A role is required as well; its absence raises ROLE_IS_NULL.
      if (selectedRoleForAdd == null || selectedRoleForAdd.trim().length() <= 0)
      {
        throw new WCSecurityException(ERROR_BUNDLE_CLASS_NAME,
                                      WebCenterErrorBundle.ROLE_IS_NULL,
                                      null, null, null);
      }

      _LOG.finest(CLASS_NAME,METHOD_NAME,
                  "Got the Emails:" + identities + ", roleName selected::" + selectedRoleForAdd);

      // Splits on commas only; each part is trimmed later. For example "id1, id2" gives members
      // "id1" and "id2".
      String[] identityList = identities.split(",");
      String scopeName = (String)RequestContext.getCurrentInstance().getPageFlowScope().get(SCOPE_ID);

      String emailMessage = null;
      // The workplace scope has no space metadata, so the mail message stays null there.
      if (!WebCenterUtils.isWorkplaceScope(scopeName))
      {
        MDSSession mdsSession =
                       (WCApplicationContext.getCurrentInstance()).getMDSSession();
        SpaceMetadata metadata = getSpace(scopeName).getMetadata(mdsSession, true);

        MessageType mesgType =
          metadata.getSecurity().getSubscriptionMessages().getInviteNonMember();
        if (mesgType != null)
          emailMessage = mesgType.getMessage();
      }

      if (emailMessage == null || emailMessage.trim().length() <= 1)
      {
        new WebCenterException(ERROR_BUNDLE_CLASS,
                               SpacesErrorBundle.FAILED_TO_GET_INVITE_MEMBER_MESG,
                               new Object[] {null}, null, null);
      }

      _LOG.finest(CLASS_NAME,METHOD_NAME,
                  "The email message to the sender looks like:" + emailMessage);

      // A new InviteMembersBean per action, carrying the message, scope id and member list for
      // this send only.
      InviteMembersBean inviteUserBean = new InviteMembersBean();
      inviteUserBean.setInviteMesg(emailMessage);
      inviteUserBean.setCurrScopeId(scopeName);

      ArrayList<MemberBean> usersList = new ArrayList<MemberBean>();
      for (int i = 0; i < identityList.length; i++)
      {
        // Each identity becomes a MemberBean with the same selected role and the fixed numeric
        // arguments shown.
        usersList.add(new MemberBean(identityList[i].trim(), 10, 10, selectedRoleForAdd));
      }

      inviteUserBean.setCurrScopeId(scopeName);
      inviteUserBean.setMembers(usersList);

      _LOG.finest(CLASS_NAME,METHOD_NAME,
                  "Calling the invite user bean to send email...");
      // The original action event is passed on to the invite bean's send.
      inviteUserBean.sendMail(actionEvent);
      _LOG.finest(CLASS_NAME,METHOD_NAME,
                  "Successfully emails are sent...");
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                  displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS_NAME,
                        WebCenterErrorBundle.FATAL_ERROR_WHILE_PERISTSING_INVITED_MEMBERS_DATA,
                        new Object[] {null}, e,null));
      }
    }
    finally
    {
      // Runs in finally, so the input fields are cleared even when validation failed.
      cleanupAddMemberFields();
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Adds or invites the comma-separated identities typed into the helper bean under the selected
   * role. Groups are granted directly, users are granted and notified, or, in invite mode outside
   * the workplace, they are validated and invited. Per-identity problems are collected and
   * reported at the end through warnings or exceptions.
   */
  @Deprecated
  public void addInviteMembers(ActionEvent actionEvent)
  {
    final String METHOD_NAME = "addInviteMembers";
    _LOG.entering (CLASS_NAME, METHOD_NAME);

    try
    {
      AddMemberHelperBean amb = getAddMemberHelperBean();
      String commaSeparatedIds = amb.getAddName();
      String selectedRoleForAdd = amb.getAddRole();
      String existedMembers = "";
      WebCenterSecurityUtils.getUserName();
      boolean isCurrentUser = false;
      String invalidInvitedUser = "";
      boolean isUserInvalid = false;
      String currentUserInvited = null;

      // An empty list gives a group-specific or user-specific error, chosen by whether the add
      // type is enterprise role.
      if (commaSeparatedIds == null || commaSeparatedIds.trim().length() <= 0)
      {
        if (!amb.isAddTypeEntrRole())
        {
          throw new WCSecurityException(ERROR_BUNDLE_CLASS_NAME,
                                        WebCenterErrorBundle.ADD_USER_DIRECTLY_NULL,
                                        null, null, null);
        }
        throw new WCSecurityException(ERROR_BUNDLE_CLASS_NAME,
                                      WebCenterErrorBundle.ADD_ROLE_DIRECTLY_EMPTY,
                                      null, null, null);
      }

      // The role is required for every path.
      if (selectedRoleForAdd == null || selectedRoleForAdd.trim().length() <= 0)
      {
        throw new WCSecurityException(ERROR_BUNDLE_CLASS_NAME,
                                      WebCenterErrorBundle.ROLE_IS_NULL,
                                      null, null, null);
      }

      MDSSession mdsSession =
                     (WCApplicationContext.getCurrentInstance()).getMDSSession();

      // Identities are split on commas and trimmed one by one inside each path.
      String[] identityList = commaSeparatedIds.split(",");
      // Lists of identities that failed for one reason each, reported after the loops: not found,
      // already granted user, already granted group, already invited, and unknown user.
      List<String> errIdentities = new ArrayList<String>();
      List<String> errIdentitiesAlreadyExists = new ArrayList<String>();
      List<String> errGroupAlreadyExists = new ArrayList<String>();
      List<String> identityAlreadyInvited = new ArrayList<String>();
      List<String> invalidIdentites = new ArrayList<String>();

      String scopeName = (String)RequestContext.getCurrentInstance().getPageFlowScope().get(SCOPE_ID);
      WCSecurityManager secMgr = getSecurityManagerFromScope(scopeName);

      // Collect the failures of the single grants and report them together
      WCSecurityGroupGrantFailedException grpGrantsFailedEx =
        new WCSecurityGroupGrantFailedException(selectedRoleForAdd, null, true, null);
      WCSecurityRoleMappingException roleMappingException =
        new WCSecurityRoleMappingException(true, null);

      // In the workplace scope the already-a-member checks below are skipped, so a grant is
      // attempted even for identities that hold roles.
      boolean isDefaultScope = "defaultScope".equals(scopeName);

      if (_LOG.isFinest())
      {
        _LOG.finest(CLASS_NAME,METHOD_NAME,
                    new StringBuilder().append("Got the Identities:").append(commaSeparatedIds).
                    append(", ").append("roleName selected:").append(selectedRoleForAdd).
                    append(" for scope:").append(scopeName).toString());
      }

      // Group path: groups can only be granted, never invited.
      if (amb.isAddTypeEntrRole())
      {
        if (_LOG.isFinest())
        {
          _LOG.finest(CLASS_NAME,METHOD_NAME,
                      "The current selection is group:" + identityList);
        }

        // Inviting groups is rejected with FATAL_ROLE_INVITE_ERROR before any grant.
        if (amb.isInvited())
        {
          if (_LOG.isFinest())
          {
            _LOG.finest(CLASS_NAME,METHOD_NAME,
                        "Groups cannot be invited");
          }
          throw new WCSecurityException(WC_ERROR_BUNDLE_CLASS,
                                        WebCenterErrorBundle.FATAL_ROLE_INVITE_ERROR,
                                        null, null, null);
        }

        if (_LOG.isFinest())
        {
          _LOG.finest(CLASS_NAME,METHOD_NAME,
                      "Groups " + identityList + " will be granted " + selectedRoleForAdd);
        }

        for (int i = 0; i < identityList.length; i++)
        {
          String roleName = identityList[i].trim();
          // Group names pass through the multi-tenant prefix before lookup, so the stored and
          // reported names are the prefixed ones.
          roleName = Utility.prefixMultiTenantName(roleName);

          try
          {
            if (_LOG.isFinest())
            {
              _LOG.finest(CLASS_NAME,METHOD_NAME,
                          "Granting Group:" + roleName + " a role: " + selectedRoleForAdd);
            }

            Collection rolesColl = secMgr.getRoles(WebCenterSecurityUtils.getRolePrincipal(roleName));
            // Outside the workplace, a group that already holds any role here is listed as
            // existing and not granted again.
            if (!isDefaultScope && rolesColl != null && rolesColl.size() > 0)
            {
              errGroupAlreadyExists.add(roleName);
            }
            else
            {
              // The true flag marks the grantee as a group; the user path passes false.
              secMgr.grantRole(roleName, selectedRoleForAdd, true);
              if (_LOG.isFinest())
              {
                _LOG.finest(CLASS_NAME,METHOD_NAME,
                            "Granted Group:" + roleName + " a role: " + selectedRoleForAdd +
                            " successfully.");
              }
            }
          }
          catch(WCSecurityException e)
          {
            // Each failure is sorted by type: role-mapping and group-grant failures are gathered
            // into the two aggregate exceptions, an already-granted group joins the existing list,
            // and anything else is logged and listed as not found. The loop always moves on to the
            // next group.
            if (e instanceof WCSecurityRoleMappingException)
            {
              roleMappingException.addChild((WCSecurityRoleMappingException)e);
            }
            else if (e instanceof WCSecurityGroupGrantFailedException)
            {
              grpGrantsFailedEx.addException((WCSecurityGroupGrantFailedException)e);
            }
            else if (e instanceof IdentityAlreadyGrantedException)
            {
              errGroupAlreadyExists.add(roleName);
            }
            else
            {
              _LOG.warning("Exception while granting a group:" + roleName +
                           " in a grant for role:" + selectedRoleForAdd +
                           " message:" + e.getLocalizedMessage());
              if (_LOG.isFinest())
                _LOG.finest(e);

              errIdentities.add(roleName);
            }
          }
        }
      }
      else
      {
        if (_LOG.isFinest())
        {
          _LOG.finest(CLASS_NAME,METHOD_NAME,
                      "Users " + identityList + " will be granted " + selectedRoleForAdd);
        }

        // User path in add mode: grant each user, then notify.
        if (!amb.isInvited())
        {
          String notificationMessage = null;
          MessageType mesgType = null;

          // The notification text is chosen once for all users: in a space the space's add-member
          // message, falling back to GROUP_SPACE_MEMBER_ADDED_MSG with the space name; in the
          // workplace PWC_MEMBER_ADDED_MSG with the role name.
          if (!isDefaultScope)
          {
            SpaceMetadata metadata = getSpace(scopeName).getMetadata(mdsSession, true);
            mesgType = metadata.getSecurity().getSubscriptionMessages().getAddMember();
            if (mesgType != null)
              notificationMessage = mesgType.getMessage();

            if (notificationMessage == null)
            {
              notificationMessage =
                WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                    SpacesResourceBundle.GROUP_SPACE_MEMBER_ADDED_MSG,
                                                    new String[]{scopeName});
            }
          }
          else
          {
            notificationMessage =
              WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                  SpacesResourceBundle.PWC_MEMBER_ADDED_MSG,
                                                  new String[]{selectedRoleForAdd});
          }

          for (int i = 0; i < identityList.length; i++)
          {
            // User names are trimmed and prefixed for multi-tenancy before use.
            String userName = Utility.prefixMultiTenantName(identityList[i].trim());
            boolean sendNotification = true;

            try
            {
              if (_LOG.isFinest())
              {
                _LOG.finest(CLASS_NAME,METHOD_NAME,
                            "Granting User:" + userName + " a role: " + selectedRoleForAdd);
              }

              Collection rolesColl = secMgr.getRoles(userName);
              // Outside the workplace, a user with any existing role is listed as existing instead
              // of being granted.
              if (!isDefaultScope && rolesColl != null && rolesColl.size() > 0)
              {
                errIdentitiesAlreadyExists.add(userName);
              }
              else
              {
                secMgr.grantRole(userName, selectedRoleForAdd, false);
                if (_LOG.isFinest())
                {
                  _LOG.finest(CLASS_NAME,METHOD_NAME,
                              "Granted User:" + userName + " a role: " + selectedRoleForAdd +
                              " successfully.");
                }
              }
            }
            catch(WCSecurityException e)
            {
              // Only role-mapping failures are collected; any other WCSecurityException stops the
              // whole loop and goes to the outer catch, leaving later users unprocessed.
              if (e instanceof WCSecurityRoleMappingException)
                roleMappingException.addChild((WCSecurityRoleMappingException)e);
              else
                throw e;
            }

            // The notification step is reached for every user that did not abort the loop.
            if (sendNotification)
            {
              try
              {
                if (_LOG.isFiner())
                {
                  _LOG.finer("Sending notification for member:" + userName +
                             " added to role:" + selectedRoleForAdd);
                }

                // Sends one threaded notification per user when workflows are configured.
                if (isSpacesWorkflowsConfigured())
                {
                  List<String> userArray = new ArrayList<String>(1);
                  userArray.add(userName);
                  CommunityWorkflowUtil.sendNotificationInThread(userArray, scopeName,
                                                                 notificationMessage);
                }
                else if ("defaultScope".equals(scopeName))
                {
                }
              }
              catch(Exception exception)
              {
                // A failed notification is logged and does not stop the remaining users.
                _LOG.warning("Sending notification failed for member:" + userName +
                             " and role:" + selectedRoleForAdd);
                if (_LOG.isFinest())
                  _LOG.finest(exception);
              }
            }
          }
        }
        else if (!"defaultScope".equals(scopeName))
        {
          if (_LOG.isFinest())
          {
            _LOG.finest(CLASS_NAME,METHOD_NAME,
                        "Users " + identityList + " will be invited " + selectedRoleForAdd);
          }

          // Invite path, reached only outside the workplace; in the workplace with invite mode
          // neither branch runs and nothing is granted or invited.
          List<WebCenterSecurityDCMember> toBeInvited = new ArrayList<WebCenterSecurityDCMember>();

          for (int i = 0; i < identityList.length; i++)
          {
            // Invite names are trimmed but, unlike the grant paths, not passed through the
            // multi-tenant prefix.
            String userName = identityList[i].trim();

            // Users that already have a role are not invited again
            try
            {
              Collection rolesColl = new ArrayList();
              // A user who already holds a role is listed as existing and skipped; if the role
              // lookup itself fails, the user is treated as having none.
              rolesColl = secMgr.getRoles(userName);
              if (rolesColl != null && rolesColl.size() > 0)
              {
                errIdentitiesAlreadyExists.add(userName);
                continue;
              }
            }
            catch(Exception e)
            {
              if (_LOG.isFinest())
                _LOG.finest("Error occurred while checking roles");
            }

            // Users with a pending invitation in this space are reported as already invited and
            // not invited again.
            boolean isMemInvited = SpacesSecurityUtils.isMemberInvited(getSpace(scopeName), userName);
            if (isMemInvited)
            {
              identityAlreadyInvited.add(userName);
            }
            else
            {
              try
              {
                // searchUser throwing is the only test of existence; a user it cannot find goes to
                // the unknown-users list.
                WebCenterSecurityUtils.searchUser(userName);
                isUserInvalid = false;
              }
              catch(Exception e)
              {
                isUserInvalid = true;
              }

              if (isUserInvalid)
              {
                invalidIdentites.add(userName);
              }
              else
              {
                // Each valid invitee is wrapped as a member carrying the selected role, the form
                // the invite call and addUserUsingDC expect.
                WebCenterSecurityDCMember invitedUser = new WebCenterSecurityDCMember(userName);
                invitedUser.setRoleName(selectedRoleForAdd);
                toBeInvited.add(invitedUser);
              }
            }
          }

          _LOG.finer("Sending invitation for member:" + toBeInvited +
                     " added to role:" + selectedRoleForAdd);

          try
          {
            // One invite call for all collected users; an empty list is passed too.
            boolean inviteSuccess =
              WebCenterMemberManagementDC.invokeInviteMembers(toBeInvited, scopeName);
            _LOG.fine(CLASS_NAME,METHOD_NAME,
                      "Invitation process Result:" + inviteSuccess);

            // Members are added to the space through grantRole only when the invite reported
            // success.
            if (inviteSuccess)
            {
              for (WebCenterSecurityDCMember member : toBeInvited)
              {
                if (_LOG.isFine())
                {
                  _LOG.fine(CLASS_NAME,METHOD_NAME,
                            "Invitation sent. Going to Add the invited List to group Space metadata");
                }

                addUserUsingDC(member);

                if (_LOG.isFine())
                {
                  _LOG.fine(CLASS_NAME,METHOD_NAME,
                            "Added the InvitedList to group Space metadata");
                }
              }
            }
          }
          catch(Exception ex)
          {
            // Non-WebCenter failures from the invite are wrapped with
            // COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL and the original message as argument.
            if (ex instanceof WebCenterException)
              throw (WebCenterException)ex;

            throw new WebCenterException(ERROR_BUNDLE_CLASS,
                                         SpacesErrorBundle.COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL,
                                         new String[]{ex.getLocalizedMessage()}, ex, null);
          }
        }
      }

      // Reporting starts here. Not-found identities are a warning, while the aggregates and the
      // already-granted lists are thrown in a fixed order. The first throw ends reporting, and the
      // outer catch displays it.
      if (errIdentities.size() > 0)
      {
        if (!amb.isAddTypeEntrRole())
        {
          WCApplicationContext.getCurrentInstance().
            displayWarning(ERROR_BUNDLE_CLASS_NAME,
                           WebCenterErrorBundle.ADD_USER_DIRECTLY_NOTFOUND_DETAIL,
                           new String[] {errIdentities.toString()});
        }
        else
        {
          WCApplicationContext.getCurrentInstance().
            displayWarning(ERROR_BUNDLE_CLASS_NAME,
                           WebCenterErrorBundle.ADD_ROLE_DIRECTLY_NOTFOUND_DETAIL,
                           new String[] {errIdentities.toString()});
        }
      }

      // Thrown only when at least one group grant failure was collected.
      if (grpGrantsFailedEx.getChildren().size() > 0)
        throw grpGrantsFailedEx;

      // Thrown only when at least one role-mapping failure was collected.
      if (roleMappingException.getChildren().size() > 0)
        throw roleMappingException;

      if (errIdentitiesAlreadyExists.size() > 0)
      {
        if (_LOG.isFine())
        {
          _LOG.fine(CLASS_NAME,METHOD_NAME,
                    "Following identities area already member: " + errIdentitiesAlreadyExists +
                    " for role:" + selectedRoleForAdd);
        }
        // The existing users are passed as one list argument to the IDENTITY_GRANTED_ROLE message.
        throw new IdentityAlreadyGrantedException(WC_ERROR_BUNDLE_CLASS,
                                                  WebCenterErrorBundle.IDENTITY_GRANTED_ROLE,
                                                  new Object[]{errIdentitiesAlreadyExists},
                                                  null, null);
      }

      if (errGroupAlreadyExists.size() > 0)
      {
        if (_LOG.isFine())
        {
          _LOG.fine(CLASS_NAME,METHOD_NAME,
                    "Following identities area already member: " + errGroupAlreadyExists +
                    " for role:" + selectedRoleForAdd);
        }
        throw new IdentityAlreadyGrantedException(WC_ERROR_BUNDLE_CLASS,
                                                  WebCenterErrorBundle.GROUP_GRANTED_ROLE,
                                                  new Object[]{errGroupAlreadyExists},
                                                  null, null);
      }

      if (identityAlreadyInvited.size() > 0)
      {
        for (String alreadyInvited : identityAlreadyInvited)
        {
          // Names are joined with a trailing comma that is then cut off, for example u1 and u2
          // give "u1,u2," then "u1,u2"; the list is never empty here, so the substring is safe.
          existedMembers = existedMembers + alreadyInvited + ",";
        }
        // Remove the trailing comma
        existedMembers = existedMembers.substring(0, existedMembers.length() - 1);

        if (_LOG.isFine())
        {
          _LOG.fine(CLASS_NAME,METHOD_NAME,
                    "Invitation sent failed for users " + existedMembers);
        }
        WCApplicationContext.getCurrentInstance().
          displayWarning(WC_ERROR_BUNDLE_CLASS,
                         WebCenterErrorBundle.IDENTITY_ALREADY_INVITED,
                         new String[] {existedMembers});
      }

      // Unknown users are joined the same way and reported as USERS_NOT_FOUND.
      if (invalidIdentites.size() > 0)
      {
        for (String invalidUsers : invalidIdentites)
        {
          invalidInvitedUser = invalidInvitedUser + invalidUsers + ",";
        }
        // Remove the trailing comma
        invalidInvitedUser = invalidInvitedUser.substring(0, invalidInvitedUser.length() - 1);

        if (_LOG.isFine())
        {
          _LOG.fine(CLASS_NAME,METHOD_NAME,
                    "Users does not exist in the policy store" + invalidInvitedUser);
        }
        WCApplicationContext.getCurrentInstance().
          displayWarning(WC_ERROR_BUNDLE_CLASS,
                         WebCenterErrorBundle.USERS_NOT_FOUND,
                         new String[] {invalidInvitedUser});
      }

      // Reached only when nothing was thrown above; the members table is redrawn to show the
      // grants.
      RequestContext.getCurrentInstance().addPartialTarget(membersTable);
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
        (WCApplicationContext.getCurrentInstance()).
                                  displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                        ERROR_BUNDLE_CLASS_NAME,
                        WebCenterErrorBundle.FATAL_ERROR_WHILE_GRANTING_ROLE,
                        new Object[] {null}, e,null));
      }
    }
    finally
    {
      // Clears the helper bean input fields whether the action succeeded or not.
      cleanupAddMemberFields();
      _LOG.exiting (CLASS_NAME, METHOD_NAME);
    }
  }
  
  public UIXComponent getAddInviteText()
  {
    return addInviteText;
  }
  public String getSpacesUsersRole()
  {
    return "Spaces-User";
  }

  public void setAddInviteText(UIXComponent addInviteText)
  {
    this.addInviteText = addInviteText;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getUserName()
  {
    return userName;
  }

  /**
   * Looks up the business email of the user in the userName field through the identity store. It
   * returns null when the user is not found, and logs a warning on failure.
   */
  public String getEmailId()
  {
    try
    {
      String userName = this.userName;
      
      User currUser=null;
      
      // With userName null, no lookup runs and the value left in emailId from an earlier call is
      // returned.
      if(userName != null)
      {
        emailId = null;
        WebCenterSecurityUtils.getWorkplaceDefaultIdentityStore();
        currUser = WebCenterSecurityUtils.searchUser(userName.trim());

        // The user profile is read only for a found user; otherwise emailId stays null.
        if ( currUser != null ) {
          emailId = currUser.getUserProfile().getBusinessEmail();
        }
      }
    }

    catch (Exception e)
    {
      WCConstants.ERROR_LOGGER.warning(WebCenterErrorBundle.
                                                            UNABLE_TO_RETRIEVE_USER_EMAILID,  
                                            new Object[]{this.userName, e.getLocalizedMessage()});
    if(WCConstants.ERROR_LOGGER.isFinest())
      WCConstants.ERROR_LOGGER.finest(e);
    }

    return emailId;
  }

  /**
   * Returns the distribution list of the current scope from SpacesUtils, or "" when the lookup
   * fails after a warning is logged.
   */
  public String getMailingList()
  {
    final String METHOD_NAME = "getDistributionList";
    SpacesConstants.LOGGER.entering (SpacesUtils.class.getCanonicalName(), METHOD_NAME);   
    
    String scopeName = null;
    
    try
    {
      String mailingList = "";
      scopeName = (WCApplicationContext.getCurrentInstance()).getCurrentScope().getName();
      mailingList = SpacesUtils.getDistributionList(scopeName);
      return mailingList;
    }
    catch (Exception e) {
      WCConstants.ERROR_LOGGER.warning(WebCenterErrorBundle.
                                                      UNABLE_TO_RETRIEVE_MEMBERS_MAILIDS,  
                                       new Object[]{scopeName, e.getLocalizedMessage()});
      
      if(WCConstants.ERROR_LOGGER.isFinest())
         WCConstants.ERROR_LOGGER.finest(e);
      
      return "";
    }
  }
  
  /**
   * Resolves a space by name through the SpacesManager obtained from the factory registered under
   * SPACES_MANAGER_FACTORY.
   */
  private static Space getSpace(String spaceName)throws SpacesException
  {
    SpacesManagerFactory managerFactory = 
        (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
    SpacesManager manager = managerFactory.getSpacesManager(); 
    return manager.getSpace(spaceName);         
  }

  /**
   * Resolves a space template by name through the template manager factory, used when the
   * notification scope is a template scope.
   */
  private static SpaceTemplate _getTemplate(String templateName) throws SpacesException {
    SpacesTemplateManagerFactory templateManagerFactory = 
                  (SpacesTemplateManagerFactory)FactoryFinder.
                    getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);

    SpacesTemplateManager manager = 
                                 templateManagerFactory.getSpacesTemplateManager();

    SpaceTemplate template = manager.getTemplate(templateName);
    return template;
  }
 
  /**
   * The add-members helper lives in page flow scope under "addMemberHelper"; this returns null
   * when it is absent, and most callers use it without a null check.
   */
  private AddMemberHelperBean getAddMemberHelperBean() {
    AddMemberHelperBean memberWorkBean = 
      (AddMemberHelperBean)RequestContext.getCurrentInstance().getPageFlowScope().get("addMemberHelper");
    
    return memberWorkBean;
  }

  /**
   * Picks the security manager for a scope: the application-wide one for the workplace scope, or
   * the space's own for any other name.
   */
  private WCSecurityManager getSecurityManagerFromScope(String scopeId) throws WebCenterException {
    // A missing scope id is treated as the workplace scope.
    if (scopeId == null) {
      scopeId = "defaultScope";
    }
    
    if (WebCenterUtils.isWorkplaceScope(scopeId)) {
      // The workplace manager is obtained from the WebCenterConfig singleton with the current MDS
      // session.
      return WebCenterConfig.getInstance().getSecurityManager(getMDSSession());
    }

    return getSpace(scopeId).getSecurityManager();
  }

  
  private MDSSession getMDSSession() {
    return (WCApplicationContext.getCurrentInstance()).getMDSSession();
  }
  
  /**
   * True only when the grants header is bound and disclosed; an unbound header reads as collapsed.
   */
  public boolean isTableDisclosed() {
    if(grantsDetailHeader != null) { 
      return grantsDetailHeader.isDisclosed();
    }
      
  return false;
  }

  public void setGrantsDetailHeader(RichShowDetailHeader header) {
    grantsDetailHeader = header;
  }

  public RichShowDetailHeader getGrantsDetailHeader() {
    return grantsDetailHeader;
  }
  
  
  /**
   * Parameters for the group notification: the space or template description gathered by
   * getSpaceDataForNotification.
   */
  public Map getEmailParams()
  {
    final String METHOD_NAME = "getEmailParams";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    Map params = getSpaceDataForNotification();
    
    _LOG.exiting (CLASS_NAME, METHOD_NAME);
    
    return params;
  }
  
  /**
   * Parameters for a notification to one member: the shared space data plus the member's email
   * under "oracle.webcenter.notification.toList".
   */
  public Map getIndividualEmailParams()
  {
    final String METHOD_NAME = "getIndividualEmailParams";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    Map params = getSpaceDataForNotification();
    
    try
    {
      //Expression to get the current member bean
      final String CURRENT_MEM_NAME_EXPR = "#{member.name}";
          
      //Retrieve the FacesContext instance for the current request
      FacesContext facesCtx = FacesContext.getCurrentInstance();
           
      // Evaluates #{member.name} for the row being rendered and stores it in the userName field;
      // getEmailId reads that field, so this assignment must come first.
      userName = (String)facesCtx.getApplication().evaluateExpressionGet(
                                     facesCtx,
                                     CURRENT_MEM_NAME_EXPR,
                                     String.class);

      
      // The recipient may be null when the member has no email or the lookup failed.
      params.put("oracle.webcenter.notification.toList", getEmailId());
    
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
       (WCApplicationContext.getCurrentInstance()).
            displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                      ERROR_BUNDLE_CLASS_NAME,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }
      
    }
    
    _LOG.exiting (CLASS_NAME, METHOD_NAME);    

    return params;
  }
  
  /**
   * Builds the space data for notifications: with a scope name in page flow under "scopeId", it
   * adds that space's or template's description as "groupSpaceDescr". Otherwise the map is
   * returned empty, as it also is after an error.
   */
  private Map getSpaceDataForNotification()
  {
    final String METHOD_NAME = "getSpaceDataForNotification";
    _LOG.entering (CLASS_NAME, METHOD_NAME);
    
    Map params = new HashMap();
    
    try
    {
      //Retrieve the scope name from the page flow scope
      String resourceScopeName = (String)(AdfFacesContext.getCurrentInstance().
                                          getPageFlowScope().get(SCOPE_KEY));
                                    
      //For a space or template scope, pass on the description
      if (resourceScopeName != null)
      {
        MDSSession mdsSession = 
                (WCApplicationContext.getCurrentInstance()).getMDSSession();
              
        SpaceType spaceType;
              
        // Template scopes resolve through the template manager by the template name taken from the
        // scope name; other scopes resolve as spaces.
        if (SpacesUtils.isTemplateScope(resourceScopeName))
           spaceType = _getTemplate(SpacesUtils.getTemplateNameFromScope(resourceScopeName)).getMetadata(mdsSession, true);
        else
           spaceType = getSpace(resourceScopeName).getMetadata(mdsSession, true);
        
        params.put("groupSpaceDescr", spaceType.getDescription());
      }
    }
    catch(Exception e)
    {
      if (e instanceof WebCenterException)
      {
       (WCApplicationContext.getCurrentInstance()).
            displayError((WebCenterException)e);
      }
      else
      {
        (WCApplicationContext.getCurrentInstance()).
            displayError(new WebCenterException(
                      ERROR_BUNDLE_CLASS_NAME,
                      WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                      null, e));
      }
    }
    
    _LOG.exiting (CLASS_NAME, METHOD_NAME);
    
    return params;
  }
  
  /**
   * Asks CommunityWorkflowUtil on every call and stores the answer, so a value set through the
   * setter lasts only until the next read.
   */
  public boolean isSpacesWorkflowsConfigured()
  {
     spacesWorkflowsConfigured = CommunityWorkflowUtil.isSpacesWorkflowConfigured();
     return spacesWorkflowsConfigured;
  }

  public void setSpacesWorkflowsConfigured(boolean spacesWorkflowsConfigured)
  {
    this.spacesWorkflowsConfigured = spacesWorkflowsConfigured;
  }

  //Internal References
  private String selectedBaseRole = "";
  /**
   * Members accepted by the last revokeAllGrants call, kept for getRevokedMembers.
   */
  private List<WebCenterSecurityDCMember> revokedMembers = null;
  private UIXComponent selectedUserInputText;
  private UIXTreeTable rolesTable;  
  private UIXTable userRoleTable;
  private UIXComponent inviteMemberMesg;
  private UIXComponent addMemberMesg;
  private UIXComponent inviteNonMemberMesg;
  
  /**
   * Page flow key for the invite mode; getIsUserInvited reads the same literal directly.
   */
  private static final String MEMBER_SUBSCRIPTION_TYPE_KEY = "isInvited";
  /**
   * Page flow key of the scope used for notification data.
   */
  private static final String SCOPE_KEY = "scopeId"; //This is a page flow variable in popups
  
  private String grantedUserId;
  private String grantUserRoleSelection;
  private UIXComponent headPanelGroup;

  private UIComponent addButton;
  private UIComponent searchButton;
  private UIComponent inviteButton;
  private UIComponent inviteNonMemberButton;
  private UIComponent invokingButton;
  
  /**
   * Cached role list for the roles selector; null means getRolesForMember derives it again from
   * the selection.
   */
  private List rolesForMember;
 
  /**
   * User whose email getEmailId looks up; also overwritten by getIndividualEmailParams for each
   * member row.
   */
  private String userName;
  private String emailId;
  private String roleDescription;
  private UIXRegion membersRegion;
  
  private static final String CLASS_NAME = WebCenterAdminSecurityBean.class.getName();
  private RichPopup delRolesPromptPopup;
  private UIXTable membersTable;
  private String globalRole;
  /**
   * One-shot flag consumed by getRefreshMembersTF.
   */
  private boolean mRefreshMembersTF = false;

  /**
   * Method expressions for the revoke, create-role and members save bindings, each invoked with no
   * arguments.
   */
  private static final String REVOKE_DC_STR = "#{bindings.revokeMembers.execute}";
  private static final String CREATE_ROLE_DC_STR = "#{bindings.createRole.execute}";
  private static final String SAVE_MEMBERS_SCREEN = "#{bindings.saveMembersScreen.execute}";
  /**
   * Page flow key holding the scope name that most member actions use.
   */
  private static final String SCOPE_ID = "securityAdminScope";
  private static final String ERROR_BUNDLE_CLASS = 
                              "oracle.webcenter.spaces.resource.SpacesErrorBundle";
  private static final String WC_ERROR_BUNDLE_CLASS = 
                              "oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle";
  private static final String ERROR_BUNDLE_CLASS_NAME = 
                                  WebCenterErrorBundle.class.getName();
  /**
   * Logger for this class, using WebCenterErrorBundle for its message keys.
   */
  private static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterAdminSecurityBean.class,ERROR_BUNDLE_CLASS_NAME);
  private static final String _RESOURCE_BUNDLE_NAME = 
                              "oracle.webcenter.spaces.resource.SpacesResourceBundle";
  
  private static final String _WC_RESOURCE_BUNDLE = 
                              WebCenterResourceBundle.class.getName();
  
  /**
   * Page flow key under which getDisclosedRowKeySet caches the expanded rows of the roles tree.
   */
  private static final String _DISCLOSED_ROWKEYS_PAGEFLOW_VAR = 
                            "internal_tableDisclosedRowKeys";
  /**
   * Request-scope attribute set after a roles save to flag a permissions refresh for the request.
   */
  private static final String _PERMISSIONS_REFRESH_REQUEST_ATTR = 
                              "o_w_w_i_m_refreshPermissions";
  /**
   * Id of the button whose events make launchDialog open the non-member invite page.
   */
  private static final String NONMEMBER_INVITE_BUTTON_ID = "inviteNonMemberButton";
  /**
   * Opening and closing fragments of the client script call that shows a popup by client id.
   */
  final String SHOW_POPUP="showTheWCPopup('";
  final String SHOW_POPUP_END="');";
  private RichPopup addMemWorkTablePopup;

  private boolean spacesWorkflowsConfigured = false;
        
  /**
   * Dialog parameter names passed to the non-member invite page.
   */
  private static final String SCOPE_NAME_PARAM = "scopeName";
  private static final String INVITE_MESG_PARAM = "inviteMesg";
}
