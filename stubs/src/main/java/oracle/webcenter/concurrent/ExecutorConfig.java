// Stand-in for the timeout configuration of the executor: maximum run time per service
// (milliseconds), set by the system property "<serviceId>.timeout.max" or the default.
package oracle.webcenter.concurrent;

public class ExecutorConfig {
  private final long defaultMaxMillis;

  ExecutorConfig(long defaultMaxMillis) { this.defaultMaxMillis = defaultMaxMillis; }

  public long getTimeoutMaxPeriod(String serviceId) {
    return Long.getLong(serviceId + ".timeout.max", defaultMaxMillis);
  }
}
