// Stand-in for oracle.webcenter.command.CommandService: the scope commands of each service (registered by
// the service, else a plain in-memory one).
package oracle.webcenter.command;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandService {
  private static final Map<String, ScopeAPI> sApis = new ConcurrentHashMap<String, ScopeAPI>();

  public static ScopeAPI getScopeAPI(String serviceId) {
    return serviceId == null ? null : sApis.computeIfAbsent(serviceId, ScopeAPI::new);
  }
}
