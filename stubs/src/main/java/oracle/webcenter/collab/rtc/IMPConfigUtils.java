// Stand-in for the presence service configuration (see ServiceConfig for where it is read from).
// Keys: enabled (default true), pna.enabled (default false), domain, features, extapp.id,
// extapp.shared, connection, connection.<property>, adapter.<property>, rtc.poll.interval, ...
package oracle.webcenter.collab.rtc;

import oracle.webcenter.collab.share.SessionType;
import oracle.webcenter.collab.share.config.Adapter;
import oracle.webcenter.collab.share.config.ServiceConfig;

public class IMPConfigUtils {
  public static boolean isServiceEnabled() {
    ServiceConfig c = ServiceConfig.getServiceConfig(SessionType.IMP_SESSION);
    return c != null && !"false".equalsIgnoreCase(c.getProperty("enabled"));
  }

  /** Presence network aggregation (PNA) is off unless pna.enabled is true. */
  public static boolean isNetworkPresenceEnabled() {
    ServiceConfig c = ServiceConfig.getServiceConfig(SessionType.IMP_SESSION);
    return c != null && "true".equalsIgnoreCase(c.getProperty("pna.enabled"));
  }

  public static ServiceConfig getRTCServiceConfig() throws IMPConfigException {
    ServiceConfig c = ServiceConfig.getServiceConfig(SessionType.IMP_SESSION);
    if (c == null)
      throw new IMPConfigException("The presence service is not configured.");
    return c;
  }

  public static Adapter getRTCAdapter() throws IMPConfigException {
    return getRTCServiceConfig().getAdapter();
  }
}
