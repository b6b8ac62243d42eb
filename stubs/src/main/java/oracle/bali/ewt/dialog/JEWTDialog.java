// Stand-in for the IDE dialog: content in an OK/Cancel dialog run by the host.
package oracle.bali.ewt.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import oracle.ide.Ide;

public class JEWTDialog {
  public static final int BUTTON_OK = 1;
  public static final int BUTTON_CANCEL = 2;

  private final Component mParent;
  private final String mTitle;
  private Component mContent;
  private boolean mOKEnabled = true;

  protected JEWTDialog(Component parent, String title) {
    mParent = parent;
    mTitle = title;
  }

  public static JEWTDialog createDialog(Component parent, String title, int buttons) {
    return new JEWTDialog(parent, title);
  }

  public void setContent(Component content) {
    mContent = content;
  }

  public void setInitialFocus(Component c) {
  }

  public void setOKButtonEnabled(boolean enabled) {
    mOKEnabled = enabled;
  }

  /** Shows the dialog modally; true when the user confirmed with OK. */
  public boolean runDialog() {
    return Ide.runDialog(mParent, mContent, mTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)
           && mOKEnabled;
  }

  public void dispose() {
    mContent = null;
  }
}
