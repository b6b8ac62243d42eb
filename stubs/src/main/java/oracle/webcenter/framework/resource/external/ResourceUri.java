// Stand-in for the builder of external resource URIs.
package oracle.webcenter.framework.resource.external;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;

public final class ResourceUri {
  private ResourceUri() { }
  /** scheme://host:port/context of the request being served (null outside a request). */
  public static String getAbsoluteWCContextRoot() {
    Object request = ADFContext.getCurrent().getEnvironment().getRequest();
    if (!(request instanceof HttpServletRequest)) return null;
    HttpServletRequest r = (HttpServletRequest)request;
    return r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort() + r.getContextPath();
  }
}
