// Stand-in for the framework's timer sensor: logs elapsed times.
package oracle.adf.share.perf;

import java.util.logging.Level;

public class Timer extends Sensor {
  private final ThreadLocal<Long> mStart = new ThreadLocal<>();

  protected Timer(Level level, String group, String name, String description) {
    super(level, group, name);
  }

  public static Timer createTimer(Level level, String group, String name, String description) {
    return register(new Timer(level, group, name, description));
  }

  public void start() { mStart.set(System.nanoTime()); }

  public long stop() {
    Long s = mStart.get();
    if (s == null) return 0;
    mStart.remove();
    long ms = (System.nanoTime() - s) / 1_000_000;
    log(ms + " ms");
    return ms;
  }

  /** Forgets a start that was not stopped on this thread. */
  public void cleanup() { mStart.remove(); }
}
