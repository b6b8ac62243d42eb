// Stand-in for oracle.webcenter.security.common.PrincipalType: the kinds of identities.
package oracle.webcenter.security.common;

public enum PrincipalType {
  ENTERPRISE_ROLE, APPLICATION_ROLE
}
