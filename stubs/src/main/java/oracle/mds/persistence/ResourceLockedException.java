// Stand-in for the metadata store's ResourceLockedException.
package oracle.mds.persistence;

public class ResourceLockedException extends oracle.mds.exception.MDSException {
  public ResourceLockedException(String msg) { super(msg); }
}
