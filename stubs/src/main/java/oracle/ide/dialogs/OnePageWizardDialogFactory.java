// Stand-in for the IDE one-page dialog: shows the panel in an OK/Cancel dialog (nothing is confirmed without a display).
package oracle.ide.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public final class OnePageWizardDialogFactory {
  public static boolean runDialog(Component parent, Component content, Component initialFocus, String title) {
    if (GraphicsEnvironment.isHeadless()) {
      return false;
    }
    return JOptionPane.showConfirmDialog(parent, content, title, JOptionPane.OK_CANCEL_OPTION,
                                         JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
  }
}
