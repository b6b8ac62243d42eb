// Stand-in for the framework's state tracker sensor: logs each state set.
package oracle.adf.share.perf;

import java.util.logging.Level;

public class StateTracker extends Sensor {
  protected StateTracker(Level level, String group, String name) {
    super(level, group, name);
  }

  public static StateTracker createStateTracker(Level level, String group, String name, byte initial,
                                                String units, String description) {
    return register(new StateTracker(level, group, name));
  }

  public void update(Object state) {
    log(state);
  }
}
