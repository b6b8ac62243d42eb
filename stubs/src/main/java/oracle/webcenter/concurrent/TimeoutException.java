// Stand-in for the executor's error for a task that ran past its timeout.
package oracle.webcenter.concurrent;

public class TimeoutException extends Exception {
  private final long actualTimeoutMillis;

  public TimeoutException(String msg, long actualTimeoutMillis) {
    super(msg);
    this.actualTimeoutMillis = actualTimeoutMillis;
  }

  public long getActualTimeoutMillis() { return actualTimeoutMillis; }
}
