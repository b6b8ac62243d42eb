// Stand-in for the IDE assertion/timing helper: load timings go to the performance logger.
package oracle.ide.util;

import oracle.ide.performance.PerformanceLogger;

public final class Assert {
  public static void startTiming(String key, String message, boolean print) {
    PerformanceLogger.get().startTiming(key);
  }

  public static void endTiming(String key, String message, String extra, boolean print) {
    PerformanceLogger.get().stopTiming(key, message);
  }
}
