// Stand-in for oracle.webcenter.search.QueryExecutor: runs a search for one page of results.
package oracle.webcenter.search;

import java.util.Map;

public interface QueryExecutor<T> {
  QueryResult<T> execute();

  void setResultStart(int resultStart);

  void setResultLimit(int resultLimit);

  Map<String, String> getProperties();
}
