// Stand-in for the rich region model: what a region component shows.
package oracle.adf.view.rich.model;

import java.util.Map;

import javax.faces.context.FacesContext;

public abstract class RegionModel {
  /** Makes this region current before its bindings are used outside rendering. */
  public void processBeginRegion(FacesContext context, Map<String, Object> hints) {
    context.getExternalContext().getRequestMap().put(CURRENT_KEY, this);
  }

  public void processEndRegion(FacesContext context, Map<String, Object> hints) {
    context.getExternalContext().getRequestMap().remove(CURRENT_KEY);
  }

  public static final String CURRENT_KEY = "regionModel";
}
