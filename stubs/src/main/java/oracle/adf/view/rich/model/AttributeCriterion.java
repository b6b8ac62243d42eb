// Stand-in for the rich attribute query criterion.
package oracle.adf.view.rich.model;

public abstract class AttributeCriterion extends Criterion {
}
