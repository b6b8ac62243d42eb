// Stand-in for the metadata store's MDSIOException.
package oracle.mds.persistence;

public class MDSIOException extends oracle.mds.exception.MDSException {
  public MDSIOException() { super(); }
  public MDSIOException(String msg) { super(msg); }
  public MDSIOException(Throwable cause) { super(cause); }
  public MDSIOException(String msg, Throwable cause) { super(msg, cause); }
}
