// Stand-in for oracle.security.idm.ComplexSearchFilter: filters joined by AND (1) or OR (2).
package oracle.security.idm;

public class ComplexSearchFilter extends SearchFilter {
  public static final int TYPE_AND = 1;

  private final SearchFilter[] mFilters;
  private final int mOperator;

  public ComplexSearchFilter(SearchFilter[] filters, int operator) {
    mFilters = filters;
    mOperator = operator;
  }

  @Override
  boolean matches(Identity identity) {
    boolean and = mOperator == TYPE_AND;
    for (SearchFilter f : mFilters) {
      if (f == null) {
        continue;
      }
      boolean m = f.matches(identity);
      if (and && !m) {
        return false;
      }
      if (!and && m) {
        return true;
      }
    }
    return and;
  }
}
