// Stand-in for oracle.webcenter.security.rolemapping.NoServiceRoleMappedException: the application role has
// no role of the service mapped to it in the scope.
package oracle.webcenter.security.rolemapping;

public class NoServiceRoleMappedException extends RuntimeException {
  public NoServiceRoleMappedException(String message) {
    super(message);
  }
}
