// Stand-in for the handler that shows a resource (as a page or in a page).
package oracle.webcenter.framework.resource.view;

import oracle.adf.controller.TaskFlowId;

public interface ResourceActionViewHandler {
  void viewTaskFlow(ResourceActionRenderContext resource, TaskFlowId taskFlowId);
  void viewPage(ResourceActionRenderContext resource);
  void viewResourceAsPage(ResourceActionRenderContext resource);
}
