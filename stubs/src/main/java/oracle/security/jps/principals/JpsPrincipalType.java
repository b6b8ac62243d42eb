// Stand-in for oracle.security.jps.principals.JpsPrincipalType: the kinds of principals.
package oracle.security.jps.principals;

public enum JpsPrincipalType {
  JPS_USER, JPS_ENTERPRISE_ROLE, JPS_APPLICATION_ROLE, JPS_AUTHENTICATED_ROLE, JPS_ANONYMOUS_ROLE
}
