/*
 * After a group space is created, grants each member of its security parent space their role on
 * the new space's role-mapped provisioned services; if there is no security parent, the new
 * space's own members are used. Each grant runs under the admin subject inside a privileged
 * action. A failed grant is collected rather than stopping the loop, and the first collected
 * failure is thrown only after every member has been tried. The outer catch then turns every
 * exception into a group-space operation exception, and a timer plus finer-level timing logs
 * bracket the work.
 */
package oracle.webcenter.spaces.internal.model.operations;

import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.security.auth.Subject;

import oracle.adf.share.perf.Timer;
import oracle.mds.core.MDSSession;
import oracle.security.jps.util.JpsSubject;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.operations.BaseGroupSpaceOpsHandlerPlugin;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsIgnorableException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.MemberInfo;
import oracle.webcenter.webcenterapp.security.RoleInfo;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityRoleMappingException;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;

/**
 * A plugin to configure security mapping roles between base space and group space.
 *
 */
public class GroupSpaceOpsSecurityRoleMappingHandlerPlugin
        extends BaseGroupSpaceOpsHandlerPlugin {
    /**
     * Security Role Mapping is applicable for creating group space only and therefore
     * overriding only this method from BaseGroupSpaceOpsHandlerPlugin
     *
     * @param baseTemplate template the group space was created from
     * @param space the newly created group space
     * @return true when all roles were granted
     * @throws GroupSpaceOpsException if granting a role to the role mapped services fails
     */
    public boolean postCreateGroupSpace(SpaceTemplate baseTemplate,
            Space space)
            throws GroupSpaceOpsException {
        // Declared final so the anonymous privileged action below can use it in its timing log.
        final String METHOD_NAME = "postCreateGroupSpace";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // Used as a rolling checkpoint, reset at each timing log. Each logged duration therefore
        // covers only the span since the previous logged checkpoint, and the checkpoint moves only
        // when finer timer logging is on.
        long startTime = System.currentTimeMillis();

        if (SpacesConstants.LOGGER.isFiner()) {
            SpacesConstants.LOGGER.finer("Start time for group space post create for RoleMapping: " +
                                         startTime);
        }

        // Started before the try block so the finally clause stops it on success and on every
        // exception path alike.
        Timer grantRoleTimer =
            Timer.createTimer(Level.FINER, SensorUtils.getSensorGroup(SENSOR_GROUP, SENSOR_GROUP_TYPE),
                              GRANT_SENSOR_SERVICES_NAME_TIMER, GRANT_SENSOR_SERVICES_DESC);
        grantRoleTimer.start();

        // Final copy of the parameter so the anonymous privileged action can capture it.
        final Space gSpace = space;
        SpaceTemplate gSpaceTemplate = baseTemplate;
        // Initialised to null because the catch block reads spaceName. If a failure happens before
        // the name is fetched, the unknown-error message receives null as its argument.
        String spaceName = null;
        String baseTemplateName = null;
        String secParentName = null;
        try {
            // The MDS session is used only to resolve the display names of the space, template and
            // parent.
            MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
            spaceName = space.getName(session);
            baseTemplateName = baseTemplate.getName(session);
            // Failures are gathered here instead of being thrown, so one bad grant does not stop
            // the remaining members from being processed.
            List<WCSecurityException> roleMappingException = new ArrayList<WCSecurityException>();
            String currentUser = WebCenterSecurityUtils.getUserName();
            String mesg =
                WebCenterUtils.getTranslatedMessage(_SPACES_RESOURCE_BUNDLE, SpacesResourceBundle.ROLE_MAPPING_OPS_PART_CREATE_GS,
                                                    new String[] { spaceName, baseTemplateName, currentUser });
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, mesg);
            // The security parent, if any, decides whose membership list is copied onto the new
            // space.
            Space secParentSpace = space.getSecurityParent();

            if (secParentSpace != null) {
                secParentName = secParentSpace.getName(session);
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                            "Group space {0} is child of parent space {1}",
                                            new Object[] { spaceName, secParentName });
            }
            // The grants below run as this admin subject, not as the current user named in the log
            // message.
            final Subject subject = WebCenterSecurityUtils.getAdminSubject();
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName +
                                                   " - SecurityRoleMappingHandlerPlugin:" +
                                                   METHOD_NAME +
                                                   " - Time taken to get the admin subject : " + (currentTime - startTime));
                startTime = currentTime;
            }

            // Example: for a group space created under a parent space, the parent's members are
            // granted on the child; for a top-level group space, its own members are re-granted on
            // its role-mapped services.
            List<MemberInfo> mem = null;
            if (secParentSpace != null) {
                mem = secParentSpace.getSecurityManager().getMemberInfo();
            } else {
                mem = gSpace.getSecurityManager().getMemberInfo();
            }

            for (MemberInfo member : mem) {
                final String memName = member.getName();
                // If a member has no roles, the empty string is passed as the role.
                String roleName = "";
                // Only the last role survives the loop; a member holding roles [A, B] is granted B
                // alone.
                for (RoleInfo role : member.getRoles()) {
                    roleName = role.getName();
                }
                // Copied into final locals because the anonymous class can capture only final
                // variables.
                final String role = roleName;
                // The member's group flag is passed as the enterprise-role argument of the grant
                // call.
                final boolean isEntrRole = member.isGroup();
                // PrivilegedAction.run cannot throw checked exceptions, so the action returns the
                // caught exception instead; a null result means the grant succeeded.
                WebCenterException e = JpsSubject.doAs(subject,
                                                       new PrivilegedAction<WebCenterException>() {
                                                           @Override
                                                           public WebCenterException run() {
                                                               long grantRoleStart =
                                                                   System.currentTimeMillis();
                                                               try {
                                                                   gSpace.getSecurityManager().grantRoleForRoleMappedServices(memName,
                                                                                                                              role,
                                                                                                                              isEntrRole,
                                                                                                                              gSpace.getProvisionedServices());
                                                                   
                                                               } catch (WebCenterException wcEx) {
                                                                   // Returning from the catch still runs the finally
                                                                   // block, so failed grants are timed as well.
                                                                   return wcEx;
                                                               } finally {
                                                                   if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                                                                       long currentTime =
                                                                           System.currentTimeMillis();
                                                                       SpacesConstants.LOGGER_TIMER.finer("Space Timer:" +
                                                                                                          role +
                                                                                                          " SecurityRoleMappingHandlerPlugin:" +
                                                                                                          METHOD_NAME +
                                                                                                          " time to grant  : " +
                                                                                                          memName +
                                                                                                          " role : " +
                                                                                                          role +
                                                                                                          " is : " +
                                                                                                          (currentTime -
                                                                                                           grantRoleStart));
                                                                   }
                                                               }
                                                               // Reached only when the grant did not throw; null
                                                               // signals success to the caller of doAs.
                                                               return null;
                                                           }
                                                       });

                if (e != null) {
                    WCSecurityException secException = null;
                    // Security exceptions are kept as they are; any other WebCenter exception is
                    // wrapped in an unknown-mapping error that names the space.
                    if (e instanceof WCSecurityException) {
                        secException = (WCSecurityException)e;
                    } else {
                        secException =
                                new WCSecurityException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                        SpacesErrorBundle.UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_GS,
                                                        new Object[] { spaceName }, e, null);
                    }
                    roleMappingException.add(secException);
                }
                // This log runs for every member after its grant attempt.
                SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                                            "Successfully executed grant role SPI" +
                                            " granted the role to role mapped services for space:" +
                                            spaceName + " templateName:" + baseTemplateName +
                                            "parentName:" + secParentName +
                                            " to User:" + memName);
            }
            // With finer timer logging, measures from the checkpoint set after the admin subject
            // lookup, so this total covers the member loop.
            if (SpacesConstants.LOGGER_TIMER.isFiner()) {
                long currentTime = System.currentTimeMillis();
                SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + " - SecurityRoleMappingHandlerPlugin:" +
                                                   METHOD_NAME +
                                                   " - Total Time taken to grant all roles : " +
                                                   (currentTime - startTime));
                startTime = currentTime;
            }

            // Only the first collected failure is thrown; later ones are dropped, although every
            // member's grant has already been attempted.
            if (roleMappingException.size() > 0) {
                throw roleMappingException.get(0);
            }
        } catch (Exception ex) {
            // This also catches the failure rethrown just above. A role-mapping exception is
            // checked first, so that type is reported as ignorable before the general WebCenter
            // branch can claim it.
            if (ex instanceof WCSecurityRoleMappingException) {
                throw new GroupSpaceOpsIgnorableException(null, null, null, (Exception)ex, null);
            }
            if (ex instanceof WebCenterException) {
                throw new GroupSpaceOpsException(null, null, null, (Exception)ex, null);
            } else {
                throw new GroupSpaceOpsException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                 SpacesErrorBundle.UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_GS,
                                                 new Object[] { spaceName }, (Exception)ex, null);
            }
        } finally {
            // Runs on both the normal and the exceptional exit, keeping the timer and the
            // entering/exiting log pair balanced.
            grantRoleTimer.stop();
            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
        // Reached only when no grant failed and nothing else threw; every failure leaves through
        // an exception instead.
        return true;
    }

    /**
     * Sensor group name and type used to look up the sensor group for the grant timer.
     */
    private static final String SENSOR_GROUP = "groupSpace";
    private static final String SENSOR_GROUP_TYPE = "webcenter_groupSpace";
    /**
     * Name and description under which the grant timer is registered.
     */
    private static final String GRANT_SENSOR_SERVICES_DESC = "Grant role for user";
    private static final String GRANT_SENSOR_SERVICES_NAME_TIMER = "grantRoleTime";
    
    /**
     * Bundle from which the translated start-of-operation log message is read.
     */
    private static final String _SPACES_RESOURCE_BUNDLE =
    "oracle.webcenter.spaces.resource.SpacesResourceBundle";


    /**
     * Class name passed to each entering, exiting and fine log call.
     */
    private static final String CLASS_NAME =
        GroupSpaceOpsSecurityRoleMappingHandlerPlugin.class.getCanonicalName();
}
