// Stand-in for the language setting: the user's preferred language, else the application's
// default, else the request's language.
package oracle.webcenter.generalsettings.model;

import java.util.Locale;

public final class LanguageSetting {
  private static final String KEY = "language";

  private LanguageSetting() {}

  /** The user's language: his own choice, else the application's default, else the request's language. */
  public static String getUserLanguagePref() { return getPreferredLanguage(true); }

  public static void setUserLanguagePref(String language) { Prefs.setUser(KEY, language); }

  public static String getDefaultLanguage() { return Prefs.getSystem(KEY, null); }

  public static void setDefaultLanguage(String language) { Prefs.setSystem(KEY, language); }

  public static String getPreferredLanguage() { return getPreferredLanguage(true); }

  /** The user's own choice; with fallBack false nothing else (null if the user has none). */
  public static String getPreferredLanguage(boolean fallBack) {
    String l = Prefs.getUser(KEY);
    if (l != null || !fallBack) return l;
    l = getDefaultLanguage();
    return l != null ? l : Prefs.requestLocale().toLanguageTag();
  }

  public static String getPreferredUserDisplayNameLanguage() { return getPreferredLanguage(); }

  public static Locale getLocale() { return Locale.forLanguageTag(getPreferredLanguage().replace('_', '-')); }
}
