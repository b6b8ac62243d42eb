// Stand-in for oracle.security.jps.service.policystore.PolicyObjectNotFoundException: a failure of the in-memory policy store.
package oracle.security.jps.service.policystore;

public class PolicyObjectNotFoundException extends PolicyStoreException {
  public PolicyObjectNotFoundException(String message) {
    super(message);
  }
}
