// Stand-in for the framework's script resource loader: the URI of the services' script library.
package oracle.webcenter.framework.view.resource;

public final class WebCenterFrameworkResourceLoader {
  private WebCenterFrameworkResourceLoader() { }
  public static String getServicesScriptLibraryURI() { return "/adf/webcenter/services.js"; }
}
