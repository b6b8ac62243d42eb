// Stand-in for the presence server: a loopback service inside this JVM. A user is available while
// at least one presence session of theirs is logged in, unless they set another status.
package oracle.webcenter.collab.rtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoopbackPresenceService {
  private static final class Entry {
    int sessions;
    Presence.Status status = Presence.Status.AVAILABLE;
    String message;
  }

  private static final Map<String, Entry> USERS = new ConcurrentHashMap<>();

  private LoopbackPresenceService() {
  }

  private static String key(String address) {
    return address.toLowerCase();
  }

  public static void login(String address) {
    USERS.compute(key(address), (k, e) -> {
      if (e == null)
        e = new Entry();
      e.sessions++;
      return e;
    });
  }

  public static void logout(String address) {
    USERS.computeIfPresent(key(address), (k, e) -> --e.sessions <= 0 ? null : e);
  }

  public static boolean isOnline(String address) {
    return address != null && USERS.containsKey(key(address));
  }

  public static Presence getPresence(String address) {
    Entry e = address == null ? null : USERS.get(key(address));
    if (e == null)
      return new Presence(address, Presence.Status.OFFLINE, null);
    return new Presence(address, e.status, e.message);
  }
}
