// Stand-in for the metadata store's SandboxExistsException.
package oracle.mds.sandbox;

public class SandboxExistsException extends oracle.mds.exception.MDSException {
  public SandboxExistsException(String msg) { super(msg); }
}
