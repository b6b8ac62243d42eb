// Stand-in for oracle.webcenter.search.AttributePredicate: a column compared to a value ("equals",
// "contains", "greater.than", ...).
package oracle.webcenter.search;

public class AttributePredicate implements Predicate {
  private final QName mName;
  private final String mComparator;
  private final Object mValue;

  public AttributePredicate(QName name, String comparator, Object value) {
    mName = name;
    mComparator = comparator;
    mValue = value;
  }

  public QName getName() { return mName; }

  public String getComparator() { return mComparator; }

  public Object getValue() { return mValue; }
}
