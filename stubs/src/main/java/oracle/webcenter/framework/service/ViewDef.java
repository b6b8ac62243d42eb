// Stand-in for the framework's service view definition (a task flow or a page).
package oracle.webcenter.framework.service;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class ViewDef {
  public enum ViewType { CONFIG_VIEW, SCOPED_CONFIG_VIEW, PREFERENCE_VIEW }

  private final String mTaskFlowId;
  private final String mHelpTopicId;
  private final Map<String, String> mParams = new HashMap<String, String>();
  private final Map<ActionListenerDef.Action, ActionListenerDef> mListeners =
    new EnumMap<ActionListenerDef.Action, ActionListenerDef>(ActionListenerDef.Action.class);

  public ViewDef(String taskFlowId, String helpTopicId) { mTaskFlowId = taskFlowId; mHelpTopicId = helpTopicId; }
  /** A view whose apply listener is the EL method expression (none if null). */
  public ViewDef(String taskFlowId, String helpTopicId, String applyListener) {
    this(taskFlowId, helpTopicId);
    if (applyListener != null) mListeners.put(ActionListenerDef.Action.APPLY, new ActionListenerDef(applyListener));
  }
  public String getTaskFlowId() { return mTaskFlowId; }
  public String getHelpTopicId() { return mHelpTopicId; }
  public boolean isTaskFlow() { return mTaskFlowId != null && !mTaskFlowId.endsWith(".jspx"); }
  public boolean hasParameters() { return !mParams.isEmpty(); }
  public Map<String, String> getParametersMap() { return mParams; }
  public ActionListenerDef getActionListener(ActionListenerDef.Action action) { return mListeners.get(action); }
}
