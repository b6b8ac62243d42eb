// Stand-in for the mapping of user names to presence (IM) addresses: name@domain, where the domain
// is the configured "domain" (default localhost); an address is returned unchanged.
package oracle.webcenter.collab.rtc;

import oracle.webcenter.collab.share.SessionType;
import oracle.webcenter.collab.share.config.ServiceConfig;

public class IMPAddressResolver {
  private static final IMPAddressResolver INSTANCE = new IMPAddressResolver();

  public static IMPAddressResolver getInstance() {
    return INSTANCE;
  }

  public String resolveAddress(String username) {
    if (username == null || username.indexOf('@') >= 0)
      return username;
    ServiceConfig c = ServiceConfig.getServiceConfig(SessionType.IMP_SESSION);
    String domain = c == null ? null : c.getProperty("domain");
    return username + "@" + (domain == null || domain.isEmpty() ? "localhost" : domain);
  }
}
