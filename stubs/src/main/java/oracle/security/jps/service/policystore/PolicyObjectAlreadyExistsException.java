// Stand-in for oracle.security.jps.service.policystore.PolicyObjectAlreadyExistsException: a failure of the in-memory policy store.
package oracle.security.jps.service.policystore;

public class PolicyObjectAlreadyExistsException extends PolicyStoreException {
  public PolicyObjectAlreadyExistsException(String message) {
    super(message);
  }
}
