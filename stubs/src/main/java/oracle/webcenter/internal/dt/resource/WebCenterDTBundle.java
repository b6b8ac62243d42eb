// Stand-in for the common design-time message bundle.
package oracle.webcenter.internal.dt.resource;

import java.util.ListResourceBundle;

public class WebCenterDTBundle extends ListResourceBundle {
  protected Object[][] getContents() {
    return new Object[][] {
      { "INVALID_PARAMETER", "Invalid parameter: {0}" },
      { "ERR_ADD_POLICY", "Could not add the security grants to the application policy." },
    };
  }
}
