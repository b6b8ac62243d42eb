// Stand-in for the metadata store's SandboxNotSupportedException.
package oracle.mds.sandbox;

public class SandboxNotSupportedException extends oracle.mds.exception.MDSException {
  public SandboxNotSupportedException(String msg) { super(msg); }
}
