// Stand-in for the IDE host: command ids, the main window and the menu bar; loads add-ins by class name
// and runs modal dialogs (on a display when there is one), answered by the user the host is given.
package oracle.ide;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import oracle.ide.controller.Menubar;

public final class Ide {
  private static final Map<String, Integer> sCmdIds = new HashMap<>();
  private static final Menubar sMenubar = new Menubar();
  private static Frame sMainWindow;
  private static Predicate<Object> sUser;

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

  /** Loads an add-in by class name and calls its initialize, as the host does at start. */
  public static Addin loadAddin(String className) throws ReflectiveOperationException {
    Addin addin = (Addin) Class.forName(className).getConstructor().newInstance();
    addin.initialize();
    return addin;
  }

  /** The user who answers dialogs: given the dialog content, true presses OK, false cancels. */
  public static void setUser(Predicate<Object> user) {
    sUser = user;
  }

  /**
   * Runs a modal dialog of the content; true when it is confirmed with OK. On a display the dialog
   * shows and the user answers it once it is open; without one only the user answers (none: cancel).
   */
  public static boolean runDialog(Component parent, Object content, String title, int optionType, int messageType) {
    Predicate<Object> user = sUser;
    if (GraphicsEnvironment.isHeadless()) {
      boolean ok = user != null && user.test(content);
      settle();
      return ok;
    }
    JOptionPane pane = new JOptionPane(content, messageType, optionType);
    JDialog dialog = pane.createDialog(parent, title);
    if (user != null) {
      Timer timer = new Timer(500, e -> pane.setValue(user.test(content) ? JOptionPane.OK_OPTION
                                                                          : JOptionPane.CANCEL_OPTION));
      timer.setRepeats(false);
      timer.start();
    }
    dialog.setVisible(true);
    dialog.dispose();
    settle();
    return Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue());
  }

  /** Lets the event thread run what the dialog's answer queued (e.g. enabling its OK button). */
  private static void settle() {
    if (!EventQueue.isDispatchThread()) {
      try {
        EventQueue.invokeAndWait(() -> { });
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
