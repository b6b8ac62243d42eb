// Stand-in for a task run by the executor on behalf of a service (and resource), with a
// requested timeout (none by default: the executor's default applies).
package oracle.webcenter.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public abstract class Task<V> implements Callable<V> {
  private final String serviceId;
  private final String resourceKey;
  private long timeoutMillis = -1;

  protected Task(String serviceId, String resourceKey) {
    this.serviceId = serviceId;
    this.resourceKey = resourceKey;
  }

  public String getResourceKey() { return resourceKey; }

  public void setRequestedTimeoutPeriod(long period, TimeUnit unit) { timeoutMillis = unit.toMillis(period); }

  /** The task may run as long as it needs. */
  public void setNoTimeoutPeriod() { timeoutMillis = 0; }

  /** Requested timeout in milliseconds: 0 for none, negative for the executor's default. */
  public long getRequestedTimeoutMillis() { return timeoutMillis; }

  public abstract V call() throws Exception;
}
