// Stand-in for oracle.webcenter.tagging.model.TaggingService: bookmarks and tags kept in memory.
package oracle.webcenter.tagging.model;

import java.util.HashMap;
import java.util.Map;

public class TaggingService {
  private static final Map<String, Resource> sResources = new HashMap<String, Resource>();

  public Bookmark createBookmark(String serviceId, String resourceId, String name, String description,
                                 String user) {
    Resource r;
    synchronized (sResources) {
      r = sResources.computeIfAbsent(serviceId + "/" + resourceId, k -> new Resource(serviceId, resourceId));
    }
    return new Bookmark(r, name, description, user);
  }

  public void saveBookmark(Bookmark bookmark) {
    bookmark.getResource().add(bookmark);
  }
}
