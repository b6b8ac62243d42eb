// Stand-in for oracle.webcenter.tagging.model.Resource: a tagged resource of a service; its tag words are
// those of all shared bookmarks on it.
package oracle.webcenter.tagging.model;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class Resource implements Serializable {
  private final String mServiceId;
  private final String mResourceId;
  private final Set<Bookmark> mBookmarks = new LinkedHashSet<Bookmark>();

  Resource(String serviceId, String resourceId) {
    mServiceId = serviceId;
    mResourceId = resourceId;
  }

  synchronized void add(Bookmark b) { mBookmarks.add(b); }

  public synchronized String getTagWords() {
    Set<String> words = new LinkedHashSet<String>();
    for (Bookmark b : mBookmarks) {
      if (b.isShared() && b.getTagWords() != null) {
        for (String w : b.getTagWords().trim().split("\\s+")) {
          if (!w.isEmpty()) {
            words.add(w);
          }
        }
      }
    }
    return String.join(" ", words);
  }
}
