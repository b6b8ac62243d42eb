// Stand-in for the framework's service registry: services registered by id, kept in memory.
package oracle.webcenter.framework.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry {
  private final Map<String, Service> mServices = new ConcurrentHashMap<String, Service>();
  public Service getService(String id) throws ServiceNotFoundException { return id == null ? null : mServices.get(id); }
  public List<Service> getAllServices() { return new ArrayList<Service>(mServices.values()); }
}
