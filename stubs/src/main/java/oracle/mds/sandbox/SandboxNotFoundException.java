// Stand-in for the metadata store's SandboxNotFoundException.
package oracle.mds.sandbox;

public class SandboxNotFoundException extends oracle.mds.exception.MDSException {
  public SandboxNotFoundException() { super(); }
  public SandboxNotFoundException(String msg) { super(msg); }
  public SandboxNotFoundException(Throwable cause) { super(cause); }
  public SandboxNotFoundException(String msg, Throwable cause) { super(msg, cause); }
}
