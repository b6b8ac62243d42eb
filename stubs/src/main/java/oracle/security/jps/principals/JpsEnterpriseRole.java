// Stand-in for oracle.security.jps.principals.JpsEnterpriseRole: a group of the identity store seen as a principal.
package oracle.security.jps.principals;

public class JpsEnterpriseRole extends JpsPrincipal {
  public JpsEnterpriseRole(String name) {
    super(name);
  }
}
