/*
 * Backs a settings form for activity streaming preferences in the current scope. The constructor
 * loads the system preferences from a manager bound to the application name, the current scope's
 * GUID and the activitystreaming area. It then seeds two entries when they are absent: access
 * control as "MODERATOR" and the miniview line count as "5". The getters and setters only read and
 * change the Preference objects held in mSettingMap, and processAction later saves every entry in
 * that map. Any failure in loading or saving is wrapped as a WebCenterException, unless it already
 * is one, and shown on the page.
 */
package oracle.webcenter.community.internal.view.backing;

import java.util.Map;

import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import oracle.webcenter.peopleconnections.preference.Preference;
import oracle.webcenter.peopleconnections.preference.PreferencesManager;
import oracle.webcenter.peopleconnections.preference.PreferencesManagerFactory;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

public class CommunityActivityStreamingBean implements ActionListener  {
    int numLinesInMiniview;
    PreferencesManager pm;
    Map<String, Preference> mSettingMap;

    String accessControl;

    public CommunityActivityStreamingBean() {
        
        String currentScopeGUID = WCApplicationContext.getCurrentInstance().getCurrentScope().getGUID();
        pm = PreferencesManagerFactory.getInstance().createPreferencesManager(
                                WebCenterSecurityUtils.getApplicationName(), currentScopeGUID,
                            "oracle.webcenter.activitystreaming");
        
        try{
            // The returned map is kept and extended with put, so seeded defaults are saved by
            // processAction together with the preferences that already existed.
            mSettingMap = pm.getSystemPreferences();

            //Update the Access Control to default
            if (mSettingMap.get("oracle.webcenter.groupspaces.activitystreaming.accesscontrol.value") == null) {
                Preference newPref =
                    pm.createSystemPreference("oracle.webcenter.groupspaces.activitystreaming.accesscontrol.value", "MODERATOR");
                mSettingMap.put("oracle.webcenter.groupspaces.activitystreaming.accesscontrol.value", newPref);
            }
              
            //Update Miniview line# to default
            if (mSettingMap.get("oracle.webcenter.groupspaces.activitystreaming.numLinesInMiniview.value") == null) {
                Preference newPref =
                    pm.createSystemPreference("oracle.webcenter.groupspaces.activitystreaming.numLinesInMiniview.value", "5");
                mSettingMap.put("oracle.webcenter.groupspaces.activitystreaming.numLinesInMiniview.value", newPref);
            }

        } catch (Exception e) {
            // communityName is set by its field initializer before this constructor body runs, so
            // the error message can name the current space.
            WebCenterException ex;

            if (e instanceof WebCenterException) {
                ex = (WebCenterException)e;
            } else {
                ex =
                        new WebCenterException(SpacesErrorBundle.class.getName(),
                                               SpacesErrorBundle.ERROR_CHECK_GS_PREF,
                                               new Object[] { communityName }, e);
            }
            
            // Display the error on the page
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
    }

    /**
     * Expects the constructor to have placed this entry in mSettingMap; only the in-memory
     * Preference changes here.
     */
    public void setNumLinesInMiniview(int num) {
        // the value is saved when the save button is clicked
        Preference puv = mSettingMap.get("oracle.webcenter.groupspaces.activitystreaming.numLinesInMiniview.value");
        puv.setValue(String.valueOf(num));
    }

    public int getNumLinesInMiniview() {
        Preference puv = mSettingMap.get("oracle.webcenter.groupspaces.activitystreaming.numLinesInMiniview.value");
        // A stored value that is not a decimal integer makes parseInt throw NumberFormatException;
        // the seeded default "5" returns 5.
        return Integer.parseInt(puv.getValue());
    }

     /**
      * Stores the given string as-is, with no check against allowed levels; it is persisted only
      * by processAction.
      */
     public void setAccessControl(String accessControl) {
        // the value is saved when the save button is clicked
        Preference puv = mSettingMap.get("oracle.webcenter.groupspaces.activitystreaming.accesscontrol.value");

        puv.setValue(accessControl);
    }

    public String getAccessControl() {
        Preference puv = mSettingMap.get("oracle.webcenter.groupspaces.activitystreaming.accesscontrol.value");
        return puv.getValue();
    }

    /**
     * Saves each Preference in the map, changed or not; an exception stops the loop, so entries
     * after the failing one are left unsaved.
     */
    @Override
    public void processAction(ActionEvent event) {
        
        try{

            //updated all the values that have been set. 
            for (String settingKey: mSettingMap.keySet()) {
                Preference puv = mSettingMap.get(settingKey);
                puv.save();
            }
            
        } catch (Exception e) {
            WebCenterException ex;

            if (e instanceof WebCenterException) {
                ex = (WebCenterException)e;
            } else {
                ex =
                        new WebCenterException(SpacesErrorBundle.class.getName(),
                                               SpacesErrorBundle.ERROR_CHECK_GS_PREF,
                                               new Object[] { communityName }, e);
            }
            
            // Display the error on the page
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }

    }
  
  /**
   * Instance field initializers run before the constructor body, so both error handlers see this
   * value.
   */
  String communityName = SpacesUtils.getCurrentSpaceName();
}
