// Stand-in for the metadata store's SandboxExistsException.
package oracle.mds.sandbox;

public class SandboxExistsException extends oracle.mds.exception.MDSException {
  public SandboxExistsException() { super(); }
  public SandboxExistsException(String msg) { super(msg); }
  public SandboxExistsException(Throwable cause) { super(cause); }
  public SandboxExistsException(String msg, Throwable cause) { super(msg, cause); }
}
