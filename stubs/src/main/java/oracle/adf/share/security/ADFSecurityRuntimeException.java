// Stand-in for the framework's security runtime exception.
package oracle.adf.share.security;

public class ADFSecurityRuntimeException extends RuntimeException {
  public ADFSecurityRuntimeException(String message) { super(message); }
}
