// Stand-in for the metadata store's DocumentNotFoundException.
package oracle.mds.persistence;

public class DocumentNotFoundException extends oracle.mds.exception.MDSException {
  public DocumentNotFoundException(String msg) { super(msg); }
}
