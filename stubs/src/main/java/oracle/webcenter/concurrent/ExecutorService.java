// Stand-in for the executor service.
package oracle.webcenter.concurrent;

import java.util.Collection;
import java.util.List;

public interface ExecutorService {
  <T> Future<T> submit(Task<T> task);

  /** Runs the tasks and waits for each (within its timeout); returns their futures in order. */
  /** Timeout configuration of the executor. */
  ExecutorConfig getConfig();

  <T> List<Future<T>> invokeAll(Collection<? extends Task<T>> tasks) throws InterruptedException;
}
