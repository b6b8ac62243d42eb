// Stand-in for a project's Java settings: the default package (project setting "defaultPackage", else "view").
package oracle.jdeveloper.model;

import oracle.ide.model.Project;

public class JavaProject {
  private final Project mProject;

  private JavaProject(Project project) {
    mProject = project;
  }

  public static JavaProject getInstance(Project project) {
    return new JavaProject(project);
  }

  public String getDefaultPackage() {
    return mProject.getProperties().getString("defaultPackage", "view");
  }
}
