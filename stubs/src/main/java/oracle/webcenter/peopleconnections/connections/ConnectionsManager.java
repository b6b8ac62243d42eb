// Stand-in for the connections manager: which users are connected to which, kept in memory.
package oracle.webcenter.peopleconnections.connections;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConnectionsManager {
  private final Map<String, Set<String>> mConnections = new HashMap<String, Set<String>>();

  /** The user the first is connected to, or null. */
  public synchronized String findConnection(String user, String other) {
    Set<String> c = mConnections.get(user);
    return c != null && c.contains(other) ? other : null;
  }
}
