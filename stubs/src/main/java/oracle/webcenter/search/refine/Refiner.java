// Stand-in for oracle.webcenter.search.refine.Refiner: the values of a column in a result, with counts.
package oracle.webcenter.search.refine;

import java.util.Map;

public class Refiner {
  private final Map<String, Integer> mCounts;

  public Refiner(Map<String, Integer> counts) {
    mCounts = counts;
  }
}
