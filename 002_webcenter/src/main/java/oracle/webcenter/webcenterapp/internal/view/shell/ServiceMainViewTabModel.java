package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.HashMap;
import java.util.Map;

import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

/**
 * A tabmodel for entities whose main view page have to be uniquely identified across
 * service instances and hence is bound to a service.
 * 
 * @see ProfileContainerTabModel
 */
public class ServiceMainViewTabModel extends WebCenterShellTabModel {
  
  public void setServiceId(String serviceId) { 
    this.serviceId = serviceId;
  }
  
  public String getServiceId() { 
    return this.serviceId;
  }

  public Map<String, Boolean> getAllowedOperations() {
    return mAllowedOperations;
  }

  /**
   * Common allowable operations on Pages.
   */
  public enum Operation {
    VIEWLINKS,
    VIEWTAGS
  }

  /**
   * Static and shared by every instance, so a change made through any one getAllowedOperations
   * result affects them all.
   */
  private static Map<String, Boolean> mAllowedOperations = new HashMap<String, Boolean>();
  private String serviceId;
  
  static {
    //-- Determine the tab operations based on tagging/linking capabilities
            
      // Service controlled pages can access tag/link functions without scope visiting permissions
      // so that all tags and in-links are rendered.
        mAllowedOperations.put(Operation.VIEWLINKS.toString(), true);
        mAllowedOperations.put(Operation.VIEWTAGS.toString(), true);
  }

  /**
   * generated serial Id .
   */
  private static final long serialVersionUID = 110101L;

}
