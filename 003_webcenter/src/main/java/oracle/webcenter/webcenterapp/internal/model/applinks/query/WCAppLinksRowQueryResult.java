/*
 * Adapts an iterator of WCSharedLink objects into search rows: the base converter class calls
 * convert, which builds one WCAppLinksRow per link.
 */
package oracle.webcenter.webcenterapp.internal.model.applinks.query;

import java.util.Iterator;

import oracle.webcenter.search.Row;
import oracle.webcenter.search.util.AbstractConverterQueryResult;
import oracle.webcenter.webcenterapp.links.WCSharedLink;

public class WCAppLinksRowQueryResult extends AbstractConverterQueryResult<WCSharedLink,Row> {
    
    public WCAppLinksRowQueryResult(Iterator sourceIterator) {
        super(sourceIterator);
    }

    @Override
    protected Row convert(WCSharedLink object) {
        return new WCAppLinksRow(object);
    }
}
