package oracle.webcenter.spaces.model.util;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.security.auth.Subject;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.security.idm.Identity;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.collab.calendar.model.security.EventPermission;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.list.model.security.ListPermission;
import oracle.webcenter.note.model.security.NotePermission;
import oracle.webcenter.relationship.model.security.RelationshipPermission;
import oracle.webcenter.security.internal.rolemapping.RoleMappingPermission;
import oracle.webcenter.spaces.BaseSpace;
import oracle.webcenter.spaces.MutableSpaceMetadata;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterPermission;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.beans.InvitedMembersType;
import oracle.webcenter.webcenterapp.security.beans.MembersType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SpacesSecurityUtils {
  private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(SpacesSecurityUtils.class);

  private final static String CLASS_NAME =
    SpacesSecurityUtils.class.getName();
  private static final String _COMMA = ",";
  private static final String _LOCK_OBJ = "securityManagementLock.xml";

  /**
   * This method is used by the UI to enable/disable Configure
   * option on the context menu for a Gs in the landing page.
   * @param gsName
   * @return true, if the logged-in user has a manage permission with
   * the passed GS name and "configure" action.
   */
  public static boolean canConfigureGroupSpace(final String gsName)
  {
    final String METHOD_NAME = "canConfigureGroupSpace";
    _LOG.entering(CLASS_NAME, METHOD_NAME,gsName);
    // The space name is converted to its permission object name first, so pass the name, not a
    // guid.
    CommunityPermission p = new CommunityPermission(CommunityPermission.getPermObjectForSpaceName(gsName), "configure");
    return WebCenterSecurityUtils.hasPermission(p);
  }


  /**
   * This method is used by landing pagelet to filter out public Spaces
   * the logged-in user does not have basic permission.

   * @return a list of Guids representing public Spaces.
   * May return empty arraylist but will not return a null.

   */
  public static List<String> getPublicSpaceGuids() throws WCSecurityException {
    _LOG.entering(CLASS_NAME,"getPublicSpaceGuids");
    Set<String> guids = new HashSet<String>();
    try {
      JpsApplicationRole globalPublicRole =
        WebCenterSecurityUtils.getApplicationRole("webcenter#-#Global-GroupSpaces-Public-User");
      // If the global public role is not defined, the method returns an empty list, not null.
      if(globalPublicRole != null) {
        Subject s = new Subject();
        s.getPrincipals().add(globalPublicRole);
        ApplicationPolicy policy =
          WebCenterSecurityUtils.getApplicationPolicy();
        // this returns permission of all global public space's spaces. We re interested only in individual space (guid) names.
        Enumeration enumeration =
          policy.getPermissions(s, CommunityPermission.class).elements();
        while (enumeration.hasMoreElements()) {
          CommunityPermission perm =(CommunityPermission) enumeration.nextElement();
          // Template-scoped grants and null entries are skipped, so only space guids are listed.
          if((perm == null) || perm.isSpaceTemplateScope()) continue;
          // add the guid's abstract name
          guids.add(perm.getGUID());
        } //end while
      } //end if
    }
    catch (Exception e) {
      throw new WCSecurityException(SpacesErrorBundle.class.getName(),
                                    SpacesErrorBundle.ERROR_COMPUTING_LIST,
                                    new Object[]{"public"}, null, null);
    }
    List<String> guidList = new ArrayList<String>(guids);
    return guidList;

  }


  /**
   * This method is used by landing pagelet to filter out user Spaces
   * the logged-in user does not have appopriate permissions.

   * @return a list of Guids representing user Spaces.
   * May return empty array but will not return a null.

   */
  public static List<String> getUserSpaceGuids() throws WCSecurityException {
    _LOG.entering(CLASS_NAME,"getUserSpaceGuids");

    // A user can hold several roles in one space, and the set keeps each guid once.
    Set<String> guids = new HashSet<String>();
    try {
      Subject s =  SubjectUtil.getCurrentSubject();
      Collection<JpsApplicationRole> appRoles = s.getPrincipals(JpsApplicationRole.class);
      for (JpsApplicationRole appRole:appRoles) {
        String roleName = appRole.getName();
        try {
          // initialize scopeGuid to null
          String scopeGuid = null;
          if(roleName != null) {
            // process role only when it's not null.
            if(_LOG.isFine()) _LOG.fine("processing role " + roleName);
            // Roles with these suffixes, or with no "#-#", never contribute a guid.
            if(!(roleName.endsWith("#-#Spaces-User")||
                 roleName.endsWith("#-#Public-User") ||
                 roleName.endsWith("#-#TemplateSpaces-User") ||
                 roleName.endsWith("#-#TemplateModerator") ||
                 roleName.endsWith("#-#TemplateViewer") )
                && roleName.contains("#-#")) {
              // only when we can determine GUID from the name. The intent is to not include webcenter#- scoped names in the collection.
              scopeGuid= roleName.substring(0,roleName.indexOf("#-#"));
              // An empty prefix (a name starting with "#-#") and the application-wide "webcenter"
              // prefix are excluded, so only space-scoped roles remain.
              if( scopeGuid != null && (scopeGuid.length() >0) && !scopeGuid.equals("webcenter")) {
                // log only if valid
                if(_LOG.isFine()) _LOG.fine("adding scope guid " + scopeGuid);
                guids.add(scopeGuid);
              }
            }
          }
        } catch (Exception e) {
           _LOG.warning("Error in processing the role= " + roleName + " due to "+e.getLocalizedMessage() );
           if (_LOG.isFinest()){
             _LOG.finest(e);
           }
        }
      } //endfor
    }
    catch (Exception e) {
      throw new WCSecurityException(SpacesErrorBundle.class.getName(),
                                    SpacesErrorBundle.ERROR_COMPUTING_LIST,
                                    new Object[] {"user-spaces"}, null, null);
    }
    List<String> guidList = new ArrayList<String>(guids);
    return guidList;

  }

  /**
   *
   * @param userName
   * @param communityId
   * @return whether a Space can be moderated (has 'manage' privilege)
   * by the given user.
   */
  public static boolean canModerateCommunity(String userName,
                                             String communityId) {
    CommunityPermission p = new CommunityPermission(CommunityPermission.getPermObjectForSpaceName(communityId), "manage");
    return WebCenterSecurityUtils.hasPermission(userName, p);
  }


  /**
   *
   * @param userName
   * @param communityId
   * @return whether a Space can be viewed (has 'view' privilege)
   * by the given user.
   */
  public static boolean canViewCommunity(String userName, String communityId) {
    CommunityPermission p = new CommunityPermission(CommunityPermission.getPermObjectForSpaceName(communityId), "view");
    return WebCenterSecurityUtils.hasPermission(userName, p);
  }

  /**
   * @param templateId
   * @return whether the current user can view the space template.
   */
  public static boolean canViewSpacesTemplate(String templateId) {
    //security:<guid> role has view permission on space template
    CommunityPermission p = new CommunityPermission(CommunityPermission.getPermObjectForTemplateName(SpacesUtils.getTemplateScopeNameFromId(templateId)),"view");
    return WebCenterSecurityUtils.hasPermission(p);
  }

  /**
   * @param templateId
   * @return whether the current user can manage the space template.
   */
  public static boolean canManageSpacesTemplate(String templateId) {
    //security:<guid> role has "manage" permission on space template
    CommunityPermission p = new CommunityPermission(CommunityPermission.getPermObjectForTemplateName(SpacesUtils.getTemplateScopeNameFromId(templateId)),"manage");
    return WebCenterSecurityUtils.hasPermission(p);
  }

  /**
   *
   * @param community
   * @return String, the moderators of the passed Space.
   * @throws WebCenterException
   */
  public static String getModerators(Space community) throws WebCenterException {
    final String METHOD_NAME = "getModerators";
    _LOG.entering(CLASS_NAME,"getModerators",community);

    try {
       StringBuilder moderators = new StringBuilder();
      WCApplicationContext.getCurrentInstance().getMDSSession();
      WCSecurityManager security = community.getSecurityManager();
      Collection coll = security.getIdentities("Moderator");
      if (coll!=null)
      {
        Iterator iter = coll.iterator();
        Identity identity = null;
        if (iter!=null)
        {
          String userName = null;
          while (iter.hasNext())
          {
            identity = (Identity)iter.next();
            if (identity!=null)
            {
              // Names are put into canonical form, so the result may differ from the identity's
              // raw principal name.
              userName = Utility.getCanonicalUserName(identity.getPrincipal());
              moderators.append(userName);
              // The comma goes between entries, giving a string such as "alice,bob".
              if (iter.hasNext())
              {
                moderators.append(_COMMA);
              }
            }
          }
        }
      }
      return moderators.toString();
    }
    catch (Exception e) {
        // WebCenterException subtypes pass through unchanged; anything else becomes a
        // WCSecurityException carrying the original as its cause.
        if (e instanceof WebCenterException)
        {
          throw (WebCenterException)e;
        }
        else
        {
        throw new WCSecurityException(SpacesErrorBundle.class.getName(),
                                    SpacesErrorBundle.UNAVAILABLE_COMMUNITY_ALL_MEMBERS,
                                    null, e, null);
        }
    } finally {
        // Runs on both normal return and exception, so entry and exit logging always pair up.
        _LOG.exiting(CLASS_NAME,"getModerators");
    }

  }

  /**
   * When creating a Space first we acquire and exclusive lock on the Space's
   * path.To do that we need a MO (path). This creates a will-lock security
   * management lock in the Space's folder that can be used for Space creation.
   *
   * @param space Space whose security is being managed.
   * @param session MDS session.
   */
  public static void createSecurityLockMgmt(BaseSpace space,
                                            MDSSession session) {
    final String METHOD_NAME = "createSecurityLockMgmt";
    _LOG.entering(CLASS_NAME, "createSecurityLockMgmt", space);
    try {
      DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      Document document = builder.newDocument();
      Element element = document.createElementNS("", "security");
      element.setAttribute("xml:lang", "en-US");
      document.appendChild(element);
      // The lock object lives at <metadata root>/<space name>/securityManagementLock.xml.
      String path =
        space.getMetadataRootDir() + "/" + space.getName(session) + "/" +
        _LOCK_OBJ;
      session.createMetadataObject(path, document);
      // Without the flush, the new object stays in the session and is not written.
      session.flushChanges();
    } catch (Exception e) {
      _LOG.severe(e);
    }
    _LOG.exiting(CLASS_NAME, "createSecurityLockMgmt");
  }

  /**
   * Checks if the user can create a group space
   * @param user user to Check for
   * @return whether a space can be created
   * @throws oracle.webcenter.webcenterapp.WebCenterException
   */
  public static boolean canCreateGroupSpace(String user) throws WebCenterException{
    WebCenterPermission permission =
      new WebCenterPermission("webcenter", "create-space");
      return WebCenterSecurityUtils.hasPermission(user, permission);
  }


  /**
   * Check if the user has privilege to create a group space template.
   * @return <code>true</code>, if the user has privilege to create a
   * group space template. <code>false</code> otherwise.
   * @throws WebCenterException
   */
  public static boolean canCreateGroupSpaceTemplate() throws
    WebCenterException {
    WebCenterPermission permission =
      new WebCenterPermission("webcenter", "create-template");
    return WebCenterSecurityUtils.hasPermission(permission);
  }

  /**
   * Checks if the given Space can be viewed by the current user.
   * @param guid GUID of the Group Space to be checked.
   * @return true, if the current user has "view" permission on the
   * Space. Otherwise, returns false.
   */
  public static boolean canViewCommunityByGuid(String guid) {
    // The guid is used directly as the permission target, unlike the name-based checks, which map
    // the name through getPermObjectForSpaceName.
    CommunityPermission p = new CommunityPermission(guid, "view");
    return WebCenterSecurityUtils.hasPermission(p);
  }

  public static boolean canViewTemplateByGuid(String guid) {
    CommunityPermission p = new CommunityPermission(guid, "view");
    return WebCenterSecurityUtils.hasPermission(p);
  }


  public static void cleanupInvitedMembers(Space space, String userName) throws SpacesException {
    final String METHOD_NAME = "cleanupInvitedMembers";
    _LOG.entering(CLASS_NAME, "cleanupInvitedMembers");
    _LOG.fine( WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), SpacesResourceBundle.INVITE_CLEANUP_INFO,  new Object[]{userName}));
    WCLockObject gsWriteLockObj = null;
    MDSSession mdsSession = null;
    try
    {
      mdsSession = WCApplicationContext.getCurrentInstance().createMDSSession();
      //first get the write lock to proceed further
      gsWriteLockObj = WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(space.getName(mdsSession)), 0);
      MutableSpaceMetadata comMetadata = space.getMetadataForUpdate();
      InvitedMembersType invitedMembersType = comMetadata.getSecurity().getInvitedMembers();
      if (invitedMembersType == null) //no members at all :-)
      {
        return;
      }

      List<MembersType> members = invitedMembersType.getMember();
      MembersType deleteMember = null;
      // Only the first entry whose id equals userName is removed. A null userName matches nothing,
      // and a member with a null id raises an exception here, which is wrapped below.
      for (MembersType member : members)
      {
        if (member.getId().equals(userName))
        {
          deleteMember = member;
          break;
        }
      }
      // Metadata is saved only when something was actually removed.
      if (deleteMember != null)
      {
        members.remove(deleteMember);
        comMetadata.saveChanges();
      }
    }
    catch (Exception exception)
    {
      if (exception instanceof SpacesException)
      {
        throw (SpacesException)exception;
      }
      else if (exception instanceof WebCenterException)
      {
        // A WebCenterException is wrapped with no message key of its own. Other failures get the
        // cleanup error naming the user and the space.
        throw new SpacesException(null, null, null, exception, null);
      }
      else
      {
        throw new SpacesException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.INVITE_METADATA_CLEANUP_ERROR, new Object[]{userName, space.getName(mdsSession)}, exception, null);
      }
    }
    finally
    {
      if(gsWriteLockObj != null)
      {
        WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLockObj
                                            );
      }
    }
  }

  /**
   * Check if a user has been invited to the group space.
   * @param space
   * @param userName
   * @throws SpacesException
   * @return true if the user has been invited to the group space.
   * false otherwise
   */
  public static boolean isMemberInvited(Space space,
                                                 String userName) throws SpacesException {
    final String METHOD_NAME = "isMemberInvited";
    _LOG.entering(CLASS_NAME, "isMemberInvited");
    _LOG.fine( WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), SpacesResourceBundle.INVITE_CLEANUP_INFO,  new Object[]{userName}));
    WCLockObject gsWriteLockObj = null;
    boolean isInvited = false;
    MDSSession mdsSession = null;
    try
    {
      mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
      // First get the write lock to proceed further
      gsWriteLockObj =
          WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(
            SpacesUtils.getScopeMOPath(space.getName(mdsSession)), 0);
      SpaceMetadata comMetadata = space.getMetadata(mdsSession, true);
      InvitedMembersType invitedMembersType =
        comMetadata.getSecurity().getInvitedMembers();
      // A space with no invited-members element reports false; the finally block still releases
      // the lock.
      if (invitedMembersType == null) { //no members at all :-)
        isInvited = false;
        return isInvited;
      }

      List<MembersType> members = invitedMembersType.getMember();
      MembersType invitedMember = null;
      for (MembersType member : members) {
        if (member.getId().equals(userName)) {
          invitedMember = member;
          break;
        }
      }

      if (invitedMember != null) {
        isInvited = true;
      }

      return isInvited;
    }
    catch (Exception exception) {
      if (exception instanceof SpacesException) {
        throw (SpacesException)exception;
      } else if (exception instanceof WebCenterException) {
        throw new SpacesException(null, null, null, exception, null);
      } else {
        throw new SpacesException(SpacesErrorBundle.class.getName(),
                                   SpacesErrorBundle.INVITED_USER_SEARCH_ERROR,
                                   new Object[] {userName,
                                                 space.getName(mdsSession)}, exception,
                                   null);
      }
    }
    finally {
      if (gsWriteLockObj != null) {
        WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteLockObj);
      }
    }
  }


  // clean up permissions from propagated from spaces to Complex Services
  public static void cleanUpComplexServicePermissions(WCSecurityManager secMgr) throws WCSecurityException {

    String METHOD_NAME = "cleanUpComplexServicePermissions";
    _LOG.entering(CLASS_NAME, "cleanUpComplexServicePermissions");
    try {
      ApplicationPolicy appPolicy = WebCenterSecurityUtils.getApplicationPolicy();
      // Every role returned for the empty filter is visited, and only list, event, role-mapping,
      // relationship and note permissions are revoked. All other grants on the role stay.
      for(Object roleObj :secMgr.getRoles("") ) {
        WebCenterApplicationRoleWrapper role = (WebCenterApplicationRoleWrapper)roleObj;
        SpacesConstants.LOGGER.fine(CLASS_NAME, "cleanUpComplexServicePermissions",
                                    "Cleaning up complex permission set from role:"+ role.getName());
        Subject s = new Subject();
        s.getPrincipals().add(role.getApplicationRole());
        Enumeration enumeration = appPolicy.getPermissions(s).elements();
        while (enumeration.hasMoreElements()) {
          Permission srcPerm = (Permission)enumeration.nextElement();
          if(srcPerm instanceof ListPermission ||
            srcPerm instanceof EventPermission ||
            srcPerm instanceof RoleMappingPermission ||
            srcPerm instanceof RelationshipPermission ||
            srcPerm instanceof NotePermission
            ) {
              secMgr.revokePermission(role.getApplicationRole(), null, srcPerm);
          }
        } //end while
      } //end for
    }
    catch (Exception exception) {
        Exception e = null;
        if (exception instanceof WCSecurityException) {
          e = (WCSecurityException) exception;
        } else {
          e = new WCSecurityException(SpacesErrorBundle.class.getName(),
                                     SpacesErrorBundle.FAILED_AT_CLEANING_PERMISSION, null,
                                     exception, null);
        }
        _LOG.severe(CLASS_NAME, "cleanUpComplexServicePermissions", e.getMessage());
        // The stack trace is logged only at finest level. The severe entry carries just the
        // message.
        if (_LOG.isFinest()) {
          _LOG.finest(e);
        }
        throw (WCSecurityException) e;
    }
    finally {
      _LOG.exiting(CLASS_NAME,"cleanUpComplexServicePermissions");
    }
  }


  /**
   * Checks whether the given Space allows management of its members
   * by the current user.
   * @param gsName name of the Group Space to be checked.
   * @return true, if the current user can manage members of the
   * Space. Otherwise, returns false.
   */
  public static boolean canManageSpaceMembers(final String gsName) {
    final String METHOD_NAME = "canManageSpaceMembers";
    _LOG.entering(CLASS_NAME,"canManageSpaceMembers",gsName);
    CommunityPermission p = new CommunityPermission(CommunityPermission.getPermObjectForSpaceName(gsName), "manageMembership");
    return WebCenterSecurityUtils.hasPermission(p);
  }

  /**
   * @return whether user (logged-in) can manage space template globally, across all Spaces
   */
  public static boolean canManageSpaceTemplatesGlobally() {
    final String METHOD_NAME = "canManageSpaceTemplatesGlobally";
    _LOG.entering(CLASS_NAME,"canManageSpaceTemplatesGlobally");
    // The template wildcard makes this a check for manage rights on all templates at once, not on
    // any single one.
    CommunityPermission p = new CommunityPermission(CommunityPermission.getPermObjectForTemplateName(CommunityPermission.getTemplateWildCardChar()), "manage");
    return WebCenterSecurityUtils.hasPermission(p);
  }
}
