// Stand-in for the page security manager: page policies kept in memory by page target.
package oracle.webcenter.page.model.security;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageSecurityManager {
  private static final Map<String, List<PagePolicy>> sPolicies = new ConcurrentHashMap<String, List<PagePolicy>>();
  public List<PagePolicy> getPagePolicies(String target) {
    List<PagePolicy> l = sPolicies.get(target);
    return l == null ? new ArrayList<PagePolicy>() : new ArrayList<PagePolicy>(l);
  }
}
