// Stand-in for a task flow activity.
package oracle.adf.controller.internal.metadata;

public class Activity {
  private final ActivityId mId;
  private final Object mMetadataObject;

  public Activity(ActivityId id, Object metadataObject) {
    mId = id;
    mMetadataObject = metadataObject;
  }

  public ActivityId getId() { return mId; }

  /** The activity's kind-specific definition, e.g. a {@link View}. */
  public Object getMetadataObject() { return mMetadataObject; }
}
