// Stand-in for oracle.webcenter.peopleconnections.preference.PreferencesManagerFactory: makes the
// preferences manager of a service in a scope.
package oracle.webcenter.peopleconnections.preference;

import java.util.HashMap;
import java.util.Map;

public class PreferencesManagerFactory {
  private static final PreferencesManagerFactory sInstance = new PreferencesManagerFactory();

  public static PreferencesManagerFactory getInstance() { return sInstance; }

  public PreferencesManager createPreferencesManager(String app, String scope, String serviceId) {
    return new PreferencesManager(app, scope, serviceId, null);
  }

  public PreferencesManager createPreferencesManager(String app, String scope, String serviceId,
                                                     Map<String, Object> defaults) {
    return new PreferencesManager(app, scope, serviceId, defaults);
  }

  /** With the name of a defaults set instead of the defaults (the set starts empty). */
  public PreferencesManager createPreferencesManager(String app, String scope, String serviceId,
                                                     String defaultsName) {
    return new PreferencesManager(app, scope, serviceId, new HashMap<String, Object>());
  }
}
