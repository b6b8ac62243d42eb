// Stand-in for the translations bundle kept in the metadata store: the entries of the scope bundles
// of TranslationsManager (keys "SCOPEGUID:<guid>:..."), and the texts of the loader's errors; a key without an
// entry reads as "".
package oracle.webcenter.framework.translations;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

public class TranslationsMDSResourceBundle extends ResourceBundle {
  private static final java.util.Map<String, String> ERRORS = java.util.Map.of(
    "ERROR_NULL_MDSROOT", "No folder to load the translations from was given",
    "ERROR_LOADING_TRANSLATIONS", "Could not load the translations of {0}");

  protected Object handleGetObject(String key) {
    String guid = null;
    if (key.startsWith("SCOPEGUID:")) {
      int end = key.indexOf(':', "SCOPEGUID:".length());
      guid = end < 0 ? null : key.substring("SCOPEGUID:".length(), end);
    }
    String v = guid == null ? null : TranslationsManager.getEntry(guid, key);
    return v != null ? v : ERRORS.getOrDefault(key, "");
  }

  public Enumeration<String> getKeys() { return Collections.emptyEnumeration(); }
}
