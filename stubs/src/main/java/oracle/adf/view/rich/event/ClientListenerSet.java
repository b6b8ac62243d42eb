// Stand-in for the rich client listener set: client event type to script function names.
package oracle.adf.view.rich.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClientListenerSet implements Serializable {
  private final Map<String, List<String>> mListeners = new LinkedHashMap<>();
  private final Map<String, String> mBehaviors = new LinkedHashMap<>();

  /** Adds a JavaScript function (by name) run on the given client event type. */
  public void addListener(String type, String method) {
    mListeners.computeIfAbsent(type, k -> new ArrayList<>()).add(method);
  }

  public void removeListener(String type, String method) {
    List<String> l = mListeners.get(type);
    if (l != null) l.remove(method);
  }

  public void addBehavior(String behavior) { mBehaviors.put(behavior, behavior); }

  public List<String> getListeners(String type) {
    return mListeners.getOrDefault(type, Collections.emptyList());
  }

  public Map<String, List<String>> getListeners() { return Collections.unmodifiableMap(mListeners); }

  public boolean isEmpty() { return mListeners.isEmpty() && mBehaviors.isEmpty(); }
}
