// Stand-in for the IDE deployment manager: deployer listeners registered in order, fired around the
// preparation of a deployer when their condition holds.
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

  public static synchronized void addDeployerListener(DeployerListener listener, ListenerCondition condition,
                                                      double order) {
    sListeners.add(new Entry(listener, condition, order));
    sListeners.sort(Comparator.comparingDouble(e -> e.order));
  }

  /** Prepares the deployer of the event: willPrepare, then prepared, on each listener that fires. */
  public static void prepare(DeployEvent event) throws VetoableDeployException {
    List<DeployerListener> firing = new ArrayList<>();
    synchronized (DeploymentManager.class) {
      for (Entry e : sListeners) {
        if (e.condition == null || e.condition.shouldFire(event)) {
          firing.add(e.listener);
        }
      }
    }
    for (DeployerListener l : firing) {
      l.willPrepare(event);
    }
    for (DeployerListener l : firing) {
      l.prepared(event);
    }
  }
}
