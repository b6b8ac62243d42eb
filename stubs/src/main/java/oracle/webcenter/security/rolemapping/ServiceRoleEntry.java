// Stand-in for oracle.webcenter.security.rolemapping.ServiceRoleEntry: a role of a service mapped to an
// application role.
package oracle.webcenter.security.rolemapping;

public class ServiceRoleEntry {
  private final String mId;

  public ServiceRoleEntry(String id) {
    mId = id;
  }

  public String getId() { return mId; }
}
