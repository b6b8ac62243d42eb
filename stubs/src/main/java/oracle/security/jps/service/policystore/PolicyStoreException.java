// Stand-in for oracle.security.jps.service.policystore.PolicyStoreException: a failure of the in-memory policy store.
package oracle.security.jps.service.policystore;

import oracle.security.jps.JpsException;

public class PolicyStoreException extends JpsException {
  public PolicyStoreException(String message) {
    super(message);
  }
}
