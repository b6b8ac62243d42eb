// Stand-in for the presence service error: a message key into a resource bundle plus arguments.
package oracle.webcenter.collab.rtc;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class IMPException extends Exception {
  private final String mBundle;
  private final String mKey;
  private final Object[] mArgs;

  public IMPException(String message) {
    this(null, message, null, null);
  }

  public IMPException(String bundle, String key, Object[] args, Throwable cause) {
    super(key, cause);
    mBundle = bundle;
    mKey = key;
    mArgs = args;
  }

  /** Name of the resource bundle holding the message, or null when the key is the message. */
  public String getResourceBundle() { return mBundle; }

  public String getResourceKey() { return mKey; }

  public Object[] getResourceArguments() { return mArgs; }

  @Override
  public String getMessage() {
    String text = mKey;
    if (mBundle != null) {
      try {
        text = ResourceBundle.getBundle(mBundle).getString(mKey);
      } catch (RuntimeException e) {
        // keep the key
      }
    }
    return mArgs == null || text == null ? text : MessageFormat.format(text, mArgs);
  }
}
