// Stand-in for oracle.webcenter.activitystreaming.ActivityStreamingService: builds activities and keeps
// the published ones in memory. A query's options pass through the services' ActivityExtHandlers and analytics
// properties come from the event property resolver, both registered in META-INF/services.
package oracle.webcenter.activitystreaming;

import oracle.webcenter.activitystreaming.internal.model.analytics.DefaultEventPropertyResolver;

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

  /** The options of a query as the registered handlers narrow them. */
  public QueryOptions prepareQuery(QueryOptions options) throws ActivityException {
    for (ActivityExtHandler h : java.util.ServiceLoader.load(ActivityExtHandler.class, loader()))
      options = h.processQueryOptions(options);
    return options;
  }

  /** An analytics property of the activity, from the registered resolver (else the default one). */
  public Object getEventProperty(ActivityElement activity, String eventType, String factName, String dimension)
    throws ActivityException {
    DefaultEventPropertyResolver resolver = new DefaultEventPropertyResolver();
    for (DefaultEventPropertyResolver r : java.util.ServiceLoader.load(DefaultEventPropertyResolver.class, loader()))
      resolver = r;
    return resolver.getProperty(activity, eventType, factName, dimension);
  }

  private static ClassLoader loader() { return Thread.currentThread().getContextClassLoader(); }
}
