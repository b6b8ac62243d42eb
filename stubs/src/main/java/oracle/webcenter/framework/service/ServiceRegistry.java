// Stand-in for the framework's service registry: services registered by id, kept in memory; the services
// the application defines (META-INF/service-definitions, lines "id class" of DefaultService classes, then
// optionally the task flow of the service's configuration view and the EL of its apply listener, and at the end
// optionally the service's description in double quotes) first.
package oracle.webcenter.framework.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry {
  private final Map<String, Service> mServices = new ConcurrentHashMap<String, Service>();

  ServiceRegistry() {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    try {
      for (java.util.Enumeration<java.net.URL> e = cl.getResources("META-INF/service-definitions"); e.hasMoreElements();) {
        try (java.io.InputStream in = e.nextElement().openStream()) {
          for (String line : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).split("\\R")) {
            int q = line.indexOf('"');
            String[] p = (q < 0 ? line : line.substring(0, q)).trim().split("\\s+");
            if (p.length < 2 || p[0].startsWith("#")) continue;
            oracle.webcenter.framework.internal.service.DefaultService s =
              (oracle.webcenter.framework.internal.service.DefaultService)cl.loadClass(p[1]).getDeclaredConstructor().newInstance();
            s.setId(p[0]);
            if (q >= 0) s.setDescription(line.substring(q + 1, line.lastIndexOf('"')));
            if (p.length > 2) s.setView(ViewDef.ViewType.CONFIG_VIEW, new ViewDef(p[2], null, p.length > 3 ? p[3] : null));
            mServices.put(p[0], s);
          }
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read the service definitions", e);
    }
  }
  public Service getService(String id) throws ServiceNotFoundException { return id == null ? null : mServices.get(id); }
  public List<Service> getAllServices() { return new ArrayList<Service>(mServices.values()); }
}
