// Stand-in for the metadata store's IncompatibleSandboxException.
package oracle.mds.sandbox;

public class IncompatibleSandboxException extends oracle.mds.exception.MDSException {
  public IncompatibleSandboxException(String msg) { super(msg); }
}
