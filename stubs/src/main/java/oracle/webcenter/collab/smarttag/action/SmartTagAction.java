// Stand-in for the base of smart tag actions: the smart tag sets the context before asking them.
package oracle.webcenter.collab.smarttag.action;

import java.util.HashMap;
import java.util.Map;

public abstract class SmartTagAction {
  private ActionContext mActionContext;

  public ActionContext getActionContext() { return mActionContext; }

  public void setActionContext(ActionContext actionContext) { mActionContext = actionContext; }

  /** Unavailable actions are left out of the smart tag. */
  public abstract boolean isAvailable();

  /** Attributes handed to the client-side script of the action. */
  public Map<String, String> getClientAttributes() {
    return new HashMap<String, String>();
  }
}
