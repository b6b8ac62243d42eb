// Stand-in for the metadata store's query API: a query returning the documents holding a matching element.
package oracle.mds.query;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.mds.core.MDSInstance;

public class DocumentQuery extends BaseQuery<DocumentResult> {
  DocumentQuery(MDSInstance instance, Condition condition) { super(instance, condition); }

  public Iterator<DocumentResult> execute() {
    Set<String> paths = new LinkedHashSet<>();
    scan((p, e) -> paths.add(p));
    return paths.stream().map(DocumentResult::new).iterator();
  }
}
