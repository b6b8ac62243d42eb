// Stand-in for the metadata store's ConcurrentMOChangeException.
package oracle.mds.core;

public class ConcurrentMOChangeException extends oracle.mds.exception.MDSException {
  public ConcurrentMOChangeException() { super(); }
  public ConcurrentMOChangeException(String msg) { super(msg); }
  public ConcurrentMOChangeException(Throwable cause) { super(cause); }
  public ConcurrentMOChangeException(String msg, Throwable cause) { super(msg, cause); }
}
