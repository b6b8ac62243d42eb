// Stand-in for a task flow definition: its activities.
package oracle.adf.controller.internal.metadata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageFlow {
  private final Map<ActivityId, Activity> mActivities = new ConcurrentHashMap<>();

  public Map<ActivityId, Activity> getActivities() { return mActivities; }
}
