// Stand-in for the factory of the shared timer (a daemon java.util.Timer).
package oracle.webcenter.concurrent;

import java.util.Timer;

public final class TimerFactory {
  private static final Timer DEFAULT = new Timer("WebCenterTimer", true);

  private TimerFactory() {}

  public static Timer getDefaultTimer() { return DEFAULT; }
}
