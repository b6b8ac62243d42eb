// Stand-in for oracle.webcenter.security.common.JpsHelper: the security context of the application.
package oracle.webcenter.security.common;

import oracle.webcenter.framework.service.Utility;

public class JpsHelper {
  /** Name of the application policy of the running application. */
  public static String getAppSecurityContextID() {
    return Utility.getApplicationName();
  }
}
