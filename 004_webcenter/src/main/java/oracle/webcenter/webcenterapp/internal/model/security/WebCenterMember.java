package oracle.webcenter.webcenterapp.internal.model.security;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A class represents a member object of a space
 */
public class WebCenterMember implements Serializable
{
  /**
   * Creates a member
   * @param userGUID widget/user GUID
   * @param userName username
   * @param displayName user display name
   * @param roleName user role name
   * @param isInvited true if it is invited and not yet a member; false otherwise
   * @param enterpriseRole true if the user has an enterprise role
   * @param createDate date the user was added
   * @param lastActivityDate last activity date of the user
   * @param dept user's department
   * @param title user's title
   * @param email user's email
   */
  public WebCenterMember(String userGUID, String userName, String displayName, 
                         String roleName, boolean isInvited, boolean enterpriseRole,
                         Timestamp createDate, Timestamp lastActivityDate, String dept,
                         String title, String email)
  {
    // The short constructor runs first, so updatedRoleName starts equal to roleName.
    this(userGUID, userName, displayName, roleName, isInvited, enterpriseRole);
    this.createDate = createDate;
    this.lastActivityDate = lastActivityDate;
    this.dept = dept;
    this.title = title;
    this.email =  email;
  }

  /**
   * Creates a member
   * @param userGUID widget/user GUID
   * @param userName username
   * @param displayName user display name
   * @param roleName user role name
   * @param isInvited true if it is invited and not yet a member; false otherwise
   * @param enterpriseRole true if the user has an enterprise role
   */
   public WebCenterMember(String userGUID, String userName, String displayName, 
                          String roleName, boolean isInvited, boolean enterpriseRole) 
   {
       this.userGUID = userGUID;
       this.name = userName;
       this.displayName = displayName;
       this.roleName = roleName;
       // Starts with no pending role change: updated equals current.
       this.updatedRoleName = this.roleName;
       this.isInvited = isInvited;
       this.enterpriseRole = enterpriseRole;
    }

    /**
     * Gets widget/user GUID
     * @return widget/user GUID
     */
    public String getUserGUID() 
    {
        return userGUID;
    }

    /**
     * Gets username
     * @return username
     */
    public String getName() 
    {
        return name;
    }

    /**
     * Gets user display name
     * @return user display name
     */
    public String getDisplayName() 
    {
        return displayName;
    }

    /**
     * Gets if a user has been invited.
     * @return true if it is invited and not yet a member; false otherwise
     */
    public boolean isInvited() 
    {
         return isInvited;
    }

    /**
     * Gets user roles
     * @return user roles
     */
    public String getRoleName() 
    {
        return roleName;
    }

    /**
     * Sets user GUID
     * @param userGUID user GUID
     */
    public void setUserGUID(String userGUID) 
    {
        this.userGUID = userGUID;
    }

    /**
     * Sets user roles; if the specified argument is null or an empty string, 
     * the member's role isn't changed
     * @param roleName role name
     */
    public void setRoleName(String roleName) 
    {
        // A null, empty or unchanged name leaves the role as it is; either way any pending updated
        // role is reset to the current role.
        if((roleName != null) && (!roleName.equals("")) && 
           (!roleName.equals(this.roleName))) 
        {
            this.roleName = roleName;
        }
        this.updatedRoleName = this.roleName;
    }

    /**
     * Sets updated user role
     * @param updatedRoleName user role
     */
    public void setUpdatedRoleName(String updatedRoleName) 
    {
        // Records a pending role without changing roleName; setRoleName discards it.
        this.updatedRoleName = updatedRoleName;
    }

    /**
     * Gets updated user role
     * @return updated user role
     */
    public String getUpdatedRoleName() 
    {
        return updatedRoleName;
    }

    /**
     * Sets if a user has an enterprise role
     * @param enterpriseRole true if a user has an enterprise role
     */
    public void setEnterpriseRole(boolean enterpriseRole) 
    {
        this.enterpriseRole = enterpriseRole;
    }

    /**
     * Gets if a user has an enterprise role.
     * @return true if a user has an enterprise role; false otherwise
     */
    public boolean isEnterpriseRole() 
    {
        return enterpriseRole;
    }

    /**
     * Gets the date a user is added.
     * @return the date a user is added.
     */
    public Timestamp getCreateDate() 
    {
        return createDate;
    }

    /**
     * Gets the last date when user was in the space.
     * @return last date when user was in the space.
     */
    public Timestamp getLastActivityDate() 
    {
        return lastActivityDate;
    }

    /**
     * Gets user's department.
     * @return user's department.
     */
    public String getDept() 
    {
        return dept;
    }

    /**
     * Gets user's title.
     * @return user's title.
     */
    public String getTitle() 
    {
        return title;
    }

    /**
     * Returns user's email.
     * @return user's email.
     */
    public String getEmail() 
    {
        return email;
    }

    /**
     * Returns true if the specified WebCenterMember is the same as this one.
     */
    public boolean equals(WebCenterMember member) 
    {
        if(!this.name.equals(member.name)) 
        {
            return false;
        }
        if(!this.displayName.equals(member.displayName)) 
        {
            return false;
        }
        if(this.isInvited != member.isInvited) 
        {
            return false;
        }
        if(!this.roleName.equals(member.roleName)) 
        {
            return false;
        }
        return true;
    }

    public String toString() 
    {
        return new StringBuilder(256).append("WebCenterMember[").append(displayName).
          append('(').append(name).append(", ").append(userGUID).
          append("), entrole?").append(enterpriseRole).
          append(", invited?").append(isInvited).
          append(", role=").append(roleName).
          append(", updated=").append(updatedRoleName).
          append(']').toString();
    }

    /**
     * The same serialVersionUID as WebCenterSecurityDCMember; changing fields can break
     * deserialization of stored instances.
     */
    private static final long serialVersionUID = 110101L;
    private String userGUID = null;
    private String name = null;
    private String displayName = null;
    private boolean isInvited = false;
    private String roleName = null;
    private String updatedRoleName;
    private boolean enterpriseRole = false;
    private Timestamp createDate = null;
    private Timestamp lastActivityDate = null;
    private String dept = null;
    private String title = null;
    private String email = null;
}
