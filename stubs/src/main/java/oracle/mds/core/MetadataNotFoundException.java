// Stand-in for the metadata store's MetadataNotFoundException.
package oracle.mds.core;

public class MetadataNotFoundException extends oracle.mds.exception.MDSException {
  public MetadataNotFoundException() { super(); }
  public MetadataNotFoundException(String msg) { super(msg); }
  public MetadataNotFoundException(Throwable cause) { super(cause); }
  public MetadataNotFoundException(String msg, Throwable cause) { super(msg, cause); }
}
