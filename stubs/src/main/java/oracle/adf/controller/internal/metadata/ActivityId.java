// Stand-in for a task flow activity id.
package oracle.adf.controller.internal.metadata;

import java.io.Serializable;
import java.util.Objects;

public final class ActivityId implements Serializable {
  private final String mDocumentName;
  private final String mLocalActivityId;

  public ActivityId(String documentName, String localActivityId) {
    mDocumentName = documentName;
    mLocalActivityId = localActivityId;
  }

  @Override public boolean equals(Object o) {
    return o instanceof ActivityId && Objects.equals(mDocumentName, ((ActivityId) o).mDocumentName)
        && Objects.equals(mLocalActivityId, ((ActivityId) o).mLocalActivityId);
  }

  @Override public int hashCode() { return Objects.hash(mDocumentName, mLocalActivityId); }

  @Override public String toString() { return mDocumentName + "#" + mLocalActivityId; }
}
