// Stand-in for the framework's preferences: trees kept in memory for the process; the user tree holds
// the values of the user of the current request (the same node objects serve every user).
package oracle.adf.share.prefs;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.Preferences;

import oracle.adf.share.ADFContext;

public final class ADFPreferences {
  private static final Node USER = new Node(null, "", true);
  private static final Node SYSTEM = new Node(null, "", false);

  public static Preferences userRoot() { return USER; }

  public static Preferences systemRoot() { return SYSTEM; }

  private static final class Node extends AbstractPreferences {
    /** Values by owner ("user:" and the user name, or "system"), then by node path. */
    private static final Map<String, Map<String, Map<String, String>>> VALUES = new ConcurrentHashMap<>();
    private final boolean mPerUser;

    Node(Node parent, String name, boolean perUser) {
      super(parent, name);
      mPerUser = perUser;
    }

    private Map<String, String> values() {
      String owner = mPerUser ? "user:" + ADFContext.getCurrent().getSecurityContext().getUserName() : "system";
      return VALUES.computeIfAbsent(owner, o -> new ConcurrentHashMap<>())
        .computeIfAbsent(absolutePath(), p -> new ConcurrentHashMap<>());
    }

    protected void putSpi(String key, String value) { values().put(key, value); }

    protected String getSpi(String key) { return values().get(key); }

    protected void removeSpi(String key) { values().remove(key); }

    protected void removeNodeSpi() { values().clear(); }

    protected String[] keysSpi() { return values().keySet().toArray(new String[0]); }

    protected String[] childrenNamesSpi() { return new String[0]; }

    protected AbstractPreferences childSpi(String name) { return new Node(this, name, mPerUser); }

    protected void syncSpi() { }

    protected void flushSpi() { }
  }
}
