// Stand-in for the framework's lookup of the application's resource action handler: the ResourceActionViewHandler
// registered in META-INF/services, else the default one.
package oracle.webcenter.framework.resource.view;

import java.util.ServiceLoader;

public final class ResourceActionViewHandlers {
  private ResourceActionViewHandlers() { }

  public static ResourceActionViewHandler getHandler() {
    for (ResourceActionViewHandler h : ServiceLoader.load(ResourceActionViewHandler.class,
                                                          Thread.currentThread().getContextClassLoader()))
      return h;
    return new DefaultResourceActionViewHandler();
  }
}
