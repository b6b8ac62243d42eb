// Stand-in for the date and time format setting: java.text.DateFormat styles chosen by the user,
// else by the application, applied with the preferred language and time zone.
package oracle.webcenter.generalsettings.model;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class DateFormatSetting {
  private static final String DATE_KEY = "dateStyle";
  private static final String TIME_KEY = "timeStyle";

  private DateFormatSetting() {}

  public enum DateTimeStyle {
    SHORT(DateFormat.SHORT, "short"),
    MEDIUM(DateFormat.MEDIUM, "medium"),
    LONG(DateFormat.LONG, "long"),
    FULL(DateFormat.FULL, "full");

    private final int id;
    private final String value;

    DateTimeStyle(int id, String value) {
      this.id = id;
      this.value = value;
    }

    /** The java.text.DateFormat style constant. */
    public int getId() { return id; }

    public String getValue() { return value; }

    /** The style with the value (or name), or null. */
    public static DateTimeStyle getStyle(String value) {
      if (value == null) return null;
      for (DateTimeStyle s : values())
        if (s.value.equalsIgnoreCase(value) || s.name().equalsIgnoreCase(value)) return s;
      return null;
    }
  }

  public static DateTimeStyle getUserDateStylePreference() { return DateTimeStyle.getStyle(Prefs.getUser(DATE_KEY)); }

  public static void setUserDateStylePreference(DateTimeStyle s) { Prefs.setUser(DATE_KEY, s == null ? null : s.value); }

  public static DateTimeStyle getUserTimeStylePreference() { return DateTimeStyle.getStyle(Prefs.getUser(TIME_KEY)); }

  public static void setUserTimeStylePreference(DateTimeStyle s) { Prefs.setUser(TIME_KEY, s == null ? null : s.value); }

  public static DateTimeStyle getSystemTimeStylePreference() { return DateTimeStyle.getStyle(Prefs.getSystem(TIME_KEY, null)); }

  public static void setSystemTimeStylePreference(DateTimeStyle s) { Prefs.setSystem(TIME_KEY, s == null ? null : s.value); }

  /** Date and time format of the user's styles (default medium/short), language and zone. */
  public static DateFormat getUserDateTimeFormat() {
    DateTimeStyle d = DateTimeStyle.getStyle(Prefs.preferred(DATE_KEY, "medium"));
    DateTimeStyle t = DateTimeStyle.getStyle(Prefs.preferred(TIME_KEY, "short"));
    DateFormat f = DateFormat.getDateTimeInstance(d.getId(), t.getId(), LanguageSetting.getLocale());
    f.setTimeZone(TimeZone.getTimeZone(TimeZoneSetting.getPreferredTimeZone()));
    return f;
  }

  public static String getFormattedDateTime(Date date) {
    return date == null ? null : getUserDateTimeFormat().format(date);
  }
}
