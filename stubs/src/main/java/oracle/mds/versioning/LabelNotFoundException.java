// Stand-in for the metadata store's LabelNotFoundException.
package oracle.mds.versioning;

public class LabelNotFoundException extends oracle.mds.exception.MDSException {
  public LabelNotFoundException() { super(); }
  public LabelNotFoundException(String msg) { super(msg); }
  public LabelNotFoundException(Throwable cause) { super(cause); }
  public LabelNotFoundException(String msg, Throwable cause) { super(msg, cause); }
}
