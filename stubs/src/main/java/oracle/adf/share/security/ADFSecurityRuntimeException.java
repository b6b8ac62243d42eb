// Stand-in for the ADF security runtime exception.
package oracle.adf.share.security;

public class ADFSecurityRuntimeException extends RuntimeException {
  public ADFSecurityRuntimeException(String message) { super(message); }
}
