// Stand-in for oracle.security.jps.service.policystore.ApplicationRoleInUseException: a failure of the in-memory policy store.
package oracle.security.jps.service.policystore;

public class ApplicationRoleInUseException extends PolicyStoreException {
  public ApplicationRoleInUseException(String message) {
    super(message);
  }
}
