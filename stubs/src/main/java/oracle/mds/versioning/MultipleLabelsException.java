// Stand-in for the metadata store's MultipleLabelsException.
package oracle.mds.versioning;

public class MultipleLabelsException extends oracle.mds.exception.MDSException {
  public MultipleLabelsException(String msg) { super(msg); }
}
