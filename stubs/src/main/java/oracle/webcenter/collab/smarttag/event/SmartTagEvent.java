// Stand-in for the event a smart tag action receives when the user picks it.
package oracle.webcenter.collab.smarttag.event;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;

import oracle.webcenter.collab.smarttag.action.ActionContext;

public class SmartTagEvent extends ActionEvent {
  private final ActionContext mActionContext;

  public SmartTagEvent(UIComponent source, ActionContext actionContext) {
    super(source);
    mActionContext = actionContext;
  }

  public ActionContext getActionContext() { return mActionContext; }
}
