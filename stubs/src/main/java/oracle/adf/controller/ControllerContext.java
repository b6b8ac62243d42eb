// Stand-in for the task flow controller context.
package oracle.adf.controller;

import java.util.Map;

import javax.faces.context.FacesContext;

public class ControllerContext {
  private static final ControllerContext INSTANCE = new ControllerContext();

  protected ControllerContext() {
  }

  public static ControllerContext getInstance() { return INSTANCE; }

  /** Scopes kept in the session are written back by setting the attribute again. */
  public void markScopeDirty(Map<String, Object> scope) {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc == null) return;
    Map<String, Object> session = fc.getExternalContext().getSessionMap();
    for (Map.Entry<String, Object> e : session.entrySet()) {
      if (e.getValue() == scope) {
        session.put(e.getKey(), scope);
        return;
      }
    }
  }

  /** The URL of a view activity of the unbounded task flow (its view id as a servlet path). */
  public String getGlobalViewActivityURL(String viewId) {
    FacesContext fc = FacesContext.getCurrentInstance();
    String ctx = fc == null ? "" : fc.getExternalContext().getRequestContextPath();
    return ctx + "/faces/" + viewId;
  }
}
