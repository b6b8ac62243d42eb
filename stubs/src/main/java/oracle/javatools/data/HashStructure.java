// Stand-in for the IDE settings tree: named values and nested structures kept in maps.
package oracle.javatools.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Getters return the default when a name is missing or holds another type.
 */
public class HashStructure {
  private final Map<String, Object> mValues = new LinkedHashMap<>();

  public synchronized HashStructure getOrCreateHashStructure(String name) {
    Object v = mValues.get(name);
    if (!(v instanceof HashStructure)) {
      v = new HashStructure();
      mValues.put(name, v);
    }
    return (HashStructure) v;
  }

  public synchronized void putBoolean(String name, boolean value) {
    mValues.put(name, value);
  }

  public synchronized boolean getBoolean(String name, boolean defaultValue) {
    Object v = mValues.get(name);
    return v instanceof Boolean ? (Boolean) v : defaultValue;
  }

  public synchronized void putString(String name, String value) {
    mValues.put(name, value);
  }

  public synchronized String getString(String name, String defaultValue) {
    Object v = mValues.get(name);
    return v instanceof String ? (String) v : defaultValue;
  }
}
