// Stand-in for the site resources exception.
package oracle.webcenter.portalframework.genericsiteresources;

public class GenericSiteResourcesException extends Exception {
  public GenericSiteResourcesException(String message) { super(message); }
  public GenericSiteResourcesException(String message, Throwable cause) { super(message, cause); }
}
