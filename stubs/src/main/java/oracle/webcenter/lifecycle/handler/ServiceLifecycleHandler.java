// Stand-in for oracle.webcenter.lifecycle.handler.ServiceLifecycleHandler: the lifecycle handler of a
// service, which names the database tables holding the service's data for the scopes exported.
package oracle.webcenter.lifecycle.handler;

import java.util.Collection;
import java.util.List;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.lifecycle.data.common.TableDescription;

public abstract class ServiceLifecycleHandler {
  private final String mServiceId;

  protected ServiceLifecycleHandler(String serviceId) {
    mServiceId = serviceId;
  }

  /** The tables to export; scopes null means the whole application. */
  protected abstract List<TableDescription> getTableDescriptions(Collection<Scope> scopes);
}
