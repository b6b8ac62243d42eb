// Stand-in for oracle.webcenter.activitystreaming.ActivityActor: the user who did an activity.
package oracle.webcenter.activitystreaming;

public class ActivityActor {
  private final String mId;

  public ActivityActor(String id) {
    mId = id;
  }

  public String getId() { return mId; }

  @Override
  public String toString() { return mId; }
}
