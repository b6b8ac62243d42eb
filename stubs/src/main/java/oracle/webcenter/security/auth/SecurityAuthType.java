// Stand-in for how a service secures its resources: by permissions or by application roles.
package oracle.webcenter.security.auth;

public enum SecurityAuthType {
  PERMISSION, APP_ROLE
}
