// Stand-in for the metadata store's ValidationException.
package oracle.mds.core;

public class ValidationException extends oracle.mds.exception.MDSException {
  public ValidationException(String msg) { super(msg); }
}
