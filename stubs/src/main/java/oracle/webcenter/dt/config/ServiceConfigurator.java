// Stand-in for the base of a service's design-time configurator.
package oracle.webcenter.dt.config;

import java.util.ArrayList;
import java.util.List;

public abstract class ServiceConfigurator {
  private final List<String> mDependencies = new ArrayList<>();

  protected void addDependency(String serviceId) {
    mDependencies.add(serviceId);
  }

  public abstract String getServiceId();

  public abstract boolean isServiceUsed(ConfigurationContext configCtx);

  protected abstract void configureService(ConfigurationContext configCtx) throws Exception;

  public void configureSecurity(ConfigurationContext configCtx) {
  }
}
