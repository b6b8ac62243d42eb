// Stand-in for the metadata store's ConcurrentDocChangeException.
package oracle.mds.persistence;

public class ConcurrentDocChangeException extends oracle.mds.exception.MDSException {
  public ConcurrentDocChangeException() { super(); }
  public ConcurrentDocChangeException(String msg) { super(msg); }
  public ConcurrentDocChangeException(Throwable cause) { super(cause); }
  public ConcurrentDocChangeException(String msg, Throwable cause) { super(msg, cause); }
}
