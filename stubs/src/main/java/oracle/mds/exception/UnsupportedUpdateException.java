// Stand-in for the metadata store's UnsupportedUpdateException.
package oracle.mds.exception;

public class UnsupportedUpdateException extends oracle.mds.exception.MDSException {
  public UnsupportedUpdateException(String msg, Throwable cause) { super(msg, cause); }
}
