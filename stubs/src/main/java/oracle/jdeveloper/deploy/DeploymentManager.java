// Stand-in for the IDE deployment manager: deployer listeners registered in order.
package oracle.jdeveloper.deploy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class DeploymentManager {
  private static final class Entry {
    final double order;

    Entry(DeployerListener l, ListenerCondition c, double o) {
      order = o;
    }
  }

  private static final List<Entry> sListeners = new ArrayList<>();

  public static synchronized void addDeployerListener(DeployerListener listener, ListenerCondition condition,
                                                      double order) {
    sListeners.add(new Entry(listener, condition, order));
    sListeners.sort(Comparator.comparingDouble(e -> e.order));
  }
}
