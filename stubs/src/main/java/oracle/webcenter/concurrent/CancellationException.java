// Stand-in for the executor's error for a task cancelled by its caller.
package oracle.webcenter.concurrent;

public class CancellationException extends Exception {
  public CancellationException(String msg) { super(msg); }
}
