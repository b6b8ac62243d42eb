package oracle.webcenter.webcenterapp.model.security;

import java.text.Collator;
import java.util.Comparator;

import oracle.security.jps.internal.core.principals.JpsApplicationRoleImpl;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

/**
 * getName returns the scoped name, while getPolicyRoleName returns the name passed to the
 * superclass. Equality uses the policy name, but compare sorts by the scoped name.
 */
public class WebCenterApplicationRoleWrapper extends JpsApplicationRoleImpl implements Comparator {

    //holds scoped role description and name
    private String scopedRoleDescr = null;
    /**
     * Holds the display name. The two-argument constructors set it to the same value as the policy
     * name.
     */
    String scopedRoleName = null;

    boolean isSeeded=false;
    
    //wrapped application role, if one was supplied
    JpsApplicationRole cachedAppRole = null;

  // Primary Collator
  private Collator mCollator;
  
  private static final long serialVersionUID = 110101L;
  /**
   * Constructor
   *
   */
  public WebCenterApplicationRoleWrapper(String appIdNRole) {
    super(appIdNRole);
    scopedRoleName = appIdNRole;
    }
  
  /**
   * Constructor
   *
   */
  public WebCenterApplicationRoleWrapper(String appId, String name) {
    super(name);
    scopedRoleName = name;
    }
  
  /**
   * Constructor
   * @param appRole      application role that is to be wrapped
   * @param scopedName   scoped name to use
   */  
  public WebCenterApplicationRoleWrapper(JpsApplicationRole appRole, String scopedName) {
    // The appId argument goes through the three-argument constructor, which ignores it and passes
    // only the name to the superclass.
    this(appRole.getAppID(),appRole.getName(),scopedName);
      cachedAppRole = appRole;
  }

  /**
   * Constructor
   * @param appRole      application role that is to be wrapped
   * @param scopedName   scoped name to use
   * @param isSeeded     whether the role being wrapped corresponds to a seeded role or a cust role
   */  
  public WebCenterApplicationRoleWrapper(JpsApplicationRole appRole, String scopedName, boolean isSeeded) {
    this(appRole, scopedName);
    this.isSeeded = isSeeded;
    // Only this constructor fills in the description, so getDescription returns null for roles
    // built any other way.
    this.scopedRoleDescr = appRole.getDescription();
            
  }
  
  /**
   * Constructor
   *
   */
  public WebCenterApplicationRoleWrapper(String appId, String name, String scopedName) {
    super(name);
      scopedRoleName = scopedName;
  }


  /**
   * @see JpsApplicationRole#getName()
   * @return  scoped name of the role, which is what is exposed to everyone.
   */
  @Override
public String getName() {
      return scopedRoleName;
  }

  public String getDescription() {
    return scopedRoleDescr;
  }

  public String getPolicyRoleName() {
    return super.getName();
  }
  
  /**
   * Returns the clone of this role
   */
  @Override
public WebCenterApplicationRoleWrapper clone(){
      // The copy keeps neither the wrapped role, the seeded flag nor the description.
      // getApplicationRole on the copy builds a new role from the policy name.
      return new WebCenterApplicationRoleWrapper(getAppID(), getPolicyRoleName(), getName());
  }
  
  /**
   * Returns the wrapped app role that this class corresponds to.
   */
  public JpsApplicationRole getApplicationRole() {
      if ( cachedAppRole != null ) return cachedAppRole;
      // A new role object is built on each call when none was wrapped, so callers get distinct
      // instances.
      return new JpsApplicationRoleImpl(getPolicyRoleName());
  }

  public boolean isSeededRole() {
    return isSeeded;
  }
    
  /**
   * Two wrappers are equal when their policy names match ignoring case, whatever their scoped
   * names. hashCode is not overridden in this class.
   */
  @Override
  public boolean equals(Object role2)
  {
    if(role2 == null)
      {
      return false;
      }
      
    if(!(role2 instanceof WebCenterApplicationRoleWrapper))
    {
      return false;
      }
        
      WebCenterApplicationRoleWrapper newRole = (WebCenterApplicationRoleWrapper)role2;
    if(this == newRole)
      {
      return true;
      }

    // The case-insensitive match means "Admin" and "admin" are treated as the same role.
    if(!getPolicyRoleName().equalsIgnoreCase(newRole.getPolicyRoleName()))
      {
      return false;
      }
    
    return true;
  }  
  
  /**
   * scoped role names are used to compare for the sort order.
   */
  public int compare(Object o1, Object o2){
    Collator collator = getCollator();
    // A null or non-wrapper argument compares as equal to anything, so such items keep no
    // consistent place in a sort.
    if(o1 == null || o2 == null)
      return 0;
    if(!(o1 instanceof WebCenterApplicationRoleWrapper) || !(o2 instanceof WebCenterApplicationRoleWrapper))
      return 0;
    WebCenterApplicationRoleWrapper role1 = (WebCenterApplicationRoleWrapper)o1;
    WebCenterApplicationRoleWrapper role2 = (WebCenterApplicationRoleWrapper)o2;
    // Sorting follows the locale rules of the collator, not plain string order.
    return collator.compare(role1.getName(), role2.getName());
  }    
  
  private Collator getCollator() {
    // The collator is created lazily and reused. The locale is read only once, on first use by
    // this instance.
    if (mCollator == null)
      // Use Locale returned by WebCenterUtils to be consistent.
      mCollator = Collator.getInstance(WebCenterUtils.getCurrentLocale());
    return mCollator;
  }
}
