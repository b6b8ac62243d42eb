// Stand-in for the IDE wizard state shared between pages.
package oracle.ide.panels;

import java.util.HashMap;
import java.util.Map;

public class TraversableContext {
  private final Map<String, Object> mValues = new HashMap<>();

  public Object get(String key) {
    return mValues.get(key);
  }

  public void put(String key, Object value) {
    mValues.put(key, value);
  }
}
