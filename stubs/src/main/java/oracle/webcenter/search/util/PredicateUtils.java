// Stand-in for oracle.webcenter.search.util.PredicateUtils: reads the keywords out of a query predicate.
package oracle.webcenter.search.util;

import oracle.webcenter.search.ComplexPredicate;
import oracle.webcenter.search.Predicate;
import oracle.webcenter.search.TextPredicate;

public class PredicateUtils {
  /** The text of the first keywords predicate, depth first; null when there is none. */
  public static String getFirstKeywordsFromPredicate(Predicate predicate) {
    if (predicate instanceof TextPredicate) {
      return ((TextPredicate)predicate).getTextQueryString();
    }
    if (predicate instanceof ComplexPredicate) {
      for (Predicate p : ((ComplexPredicate)predicate).getChildren()) {
        String k = getFirstKeywordsFromPredicate(p);
        if (k != null) {
          return k;
        }
      }
    }
    return null;
  }
}
