// Stand-in for the metadata store's ConcurrentMOChangeException.
package oracle.mds.core;

public class ConcurrentMOChangeException extends oracle.mds.exception.MDSException {
  public ConcurrentMOChangeException(String msg) { super(msg); }
}
