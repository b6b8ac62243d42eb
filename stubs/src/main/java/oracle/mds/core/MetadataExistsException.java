// Stand-in for the metadata store's MetadataExistsException.
package oracle.mds.core;

public class MetadataExistsException extends oracle.mds.exception.MDSException {
  public MetadataExistsException() { super(); }
  public MetadataExistsException(String msg) { super(msg); }
  public MetadataExistsException(Throwable cause) { super(cause); }
  public MetadataExistsException(String msg, Throwable cause) { super(msg, cause); }
}
