// Stand-in for oracle.webcenter.activitystreaming.ActivityElement: one activity (who did what, on which
// objects, in which scope, when, seen by whom).
package oracle.webcenter.activitystreaming;

import java.util.Date;
import java.util.List;

import oracle.webcenter.framework.service.ActivityType;
import oracle.webcenter.framework.service.Scope;

public class ActivityElement {
  private final String mApplication;
  private final Scope mScope;
  private final String mServiceId;
  private final ActivityType mType;
  private final List<ActivityActor> mActors;
  private final List<ActivityObject> mObjects;
  private final ActivityPermission mPermission;
  private final Date mCreated;
  private String mDetail;

  public ActivityElement(String application, Scope scope, String serviceId, ActivityType type,
                         List<ActivityActor> actors, List<ActivityObject> objects, ActivityPermission permission,
                         Date created) {
    mApplication = application;
    mScope = scope;
    mServiceId = serviceId;
    mType = type;
    mActors = actors;
    mObjects = objects;
    mPermission = permission;
    mCreated = created;
  }

  public Scope getScope() { return mScope; }

  public String getServiceId() { return mServiceId; }

  public List<ActivityActor> getActors() { return mActors; }

  /** The first object, the one the activity is mainly about. */
  public ActivityObject getPrimaryObject() { return mObjects == null || mObjects.isEmpty() ? null : mObjects.get(0); }

  public void setDetail(String detail) { mDetail = detail; }
}
