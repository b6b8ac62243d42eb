// Stand-in for the rich conjunction of query criteria.
package oracle.adf.view.rich.model;

public abstract class ConjunctionCriterion extends Criterion {
}
