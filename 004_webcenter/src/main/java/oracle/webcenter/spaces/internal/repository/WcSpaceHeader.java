/*
 * JPA entity for WC_SPACE_HEADER, keyed by application id and space GUID together
 * (WcSpaceHeaderPK). The named queries list, count and purge an application's spaces or templates
 * by last-update date and lowercase LIKE patterns. They also find descendants by a prefix of the
 * ancestor path, move security-parent links below a path, and adjust the sub-space and member
 * counters in place. init fills a row from metadata and stamps it with the current time, which the
 * date-filtered queries then compare against; the other methods are plain accessors for JPA and
 * callers.
 */
package oracle.webcenter.spaces.internal.repository;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One row per space (spacesType "Y") or space template ("N") of an application: the searchable
 * copy of the space metadata, its flags ("Y"/"N"), hierarchy and counts. The ancestor path of a
 * space is "/" followed by the GUIDs of its ancestors, each ending with "/".
 */
@Entity
@Table(name = "WC_SPACE_HEADER")
@IdClass(WcSpaceHeaderPK.class)
@NamedQueries({
    // A null pattern or date parameter switches its condition off. Patterns meet lower(...)
    // columns, so they must be passed lowercase with their own % wildcards. Display-name checks
    // differ: findGSOrDispNameExists compares exactly, returnMatchingDisplayName lowercased. JPQL
    // bulk updates run in the database and do not refresh entities already loaded. The decrements
    // guard their floor: subGSCount only drops while above 0, and groupSpaceMemCount only when at
    // least :count, so subtracting 5 from 3 leaves 3. deleteSpacesNotUpdated with a null date
    // removes every row of that application and type.
    @NamedQuery(name = "WcSpaceHeader.findAll",
                query = "select h from WcSpaceHeader h where h.applicationId = :appID and h.spacesType = :spaceType and (:lastUpdDate is null or h.lastUpdateDate > :lastUpdDate) and (:pattern is null or lower(h.spaceId) like :pattern or lower(h.displayName) like :pattern or lower(h.description) like :pattern or lower(h.keywords) like :pattern or lower(h.createdBy) like :pattern) order by h.displayName"),
    @NamedQuery(name = "WcSpaceHeader.findAllNoCondition",
                query = "select h from WcSpaceHeader h where h.applicationId = :appID and h.spacesType = :spaceType order by h.displayName"),
    @NamedQuery(name = "WcSpaceHeader.findAllForCrawler",
                query = "select h from WcSpaceHeader h where h.applicationId = :appID and h.spacesType = :spaceType and (:lastUpdDate is null or h.lastUpdateDate > :lastUpdDate) order by h.spaceId"),
    @NamedQuery(name = "WcSpaceHeader.findAllPattern",
                query = "select h from WcSpaceHeader h where h.applicationId = :appID and h.spacesType = :spaceType and (:gsNamePattern is null or lower(h.spaceId) like :gsNamePattern) and (:keywordsPattern is null or lower(h.keywords) like :keywordsPattern) and (:descPattern is null or lower(h.description) like :descPattern) and (:dispNamePattern is null or lower(h.displayName) like :dispNamePattern) and (:createdByPattern is null or lower(h.createdBy) like :createdByPattern) order by h.displayName"),
    @NamedQuery(name = "WcSpaceHeader.findCount",
                query = "select count(h) from WcSpaceHeader h where h.applicationId = :appID and h.spacesType = :spaceType and (:lastUpdDate is null or h.lastUpdateDate > :lastUpdDate)"),
    @NamedQuery(name = "WcSpaceHeader.findAllPublic",
                query = "select h from WcSpaceHeader h where h.applicationId = :appID and h.spacesType = 'Y' and h.spacePublic = 'Y'"),
    @NamedQuery(name = "WcSpaceHeader.findGSOrDispNameExists",
                query = "select h.spaceGuid from WcSpaceHeader h where (lower(h.spaceId) = ?1 or h.displayName = ?3) and h.spacesType = ?2"),
    @NamedQuery(name = "WcSpaceHeader.findAncestorPath",
                query = "select h.ancestorPath from WcSpaceHeader h where h.spaceGuid = ?1"),
    @NamedQuery(name = "WcSpaceHeader.findAllChildren",
                query = "select h from WcSpaceHeader h where h.ancestorPath like :path"),
    @NamedQuery(name = "WcSpaceHeader.findChildIDsBySecParent",
                query = "select h.spaceGuid from WcSpaceHeader h where h.securityParentGuid = :secParentGuid and h.ancestorPath like :path"),
    @NamedQuery(name = "WcSpaceHeader.updateAllChildrenForSecParent",
                query = "update WcSpaceHeader h set h.securityParentGuid = :secParentGuid where h.securityParentGuid = :currSecParentGuid and h.ancestorPath like :path"),
    @NamedQuery(name = "WcSpaceHeader.updateAncestorPath",
                query = "update WcSpaceHeader h set h.ancestorPath = :path where h.spaceGuid = :guid"),
    @NamedQuery(name = "WcSpaceHeader.updateSubGSMemCount",
                query = "update WcSpaceHeader h set h.subGSCount = h.subGSCount + 1 where h.spaceGuid = :parentGuid"),
    @NamedQuery(name = "WcSpaceHeader.decrementSubGSMemCount",
                query = "update WcSpaceHeader h set h.subGSCount = h.subGSCount - 1 where h.spaceGuid = :parentGuid and h.subGSCount > 0"),
    @NamedQuery(name = "WcSpaceHeader.incrementGSMemCount",
                query = "update WcSpaceHeader h set h.groupSpaceMemCount = h.groupSpaceMemCount + :count where h.spaceGuid = :guid"),
    @NamedQuery(name = "WcSpaceHeader.decrementGSMemCount",
                query = "update WcSpaceHeader h set h.groupSpaceMemCount = h.groupSpaceMemCount - :count where h.spaceGuid = :guid and h.groupSpaceMemCount >= :count"),
    @NamedQuery(name = "WcSpaceHeader.deleteSpacesNotUpdated",
                query = "delete from WcSpaceHeader h where h.applicationId = :appID and h.spacesType = :spaceType and (:lastUpdDate is null or h.lastUpdateDate < :lastUpdDate)"),
    @NamedQuery(name = "WcSpaceHeader.returnMatchingName",
                query = "select h.spaceId from WcSpaceHeader h where lower(h.spaceId) = :newId and h.spacesType = :spaceType"),
    @NamedQuery(name = "WcSpaceHeader.returnMatchingDisplayName",
                query = "select h.spaceId from WcSpaceHeader h where (lower(h.displayName) = :newId or lower(h.displayName) = :trimmedName) and h.spacesType = :spaceType")
  })
