// Stand-in for the metadata store's ReferenceException.
package oracle.mds.naming;

public class ReferenceException extends oracle.mds.exception.MDSException {
  public ReferenceException() { super(); }
  public ReferenceException(String msg) { super(msg); }
  public ReferenceException(Throwable cause) { super(cause); }
  public ReferenceException(String msg, Throwable cause) { super(msg, cause); }
}
