// Stand-in for the rich client listener set: client event type to script function names.
package oracle.adf.view.rich.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClientListenerSet implements Serializable {
  private final Map<String, List<String>> mListeners = new LinkedHashMap<>();

  /** Adds a JavaScript function (by name) run on the given client event type. */
  public void addListener(String type, String method) {
    mListeners.computeIfAbsent(type, k -> new ArrayList<>()).add(method);
  }

  /** The function names run on the given client event type. */
  public List<String> getListeners(String type) {
    return mListeners.getOrDefault(type, new ArrayList<>());
  }
}
