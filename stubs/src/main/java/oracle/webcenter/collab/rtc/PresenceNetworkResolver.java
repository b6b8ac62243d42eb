// Stand-in for presence network aggregation: answers for the users the loopback presence service
// has online; the others are left for the roster.
package oracle.webcenter.collab.rtc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresenceNetworkResolver {
  private static final PresenceNetworkResolver INSTANCE = new PresenceNetworkResolver();

  public static PresenceNetworkResolver getInstance() {
    return INSTANCE;
  }

  /** Presence keyed by the user names of the contexts that could be resolved. */
  public Map<String, Presence> getPresence(List<PNAContext> users) {
    Map<String, Presence> result = new HashMap<>();
    IMPAddressResolver resolver = IMPAddressResolver.getInstance();
    for (PNAContext ctx : users) {
      String address = resolver.resolveAddress(ctx.getUsername());
      if (LoopbackPresenceService.isOnline(address))
        result.put(ctx.getUsername(), LoopbackPresenceService.getPresence(address));
    }
    return result;
  }
}
