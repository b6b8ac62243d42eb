// Stand-in for oracle.webcenter.search.QueryManager: what a searchable service registers.
package oracle.webcenter.search;

import java.util.List;

public interface QueryManager {
  QueryExecutor<Row> createRowQueryHandler(Query query, List<QName> columns);
}
