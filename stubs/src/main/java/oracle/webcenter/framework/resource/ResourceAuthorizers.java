// Stand-in for the framework's resource authorizers: the ResourceAuthorizer classes registered in
// META-INF/services, by class name.
package oracle.webcenter.framework.resource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;

public final class ResourceAuthorizers {
  private ResourceAuthorizers() { }

  public static Map<String, ResourceAuthorizer> getAuthorizers() {
    Map<String, ResourceAuthorizer> out = new LinkedHashMap<String, ResourceAuthorizer>();
    for (ResourceAuthorizer a : ServiceLoader.load(ResourceAuthorizer.class, Thread.currentThread().getContextClassLoader()))
      out.put(a.getClass().getName(), a);
    return out;
  }
}
