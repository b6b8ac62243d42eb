package oracle.webcenter.spaces;

import java.util.Locale;

import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * Error of the spaces model. The message is the key of a resource bundle formatted with the
 * arguments; with a null key the message is the cause's.
 */
public class SpacesException extends WebCenterException {

  private final Locale mLocale;

  /**
   * @param bundleName resource bundle holding the message, e.g. SpacesErrorBundle
   * @param key message key in the bundle
   * @param args message arguments, may be null
   * @param cause the error that caused this one, may be null
   * @param locale locale of the message; null for the default locale
   */
  public SpacesException(String bundleName, String key, Object[] args, Throwable cause,
                         Locale locale) {
    super(bundleName, key, args, cause);
    mLocale = locale;
  }

  @Override
  public String getMessage() {
    if (getResourceKey() == null && getCause() != null) {
      return getCause().getMessage();
    }
    return getLocalizedMessage(mLocale);
  }

  private static final long serialVersionUID = 1L;
}
