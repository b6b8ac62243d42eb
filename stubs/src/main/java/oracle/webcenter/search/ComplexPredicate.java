// Stand-in for oracle.webcenter.search.ComplexPredicate: predicates joined by "and" or "or".
package oracle.webcenter.search;

import java.util.List;

public class ComplexPredicate implements Predicate {
  private final String mOperator;
  private final List<Predicate> mChildren;

  public ComplexPredicate(String operator, List<Predicate> children) {
    mOperator = operator;
    mChildren = children;
  }

  public String getOperator() { return mOperator; }

  public List<Predicate> getChildren() { return mChildren; }
}
