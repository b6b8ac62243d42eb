// Stand-in for the registry of adf-config.xml section writers, by namespace.
package oracle.webcenter.dt.config.ear;

import java.util.HashMap;
import java.util.Map;

public class AdfConfigWriterRegistry {
  private static final AdfConfigWriterRegistry sInstance = new AdfConfigWriterRegistry();
  private final Map<String, AdfConfigWriter> mWriters = new HashMap<>();

  public static AdfConfigWriterRegistry getInstance() {
    return sInstance;
  }

  public synchronized void registerConfigWriter(String namespace, AdfConfigWriter writer) {
    mWriters.put(namespace, writer);
  }

  public synchronized AdfConfigWriter getConfigWriter(String namespace) {
    return mWriters.get(namespace);
  }
}
