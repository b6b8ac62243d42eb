// Stand-in for the rich attribute query criterion.
package oracle.adf.view.rich.model;

import java.util.List;

public abstract class AttributeCriterion extends Criterion {
  public abstract String getAttributeName();

  public abstract List<Object> getValues();
}
