package oracle.webcenter.webcenterapp.internal.model.security;

import oracle.security.jps.internal.core.principals.JpsApplicationRoleImpl;
import oracle.security.jps.principals.JpsApplicationRole;

/**
 * WCApplicationRoleWrapper provides a means of overriding the getName() api of 
 * the JpsApplicationRoleImpl class but otherwise appearing as the base implementation 
 * (calls to getDisplayName() will still return the originating roles display name).
 *
 * @see JpsApplicationRole
 */
public class WCApplicationRoleWrapper extends JpsApplicationRoleImpl {
  
  private String scopedRoleName=null;
  private JpsApplicationRole cachedAppRole = null;

  public WCApplicationRoleWrapper(JpsApplicationRole appRole,String scopedName) {
        // The base object gets an empty last argument. getName is overridden to return the scoped
        // name, while the other fields come from the wrapped role.
        super(appRole.getName(),appRole.getGuid(),appRole.getUniqueName(),appRole.getDisplayName(),
              appRole.getDescription(),"");
        cachedAppRole = appRole;
        scopedRoleName =scopedName;
   }
  
   @Override
   public String getName() {
        return scopedRoleName;
   }
   
   @Override
   public WCApplicationRoleWrapper clone() {
       // A clone wraps the same cached role instance; the wrapped role itself is not copied.
       return new WCApplicationRoleWrapper(cachedAppRole,scopedRoleName);
   }
   
   public JpsApplicationRole getApplicationRole() {
       return cachedAppRole;
   }
  
    
}
