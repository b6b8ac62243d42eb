// Stand-in for the framework's view utilities: URLs and error messages on the faces context.
package oracle.webcenter.framework.service;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

public class WCServiceViewUtils {
  private static final WCServiceViewUtils sInstance = new WCServiceViewUtils();
  private static final Logger LOG = Logger.getLogger(WCServiceViewUtils.class.getName());

  public static WCServiceViewUtils getInstance() { return sInstance; }

  public static String appendParameter(String url, String name, String value) {
    if (url == null || name == null || value == null) return url;
    try {
      return url + (url.indexOf('?') < 0 ? '?' : '&') + name + "=" + URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException e) { return url; }
  }

  /** The current request URI with its query string. */
  public static String getCurrentURI() {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc == null) return null;
    HttpServletRequest req = (HttpServletRequest)fc.getExternalContext().getRequest();
    String q = req.getQueryString();
    return q == null ? req.getRequestURI() : req.getRequestURI() + "?" + q;
  }

  public void logAndDisplayError(Exception ex) {
    LOG.log(Level.SEVERE, ex.getLocalizedMessage(), ex);
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc != null) fc.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, ex.getLocalizedMessage(), null));
  }
}
