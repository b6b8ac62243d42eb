/*
 * Backing bean for a space's security and management tab. It maps three mutually exclusive
 * registration choices onto two boolean properties of the bound community bean, reached through
 * EL: selfRegistration and enableAllRoles. All roles is both true, customize is registration on
 * with all roles off, and disable is registration off. Each setter acts only when it receives
 * true, and the getters derive each choice back from the two flags. saveSettings first checks that
 * in customize mode at least one role can be requested, then invokes the bound save operation.
 * Errors are shown through WCApplicationContext rather than thrown to the page.
 */
package oracle.webcenter.community.internal.view.backing;

import java.util.List;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.RoleWorkflowMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.beans.SubscriptionApprovalMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.component.UIXComponent;

/**Class encapsulates lets the Security and Management tab interact with the back-end objects.
 */
public class GSSecurityManagementBean

{
    /**
     * EL path to the enableAllRoles flag inside the bound community bean's subscription-approval
     * metadata; written by the three setters and read by the getters.
     */
    private static final String ENABLE_ALL_ROLES =
        "#{bindings.getCommunityBean.result.workflowApproval.subscriptionApproval.enableAllRoles}";
    /**
     * EL path to the selfRegistration flag; when it is false the disable choice holds whatever
     * enableAllRoles says.
     */
    private static final String SELF_REG_EXPRESSION =
        "#{bindings.getCommunityBean.result.selfRegistration}";

    /**
     * The whole bound community bean, read as a SpaceType when saving.
     */
    private static final String COMMUNITY_BEAN_RESULT =
        "#{bindings.getCommunityBean.result}";

    /**
     * Method binding that persists the subscription settings; it is called only after validation
     * passes.
     */
    private static final String _GENERAL_SETTINGS_SAVE =
        "#{bindings.saveSubscriptionSettings.execute}";

    /**
     * Bundle for generic unexpected-error messages; _GS_ERROR_BUNDLE is used for save failures.
     */
    private static final String WP_ERROR_BUNDLE =
        WebCenterErrorBundle.class.getName();
    private static final String _GS_ERROR_BUNDLE =
        SpacesErrorBundle.class.getName();

    /**
     * Component bindings for three message components; this class only stores and returns them.
     */
    private UIXComponent inviteMemberMesg;
    private UIXComponent addMemberMesg;
    private UIXComponent inviteNonMemberMesg;

    /**
     * Cached workflow flag, refreshed from CommunityWorkflowUtil on every read.
     */
    private boolean spacesWorkflowsConfigured = false;

    public GSSecurityManagementBean()
    {
        super();
    }


