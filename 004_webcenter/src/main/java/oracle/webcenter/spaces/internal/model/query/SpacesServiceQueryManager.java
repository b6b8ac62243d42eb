/*
 * Hands the Search service a row query executor for spaces: each call builds a new
 * SpacesServiceRowQueryExecutor from the given query and requested columns, so no state is shared
 * between queries.
 */
package oracle.webcenter.spaces.internal.model.query;

import java.util.List;

import oracle.webcenter.search.QName;
import oracle.webcenter.search.Query;
import oracle.webcenter.search.QueryExecutor;
import oracle.webcenter.search.QueryManager;
import oracle.webcenter.search.Row;

public class SpacesServiceQueryManager implements QueryManager {
    public SpacesServiceQueryManager() {
        super();
    }


    public QueryExecutor<Row> createRowQueryHandler(Query query,
                                                    List<QName> columns) {
        return new SpacesServiceRowQueryExecutor(query,columns);
    }

}
