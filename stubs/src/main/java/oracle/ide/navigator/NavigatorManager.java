// Stand-in for the IDE workspace navigator: its window's selection and the context menu listeners added,
// which build the context menu of a selection.
package oracle.ide.navigator;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;

public class NavigatorManager {
  private static final NavigatorManager sWorkspaceNavigator = new NavigatorManager();
  private final NavigatorWindow mWindow = new NavigatorWindow();
  private final List<ContextMenuListener> mListeners = new ArrayList<>();

  public static NavigatorManager getWorkspaceNavigatorManager() {
    return sWorkspaceNavigator;
  }

  public NavigatorWindow getNavigatorWindow() {
    return mWindow;
  }

  public void addContextMenuListener(ContextMenuListener listener, Object filter) {
    mListeners.add(listener);
  }

  /** Selects the context and pops up its context menu: every listener adds its items. */
  public ContextMenu showContextMenu(Context context) {
    mWindow.setContext(context);
    ContextMenu menu = new ContextMenu(context);
    for (ContextMenuListener l : mListeners) {
      l.menuWillShow(menu);
    }
    return menu;
  }
}
