/*
 * Grants the calling user the "TemplateModerator" role on the services provisioned in a newly
 * created space template, as the post-create step of template creation. The user name is read
 * first, and the grant then runs under the admin subject through a PrivilegedAction. A
 * WebCenterException from the grant is passed back as the action's return value and rethrown. That
 * exception and any other failure end up wrapped in a GroupSpaceOpsException.
 */
package oracle.webcenter.spaces.internal.model.operations.template;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

import oracle.mds.core.MDSSession;
import oracle.security.jps.util.JpsSubject;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.templates.BaseGroupSpaceTemplateOpsHandlerPlugin;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

/**
 * handler plugin for space template ops - security role mapping part.
 */
public class GroupSpaceTemplateOpsSecurityRoleMappingHandlerPlugin extends
    BaseGroupSpaceTemplateOpsHandlerPlugin {
  private static final String CLASS_NAME =
    GroupSpaceTemplateOpsSecurityRoleMappingHandlerPlugin.class.getCanonicalName();

  @Override
  public boolean postCreateGroupSpaceTemplate(Space baseSpace, SpaceTemplate template) throws
                                                                                       GroupSpaceOpsException {
    final String METHOD_NAME = "postCreateGroupSpaceTemplate";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    String spaceName = null;
    final SpaceTemplate spaceTemplate = template;
    String templateName = null;

    try {
      // A fresh MDS session is created here only to read the space and template names.
      final MDSSession session =
        (WCApplicationContext.getCurrentInstance()).createMDSSession();

      spaceName = baseSpace.getName(session);
      templateName = template.getName(session);

      // Read before the admin-subject call, so the grant target comes from the caller's context
      // rather than from inside the privileged action.
      final String currentUser = WebCenterSecurityUtils.getUserName();
      final Subject subject = WebCenterSecurityUtils.getAdminSubject();

      // PrivilegedAction.run cannot throw checked exceptions, so the WebCenterException is
      // returned as the result; null means the grant succeeded.
      WebCenterException ex =
        (WebCenterException)JpsSubject.doAs(subject, new PrivilegedAction() {
            public Object run() {
              try {
                spaceTemplate.getSecurityManager().grantRoleForRoleMappedServices(currentUser, "TemplateModerator",
                                                                                  false,
                                                                                  spaceTemplate.getProvisionedServices());
                return null;
              } catch (WebCenterException ex) {
                return ex;
              } // end catch
            } // end run
          });


      if (ex != null) {

        throw ex;
      }

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                         "Successfully executed grant role to" +
                         "mapped services for template: templateName:" +
                         templateName + " forUser:" + currentUser);

      return true;

    } catch (Exception ex) {
      // WebCenterExceptions, including the one rethrown above, are wrapped with no new message so
      // their own stands. Anything else gets the generic mapping-access error naming the template,
      // which is null if reading the name failed.
      if (ex instanceof WebCenterException) {
        throw new GroupSpaceOpsException(null, null, null, ex, null);
      }
      throw new GroupSpaceOpsException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                       SpacesErrorBundle.UNKNOWN_ERROR_IN_MAPPING_ACCESS_FOR_NEW_TEMPL,
                                       new Object[]
                                       { templateName }, ex, null);
    } finally {
      SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

}
