// Stand-in for the translations manager: per scope bundles of key/value entries, in memory; a scope's bundle
// starts from its seed META-INF/translations/<scope GUID>.properties on the class path, if any.
package oracle.webcenter.framework.translations;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.webcenter.framework.service.Scope;

public class TranslationsManager {
  private static final Map<String, Map<String, String>> sBundles = new ConcurrentHashMap<String, Map<String, String>>();
  private final Scope mScope;

  public TranslationsManager(Scope scope) { mScope = scope; }

  private String key() { return mScope == null ? "defaultScope" : mScope.getGUID(); }
  private Map<String, String> bundle() { return sBundles.computeIfAbsent(key(), TranslationsManager::seed); }

  /** A scope's bundle as seeded. */
  private static Map<String, String> seed(String scopeGUID) {
    Map<String, String> b = new ConcurrentHashMap<String, String>();
    try (java.io.InputStream in = TranslationsManager.class.getClassLoader()
           .getResourceAsStream("META-INF/translations/" + scopeGUID + ".properties")) {
      if (in != null) {
        java.util.Properties p = new java.util.Properties();
        p.load(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8));
        for (String k : p.stringPropertyNames()) b.put(k, p.getProperty(k));
      }
    } catch (java.io.IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
    return b;
  }

  /** Looks a translated entry up in the bundle of the scope with the given GUID. */
  public static String getEntry(String scopeGUID, String key) {
    return scopeGUID == null ? null : sBundles.computeIfAbsent(scopeGUID, TranslationsManager::seed).get(key);
  }
  public void createScopeBundle(String sourceScopeGUID) {
    Map<String, String> src = sourceScopeGUID == null ? null : sBundles.get(sourceScopeGUID);
    if (src != null) bundle().putAll(src); else bundle();
  }
  public void deleteScopeBundle() { sBundles.remove(key()); }
  public void addEntry(String key, String value) { if (key != null && value != null) bundle().put(key, value); }
  public void updateEntry(String key, String value) { addEntry(key, value); }
}
