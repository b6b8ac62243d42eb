// Stand-in for oracle.security.jps.principals.JpsAuthenticatedRole: the role of every logged-in user.
package oracle.security.jps.principals;

public class JpsAuthenticatedRole extends JpsApplicationRole {
  public static final String NAME = "authenticated-role";

  public JpsAuthenticatedRole() {
    super(NAME, null, null, null);
  }
}
