// Stand-in for the framework's task flow permission: a task flow id pattern and actions (e.g. view).
package oracle.adf.controller.security;

import oracle.adf.share.security.authorization.ADFPermission;

public class TaskFlowPermission extends ADFPermission {
  public TaskFlowPermission(String name, String actions) {
    super(name, actions);
  }
}
