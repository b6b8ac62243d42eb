// Stand-in for the presence server: a loopback service inside this JVM. A user is available while
// at least one presence session of theirs is logged in.
package oracle.webcenter.collab.rtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoopbackPresenceService {
  /** Logged-in presence sessions per user. */
  private static final Map<String, Integer> USERS = new ConcurrentHashMap<>();

  private LoopbackPresenceService() {
  }

  private static String key(String address) {
    return address.toLowerCase();
  }

  public static void login(String address) {
    USERS.merge(key(address), 1, Integer::sum);
  }

  public static void logout(String address) {
    USERS.computeIfPresent(key(address), (k, n) -> n <= 1 ? null : n - 1);
  }

  public static boolean isOnline(String address) {
    return address != null && USERS.containsKey(key(address));
  }

  public static Presence getPresence(String address) {
    return new Presence(address, isOnline(address) ? Presence.Status.AVAILABLE : Presence.Status.OFFLINE, null);
  }
}
