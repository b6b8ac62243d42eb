// Stand-in for the metadata store's UnsupportedUpdateException.
package oracle.mds.exception;

public class UnsupportedUpdateException extends oracle.mds.exception.MDSException {
  public UnsupportedUpdateException() { super(); }
  public UnsupportedUpdateException(String msg) { super(msg); }
  public UnsupportedUpdateException(Throwable cause) { super(cause); }
  public UnsupportedUpdateException(String msg, Throwable cause) { super(msg, cause); }
}
