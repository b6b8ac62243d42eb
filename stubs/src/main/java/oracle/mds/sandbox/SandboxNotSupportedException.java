// Stand-in for the metadata store's SandboxNotSupportedException.
package oracle.mds.sandbox;

public class SandboxNotSupportedException extends oracle.mds.exception.MDSException {
  public SandboxNotSupportedException() { super(); }
  public SandboxNotSupportedException(String msg) { super(msg); }
  public SandboxNotSupportedException(Throwable cause) { super(cause); }
  public SandboxNotSupportedException(String msg, Throwable cause) { super(msg, cause); }
}
