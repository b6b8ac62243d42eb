// Stand-in for oracle.webcenter.search.refine.RefinerBuilder: counts the values of a column as rows are
// visited.
package oracle.webcenter.search.refine;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.webcenter.search.QName;

public abstract class RefinerBuilder {
  private final QName mColumn;
  private final Map<String, Integer> mCounts = new LinkedHashMap<String, Integer>();

  protected RefinerBuilder(QName column) {
    mColumn = column;
  }

  protected void count(String key) {
    if (key != null) {
      mCounts.merge(key, 1, Integer::sum);
    }
  }

  public void visit(String value) { count(value); }

  public void visit(java.util.Calendar value) { count(value == null ? null : value.getTime().toString()); }

  public Refiner getRefiner() { return new Refiner(new LinkedHashMap<String, Integer>(mCounts)); }
}
