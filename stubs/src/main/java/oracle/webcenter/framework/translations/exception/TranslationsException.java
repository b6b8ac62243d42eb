// Stand-in for the translations exception: a bundle key and its arguments.
package oracle.webcenter.framework.translations.exception;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TranslationsException extends Exception {
  private final String mBundle, mKey, mDetail;
  private final Object[] mArgs;
  public TranslationsException(String bundle, String key, Object[] args, Throwable cause, String detail) {
    super(key, cause);
    mBundle = bundle; mKey = key; mArgs = args; mDetail = detail;
  }
  public String getMessage() {
    String p = mKey;
    try { if (mBundle != null) p = ResourceBundle.getBundle(mBundle).getString(mKey); } catch (MissingResourceException e) { }
    return mArgs == null ? p : MessageFormat.format(p, mArgs);
  }
}
