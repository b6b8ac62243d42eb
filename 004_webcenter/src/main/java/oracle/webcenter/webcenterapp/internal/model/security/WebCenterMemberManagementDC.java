/*
 * Manages who belongs to a space: it grants roles to groups and users, sends invitations through a
 * workflow client loaded by reflection, changes or revokes roles, and reads member pages from the
 * repository. Each method that changes membership first checks its arguments, then resolves the
 * space's security manager through getSpace and getSecurityManagerFromScope. It then walks the
 * given identities, sorts each outcome into local lists or flags, and reports those after the loop
 * as warnings on the current application context, instead of failing the whole batch. Entries
 * naming the current user are skipped and reported with a single warning, except when
 * removeMembers cancels an invitation. Failures that are not already WebCenterException are
 * wrapped in one, using a bundle key chosen per operation.
 */
package oracle.webcenter.webcenterapp.internal.model.security;

import java.sql.Timestamp;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.perf.Timer;
import oracle.mds.core.MDSSession;
import oracle.security.idm.IMException;
import oracle.security.idm.User;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.internal.model.security.SpacesSecurityManagerImpl;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.IdentityAlreadyGrantedException;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityGroupGrantFailedException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.WCSecurityRoleMappingException;
import oracle.webcenter.webcenterapp.security.beans.InvitedMembersType;
import oracle.webcenter.webcenterapp.security.beans.MembersType;

/**
 * Instance state is limited to the collator and the name comparator that sort invited members, so
 * the locale is fixed when each instance is built. All other helpers and constants are static.
 */
public class WebCenterMemberManagementDC {

  /**
   * Only logs entry and exit. The field initializers have already built the collator for the
   * locale that is current at this point.
   */
  public WebCenterMemberManagementDC() {
    super();
    final String METHOD_NAME = "WebCenterMemberManagementDC";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    _LOG.exiting(CLASS_NAME, METHOD_NAME);

  }

  @SuppressWarnings("unchecked")
  public void addGroupsToSpace(List<String> groupNames, String scopeName,
                               String roleName) throws WebCenterException {
    final String METHOD_NAME = "addGroupsToSpace";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { groupNames, scopeName, roleName });
    
