// Stand-in for the metadata store's MetadataNotFoundException.
package oracle.mds.core;

public class MetadataNotFoundException extends oracle.mds.exception.MDSException {
  public MetadataNotFoundException(String msg) { super(msg); }
}
