// Stand-in for the metadata store's MetadataExistsException.
package oracle.mds.core;

public class MetadataExistsException extends oracle.mds.exception.MDSException {
  public MetadataExistsException(String msg) { super(msg); }
}