    try {
      
      // A null or empty list is checked first, so the caller gets NO_IDENTITIES_SELECTED even when
      // the scope or role is also missing.
      if (groupNames == null || groupNames.isEmpty()) {
        throw new WCSecurityException(WebCenterErrorBundle.NO_IDENTITIES_SELECTED,
                                            null, (Object[])null);
      }

      // The literal "defaultScope" is rejected just like a null scope. In contrast,
      // inviteUsersToSpace rejects only null.
      if (scopeName == null || "defaultScope".equals(scopeName)) {
        throw new SpacesException(SpacesErrorBundle.class.getName(),
                                     SpacesErrorBundle.GS_NOT_SPECIFIED, null,
                                     null, null);
      }

      if (roleName == null) {
        throw new WCSecurityException(WebCenterErrorBundle.ROLE_IS_NULL,
                                            null, (Object[])null);
      }

      // errIdentities holds groups whose grant failed with an unclassified WCSecurityException and
      // is later shown as not found. errGroupAlreadyExists holds groups that already have a role
      // in the scope, as well as groups the manager reports as already granted.
      final List<String> errIdentities =
        new ArrayList<String>();
      final List<String> errGroupAlreadyExists =
        new ArrayList<String>();

      // Both exceptions act as accumulators. They start with no children, each per-group failure
      // is attached to one of them in the catch below, and only after the loop is each one checked
      // for children and thrown or shown.
      final WCSecurityGroupGrantFailedException grpGrantsFailedEx =
        new WCSecurityGroupGrantFailedException(roleName, null, true,
                                                     (Object[])null);
      final WCSecurityRoleMappingException roleMappingException =
        new WCSecurityRoleMappingException(roleName, null,
                                                true, false,
                                                (Object[])null);

      // The manager is resolved once, before the loop, so a missing space fails before any group
      // is granted.
      final WCSecurityManager secMgr = getSecurityManagerFromScope(scopeName);

      for (String groupName : groupNames) {

        try {

          _LOG.finest(CLASS_NAME, METHOD_NAME,
                      "Granting Group:{0} a role: {1}",
                      new Object[] { groupName, roleName });
          
          // A group that already holds a role in this scope is only reported.
          Collection rolesColl = secMgr.getRoles(WebCenterSecurityUtils.getRolePrincipal(groupName));
          // Any existing role counts, not only roleName. A group that already has a different role
          // is reported and left in that role, not moved.
          if (rolesColl != null && rolesColl.size() > 0) {
            errGroupAlreadyExists.add(groupName);
            continue;
          }

          // The boolean is true here and false in addUsersToSpace, so this call is the group form
          // of the grant.
          secMgr.grantRole(groupName, roleName, true);
          if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME,
                        "Granted Group:{0} a role: {1} successfully.",
                        new Object[] { groupName, roleName });
          }
        } catch (WCSecurityException e) {
          // The instanceof tests run in order. Role-mapping problems become a warning, group-grant
          // failures are rethrown after the loop, already-granted groups join the duplicate list,
          // and every other WCSecurityException is logged and counted as not found. In every case
          // the loop continues with the next group.
          if (e instanceof WCSecurityRoleMappingException) {
            roleMappingException.addChild((WCSecurityRoleMappingException)e);
          } else if (e instanceof WCSecurityGroupGrantFailedException) {
            grpGrantsFailedEx.addException((WCSecurityGroupGrantFailedException)e);
          } else if (e instanceof IdentityAlreadyGrantedException) {
            errGroupAlreadyExists.add(groupName);
          } else {
            _LOG.warning(CLASS_NAME,
                         METHOD_NAME,
                         "Exception while granting a group:{0} in a grant for role:{1} message:",
                         new Object[] { groupName, roleName,
                                        e.getLocalizedMessage() });
            if (_LOG.isFinest()) {
                _LOG.finest(e);
              }
            errIdentities.add(groupName);
          }
        }
      }

      // This warning is displayed before the group-grant exception can be thrown, so the not-found
      // list is still reported when the call later fails.
      if (errIdentities.size() > 0) {
        WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                 WebCenterErrorBundle.ADD_ROLE_DIRECTLY_NOTFOUND_DETAIL,
                                                                 new String[] { errIdentities.toString() });
      }
      
      // Throwing here skips the role-mapping and duplicate warnings below. When any group grant
      // fails, only that exception and the not-found warning reach the user.
      if (grpGrantsFailedEx.getChildren().size() > 0) {
        // throw the grant exception for the caller to display it
        throw grpGrantsFailedEx;
      }
      
      if (roleMappingException.getChildren().size() > 0) {
        WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                 WebCenterErrorBundle.ROLE_MAPPING_ERROR_HOLDER,
                                                                 new String[] {
                                                                               roleMappingException.getLocalizedMessage() });
      }
      
      // The names are passed as an array, so each name becomes a separate message argument. For
      // example, ["g1","g2"] yields two arguments, while the not-found warning above passes the
      // whole list as one string such as "[g3]".
      if (errGroupAlreadyExists.size() > 0) {
        if (_LOG.isFine()) {
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Following identities area already member: " + errGroupAlreadyExists +
                                " for role:" +
                                roleName);
        }
        WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                 WebCenterErrorBundle.GROUP_GRANTED_ROLE,
                                                                 errGroupAlreadyExists.toArray(new String[] {}));
      }

    } catch (WebCenterException ex) {
      // WebCenterException and its subtypes, including the accumulated group-grant exception, are
      // rethrown unchanged. Only other exceptions fall through to the wrapping catch.
      throw ex;
    } catch (Exception ex) {
      throw new WebCenterException(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                         null, ex);
    }
    
    
    
    // Reached only when nothing was thrown, so exit is not logged on the failure paths.
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  @SuppressWarnings("unchecked")
  public void addUsersToSpace(List<String> userNames, String scopeName,
                              String roleName) throws WebCenterException {

    final String METHOD_NAME = "addUsersToSpace";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { userNames, scopeName, roleName });

    try {
      if (userNames == null || userNames.isEmpty()) {
        throw new WCSecurityException(WebCenterErrorBundle.NO_IDENTITIES_SELECTED,
                                            null, (Object[])null);
      }

      // As in addGroupsToSpace, both a null scope and the literal "defaultScope" are rejected.
      if (scopeName == null || "defaultScope".equals(scopeName)) {
        throw new SpacesException(SpacesErrorBundle.class.getName(),
                                     SpacesErrorBundle.GS_NOT_SPECIFIED, null,
                                     null, null);
      }

      if (roleName == null) {
        throw new WCSecurityException(WebCenterErrorBundle.ROLE_IS_NULL,
                                            null, (Object[])null);
      }

      final List<String> errIdentitiesAlreadyExists =
        new ArrayList<String>();
      final WCSecurityRoleMappingException roleMappingException =
        new WCSecurityRoleMappingException(roleName, null,
                                                true, false,
                                                (Object[])null);
      

      // The welcome text is resolved once, before the loop, so every user added in this call gets
      // the same notification text.
      String notificationMessage =
        getSpace(scopeName).getAddMemberWelcomeMessage();

      // Null, empty and whitespace-only messages all fall back to the bundle text formatted with
      // the scope name. For example, "   " trims to "" and is replaced.
      if (notificationMessage == null ||
          (notificationMessage != null &&
           notificationMessage.trim().equals(""))) {
        notificationMessage =
            WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                SpacesResourceBundle.GROUP_SPACE_MEMBER_ADDED_MSG,
                                                new String[] { scopeName });
      }
      
      // A flag, not an immediate warning, so the current user produces at most one warning however
      // many times the name appears.
      boolean containsCurrentUser = false;
      // The match uses String.equals and is case-sensitive, so "Alice" in the list does not match
      // a current user "alice".
      final String currentUserName = WebCenterSecurityUtils.getUserName();

      // Resolved before the loop, so an unknown scope fails before any user is granted.
      final WCSecurityManager secMgr = getSecurityManagerFromScope(scopeName);

      for (String userName : userNames) {

        if (userName == null) {
          // This should never be the case.
          _LOG.warning(CLASS_NAME,
                       METHOD_NAME,
                       "Found null username in list of users to be added");
          continue;
        }
        
        if (userName.equals(currentUserName)) {
          // the current user's own membership is not changed; warn later.
          containsCurrentUser = true;
          continue;
        }

        try {
          _LOG.finest(CLASS_NAME, METHOD_NAME,
                      "Granting User:{0} a role: {1}",
                      new Object[] { userName, roleName });
          
          // A user who already holds a role in this scope is only reported.
          Collection rolesColl = secMgr.getRoles(userName);
          // There is no continue here, so a user who already has a role is listed as existing and
          // still reaches the notification step below.
          if (rolesColl != null && !rolesColl.isEmpty()) {
            
            errIdentitiesAlreadyExists.add(userName);
          } else {
            // The false flag marks this as the user form of the grant, in contrast with the group
            // call in addGroupsToSpace.
            secMgr.grantRole(userName, roleName, false);
            if (_LOG.isFinest()) {
              _LOG.finest(CLASS_NAME, METHOD_NAME,
                          "Granted User:{0} a role: {1} successfully.",
                          new Object[] { userName, roleName });
            }
          }

        } catch (WCSecurityException e) {
          // Role-mapping failures are collected and the user still reaches the notification step.
          // Any other security failure is rethrown, and the outer catch passes it through
          // unchanged.
          if (e instanceof WCSecurityRoleMappingException) {
            roleMappingException.addChild((WCSecurityRoleMappingException)e);
          } else {
            throw e;
          }
        }

        // Notification failures are only logged, so one failed notification never stops the
        // remaining users from being granted.
        try {
          _LOG.finer(CLASS_NAME, METHOD_NAME,
                     "Sending notification for member:{0} added to role:{1}",
                     new Object[] { userName, roleName });
          //send notification
          if (CommunityWorkflowUtil.isSpacesWorkflowConfigured()) {
            // Sends to one user per call. Whether workflow is configured is checked again for each
            // user in the loop.
            CommunityWorkflowUtil.sendNotificationInThread(Collections.singletonList(userName),
                                                           scopeName, notificationMessage);
          }
        } catch (Exception exception) {
          _LOG.warning(CLASS_NAME, METHOD_NAME,
                       "Sending notification failed for member:{0} and role:{1}",
                       new Object[] { userName, roleName });
          if (_LOG.isFinest()) {
              _LOG.finest(exception);
            }
          continue;
        }
      }
      
      // Shown after the loop, and only once, however many times the current user appeared in the
      // list.
      if (containsCurrentUser) {
        WCApplicationContext.getCurrentInstance().displayWarning(SpacesErrorBundle.class.getName(),
                                                                    SpacesErrorBundle.CURRENT_USER_MEMBERSHIP_NOT_CHANGED,
                                                                    null);
      }
      
      // All role-mapping failures collected in the loop are reported together as one warning,
      // whose argument is the holder exception's localized message.
      if (roleMappingException.getChildren().size() > 0) {
        WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                 WebCenterErrorBundle.ROLE_MAPPING_ERROR_HOLDER,
                                                                 new String[] {
                                                                               roleMappingException.getLocalizedMessage() });
      }

      // The names are passed as an array, so each existing member becomes a separate message
      // argument.
      if (errIdentitiesAlreadyExists.size() > 0) {
        if (_LOG.isFine()) {
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Following identities area already member: " + errIdentitiesAlreadyExists +
                                " for role:" +
                                roleName);
        }
        WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                 WebCenterErrorBundle.IDENTITY_GRANTED_ROLE,
                                                                 errIdentitiesAlreadyExists.toArray(new String[] {}));
      }

    } catch (WebCenterException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new WebCenterException(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                         null, ex);
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  @SuppressWarnings("unchecked")
  public void inviteUsersToSpace(List<String> userNames, String scopeName,
                                 String roleName) throws WebCenterException {

    final String METHOD_NAME = "inviteUsersToSpace";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { userNames, scopeName, roleName });
    try {
      if (userNames == null || userNames.isEmpty()) {
        throw new WCSecurityException(WebCenterErrorBundle.NO_IDENTITIES_SELECTED,
                                            null, (Object[])null);
      }

      // Only a null scope is rejected here. "defaultScope" is not treated specially in
      // invitations.
      if (scopeName == null) {
        throw new SpacesException(SpacesErrorBundle.class.getName(),
                                     SpacesErrorBundle.GS_NOT_SPECIFIED, null,
                                     null, null);
      }

      if (roleName == null) {
        throw new WCSecurityException(WebCenterErrorBundle.ROLE_IS_NULL,
                                            null, (Object[])null);
      }

      // There are four outcome buckets: already a member, already invited, not found in the
      // identity store, and to be invited. Each name other than the current user lands in exactly
      // one of them, decided by the first check it fails.
      final List<String> errIdentitiesAlreadyExists =
        new ArrayList<String>();
      final List<String> identityAlreadyInvited =
        new ArrayList<String>();
      final List<String> invalidIdentites = new ArrayList<String>();
      final List<WebCenterSecurityDCMember> toBeInvited =
        new ArrayList<WebCenterSecurityDCMember>();

      // isUserInvalid is reassigned on both branches of the lookup below, so a value from a
      // previous user never carries into the next one.
      boolean isUserInvalid = false;
      boolean containsCurrentUser = false;
      final String currentUserName = WebCenterSecurityUtils.getUserName();
      final WCSecurityManager secMgr = getSecurityManagerFromScope(scopeName);
      // For each user the checks run in this order: existing role, pending invitation, identity
      // lookup. A user who passes all three is queued for invitation.
      for (String userName : userNames) {
        if (!userName.equals(currentUserName)) {
          try {
            Collection rolesColl = new ArrayList();
            rolesColl = secMgr.getRoles(userName);
            // Verify that if the user is member
            // Don't invite a member who is already part of a role.
            if (rolesColl != null && rolesColl.size() > 0) {
              errIdentitiesAlreadyExists.add(userName);
              continue;
            }
          } catch (Exception e) {
            // A failed role lookup is only logged at finest level. The user then goes on to the
            // invitation and identity checks as if not yet a member.
            if (_LOG.isFinest()) {
              _LOG.finest(CLASS_NAME, METHOD_NAME,
                          "Error occurred while checking roles");
              _LOG.finest(e);
            }
          }

          // Dont invite a member if he is already an invited member
          boolean isMemInvited =
            SpacesSecurityUtils.isMemberInvited(getSpace(scopeName),
                                                   userName);
          // The space is resolved again for each user through getSpace, which looks up the spaces
          // manager on every call.
          if (isMemInvited) {
            identityAlreadyInvited.add(userName);
            continue;
          }

          try {
            // The returned user is discarded. Only whether the search throws decides if the name
            // is treated as invalid.
            WebCenterSecurityUtils.searchUser(userName);
            isUserInvalid = false;
          } catch (Exception e) {
            if (_LOG.isFinest()) {
              _LOG.finest(e);
            }
            isUserInvalid = true;
          }

          if (isUserInvalid) {
            invalidIdentites.add(userName);
            continue;
          }

          // Members are only collected here. All invitations are sent in one batch after the loop,
          // and nothing is persisted until that batch succeeds.
          WebCenterSecurityDCMember invitedUser =
            new WebCenterSecurityDCMember(userName);
          invitedUser.setRoleName(roleName);
          toBeInvited.add(invitedUser);
        } else {
          containsCurrentUser = true;
        }
      }

      _LOG.finer(CLASS_NAME, METHOD_NAME,
                 "Sending invitation for members:{0} added to role:{1}",
                 new Object[] { toBeInvited, roleName });
      // invokeInviteMembers either returns true or throws. If it throws partway through, earlier
      // users in the batch have already been sent invitations, but none of the batch is persisted
      // as invited.
      try {
        boolean inviteSuccess =
          invokeInviteMembers(toBeInvited, scopeName);
        if (_LOG.isFine()) {
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Invitation process Result: {0}", inviteSuccess);
        }
        // Invitation Success so persist it to Application Data
        // Persist the members added to invited List of the group space
        if (inviteSuccess) {
          for (WebCenterSecurityDCMember member : toBeInvited) {
            if (_LOG.isFine()) {
              _LOG.fine(CLASS_NAME, METHOD_NAME,
                        "Invitation sent. Going to Add the invited List to group Space metadata");
            }
            // Members are persisted one at a time. A failure partway leaves the earlier ones
            // persisted and is handled by the catch below.
            SpacesSecurityManagerImpl.persistInvitedMember(scopeName,
                                                                  member.getName(),
                                                                  member.getUpdatedRoleName());
            if (_LOG.isFine()) {
              _LOG.fine(CLASS_NAME, METHOD_NAME,
                        "Added the InvitedList to group Space metadata");
            }

          }
        }

      } catch (Exception ex) {
        // WebCenterException passes through unchanged. Any other failure becomes
        // COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL, with the original localized message as its
        // argument.
        if (ex instanceof WebCenterException) {
          throw (WebCenterException)ex;
        } else {
          throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                        SpacesErrorBundle.COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL,
                                        new String[] {
                                                      ex.getLocalizedMessage() },
                                        ex, null);
        }
      }

      // The warnings below are shown only after the invitation step has succeeded. If that step
      // throws, none of the buckets are reported.
      if (containsCurrentUser) {
        WCApplicationContext.getCurrentInstance().displayWarning(SpacesErrorBundle.class.getName(),
                                                                    SpacesErrorBundle.CURRENT_USER_MEMBERSHIP_NOT_CHANGED,
                                                                    null);
      }

      if (errIdentitiesAlreadyExists.size() > 0) {
        if (_LOG.isFine()) {
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Following identities area already member: " + errIdentitiesAlreadyExists +
                                " for role:" +
                                roleName);
        }
        WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                 WebCenterErrorBundle.IDENTITY_GRANTED_ROLE,
                                                                 errIdentitiesAlreadyExists.toArray(new String[] {}));
      }

      if (identityAlreadyInvited.size() > 0) {
        // Already-invited and not-found names are joined into one comma-separated argument, while
        // already-member names above are passed as separate array arguments.
        String existedMembers =
          WebCenterUtils.getCommaSeparatedList(identityAlreadyInvited);
        if (_LOG.isFine()) {
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Invitation sent failed for users " + existedMembers);
        }
        WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                 WebCenterErrorBundle.IDENTITY_ALREADY_INVITED,
                                                                 new String[] {
                                                                               existedMembers });
      }

      if (invalidIdentites.size() > 0) {
        String invalidInvitedUser =
          WebCenterUtils.getCommaSeparatedList(invalidIdentites);
        if (_LOG.isFine()) {
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Users does not exist in the policy store" + invalidInvitedUser);
        }
        WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                 WebCenterErrorBundle.USERS_NOT_FOUND,
                                                                 new String[] {
                                                                               invalidInvitedUser });
      }


    } catch (WebCenterException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new WebCenterException(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                         null, ex);
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * scopeName is not checked for null here and goes straight to getSecurityManagerFromScope.
   */
  public void changeMembershipRole(List<WebCenterMember> members,
                                   String scopeName,
                                   String newRoleName) throws WebCenterException {
    final String METHOD_NAME = "changeMembershipRole";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { members, scopeName, newRoleName });
    try {
      if (members == null || members.isEmpty()) {
        throw new WCSecurityException(WebCenterErrorBundle.NO_IDENTITIES_SELECTED,
                                            null, (Object[])null);
      }

      if (newRoleName == null) {
        throw new WCSecurityException(WebCenterErrorBundle.ROLE_IS_NULL,
                                            null, (Object[])null);
      }
      
      final String currentUserName = WebCenterSecurityUtils.getUserName();
      final WCSecurityManager secMgr = getSecurityManagerFromScope(scopeName);
      
      boolean containsCurrentUser = false;
      // A member whose recorded role already equals newRoleName is skipped without a warning, even
      // when it is the current user. For example, the current user with role "Moderator" and
      // newRoleName "Moderator" changes nothing and shows nothing.
      for (WebCenterMember member : members) {
        String oldRoleName = member.getRoleName();
        // The member's own role must be non-null, because equals is called on it. That role is the
        // snapshot the caller passed in, and it is used as the old role below.
        if (!oldRoleName.equals(newRoleName)) {
          if (!member.getName().equals(currentUserName)) {
            if (_LOG.isFine()) {
              _LOG.fine(CLASS_NAME,
                        METHOD_NAME,
                        "Modifying role for scope : " + scopeName + ", " +
                        "Old " + "Role:" + oldRoleName + ", " + "New Role:" +
                        newRoleName);
            }
            
            // The enterprise-role flag passes through, so the manager can tell group-style
            // memberships from individual ones.
            secMgr.modifyRole(member.getName(), oldRoleName,
                                    newRoleName,
                                    member.isEnterpriseRole());
            
            // Notifications go only to individual (non-enterprise) members, and only when workflow
            // is configured. The text carries the new role and the scope name.
            if (!member.isEnterpriseRole() && CommunityWorkflowUtil.isSpacesWorkflowConfigured()) {
              
              String notificationMessage =
                  WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                      SpacesResourceBundle.GROUP_SPACE_PWC_CHANGE_ROLE_MSG,
                                                      new String[] {
                                                                    newRoleName,
                                                                    scopeName });
              List<String> sendNotificationTo =
                new ArrayList<String>();
              sendNotificationTo.add(member.getName());
              CommunityWorkflowUtil.sendNotificationInThread(sendNotificationTo,
                                                             scopeName,
                                                             notificationMessage);
    
            }
          } else {
            containsCurrentUser = true;
          }
        }
      }
      // One warning covers every skipped entry for the current user.
      if (containsCurrentUser) {
        WCApplicationContext.getCurrentInstance().displayWarning(SpacesErrorBundle.class.getName(),
                                                                    SpacesErrorBundle.CURRENT_USER_MEMBERSHIP_NOT_CHANGED,
                                                                    null);
      }
    } catch (WebCenterException ex) {
      throw ex;
    } catch (Exception e) {
      // Members modified before a failure keep their new roles. The wrapper carries a single null
      // message argument and the cause.
      throw new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                         SpacesErrorBundle.COMMUNITY_CHANGE_MEMBERSHIP_ERROR_REASON,
                                         new Object[] { null }, e, null);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  public void removeMembers(List<WebCenterMember> members,
                            String scopeName) throws WebCenterException {
    final String METHOD_NAME = "removeMembers";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { members, scopeName });
    try {
      if (members == null || members.isEmpty()) {
        throw new WCSecurityException(WebCenterErrorBundle.NO_IDENTITIES_SELECTED,
                                            null, (Object[])null);
      }

      // A null scope does nothing beyond the empty-list check: no role is revoked and no warning
      // is shown.
      if (scopeName != null) {
        final String currentUserName = WebCenterSecurityUtils.getUserName();
        final WCSecurityManager secMgr = getSecurityManagerFromScope(scopeName);
        boolean containsCurrentUser = false;
        // Reassigned in both branches before each send, so each member gets the text that matches
        // their own case, either revoked or invitation cancelled.
        String notificationMessage = null;

        for (WebCenterMember member : members) {
          // Active members have their role revoked. Invited members only have their pending
          // invitation cleared, so the current user can cancel their own invitation.
          if (!member.isInvited()) {
            if (!member.getName().equals(currentUserName)) {
              // Revokes exactly the role and enterprise flag recorded on the member object the
              // caller supplied.
              secMgr.revokeRole(member.getName(), member.getRoleName(),
                                      member.isEnterpriseRole());
              notificationMessage =
                  WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                      SpacesResourceBundle.GROUP_SPACE_MEMBER_REVOKED_MSG,
                                                      new String[] {
                                                                    scopeName });
            } else {
              containsCurrentUser = true;
              continue;
            }
          } else if (member.isInvited()) {
            // The space is resolved again for each invited member through getSpace.
            SpacesSecurityUtils.cleanupInvitedMembers(getSpace(scopeName),
                                                         member.getName());
            notificationMessage =
                WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                    SpacesResourceBundle.GROUP_SPACE_CANCELLED_INVITE,
                                                    new String[] {
                                                                  scopeName });

          }
          _LOG.fine(CLASS_NAME, METHOD_NAME,
                    "Sending notification to revoked list of users");
          if (!member.isEnterpriseRole()) { // Send notifications only for Portal Member.
            // Unlike the other methods, this send is not guarded by isSpacesWorkflowConfigured.
            // Any exception it throws goes to the catch below, which wraps it as
            // CANNOT_REVOKE_ROLE.
            List<String> sendNotificationUsers =
              new ArrayList<String>();
            sendNotificationUsers.add(member.getName());
            CommunityWorkflowUtil.sendNotificationInThread(sendNotificationUsers,
                                                           scopeName,
                                                           notificationMessage);
          }
        }
        if (containsCurrentUser) {
          WCApplicationContext.getCurrentInstance().displayWarning(SpacesErrorBundle.class.getName(),
                                                                      SpacesErrorBundle.CURRENT_USER_MEMBERSHIP_NOT_CHANGED,
                                                                      null);
        }
      }
    } catch (WebCenterException ex) {
      throw ex;
    } catch (Exception e) {
      // The arguments are an empty string and the whole members list, so the message names every
      // member passed in, not only those that failed.
      throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),
                                         WebCenterErrorBundle.CANNOT_REVOKE_ROLE,
                                         new Object[] { "", members }, e, null);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
  
  /**
   * A null role means members of every role are returned.
   */
  public List<WebCenterMember> getMembers(String scopeId, String userFilterPattern, int startIndex, int fetchSize) throws WebCenterException{
    return this.getMembers(scopeId, userFilterPattern, startIndex, fetchSize, null);
  }
  
  /**
   * A null sort key is passed on to the repository query.
   */
  public List<WebCenterMember> getMembers(String scopeId, String userFilterPattern, int startIndex, int fetchSize, String roleName) throws WebCenterException{
    return this.getMembers(scopeId, userFilterPattern, startIndex, fetchSize, roleName, null);
  }

  /**
   * Returns one page of active members from the repository. Invited members are added only when
   * that page is not full.
   */
  public List<WebCenterMember> getMembers(String scopeId, String userFilterPattern,int startIndex, int fetchSize, String roleName, String sortBy) throws WebCenterException {
    final String METHOD_NAME = "getMembers";
    _LOG.entering(CLASS_NAME, METHOD_NAME, 
        new Object[] {scopeId, userFilterPattern, startIndex, fetchSize, roleName, sortBy});

    List<WebCenterMember> members = new ArrayList<WebCenterMember>();
    
    // This sentinel role value is mapped to null, which turns off role filtering in both the
    // repository query and the invited-member filter.
    if ("ALL-ROLES-SEEDED".equals(roleName)) {
        roleName = null;
    }
    
    try {
      MDSSession mdsSession = getMDSSession();

      // For a workplace scope nothing is queried and an empty list is returned.
      if (!WebCenterUtils.isWorkplaceScope(scopeId)) {
        String spaceGuid = getSpace(scopeId).getGUID(mdsSession);

        // Paging, filtering and sorting happen in the repository query. Rows that are not Object[]
        // are ignored by the loop below.
        List allMembers =
          SpaceRepositoryUtils.getGroupSpaceMembers(spaceGuid,
                                                       userFilterPattern,
                                                       roleName, startIndex,
                                                       fetchSize, sortBy);

        for (Object member : allMembers) {
          if (member instanceof Object[]) {

            Object[] memberObj = (Object[])member;

            // The column order is fixed by the query: guid, user id, role, group flag, creation
            // time, last activity, display name, department, title, email. If it changes, a
            // ClassCastException is wrapped as FATAL_ERROR_GET_MEMBERS.
            String sudUserGuid = (String)memberObj[0];
            String sudUserId = (String)memberObj[1];
            String sudSpaceRole = (String)memberObj[2];
            String sudIsGroup = (String)memberObj[3];
            Timestamp sudCreateDate = (Timestamp)memberObj[4];
            Timestamp activLastActivityTime = (Timestamp)memberObj[5];
            String sudDispName = (String)memberObj[6];
            String sudDept = (String)memberObj[7];
            String sudTitle = (String)memberObj[8];
            String sudEmail = (String)memberObj[9];

            String userGUID = sudUserGuid;
            String name = sudUserId;
            // "Y" in any case marks a group. Groups show their id as the display name, replacing
            // the repository value.
            boolean isGroup = "Y".equalsIgnoreCase(sudIsGroup);
            if (isGroup) {
                sudDispName =name;
              }
            
            // The false argument marks these as active, not invited, members.
            members.add(new WebCenterMember(userGUID, 
                                            name, sudDispName, sudSpaceRole, 
                                            false, isGroup, 
                                            sudCreateDate,
                                            activLastActivityTime,
                                            sudDept,
                                            sudTitle,
                                            sudEmail
                                            ));
          }
        }

        // Invited members are not paged by startIndex or capped by fetchSize. For example,
        // fetchSize 20 with 12 rows and 15 matching invited members returns 27 entries.
        if (members.size() < fetchSize) {
          members.addAll(getInvitedMembersList(scopeId, userFilterPattern,
                                               roleName));
        }
      }
    } catch (Exception ex) {
      if (ex instanceof WebCenterException) {
        throw (WebCenterException)ex;
      } else {
        throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),
                                          WebCenterErrorBundle.FATAL_ERROR_GET_MEMBERS,
                                          null, ex, null);
      }
    } finally {
      // Exit is logged in finally, so it records whatever list was built, even when an exception
      // is on its way out.
      _LOG.exiting(CLASS_NAME, METHOD_NAME, members);
    }
    return members;
  }
  
  /**
   * Refreshes the security part of the cached data for just this space by passing a one-element
   * name list. Other exceptions are wrapped with the same FATAL_ERROR_GET_MEMBERS key that
   * getMembers uses.
   */
  public void refreshMemberTable(String scopeName) throws WebCenterException {
    try {

        SpacesManagerFactory managerFactory =
          (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = 
              managerFactory.getSpacesManager();
        
        List<String> gsNames = new ArrayList<String>();
        gsNames.add(scopeName);
        manager.refreshGroupSpaceCache(gsNames, SpacesManager.UpdateType.SECURITY, true,false);
      } catch (Exception ex) {
        if (ex instanceof WebCenterException) {
          throw (WebCenterException)ex;
        } else {
          throw new WebCenterException(WebCenterErrorBundle.class.getCanonicalName(),
                                            WebCenterErrorBundle.FATAL_ERROR_GET_MEMBERS,
                                            null, ex, null);
        }
      }
  }

  /**
   * Builds the list of invited members from the space metadata. Each invited id is resolved in the
   * identity store, filtered by name and role, and the result is sorted by name with the instance
   * collator.
   */
  private List<WebCenterMember> getInvitedMembersList(String scopeId,
                                                      String userFilterPattern,
                                                      String roleName) throws SpacesException {

    final String METHOD_NAME = "getInvitedMembersList";
    List<WebCenterMember> members = new ArrayList<WebCenterMember>();
    SpaceMetadata comMetadata =
      getSpace(scopeId).getMetadata(getMDSSession(), true);

    InvitedMembersType invitedMembersType =
      comMetadata.getSecurity().getInvitedMembers();
    List<MembersType> invitedMembers =
      new ArrayList<MembersType>();
    // When the metadata has no invited section, the empty list stays and the method returns no
    // members.
    if (invitedMembersType != null) {
      invitedMembers = invitedMembersType.getMember();
    }

    // The filter is trimmed and lower-cased once. For example, "  Ann " becomes "ann", which then
    // matches the canonical name "JoAnn" as a case-insensitive substring.
    String normalizedUserFilter = null;
    if (userFilterPattern != null &&
        userFilterPattern.trim().length() > 0) {
      normalizedUserFilter =
          userFilterPattern.trim().toLowerCase();
    }

    for (MembersType invitedMember : invitedMembers) {
      User identity = null;
      try {
        identity =
            WebCenterSecurityUtils.searchUser(invitedMember.getId());

        // filtering by user input pattern
        String userCanonicalName =
          Utility.getCanonicalUserName(identity.getPrincipal());

        // A blank filter matches everyone. The role must match exactly, and a null roleName
        // accepts every role.
        if (normalizedUserFilter == null ||
            userCanonicalName.toLowerCase().contains(normalizedUserFilter)) {

          // filtering by role
          String memberRole = invitedMember.getRole();
          if (roleName == null || roleName.equals(memberRole)) {

            String displayName =
              Utility.getUserLocaleDisplayName(identity.getUserProfile());
            // An empty or missing localized display name falls back to the canonical user name.
            if (displayName == null || displayName.length() <= 0) {
              displayName = userCanonicalName;
            }

            // The true and false arguments mark the entry as invited and not a group.
            members.add(new WebCenterMember(identity.getUserProfile().getGUID(),
                                                 userCanonicalName, displayName,
                                                 memberRole, true, false));
          }
        }
      } catch (IMException e) {
        // Only IMException causes a member to be skipped. Any other exception from the lookup ends
        // the whole method.
        _LOG.warning(CLASS_NAME,
                     METHOD_NAME,
                     "Given invited member " + invitedMember.getId() + " does not " + "exist in the Identity store, so ignoring him",
                     e);
        continue;
      }
    }
    // Only the invited part is sorted here. The repository rows that getMembers places before it
    // keep their query order.
    Collections.sort(members, getNameComparator());
    return members;
  }

  /**
   * Sends one invite-workflow request per member, with the same space details and messages for
   * each. It returns true when all requests are sent and throws otherwise, so a false result never
   * occurs.
   */
  @SuppressWarnings("unchecked")
  public static boolean invokeInviteMembers(List<WebCenterSecurityDCMember> toBeInvited,
                                            String communityName) throws WebCenterException {
    final String METHOD_NAME = "invokeInviteMembers";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    Timer accessTimer = null;
    try {
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "List of members to whom invite is to be sent: " + toBeInvited);

      // One timer serves the whole batch. It is started and stopped around each workflow call, so
      // it measures only the remote invocations.
      accessTimer =
          Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(_SENSOR_GROUP,
                                                                      _SENSOR_GROUP_TYPE),
                            METHOD_NAME, _SENSOR_DESC);

      final String INVITE_WORKFLOW = "Invite";

      MDSSession mdsSession =
        WCApplicationContext.getCurrentInstance().getMDSSession();

      Space community = getSpace(communityName);
      SpaceMetadata metaData = community.getMetadata(mdsSession, false);
      String communityURL =
        CommunityWorkflowUtil.getCommunityURL(communityName);

      String communityDesc = null;
      String communityModeratorMailingList = null;
      String communityMailingList = null;
      String communityStatus = null;
      String currentUserName = WebCenterSecurityUtils.getUserName();

      // The space's own invite text is used first. A null or blank text falls back to the bundle
      // message formatted with the space name and the sender's name.
      String inviteMessage =
        metaData.getSecurity().getSubscriptionMessages().getInviteMember().getMessage();

      if (inviteMessage == null || inviteMessage.trim().length() == 0) {
        inviteMessage =
            WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                SpacesResourceBundle.COMMUNITY_INVITE_MSG,
                                                new String[] { communityName,
                                                               currentUserName });
      }

      // The description, mailing lists and status label come only from metadata. The status is a
      // translated label chosen by whether the space is closed.
      if (metaData != null) {
        communityDesc = metaData.getDescription();
        communityModeratorMailingList = metaData.getMailingList().getAdmin();
        communityMailingList = metaData.getMailingList().getAll();
        boolean isClosed = metaData.isClosed();

        if (isClosed) {
          communityStatus =
              WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                  SpacesResourceBundle.LABEL_COMMUNITY_STATUS_CLOSED,
                                                  null);
        } else {
          communityStatus =
              WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                  SpacesResourceBundle.LABEL_COMMUNITY_STATUS_ACTIVE,
                                                  null);

        }
      }

      // Null values are replaced with "" because each one is passed as a String argument to the
      // workflow call.
      communityDesc = communityDesc == null ? "" : communityDesc;
      communityMailingList =
          communityMailingList == null ? "" : communityMailingList;
      communityStatus = communityStatus == null ? "" : communityStatus;
      communityModeratorMailingList =
          communityModeratorMailingList == null ? "" : communityModeratorMailingList;
      communityURL = communityURL == null ? "" : communityURL;

      String webServiceEndPoint =
        CommunityWorkflowUtil.getInviteWebServiceEndpoint();

      // A missing endpoint fails before any invitation is sent. The outer catch then rewraps this
      // exception with the same key, adding its message as the argument.
      if (webServiceEndPoint == null) {
        throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                      SpacesErrorBundle.COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL,
                                      null);
      }

      final String successMessage =
        WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                            SpacesResourceBundle.COMMUNITY_INVITE_SUCCESS_MSG,
                                            new String[] { communityName });

      final String rejectMessage =
        WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                            SpacesResourceBundle.COMMUNITY_INVITE_REJECT_MSG,
                                            new String[] { communityName });

      // Every invitation is sent with approval required.
      boolean approvalRequired = true;

      String userName = null;
      String role = null;
      String displayName = null;
      Object client = null;
      // The client class is loaded by name through the context class loader, so this code has no
      // compile-time dependency on it. A new instance is created and given the endpoint for every
      // invited user.
      final String INVITE_PORT_CLIENT =
        "oracle.webcenter.community.internal.view.ws.invite.InvitePortClient";
      final String INVITE_WF = "initiate";
      String errorMessageTitle = null;
      // The sender's display name falls back to the user name when it is null or blank.
      displayName =
          WebCenterSecurityUtils.getDisplayName(currentUserName);
      if (displayName == null || displayName.trim().equals("")) {
        displayName = currentUserName;
      }


      // The first failing member ends the loop. Invitations already sent to earlier members stay
      // sent.
      for (WebCenterSecurityDCMember currUser : toBeInvited) {
        userName = currUser.getName();
        role = currUser.getUpdatedRoleName();
        errorMessageTitle =
            WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                SpacesResourceBundle.INVITE_WF_ERROR_TITLE,
                                                new String[] {
                                                              communityName,
                                                              userName });
        try {
          final Class ipcc =
            Class.forName(INVITE_PORT_CLIENT, true,
                          Thread.currentThread().getContextClassLoader());
          client = ipcc.newInstance();
          ipcc.getMethod("setEndpoint",
                         String.class).invoke(client, webServiceEndPoint);

          if (_LOG.isFine()) {
            _LOG.fine("Invoking invite workflow with following parameters :" +
                      "User sending invite: " + currentUserName +
                      "User being invited: " + userName +
                      "Invited with role : " + role +
                      "Invited to group space : " + communityName +
                      "Group space description: " + communityDesc +
                      "Group space status: " + communityStatus +
                      "Community Web Service endpoint : " +
                      CommunityWorkflowUtil.getCommunityWebServiceEndpoint() +
                      "Invite message: " + inviteMessage +
                      "Error message when error occures during invite process:" +
                      errorMessageTitle);
          }
          
          accessTimer.start();

          // The method is looked up by its full signature: seven Strings, a boolean, then ten
          // Strings, eighteen parameters in all. Arguments are positional, with empty strings in
          // the third and seventeenth places, so any change to the client's signature must be
          // mirrored here exactly.
          ipcc.getMethod(INVITE_WF, String.class, String.class, String.class,
                         String.class, String.class, String.class,
                         String.class, boolean.class, String.class,
                         String.class, String.class, String.class,
                         String.class, String.class, String.class,
                         String.class, String.class,
                         String.class).invoke(client, currentUserName,
                                              displayName, "", communityName,
                                              communityDesc, communityURL,
                                              userName, approvalRequired, role,
                                              communityStatus,
                                              communityMailingList,
                                              communityModeratorMailingList,
                                              successMessage, rejectMessage,
                                              CommunityWorkflowUtil.getCommunityWebServiceEndpoint(),
                                              inviteMessage, "",
                                              errorMessageTitle);

          if (_LOG.isFine()) {
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                      "Invocation workflow success: ", new String[] { INVITE_WORKFLOW });
          }
          accessTimer.stop();
        } catch (Exception exception) {
          accessTimer.stop();
          // A per-user failure becomes COMMUNITY_INVITE_ERROR_REASON naming the space. The outer
          // catch then wraps it again, choosing the key by whether it is a WebCenterException.
          throw new SpacesException(SpacesErrorBundle.class.getName(),
                                       SpacesErrorBundle.COMMUNITY_INVITE_ERROR_REASON,
                                       new String[] { communityName },
                                       exception, null);
        }
      }

    } catch (Exception ex) {
      // The timer is stopped again here, because failures outside the per-user block never reach
      // the inner stop call.
      accessTimer.stop();
      if (ex instanceof WebCenterException) {
        throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.COMMUNITY_INVITE_SERVICE_ENDPOINT_NULL,
                                          new String[] {
                                                        ex.getLocalizedMessage() },
                                          ex, null);
      } else {
        throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.COMMUNITY_INVITE_ERROR_REASON,
                                          null, ex, null);
      }
    } finally {
      // Cleanup runs in finally, so the timer is released on both success and failure.
      accessTimer.cleanup();
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return true;
  }
  
  /**
   * Depends on a current application context for the calling thread.
   */
  private static MDSSession getMDSSession() {
      return WCApplicationContext.getCurrentInstance().getMDSSession();
  }

  /**
   * The factory and manager are looked up again on every call, so callers that loop pay for this
   * lookup for each item.
   */
  private static Space getSpace(String spaceName) throws SpacesException {
      SpacesManagerFactory managerFactory =
        (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      SpacesManager manager = 
            managerFactory.getSpacesManager();
      Space selectedSpace = manager.getSpace(spaceName);
      return selectedSpace;
  }
  
  /**
   * Any lookup failure from getSpace propagates as is. The security manager is scoped to the named
   * space.
   */
  private WCSecurityManager getSecurityManagerFromScope(String scopeId)
      throws WebCenterException {
      return getSpace(scopeId).getSecurityManager();
    }

  private final Comparator getNameComparator() {
    return nameComparator;
  }
  
  private static final String CLASS_NAME =
      WebCenterMemberManagementDC.class.getName();
  private static final ADFLogger _LOG =
      ADFLogger.createADFLogger(WebCenterMemberManagementDC.class);
  private static final String APP_ID = Utility.getAppOrTenantID();

  private static final String _RESOURCE_BUNDLE_NAME =
    "oracle.webcenter.spaces.resource.SpacesResourceBundle";

  /**
   * Built once per instance, with the locale that is current when the instance is created.
   */
  private Collator collator =
    Collator.getInstance(WebCenterUtils.getCurrentLocale());

  /**
   * These sensor group name and type values select the sensor group for the invite timer.
   */
  private static final String _SENSOR_GROUP = "allspaces";

  private static final String _SENSOR_GROUP_TYPE = "webcenter_community";

  private static final String _SENSOR_DESC =
    "Time taken to complete invoking invite workflow";

  /**
   * When either member is null the two compare as equal. Otherwise names are ordered by the
   * locale-aware collator, not by raw String.compareTo.
   */
  private Comparator nameComparator = new Comparator<WebCenterMember>() {

    public int compare(WebCenterMember m1, WebCenterMember m2) {
      if (m1 == null || m2 == null)
        return 0;

      return collator.compare(m1.getName(), m2.getName());
    }
  };
}
