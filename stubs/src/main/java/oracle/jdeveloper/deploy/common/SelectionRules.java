// Stand-in for deployment file filters: include/exclude path patterns.
package oracle.jdeveloper.deploy.common;

import java.util.ArrayList;
import java.util.List;

public class SelectionRules {
  private final List<String> mExcludes = new ArrayList<>();

  public void addExclude(String pattern, boolean recursive) {
    mExcludes.add(pattern);
  }
}
