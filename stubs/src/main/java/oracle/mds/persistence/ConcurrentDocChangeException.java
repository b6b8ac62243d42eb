// Stand-in for the metadata store's ConcurrentDocChangeException.
package oracle.mds.persistence;

public class ConcurrentDocChangeException extends oracle.mds.exception.MDSException {
  public ConcurrentDocChangeException(String msg) { super(msg); }
}
