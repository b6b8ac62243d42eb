/*
 * Handles the security side of a group space's lifecycle. After creation, it locks the space's
 * security collection and copies roles and permissions from the template. It then makes the
 * creating user Moderator, grants each template member its role and publishes a join activity per
 * member, and syncs with global roles. Finally it strips complex service permissions, copies
 * role-mapping metadata and persists the policy store. Rollback drops the new space's roles and
 * saves, while pre-delete removes security metadata only when the space's lock object exists.
 * Failures are wrapped in the GroupSpaceOps exception types, and member-grant and role-mapping
 * failures are held until after the policy store is persisted.
 */
package oracle.webcenter.spaces.internal.model.operations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.share.perf.Timer;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataNotFoundException;
import oracle.webcenter.activitystreaming.ActivityActor;
import oracle.webcenter.activitystreaming.ActivityElement;
import oracle.webcenter.activitystreaming.ActivityObject;
import oracle.webcenter.activitystreaming.ActivityPermission;
import oracle.webcenter.activitystreaming.ActivityStreamingService;
import oracle.webcenter.activitystreaming.ActivityStreamingServiceFactory;
import oracle.webcenter.framework.service.ActivityType;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceObjectType;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.security.rolemapping.RoleManager;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.internal.model.security.SpacesSecurityManagerImpl;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.operations.BaseGroupSpaceOpsHandlerPlugin;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsIgnorableException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsRollbackException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.security.WCSecurityMemberGrantFailedException;
import oracle.webcenter.webcenterapp.security.WCSecurityRoleMappingException;
import oracle.webcenter.webcenterapp.security.beans.GroupSpaceMembersType;
import oracle.webcenter.webcenterapp.security.beans.MembersType;

/**
 * Keeps no instance state beyond static constants, so each call works only on the objects passed
 * in and on MDS sessions taken from WCApplicationContext.
 */
public class GroupSpaceOpsSecurityHandlerPlugin extends BaseGroupSpaceOpsHandlerPlugin
{
  /**
   * Sensor group name and type, combined through SensorUtils.getSensorGroup for both the copy
   * timer and the delete timer.
   */
  private static final String SENSOR_GROUP = "groupSpace";
  private static final String SENSOR_GROUP_TYPE = "webcenter_groupSpace";
  private static final String LOCK_OBJ = "securityManagementLock.xml";
  private static final String COPY_GS_SECURITY_SENSOR_DESC = "Group Space Security Copy";
  /**
   * Sensor timer name for the security copy in postCreateGroupSpace.
   */
  private static final String COPY_GS_SECURITY_SENSOR_NAME_TIMER = "copyGSaecurityTimer";
  private static final String DELETE_SENSOR_SEC_DESC = "Group Space Security Deletion";
  /**
   * Sensor timer name for the security removal in preDeleteGroupSpace.
   */
  private static final String DELETE_SENSOR_SEC_NAME_TIMER = "deleteSecurityGroupSpaceTime";
   

  /**
   * Returns true on success, including the early return for a space with a security parent. Every
   * failure leaves as an exception, either ignorable or plain GroupSpaceOpsException, as chosen in
   * the catch block below.
   */
  public boolean postCreateGroupSpace(SpaceTemplate baseTemplate, Space newSpace) throws GroupSpaceOpsException
  {
    final String METHOD_NAME = "postCreateGroupSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
	 

    // startTime is reset after each timed step, so each LOGGER_TIMER line reports only that step.
    // For example, a lock taken at 120 ms and a grant finished at 300 ms log "grant jps role :
    // 180".
    long startTime = System.currentTimeMillis();
	  Timer copyGSSecurityTimer = Timer.createTimer(Level.FINER, SensorUtils.getSensorGroup(SENSOR_GROUP, SENSOR_GROUP_TYPE),
												  COPY_GS_SECURITY_SENSOR_NAME_TIMER,
												  COPY_GS_SECURITY_SENSOR_DESC);
	  
	  // The timer starts before the try, so the finally block can always call cleanup. stop is
	  // reached only on the two successful return paths.
	  copyGSSecurityTimer.start();
	  
	  // These are declared outside the try so the catch block can put spaceName in its error
	  // message. If getName itself fails, the message carries null.
	  String spaceName = null;
	  String templateName = null;

    try
    {
      // A fresh MDS session is created here, while the member copy and activity helpers use
      // getMDSSession on the same application context.
      MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
      spaceName = newSpace.getName(session);
      templateName = baseTemplate.getName(session);
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                         "SecurityHandler.PostCreateGroupSpace called for space : " + spaceName + " templateName:"
                             + templateName );
      
      // Putting a lock on the security collection when security metadata is getting copied
      SpacesSecurityUtils.createSecurityLockMgmt(newSpace, session);

      if (SpacesConstants.LOGGER_TIMER.isFiner())
      {
        long currentTime = System.currentTimeMillis();
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + " Time taken to get security mgmt lock : " +
                                           (currentTime - startTime));
        startTime = currentTime;
      }


