// Stand-in for the framework's context: per-thread scopes, environment, security and metadata handles.
package oracle.adf.share;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.naming.Context;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.adf.share.security.SecurityContext;

public class ADFContext {
  private static final ThreadLocal<ADFContext> CURRENT = new ThreadLocal<>();
  private static volatile ADFConfig sConfig = new ADFConfig();
  private static volatile Object sMDSInstance;
  private static final ConnectionsContext CONNECTIONS = newConnections();

  private final Environment mEnvironment;
  private final Map<String, Object> mRequestScope = new HashMap<>();
  private final Map<String, Object> mSessionScope = new HashMap<>();
  private Object mMDSSession;

  protected ADFContext(Environment env) {
    mEnvironment = env;
  }

  public static ADFContext getCurrent() {
    ADFContext ctx = CURRENT.get();
    if (ctx == null) {
      ctx = new ADFContext(new Environment(null, null));
      CURRENT.set(ctx);
    }
    return ctx;
  }

  /** Makes a new context for the given servlet objects current and returns the previous one. */
  public static ADFContext initADFContext(Object context, Object session, Object request, Object response) {
    ADFContext old = CURRENT.get();
    CURRENT.set(new ADFContext(new Environment(session, request)));
    return old;
  }

  public static void resetADFContext(ADFContext old) {
    if (old == null) CURRENT.remove(); else CURRENT.set(old);
  }

  public void removeAsCurrent() {
    if (CURRENT.get() == this) CURRENT.remove();
  }

  public Environment getEnvironment() { return mEnvironment; }

  public Map<String, Object> getSessionScope() {
    ExternalContext ec = external();
    if (ec != null) return ec.getSessionMap();
    HttpSession s = mEnvironment.getSession();
    return s != null ? new AttributeMap(s) : mSessionScope;
  }

  public Map<String, Object> getRequestScope() {
    ExternalContext ec = external();
    if (ec != null) return ec.getRequestMap();
    Object req = mEnvironment.getRequest();
    return req instanceof HttpServletRequest ? new AttributeMap(req) : mRequestScope;
  }

  public Locale getLocale() {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc != null && fc.getViewRoot() != null && fc.getViewRoot().getLocale() != null)
      return fc.getViewRoot().getLocale();
    Locale l = mEnvironment.getRequestLocale();
    return l != null ? l : Locale.getDefault();
  }

  public SecurityContext getSecurityContext() { return new SecurityContext(mEnvironment); }

  public ADFConfig getADFConfig() { return sConfig; }

  /** The application's metadata session (an oracle.mds.core.MDSSession), set by whoever opens it. */
  public Object getMDSSessionAsObject() {
    if (mMDSSession == null) mMDSSession = getRequestScope().get(MDS_SESSION_KEY);
    // The host opens the application's session on first use, as its filter does for each request.
    if (mMDSSession == null)
      mMDSSession = ((oracle.mds.core.MDSInstance)getMDSInstanceAsObject())
        .createSession(new oracle.mds.core.SessionOptions(null, null, null), null);
    return mMDSSession;
  }

  /** The application's metadata instance (an oracle.mds.core.MDSInstance). */
  public Object getMDSInstanceAsObject() {
    if (sMDSInstance == null) sMDSInstance = oracle.mds.core.MDSInstance.getOrCreateInstance("application", null);
    return sMDSInstance;
  }

  public Context getConnectionsContext() { return CONNECTIONS; }

  private static ConnectionsContext newConnections() {
    try {
      return new ConnectionsContext();
    } catch (javax.naming.NamingException e) {
      throw new IllegalStateException(e);
    }
  }

  public static final String MDS_SESSION_KEY = "oracle.adf.share.mdsSession";

  private ExternalContext external() {
    FacesContext fc = FacesContext.getCurrentInstance();
    return fc == null ? null : fc.getExternalContext();
  }

  /** Attributes of a servlet request or session seen as a map. */
  private static final class AttributeMap extends java.util.AbstractMap<String, Object> {
    private final Object mHolder;

    AttributeMap(Object holder) { mHolder = holder; }

    private Enumeration<String> names() {
      return mHolder instanceof HttpSession ? ((HttpSession) mHolder).getAttributeNames()
          : ((HttpServletRequest) mHolder).getAttributeNames();
    }

    @Override public Object get(Object key) {
      String k = String.valueOf(key);
      return mHolder instanceof HttpSession ? ((HttpSession) mHolder).getAttribute(k)
          : ((HttpServletRequest) mHolder).getAttribute(k);
    }

    @Override public Object put(String key, Object value) {
      Object old = get(key);
      if (mHolder instanceof HttpSession) ((HttpSession) mHolder).setAttribute(key, value);
      else ((HttpServletRequest) mHolder).setAttribute(key, value);
      return old;
    }

    @Override public Object remove(Object key) {
      Object old = get(key);
      if (mHolder instanceof HttpSession) ((HttpSession) mHolder).removeAttribute(String.valueOf(key));
      else ((HttpServletRequest) mHolder).removeAttribute(String.valueOf(key));
      return old;
    }

    @Override public java.util.Set<Map.Entry<String, Object>> entrySet() {
      Map<String, Object> copy = new HashMap<>();
      for (String n : Collections.list(names())) copy.put(n, get(n));
      return copy.entrySet();
    }
  }
}
