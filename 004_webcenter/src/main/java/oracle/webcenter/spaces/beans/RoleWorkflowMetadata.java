/*
 * Declares get and set pairs for a role's workflow settings: a role name and four boolean flags
 * about requesting membership changes and moderator approval.
 */
package oracle.webcenter.spaces.beans;

public interface RoleWorkflowMetadata {

    public void setRequestChangeMembership(boolean value);

    public boolean isRequestChangeMembership();

    public void setCanRequest(boolean value);

    public boolean isCanRequest();

    public void setRoleName(String value);

    public String getRoleName();

    public void setModeratorApprovalRequiredForChangeMembership(boolean value);

    public boolean isModeratorApprovalRequiredForChangeMembership();

    public void setIsModeratorApprovalRequired(boolean value);

    public boolean isIsModeratorApprovalRequired();

}
