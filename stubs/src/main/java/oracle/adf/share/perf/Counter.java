// Stand-in for the framework's counter sensor.
package oracle.adf.share.perf;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

public class Counter extends Sensor {
  private final AtomicLong mValue = new AtomicLong();

  protected Counter(Level level, String group, String name, String description) {
    super(level, group, name);
  }

  public static Counter createCounter(Level level, String group, String name, String description) {
    return register(new Counter(level, group, name, description));
  }

  public void increase() { log(mValue.incrementAndGet()); }
}
