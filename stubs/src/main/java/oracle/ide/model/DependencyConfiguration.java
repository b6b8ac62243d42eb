// Stand-in for a project's dependencies on other deployables (profiles of other projects).
package oracle.ide.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One configuration per project, kept statically; dependencies are only stored.
 */
public class DependencyConfiguration {
  private static final Map<Project, DependencyConfiguration> sConfigs = new HashMap<>();
  private final List<Object> mDependencies = new ArrayList<>();

  public static synchronized DependencyConfiguration getInstance(Project project) {
    return sConfigs.computeIfAbsent(project, p -> new DependencyConfiguration());
  }

  public void addDependency(Object dependable) {
    mDependencies.add(dependable);
  }
}
