// Stand-in for lifecycle error messages, by key of the lifecycle bundle.
package oracle.webcenter.lifecycle.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.webcenter.lifecycle.Messages;

public final class ExceptionUtil {
  private ExceptionUtil() {
  }

  public static String getMessage(String key) {
    try {
      return ResourceBundle.getBundle(Messages.class.getName()).getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }
}
