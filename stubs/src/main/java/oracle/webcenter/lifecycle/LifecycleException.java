// Stand-in for the failure of a lifecycle (export/import) operation.
package oracle.webcenter.lifecycle;

public class LifecycleException extends Exception {
  public LifecycleException(String message) {
    super(message);
  }

  public LifecycleException(String message, Throwable cause) {
    super(message, cause);
  }

  public LifecycleException(Throwable cause) {
    super(cause == null ? null : cause.getMessage(), cause);
  }
}
