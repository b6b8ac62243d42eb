/*
 * Reads and stores a user's general preferences. Language, date style, time style and time zone
 * are handed to the general-settings classes. The preferred home page is kept under one fixed node
 * of the ADF user preferences tree. The instance field mUserPreference starts at the user root and
 * is moved to that node lazily: reads move to it only if it already exists, while writes create
 * it. getFormattedDateList reads date-format patterns from MDS metadata and builds one
 * SimpleDateFormat per pattern.
 */
package oracle.webcenter.webcenterapp.internal.model.preferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.prefs.ADFPreferences;
import oracle.mds.core.MDSSession;
import oracle.webcenter.generalsettings.model.DateFormatSetting;
import oracle.webcenter.generalsettings.model.LanguageSetting;
import oracle.webcenter.generalsettings.model.TimeZoneSetting;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.model.preference.DateFormat;
import oracle.webcenter.webcenterapp.internal.model.preference.PreferenceSelectItem;
import oracle.webcenter.webcenterapp.preferences.WCPreferencesManager;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

/**
 * The WebCenter preferences manager implementation.
 */
public class WCPreferencesManagerImpl implements WCPreferencesManager {

    /**
     * Starts at the user root and is swapped for the preference node on first use. Both
     * getUserPreference and setUserPreference compare its absolute path with PREFERENCE_NODE_PATH
     * to decide whether to switch.
     */
    private Preferences mUserPreference = ADFPreferences.userRoot();
    private static Preferences mDefaultPreference;
    private static final String PREFERENCE_NODE_PATH = "/oracle/webcenter/webcenterapp/preferences";
    /**
     * Only key stored under PREFERENCE_NODE_PATH by this class; getPreferredHomePage and
     * setPreferredHomePage share it.
     */
    private static final String PREF_HOME_PAGE_KEY = "PreferredHomePage";

    /**
     * public default constructor.
     */
    public WCPreferencesManagerImpl() {       
    }     
    
    public String getPreferredLanguage() {        
      return LanguageSetting.getUserLanguagePref();
    }

    public void setPreferredLanguage(String preferredLanguage) {
      LanguageSetting.setUserLanguagePref(preferredLanguage);        
    }

    public String getPreferredTimeFormat() {
      DateFormatSetting.DateTimeStyle tsPref = DateFormatSetting.getUserTimeStylePreference();
      // Null when no time style is stored; otherwise the style's string value, which
      // setPreferredTimeFormat turns back into a style through DateTimeStyle.getStyle.
      return tsPref != null? tsPref.getValue(): null;
    }

    public void setPreferredTimeFormat(String preferredTimeFormat) {
       DateFormatSetting.setUserTimeStylePreference(DateFormatSetting.DateTimeStyle.getStyle(preferredTimeFormat));  
    }

    public List getTimeFormatList() {
        List formats = new ArrayList();
        formats.add(WebCenterResourceBundle.PREFERENCE_GENERAL_12_HOUR);
        formats.add(WebCenterResourceBundle.PREFERENCE_GENERAL_24_HOUR);
        return formats;
    }

    public String getPreferredHomePage() {
        return getUserPreference(PREF_HOME_PAGE_KEY);
    }

    public void setPreferredHomePage(String page) {
        setUserPreference(PREF_HOME_PAGE_KEY,page);
    }

    public List<TimeZone> getSupportedTimeZones() {
       return null;
    }

    public TimeZone getPreferredTimeZone() {
       // TimeZone.getTimeZone gives GMT for an ID it does not recognise, so an unknown stored ID
       // does not fail here.
       return TimeZone.getTimeZone(TimeZoneSetting.getUserTimeZonePref());
    }

    public void setPreferredTimeZone(TimeZone timezone) {
       // Only the zone ID is stored, so timezone must be non-null; custom rules on the object are
       // not kept.
       TimeZoneSetting.setUserTimeZonePref(timezone.getID());        
    }

