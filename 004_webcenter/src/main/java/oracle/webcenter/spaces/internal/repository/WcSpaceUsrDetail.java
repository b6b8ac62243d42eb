/*
 * JPA entity for space membership rows, keyed by application ID, space GUID and user GUID through
 * WcSpaceUsrDetailPK, with named queries that count members per role, list and filter members, and
 * bulk-delete the members of a role. New rows are filled by init, which encodes the group flag and
 * stamps the creation time; the setters change single columns. The space header is held only in
 * memory and is never persisted.
 */
package oracle.webcenter.spaces.internal.repository;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * One row per member (user, or group when group is "Y") of a space or template, with the member's
 * role. FIND_USER_IN_SPACE_ROLE gives, per member: GUID, user id, role, group flag and create date;
 * the member's profile comes from the identity store (SpaceRepositoryUtils.getGroupSpaceMembers).
 * The locale parameters are accepted.
 */
@Entity
@Table(name = "WC_SPACE_USR_DETAIL")
@IdClass(WcSpaceUsrDetailPK.class)
@NamedQueries({
    // The role count returns Object[] {role, count} rows grouped on SPACE_ID, not the GUID, and a
    // role with no members gives no row. The user and role filters lower-case only the column, so
    // patterns must be lower case and carry their own wildcards: "jo%" matches "John", "Jo%"
    // matches nothing. The bulk delete does not update entities already loaded in the persistence
    // context. FIND_USER_IN_SPACE_ROLE returns no rows when locale, language or defaultscopeid is
    // bound to null. Its sortByLastActivityTime variant orders by CREATE_DATE, newest first.
    @NamedQuery(name = "WcSpaceUsrDetail.FIND_ROLE_COUNT_IN_SPACE",
                query = "select d.spaceRole, count(d) from WcSpaceUsrDetail d where d.applicationId = :appID and d.spaceId = :spaceID group by d.spaceRole"),
    @NamedQuery(name = "WcSpaceUsrDetail.findAllUserForScope",
                query = "select d from WcSpaceUsrDetail d where d.applicationId = :applicationId and d.spaceGuid = :spaceGuid and lower(d.userId) like :userId and lower(d.spaceRole) like :roleName order by d.userId"),
    @NamedQuery(name = "WcSpaceUsrDetail.deleteMembersOnDropRole",
                query = "delete from WcSpaceUsrDetail d where d.applicationId = :applicationId and d.spaceGuid = :spaceGuid and d.spaceRole = :spaceRole"),
    @NamedQuery(name = "WcSpaceUsrDetail.memberCount",
                query = "select count(d) from WcSpaceUsrDetail d where d.spaceGuid = :spaceGuid and d.spaceRole = :spaceRole"),
    @NamedQuery(name = "WcSpaceUsrDetail.FIND_USER_IN_SPACE_ROLE",
                query = "select d.userGuid, d.userId, d.spaceRole, d.group, d.createDate from WcSpaceUsrDetail d where d.applicationId = :appID and d.spaceGuid = :spaceGuid and lower(d.userId) like :userId and lower(d.spaceRole) like :roleName and :locale is not null and :language is not null and :defaultscopeid is not null order by d.userId"),
    @NamedQuery(name = "WcSpaceUsrDetail.FIND_USER_IN_SPACE_ROLE.sortByLastActivityTime",
                query = "select d.userGuid, d.userId, d.spaceRole, d.group, d.createDate from WcSpaceUsrDetail d where d.applicationId = :appID and d.spaceGuid = :spaceGuid and lower(d.userId) like :userId and lower(d.spaceRole) like :roleName and :locale is not null and :language is not null and :defaultscopeid is not null order by d.createDate desc")
  })
public class WcSpaceUsrDetail implements Serializable {
  // The three @Id fields must match WcSpaceUsrDetailPK's fields in name and type, as @IdClass
  // requires, so changing one means changing the other.
  @Id
  @Column(name = "APPLICATION_ID")
  private String applicationId;
  @Id
  @Column(name = "SPACE_GUID")
  private String spaceGuid;
  @Id
  @Column(name = "USER_GUID")
  private String userGuid;
  @Column(name = "USER_ID")
  private String userId;
  @Column(name = "SPACE_ID")
  private String spaceId;
  @Column(name = "SPACE_ROLE")
  private String spaceRole;
  // Holds "Y" or "N" when set through init, but setGroup stores any string without checking it.
  @Column(name = "IS_GROUP")
  private String group;
  @Column(name = "SPACES_TYPE")
  private String spacesType;
  @Column(name = "PERMISSION_ACTION")
  private String permissionAction;
  @Column(name = "CREATED_BY")
  private String createdBy;
  @Column(name = "CREATE_DATE")
  private Timestamp createDate;

  /** Header row of the space, when known; not stored. */
  @Transient
  private WcSpaceHeader spaceHeader;

  // The persistence provider uses this no-arg constructor to build entities from rows; every field
  // stays null until init or the setters run.
  public WcSpaceUsrDetail() {
  }

  // Fills every column in one call before the entity is persisted. isGroup true becomes "Y" and
  // false becomes "N". createDate comes from the system clock here, so it records when init ran,
  // not when the row was inserted.
  public void init(WcSpaceHeader spaceHeader, String applicationId, String userGuid,
                   String spaceGuid, String spaceRole, String userId, String spaceId,
                   boolean isGroup, String spacesType, String permissionAction,
                   String createdBy) {
    this.spaceHeader = spaceHeader;
    this.applicationId = applicationId;
    this.userGuid = userGuid;
    this.spaceGuid = spaceGuid;
    this.spaceRole = spaceRole;
    this.userId = userId;
    this.spaceId = spaceId;
    this.group = isGroup ? "Y" : "N";
    this.spacesType = spacesType;
    this.permissionAction = permissionAction;
    this.createdBy = createdBy;
    this.createDate = new Timestamp(System.currentTimeMillis());
  }

  // Returns what init was given; for an entity loaded by a query it is null, because the field is
  // transient.
  public WcSpaceHeader getSpaceHeader() {
    return spaceHeader;
  }

  public String getApplicationId() {
    return applicationId;
  }

  public void setApplicationId(String applicationId) {
    this.applicationId = applicationId;
  }

  public String getSpaceGuid() {
    return spaceGuid;
  }

  public void setSpaceGuid(String spaceGuid) {
    this.spaceGuid = spaceGuid;
  }

  public String getUserGuid() {
    return userGuid;
  }

  public void setUserGuid(String userGuid) {
    this.userGuid = userGuid;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getSpaceId() {
    return spaceId;
  }

  public void setSpaceId(String spaceId) {
    this.spaceId = spaceId;
  }

  public String getSpaceRole() {
    return spaceRole;
  }

  public void setSpaceRole(String spaceRole) {
    this.spaceRole = spaceRole;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public String getSpacesType() {
    return spacesType;
  }

  public void setSpacesType(String spacesType) {
    this.spacesType = spacesType;
  }

  public String getPermissionAction() {
    return permissionAction;
  }

  public void setPermissionAction(String permissionAction) {
    this.permissionAction = permissionAction;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public Timestamp getCreateDate() {
    return createDate;
  }

  // Replaces the time that init stamped.
  public void setCreateDate(Timestamp createDate) {
    this.createDate = createDate;
  }

  private static final long serialVersionUID = 1L;
}
