// Stand-in for oracle.webcenter.peopleconnections.preference.Preference: a named value; save() stores it
// in the layer it was read from.
package oracle.webcenter.peopleconnections.preference;

import java.util.Map;

public class Preference {
  private final String mName;
  private String mValue;
  private final Map<String, String> mStore;

  Preference(String name, String value, Map<String, String> store) {
    mName = name;
    mValue = value;
    mStore = store;
  }

  public String getValue() { return mValue; }

  public boolean getBooleanValue() { return Boolean.parseBoolean(mValue); }

  public void setValue(String value) { mValue = value; }

  public void save() {
    if (mStore != null) {
      synchronized (mStore) {
        mStore.put(mName, mValue);
      }
    }
  }
}
