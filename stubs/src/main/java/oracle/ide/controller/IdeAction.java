// Stand-in for the IDE command action: one shared action per command id, run by its controllers.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.navigator.NavigatorManager;

/**
 * One action per command id, made on the first get and returned by later calls whatever their
 * other arguments; cmdClass, category and data are ignored here.
 */
public class IdeAction extends AbstractAction {
  private static final Map<Integer, IdeAction> sActions = new HashMap<>();
  private final int mCommandId;
  private final List<Controller> mControllers = new ArrayList<>();

  private IdeAction(int cmdId, String name, Icon icon) {
    super(name, icon);
    mCommandId = cmdId;
  }

  public static synchronized IdeAction get(int cmdId, String cmdClass, String name, String category,
                                           Integer mnemonic, Icon icon, Object data, boolean enabled) {
    IdeAction action = sActions.get(cmdId);
    if (action == null) {
      action = new IdeAction(cmdId, name, icon);
      if (mnemonic != null) {
        action.putValue(MNEMONIC_KEY, mnemonic);
      }
      action.setEnabled(enabled);
      sActions.put(cmdId, action);
    }
    return action;
  }

  public int getCommandId() {
    return mCommandId;
  }

  public void addController(Controller controller) {
    if (!mControllers.contains(controller)) {
      mControllers.add(controller);
    }
  }

  /** Runs the command in the given context: the first controller that handles it wins. */
  public boolean performAction(Context context) {
    for (Controller c : mControllers) {
      if (c.update(this, context) && c.handleEvent(this, context)) {
        return true;
      }
    }
    return false;
  }

  public void actionPerformed(ActionEvent e) {
    performAction(NavigatorManager.getWorkspaceNavigatorManager().getNavigatorWindow().getContext());
  }
}
