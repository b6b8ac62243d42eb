// Stand-in for the search service's result iterator: rows plus result properties.
package oracle.webcenter.search;

import java.util.Iterator;
import java.util.Map;

public interface QueryResult<T> extends Iterator<T> {
  Map<String, String> getProperties();
}
