// Stand-in for the IDE performance logger: named timings logged through java.util.logging.
package oracle.ide.performance;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Stopping an unstarted key logs nothing; elapsed milliseconds are logged at fine level.
 */
public class PerformanceLogger {
  private static final PerformanceLogger sInstance = new PerformanceLogger();
  private static final Logger sLog = Logger.getLogger(PerformanceLogger.class.getName());
  private final Map<String, Long> mStarts = new HashMap<>();

  public static PerformanceLogger get() {
    return sInstance;
  }

  public synchronized void startTiming(String key) {
    mStarts.put(key, System.nanoTime());
  }

  public synchronized void stopTiming(String key, String message) {
    Long start = mStarts.remove(key);
    if (start != null) {
      sLog.fine(key + " " + message + ": " + (System.nanoTime() - start) / 1000000 + " ms");
    }
  }
}
