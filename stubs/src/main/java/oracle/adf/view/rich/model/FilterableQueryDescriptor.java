// Stand-in for the rich filterable query descriptor (table filters).
package oracle.adf.view.rich.model;

import java.util.Map;

public abstract class FilterableQueryDescriptor extends QueryDescriptor {
  public abstract Map<String, Object> getFilterCriteria();

  public abstract void setFilterCriteria(Map<String, Object> criteria);
}