    /**Set to true if the settings representing All Roles is appropriate
     * @param allRoles
     */
    public void setAllRoles(boolean allRoles)
    {
        // Passing false does nothing: the choices are switched by calling the chosen option's
        // setter with true, which rewrites both flags.
        String METHOD_NAME = "setAllRoles";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try
        {
            if (allRoles)
            {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                ELContext elCtx = facesCtx.getELContext();
                // set Allow roles.
                ValueExpression ve =
                    facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                           SELF_REG_EXPRESSION,
                                                                                           Boolean.class);
                // Turns self registration on before marking all roles. Both values change only the
                // bound bean in memory; nothing is stored until saveSettings runs.
                ve.setValue(elCtx, true);
                // set All Roles as True
                ve =
                        facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                               ENABLE_ALL_ROLES,
                                                                                               Boolean.class);
                ve.setValue(elCtx, true);
            }
        }
        catch (Exception e)
        {
            // Errors are shown on the page instead of thrown, so a failed setter does not abort
            // the request.
            if (e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
    }

    /**
     * Reports the all-roles choice. For example, selfRegistration=true and enableAllRoles=false
     * gives false.
     */
    public boolean getAllRoles()
    {
        String METHOD_NAME = "getAllRoles";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        boolean reg = false;
        try
        {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            // Unboxing to boolean throws if the expression yields null; the catch below then shows
            // an error and the method returns false.
            boolean selfReg =
                app.evaluateExpressionGet(facesCtx, SELF_REG_EXPRESSION,
                                                    Boolean.class);
            boolean allRoles =
                app.evaluateExpressionGet(facesCtx, ENABLE_ALL_ROLES,
                                                    Boolean.class);
            if (selfReg && allRoles)
            {
                reg = true;
            }

        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }

        }
        // Exit is logged on both the normal and the error path because the catch does not return.
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return reg;
    }

    /**Set to true if the settings representing Customize is appropriate
     * @param customize
     */
    public void setCustomize(boolean customize)
    {
        // As with setAllRoles, false is ignored; true sets registration on and all roles off.
        String METHOD_NAME = "setCustomize";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try
        {
            if (customize)
            {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                ELContext elCtx = facesCtx.getELContext();
                // set Allow roles.
                ValueExpression ve =
                    facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                           SELF_REG_EXPRESSION,
                                                                                           Boolean.class);
                ve.setValue(elCtx, true);
                // set All Roles as false
                ve =
                        facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                               ENABLE_ALL_ROLES,
                                                                                               Boolean.class);
                // Clearing all roles is what makes getCustomize report true afterwards.
                ve.setValue(elCtx, false);
            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
    }

    public void setDisableReg(boolean disableReg)
    {
        // On true both flags are cleared, so a later switch back to customize or all roles must
        // set both again.
        String METHOD_NAME = "setDisableReg";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try
        {
            if (disableReg)
            {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                ELContext elCtx = facesCtx.getELContext();
                // set Allow roles.
                ValueExpression ve =
                    facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                           SELF_REG_EXPRESSION,
                                                                                           Boolean.class);
                ve.setValue(elCtx, false);
                // set All Roles as false
                ve =
                        facesCtx.getApplication().getExpressionFactory().createValueExpression(elCtx,
                                                                                               ENABLE_ALL_ROLES,
                                                                                               Boolean.class);
                ve.setValue(elCtx, false);
            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }
        }
    }

    /**
     * True whenever selfRegistration is false, whatever enableAllRoles holds; for example,
     * false/true gives true.
     */
    public boolean getDisableReg()
    {
        String METHOD_NAME = "getDisableReg";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        boolean reg = false;
        try
        {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            boolean selfReg =
                app.evaluateExpressionGet(facesCtx, SELF_REG_EXPRESSION,
                                                    Boolean.class);
            ((Boolean) app.evaluateExpressionGet(facesCtx, ENABLE_ALL_ROLES,
                                                 Boolean.class)).booleanValue();
            // Only selfRegistration decides this result.
            if (!selfReg)
            {
                reg = true;
            }
        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }

        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return reg;
    }

    /**
     * True only for selfRegistration=true with enableAllRoles=false, the combination written by
     * setCustomize.
     */
    public boolean getCustomize()
    {
        String METHOD_NAME = "getCustomize";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        boolean reg = false;
        try
        {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            boolean selfReg =
                app.evaluateExpressionGet(facesCtx, SELF_REG_EXPRESSION,
                                                    Boolean.class);
            boolean allRoles =
                app.evaluateExpressionGet(facesCtx, ENABLE_ALL_ROLES,
                                                    Boolean.class);
            // With selfRegistration=false this is false even if all roles is off, so the disable
            // choice takes precedence.
            if (selfReg && !allRoles)
            {
                reg = true;
            }

        }
        catch (Exception e)
        {
            if (e instanceof WebCenterException)
            {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            }
            else
            {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WP_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                                              null, e));
            }

        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return reg;
    }

    /**
     * get the spacesWorkflowsConfigured
     *
     * @return the spacesWorkflowsConfigured
     */

    public boolean isSpacesWorkflowsConfigured() {
        // Recomputed on every read, so a value stored through the setter lasts only until the next
        // call to this getter.
        spacesWorkflowsConfigured =
                CommunityWorkflowUtil.isSpacesWorkflowConfigured();

        return spacesWorkflowsConfigured;
    }

    /**
     * set the spacesWorkflowsConfigured
     *
     * @param spacesWorkflowsConfigured
     *         the spacesWorkflowsConfigured to set
     */
    public void setSpacesWorkflowsConfigured(boolean spacesWorkflowsConfigured) {
        // Overwritten the next time isSpacesWorkflowsConfigured is read.
        this.spacesWorkflowsConfigured = spacesWorkflowsConfigured;
    }

    /**
     * Saves the general settings.
     */
    public void saveSettings()
    {
        final String METHOD_NAME = "saveGeneralSettings";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try
        {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            if (_LOG.isFiner())
                _LOG.finer(CLASS_NAME, METHOD_NAME,
                           "Checking if any role/workflow metadata is to be updated");
            Application app = facesCtx.getApplication();
            SpaceType spaceType;
            // Reads the bound bean, which already holds any flag changes the setters made on it.
            spaceType =
                    app.evaluateExpressionGet(facesCtx, COMMUNITY_BEAN_RESULT,
                                                          SpaceType.class);
            SubscriptionApprovalMetadata subscriptionMetadata =
                spaceType.getWorkflowApproval().getSubscriptionApproval();
            spaceType.getName();
            spaceType.getDisplayName();
            subscriptionMetadata.isApprovalRequired();
            // Custom roles means the enableAllRoles flag in the subscription metadata is off.
            boolean isCustomRoles = !subscriptionMetadata.isEnableAllRoles();
            // Reads selfRegistration again through EL, so the check below sees the current
            // in-memory value.
            boolean disReg = getDisableReg();
            List<RoleWorkflowMetadata> currentRoleMetadataList;
            // Do client side validation.
            currentRoleMetadataList = subscriptionMetadata.getRoleWorkflow();
            // The role check applies only in customize mode with registration on; in the all-roles
            // and disable modes no role needs to be requestable.
            if (isCustomRoles && (!disReg))
            {
                boolean subscriptionRoleChosen = false;
                // Stops at the first role that can be requested. If the list is empty or every
                // entry has canRequest false, the flag stays false.
                for (RoleWorkflowMetadata current : currentRoleMetadataList)
                {
                    if (current.isCanRequest())
                    {
                        subscriptionRoleChosen = true;
                        break;
                    }
                }
                if (!subscriptionRoleChosen)
                {
                    String errorSummary =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                            SpacesErrorBundle.NO_ROLE_ENABLED_FOR_SUBSCRIPTION,
                                                            null);
                    String errorDetail =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                            SpacesErrorBundle.NO_ROLE_ENABLED_FOR_SUBSCRIPTION_DETAIL,
                                                            null);
                    FacesMessage errMessage =
                        new FacesMessage(FacesMessage.SEVERITY_ERROR, errorSummary,
                                         errorDetail);
                    // A null client id makes this a page-level message, not one tied to a
                    // component.
                    FacesContext.getCurrentInstance().addMessage(null,
                                                                 errMessage);
                    // Returns without invoking the save binding, so the in-memory flags stay
                    // unsaved and the exit log entry is skipped.
                    return;
                }

            }
            SpacesContext.getCurrentInstance().getCurrentSpace();
            // Taken before the save so a failure inside the inner try can be shown without
            // fetching it again.
            WCApplicationContext appCtx =
                WCApplicationContext.getCurrentInstance();
            if (_LOG.isFiner())
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Calling DC's save method");
            try
            {
                ELContext elCtx = facesCtx.getELContext();
                // No parameters and a null expected return type: only the side effect of the bound
                // save operation is wanted.
                MethodExpression me =
                    facesCtx.getApplication().getExpressionFactory().createMethodExpression(elCtx,
                                                                                            _GENERAL_SETTINGS_SAVE,
                                                                                            null,
                                                                                            new Class[] {});
                me.invoke(elCtx, new Object[] {});

            }
            catch (RuntimeException re)
            {
                WebCenterException ex =
                    new WebCenterException(SpacesErrorBundle.class.getName(),
                                           SpacesErrorBundle.UNABLE_TO_SAVE_GS_CHANGES,
                                           null, re);
                appCtx.displayError(ex);
            }

        }
        catch (Exception ex)
        {
            // Failures in the earlier steps, such as a null bound bean or null workflow metadata,
            // are shown as UNABLE_TO_COMMIT_CHANGES, with the cause kept.
            SpacesException presentableEx =
                new SpacesException(_GS_ERROR_BUNDLE,
                                    SpacesErrorBundle.UNABLE_TO_COMMIT_CHANGES,
                                    null, ex, null);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Plain accessors for the message component bindings, which the page sets through EL.
     */
    public UIXComponent getAddMemberMesg()
    {
        return addMemberMesg;
    }

    public void setAddMemberMesg(UIXComponent addMemberMesg)
    {
        this.addMemberMesg = addMemberMesg;
    }

    public UIXComponent getInviteMemberMesg()
    {
        return inviteMemberMesg;
    }

    public void setInviteMemberMesg(UIXComponent inviteMemberMesg)
    {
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

    /**
     * The logger is made for the package rather than for this class.
     */
    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(GSSecurityManagementBean.class.getPackage());
    private static final String CLASS_NAME =
        GSSecurityManagementBean.class.getName();

}