public class WcSpaceHeader implements Serializable {
  // With spaceGuid, forms the key matching WcSpaceHeaderPK, so uniqueness holds for the pair, not
  // the GUID alone.
  @Id
  @Column(name = "APPLICATION_ID")
  private String applicationId;
  @Id
  @Column(name = "SPACE_GUID")
  private String spaceGuid;
  // The space name; queries compare lower(spaceId), so name matches ignore case when the argument
  // is lowercased.
  @Column(name = "SPACE_ID")
  private String spaceId;
  // findAll, findAllNoCondition and findAllPattern sort by this; findAllForCrawler sorts by
  // spaceId.
  @Column(name = "DISPLAY_NAME")
  private String displayName;
  @Column(name = "DESCRIPTION")
  private String description;
  @Column(name = "KEYWORDS")
  private String keywords;
  @Column(name = "ICON")
  private String icon;
  @Column(name = "LOGO")
  private String logo;
  @Column(name = "CLOSED")
  private String closed;
  @Column(name = "DISCOVERABLE")
  private String discoverable;
  @Column(name = "SELF_SUB_ENABLED")
  private String selfSubEnabled;
  @Column(name = "SPACE_OFFLINE")
  private String spaceOffline;
  // findAllPublic returns rows with "Y" here and spacesType "Y".
  @Column(name = "SPACE_PUBLIC")
  private String spacePublic;
  @Column(name = "SPACES_USER")
  private String spacesUser;
  // "Y" for a space, "N" for a template; the listing, count and delete queries filter on it.
  @Column(name = "SPACES_TYPE")
  private String spacesType;
  @Column(name = "RSS_ENABLED")
  private String rssEnabled;
  // init stores the boolean as "Y"/"N"; setSeeded stores whatever string it is given.
  @Column(name = "IS_SEEDED")
  private String seeded;
  @Column(name = "CREATED_BY")
  private String createdBy;
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "CREATE_DATE")
  private Date createDate;
  @Column(name = "UPDATED_BY")
  private String updatedBy;
  // init sets this to the current time. findAll, findAllForCrawler and findCount take rows newer
  // than :lastUpdDate, and deleteSpacesNotUpdated removes rows older than it.
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "LAST_UPDATE_DATE")
  private Date lastUpdateDate;
  @Column(name = "PARENT_GUID")
  private String parentGuid;
  // The space whose security this one follows; updateAllChildrenForSecParent rewrites it only on
  // rows under the path that still point at the current parent.
  @Column(name = "SECURITY_PARENT_GUID")
  private String securityParentGuid;
  // Example: a space below A and then B has "/A/B/", so the pattern "/A/%" matches it and every
  // other space under A; a top-level space has "/".
  @Column(name = "ANCESTOR_PATH")
  private String ancestorPath;
  // Number of child spaces; updateSubGSMemCount adds one at a time.
  @Column(name = "SUB_GS_COUNT")
  private int subGSCount;
  // Member count, changed by :count in either direction.
  @Column(name = "GS_MEMBER_COUNT")
  private int groupSpaceMemCount;

  // JPA needs this no-argument constructor; fields stay null or 0 until init or the setters run.
  public WcSpaceHeader() {
  }

  /** Sets every column from the space metadata; flags are "Y" or "N". */
  public void init(String applicationId, String closed, String description, String discoverable,
                   String displayName, String keywords, String icon, String logo,
                   String selfSubEnabled, String spaceGuid, String spaceId, String spaceOffline,
                   String spacesType, String rssEnabled, String createdBy, Date createDate,
                   String parentGuid, String securityParentGuid, String ancestorPath,
                   String updatedBy, boolean seeded) {
    // Not every column comes from the parameters: the two counters are left untouched, and
    // spacePublic and spacesUser only get defaults.
    this.applicationId = applicationId;
    this.closed = closed;
    this.description = description;
    this.discoverable = discoverable;
    this.displayName = displayName;
    this.keywords = keywords;
    this.icon = icon;
    this.logo = logo;
    this.selfSubEnabled = selfSubEnabled;
    this.spaceGuid = spaceGuid;
    this.spaceId = spaceId;
    this.spaceOffline = spaceOffline;
    this.spacesType = spacesType;
    this.rssEnabled = rssEnabled;
    this.createdBy = createdBy;
    this.createDate = createDate;
    this.parentGuid = parentGuid;
    this.securityParentGuid = securityParentGuid;
    this.ancestorPath = ancestorPath;
    this.updatedBy = updatedBy;
    // Turns the boolean into the same "Y"/"N" flag the other columns use.
    this.seeded = seeded ? "Y" : "N";
    // Overwrites any earlier stamp, so running init again on a row makes it count as updated for
    // the date-filtered queries.
    this.lastUpdateDate = new Date();
    // Keeps a value set before init; only an unset field gets "N", which also keeps the row out of
    // findAllPublic.
    if (this.spacePublic == null) {
      this.spacePublic = "N";
    }
    if (this.spacesUser == null) {
      this.spacesUser = "N";
    }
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

  // Part of the key; set it before the entity is persisted.
  public void setSpaceGuid(String spaceGuid) {
    this.spaceGuid = spaceGuid;
  }

  public String getSpaceId() {
    return spaceId;
  }

  public void setSpaceId(String spaceId) {
    this.spaceId = spaceId;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getKeywords() {
    return keywords;
  }

  public void setKeywords(String keywords) {
    this.keywords = keywords;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getLogo() {
    return logo;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public String getClosed() {
    return closed;
  }

  public void setClosed(String closed) {
    this.closed = closed;
  }

  public String getDiscoverable() {
    return discoverable;
  }

  public void setDiscoverable(String discoverable) {
    this.discoverable = discoverable;
  }

  public String getSelfSubEnabled() {
    return selfSubEnabled;
  }

  public void setSelfSubEnabled(String selfSubEnabled) {
    this.selfSubEnabled = selfSubEnabled;
  }

  public String getSpaceOffline() {
    return spaceOffline;
  }

  public void setSpaceOffline(String spaceOffline) {
    this.spaceOffline = spaceOffline;
  }

  public String getSpacePublic() {
    return spacePublic;
  }

  // Only "Y" makes the row appear in findAllPublic; the query compares exactly, so lowercase "y"
  // does not.
  public void setSpacePublic(String spacePublic) {
    this.spacePublic = spacePublic;
  }

  public String getSpacesUser() {
    return spacesUser;
  }

  public void setSpacesUser(String spacesUser) {
    this.spacesUser = spacesUser;
  }

  public String getSpacesType() {
    return spacesType;
  }

  public void setSpacesType(String spacesType) {
    this.spacesType = spacesType;
  }

  public String getRssEnabled() {
    return rssEnabled;
  }

  public void setRssEnabled(String rssEnabled) {
    this.rssEnabled = rssEnabled;
  }

  public String getSeeded() {
    return seeded;
  }

  public void setSeeded(String seeded) {
    this.seeded = seeded;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date createDate) {
    this.createDate = createDate;
  }

  public String getUpdatedBy() {
    return updatedBy;
  }

  public void setUpdatedBy(String updatedBy) {
    this.updatedBy = updatedBy;
  }

  public Date getLastUpdateDate() {
    return lastUpdateDate;
  }

  // Queries compare this column, so setting an older date can make the row fall to
  // deleteSpacesNotUpdated.
  public void setLastUpdateDate(Date lastUpdateDate) {
    this.lastUpdateDate = lastUpdateDate;
  }

  public String getParentGuid() {
    return parentGuid;
  }

  public void setParentGuid(String parentGuid) {
    this.parentGuid = parentGuid;
  }

  public String getSecurityParentGuid() {
    return securityParentGuid;
  }

  public void setSecurityParentGuid(String securityParentGuid) {
    this.securityParentGuid = securityParentGuid;
  }

  public String getAncestorPath() {
    return ancestorPath;
  }

  // The value must keep the "/"-separated GUID form, or the prefix queries will not find the row.
  public void setAncestorPath(String ancestorPath) {
    this.ancestorPath = ancestorPath;
  }

  public int getSubGSCount() {
    return subGSCount;
  }

  // Sets the count outright, unlike the named queries that adjust it in place.
  public void setSubGSCount(int subGSCount) {
    this.subGSCount = subGSCount;
  }

  public int getGroupSpaceMemCount() {
    return groupSpaceMemCount;
  }

  // Like setSubGSCount, this sets an absolute value with no floor check.
  public void setGroupSpaceMemCount(int groupSpaceMemCount) {
    this.groupSpaceMemCount = groupSpaceMemCount;
  }

  private static final long serialVersionUID = 1L;
}
