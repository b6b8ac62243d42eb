// Stand-in for the metadata store's VersioningNotSupportedException.
package oracle.mds.versioning;

public class VersioningNotSupportedException extends oracle.mds.exception.MDSException {
  public VersioningNotSupportedException() { super(); }
  public VersioningNotSupportedException(String msg) { super(msg); }
  public VersioningNotSupportedException(Throwable cause) { super(cause); }
  public VersioningNotSupportedException(String msg, Throwable cause) { super(msg, cause); }
}
