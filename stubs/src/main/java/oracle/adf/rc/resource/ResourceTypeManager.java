// Stand-in for the registry of resource types: the first registered type that accepts a resource.
package oracle.adf.rc.resource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourceTypeManager {
  private static final ResourceTypeManager sInstance = new ResourceTypeManager();
  private final List<ResourceType> mTypes = new CopyOnWriteArrayList<ResourceType>();
  public static ResourceTypeManager getInstance() { return sInstance; }
  public ResourceType findResourceType(Resource resource) {
    for (ResourceType t : mTypes) if (t.isInstanceOf(resource)) return t;
    return null;
  }
}
