/*
 * Composite key of a space header: application ID plus space GUID. equals and hashCode read the
 * same two fields, so equal keys hash alike and work as map or set keys; a null field compares
 * equal only to null.
 */
package oracle.webcenter.spaces.internal.repository;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of a space header row: application (or tenant) ID and space GUID.
 */
public class WcSpaceHeaderPK implements Serializable {
  private String applicationId;
  private String spaceGuid;

  /**
   * Leaves both fields null; two such keys are equal to each other.
   */
  public WcSpaceHeaderPK() {
  }

  public WcSpaceHeaderPK(String applicationId, String spaceGuid) {
    this.applicationId = applicationId;
    this.spaceGuid = spaceGuid;
  }

  public String getApplicationId() {
    return applicationId;
  }

  public String getSpaceGuid() {
    return spaceGuid;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof WcSpaceHeaderPK && Objects.equals(applicationId, ((WcSpaceHeaderPK)o).applicationId)
      && Objects.equals(spaceGuid, ((WcSpaceHeaderPK)o).spaceGuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(applicationId, spaceGuid);
  }

  private static final long serialVersionUID = 1L;
}
