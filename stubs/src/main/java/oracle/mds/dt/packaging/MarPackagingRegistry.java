// Stand-in for the MAR plug-in registry.
package oracle.mds.dt.packaging;

import java.util.ArrayList;
import java.util.List;

public class MarPackagingRegistry {
  private final List<MarPlugin> mPlugins = new ArrayList<>();

  public synchronized void registerMarPlugin(MarPlugin plugin) {
    mPlugins.add(plugin);
  }
}
