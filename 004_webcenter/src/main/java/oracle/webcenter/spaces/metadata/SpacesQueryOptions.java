package oracle.webcenter.spaces.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of a spaces (or templates) query: which spaces to list, the search pattern, exclusions,
 * hierarchy, sort and paging.
 */
public class SpacesQueryOptions {

  /** The list filters offered to the user; the query condition is the filter's value in the UI. */
  public enum SpacesQueryCondition {
    SHOW_ALL("all"), SHOW_JOINED("joined"), SHOW_MODERATED("moderated"), SHOW_PUBLIC("public"),
    SHOW_DISCOVERABLE("discoverable");

    private final String queryCondition;

    SpacesQueryCondition(String queryCondition) {
      this.queryCondition = queryCondition;
    }

    public String getQueryCondition() {
      return queryCondition;
    }
  }

  /** Sort keys; the sort field is the attribute of the space header entity. */
  public enum SpacesSortOptions {
    DISPLAY_NAME("displayName"), LAST_UPDATE_DATE("lastUpdateDate"),
    MEMBER_COUNT("groupSpaceMemCount"), LAST_ACCESSED_TIME("lastActivityTime");

    private final String sortField;

    SpacesSortOptions(String sortField) {
      this.sortField = sortField;
    }

    public String getSortField() {
      return sortField;
    }
  }

  public enum SortOrder {
    Ascending, Descending
  }

  private boolean showAll;
  private boolean showJoined;
  private boolean showPublic;
  private boolean showDiscoverable;
  private boolean showSpacesUser;
  private boolean showRSSEnabled;
  private boolean showAllLevels;
  private boolean admin;
  private boolean excludeHierarchy;
  /** Null lists top-level spaces only, "*" every space, any other value the children of that GUID. */
  private String showChildren;
  private String parentGuid;
  private String searchPattern;
  private String searchDisplayName;
  private int startIndex;
  private int batchSize;
  private SpacesQueryCondition queryOption;
  private SortOrder sortOrder;
  private List<SpacesSortOptions> sortOptions = new ArrayList<SpacesSortOptions>();
  private List<String> scopeGuid = new ArrayList<String>();
  private List<String> excludeSpaces = new ArrayList<String>();

  public SpacesQueryOptions() {
  }

  public boolean getShowAll() {
    return showAll;
  }

  public void setShowAll(boolean showAll) {
    this.showAll = showAll;
  }

  public boolean getShowJoined() {
    return showJoined;
  }

  public void setShowJoined(boolean showJoined) {
    this.showJoined = showJoined;
  }

  public boolean getShowPublic() {
    return showPublic;
  }

  public void setShowPublic(boolean showPublic) {
    this.showPublic = showPublic;
  }

  public boolean getShowDiscoverable() {
    return showDiscoverable;
  }

  public void setShowDiscoverable(boolean showDiscoverable) {
    this.showDiscoverable = showDiscoverable;
  }

  public boolean getShowSpacesUser() {
    return showSpacesUser;
  }

  public void setShowSpacesUser(boolean showSpacesUser) {
    this.showSpacesUser = showSpacesUser;
  }

  public boolean getShowRSSEnabled() {
    return showRSSEnabled;
  }

  public void setShowRSSEnabled(boolean showRSSEnabled) {
    this.showRSSEnabled = showRSSEnabled;
  }

  /** With a parent GUID in showChildren: list the whole tree of that space's root. */
  public boolean getShowAllLevels() {
    return showAllLevels;
  }

  public void setShowAllLevels(boolean showAllLevels) {
    this.showAllLevels = showAllLevels;
  }

  public boolean isAdmin() {
    return admin;
  }

  public void setAdmin(boolean admin) {
    this.admin = admin;
  }

  public String getShowChildren() {
    return showChildren;
  }

  public void setShowChildren(String showChildren) {
    this.showChildren = showChildren;
  }

  /** Lists the children of the given space (every level below it when allLevels is set). */
  public void setShowChildren(String showChildren, boolean allLevels) {
    this.showChildren = showChildren;
    this.showAllLevels = allLevels;
  }

  public String getParentGuid() {
    return parentGuid;
  }

  public void setParentGuid(String parentGuid) {
    this.parentGuid = parentGuid;
  }

  public String getSearchPattern() {
    return searchPattern;
  }

  public void setSearchPattern(String searchPattern) {
    this.searchPattern = searchPattern;
  }

  public String getSearchDisplayName() {
    return searchDisplayName;
  }

  public void setSearchDisplayName(String searchDisplayName) {
    this.searchDisplayName = searchDisplayName;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public void setStartIndex(int startIndex) {
    this.startIndex = startIndex;
  }

  /** 0 means no limit. */
  public int getBatchSize() {
    return batchSize;
  }

  public void setBatchSize(int batchSize) {
    this.batchSize = batchSize;
  }

  public SpacesQueryCondition getQueryOption() {
    return queryOption;
  }

  public void setQueryOption(SpacesQueryCondition queryOption) {
    this.queryOption = queryOption;
  }

  public SortOrder getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(SortOrder sortOrder) {
    this.sortOrder = sortOrder;
  }

  public List<SpacesSortOptions> getSortOptions() {
    return sortOptions;
  }

  public void setSortOptions(List<SpacesSortOptions> sortOptions) {
    this.sortOptions = sortOptions == null ? new ArrayList<SpacesSortOptions>() : sortOptions;
  }

  /** GUIDs the result is limited to; empty for no limit. */
  public List<String> getScopeGuid() {
    return scopeGuid;
  }

  public void setScopeGuid(List<String> scopeGuid) {
    this.scopeGuid = scopeGuid == null ? new ArrayList<String>() : scopeGuid;
  }

  public List<String> getExcludeSpaces() {
    return excludeSpaces;
  }

  public boolean isExcludeHierarchy() {
    return excludeHierarchy;
  }

  /**
   * Leaves the given spaces out of the result; with excludeHierarchy their descendants too.
   */
  public void setExcludeSpaces(List<String> excludeSpaces, boolean excludeHierarchy) {
    this.excludeSpaces = excludeSpaces == null ? new ArrayList<String>() : excludeSpaces;
    this.excludeHierarchy = excludeHierarchy;
  }
}
