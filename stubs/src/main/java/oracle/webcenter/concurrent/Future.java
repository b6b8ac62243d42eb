// Stand-in for the result of an executor task; tells the task it came from.
package oracle.webcenter.concurrent;

public interface Future<V> {
  Task<V> getSource();

  boolean isDone();

  boolean isCancelled();

  boolean cancel(boolean mayInterruptIfRunning);

  V get() throws InterruptedException, ExecutionException, TimeoutException, CancellationException;
}
