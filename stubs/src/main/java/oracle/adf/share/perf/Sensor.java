// Stand-in for the framework's performance sensors: named values kept in memory and logged.
package oracle.adf.share.perf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Sensor {
  static final Map<String, Sensor> SENSORS = new ConcurrentHashMap<>();
  static final Logger LOG = Logger.getLogger("oracle.adf.share.perf");

  private final Level mLevel;
  private final String mName;

  protected Sensor(Level level, String group, String name) {
    mLevel = level;
    mName = (group == null ? "" : group + "/") + name;
  }

  @SuppressWarnings("unchecked")
  static <T extends Sensor> T register(T sensor) {
    return (T) SENSORS.computeIfAbsent(sensor.getName(), k -> sensor);
  }

  public String getName() { return mName; }

  protected void log(Object value) {
    if (LOG.isLoggable(mLevel)) LOG.log(mLevel, mName + " = " + value);
  }
}
