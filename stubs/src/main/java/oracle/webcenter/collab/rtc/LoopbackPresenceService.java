// Stand-in for the presence server: a loopback service inside this JVM. A user is available while
// at least one presence session of theirs is logged in; instant messages wait for their addressee until
// taken.
package oracle.webcenter.collab.rtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoopbackPresenceService {
  /** Logged-in presence sessions per user. */
  private static final Map<String, Integer> USERS = new ConcurrentHashMap<>();
  /** Instant messages (sender, text) waiting for each address. */
  private static final Map<String, List<String[]>> MESSAGES = new ConcurrentHashMap<>();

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

  public static void sendMessage(String from, String to, String text) {
    MESSAGES.computeIfAbsent(key(to), k -> new ArrayList<>()).add(new String[] { from, text });
  }

  /** The messages waiting for the address (sender, text), which are then no longer kept. */
  public static List<String[]> takeMessages(String address) {
    List<String[]> m = MESSAGES.remove(key(address));
    return m == null ? new ArrayList<>() : m;
  }
}
