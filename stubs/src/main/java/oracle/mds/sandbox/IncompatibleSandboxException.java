// Stand-in for the metadata store's IncompatibleSandboxException.
package oracle.mds.sandbox;

public class IncompatibleSandboxException extends oracle.mds.exception.MDSException {
  public IncompatibleSandboxException() { super(); }
  public IncompatibleSandboxException(String msg) { super(msg); }
  public IncompatibleSandboxException(Throwable cause) { super(cause); }
  public IncompatibleSandboxException(String msg, Throwable cause) { super(msg, cause); }
}
