// Stand-in for the presence preferences: display names users chose for their contacts.
package oracle.webcenter.collab.rtc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMPPreferences {
  private static final Map<String, String> DISPLAY_NAMES = new ConcurrentHashMap<>();

  /** The chosen display name, or null when none was chosen. */
  public String getDisplayNameFromUI(String username) {
    return username == null ? null : DISPLAY_NAMES.get(username);
  }
}
