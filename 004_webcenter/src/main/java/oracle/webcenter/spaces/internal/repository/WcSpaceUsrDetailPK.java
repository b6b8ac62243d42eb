/*
 * Composite key for WcSpaceUsrDetail: application ID, space GUID and user GUID, with field names
 * that mirror the entity's @Id fields. equals compares all three with null-tolerant
 * Objects.equals, and hashCode hashes the same three, so two keys match only on the full triple.
 */
package oracle.webcenter.spaces.internal.repository;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of a space membership row: application ID, space GUID and user (or group) GUID.
 */
public class WcSpaceUsrDetailPK implements Serializable {
  private String applicationId;
  private String spaceGuid;
  private String userGuid;

  /**
   * The persistence provider uses this constructor to build keys; all three fields stay null.
   */
  public WcSpaceUsrDetailPK() {
  }

  public WcSpaceUsrDetailPK(String applicationId, String spaceGuid, String userGuid) {
    this.applicationId = applicationId;
    this.spaceGuid = spaceGuid;
    this.userGuid = userGuid;
  }

  public String getApplicationId() {
    return applicationId;
  }

  public String getSpaceGuid() {
    return spaceGuid;
  }

  public String getUserGuid() {
    return userGuid;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof WcSpaceUsrDetailPK)) {
      return false;
    }
    WcSpaceUsrDetailPK pk = (WcSpaceUsrDetailPK)o;
    return Objects.equals(applicationId, pk.applicationId) && Objects.equals(spaceGuid, pk.spaceGuid)
      && Objects.equals(userGuid, pk.userGuid);
  }

  @Override
  public int hashCode() {
    return Objects.hash(applicationId, spaceGuid, userGuid);
  }

  private static final long serialVersionUID = 1L;
}
