// Stand-in for the skin setting: the user's skin, else the application's default.
package oracle.webcenter.generalsettings.model;

public final class SkinSetting {
  private static final String KEY = "skin";

  private SkinSetting() {}

  public static String getPreferredSkin() { return Prefs.preferred(KEY, null); }

  public static void setUserSkinPref(String skin) { Prefs.setUser(KEY, skin); }
}
