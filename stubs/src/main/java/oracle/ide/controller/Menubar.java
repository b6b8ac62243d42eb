// Stand-in for the IDE menu bar: builds menu items for actions.
package oracle.ide.controller;

import javax.swing.JMenuItem;

public class Menubar {
  public JMenuItem createMenuItem(IdeAction action) {
    return new JMenuItem(action);
  }
}
