package oracle.webcenter.webcenterapp.preferences;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import oracle.mds.core.MDSSession;

/**
 * Preferences of the current user: language, time zone, date and time formats and home page.
 */
public interface WCPreferencesManager
{
    public String getPreferredLanguage();

    public void setPreferredLanguage(String preferredLanguage);

    public String getPreferredTimeFormat();

    public void setPreferredTimeFormat(String preferredTimeFormat);

    /** Resource keys of the time formats offered. */
    public List getTimeFormatList();

    public String getPreferredHomePage();

    public void setPreferredHomePage(String page);

    public List<TimeZone> getSupportedTimeZones();

    public TimeZone getPreferredTimeZone();

    public void setPreferredTimeZone(TimeZone timezone);

    public String getPreferredDateFormat();

    public void setPreferredDateFormat(String preferredDateFormat);

    /** Date patterns of the application's metadata, each with its format. */
    public Map<String, SimpleDateFormat> getFormattedDateList(MDSSession session);
}
