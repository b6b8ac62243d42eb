// Stand-in for the translations utilities. Keys look like "<serviceId>#<objectTypeId>#<attribute>#<id>";
// XLIFF file names look like "<name>_<locale>.xlf".
package oracle.webcenter.framework.translations;

public final class TranslationsUtils {
  private TranslationsUtils() { }
  private static String part(String key, int i) {
    String[] p = key == null ? new String[0] : key.split("#");
    return p.length > i ? p[i] : null;
  }
  /** The service id of a key; IllegalArgumentException for a key without one (no '#'). */
  public static String getServiceId(String key) {
    if (key == null || key.indexOf('#') < 0) throw new IllegalArgumentException("No service id in the key " + key);
    return part(key, 0);
  }
  public static String getObjectTypeId(String key) { return part(key, 1); }
  public static String getAttributeName(String key) { return part(key, 2); }
  public static String getLocaleFromXlfFileName(String fileName) {
    if (fileName == null) return null;
    String base = fileName.endsWith(".xlf") ? fileName.substring(0, fileName.length() - 4) : fileName;
    int i = base.indexOf('_');
    return i < 0 ? null : base.substring(i + 1);
  }
}
