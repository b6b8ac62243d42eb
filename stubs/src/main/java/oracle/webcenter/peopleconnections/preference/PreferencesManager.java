// Stand-in for oracle.webcenter.peopleconnections.preference.PreferencesManager: the preferences of one
// service in one scope, by layer (system, site, user) and kept in memory for the process; defaults apply
// when no layer sets a preference.
package oracle.webcenter.peopleconnections.preference;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PreferencesManager {
  private static final Map<String, Map<String, String>> sLayers = new HashMap<String, Map<String, String>>();

  private final String mKey;
  private final Map<String, Object> mDefaults;

  PreferencesManager(String app, String scope, String serviceId, Map<String, Object> defaults) {
    mKey = app + "/" + scope + "/" + serviceId;
    mDefaults = defaults == null ? new HashMap<String, Object>() : defaults;
  }

  private Map<String, String> layer(SettingsLayer layer, String user) {
    synchronized (sLayers) {
      return sLayers.computeIfAbsent(mKey + "/" + layer + (layer == SettingsLayer.USER ? "/" + user : ""),
                                     k -> new LinkedHashMap<String, String>());
    }
  }

  public Map<String, Preference> getSystemPreferences() {
    Map<String, String> store = layer(SettingsLayer.SYSTEM, null);
    Map<String, Preference> out = new LinkedHashMap<String, Preference>();
    synchronized (store) {
      for (Map.Entry<String, String> e : store.entrySet()) {
        out.put(e.getKey(), new Preference(e.getKey(), e.getValue(), store));
      }
    }
    return out;
  }

  public Preference createSystemPreference(String name, String value) {
    Preference p = new Preference(name, value, layer(SettingsLayer.SYSTEM, null));
    p.save();
    return p;
  }

  /** The value from the last of the layers that sets it, else the default, else an unset preference. */
  public Preference getPreference(String name, List<SettingsLayer> layers, String user, Object context) {
    Preference found = null;
    for (SettingsLayer l : layers) {
      Map<String, String> store = layer(l, user);
      synchronized (store) {
        if (store.containsKey(name)) {
          found = new Preference(name, store.get(name), store);
        }
      }
    }
    if (found == null) {
      Object d = mDefaults.get(name);
      SettingsLayer last = layers.isEmpty() ? SettingsLayer.SYSTEM : layers.get(layers.size() - 1);
      found = new Preference(name, d == null ? null : String.valueOf(d), layer(last, user));
    }
    return found;
  }

  public Map<String, Preference> getPreferences(List<SettingsLayer> layers, String user, Object context) {
    Map<String, Preference> out = new LinkedHashMap<String, Preference>();
    for (String name : mDefaults.keySet()) {
      out.put(name, getPreference(name, layers, user, context));
    }
    for (SettingsLayer l : layers) {
      Map<String, String> store = layer(l, user);
      synchronized (store) {
        for (Map.Entry<String, String> e : store.entrySet()) {
          out.put(e.getKey(), new Preference(e.getKey(), e.getValue(), store));
        }
      }
    }
    return out;
  }

  /** Whether the user may view the service's data: denied only when the "viewers" preference lists others. */
  public boolean canView(String userId) {
    Preference viewers = getPreference("viewers", java.util.Arrays.asList(SettingsLayer.SYSTEM, SettingsLayer.SITE),
                                       null, null);
    String v = viewers.getValue();
    if (v == null || v.trim().isEmpty() || "everyone".equalsIgnoreCase(v.trim())) {
      return true;
    }
    for (String u : v.split(",")) {
      if (u.trim().equals(userId)) {
        return true;
      }
    }
    return false;
  }
}
