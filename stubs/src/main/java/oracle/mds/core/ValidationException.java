// Stand-in for the metadata store's ValidationException.
package oracle.mds.core;

public class ValidationException extends oracle.mds.exception.MDSException {
  public ValidationException() { super(); }
  public ValidationException(String msg) { super(msg); }
  public ValidationException(Throwable cause) { super(cause); }
  public ValidationException(String msg, Throwable cause) { super(msg, cause); }
}
