// Stand-in for the accessibility mode setting ("default", "screenReader", "inaccessible").
package oracle.webcenter.generalsettings.model;

public final class AccessibilityModeSetting {
  private static final String KEY = "accessibilityMode";

  private AccessibilityModeSetting() {}

  public static String getDefaultAccessibilityMode() { return Prefs.getSystem(KEY, "default"); }

  public static void setUserAccessibilityModePref(String mode) { Prefs.setUser(KEY, mode); }

  public static String getPreferredAccessibilityMode() { return Prefs.getUser(KEY); }
}
