// Stand-in for the check that a collaboration service is configured.
package oracle.webcenter.collab.share.util;

import oracle.webcenter.collab.share.SessionType;
import oracle.webcenter.collab.share.config.ServiceConfig;

public class CollabServiceValidator {
  public static boolean validADFConfigExists(SessionType type) {
    return ServiceConfig.getServiceConfig(type) != null;
  }
}
