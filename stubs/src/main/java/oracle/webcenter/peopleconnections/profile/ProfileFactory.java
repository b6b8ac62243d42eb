// Stand-in for oracle.webcenter.peopleconnections.profile.ProfileFactory: the profile manager and the
// general preferences of the profile service.
package oracle.webcenter.peopleconnections.profile;

import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.peopleconnections.preference.PreferencesManager;
import oracle.webcenter.peopleconnections.preference.PreferencesManagerFactory;

public class ProfileFactory {
  private static final UserProfileManager sManager = new UserProfileManager();

  public static UserProfileManager getProfileManager() { return sManager; }

  public static PreferencesManager getGenericPreferencesManager() {
    return PreferencesManagerFactory.getInstance().createPreferencesManager(Utility.getApplicationName(), null,
                                                                            "oracle.webcenter.peopleconnections.profile");
  }
}
