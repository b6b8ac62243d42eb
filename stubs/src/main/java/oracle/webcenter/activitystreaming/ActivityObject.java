// Stand-in for oracle.webcenter.activitystreaming.ActivityObject: an object an activity is about.
package oracle.webcenter.activitystreaming;

import oracle.webcenter.framework.service.ServiceObjectType;

public class ActivityObject {
  private final String mId;
  private final ServiceObjectType mType;
  private final String mDisplayName;

  public ActivityObject(String id, ServiceObjectType type, String displayName) {
    mId = id;
    mType = type;
    mDisplayName = displayName;
  }

  public String getId() { return mId; }

  public String getDisplayName() { return mDisplayName; }
}
