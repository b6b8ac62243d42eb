// Stand-in for oracle.security.jps.service.policystore.PolicyStoreType: kinds of policy store.
package oracle.security.jps.service.policystore;

public enum PolicyStoreType {
  XML
}
