// Stand-in for the rich query descriptor: the state of a query component.
package oracle.adf.view.rich.model;

import java.io.Serializable;
import java.util.Map;

public abstract class QueryDescriptor implements Serializable {
  /**
   * Empty here; the library's QueryMode has BASIC and ADVANCED.
   */
  public enum QueryMode { }

  public abstract String getName();

  public abstract void addCriterion(String name);

  public abstract void changeMode(QueryMode mode);

  public abstract ConjunctionCriterion getConjunctionCriterion();

  public abstract AttributeCriterion getCurrentCriterion();

  public abstract void setCurrentCriterion(AttributeCriterion criterion);

  public abstract void removeCriterion(Criterion criterion);

  public abstract Map<String, Object> getUIHints();
}
