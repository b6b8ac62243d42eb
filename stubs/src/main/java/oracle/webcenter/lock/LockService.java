// Stand-in for the application lock service: named locks of a type held in this process. A lock
// is refused while the same lock, or any lock of one of the given blocking types, is held; the
// caller waits up to the timeout (seconds) for it.
package oracle.webcenter.lock;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class LockService {
  private static final Map<String, Map<String, String>> LOCKS = new HashMap<>();

  private LockService() {}

  public static synchronized String createLock(String type, String name, Collection<String> blockingTypes,
                                               int timeoutSeconds) {
    long end = System.currentTimeMillis() + Math.max(0, timeoutSeconds) * 1000L;
    while (blocked(type, name, blockingTypes)) {
      long left = end - System.currentTimeMillis();
      if (left <= 0) throw new IllegalStateException("Lock " + type + "/" + name + " is held");
      try {
        LockService.class.wait(left);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new IllegalStateException("Interrupted waiting for lock " + type + "/" + name);
      }
    }
    String key = UUID.randomUUID().toString();
    LOCKS.computeIfAbsent(type, t -> new HashMap<>()).put(name, key);
    return key;
  }

  private static boolean blocked(String type, String name, Collection<String> blockingTypes) {
    if (LOCKS.getOrDefault(type, Map.of()).containsKey(name)) return true;
    if (blockingTypes != null)
      for (String t : blockingTypes)
        if (!LOCKS.getOrDefault(t, Map.of()).isEmpty()) return true;
    return false;
  }

  public static synchronized boolean isLocked(String type) {
    return !LOCKS.getOrDefault(type, Map.of()).isEmpty();
  }

  public static synchronized boolean isLocked(String type, String name) {
    return LOCKS.getOrDefault(type, Map.of()).containsKey(name);
  }

  public static synchronized void removeLock(String type, String name, String key) {
    Map<String, String> m = LOCKS.get(type);
    if (m == null || !m.containsKey(name) || key != null && !key.equals(m.get(name)))
      throw new NotLockedException("Not locked: " + type + "/" + name);
    m.remove(name);
    LockService.class.notifyAll();
  }
}
