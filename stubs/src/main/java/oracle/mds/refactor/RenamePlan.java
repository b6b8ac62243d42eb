// Stand-in for a set of renames done together.
package oracle.mds.refactor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RenamePlan {
  private final List<Object> renames;

  private RenamePlan(Collection<?> renames) { this.renames = new ArrayList<>(renames); }

  public static RenamePlan createRenamePlan(Collection renames) { return new RenamePlan(renames); }

  public List<Object> getRenames() { return renames; }
}
