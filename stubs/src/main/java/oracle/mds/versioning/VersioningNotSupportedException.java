// Stand-in for the metadata store's VersioningNotSupportedException.
package oracle.mds.versioning;

public class VersioningNotSupportedException extends oracle.mds.exception.MDSException {
  public VersioningNotSupportedException(String msg) { super(msg); }
}
