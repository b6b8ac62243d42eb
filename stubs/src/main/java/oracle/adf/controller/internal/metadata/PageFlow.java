// Stand-in for a task flow definition: its activities.
package oracle.adf.controller.internal.metadata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageFlow {
  private final Map<ActivityId, Activity> mActivities = new ConcurrentHashMap<>();

  public Map<ActivityId, Activity> getActivities() { return mActivities; }

  /** Adds a view activity of the unbounded flow showing the given page. */
  public void addView(String viewId, String pageName) {
    ActivityId id = new ActivityId(null, viewId);
    mActivities.put(id, new Activity(id, new View(pageName)));
  }
}
