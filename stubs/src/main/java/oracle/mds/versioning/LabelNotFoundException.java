// Stand-in for the metadata store's LabelNotFoundException.
package oracle.mds.versioning;

public class LabelNotFoundException extends oracle.mds.exception.MDSException {
  public LabelNotFoundException(String msg) { super(msg); }
}
