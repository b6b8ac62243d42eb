// Stand-in for the IDE host: command ids, the main window and the menu bar; loads add-ins by class name.
package oracle.ide;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import oracle.ide.controller.Menubar;

public final class Ide {
  private static final Map<String, Integer> sCmdIds = new HashMap<>();
  private static final Menubar sMenubar = new Menubar();
  private static Frame sMainWindow;

  public static synchronized int findOrCreateCmdID(String name) {
    Integer id = sCmdIds.get(name);
    if (id == null) {
      id = sCmdIds.size() + 1;
      sCmdIds.put(name, id);
    }
    return id;
  }

  /** The main window, or null when there is no display. */
  public static synchronized Frame getMainWindow() {
    if (sMainWindow == null && !GraphicsEnvironment.isHeadless()) {
      sMainWindow = new JFrame("IDE");
    }
    return sMainWindow;
  }

  public static Menubar getMenubar() {
    return sMenubar;
  }
}
