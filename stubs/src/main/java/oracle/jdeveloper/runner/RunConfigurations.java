// Stand-in for the run configurations of projects: one active configuration per project.
package oracle.jdeveloper.runner;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Project;

public final class RunConfigurations {
  private static final Map<Project, RunConfiguration> sActive = new WeakHashMap<>();

  public static synchronized RunConfiguration getActiveRunConfiguration(Project project) {
    return sActive.computeIfAbsent(project, p -> new RunConfiguration());
  }
}
