/*
 * Validates JSF form input for role creation and password changes, turning each failed check into
 * a ValidatorException that carries a localized error-severity FacesMessage. Role names are
 * checked in a fixed order: blank, containing "#-#", missing scope, seeded role, then already
 * existing under its policy name. Some of these checks ask the security manager of the current
 * scope. The two new-password validators share per-instance fields, so whichever runs second
 * compares its value with the one the other stored. Old-password validation is delegated to a
 * password update.
 */
package oracle.webcenter.webcenterapp.utils;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * Holds mutable state in its two password fields, so one instance must serve a single
 * password-change form for the match check to work.
 */
public final class WCApplicationValidator
{
  public WCApplicationValidator()
  {
  }

  /**
   * Returns normally only when every check passes; each failure stops at the first rule broken, so
   * a blank name is never looked up in the security manager.
   */
  public void validateRoleName(FacesContext facesContext, UIComponent uiComponent, Object newRoleName)
  {
    final String METHOD_NAME = "validateRoleName";
    WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, newRoleName);
    FacesMessage msg = null;
    String errorMessage = null;
    // The whole body sits in a try so that any unexpected failure during the lookups still reaches
    // the user as a validation message.
    try
    {
      // A value that is not a String throws ClassCastException here, which the catch below reports
      // as CANNOT_ADD_ROLE.
      String roleName = (String)newRoleName;
      // Trimming before the test rejects whitespace-only input, e.g. "   " becomes "" and yields
      // ROLE_IS_NULL.
      if (roleName == null || roleName.trim().equals(""))
      {
        errorMessage =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                    WebCenterErrorBundle.ROLE_IS_NULL,
                                                    new Object[] { WebCenterSecurityUtils.getUserName() });
        msg = new FacesMessage();
        msg.setDetail(errorMessage);
        msg.setSeverity(FacesMessage.SEVERITY_ERROR);
        throw new ValidatorException(msg);
      }
      WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Validation called:" + newRoleName);
      // The sequence is rejected anywhere in the name, e.g. "team#-#lead" fails while "team-lead"
      // passes.
      if (roleName.indexOf("#-#") != -1)
      {
        errorMessage =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                    WebCenterErrorBundle.CREATE_ROLE_FAILED_SPECIAL_CHARS,
                                                    new Object[] { roleName });
        msg = new FacesMessage();
        msg.setDetail(errorMessage);
        msg.setSeverity(FacesMessage.SEVERITY_ERROR);
        throw new ValidatorException(msg);
      }

      // Check the current scope i.e space, application, or service
      Scope scope = WCApplicationContext.getCurrentInstance().getCurrentScope();
      // Without a scope there is no GUID for the policy name and no way to choose a security
      // manager, so validation stops here.
      if (scope == null)
      {
        errorMessage =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                    WebCenterErrorBundle.INVALID_SCOPE_CONTEXT,
                                                    new Object[] { roleName });
        msg = new FacesMessage();
        msg.setDetail(errorMessage);
        msg.setSeverity(FacesMessage.SEVERITY_ERROR);
        throw new ValidatorException(msg);
      }
      WCSecurityManager manager = null;
      MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
      // The default scope uses the application-wide security manager; any other scope uses the
      // manager of the current space.
      if (scope.isDefault())
      {
        manager = WCApplicationContext.getCurrentInstance().getApplication().getSecurityManager(session);
      } else
      {
        manager = SpacesContext.getCurrentInstance().getCurrentSpace().getSecurityManager();
      }
      // The seeded-role test compares the raw name exactly, before any policy prefixing.
      if (manager.getSeededRoles(session).contains(roleName))
      {
        if (WCConstants.LOGGER.isFinest())
          WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                    "App role to be created " + roleName +
                                    " contains reserved keyword, so rejecting the rolename" + " creation");
        errorMessage =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                    WebCenterErrorBundle.ROLE_NAME_IS_RESERVED,
                                                    new Object[] { roleName });
        msg = new FacesMessage();
        msg.setDetail(errorMessage);
        msg.setSeverity(FacesMessage.SEVERITY_ERROR);
        throw new ValidatorException(msg);
      }
      // The stored role name is derived from the scope GUID, so the same display name can exist in
      // different scopes; the duplicate test below searches for this derived name.
      String policyRoleName = WebCenterSecurityUtils.getPolicyRoleName(scope.getGUID(), roleName);
      WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "Searching for role:" + policyRoleName);
      // Whether a match is found depends on how the wrapper defines equality against the roles
      // returned for the empty search string.
      if (manager.getRoles("").contains(new WebCenterApplicationRoleWrapper(WebCenterSecurityUtils.getApplicationName(),
                                                                            policyRoleName, roleName)))
      {
        WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "App role to be created " + policyRoleName +
                                  " is already found.");
        errorMessage =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                    WebCenterErrorBundle.ROLE_OF_SAME_NAME_EXISTS,
                                                    new Object[] { roleName });
        msg = new FacesMessage();
        msg.setDetail(errorMessage);
        msg.setSeverity(FacesMessage.SEVERITY_ERROR);
        throw new ValidatorException(msg);
      }
    }
    catch (Exception e)
    {
                  // Validation failures raised above pass through unchanged so their specific
                  // message is not replaced by the generic one.
                  if (e instanceof ValidatorException)
                  {
                    throw (ValidatorException)e;
                  }
      // Every other exception, such as a failed lookup or a bad cast, becomes the generic
      // CANNOT_ADD_ROLE message.
      errorMessage =
              WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                  WebCenterErrorBundle.CANNOT_ADD_ROLE,
                                                  new Object[] { WebCenterSecurityUtils.getUserName() });
      msg = new FacesMessage();
      msg.setDetail(errorMessage);
      msg.setSeverity(FacesMessage.SEVERITY_ERROR);
      throw new ValidatorException(msg);
    }
    finally
    {
      WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  /**
   * Accepts the old password only if the security layer lets the current user set it to the same
   * value.
   */
  public void oldPasswordValidator(FacesContext facesContext, UIComponent uiComponent, Object oldPassword)
  {
    FacesMessage msg = null;
    String errorMessage = null;
    // Only null and the exact empty string are rejected; unlike role names, a value of spaces is
    // not trimmed and goes on to the password check.
    if (oldPassword == null || oldPassword.equals(""))
    {
      errorMessage =
              WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                  WebCenterErrorBundle.PASSWORD_NULL,
                                                  new Object[] { WebCenterSecurityUtils.getUserName() });
      msg = new FacesMessage();
      msg.setDetail(errorMessage);
      msg.setSeverity(FacesMessage.SEVERITY_ERROR);
      throw new ValidatorException(msg);
    }

    // Setting the password to itself verifies that the old password is correct
    try
    {
      WebCenterSecurityUtils.setPassword(WebCenterSecurityUtils.getUserName(), (String)oldPassword,
                                         (String)oldPassword);
    }
    catch (WebCenterException ex)
    {
      // Only a WebCenterException is reported as PASSWORD_MISMATCH; any other runtime failure from
      // the update propagates unchanged.
      errorMessage =
              WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                  WebCenterErrorBundle.PASSWORD_MISMATCH,
                                                  new Object[] { WebCenterSecurityUtils.getUserName() });
      msg = new FacesMessage();
      msg.setDetail(errorMessage);
      msg.setSeverity(FacesMessage.SEVERITY_ERROR);
      throw new ValidatorException(msg);
    }
  }

  /**
   * Stores the new password for the confirm validator and compares it with a confirmation already
   * stored, if any.
   */
  public void newPasswordValidator(FacesContext facesContext, UIComponent uiComponent, Object newPassword)
  {
    FacesMessage msg = null;
    String errorMessage = null;
    // As with the old password, an all-space value passes this check.
    if (newPassword == null || newPassword.equals(""))
    {
      errorMessage =
              WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                  WebCenterErrorBundle.PASSWORD_NULL,
                                                  new Object[] { WebCenterSecurityUtils.getUserName() });
      msg = new FacesMessage();
      msg.setDetail(errorMessage);
      msg.setSeverity(FacesMessage.SEVERITY_ERROR);
      throw new ValidatorException(msg);
    }

    // Stored before the comparison so that a later confirm validation can compare against it even
    // if this call throws.
    this.newPassword = (String)newPassword;

    // The comparison is skipped while no confirmation has been stored, so the first of the two
    // validators to run never reports a mismatch.
    if (newPasswordConfirm != null && !this.newPassword.equals(newPasswordConfirm))
    {
      errorMessage =
              WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                  WebCenterErrorBundle.NEW_PASSWORD_MISMATCH,
                                                  new Object[] { WebCenterSecurityUtils.getUserName() });
      msg = new FacesMessage();
      msg.setDetail(errorMessage);
      msg.setSeverity(FacesMessage.SEVERITY_ERROR);
      throw new ValidatorException(msg);
    }
  }

  /**
   * Mirror of newPasswordValidator: stores the confirmation, then compares with a stored new
   * password if one exists.
   */
  public void newPasswordConfirmValidator(FacesContext facesContext, UIComponent uiComponent,
                                          Object newPasswordConfirm)
  {
    FacesMessage msg = null;
    String errorMessage = null;
    if (newPasswordConfirm == null || newPasswordConfirm.equals(""))
    {
      errorMessage =
              WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                  WebCenterErrorBundle.PASSWORD_NULL,
                                                  new Object[] { WebCenterSecurityUtils.getUserName() });
      msg = new FacesMessage();
      msg.setDetail(errorMessage);
      msg.setSeverity(FacesMessage.SEVERITY_ERROR);
      throw new ValidatorException(msg);
    }

    // Saved before comparing; e.g. new password "abc" stored earlier and confirmation "abd" here
    // yields NEW_PASSWORD_MISMATCH.
    this.newPasswordConfirm = (String)newPasswordConfirm;

    if (newPassword != null && !newPassword.equals(this.newPasswordConfirm))
    {
      errorMessage =
              WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getCanonicalName(),
                                                  WebCenterErrorBundle.NEW_PASSWORD_MISMATCH,
                                                  new Object[] { WebCenterSecurityUtils.getUserName() });
      msg = new FacesMessage();
      msg.setDetail(errorMessage);
      msg.setSeverity(FacesMessage.SEVERITY_ERROR);
      throw new ValidatorException(msg);
    }
  }

  /**
   * Both fields keep their last value across calls and are never reset, so stale values from an
   * earlier submission take part in later comparisons on the same instance.
   */
  private String newPassword = null;
  private String newPasswordConfirm = null;

  /**
   * Used as the source class name in the entry, exit and trace log calls of validateRoleName.
   */
  private static final String CLASS_NAME = WCApplicationValidator.class.getCanonicalName();
}
