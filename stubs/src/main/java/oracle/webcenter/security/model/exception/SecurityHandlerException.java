// Stand-in for oracle.webcenter.security.model.exception.SecurityHandlerException: a security handler failed.
package oracle.webcenter.security.model.exception;

public class SecurityHandlerException extends RuntimeException {
  /** Failure of the handler of a service; key and args name the message, null for the cause's. */
  public SecurityHandlerException(String serviceId, String key, Object[] args, Throwable cause) {
    super(serviceId + ": " + (key != null ? key : cause != null ? cause.getMessage() : ""), cause);
  }
}
