// Stand-in for the metadata store's MultipleLabelsException.
package oracle.mds.versioning;

public class MultipleLabelsException extends oracle.mds.exception.MDSException {
  public MultipleLabelsException() { super(); }
  public MultipleLabelsException(String msg) { super(msg); }
  public MultipleLabelsException(Throwable cause) { super(cause); }
  public MultipleLabelsException(String msg, Throwable cause) { super(msg, cause); }
}
