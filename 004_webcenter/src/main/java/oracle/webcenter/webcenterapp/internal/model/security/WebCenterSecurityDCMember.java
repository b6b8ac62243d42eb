/*
 * Holds one user's view in a security membership list: identity, invitation and administrator
 * flags, and the application roles held. The constructor chain ends in the five-argument
 * constructor, which defaults the display name to the user name and joins the role names into a ",
 * "-separated roleName. The two static helpers convert between that joined string and a list.
 * updatedRoleName starts equal to roleName and can diverge through setUpdatedRoleName.
 */
package oracle.webcenter.webcenterapp.internal.model.security;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;

public class WebCenterSecurityDCMember implements Serializable
{
  private String name = null;
  private String displayName = null;
  private boolean isInvited = false;
  private boolean enterpriseRole = false;
  private boolean isSeededUser = false;

  private boolean isAdministrator = false;
  private String roleName = null;
  private String updatedRoleName;
  // marks if this member object is not found in the system.
  private boolean isInvalidated = false;
  /**
   * Used both to join role names and as the StringTokenizer delimiter set when splitting them.
   */
  private static String ROLES_SEPARATOR = ", ";
 
  private Collection<WebCenterApplicationRoleWrapper> roles = null;
  private static final long serialVersionUID = 110101L;
  
  public WebCenterSecurityDCMember(String userName) 
  {
    this(userName, null, false, false);
  }

  public WebCenterSecurityDCMember(String userName, String displayName, 
                                   boolean isInvited, boolean isAdministrator)
  {
    // Starts with an empty role list, so roleName is "".
    this(userName, displayName, isInvited, isAdministrator, new ArrayList<WebCenterApplicationRoleWrapper>());
  }
  public WebCenterSecurityDCMember(String userId, 
                                   String displayName, boolean isInvited,
                                   boolean isSeededUser,
                                   boolean isAdministrator, Collection<WebCenterApplicationRoleWrapper> roles)
  {
    this(userId, displayName, isInvited, isAdministrator, roles);
     this.isSeededUser = isSeededUser;
  }

  public WebCenterSecurityDCMember(String userName, 
                                   String displayName, boolean isInvited,
                                   boolean isAdministrator, Collection<WebCenterApplicationRoleWrapper> roles)
  {
    super();
    this.name = userName;
    // A null or empty display name falls back to the user name; for example, ("jdoe", "") gives
    // displayName "jdoe".
    if(displayName == null || displayName.equals(""))
      this.displayName = userName;
    else
      this.displayName = displayName;
    
    this.isInvited = isInvited;
    
    this.isAdministrator = isAdministrator;
    
    // A non-null collection is stored as given, so later grant and revoke calls change the
    // caller's collection as well.
    if(roles == null)
      this.roles = new ArrayList<WebCenterApplicationRoleWrapper>();
    else
      this.roles = roles;
    
    //construct Role name
    StringBuilder roleBuilder = new StringBuilder();
    // The outer loop runs at most once, because the inner while consumes the iterator. For roles
    // Viewer and Participant this yields "Viewer, Participant", and an empty collection yields "".
    for (Iterator<WebCenterApplicationRoleWrapper> rolesIter = this.roles.iterator();rolesIter.hasNext(); )
    {
      // add the first roleName
      if(rolesIter.hasNext())
        roleBuilder.append(rolesIter.next().getName());
      while (rolesIter.hasNext()) 
      {
        roleBuilder.append(ROLES_SEPARATOR).append(rolesIter.next().getName());  
      }
    }
    // roleName is built only here. grant and revoke change the collection but not this string.
    this.roleName =  roleBuilder.toString();
    this.updatedRoleName = this.roleName;
  }

  /**
   * Converts the string list of roles separated by ROLES_SEPARATOR into ArrayList
   */
  public static ArrayList<String> getRoleArrayFromName(String roleName)
  {
    ArrayList<String> roles = new ArrayList<String>();
    // StringTokenizer treats each comma and each space as a delimiter, so "Viewer, Participant"
    // gives [Viewer, Participant], but a role name that contains a space is split into separate
    // tokens.
    StringTokenizer rolesToken = new StringTokenizer(roleName, ROLES_SEPARATOR);
    while(rolesToken.hasMoreTokens()) 
      roles.add(rolesToken.nextToken());  
      
    return roles;
  }

