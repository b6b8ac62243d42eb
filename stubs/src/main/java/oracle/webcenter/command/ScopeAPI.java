// Stand-in for oracle.webcenter.command.ScopeAPI: the scope commands of a service (provision, copy, rename,
// hierarchy). This plain version records the scopes the service is provisioned in, in memory.
package oracle.webcenter.command;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import oracle.webcenter.framework.service.ServiceContext;

public class ScopeAPI {
  private final Set<String> mProvisioned = new LinkedHashSet<String>();
  private final Map<String, List<String>> mHierarchy = new ConcurrentHashMap<String, List<String>>();

  public boolean isConfigured() { return true; }

  public synchronized boolean isProvisioned(String scopeName) { return mProvisioned.contains(scopeName); }

  /** Whether the service is provisioned in the current scope. */
  public boolean isProvisioned() {
    return isProvisioned(ServiceContext.getContext().getScope().getName());
  }

  public synchronized void provision(String scopeName) { mProvisioned.add(scopeName); }

  public synchronized void unprovision(String scopeName) { mProvisioned.remove(scopeName); }

  public synchronized void rename(String oldName, String newName) {
    if (mProvisioned.remove(oldName)) {
      mProvisioned.add(newName);
    }
  }

  /** Provisions the target where the source is provisioned. */
  public synchronized void copy(String source, String target, CopyOptions options) {
    if (mProvisioned.contains(source)) {
      mProvisioned.add(target);
    }
  }

  public void copy(String source, String target) {
    copy(source, target, new CopyOptions(CopyOptions.CopyMode.ALL));
  }

  /** Records the child scopes whose security now follows the scope. */
  public void updateSecurityHierarchy(String scopeName, List<String> childScopeIds) {
    mHierarchy.put(scopeName, childScopeIds);
  }
}
