// Stand-in for the builder of external resource URIs.
package oracle.webcenter.framework.resource.external;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

public final class ResourceUri {
  private ResourceUri() { }
  /** scheme://host:port/context of the current request, or the system property "oracle.webcenter.contextRoot". */
  public static String getAbsoluteWCContextRoot() {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc == null) return System.getProperty("oracle.webcenter.contextRoot", "http://localhost:8080/webcenter");
    ExternalContext ec = fc.getExternalContext();
    HttpServletRequest r = (HttpServletRequest)ec.getRequest();
    return r.getScheme() + "://" + r.getServerName() + ":" + r.getServerPort() + r.getContextPath();
  }
}
