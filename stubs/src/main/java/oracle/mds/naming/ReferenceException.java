// Stand-in for the metadata store's ReferenceException.
package oracle.mds.naming;

public class ReferenceException extends oracle.mds.exception.MDSException {
  public ReferenceException(String msg) { super(msg); }
}
