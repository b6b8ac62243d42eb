// Stand-in for the contact roster of a presence session.
package oracle.webcenter.collab.rtc;

import java.util.HashMap;
import java.util.Map;

public class Roster {
  private final IMPSession mSession;

  Roster(IMPSession session) {
    mSession = session;
  }

  /** Presence of the given users or addresses, keyed by the lower-cased user or address. */
  public Map<String, Presence> getPresence(String[] users) throws IMPException {
    if (!mSession.isActive())
      throw new IMPException("The presence session of " + mSession.getUsername() + " has ended.");
    IMPAddressResolver resolver = IMPAddressResolver.getInstance();
    Map<String, Presence> result = new HashMap<>();
    for (String user : users) {
      if (user != null)
        result.put(user.toLowerCase(), LoopbackPresenceService.getPresence(resolver.resolveAddress(user)));
    }
    return result;
  }
}
