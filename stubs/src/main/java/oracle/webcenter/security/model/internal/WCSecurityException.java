// Stand-in for oracle.webcenter.security.model.internal.WCSecurityException: failure of the security services.
package oracle.webcenter.security.model.internal;

public class WCSecurityException extends RuntimeException {
  /** A failure described by a key of a message bundle. */
  public WCSecurityException(String bundleName, String key, Exception cause) {
    super(key, cause);
  }
}
