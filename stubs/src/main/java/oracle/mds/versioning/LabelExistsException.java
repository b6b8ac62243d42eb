// Stand-in for the metadata store's LabelExistsException.
package oracle.mds.versioning;

public class LabelExistsException extends oracle.mds.exception.MDSException {
  public LabelExistsException() { super(); }
  public LabelExistsException(String msg) { super(msg); }
  public LabelExistsException(Throwable cause) { super(cause); }
  public LabelExistsException(String msg, Throwable cause) { super(msg, cause); }
}
