// Stand-in for oracle.webcenter.security.model.DefaultAppRoleSecurityHandler: the base of a service's
// handler that secures by application roles: an action granted in a scope is the name of the role.
package oracle.webcenter.security.model;

import oracle.webcenter.framework.resource.WebCenterResource;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.security.auth.SecurityAuthType;
import oracle.webcenter.security.model.exception.SecurityHandlerException;

public abstract class DefaultAppRoleSecurityHandler implements SecurityHandler {
  protected DefaultAppRoleSecurityHandler() {
  }

  public SecurityAuthType getSecurityAuthType() {
    return SecurityAuthType.APP_ROLE;
  }

  public abstract String getServiceID();

  public abstract void handleGrantAccess(SecurityPolicy grantedPolicy) throws SecurityHandlerException;

  public abstract void handleRevokeAccess(SecurityPolicy revokedPolicy) throws SecurityHandlerException;

  /** The application role an action stands for; for this handler the action is the role name. */
  protected String getAppRole(String action, AccessType accessType, Scope scope, WebCenterResource resource) {
    return action;
  }
}
