// Stand-in for the translations manager: per scope bundles of key/value entries, in memory.
package oracle.webcenter.framework.translations;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.webcenter.framework.service.Scope;

public class TranslationsManager {
  private static final Map<String, Map<String, String>> sBundles = new ConcurrentHashMap<String, Map<String, String>>();
  private final Scope mScope;

  public TranslationsManager(Scope scope) { mScope = scope; }

  private String key() { return mScope == null ? "defaultScope" : mScope.getGUID(); }
  private Map<String, String> bundle() { return sBundles.computeIfAbsent(key(), k -> new ConcurrentHashMap<String, String>()); }

  /** Looks a translated entry up in the bundle of the scope with the given GUID. */
  public static String getEntry(String scopeGUID, String key) {
    Map<String, String> b = sBundles.get(scopeGUID);
    return b == null ? null : b.get(key);
  }
  public void createScopeBundle(String sourceScopeGUID) {
    Map<String, String> src = sourceScopeGUID == null ? null : sBundles.get(sourceScopeGUID);
    if (src != null) bundle().putAll(src); else bundle();
  }
  public void deleteScopeBundle() { sBundles.remove(key()); }
  public void addEntry(String key, String value) { if (key != null && value != null) bundle().put(key, value); }
  public void updateEntry(String key, String value) { addEntry(key, value); }
}
