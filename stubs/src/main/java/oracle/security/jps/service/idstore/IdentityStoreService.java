// Stand-in for oracle.security.jps.service.idstore.IdentityStoreService: gives the identity store.
package oracle.security.jps.service.idstore;

import oracle.security.idm.IdentityStore;

public class IdentityStoreService {
  public IdentityStore getIdmStore() {
    return IdentityStore.getDefault();
  }
}
