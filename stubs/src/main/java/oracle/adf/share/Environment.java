// Stand-in for the framework's environment: the servlet objects of the current request.
package oracle.adf.share;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class Environment {
  private final Object mSession;
  private final Object mRequest;

  public Environment(Object session, Object request) {
    mSession = session;
    mRequest = request;
  }

  private static ExternalContext external() {
    FacesContext fc = FacesContext.getCurrentInstance();
    return fc == null ? null : fc.getExternalContext();
  }

  public Object getRequest() {
    ExternalContext ec = external();
    return mRequest == null && ec != null ? ec.getRequest() : mRequest;
  }

  public HttpSession getSession() {
    if (mSession instanceof HttpSession) return (HttpSession) mSession;
    Object req = getRequest();
    return req instanceof HttpServletRequest ? ((HttpServletRequest) req).getSession(false) : null;
  }

  public Locale getRequestLocale() {
    Object req = getRequest();
    return req instanceof javax.servlet.ServletRequest ? ((javax.servlet.ServletRequest) req).getLocale() : null;
  }

  public String getRequestURI() {
    Object req = getRequest();
    return req instanceof HttpServletRequest ? ((HttpServletRequest) req).getRequestURI() : null;
  }

  /** The request parameters, each name with all its values (as the servlet API gives them). */
  public Map<String, String[]> getRequestParameterMap() {
    Object req = getRequest();
    if (!(req instanceof javax.servlet.ServletRequest)) return Collections.emptyMap();
    return new HashMap<>(((javax.servlet.ServletRequest) req).getParameterMap());
  }
}
