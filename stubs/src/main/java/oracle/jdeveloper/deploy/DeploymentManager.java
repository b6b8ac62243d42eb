// Stand-in for the IDE deployment manager: registered listeners, fired in order around preparing a deployer.
package oracle.jdeveloper.deploy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class DeploymentManager {
  private static final class Entry {
    final DeployerListener listener;
    final ListenerCondition condition;
    final double order;

    Entry(DeployerListener l, ListenerCondition c, double o) {
      listener = l;
      condition = c;
      order = o;
    }
  }

  private static final List<Entry> sListeners = new ArrayList<>();

  private DeploymentManager() {
  }

  public static synchronized void addDeployerListener(DeployerListener listener, ListenerCondition condition,
                                                      double order) {
    sListeners.add(new Entry(listener, condition, order));
    sListeners.sort(Comparator.comparingDouble(e -> e.order));
  }

  /** Prepares a deployment: willPrepare then prepared on each listener whose condition holds. */
  public static void prepare(DeployEvent event) throws VetoableDeployException {
    List<Entry> fired = new ArrayList<>();
    synchronized (DeploymentManager.class) {
      for (Entry e : sListeners) {
        if (e.condition == null || e.condition.shouldFire(event)) {
          fired.add(e);
        }
      }
    }
    for (Entry e : fired) {
      e.listener.willPrepare(event);
    }
    for (Entry e : fired) {
      e.listener.prepared(event);
    }
  }
}
