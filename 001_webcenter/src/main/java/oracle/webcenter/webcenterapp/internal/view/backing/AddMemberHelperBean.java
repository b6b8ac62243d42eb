/*
 * Collects the users an administrator picks to add to, or invite into, the current space or
 * personal scope. addUserToWorkTable reads addName and addType, resolves either one user name or
 * every user of a role through UserAndRole, and passes each name to addWorkMember. addWorkMember
 * skips anyone who already holds a role in the scope's security manager. When the invite flag is
 * set in page flow scope, it also skips anyone already on the space's invited list, and it posts a
 * warning FacesMessage for each skip. Accepted members sit in an insertion-ordered work table that
 * the page reads through getAllMembersAsList and trims with deleteWorkMemberRow, while
 * clearWorkMemberRows resets the table, the invite cache and the form fields.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.model.dc.idm.UserAndRole;
import oracle.adf.share.security.model.dc.idm.exception.IdentityStoreConfigException;
import oracle.adf.share.security.model.dc.idm.exception.IdentityStoreDCException;
import oracle.mds.core.MDSSession;
import oracle.security.idm.IMException;
import oracle.security.idm.User;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.security.WebCenterSecurityDCMember;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.beans.InvitedMembersType;
import oracle.webcenter.webcenterapp.security.beans.MembersType;

import org.apache.myfaces.trinidad.context.RequestContext;

public class AddMemberHelperBean implements Serializable {

  /**
   * Returns Map.Entry objects, not members, in the order they were first added, so callers must
   * cast each entry's value as getAllMembersAsList does.
   */
  public Object[] getAllMembers() {
    return addedMembersWorkTable.entrySet().toArray();
  }

  public List<WebCenterSecurityDCMember> getAllMembersAsList() {

    List<WebCenterSecurityDCMember> wrkMemList = new ArrayList<WebCenterSecurityDCMember>();
    _LOG.finer(CLASS_NAME, "getAllMembersAsList", "No Of members = " + addedMembersWorkTable.size());
    Object[] memObjArr = getAllMembers();
    // Copies the values out so the page gets WebCenterSecurityDCMember rows in insertion order; an
    // empty table yields an empty list.
    for (Object memObj : memObjArr) {
      Map.Entry memMapE = (Map.Entry) memObj;
      wrkMemList.add((WebCenterSecurityDCMember) memMapE.getValue());
    }
    return wrkMemList;
  }

  public void deleteWorkMemberRow(ActionEvent actionEvent) {

    // The row key comes from the component's "name" attribute, which must carry the user name used
    // as the table key; an unknown key leaves the table unchanged.
    String keyToDel =
      (String) actionEvent.getComponent().getAttributes().get("name");
    _LOG.finer(CLASS_NAME, "deleteWorkMemberRow", "going to remove " + keyToDel);
    addedMembersWorkTable.remove(keyToDel);
  }

  public void clearWorkMemberRows() {
    addedMembersWorkTable.clear();
    // Dropping the cache makes the next invite check reload the invited list from the space
    // metadata.
    alreadyInvitedMembers = null;
    addType = "user";
    addName = null;
  }

  public void
  addWorkMember(String userID) throws WebCenterException {
    boolean invited = isUserInvited();
    WebCenterSecurityDCMember newMem =
      new WebCenterSecurityDCMember(userID, "displayName", invited, false);
    newMem.setRoleName(getDefaultRole());
    _LOG.finer(CLASS_NAME, "addWorkMember", "adding " + userID + " to role :" +
               getDefaultRole());
    if (invited) {
      // Because of short-circuit order, the role check runs first, so a user who is already a
      // member gets only that warning and the invited list is not loaded on their account.
      if (!isAlreadyMember(newMem) && !isAlreadyInvited(newMem)) {
        // Keyed by user name, so adding the same user twice replaces the earlier entry but keeps
        // its original row position.
        addedMembersWorkTable.put(userID, newMem);
      }
    } else {
      // Direct adds skip the invited-list check, so a user who was invited but holds no role can
      // still be added directly.
      if (!isAlreadyMember(newMem)) {
        addedMembersWorkTable.put(userID, newMem);
      }
    }
  }


  public void
  addUserToWorkTable() throws SpacesException, WCSecurityException, IdentityStoreConfigException,
                              IdentityStoreDCException,
                              WebCenterException,
  IMException
  {

    FacesContext facesCtx = FacesContext.getCurrentInstance();
    // try by entering user first

    if (addName != null && addName.trim().length() > 0) {
      // Any addType other than "user" is handled as a role name.
      if (addType.equals("user")) {

        UserAndRole ur = new UserAndRole();
        User[] typedUsersList = ur.getUsers(addName);
        // Only an unambiguous lookup adds anyone: zero matches and two or more matches both land
        // in the same not-found warning, so a search returning three users adds none.
        if (typedUsersList.length == 1) {
          addWorkMember(typedUsersList[0].getUserProfile().getUserName());
        } else {
          // user is either not there or there is more than one match
          String errorMsg = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME, WebCenterErrorBundle.ADD_USER_DIRECTLY_NOTFOUND,
                                                                null);

          String errorDetail =
            WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME, WebCenterErrorBundle.ADD_USER_DIRECTLY_NOTFOUND_DETAIL,
                                                new String[] { addName });
          facesCtx.addMessage(null,
                              new FacesMessage(FacesMessage.SEVERITY_WARN,
                                               errorMsg, errorDetail));
        }
      } else {
        // for role

        UserAndRole ur = new UserAndRole();
        // The role must exist before its users are fetched; an unknown role gets a not-found
        // warning, while a known role with no users gets only an informational message.
        if (ur.getRoles(addName).length > 0) {
          User[] usrs = ur.getIndirectRoleUsers(addName);
          if (usrs.length == 0) {
            String errorMsg = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME,
                                                                  WebCenterErrorBundle.ADD_ROLE_DIRECTLY_EMPTY, null);

            String errorDetail =
              WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME,
                                                  WebCenterErrorBundle.ADD_ROLE_DIRECTLY_EMPTY_DETAIL,
                                                  new String[] { addName });

            facesCtx.addMessage(null,
                                new FacesMessage(FacesMessage.SEVERITY_INFO,
                                                 errorMsg, errorDetail));
          } else {
            // Each user goes through addWorkMember separately, so one role can add some users and
            // post warnings for others who are already members or invited.
            for (User usr : usrs) {
              addWorkMember(usr.getUserProfile().getUserName());
            }

          }


        } else {
          String errorMsg = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME,
                                                                WebCenterErrorBundle.ADD_ROLE_DIRECTLY_NOTFOUND,
                                                                null);

          String errorDetail =
            WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME,
                                                WebCenterErrorBundle.ADD_ROLE_DIRECTLY_NOTFOUND_DETAIL,
                                                new String[] { addName });

          facesCtx.addMessage(null,
                              new FacesMessage(FacesMessage.SEVERITY_WARN,
                                               errorMsg, errorDetail));
        }
      }

    } else {
      String errorMsg = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME,
                                                            WebCenterErrorBundle.ADD_USER_DIRECTLY_NULL,
                                                            null);

      String errorDetail =
        WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME,
                                            WebCenterErrorBundle.ADD_USER_DIRECTLY_NULL_DETAIL,
                                            null);

      facesCtx.addMessage(null,
                          new FacesMessage(FacesMessage.SEVERITY_WARN,
                                           errorMsg, errorDetail));
    }

  }

  private WCSecurityManager getSecurityManager() throws WebCenterException {
	  WCSecurityManager securityM;
	    // Personal scope takes the security manager from WebCenterConfig using a fresh default MDS
	    // session; otherwise the space named in page flow scope supplies its own.
	    if (ShellUtils.isPersonalScope()) {

	      MDSSession mdsSession = MDSUtils.createDefaultMDSSession();
	      securityM =
	    		  WebCenterConfig.getInstance().getSecurityManager(mdsSession);

	    } else {

	      String currScope = getCurrentScope();

	      SpacesManagerFactory managerFactory = (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);

	      SpacesManager manager = managerFactory.getSpacesManager();
	      // Expects page flow scope to hold a space name under SCOPE_ID.
	      securityM = manager.getSpace(currScope).getSecurityManager();
	    }
	    return securityM;
	  }

  private String getCurrentScope() {
    String currScope =
      (String) RequestContext.getCurrentInstance().getPageFlowScope().get(SCOPE_ID);
    return currScope;
  }

  /**
   * Only true in the page flow scope (the invite box ticked, or the exact string "true") counts as
   * invited; null, blank or any other value means a direct add.
   */
  public boolean isUserInvited() {

    boolean invited = false;

    String isUserInvited =
      String.valueOf(RequestContext.getCurrentInstance().getPageFlowScope().get("isUserInvited"));
    if (isUserInvited != null && isUserInvited.trim().length() > 0 &&
        isUserInvited.equals("true")) {
      invited = true;
    }
    return invited;
  }

  /**
   * Personal scope members get the "user" role and space members get "Viewer".
   */
  private String getDefaultRole() {
    if (ShellUtils.isPersonalScope()) {
      return "user";
    }

    return "Viewer";
  }


  private boolean
  isAlreadyInvited(WebCenterSecurityDCMember memb) throws SpacesException {

    // Loaded lazily on the first invite check and reused until clearWorkMemberRows sets it back to
    // null.
    if (alreadyInvitedMembers == null) {
      initAlreadyInvitedMembers();
    }

    // Matches the member's name exactly against the ids stored for the space's invited members.
    if (alreadyInvitedMembers.contains(memb.getName())) {
      String warningMsg = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME,
                                                              WebCenterErrorBundle.USER_ALREADY_INVITED,
                                                              new Object[] { memb.getName() });

      String warningMsgDtl = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME, WebCenterErrorBundle.USER_ALREADY_INVITED_DETAIL,
                                                                 null);
      // The detail text repeats the summary followed by the bundle detail, separated by " : ".
      FacesContext.getCurrentInstance().addMessage(null,
                                                   new FacesMessage(FacesMessage.SEVERITY_WARN,
                                                                    warningMsg,
                                                                    (warningMsg +
                                                                     " : " +
                                                                     warningMsgDtl)));
      return true;
    }
    return false;

  }

  private boolean isAlreadyMember(WebCenterSecurityDCMember memb) {

    int roleCount = 0;

    //get the list of roles this user has in this space
	  WCSecurityManager securityM;
	    try  {
	  securityM = getSecurityManager();
	  	  // Any role at all in this scope counts as membership; the role names are not compared
	  	  // with the default role being assigned.
	  	  java.util.Collection<?> roles = securityM.getRoles(memb.getName());
	      roleCount = roles.size();
	    }
	    catch (WebCenterException we) {
	    	// A WebCenterException while reaching the security manager or its roles is treated as
	    	// no roles, so the user is added rather than blocked.
	    	roleCount =0;
	    }

    //if they have any role then they are already a member
    if (roleCount >= 1) {
      //show an error message saying this user has already been added to the space and dont add them to the table
      String warningMsg = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME,
                                                              WebCenterErrorBundle.USER_ALREADY_HAS_ROLE,
                                                              new Object[] { memb.getName() });
      String warningMsgDtl = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS_NAME, WebCenterErrorBundle.USER_ALREADY_HAS_ROLE_DETAIL, null);
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      facesCtx.addMessage(null,
                          new FacesMessage(FacesMessage.SEVERITY_WARN,
                                           warningMsg,
                                           (warningMsg + " : " + warningMsgDtl)));
      return true;
    }
    return false;
  }

  private void initAlreadyInvitedMembers() throws SpacesException {
    alreadyInvitedMembers = new ArrayList<String>();

    MDSSession mdsSession = MDSUtils.createDefaultMDSSession();
    SpacesManagerFactory managerFactory = (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);

    SpacesManager manager = managerFactory.getSpacesManager();

    Space currSpace = manager.getSpace(getCurrentScope());
    SpaceMetadata metadata = currSpace.getMetadata(mdsSession, true);

    InvitedMembersType invitedMembers =
      metadata.getSecurity().getInvitedMembers();

    List<MembersType> invitedList = null;

    // Built from the security section of the current space's metadata; a missing invited-members
    // element or member list leaves the cache empty, so no one is reported as already invited.
    if (invitedMembers != null) {
      invitedList = invitedMembers.getMember();
    }

    if (invitedList != null) {
      for (MembersType curr : invitedList) {
        alreadyInvitedMembers.add(curr.getId());
      }
    }


  }


  public void setAddType(String addType) {
    this.addType = addType;
  }

  public String getAddType() {
    return addType;
  }

  public void setAddName(String addName) {
    // Stores the name trimmed, so the blank check in addUserToWorkTable sees the same value the
    // user and role lookups use.
    this.addName = addName.trim();
  }

  public String getAddName() {
    return addName;
  }

  private String inviteWCUsers = "";

  public void setInviteWCUsers(String inviteWCUsers) {
    this.inviteWCUsers = inviteWCUsers;
  }

  public String getInviteWCUsers() {
    return inviteWCUsers;
  }

  private String addInviteNonWCUserRole = null;

  public void setAddInviteNonWCUserRole(String addInviteNonWCUserRole) {
    this.addInviteNonWCUserRole = addInviteNonWCUserRole;
  }

  public String getAddInviteNonWCUserRole() {
    return addInviteNonWCUserRole;
  }

  private String addRole = null;

  public void setAddRole(String addRole) {
    this.addRole = addRole;
  }

  public String getAddRole() {
    return addRole;
  }

  /**
   * True for any addType except "user", which matches how addUserToWorkTable branches to the role
   * lookup.
   */
  public boolean isAddTypeEntrRole() {
    if (addType.equals("user")) {
      return false;
    }
    return true;
  }

  /**
   * Derived from addChoice, not from the page flow flag that isUserInvited reads; only "addmember"
   * means a direct add.
   */
  public boolean isInvited() {
    if (addChoice.equals("addmember")) {
      return false;
    }
    return true;
  }

  /**
   * Work table keyed by user name; LinkedHashMap keeps the rows in the order they were added, for
   * display.
   */
  Map<String, WebCenterSecurityDCMember> addedMembersWorkTable =
    new LinkedHashMap<String, WebCenterSecurityDCMember>();

  // default to adding user directly
  String addType = "user";

  /**
   * Null until the form sets it; clearWorkMemberRows resets it to null.
   */
  String addName = null;

  /**
   * Defaults to a direct add, so isInvited starts out false.
   */
  String addChoice = "addmember";

  /**
   * Null means the invited list has not yet been loaded since the last clear.
   */
  private List<String> alreadyInvitedMembers = null;

  public void setAddChoice(String addChoice) {
    this.addChoice = addChoice;
  }

  public String getAddChoice() {
    return addChoice;
  }

  /**
   * Page flow scope key under which the current space name is stored for getSecurityManager and
   * initAlreadyInvitedMembers.
   */
  private static final String SCOPE_ID = "securityAdminScope";
  private static final String ERROR_BUNDLE_CLASS_NAME =
    WebCenterErrorBundle.class.getName();
  /**
   * Logger messages resolve through the same error bundle used for the FacesMessages.
   */
  private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(AddMemberHelperBean.class, ERROR_BUNDLE_CLASS_NAME);
  private final static String CLASS_NAME = AddMemberHelperBean.class.getName();

    /**
     * Serial Version constant.
     */
    private static final long serialVersionUID = 110101L;
}
