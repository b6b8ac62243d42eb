// Stand-in for the controller context framework view: the current view port.
package oracle.adf.controller.internal;

import javax.faces.context.FacesContext;

import oracle.adf.controller.ControllerContext;

public class ControllerContextFwk extends ControllerContext {
  private static final ControllerContextFwk INSTANCE = new ControllerContextFwk();
  private static final String VIEW_PORT_KEY = ViewPortContextFwk.class.getName();

  public static ControllerContextFwk getInstanceFwk() { return INSTANCE; }

  /** The view port being processed in this request (set by whoever runs a region), else the page root. */
  public ViewPortContextFwk getCurrentViewPortFwk() {
    FacesContext fc = FacesContext.getCurrentInstance();
    Object vp = fc == null ? null : fc.getExternalContext().getRequestMap().get(VIEW_PORT_KEY);
    return vp instanceof ViewPortContextFwk ? (ViewPortContextFwk) vp : new ViewPortContextFwk(null, null);
  }
}
