// Stand-in for the IDE one-page dialog: shows the panel in an OK/Cancel dialog run by the host.
package oracle.ide.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

import oracle.ide.Ide;

public final class OnePageWizardDialogFactory {
  public static boolean runDialog(Component parent, Component content, Component initialFocus, String title) {
    return Ide.runDialog(parent, content, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
  }
}
