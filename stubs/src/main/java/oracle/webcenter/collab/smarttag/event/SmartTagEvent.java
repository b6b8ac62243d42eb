// Stand-in for the event a smart tag action receives when the user picks it.
package oracle.webcenter.collab.smarttag.event;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;

import oracle.webcenter.collab.smarttag.action.ActionContext;
import oracle.webcenter.collab.smarttag.action.SmartTagAction;

public class SmartTagEvent extends ActionEvent {
  private final ActionContext mActionContext;
  private final SmartTagAction mAction;

  public SmartTagEvent(UIComponent source, SmartTagAction action) {
    super(source);
    mAction = action;
    mActionContext = action.getActionContext();
  }

  /** The action the user picked. */
  public SmartTagAction getAction() { return mAction; }

  public ActionContext getActionContext() { return mActionContext; }
}