    public String getPreferredDateFormat() {
      DateFormatSetting.DateTimeStyle dsPref = DateFormatSetting.getUserDateStylePreference();
      return dsPref != null? dsPref.getValue(): null;
    }

    public void setPreferredDateFormat(String preferredDateFormat) {
      DateFormatSetting.setUserDateStylePreference(DateFormatSetting.DateTimeStyle.getStyle(preferredDateFormat));        
    }

    /**
     * Each pattern string is both key and source of its formatter, so duplicate patterns in the
     * metadata collapse to one entry. Callers must handle null, which is returned when the
     * metadata or its values are missing or a WebCenterException is thrown.
     */
    public Map<String, SimpleDateFormat> getFormattedDateList(MDSSession session) {

        DateFormat dateFormat = new DateFormat();
        Map<String, SimpleDateFormat> returnDate = new HashMap<String, SimpleDateFormat>();
        try {
            Map formatData = dateFormat.getMetadata(session);

            if ( formatData == null ) {
                return null;
            }

            // get the date we will use for the labels
            long currentTime = System.currentTimeMillis();
            Collection values = formatData.values();

            if ( values == null ) {
                return null;
            }
            Iterator iter = values.iterator();

            if ( iter == null ) {
                return null;
            }
            String value = null;
            SimpleDateFormat simpleFormat = null;
            Date today = new Date(currentTime);
            String formattedDate = null;
            PreferenceSelectItem item = null;
            while ( iter.hasNext() ) {
                // Every metadata value is cast to String; any other type raises
                // ClassCastException, which the catch below does not handle.
                value = (String) iter.next();

                if ( value == null ) {
                    continue;
                }
                // An invalid pattern makes the constructor throw IllegalArgumentException, which
                // is not caught. For example, the value "dd/MM/yyyy" is stored under the key
                // "dd/MM/yyyy" with a formatter for that pattern.
                simpleFormat = new SimpleDateFormat(value);
                returnDate.put(value, simpleFormat);
            }
            return returnDate;
           

        } catch (WebCenterException e) {
            WCConstants.LOGGER.log(ADFLogger.WARNING, "Error getting date format metadata :", e);
            return null;
        }


    }

    /**
     * Returns null in three cases: the node does not exist, the key is unset, or the backing store
     * cannot be checked.
     */
    private String getUserPreference(String key) {

        WCConstants.LOGGER.log(ADFLogger.TRACE, "Getting user preference for:",key);
        try {
            //Check if the preference node exists, if not, calling one of the get api's would create it. There is no need to create it when the user opens the preference popup.
            //Note, for other cases, the get call shall always return null as the preference node is not created. 
            if(mUserPreference.nodeExists(PREFERENCE_NODE_PATH)){
                // After the first successful read the field already points at the node, so later
                // calls skip the lookup.
                if (!mUserPreference.absolutePath().equals(PREFERENCE_NODE_PATH) ) {
                    mUserPreference = mUserPreference.node(PREFERENCE_NODE_PATH);
                }
                return mUserPreference.get(key,null);
            }else{
                return null;
            }
        } catch (BackingStoreException bsex) {
            WCConstants.LOGGER.severe("Could not confirm node existence", bsex);
        }
        return null;    
    }

    private void setUserPreference(String key, String value) {
     WCConstants.LOGGER.log(ADFLogger.TRACE, "Setting user preference for:",key);
        // Unlike the read path, node() creates the node if it is absent. The first save is
        // therefore what brings the node into being.
        if (!mUserPreference.absolutePath().equals(PREFERENCE_NODE_PATH) ) {
            mUserPreference = ADFPreferences.userRoot().node(PREFERENCE_NODE_PATH);
            WCConstants.LOGGER.log(ADFLogger.TRACE, "Created user preference node:",PREFERENCE_NODE_PATH);
        }
        
        //Set preference only if its not null or else it creates a null entry in preference node. The code above ensures that the preference
        //node gets created only when a preference is saved.
        if(value!=null){
            // Because null is skipped, passing null never clears a stored home page; the previous
            // value stays.
            mUserPreference.put(key,value);        
        }
    }

}
