// Stand-in for the metadata store's ResourceLockedException.
package oracle.mds.persistence;

public class ResourceLockedException extends oracle.mds.exception.MDSException {
  public ResourceLockedException() { super(); }
  public ResourceLockedException(String msg) { super(msg); }
  public ResourceLockedException(Throwable cause) { super(cause); }
  public ResourceLockedException(String msg, Throwable cause) { super(msg, cause); }
}