  /**
   * Takes in an ArrayList of role names and returns on string containing role
   * names separated by ROLES_SEPARATOR
   */
  public static String getRoleNameFromArray(List roleArray)
  {
    // The body returns on its first pass, so the loop only distinguishes an empty list, which
    // gives "", from a non-empty one. For example, [A, B, C] gives "A, B, C".
    for (Iterator<String> roleIterator = roleArray.iterator();roleIterator.hasNext(); )
    {
      // check if this is the first item in the list, then, dont add the
      // ROLES_SEPARATOR
      if(roleIterator.hasNext())
      {
        StringBuilder roleBuffer = new StringBuilder().append(roleIterator.next());
        while (roleIterator.hasNext()) 
        {
          roleBuffer.append(ROLES_SEPARATOR).append(roleIterator.next());
          }
      
      return roleBuffer.toString();
      }
    }
  
  return "";
  
  }
  public void invalidate()
  {
    this.isInvalidated = true;
  }
  
  public boolean IsInvalidated()
  {
    return this.isInvalidated;
  }
  
  public String getName()
  {
    return name;
  }

  public String getDisplayName()
  {
    return displayName;
  }
  
  public boolean isInvited()
  {
    return isInvited;
  }
  
  public void setAdministrator(boolean admin)
  {
    isAdministrator = admin;
  }
  
  public boolean isAdministrator()
  {
    return isAdministrator;
  }
  
  public boolean isSeededUser()
  {
    return isSeededUser;
  }
  
  public void grant(WebCenterApplicationRoleWrapper appRole)
  {
    roles.add(appRole);
  }
  
  public void revoke(WebCenterApplicationRoleWrapper appRole)
  {
    // The role is matched using WebCenterApplicationRoleWrapper's equals.
    roles.remove(appRole);
  }
  
  public String getRoleName()
  {
    return roleName;
  }

  public void setRoleName(String roleName)
  {
    // A null, empty or unchanged name keeps the current role. In every case updatedRoleName is
    // reset to roleName, which discards any pending update.
    if((roleName != null) && (!roleName.equals("")) && (!roleName.equals(this.roleName))) 
    {
      this.roleName = roleName;
      
    }
    this.updatedRoleName = this.roleName;
  }
  
  /**
   * Overloads rather than overrides Object.equals, so collections that call equals(Object) do not
   * use it. The comparison ignores roles, seeded and enterprise flags, and dereferences name,
   * displayName and roleName on both objects.
   */
  public boolean equals(WebCenterSecurityDCMember user)
  {
    if(!this.name.equals(user.name))
      return false;
    if(!this.displayName.equals(user.displayName))
      return false;
    if(this.isInvited != user.isInvited)
      return false;
    if(this.isAdministrator != user.isAdministrator)
      return false;
    if(!this.roleName.equals(user.roleName))
      return false;

    return true;
  }
  
  public Collection<WebCenterApplicationRoleWrapper> getRoles()
  {
    return this.roles;
  }
  
  /**
   * Clones each role, then rebuilds the member through the five-argument constructor. The copy
   * therefore recomputes roleName from the cloned roles, resets updatedRoleName to match it, and
   * starts with isSeededUser, enterpriseRole and the invalidated flag at false.
   */
  public WebCenterSecurityDCMember clone()
  {
    Collection<WebCenterApplicationRoleWrapper> roles = new ArrayList<WebCenterApplicationRoleWrapper>();
    for(WebCenterApplicationRoleWrapper role: this.roles)
    {
      roles.add(role.clone());
    }
    return new WebCenterSecurityDCMember(this.name, this.displayName, this.isInvited, this.isAdministrator,roles);
  }
  
  public void setUpdatedRoleName(String updatedRoleName)
  {
    this.updatedRoleName = updatedRoleName;
  }

  public String getUpdatedRoleName()
  {
    return updatedRoleName;
  }

  public void setEnterpriseRole(boolean enterpriseRole)
  {
    this.enterpriseRole = enterpriseRole;
  }

  public boolean isEnterpriseRole()
  {
    return enterpriseRole;
  }

  public String toString() 
  {
      return new StringBuilder(256).append("WebCenterSecurityDCMember[").
        append(displayName).append('(').append(name).
        append("), entrole?").append(enterpriseRole).
        append(", invited?").append(isInvited).
        append(", role=").append(roleName).
        append(", updated=").append(updatedRoleName).
        append(']').toString();
  }
}
