// Stand-in for oracle.security.jps.JpsContext: hands out the process's security services.
package oracle.security.jps;

import oracle.security.jps.service.anonymous.AnonymousService;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.service.policystore.PolicyStore;

public class JpsContext {
  private final AnonymousService mAnonymous = new AnonymousService();
  private final IdentityStoreService mIdStore = new IdentityStoreService();

  /** The service of the given type (PolicyStore, IdentityStoreService, AnonymousService), or null. */
  public Object getServiceInstance(Class<?> serviceClass) {
    if (serviceClass == PolicyStore.class) {
      return PolicyStore.getDefault();
    }
    if (serviceClass == IdentityStoreService.class) {
      return mIdStore;
    }
    if (serviceClass == AnonymousService.class) {
      return mAnonymous;
    }
    return null;
  }
}
