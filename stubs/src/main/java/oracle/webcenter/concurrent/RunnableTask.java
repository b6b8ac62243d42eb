// Stand-in for an executor task running a Runnable; its result is null.
package oracle.webcenter.concurrent;

public class RunnableTask extends Task<String> {
  private final Runnable runnable;

  public RunnableTask(String serviceId, Runnable runnable) {
    this(serviceId, null, runnable);
  }

  public RunnableTask(String serviceId, String resourceKey, Runnable runnable) {
    super(serviceId, resourceKey);
    this.runnable = runnable;
  }

  public String call() {
    runnable.run();
    return null;
  }
}
