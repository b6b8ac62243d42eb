// Stand-in for oracle.security.jps.principals.JpsAnonymousRole: the role of every user, logged in or not.
package oracle.security.jps.principals;

public class JpsAnonymousRole extends JpsApplicationRole {
  public static final String NAME = "anonymous-role";

  public JpsAnonymousRole() {
    super(NAME, null, null, null);
  }
}
