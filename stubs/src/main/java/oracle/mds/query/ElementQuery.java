// Stand-in for the metadata store's query API: a query returning the matching elements.
package oracle.mds.query;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.mds.core.MDSInstance;

public class ElementQuery extends BaseQuery<ElementResult> {
  private final List<QueryItem> retrieved = new ArrayList<>();
  private final List<Object[]> orderings = new ArrayList<>();

  ElementQuery(MDSInstance instance, Condition condition) { super(instance, condition); }

  public void addRetrievedItem(QueryItem item) { retrieved.add(item); }

  public void addOrdering(QueryItem item, boolean ascending) { orderings.add(new Object[] { item, ascending }); }

  public void setArraySize(int size) {
  }

  public Iterator<ElementResult> execute() {
    List<ElementResult> out = new ArrayList<>();
    scan((p, e) -> out.add(new ElementResult(e)));
    Comparator<ElementResult> cmp = null;
    for (Object[] o : orderings) {
      QueryItem item = (QueryItem) o[0];
      Comparator<ElementResult> c = Comparator.comparing(r -> String.valueOf(r.getItemValue(item)));
      if (!(Boolean) o[1]) c = c.reversed();
      cmp = cmp == null ? c : cmp.thenComparing(c);
    }
    if (cmp != null) out.sort(cmp);
    return out.iterator();
  }
}
