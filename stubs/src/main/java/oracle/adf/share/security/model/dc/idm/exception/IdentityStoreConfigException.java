// Stand-in for the ADF identity store data control exception.
package oracle.adf.share.security.model.dc.idm.exception;

public class IdentityStoreConfigException extends Exception {
  public IdentityStoreConfigException(String message) { super(message); }

  public IdentityStoreConfigException(String message, Throwable cause) { super(message, cause); }
}
