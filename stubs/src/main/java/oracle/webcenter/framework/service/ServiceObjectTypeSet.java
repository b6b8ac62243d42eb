// Stand-in for the set of object types of a service.
package oracle.webcenter.framework.service;

import java.util.ArrayList;

public class ServiceObjectTypeSet extends ArrayList<ServiceObjectType> {
  public ServiceObjectType findObjectTypeByName(String name) {
    for (ServiceObjectType t : this) if (t.getName().equals(name)) return t;
    return null;
  }
}
