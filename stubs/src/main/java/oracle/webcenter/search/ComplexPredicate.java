// Stand-in for oracle.webcenter.search.ComplexPredicate: predicates joined together.
package oracle.webcenter.search;

import java.util.List;

public class ComplexPredicate implements Predicate {
  private final List<Predicate> mChildren;

  public ComplexPredicate(List<Predicate> children) {
    mChildren = children;
  }

  public List<Predicate> getChildren() { return mChildren; }
}
