/*
 * Backs a form that invites people by login to a scope. The view binds a comma-separated invitee
 * list, and the action reads the scope and role names from the page flow scope. It then builds one
 * member per entry and hands them to InviteMembersBean to send the invitation mail. Non-workplace
 * scopes also pass along the scope's configured non-member invite message. The role chooser lists
 * the scope's roles except Public-User and Spaces-User, and is built once per instance. Errors are
 * displayed rather than thrown, and the invitee list is cleared after each attempt.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import oracle.mds.core.MDSSession;
import oracle.webcenter.security.selfregistration.internal.view.backing.InviteMembersBean;
import oracle.webcenter.security.selfregistration.internal.view.backing.MemberBean;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.beans.MessageType;

import org.apache.myfaces.trinidad.context.RequestContext;

public class InviteNonUserSpaceBean implements Serializable {

    public InviteNonUserSpaceBean() {
        super();
    }

    /**
     * Sets comma separated logins
     * @param inviteWCUsers
     */
    public void setListOfInvitees(String inviteWCUsers) {
        mListOfInvitees = inviteWCUsers;
    }

    /**
     * @return comma separated logins
     */
    public String getListOfInvitees() {
        return mListOfInvitees;
    }

    public void addNonWebCenterUsers(ActionEvent actionEvent) {
        final String METHOD_NAME = "addNonWebCenterUsers";
        // Example: "a, b,,c" splits into "a", " b", "" and "c". Trimming below gives "a", "b", ""
        // and "c", so an empty entry still becomes a member.
        String[] identityList = mListOfInvitees.split(",");
        String scopeName =
            (String)RequestContext.getCurrentInstance().getPageFlowScope().get("scopeName");
        String roleName =
            (String)RequestContext.getCurrentInstance().getPageFlowScope().get("roleName");
        String emailMessage = null;

        try {
            // A missing or blank role stops the invite before any metadata read or mail.
            if (roleName == null || roleName.trim().length() <= 0)
                throw new WebCenterException(ERROR_BUNDLE_CLASS_NAME, WebCenterErrorBundle.ROLE_IS_NULL,
                                             null, null, null);

            //Use the invitation message configured for the scope
            //by the Scope Moderators. Workplaces have no such message.
            if (!WebCenterUtils.isWorkplaceScope(scopeName)) {
                MDSSession mdsSession =
                    WCApplicationContext.getCurrentInstance().getMDSSession();
                SpaceMetadata metadata =
                    getSpace(scopeName).getMetadata(mdsSession, true);
                MessageType mesgType =
                    metadata.getSecurity().getSubscriptionMessages().getInviteNonMember();
                // A scope with no configured non-member message also leaves the message null.
                if (mesgType != null)
                    emailMessage = mesgType.getMessage();
            }

            InviteMembersBean inviteUserBean = new InviteMembersBean();
            inviteUserBean.setInviteMesg(emailMessage);
            inviteUserBean.setCurrScopeId(scopeName);

            ArrayList<MemberBean> usersList = new ArrayList<MemberBean>();
            // Each trimmed login becomes a member with the role chosen in the page flow.
            for (String identity : identityList)
                usersList.add(new MemberBean(identity.trim(), 10, 10, roleName));

            inviteUserBean.setCurrScopeId(scopeName);
            inviteUserBean.setMembers(usersList);
            // sendMail receives the original action event.
            inviteUserBean.sendMail(actionEvent);
        } catch (Exception e) {
            // A WebCenterException is shown as is; any other exception is wrapped as a failure to
            // persist invited members' data.
            if (e instanceof WebCenterException)
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            else
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(ERROR_BUNDLE_CLASS_NAME,
                                                                                              WebCenterErrorBundle.FATAL_ERROR_WHILE_PERISTSING_INVITED_MEMBERS_DATA,
                                                                                              new Object[] {null}, e,
                                                                                              null));
        } finally {
            // Runs after success and failure, so the bound input field comes back empty either
            // way.
            mListOfInvitees = "";
        }
    }

    /**
     * Built on the first call and reused afterwards. After an error the field stays null, so the
     * getter returns null and the next call tries again.
     */
    public List<SelectItem> getRoleChooserItems() {
        final String METHOD_NAME = "getRoleChooserItems";

        if (mRoleChooserItems == null) {
            try {
                String scopeName =
                    (String)RequestContext.getCurrentInstance().getPageFlowScope().get("scopeName");
                Collection<WebCenterApplicationRoleWrapper> roles =
                    SpacesContext.getCurrentInstance().getSpacesManager().getSpace(scopeName).getSecurityManager().getRoles("");
                // The capacity subtracts the two role names that the loop skips.
                mRoleChooserItems = new ArrayList<SelectItem>(roles.size() - 2); //roles minus Spaces-User and Public-User
                for (WebCenterApplicationRoleWrapper role : roles)
                    if (!"Public-User".equals(role.getName()) && !"Spaces-User".equals(role.getName()))
                        mRoleChooserItems.add(new SelectItem(role.getName(), role.getName()));
            } catch (WebCenterException ex) {
                WCApplicationContext.getCurrentInstance().displayError(ex);
            } catch (Exception ex) {
                WebCenterException presentableEx = new WebCenterException(WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                                                          null, ex);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }

        return mRoleChooserItems;
    }

    /////////////////////////////////////////////////////////
    //////////////// private methods/members ////////////////
    /////////////////////////////////////////////////////////

    // Just a convenience methods that throws SpacesException
    private static Space getSpace(String spaceName) throws SpacesException {
        SpacesManager manager =
            SpacesContext.getCurrentInstance().getSpacesManager();
        Space space = manager.getSpace(spaceName);
        return space;
    }

    private String mListOfInvitees = "";
    /**
     * Transient, so after deserialization it is null and the getter rebuilds it on the next call.
     */
    private transient List<SelectItem> mRoleChooserItems;
    private static final String CLASS_NAME =
        InviteNonUserSpaceBean.class.getName();
    private static final String ERROR_BUNDLE_CLASS_NAME =
        WebCenterErrorBundle.class.getName();
}
