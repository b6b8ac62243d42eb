// Stand-in for the rich conjunction of query criteria.
package oracle.adf.view.rich.model;

import java.util.List;

public abstract class ConjunctionCriterion extends Criterion {
  public enum Conjunction { AND, OR }

  public abstract Conjunction getConjunction();

  public abstract List<Criterion> getCriterionList();
}
