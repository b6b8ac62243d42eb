// Stand-in for the resource catalog design-time messages.
package oracle.webcenter.rc.dt.utils;

import java.util.Map;

public final class MessageHelper {
  private static final Map<String, String> sMessages = Map.of("BROWSE_FILES_TOOLTIP", "Browse...");

  private MessageHelper() {
  }

  public static String get(String key) {
    return sMessages.getOrDefault(key, key);
  }
}
