// Stand-in for the metadata store's MDSIOException.
package oracle.mds.persistence;

public class MDSIOException extends oracle.mds.exception.MDSException {
  public MDSIOException(String msg) { super(msg); }
}
