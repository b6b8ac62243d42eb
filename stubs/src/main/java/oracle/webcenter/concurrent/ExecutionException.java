// Stand-in for the executor's error for a task that failed or could not run.
package oracle.webcenter.concurrent;

public class ExecutionException extends Exception {
  public ExecutionException(String msg, Throwable cause) { super(msg, cause); }
}
