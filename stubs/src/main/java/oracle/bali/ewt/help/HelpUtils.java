// Stand-in for the IDE help id helper: the id is kept as a client property.
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

public final class HelpUtils {
  public static void setHelpID(Component c, String helpId) {
    if (c instanceof JComponent) {
      ((JComponent) c).putClientProperty("helpID", helpId);
    }
  }
}
