// Stand-in for oracle.webcenter.search.Query: a search (its predicate and the scope searched, null for
// every scope).
package oracle.webcenter.search;

public class Query {
  private final Predicate mPredicate;
  private final String mScope;

  public Query(Predicate predicate, String scope) {
    mPredicate = predicate;
    mScope = scope;
  }

  public Predicate getPredicate() { return mPredicate; }

  public String getScope() { return mScope; }
}
