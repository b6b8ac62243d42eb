// Stand-in for the metadata store's SandboxNotFoundException.
package oracle.mds.sandbox;

public class SandboxNotFoundException extends oracle.mds.exception.MDSException {
  public SandboxNotFoundException(String msg) { super(msg); }
}
