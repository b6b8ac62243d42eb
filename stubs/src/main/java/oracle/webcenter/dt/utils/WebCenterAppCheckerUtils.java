// Stand-in for design-time application checks: a portal project has the "Portal" technology scope.
package oracle.webcenter.dt.utils;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.webcenter.dt.config.war.ProjectModel;

public final class WebCenterAppCheckerUtils {
  private WebCenterAppCheckerUtils() {
  }

  public static boolean isPortalProject(Project project) {
    return project != null
           && project.getProperties().getOrCreateHashStructure(ProjectModel.TECHNOLOGY_SCOPES).getBoolean("Portal", false);
  }

  public static boolean isPortalProjectInWorkspace(Workspace workspace) {
    if (workspace != null) {
      for (Project p : workspace.projects()) {
        if (isPortalProject(p)) {
          return true;
        }
      }
    }
    return false;
  }
}
