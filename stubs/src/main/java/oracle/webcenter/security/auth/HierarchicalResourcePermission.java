// Stand-in for oracle.webcenter.security.auth.HierarchicalResourcePermission: a resource permission whose
// name is a path; a grant on a path also covers the paths below it.
package oracle.webcenter.security.auth;

public class HierarchicalResourcePermission extends WebCenterResourcePermission {
  public HierarchicalResourcePermission(String name, String actions) {
    super(name, actions);
  }

  @Override
  protected boolean impliesName(String other) {
    return super.impliesName(other) || other.startsWith(getName().endsWith("/") ? getName() : getName() + "/");
  }
}
