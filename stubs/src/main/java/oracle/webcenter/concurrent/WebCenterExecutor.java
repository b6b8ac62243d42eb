// Stand-in for the executor: a shared cached thread pool of daemon threads. A task's
// requested timeout (default 60 s) bounds how long invokeAll and get wait for it. A task runs with the
// application context and the user of the thread that submitted it.
package oracle.webcenter.concurrent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class WebCenterExecutor implements ExecutorService {
  private static final long DEFAULT_TIMEOUT_MILLIS = 60_000;
  private static final WebCenterExecutor INSTANCE = new WebCenterExecutor();

  private final java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "WebCenterExecutor");
    t.setDaemon(true);
    return t;
  });

  private WebCenterExecutor() {}

  private final ExecutorConfig config = new ExecutorConfig(DEFAULT_TIMEOUT_MILLIS);

  public static ExecutorService get() { return INSTANCE; }

  public ExecutorConfig getConfig() { return config; }

  public <T> Future<T> submit(Task<T> task) {
    final oracle.adf.share.ADFContext context = oracle.adf.share.ADFContext.getCurrent();
    final javax.security.auth.Subject user = oracle.security.jps.util.SubjectUtil.getCurrentSubject();
    return new TaskFuture<>(task, pool.submit(() -> {
      oracle.adf.share.ADFContext.resetADFContext(context);
      oracle.security.jps.util.SubjectUtil.setCurrentSubject(user);
      try {
        return task.call();
      } finally {
        oracle.security.jps.util.SubjectUtil.setCurrentSubject(null);
        oracle.adf.share.ADFContext.resetADFContext(null);
      }
    }));
  }

  public <T> List<Future<T>> invokeAll(Collection<? extends Task<T>> tasks) throws InterruptedException {
    List<Future<T>> out = new ArrayList<>();
    for (Task<T> t : tasks) out.add(submit(t));
    for (Future<T> f : out) ((TaskFuture<T>) f).await();
    return out;
  }

  private static final class TaskFuture<V> implements Future<V> {
    private final Task<V> task;
    private final java.util.concurrent.Future<V> inner;
    private volatile boolean timedOut;

    TaskFuture(Task<V> task, java.util.concurrent.Future<V> inner) {
      this.task = task;
      this.inner = inner;
    }

    long timeout() {
      long t = task.getRequestedTimeoutMillis();
      return t < 0 ? DEFAULT_TIMEOUT_MILLIS : t;
    }

    void await() throws InterruptedException {
      try {
        if (timeout() == 0) inner.get();
        else inner.get(timeout(), TimeUnit.MILLISECONDS);
      } catch (java.util.concurrent.ExecutionException | java.util.concurrent.CancellationException e) {
        // reported by get()
      } catch (java.util.concurrent.TimeoutException e) {
        timedOut = true;
        inner.cancel(true);
      }
    }

    public Task<V> getSource() { return task; }

    public boolean isDone() { return inner.isDone(); }

    public boolean isCancelled() { return inner.isCancelled(); }

    public boolean cancel(boolean mayInterrupt) { return inner.cancel(mayInterrupt); }

    public V get() throws InterruptedException, ExecutionException, TimeoutException, CancellationException {
      try {
        return timeout() == 0 ? inner.get() : inner.get(timeout(), TimeUnit.MILLISECONDS);
      } catch (java.util.concurrent.CancellationException e) {
        if (timedOut) throw new TimeoutException("Task timed out: " + task.getResourceKey(), timeout());
        throw new CancellationException("Task cancelled: " + task.getResourceKey());
      } catch (java.util.concurrent.ExecutionException e) {
        throw new ExecutionException(String.valueOf(e.getCause()), e.getCause());
      } catch (java.util.concurrent.TimeoutException e) {
        timedOut = true;
        inner.cancel(true);
        throw new TimeoutException("Task timed out: " + task.getResourceKey(), timeout());
      }
    }
  }
}
