/*
 * Bean exposing a user's language, time zone and date/time style preferences. Each getter and
 * setter delegates to the static LanguageSetting, TimeZoneSetting or DateFormatSetting, and the
 * class holds no state of its own. Styles travel as strings: getters return
 * DateTimeStyle.getValue() or null, and setters convert with DateTimeStyle.getStyle. The date and
 * time option lists format the current moment in every style, using the current locale and
 * preferred time zone. Styles that print the same text are dropped from those lists. Password
 * changes go to WebCenterSecurityUtils.
 */
package oracle.webcenter.webcenterapp.internal.model.preference;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.generalsettings.model.DateFormatSetting;
import oracle.webcenter.generalsettings.model.LanguageSetting;
import oracle.webcenter.generalsettings.model.TimeZoneSetting;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

/**
 * WebCenterUserPreferenceDC is a java backing bean for User preferences
 */
public class WebCenterUserPreferenceDC {

    private static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterUserPreferenceDC.class);
    //Fully qualified class name
    private static final String CLASS_NAME = WebCenterUserPreferenceDC.class.getName();

    /**
     * WebCenterUserPreferenceDC constructor
     */
    public WebCenterUserPreferenceDC() {
        super();
        final String METHOD_NAME = "WebCenterUserPreferenceDC";
        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "WebCenterUserPreferenceDC constructed.");
        }
    }

    public String getPreferredLanguage() {
        return LanguageSetting.getUserLanguagePref();
    }

    public void setPreferredLanguage(String preferredLanguage) {
        LanguageSetting.setUserLanguagePref(preferredLanguage);
    }

    public String getDefaultLanguage() {
        return LanguageSetting.getDefaultLanguage();
    }

    public void setDefaultLanguage(String defaultLanguage) {
        LanguageSetting.setDefaultLanguage(defaultLanguage);
    }


    /**
     * The lang argument is not used; the helper takes the locale from LanguageSetting, falling
     * back to WebCenterUtils.
     */
    public List<PreferenceSelectItem> getSupportedTimeStyleOptionsList(String lang) {
        return getDateOrTimeStyleOptionsList(true);
    }

    public String getPreferredTimeStyle() {
        DateFormatSetting.DateTimeStyle tsPref = DateFormatSetting.getUserTimeStylePreference();
        // A missing user preference yields null instead of dereferencing a null style.
        return tsPref != null ? tsPref.getValue() : null;
    }

    public void setPreferredTimeStyle(String preferredTimeFormat) {
        DateFormatSetting.setUserTimeStylePreference(DateFormatSetting.DateTimeStyle.getStyle(preferredTimeFormat));
    }

    public String getDefaultTimeStyle() {
        DateFormatSetting.DateTimeStyle tsPref = DateFormatSetting.getSystemTimeStylePreference();
        return tsPref != null ? tsPref.getValue() : null;
    }

    public void setDefaultTimeStyle(String defaultTimeFormat) {
        DateFormatSetting.setSystemTimeStylePreference(DateFormatSetting.DateTimeStyle.getStyle(defaultTimeFormat));
    }

    /**
     * Changes the password of the given user.
     * 
     * @param userName
     * @param oldPassword
     * @param newPassword
     */
    public void setUserPassword(String userName, String oldPassword, String newPassword) throws WebCenterException {
        WebCenterSecurityUtils.setPassword(userName, oldPassword, newPassword);
    }

    public String getPreferredTimeZone() {
        return TimeZoneSetting.getUserTimeZonePref();
    }

    public void setPreferredTimeZone(String timezone) {
        TimeZoneSetting.setUserTimeZonePref(timezone);
    }

    public String getDefaultTimeZone() {
        return TimeZoneSetting.getDefaultTimeZone();
    }

    public void setDefaultTimeZone(String timezone) {
        TimeZoneSetting.setDefaultTimeZone(timezone);
    }

    /**
     * Same null handling as the time style getter, applied to the user's date style.
     */
    public String getPreferredDateStyle() {
        DateFormatSetting.DateTimeStyle dsPref = DateFormatSetting.getUserDateStylePreference();
        return dsPref != null ? dsPref.getValue() : null;
    }

    public void setPreferredDateStyle(String formattedDate) {
        DateFormatSetting.setUserDateStylePreference(DateFormatSetting.DateTimeStyle.getStyle(formattedDate));
    }

    public List<PreferenceSelectItem> getSupportedDateStyleOptionsList(String lang) {
        return getDateOrTimeStyleOptionsList(false);
    }

    /**
     * Nothing to flush here, since every setter already writes through to the setting classes.
     */
    public void commitPreferences() {
        // no-op
    }

    private List<PreferenceSelectItem> getDateOrTimeStyleOptionsList(boolean timeStyleReqd) {
        final String METHOD_NAME = "getDateOrTimeStyleOptionsList";
        if (_LOG.isFinest()) {
            _LOG.entering(CLASS_NAME, METHOD_NAME, timeStyleReqd);
        }
        List<PreferenceSelectItem> optionsList = new ArrayList<PreferenceSelectItem>();
        java.text.DateFormat df = null;
        String formattedDate = null;
        PreferenceSelectItem styleOption = null;
        // LanguageSetting may have no locale; the current locale from WebCenterUtils is then used.
        Locale currLocale = LanguageSetting.getLocale();

        if (currLocale == null) {
            currLocale = WebCenterUtils.getCurrentLocale();
        }
        
        // One shared instant, so every style formats the same moment and sample strings are
        // comparable.
        Date currDate = new Date();
        Set<String> fmtdDateTimeSet = new HashSet<String>();
        String tzId = TimeZoneSetting.getPreferredTimeZone();
        // The preferred time zone id is converted once and applied to every formatter, so the
        // samples show the user's local time.
        TimeZone tz = TimeZone.getTimeZone(tzId);
        // style.getId() is passed as the java.text.DateFormat style int, so enum order decides the
        // order of the options.
        for (DateFormatSetting.DateTimeStyle style : DateFormatSetting.DateTimeStyle.values()) {
            if (timeStyleReqd) {
                df = java.text.DateFormat.getTimeInstance(style.getId(), currLocale);
            } else {
                df = java.text.DateFormat.getDateInstance(style.getId(), currLocale);
            }
            if (df != null) {
                
                df.setTimeZone(tz);
                formattedDate = df.format(currDate);
                // Duplicate samples are skipped. Example: if two time styles both print "3:45:12
                // PM" in the locale, only the style earlier in values() is offered.
                if (!fmtdDateTimeSet.contains(formattedDate)) {
                    if  (_LOG.isFinest())  {
                        final String type = timeStyleReqd ? "time" : "date";
                        _LOG.finest(CLASS_NAME, METHOD_NAME, 
                                    "Type {0} - formatted string for style {1}, locale {2} is:{3}", 
                                    new Object[] {type, style.getValue(), currLocale, formattedDate});                        
                    }
                    fmtdDateTimeSet.add(formattedDate);
                    // The value is the style's string key, which the setters accept back, and the
                    // label is the sample text shown to the user.
                    styleOption = new PreferenceSelectItem(style.getValue(), formattedDate);
                    optionsList.add(styleOption);
                }
            }
        }
        if (_LOG.isFinest()) {
            _LOG.exiting(CLASS_NAME, METHOD_NAME, optionsList);
        }
        return optionsList;
    }
}
