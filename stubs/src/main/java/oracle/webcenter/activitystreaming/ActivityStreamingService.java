// Stand-in for oracle.webcenter.activitystreaming.ActivityStreamingService: builds activities and keeps
// the published ones in memory.
package oracle.webcenter.activitystreaming;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.webcenter.framework.service.ActivityType;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceObjectType;

public class ActivityStreamingService {
  private final List<ActivityElement> mActivities = new ArrayList<ActivityElement>();

  public ActivityActor createActor(String userId) {
    return new ActivityActor(userId);
  }

  public ServiceObjectType findObjectType(String serviceId, String typeName) {
    return new ServiceObjectType(typeName, null);
  }

  public ActivityType findActivityType(String serviceId, String typeName) {
    return new ActivityType(serviceId, typeName);
  }

  public ActivityObject createObject(String id, ServiceObjectType type, String displayName) {
    return new ActivityObject(id, type, displayName);
  }

  public ActivityElement createActivityElement(String application, Scope scope, String serviceId,
                                               ActivityType type, List<ActivityActor> actors,
                                               List<ActivityObject> objects, ActivityPermission permission,
                                               Date created) {
    return new ActivityElement(application, scope, serviceId, type, actors, objects, permission, created);
  }

  public synchronized void publish(ActivityElement activity) {
    mActivities.add(activity);
  }

  public EvalQueryOptions createEvalQueryOptions(QueryOptions options) {
    return new EvalQueryOptions(options);
  }
}
