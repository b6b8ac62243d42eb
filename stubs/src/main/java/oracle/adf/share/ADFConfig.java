// Stand-in for the framework's application configuration: config objects keyed by namespace.
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ADFConfig {
  private final Map<String, Map> mConfigObjects = new ConcurrentHashMap<>();

  public Map getConfigObject(String namespace) {
    return mConfigObjects.computeIfAbsent(namespace, k -> new HashMap());
  }
}
