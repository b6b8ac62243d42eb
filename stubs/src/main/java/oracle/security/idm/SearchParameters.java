// Stand-in for oracle.security.idm.SearchParameters: filter, identity type (1 groups, 2 users, 3 both) and limits.
package oracle.security.idm;

public class SearchParameters {
  public static final int SEARCH_ROLES_ONLY = 1;
  public static final int SEARCH_USERS_ONLY = 2;
  public static final int SEARCH_ALL = 3;

  private SearchFilter mFilter;
  private int mIdentityType = SEARCH_ALL;
  private int mCountLimit;
  private int mTimeLimit;

  public SearchParameters() {
  }

  public SearchParameters(SearchFilter filter, int identityType) {
    mFilter = filter;
    mIdentityType = identityType;
  }

  public void setFilter(SearchFilter filter) { mFilter = filter; }

  public SearchFilter getFilter() { return mFilter; }

  public void setSearchIdentityType(int type) { mIdentityType = type; }

  public int getSearchIdentityType() { return mIdentityType; }

  public void setCountLimit(int limit) { mCountLimit = limit; }

  public int getCountLimit() { return mCountLimit; }

  public void setTimeLimit(int millis) { mTimeLimit = millis; }

  public void setTimeLimit(long millis) { mTimeLimit = (int) Math.min(Integer.MAX_VALUE, millis); }
}
