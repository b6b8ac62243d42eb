/*
 * Describes one permission row in a role-permission editor: its name, action id, icon, description
 * and whether it is a service header or a role-mapped service. It can also hold child permissions,
 * a map from action name to grant flag, and a map of actions whose checkbox is disabled. compareTo
 * orders rows by name without regard to case.
 */
package oracle.webcenter.webcenterapp.internal.model.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebCenterSecurityDCPermission implements Comparable
{
  private String name;
  private String action; 
  private String icon = null;
  private String description = null;
  private boolean serviceHeader;
  private boolean isRoleMappedService = false;

  // marks the permission as read-only
  private boolean readOnly;

  // child permissions
  private List<WebCenterSecurityDCPermission> children = new ArrayList<WebCenterSecurityDCPermission>();
  /**
   * Starts empty; setServiceActions replaces it with the caller's map, which is stored rather than
   * copied.
   */
  private Map<String, Boolean> serviceActions = new HashMap<String, Boolean>();
  /**
   * Filled by disableRoleCheckBox, so only disabled actions appear, each mapped to true.
   */
  private Map<String, Boolean> actionDisabledMap = new HashMap<String, Boolean>();
  public WebCenterSecurityDCPermission(String name, String action, String icon, String description, 
                                       boolean serviceHeader, boolean isRoleMappedService)
  {
    this.name = name;
    this.action = action;
    this.icon = icon;
    this.serviceHeader = serviceHeader;
    this.isRoleMappedService = isRoleMappedService;
    this.description = description;
  }

  public WebCenterSecurityDCPermission(String name, String action, String icon, String description, 
                                       boolean serviceHeader, boolean isRoleMappedService, Map<String, Boolean> serviceAction)
  {
    // Passing a map here replaces the default empty one, so a null argument leaves serviceActions
    // null.
    this(name, action, icon, description, serviceHeader, isRoleMappedService);
    setServiceActions(serviceAction);
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public String getIcon()
  {
    return icon;
  }
  
  public String getDescription()
  {
    return description;
  }
  
  public boolean getServiceHeader()
  {
    return serviceHeader;
  }
  
  /**
   * Returns the live list, so callers add child permissions by changing it directly.
   */
  public List<WebCenterSecurityDCPermission> getChildren()
  {
    return children;
  }
  private Class permissionClass = null;
  /**
   * Defaults to the empty string, while permissionClass defaults to null.
   */
  private String permissionObj = "";
  private String serviceId;

  public Map getActionDisabledMap()
  {
    return this.actionDisabledMap;
  }

  public void disableRoleCheckBox(String actionName)
  {
    this.actionDisabledMap.put(actionName, true);
    
  }

  /**
   * Returns the map of action names to their grant flags
   * @return map of action name to grant flag
   */
  public Map getServiceActions()
  {
    return serviceActions;
  }

  public void setServiceActions(Map<String, Boolean> serviceAction)
  {
    this.serviceActions = serviceAction;
  }

  public void setPermissionClass(Class permissionClass)
  {
    this.permissionClass = permissionClass;
  }

  public Class getPermissionClass()
  {
    return permissionClass;
  }

  public void setPermissionObj(String permissionObj)
  {
    this.permissionObj = permissionObj;
  }

  public String getPermissionObj()
  {
    return permissionObj;
  }
  
  public boolean isRoleMappedService()
  {
    return this.isRoleMappedService;
  }
  public void setServiceId(String serviceId)
  {
      this.serviceId = serviceId;
  }
  public String getServiceId()
  {
      return serviceId;
  }
  /**
   * Returns the action string given to the constructor.
   */
  public String getActionId()
  {
      return action;
  }

  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
  }

  public boolean isReadOnly()
  {
    return this.readOnly;
  }

  /**
   * define WebCenterSecurityDCPermission sorting order
   * @param webSecPerm Permission to compare too
   * @return negative, zero or positive based on a case-insensitive name compare of the 2 permissions
   * @throws ClassCastException Throws exception if the other object is not
   * WebCenterSecurityDCPermission object
   */
  public int compareTo(Object webSecPerm) throws ClassCastException 
  {
      // A non-permission argument is rejected with a ClassCastException instead of being ordered.
      if(!(webSecPerm instanceof WebCenterSecurityDCPermission))
        throw new ClassCastException("A WebCenterSecurityDCPermissionobject");
      String serviceName = ((WebCenterSecurityDCPermission)webSecPerm).getName();
      // Compares names ignoring case, so "calendar" and "Calendar" compare equal (0), and "Blog"
      // sorts before "calendar".
      return name.compareToIgnoreCase(serviceName);
  }
}
