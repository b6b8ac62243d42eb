// Stand-in for the site resources security: simplified per scope permissions kept in memory.
package oracle.webcenter.portalframework.srm.model.security;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import oracle.webcenter.framework.service.Scope;

public class SRMSecurity {
  private static final Set<String> sSimplified = ConcurrentHashMap.newKeySet();
  public void deleteSiteResourceSimplifiedPermission(Scope scope) { sSimplified.remove(scope.getGUID()); }
}
