// Stand-in for the framework's preferences: the JDK's java.util.prefs roots.
package oracle.adf.share.prefs;

import java.util.prefs.Preferences;

public final class ADFPreferences {
  public static Preferences userRoot() { return Preferences.userRoot(); }

  public static Preferences systemRoot() { return Preferences.systemRoot(); }
}
