// Stand-in for the metadata store's DocumentNotFoundException.
package oracle.mds.persistence;

public class DocumentNotFoundException extends oracle.mds.exception.MDSException {
  public DocumentNotFoundException() { super(); }
  public DocumentNotFoundException(String msg) { super(msg); }
  public DocumentNotFoundException(Throwable cause) { super(cause); }
  public DocumentNotFoundException(String msg, Throwable cause) { super(msg, cause); }
}
