// Stand-in for a new-application wizard page that writes its choices into the new project.
package oracle.jdeveloper.template.wizard;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.panels.TraversableContext;

public interface WizardTraversable {
  boolean mustCommitWizardChanges(TraversableContext context);

  void commitWizardChanges(Project project, Workspace workspace, TraversableContext context);
}
