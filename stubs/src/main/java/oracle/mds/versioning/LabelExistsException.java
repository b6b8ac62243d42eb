// Stand-in for the metadata store's LabelExistsException.
package oracle.mds.versioning;

public class LabelExistsException extends oracle.mds.exception.MDSException {
  public LabelExistsException(String msg) { super(msg); }
}
