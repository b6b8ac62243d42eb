// Stand-in for the IDE tool button with a drop-down menu: clicking shows the menu under the button.
package oracle.ide.controls;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

public class MenuToolButton extends JButton {
  private final JPopupMenu mPopup = new JPopupMenu();

  public MenuToolButton(ToggleAction action) {
    super(action);
    setHideActionText(true);
    addActionListener(e -> mPopup.show(this, 0, getHeight()));
  }

  public JPopupMenu getPopupMenu() {
    return mPopup;
  }
}
