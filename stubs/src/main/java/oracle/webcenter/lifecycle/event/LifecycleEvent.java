// Stand-in for oracle.webcenter.lifecycle.event.LifecycleEvent: a step of an export or import, with its
// message (a key of the lifecycle Messages bundle, or plain text).
package oracle.webcenter.lifecycle.event;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LifecycleEvent {
  public enum OperationType {
    EXPORT, IMPORT, UPGRADE
  }

  private final OperationType mType;
  private final String mKey;
  private final Object[] mArgs;

  public LifecycleEvent(OperationType type, String messageKey, Object... args) {
    mType = type;
    mKey = messageKey;
    mArgs = args;
  }

  public String getMessage() { return getMessage(Locale.getDefault()); }

  public String getMessage(Locale locale) {
    String pattern = mKey;
    try {
      pattern = ResourceBundle.getBundle("oracle.webcenter.lifecycle.Messages", locale).getString(mKey);
    } catch (MissingResourceException e) {
      // plain text
    }
    return mArgs == null || mArgs.length == 0 ? pattern : MessageFormat.format(pattern, mArgs);
  }
}
