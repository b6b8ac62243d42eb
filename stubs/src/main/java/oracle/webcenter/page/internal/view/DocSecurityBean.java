// Stand-in for the page access (document security) bean of the current request.
package oracle.webcenter.page.internal.view;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

public class DocSecurityBean {
  private static final String KEY = "docSecurityBean";
  private final Map<String, String> mPendingGrants = new LinkedHashMap<String, String>();
  private final Map<String, String> mSavedGrants = new LinkedHashMap<String, String>();

  public static DocSecurityBean getCurrentInstance() {
    Map<String, Object> req = FacesContext.getCurrentInstance().getExternalContext().getRequestMap();
    DocSecurityBean b = (DocSecurityBean)req.get(KEY);
    if (b == null) { b = new DocSecurityBean(); req.put(KEY, b); }
    return b;
  }

  public void save(FacesContext ctx) {
    mSavedGrants.putAll(mPendingGrants);
    mPendingGrants.clear();
  }
}
