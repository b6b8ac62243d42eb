// Stand-in for a smart tag action handled on the server, which may open a page in a dialog.
package oracle.webcenter.collab.smarttag.action;

import java.util.Map;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

import oracle.webcenter.collab.smarttag.event.SmartTagEvent;

import org.apache.myfaces.trinidad.context.RequestContext;

public abstract class URIAction extends SmartTagAction {
  /** Handles the action; the result is an outcome for navigation, or null to stay. */
  public abstract Object processAction(SmartTagEvent event);

  /** Opens the page with the given view id in a dialog window with the given window properties. */
  protected void launchDialog(SmartTagEvent event, String viewId, Map<String, Object> windowProperties) {
    FacesContext fc = FacesContext.getCurrentInstance();
    UIViewRoot root = fc.getApplication().getViewHandler().createView(fc, viewId);
    RequestContext.getCurrentInstance().launchDialog(root, null, event.getComponent(), true, windowProperties);
  }
}
