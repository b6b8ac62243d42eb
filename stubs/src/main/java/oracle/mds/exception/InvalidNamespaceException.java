// Stand-in for the metadata store's InvalidNamespaceException.
package oracle.mds.exception;

public class InvalidNamespaceException extends oracle.mds.exception.MDSException {
  public InvalidNamespaceException(String msg) { super(msg); }
}
