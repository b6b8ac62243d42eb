// Stand-in for the design-time configurator registry: configures every registered service the application uses.
package oracle.webcenter.dt.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebCenterConfigurator {
  private static final WebCenterConfigurator sInstance = new WebCenterConfigurator();
  private final Map<String, ServiceConfigurator> mConfigurators = new LinkedHashMap<>();

  public static WebCenterConfigurator getInstance() {
    return sInstance;
  }

  public synchronized void registerConfigurator(ServiceConfigurator configurator) {
    mConfigurators.put(configurator.getServiceId(), configurator);
  }

  public void configure(ConfigurationContext configCtx) throws Exception {
    List<ServiceConfigurator> all;
    synchronized (this) {
      all = new ArrayList<>(mConfigurators.values());
    }
    for (ServiceConfigurator c : all) {
      if (c.isServiceUsed(configCtx)) {
        c.configureService(configCtx);
      }
    }
  }
}
