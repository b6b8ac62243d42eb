package oracle.webcenter.spaces.metadata;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;

/**
 * Configuration of one service for one space: the service's attributes, kept as properties of the
 * space's scope whose names start with the service id (for example
 * "oracle.webcenter.doclib.spaces.connectionName" for the service "oracle.webcenter.doclib").
 */
public class GSServiceConfigData implements Serializable {
  private final String serviceId;
  private final String spaceName;

  public GSServiceConfigData(String serviceId, String spaceName) {
    this.serviceId = serviceId;
    this.spaceName = spaceName;
  }

  public String getServiceId() {
    return serviceId;
  }

  public String getSpaceName() {
    return spaceName;
  }

  /** The attributes of this service in this space; empty when the space or the attributes are missing. */
  public Map<String, Object> getServiceAttributes() {
    Map<String, Object> attributes = new HashMap<String, Object>();
    Scope scope = ServiceContext.getContext().findScope(spaceName);
    if (scope != null && scope.getProperties() != null) {
      for (Map.Entry<String, String> e : scope.getProperties().entrySet()) {
        if (e.getKey().startsWith(serviceId + ".")) {
          attributes.put(e.getKey(), e.getValue());
        }
      }
    }
    return attributes;
  }
}
