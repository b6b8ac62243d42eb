// Stand-in for the design-time configuration context: the workspace and project a service configures.
package oracle.webcenter.dt.config;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class ConfigurationContext {
  private final Workspace mWorkspace;
  private final Project mProject;
  private final String mServiceId;

  public ConfigurationContext(Workspace workspace, Project project, String serviceId) {
    mWorkspace = workspace;
    mProject = project;
    mServiceId = serviceId;
  }

  public Workspace getWorkspace() {
    return mWorkspace;
  }

  public Project getProject() {
    return mProject;
  }
}
