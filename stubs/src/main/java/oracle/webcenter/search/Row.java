// Stand-in for the search service's result row: values keyed by column name.
package oracle.webcenter.search;

import java.util.Iterator;

public interface Row {
  Object getObject(QName columnName);

  Iterator<QName> getColumns();
}
