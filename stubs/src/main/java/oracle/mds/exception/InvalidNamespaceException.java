// Stand-in for the metadata store's InvalidNamespaceException.
package oracle.mds.exception;

public class InvalidNamespaceException extends oracle.mds.exception.MDSException {
  public InvalidNamespaceException() { super(); }
  public InvalidNamespaceException(String msg) { super(msg); }
  public InvalidNamespaceException(Throwable cause) { super(cause); }
  public InvalidNamespaceException(String msg, Throwable cause) { super(msg, cause); }
}
