// Stand-in for design-time message helpers.
package oracle.webcenter.dt.utils;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class CommonUtils {
  private CommonUtils() {
  }

  public static String formatMessage(ResourceBundle bundle, String key, Object[] params) {
    return MessageFormat.format(bundle.getString(key), params);
  }
}
