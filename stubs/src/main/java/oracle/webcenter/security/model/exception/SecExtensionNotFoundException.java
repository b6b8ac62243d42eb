// Stand-in for oracle.webcenter.security.model.exception.SecExtensionNotFoundException: a service has no security extension.
package oracle.webcenter.security.model.exception;

public class SecExtensionNotFoundException extends RuntimeException {
  public SecExtensionNotFoundException() {
  }

  public SecExtensionNotFoundException(String message) {
    super(message);
  }

  public SecExtensionNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }

  public SecExtensionNotFoundException(Throwable cause) {
    super(cause);
  }
}
