// Stand-in for a collaboration service's configuration: properties read from the optional
// classpath file oracle/webcenter/collab/<session type, lower case>.properties, then overridden
// by system properties named oracle.webcenter.collab.<session type>.<key>.
package oracle.webcenter.collab.share.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import oracle.webcenter.collab.share.SessionType;

public class ServiceConfig {
  private static final Map<SessionType, ServiceConfig> CONFIGS = new ConcurrentHashMap<>();
  private final Properties mProps = new Properties();
  private final boolean mFound;

  private ServiceConfig(SessionType type) {
    String base = "oracle/webcenter/collab/" + type.name().toLowerCase();
    boolean found = false;
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null)
      cl = ServiceConfig.class.getClassLoader();
    try (InputStream in = cl.getResourceAsStream(base + ".properties")) {
      if (in != null) {
        mProps.load(in);
        found = true;
      }
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read " + base + ".properties", e);
    }
    String prefix = base.replace('/', '.') + ".";
    for (String name : System.getProperties().stringPropertyNames()) {
      if (name.startsWith(prefix)) {
        mProps.setProperty(name.substring(prefix.length()), System.getProperty(name));
        found = true;
      }
    }
    mFound = found;
  }

  /** The configuration of the service, or null when the service is not configured at all. */
  public static ServiceConfig getServiceConfig(SessionType type) {
    ServiceConfig c = CONFIGS.computeIfAbsent(type, ServiceConfig::new);
    return c.mFound ? c : null;
  }

  public String getProperty(String name) {
    return mProps.getProperty(name);
  }

  public java.util.Set<String> getPropertyNames() {
    return mProps.stringPropertyNames();
  }

  /** The service adapter: the properties whose keys start with "adapter.". */
  public Adapter getAdapter() {
    Properties p = new Properties();
    for (String name : mProps.stringPropertyNames()) {
      if (name.startsWith("adapter."))
        p.setProperty(name.substring(8), mProps.getProperty(name));
    }
    return new Adapter(mProps.getProperty("adapter", "default"), p);
  }
}
