// Stand-in for IDE content filters: path patterns included or excluded from a content set.
package oracle.ide.util;

import java.util.ArrayList;
import java.util.List;

public class PatternFilters {
  private final List<String> mExcludes = new ArrayList<>();

  public void addExclude(String pattern) {
    if (!mExcludes.contains(pattern)) {
      mExcludes.add(pattern);
    }
  }
}
