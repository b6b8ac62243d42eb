// Stand-in for the resolver of analytics event properties of activities: a fact property is read from
// the activity (its scope, service, type, first actor).
package oracle.webcenter.activitystreaming.internal.model.analytics;

import oracle.webcenter.activitystreaming.ActivityElement;
import oracle.webcenter.activitystreaming.ActivityException;
import oracle.webcenter.activitystreaming.ActivityObject;

public class DefaultEventPropertyResolver {
  public Object getProperty(ActivityElement activity, String eventType, String factName,
                            String factDimensionProperty) throws ActivityException {
    if ("SCOPE".equals(factName)) {
      return activity.getScope() == null ? null : activity.getScope().getGUID();
    }
    if ("USER".equals(factName)) {
      return activity.getActors() == null || activity.getActors().isEmpty() ? null : activity.getActors().get(0).getId();
    }
    if ("SERVICE".equals(factName)) {
      return activity.getServiceId();
    }
    return null;
  }

  /** "ID" or "NAME" of the activity's primary object. */
  protected Object getPropertyFromPrimaryObject(ActivityElement activity, String property) {
    ActivityObject o = activity.getPrimaryObject();
    if (o == null) {
      return null;
    }
    return "NAME".equals(property) ? o.getDisplayName() : o.getId();
  }
}
