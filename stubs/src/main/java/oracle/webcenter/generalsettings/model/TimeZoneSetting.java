// Stand-in for the time zone setting (zone ids): the user's, else the application's default, else
// the JVM's.
package oracle.webcenter.generalsettings.model;

import java.util.TimeZone;

public final class TimeZoneSetting {
  private static final String KEY = "timezone";

  private TimeZoneSetting() {}

  public static String getUserTimeZonePref() { return Prefs.getUser(KEY); }

  public static void setUserTimeZonePref(String id) { Prefs.setUser(KEY, id); }

  public static String getDefaultTimeZone() { return Prefs.getSystem(KEY, TimeZone.getDefault().getID()); }

  public static void setDefaultTimeZone(String id) { Prefs.setSystem(KEY, id); }

  public static String getPreferredTimeZone() { return Prefs.preferred(KEY, TimeZone.getDefault().getID()); }

  public static TimeZone getUserTimeZone() { return TimeZone.getTimeZone(getPreferredTimeZone()); }
}
