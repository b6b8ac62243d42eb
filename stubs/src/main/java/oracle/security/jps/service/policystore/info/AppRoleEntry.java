// Stand-in for oracle.security.jps.service.policystore.info.AppRoleEntry: an application role (as a principal
// entry) and its members.
package oracle.security.jps.service.policystore.info;

import java.util.ArrayList;
import java.util.List;

import oracle.security.jps.principals.JpsApplicationRole;

public class AppRoleEntry extends PrincipalEntry {
  private final JpsApplicationRole mRole;
  private final List<RoleMemberEntry> mMembers;
  private final List<RoleMemberEntry> mInherited;

  public AppRoleEntry(JpsApplicationRole role, List<RoleMemberEntry> members, List<RoleMemberEntry> inherited) {
    super(role);
    mRole = role;
    mMembers = members;
    mInherited = inherited;
  }

  public String getDisplayName() { return mRole.getDisplayName(); }

  public String getDescription() { return mRole.getDescription(); }

  public JpsApplicationRole getApplicationRole() { return mRole; }

  /** Direct members. */
  public List<RoleMemberEntry> getMemberEntries() { return new ArrayList<RoleMemberEntry>(mMembers); }

  /** Members through member roles. */
  public List<RoleMemberEntry> getInheritedAppRoleMemberEntries() { return new ArrayList<RoleMemberEntry>(mInherited); }
}
