/*
 * Serves as the QueryManager for shared-link searches, answering each row query request with a new
 * WCAppLinksQueryExecutor for that query and column list.
 */
package oracle.webcenter.webcenterapp.internal.model.applinks.query;

import java.util.List;

import oracle.webcenter.search.QName;
import oracle.webcenter.search.Query;
import oracle.webcenter.search.QueryExecutor;
import oracle.webcenter.search.QueryManager;
import oracle.webcenter.search.Row;

public class WCAppLinksQueryManager implements QueryManager {

    public QueryExecutor<Row> createRowQueryHandler(Query query,
                                                    List<QName> columns) {

        return new WCAppLinksQueryExecutor(query, columns);
    }


}
