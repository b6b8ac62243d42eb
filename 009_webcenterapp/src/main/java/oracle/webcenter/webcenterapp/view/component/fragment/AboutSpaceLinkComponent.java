/*
 * Caches on the component a space explorer URL built by WebCenterViewUtilsBean for a non-default
 * scope.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import oracle.webcenter.webcenterapp.internal.view.backing.WebCenterViewUtilsBean;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

public class AboutSpaceLinkComponent extends ScopedCommandComponent {

  /** Get the document library URL, computed once and then cached.
   */
  public String getDoclibURL() {
    
    if (doclibURL == null) {
      
      // The default scope leaves the field null, so each call returns null and checks again.
      if (!isDefaultScope()) {
        WebCenterViewUtilsBean viewBean = new WebCenterViewUtilsBean();
        doclibURL = viewBean.getSpacesExplorerUrl(getScopeName());
      }
    }
    
    return doclibURL;
  }
  
  private String doclibURL = null;
}
