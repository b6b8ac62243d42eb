/*
 * Backing bean for the user preferences page, which covers skins, time zones and accessibility
 * mode. The skin choices come from the Trinidad SkinFactory, filtered against the WebCenter
 * metadata include list and kept per instance until the last-modified time of trinidad-skins.xml
 * changes. The preferred skin is read from the ADF user preference node and falls back to a
 * system-wide default node. That default is seeded once from the metadata skin. Time zone,
 * accessibility mode and skin family delegate to the general settings classes, and the resolved
 * time zone is cached once per bean instance.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.ServletContext;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.prefs.ADFPreferences;
import oracle.adf.view.rich.util.DateTimeUtils;
import oracle.mds.core.MDSSession;
import oracle.webcenter.generalsettings.model.AccessibilityModeSetting;
import oracle.webcenter.generalsettings.model.SkinSetting;
import oracle.webcenter.generalsettings.model.TimeZoneSetting;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.skin.Skin;
import org.apache.myfaces.trinidad.skin.SkinFactory;

/**
 * Instance fields cache results for the life of one bean, while mDefaultPreference is static and
 * shared by every instance.
 */
public class UserPreferencesBean {
  
    private static final String CLASS_NAME = UserPreferencesBean.class.getName();
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(UserPreferencesBean.class, WebCenterErrorBundle.class.getName());

    // Parent Node Path for wcapp prefeerences in ADF preference store
    private static final String PREFERENCE_NODE_PATH = "/oracle/webcenter/webcenterapp/preferences";
    private static final String PREFERRED_SKIN_KEY = "PreferredSkin";
    private static final String ADF_FACES_SKINS_REL_PATH = "/WEB-INF/trinidad-skins.xml";

    /**
     * Appended to the upper-cased skin family to form a resource key, so family "abc" looks up
     * "ABC.DISPLAYNAME".
     */
    private static final String _DISPLAY_NAME = ".DISPLAYNAME";
    /**
     * Skin ids ending with this suffix are offered only when the metadata include list names them.
     */
    private static final String _DESKTOP_SKIN = ".desktop";
    /**
     * Skin ids ending with this suffix are always offered; they also end with _DESKTOP_SKIN, but
     * this test is checked first.
     */
    private static final String _DESKTOP_CUSTOM_SKIN = ".custom.desktop";
    /**
     * Stored values for the two accessibility modes offered by getAccessibilityModeList.
     */
    private static final String _DEFAULT_ACCESSIBILITY_MODE = "default";
    private static final String _SCREEN_READER_MODE = "screenReader";



    /**
     * Starts at the system root and is repointed to PREFERENCE_NODE_PATH by the first default get
     * or set; all instances then share that node.
     */
    private static Preferences mDefaultPreference;
    private List<SelectItem> mAvailableSkins;
    /**
     * Starts at 0 and is compared against getFileLastModifiedTime, which returns Long.MAX_VALUE
     * when the skins file cannot be resolved.
     */
    private long mSkinsLastModifiedTime;
    /**
     * Set once a default skin is known to be stored; it stays false after a metadata failure so
     * the next call retries.
     */
    private boolean mIsDefaultSkinSeeded = false;
    private TimeZone mPreferredTimeZone;
    /**
     * Separates "not yet looked up" from a looked-up value, so the preference store is read only
     * once per instance.
     */
    private boolean mIsPreferredTimeZoneFetched;

    // Initialize the defaultPreference using systemRoot()
    static {
        mDefaultPreference = ADFPreferences.systemRoot();
    }


