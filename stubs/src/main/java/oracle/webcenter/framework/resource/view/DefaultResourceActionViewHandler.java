// Stand-in for the default resource action handler: navigates to the resource's view.
package oracle.webcenter.framework.resource.view;

import javax.faces.context.FacesContext;

import oracle.adf.controller.TaskFlowId;

public class DefaultResourceActionViewHandler implements ResourceActionViewHandler {
  /** Evaluates the text when it is an EL expression, else returns it as is. */
  public static String checkEl(String text) {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (text == null || fc == null || !(text.startsWith("#{") || text.startsWith("${"))) return text;
    Object v = fc.getApplication().evaluateExpressionGet(fc, text, Object.class);
    return v == null ? null : v.toString();
  }
  public void viewTaskFlow(ResourceActionRenderContext resource, TaskFlowId taskFlowId) { navigate(resource); }
  public void viewPage(ResourceActionRenderContext resource) { navigate(resource); }
  public void viewResourceAsPage(ResourceActionRenderContext resource) { navigate(resource); }
  private void navigate(ResourceActionRenderContext resource) {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc != null && resource.getViewRenderer() != null)
      fc.getApplication().getNavigationHandler().handleNavigation(fc, null, resource.getViewRenderer());
  }
}
