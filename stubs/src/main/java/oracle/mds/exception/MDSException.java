// Stand-in for the metadata store's MDSException.
package oracle.mds.exception;

public class MDSException extends RuntimeException {
  public MDSException(String msg) { super(msg); }
  public MDSException(Throwable cause) { super(cause); }
  public MDSException(String msg, Throwable cause) { super(msg, cause); }
}
