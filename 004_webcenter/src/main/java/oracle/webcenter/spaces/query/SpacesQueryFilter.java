package oracle.webcenter.spaces.query;

/**
 * A filter of a spaces query: a search term matched against names, or a where clause over the
 * space attributes.
 */
public final class SpacesQueryFilter {
  public enum FilterType {
    SEARCH, WHERE_CLAUSE
  }

  private final FilterType mType;
  private final String mValue;

  private SpacesQueryFilter(FilterType type, String value) {
    mType = type;
    mValue = value;
  }

  public static SpacesQueryFilter createSearchFilter(String searchTerm) {
    return new SpacesQueryFilter(FilterType.SEARCH, searchTerm);
  }

  public static SpacesQueryFilter createWhereClauseFilter(String whereClause) {
    return new SpacesQueryFilter(FilterType.WHERE_CLAUSE, whereClause);
  }

  public FilterType getType() {
    return mType;
  }

  public String getValue() {
    return mValue;
  }

  @Override
  public String toString() {
    return mType + ":" + mValue;
  }
}
