/*
 * Decides whether the user may change their password by reading the site-layer preference
 * "general-profile-settings.changePassword" through the generic preferences manager. The answer is
 * true unless that preference is read successfully and holds false.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.util.Collections;
import java.util.Map;

import oracle.webcenter.peopleconnections.preference.Preference;
import oracle.webcenter.peopleconnections.preference.PreferenceException;
import oracle.webcenter.peopleconnections.preference.PreferencesManager;
import oracle.webcenter.peopleconnections.preference.SettingsLayer;
import oracle.webcenter.peopleconnections.profile.ProfileFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

public final class ChangePasswordBean {
    
    /**
     * Default Constructor.
     */
    public ChangePasswordBean() {
        super();        
    }
    
    /**
     * This method determines whether user is allowed to change his password from admin preferences. 
     * @return boolean determining whether user is allowed to change his password.
     */
    public boolean isPasswordChangeAllowed() {
        boolean passwordChangeAllowed = true;
        final String METHOD_NAME = "isPasswordChangeAllowed";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        try {
            final PreferencesManager preferencesManager =
                ProfileFactory.getGenericPreferencesManager();
            final Map<String, Preference> adminSettings = preferencesManager.getPreferences(
                Collections.singletonList(SettingsLayer.SITE), null, null);
            // If the preference is absent, get returns null and the call throws
            // NullPointerException, which the generic catch handles.
            passwordChangeAllowed =
                    adminSettings.get("general-profile-settings.changePassword").getBooleanValue();
        } catch (PreferenceException e) {
            // A preference-store failure is only logged, and the change stays allowed.
            WCConstants.LOGGER.fine(CLASS_NAME,METHOD_NAME, "deafulting passwordChangeAllowed to true because of exception "+e.toString()); 
            passwordChangeAllowed = true;
        }
        catch(Exception e){
            // Any other failure is shown to the user as an error, yet the method still returns
            // true.
            WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(null,null,null,e,null));
        }
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME, Boolean.valueOf(passwordChangeAllowed));
        return passwordChangeAllowed;
    }
    
    private static final String CLASS_NAME =
            ChangePasswordBean.class.getCanonicalName();
}