      // If the group space is logically nested inside another group space, copying of
      // security metadata should be skipped
      if(newSpace.getSecurityParent() != null )
      {
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Skipping security data copy for child group space {0}",
                           spaceName);
		
		// The early return skips the stop call further down, so the timer is stopped here. The
		// security lock taken above is still created for a child space.
		copyGSSecurityTimer.stop();
        return true;
      }

      // Copy the Roles/permissions to the newSpace from the source template.
      // Initialize the target
      SpacesSecurityManagerImpl tgtMgr = (SpacesSecurityManagerImpl)newSpace.getSecurityManager();

      // Load the new space's metadata before copying security
      newSpace.getMetadata(session, false);
      // Only roles and permissions are copied here. Members are read from the template metadata
      // and granted separately in copyMembersFromMetadataAndGrantRole.
      baseTemplate.getSecurityManager().copy(tgtMgr, WCSecurityManager.COPY_TYPE.ROLES_PERMISSIONS);

      // Add current user to moderator role
      String userName = WebCenterSecurityUtils.getUserName();
      
      // The creator gets Moderator before members are copied, and the member loop skips this same
      // user id, so a template entry cannot give the creator another role. The false argument is
      // the slot where the member loop passes isGroup.
      tgtMgr.grantJpsRole(userName, "Moderator", false);
      
      if (SpacesConstants.LOGGER.isFiner())
      {
        SpacesConstants.LOGGER.finer("User : {0}" + userName + 
                            "granted role {1}" + "Moderator");
      }

      if (SpacesConstants.LOGGER_TIMER.isFiner())
      {
        long currentTime = System.currentTimeMillis();
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + " Time taken to grant jps role : " +
                                           (currentTime - startTime));
        startTime = currentTime;
      }

      // Copy the Members.
      if(SpacesConstants.LOGGER.isFinest())
      {
        SpacesConstants.LOGGER.finest("Copying members from the template");
      }
      // Member grant failures surface as GroupSpaceOpsIgnorableException. It is held until the
      // later steps, including persist, have run and is then rethrown as is.
      GroupSpaceOpsIgnorableException memberCopyException = null;
      try
      {
        // The helper turns every failure into GroupSpaceOpsIgnorableException, so catching only
        // that type lets the remaining steps run after partial member failures.
        copyMembersFromMetadataAndGrantRole(newSpace, baseTemplate, userName);
      }
      catch (GroupSpaceOpsIgnorableException ige)
      {
        memberCopyException = ige;
      }
      if (SpacesConstants.LOGGER_TIMER.isFiner())
      {
        long currentTime = System.currentTimeMillis();
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + 
            " - SecurityHandlerPlugin:postCreateGroupSpace - Time taken to copy roles and permissions : " +
                                           (currentTime - startTime));
        startTime = currentTime;
      }

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Syncing with the global roles...");
      
      // Runs after the roles, the Moderator grant and the member grants are in place.
      tgtMgr.syncGrantsWithGlobalRoles();
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Syncing done successfully...");

      // Remove complex service permissions from the scoped roles

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Cleaning up complex permission" +
                                 " set from roles");
      SpacesSecurityUtils.cleanUpComplexServicePermissions(tgtMgr);
      
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "copying role mapping metadata");

      // Both scope GUIDs are resolved to Scope objects because RoleManager copies role mappings
      // between scopes, from the template's scope to the new space's scope.
      String sourceScopeGuid =  ((SpacesSecurityManagerImpl)baseTemplate.getSecurityManager()).getScopeGUID();
      String targetScopeGuid = tgtMgr.getScopeGUID();

      RoleManager roleManager = new RoleManager();
      Scope sourceScope = ServiceContext.getContext().findScopeByGUID(sourceScopeGuid);
      Scope targetScope = ServiceContext.getContext().findScopeByGUID(targetScopeGuid);
      
      Exception roleMappingException = null;
      // Only WCSecurityRoleMappingException is held for later. Any other exception is rethrown at
      // once and mapped by the outer catch without persisting.
      try
      {
        roleManager.copyRoleMappingMetadata(sourceScope, targetScope);
      }
      catch (Exception rme)
      {
        if (!(rme instanceof WCSecurityRoleMappingException))
        {
          throw rme;
        }
        roleMappingException = rme;
      }
      // Persist runs even after an ignorable member or role-mapping failure, so the copied roles
      // and successful grants are kept. After it, a held role-mapping failure is thrown first, so
      // when both steps failed only the role-mapping one propagates.
      WebCenterSecurityUtils.getDefaultPolicyStore().persist();
      if (roleMappingException != null)
      {
        // Leaving here skips the timer stop below, but the finally block still runs cleanup.
        throw new GroupSpaceOpsIgnorableException(null, null, null, roleMappingException, null);
      }
      if (memberCopyException != null)
      {
        throw memberCopyException;
      }

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                         "SecurityHandler.PostCreateGroupSpace completed successfully for space:" + spaceName +
                         " templateName:" + templateName);
      
      if (SpacesConstants.LOGGER_TIMER.isFiner())
      {
        long currentTime = System.currentTimeMillis();
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + 
            "  - SecurityHandlerPlugin:postCreateGroupSpace - Time taken persist JPS changes : " +
                                           (currentTime - startTime));
        startTime = currentTime;
      }
	  
	  // Reached only when every step succeeded.
	  copyGSSecurityTimer.stop();

      return true;
    }
    catch(Exception e)
    {
      // role mapping failures are ignorable
      if(e instanceof WCSecurityRoleMappingException)
      {
        throw new GroupSpaceOpsIgnorableException(null, null, null, e, null);
      }

      if(e instanceof  GroupSpaceOpsIgnorableException)
      {
        throw (GroupSpaceOpsIgnorableException)e;
      }
      
      if (e instanceof WebCenterException)
      {
        throw new GroupSpaceOpsException(null, null, null, e, null); 
      }
      else
      {
        throw new GroupSpaceOpsException(
            "oracle.webcenter.spaces.resource.SpacesErrorBundle",
            SpacesErrorBundle.UNKNOWN_ERROR_IN_GRANTING_ACCESS_FOR_NEW_GS, new Object[]{spaceName}, e, null);
      }
    }
    finally
	{
		// Runs on every path, including the early return for child spaces and all thrown
		// exceptions.
		copyGSSecurityTimer.cleanup();
		SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
	}
  }

  /**
   * Roll back of the policy store changes if the parent artifact creation has failed
   * @param baseTemplate base template
   * @param space       space
   * @see GroupSpaceOpsException 
   */
  public boolean rollbackCreateGroupSpace(SpaceTemplate baseTemplate,
                                          Space space) throws GroupSpaceOpsRollbackException
  {
    final String METHOD_NAME = "rollbackCreateGroupSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    String target = null;
    String templateName = null;

    try
    {
      MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
      target = space.getName(session);
      templateName = baseTemplate.getName(session);
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                  "CMD: ### Rollbacking security metadata creation for space:" + target 
                                  + " templateName:" + templateName);
      // Works through the WCSecurityManager interface, so no cast to the implementation is needed
      // here, unlike postCreateGroupSpace.
      WCSecurityManager tgtMgr = space.getSecurityManager();
      
      Collection<WebCenterApplicationRoleWrapper> roles = tgtMgr.getRoles("");
      
      // Every role returned is dropped by name, and save runs once after the loop. If a drop
      // throws, save is skipped and the failure becomes a GroupSpaceOpsRollbackException.
      for(WebCenterApplicationRoleWrapper role : roles)
      {
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Dropping role: " + role.getName());
        tgtMgr.dropRole(role.getName());
      }
      
      tgtMgr.save();
      
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                  "Cleaned up Security metadata for Cmmunity " + target + " successfully.");
      
      return true;
    }
    catch(Exception e)
    {
      // WebCenterExceptions are wrapped without a message key. Any other failure uses
      // UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_NEW_GS with the space name, which is null if getName
      // failed.
      if (e instanceof WebCenterException)
      {
        throw new GroupSpaceOpsRollbackException(null, null, null, e, null);
      }
      else
      {
        throw new GroupSpaceOpsRollbackException(
            "oracle.webcenter.spaces.resource.SpacesErrorBundle",
            SpacesErrorBundle.UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_NEW_GS, new Object[]{target}, e, null);
      }
    }
    finally
    {
      SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
  }


  /**
   * Returns true both when the security data was removed and when no lock object was found.
   * Security metadata is touched only when the lock resource exists.
   */
  public boolean preDeleteGroupSpace(Space space) throws GroupSpaceOpsException
  {
    final String METHOD_NAME = "preDeleteGroupSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
	 
    // This timer is created at INFO level, whereas the copy timer uses FINER.
    Timer deleteSecuritySpaceTimer = Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(SENSOR_GROUP, SENSOR_GROUP_TYPE),
														  DELETE_SENSOR_SEC_NAME_TIMER,
														  DELETE_SENSOR_SEC_DESC);
	  
	  deleteSecuritySpaceTimer.start();

	  String spaceName = null;
    
    // enterTime feeds the total-time log in the finally block, which is written on success and on
    // failure alike.
    long enterTime = System.currentTimeMillis();
    try
    {
      MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
      spaceName = space.getName(session);
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
              "SecurityHandlerPlugin.preDelGS Removing security metadata for Space: " + spaceName);

      
      SpacesSecurityManagerImpl secMgrImpl = (SpacesSecurityManagerImpl)space.getSecurityManager();
      
      // Check for lock here
      String securityLockResourcePath = secMgrImpl.getSecurityLockResourcePath();
      
      // Do the check if the lock exists, and delete it if it does.
      boolean lockExists = false;
      MOReference ref = null;
      try
      {
        // The lock counts as present only if both resolving the reference and loading the object
        // succeed. MetadataNotFoundException leaves lockExists false and only logs a warning,
        // while any other exception goes to the outer catch.
        ref = session.getMOReference(securityLockResourcePath);
        session.getMetadataObject(ref);
        lockExists = true;
      }
      catch (MetadataNotFoundException e)
      {
        SpacesConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, 
                      WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                          SpacesResourceBundle.NUMBER_OF_CHROME, new Object[]{spaceName}));           
      }
      
      if(lockExists)
      {
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Syncing with the global roles...");
        // Revokes are synced with global roles while the space's security data still exists. After
        // that, the security manager data is deleted, then the lock object, and flushChanges
        // commits the session's pending changes.
        secMgrImpl.syncRevokesWithGlobalRoles();
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Syncing done successfully...");
        
        secMgrImpl.delete(session);
        session.deleteMetadataObject(ref);
        session.flushChanges();

        // Stopped only when removal ran. When no lock is found, the timer is only cleaned up in
        // the finally block.
        deleteSecuritySpaceTimer.stop();
      }
      
      return true;
    }
    catch(Exception e)
    {
      
      // Same mapping as the other handlers: WebCenterExceptions are wrapped bare, and anything
      // else gets UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_GS with the space name.
      if (e instanceof WebCenterException)
      {
        throw new GroupSpaceOpsException(null, null, null, e, null);
      }
      else
      {
        throw new GroupSpaceOpsException(
            "oracle.webcenter.spaces.resource.SpacesErrorBundle",
            SpacesErrorBundle.UNKNOWN_ERROR_IN_REMOVING_ACCESS_FOR_GS, new Object[]{spaceName}, e, null);
        
      }
    }
    finally
    {
		// Cleanup and the total-time log run whether or not the lock existed and whether or not an
		// exception escaped.
		deleteSecuritySpaceTimer.cleanup();
      long exitTime = System.currentTimeMillis();
      if(SpacesConstants.LOGGER_TIMER.isFiner())
      {
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + " GroupSpaceOpsSecurityHandlerPlugin - " +
                            " preDeleteGroupSpace Total Time is : " + (exitTime - enterTime) );
      }
    }

  }

  /**
   * Copy members from the template metadata and grant the role to them
   * by using lower level apis on wc spaces security manager.
   * @param space  space
   * @param template template
   * @param currentUser currentUser
   * @throws GroupSpaceOpsException  GroupSpaceOpsException
   */
  private void copyMembersFromMetadataAndGrantRole(Space space, SpaceTemplate template,
                                                   String currentUser) throws GroupSpaceOpsException
  {
    final String METHOD_NAME  = "copyMembersFromMetadataAndGrantRole";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
	String spaceName = "";
	String templateName = "";

    long startTime = System.currentTimeMillis();
    
    try
    {
      if (SpacesConstants.LOGGER.isFiner())
      {
        SpacesConstants.LOGGER.finer(CLASS_NAME, "copyMembersFromMetadataAndGrantRole", "Fetching the listof members from template metadata" );
      }
      
      // One aggregate collects a cause per failed member id, and it is thrown only after the loop
      // if any cause was added. For example, with three template members, one of them the creator
      // and one failing, the third's grant stays in place and one cause is reported.
      WCSecurityMemberGrantFailedException memberFailedException = new WCSecurityMemberGrantFailedException(null);

      // Uses the context's current MDS session rather than creating one, unlike
      // postCreateGroupSpace.
      MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession() ;
      
      List<String> successfullMembers = new ArrayList<String>();
      spaceName = space.getName(session);
      templateName = template.getName(session);
      String spaceGuid = space.getMetadata(session, true).getGuid();
      SpaceMetadata templMetadata = template.getMetadata(session, false);

      // Members come from the template's security metadata. The null check below treats a missing
      // member list as nothing to copy and returns normally.
      GroupSpaceMembersType gsMemType = templMetadata.getSecurity().getGroupSpaceMembers();

      WCSecurityManager secrMgr = space.getSecurityManager();
      
      if(gsMemType == null)
      {
        return;
      }
      
      List<MembersType> members = gsMemType.getMember();
      
      for(MembersType mem : members)
      {
        try
        {
          // Avoid current user;
          // The creator will be the moderator ( see postcreate )
          if(!mem.getId().equals(currentUser))
          {
            // The role and the group flag are taken as given in the template entry. The join
            // activity is published only after the grant succeeds, and because
            // publishJoinGroupSpaceActivity swallows its own errors, a publish failure never
            // counts as a member failure.
            secrMgr.grantJpsRole(mem.getId(), mem.getRole(), mem.isGroup());
            successfullMembers.add(mem.getId());
            // Publish the join activity
            publishJoinGroupSpaceActivity(mem.getId(), mem.getRole(), space);

            if (SpacesConstants.LOGGER.isFiner())
            {
              SpacesConstants.LOGGER.finer(CLASS_NAME, "copyMembersFromMetadataAndGrantRole", 
                                 "Granted user = " + mem.getId() + "to role = " + mem.getRole() +
                                 "to" + "group space"  + space.getName(session));
            }
          }
        }
        catch(Exception e)
        {
          // Add to the exception and continue.
          memberFailedException.addCause(mem.getId(), e);
        }
      }
      
      if(memberFailedException.getCauses().size() > 0)
      {
        throw memberFailedException;
      }
    }
    catch(Exception ex)
    {
      // Every failure here becomes ignorable. The member aggregate is wrapped without a message
      // key, and any other error, such as a metadata load failure, gets
      // ERROR_COPY_MEMBER_FROM_TEMPLATE with the template and space names.
      if(ex instanceof WCSecurityMemberGrantFailedException)
      {        
        throw new GroupSpaceOpsIgnorableException(null, null, null, ex, null);
      }

      throw new GroupSpaceOpsIgnorableException(
          "oracle.webcenter.spaces.resource.SpacesErrorBundle",
          SpacesErrorBundle.ERROR_COPY_MEMBER_FROM_TEMPLATE, new Object[]{templateName, spaceName}, ex, null);
    }
    finally
    {
      long currentTime = System.currentTimeMillis();
      if (SpacesConstants.LOGGER_TIMER.isFiner())
      {
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + " SecurityHandlerPlugin - time taken in " +
                                           " copyMembersFromMetadataAndGrantRole : " + 
                            (currentTime - startTime));
      }
    }
  }

  /**
   * Publishes an addMemberOrJoinSpace activity in the space's scope, with the member as actor and
   * two objects: the space, identified by its GUID and display name, and the space's policy role.
   * Any exception is logged as a warning and not rethrown, so callers never see a publish failure.
   */
  private void publishJoinGroupSpaceActivity(String identity,
                                             String roleName,
                                             Space space)
  {
	final String METHOD_NAME = "publishJoinGroupSpaceActivity";
    long startTime = System.currentTimeMillis();
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, new Object[]{identity, roleName});
    String spaceName = null;
    try
    {
      MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession() ;

      SpaceMetadata met = space.getMetadata(session, true);
      String spaceGuid = met.getGuid();
      String displayName = met.getDisplayName();
      spaceName = met.getName();
      ActivityStreamingService as =
        ActivityStreamingServiceFactory.getInstance().getActivityStreamingService();
      // The actor is built from the unique ID looked up for the identity, not from the raw
      // identity string.
      ActivityActor actor =
        as.createActor(WebCenterSecurityUtils.getUserUniqueID(identity));
        
      Scope scope = ServiceContext.getContext().findScopeByGUID(spaceGuid);
      
      ServiceObjectType gsObjType =
        as.findObjectType("oracle.webcenter.community", "groupSpace");

      ServiceObjectType gsRoleObjType =
          as.findObjectType("oracle.webcenter.community", "groupSpaceRole");

      ActivityObject gsObj = as.createObject(spaceGuid, gsObjType, displayName);
      // The role object's id is the policy role name derived from the space GUID and role name,
      // while its display text is the plain role name.
      ActivityObject roleObj = as.createObject(WebCenterSecurityUtils.getPolicyRoleName(spaceGuid, roleName), gsRoleObjType, roleName);
      
      ActivityType activityType =
        as.findActivityType("oracle.webcenter.community", "addMemberOrJoinSpace");

      // publish the activity
      ActivityElement activity =
        as.createActivityElement(Utility.getApplicationName(),
                                 scope, "oracle.webcenter.community",
                                 activityType,
                                 Arrays.asList(new ActivityActor[] { actor }),
                                 Arrays.asList(new ActivityObject[] { gsObj, roleObj }),
                                 ActivityPermission.SHARED, new Date());
      
      as.publish(activity);
    }
    catch (Exception ex)
    {
      SpacesConstants.LOGGER.warning(ex);
    }
    finally
    {
      long currentTime = System.currentTimeMillis();
      if (SpacesConstants.LOGGER_TIMER.isFiner())
      {
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + " - SecurityHandlerPlugin - publishJoinGroupSpaceActivity : " + (currentTime - startTime));
      }

    }
    SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
  }

	
	 /**
	  * Although declared last, this static field is initialized when the class loads, before any
	  * method can use it in the entering, exiting and log calls.
	  */
	 private static final String CLASS_NAME = GroupSpaceOpsSecurityHandlerPlugin.class.getCanonicalName();
            
}
