// Stand-in for a task flow activity.
package oracle.adf.controller.internal.metadata;

public class Activity {
  private final Object mMetadataObject;

  public Activity(Object metadataObject) {
    mMetadataObject = metadataObject;
  }

  /** The activity's kind-specific definition, e.g. a {@link View}. */
  public Object getMetadataObject() { return mMetadataObject; }
}