    /**
     * Resolves a web-app relative path through the ServletContext of the current FacesContext, so
     * it needs an active JSF request. It returns null when the path is malformed or when the
     * container maps no resource to it.
     */
    private static URL getFileURL(String fileRelPath) {
        final String METHOD_NAME = "getFileURL";
        ServletContext svx =
            (ServletContext)FacesContext.getCurrentInstance().getExternalContext().getContext();
        URL fileUrl = null;
        try {
            fileUrl = svx.getResource(fileRelPath);
        } catch (MalformedURLException mux) {
            _LOG.severe(CLASS_NAME, METHOD_NAME,
                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                            WebCenterResourceBundle.UNABLE_TO_GENERATE_URL,
                                                            new Object[] { 
                                                            ADF_FACES_SKINS_REL_PATH }));
        }
        return fileUrl;
    }

    /**
     * Returns the skins file's modification time in milliseconds, or Long.MAX_VALUE whenever no
     * URL or URI can be obtained. A File that does not exist gives 0 from lastModified.
     */
    private static long getFileLastModifiedTime(String fileRelPath) {
        final String METHOD_NAME = "getFileLastModifiedTime";

        URL fileUrl = getFileURL(fileRelPath);
        if (fileUrl != null) {
            try {
                URI fileUri = fileUrl.toURI();
                if (fileUri == null) {
                    // This should never happen
                    return Long.MAX_VALUE;
                } else {
                    // A file: URI maps straight to a File; any other scheme builds a File from the
                    // full URI string, and lastModified returns 0 if no such path exists.
                    File file = "file".equals(fileUri.getScheme()) ? new File(fileUri) : new File(fileUri.toString());
                    if (file == null) {
                        // This should never happen
                        return Long.MAX_VALUE;
                    } else {
                        return file.lastModified();
                    }
                }
            } catch (URISyntaxException usex) {
                _LOG.severe(CLASS_NAME, METHOD_NAME,
                            WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                WebCenterResourceBundle.UNABLE_TO_OBTAIN_URI,
                                                                new Object[] { 
                                                                fileUrl.toString() }), usex);
                return Long.MAX_VALUE;
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Makes two passes: first it collects the skin family names allowed by the WebCenter metadata,
     * then it walks every registered skin id and keeps the allowed desktop ones. If the metadata
     * cannot be read, the exception skips both loops and an empty list is returned.
     */
    private static List<SelectItem> getAvailableSkinsList() {
        final String METHOD_NAME = "getAvailableSkinsList";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        List<SelectItem> availableSkins = new ArrayList<SelectItem>();
        ArrayList includeSkinList = new ArrayList();
        SkinFactory skinFactory = SkinFactory.getFactory();
        Iterator<String> availableSkinIDsItr = skinFactory.getSkinIds();
        Skin currSkin = null;
        FacesContext fctx = FacesContext.getCurrentInstance();
        try {
            WebCenterType.IncludeSkinType skinType =
                WebCenterConfig.getInstance().getWebCenterMetadata((MDSSession)ADFContext.getCurrent().getMDSSessionAsObject(),
                                                                   true).getIncludeSkin();
            // getSkinFamily is iterated raw and each element is cast, so any entry that is not a
            // SkinFamilyType would throw ClassCastException.
            ListIterator skinTypeItr = skinType.getSkinFamily().listIterator();
            // Collect the desktop skin names listed in the WebCenter metadata
            // that we shall display as choice.
            while (skinTypeItr.hasNext()) {
                WebCenterType.IncludeSkinType.SkinFamilyType skList =
                    (WebCenterType.IncludeSkinType.SkinFamilyType)skinTypeItr.next();
                includeSkinList.add(skList.getName());
                _LOG.finer(CLASS_NAME, METHOD_NAME,
                           WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                               WebCenterResourceBundle.SKIN_LIST_FROM_METADATA,
                                                               null), skList.getName());
            }
            while (availableSkinIDsItr.hasNext()) {
                String skinId = availableSkinIDsItr.next();
                // Example: "x.custom.desktop" is kept, "y.desktop" is kept only if the metadata
                // lists "y.desktop", and "z.pda" is dropped.
                if (skinId.endsWith(_DESKTOP_CUSTOM_SKIN) ||
                    (skinId.endsWith(_DESKTOP_SKIN) && includeSkinList.contains(skinId))) {
                    // getSkin may return null for an id it cannot build, and that id is then
                    // skipped silently.
                    currSkin = skinFactory.getSkin(fctx, skinId);
                    if (currSkin != null) {
                        String currSkinFamily = currSkin.getFamily();
                        String displayNameKey = currSkinFamily.toUpperCase() + _DISPLAY_NAME;
                        String currSkinDisplayName =
                            WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                displayNameKey, null);
                        // When the bundle has no entry, the lookup hands back the key itself, and
                        // the raw family name becomes the label instead.
                        if (currSkinDisplayName.equals(displayNameKey)) {
                            currSkinDisplayName = currSkinFamily;
                        }
                        // The item value is the skin family, not the skin id, so two ids sharing a
                        // family produce two items with the same value.
                        availableSkins.add(new SelectItem(currSkinFamily, currSkinDisplayName));
                    }
                }
            }
        } catch (WebCenterException wce) {
            _LOG.severe(CLASS_NAME, METHOD_NAME,
                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                            WebCenterResourceBundle.UNABLE_TO_GET_SKIN_LIST,
                                                            null), wce);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        // Items are sorted by label so the picker shows translated names in order, whatever order
        // the factory gave.
        Collections.sort(availableSkins, new SelectItemComparator());
        return availableSkins;
    }

    /**
     * Reads a key from the shared system preference node. It returns defVal when the node is
     * missing, when the key is unset, or when the backing store fails.
     */
    private String getDefaultPreference(String key, String defVal) {
        final String METHOD_NAME = "getDefaultPreference";
        _LOG.finer(CLASS_NAME, METHOD_NAME, "Getting default preference for:", key);

        try {
            // The path is absolute, so this check resolves from the root even after
            // mDefaultPreference has been repointed.
            if (!mDefaultPreference.nodeExists(PREFERENCE_NODE_PATH)) {
                return defVal; // We couldn't get the value return dessignated
                // default
            } else {
                // Repoints the shared cache once, so later reads use the node directly instead of
                // looking it up from the root.
                if (!mDefaultPreference.absolutePath().equals(PREFERENCE_NODE_PATH)) {
                    mDefaultPreference =
                            mDefaultPreference.node(PREFERENCE_NODE_PATH); // Point the cache
                }
                return mDefaultPreference.get(key, defVal);
            }
        } catch (java.util.prefs.BackingStoreException bsex) {
            _LOG.severe(CLASS_NAME, METHOD_NAME,
                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                            WebCenterResourceBundle.UNABLE_TO_GET_DEFAULT_METADATA,
                                                            null),bsex);
        }
        return defVal;
    }

    /**
     * Creates the system preference node if needed and writes one key. A null val writes nothing,
     * but the node is still created.
     */
    private void setDefaultPreference(String key, String val) {
        final String METHOD_NAME = "setDefaultPreference";
        _LOG.finer(CLASS_NAME, METHOD_NAME, "Setting default preference for:", key);

        try {
            if (!mDefaultPreference.absolutePath().equals(PREFERENCE_NODE_PATH)) {
                mDefaultPreference =
                        ADFPreferences.systemRoot().node(PREFERENCE_NODE_PATH); // Create
                // node
                // if
                // it
                // doesn't
                // exists
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Created default preference node:",
                           PREFERENCE_NODE_PATH);
            }
            if (val != null) {
                mDefaultPreference.put(key, val);
                // Flushing at once persists the value, so other instances and nodes that read the
                // store see it without waiting for a later sync.
                mDefaultPreference.flush();
            }
        } catch (java.util.prefs.BackingStoreException bsex) {
            _LOG.severe(CLASS_NAME, METHOD_NAME,
                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                            WebCenterResourceBundle.UNABLE_TO_COMMINT_DEFAULT_PREFERENCE,
                                                            new Object[] { key }), bsex);
        }
    }

    /**
     * Same lookup as getDefaultPreference, but against the user root. Nothing is cached, so the
     * node is resolved on every call.
     */
    private String getUserPreference(String key, String defVal) {
        final String METHOD_NAME = "getUserPreference";
        _LOG.finer(CLASS_NAME, METHOD_NAME, "Getting user preference for:", key);
        try {
            Preferences userPreference = ADFPreferences.userRoot();
            if (!userPreference.nodeExists(PREFERENCE_NODE_PATH)) {
                return defVal; // We couldn't get the value return dessignated
                // default
            } else {
                if (!userPreference.absolutePath().equals(PREFERENCE_NODE_PATH)) {
                    userPreference = userPreference.node(PREFERENCE_NODE_PATH);
                }
                return userPreference.get(key, defVal);
            }
        } catch (java.util.prefs.BackingStoreException bsex) {
            _LOG.severe(CLASS_NAME, METHOD_NAME,
                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                            WebCenterResourceBundle.UNABLE_TO_CONFIRM_NODE,
                                                            null), bsex);
        }
        return defVal;
    }

    /**
     * Writes one key under the user root and creates the node on first use. A null val leaves any
     * stored value unchanged.
     */
    private void setUserPreference(String key, String val) {
        final String METHOD_NAME = "setUserPreference";
        try {
            _LOG.finer(CLASS_NAME, METHOD_NAME, "Setting useri preference for:", key);
            Preferences userPreference = ADFPreferences.userRoot();
            if (!userPreference.absolutePath().equals(PREFERENCE_NODE_PATH)) {
                userPreference =
                        ADFPreferences.userRoot().node(PREFERENCE_NODE_PATH); // Create node if
                // it doesn't exists
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Created user preference node:",
                           PREFERENCE_NODE_PATH);

            }
            if (val != null) {
                userPreference.put(key, val);
                userPreference.flush();
            }
        } catch (java.util.prefs.BackingStoreException bsex) {
            _LOG.severe(CLASS_NAME, METHOD_NAME,
                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                            WebCenterResourceBundle.UNABLE_TO_COMMINT_USER_PREFERENCE,
                                                            new Object[] { key }), bsex);
        }
    }

    /**
     * Rebuilds the list when the file time differs from the last seen one, otherwise it reuses the
     * cache. Trace: on the first call the field is 0; a time T > 0 rebuilds, and Long.MAX_VALUE
     * also rebuilds once. A time of 0 equals the initial value, so the null check below builds the
     * list instead.
     */
    public List<SelectItem> getAvailableSkins() {
        long currLastModifiedTime = getFileLastModifiedTime(ADF_FACES_SKINS_REL_PATH);
        if (currLastModifiedTime != mSkinsLastModifiedTime) {
            mSkinsLastModifiedTime = currLastModifiedTime;
            mAvailableSkins = getAvailableSkinsList();
            return mAvailableSkins;
        } else if (mAvailableSkins == null) {
            mAvailableSkins = getAvailableSkinsList();
            return mAvailableSkins;
        }
        return mAvailableSkins;
    }


    public String getPreferredSkin() {
        // getDefaultSkin runs even when a user value exists, because Java evaluates the argument
        // first, so seeding happens on any call.
        return getUserPreference(PREFERRED_SKIN_KEY, getDefaultSkin());
    }

    /**
     * Unlike the no-arg form, this overload never seeds the default skin.
     */
    public String getPreferredSkin(String defVal) {
        return getUserPreference(PREFERRED_SKIN_KEY, defVal);
    }

    public void setPreferredSkin(String skin) {
        setUserPreference(PREFERRED_SKIN_KEY, skin);
    }

    /**
     * Seeds first so that, on a fresh store, the metadata skin is returned rather than null.
     */
    public String getDefaultSkin() {
        seedDefaultSkin();
        return getDefaultPreference(PREFERRED_SKIN_KEY, null);
    }

    public void setDefaultSkin(String skin) {
        setDefaultPreference(PREFERRED_SKIN_KEY, skin);
    }

    /**
     * Seeding copies the metadata skin into the system node only when no default is stored yet. If
     * the metadata skin is null, setDefaultPreference writes nothing, yet the flag is still set,
     * so no further seeding is tried on this instance.
     */
    private void seedDefaultSkin() {
        final String METHOD_NAME = "seedDefaultSkin";
        if (!mIsDefaultSkinSeeded && !mIsDefaultSkinSeeded) {
            String defSkin = getDefaultPreference(PREFERRED_SKIN_KEY, null);
            if (defSkin == null) {
                try {
                    String skinFromMetadata =
                        WebCenterConfig.getInstance().getWebCenterMetadata((MDSSession)ADFContext.getCurrent().getMDSSessionAsObject(),
                                                                           true).getSkin();
                    setDefaultSkin(skinFromMetadata);
                    mIsDefaultSkinSeeded = true;
                } catch (WebCenterException wex) {
                    _LOG.severe(CLASS_NAME, METHOD_NAME,
                                WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                    WebCenterResourceBundle.UNABLE_TO_GET_DEFAULT_METADATA,
                                                                    null), wex);
                }
            } else {
                mIsDefaultSkinSeeded = true;
            }
        }
    }

    /**
     * Delegates to ADF Faces for its common time zone choices; nothing is cached here.
     */
    public List<SelectItem> getSupportedTimeZonesList() {
        List<SelectItem> commonTimeZoneSelectItems = DateTimeUtils.getCommonTimeZoneSelectItems();
        return commonTimeZoneSelectItems;
    }


    public String getPreferredTimeZoneId() {
        // Delegates straight to TimeZoneSetting and does not touch the cached TimeZone that
        // getPreferredTimeZone returns.
        return TimeZoneSetting.getUserTimeZonePref();
    }

    public void setPreferredTimeZoneId(String timezone) {
        TimeZoneSetting.setUserTimeZonePref(timezone);
    }

    public String getDefaultTimeZoneId() {
        // Delegates to TimeZoneSetting; this bean keeps no copy of the value.
        return TimeZoneSetting.getDefaultTimeZone();
    }

    public void setDefaultTimeZoneId(String timezone) {
        TimeZoneSetting.setDefaultTimeZone(timezone);
    }

    /**
     * Resolves the user's time zone once per instance. Later calls to setPreferredTimeZoneId on
     * the same bean do not change what this returns.
     */
    public TimeZone getPreferredTimeZone() {
        final String METHOD_NAME = "getPreferredTimeZone";

        if (mIsPreferredTimeZoneFetched) {
            _LOG.finer(CLASS_NAME, METHOD_NAME, "Returning timezone id:" + mPreferredTimeZone);
            return mPreferredTimeZone;
        }
        String timeZoneId = TimeZoneSetting.getUserTimeZonePref();
        // The flag is set before resolving, so even a null id counts as fetched.
        mIsPreferredTimeZoneFetched = true;
        _LOG.finer(CLASS_NAME, METHOD_NAME,
                   "Timezone id retrieved from preference store=" + timeZoneId);
        // A null id falls back to the JVM default zone. An unrecognised id makes
        // TimeZone.getTimeZone return GMT rather than null.
        mPreferredTimeZone =
                timeZoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
        _LOG.finer(CLASS_NAME, METHOD_NAME,
                   "Returning timezone id:" + (mPreferredTimeZone == null ? "Null Object" :
                                               mPreferredTimeZone.getID()));
        return mPreferredTimeZone;

    }


    /**
     * Passing null stores the default mode explicitly, which replaces any earlier choice.
     */
    public void setAccessibilityMode(String mode) {
        if (mode != null) {
            AccessibilityModeSetting.setUserAccessibilityModePref(mode);
        } else {
            AccessibilityModeSetting.setUserAccessibilityModePref(AccessibilityModeSetting.getDefaultAccessibilityMode());
        }
    }
    
    /**
     * Builds fresh items on every call, with the screen reader mode listed first. Item values are
     * the strings stored as the preference, and labels come from the resource bundle.
     */
    public List<SelectItem> getAccessibilityModeList() {
        List<SelectItem> modes = new ArrayList<SelectItem>();
        String defaultLabel = WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                            WebCenterResourceBundle.DEFAULT_ACCESSIBILITY_MODE_LABEL,
                                                            null);
        String screenReaderLabel = WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                       WebCenterResourceBundle.SCREEN_READER_MODE_LABEL,
                                                                       null);                                                   
        modes.add(new SelectItem(_SCREEN_READER_MODE, screenReaderLabel));
        modes.add(new SelectItem(_DEFAULT_ACCESSIBILITY_MODE, defaultLabel));
        
        return modes;
    }
    
    public String getAccessibilityMode() {
        // When no mode is preferred, the default mode is shown, so the selector always has a
        // value.
        String preferredMode = AccessibilityModeSetting.getPreferredAccessibilityMode();
        
        return preferredMode == null ? 
            AccessibilityModeSetting.getDefaultAccessibilityMode() : preferredMode;
    }
    
    /**
     * Reads the skin through SkinSetting, a separate path from the PREFERRED_SKIN_KEY node used by
     * getPreferredSkin.
     */
    public String getSkinFamily(){
       return SkinSetting.getPreferredSkin();
    }
    
    public void setSkinFamily(String skin){
        // Writes through SkinSetting's user preference, not through setPreferredSkin.
        SkinSetting.setUserSkinPref(skin);
    }  
    
    /**
     * The picker is disabled when the effective skin family is an EL value expression rather than
     * a literal name, as judged by WebCenterViewUtilsBean.
     */
    public boolean isSkinPickerDisabled() {
       final String METHOD_NAME = "isSkinPickerDisabled";
       _LOG.entering(CLASS_NAME, METHOD_NAME);
       
       boolean disableSkinPicker = WebCenterViewUtilsBean.isValueExpression(getSkinFamily());
       
       _LOG.exiting(CLASS_NAME, METHOD_NAME, disableSkinPicker);
       return disableSkinPicker;
    }
    
    /**
     * Returns a new Date for the current instant on every call.
     */
    public  Date getCurrentDate() {
        final Calendar calendar = Calendar.getInstance(); 
        return calendar.getTime();
    }
    
    /**
     * Orders items by label using String.compareTo, which is case-sensitive, so labels starting
     * with capitals sort before lower-case ones.
     */
    private static class SelectItemComparator implements Comparator<SelectItem> {
        public int compare(SelectItem first, SelectItem second) {
            return first.getLabel().compareTo(second.getLabel());
        }

        @Override
        public boolean equals(Object comparator) {
            // Delegates to Object.equals, so two comparators are equal only when they are the same
            // instance.
            return super.equals(comparator);
        }
    }        
}
