// Stand-in for the metadata store's query API: a query returning the metadata objects holding a matching element.
package oracle.mds.query;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.mds.core.MDSInstance;

public class MOQuery extends BaseQuery<MOResult> {
  MOQuery(MDSInstance instance, Condition condition) { super(instance, condition); }

  public Iterator<MOResult> execute() {
    Set<String> paths = new LinkedHashSet<>();
    scan((p, e) -> paths.add(p));
    return paths.stream().map(MOResult::new).iterator();
  }
}
