// Stand-in for the IDE message boxes: logged, and shown as dialogs run by the host.
package oracle.javatools.dialogs;

import java.awt.Component;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import oracle.ide.Ide;

/**
 * Every message is logged, then shown as a plain dialog; helpTopic is ignored here.
 */
public final class MessageDialog {
  private static final Logger sLog = Logger.getLogger(MessageDialog.class.getName());

  public static void error(Component parent, String message, String title, String helpTopic) {
    show(parent, message, title, JOptionPane.ERROR_MESSAGE, Level.WARNING);
  }

  public static void information(Component parent, String message, String title, String helpTopic) {
    show(parent, message, title, JOptionPane.INFORMATION_MESSAGE, Level.INFO);
  }

  private static void show(Component parent, String message, String title, int type, Level level) {
    sLog.log(level, title + ": " + message);
    Ide.runDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, type);
  }
}
