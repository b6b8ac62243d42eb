// Stand-in helper of the general settings: system values and per-user values (keyed by the
// request's remote user, or the context's user outside a faces request; "anonymous" without one) kept in memory for the process;
// the request's locale, or the context's request's outside a faces request.
package oracle.webcenter.generalsettings.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.faces.context.FacesContext;

final class Prefs {
  private static final Map<String, String> SYSTEM = new ConcurrentHashMap<>();
  private static final Map<String, Map<String, String>> USERS = new ConcurrentHashMap<>();

  private Prefs() {}

  static String user() {
    FacesContext fc = FacesContext.getCurrentInstance();
    String u = fc == null ? oracle.adf.share.ADFContext.getCurrent().getSecurityContext().getUserName()
      : fc.getExternalContext().getRemoteUser();
    return u == null ? "anonymous" : u;
  }

  static java.util.Locale requestLocale() {
    FacesContext fc = FacesContext.getCurrentInstance();
    java.util.Locale l = fc != null ? fc.getExternalContext().getRequestLocale()
      : oracle.adf.share.ADFContext.getCurrent().getEnvironment().getRequestLocale();
    return l == null ? java.util.Locale.getDefault() : l;
  }

  static String getUser(String key) { return USERS.getOrDefault(user(), Map.of()).get(key); }

  static void setUser(String key, String value) {
    Map<String, String> m = USERS.computeIfAbsent(user(), u -> new ConcurrentHashMap<>());
    if (value == null) m.remove(key);
    else m.put(key, value);
  }

  static String getSystem(String key, String def) { return SYSTEM.getOrDefault(key, def); }

  static void setSystem(String key, String value) {
    if (value == null) SYSTEM.remove(key);
    else SYSTEM.put(key, value);
  }

  /** The user's value, else the system value, else the default. */
  static String preferred(String key, String def) {
    String v = getUser(key);
    return v != null ? v : getSystem(key, def);
  }
}
