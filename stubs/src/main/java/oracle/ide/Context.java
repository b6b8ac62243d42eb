// Stand-in for the IDE selection context: the workspace, project and node an action works on.
package oracle.ide;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class Context {
  private Workspace mWorkspace;
  private Project mProject;
  private Node mNode;

  public Context(Node node) {
    mNode = node;
  }

  public Context(Workspace workspace, Project project) {
    mWorkspace = workspace;
    mProject = project;
  }

  public Workspace getWorkspace() {
    return mWorkspace;
  }

  public Project getProject() {
    return mProject;
  }

  public Node getNode() {
    return mNode;
  }

  public void setNode(Node node) {
    mNode = node;
  }
}
